/*
 * Builds a colour-mixing lock. Four cells each cycle through six colours and clear when clicked, a
 * fifth cell shows their channel-wise sum, and the door opens when that sum matches a fixed sixth
 * cell. Each cell's click listener uses the scene's door and cell fields and recomputes the sum
 * after every click while the door is visible. Actors draw in the order they are added, so the
 * background, added after the door, draws over it; it is made untouchable so clicks still reach
 * the actors beneath.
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
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Background;

public class Door61 extends GameScene implements IGameScene {
    private Door door;
    private Texture cellTexture;
    private Cell c1,c2,c3,c4,c5,c6,c7,c8,c9,c10;

    /**
     * The click cycle steps through this palette in order, and each cell compares its own colour
     * against these by value.
     */
    public static Color color1 = new Color(0, 0.2f, 0.2f, 1);
    public static Color color2 = new Color(0.2f, 0, 0.2f, 1);
    public static Color color3 = new Color(0.2f, 0.2f, 0, 1);
    public static Color color4 = new Color(0, 0, 0.2f, 1);
    public static Color color5 = new Color(0.2f, 0, 0, 1);
    public static Color color6 = new Color(0, 0.2f, 0, 1);
    public static Color color7 = Color.valueOf("993399ff");


    @Override
    public void create() {


        // Loaded before any Cell is built, because each Cell constructor passes this texture to
        // Image.
        cellTexture = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door61Cell.png");
        getInventory().setLevelIndex(61);

        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/nextLevel.png"),Door62.class,61);
        nextLevel.setPosition(196, 407);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door.png"));
        door.setPosition(196, 407);
        addActor(door);

        Background background = new Background();
        background.setTouchable(Touchable.disabled);
        background.setPosition(0, 160);
        addActor(background);

        c1 = new Cell(118, 412, null);
        c2 = new Cell(118, 446, null);
        c3 = new Cell(117, 482, null);
        c4 = new Cell(118, 517, null);
        // c5 and c6 get non-null colours, so clicking them skips the cycle but still triggers the
        // recompute and check. c5 starts clear and c6 holds the target sum.
        c5 = new Cell(117, 552, Color.CLEAR);
        c6 = new Cell(148, 569, color7);

        addActor(c1);
        addActor(c2);
        addActor(c3);
        addActor(c4);
        addActor(c5);
        addActor(c6);
    }

    private class Cell extends Image {
        public Cell(float x, float y, final Color def) {
            super(cellTexture);
            setPosition(x, y);

            if (def != null) {
                // Actor.setColor copies the values into the actor's own Color, so later changes to
                // this cell never alter the shared statics.
                setColor(def);
            } else {
                setColor(Color.CLEAR);
            }

            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(door.isVisible()) {
                        // Only cells built with a null colour cycle: CLEAR → color1 → … → color6 →
                        // CLEAR, so seven clicks bring a cell back to where it started.
                        if (def == null) {
                            if (getColor().equals(Color.CLEAR)) {
                                setColor(color1);
                            } else if (getColor().equals(color1)) {
                                setColor(color2);
                            } else if (getColor().equals(color2)) {
                                setColor(color3);
                            } else if (getColor().equals(color3)) {
                                setColor(color4);
                            } else if (getColor().equals(color4)) {
                                setColor(color5);
                            } else if (getColor().equals(color5)) {
                                setColor(color6);
                            } else if (getColor().equals(color6)) {
                                setColor(Color.CLEAR);
                            }
                        }
                    // cpy() adds into a scratch copy, so c1's own colour is left unchanged. libGDX
                    // clamps each channel to 1. For example, color1 plus color2 gives (0.2, 0.2,
                    // 0.4), and any non-clear cell brings alpha to 1. Four clear cells sum to
                    // CLEAR.
                    c5.setColor(c1.getColor().cpy().add(c2.getColor()).add(c3.getColor()).add(c4.getColor()));
                        // libGDX Color.equals compares colours packed to 8 bits per channel, so
                        // tiny float error from the summing does not block a match.
                        if(c5.getColor().equals(c6.getColor())){
                            door.open();
                        }
                    }
                }
            });
        }
    }
}
