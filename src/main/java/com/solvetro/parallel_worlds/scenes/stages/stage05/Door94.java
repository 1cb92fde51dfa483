/*
 * Builds a room whose door opens after the player enters a code on a Keyboard; the NextLevel actor
 * under the door leads to Door95. Clicking the small keypad image shows the keyboard while the
 * door is visible. The keyboard's success callback hides the keypad image and opens the door.
 * Actors are stacked in the order they are added, so the door covers NextLevel.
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

public class Door94 extends GameScene implements IGameScene {


    private Image wall;
    private Door door;
    private Keyboard keyboard;
    private Image imgKeyboard;

    @Override
    public void create() {
        getInventory().setLevelIndex(94);

        //region Following room loader
        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/nextLevel.png")
                , Door95.class
                , 94);
        nextLevel.setPosition(163, 441);
        addActor(nextLevel);
        //endregion

        //region Door
        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door.png"));
        door.setPosition(163, 441);
        addActor(door);
        //endregion

        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        //Background
        wall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door94Wall.png"));
        // With touch disabled, clicks pass through the wall to the actors under it.
        wall.setTouchable(Touchable.disabled);
        wall.setPosition(20, 310);
        addActor(wall);

        imgKeyboard = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/keyboard_small.png"));
        imgKeyboard.setPosition(260, 490);
        imgKeyboard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Door visibility is checked at click time, so the keyboard is shown only while
                // the door is still shown.
                if (door.isVisible())
                    keyboard.show();

                super.clicked(event, x, y);
            }
        });
        addActor(imgKeyboard);

        // On a correct entry the callback hides the keypad icon so it can no longer reopen the
        // keyboard, then opens the door.
        keyboard = new Keyboard("202012", new Runnable() {

            @Override
            public void run() {

                imgKeyboard.setVisible(false);

                door.open();

            }
        });
        // Starts hidden; only the icon's click listener shows it.
        keyboard.setVisible(false);
        addActor(keyboard);

    }
}
