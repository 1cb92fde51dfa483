/*
 * Builds the level-72 sequence puzzle: three tinted buttons add 1, 2 or 3 to a count that must
 * land exactly on each target in turn (4, then 5, then 3, then 6), after which the door opens. One
 * shared ClickListener tells the buttons apart by event target and advances or resets the target.
 * It also stretches a progress fill by the total of all accepted presses. Overshooting a target
 * resets the whole sequence and the fill.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage04;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Background;

public class Door72 extends GameScene implements IGameScene {
    private TextureRegion[][] colorButtonFrames;
    private ColorButton greenButton;
    private ColorButton orangeButton;
    private ColorButton redButton;
    /**
     * targetValue is the amount to reach in the current round, with 0 meaning solved. currentValue
     * counts presses this round, and totalValue counts across rounds for the fill.
     */
    private int targetValue = 4;
    private int currentValue = 0;
    private int totalValue = 0;
    private Image progressFill;
    private Door door;
    private Image hover;
    private Image progressBar;

    @Override
    public void create() {
        // Reset here so each run of create starts at the first target with an empty bar.
        targetValue = 4;
        currentValue = 0;
        totalValue = 0;
        getInventory().setLevelIndex(72);


        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/nextLevel.png"), Door73.class, 72);
        nextLevel.setPosition(196, 407);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door.png"));
        door.setPosition(196, 407);
        addActor(door);


        Background background = new Background();
        background.setTouchable(Touchable.disabled);
        background.setPosition(0, 160);
        addActor(background);


        // Splits the button sheet into 36x36 frames. ColorButton's constructor reads this array,
        // so the split must come before the buttons are built below.
        colorButtonFrames = TextureRegion.split((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door72Button.png"), 36, 36);
        ClickListener listener = new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // targetValue 0 marks the solved puzzle; further clicks do nothing.
                if (targetValue == 0) return;
                // A click whose target is none of the three buttons adds nothing but still plays
                // the touch sound.
                if (event.getTarget().equals(greenButton)) {
                    currentValue += 1;
                    totalValue += 1;
                } else if (event.getTarget().equals(orangeButton)) {
                    currentValue += 2;
                    totalValue += 2;
                } else if (event.getTarget().equals(redButton)) {
                    currentValue += 3;
                    totalValue += 3;
                }
//                SOUND EFFECTS
                AudioManager.getInstance().play("sfx/touch.mp3");

                // Hitting the target exactly moves to the next one (4 to 5, 5 to 3, 3 to 6).
                // Hitting 6 opens the door and sets targetValue to 0, which the early return
                // treats as solved.
                if (currentValue == targetValue) {
//SUCCESS
                    switch (targetValue) {
                        case 3:
                            targetValue = 6;
                            break;
                        case 4:
                            targetValue = 5;
                            break;
                        case 5:
                            targetValue = 3;
                            break;
                        case 6:
                            door.open();
                            targetValue = 0;
                            break;
                    }
                    currentValue = 0;
                } else if (currentValue > targetValue) {
//                    FAILURE
                    currentValue = 0;
                    // Overshooting, for example 3 then 2 toward a target of 4, restarts from the
                    // first target and empties the bar.
                    targetValue = 4;
                    totalValue = 0;
                    AudioManager.getInstance().play("sfx/error.mp3");
                }

                // Grows from a base scale of 1 with the total of accepted presses. After a full
                // solve the total is 4+5+3+6 = 18, giving scaleX 1 + 0.9722222 * 18 = 18.5. With
                // the default origin, the fill stretches rightward from its left edge.
                progressFill.setScaleX(1f + 0.9722222f * totalValue);
            }
        };
        // All three buttons share the one listener; each ColorButton also has its own listener for
        // the pressed frame.
        greenButton = new ColorButton(Color.GREEN, new Vector2(295, 512));
        greenButton.addListener(listener);
        orangeButton = new ColorButton(Color.ORANGE, new Vector2(326, 530));
        orangeButton.addListener(listener);
        redButton = new ColorButton(Color.RED, new Vector2(326, 494));
        redButton.addListener(listener);
        addActor(greenButton);
        addActor(orangeButton);
        addActor(redButton);

        progressBar = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door72ProgressBar.png"));
        progressBar.setPosition(110, 330);
        progressBar.setTouchable(Touchable.disabled);
        addActor(progressBar);


        progressFill = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door72Hg.png"));
        progressFill.setPosition(115, 353);
        progressFill.setScaleX(1f);
        progressFill.setTouchable(Touchable.disabled);
        addActor(progressFill);


        // Drawn in add order: bar, then fill, then this hover image on top. All three ignore
        // touches, so they never block button clicks.
        hover = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door72ProgressBarHover.png"));
        hover.setPosition(109, 349);
        hover.setTouchable(Touchable.disabled);
        addActor(hover);

    }

    /**
     * An Image tinted by setColor that shows frame [1][0] while pressed and frame [0][0] after
     * release. As an inner class it reads the scene's colorButtonFrames, which must already be
     * split.
     */
    private class ColorButton extends Image {

        public ColorButton(Color color, Vector2 position) {
            super(colorButtonFrames[0][0]);
            setColor(color);
            setPosition(position.x, position.y);
            addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    setDrawable(new TextureRegionDrawable(colorButtonFrames[1][0]));
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    setDrawable(new TextureRegionDrawable(colorButtonFrames[0][0]));
                    super.touchUp(event, x, y, pointer, button);
                }
            });
        }
    }
}
