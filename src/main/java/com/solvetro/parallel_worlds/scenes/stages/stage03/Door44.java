/*
 * Builds the stage 44 scene: a five-button keypad that opens the door on validPassword, and a play
 * button that sends an electricity particle effect along one of four paths in turn. play builds a
 * tween timeline that moves Particle, whose accessor methods pass each new position to
 * particleEffect, and hides it when the timeline ends. draw renders the effect only while Particle
 * is visible. Key presses append digits to password through one shared listener, and the entry is
 * checked once it reaches the code's length.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.Game;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Region;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage03.entities.Background;

public class Door44 extends GameScene implements IGameScene {

    private Image wall;
    private Door door;
    private Region btn1;
    private Region btn2;
    private Region btn3;
    private Region btn4;
    private Region btn5;
    private String password;
    private String validPassword;
    /**
     * The tween target: its x and y drive particleEffect's position, and its flag controls
     * drawing.
     */
    private Particle particle;
    /**
     * Index of the next path to play, cycling 0, 1, 2, 3.
     */
    private int frame;
    private ParticleEffect particleEffect;


    /**
     * Ignored while a run is in progress, since particle stays visible until the timeline's
     * callback. Each run waits 0.3 s, moves through two to four 0.4 s legs, then waits 0.5 s, so
     * frame 0 lasts 1.6 s and frame 3 lasts 2.4 s.
     */
    public void play() {
        if (!particle.isVisible) {
            // Common start point; frame 2 overrides it.
            particle.set(120, 497);
            Timeline timeline = Timeline.createSequence().pushPause(0.3f);

            switch (frame) {
                case 0:
                    timeline.push(Tween.to(particle, 1, 0.4f).target(162, 497))
                            .push(Tween.to(particle, 1, 0.4f).target(162, 557));
                    break;
                case 1:
                    timeline.push(Tween.to(particle, 1, 0.4f).target(120, 557))
                            .push(Tween.to(particle, 1, 0.4f).target(162, 557))
                            .push(Tween.to(particle, 1, 0.4f).target(162, 497));
                    break;
                case 2:
                    particle.set(120, 525);
                    timeline.push(Tween.to(particle, 1, 0.4f).target(162, 556))
                            .push(Tween.to(particle, 1, 0.4f).target(120, 497))
                            .push(Tween.to(particle, 1, 0.4f).target(162, 518));
                    break;
                case 3:
                    timeline.push(Tween.to(particle, 1, 0.4f).target(162, 557))
                            .push(Tween.to(particle, 1, 0.4f).target(120, 557))
                            .push(Tween.to(particle, 1, 0.4f).target(162, 497))
                            .push(Tween.to(particle, 1, 0.4f).target(120, 497));
                    break;
            }

            frame++;
            if (frame == 4) {
                frame = 0;
            }

            timeline.pushPause(0.5f)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            particle.setVisible(false);
                        }
                    })
                    .start(Game.getInstance().getTweenManager());

            // Set after the timeline starts, so the effect is drawn from the next frame on.
            particle.setVisible(true);
        }
    }

    @Override
    public void create() {
        password = "";
        validPassword = "4315";
        frame = 0;

        particle = new Particle();
        particle.setVisible(false);

        getInventory().setLevelIndex(44);

        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/nextLevel.png"), Door45.class, 44);
        nextLevel.setPosition(191, 440);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door.png"));
        door.setPosition(191, 439);
        addActor(door);

        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        // controlling electro
        wall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door44Wall.png"));
        wall.setPosition(101, 410);
        // Touch disabled so taps on the wall fall through to actors added before it.
        wall.setTouchable(Touchable.disabled);
        addActor(wall);

        Region playButton = new Region(126, 446, 33, 33);
        playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
             play();
            }
        });
        addActor(playButton);

        // One listener shared by all five regions; it tells them apart by the event target and
        // appends that key's digit.
        ClickListener checkPassword = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (event.getTarget().equals(btn1)) password += "1";
                if (event.getTarget().equals(btn2)) password += "2";
                if (event.getTarget().equals(btn3)) password += "3";
                if (event.getTarget().equals(btn4)) password += "4";
                if (event.getTarget().equals(btn5)) password += "5";

                AudioManager.getInstance().play("sfx/touch.mp3");

                // Checked only once four digits are in. 4, 3, 1, 5 opens the door; 1, 2, 3, 4
                // plays the error sound and empties the entry. After a correct entry password is
                // kept, so later presses only lengthen it and trigger no further check.
                if (password.length() == validPassword.length()) {

                    if (password.equals(validPassword)) {
                        door.open();
                    }
                    else {
                        AudioManager.getInstance().play("sfx/error.mp3");
                        password = "";
                    }

                }

            }
        };

        btn1 = new Region(303, 555, 33, 33);
        btn1.addListener(checkPassword);
        addActor(btn1);

        btn2 = new Region(335, 521, 33, 33);
        btn2.addListener(checkPassword);
        addActor(btn2);

        btn3 = new Region(303, 487, 33, 33);
        btn3.addListener(checkPassword);
        addActor(btn3);

        btn4 = new Region(335, 453, 33, 33);
        btn4.addListener(checkPassword);
        addActor(btn4);

        btn5 = new Region(303, 418, 33, 33);
        btn5.addListener(checkPassword);
        addActor(btn5);



        particleEffect = new ParticleEffect();
        // Images for the effect are read from the gfx folder. The effect is started once here and
        // is advanced only in frames where it is drawn.
        particleEffect.load(Gdx.files.internal("particles/electricity.p"), Gdx.files.internal("gfx"));
        particleEffect.setPosition(128, 500);
        particleEffect.start();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Drawn after the actors, so the effect appears on top. It advances by the frame's delta
        // time only while visible.
        if (particle.isVisible) {
            particleEffect.draw(batch, Gdx.graphics.getDeltaTime());
        }
    }

    @Override
    public void clear() {
        super.clear();
        // particleEffect is set only in create, so the check covers a clear before create has run.
        if (particleEffect != null) particleEffect.dispose();
    }

    /**
     * A Vector2 that also serves as the tween accessor for type 1, the only type play uses.
     */
    public class Particle extends Vector2 implements TweenAccessor<Particle> {
        private boolean isVisible;

        public boolean isVisible() {
            return isVisible;
        }

        public void setVisible(boolean isVisible) {
            this.isVisible = isVisible;
        }

        @Override
        public int getValues(Particle target, int tweenType, float[] returnValues) {
            switch (tweenType) {
                case 1:
                    returnValues[0] = x;
                    returnValues[1] = y;
                    return 2;

                default:
                    assert false;
                    return -1;
            }
        }

        @Override
        public void setValues(Particle target, int tweenType, float[] newValues) {
            switch (tweenType) {
                case 1:
                    set(newValues[0], newValues[1]);
                    // Each tween step moves the particle effect to the new point.
                    particleEffect.setPosition(x, y);
                    break;

                default:
                    assert false;
                    break;
            }
        }
    }
}
