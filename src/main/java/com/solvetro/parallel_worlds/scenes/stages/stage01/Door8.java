/*
 * Builds level 8 of the first stage: a closed door with a hidden exit to Door9, two wall images,
 * and a lock button that shows a Keyboard. The Keyboard is given a fixed string and a callback.
 * When that callback runs it hides the keyboard and lock, opens the door and reveals the exit,
 * which is the scene's only path forward.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Background;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Keyboard;

public class Door8 extends GameScene implements IGameScene {

    private Image wallLeft, wallRight;
    private Button button;
    private Door door;
    private Keyboard keyboard;

    @Override
    public void create() {
        getInventory().setLevelIndex(8);

        // The exit stays hidden until the Keyboard callback runs. It is final so that callback can
        // capture it.
        final NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/nextLevel.png"), Door9.class, 8);
        nextLevel.setVisible(false);
        nextLevel.setPosition(193, 434);
        addActor(nextLevel);


        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door.png"));
        door.setPosition(191, 432);
        addActor(door);


        Background background = new Background();
        background.setPosition(0, 200);
        addActor(background);

        wallLeft = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door7WallLeft.png"));
        wallLeft.setPosition(117, 492);
        addActor(wallLeft);


        wallRight = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door7WallRight.png"));
        wallRight.setPosition(308, 494);
        addActor(wallRight);



        button = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door7Lock.png"));
        button.setPosition(211, 506);
        // The listener reads the keyboard field at click time. That field is assigned a few lines
        // below, before any click can arrive.
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                keyboard.show();
            }
        });
        addActor(button);


        keyboard = new Keyboard("4206", new Runnable() {
            @Override
            public void run() {
                // Hiding the lock button as well means the keyboard can no longer be reopened once
                // this has run.
                keyboard.hide(null);
                button.hide(null);
                door.open();
                nextLevel.setVisible(true);
            }
        });
        // Hidden until the lock button calls show().
        keyboard.setVisible(false);
        addActor(keyboard);

    }


}
