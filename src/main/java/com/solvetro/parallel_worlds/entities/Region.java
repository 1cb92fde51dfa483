/*
 * A bare actor that holds just a position and size.
 */
package com.solvetro.parallel_worlds.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Region extends Actor {
	
	public Region(float x, float y, float w, float h) {
		setPosition(x, y);
		setSize(w, h);
	}
}
