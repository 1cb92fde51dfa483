/*
 * Builds level 77: a door over the exit to level 78, wall pictures, a television, a panel that
 * toggles between closed and open images, a tool entity and a keyboard. When the Tilt actor calls
 * back, it plays a drop sound, swaps the first TV picture for the second and detaches itself.
 * Touching the second TV while the tool is the active inventory entity swaps it for the third.
 * Tapping the keyboard picture while the door is visible shows the Keyboard, whose callback opens
 * the door and hides that picture.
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
import com.solvetro.parallel_worlds.entities.Tilt;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Background;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Keyboard;

public class Door77 extends GameScene implements IGameScene {
	private Door door;

	private Image imgWall;
	private Image imgWall7;
	private Image imgWall4;

	/**
	 * Package-private; the second TV's listener compares it with the active inventory cell's
	 * entity.
	 */
	Entity tool;
	private Image imgTv1;
	private Image imgTv2;
	private Image imgTv3;
	private Image imgKeyboard;
	private Keyboard keyboard;
	private Image imgAirportClose;
	private Image imgAirportOpen;
	private Tilt tilt;

	@Override
	public void create() {
		getInventory().setLevelIndex(77);

		NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/nextLevel.png"), Door78.class, 77);
		nextLevel.setPosition(196, 407);
		addActor(nextLevel);

		door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door.png"));
		door.setPosition(196, 407);
		addActor(door);

		Background background = new Background();
		background.setTouchable(Touchable.disabled);
		background.setPosition(0, 160);
		addActor(background);
		
		// The callback uses imgTv1, imgTv2 and tilt, which are all assigned by the time it can
		// run, even though the images are created below.
		tilt = new Tilt(new float[] {-5, 5, -5, 5 }, new Runnable() {
			@Override
			public void run() {
				AudioManager.getInstance().play("sfx/dropHeavy.mp3");
				imgTv1.setVisible(false);
				imgTv2.setVisible(true);
				tilt.remove();
			}
		}, 10);
		addActor(tilt);

		imgWall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door77wall.png"));
		imgWall.setPosition(185, 613);
		addActor(imgWall);

		imgTv1 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door77_tv1.png"));
		imgTv1.setPosition(287, 616);
		addActor(imgTv1);

		imgTv2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door77_tv2.png"));
		// Placed at a different spot from imgTv1 and hidden until the tilt callback shows it.
		imgTv2.setPosition(299, 515);
		imgTv2.setVisible(false);
		addActor(imgTv2);

		imgTv2.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// tool is read at touch time, after create has assigned it; with no active cell or
				// another entity, nothing changes.
				if (getInventory().getActiveCell() != null) {
					if (getInventory().getActiveCell().getEntity().equals(tool)) {
						imgTv2.setVisible(false);
						imgTv3.setVisible(true);
					}
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});

		imgTv3 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door77_tv3.png"));
		// Same position as imgTv2 and added after it, so it takes that picture's place when shown.
		imgTv3.setPosition(299, 515);
		imgTv3.setVisible(false);
		addActor(imgTv3);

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

		imgWall7 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door77wall7.png"));
		imgWall7.setPosition(109, 279);
		addActor(imgWall7);

		imgWall4 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door77wall4.png"));
		imgWall4.setPosition(334, 502);
		addActor(imgWall4);

		imgAirportClose = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door77airport1.png"));
		imgAirportClose.setPosition(95, 486);
		// The closed and open pictures sit at different positions; each click hides one and shows
		// the other, so the panel toggles back and forth without limit.
		imgAirportClose.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				imgAirportClose.setVisible(false);
				imgAirportOpen.setVisible(true);
				super.clicked(event, x, y);
			}
		});
		addActor(imgAirportClose);

		imgAirportOpen = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door77airport2.png"));
		imgAirportOpen.setPosition(40, 481);
		imgAirportOpen.setVisible(false);
		imgAirportOpen.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				imgAirportClose.setVisible(true);
				imgAirportOpen.setVisible(false);
				super.clicked(event, x, y);
			}
		});
		addActor(imgAirportOpen);

		// Created last among the pictures, so it is drawn above them and hit-tested before them.
		tool = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door77tool.png"));
		tool.setPosition(99, 274);
		addActor(tool);

		// Besides opening the door, the callback hides the keyboard picture, so the Keyboard can't
		// be shown again from it.
		keyboard = new Keyboard("2479", new Runnable() {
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
