/*
 * Builds level 78: a door over the exit to level 79, a centred wall image, and three Planet images
 * that all rotate about the wall's centre. One DragListener serves all three planets. dragStart
 * records the pivot and the start vector, and each drag step turns the dragged planet by the
 * change in angle and a linked planet by a multiple of it. When a drag ends with the door visible
 * and every planet within ten degrees of zero, the door opens and the wall and planets are hidden.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage04;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Background;

public class Door78 extends GameScene implements IGameScene {
	private Door door;
	private Texture planetTexture;
	private Planet p1;
	private Planet p2;
	private Planet p3;
	private Image wall;

	@Override
	public void create() {
		getInventory().setLevelIndex(78);

		NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/nextLevel.png"), Door79.class, 78);
		nextLevel.setPosition(196, 407);
		addActor(nextLevel);

		door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door.png"));
		door.setPosition(196, 407);
		addActor(door);

		Background background = new Background();
		background.setTouchable(Touchable.disabled);
		background.setPosition(0, 160);
		addActor(background);

		wall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door78Wall.png"));
		wall.setTouchable(Touchable.disabled);
		// The origin is at the centre, and x = 240 - width/2 puts that centre at x = 240. Planet
		// reads this point, so wall must be placed before any Planet is made.
		wall.setOrigin(wall.getWidth() / 2f, wall.getHeight() / 2f);
		wall.setPosition(240 - wall.getWidth() / 2f, 360);
		addActor(wall);

		DragListener listener = new DragListener() {
			// These fields are shared by all three planets; that works because dragStart resets
			// them at the start of each drag.
			private Vector2 pos1;
			private Vector2 pos2;
			private Vector2 center = new Vector2();

			@Override
			public void dragStart(InputEvent event, float x, float y, int pointer) {
				// Target position plus its origin is the wall's centre, since Planet sets its
				// origin there.
				center.set(event.getTarget().getX() + event.getTarget().getOriginX(), event.getTarget().getY() + event.getTarget().getOriginY());
				pos1 = new Vector2(event.getStageX(), event.getStageY()).sub(center);
				super.dragStart(event, x, y, pointer);
			}

			@Override
			public void drag(InputEvent event, float x, float y, int pointer) {
				pos2 = new Vector2(event.getStageX(), event.getStageY()).sub(center);
				// Vector2.angle gives 0 to 360 degrees, so da jumps near ±360 when the pointer
				// crosses the positive x axis around the centre; the ±100 window skips that step.
				// Example: 30 then 40 degrees gives da = -10 and rotateBy(10).
				float da = Math.abs(pos1.angle()) - Math.abs(pos2.angle());
				if (da > -100 && da < 100) {
					event.getTarget().rotateBy(-da);
					// Rotating one planet also turns a linked one
					if (event.getTarget().equals(p1))
						p3.rotateBy(-da * 1.5f);
					else if (event.getTarget().equals(p2))
						p1.rotateBy(-da * 2);
					else if (event.getTarget().equals(p3))
						p2.rotateBy(da * 3);

					// A turn past ±360 resets to 0 rather than keeping the remainder; for example,
					// 365 becomes 0.
					if (Math.abs(p1.getRotation()) > 360)
						p1.setRotation(0);
					if (Math.abs(p2.getRotation()) > 360)
						p2.setRotation(0);
					if (Math.abs(p3.getRotation()) > 360)
						p3.setRotation(0);
				}
				// Updated even when the step is skipped, so the next step measures from the
				// current point.
				pos1.set(pos2);

				super.drag(event, x, y, pointer);
			}

			@Override
			public void dragStop(InputEvent event, float x, float y, int pointer) {
				// The check is numeric, so p1's starting rotation of 360 does not count as solved
				// until it is turned into range.
				if (door.isVisible() && p1.getRotation() > -10 && p1.getRotation() < 10 && p2.getRotation() > -10 && p2.getRotation() < 10 && p3.getRotation() > -10
						&& p3.getRotation() < 10) {
					door.open();
					wall.setVisible(false);
					p1.setVisible(false);
					p2.setVisible(false);
					p3.setVisible(false);
				}
				super.dragStop(event, x, y, pointer);
			}
		};
		// A size of 0 makes any movement start a drag instead of waiting for the pointer to leave
		// a tap square.
		listener.setTapSquareSize(0);

		planetTexture = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door78Button.png");
		// cpy keeps the shared Vector2.Zero constant unchanged; getWidth() / 2 is integer
		// division.
		p1 = new Planet(Vector2.Zero.cpy().set(240 - planetTexture.getWidth() / 2, 430));
		p1.addListener(listener);
		p1.setRotation(360);
		addActor(p1);

		p2 = new Planet(Vector2.Zero.cpy().set(240 - planetTexture.getWidth() / 2, 395));
		p2.addListener(listener);
		p2.setRotation(-65);
		addActor(p2);

		p3 = new Planet(Vector2.Zero.cpy().set(240 - planetTexture.getWidth() / 2, 350));
		p3.addListener(listener);
		p3.setRotation(324);
		addActor(p3);
	}

	private class Planet extends Image {
		/**
		 * The origin is the wall centre minus this position. For an even texture width w, originX
		 * = 240 - (240 - w/2) = w/2, so rotations pivot about the wall's centre.
		 */
		private Planet(Vector2 position) {
			super(planetTexture);
			setOrigin(wall.getX() + wall.getOriginX() - position.x, wall.getY() + wall.getOriginY() - position.y);
			setPosition(position.x, position.y);
		}
	}
}
