/*
 * Builds a pressure puzzle. Three CButtons each cycle through rotations 0, 90 and 270, which
 * getSign maps to 0, -1 and +1. Tapping the compressor weights those signs by 9, 5 and 3 and adds
 * the result to pressure only when it is larger than the current pressure. Reaching exactly 21
 * opens the door, going past 21 resets pressure to 0 with an error sound, and the bar's vertical
 * scale shows pressure as a fraction of 21.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage03.entities.Background;

public class Door59 extends GameScene implements IGameScene {

    private Texture cButtonTexture;
    private Door door;
    private CButton b1;
    private CButton b2;
    private CButton b3;
    private Image compressor;
    private Image wall;
    private Image bar;
    private float pressure;
    /**
     * Each unit of pressure is 1/21 of the bar's height, so a pressure of 21 shows the bar at full
     * scale.
     */
    private float barStep = 1.0f / 21.0f;

    @Override
    public void create() {

        pressure = 0;

        cButtonTexture = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door59Button.png");

        getInventory().setLevelIndex(59);

        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/nextLevel.png"), Door60.class, 59);
        nextLevel.setPosition(191, 440);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door.png"));
        door.setPosition(191, 439);
        addActor(door);

        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        wall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door59Wall.png"));
        wall.setPosition(88, 405);
        // Disabled so the wall itself never catches touches.
        wall.setTouchable(Touchable.disabled);
        addActor(wall);

        b1 = new CButton(0, 132, 524);
        addActor(b1);

        b2 = new CButton(0, 132, 492);
        addActor(b2);

        b3 = new CButton(0, 132, 460);
        addActor(b3);

        bar = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door59Bar.png"));
        bar.setPosition(328, 422);
        // pressure is 0 at this point, so the bar starts with zero height.
        bar.setScaleY(pressure / barStep);
        bar.setTouchable(Touchable.disabled);
        addActor(bar);

        compressor = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door59Compressor.png"));
        compressor.setPosition(317, 546);

        compressor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Once the door is no longer visible, taps on the compressor are ignored
                // completely, sound included.
                if (door.isVisible()) {
                AudioManager.getInstance().play("sfx/touch.mp3");
                // tmp ranges from -17 when all three signs are -1 to 17 when all are +1.
                float tmp = b1.getSign() * 9 + b2.getSign() * 5 + b3.getSign() * 3;
                // Example: with only b1 at 270, tmp is 9 and pressure becomes 9; then with b1 and
                // b3 at 270, tmp is 12, which is more than 9, so pressure becomes 21 and the door
                // opens. Setting all three to 270 from zero gives 17, after which no tmp can be
                // larger, so further presses change nothing.
                if (tmp > pressure) {
                    pressure += tmp;
                }
                // Example: pressure 9 followed by tmp 14 (b1 and b2 at 270) gives 23, which resets
                // pressure to 0.
                if (pressure > 18 + 3) {
                    pressure = 0;
                    AudioManager.getInstance().play("sfx/error.mp3");
                }
                if (pressure == 18 + 3) {
                    door.open();
                }
                bar.setScaleY(pressure * barStep);
                }
            }
        });

        addActor(compressor);
    }

    private class CButton extends Image {

        private CButton(float rotation, float x, float y) {
            super(cButtonTexture);
            setRotation(rotation);
            setPosition(x, y);
            setOrigin(cButtonTexture.getWidth() / 2, cButtonTexture.getHeight() / 2);
            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AudioManager.getInstance().play("sfx/touch.mp3");
                    // The cycle runs 0, 90, 270 and back to 0; 180 is never set, and any other
                    // rotation is left as it is.
                    if (getRotation() == 0) {
                        setRotation(90);
                    } else if (getRotation() == 90) {
                        setRotation(270);
                    } else if (getRotation() == 270) {
                        setRotation(0);
                    }
                }
            });
        }

        public int getSign() {
            int sign = 0;
            if (getRotation() != 0) {
                if (getRotation() == 90) {
                    sign = -1;
                } else if (getRotation() == 270) {
                    sign = 1;
                }
            }
            return sign;
        }

        public boolean isActivated() {
            return !this.getColor().equals(Color.WHITE);
        }
    }
}
