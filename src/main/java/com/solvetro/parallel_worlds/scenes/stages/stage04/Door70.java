/*
 * Runs a scene with a bobbing robot, a tilt trigger and a hidden keypad that opens the door to
 * Door71. Every frame, draw moves the robot by the sine of phase times amplitude. The Tilt's
 * callback raises amplitude from 5 to 30. Clicking a small region while the door is visible shows
 * the Keyboard, and the Keyboard's callback opens the door.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage04;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Region;
import com.solvetro.parallel_worlds.entities.Tilt;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Background;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Keyboard;

public class Door70 extends GameScene implements IGameScene {
    private Tilt tilt;
    private Keyboard keyboard;
    private Image robot;
    private Button wall;
    /**
     * amplitude is the robot's vertical swing in pixels, and phase is the sine angle in radians
     * that draw advances.
     */
    private float amplitude, phase;
    private Door door;

    @Override
    public void create() {
        // Set here, so each time create runs the robot restarts at y 550 with the small swing.
        phase = 0;
        amplitude = 5;
        getInventory().setLevelIndex(70);
        NextLevel nextLevel = new NextLevel(ResourcesManager.getInstance().get("gfx/stages/stage04/nextLevel.png"),
                Door71.class, 70);
        nextLevel.setPosition(196, 407);
        addActor(nextLevel);
        door = new Door(ResourcesManager.getInstance().get("gfx/stages/stage04/door.png"));
        door.setPosition(196, 407);
        addActor(door);
        Background background = new Background();
        background.setTouchable(Touchable.disabled);
        background.setPosition(0, 160);
        addActor(background);
        wall = new Button(ResourcesManager.getInstance().get("gfx/stages/stage04/door70Wall.png"));
        // The wall is only shown; touch is disabled, so it takes no clicks.
        wall.setTouchable(Touchable.disabled);
        wall.setPosition(121, 426);
        addActor(wall);
        robot = new Image(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage04/door70Robot.png"));
        robot.setPosition(300, 550);
        addActor(robot);
        // When the Tilt runs this callback, the swing grows from 5 to 30 and the robot's range
        // widens from 545–555 to 520–580.
        tilt = new Tilt(new float[]{-4f, 4f, -4f, 4f, -4f, 4f, -4f, 4f}, new Runnable() {
            @Override
            public void run() {
                amplitude = 30;
            }
        }, 3f);
        addActor(tilt);
        // A 30 by 30 click area at 244, 483 that shows the keypad.
        Region kRegion = new Region(244, 483, 30, 30);
        kRegion.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (door.isVisible())
                    keyboard.show();
            }
        });
        addActor(kRegion);
        // The Keyboard receives the code string and the callback that opens the door. It starts
        // hidden until the region's click shows it.
        keyboard = new Keyboard("841539", new Runnable() {
            @Override
            public void run() {
                door.open();
            }
        });
        keyboard.setVisible(false);
        addActor(keyboard);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The stage is drawn before the robot's y is updated, so each new position appears on the
        // next frame.
        super.draw(batch, parentAlpha);
        // Phase grows by 0.02 per frame, so one bob takes 2π/0.02 ≈ 314 frames (about 5.2 s at 60
        // fps). Speed follows the frame rate, and y swings 550 ± amplitude.
        phase = (float) (phase + 0.02);
        robot.setY(550 + MathUtils.sin(phase) * amplitude);
    }
}
