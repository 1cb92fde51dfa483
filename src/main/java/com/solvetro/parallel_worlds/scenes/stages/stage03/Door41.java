/*
 * Runs a drag puzzle with four tiles placed in a two-by-two grid of cells. Each tile's destination
 * is another tile's starting cell, so elements 1 and 2 must swap and so must elements 3 and 4. On
 * release, a tile snaps to any cell it lands within 15 units of, then checks its own destination.
 * When that check succeeds with all four tiles in place, the door opens.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage03.entities.Background;

public class Door41 extends GameScene implements IGameScene{

	private Door door;
	
	private Image imgWall;
	
	Element element1;
	Element element2;
	Element element3;
	Element element4;
	
	@Override
	public void create() {
		getInventory().setLevelIndex(41);
		
		//NEXT LEVEL
		NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/nextLevel.png"), Door42.class, 41);
		nextLevel.setPosition(191, 440);
		this.addActor(nextLevel);

		//DOOR
		door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door.png"));
		door.setPosition(191, 439);
		addActor(door);		
		
		//BACKGROUND
		Background background = new Background();
		// Background and wall ignore touches, so they are never the target of a hit.
		background.setTouchable(Touchable.disabled);
		background.setPosition(0, 180);
		this.addActor(background);
		
		//WALL
		imgWall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door41_wall.png"));
		imgWall.setPosition(117, 406);
		imgWall.setTouchable(Touchable.disabled);
		this.addActor(imgWall);
		
		//Elements
		element1 = new Element((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door41_element1.png"), 123, 533, 123, 413);
		addActor(element1);

		element2 = new Element((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door41_element2.png"), 123, 413, 123, 533);
		addActor(element2);

		element3 = new Element((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door41_element3.png"), 316, 413, 316, 533);
		addActor(element3);
	
		element4 = new Element((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door41_element4.png"), 316, 533, 316, 413);
		addActor(element4);

	}
	
	class Element extends Image{
		
		float destinationX, destinationY;
		float defaultX, defaultY;
		
		/**
		 * Tolerance in units, used both for snapping to a cell and for accepting a tile as placed.
		 */
		float play = 15;
		
		boolean isFinish = false;
		
		/**
		 * The default position is both this tile's start and a cell that other tiles snap to; the
		 * destination is the cell this tile must end in.
		 */
		Element(Texture texture, float defaultX,float defaultY, float destinationX,float destinationY) {
			super(texture);
			this.defaultX = defaultX;
			this.defaultY = defaultY;
			setPosition(defaultX, defaultY);
			this.destinationX = destinationX;
			this.destinationY = destinationY;
			
			this.addListener(new DragListener() {
				
				// Touch point inside the tile at touch-down, in the tile's local coordinates.
				float startY;
				float startX;
				
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					
					startX = x;
					startY = y;
					
					// Raises the dragged tile above its siblings so it draws on top while moving.
					setZIndex(50);
					
					return super.touchDown(event, x, y, pointer, button);
				}
				
				public void touchDragged(InputEvent event, float x, float y, int pointer) {

					// Drag coordinates are local to the tile, so adding the offset from the grab
					// point keeps that point under the finger.
					float newX = Element.this.getX() + x - startX;
					float newY = Element.this.getY() + y - startY;
					
					Element.this.setPosition(newX, newY);
					
					super.touchDragged(event, x, y, pointer);
				}
				
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// Snapping first means the destination check sees the exact cell coordinates.
					setInCell();
					verificate();
					
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}
		
		public void verificate(){
			// Uses strict comparison on both axes. A tile at (130, 420) with destination (123,
			// 413) is 7 off each way and passes; exactly 15 off fails.
			if(getX() > destinationX - play && getX() < destinationX + play && getY() > destinationY - play && getY() < destinationY + play){
				isFinish = true;
				verificateFinish();
			}else{
				// Cleared here too, so dragging a placed tile away undoes its finished state.
				isFinish = false;
				System.out.println(false);
			}
		}
		
		/**
		 * Compares the tile against every tile's default cell, including its own. The cells lie
		 * 120 or 193 units apart, so no more than one test can match.
		 */
		private void setInCell(){
		
			if(getX() > element1.defaultX - play && getX() < element1.defaultX + play && getY() > element1.defaultY - play && getY() < element1.defaultY + play)
				setPosition(element1.defaultX, element1.defaultY);
			
			if(getX() > element2.defaultX - play && getX() < element2.defaultX + play && getY() > element2.defaultY - play && getY() < element2.defaultY + play)
				setPosition(element2.defaultX, element2.defaultY);
			
			if(getX() > element3.defaultX - play && getX() < element3.defaultX + play && getY() > element3.defaultY - play && getY() < element3.defaultY + play)
				setPosition(element3.defaultX, element3.defaultY);
			
			if(getX() > element4.defaultX - play && getX() < element4.defaultX + play && getY() > element4.defaultY - play && getY() < element4.defaultY + play)
				setPosition(element4.defaultX, element4.defaultY);	
			
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	
	/**
	 * Called only from a successful verificate, so the door opens on the drop that places the last
	 * tile.
	 */
	private void verificateFinish(){
		if(element1.isFinish==true && element2.isFinish==true && element3.isFinish==true && element4.isFinish==true )
			door.open();
	}
}
