/*
 * Builds a keypad room with two looping particle effects drawn over the scene; a correct code
 * hides the keypad icon and opens the door that leads to Door97. The tesla effects are created and
 * started in create. The setX and setY overrides keep their positions in step with the scene's own
 * x and y. draw shows the effects only while the keyboard is hidden, and clear disposes them.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage05;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Background;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Keyboard;

public class Door96 extends GameScene implements IGameScene {


    private Image wall;
    private Door door;
    private Keyboard keyboard;
    private Image imgKeyboard;

    private ParticleEffect tesla1;

    private ParticleEffect tesla2;

    @Override
    public void create() {

        getInventory().setLevelIndex(96);
        //region Following room loader
        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/nextLevel.png")
                , Door97.class
                , 96);
        nextLevel.setPosition(163, 441);
        addActor(nextLevel);
        //endregion

        //region Door
        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door.png"));
        door.setPosition(163, 441);
        addActor(door);
        //endregion

        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        //Background
        wall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door96Wall.png"));
        wall.setTouchable(Touchable.disabled);
        // With touch disabled, clicks pass through the wall to the keypad icon and the door area.
        wall.setPosition(99, 340);
        addActor(wall);

        imgKeyboard = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/keyboard_small.png"));
        imgKeyboard.setPosition(260, 490);
        imgKeyboard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // The keyboard is shown only while the door is still visible, so once the door
                // opens, a click does nothing.
                if (door.isVisible())
                    keyboard.show();

                super.clicked(event, x, y);
            }
        });
        addActor(imgKeyboard);

        // On a correct entry the callback hides the keypad icon and then opens the door.
        keyboard = new Keyboard("304925", new Runnable() {

            @Override
            public void run() {

                imgKeyboard.setVisible(false);

                door.open();

            }
        });
        keyboard.setVisible(false);
        addActor(keyboard);



        // Both effects load the same particle file, with images taken from gfx, and are started at
        // once so they are already running at the first draw.
        tesla1 = new ParticleEffect();
        tesla1.load(Gdx.files.internal("particles/tesla.p"), Gdx.files.internal("gfx"));
        tesla1.start();

        tesla2 = new ParticleEffect();
        tesla2.load(Gdx.files.internal("particles/tesla.p"), Gdx.files.internal("gfx"));
        tesla2.start();

    }

    @Override
    public void setX(float x) {
        super.setX(x);
        // Positions are offsets from the scene origin: with x = 100 and y = 0, tesla1 lands at
        // (249, 450) and tesla2 at (430, 450). These overrides read tesla1 and tesla2, so they
        // rely on create having assigned them.
        tesla1.setPosition(149 + getX(), getY() + 450);
        tesla2.setPosition(330 + getX(), getY() + 450);
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        // The same placement is repeated here, so a change to either coordinate alone re-anchors
        // both effects.
        tesla1.setPosition(149 + getX(), getY() + 450);
        tesla2.setPosition(330 + getX(), getY() + 450);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        super.draw(batch, parentAlpha);
        // Drawing after super puts the effects above every scene actor. While the keyboard is open
        // they are neither drawn nor advanced, so they pause rather than cover it.
        if (!keyboard.isVisible()) {
            tesla1.draw(batch, Gdx.graphics.getDeltaTime());
            tesla2.draw(batch, Gdx.graphics.getDeltaTime());
        }
    }

    @Override
    public void clear() {
        super.clear();
        // The null checks cover clear being called before create has built the effects.
        if (tesla1 != null) tesla1.dispose();
        if (tesla2 != null) tesla2.dispose();
    }
}
