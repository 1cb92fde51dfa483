/*
 * Runs a timed tapping puzzle in which one button must be tapped seventeen times, with each tap
 * after the first coming either at least or at most one second after the previous tap, following a
 * fixed pattern. The click listener and draw share counter and timer: draw adds each frame's time
 * to timer, and the listener checks timer and then zeroes it on every tap. Five seconds without a
 * tap throws the partial sequence away. The door actor sits over the next-level actor and opens
 * after the last correct tap.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage02.entities.Background;

public class Door24 extends GameScene implements IGameScene {

	/**
	 * Seconds since the last tap, or since the last five-second reset in draw.
	 */
	private float timer;
	/**
	 * Number of correctly timed taps so far; it reaches 17 when the door opens.
	 */
	private int counter = 0;
	private Door door;
	private Image code;
	private Image btn;
	private Image wall;

	@Override
	public void create() {
		counter = 0;
		timer = 0;
		getInventory().setLevelIndex(24);

		final NextLevel nextLevel = new NextLevel(
				(Texture) ResourcesManager.getInstance().get(
						"gfx/stages/stage02/nextLevel.png"), Door25.class, 24);
		nextLevel.setPosition(192, 420);
		addActor(nextLevel);

		door = new Door((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door.png"));
		door.setPosition(192, 419);
		addActor(door);

		final Background background = new Background();
		background.setPosition(0, 180);
		addActor(background);

		btn = new Image((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door21Button.png"));
		btn.setPosition(111, 521);
		btn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.getInstance().play("sfx/touch.mp3");

				// The first tap always counts. After that, the pattern of gaps is L S S S S S L S
				// L S S S S S S S, where L means 1 s or more and S means 1 s or less. A gap of
				// exactly 1 s passes either test. Because draw clears the sequence at 5 s, a long
				// gap must stay below that. For example, at counter 7 a gap of 0.4 s fails and
				// falls to the else branch.
				if (counter == 0) {
					counter++;
				} else if (counter == 1 && timer >= 1) {
					counter++;
				} else if (counter == 2 && timer <= 1) {
					counter++;
				} else if (counter == 3 && timer <= 1) {
					counter++;
				} else if (counter == 4 && timer <= 1) {
					counter++;
				} else if (counter == 5 && timer <= 1) {
					counter++;
				} else if (counter == 6 && timer <= 1) {
					counter++;
				} else if (counter == 7 && timer >= 1) {
					counter++;
				} else if (counter == 8 && timer <= 1) {
					counter++;
				} else if (counter == 9 && timer >= 1) {
					counter++;
				} else if (counter == 10 && timer <= 1) {
					counter++;
				} else if (counter == 11 && timer <= 1) {
					counter++;
				} else if (counter == 12 && timer <= 1) {
					counter++;
				} else if (counter == 13 && timer <= 1) {
					counter++;
				} else if (counter == 14 && timer <= 1) {
					counter++;
				} else if (counter == 15 && timer <= 1) {
					counter++;
				} else if (counter == 16 && timer <= 1) {
					counter++;
					door.open();
				} else {
					counter = 0;
					AudioManager.getInstance().play("sfx/error.mp3");
				}
				// Zeroing after every tap makes timer measure the gap before the next tap.
				timer = 0;
			}
		});
		addActor(btn);

		wall = new Image((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door24Wall.png"));
		wall.setPosition(17, 275);
		addActor(wall);

		code = new Image((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door24Code.png"));
		// Not touchable, so taps on the code graphic fall through to the actors beneath it.
		code.setTouchable(Touchable.disabled);
		code.setPosition(193, 493);
		addActor(code);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		timer += Gdx.graphics.getDeltaTime();
		// Five idle seconds reset the puzzle, so a half-entered pattern cannot be finished later.
		if(timer >= 5){
			timer = 0;
			counter = 0;
		}
		super.draw(batch, parentAlpha);
	}

}
