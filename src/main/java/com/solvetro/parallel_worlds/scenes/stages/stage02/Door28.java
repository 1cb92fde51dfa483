/*
 * Builds a lock scene where eleven orange stars must be clicked in a fixed order. Each Star holds
 * a 1-based index into the shared stars array. Its click handler turns it white, marks its slot,
 * and clears isLockOpened if any lower slot is still unmarked. The round is judged only when all
 * eleven slots are marked: if the flag is still set the door opens and the wall is hidden,
 * otherwise every star and the flag are reset for another try.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02;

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
import com.solvetro.parallel_worlds.scenes.stages.stage02.entities.Background;

public class Door28 extends GameScene implements IGameScene{

    private Door door;
    private Image wall;
    private Star star1, star2, star3, star4, star5, star6, star7, star8, star9, star10, star11;
    /**
     * One slot per star at index-1, 0 for unclicked and 1 for clicked; its length must cover the
     * highest Star index or the handler goes out of bounds.
     */
    private int[] stars;
    /**
     * Only the failure branch sets this back to true, so one out-of-order click spoils the whole
     * round even if later clicks are correct.
     */
    private boolean isLockOpened;

    @Override
    public void create() {
        stars = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        isLockOpened = true;
        getInventory().setLevelIndex(28);

        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/nextLevel.png"), Door29.class, 28);
        nextLevel.setPosition(192, 420);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door.png"));
        door.setPosition(192, 419);
        addActor(door);

        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        wall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door28Wall.png"));
        // With touch disabled, clicks pass through the wall to the actors beneath it.
        wall.setTouchable(Touchable.disabled);
        wall.setPosition(210, 473);
        addActor(wall);

        // The last argument is the click order, not the field number: star3 comes first, then
        // star4, star5, star9, star11, star10, star2, star6, star1, star7, and star8 last.
        star1 = new Star(1f, 33, Color.ORANGE, 9);
        star1.setPosition(100, 500);
        addActor(star1);

        star2 = new Star(0.75f, 54, Color.ORANGE, 7);
        star2.setPosition(125, 580);
        addActor(star2);

        star3 = new Star(0.5f, 115, Color.ORANGE, 1);
        star3.setPosition(90, 550);
        addActor(star3);

        star4 = new Star(0.5f, 5, Color.ORANGE, 2);
        star4.setPosition(110, 620);
        addActor(star4);

        star5 = new Star(0.5f, 250, Color.ORANGE, 3);
        star5.setPosition(185, 605);
        addActor(star5);

        star6 = new Star(0.75f, 150, Color.ORANGE, 8);
        star6.setPosition(250, 620);
        addActor(star6);

        star7 = new Star(1f, 50, Color.ORANGE, 10);
        star7.setPosition(300, 520);
        addActor(star7);

        star8 = new Star(1f, 32, Color.ORANGE, 11);
        star8.setPosition(330, 590);
        addActor(star8);

        star9 = new Star(0.5f, 132, Color.ORANGE, 4);
        star9.setPosition(270, 590);
        addActor(star9);

        star10 = new Star(0.5f, 64, Color.ORANGE, 6);
        star10.setPosition(340, 650);
        addActor(star10);

        star11 = new Star(0.5f, 64, Color.ORANGE, 5);
        star11.setPosition(290, 450);
        addActor(star11);
    }

    private class Star extends Image {

        private int index;

        public Star(float scale, float rotation, final Color color, int index) {
            super((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door28Star.png"));
            this.index = index;
            // Pivot point for the setScale and setRotation calls below.
            setOrigin(21, 21.5f);
            setScale(scale);
            setRotation(rotation);
            setColor(color);
            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Every star is built with ORANGE and reset() restores ORANGE, so a reset star
                    // turns white again on its next click.
                    if (getColor().equals(color)) {
                        setColor(Color.WHITE);
                    }
                    stars[Star.this.index - 1] = 1;
                    // The scan includes this star's own, just-set slot; clicking index 3 while
                    // slot 0 is still 0 clears the flag, while clicking it after indices 1 and 2
                    // does not.
                    for (int i = 0; i < Star.this.index; i++) {
                        if (stars[i]==0) {
                            isLockOpened = false;
                        }
                    }
                    boolean doCheck = true;
                    for (int i = 0; i < stars.length; i++) {
                        if (stars[i] == 0) {
                            //not all stars are yet touched
                            doCheck = false;
                        }
                    }
                    // A wrong order is only revealed after the last unmarked star is touched.
                    if (doCheck) {
                        if (isLockOpened) {
                            door.open();
                            wall.setVisible(false);
                        } else {
                            // RESET all
                            star1.reset();
                            star2.reset();
                            star3.reset();
                            star4.reset();
                            star5.reset();
                            star6.reset();
                            star7.reset();
                            star8.reset();
                            star9.reset();
                            star10.reset();
                            star11.reset();
                            // Set after the resets so the next round starts with no recorded
                            // mistake.
                            isLockOpened = true;
                        }
                    }
                }
            });
        }

        public void reset() {
            setColor(Color.ORANGE);
            stars[index - 1] = 0;
        }
    }
}
