/*
 * Runs a combination-lock puzzle with four tappable digits that each count from 0 to 9 and wrap.
 * Every tap rebuilds the four-digit string and compares it with the code stored in create, opening
 * the door on a match. create must run before any digit exists, because each button takes its
 * image from the texture field that create assigns.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
import com.solvetro.parallel_worlds.scenes.stages.stage03.entities.Background;

public class Door54 extends GameScene implements IGameScene {
	private String password;
	private String validPassword;
	
	private Texture sButtonTexture;
	/**
	 * Built when the scene object is constructed, so the font's page texture must already be
	 * loaded in the resource manager by then.
	 */
	private BitmapFont sButtonFont = new BitmapFont(Gdx.files.internal("font/carbon30.fnt"), new TextureRegion(ResourcesManager.getInstance().<Texture> get("font/carbon30.png")), false);
	
	private Door door;
	private SButton digit1;
	private SButton digit2;
	private SButton digit3;
	private SButton digit4;
	
	public Door54() {
		super();
	};
	
	public void checkPassword() {
		// Each value is one digit from 0 to 9, so the result is always four characters; values 1,
		// 7, 1, 4 give "1714".
		password = String.format("%s%s%s%s", digit1.getValue(), digit2.getValue(), digit3.getValue(), digit4.getValue());
		
		// Runs after every tap, so the door opens as soon as the digits reach the code, and a
		// later tap that lands on the code again calls open again.
		if(password.equals(validPassword))
		{
			door.open();
		}
	}
	
	@Override
	public void create() {
		password = "";
		validPassword = "1714";
		
		// Must be set before the digits below are built, since their constructor hands this field
		// to Image.
		sButtonTexture = ResourcesManager.getInstance().<Texture> get("gfx/stages/stage03/door50Button.png");
		
		super.getInventory().setLevelIndex(54);

		// Added before the door, so the door is drawn over it.
		NextLevel nextLevel = new NextLevel(ResourcesManager.getInstance().<Texture> get("gfx/stages/stage03/nextLevel.png"), Door55.class, 54);
		nextLevel.setPosition(191, 440);
		addActor(nextLevel);

		door = new Door(ResourcesManager.getInstance().<Texture> get("gfx/stages/stage03/door.png"));
		door.setPosition(191, 439);
		addActor(door);
		
		Background background = new Background();
		background.setPosition(0, 180);
		addActor(background);
		
		Image wall = new Image(ResourcesManager.getInstance().<Texture> get("gfx/stages/stage03/door54Wall.png"));
		wall.setTouchable(Touchable.disabled);
		wall.setPosition(104, 466);
		addActor(wall);
		
		// Each digit sits 40 units right of the previous one, and this left-to-right order is the
		// order checkPassword joins them in.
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
	
	public class SButton extends Image {
		private int value = 0;
		
		public SButton() {
			super(sButtonTexture);
			
			this.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					AudioManager.getInstance().play("sfx/touch.mp3");
					
					value += 1;
					// Keeps the value in 0 to 9: a tap on 9 gives 10, which becomes 0.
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
			// Drawn after the image so the digit shows on top, 17 right and 35 up from the
			// button's lower-left corner.
			sButtonFont.draw(batch, ""+value, getX() + 17, getY() + 35);
		};
	}
}
