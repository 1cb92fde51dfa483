package com.solvetro.parallel_worlds.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.solvetro.parallel_worlds.managers.AudioManager;

public class Door extends Image {

	public Door(Texture texture) {
		super(texture);
	}

	/**
	 * Opens the door - plays the open sound and moves the image
	 */
	public void open() {
		AudioManager.getInstance().play("sfx/doorOpen.mp3");

		MoveToAction moveDoor = new MoveToAction();
		// Only X is animated and Y keeps its current value, so the door slides horizontally to x =
		// 55 over 0.6 s.
		moveDoor.setX(55);
		moveDoor.setY(getY());
		moveDoor.setDuration(0.6f);

		addAction(moveDoor);
	}

	/**
	 * Sets the default parameters 
	 */
	public void reset() {
		setColor(1, 1, 1, 1);
		setVisible(true);
	}
}
