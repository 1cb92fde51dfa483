/*
 * Builds a scene where a door is slid aside through an on-screen keyboard. Clicking a small region
 * shows the hidden keyboard, but only while the door is visible. The keyboard is built with the
 * string "5200" and a callback that runs the door's overridden open, which moves the door to x =
 * 30 over 0.6 s. The wall image is drawn over the door and background and takes no touches.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage05;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Region;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Background;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Keyboard;

public class Door86 extends GameScene implements IGameScene {

    private Image wall;
    private Keyboard keyboard;
    private Door door;
    private Region kRegion;

    @Override
    public void create() {
        getInventory().setLevelIndex(86);
        // NEXT LEVEL
        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/nextLevel.png"), Door87.class, 86);
        nextLevel.setPosition(163, 441);
        addActor(nextLevel);
        // DOOR
        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door86Door.png")) {
            // Overrides Door.open with only a slide and does not call super.open(), so the base
            // behaviour is not run for this door.
            public void open() {
                MoveToAction dMove = new MoveToAction();
                dMove.setX(30);
                dMove.setY(door.getY());
                dMove.setDuration(.6f);
                door.addAction(dMove);
            }
        };
        door.setPosition(163, 441);
        addActor(door);
        // BACKGROUND
        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);
        // WALL
        wall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door86Wall.png"));
        wall.setPosition(100, 500);
        wall.setTouchable(Touchable.disabled);
        addActor(wall);
        // KEYBOARD REGION
        kRegion = new Region(262, 513, 40, 40);
        kRegion.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // keyboard is assigned further down in create; this works because the listener
                // only runs after create returns.
                if (door.isVisible()){
                    keyboard.show();
                }
            }
        });
        addActor(kRegion);
        // KEYBOARD
        keyboard = new Keyboard("5200", new Runnable() {
            public void run() {
                door.open();
            }
        });
        keyboard.setVisible(false);
        addActor(keyboard);
    }
}
