/*
 * Combines the same four-digit tap lock as Door54, here with the code 2517, with a gear and a
 * centre image whose rotation follows the accelerometer every frame. Pressing the gear sets
 * isHolded, which freezes the gear at its angle while the centre keeps turning; after release, the
 * gear takes the centre's angle again on the next frame. A correct code opens the door and hides
 * both images. create must run before the digits are built, since they read the texture field it
 * assigns.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage03.entities.Background;

public class Door56 extends GameScene implements IGameScene {
	private String password;
	private String validPassword;
	
	private Image center;
	private Image gear;
	/**
	 * True from touch-down to touch-up on the gear, set by its DragListener.
	 */
	private boolean isHolded;
	private Vector2 gravity;
	
	private Texture sButtonTexture;
	/**
	 * Built at construction, so its page texture must already be in the resource manager.
	 */
	private BitmapFont sButtonFont = new BitmapFont(Gdx.files.internal("font/carbon30.fnt"), new TextureRegion(ResourcesManager.getInstance().<Texture> get("font/carbon30.png")), false);
	
	private Door door;
	private SButton digit1;
	private SButton digit2;
	private SButton digit3;
	private SButton digit4;
	
	public Door56() {
		super();
	};
	
	public void checkPassword() {
		password = String.format("%s%s%s%s", digit1.getValue(), digit2.getValue(), digit3.getValue(), digit4.getValue());
		
		if(password.equals(validPassword))
		{
			door.open();
			gear.setVisible(false);
			center.setVisible(false);
		}
	}
	
	@Override
	public void create() {
		password = "";
		validPassword = "2517";
		
		sButtonTexture = ResourcesManager.getInstance().<Texture> get("gfx/stages/stage03/door50Button.png");
		
		// Reused by draw every frame rather than allocating a new vector.
		gravity = new Vector2(0, 0);
		
		super.getInventory().setLevelIndex(56);

		NextLevel nextLevel = new NextLevel(ResourcesManager.getInstance().<Texture> get("gfx/stages/stage03/nextLevel.png"), Door57.class, 56);
		nextLevel.setPosition(191, 440);
		addActor(nextLevel);

		door = new Door(ResourcesManager.getInstance().<Texture> get("gfx/stages/stage03/door.png"));
		door.setPosition(191, 439);
		addActor(door);
		
		Background background = new Background();
		background.setPosition(0, 180);
		addActor(background);
		
		isHolded = false;
		
		gear = new Image(ResourcesManager.getInstance().<Texture> get("gfx/stages/stage03/door56Gear.png"));
		gear.setPosition(181, 484);
		gear.addListener(new DragListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				isHolded = true;
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				isHolded = false;
				super.touchUp(event, x, y, pointer, button);
			}
			
		});
		gear.setOrigin(gear.getWidth()/2, gear.getHeight()/2);
		
		center = new Image(ResourcesManager.getInstance().<Texture> get("gfx/stages/stage03/door56Center.png"));
		// Puts the centre's midpoint on the gear's midpoint (181, 484 plus half the gear size);
		// with both origins at their midpoints, the two turn about the same point.
		center.setPosition(gear.getWidth() / 2 - center.getWidth() / 2 + 181, gear.getHeight() / 2 - center.getHeight() / 2 + 484);
		center.setOrigin(center.getWidth()/2, center.getHeight()/2);
		
		// The centre is added first so the gear is drawn over it.
		addActor(center);
		addActor(gear);
		
		digit1 = new SButton();
		digit1.setPosition(160, 360);
		addActor(digit1);
		
		digit2 = new SButton();
		digit2.setPosition(200, 360);
		addActor(digit2);
		
		digit3 = new SButton();
		digit3.setPosition(240, 360);
		addActor(digit3);
		
		digit4 = new SButton();
		digit4.setPosition(280, 360);
		addActor(digit4);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		// Both accelerometer axes are negated: a reading of (0, 9.8) gives (0, -9.8).
		gravity.set(-Gdx.input.getAccelerometerX(), -Gdx.input.getAccelerometerY());
		
		// angle() gives degrees counterclockwise from the x axis, so (0, -9.8) gives 270, plus 90
		// makes 360, which looks the same as 0. This is set after super.draw, so the drawn angle
		// trails the sensor by one frame.
		center.setRotation(gravity.angle() + 90);
		
		if(!isHolded)
			gear.setRotation(center.getRotation());
	}
	
	public class SButton extends Image {
		private int value = 0;
		
		public SButton() {
			super(sButtonTexture);
			
			this.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					AudioManager.getInstance().play("sfx/touch.mp3");
					
					value += 1;
					// Wraps 9 back to 0, keeping each digit in 0 to 9.
					if(value == 10) 
					{
						value = 0;
					}
					
					checkPassword();
				}   
			});
		}
		
		public int getValue() {
			return value;
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			sButtonFont.setColor(145f/255f, 236f/255f, 253f/255f, 1);
			sButtonFont.draw(batch, ""+value, getX() + 17, getY() + 35);
		};
	}
}
