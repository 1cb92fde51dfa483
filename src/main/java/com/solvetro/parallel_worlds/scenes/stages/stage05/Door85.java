/*
 * Builds a scene where three buttons, each showing a red, yellow or green image, must all turn
 * green to open the door, but only after a ladder has been knocked away. Touching imgNlo while the
 * active inventory cell holds the man entity adds a Tilt actor, and the Tilt's callback hides the
 * ladder and removes the tilt. Each button keeps its own click counter, which only advances while
 * the ladder is hidden, and every click checks all three counters. Once the door opens, the
 * scene's draw shrinks imgNlo and moves it up and to the right on every frame.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage05;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Tilt;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Background;

public class Door85 extends GameScene implements IGameScene {

    ButtonStart buttonOne, buttonTwo, buttonThree;
    Image imgLadder;
    Tilt tilt;
    private Entity manEntity;
    private Image imgNlo;
    private Door door;
    /**
     * Set once all three counters reach 2. The scene's draw reads it to start moving imgNlo, and
     * it keeps door.open() from running twice.
     */
    private boolean doorIsOpen = false;

    @Override
    public void create() {
        getInventory().setLevelIndex(85);
        // NEXT LEVEL
        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/nextLevel.png"), Door86.class, 85);
        nextLevel.setPosition(163, 441);
        addActor(nextLevel);
        // DOOR
        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door.png"));
        door.setPosition(163, 441);
        addActor(door);
        // BACKGROUND
        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);
        doorIsOpen = false;
        imgNlo = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door85nlo.png"));
        imgNlo.setPosition(122, 354);
        addActor(imgNlo);
        // The listener refers to manEntity and tilt, which are only assigned further down in
        // create; this works because the listener runs only after create returns.
        imgNlo.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The empty branch exists only to skip the equality check when no cell is active.
                if (getInventory().getActiveCell() == null) {
                } else if (getInventory().getActiveCell().getEntity().equals(manEntity)) {
                    addActor(tilt);
                    // The active cell is reset after the tilt is added; a later touch adds the
                    // tilt only if the man is in the active cell again.
                    getInventory().getActiveCell().reset();
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        manEntity = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door85man.png"));
        manEntity.setPosition(383, 279);
        addActor(manEntity);
        imgLadder = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door85_3.png"));
        imgLadder.setPosition(204, 355);
        imgLadder.setTouchable(Touchable.disabled);
        addActor(imgLadder);
        // The tilt is not added here; the imgNlo listener adds it. Its callback hides the ladder,
        // which is what lets the buttons count, and removes the tilt from the scene.
        tilt = new Tilt(new float[]{-5, 5, -5, 5}, new Runnable() {
            @Override
            public void run() {
                AudioManager.getInstance().play("sfx/dropHeavy.mp3");
                imgLadder.setVisible(false);
                tilt.remove();
            }
        }, 10);
        buttonOne = new ButtonStart(122, 515, "1");
        buttonTwo = new ButtonStart(122, 548, "2");
        buttonThree = new ButtonStart(122, 580, "3");
        addActor(buttonOne);
        addActor(buttonTwo);
        addActor(buttonThree);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Runs every frame while the door is open. The size halves while the width is over 5, so a
        // 100-wide image goes 50, 25, 12.5, 6.25, 3.125 and then stops shrinking. The 7 and 15
        // unit step per frame never stops, so the speed follows the frame rate.
        if (doorIsOpen) {
            if (imgNlo.getWidth() > 5) {
                imgNlo.setSize(imgNlo.getWidth() / 2, imgNlo.getHeight() / 2);
            }
            imgNlo.setPosition(imgNlo.getX() + 7, imgNlo.getY() + 15);
        }
        super.draw(batch, parentAlpha);
    }

    private class ButtonStart extends Actor {

        Image imgR, imgY, imgG;
        /**
         * 0 draws the red image, 1 the yellow and any higher value the green; clicks after the
         * ladder falls keep raising it past 2.
         */
        int curentImg = 0;
        String value;

        private void reset() {
            curentImg = 0;
        }

        private ButtonStart(float x, float y, final String value) {
            this.value = value;
            setTouchable(Touchable.enabled);
            setPosition(x, y);
            setSize(30, 42);
            imgR = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door85r.png"));
            // The three images are set to the button's own x and y because draw below renders them
            // directly with the button's batch rather than as children.
            imgR.setPosition(x, y);
            imgY = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door85y.png"));
            imgY.setPosition(x, y);
            imgG = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door85g.png"));
            imgG.setPosition(x, y);
            addListener(
                    new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            AudioManager.getInstance().play("sfx/touch.mp3");
                            // Clicks made before the ladder is hidden only play the sound.
                            if (!imgLadder.isVisible()) {
                                curentImg++;
                            }
                            // Checked on every click of any button, so the last button to turn
                            // green opens the door. The buttons are hidden afterwards, so no
                            // further clicks arrive.
                            if (buttonOne.curentImg >= 2 && buttonTwo.curentImg >= 2 && buttonThree.curentImg >= 2) {
                                if (!doorIsOpen) {
                                    door.open();
                                }
                                doorIsOpen = true;
                                buttonOne.setVisible(false);
                                buttonTwo.setVisible(false);
                                buttonThree.setVisible(false);
                            }
                            super.clicked(event, x, y);
                        }
                    });
        }

        @Override
        public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
            if (curentImg == 0) {
                imgR.draw(batch, parentAlpha);
            } else if (curentImg == 1) {
                imgY.draw(batch, parentAlpha);
            } else {
                imgG.draw(batch, parentAlpha);
            }
            super.draw(batch, parentAlpha);
        }
    }
}
