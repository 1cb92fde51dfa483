/*
 * Sets up a door opened by a code lock. Clicking the lock button shows a Keyboard built with the
 * code string and a callback. The callback hides the keyboard and the button, opens the door and
 * reveals the link to Door18. A separate wall button hides itself when clicked with the hammer
 * selected in the inventory. The hammer starts on the scene at (349, 403).
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Background;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Keyboard;

public class Door17 extends GameScene implements IGameScene 
{
    
	private Vector2 gravity;
	private Keyboard keyboard;
	private Button button;
    private Button wall1;
    private Door door;
    private Door doorR;
    private Entity hammer;
	private Image wall;
	
	@Override
	public void create() 
	{			
		gravity = new Vector2(0,0);
		
		this.getInventory().setLevelIndex(17);
		final NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/nextLevel.png"), Door18.class, 17);
		nextLevel.setVisible(false);
		nextLevel.setPosition(193f,434f);
		addActor(nextLevel);

		this.door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door.png"));
		this.door.setPosition(191, 432);
		addActor(this.door);
		
		final Background background = new Background();
		background.setPosition(0, 200);
		addActor(background);
		
		this.wall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door17Signs.png"));
		// Touch is disabled so clicks on the sign image reach the actors beneath it.
		this.wall.setTouchable(Touchable.disabled);
		this.wall.setPosition(118, 279);
		addActor(this.wall);
		
		this.button = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door7Lock.png"));
		this.button.setPosition(211, 506);
		// keyboard is assigned later in create(); the listener reads it only on a click, after
		// create() has finished.
		this.button.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{ 	
				keyboard.show();
			}
		});
		addActor(this.button);
		
		
		this.wall1 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door17Wall.png"));
		this.wall1.setPosition(361, 277);
		this.wall1.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{	
				// Any other selected item, or none, leaves the wall in place and the item in its
				// cell.
				if(getInventory().getActiveCell() != null 
						&& getInventory().getActiveCell().getEntity().equals(hammer) )
				{
					wall1.hide(null);
					// The hammer is used up: its cell is cleared once the wall hides.
					getInventory().getActiveCell().reset();
				}
			}
		});
		addActor(this.wall1);
		
		this.hammer = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door4Hammer.png"));	
		this.hammer.setPosition(349, 403);
		addActor(this.hammer);
		
		// Added after every other actor so it draws on top when shown; it stays hidden until the
		// lock button is clicked.
		this.keyboard = new Keyboard("0751", new Runnable()
		{
			@Override
			public void run() 
			{
				keyboard.hide(null);
				button.hide(null);
				door.open();
				nextLevel.setVisible(true);
			}
		});
		this.keyboard.setVisible(false);
		addActor(this.keyboard);
		
	}

   
}
