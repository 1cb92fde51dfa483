/*
 * Three tablets start at fixed cells, and each cell is covered by a 40 by 40 Region centred on it.
 * All three regions share one click listener. Clicking any region with an item selected takes the
 * item out of the inventory and places it at that region's centre. After each placement,
 * isComplete is worked out from which item was placed and which tablets are still in the
 * inventory. Once it is true, the door opens and the link to Door17 appears.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Region;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Background;

public class Door16 extends GameScene implements IGameScene 
{
	
	private Door door;
	private Image wall;
	private Entity tablet1;
	private Entity tablet2;
	private Entity tablet3;
	private GameScene self;
	private Region r1;
	private Region r2;
	private Region r3;
	/**
	 * Cell centres used by both the regions and the tablets, so moving a cell moves both.
	 */
	private Vector2 cell1;
	private Vector2 cell2;
	private Vector2 cell3;
	/**
	 * Set true only when tablet1 is placed with the other two tablets already out of the
	 * inventory.
	 */
	private Boolean isComplete = false;
	
	
	@Override
	public void create() 
	{
		this.isComplete = false;
		this.self = this;
		this.cell1 = new Vector2(142, 531);
		this.cell2 = new Vector2(215, 638);
		this.cell3 = new Vector2(322, 563);
		
		
		this.getInventory().setLevelIndex(16);
		final NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/nextLevel.png"), Door17.class, 16);
		nextLevel.setVisible(false);
		nextLevel.setPosition(193f,434f);
		addActor(nextLevel);

		this.door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door.png"));
		this.door.setPosition(191, 432);
		addActor(this.door);
		
		final Background background = new Background();
		background.setPosition(0, 200);
		addActor(background);
		
		
		
		this.wall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door16Signs.png"));
		this.wall.setTouchable(Touchable.disabled);
		this.wall.setPosition(133, 457);
		addActor(this.wall);
		
		EventListener listener = new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				// The listener is attached only to the three regions, so the target is taken as
				// the clicked region.
				Region r = (Region) event.getTarget();
				
				if(getInventory().getActiveCell() != null)
				{
					if (tablet1.isInInventory() && tablet2.isInInventory() && tablet3.isInInventory()) 
					{
						isComplete = false;	
					}
					
					Entity e = getInventory().getActiveCell().getEntity();
					e.getFromInventory();
					
					self.addActor(e);
					
					// Region x, y is the cell minus 20, so adding 20 lands on the cell centre; a
					// click on r2 places the item at (215, 638).
					getInventory().getActiveCell().getEntity().setPosition(r.getX()+20, r.getY()+20);
			    	getInventory().getActiveCell().reset();
			    	
			    	// At most one of these three checks matches, since each tests which item e is.
			    	// A non-tablet item matches none, so isComplete keeps its earlier value.
			    	if (e.equals(tablet2) && (!tablet1.isInInventory() || !tablet3.isInInventory()))
					{
						isComplete = false;
					}
			    	
			    	if (e.equals(tablet3) && (!tablet1.isInInventory() || tablet2.isInInventory())) 
					{
						isComplete = false;
					}
			    	
			    	// Completion is decided only here: tablet1 must be placed while tablet2 and
			    	// tablet3 are both outside the inventory.
			    	if (e.equals(tablet1) && !tablet2.isInInventory() && !tablet3.isInInventory()) 
					{
						isComplete = true;
					}
			    	
			    	if (isComplete) 
					{
						door.open();
						nextLevel.setVisible(true);
					}	
				}
			}
		};
		
		// Regions are added before the tablets, so the tablets draw over them.
		this.r1 = new Region(cell1.x-20, cell1.y-20, 40, 40);
		this.r1.addListener(listener);
		addActor(this.r1);
		
		this.r2 = new Region(cell2.x-20, cell2.y-20, 40, 40);
		this.r2.addListener(listener);
		addActor(this.r2);	
		
		this.r3 = new Region(cell3.x-20, cell3.y-20, 40, 40);
		this.r3.addListener(listener);
		addActor(this.r3);	
		
		this.tablet1 = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door16Tablet1.png"));	
		this.tablet1.setPosition(this.cell1.x, this.cell1.y);
		addActor(this.tablet1);
		
		this.tablet2 = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door16Tablet2.png"));	
		this.tablet2.setPosition(this.cell2.x, this.cell2.y);
		addActor(this.tablet2);
		
		this.tablet3 = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door16Tablet3.png"));	
		this.tablet3.setPosition(this.cell3.x, this.cell3.y);
		addActor(this.tablet3);
		
	}	
}
