/*
 * Runs a puzzle scene with six stone shields that can be dragged down and rise back on their own.
 * Releasing a shield well below its rest spot adds its id digit to a shared entry string.
 * checkPassword then either opens the door on a full match or clears the entry with an error
 * sound. Before the actors are drawn, the scene's draw override lifts every idle, lowered shield a
 * little on each call.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage02.entities.Background;

public class Door34 extends GameScene implements IGameScene {

    /**
     * Entry state shared by all six shields. create resets both fields, so a rebuilt scene starts
     * with an empty entry.
     */
    private String validPassword = "123456";
    private String currentPassword = "";

    private Door door;

    private Shield shield1, shield2, shield3, shield4, shield5, shield6;

    @Override
    public void create() {
        validPassword = "123456";
        currentPassword = "";
        getInventory().setLevelIndex(34);
        NextLevel nextLevel = new NextLevel(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/nextLevel.png"), Door35.class, 34);
        nextLevel.setPosition(192, 420);
        addActor(nextLevel);

        door = new Door(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/door.png"));
        door.setPosition(192, 419);
        addActor(door);

        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        // Each Shield gets its texture, the digit it contributes and its resting position. Only
        // the wrapped Image is added to the scene.
        shield1 = new Shield(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/door34shield1.png"), 1, 54, 487);
        addActor(shield1.currentShild);

        shield2 = new Shield(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/door34shield2.png"), 2, 379, 487);
        addActor(shield2.currentShild);

        shield3 = new Shield(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/door34shield3.png"), 3, 305, 541);
        addActor(shield3.currentShild);

        shield4 = new Shield(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/door34shield4.png"), 4, 105, 425);
        addActor(shield4.currentShild);

        shield5 = new Shield(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/door34shield5.png"), 5, 305, 425);
        addActor(shield5.currentShild);

        shield6 = new Shield(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/door34shield6.png"), 6, 105, 541);
        addActor(shield6.currentShild);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // These calls run on every draw, so the return speed follows the frame rate. A shield left
        // at its lowest point climbs back 20 units over 20 draws.
        shield1.moovToStartPosition();
        shield2.moovToStartPosition();
        shield3.moovToStartPosition();
        shield4.moovToStartPosition();
        shield5.moovToStartPosition();
        shield6.moovToStartPosition();

        super.draw(batch, parentAlpha);
    }

    private class Shield {

        Image currentShild;
        /**
         * defaultY is both the resting height and the upper limit. minY is 20 units lower, so each
         * shield travels within a 20-unit band.
         */
        float defaultY;
        float minY;

        float speed = 1f;
        int id;
        /**
         * True while the player holds the shield. This keeps moovToStartPosition from pulling the
         * shield up mid-drag.
         */
        boolean isDragid = false;

        private Shield(Texture texture, final int id, float x, float y) {
            defaultY = y;

            currentShild = new Image(texture);
            this.id = id;
            currentShild.setPosition(x, y);
            minY = y - 20;

            currentShild.addListener(new DragListener() {

                float iDragStartY;

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    iDragStartY = y;
                    isDragid = true;
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    isDragid = true;
                    // The Image moves with the finger, so the local y stays near the grab point
                    // and the difference is the step to apply. For example, grabbed at 30 with the
                    // finger now at local 24, the shield moves 6 units down.
                    float newY = currentShild.getY() + (y - iDragStartY);

                    currentShild.setY(newY);

                    // Clamping to [minY, defaultY] means a shield can only be pushed down, never
                    // lifted above rest.
                    if (currentShild.getY() < minY) {
                        currentShild.setY(minY);
                    }
                    if (currentShild.getY() > defaultY) {
                        currentShild.setY(defaultY);
                    }

                    super.touchDragged(event, x, y, pointer);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    isDragid = false;
                    AudioManager.getInstance().play("sfx/touch.mp3");
                    // A release counts only if the shield sits more than 5 units below rest. A
                    // small nudge plays the touch sound and adds nothing.
                    if (currentShild.getY() < defaultY - 5) {
                        AudioManager.getInstance().play("sfx/moveStone.mp3");
                        currentPassword += String.valueOf(id);
                        checkPassword();
                    }
                    super.touchUp(event, x, y, pointer, button);
                }
            });
        }

        /**
         * Runs after each counted release. A full-length entry either opens the door or is
         * cleared. A shorter entry is kept only while it still appears somewhere in the valid
         * sequence.
         */
        private void checkPassword(){
            isDragid = false;
            if (currentPassword.length() == validPassword.length()) {
                if (currentPassword.equals(validPassword)) {
                    door.open();
                } else {
                    currentPassword = "";
                    AudioManager.getInstance().play("sfx/error.mp3");
                }
            } else {
                // contains matches the entry anywhere inside the valid sequence. A partial entry
                // is therefore cleared only when that run of digits occurs nowhere in it.
                if (!validPassword.contains(currentPassword)) {
                    currentPassword = "";
                    AudioManager.getInstance().play("sfx/error.mp3");
                }
            }
        }

        /**
         * Raises the shield by speed units while it is below rest and not held. It keeps rising on
         * later draws until it reaches defaultY.
         */
        public void moovToStartPosition() {
            if ((currentShild.getY() < defaultY) && !isDragid)
                currentShild.setY(currentShild.getY() + speed);
        }
    }
}
