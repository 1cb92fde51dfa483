/*
 * An image that, when clicked, switches to the scene class given at construction and then stores
 * its index as the last opened door.
 */
package com.solvetro.parallel_worlds.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.managers.PreferencesManager;
import com.solvetro.parallel_worlds.managers.SceneManager;

public class NextLevel extends Image {
	private int index;
	private Class next;
	
	public NextLevel(Texture texture, Class next, int index) {
		super(texture);
		this.index = index;
		this.next = next;
		
		addListener(new ClickListener() {
			@Override
            public void clicked(InputEvent event, float x, float y) {
                goNext();
            }
        });
	}
	
	/**
	 * Goes to the next level
	 */
	public void goNext() {
		// The scene change is requested first, and the index is saved after that call returns.
		SceneManager.getInstance().changeScene(next);
		PreferencesManager.getInstance().setLastOpenedDoor(index);
	}
}
