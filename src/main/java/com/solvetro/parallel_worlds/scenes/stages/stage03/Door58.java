/*
 * Builds a tilt-and-tap chain puzzle. Eight CButtons form a chain in which each button except b1
 * can toggle only while the one before it is active. A tap counts only when the device's gravity
 * direction matches that button's rotation. A Tilt actor is given a Runnable that, when it runs,
 * turns b2, b3, b6 and b7 to new angles, sets isShuffled, resets every button to white and removes
 * the Tilt. The door is checked only after that shuffle and opens once b8 is active, so the chain
 * has to be walked again with the new angles.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Tilt;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage03.entities.Background;

public class Door58 extends GameScene implements IGameScene {

    private Texture cButtonTexture;
    private Door door;
    private CButton b1;
    private CButton b2;
    private CButton b3;
    private CButton b4;
    private CButton b5;
    private CButton b6;
    private CButton b7;
    private CButton b8;
    private boolean isShuffled;
    /**
     * Kept as a field because the Runnable passed to its own constructor removes it, and a local
     * variable would not be definitely assigned inside that Runnable.
     */
    private Tilt tilt;

    @Override
    public void create() {

        isShuffled = false;
        cButtonTexture = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door58Button.png");

        getInventory().setLevelIndex(58);

        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/nextLevel.png"), Door59.class, 58);
        nextLevel.setPosition(191, 440);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door.png"));
        door.setPosition(191, 439);
        addActor(door);

        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        // Each button gets the one built before it as its required link, so b1 through b8 must be
        // activated in order. b1 to b4 go up the left column at rotation 360, and b5 to b8 come
        // back down the right column at rotation 180.
        b1 = new CButton(360, 130, 430, null);
        b2 = new CButton(360, 130, 470, b1);
        b3 = new CButton(360, 130, 510, b2);
        b4 = new CButton(360, 130, 550, b3);
        b5 = new CButton(180, 315, 550, b4);
        b6 = new CButton(180, 315, 510, b5);
        b7 = new CButton(180, 315, 470, b6);
        b8 = new CButton(180, 315, 430, b7);

        addActor(b1);
        addActor(b2);
        addActor(b3);
        addActor(b4);
        addActor(b5);
        addActor(b6);
        addActor(b7);
        addActor(b8);

        tilt = new Tilt(new float[]{-3, 3, -3, 3, -3, 3, -3, 3}, new Runnable() {
            @Override
            public void run() {
                // These angles change which tilt each button answers to: b2 and b6 at 270 need
                // gravity.angle() near 0, b3 at 90 needs it near 180, and b7 at 360 needs it near
                // 270.
                b2.setRotation(270);
                b3.setRotation(90);
                b6.setRotation(270);
                b7.setRotation(360);

                isShuffled = true;
                // Clearing every colour deactivates all buttons, so progress made before the
                // shuffle does not carry over.
                b1.setColor(Color.WHITE);
                b2.setColor(Color.WHITE);
                b3.setColor(Color.WHITE);
                b4.setColor(Color.WHITE);
                b5.setColor(Color.WHITE);
                b6.setColor(Color.WHITE);
                b7.setColor(Color.WHITE);
                b8.setColor(Color.WHITE);

                tilt.remove();
            }
        }, 3.0f);
        addActor(tilt);
    }

    private class CButton extends Image {

        private Vector2 gravity = new Vector2(0, 0);

        private CButton(float rotation, float x, float y, final CButton required) {
            super(cButtonTexture);
            setRotation(rotation);
            setPosition(x, y);
            // Centring the origin makes setRotation spin the button in place; the halves use
            // integer division.
            setOrigin(cButtonTexture.getWidth() / 2, cButtonTexture.getHeight() / 2);
            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The accelerometer is negated to get the gravity direction. angle() is in
                    // degrees [0, 360), so angle lies in [80, 440) after the wrap, which keeps both
                    // sides of the 80..100 window. Example: gravity (0, -9.8) gives 270 + 90 = 360,
                    // matching buttons at rotation 360.
                    gravity.set(-Gdx.input.getAccelerometerX(), -Gdx.input.getAccelerometerY());
                    float angle = gravity.angle() + 90;
                    if (angle >= 440) angle -= 360;

                    // 90 and 270 are swapped, while 180 and 360 are compared unchanged. Example:
                    // rotation 270 becomes target 90, so angle must lie strictly between 80 and
                    // 100, which means gravity.angle() within 10 degrees of 0.
                    float targetAngle = getRotation();
                    if (targetAngle == 270) {
                        targetAngle = 90;
                    } else if (targetAngle == 90) {
                        targetAngle = 270;
                    }
                    // toggle only when the device is tilted towards the button and the previous one is active
                    if ((targetAngle - 10 < angle) && (angle < targetAngle + 10) && (required == null || required.isActivated())) {
                        AudioManager.getInstance().play("sfx/touch.mp3");
                        // A second valid tap turns an active button white again, which stops the
                        // next button in the chain from toggling until this one is reactivated.
                        if (getColor().equals(Color.CYAN)) {
                            setColor(Color.WHITE);
                        } else {
                            setColor(Color.CYAN);
                        }
                    }

                    // Runs on every tap, even one that toggled nothing, and can never open the
                    // door before the shuffle.
                    if (isShuffled) {
                        if (b8.isActivated()) {
                            door.open();
                        }
                    }
                }
            });
        }

        public boolean isActivated() {
            // Any colour other than white counts as active; this class only sets CYAN or WHITE,
            // and an Image starts out white, so new buttons begin inactive.
            return !this.getColor().equals(Color.WHITE);
        }
    }
}
