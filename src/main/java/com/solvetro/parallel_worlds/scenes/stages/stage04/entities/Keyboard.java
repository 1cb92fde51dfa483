/*
 * Shows a numeric keypad made of an image and invisible tap regions, collects the tapped digits
 * into a string and checks it against the required code. Every key tap plays a click sound,
 * updates the entered string and calls validatePassword, which acts only once the entry reaches
 * the required length. A match runs the supplied action, a mismatch plays an error sound, and
 * either way the keypad fades out. show clears the entry and fades the group in, while hide fades
 * it out and then makes it invisible.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage04.entities;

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
	
	private Region digit0;
	private Region digit1;
	private Region digit2;
	private Region digit3;
	private Region digit4;
	private Region digit5;
	private Region digit6;
	private Region digit7;
	private Region digit8;
	private Region digit9;
	private Region clearKey;
	
	/**
	 * Digits entered since the last reset or clear; show empties it, hide does not.
	 */
	private String currentPassword;
	private String requiredPassword;
	
	private Runnable targetRunnable;
	
	public Keyboard(String requiredPassword, Runnable action) {
		background = new Image((Texture)ResourcesManager.getInstance().get("gfx/stages/stage04/keyboard.png"));
		addActor(background);
		
		this.requiredPassword = requiredPassword;
		this.targetRunnable = action;
		
		reset();
		
		setSize(background.getWidth(), background.getHeight());
		// Centres the keypad on x = 240 at a fixed height of 250.
		setPosition(240 - (background.getWidth() / 2), 250);
		
		// One listener serves all eleven keys and tells them apart by the event target. The digit
		// fields are read at click time, so they are set by then even though they are assigned
		// below.
		ClickListener rListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.getInstance().play("sfx/touch.mp3");
				if(event.getTarget().equals(digit0)) {
					currentPassword += "0";
				} else
				if(event.getTarget().equals(digit1)) {
					currentPassword += "1";
				} else
				if(event.getTarget().equals(digit2)) {
					currentPassword += "2";
				} else
				if(event.getTarget().equals(digit3)) {
					currentPassword += "3";
				} else
				if(event.getTarget().equals(digit4)) {
					currentPassword += "4";
				} else
				if(event.getTarget().equals(digit5)) {
					currentPassword += "5";
				} else
				if(event.getTarget().equals(digit6)) {
					currentPassword += "6";
				} else
				if(event.getTarget().equals(digit7)) {
					currentPassword += "7";
				} else
				if(event.getTarget().equals(digit8)) {
					currentPassword += "8";
				} else
				if(event.getTarget().equals(digit9)) {
					currentPassword += "9";
				} else
				if(event.getTarget().equals(clearKey)) {
					currentPassword = "";
				}
				validatePassword();
			}
		};
		
		// Regions use y-up coordinates, so the 1-2-3 row at 298 is the top row, and 0 with the
		// wide clear key at 67 is the bottom row.
		digit0 = new Region(35, 67, 63, 63);
		digit0.addListener(rListener);
		addActor(digit0);
		
		digit7 = new Region(35, 140, 63, 63);
		digit7.addListener(rListener);
		addActor(digit7);
		digit8 = new Region(113, 140, 63, 63);
		digit8.addListener(rListener);
		addActor(digit8);
		digit9 = new Region(190, 140, 63, 63);
		digit9.addListener(rListener);
		addActor(digit9);
		
		digit4 = new Region(35, 220, 63, 63);
		digit4.addListener(rListener);
		addActor(digit4);
		digit5 = new Region(113, 220, 63, 63);
		digit5.addListener(rListener);
		addActor(digit5);
		digit6 = new Region(190, 220, 63, 63);
		digit6.addListener(rListener);
		addActor(digit6);
		
		digit1 = new Region(35, 298, 63, 63);
		digit1.addListener(rListener);
		addActor(digit1);
		digit2 = new Region(113, 298, 63, 63);
		digit2.addListener(rListener);
		addActor(digit2);
		digit3 = new Region(190, 298, 63, 63);
		digit3.addListener(rListener);
		addActor(digit3);
		
		clearKey = new Region(113, 67, 144, 63);
		clearKey.addListener(rListener);
		addActor(clearKey);
		
		ClickListener listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide(null);
			}
		};
		// A strip above the keys that closes the keypad without checking the entry.
		Region cl = new Region(14, 385, 260, 44);
		cl.addListener(listener);
		addActor(cl);
	}
	
	public void validatePassword() {
		// Example: with a required code of 1234, the first three taps do nothing here. The fourth
		// tap triggers the comparison, so 1234 runs the action and 1235 plays the error sound.
		if(currentPassword.length() == requiredPassword.length()) {
			if(currentPassword.equals(requiredPassword)) {
				targetRunnable.run();
			} else {
				AudioManager.getInstance().play("sfx/error.mp3");
			}
			hide(null);
		}
	}
	
	public void reset() {
		currentPassword = "";
	}
	
	/**
	 * The fade to alpha 0 takes 0.1 s; only after it finishes is the group made invisible and the
	 * callback, if any, run.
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
		
		addAction(sequenceAction);
	}
	
	public void show() {
		reset();
		
		// Alpha is forced to 0 first so the fade always starts from transparent, whatever the
		// alpha was before.
		setColor(1, 1, 1, 0);
		setVisible(true);
		
		AlphaAction alphaAction = new AlphaAction();
		alphaAction.setAlpha(1f);
		alphaAction.setDuration(0.1f);
		addAction(alphaAction);
	}
}
