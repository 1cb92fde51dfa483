/*
 * Builds level 7 of the first stage: a closed door with a hidden exit to Door8, a rock pile that a
 * Tilt callback breaks into loose rocks, and a mechanism that opens the door after three accepted
 * rock clicks. All setup happens in create, which adds actors in a fixed order. The anonymous
 * callbacks read the rock, slot and mechanism fields only when they fire, so those fields may be
 * assigned later in the same method. Whether the two slot images mRock1 and mRock2 are visible is
 * the only record of how many rocks have been placed.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Tilt;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Background;

public class Door7 extends GameScene implements IGameScene {

    private Button mRock1, mRock2, mechanismActivated;
    private Door door;
    private Entity rock2, rock3, rock4;
    private Button mechanism, rocks, rock1;
    private Tilt tilt;

    @Override
    public void create() {
        // The scene stores its own index, 7, in the inventory before building any actors.
        getInventory().setLevelIndex(7);

        // The exit starts hidden, and only the mechanism's third accepted rock reveals it. It is a
        // final local so the mechanism's click listener can capture it.
        final NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/nextLevel.png"), Door8.class, 7);
        nextLevel.setVisible(false);
        nextLevel.setPosition(193, 434);
        addActor(nextLevel);


        // Added after nextLevel, so in scene2d's draw order the door is painted over the exit.
        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door.png"));
        door.setPosition(191, 432);
        addActor(door);


        Background background = new Background();
        background.setPosition(0, 200);
        addActor(background);


        rocks = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door6Rocks.png"));
        rocks.setVisible(true);
        rocks.setPosition(88, 378);
        addActor(rocks);

        // The callback removes the Tilt actor, hides the pile, plays the break sound and shows
        // rock1 to rock4. Those four fields are still null when this line runs, which works only
        // because the callback reads them later, when it fires.
        tilt = new Tilt(new float[]{-3, 3, -3, 3, -3, 3}, new Runnable() {
            @Override
            public void run() {
                tilt.remove();
                rocks.hide(null);

                AudioManager.getInstance().play("sfx/break.mp3");

                rock1.show();
                rock2.show();
                rock3.show();
                rock4.show();
            }
        }, 10);
        addActor(tilt);


        // rock1 is a Button while rock2 to rock4 are Entities, and rock1 is not one of the rocks
        // the mechanism accepts.
        rock1 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door6Rock1.png"));
        rock1.setVisible(false);
        rock1.setPosition(25, 373);
        addActor(rock1);


        mechanism = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door6Mechanism.png"));
        mechanism.setPosition(296, 444);
        mechanism.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Only rock2, rock3 or rock4 held in the active inventory cell count. No active
                // cell or any other entity makes the click do nothing, and each accepted rock is
                // consumed by reset().
                if (getInventory().getActiveCell() != null && (getInventory().getActiveCell().getEntity().equals(rock2) || getInventory().getActiveCell().getEntity().equals(rock3) || getInventory().getActiveCell().getEntity().equals(rock4))) {

                    // The first two rocks fill the slots, the third one activates the mechanism
                    if (!mRock1.isVisible()) {
                        mRock1.show();
                        getInventory().getActiveCell().reset();
                    } else if (!mRock2.isVisible()) {
                        mRock2.show();
                        getInventory().getActiveCell().reset();
                    } else {
                        // Third accepted rock: both slots are already visible, so they and the
                        // idle mechanism give way to the activated image. The door opens and the
                        // exit becomes visible, and nothing re-enables this branch afterwards
                        // because the mechanism is hidden.
                        mRock1.hide(null);
                        mRock2.hide(null);
                        mechanism.hide(null);
                        mechanismActivated.show();

                        door.open();
                        nextLevel.setVisible(true);

                        getInventory().getActiveCell().reset();
                    }
                }


            }
        });
        addActor(mechanism);



        rock2 = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door6Rock2.png"));
        rock2.setVisible(false);
        rock2.setPosition(76, 371);
        addActor(rock2);


        rock3 = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door6Rock3.png"));
        rock3.setVisible(false);
        rock3.setPosition(105, 393);
        addActor(rock3);


        rock4 = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door6Rock4.png"));
        rock4.setVisible(false);
        rock4.setPosition(130, 381);
        addActor(rock4);



        mRock1 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door6MechanismRock1.png"));
        mRock1.setVisible(false);
        // With touch disabled, scene2d hit detection skips the slot image, so it never takes a
        // click meant for the mechanism even though it is added after it.
        mRock1.setTouchable(Touchable.disabled);
        mRock1.setPosition(340, 448);
        addActor(mRock1);


        mRock2 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door6MechanismRock2.png"));
        mRock2.setVisible(false);
        mRock2.setTouchable(Touchable.disabled);
        mRock2.setPosition(321, 449);
        addActor(mRock2);


        // Shown only by the third accepted rock. It has no listener, so it is purely visual.
        mechanismActivated = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door6MechanismActivated.png"));
        mechanismActivated.setVisible(false);
        mechanismActivated.setPosition(301, 420);
        addActor(mechanismActivated);


    }


}
