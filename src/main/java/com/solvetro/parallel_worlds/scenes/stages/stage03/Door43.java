/*
 * Builds the stage 43 scene, where the door opens after nine taps in the right rhythm. The door's
 * click listener advances counter only when timer, the seconds since the previous tap, fits the
 * expected step, and resets counter otherwise. draw adds each frame's time to timer and drops all
 * progress after five idle seconds. After the first tap the gaps must be: two of at most one
 * second, four of at least one second, then two more of at most one second.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage03.entities.Background;

public class Door43 extends GameScene implements IGameScene {

    private Image wall;
    private Door door;
    /**
     * counter is the number of taps accepted so far; timer is the seconds since the last tap.
     */
    private int counter;
    private float timer;

    @Override
    public void create() {
        counter = 0;
        timer = 0;

        getInventory().setLevelIndex(43);

        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/nextLevel.png"), Door44.class, 43);
        nextLevel.setPosition(191, 440);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door.png"));
        door.setPosition(191, 439);
        door.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.getInstance().play("sfx/touch.mp3");
                // The first tap always counts, whatever the timer reads.
                if (counter == 0) {
                    counter++;
                }
                else if (counter == 1 && timer <= 1) {
                    counter++;
                }
                else if (counter == 2 && timer <= 1) {
                    counter++;
                }
                else if (counter == 3 && timer >= 1) {
                    counter++;
                }
                else if (counter == 4 && timer >= 1) {
                    counter++;
                }
                else if (counter == 5 && timer >= 1) {
                    counter++;
                }
                else if (counter == 6 && timer >= 1) {
                    counter++;
                }
                else if (counter == 7 && timer <= 1) {
                    counter++;
                }
                else if (counter == 8 && timer <= 1) {
                    counter++;
                    // This is the ninth accepted tap. counter then stays at 9, so any later tap
                    // falls to the reset branch.
                    door.open();
                }
                else {
                    // The mistimed tap itself is not counted; the next tap is taken as a new first
                    // tap.
                    counter = 0;
                    AudioManager.getInstance().play("sfx/error.mp3");

                }

                // Every tap, accepted or not, restarts the gap measurement.
                timer = 0;
            }
        });
        addActor(door);

        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        wall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door43Alarm.png"));
        wall.setPosition(115, 522);
        addActor(wall);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        super.draw(batch, parentAlpha);

        // Because of this reset, a slow gap has to fall between 1 and 5 seconds.
        timer += Gdx.graphics.getDeltaTime();
        if (timer >= 5) {
            timer = 0;
            counter = 0;
        }
    }

}
