/*
 * Builds level 76: a door over the exit to level 77, a wall image, a hidden cell overlay, a hold
 * button, a hidden tap region and a hidden keyboard. Pressing the button sets isPressed, and while
 * it stays set, draw adds up elapsed frame time; releasing clears both. After two seconds of
 * continuous holding, the cells fade in and the tap region appears. Tapping the region while the
 * door is visible shows the Keyboard, whose callback opens the door.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage04;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Region;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Background;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Keyboard;

public class Door76 extends GameScene implements IGameScene {
	private Door door;
	private Image wall;
	private Image cells;
	private Image button;
	private Region kRegion;
	private Keyboard keyboard;
	/**
	 * Seconds the button has been held in the current press. Because touchUp resets it to zero,
	 * the two seconds must be continuous.
	 */
	private float timer;
	private boolean isPressed;

	@Override
	public void create() {
		isPressed = false;
		getInventory().setLevelIndex(76);

		// Added before the door at the same spot, so the door is drawn over it and hit-tested
		// first.
		NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/nextLevel.png"), Door77.class, 76);
		nextLevel.setPosition(196, 407);
		addActor(nextLevel);

		door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door.png"));
		door.setPosition(196, 407);
		addActor(door);

		Background background = new Background();
		background.setTouchable(Touchable.disabled);
		background.setPosition(0, 160);
		addActor(background);

		wall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door76Wall.png"));
		wall.setTouchable(Touchable.disabled);
		wall.setPosition(99, 385);
		addActor(wall);

		cells = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door76WallCells.png"));
		cells.setTouchable(Touchable.disabled);
		// Hidden until the two-second hold; once visible, it also stops the counting in draw.
		cells.setVisible(false);
		cells.setPosition(99, 385);
		addActor(cells);

		button = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door76Button.png"));
		button.setPosition(203, 307);
		button.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				isPressed = true;
				// Returning super's result lets the listener receive the matching touchUp, which
				// clears the press.
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				timer = 0.0f;
				isPressed = false;
				super.touchUp(event, x, y, pointer, button);
			}
		});
		addActor(button);

		kRegion = new Region(244, 483, 30, 30);
		kRegion.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (door.isVisible())
					keyboard.show();
			}
		});
		// Shown only after the hold, so the keyboard can't be reached before the cells appear.
		kRegion.setVisible(false);
		addActor(kRegion);

		keyboard = new Keyboard("79", new Runnable() {
			@Override
			public void run() {
				door.open();
			}
		});
		keyboard.setVisible(false);
		addActor(keyboard);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		// Holding the button for two seconds fades in the cells and enables the keyboard region
		if (!cells.isVisible() && isPressed) {
			// Counted in draw, so it advances once per drawn frame; at 60 frames per second, about
			// 120 frames reach 2 seconds.
			timer += Gdx.graphics.getDeltaTime();

			if (timer >= 2f) {
				// Alpha starts at 0 and the AlphaAction raises it to 1 over half a second; this
				// block runs only once, because cells is now visible.
				cells.setColor(1, 1, 1, 0);
				cells.setVisible(true);
				AlphaAction a = new AlphaAction();
				a.setAlpha(1);
				a.setDuration(0.5f);
				cells.addAction(a);

				kRegion.setVisible(true);
			}
		}
	}
}
