/*
 * Runs a dial scene: the player turns a knob by dragging around its pivot, then presses a separate
 * button to bank the turn. The drag listener adds each angle change to length. The button's click
 * handler moves length into path and counts presses. On the fourth press, a total from 1000 to
 * 1100 degrees opens the door; any other total plays an error and resets the dial.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage02.entities.Background;

public class Door35 extends GameScene implements IGameScene {

    private Door door;

    private Image wall, mechanism, button, mechanismButton;

    /**
     * Degrees turned since the last button press. Clockwise drags add to it and counter-clockwise
     * drags subtract.
     */
    private float length;
    private int clicks;
    private float path;

    @Override
    public void create() {
        getInventory().setLevelIndex(35);
        NextLevel nextLevel = new NextLevel(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/nextLevel.png"), Door36.class, 35);
        nextLevel.setPosition(192, 420);
        addActor(nextLevel);

        door = new Door(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/door.png"));
        door.setPosition(192, 419);
        addActor(door);

        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        wall = new Image(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/door35Wall.png"));
        wall.setTouchable(Touchable.disabled);
        wall.setPosition(68, 430);
        addActor(wall);

        mechanism = new Image(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/door35Mechanism.png"));
        mechanism.setPosition(100, 505);
        addActor(mechanism);

        mechanismButton = new Image(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/door32MechanismButton.png"));
        // The pivot sits near the knob's base, and the knob is placed so that pivot lies on the
        // mechanism's centre. The listener below reads its centre from this position, so this step
        // must come first.
        mechanismButton.setOrigin(mechanismButton.getWidth() / 2, 3);
        mechanismButton.setPosition((mechanism.getX() + mechanism.getWidth() / 2) - mechanismButton.getOriginX(), mechanism.getY() + mechanism.getHeight() / 2 - mechanismButton.getOriginY());
        DragListener listener = new DragListener() {

            private Vector2 pos1;
            private Vector2 pos2;
            private Vector2 center = new Vector2(mechanismButton.getX() + mechanismButton.getOriginX(), mechanismButton.getY() + mechanismButton.getOriginY());
            private Vector2 tmpCenter = new Vector2(center.x, center.y);

            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                // Vector from the pivot to the touch in stage coordinates. It is the reference
                // angle for the first drag step.
                pos1 = new Vector2(event.getStageX(), event.getStageY());
                pos1.sub(tmpCenter);
                super.dragStart(event, x, y, pointer);
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                pos2 = new Vector2(event.getStageX(), event.getStageY());
                pos2.sub(tmpCenter);

                // angle change around the knob centre since the last drag event
                float da = Math.abs(pos1.angle()) - Math.abs(pos2.angle());

                // Vector2.angle returns 0 to 360 degrees, so crossing the 0-degree direction makes
                // da jump by nearly 360. Steps outside ±100 are dropped. For example, moving from
                // 5 to 355 degrees gives a da of -350, which is ignored.
                if (da > -100 && da < 100) {
                    // Rotating by -da turns the knob clockwise when da is positive, which is the
                    // same case that grows length.
                    mechanismButton.rotateBy(-da);
                    length += da;

                    // Only the displayed rotation wraps. length keeps the full amount, so several
                    // whole turns still add up.
                    if (Math.abs(mechanismButton.getRotation()) >= 360) {
                        mechanismButton.setRotation(0);
                    }
                }

                // Each step is measured from the previous drag event, not from where the drag
                // started.
                pos1.set(pos2);

                super.drag(event, x, y, pointer);
            }
        };
        // A tiny tap square makes the drag begin almost at once rather than after the finger
        // leaves the default tap area.
        listener.setTapSquareSize(0.1f);

        mechanismButton.addListener(listener);
        addActor(mechanismButton);

        clicks = 0;
        path = 0;
        length = 0;

        button = new Image(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/door32Button.png"));
        button.setPosition(308, 512);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Banks the current turn. For example, turns of 260, 250, 270 and 260 degrees give
                // a path of 1040 on the fourth press, and the door opens.
                path += length;
                length = 0;
                clicks += 1;
                AudioManager.getInstance().play("sfx/touch.mp3");
                // Only the fourth press is judged. After a success, clicks keeps rising past 4, so
                // later presses change only path.
                if (clicks == 4) {
                    if (path <= 1100 && path >= 1000) {
                        door.open();
                    } else {
                        // The dial and counters start over here. length was already zeroed above.
                        AudioManager.getInstance().play("sfx/error.mp3");
                        clicks = 0;
                        mechanismButton.setRotation(0);
                        path = 0;
                    }
                }
            }
        });
        addActor(button);
    }
}
