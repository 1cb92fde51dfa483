/*
 * Builds a combination-lock scene with three stacked doors over the next-level link and two
 * buttons: one adds 10 to a running total and the other adds 1. After each press, checkPassword
 * compares the total with the current target. A match opens one door and moves the target from 61
 * to 4 to 35; going past the target resets the total to zero. The doors open from front to back,
 * door2 first and the base door last, which uncovers the link. Both buttons read the shared
 * buttonTextures grid, so the grid has to be split before they are built.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage05;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Background;

public class Door84 extends GameScene implements IGameScene {

    /**
     * All three sit at the same spot and are added in this order, so door2 is drawn on top and
     * door at the bottom.
     */
    private Door door, door1, door2;
    private int currentPassword, requiredPassword;
    private TextureRegion[][] buttonTextures;

    @Override
    public void create() {
        getInventory().setLevelIndex(84);
        // NEXT LEVEL
        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/nextLevel.png"), Door85.class, 84);
        nextLevel.setPosition(163, 441);
        addActor(nextLevel);
        // DOOR 
        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door84Door1.png"));
        door.setPosition(163, 441);
        addActor(door);
        // DOOR 1
        door1 = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door84Door2.png")) {
            // Slides to x = 30 at the base door's height over 0.6 s and animates scale to 1 at the
            // same time, since both actions are added together.
            public void open() {
                MoveToAction dMove = new MoveToAction();
                dMove.setX(30);
                dMove.setY(door.getY());
                dMove.setDuration(.6f);
                ScaleToAction dScale = new ScaleToAction();
                dScale.setScale(1, 1);
                dScale.setDuration(.6f);
                door1.addAction(dScale);
                door1.addAction(dMove);
            }
        };
        door1.setPosition(163, 441);
        addActor(door1);
        // DOOR 2
        door2 = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door84Door3.png")) {
            public void open() {
                MoveToAction dMove = new MoveToAction();
                dMove.setX(30);
                dMove.setY(door.getY());
                dMove.setDuration(.6f);
                ScaleToAction dScale = new ScaleToAction();
                dScale.setScale(1, 1);
                dScale.setDuration(.6f);
                door2.addAction(dScale);
                door2.addAction(dMove);
            }
        };
        door2.setPosition(163, 441);
        addActor(door2);
        // BACKGROUND
        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);
        // TEXTURE REGIONS    
        buttonTextures = TextureRegion.split((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door84Button.png"), 31, 90);
        // PASSWORDS
        currentPassword = 0;
        requiredPassword = 61;
        // BUTTONS
        addActor(new CButton(new Runnable() {
            public void run() {
                currentPassword += 10;
                AudioManager.getInstance().play("sfx/touch.mp3");
                checkPassword();
            }
        }, 120, 460));
        addActor(new CButton(new Runnable() {
            public void run() {
                currentPassword += 1;
                AudioManager.getInstance().play("sfx/touch.mp3");
                checkPassword();
            }
        }, 315, 460));
    }

    /**
     * Runs after every press. On a match the total goes back to 0 and the next target is set; in
     * the 35 case the target stays at 35, so a later total of 35 calls door.open() again. A total
     * above the target, such as 70 while aiming for 61, is thrown away with a sound, while totals
     * below it are kept. A tens press always overshoots 4, so the second code can only be entered
     * with four presses of the ones button.
     */
    public void checkPassword() {
        if (currentPassword == requiredPassword) {
            switch (requiredPassword) {
                case 61:
                    door2.open();
                    requiredPassword = 4;
                    break;
                case 4:
                    door1.open();
                    requiredPassword = 35;
                    break;
                case 35:
                    door.open();
                    break;
            }
            currentPassword = 0;
        } else if (currentPassword > requiredPassword) {
            currentPassword = 0;
            AudioManager.getInstance().play("sfx/touch.mp3");
        }
    }

    /**
     * An inner class, so it can read buttonTextures from the scene. It shows the pressed cell on
     * touch-down and the released cell on touch-up. The action runs from clicked, which
     * ClickListener calls when a touch is released over the button.
     */
    public class CButton extends Image {

        public CButton(final Runnable runnable, float x, float y) {
            super(buttonTextures[0][0]);
            setPosition(x, y);
            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    runnable.run();
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    setDrawable(new TextureRegionDrawable(buttonTextures[0][0]));
                    super.touchUp(event, x, y, pointer, button);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    setDrawable(new TextureRegionDrawable(buttonTextures[1][0]));
                    return super.touchDown(event, x, y, pointer, button);
                }
            });
        }
    }
}
