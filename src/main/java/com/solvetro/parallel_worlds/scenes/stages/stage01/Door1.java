/*
 * Opens the first door when its stone button is clicked and reveals the next-level actor that
 * leads to Door2, while a hand hint points at the button. create sets level index 1 on the
 * inventory, then adds the hidden next-level actor, the door, the background, the button and the
 * hint, in that order. The button's listener uses the help field, which is assigned near the end
 * of create; the listener reads it at click time, so it sees that instance.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.HelpImage;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.PreferencesManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Background;

public class Door1 extends GameScene implements IGameScene {
    private Door door;
    private HelpImage help;

    @Override
    public void create() {
        getInventory().setLevelIndex(1);

        // Targets Door2 and passes 1, the same number given to setLevelIndex. It stays hidden
        // until the button is clicked.
        final NextLevel nextLevel = new NextLevel(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage01/nextLevel.png"), Door2.class, 1);
        nextLevel.setVisible(false);
        nextLevel.setPosition(193,434);

        addActor(nextLevel);

        door = new Door(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage01/door.png"));
        door.setPosition(191, 432);

        addActor(door);

        Background background = new Background();
        background.setPosition(0, 200);
        addActor(background);

        Image button = new Image(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage01/door1Button.png"));
        button.setPosition(309, 518);
        button.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                AudioManager.getInstance().play("sfx/moveStone.mp3");
                // Moves the hint from the starting x of 250, set below, to x 150 at the same
                // height.
                help.play(150, 460, HelpImage.Animation.POINT);
                door.open();
                nextLevel.setVisible(true);
            }
        });

        addActor(button);

        help = new HelpImage(HelpImage.Type.HAND);
        // With ShowHints set to false the hint is hidden but still created and started, so the
        // listener's help.play call always has an object; an unset preference counts as true.
        if(!PreferencesManager.getInstance().getBoolean("ShowHints", true))
            help.setVisible(false);

        help.play(250, 460, HelpImage.Animation.POINT);
        addActor(help);
    }
}
