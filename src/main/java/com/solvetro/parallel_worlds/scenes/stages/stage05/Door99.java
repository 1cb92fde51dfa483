/*
 * Builds a level solved in stages. First, three draggable Element pieces must be dropped within 30
 * units of their own target slots; once all three are there, the shared isContinuity flag turns on
 * and locks them in place. After that, each CButton press shows the next wire: the first wire at
 * once, the second after keyboard1's callback sets isKey1Open, and the third after isKey2Open.
 * Once isKey3Open is set, a press hides the second wall and opens the door. Each small keyboard
 * image opens its Keyboard only while the door is visible and its matching wire is shown, so the
 * keyboards unlock one after another.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage05;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Background;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Keyboard;

public class Door99 extends GameScene implements IGameScene {
	private Door door;

	Image imgWall, imgWall2;
	private Image imgWire1, imgWire2, imgWire3;
	/**
	 * Set only by the three Keyboard callbacks, and reset in create so a rebuilt scene starts
	 * locked.
	 */
	private boolean isKey1Open, isKey2Open, isKey3Open;
	private Keyboard keyboard1, keyboard2, keyboard3;
	private Image imgKeyboard1, imgKeyboard2, imgKeyboard3;

	Element l1, l2, l3;
	/**
	 * Turns true in Element.verificate when all three elements sit at their own targets, and
	 * nothing sets it back to false. While true, it blocks dragging and lets the button act.
	 */
	private boolean isContinuity;
	private TextureRegion[][] buttonTextures;

	@Override
	public void create() {
		isKey1Open = false;
		isKey2Open = false;
		isKey3Open = false;
		isContinuity = false;

		getInventory().setLevelIndex(99);

		NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/nextLevel.png"), Door100.class, 99);
		nextLevel.setPosition(163, 441);
		addActor(nextLevel);

		door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door.png"));
		door.setPosition(163, 441);
		addActor(door);

		Background background = new Background();
		background.setPosition(0, 180);
		addActor(background);

		imgWall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door99wall.png"));
		imgWall.setTouchable(Touchable.disabled);
		imgWall.setPosition(27, 320);
		addActor(imgWall);

		imgWall2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door99wall2.png"));
		imgWall2.setTouchable(Touchable.disabled);
		imgWall2.setPosition(178, 477);
		addActor(imgWall2);

		imgWire1 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door99w1.png"));
		imgWire1.setTouchable(Touchable.disabled);
		imgWire1.setPosition(63, 390);
		imgWire1.setVisible(false);
		imgWire1.setZIndex(51);
		addActor(imgWire1);

		imgWire2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door99w2.png"));
		imgWire2.setTouchable(Touchable.disabled);
		imgWire2.setPosition(29, 328);
		imgWire2.setVisible(false);
		imgWire2.setZIndex(51);
		addActor(imgWire2);

		imgWire3 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door99w3.png"));
		imgWire3.setTouchable(Touchable.disabled);
		imgWire3.setPosition(292, 375);
		imgWire3.setVisible(false);
		imgWire3.setZIndex(51);
		addActor(imgWire3);

		// Splits the button sheet into 31x90 tiles. Row 0 gives the released look and row 1 the
		// pressed look used by CButton.
		buttonTextures = TextureRegion.split((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door84Button.png"), 31, 90);
		addActor(new CButton(new Runnable() {

			@Override
			public void run() {
				AudioManager.getInstance().play("sfx/touch.mp3");
				// Before all three elements are placed, a press only plays the sound. All branches
				// are tested on every press, so a keyboard flag set since the last press shows its
				// wire on the next one.
				if (isContinuity) {
					if (!imgWire1.isVisible()) {
						imgWire1.setVisible(true);
					}
					if (isKey1Open) {
						imgWire2.setVisible(true);
					}
					if (isKey2Open) {
						imgWire3.setVisible(true);
					}
					if (isKey3Open) {
						imgWall2.setVisible(false);
						door.open();
					}
				}
			}
		}, 118, 470));

		// Element takes a start x and y, then a target x and y. For example, l1 starts at (100,
		// 300) and counts as placed when dropped within 30 of (139, 387).
		l1 = new Element((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door99l1.png"), 100, 300, 139, 387);
		addActor(l1);

		l2 = new Element((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door99l2.png"), 200, 300, 128, 347);
		addActor(l2);

		l3 = new Element((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door99l3.png"), 300, 300, 297, 369);
		addActor(l3);

		imgKeyboard1 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/keyboard_small.png"));
		imgKeyboard1.setPosition(52, 480);
		imgKeyboard1.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (door.isVisible())
					if (imgWire1.isVisible())
						keyboard1.show();

				super.clicked(event, x, y);
			}
		});
		addActor(imgKeyboard1);

		keyboard1 = new Keyboard("1742", new Runnable() {
			@Override
			public void run() {
				isKey1Open = true;
			}
		});
		keyboard1.setVisible(false);
		addActor(keyboard1);

		imgKeyboard2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/keyboard_small.png"));
		imgKeyboard2.setPosition(392, 490);
		imgKeyboard2.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (door.isVisible())
					if (imgWire2.isVisible())
						keyboard2.show();

				super.clicked(event, x, y);
			}
		});
		addActor(imgKeyboard2);

		keyboard2 = new Keyboard("9558", new Runnable() {
			@Override
			public void run() {
				isKey2Open = true;
			}
		});
		keyboard2.setVisible(false);
		addActor(keyboard2);

		imgKeyboard3 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/keyboard_small.png"));
		imgKeyboard3.setPosition(331, 489);
		imgKeyboard3.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (door.isVisible())
					if (imgWire3.isVisible())
						keyboard3.show();

				super.clicked(event, x, y);
			}
		});
		addActor(imgKeyboard3);

		keyboard3 = new Keyboard("7923", new Runnable() {
			@Override
			public void run() {
				isKey3Open = true;
			}
		});
		keyboard3.setVisible(false);
		addActor(keyboard3);

		// Moves the keyboards to the end of the draw order, above the other actors, including
		// elements whose z-index is later set to 3 or 4 while dragged.
		keyboard1.setZIndex(100);
		keyboard2.setZIndex(100);
		keyboard3.setZIndex(100);
	}

	/**
	 * An image the player drags, snapped into a nearby slot on release and marked finished only
	 * when it rests in its own slot.
	 */
	class Element extends Image {
		float defaultX;
		float defaultY;
		float destinationX;
		float destinationY;
		/**
		 * Half-width of the square tolerance around a target, in stage units.
		 */
		float play = 30;
		boolean isFinish = false;

		Element(Texture texture, float x, float y, float destinationX, float destinationY) {
			super(texture);

			this.defaultX = x;
			this.defaultY = y;
			setPosition(x, y);

			this.destinationX = destinationX;
			this.destinationY = destinationY;

			addListener(new DragListener() {
				float startX;
				float startY;

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Records the grab point in the element's local coordinates. Once isContinuity
					// is set, the grab is ignored and the piece cannot move.
					if (!isContinuity) {
						startX = x;
						startY = y;
						setZIndex(4);
					}
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchDragged(InputEvent event, float x, float y, int pointer) {
					if (!isContinuity) {
						// Adds the finger's movement since the grab to the current position, so
						// the point first touched stays under the finger.
						float coorX = getX() + x - startX;
						float coorY = getY() + y - startY;
						setPosition(coorX, coorY);
					}
					super.touchDragged(event, x, y, pointer);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// Snapping must come first so that verificate tests the snapped position.
					setInCell();
					verificate();
					setZIndex(3);

					super.touchUp(event, x, y, pointer, button);
				}
			});
		}

		/**
		 * Tests this element against its own target only, with strict bounds, so a position
		 * exactly 30 away does not count. It then checks all three elements' flags.
		 */
		public void verificate() {
			if (getX() > destinationX - play && getX() < destinationX + play && getY() > destinationY - play && getY() < destinationY + play) {
				isFinish = true;
			} else {
				isFinish = false;
			}

			// Reads l1, l2 and l3, which are all assigned by the time any touchUp can call this.
			if (l1.isFinish && l2.isFinish && l3.isFinish) {
				isContinuity = true;
			}
		}

		// Snaps the element to any destination slot it was dropped near
		private void setInCell() {
			// The checks run in order l1, l2, l3, each against the position as already updated.
			// Example: l2 dropped at (140, 380) is within 30 of l1's slot (139, 387), so it snaps
			// there. verificate then compares (139, 387) with l2's own target (128, 347); the y
			// gap of 40 fails, so l2 stays unfinished.
			if (getX() > l1.destinationX - play && getX() < l1.destinationX + play && getY() > l1.destinationY - play && getY() < l1.destinationY + play) {
				setPosition(l1.destinationX, l1.destinationY);
			}
			if (getX() > l2.destinationX - play && getX() < l2.destinationX + play && getY() > l2.destinationY - play && getY() < l2.destinationY + play) {
				setPosition(l2.destinationX, l2.destinationY);
			}
			if (getX() > l3.destinationX - play && getX() < l3.destinationX + play && getY() > l3.destinationY - play && getY() < l3.destinationY + play) {
				setPosition(l3.destinationX, l3.destinationY);
			}
		}
	}

	/**
	 * A push button that shows the pressed tile while held and the released tile afterwards, and
	 * runs the given Runnable on each completed click.
	 */
	public class CButton extends Image {
		public CButton(final Runnable runnable, float x, float y) {
			// buttonTextures must be split before any CButton is built, and create does that just
			// before constructing it.
			super(buttonTextures[0][0]);
			setPosition(x, y);

			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// ClickListener calls clicked only when the press is released over the button.
					runnable.run();
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					setDrawable(new TextureRegionDrawable(buttonTextures[0][0]));
					super.touchUp(event, x, y, pointer, button);
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					setDrawable(new TextureRegionDrawable(buttonTextures[1][0]));
					return super.touchDown(event, x, y, pointer, button);
				}
			});
		}
	}
}
