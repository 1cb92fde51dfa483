/*
 * Builds a room with five rows of fire and five clickable images; the door opens once exactly one
 * fire is left burning and the last image is pressed. Each of the first four images puts one fire
 * out and lights another. They share state through the public isFire flag of each inner Fire
 * actor. imgB5 counts the lit fires and, when exactly one is lit, puts them all out and opens the
 * door. Fire draws its three particle effects only while lit, and clear disposes them.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage05;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Background;

public class Door95 extends GameScene implements IGameScene {

    private Door door;

    Fire fire1;
    Fire fire2;
    Fire fire3;
    Fire fire4;
    Fire fire5;
    Image imgB1;
    Image imgB2;
    Image imgB3;
    Image imgB4;
    Image imgB5;

    @Override
    public void create() {
        getInventory().setLevelIndex(95);
        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/nextLevel.png")
                , Door96.class
                , 95);
        nextLevel.setPosition(163, 441);
        addActor(nextLevel);


        //region Door
        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door.png"));
        door.setPosition(163, 441);
        addActor(door);
        //endregion

        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        // All five fires start lit; the true passed here is what sets isFire.
        fire1 = new Fire(200,340, true);
        addActor(fire1);

        fire2     = new Fire(200,369, true);
        addActor(fire2);

        fire3 = new Fire(203,395, true);
        addActor(fire3);

        fire4 = new Fire(203,411, true);
        addActor(fire4);

        fire5 = new Fire(203,425, true);
        addActor(fire5);

        //region b2
        imgB1 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door95b2.png"));
        imgB1.setPosition(62, 447);
        imgB1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                AudioManager.getInstance().play("sfx/touch.mp3");

                // Of the four buttons, imgB1 puts out fire2, imgB2 puts out fire1, imgB3 fire4 and
                // imgB4 fire5. None puts out fire3, so whenever a single fire is burning, that
                // fire is fire3.
                fire2.isFire = false;

                fire1.isFire = true;

                super.clicked(event, x, y);
            }
        });
        addActor(imgB1);
        //endregion

        //region b2
        imgB2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door95b2.png"));
        imgB2.setPosition(65, 540);
        imgB2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                AudioManager.getInstance().play("sfx/touch.mp3");

                // Lighting fire3 again has no effect, since no button ever puts it out.
                fire1.isFire = false;

                fire3.isFire = true;

                super.clicked(event, x, y);
            }
        });
        addActor(imgB2);
        //endregion

        //region b1
        imgB3 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door95b1.png"));
        imgB3.setPosition(354, 448);
        imgB3.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                AudioManager.getInstance().play("sfx/touch.mp3");

                fire4.isFire = false;

                fire2.isFire = true;

                super.clicked(event, x, y);
            }
        });
        addActor(imgB3);
        //endregion

        //region b1
        imgB4 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door95b1.png"));
        imgB4.setPosition(354, 550);
        imgB4.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                AudioManager.getInstance().play("sfx/touch.mp3");

                fire5.isFire = false;

                fire1.isFire = true;

                super.clicked(event, x, y);
            }
        });
        addActor(imgB4);
        //endregion

        //region b5
        imgB5 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door95b5.png"));
        imgB5.setPosition(50, 353);
        imgB5.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                AudioManager.getInstance().play("sfx/touch.mp3");

                // Worked example: from the start, with all five lit, pressing imgB3, imgB4, imgB1
                // and imgB2 leaves fires {1,2,3,5}, then {1,2,3}, {1,3} and {3}. Here onCount is
                // then 1 and the door opens.
                int onCount = 0;

                if (fire1.isFire) onCount++;
                if (fire2.isFire) onCount++;
                if (fire3.isFire) onCount++;
                if (fire4.isFire) onCount++;
                if (fire5.isFire) onCount++;

                // A count of zero or of two or more does nothing; only exactly one opens the door.
                // Clearing every flag afterwards stops all fire effects from being drawn.
                if (onCount == 1)
                {
                    fire1.isFire = false;
                    fire2.isFire = false;
                    fire3.isFire = false;
                    fire4.isFire = false;
                    fire5.isFire = false;

                    door.open();
                }

                super.clicked(event, x, y);
            }
        });
        addActor(imgB5);
        //endregion
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        super.draw(batch, parentAlpha);
    }

    @Override
    public void clear() {
        super.clear();
        // The array is built from the fields at call time. The null check covers clear running
        // before create has assigned the fires.
        for (Fire fire : new Fire[]{fire1, fire2, fire3, fire4, fire5}) {
            if (fire != null) {
                fire.particleEffect.dispose();
                fire.particleEffect2.dispose();
                fire.particleEffect3.dispose();
            }
        }
    }

    /**
     * An actor holding three fire particle effects and a lit flag. It sets no size or texture of
     * its own, so what it shows comes only from the effects.
     */
    class Fire extends Actor{

        public boolean isFire = true;

        Fire(float x, float y, boolean isOn)
        {
            setPosition(x, y);

            // This overwrites the field's default of true, so the constructor argument decides the
            // starting state.
            this.isFire = isOn;

            particleEffect = new ParticleEffect();
            particleEffect.load(Gdx.files.internal("particles/fire.p"), Gdx.files.internal("gfx"));
            // Effect positions are set once from the constructor arguments and do not follow later
            // setPosition calls on the actor. The three effects sit 30 units apart: x = 200 puts
            // them at 200, 230 and 260.
            particleEffect.setPosition(x, y);


            particleEffect2 = new ParticleEffect();
            particleEffect2.load(Gdx.files.internal("particles/fire.p"), Gdx.files.internal("gfx"));
            particleEffect2.setPosition(x + 30, y);

            particleEffect3 = new ParticleEffect();
            particleEffect3.load(Gdx.files.internal("particles/fire.p"), Gdx.files.internal("gfx"));
            particleEffect3.setPosition(x + 60, y);
        }

        ParticleEffect particleEffect;
        ParticleEffect particleEffect2;
        ParticleEffect particleEffect3;

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);

            if (isFire) {
                // ParticleEffect.draw with a delta both advances and draws the effect. An unlit
                // fire is therefore frozen rather than reset, and resumes from where it stopped
                // when lit again.
                particleEffect.draw(batch, Gdx.graphics.getDeltaTime());
                particleEffect2.draw(batch, Gdx.graphics.getDeltaTime());
                particleEffect3.draw(batch, Gdx.graphics.getDeltaTime());
            }
        }
    }
}
