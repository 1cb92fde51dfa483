/*
 * Builds an item-chain lock around an oven, where each step is a click listener that checks the
 * inventory's active cell for one entity, consumes it by resetting the cell, and reveals the next.
 * Using the cup on the oven shows cupPlaced, and using the plate on cupPlaced hides the plate. The
 * button then lights the fire and swaps cupPlaced for cupPlacedReady. Using that on the shape
 * reveals the key, and the key on the lock opens the door. The fire particle effect is drawn over
 * the oven each frame and disposed in clear.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage02.entities.Background;

public class Door30 extends GameScene implements IGameScene{

    private Door door;
    private Entity key, cup, cupPlaced, cupPlacedReady, plate;
    private Button oven, button, shape, lock;
    private ParticleEffect fire;

    @Override
    public void create() {
        getInventory().setLevelIndex(30);

        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/nextLevel.png"), Door31.class, 30);
        nextLevel.setPosition(192, 420);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door.png"));
        door.setPosition(192, 419);
        addActor(door);

        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        oven = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door30Oven.png"));
        oven.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The null check covers an empty selection; the equals test then accepts only the
                // cup, which is consumed by resetting the cell.
                if (getInventory().getActiveCell() != null) {
                    if (getInventory().getActiveCell().getEntity().equals(cup)) {
                        getInventory().getActiveCell().reset();
                        cupPlaced.show();
                    }
                }
            }
        });
        oven.setPosition(101, 497);
        addActor(oven);

        button = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door30Button.png"));
        button.setPosition(112, 457);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A press only counts when the previous burst has finished, so pressing during a
                // burn neither restarts the fire nor advances the cup.
                if (fire.isComplete()) {
                    fire.start();
                    // The cup is only cooked once it sits in the oven and the plate is hidden,
                    // which the cupPlaced listener does when the plate is used on it; pressing
                    // earlier just plays the fire.
                    if (cupPlaced.isVisible() && !plate.isVisible()) {
                        cupPlaced.hide(null);
                        cupPlacedReady.show();
                    }
                }
            }
        });
        addActor(button);

        shape = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door30Shape.png"));
        shape.setPosition(236, 350);
        shape.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getInventory().getActiveCell() != null) {
                    // Only the cooked cup works here; the uncooked cupPlaced is a different entity
                    // and is ignored.
                    if (getInventory().getActiveCell().getEntity().equals(cupPlacedReady)) {
                        key.show();
                        getInventory().getActiveCell().reset();
                    }
                }
            }
        });
        addActor(shape);

        lock = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door30Lock.png"));
        lock.setPosition(263, 487);
        lock.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getInventory().getActiveCell() != null) {
                    if (getInventory().getActiveCell().getEntity().equals(key)) {
                        door.open();
                        lock.hide(null);
                        getInventory().getActiveCell().reset();
                    }
                }
            }
        });
        addActor(lock);

        // items
        cup = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door30Cup.png"));
        cup.setPosition(325, 377);
        addActor(cup);

        cupPlaced = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door30CupPlaced.png"), new ClickListener());
        // Stays hidden until the cup is used on the oven; the button reads this visibility to know
        // the cup is in place.
        cupPlaced.setVisible(false);
        cupPlaced.setPosition(94, 481);
        cupPlaced.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getInventory().getActiveCell() != null) {
                    if (getInventory().getActiveCell().getEntity().equals(plate)) {
                        plate.setVisible(false);
                        getInventory().getActiveCell().reset();
                        // Disabling touch after the plate is used stops this step from running
                        // again.
                        cupPlaced.setTouchable(Touchable.disabled);
                    }
                }
            }
        });
        addActor(cupPlaced);

        // Same texture and position as cupPlaced, so the swap done by the button shows no visible
        // change; only the entity identity differs, which is what the shape listener tests.
        cupPlacedReady = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door30CupPlaced.png"));
        cupPlacedReady.setVisible(false);
        cupPlacedReady.setPosition(94, 481);
        addActor(cupPlacedReady);

        plate = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door30Plate.png"));
        plate.setPosition(75, 341);
        addActor(plate);

        key = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door30Key.png"));
        key.setVisible(false);
        // Hidden at the shape's spot until the cooked cup is used on the shape.
        key.setPosition(236, 353);
        addActor(key);

        fire = new ParticleEffect();
        fire.load(Gdx.files.internal("particles/shortFire.p"), Gdx.files.internal("gfx"));
        // Placed from the oven's coordinates, so the oven must be positioned before this line.
        fire.setPosition(oven.getX() + 35, oven.getY() + 15);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Drawn every frame; passing the frame delta both advances and renders the burst started
        // by the button.
        fire.draw(batch, Gdx.graphics.getDeltaTime());
    }

    @Override
    public void clear() {
        super.clear();
        if (fire != null) fire.dispose();
    }
}
