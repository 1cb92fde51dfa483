/*
 * Draws the stage backdrop plus four rocks that bob up and down. Each rock follows its own sine
 * wave, whose phase advances by a fixed step on every draw call rather than by elapsed time.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvetro.parallel_worlds.managers.ResourcesManager;

public class Background extends Actor {

	private float rock1Dy;
	private float rock2Dy;
	private float rock3Dy;
	private float rock4Dy;
	
	private Texture background;
	private Texture rock1;
	private Texture rock2;
	private Texture rock3;
	private Texture rock4;
	
	public Background(){
		background = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/background.png");
		rock1 = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/rock1.png");
		rock2 = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/rock2.png");
		rock3 = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/rock3.png");
		rock4 = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/rock4.png");
		
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Applies the parent's alpha to every texture drawn below.
		batch.setColor(1, 1, 1, parentAlpha);
		batch.draw(background, getX(), getY() + 60);
		// Offset ranges ±6 around y+510; with a phase step of 0.03, one full bob takes about 210
		// draw calls.
		batch.draw(rock1, getX() + 130, getY() + 510 + MathUtils.sin(rock1Dy) * 6);
		batch.draw(rock2, getX() + 285, getY() + 506 + MathUtils.sin(rock2Dy) * 9);
		batch.draw(rock3, getX() + 50, getY() + 30 + MathUtils.sin(rock3Dy) * 3);
		batch.draw(rock4, getX() + 435, getY() + 405 + MathUtils.sin(rock4Dy) * 2);
		
		rock1Dy += 0.03;
		rock2Dy += 0.01;
		rock3Dy += 0.05;
		rock4Dy += 0.03;
		
		// Sine repeats every 2π, so resetting to 0 keeps each phase bounded at the cost of
		// skipping less than one step.
		if(rock1Dy >= MathUtils.PI2) rock1Dy = 0;
		if(rock2Dy >= MathUtils.PI2) rock2Dy = 0;
		if(rock3Dy >= MathUtils.PI2) rock3Dy = 0;
		if(rock4Dy >= MathUtils.PI2) rock4Dy = 0;
	}
	
}
