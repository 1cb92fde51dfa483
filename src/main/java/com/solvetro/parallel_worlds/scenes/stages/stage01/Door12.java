/*
 * Builds a code-lock scene. Clicking the lock button shows a hidden Keyboard, which is built with
 * the code "435" and a Runnable. When that Runnable runs, it hides the keypad and the button,
 * opens the door and shows the NextLevel actor that points to Door13.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Background;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Keyboard;

public class Door12 extends GameScene implements IGameScene {

	private Image keyImage;
	private Button button;
	private Keyboard keyboard;
	private Door door;

	@Override
	public void create() {
		
		getInventory().setLevelIndex(12);
		
		NextLevel nextLevel = new NextLevel(((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/nextLevel.png")), Door13.class, 12);
		nextLevel.setVisible(false);
		nextLevel.setPosition(193, 434);
		addActor(nextLevel);
		
		door = new Door(((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door.png")));
		door.setPosition(191, 432);
		addActor(door);

		Background background = new Background();
		background.setPosition(0, 200);
		addActor(background);

		keyImage = new Image(((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door12Key.png")));
		keyImage.setPosition(120, 434);
		// Ignoring touches lets clicks on the key picture reach the actors underneath it.
		keyImage.setTouchable(Touchable.disabled);
		addActor(keyImage);
		
		button = new Button(((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door7Lock.png")));
		button.setPosition(211, 506);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// keyboard is assigned later in create, but this line only reads the field when a
				// click happens, by which time it is set.
				keyboard.show();
			}
		});
		addActor(button);
		
		keyboard = new Keyboard("435", new Runnable() {
			@Override
			public void run() {
				keyboard.hide(null);
				button.hide(null);
				door.open();
				// nextLevel is a local of create that the Runnable captures, so it stays reachable
				// after create returns.
				nextLevel.setVisible(true);
			}
		});
		// Stays hidden until the lock button's click calls show.
		keyboard.setVisible(false);
		addActor(keyboard);
	}
}
