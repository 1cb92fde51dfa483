/*
 * Builds a torch puzzle scene: six clickable torches share one listener, and clicking a torch
 * flips the lit state of a fixed set of other torches, never the clicked one. The booleans
 * torchLit1–6 hold the state, and draw reads them to decide which fire effects to render. When all
 * six are lit after a click, the door opens and reveals nextLevel beneath it (leading to Door40).
 * create must run before draw, since the torches and effects are built there, and clear disposes
 * the effects.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage02.entities.Background;

public class Door39 extends GameScene implements IGameScene {

	/**
	 * The lit state of each torch, read by draw and flipped by the click listener.
	 */
	private boolean torchLit1, torchLit2, torchLit3, torchLit4, torchLit5, torchLit6;
	
	// Walls
	private Image torch1, torch2, torch3, torch4, torch5, torch6;
	private Image code;
	
	private Door door; 
	
	// Particles
	private ParticleEffect torchFire1;
	private ParticleEffect torchFire2;
	private ParticleEffect torchFire3;
	private ParticleEffect torchFire4;
	private ParticleEffect torchFire5;
	private ParticleEffect torchFire6;
	
	@Override
	public void create() 
	{
		// The puzzle always starts with only the two top-left torches, 1 and 2, lit.
		torchLit1 = true; torchLit2 = true; torchLit3 = false; torchLit4 = false; torchLit5 = false; torchLit6 = false;
		
		this.getInventory().setLevelIndex(39);
		
		NextLevel nextLevel = new NextLevel((Texture)ResourcesManager.getInstance().get("gfx/stages/stage02/nextLevel.png"),Door40.class,39);
		nextLevel.setPosition(192f,420f);
		this.addActor(nextLevel);
		
		this.door = new Door((Texture)ResourcesManager.getInstance().get("gfx/stages/stage02/door.png"));
		this.door.setPosition(192f,419f);
		this.addActor(this.door);	
		
		// Background
		
		Background background = new Background();
		background.setPosition(0,180);
		this.addActor(background);
				
		// Walls

		// Clicks on torches 
		ClickListener listener = new ClickListener()
        {
            // A single listener serves all six torches, and event.getTarget tells which was
            // clicked; any target other than a torch changes nothing but still plays the sound.
            public void clicked(InputEvent event, float x, float y)
            {
            	// Clicking torch 1 flips 2 and 4, so from the start state {1,2} it gives {1,4}.
            	if (event.getTarget().equals(torch1)){
            		torchLit2 = !torchLit2; torchLit4 = !torchLit4;
            	}
            	if (event.getTarget().equals(torch2)){
            		torchLit1 = !torchLit1; torchLit3 = !torchLit3; torchLit5 = !torchLit5;
            	}
            	if (event.getTarget().equals(torch3)){
            		torchLit2 = !torchLit2; torchLit6 = !torchLit6;
            	}
            	if (event.getTarget().equals(torch4)){
            		torchLit1 = !torchLit1; torchLit5 = !torchLit5;
            	}
            	if (event.getTarget().equals(torch5)){
            		torchLit4 = !torchLit4; torchLit6 = !torchLit6; torchLit2 = !torchLit2;
            	}
            	if (event.getTarget().equals(torch6)){
            		// The ternary flips the value just as ! does.
            		torchLit3 = !torchLit3; torchLit5 = torchLit5 ? false : true;
            	}
            	
            	// The check runs after every click, so the door opens on the click that makes all
            	// six lit.
            	if (torchLit1 && torchLit2 && torchLit3 && torchLit4 && torchLit5 && torchLit6)
            		    door.open();
            	
            	// The click sound plays on every click, including the one that solves the puzzle.
            	AudioManager.getInstance().play("sfx/touch.mp3");
            }
        };
		        
		this.code = new Image((Texture)ResourcesManager.getInstance().get("gfx/stages/stage02/door39Code.png"));
		this.code.setPosition(37,277);
		this.addActor(this.code);     
		
		// Torches 1–3 form the left column at x 110 and torches 4–6 the right column at x 310,
		// with rows from top to bottom at y 570, 480 and 390.
		this.torch1 = new Image((Texture)ResourcesManager.getInstance().get("gfx/stages/stage02/door29Torch.png"));
		this.torch1.setPosition(110f,570f);
		this.torch1.addListener(listener);
		this.addActor(this.torch1);     
		
		this.torch2 = new Image((Texture)ResourcesManager.getInstance().get("gfx/stages/stage02/door29Torch.png"));
		this.torch2.setPosition(110f,480f);
		this.torch2.addListener(listener);
		this.addActor(this.torch2);     
		
		this.torch3 = new Image((Texture)ResourcesManager.getInstance().get("gfx/stages/stage02/door29Torch.png"));
		this.torch3.setPosition(110f,390f);
		this.torch3.addListener(listener);
		this.addActor(this.torch3);     
		this.torch4 = new Image((Texture)ResourcesManager.getInstance().get("gfx/stages/stage02/door29Torch.png"));
		this.torch4.setPosition(310f,570f);
		this.torch4.addListener(listener);
		this.addActor(this.torch4);     
		
		
		this.torch5 = new Image((Texture)ResourcesManager.getInstance().get("gfx/stages/stage02/door29Torch.png"));
		this.torch5.setPosition(310f,480f);
		this.torch5.addListener(listener);
		this.addActor(this.torch5);     
		
		this.torch6 = new Image((Texture)ResourcesManager.getInstance().get("gfx/stages/stage02/door29Torch.png"));
		this.torch6.setPosition(310f,390f);
		this.torch6.addListener(listener);
		this.addActor(this.torch6);     
		
		// Torch particles
		
		this.torchFire1 = new ParticleEffect();
		this.torchFire1.load(Gdx.files.internal("particles/smallFire.p"),Gdx.files.internal("gfx"));
		// Each flame sits 22 right of and 40 above its torch's corner, so it follows the torch
		// layout.
		this.torchFire1.setPosition(torch1.getX() + 22f, torch1.getY() +40f);
		
		this.torchFire2 = new ParticleEffect();
		this.torchFire2.load(Gdx.files.internal("particles/smallFire.p"),Gdx.files.internal("gfx"));
		this.torchFire2.setPosition(torch2.getX() + 22f, torch2.getY() +40f);

		this.torchFire3 = new ParticleEffect();
		this.torchFire3.load(Gdx.files.internal("particles/smallFire.p"),Gdx.files.internal("gfx"));
		this.torchFire3.setPosition(torch3.getX() + 22f, torch3.getY() +40f);

		this.torchFire4 = new ParticleEffect();
		this.torchFire4.load(Gdx.files.internal("particles/smallFire.p"),Gdx.files.internal("gfx"));
		this.torchFire4.setPosition(torch4.getX() + 22f, torch4.getY() +40f);
		
		this.torchFire5 = new ParticleEffect();
		this.torchFire5.load(Gdx.files.internal("particles/smallFire.p"),Gdx.files.internal("gfx"));
		this.torchFire5.setPosition(torch5.getX() + 22f, torch5.getY() +40f);
		
		this.torchFire6 = new ParticleEffect();
		this.torchFire6.load(Gdx.files.internal("particles/smallFire.p"),Gdx.files.internal("gfx"));
		this.torchFire6.setPosition(torch6.getX() + 22f, torch6.getY() +40f);

   	}

	// ---------------------------------------------
    // DRAW
    // ---------------------------------------------
	
	public void draw(Batch batch, float parentAlpha)
	{
		// The effects draw after the actors so the flames sit on top.
		super.draw(batch, parentAlpha);

		// Only lit torches show flames, and an unlit effect is not advanced, so it resumes where
		// it stopped.
		if (torchLit1)
			this.torchFire1.draw(batch,Gdx.graphics.getDeltaTime());
		if (torchLit2)
			this.torchFire2.draw(batch,Gdx.graphics.getDeltaTime());
		if (torchLit3)
			this.torchFire3.draw(batch,Gdx.graphics.getDeltaTime());
		if (torchLit4)
			this.torchFire4.draw(batch,Gdx.graphics.getDeltaTime());
		if (torchLit5)
			this.torchFire5.draw(batch,Gdx.graphics.getDeltaTime());
		if (torchLit6)
			this.torchFire6.draw(batch,Gdx.graphics.getDeltaTime());
	}

	@Override
	public void clear()
	{
		// The null checks cover clear running before create has loaded the effects.
		super.clear();
		if (torchFire1 != null) torchFire1.dispose();
		if (torchFire2 != null) torchFire2.dispose();
		if (torchFire3 != null) torchFire3.dispose();
		if (torchFire4 != null) torchFire4.dispose();
		if (torchFire5 != null) torchFire5.dispose();
		if (torchFire6 != null) torchFire6.dispose();
	}
}
