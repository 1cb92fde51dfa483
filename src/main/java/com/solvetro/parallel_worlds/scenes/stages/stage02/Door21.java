/*
 * Sets up a door puzzle that opens when a button is tapped in a timed rhythm, while a hanging
 * panel flips with the tilt of the device. timer counts the seconds since the last tap. Each tap
 * checks timer against the rule for its step and then zeroes it. draw adds the frame time and
 * clears both timer and progress after 5 idle seconds. It also reads the accelerometer every frame
 * to choose the panel's rotation.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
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

public class Door21 extends GameScene implements IGameScene{

	private Image btn;
	private Image gobelen;
	private Image morze;
	private Door door;
	
	private Vector2 gravity;
	
	/**
	 * Counts the rhythm steps matched so far; a value of 8 means the door has been opened.
	 */
	private int counter;
	private float timer;
	
	public Door21() {
		counter = 0;
	}
	
	@Override
	public void create() {
		counter = 0;
		timer = 0;
		gravity = new Vector2(0,0);
		
		getInventory().setLevelIndex(21);
		
		NextLevel nl = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/nextLevel.png"), Door22.class, 21); 
		nl.setPosition(192, 420);		
		addActor(nl);
		
		door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door.png"));
		door.setPosition(192, 419);	
		addActor(door);
		
		Background bg = new Background();
		bg.setPosition(0,180);
		addActor(bg);
		
		btn = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door21Button.png"));
		btn.setPosition(111, 521);
		btn.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.getInstance().play("sfx/touch.mp3");
				if ( counter == 0 ) {
					counter++;
				} else if ( counter == 1 && timer >= 1) {
					counter++;
				} else if ( counter == 2 && timer <= 1) {
					counter++;
				} else if ( counter == 3 && timer >= 1) {
					counter++;
				} else if ( counter == 4 && timer >= 1) {
					counter++;
				} else if ( counter == 5 && timer >= 1) {
					counter++;
				} else if ( counter == 6 && timer <= 1) {
					counter++;
				} else if ( counter == 7 && timer <= 1) {
					counter++;
					door.open();
				} else {
					counter = 0;
					AudioManager.getInstance().play("sfx/error.mp3");
				}
				timer = 0;
			}
		});
		addActor(btn);
		
		gobelen = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door21Wall.png"));
		gobelen.setPosition(95, 497);
		// The pivot is at the top centre, so a 180-degree rotation swings the panel up past that
		// edge. The panel is added after btn, so it draws over it.
		gobelen.setOrigin(gobelen.getWidth()/2, gobelen.getHeight());
		addActor(gobelen);
		
		morze = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door21Morze.png"));
		morze.setTouchable(Touchable.disabled);
		morze.setPosition(171, 418);
		addActor(morze);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		timer += Gdx.graphics.getDeltaTime();
		if(timer >= 5) {
			timer = 0;
			counter=0;
		}
		
		// Uses the negated x and y of the accelerometer, and angle() gives degrees in [0, 360).
		// Between 60 and 120 the panel flips, and between 200 and 360 it turns back. Any other
		// angle keeps its current rotation.
		gravity.set(-Gdx.input.getAccelerometerX(), -Gdx.input.getAccelerometerY());
		if(gravity.angle() > 60 && gravity.angle() < 120) {
			gobelen.setRotation(180);
		}
		
		if(gravity.angle() > 200 && gravity.angle() < 360) {
			gobelen.setRotation(0);
		}
		
		super.draw(batch, parentAlpha);
	}

}
