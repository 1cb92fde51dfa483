/*
 * Builds a level where five clickable hand pieces must each be clicked while the knife is the
 * active inventory item. One listener is shared by all five pieces. It moves the clicked piece to
 * a fixed spot with a fixed rotation, then checks the positions of all five and opens the door
 * once every piece sits at its spot. The h1 to h5 images are fixed backdrops that ignore touches,
 * and the knife entity the listener compares against is added last.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage05;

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
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Background;

public class Door98 extends GameScene implements IGameScene {
	private Door door;
	/**
	 * Each hN is a picture that ignores touches, and each hNx is the matching piece that takes
	 * clicks.
	 */
	private Image h1, h1x, h2, h2x, h3, h3x, h4, h4x, h5, h5x;
	private Entity knife;

	@Override
	public void create() {
		getInventory().setLevelIndex(98);

		NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/nextLevel.png"), Door99.class, 98);
		nextLevel.setPosition(163, 441);
		addActor(nextLevel);

		door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door.png"));
		door.setPosition(163, 441);
		addActor(door);

		Background background = new Background();
		background.setPosition(0, 180);
		addActor(background);

		ClickListener handListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Nothing happens unless an inventory cell is active and its entity equals this
				// scene's knife. The knife field is set later in create, before any click can
				// arrive.
				if (getInventory().getActiveCell() != null && getInventory().getActiveCell().getEntity().equals(knife)) {
					if (door.isVisible()) {

						// These are independent ifs, but only one matches because
						// event.getTarget() is a single actor. Clicking a piece a second time just
						// moves it to the same spot again.
						if (event.getTarget().equals(h1x)) {
							h1x.setPosition(200, 320);
							h1x.setRotation(60);
						}
						if (event.getTarget().equals(h2x)) {
							h2x.setPosition(300, 440);
							h2x.setRotation(-90);
						}
						if (event.getTarget().equals(h3x)) {
							h3x.setPosition(280, 440);
							h3x.setRotation(-90);
						}
						if (event.getTarget().equals(h4x)) {
							h4x.setPosition(250, 340);
							h4x.setRotation(20);
						}
						if (event.getTarget().equals(h5x)) {
							h5x.setPosition(140, 340);
							h5x.setRotation(30);
						}

						// Every starting position set below differs from its target; for example,
						// h1x starts at (145, 526) and its target is (200, 320). So the door opens
						// only after all five pieces have been clicked, in any order. Exact float
						// comparison works because the targets are the very values passed to
						// setPosition.
						if (h1x.getX() == 200 && h1x.getY() == 320 && h2x.getX() == 300 && h2x.getY() == 440 && h3x.getX() == 280 && h3x.getY() == 440 && h4x.getX() == 250 && h4x.getY() == 340 && h5x.getX() == 140 && h5x.getY() == 340) {
							door.open();
						}
					}
				}
			}
		};

		h1 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door98Hand1.png"));
		h1.setTouchable(Touchable.disabled);
		h1.setPosition(60, 550);
		addActor(h1);
		h1x = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door98Hand1X.png"));
		h1x.addListener(handListener);
		h1x.setPosition(145, 526);
		addActor(h1x);

		h2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door98Hand2.png"));
		h2.setTouchable(Touchable.disabled);
		h2.setPosition(340, 550);
		addActor(h2);
		h2x = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door98Hand2X.png"));
		h2x.addListener(handListener);
		h2x.setPosition(252, 487);
		addActor(h2x);

		h3 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door98Hand3.png"));
		h3.setTouchable(Touchable.disabled);
		h3.setPosition(340, 400);
		addActor(h3);
		h3x = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door98Hand3X.png"));
		h3x.addListener(handListener);
		h3x.setPosition(261, 427);
		addActor(h3x);

		h4 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door98Hand4.png"));
		h4.setTouchable(Touchable.disabled);
		h4.setPosition(200, 330);
		addActor(h4);
		h4x = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door98Hand4X.png"));
		h4x.addListener(handListener);
		h4x.setPosition(222, 396);
		addActor(h4x);

		h5 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door98Hand5.png"));
		h5.setTouchable(Touchable.disabled);
		h5.setPosition(90, 350);
		addActor(h5);
		h5x = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door98Hand5X.png"));
		h5x.addListener(handListener);
		h5x.setPosition(130, 401);
		addActor(h5x);

		// The hand listener compares the active inventory cell's entity with this object, so only
		// this knife makes the hand clicks work.
		knife = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door98Knife.png"));
		knife.setPosition(365, 270);
		addActor(knife);
	}
}
