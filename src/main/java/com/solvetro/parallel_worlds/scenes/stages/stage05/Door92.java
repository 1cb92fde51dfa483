/*
 * Builds a timed door scene in which a ten-second countdown starts at creation. If the countdown
 * reaches zero, the game changes to the doors list and shows an explosion. Five clicks on the
 * monitor swap it for a broken monitor. Clicking that while the tool is the active inventory item
 * swaps in a second broken monitor and opens the door, which also stops the countdown. draw runs
 * the timer every frame, prints the remaining time while neither broken monitor is shown, and
 * after expiry draws only the fire effect.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage05;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.managers.SceneManager;
import com.solvetro.parallel_worlds.scenes.DoorsListStageScene;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Background;

public class Door92 extends GameScene implements IGameScene {
    private BitmapFont bitmapFont;

    private Button monitor, brokenMonitor, brokenMonitor2;
    private Entity tool;

    private Door door;

    private ParticleEffect fire;

    /**
     * Seconds left; create sets it to 10 and draw lowers it by each frame's delta.
     */
    private float timeout;
    /**
     * Keeps the scene change, effect start and sound to a single run, since draw keeps being
     * called after expiry.
     */
    private boolean isSceneChanged;

    @Override
    public void create() {
        getInventory().setLevelIndex(92);

        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/nextLevel.png"), Door93.class, 92);
        nextLevel.setPosition(163, 441);
        this.addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door.png"));
        door.setPosition(163, 441);
        this.addActor(door);

        Background bg = new Background();
        bg.setPosition(0, 180);
        this.addActor(bg);

        bitmapFont = new BitmapFont(Gdx.files.internal("font/carbon40.fnt"), new TextureRegion((Texture) ResourcesManager.getInstance().get("font/carbon40.png")), false);
        // White at half alpha, used only for the countdown number.
        bitmapFont.setColor(1, 1, 1, 0.5f);

        monitor = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door92Monitor.png"));
        monitor.setPosition(93, 485);
        monitor.addListener(new ClickListener() {
            // Click count kept per listener; only the fifth click acts, and clicks after that do
            // nothing more.
            private int counter = 0;

            @Override
            public void clicked(InputEvent event, float x, float y) {
                counter++;

                if (counter == 5) {
                    monitor.hide(null);
                    brokenMonitor.show();
                }
            }
        });
        this.addActor(monitor);

        timeout = 10;

        // Placed in the scene as a pickup; the broken monitor's listener compares the active
        // cell's entity against this object.
        tool = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door77tool.png"));
        tool.setPosition(200, 350);
        this.addActor(tool);

        brokenMonitor = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door92BrokenMonitor.png"));
        brokenMonitor.setPosition(93, 415);
        brokenMonitor.setVisible(false);
        brokenMonitor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The null check on the active cell comes first, so a click with nothing selected
                // is ignored. The equals test against tool means any other item does nothing
                // either.
                if (getInventory().getActiveCell() != null && getInventory().getActiveCell().getEntity().equals(tool)) {
                    brokenMonitor.hide(null);
                    brokenMonitor2.show();
                    door.open();
                }
            }
        });
        this.addActor(brokenMonitor);

        brokenMonitor2 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door92BrokenMonitor2.png"));
        brokenMonitor2.setPosition(93, 415);
        brokenMonitor2.setVisible(false);
        // Shown only by the tool click, and its visibility is what stops the timer in draw.
        this.addActor(brokenMonitor2);

        // Loaded here, with its images taken from the gfx folder, but only started and drawn once
        // the timer runs out.
        fire = new ParticleEffect();
        fire.load(Gdx.files.internal("particles/explosion.p"), Gdx.files.internal("gfx"));
        fire.setPosition(200, 500);

        isSceneChanged = false;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The timer freezes once brokenMonitor2 is visible, which happens in the same click that
        // opens the door.
        if (! brokenMonitor2.isVisible()) {
            timeout -= Gdx.graphics.getDeltaTime();
        }

        // After expiry this branch replaces the whole scene drawing with the fire effect, advanced
        // by the current frame's delta.
        if (timeout <= 0) {
            if (! isSceneChanged) {
                SceneManager.getInstance().changeScene(DoorsListStageScene.class);
                fire.start();
                AudioManager.getInstance().play("sfx/explosion.mp3");
                isSceneChanged = true;
            }

            fire.draw(batch, Gdx.graphics.getDeltaTime());
        } else {

            super.draw(batch, parentAlpha);

            // The number shows only before the fifth monitor click; after that the timer keeps
            // running unseen until the tool is used.
            if (! brokenMonitor.isVisible() && ! brokenMonitor2.isVisible()) {
                // The format keeps one decimal with digit grouping and would wrap a negative value
                // in parentheses. Here timeout is above zero, so 7.46 prints as 7.5. The drawing
                // spot is offset by the scene's own position.
                bitmapFont.draw(batch, String.format("%(,.1f", timeout), 101 + getX(), 536 + getY());
            }
        }
    }

    @Override
    public void clear() {
        // Disposes the particle effect after the base clear; the null check covers a clear that
        // runs before create has built it.
        super.clear();
        if (fire != null) fire.dispose();
    }
}
