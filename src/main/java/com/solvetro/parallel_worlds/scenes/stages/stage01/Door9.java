/*
 * Builds level 9 of the first stage, whose door is opened by a Keyboard callback as in Door8,
 * alongside two rock puzzles. A Tilt callback swaps rock1 for rock2 and reveals the top wall
 * piece. rock3 can be dragged vertically between Y 200 and 291, and its first touch reveals the
 * bottom wall piece. Only the Keyboard callback opens the door and shows the exit to Door10; the
 * rock puzzles change none of the actors it uses.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Tilt;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Background;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Keyboard;

public class Door9 extends GameScene implements IGameScene {

    private Door door;
    private Image wallLeft, wallRight, wallTop, wallBottom, handler;
    private Button button, rock1, rock2, rock3;
    private Keyboard keyboard;
    private Tilt tilt;

    @Override
    public void create() {
        getInventory().setLevelIndex(9);

        // The exit starts hidden and is revealed only by the Keyboard callback.
        final NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/nextLevel.png"), Door10.class, 9);
        nextLevel.setVisible(false);
        nextLevel.setPosition(193, 434);
        addActor(nextLevel);


        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door.png"));
        door.setPosition(191, 432);
        addActor(door);


        Background background = new Background();
        background.setPosition(0, 200);
        addActor(background);


        wallLeft = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door8WallLeft.png"));
        wallLeft.setPosition(122, 474);
        addActor(wallLeft);

        wallRight = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door8WallRight.png"));
        wallRight.setPosition(309, 481);
        addActor(wallRight);


        // Hidden until the Tilt callback runs.
        wallTop = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door8WallTop.png"));
        wallTop.setPosition(241, 635);
        wallTop.setVisible(false);
        addActor(wallTop);

        // Hidden until rock3 is first pressed.
        wallBottom = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door8WallBottom.png"));
        wallBottom.setVisible(false);
        wallBottom.setPosition(184, 323);
        addActor(wallBottom);

        rock1 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door8Rock1.png"));
        rock1.setPosition(167, 632);
        addActor(rock1);

        rock2 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door8Rock2.png"));
        rock2.setVisible(false);
        rock2.setPosition(168, 370);
        addActor(rock2);

        // Removes itself, then swaps the rocks and shows the top wall. The tilt, rock1, rock2 and
        // wallTop fields are read when the callback fires, not when it is built.
        tilt = new Tilt(new float[]{-3, 3, -3, 3, -3, 3}, new Runnable() {
            @Override
            public void run() {
                AudioManager.getInstance().play("sfx/break.mp3");

                tilt.remove();
                wallTop.setVisible(true);
                rock1.hide(null);
                rock2.show();
            }
        }, 10);
        addActor(tilt);


        rock3 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door8Rock3.png"));
        rock3.addListener(new DragListener() {

            // Local Y of the press point. It is never updated while dragging because the actor
            // moves with the pointer, which keeps the touch at the same local offset.
            private float startY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                startY = y;
                wallBottom.setVisible(true);
                // The super call returns DragListener's result, which decides whether this
                // listener goes on receiving drag events for the press.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // Shifts the rock by the pointer's local offset from the press point. For example,
                // a press at local y 10 followed by a drag event at local y -20 moves rock3 from
                // 291 to 261.
                rock3.setY(rock3.getY() + (y - startY));
                // Undo the move if the rock leaves its vertical range
                if (rock3.getY() > 291 || rock3.getY() < 200) {
                    // The whole step is undone rather than clamped, so a rock at 230 that is
                    // dragged by -40 stays at 230 instead of stopping at 200.
                    rock3.setY(rock3.getY() - (y - startY));
                }
                super.touchDragged(event, x, y, pointer);
            }
        });
        // Starts at the top of its range, 291, so the first drag can only move it down.
        rock3.setPosition(169, 291);
        addActor(rock3);


        // Added after rock1, so it is drawn over that rock.
        handler = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door8Handler.png"));
        handler.setPosition(168, 627);
        addActor(handler);


        button = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door7Lock.png"));
        button.setPosition(211, 506);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                keyboard.show();
            }
        });
        addActor(button);


        // Same flow as Door8: the lock button shows the keyboard, and this callback hides it and
        // the lock, opens the door and shows the exit.
        keyboard = new Keyboard("7463", new Runnable() {
            @Override
            public void run() {
                keyboard.hide(null);
                button.hide(null);
                door.open();
                nextLevel.setVisible(true);
            }
        });
        keyboard.setVisible(false);
        addActor(keyboard);


    }



}
