/*
 * Builds a door scene in which a question button opens a Keyboard and a droid picture sits over
 * part of the layout. The Keyboard is given a short code string and a callback. The callback opens
 * the door, uncovering the NextLevel actor that leads to Door91, and hides the question button.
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

public class Door90 extends GameScene implements IGameScene {
    private Image droid;
    private Button question;

    private Door door;

    private Keyboard keyboard;

    @Override
    public void create() {
        getInventory().setLevelIndex(90);

        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/nextLevel.png"), Door91.class, 90);
        nextLevel.setPosition(163, 441);
        this.addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door.png"));
        door.setPosition(163, 441);
        this.addActor(door);

        Background bg = new Background();
        bg.setPosition(0, 180);
        this.addActor(bg);

        question = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door90Question.png"));
        question.setPosition(150, 490);
        question.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Unlike the keyboard icons in the sibling scenes, this click does not check
                // whether the door is visible. The button is hidden once the callback runs, so it
                // cannot reopen the keyboard afterwards.
                keyboard.show();
            }
        });
        this.addActor(question);

        // Added after the question button, so it draws above it. It ignores input, so clicks where
        // they overlap still reach the button.
        droid = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door90Droid.png"));
        droid.setTouchable(Touchable.disabled);
        droid.setPosition(90, 500);
        this.addActor(droid);

        keyboard = new Keyboard("42", new Runnable() {
            @Override
            public void run() {
                door.open();
                question.hide(null);
            }
        });
        // Hidden until the question button is clicked; being added last, it draws over the rest of
        // the scene.
        keyboard.setVisible(false);
        this.addActor(keyboard);

    }
}
