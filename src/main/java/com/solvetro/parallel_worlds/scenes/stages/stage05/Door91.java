/*
 * Builds a door scene with a wall picture and a small keyboard icon. Clicking the icon while the
 * door is visible shows a Keyboard built with a long code string and a callback. The callback
 * opens the door, uncovering the NextLevel actor that leads to Door92, and hides the icon.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage05;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Background;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Keyboard;

public class Door91 extends GameScene implements IGameScene {
    private Door door;
    private Image imgWall;

    private Keyboard keyboard;
    private Image imgKeyboard;

    @Override
    public void create() {
        getInventory().setLevelIndex(91);

        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/nextLevel.png"), Door92.class, 91);
        nextLevel.setPosition(163, 441);
        this.addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door.png"));
        door.setPosition(163, 441);
        this.addActor(door);

        Background bg = new Background();
        bg.setPosition(0, 180);
        this.addActor(bg);

        imgWall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door91wall.png"));
        // Takes no input, so it never blocks clicks on actors behind it.
        imgWall.setTouchable(Touchable.disabled);
        imgWall.setPosition(27, 425);
        this.addActor(imgWall);

        imgKeyboard = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/keyboard_small.png"));
        imgKeyboard.setPosition(245, 480);
        imgKeyboard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clicks are ignored for opening the keyboard while the door actor is not visible.
                if (door.isVisible()) {
                    keyboard.show();
                }

                // Passes the click on to ClickListener's own handling after the scene-specific
                // part.
                super.clicked(event, x, y);
            }
        });
        this.addActor(imgKeyboard);

        keyboard = new Keyboard("345321456321561", new Runnable() {
            @Override
            public void run() {
                door.open();
                // With the icon hidden, no further click can bring the keyboard back.
                imgKeyboard.setVisible(false);
            }
        });
        // Hidden until the icon is clicked; being added last, it draws over the scene.
        keyboard.setVisible(false);
        this.addActor(keyboard);
    }
}
