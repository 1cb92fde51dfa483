/*
 * Builds a combination-lock door scene in which two draggable cursors each select one of five
 * digits by height: the left gives 0–4 and the right gives 5–9. The drag listeners track the
 * cursor position, snap the cursor to the chosen digit's height on release, and treat a release
 * with no real movement as a tap. Each tap appends the current digit to currentPassword, and
 * checkPassword opens the door or resets the lock once five digits are entered. The isDragid flag
 * and the digit fields are shared by both listeners and checkPassword, and the candle particles
 * are drawn over the stage.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage02.entities.Background;

public class Door38 extends GameScene implements IGameScene {

	// Walls
	private Image wall;
	private Image imgLeftCursor;
	private Image imgRightCursor;
	private Image imgWallNumbers;
	/**
	 * The bottom and top snap heights, also used as the clamp limits for both cursors.
	 */
	private float minY = 418f;
	private float maxY = 534f;
	/**
	 * The start digits 4 and 9 are the entries of arrNumberCoordinates that equal minY, which
	 * matches the cursors' starting Y.
	 */
	private int iLeftCursorNumber = 4;
	private int iRightCursorNumber = 9;
	/**
	 * One digit is added per tap, and the string is only compared once its length reaches
	 * validPassword's five characters.
	 */
	private String validPassword = "12358";
	private String currentPassword = "";

	private Door door;

	/**
	 * Shared by both cursors; it is set once the finger moves at least 0.5 units, so touchUp can
	 * tell a drag from a tap.
	 */
	private boolean isDragid = false;
	/**
	 * The snap Y for each digit: indices 0–4 serve the left cursor and 5–9 the right, with the
	 * same five heights from top to bottom, so digits 2 and 7 both snap to 478.
	 */
	private float arrNumberCoordinates[]; 

	// Particles
	private Array<ParticleEffect> particles = new Array<ParticleEffect>() 
	{
		{	
			// Each pair is the x,y of one fire effect; this runs in the instance initializer of an
			// anonymous Array, so the effects load when the scene object is built, before create.
			float particlesPositions[] = {
					//candles
					91f, 555f,
					90f, 490f,
					118f, 489f,
					350f, 547f,
					358f, 552f,
					374f, 556f,
					//numbers
					353f, 489f,
					361f, 491f,
					370f, 490f,
					379f, 490f,
					388f, 490f
			};

			// The loop steps by two to read one x,y pair per effect, giving 11 effects from 22
			// numbers.
			for (int i = 0; i < particlesPositions.length; i += 2) 
			{
				ParticleEffect particle = new ParticleEffect();
				particle.load(Gdx.files.internal("particles/extraSmallFire.p"),Gdx.files.internal("gfx"));
				particle.setPosition(particlesPositions[i], particlesPositions[i+1]);
				add(particle);
			}
		}
	};

	@Override
	public void create() 
	{
		// The state is reset here so the puzzle starts fresh each time the scene is created, not
		// only when the object is first built.
		isDragid = false;
		iLeftCursorNumber = 4;
		iRightCursorNumber = 9;
		currentPassword = "";
		arrNumberCoordinates = new float[10];
		arrNumberCoordinates[0] = maxY;
		arrNumberCoordinates[1] = 504f;
		arrNumberCoordinates[2] = 478f;
		arrNumberCoordinates[3] = 447f;
		arrNumberCoordinates[4] = minY;
		arrNumberCoordinates[5] = maxY;
		arrNumberCoordinates[6] = 504f;
		arrNumberCoordinates[7] = 478f;
		arrNumberCoordinates[8] = 447f;
		arrNumberCoordinates[9] = minY;

		this.getInventory().setLevelIndex(38);

		// Actors draw in the order they are added, so the door added next covers nextLevel
		// (leading to Door39) until it opens.
		NextLevel nextLevel = new NextLevel((Texture)ResourcesManager.getInstance().get("gfx/stages/stage02/nextLevel.png"),Door39.class,38);
		nextLevel.setPosition(192f,420);
		this.addActor(nextLevel);

		this.door = new Door((Texture)ResourcesManager.getInstance().get("gfx/stages/stage02/door.png"));
		this.door.setPosition(192f,419f);
		this.addActor(this.door);

		// Background

		Background background = new Background();
		background.setPosition(0,180);
		this.addActor(background);

		// Walls

		this.wall = new Image((Texture)ResourcesManager.getInstance().get("gfx/stages/stage02/door38Candles.png"));
		// A non-touchable image lets presses fall through to the actors beneath it.
		this.wall.setTouchable(Touchable.disabled);
		this.wall.setPosition(36, 333);
		this.addActor(this.wall);

		imgLeftCursor = new Image((Texture)ResourcesManager.getInstance().get("gfx/stages/stage02/door31Button.png"));
		imgLeftCursor.setPosition(140f, minY);

		imgWallNumbers = new Image((Texture)ResourcesManager.getInstance().get("gfx/stages/stage02/door38Number.png"));
		imgWallNumbers.setPosition(159f, 420f);
		imgWallNumbers.setTouchable(Touchable.disabled);
		this.addActor(imgWallNumbers);

		imgLeftCursor.addListener
		(new DragListener() 
		{
			float iDragStartY;

			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) 
			{
				iDragStartY = y;
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchDragged(InputEvent event, float x, float y, int pointer) 
			{
				// y is in the cursor's own coordinates, so its offset from the press point is how
				// far the cursor moves.
				float fNewY = imgLeftCursor.getY() + y - iDragStartY;
				
				// Movements under half a unit do not count, so a slightly shaky tap still enters a
				// digit.
				if (Math.abs(y - iDragStartY) >= .5f)
					isDragid = true;
				
				imgLeftCursor.setY(fNewY);

				// The digit is picked from the unclamped position plus half the width, using bands
				// at 447/478/504/534; for example, 510 falls in (504,534] and gives digit 1. A
				// value in no band keeps the previous digit.
				if (imgLeftCursor.getY() - imgLeftCursor.getWidth() / 2 <= 447f)
					iLeftCursorNumber = 4;

				if (imgLeftCursor.getY() + imgLeftCursor.getWidth() / 2 <= 478f &&
					imgLeftCursor.getY() + imgLeftCursor.getWidth() / 2 > 447f)
					iLeftCursorNumber = 3;

				if (imgLeftCursor.getY() + imgLeftCursor.getWidth() / 2 <= 504f &&
					imgLeftCursor.getY() + imgLeftCursor.getWidth() / 2 > 482f)
					iLeftCursorNumber = 2;

				if (imgLeftCursor.getY() + imgLeftCursor.getWidth() / 2 <= 534f &&
					imgLeftCursor.getY() + imgLeftCursor.getWidth() / 2 > 504f)
					iLeftCursorNumber = 1;

				if (imgLeftCursor.getY() + imgLeftCursor.getWidth() / 2 > 534f)
					iLeftCursorNumber = 0;

				// Keep in bounds vertically
				
				if (imgLeftCursor.getY() < minY)
					imgLeftCursor.setY(minY);
				
				// Clamping runs after the digit is chosen, so a drag past an end still selects the
				// end digit while the image stays between 418 and 534.
				if (imgLeftCursor.getY() > maxY) 
					imgLeftCursor.setY(maxY);

				super.touchDragged(event, x, y, pointer);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) 
			{
				// Snapping uses the last chosen digit, so the cursor always rests exactly on a
				// number height.
				imgLeftCursor.setY(arrNumberCoordinates[iLeftCursorNumber]);
				
				// Only a tap enters a digit, and dragging just changes the selection.
				if (isDragid == false)
				{
					AudioManager.getInstance().play("sfx/touch.mp3");
					currentPassword += String.valueOf(iLeftCursorNumber);
					checkPassword();
				}
				
				// The flag is cleared on every release, so a drag does not stop the next tap.
				isDragid = false;
				
				super.touchUp(event, x, y, pointer, button);
			}
		});

		this.addActor(imgLeftCursor);

		imgRightCursor = new Image((Texture)ResourcesManager.getInstance().get("gfx/stages/stage02/door31Button1.png"));
		imgRightCursor.setPosition(297f, minY);

		imgRightCursor.addListener
		(new DragListener() 
		{
			float iDragStartY;

			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) 
			{
				iDragStartY = y;
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchDragged(InputEvent event, float x, float y, int pointer) 
			{
				// This mirrors the left cursor, with the same bands mapped to digits 9 down to 5.
				float fNewY = imgRightCursor.getY() + y - iDragStartY;
				
				if (Math.abs(y - iDragStartY) >= .5f)
					isDragid = true;
				
				imgRightCursor.setY(fNewY);

				if (imgRightCursor.getY() - imgRightCursor.getWidth() / 2 < 447f)
					iRightCursorNumber = 9;

				if (imgRightCursor.getY() + imgRightCursor.getWidth() / 2 <= 478f &&
					imgRightCursor.getY() + imgRightCursor.getWidth() / 2 > 447f)
					iRightCursorNumber = 8;

				if (imgRightCursor.getY() + imgRightCursor.getWidth() / 2 <= 504f &&
					imgRightCursor.getY() + imgRightCursor.getWidth() / 2 > 482f)
					iRightCursorNumber = 7;

				if (imgRightCursor.getY() + imgRightCursor.getWidth() / 2 <= 534f &&
					imgRightCursor.getY() + imgRightCursor.getWidth() / 2 > 504f)
					iRightCursorNumber = 6;

				if (imgRightCursor.getY() + imgRightCursor.getWidth() / 2 > 534f)
					iRightCursorNumber = 5;

				// Keep in bounds vertically
				
				if (imgRightCursor.getY() < minY)
					imgRightCursor.setY(minY);
				
				if (imgRightCursor.getY() > maxY) 
					imgRightCursor.setY(maxY);

				super.touchDragged(event, x, y, pointer);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) 
			{
				// The snap reads indices 5–9 of arrNumberCoordinates, which repeat the left
				// cursor's heights.
				imgRightCursor.setY(arrNumberCoordinates[iRightCursorNumber]);
				
				if (isDragid == false)
				{
					AudioManager.getInstance().play("sfx/touch.mp3");
					currentPassword += String.valueOf(iRightCursorNumber);
					checkPassword();
				}
				isDragid = false;
				super.touchUp(event, x, y, pointer, button);
			}
		});

		this.addActor(imgRightCursor);

	}

	// ---------------------------------------------
	// CHECK PASSWORD
	// ---------------------------------------------
	private void checkPassword()
	{
		// Both listeners call this on a tap, so the drag flag is cleared again before any reset.
		isDragid = false;
		
		// Nothing happens until five digits are entered; after a success the string keeps growing
		// past five, so it never matches again.
		if (currentPassword.length() == validPassword.length())
		{
			if (currentPassword.equals(validPassword))
				this.door.open();
			else{
				// A wrong code restores the starting state, and digits 4 and 9 match the minY the
				// cursors are moved to.
				currentPassword = "";
				imgLeftCursor.setY(minY);
				imgRightCursor.setY(minY);
				iLeftCursorNumber = 4;
				iRightCursorNumber = 9;
				AudioManager.getInstance().play("sfx/error.mp3");
			}
		}
	}

	// ---------------------------------------------
	// DRAW
	// ---------------------------------------------

	public void draw(Batch batch, float parentAlpha)
	{
		// The effects draw after the actors so the flames appear on top; passing the frame delta
		// also advances their animation.
		super.draw(batch, parentAlpha);
		for (ParticleEffect particle : particles)
		{
			particle.draw(batch,Gdx.graphics.getDeltaTime());	
		}
	}
}
