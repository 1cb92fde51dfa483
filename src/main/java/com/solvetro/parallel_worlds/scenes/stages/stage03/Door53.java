/*
 * Builds a dial puzzle of four rotating switchers, each cycling through three numbers, and opens
 * the door when their current numbers add up to 51. A click advances one switcher's index and
 * rotates it to match. It then sums the values of all four switchers, and when the sum is 51 it
 * hides the wires image and opens the door.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage03.entities.Background;

public class Door53 extends GameScene implements IGameScene {

    private Switcher s1, s2, s3, s4;
    private Door door;
    private Texture switcherTexture;
    private Image wires;

    @Override
    public void create() {
        // Loaded first because each Switcher constructor reads this field for its image and its
        // rotation origin.
        switcherTexture = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door53Switcher.png");

        getInventory().setLevelIndex(53);

        NextLevel nl = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/nextLevel.png"), Door54.class, 53);
        nl.setPosition(191, 440);
        this.addActor(nl);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door.png"));
        door.setPosition(191, 439);
        this.addActor(door);

        Background bg = new Background();
        bg.setPosition(0, 180);
        this.addActor(bg);

        wires = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door53Wires.png"));
        wires.setPosition(171, 456);
        this.addActor(wires);

        // Every switcher starts at index 1, its middle value, so the starting sum is 1 + 19 + 8 +
        // 26 = 54. A sum of 51 is reached only with s4 at 26 and s2 at 15, which leaves s1 + s3 =
        // 10.
        s1 = new Switcher(new int[] {2, 1, 3});
        s1.setPosition(118, 430);
        this.addActor(s1);
        Image a1 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door53Angles1.png"));
        // Each angle image sits 2 to the left of its switcher and 45 above it.
        a1.setPosition(s1.getX() - 2, s1.getY() + 45);
        this.addActor(a1);

        s2 = new Switcher(new int[] {15, 19, 24});
        s2.setPosition(118, 515);
        this.addActor(s2);
        Image a2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door53Angles2.png"));
        a2.setPosition(s2.getX() - 2, s2.getY() + 45);
        this.addActor(a2);

        s3 = new Switcher(new int[] {7, 8, 9});
        s3.setPosition(310, 515);
        this.addActor(s3);
        Image a3 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door53Angles3.png"));
        a3.setPosition(s3.getX() - 2, s3.getY() + 45);
        this.addActor(a3);

        s4 = new Switcher(new int[]{2, 26, 9});
        s4.setPosition(310, 430);
        this.addActor(s4);
        Image a4 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door53Angles4.png"));
        a4.setPosition(s4.getX() - 2, s4.getY() + 45);
        this.addActor(a4);
    }

    private class Switcher extends Image {
        /**
         * Index into values, from 0 to 2. Clicks cycle it 1, 2, 0, 1 with rotations of 0, -45 and
         * 45 degrees.
         */
        private int index;
        private int[] values;

        public int getValue() {
            return values[index];
        }

        public Switcher(int[] targetValues) {
            super(switcherTexture);
            // Makes the rotation turn around the image's centre rather than its corner.
            this.setOrigin(switcherTexture.getWidth() / 2, switcherTexture.getHeight() / 2);
            values = targetValues;
            index = 1;
            this.setRotation(0);

            this.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    index ++;
                    // Wraps back to 0 after 2, so three clicks return a switcher to its starting
                    // value.
                    if (index == 3) index = 0;

                    switch (index) {
                        case 0: setRotation(45); break;
                        case 1: setRotation(0); break;
                        case 2: setRotation(-45); break;
                    }

                    // Reads all four switchers, which are assigned by the time any click arrives.
                    // Example: clicking s2 twice gives sums 59 and then 50, and one click on s3
                    // turns 8 into 9, giving 1 + 15 + 9 + 26 = 51.
                    int sum = s1.getValue() + s2.getValue() + s3.getValue() + s4.getValue();
                    if (sum == 51) {
                        wires.setVisible(false);
                        door.open();
                    }
                }
            });
        }
    }
}
