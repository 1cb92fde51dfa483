/*
 * Runs a scene where tapping five small regions in the right order frees a sword, which then opens
 * a lock. Each region tap appends that region's index to pass and plays a shared particle burst at
 * its centre. Once pass reaches the valid length, it either sets isSwordFree or is cleared. A
 * freed sword can be taken into the inventory. Tapping the lock while the sword's cell is active
 * opens the door.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Region;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage02.entities.Background;

public class Door37 extends GameScene implements IGameScene {

    private Door door;
    private Image wall;
    private Entity sword;
    private Button lock;

    /**
     * Bottom-left corners of the five 26 by 26 regions, as x and y pairs. A region's digit is its
     * pair index, 0 to 4.
     */
    private float[] positions = new float[]{98, 518, 148, 519, 122, 492, 98, 465, 149, 466};
    /**
     * Compared only when pass reaches the same length. A wrong sequence is therefore reported only
     * after all 14 digits are entered.
     */
    private String validPass = "02310340310243";
    private String pass;

    /**
     * Loaded once in create and reused for every tap, with start restarting it at the new spot. It
     * is drawn in draw and freed in clear.
     */
    private ParticleEffect particleEffect;

    private boolean isSwordFree;

    @Override
    public void create() {
        // Reset on every create, so a rebuilt scene starts with the sword held and an empty entry.
        pass = "";
        isSwordFree = false;

        getInventory().setLevelIndex(37);

        particleEffect = new ParticleEffect();
        particleEffect.load(Gdx.files.internal("particles/magicTouch.p"), Gdx.files.internal("gfx"));

        NextLevel nextLevel = new NextLevel(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/nextLevel.png"), Door38.class, 37);
        nextLevel.setPosition(192, 420);
        addActor(nextLevel);

        door = new Door(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/door.png"));
        door.setPosition(192, 419);
        addActor(door);

        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        wall = new Image(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/door37Wall.png"));
        wall.setTouchable(Touchable.disabled);
        wall.setPosition(88, 361);
        addActor(wall);

        lock = new Button(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/door30Lock.png"));
        lock.setPosition(263, 487);
        lock.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The door opens only when the active cell holds the sword. That cell is then
                // reset.
                if (getInventory().getActiveCell() != null) {
                    if (getInventory().getActiveCell().getEntity().equals(sword)) {
                        door.open();
                        lock.hide(null);

                        getInventory().getActiveCell().reset();
                    }
                }
            }
        });
        addActor(lock);

        for (int i = 0; i < positions.length; i += 2) {
            Region region = new Region(positions[i], positions[i + 1], 26, 26);

            // The listener needs a final copy of the loop offset. The copy picks both the digit
            // and the position pair.
            final int finalI = i;
            region.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Once the sword is free, region taps are ignored and pass keeps its full
                    // value.
                    if (!isSwordFree) {
                        // Dividing by 2 turns the array offset into the region index. For example,
                        // offset 6 gives digit 3.
                        pass = pass + String.format("%s", finalI / 2);
                        // Adding 13, half the region size, centres the burst on the region.
                        particleEffect.setPosition(positions[finalI] + 13, positions[finalI + 1] + 13);
                        particleEffect.start();
                        AudioManager.getInstance().play("sfx/touch.mp3");

                        if (pass.length() == validPass.length()) {
                            if (pass.equals(validPass)) {
                                AudioManager.getInstance().play("sfx/moveStone.mp3");
                                isSwordFree = true;
                            } else {
                                pass = "";
                                AudioManager.getInstance().play("sfx/error.mp3");
                            }
                        }
                    }
                }
            });
            addActor(region);
        }

        sword = new Entity(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage02/door37Sword.png"), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Checking isInInventory stops a second tap from pushing the sword again.
                if (isSwordFree && !sword.isInInventory()) {
                    sword.pushToInventory();
                }
            }
        });

        sword.setPosition(315, 427);
        addActor(sword);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Drawn after the actors, so the burst appears on top of them.
        particleEffect.draw(batch, Gdx.graphics.getDeltaTime());
    }

    @Override
    public void clear() {
        super.clear();
        // particleEffect is null until create has run, hence the check.
        if (particleEffect != null) particleEffect.dispose();
    }
}
