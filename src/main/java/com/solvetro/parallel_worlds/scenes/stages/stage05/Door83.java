/*
 * Builds a scene where an upside-down door must be unlocked, turned upright and slid aside to
 * reveal the link to the next level. Three invisible drag regions share the isLocked flag and the
 * door's scaleY. A leftward drag on the unlock region clears the lock. A downward drag on the
 * scale region animates scaleY from -1 to 1, but only while unlocked. A drag on the close region
 * moves the door away once scaleY equals 1. Touching the close region relocks, so the flip must be
 * finished before that region is used; the slide itself ignores the lock.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage05;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Region;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Background;

public class Door83 extends GameScene implements IGameScene {

    private Image wall;
    private Door door;
    private Region unlockRegion;
    private Region scaleRegion;
    private Region closeRegion;
    /**
     * Cleared by the unlock drag and set again on every touch-down in the close region; the scale
     * drag acts only while it is false.
     */
    private boolean isLocked;

    @Override
    public void create() {
        getInventory().setLevelIndex(83);
        // NEXT LEVEL
        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/nextLevel.png"), Door84.class, 83);
        // The next-level actor sits exactly where the door goes and is added first, so the door
        // drawn later covers it until it is moved.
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
        // WALL
        wall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door83Wall.png"));
        wall.setTouchable(Touchable.disabled);
        wall.setPosition(122, 396);
        addActor(wall);
        // DOOR
        door.setOrigin(door.getWidth() / 2, door.getHeight() / 2);
        // The door is flipped around its center (origin set just above), so the later animation to
        // scale 1 turns it upright in place instead of swinging it off its spot.
        door.setScaleY(-1);
        isLocked = true;
        // REGIONS
        unlockRegion = new Region(284, 397, 55, 30);
        unlockRegion.addListener(new DragListener() {

            // Per-gesture state; distance is zeroed on touch-down and touch-up, so progress never
            // carries over between separate drags.
            float startX, distance;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                startX = x;
                distance = 0;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // Adds the whole offset from the touch-down point on every drag event, not the
                // change since the last event. A finger held 50 units left of its start adds 50
                // each event and passes 1000 after 20 events.
                distance += startX - x;
                if (distance >= 1000) {
                    // This check stops the sound from replaying on every later drag event once the
                    // lock is already open.
                    if (isLocked) {
                        isLocked = false;
                        AudioManager.getInstance().play("sfx/touch.mp3");
                    }
                }
                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                distance = 0;
                super.touchUp(event, x, y, pointer, button);
            }
        });
        addActor(unlockRegion);
        // SCALE REGION
        scaleRegion = new Region(316, 487, 30, 55);
        scaleRegion.addListener(new DragListener() {
            float startY, distance;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                startY = y;
                distance = 0;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // Same accumulation as the unlock drag but on y; y grows upward in scene2d, so
                // only a downward drag makes distance positive.
                distance += startY - y;
                if (distance >= 1000) {
                    if (!isLocked) {
                        // The exact compare works because the door starts at -1 and a finished
                        // ScaleToAction lands on its end value of 1, so no new flip starts once
                        // the first one has ended.
                        if (door.getScaleY() == -1) {
                            ScaleToAction dScale = new ScaleToAction();
                            dScale.setScale(1, 1);
                            dScale.setDuration(.6f);
                            door.addAction(dScale);
                            AudioManager.getInstance().play("sfx/touch.mp3");
                        }
                    }
                }
                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                distance = 0;
                super.touchUp(event, x, y, pointer, button);
            }
        });
        addActor(scaleRegion);
        // CLOSE REGION: relocks on touch, slides the door open once it is flipped upright
        closeRegion = new Region(128, 487, 30, 55);
        closeRegion.addListener(new DragListener() {
            float startY, distance;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                startY = y;
                distance = 0;
                // Any touch here relocks, so the scale drag stops working until the unlock drag is
                // done again.
                isLocked = true;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                distance += startY - y;
                // The threshold is negative, so almost any drag passes it; only a drag far enough
                // upward to bring the summed offset below -1000 is ignored.
                if (distance >= -1000) {
                    // This equals 1 only after the 0.6 s flip has finished; while the animation
                    // runs, scaleY is between -1 and 1 and nothing happens.
                    if (door.getScaleY() == 1) {
                        MoveToAction dMove = new MoveToAction();
                        // Slides the door to the left edge at its current height, uncovering the
                        // next-level actor placed beneath it.
                        dMove.setX(0);
                        dMove.setY(door.getY());
                        dMove.setDuration(.6f);
                        door.addAction(dMove);
                        door.open();
                    }
                }
                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                distance = 0;
                super.touchUp(event, x, y, pointer, button);
            }
        });
        addActor(closeRegion);
    }
}
