/*
 * Runs a find-the-differences scene with six images laid over a wall picture. Tapping a difference
 * hides it and plays a particle burst at the touch point. When the burst finishes, the difference
 * removes itself and checkLevel counts the ones left, opening the door when none remain. clear
 * disposes the bursts of differences still in the scene before the actors go.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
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
import com.solvetro.parallel_worlds.scenes.stages.stage02.entities.Background;

public class Door36 extends GameScene implements IGameScene {

    private Door door;
    private Image wall;

    private class Difference extends Image {

        /**
         * Created on each tap and owned by this difference. It is disposed on a repeat tap, when
         * the burst completes, or in clear.
         */
        public ParticleEffect particleEffect;

        private Difference(Texture texture) {
            super(texture);

            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AudioManager.getInstance().play("sfx/touch.mp3");

                    // The image stays touchable while transparent, so a second tap can arrive. The
                    // old effect is freed before a new one replaces it.
                    if (particleEffect != null) particleEffect.dispose();
                    particleEffect = new ParticleEffect();
                    particleEffect.load(Gdx.files.internal("particles/magicTouch.p"), Gdx.files.internal("gfx"));
                    // Adding getX and getY turns the local touch point into parent coordinates,
                    // where the effect is drawn.
                    particleEffect.setPosition(getX() + x, getY() + y);
                    particleEffect.start();

                    // Alpha 0 hides the image while the burst plays. Removal waits for the burst
                    // to finish in draw.
                    setColor(1, 1, 1, 0);
                }
            });
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);

            if (particleEffect != null) {
                particleEffect.draw(batch, Gdx.graphics.getDeltaTime());

                // Completion is checked only while drawing, so removal and the door check happen
                // on the draw that ends the burst.
                if (particleEffect.isComplete()) {
                    particleEffect.dispose();
                    remove();
                    checkLevel();
                }
            }
        }
    }

    /**
     * Counts Difference actors among the scene's children. remove runs just before each call, so
     * the difference whose burst just ended is already excluded and the last one opens the door.
     */
    private void checkLevel() {
        int differencesCount = 0;
        for (Actor actor : getChildren()) {
            if (actor instanceof Difference) {
                differencesCount++;
            }
        }

        if (differencesCount == 0) {
            door.open();
        }
    }

    /**
     * Holds x and y pairs, one per difference. Pair k uses texture door36Diff(k+1).
     */
    private float[] positions = new float[]{346, 557, 108, 509, 110, 579, 310, 457, 144, 446, 284, 569};

    @Override
    public void create() {
        getInventory().setLevelIndex(36);
        NextLevel nextLevel = new NextLevel(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/nextLevel.png"), Door37.class, 36);
        nextLevel.setPosition(192, 420);
        addActor(nextLevel);

        door = new Door(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/door.png"));
        door.setPosition(192, 419);
        addActor(door);

        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        wall = new Image(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/door36Wall.png"));
        wall.setTouchable(Touchable.disabled);
        wall.setPosition(79, 416);
        addActor(wall);

        for (int i = 0; i < positions.length; i += 2) {
            Difference difference = new Difference(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/door36Diff" + (i / 2 + 1) + ".png"));
            // i equal to 6 is the fourth pair, so the difference drawn with door36Diff4 starts
            // half transparent.
            if (i == 6)
                difference.setColor(1, 1, 1, 0.5f);
            difference.setPosition(positions[i], positions[i + 1]);
            addActor(difference);
        }
    }

    @Override
    public void clear() {
        // Differences whose burst is still running are among the children until super.clear().
        for (Actor actor : getChildren())
            if (actor instanceof Difference && ((Difference) actor).particleEffect != null)
                ((Difference) actor).particleEffect.dispose();
        super.clear();
    }
}
