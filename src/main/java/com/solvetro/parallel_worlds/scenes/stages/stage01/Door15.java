/*
 * Runs a three-round ball puzzle. The player picks up balls and clicks the mechanism with one
 * selected. Each accepted ball is hidden and counted by colour in BlackCount and WhiteCount. The
 * click listener moves iStage through rounds 0 to 2, and each round needs a set mix of colours. A
 * wrong mix calls restart(), which returns to round 0 and puts every ball back. A finished round
 * calls resetBall() and lowers PositionY, and drawChildren slides the mechanism down to that
 * height. Clearing round 2 opens the door and shows the link to Door16.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Background;

public class Door15 extends GameScene implements IGameScene {

	private Door door;
	private Image mechanism;
	private Image bg;
	/**
	 * Current round: rounds 0, 1 and 2 take balls, and round 3 is reached after the door opens and
	 * ignores clicks.
	 */
	private int iStage = 0;
	final private int blackColor = 0;
	final private int whiteColor = 1;
	private float PositionX = 112;
	/**
	 * Target height for the mechanism, which steps 551, 522, 497, 467 as rounds are cleared.
	 */
	private float PositionY = 551;
	private int BlackCount;
	private int WhiteCount;
	
	/**
	 * Pairs of x, y start positions read two at a time, so each array yields three balls; the
	 * first black ball starts at (252, 356).
	 */
	private float[] arrBlackBallPosition = {252,356,332,350,292,372}; 
	private float[] arrWhiteBallPosition = {40,329,97,340,62,374};	
	private Array<Ball> arrBall; 
	private GameScene self;
	/**
	 * In rounds 1 and 2, 0 means the round's required first ball has not been given yet, and 1
	 * means it has and later balls are counted.
	 */
	private int localStageNumber = 0;
	@Override
	public void create() {
		self = this;
		arrBall = new Array<Ball>();
		PositionY = 551;
		iStage = 0;
		WhiteCount = 0;
		BlackCount = 0;
		this.getInventory().setLevelIndex(15);
		final NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/nextLevel.png"), Door16.class, 15);
		nextLevel.setVisible(false);
		nextLevel.setPosition(193f,434f);
		addActor(nextLevel);
		
		this.door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door.png"));
		door.setPosition(191, 432);
		addActor(door);
		
		final Background background = new Background();
		background.setPosition(0, 200);
		addActor(background);
		
		
		bg = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door15MechanismBackground.png"));
		bg.setPosition(128, 500);
		addActor(bg);
		
		// Only even indexes start a ball, using i and i + 1 as x and y, so each array must have
		// even length.
		for(int i = 0; i < arrBlackBallPosition.length; i++){
			if(i%2 == 0){
				Ball currentBoll  = new Ball((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door15Ball.png"),blackColor,arrBlackBallPosition[i],arrBlackBallPosition[i + 1]);
				arrBall.add(currentBoll);
				self.addActor(currentBoll);
			}
		}
		
		for(int i = 0; i < arrWhiteBallPosition.length; i++){
			if(i%2 == 0){
				Ball currentBoll  = new Ball((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door11Ball.png"),whiteColor,arrWhiteBallPosition[i],arrWhiteBallPosition[i + 1]);
				arrBall.add(currentBoll);
				self.addActor(currentBoll);
			}
		}
		
		mechanism = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door15Mechanism.png"));
		mechanism.setPosition(PositionX, PositionY);
		mechanism.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				switch (iStage) {
				case 0:
					// Round 0 needs one black and one white ball; two of the same colour fill the
					// slot and restart.
					removeBall();
					if(BlackCount == 1 && WhiteCount == 1){
						PositionY = 522;
						iStage++;
						resetBall();
					} else if(BlackCount + WhiteCount == 2){
						restart();
					}
					break;
				case 1:
					// Round 1 first needs a white ball, and offering a black one restarts. That
					// white ball is already counted, so WhiteCount is 1 when the later clicks
					// begin.
					if(localStageNumber == 0){
						for(int i = 0; i < arrBall.size; i++){
							if(getInventory().getActiveCell()!= null && getInventory().getActiveCell().getEntity().equals(arrBall.get(i))){
								if(arrBall.get(i).geitColor() == whiteColor){
									removeBall(arrBall.get(i));
									localStageNumber++;
								} else {
									restart();
								}
							}
						}
					} else {
						removeBall();
						// Two more black balls give 2 and 1. A second white instead makes
						// WhiteCount 2 with a total of 2, so the over-limit test below restarts.
						if(BlackCount == 2 && WhiteCount ==1){
							PositionY = 497;
							iStage++;
							resetBall();
						} else if(BlackCount + WhiteCount == 3){
							restart();
						}
						if(BlackCount > 2){
							restart();
						}
						if(WhiteCount > 1){
							restart();
						}
					}
					break;
				case 2:
					// Round 2 mirrors round 1 with the colours swapped: a black ball first, then
					// three white ones to reach BlackCount 1 and WhiteCount 3.
					if(localStageNumber == 0){
						for(int i = 0; i < arrBall.size; i++){
							if(getInventory().getActiveCell()!= null && getInventory().getActiveCell().getEntity().equals(arrBall.get(i))){
								if(arrBall.get(i).geitColor() == blackColor){
									removeBall(arrBall.get(i));
									localStageNumber++;
								} else {
									restart();
								}
							}
						}
					} else {
						removeBall();
						if(BlackCount == 1 && WhiteCount ==3){
							PositionY = 467;
							iStage++;
							// Success leaves iStage at 3, where further clicks fall through
							// without effect.
							door.open();
							nextLevel.setVisible(true);
							resetBall();
						} else if(BlackCount + WhiteCount == 4){
							restart();
						}
						if(BlackCount > 1){
							restart();
						}
						if(WhiteCount > 3){
							restart();
						}
					}
					break;
				case 3:
					break;
				default:
					break;
				}
				
				super.clicked(event, x, y);
			}
		});
		addActor(mechanism);		
	}
	
	
	/**
	 * Clears the counts and the first-ball flag and shows every ball at its start for the next
	 * round, without touching iStage or the mechanism.
	 */
	private void resetBall(){
		WhiteCount = 0;
		BlackCount = 0;
		localStageNumber = 0;
		for(int i = 0; i < arrBall.size; i++){
			arrBall.get(i).setDefaultPosition();
		}
	}
	
	/**
	 * The mechanism is set straight back to 551 because drawChildren only ever moves it downward.
	 */
	private void restart(){
		WhiteCount = 0;
		BlackCount = 0;
		iStage = 0;
		localStageNumber = 0;
		PositionY = 551;
		mechanism.setY(PositionY);
		for(int i = 0; i < arrBall.size; i++){
			arrBall.get(i).setDefaultPosition();
		}
		
	}
	
	/**
	 * Consumes the selected inventory item if it is one of the balls. It counts the ball by
	 * colour, clears the cell, takes the ball out of the inventory and keeps it on the scene but
	 * hidden until resetBall or restart shows it. With no active cell, or an item that is not a
	 * ball, nothing changes.
	 */
	private void removeBall(){
		for(int i = 0; i < arrBall.size; i++){
			if(getInventory().getActiveCell()!= null && getInventory().getActiveCell().getEntity().equals(arrBall.get(i))){
				if(arrBall.get(i).geitColor() == whiteColor){
					WhiteCount ++;
				}
				if(arrBall.get(i).geitColor() == blackColor){
					BlackCount ++;
				}
				getInventory().getActiveCell().reset();
				arrBall.get(i).setVisible(false);
				arrBall.get(i).getFromInventory();
				self.addActor(arrBall.get(i));
			}
		}
		
	}
	
	private void removeBall(Ball ball){
		if(getInventory().getActiveCell() != null &&getInventory().getActiveCell().getEntity().equals(ball)){
			if(ball.geitColor() == whiteColor){
				WhiteCount ++;
			}
			if(ball.geitColor() == blackColor){
				BlackCount ++;
			}	
			getInventory().getActiveCell().reset();
			ball.setVisible(false);
			ball.getFromInventory();
			self.addActor(ball);
		}
		
	}

	
	// Slides the mechanism down one pixel per frame until it reaches its target height.
	@Override
	protected void drawChildren (Batch batch, float parentAlpha) {
		// Going from 551 to 522 takes 29 frames.
		if(mechanism.getY()> PositionY){
			mechanism.setY(mechanism.getY()-1);
		}
		super.drawChildren(batch, parentAlpha);
	}
	
	
	/**
	 * Ball that remembers its colour code and start position so it can be put back after a round
	 * or a restart.
	 */
	class Ball extends Entity {
		int color;
		float defaultX;
		float defaultY;
		

		public Ball(Texture texture, int color, float x, float y) {
			super(texture);
			this.color = color;
			setPosition(x,y);
			defaultX = x;
			defaultY = y;
		}
		
		public int geitColor(){
			return color;
		}
		
		public void setDefaultPosition(){
			this.setPosition(defaultX,defaultY);
			this.setVisible(true);
		}
	}

}
