/*
 * Sets up a keypad puzzle. Tapping the small keyboard image opens the full Keyboard, but only
 * while the door actor is visible. The Keyboard is built with the string "8457" and a callback
 * that opens the door and hides the small image. The next-level actor under the door leads to
 * Door82.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage05;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Background;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Keyboard;

public class Door81 extends GameScene implements IGameScene {
	private Image  imgKeyboard, imgWall;
	private Keyboard keyboard;
	private Door door;
	
	@Override
	public void create() {
		getInventory().setLevelIndex(81);
		// next level
		NextLevel n = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/nextLevel.png"), Door82.class, 81);
		n.setPosition(163, 441);
		addActor(n);

		// door
		door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door.png"));
		door.setPosition(163, 441);
		addActor(door);
		
		Background b = new Background();
		b.setPosition(0, 180);
		addActor(b);
		
		imgWall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door81wall.png"));
		imgWall.setPosition(95, 449);
		imgWall.setTouchable(Touchable.disabled);
		addActor(imgWall);
		
		imgKeyboard = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/keyboard_small.png"));
		imgKeyboard.setPosition(245, 480);
		// Reads the keyboard field at click time, so the Keyboard can be created further down.
		imgKeyboard.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (door.isVisible())
					keyboard.show();
				super.clicked(event, x, y);
			}
		});
		addActor(imgKeyboard);
		
		// Starts hidden and is added last, so when shown it draws above everything else in this
		// scene.
		keyboard = new Keyboard("8457", new Runnable() {
			
			@Override
			public void run() {
				door.open();
				// Hiding the small image removes the way to bring the keypad back once the door is
				// open.
				imgKeyboard.setVisible(false);
			}
		});
		keyboard.setVisible(false);
		addActor(keyboard);
	
	}

}
