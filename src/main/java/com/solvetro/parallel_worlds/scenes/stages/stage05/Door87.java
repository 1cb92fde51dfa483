/*
 * Builds a lamp puzzle scene with six clickable lamps in two columns. A click lights the lamp,
 * then runs that lamp's own effect, which lights a neighbour and may switch another lamp off.
 * After every click, checkPassword tests whether all six lamps are lit and then opens the door,
 * uncovering the NextLevel actor that leads to Door88. All lamps share two textures cut from one
 * sheet, so the sheet is split before any lamp is built.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage05;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Background;

public class Door87 extends GameScene implements IGameScene {
    /**
     * Tiles are 49 by 48 pixels: row 0, column 0 is the unlit look and row 1, column 0 is the lit
     * one, so the sheet must hold at least two tile rows.
     */
    private TextureRegion[][] buttonTextures;

    private Lamp topLeftLamp;
    private Lamp midLeftLamp;
    private Lamp midRightLamp;
    private Lamp bottomRightLamp;
    private Lamp bottomLeftLamp;
    private Lamp topRightLamp;

    private Door door;

    @Override
    public void create() {
        getInventory().setLevelIndex(87);

        // Sits at the same spot as the door and is added before it, so the door is drawn over it.
        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/nextLevel.png"), Door88.class, 87);
        nextLevel.setPosition(163, 441);
        this.addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door.png"));
        door.setPosition(163, 441);
        this.addActor(door);

        Background bg = new Background();
        bg.setPosition(0, 180);
        this.addActor(bg);

        // Must run before the first Lamp constructor, which reads buttonTextures[0][0] for its
        // starting image.
        buttonTextures = TextureRegion.split((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door87Button.png"), 49, 48);

        // Each effect reads the other lamp fields only when a click happens, so it can name lamps
        // that are assigned further down in this method.
        topLeftLamp = new Lamp(new Runnable() {
            @Override
            public void run() {
                midLeftLamp.activate();
                topRightLamp.deactivate();
            }
        }, 110, 540);

        midLeftLamp = new Lamp(new Runnable() {
            @Override
            public void run() {
                midRightLamp.activate();
                topLeftLamp.deactivate();
            }
        }, 110, 490);

        // This effect only relights the clicked lamp itself, so clicking it never switches any
        // lamp off; topRightLamp likewise only lights a neighbour.
        midRightLamp = new Lamp(new Runnable() {
            @Override
            public void run() {
                midRightLamp.activate();
            }
        }, 310, 490);

        bottomRightLamp = new Lamp(new Runnable() {
            @Override
            public void run() {
                bottomLeftLamp.activate();
                midRightLamp.deactivate();
            }
        }, 310, 440);

        bottomLeftLamp = new Lamp(new Runnable() {
            @Override
            public void run() {
                topRightLamp.activate();
                bottomRightLamp.deactivate();
            }
        }, 110, 440);

        topRightLamp = new Lamp(new Runnable() {
            @Override
            public void run() {
                topLeftLamp.activate();
            }
        }, 310, 540);

        this.addActor(topLeftLamp);
        this.addActor(midLeftLamp);
        this.addActor(midRightLamp);
        this.addActor(bottomRightLamp);
        this.addActor(bottomLeftLamp);
        this.addActor(topRightLamp);
    }

    /**
     * Acts only while the door actor is visible, and only when every lamp is lit at the same
     * moment.
     */
    public void checkPassword() {
        if (door.isVisible()) {
            // One click order that gets there from all lamps off is bottomLeft, bottomRight,
            // midRight, midLeft, topRight. Each lamp a click switches off in that order is one
            // that was already off, and the last click lights topLeft, giving six lit lamps.
            if (topLeftLamp.isActivated() && midLeftLamp.isActivated() && midRightLamp.isActivated() &&
                    bottomRightLamp.isActivated() && bottomLeftLamp.isActivated() && topRightLamp.isActivated()) {
                door.open();
            }
        }
    }

    /**
     * Inner class, so every lamp reads the enclosing scene's textures and calls its checkPassword.
     */
    public class Lamp extends Image {
        private boolean isActivated;

        public Lamp(final Runnable runnable, float x, float y) {
            super(buttonTextures[0][0]);
            this.setPosition(x, y);

            // A click lights this lamp, then runs its effect, then checks. Checking last means the
            // check sees the state after the effect, which may have switched another lamp off.
            this.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    activate();

                    runnable.run();

                    checkPassword();
                }
            });
        }

        /**
         * A new drawable is made on each call; isActivated is the state checkPassword relies on,
         * not the image.
         */
        public void activate() {
            this.setDrawable(new TextureRegionDrawable(buttonTextures[1][0]));

            isActivated = true;
        }

        public void deactivate() {
            this.setDrawable(new TextureRegionDrawable(buttonTextures[0][0]));

            isActivated = false;
        }

        public boolean isActivated() {
            return isActivated;
        }
    }
}
