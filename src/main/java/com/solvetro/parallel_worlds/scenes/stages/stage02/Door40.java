/*
 * Runs a six-cell sliding puzzle in which two fire figures start in cells 0 and 1 and move only
 * right, and two wind figures start in cells 4 and 5 and move only left. Clicking a figure steps
 * it into the next cell, or jumps it over a neighbour, if the target is free, using the shared
 * arrCellIsOccupied array. When all four figures reach the far side, the door opens. The restart
 * image and the end of create both call the same restart, which resets occupancy and figures
 * together.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage02.entities.Background;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door41;

public class Door40 extends GameScene implements IGameScene{

	/**
	 * X coordinate of each of the six cells, 44 units apart; every figure sits at y 631.
	 */
	final float[] arrPosition = {108,152,196,240,284,328};
	boolean[] arrCellIsOccupied = {true,true,false,false,true,true};
	
	private Door door;
	
	private Image imgWall;
	
	Figure fire1;
	Figure fire2;
	Figure wind1;
	Figure wind2;
	
	Array<Figure> arrFigure;
	
	private Image imgRestart;	
		
	@Override
	public void create() {
		// Replaced with a fresh all-false array; restart at the end of create fills in the
		// starting layout.
		arrCellIsOccupied = new boolean[6];
		
		getInventory().setLevelIndex(40);
		
		//NEXT LEVEL
		NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/nextLevel.png"), Door41.class, 40);
		nextLevel.setPosition(192, 420);
		this.addActor(nextLevel);

		//DOOR
		door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door.png"));
		door.setPosition(192, 419);
		addActor(door);		
		
		//BACKGROUND
		Background background = new Background();
		background.setPosition(0, 180);
		this.addActor(background);
		
		imgWall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door40Wall.png"));
		imgWall.setPosition(95, 490);
		this.addActor(imgWall);
		
		// Insertion order matters because the finish check reads indexes 0 to 3, so all four
		// figures must be added here.
		arrFigure = new Array<Figure>();
		
		fire1 = new Figure((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door40Fire.png"), 0, 1);
		this.addActor(fire1);
		arrFigure.add(fire1);
		
		fire2 = new Figure((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door40Fire.png"), 1, 1);
		this.addActor(fire2);
		arrFigure.add(fire2);
				
		wind1 = new Figure((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door40Wind.png"), 4, -1);
		this.addActor(wind1);
		arrFigure.add(wind1);
		
		wind2 = new Figure((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door40Wind.png"), 5, -1);
		this.addActor(wind2);
		arrFigure.add(wind2);
		
		//RELOAD
		imgRestart = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door40_restart.png"));
		imgRestart.setPosition(215, 607);
		addActor(imgRestart);
		
		imgRestart.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				restart();
				super.clicked(event, x, y);
			}
		});
		
		// Must run after the four figures exist, because restart calls each of them; it also plays
		// the touch sound once when the scene is created.
		restart();
	}
	
	class Figure extends Image{
	
		private int iPositions;
		
		private int iDefaultPosition;
		
		/**
		 * +1 moves toward higher cells (fire), -1 toward lower cells (wind).
		 */
		private int iDirection;
		
		/**
		 * Once set, it stays true until restart, because checkFinish never clears it.
		 */
		boolean isFinish;
		
		Figure(Texture texture, final int iPosition, final int direction) {
			super(texture);
			iPositions = iPosition;
			iDefaultPosition = iPosition;
			iDirection = direction;
			setPosition(arrPosition[iPosition], 631);
			
			this.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					
					AudioManager.getInstance().play("sfx/touch.mp3");

					nextPosition();
					checkFinish();
					
					//VERIFICATE FOR FINISH
					if(arrFigure.get(0).isFinish == true && arrFigure.get(1).isFinish == true && arrFigure.get(2).isFinish == true && arrFigure.get(3).isFinish == true){
						// The door opens only after a click that leaves all four figures marked
						// finished.
						door.open();
					}
					
					super.clicked(event, x, y);
				}
			});
		}
	
		/**
		 * Tries a one-cell step first, then a two-cell jump over whatever sits between. Each
		 * branch checks that the target index stays within 0 to 5 before reading the array,
		 * relying on && short-circuiting. Example: fire2 at 1 with cell 2 taken and cell 3 free
		 * jumps to 3. If neither target is free, only the error sound plays.
		 */
		private void nextPosition(){
			//First Condition
			if( ( (iDirection > 0 && iPositions + iDirection < 6) || (iDirection < 0 && iPositions + iDirection >= 0) ) && arrCellIsOccupied[iPositions + iDirection] == false){
				//Set cell occupied
				arrCellIsOccupied[iPositions + iDirection] = !arrCellIsOccupied[iPositions + iDirection];
				// Frees the cell being left; it holds this figure, so the toggle clears it.
				arrCellIsOccupied[iPositions] = arrCellIsOccupied[iPositions] ? false : true;	
	
				//Set position
				iPositions += iDirection;	
				setX(arrPosition[iPositions]);
			}else if(((iDirection > 0 && iPositions + iDirection *2 < 6) || ((iDirection < 0 && iPositions + iDirection *2 >= 0))) && arrCellIsOccupied[iPositions + iDirection * 2] == false){
				//Set cell occupied
				arrCellIsOccupied[iPositions + iDirection * 2] = !arrCellIsOccupied[iPositions + iDirection * 2];
				arrCellIsOccupied[iPositions] = arrCellIsOccupied[iPositions] ? false : true;
				
				//Set position
				iPositions += iDirection * 2;	
				setX(arrPosition[iPositions]);
			}else{
				AudioManager.getInstance().play("sfx/error.mp3");
			}
		}
		
		public void checkFinish(){
			// Fire counts as finished in cell 4 or 5, and wind in cell 0 or 1.
			if(iDirection > 0 && iPositions >= 4){
				isFinish = true;
			}
			if(iDirection < 0 && iPositions <= 1){
				isFinish = true;
			}
		}
		
		/**
		 * Resets only this figure; the caller must also reset the occupancy array to match the
		 * default positions.
		 */
		public void restart(){
			iPositions = iDefaultPosition;
			isFinish = false;
			setX(arrPosition[iPositions]);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	
	/**
	 * Start layout: cells 0, 1, 4 and 5 hold figures and cells 2 and 3 are empty, matching each
	 * figure's default cell.
	 */
	private void restart(){
		arrCellIsOccupied[0] = true;
		arrCellIsOccupied[1] = true;
		arrCellIsOccupied[2] = false;
		arrCellIsOccupied[3] = false;
		arrCellIsOccupied[4] = true;
		arrCellIsOccupied[5] = true;
		
		fire1.restart();
		fire2.restart();
		wind1.restart();
		wind2.restart();
		
		AudioManager.getInstance().play("sfx/touch.mp3");
	}
}
