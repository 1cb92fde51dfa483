/*
 * Builds one level screen: a next-level link sits under a closed door, with a background, a wall
 * image that ignores touches, and a small keyboard image on top. Clicking the small keyboard while
 * the door is still visible shows a hidden Keyboard built with the string "9835". The callback
 * given to that Keyboard opens the door and hides the small keyboard image.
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

public class Door97 extends GameScene implements IGameScene {
	private Door door;
	private Image imgWall;
	private Image imgKeyboard;
	private Keyboard keyboard;

	@Override
	public void create() {
		getInventory().setLevelIndex(97);

		// Added before the door at the same spot, so the door draws over it, since scene2d draws
		// later-added actors on top.
		NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/nextLevel.png"), Door98.class, 97);
		nextLevel.setPosition(163, 441);
		addActor(nextLevel);

		door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door.png"));
		door.setPosition(163, 441);
		addActor(door);

		Background background = new Background();
		background.setPosition(0, 180);
		addActor(background);

		imgWall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door97wall.png"));
		imgWall.setTouchable(Touchable.disabled);
		imgWall.setPosition(85, 603);
		addActor(imgWall);

		imgKeyboard = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/keyboard_small.png"));
		imgKeyboard.setPosition(245, 480);
		imgKeyboard.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Once the door is no longer visible, clicks on the small keyboard do nothing.
				if (door.isVisible())
					keyboard.show();

				super.clicked(event, x, y);
			}
		});
		addActor(imgKeyboard);

		// keyboard is assigned after the listener above is attached. That works because the
		// listener reads the field only when a click arrives, after create has returned.
		keyboard = new Keyboard("9835", new Runnable() {
			@Override
			public void run() {
				door.open();
				imgKeyboard.setVisible(false);
			}
		});
		keyboard.setVisible(false);
		addActor(keyboard);
	}

}
