/*
 * A help pointer that is drawn as a private Sprite rather than through the Image drawable, and
 * that loops one of five hint animations. The actor holds the position, scale, rotation and colour
 * that the tweens change. Each setValues call, and each play call, copies that state onto the
 * sprite through updatePointer. play kills earlier tweens on this actor and then starts a timeline
 * that repeats forever.
 */
package com.solvetro.parallel_worlds.entities;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.solvetro.parallel_worlds.Game;
import com.solvetro.parallel_worlds.managers.ResourcesManager;

public class HelpImage extends Image implements TweenAccessor<HelpImage> {
	public enum Type { HAND, PHONE, ZOOM };
	public enum Animation { POINT, SHAKE, POINT_INVENTORY, SLIDE, SCALE };
	public static final int POS_XY = 1;
	public static final int CPOS_XY = 2;
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	public static final int OPACITY = 5;
	public static final int TINT = 6;

	/**
	 * The three textures are fetched once; setType wraps one of them in a new Sprite each time it
	 * is called.
	 */
	private Texture hand;
	private Texture phone;
	private Texture zoom;
	private Sprite pointer;
	private Type currentType;

	public HelpImage(Type type) {
		super();
		hand = (Texture)ResourcesManager.getInstance().get("gfx/hand.png");
		phone = (Texture)ResourcesManager.getInstance().get("gfx/phone.png");
		zoom = (Texture)ResourcesManager.getInstance().get("gfx/zoom.png");
		setType(type);
	}

	/**
	 * Sets the image to pointer
	 * @param type Type
	 */
	public void setType(Type type) {
		switch(type) {
		case HAND: pointer = new Sprite(hand); break;
		case PHONE: pointer = new Sprite(phone); break;
		case ZOOM: pointer = new Sprite(zoom); break;
		}
	}

	/**
	 * Moves pointer to given position and plays the given animation there
	 * @param x float
	 * @param y float
	 * @param animType Animation
	 */
	public void play(float x, float y, Animation animType) {
		float SPEED = 0.7f;
		setPosition(x, y);
		updatePointer();

		// Killing earlier tweens on this target first keeps a single endless animation driving the
		// pointer.
		Game.getInstance().getTweenManager().killTarget(this);
		
		switch(animType) {
		case POINT:
			pointer.setOrigin(0, 0);
			setRotation(0);
			setColor(1, 1, 1, 1);
			// POINT moves the pointer 15 units up and right and back, yoyoing forever (repeat -1,
			// no delay).
			Timeline.createSequence()
			.push(Tween.to(this, HelpImage.POS_XY, SPEED)
				.target(x + 15, y + 15))
			.push(Tween.to(this, HelpImage.POS_XY, SPEED)
				.target(x, y))
			.repeatYoyo(-1, 0)
			.start(Game.getInstance().getTweenManager());
			break;
		case POINT_INVENTORY:
			pointer.setOrigin(0, 0);
			// POINT_INVENTORY turns the sprite 200 degrees around its corner and bobs it 15 units
			// up and down.
			setRotation(200);
			Timeline.createSequence()
			.push(Tween.to(this, HelpImage.POS_XY, SPEED)
				.target(x, y + 15))
			.repeatYoyo(-1, 0)
			.start(Game.getInstance().getTweenManager());
			break;
		case SHAKE:
			// SHAKE pivots at the bottom centre and swings between 45 and -45 degrees.
			pointer.setOrigin(pointer.getWidth() / 2, 0);
			setRotation(45);
			Timeline.createSequence()
			.push(Tween.to(this, HelpImage.ROTATION, 0.6f) 
				.target(-45))
			.repeatYoyo(-1, 0)
			.start(Game.getInstance().getTweenManager());
			break;
		case SLIDE:
			pointer.setOrigin(0, 0);
			setRotation(0);
			setColor(1, 1, 1, 0);
			// SLIDE fades in over 0.2 s, moves 60 units down over 0.6 s, fades out over 0.2 s,
			// then repeats after a 0.3 s pause.
			Timeline.createSequence()
			.push(Tween.to(this, HelpImage.OPACITY, 0.2f) 
				.target(1))
			.push(Tween.to(this, HelpImage.POS_XY, 0.6f)
				.target(x, y - 60))
			.push(Tween.to(this, HelpImage.OPACITY, 0.2f) 
				.target(0))
			.repeat(-1, 0.3f)
			.start(Game.getInstance().getTweenManager());
			break;
		case SCALE:
			// SCALE pivots at the sprite centre and pulses between 0.7 and 1.
			pointer.setOrigin(pointer.getWidth() / 2, pointer.getHeight() / 2);
			setRotation(0);
			setColor(1, 1, 1, 1);
			Timeline.createSequence()
			.push(Tween.to(this, HelpImage.SCALE_XY, 0.3f)
				.target(0.7f, 0.7f))
			.push(Tween.to(this, HelpImage.SCALE_XY, 0.3f) 
				.target(1, 1))
			.repeat(-1, 0.3f)
			.start(Game.getInstance().getTweenManager());
			break;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Only the sprite is drawn, with whatever state updatePointer last copied; parentAlpha is
		// not applied.
		pointer.draw(batch);
	}

	@Override
	public int getValues(HelpImage target, int tweenType, float[] returnValues) {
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

	@Override
	public void setValues(HelpImage target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POS_XY:
			target.setPosition(newValues[0], newValues[1]);
			break;
		case CPOS_XY:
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
		// Each tween step mirrors the new actor state onto the sprite, because draw renders the
		// sprite alone.
		updatePointer();
	}

	/**
	 * Updates pointer coordinates
	 */
	private void updatePointer() {
		pointer.setPosition(getX(), getY());
		pointer.setScale(getScaleX(), getScaleY());
		pointer.setRotation(getRotation());
		pointer.setColor(getColor());
	}
}
