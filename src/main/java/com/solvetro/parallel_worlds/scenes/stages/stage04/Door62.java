/*
 * Builds a laser-aim puzzle. An emitter slides back and forth along the top of a touch area, and
 * pressing inside that area fires a red beam from the press point to the emitter for two frames.
 * While the inventory's active cell holds the mirror entity, a reflected beam is drawn as well. A
 * press whose x falls within the emitter's width then plays the door sound and hides the laser.
 * The laser owns a ShapeRenderer, which clear() disposes.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage04;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Background;

public class Door62 extends GameScene implements IGameScene {
    private Entity mirror;
    Laser laser;
    private Door door;


    @Override
    public void create() {
        getInventory().setLevelIndex(62);

        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/nextLevel.png"),Door63.class,62);
        nextLevel.setPosition(196, 407);
        addActor(nextLevel);


        Background background = new Background();
        background.setTouchable(Touchable.disabled);
        background.setPosition(0, 160);
        addActor(background);

        laser = new Laser();
        addActor(laser);

        mirror = new Entity((Texture)ResourcesManager.getInstance().get("gfx/stages/stage04/door62mirror.png"));
        mirror.setPosition(298,355);
        addActor(mirror);

    }

    @Override
    public void clear() {
        super.clear();
        // Nulls the renderer after disposing it, so a second clear() does not dispose it again.
        if (laser != null && laser.renderer != null) {
            laser.renderer.dispose();
            laser.renderer = null;
        }
    }

    class Laser extends Actor {
        public  ShapeRenderer renderer = new ShapeRenderer();
        boolean isShot = false;
        /**
         * lY is the emitter's fixed height and minX and maxX bound its sweep. minX also equals the
         * actor's x, so adding it to a local touch x gives a scene x.
         */
        float lY = 593;
        float minX = 186;
        float maxX = 273;
        float moovengSpeed = 2;
        Image imgLaser;

        Laser() {

            setPosition(186, 404);
            setSize(108, 190);
            setTouchable(Touchable.enabled);

            imgLaser = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door62Laser.png"));
            // imgLaser is never added as a child, so draw renders and moves it by hand. It starts
            // midway, at x 229.5.
            imgLaser.setPosition((minX + maxX) / 2, lY);


            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    System.out.println("click x ="+x+"y="+y);
                    super.clicked(event, x, y);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    isShot = true;
                    touchX = x;
                    touchY = y;
                    // Keeps the beam on screen for two draw calls, each of which decrements this
                    // counter.
                    shotTime = 2;
                    AudioManager.getInstance().play("sfx/laser.mp3");
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                }
            });


        }

        int shotTime;
        float touchX ;
        float touchY ;

        @Override
        public void draw(Batch batch, float parentAlpha) {
            imgLaser.draw(batch, parentAlpha);
            if (shotTime > 0) {
                // The batch is ended before the ShapeRenderer begins and restarted afterwards,
                // because both cannot draw at once. The renderer takes the batch's matrices so its
                // lines land in the same coordinates.
                batch.end();
                renderer.begin(ShapeRenderer.ShapeType.Line);
                renderer.setColor(Color.RED);
                renderer.setProjectionMatrix(batch.getProjectionMatrix());
                renderer.setTransformMatrix(batch.getTransformMatrix());
                renderer.line(touchX + minX, touchY + getY(), imgLaser.getX() + imgLaser.getWidth() / 2, imgLaser.getY());
                // A second line one unit to the right thickens the beam.
                renderer.line(touchX + 1 + minX, touchY + getY(), imgLaser.getX() + 1 + imgLaser.getWidth() / 2, imgLaser.getY());

                if (getInventory().getActiveCell() != null && getInventory().getActiveCell().getEntity().equals(mirror)) {
                    // The reflected beam starts at the emitter's x mirrored about the press x
                    // (2·px − emitterX), at the emitter's height. With the press at x 250 and the
                    // emitter at 240, it starts at 260.
                    renderer.line(touchX + minX + (touchX + minX) - imgLaser.getX(), imgLaser.getY(), touchX + minX, touchY + getY());
                    renderer.line(1 + touchX + minX + (touchX + minX) - imgLaser.getX(), imgLaser.getY(), 1 + touchX + minX, touchY + getY());

                    // Triggers only when the press x lies strictly inside the emitter's horizontal
                    // span.
                    if (imgLaser.getX() < touchX + minX && imgLaser.getX() + imgLaser.getWidth() > touchX + minX) {
                        AudioManager.getInstance().play("sfx/doorOpen.mp3");
                        setVisible(false);
                    }
                }
                renderer.end();
                batch.begin();

                shotTime--;
            } else {
                touchX=0;
                touchY=0;
                // Reverses only once the emitter is already outside [minX, maxX], so it overshoots
                // by at most one 2-unit step. From 229.5 it reaches 273.5, flips, and comes back
                // to 271.5.
                if (imgLaser.getX() < minX || imgLaser.getX() > maxX) {
                    moovengSpeed *= -1;
                }
                imgLaser.setX(imgLaser.getX() + moovengSpeed);
            }
            super.draw(batch, parentAlpha);
        }
    }


}
