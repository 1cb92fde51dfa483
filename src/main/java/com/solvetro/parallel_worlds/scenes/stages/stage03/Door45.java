/*
 * Builds level 45, a chain of inventory puzzles that ends with the door opening onto the exit to
 * level 46. Tilting the device drops the hanging shovel. Using the pecker on a spot by the door
 * reveals a handler. Using the handler on the fallen shovel reveals a usable shovel, and using
 * that shovel on a marked spot reveals a hole that yields the key. Each use step checks the
 * inventory's active cell, clears it with reset() and then shows the next actor, so the steps can
 * only succeed in this order.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Region;
import com.solvetro.parallel_worlds.entities.Tilt;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage03.entities.Background;

public class Door45 extends GameScene implements IGameScene {
    /**
     * shovel1 is the hanging shovel before the tilt, shovel2 the fallen one, and shovel the entity
     * revealed once the handler is used on shovel2.
     */
    private Button shovel1;
    private Button shovel2;
    private Door door;
    private Entity shovel;
    private Entity pecker;
    private Entity handler;
    private Button peckerPart;
    private Entity key;
    private Button hole;
    private Region region;
    private Region region2;
    private Tilt tilt;

    @Override
    public void create() {
        getInventory().setLevelIndex(45);

        // The exit is added before the door, so the door is drawn over it.
        NextLevel nextLevel = new NextLevel(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage03/nextLevel.png"), Door46.class, 45);
        nextLevel.setPosition(191, 440);
        addActor(nextLevel);

        door = new Door(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage03/door.png"));
        door.setPosition(191, 439);
        door.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only the key as the selected item opens the door, and the cell is cleared first
                // so the key is used up.
                if (getInventory().getActiveCell() != null && getInventory().getActiveCell().getEntity().equals(key)) {
                    getInventory().getActiveCell().reset();
                    door.open();
                }
            }
        });
        addActor(door);

        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);


        pecker = new Entity(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage03/door45Pecker.png"));
        pecker.setPosition(128, 405);
        addActor(pecker);

        handler = new Entity(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage03/door45Handler.png"));
        handler.setPosition(319, 390);
        handler.setVisible(false);
        addActor(handler);

        key = new Entity(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage03/door45Key.png"));
        // Parked far off-screen until the hole is clicked, which moves it into place before
        // pushing it to the inventory.
        key.setPosition(-1000, -1000);
        addActor(key);

        peckerPart = new Button(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage03/door45PeckerPart.png"));
        peckerPart.setPosition(372, 398);
        // Stays hidden until the pecker is used on region below.
        peckerPart.setVisible(false);
        addActor(peckerPart);


        shovel1 = new Button(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage03/door45Shovel1.png"));
        shovel1.setPosition(229, 628);
        addActor(shovel1);

        shovel2 = new Button(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage03/door45Shovel2.png"));
        shovel2.setPosition(228, 410);
        shovel2.setVisible(false);
        shovel2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The handler is consumed and the fallen shovel is swapped for the shovel entity.
                if (getInventory().getActiveCell() != null && getInventory().getActiveCell().getEntity().equals(handler)) {
                    getInventory().getActiveCell().reset();
                    shovel2.hide(null);
                    shovel.show();
                }
            }
        });
        addActor(shovel2);

        hole = new Button(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage03/door45Hole.png"));
        hole.setPosition(36, 314);
        hole.setVisible(false);
        hole.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Any click on the hole hands over the key; hidden scene2d actors are not hit, so
                // this cannot fire before the shovel step shows the hole.
                key.setPosition(36, 314);
                key.pushToInventory();
            }
        });
        addActor(hole);

        // Covers a 50x50 area at the hole's position; it hides itself once used, so it stops
        // catching clicks there.
        region2 = new Region(36, 314, 50, 50);
        region2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getInventory().getActiveCell() != null && getInventory().getActiveCell().getEntity().equals(shovel)) {
                    getInventory().getActiveCell().reset();
                    hole.show();
                    region2.setVisible(false);
                }
            }
        });
        addActor(region2);

        // Added after region2, so it is drawn and hit-tested above it.
        shovel = new Entity(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage03/door45Shovel.png"));
        shovel.setPosition(175, 364);
        shovel.setVisible(false);
        addActor(shovel);

        // Tilting the device knocks the shovel down
        tilt = new Tilt(new float[]{-3, 3, -3, 3}, new Runnable() {
            @Override
            public void run() {
                AudioManager.getInstance().play("sfx/dropHeavy.mp3");
                shovel1.hide(null);
                shovel2.show();
                // Removing the tilt actor makes the drop happen only once.
                tilt.remove();
            }
        }, 10);
        addActor(tilt);

        // Accepts the pecker, reveals the handler and peckerPart, then hides itself so a second
        // use does nothing.
        region = new Region(355, 405, 40, 40);
        region.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getInventory().getActiveCell() != null && getInventory().getActiveCell().getEntity().equals(pecker)) {
                    getInventory().getActiveCell().reset();
                    handler.show();
                    peckerPart.show();
                    region.setVisible(false);
                }
            }
        });
        addActor(region);
    }
}
