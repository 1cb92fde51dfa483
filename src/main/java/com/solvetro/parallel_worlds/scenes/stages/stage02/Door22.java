/*
 * Sets up a door puzzle of four vertical sliders, each with a target notch. The door opens when,
 * after a release, every slider rests on its target. Each Joystick keeps its knob inside its chute
 * while it is dragged. On release, it turns the knob's height into a notch, from 0 at the bottom
 * to 3 at the top, and then checks all four sliders through the scene's fields.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage02.entities.Background;

public class Door22 extends GameScene implements IGameScene{
	
	private Image puzzle;
	private Door door;
	
	private Joystick joy1;
	private Joystick joy2;
	private Joystick joy3;
	private Joystick joy4;
	
	public Door22() {
		
	}
	
	@Override
	public void create() {
		getInventory().setLevelIndex(22);
		
		// The next-level marker is added before the door at almost the same spot, so the door
		// draws over it.
		NextLevel nl = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/nextLevel.png"), Door23.class, 22);
		nl.setPosition(192, 420);		
		addActor(nl);
		
		door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door.png"));
		door.setPosition(192, 419);	
		addActor(door);
		
		Background bg = new Background();
		bg.setPosition(0,180);
		addActor(bg);
		
		puzzle = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door22Wall.png"));
		puzzle.setPosition(205, 470);
		addActor(puzzle);
		
		// The target notches are 1, 0, 2 and 3. joy4 starts at notch 3, so it already matches.
		joy1 = new Joystick(1);
		joy1.setPosition(100, 470);		
		addActor(joy1);

		joy2 = new Joystick(0);
		joy2.setPosition(140, 470);		
		addActor(joy2);
		
		joy3 = new Joystick(2);
		joy3.setPosition(300, 470);		
		addActor(joy3);
		
		joy4 = new Joystick(3);
		joy4.setPosition(340, 470);		
		addActor(joy4);
	}
		
	public class Joystick extends Group {
		private Sprite 			chute;
		private Image			button;
		
		private float 			min;
		private float 			max;
		
		private boolean 		isTouched;
		private boolean 		isActivated;
		
		private int 			value;
		
		/**
		 * Holds the current notch, 0 to 3. It starts at 3 because setPosition places the knob at
		 * the top.
		 */
		private int 			pos;
		
		public Joystick(int targetValue) {
			chute = new Sprite((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door10Chute.png"));
			button = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door10ChuteButton.png"));
			addActor(button);
			setSize(button.getWidth(), chute.getHeight());
			isTouched = false;
			isActivated = false;
			value = targetValue;
			pos = 3;
			
			button.addListener(new DragListener() {
				float startY;
				
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					startY = y;
					isTouched = true;
					isActivated = false;
					return super.touchDown(event, x, y, pointer, button);
				};
				
				public void touchDragged(InputEvent event, float x, float y, int pointer) {
					// Moves the knob by the distance the touch has travelled since it went down,
					// then clamps it to [min, max].
					float dy = button.getY() + y - startY;
					button.setY(dy);
					
					if(button.getY() < min) button.setY(min);
					if(button.getY() > max) button.setY(max);		
					
					super.touchDragged(event, x, y, pointer);
				}
				
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					isTouched = false;
					
					// The knob's height sets the notch: min gives 0, up to half of max gives 1,
					// from half up to just below max gives 2, and max gives 3. For example, with
					// max at 160, a knob at 80 passes both middle tests and ends as 2, because
					// that test runs later.
					if(Joystick.this.button.getY() == min) pos = 0;
					if(Joystick.this.button.getY() > min && Joystick.this.button.getY() <= (max / 2f) ) pos = 1;
					if(Joystick.this.button.getY() < max && Joystick.this.button.getY() >= (max / 2f) ) pos = 2;
					if(Joystick.this.button.getY() == max) pos = 3;
					// joy1 to joy4 are the outer scene's fields, so this check needs all four to
					// have been created in create.
					if(joy1.isValid() && joy2.isValid() && joy3.isValid() && joy4.isValid()) {
						door.open();
					}
					
					super.touchUp(event, x, y, pointer, button);

				}
			});
			
		}
		
		public boolean isValid() {
			return pos == value;
		}

		public boolean isActivated() {
			return isActivated;
		}
		
		public boolean isTouched() {
			return isTouched;
		}
		
		@Override
		public void setPosition(float x, float y) {			
			// Centres the chute under the knob. min and max are only set here, so they hold real
			// values only after setPosition has been called.
			chute.setPosition(x + button.getWidth() / 2f - chute.getWidth() / 2f, y);
			
			min = 0;
			max = chute.getHeight() - button.getHeight();
						
			button.setPosition(0, max);
			
			super.setPosition(x, y);
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			batch.setColor(1,1,1,parentAlpha);
			// The chute draws before super.draw, so the knob appears on top of it.
			chute.draw(batch);
			
			super.draw(batch, parentAlpha);			
		}
	}
}
