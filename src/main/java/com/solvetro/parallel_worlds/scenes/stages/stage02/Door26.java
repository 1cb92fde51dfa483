/*
 * Runs a colour-order puzzle: the player selects one of three tinted bottles and taps the lock,
 * ten times in a fixed order, and the door opens only if all ten pours match. liquid counts the
 * pours and status records whether any pour was wrong. The lock listener updates both fields, and
 * draw turns liquid into the fill height of the colour gauge. Mistakes are not reported as they
 * happen; they show only when the gauge empties after the tenth pour.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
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
import com.solvetro.parallel_worlds.scenes.stages.stage02.entities.Background;

public class Door26 extends GameScene implements IGameScene {

	private Door door;
	private Entity bottleRed;
	private Entity bottleGreen;
	private Entity bottleBlue;
	private Button lock;
	private Image color;
	/**
	 * Number of pours so far, normally 0 to 10; it also sets the gauge scale.
	 */
	private int liquid;
	/**
	 * Stays true only while every pour so far has matched the expected bottle.
	 */
	private boolean status = true;
	private Image wall;

	@Override
	public void create() {
		// Both fields are reset here so each create starts with an empty gauge and no recorded
		// mistake.
		liquid = 0;
		status = true;
		getInventory().setLevelIndex(26);

		final NextLevel nextLevel = new NextLevel(
				(Texture) ResourcesManager.getInstance().get(
						"gfx/stages/stage02/nextLevel.png"), Door27.class, 26);
		nextLevel.setPosition(192, 420);
		addActor(nextLevel);

		door = new Door((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door.png"));
		door.setPosition(192, 419);
		addActor(door);

		final Background background = new Background();
		background.setPosition(0, 180);
		addActor(background);
		
		wall = new Image((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door26Wall.png"));
		wall.setTouchable(Touchable.disabled);
		wall.setPosition(48, 481);
		addActor(wall);

		// All three bottles share one texture and differ only by their tint.
		bottleRed = new Entity((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door26Bottle.png"));
		bottleRed.setColor(1, 0.3f, 0.3f, 1);
		bottleRed.setPosition(140, 330);
		bottleRed.setName("red");
		addActor(bottleRed);

		bottleGreen = new Entity((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door26Bottle.png"));
		bottleGreen.setColor(0.3f, 1, 0.3f, 1);
		bottleGreen.setPosition(90, 330);
		bottleGreen.setName("green");
		addActor(bottleGreen);

		bottleBlue = new Entity((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door26Bottle.png"));
		bottleBlue.setColor(0.3f, 0.3f, 1, 1);
		bottleBlue.setPosition(40, 330);
		bottleBlue.setName("blue");
		addActor(bottleBlue);
		
		lock = new Button((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door26Lock.png"));
		lock.setPosition(246, 499);
		lock.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Taps are handled only while the door actor is visible.
				if(door.isVisible()){
					// A tap with no item selected neither pours nor advances liquid.
					if(getInventory().getActiveCell()!=null){
						// The expected order for liquid 0 to 9 is red, green, green, blue, red,
						// green, red, green, blue, red. A wrong bottle only clears status and
						// liquid still advances, so the player cannot tell which pour failed.
						if(liquid == 0){
							if(!getInventory().getActiveCell().getEntity().equals(bottleRed)){
								status = false;
							}
						}
						if(liquid == 1){
							if(!getInventory().getActiveCell().getEntity().equals(bottleGreen)){
								status = false;
							}
						}
						if(liquid == 2){
							if(!getInventory().getActiveCell().getEntity().equals(bottleGreen)){
								status = false;
							}
						}
						if(liquid == 3){
							if(!getInventory().getActiveCell().getEntity().equals(bottleBlue)){
								status = false;
							}
						}
						if(liquid == 4){
							if(!getInventory().getActiveCell().getEntity().equals(bottleRed)){
								status = false;
							}
						}
						if(liquid == 5){
							if(!getInventory().getActiveCell().getEntity().equals(bottleGreen)){
								status = false;
							}
						}
						if(liquid == 6){
							if(!getInventory().getActiveCell().getEntity().equals(bottleRed)){
								status = false;
							}
						}
						if(liquid == 7){
							if(!getInventory().getActiveCell().getEntity().equals(bottleGreen)){
								status = false;
							}
						}
						if(liquid == 8){
							if(!getInventory().getActiveCell().getEntity().equals(bottleBlue)){
								status = false;
							}
						}
						if(liquid == 9){
							if(!getInventory().getActiveCell().getEntity().equals(bottleRed)){
								status = false;
							}
						}
						liquid++;
					}
					// Checked after the increment, so the tenth pour decides the result at once.
					// For example, one wrong bottle at pour 3 still lets liquid reach 10; then
					// both fields reset and the gauge drops from full to empty. After a correct
					// run, liquid is not reset.
					if(liquid>=10){
						if(status){
							door.open();
						} else {
							liquid = 0;
							status = true;
						}
					}
				}
				
			}
		});
		addActor(lock);
		
		color = new Image((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door26Color.png"));
		color.setTouchable(Touchable.disabled);
		color.setPosition(305, 506);
		addActor(color);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The scale grows by 0.1 per pour, so the gauge is full at ten. It is set before
		// super.draw so the current frame already shows the new level.
		color.setScaleY(liquid/10f);
		super.draw(batch, parentAlpha);
	}

}
