/*
 * Builds a number-sum puzzle scene. create() places the exit to Door58, a door, the background, a
 * wall image and twelve numbered toggle buttons. Each tap on an SButton flips its checked state
 * and colour, then adds up the values of every checked SButton in the scene. When that sum equals
 * the shared target, the checked buttons are unchecked and hidden and target goes up by one. The
 * fourth match, at target 13, raises target to 14 and opens the door; the twelve values total 46,
 * which is exactly 10 + 11 + 12 + 13, so the puzzle uses up every button.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage03.entities.Background;

public class Door57 extends GameScene implements IGameScene {

    private Texture sButtonTexture;
    /**
     * Built when the scene object is constructed rather than in create(), so the font page texture
     * is fetched from ResourcesManager at that moment; all SButtons share this one font instance.
     */
    private BitmapFont sButtonFont = new BitmapFont(Gdx.files.internal("font/carbon30.fnt"), new TextureRegion((Texture) ResourcesManager.getInstance().get("font/carbon30.png")), false);
    private Image wall;
    private Door door;
    private int target = 10;

    @Override
    public void create() {
        // Reset here so that running create() again restarts the count from the first goal of 10.
        target = 10;
        sButtonTexture = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door50Button.png");

        getInventory().setLevelIndex(57);

        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/nextLevel.png"), Door58.class, 57);
        nextLevel.setPosition(191, 440);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door.png"));
        door.setPosition(191, 439);
        addActor(door);

        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        wall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door57Wall.png"));
        wall.setPosition(217, 362);
        addActor(wall);

        // The left column holds 5, 6, 1, 9, 2, 5 and the right column 2, 6, 1, 3, 4, 2; buttons
        // with the same value are separate buttons, each with its own checked state.
        SButton b1 = new SButton(5);
        b1.setPosition(100, 540);
        addActor(b1);

        SButton b2 = new SButton(6);
        b2.setPosition(140, 540);
        addActor(b2);

        SButton b3 = new SButton(1);
        b3.setPosition(100, 500);
        addActor(b3);

        SButton b4 = new SButton(9);
        b4.setPosition(140, 500);
        addActor(b4);

        SButton b5 = new SButton(2);
        b5.setPosition(100, 460);
        addActor(b5);

        SButton b6 = new SButton(5);
        b6.setPosition(140, 460);
        addActor(b6);

        SButton rb1 = new SButton(2);
        rb1.setPosition(295, 540);
        addActor(rb1);

        SButton rb2 = new SButton(6);
        rb2.setPosition(335, 540);
        addActor(rb2);

        SButton rb3 = new SButton(1);
        rb3.setPosition(295, 500);
        addActor(rb3);

        SButton rb4 = new SButton(3);
        rb4.setPosition(335, 500);
        addActor(rb4);

        SButton rb5 = new SButton(4);
        rb5.setPosition(295, 460);
        addActor(rb5);

        SButton rb6 = new SButton(2);
        rb6.setPosition(335, 460);
        addActor(rb6);
    }

    public class SButton extends Image {

        private int value = 0;

        private boolean isChecked;

        public SButton(int targetValue) {
            super(sButtonTexture);
            value = targetValue;
            isChecked = false;
            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AudioManager.getInstance().play("sfx/touch.mp3");
                    isChecked = !isChecked;
                    if (isChecked) {
                        setColor(Color.CYAN);

                    } else {
                        setColor(Color.WHITE);
                    }

                    // sum of all checked buttons
                    int tmp = 0;
                    // getChildren() belongs to the enclosing scene, so this loop scans every actor
                    // in the scene, not just this button; hidden buttons were unchecked when they
                    // were hidden, so they add nothing.
                    for (Actor actor : getChildren()) {
                        if (actor instanceof SButton) {
                            if (((SButton) actor).isChecked) {
                                tmp += ((SButton) actor).value;
                            }
                        }
                    }

                    // Only an exact match counts, and going over the target does nothing until the
                    // player unchecks buttons. Example: with target 10, checking 9 and 1 gives 10,
                    // so both buttons vanish and the next goal becomes 11.
                    if (tmp == target) {
                        for (Actor actor : getChildren()) {
                            if (actor instanceof SButton) {
                                if (((SButton) actor).isChecked) {
                                    ((SButton) actor).isChecked = false;
                                    // Invisible actors receive no scene2d touches, so a used
                                    // button cannot be tapped again.
                                    actor.setVisible(false);
                                }
                            }
                        }
                        target += 1;
                        if (target == 14) {
                            door.open();
                        }
                    }
                }
            });
        }

        public boolean isChecked() {
            return isChecked;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);

            // The colour is set before every draw because the font is shared; the number is drawn
            // at 17, 35 from the button's lower-left corner.
            sButtonFont.setColor(0.569f, 0.925f, 0.992f, 1f);
            sButtonFont.draw(batch, value + "", getX() + 17, getY() + 35);
        }
    }
}
