/*
 * Builds the level 80 puzzle scene. A two-leaf door covers a next-level exit, four locks hold it
 * shut, and two wall pieces must be dragged at the same time to open it. Each lock disappears when
 * it is tapped while the screwdriver is the active inventory item. The left wall's listener only
 * records its drag state in shared fields. The right wall's listener reads those fields, and once
 * both walls are held and dragged far enough with no lock left, it shrinks the doors and adds the
 * tilt actor, whose callback hides the doors and makes the exit touchable.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage04;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Tilt;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.DoorsListStageScene;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Background;

public class Door80 extends GameScene implements IGameScene {

	private Button doorLeft;
	private Button doorRight;
	
	/**
	 * Set while each wall is held. The open check needs both to be true at the same moment, so two
	 * pointers must be down together.
	 */
	private boolean isLeftPressed;
	private boolean isRightPressed;
	
	/**
	 * Accumulated drag amounts for each wall. They are reset to 0 on touch down and on touch up,
	 * so only one unbroken drag counts.
	 */
	private float distanceLeft;
	private float distanceRight;
	
	/**
	 * Keeps the open sequence from running a second time while the right wall is still being
	 * dragged.
	 */
	private boolean isDoorOpened;
	
	private Tilt tilt;
	
	private Button lock1;
	private Button lock2;
	private Button lock3;
	private Button lock4;
	
	private Entity screwdriver;
	
	private Button wallLeft;
	
	private Button wallRight;
	
	@Override
	public void create() {
		getInventory().setLevelIndex(80);
		// The exit sits at the same spot as the left door and starts untouchable, so it cannot be
		// used until the tilt callback enables it.
		final NextLevel nextLevel = new NextLevel((Texture)ResourcesManager.getInstance().get("gfx/stages/stage04/nextLevel.png"), DoorsListStageScene.class, 80);
		nextLevel.setPosition(196, 407);
		nextLevel.setTouchable(Touchable.disabled);
		addActor(nextLevel);
		doorLeft = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage04/door80DoorLeft.png"));
		doorLeft.setPosition(196, 407);
		addActor(doorLeft);
		doorRight = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage04/door80DoorRight.png"));
		doorRight.setPosition(196 + doorLeft.getWidth(), 407);
		// With the origin at the right edge, the later 0.9 x-scale pulls this leaf toward the
		// right. The left leaf keeps its origin at 0 and shrinks toward the left, which opens a
		// gap in the middle.
		doorRight.setOrigin(doorRight.getWidth(), 0);
		addActor(doorRight);
		Background background = new Background();
		background.setTouchable(Touchable.disabled);
		background.setPosition(0, 160);
		addActor(background);

		ClickListener listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The screwdriver field is read at click time, so it is already set by then even
				// though it is assigned further down.
				if(getInventory().getActiveCell() != null && getInventory().getActiveCell().getEntity().equals(screwdriver)) {
					((Button)event.getTarget()).hide(null);
				}
			}
		};
		
		isLeftPressed = false;
		isRightPressed = false;
		isDoorOpened = false;
		
		lock1 = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage04/door80Lock.png"));
		lock1.addListener(listener);
		lock1.setPosition(180, 550);
		addActor(lock1);
		lock2 = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage04/door80Lock.png"));
		lock2.addListener(listener);
		lock2.setPosition(180, 450);
		addActor(lock2);
		lock3 = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage04/door80Lock.png"));
		lock3.addListener(listener);
		// Flipping around the centre mirrors the lock in place instead of shifting it left by its
		// own width.
		lock3.setOrigin(lock3.getWidth() / 2, lock3.getHeight() / 2);
		lock3.setScaleX(-1);
		lock3.setPosition(255, 550);
		addActor(lock3);
		lock4 = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage04/door80Lock.png"));
		lock4.addListener(listener);
		lock4.setOrigin(lock4.getWidth() / 2, lock4.getHeight() / 2);
		lock4.setScaleX(-1);
		lock4.setPosition(255, 450);
		addActor(lock4);
		
		screwdriver = new Entity((Texture)ResourcesManager.getInstance().get("gfx/stages/stage04/door80Screwdriver.png"));
		screwdriver.setPosition(80, 320);
		addActor(screwdriver);
		
		wallLeft = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage04/door80Wall.png"));
		wallLeft.setPosition(103, 469);
		wallLeft.addListener(new DragListener() {

			private float startY;
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				startY = y;
				isLeftPressed = true;
				distanceLeft = 0;
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				// startY stays fixed from touch down, so each drag event adds the whole current
				// offset from the start, not the step since the last event; offsets of 10, 20 and
				// 30 add up to 60. Upward drags count as positive here.
				distanceLeft += y - startY;
				super.touchDragged(event, x, y, pointer);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				isLeftPressed = false;
				distanceLeft = 0;
				super.touchUp(event, x, y, pointer, button);
			}
		});
		addActor(wallLeft);
		wallRight = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage04/door80WallRight.png"));
		wallRight.setPosition(317, 535);
		wallRight.addListener(new DragListener() {

			private float startY;
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				startY = y;
				isRightPressed = true;
				distanceRight = 0;
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				// The sign is reversed from the left wall, so this wall counts downward drags.
				distanceRight += startY - y;
				// The open check lives only here, so it is reached only while the right wall is
				// being dragged. It needs both walls held, both totals at least 500 and all four
				// locks hidden.
				if(!isDoorOpened && isRightPressed && isLeftPressed && distanceLeft >= 500 && distanceRight >= 500) {
					if(!lock1.isVisible() && !lock2.isVisible() && !lock3.isVisible() && !lock4.isVisible()) {
						isDoorOpened = true;
						doorLeft.setScaleX(0.9f);
						doorRight.setScaleX(0.9f);
						addActor(tilt);
					}
				}
				super.touchDragged(event, x, y, pointer);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				isRightPressed = false;
				distanceRight = 0;
				super.touchUp(event, x, y, pointer, button);
			}
		});
		addActor(wallRight);
		
		// Assigned at the end of create, before any drag event can reach the listener that adds it
		// to the scene.
		tilt = new Tilt(new float[] {-3, 3, -3, 3, -3, 3, -3, 3}, new Runnable() {
			@Override
			public void run() {
				doorLeft.hide(null);
				doorRight.hide(null);
				nextLevel.setTouchable(Touchable.enabled);
			}
		}, 10);
	}
}
