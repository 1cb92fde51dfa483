/*
 * Builds level 67, where tapping a small area on the wall brings up a keypad whose success
 * callback opens the door. create registers the level and layers the next-level marker, the door,
 * the background and the wall, then adds the touch area and finally the keypad, which stays hidden
 * until the area is tapped.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage04;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Region;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Background;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Keyboard;

public class Door67 extends GameScene implements IGameScene{

    private Image wall;
    private Door door;
    private Keyboard keyboard;

    @Override
    public void create() {

        //REGISTER LEVEL INDEX
        getInventory().setLevelIndex(67);

        NextLevel nextLevel = new NextLevel(
                (Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/nextLevel.png"),
                Door68.class,
                67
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

        wall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door67Wall.png"));
        // Touch is disabled so the wall does not take presses meant for the door beneath it.
        wall.setTouchable(Touchable.disabled);
        wall.setPosition(86, 412);
        addActor(wall);

        Region kRegion = new Region(244, 483, 30, 30);
        // The listener reads the keyboard field only when clicked, by which time create has
        // assigned it.
        kRegion.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Taps are ignored unless the door actor is visible.
                if (door.isVisible()) {
                    keyboard.show();
                }
            }
        });
        addActor(kRegion);

        // The keypad receives the code string and a callback that opens the door.
        keyboard = new Keyboard("436125", new Runnable() {
            @Override
            public void run() {
                door.open();
            }
        });
        // The keypad is added last so it sits above every other actor, and it stays hidden until
        // the touch area shows it.
        keyboard.setVisible(false);
        addActor(keyboard);

    }
}
