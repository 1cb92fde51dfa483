/*
 * Draws a scene backdrop and four rocks that bob up and down, each on its own sine wave. Each
 * rock's phase advances by a fixed step on every draw call rather than by elapsed time, so the
 * bobbing speed follows the frame rate.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage04.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvetro.parallel_worlds.managers.ResourcesManager;

public class Background extends Actor {

	private Texture background;
	private Texture rock1;
	private Texture rock2;
	private Texture rock3;
	private Texture rock4;
	
	/**
	 * Sine phases in radians; they start at 0 and are kept below 2π.
	 */
	private float rock1Dy;
	private float rock2Dy;
	private float rock3Dy;
	private float rock4Dy;
	
	public Background() {
		super();
		background = (Texture)ResourcesManager.getInstance().get("gfx/stages/stage04/background.png");
		rock1 = (Texture)ResourcesManager.getInstance().get("gfx/stages/stage04/rock1.png");
		rock2 = (Texture)ResourcesManager.getInstance().get("gfx/stages/stage04/rock2.png");
		rock3 = (Texture)ResourcesManager.getInstance().get("gfx/stages/stage04/rock3.png");
		rock4 = (Texture)ResourcesManager.getInstance().get("gfx/stages/stage04/rock4.png");
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1, 1, 1, parentAlpha);
		batch.draw(background, getX(), getY() + 60);
		// Each rock is offset from its base height by sin(phase) times an amplitude, so rock1
		// moves up to 6 units either way.
		batch.draw(rock1, getX() + 100, getY() + 510 + MathUtils.sin(rock1Dy) * 6);
		batch.draw(rock2, getX() + 300, getY() + 516 + MathUtils.sin(rock2Dy) * 9);
		batch.draw(rock3, getX() + 230, getY() + 10 + MathUtils.sin(rock3Dy) * 3);
		batch.draw(rock4, getX() + 5, getY() + 10 + MathUtils.sin(rock4Dy) * 2);
		
		rock1Dy += 0.03;
		rock2Dy += 0.01;
		rock3Dy += 0.05;
		rock4Dy += 0.03;
		
		// Wrapping keeps each phase small; with a step of 0.03, rock1 resets after about 210
		// frames.
		if(rock1Dy >= 2 * MathUtils.PI) rock1Dy = 0;
		if(rock2Dy >= 2 * MathUtils.PI) rock2Dy = 0;
		if(rock3Dy >= 2 * MathUtils.PI) rock3Dy = 0;
		if(rock4Dy >= 2 * MathUtils.PI) rock4Dy = 0;
	}
}
