/*
 * Builds level 79: a door over the exit to level 80, a wall picture, a clock picture, a battery
 * entity and a keyboard. Touching the clock while the battery is the active inventory entity shows
 * a second clock picture elsewhere and calls reset on the active cell. Tapping the keyboard
 * picture while the door is visible shows the Keyboard, whose callback opens the door and hides
 * that picture.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage04;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Background;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Keyboard;

public class Door79 extends GameScene implements IGameScene {
	private Door door;
	private Entity battery2Entity;
	private Image imgWall;
	private Image imgClockOf;
	private Image imgClockOn;
	private Image imgKeyboard;
	private Keyboard keyboard;

	@Override
	public void create() {
		getInventory().setLevelIndex(79);

		NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/nextLevel.png"), Door80.class, 79);
		nextLevel.setPosition(196, 407);
		addActor(nextLevel);

		door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door.png"));
		door.setPosition(196, 407);
		addActor(door);

		Background background = new Background();
		background.setTouchable(Touchable.disabled);
		background.setPosition(0, 160);
		addActor(background);

		imgWall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door79_1.png"));
		imgWall.setPosition(96, 348);
		// Not touchable, so touches on it reach the actors below.
		imgWall.setTouchable(Touchable.disabled);
		addActor(imgWall);

		imgClockOf = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door79_3.png"));
		imgClockOf.setPosition(312, 348);
		addActor(imgClockOf);

		imgClockOf.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// battery2Entity is read at touch time, after create assigns it; without an active
				// cell, or with another entity, nothing changes.
				if (getInventory().getActiveCell() != null) {
					if (getInventory().getActiveCell().getEntity().equals(battery2Entity)) {
						// imgClockOf stays visible; imgClockOn is drawn at its own position, away
						// from the clock that was touched.
						imgClockOn.setVisible(true);
						// reset is called only after a match, so any other active entity stays in
						// its cell.
						getInventory().getActiveCell().reset();
					}
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});

		imgClockOn = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door79_2.png"));
		imgClockOn.setPosition(105, 548);
		imgClockOn.setVisible(false);
		addActor(imgClockOn);

		imgKeyboard = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door77keyboard.png"));
		imgKeyboard.setPosition(245, 480);
		imgKeyboard.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (door.isVisible())
					keyboard.show();
				super.clicked(event, x, y);
			}
		});
		addActor(imgKeyboard);

		// Uses the level 68 battery texture; the clock listener compares the active cell's entity
		// with this object through equals.
		battery2Entity = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door68battery2.png"));
		battery2Entity.setPosition(54, 301);
		addActor(battery2Entity);

		// As in level 77, opening the door also hides the keyboard picture, so the Keyboard can't
		// be reopened from it.
		keyboard = new Keyboard("5091", new Runnable() {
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
