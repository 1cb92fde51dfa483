/*
 * Builds level 66, a laser-chain puzzle of six cannons that must be tapped in order from canon1 to
 * canon6. One shared click listener keeps the last correctly tapped cannon in active. Each correct
 * tap turns on the previous cannon's laser, which is already aimed at its successor, and reaching
 * canon6 opens the door. Any out-of-order tap calls resetLasers, which switches the lasers off and
 * clears active, so the chain must restart from canon1.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage04;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Background;

public class Door66 extends GameScene implements IGameScene {

    private Texture canonTexture;
    private Texture laserTexture;
    private Canon canon1, canon2, canon3, canon4, canon5, canon6;
    private Door door;
    /**
     * The last cannon tapped in the correct order, or null when no chain is in progress.
     */
    private Canon active;

    /**
     * canon6 has no target and its laser is never switched on, so it is not cleared; only canon1
     * is tinted by activate, so only its colour is restored.
     */
    public void resetLasers() {
        canon1.setColor(Color.WHITE);
        canon1.setLaserActive(false);
        canon2.setLaserActive(false);
        canon3.setLaserActive(false);
        canon4.setLaserActive(false);
        canon5.setLaserActive(false);
        active = null;
    }

    @Override
    public void create() {
        active = null;

        //REGISTER LEVEL INDEX
        getInventory().setLevelIndex(66);

        NextLevel nextLevel = new NextLevel(
                (Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/nextLevel.png"),
                Door67.class,
                66
        );
        nextLevel.setPosition(196f, 407f);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door.png"));
        door.setPosition(196, 407);
        addActor(door);

        Background background = new Background();
        background.setTouchable(Touchable.disabled);
        background.setPosition(0, 160);
        addActor(background);

        canonTexture = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door66Canon.png");
        laserTexture = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door66Laser.png");

        //DEFINE CANONS
        ClickListener listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Each branch accepts only the successor of active. Example: with active on
                // canon2, tapping canon3 lights canon2's laser, but tapping canon5 falls to the
                // final branch and resets. Canon has no children, so the event target is the
                // cannon itself.
                if (active == null && event.getTarget().equals(canon1)) {
                    active = canon1;
                    canon1.activate();
                } else if (active != null && active.equals(canon1) && event.getTarget().equals(canon2)) {
                    active = canon2;
                    canon1.setLaserActive(true);
                } else if (active != null && active.equals(canon2) && event.getTarget().equals(canon3)) {
                    active = canon3;
                    canon2.setLaserActive(true);
                } else if (active != null && active.equals(canon3) && event.getTarget().equals(canon4)) {
                    active = canon4;
                    canon3.setLaserActive(true);
                } else if (active != null && active.equals(canon4) && event.getTarget().equals(canon5)) {
                    active = canon5;
                    canon4.setLaserActive(true);
                } else if (active != null && active.equals(canon5) && event.getTarget().equals(canon6)) {
                    active = canon6;
                    canon5.setLaserActive(true);
                    //PUZZLE IS SOLVED, OPEN DOOR
                    door.open();
                } else {
                    resetLasers();
                }
            }
        };

        // Cannons are built from last to first because each constructor reads its target's
        // position to aim the laser, so the target must already exist and be placed.
        canon6 = new Canon(null, 260, 611);
        canon6.addListener(listener);
        addActor(canon6);

        canon5 = new Canon(canon6, 210, 641);
        // Rotation turns only the cannon image; the lasers keep the angle computed from the
        // positions.
        canon5.setRotation(180);
        canon5.addListener(listener);
        addActor(canon5);

        canon4 = new Canon(canon5, 130, 321);
        canon4.addListener(listener);
        addActor(canon4);

        canon3 = new Canon(canon4, 395, 516);
        canon3.setRotation(90);
        canon3.addListener(listener);
        addActor(canon3);

        canon2 = new Canon(canon3, 48, 516);
        canon2.setRotation(-90);
        canon2.addListener(listener);
        addActor(canon2);

        canon1 = new Canon(canon2, 390, 326);
        canon1.addListener(listener);
        addActor(canon1);


    }

    /**
     * A cannon image that holds a laser sprite aimed at the next cannon in the chain; the laser is
     * drawn beneath the cannon only while switched on.
     */
    private class Canon extends Image {

        private Sprite laser;
        private Canon targetCanon;
        private boolean isLaserActive;

        private Canon(Canon requiredCanon, float x, float y) {
            super(canonTexture);
            // The origin must be set before setPosition, which places the laser's start from it.
            setOrigin(canonTexture.getWidth() / 2, canonTexture.getHeight() / 2);
            // The laser exists before the first setPosition call because the overridden
            // setPosition moves it.
            laser = new Sprite((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door66Laser.png"));
            laser.setOrigin(2.5f, 0);
            laser.setColor(Color.RED);
            laser.setRotation(90f);

            targetCanon = requiredCanon;
            isLaserActive = false;

            setPosition(x, y);
            if (targetCanon != null) {
                Vector2 tmp = new Vector2(getX(), getY());
                // The length is the distance between the two positions minus 5, and the angle of
                // the target-to-this vector turned by 180 points the laser at the target. Example:
                // from canon1 at (390,326) to canon2 at (48,516) the distance is about 391, giving
                // a length of 386, and the angle is 330.9 minus 180, or 150.9 degrees.
                laser.setSize(tmp.dst(targetCanon.getX(), targetCanon.getY())-5, 5);
                laser.setRotation(tmp.sub(targetCanon.getX(), targetCanon.getY()).angle() - 180);
            }

        }

        public void setLaserActive(boolean laserActive) {
            isLaserActive = laserActive;
        }

        public void activate() {
            setColor(Color.RED);
        }

        @Override
        public void setPosition(float x, float y) {
            super.setPosition(x, y);
            // The laser starts at the cannon's origin, shifted left by 1.25.
            laser.setPosition(getOriginX() + x - 1.25f, getOriginY() + y);
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // The laser is drawn first so it stays under the cannon image.
            if (isLaserActive) {
                laser.draw(batch);
            }
            super.draw(batch, parentAlpha);
        }


    }
}
