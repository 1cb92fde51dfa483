/*
 * Builds a gear puzzle with two three-gear chains, c1–c3 on the left and c4–c6 on the right, where
 * only the middle gears c2 and c5 take input. Tapping a middle gear turns it and one neighbour:
 * the upper gear when the middle one sits in its top slot, the lower gear otherwise. Dragging a
 * middle gear up or down moves it between those two slots. After every touch release checkFinish
 * runs, and the door opens once all six gears are at angle 0; a gear at 0 draws its second image.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage05;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Background;

public class Door82 extends GameScene implements IGameScene {
	private Door door;
	private Cogwheel c1, c2, c3, c4, c5, c6;
	Image imgWall;
	/**
	 * Slot heights for the movable gears: topY and bottomY for c2, topY2 and bottomY2 for c5. They
	 * are assigned at the top of create because c2 and c5 are placed with them.
	 */
	float topY, bottomY, topY2, bottomY2;
	
	@Override
	public void create() {
		getInventory().setLevelIndex(82);
		topY = 492;
		bottomY = 472;
		topY2 = 489;
		bottomY2 = 479;
		
		// next level
		NextLevel n = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/nextLevel.png"), Door83.class, 82);
		n.setPosition(163, 441);
		addActor(n);

		// door
		door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door.png"));
		door.setPosition(163, 441);
		addActor(door);
		
		Background b = new Background();
		b.setPosition(0, 180);
		addActor(b);
		
		// wall
		imgWall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door82wall.png"));
		imgWall.setPosition(108, 451);
		imgWall.setTouchable(Touchable.disabled);
		addActor(imgWall);
		
		// cogwheels
		c1 = new Cogwheel(88, 524, 60, 2);
		addActor(c1);
		c2 = new Cogwheel(97, bottomY, 180, 1);
		// c2 starts in its bottom slot and so drives c3 first; c5 starts in its top slot and
		// drives c4.
		c2.isTop = false;
		addActor(c2);
		c3 = new Cogwheel(114, 432, 90, 0);
		addActor(c3);
		
		c4 = new Cogwheel(318, 562, 135, 1);
		addActor(c4);
		c5 = new Cogwheel(302, topY2, 45, 2);
		c5.isTop = true;
		addActor(c5);
		c6 = new Cogwheel(316, 433, 90, 0);
		addActor(c6);
		
		// logic
		c2.addListener(new DragListener() {
			// Local y where a drag began; dragStop compares the release y with it to pick the
			// slot.
			float startY = 0;
		
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// A release that ends a drag is not a tap, so it must not turn gears; isDragging
				// is checked before super.touchUp is called.
				if (!isDragging()) {
					// rotate subtracts, so -90 adds 90: from 180, c2 goes 270, then 360 which
					// wraps to 0, then 90, then back to 180.
					c2.rotate(-90);
					if (c2.isTop) {
						c1.rotate(30);
					} else {
						c3.rotate(45);
					}
				}
				checkFinish();
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void dragStart(InputEvent event, float x, float y, int pointer) {
				startY = y;
				super.dragStart(event, x, y, pointer);
			}

			@Override
			public void dragStop(InputEvent event, float x, float y, int pointer) {
				// In scene2d y grows upward, so a release below the start moves the gear to the
				// bottom slot. Any other drag, including a level one, puts it in the top slot.
				if (startY>y) {
					c2.isTop = false;
					c2.setPosition(bottomY);
				} else {
					c2.setPosition(topY);
					c2.isTop = true;
				}
				
				super.dragStop(event, x, y, pointer);
			}
			
		});
		
		c5.addListener(new DragListener() {
			float startY = 0;
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (!isDragging()) {
					// Each tap adds 15, so c5 goes from 45 to 0 in 21 taps, because 45 + 15 × 21 =
					// 360.
					c5.rotate(-15);
					if (c5.isTop) {
						c4.rotate(45);
					} else {
						c6.rotate(30);
					}
				}
				
				checkFinish();
				super.touchUp(event, x, y, pointer, button);
			}
			
			@Override
			public void dragStart(InputEvent event, float x, float y, int pointer) {
				startY = y;
				super.dragStart(event, x, y, pointer);
			}
			
			@Override
			public void dragStop(InputEvent event, float x, float y, int pointer) {
				if (startY>y) {
					c5.isTop = false;
					c5.setPosition(bottomY2);
				} else {
					c5.setPosition(topY2);
					c5.isTop = true;
				}
				
				super.dragStop(event, x, y, pointer);
			}
		});
	}
	
	/**
	 * An actor that draws one of two images chosen by its angle: img2 at exactly 0, img1
	 * otherwise, each rotated about its center. The images are not children. They sit at the same
	 * absolute coordinates as the actor and are drawn directly in draw, which is why
	 * setPosition(float) moves all three.
	 */
	private class Cogwheel extends Actor {
		Image img1, img2;
		float angle;
		int type; // selects the texture set
		public boolean isTop = false;
		public Cogwheel (float targetX, float targetY, float angle, int type) {
			this.angle = angle;
			this.type = type;
			if (type==0) {
				img1 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door82_of.png"));
				img2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door82_on.png"));
			} else if (type==1){
				img1 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door82_of1.png"));
				img2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door82_on1.png"));
			} else {
				img1 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door82_of2.png"));
				img2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door82_on2.png"));
			}
				
			setPosition(targetX, targetY);
			// The actor takes img1's size so its touch area covers the gear image.
			setSize(img1.getWidth(), img1.getHeight());
			
			img1.setPosition(targetX, targetY);
			img1.setOrigin(img1.getWidth()/2, img1.getHeight()/2);
			img1.setRotation(angle);
			
			img2.setPosition(targetX, targetY);
			img2.setOrigin(img2.getWidth()/2, img2.getHeight()/2);
			img2.setRotation(angle);

		}
		
		public void setPosition(float y) {
			setY(y);
			img1.setY(y);
			img2.setY(y);
		}
		
		/**
		 * Subtracts the step, wraps 360 to 0 and turns any negative result into 270. Example: c3
		 * at 90 rotated by 45 goes to 45, then 0, then -45, which becomes 270.
		 */
		public void rotate(float angle) {
			this.angle = this.angle-angle;
			if (this.angle==360)
				this.angle = 0;
			if (this.angle<0)
				this.angle=270;
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			if (angle==0) {
				img2.setRotation(angle);
				img2.draw(batch, parentAlpha);
			} else {
				img1.setRotation(angle);
				img1.draw(batch, parentAlpha);
			}
		}
		
	}
	
	/**
	 * Angles move only by whole-degree steps from whole starting values, so they can equal 0
	 * exactly.
	 */
	private void checkFinish() {
		if (c1.angle==0 && c2.angle==0 && c3.angle==0 &&c4.angle==0 && c5.angle==0 && c6.angle==0)
			door.open();
	}

}
