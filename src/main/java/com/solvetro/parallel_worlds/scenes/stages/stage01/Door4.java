/*
 * Builds a puzzle scene in which two vertical sliders must each be dragged down and released near
 * the bottom of their tracks to open the door and reveal the exit to Door5. Both sliders share one
 * Runnable, which a slider runs when it locks in. Once both sliders are locked, the Runnable opens
 * the door and shows the exit. When only the left one is locked, it moves the hint hand to the
 * right slider. The hint hand starts over the left slider and is hidden when the ShowHints
 * preference is false.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.HelpImage;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.PreferencesManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Background;

public class Door4 extends GameScene implements IGameScene {
	
	private Joystick joyLeft, joyRight;
	private HelpImage help;
	private Door door;

	@Override
	public void create() {
		
		getInventory().setLevelIndex(4);
		
		// The exit is added first and kept hidden, so the door added after it is drawn on top
		// until it opens.
		NextLevel nextLevel = new NextLevel((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/nextLevel.png"),Door5.class, 4);
		nextLevel.setVisible(false);
		nextLevel.setPosition(193,434);
		addActor(nextLevel);
		door = new Door((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door.png"));
		door.setPosition(191, 432);
		addActor(door);
		
		Background background = new Background();
		background.setPosition(0, 200);
		addActor(background);
		
		// Runs only when a slider locks in. It reads the joyLeft, joyRight and help fields, which
		// are all assigned below before any touch can reach it. If the right slider locks first,
		// nothing happens until the left one follows.
		Runnable r = new Runnable() {
			@Override
			public void run() {
				if(joyLeft.isActivated() && joyRight.isActivated())
				{
					help.play(150, 460, HelpImage.Animation.POINT);
					door.open();
					nextLevel.setVisible(true);
				}
				if(joyLeft.isActivated() && !joyRight.isActivated())
					help.play(250, 510, HelpImage.Animation.SLIDE);
			}
		};
		
		joyLeft = new Joystick(r);
		joyLeft.setPosition(150, 520);
		addActor(joyLeft);
		
		joyRight = new Joystick(r);
		joyRight.setPosition(300, 520);
		addActor(joyRight);
		
		help = new HelpImage(HelpImage.Type.HAND);
		if(!PreferencesManager.getInstance().getBoolean("ShowHints", true))
			help.setVisible(false);
		help.play(100,510,HelpImage.Animation.SLIDE);
		addActor(help);
	}
	
    public class Joystick extends Group
    {
    	private Sprite chute;
    	private Image button;
    	
    	private Joystick joy;
    	/**
    	 * The button's vertical range in the group's local space; both stay 0 until setPosition
    	 * fills them.
    	 */
    	private float min, max;
    	private boolean isTouched;
    	private boolean isActivated;
    	
    	private Runnable runnable;
    	
		public Joystick(final Runnable targetRunnable) {
			chute = new Sprite((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door10Chute.png")); 
			button = new Image((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door10ChuteButton.png"));
			
			addActor(button);
			setSize(button.getWidth(), chute.getHeight());
			isTouched = false;
			isActivated = false;
			
			runnable = targetRunnable;
			
			button.addListener(new DragListener(){
				float startY;
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int btn) {
					startY = y;
					isTouched = true;
					isActivated = false;
					return super.touchDown(event, x, y, pointer, btn);
				}
				public void touchDragged(InputEvent event, float x, float y, int pointer) {
					// y is local to the button, which moves with every drag, so y minus startY is
					// the motion since the grab point; the result is then clamped to the range
					// from min to max.
					float dy = button.getY() + y - startY;
					button.setY(dy);
					if(button.getY() < min)
						button.setY(min);
					if(button.getY() > max)
						button.setY(max);
					super.touchDragged(event, x, y, pointer);
				}
				public void touchUp(InputEvent event, float x, float y, int pointer, int btn) {
					isTouched = false;
					// Release in the bottom quarter locks the slider. For example, a 200-tall
					// chute and a 50-tall button give max 150, so a release at Y 37.5 or lower
					// activates and anything higher snaps back to the top.
					if(button.getY() < min || button.getY() > max / 4)
					{
						button.setY(max);
					}
					else
					{
						isActivated = true;
						// This disables touch on the whole slider, not just the button, so a
						// locked slider stays down and touchDown can no longer clear isActivated.
						setTouchable(Touchable.disabled);
						runnable.run();
					}
					
					super.touchUp(event, x, y, pointer, btn);
				}
			});
		}
		
		public boolean isActivated()
		{
			return isActivated;
		}
		
		public boolean isTouched()
		{
			return isTouched;
		}
		
		@Override
		public void setPosition(float x, float y) {
			// The chute sprite is drawn before the group transform applies, so it is placed in
			// parent coordinates and centred horizontally on the button.
			chute.setPosition(button.getWidth() / 2 + x - chute.getWidth()/ 2,y);
			
			min = 0;
			max = chute.getHeight() - button.getHeight();	
			button.setPosition(0, max);
			
			super.setPosition(x, y);
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			// The batch is tinted with the parent alpha so the chute fades with the scene, and the
			// chute is drawn before the children so the button sits over it.
			batch.setColor(1,1,1,parentAlpha);
			chute.draw(batch);
			
			super.draw(batch, parentAlpha);
		}
    }
}
