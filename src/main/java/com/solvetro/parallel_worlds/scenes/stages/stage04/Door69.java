/*
 * Runs a colour-code puzzle of 18 cubes that opens the door to Door70. Each Cube tints one shared
 * texture with one of three colours. Clicking a modifiable cube while the door is visible moves it
 * to the next colour in the cycle, and every click on any cube then calls validatePassword.
 * validatePassword opens the door once the eight modifiable cubes hold their target colours. The
 * other ten cubes keep their starting colour.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage04;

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
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Background;

public class Door69 extends GameScene implements IGameScene {
    private Cube cube1, cube2, cube3, cube4, cube5
            , cube6, cube7, cube8, cube9, cube10
            , cube11, cube12, cube13, cube14, cube15
            , cube16, cube17, cube18;
    private Texture cubeTexture;
    private Color color1, color2, color3;
    private Door door;

    /**
     * Checks exactly the eight cubes created as modifiable. From their starting colours, cubes 3,
     * 6, 9 and 15 each need one click and cubes 8, 11, 13 and 16 each need two. For example, cube8
     * goes blue to orange to red.
     */
    public void validatePassword() {
        // Colours are compared with equals, which checks the RGBA components. setColor copies the
        // constant's values into the actor's own Color object, so identity would not match.
        if (cube3.getColor().equals(color3) &&
                cube6.getColor().equals(color2) &&
                cube8.getColor().equals(color1) &&
                cube9.getColor().equals(color1) &&
                cube11.getColor().equals(color3) &&
                cube13.getColor().equals(color2) &&
                cube15.getColor().equals(color2) &&
                cube16.getColor().equals(color1)
                ) {
            door.open();
        }
    }

    @Override
    public void create() {
        getInventory().setLevelIndex(69);
        NextLevel nextLevel = new NextLevel(ResourcesManager.getInstance().get("gfx/stages/stage04/nextLevel.png"),
                Door70.class, 69);
        nextLevel.setPosition(196, 407);
        addActor(nextLevel);
        door = new Door(ResourcesManager.getInstance().get("gfx/stages/stage04/door.png"));
        door.setPosition(196, 407);
        addActor(door);
        Background background = new Background();
        background.setTouchable(Touchable.disabled);
        background.setPosition(0, 160);
        addActor(background);
        cubeTexture = ResourcesManager.getInstance().get("gfx/stages/stage04/door69Cube.png");
        // The click cycle runs color1 (red) to color2 (blue) to color3 (orange) and back to red.
        color1 = Color.RED;
        color2 = Color.BLUE;
        color3 = Color.ORANGE;
        cube1 = new Cube(color3, 111, 404, false);
        addActor(cube1);
        cube2 = new Cube(color3, 141, 422, false);
        addActor(cube2);
        cube3 = new Cube(color2, 110, 439, true);
        addActor(cube3);
        cube4 = new Cube(color2, 110, 510, false);
        addActor(cube4);
        cube5 = new Cube(color2, 109, 546, false);
        addActor(cube5);
        cube6 = new Cube(color1, 140, 527, true);
        addActor(cube6);
        cube7 = new Cube(color1, 111, 616, false);
        addActor(cube7);
        cube8 = new Cube(color2, 140, 597, true);
        addActor(cube8);
        cube9 = new Cube(color3, 171, 616, true);
        addActor(cube9);
        cube10 = new Cube(color3, 292, 581, false);
        addActor(cube10);
        cube11 = new Cube(color1, 323, 598, true);
        addActor(cube11);
        cube12 = new Cube(color3, 323, 633, false);
        addActor(cube12);
        cube13 = new Cube(color3, 292, 510, true);
        addActor(cube13);
        cube14 = new Cube(color2, 323, 528, false);
        addActor(cube14);
        cube15 = new Cube(color1, 323, 492, true);
        addActor(cube15);
        cube16 = new Cube(color2, 292, 440, true);
        addActor(cube16);
        cube17 = new Cube(color1, 323, 422, false);
        addActor(cube17);
        cube18 = new Cube(color1, 292, 404, false);
        addActor(cube18);
    }

    private class Cube extends Image{
        /**
         * The listener captures isModifiable. The x and y in clicked shadow the constructor's
         * position arguments and are not used.
         */
        private Cube(Color initialColor, float x, float y, boolean isModifiable) {
            super(cubeTexture);
            setColor(initialColor);
            setPosition(x,y);
            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Clicks do nothing while the door actor is not visible.
                    if (door.isVisible()){
                        if (isModifiable) {
                            // Cycle step: red becomes blue, blue becomes orange, orange becomes
                            // red.
                            if (Cube.this.getColor().equals(color1)) {
                                Cube.this.setColor(color2);
                            } else if (Cube.this.getColor().equals(color2)) {
                                Cube.this.setColor(color3);
                            } else if (Cube.this.getColor().equals(color3)) {
                                Cube.this.setColor(color1);
                            }
                            AudioManager.getInstance().play("sfx/touch.mp3");
                        }
                        // Also runs for fixed cubes, so any click while the door is visible
                        // re-checks the code.
                        validatePassword();
                    }
                }
            });
        }
    }
}
