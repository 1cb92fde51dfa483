/*
 * A picture-based scene item that, by default, flies into the first free inventory cell when
 * clicked, and that the tween engine animates through getValues and setValues. The constructor
 * computes inventoryScale and wires the click. pushToInventory moves the item from the scene onto
 * the inventory's stage, locks a cell and runs a timeline. The timeline's callback then hands the
 * item to that cell. hide and show fade the actor with scene2d actions rather than tweens.
 */
package com.solvetro.parallel_worlds.entities;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.Game;
import com.solvetro.parallel_worlds.Screen;
import com.solvetro.parallel_worlds.managers.AudioManager;

public class Entity extends Image implements TweenAccessor<Entity> { 
	public static final int POS_XY = 1;
	public static final int CPOS_XY = 2;
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	public static final int OPACITY = 5;
	public static final int TINT = 6;

	/**
	 * Factor that fits the texture's longer side into 72 units; it stays 1 when both sides are 72
	 * or less.
	 */
	private float inventoryScale;
	private boolean isInInventory = false;

	public Entity(Texture texture, ClickListener listener) {
		super(texture);

		inventoryScale = 1;
		// Example: a 144 by 96 texture gives 72 / 144 = 0.5, while a 60 by 40 texture keeps 1.
		if(getWidth() > 72 || getHeight() > 72)
			if(getWidth() > getHeight())
				inventoryScale = 72 / getWidth();
			else
				inventoryScale = 72 / getHeight();

		// A null listener installs the default click, which pushes the item only while it is not
		// already in the inventory; a given listener replaces that behaviour entirely.
		if(listener == null) {
			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {	
					if(!isInInventory) {
						pushToInventory();
					}
				}
			});
		} else
			addListener(listener);
	}

	public Entity(Texture texture) {
		this(texture, null);
	}

	public boolean isInInventory() {
		return isInInventory;
	}
	
	public void getFromInventory() {
		setTouchable(Touchable.enabled);
		isInInventory = false;
	}
	
	public void pushToInventory() {
		// The position is projected to screen coordinates with the scene camera and then
		// unprojected with the screen camera, so the item can be re-parented beside the inventory
		// near where it was shown.
		final Vector3 pos = new Vector3(getX(), getY(), 0);
		((Screen)Game.getInstance().getScreen()).getSceneHolder().getCamera().project(pos);
		((Screen)Game.getInstance().getScreen()).getCamera().unproject(pos);

		// With no free cell nothing happens: the item stays in the scene and stays touchable.
		final Inventory.Cell freeCell = ((Screen)Game.getInstance().getScreen()).getInventory().findFreeCell();
		final Entity entity = this;
		if(freeCell != null) {
			setTouchable(Touchable.disabled);
			isInInventory = true;
			AudioManager.getInstance().play("sfx/pushToInventory.mp3");
			// Locking makes isEmpty false, so another item pushed during the flight cannot claim
			// the same cell.
			freeCell.lock();
			
			((Screen)Game.getInstance().getScreen()).getInventory().getParent().addActor(this);
			setPosition(pos.x, 792 - pos.y);
			
			
			float zoom = ((OrthographicCamera)((Screen)Game.getInstance().getScreen()).getSceneHolder().getCamera()).zoom;
			// Scale offsets the scene camera zoom: zoom 1 gives scale 1, and zoom 0.5 gives 1.5.
			setScale(2 - zoom);

	
			// Target is the cell centre minus half the item's size at inventoryScale, plus the
			// inventory's offset, so the shrunken item lands centred in its cell.
			float posX = freeCell.getX() + freeCell.getWidth()/2 - (getWidth() * inventoryScale) / 2 + ((Screen)Game.getInstance().getScreen()).getInventory().getX();
			float posY = freeCell.getY() + freeCell.getHeight()/2 - (getHeight() * inventoryScale) / 2;
			posY += ((Screen)Game.getInstance().getScreen()).getInventory().getY();
			
			Vector2 targetVector = new Vector2(posX, posY);
			
			// Flies to the cell while scaling up and then down to the inventory size
			Timeline.createSequence()
			.beginParallel()
				.push(Tween.to(this, Entity.POS_XY, 0.6f).target(targetVector.x, targetVector.y))
				.beginSequence()
					.push(Tween.to(this, Entity.SCALE_XY, 0.3f).target(3, 3))
					.push(Tween.to(this, Entity.SCALE_XY, 0.3f).target(inventoryScale, inventoryScale))
				.end()
			.end()
			.setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					// Order matters: the item leaves the stage, then the cell is unlocked because
					// Cell.putEntity accepts only an empty, unlocked cell, and then the cell
					// stores the item and draws it from then on.
					remove();
					freeCell.unlock();
					freeCell.putEntity(entity);
				}
			})
			.start(Game.getInstance().getTweenManager());
		}
	}
	
	
	/**
	 * Hides the object. If given parameter is not null, this method runs given runnable task after object hiding.
	 * @param runnable Runnable
	 */
	public void hide(Runnable runnable) {
		AlphaAction alphaAction = new AlphaAction();
		alphaAction.setAlpha(0);
		alphaAction.setDuration(0.3f);

		RunnableAction runAction = new RunnableAction();
		runAction.setRunnable(new Runnable() {
			@Override
			public void run() {
				setVisible(false);
				if(runnable != null)
					runnable.run();
			}
		});

		SequenceAction sequenceAction = new SequenceAction();
		sequenceAction.addAction(alphaAction);
		sequenceAction.addAction(runAction);

		addAction(sequenceAction);
	}

	/**
	 * Makes the object visible
	 */
	public void show() {
		setColor(1, 1, 1, 0);
		setVisible(true);

		AlphaAction alphaAction = new AlphaAction();
		alphaAction.setAlpha(1);
		alphaAction.setDuration(0.1f);

		addAction(alphaAction);
	}
	
	/**
	 * Used in tween engine while creating Tweens
	 * @param tweenType int used Tween type
	 * @param returnValues float Inputs
	 */
	@Override
	public int getValues(Entity target, int tweenType, float[] returnValues) {
		// Fills returnValues for the tween type and returns how many slots were written, which the
		// engine takes as the value count. CPOS_XY reports the centre, e.g. x 10 and width 40 give
		// 30.
		switch (tweenType) {
		case POS_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		case CPOS_XY:
			returnValues[0] = target.getX() + target.getWidth() / 2;
			returnValues[1] = target.getY() + target.getHeight() / 2;
			return 2;
		case SCALE_XY:
			returnValues[0] = target.getScaleX(); 
			returnValues[1] = target.getScaleY(); 
			return 2;
		case ROTATION:
			returnValues[0] = target.getRotation(); 
			return 1;
		case OPACITY:
			returnValues[0] = target.getColor().a; 
			return 1;
		case TINT:
			returnValues[0] = target.getColor().r; 
			returnValues[1] = target.getColor().g; 
			returnValues[2] = target.getColor().b; 
			return 3;
		default:
			assert false; return -1;
		}
	}

	/**
	 * Used in tween engine while finishing Tweens
	 * @param tweenType int used Tween type
	 * @param newValues float Inputs
	 */
	@Override
	public void setValues(Entity target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POS_XY:
			target.setPosition(newValues[0], newValues[1]);
			break;
		case CPOS_XY:
			// CPOS_XY values are centres, so half the size is subtracted to get the lower-left
			// position.
			target.setPosition(newValues[0] - target.getWidth() / 2, newValues[1] - target.getHeight() / 2);
			break;
		case SCALE_XY:
			target.setScale(newValues[0], newValues[1]);
			break;
		case ROTATION:
			target.setRotation(newValues[0]);
			break;
		case OPACITY:
			Color color = target.getColor();
			target.setColor(color.r, color.g, color.b, newValues[0]);
			break;
		case TINT:
			color = target.getColor();
			target.setColor(newValues[0], newValues[1], newValues[2], color.a);
			break;
		default:
			assert false; 
			break;
		}
	}
}
