/*
 * Builds a door scene with a map overlay that can be toggled and a small keyboard icon. Clicking
 * the map button hides the map if it is shown and shows it otherwise. Clicking the icon while the
 * door is visible opens a Keyboard built with a code string and a callback. The callback opens the
 * door, uncovering the NextLevel actor that leads to Door90, and hides the icon.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage05;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Background;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Keyboard;

public class Door89 extends GameScene implements IGameScene {
    private Image mapButton;
    private Door door;
    private Button map;
    private Image imgKeyboard;
    private Keyboard keyboard;

    @Override
    public void create() {
        getInventory().setLevelIndex(89);

        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/nextLevel.png"), Door90.class, 89);
        nextLevel.setPosition(163, 441);
        this.addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door.png"));
        door.setPosition(163, 441);
        this.addActor(door);

        Background bg = new Background();
        bg.setPosition(0, 180);
        this.addActor(bg);

        mapButton = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door89Button.png"));
        mapButton.setPosition(100, 500);
        // The listener reads map only when a click happens, so it works even though map is
        // assigned at the end of create.
        mapButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (map.isVisible()) {
                    map.hide(null);
                } else {
                    map.show();
                }
            }
        });
        this.addActor(mapButton);

        imgKeyboard = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/keyboard_small.png"));
        imgKeyboard.setPosition(260, 490);
        imgKeyboard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Nothing happens while the door actor is not visible.
                if (door.isVisible()) {
                    keyboard.show();
                }

                super.clicked(event, x, y);
            }
        });
        this.addActor(imgKeyboard);

        // Once the callback hides the icon, the keyboard cannot be opened from it again.
        keyboard = new Keyboard("1164", new Runnable() {
            @Override
            public void run() {
                door.open();
                imgKeyboard.setVisible(false);
            }
        });
        // Starts hidden; only the icon's click shows it.
        keyboard.setVisible(false);
        this.addActor(keyboard);

        // Added last, so it draws over every other actor. It takes no input, so clicks on it pass
        // through to the button beneath, which is how the button can hide it again.
        map = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door89Map.png"));
        map.setTouchable(Touchable.disabled);
        map.setPosition(85, 425);
        // Starts hidden, so the first button click shows it.
        map.setVisible(false);
        this.addActor(map);
    }
}
