/*
 * Draws a stage backdrop and four rock textures, each bobbing up and down on its own sine wave,
 * all placed relative to the actor's position. Each draw call renders the frame and then advances
 * the four phases, so the speed of the motion depends on how often the actor is drawn, not on
 * elapsed time.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvetro.parallel_worlds.managers.ResourcesManager;

public class Background extends Actor{
	
	private Texture background;
	private Texture rock1;
	private Texture rock2;
	private Texture rock3;
	private Texture rock4;
	
	/**
	 * These are the sine phases in radians for the four rocks. The wrap at the end of draw keeps
	 * each one in [0, 2π).
	 */
	private float rock1Dy = 0;
	private float rock2Dy = 0;
	private float rock3Dy = 0;
	private float rock4Dy = 0;
	
	public Background(){
		background = (Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/background.png");
		rock1 = (Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/rock1.png");
		rock2 = (Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/rock2.png");
		rock3 = (Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/rock3.png");
		rock4 = (Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/rock4.png");
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1, 1, 1, parentAlpha);
		batch.draw(background, getX(), getY() + 60);
		// The rocks swing by 6, 9, 3 and 2 pixels. For example, at a phase of π/2, rock1 sits 6
		// pixels above its rest height of 510.
		batch.draw(rock1, getX() + 130, getY() + 510 + MathUtils.sin(rock1Dy)*6);
		batch.draw(rock2, getX() + 305, getY() + 476 + MathUtils.sin(rock2Dy)*9);
		batch.draw(rock3, getX() + 140, getY() + 5 + MathUtils.sin(rock3Dy)*3);
		batch.draw(rock4, getX() + 8, getY() + 367 + MathUtils.sin(rock4Dy)*2);	
		
		// These are the phase steps per frame. At 0.01, rock2 needs 629 draws for a full cycle; at
		// 0.05, rock3 needs only 126.
		rock1Dy += 0.03;
		rock2Dy += 0.01;
		rock3Dy += 0.05;
		rock4Dy += 0.03;
		
		if(rock1Dy >=  Math.PI*2) rock1Dy = 0;
		if(rock2Dy >=  Math.PI*2) rock2Dy = 0;
		if(rock3Dy >=  Math.PI*2) rock3Dy = 0;
		if(rock4Dy >=  Math.PI*2) rock4Dy = 0;
	}

}
