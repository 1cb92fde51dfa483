/*
 * Builds level 46, where the door opens once a crank is spun fast enough in one direction. A drag
 * listener on the crank measures the angle the finger sweeps around the crank's pivot between drag
 * events and rotates the crank to follow. When the sweep rate passes a threshold, it raises the
 * lamp image's alpha by a small step. Once the lamp is fully opaque, the door opens onto the exit
 * to level 47. time and speed are fields shared by the listener's callbacks.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage03.entities.Background;

public class Door46 extends GameScene implements IGameScene {

    private Door door;
    private Image mechanismButton;
    private Image wall;
    private Image lighter;

    /**
     * time holds the frame delta captured at the previous drag event; speed is the last sweep in
     * degrees divided by that delta.
     */
    private float time;
    private float speed;

    @Override
    public void create() {
        getInventory().setLevelIndex(46);

        NextLevel nextLevel = new NextLevel(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage03/nextLevel.png"), Door47.class, 46);
        nextLevel.setPosition(191, 440);
        addActor(nextLevel);

        door = new Door(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage03/door.png"));
        door.setPosition(191, 439);
        addActor(door);

        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        wall = new Image(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage03/door46Wall.png"));
        // The wall and lamp ignore touches, so they never catch a drag.
        wall.setTouchable(Touchable.disabled);
        wall.setPosition(100, 388);
        addActor(wall);

        lighter = new Image(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage03/door46Lighter.png"));
        lighter.setTouchable(Touchable.disabled);
        lighter.setPosition(296, 555);
        // The lamp starts fully transparent, and its alpha serves as the progress toward opening.
        lighter.setColor(1, 1, 1, 0);
        addActor(lighter);

        mechanismButton = new Image(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/door32MechanismButton.png"));
        // The pivot is at the horizontal centre, 3 px above the bottom; subtracting the origin
        // puts the pivot at (137, 491).
        mechanismButton.setOrigin(mechanismButton.getWidth() / 2, 3);
        mechanismButton.setPosition(137 - mechanismButton.getOriginX(), 491 - mechanismButton.getOriginY());

        DragListener listener = new DragListener() {
            private Vector2 pos1, pos2;
            // The pivot in stage coordinates; all angles are measured from it.
            private Vector2 center = new Vector2(mechanismButton.getX() + mechanismButton.getOriginX(), mechanismButton.getY() + mechanismButton.getOriginY());
            private Vector2 tmpCenter = new Vector2(center.x, center.y);

            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                pos1 = new Vector2(event.getStageX(), event.getStageY()).sub(tmpCenter);
                time = Gdx.graphics.getDeltaTime();
                super.dragStart(event, x, y, pointer);
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                if (door.isVisible()) {
                    pos2 = new Vector2(event.getStageX(), event.getStageY()).sub(tmpCenter);

                    // Vector2.angle() gives degrees from 0 to 360 counterclockwise, so da is
                    // positive for clockwise motion, e.g. 40 to 30 gives da = 10.
                    float da = Math.abs(pos1.angle()) - Math.abs(pos2.angle());
                    speed = da / time;

                    // This skips the jump when the angle wraps, e.g. 5 to 355 gives da = -350,
                    // which would spin the crank almost a full turn.
                    if (da > -100 && da < 100) {
                        mechanismButton.rotateBy(-da);
                    }

                    // Advancing pos1 keeps the next da incremental.
                    pos1.set(pos2);

                    // Spinning fast enough gradually lights the lamp; full brightness opens the door
                    if (speed > 50) {
                        // Only clockwise sweeps pass, e.g. 10 degrees over a delta of 0.016 s
                        // gives speed 625; each passing event adds 0.005, so about 200 are needed.
                        lighter.setColor(1, 1, 1, lighter.getColor().a + .005f);
                        if (lighter.getColor().a >= 1) {
                            door.open();
                        }
                    }

                    time = Gdx.graphics.getDeltaTime();
                }
                super.drag(event, x, y, pointer);
            }
        };
        // A tiny tap square lets dragging start on the first slight movement.
        listener.setTapSquareSize(.1f);
        mechanismButton.addListener(listener);
        addActor(mechanismButton);
    }
}
