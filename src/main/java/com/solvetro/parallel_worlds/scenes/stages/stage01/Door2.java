/*
 * Builds level 2, a two-step tutorial. Clicking the first rock hides it and reveals a second rock,
 * and clicking that one opens the door and shows the exit to level 3. A help hand starts at 60,
 * 310 and moves to a new pointing spot after each step.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.HelpImage;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.PreferencesManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Background;

public class Door2 extends GameScene implements IGameScene {

    private Button rock1;
    private Button rock2;
    private Door door;
    private HelpImage help;

    @Override
    public void create() {
        getInventory().setLevelIndex(2);

        //Next Level and door
        Texture text = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/nextLevel.png");
        final NextLevel nextLevel = new NextLevel(text, Door3.class, 2);
        nextLevel.setVisible(false);
        nextLevel.setPosition(193, 434);
        this.addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door.png"));
        door.setPosition(191, 432);
        this.addActor(door);

        // BACKGROUND
        Background bg = new Background();
        bg.setPosition(0, 200);
        this.addActor(bg);

        rock2 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door2Rock2.png"));
        rock2.setVisible(false);
        rock2.setPosition(307, 527);
        // This is the final step: the hand moves to 150, 460 while rock2 hides and the door opens.
        rock2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                AudioManager.getInstance().play("sfx/moveStone.mp3");
                help.play(150, 460, HelpImage.Animation.POINT);
                rock2.hide(null);
                door.open();
                nextLevel.setVisible(true);
            }
        });
        this.addActor(rock2);

        rock1 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door2Rock1.png"));
        rock1.setPosition(100, 389);
        rock1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // rock2 is shown only in hide's completion runnable, so the second rock appears
                // once the first has finished hiding.
                rock1.hide(new Runnable() {
                    @Override
                    public void run() {
                        help.play(250, 460, HelpImage.Animation.POINT);
                        AudioManager.getInstance().play("sfx/moveStone.mp3");
                        rock2.show();
                    }
                });
            }
        });
        this.addActor(rock1);

        // help is created after the rock listeners, but they only use it on click, after create
        // returns. With ShowHints off (default true) the hand is hidden, yet play is still called
        // on it.
        help = new HelpImage(HelpImage.Type.HAND);
        if (!PreferencesManager.getInstance().getBoolean("ShowHints", true))
            help.setVisible(false);
        help.play(60, 310, HelpImage.Animation.POINT);

        // Added last so the hand draws above the rocks.
        this.addActor(help);
    }

}
