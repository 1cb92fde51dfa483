/*
 * Shows a numeric keypad made of an image with invisible touch areas over each key. Each key press
 * adds a digit to the typed code, and Clear empties it. Once the code is as long as the required
 * password, it is checked: a match runs the success callback, a mismatch plays an error sound, and
 * in both cases the keypad fades out. show clears the typed code and fades the keypad back in, and
 * a strip below the keys closes it without a check.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage05.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Region;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;

public class Keyboard extends Group {

    private Image background;
    private Region key1, key2, key3;
    private Region key4, key5, key6;
    private Region key7, key8, key9;
    private Region key0, keyClear;

    /**
     * The code the typed digits must match, and the callback that runs when they do.
     */
    private String requiredPassword;
    private Runnable targetRunnable;

    /**
     * The digits typed so far. It is set to empty by reset, which runs at construction and on each
     * show.
     */
    private String currentPassword;

    public Keyboard(String pwd, Runnable runnable) {
        // Background
        background = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/keyboard.png"));
        addActor(background);

        // Password
        requiredPassword = pwd;
        targetRunnable = runnable;
        reset();

        setSize(background.getWidth(), background.getHeight());
        // Centres the keypad on x = 240 at height 250; for example, a 288-wide image would sit at
        // x = 96.
        setPosition(240 - background.getWidth() / 2, 250);

        // One listener is shared by every key, and it tells the keys apart by comparing the event
        // target with each field.
        ClickListener rListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.getInstance().play("sfx/touch.mp3");
                if (event.getTarget().equals(key0)) {
                    currentPassword += "0";
                } else if (event.getTarget().equals(key1)) {
                    currentPassword += "1";
                } else if (event.getTarget().equals(key2)) {
                    currentPassword += "2";
                } else if (event.getTarget().equals(key3)) {
                    currentPassword += "3";
                } else if (event.getTarget().equals(key4)) {
                    currentPassword += "4";
                } else if (event.getTarget().equals(key5)) {
                    currentPassword += "5";
                } else if (event.getTarget().equals(key6)) {
                    currentPassword += "6";
                } else if (event.getTarget().equals(key7)) {
                    currentPassword += "7";
                } else if (event.getTarget().equals(key8)) {
                    currentPassword += "8";
                } else if (event.getTarget().equals(key9)) {
                    currentPassword += "9";
                } else if (event.getTarget().equals(keyClear)) {
                    // Clear empties the code, so a partly typed code can be redone before it
                    // reaches full length.
                    currentPassword = "";
                }
                // Runs after every press, including Clear, so the check happens on the press that
                // brings the length up to the required length.
                validatePassword();
            }
        };

        // Keys are added after the background image, so they are drawn above it.
        key0 = new Region(35, 67, 63, 63);
        key0.addListener(rListener);
        addActor(key0);

        key7 = new Region(35, 140, 63, 63);
        key7.addListener(rListener);
        addActor(key7);

        key8 = new Region(113, 140, 63, 63);
        key8.addListener(rListener);
        addActor(key8);

        key9 = new Region(190, 140, 63, 63);
        key9.addListener(rListener);
        addActor(key9);

        key4 = new Region(35, 220, 63, 63);
        key4.addListener(rListener);
        addActor(key4);

        key5 = new Region(113, 220, 63, 63);
        key5.addListener(rListener);
        addActor(key5);

        key6 = new Region(190, 220, 63, 63);
        key6.addListener(rListener);
        addActor(key6);

        key1 = new Region(35, 298, 63, 63);
        key1.addListener(rListener);
        addActor(key1);

        key2 = new Region(113, 298, 63, 63);
        key2.addListener(rListener);
        addActor(key2);

        key3 = new Region(190, 298, 63, 63);
        key3.addListener(rListener);
        addActor(key3);

        keyClear = new Region(113, 67, 144, 63);
        keyClear.addListener(rListener);
        addActor(keyClear);

        ClickListener listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide(null);
            }
        };

        // A touch area near the bottom of the keypad that hides it with no password check and no
        // callback.
        Region cl = new Region(14, 385, 260, 44);
        cl.addListener(listener);
        addActor(cl);
    }

    public void validatePassword() {
        // Only a code of the full length is judged. Because each press adds exactly one digit, the
        // length always passes through the required length before it could exceed it.
        if (currentPassword.length() == requiredPassword.length()) {
            if (currentPassword.equals(requiredPassword)) {
                targetRunnable.run();
            } else {
                AudioManager.getInstance().play("sfx/error.mp3");
            }
            // The keypad closes after a wrong code too, but the typed digits stay until the next
            // show or reset.
            hide(null);
        }
    }

    public void reset() {
        currentPassword = "";
    }

    /**
     * Fades alpha to 0 over 0.1 seconds, then hides the keypad and runs the optional callback.
     * Running them in this order keeps the keypad visible for the whole fade.
     */
    public void hide(final Runnable runnable) {

        AlphaAction alphaAction = new AlphaAction();
        alphaAction.setAlpha(0);
        alphaAction.setDuration(0.1f);

        RunnableAction runnableAction = new RunnableAction();
        runnableAction.setRunnable(new Runnable() {
            @Override
            public void run() {
                setVisible(false);
                if (runnable != null) {
                    runnable.run();
                }
            }
        });

        SequenceAction sequenceAction = new SequenceAction();
        sequenceAction.addAction(alphaAction);
        sequenceAction.addAction(runnableAction);

        // Actions run on later stage updates, so the keypad is still visible and touchable until
        // the fade finishes.
        addAction(sequenceAction);
    }

    /**
     * Clears any earlier input first, so every opening starts with an empty code.
     */
    public void show() {
        reset();

        // The colour is set to transparent before the keypad is made visible, so it does not flash
        // at full opacity before the fade-in starts.
        setColor(1, 1, 1, 0);
        setVisible(true);

        AlphaAction action = new AlphaAction();
        action.setAlpha(1);
        action.setDuration(0.1f);

        addAction(action);
    }


}
