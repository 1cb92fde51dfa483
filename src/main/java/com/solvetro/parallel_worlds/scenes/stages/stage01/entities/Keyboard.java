/*
 * Provides a circular combination lock overlay with eight digit buttons, 0 to 7, set around a
 * dial. Each tap adds the button's digit to the entered code and sets a target angle for a pointer
 * arrow. draw calls rotateArrow before rendering, so the arrow turns 15 degrees toward its target
 * on every drawn frame. Once the entered code is as long as the required one, the two are
 * compared. On a match the callback runs, and the lock fades out whether or not it matched. show
 * clears the entry and fades the lock back in.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Region;
import com.solvetro.parallel_worlds.managers.ResourcesManager;

public class Keyboard extends Group {
	private Texture				background;
	private Sprite				arrow;
	private String 				requiredPassword;
	private String 				currentPassword;
	
	private float 				iCurrentAngle;
	private float 				iRotationSpeed;
	
	private Runnable			targetRunnable;
	
	private Region 				back;
	
	public Keyboard(String r, Runnable target) {
		background = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/lockBackground.png");
		arrow = new Sprite((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/lockArrow.png"));
		arrow.setPosition(167,400);
		arrow.setOrigin(73, 75);
		
		requiredPassword = r;
		targetRunnable = target;
		
		reset();
		
		setSize(background.getWidth(), background.getHeight());
		setPosition(32.5f, 270);		
		
		addActor(new Button(177,316,"0",0));
		addActor(new Button(273,280,"1",-45));
		addActor(new Button(317,176,"2",-90));
		addActor(new Button(272,77,"3",-135));
		addActor(new Button(171,37,"4",-180));
		addActor(new Button(75,79,"5",-225));
		addActor(new Button(32,178,"6",-270));
		addActor(new Button(71,275,"7",-315));
	
		back = new Region(353, 325, 36, 36);
		back.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				hide(null);
			}
		});
		addActor(back);
	}

	/**
	 * Moves the arrow one iRotationSpeed step toward the target. Targets are multiples of -45, so
	 * 15-degree steps land on them exactly. A positive rotation, which the shortest-path shift in
	 * Button can produce, is first snapped to 0.
	 */
	public void rotateArrow(float rotation) {

		if(arrow.getRotation() > 0)
			arrow.setRotation(0);
		
		if (rotation < arrow.getRotation())
			arrow.rotate(-iRotationSpeed);

		if (rotation > arrow.getRotation())
			arrow.rotate(iRotationSpeed);
		
		if(rotation == arrow.getRotation()) 
			arrow.setRotation(rotation);					
	}

	public void validatePassword() {
		// Nothing is checked until the lengths match, so a wrong code is only rejected after the
		// full number of digits. hide then runs whether or not the code matched.
		if(currentPassword.length() == requiredPassword.length()) {
			if(currentPassword.equals(requiredPassword))
				targetRunnable.run();
			
			hide(null);
		}
	}
	
	public void reset(){
		iCurrentAngle = 0;
		iRotationSpeed = 15f;
		currentPassword = "";
		arrow.setRotation(0);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		rotateArrow(iCurrentAngle);
		
		batch.setColor(1,1,1,getColor().a * parentAlpha);
		batch.draw(background, getX(), getY());
		arrow.setColor(1,1,1,getColor().a * parentAlpha);
		arrow.draw(batch);
		
		super.draw(batch, parentAlpha);
	}
	
	public void hide(final Runnable runnable) {
		// Fades to transparent over 0.1 s, then hides the actor and runs the optional callback, in
		// that order.
		AlphaAction aa = new AlphaAction();
		aa.setAlpha(0);
		aa.setDuration(0.1f);
		
		RunnableAction runnableAction = new RunnableAction();
		runnableAction.setRunnable(new Runnable(){
			@Override
			public void run() {
				setVisible(false);
				if(runnable != null)
					runnable.run();
			}
			
		});
		
		SequenceAction sa = new SequenceAction();
		sa.addAction(aa);
		sa.addAction(runnableAction);
		
		addAction(sa);
	}
	
	public void show() {
		// The reset clears any half-entered code before the lock appears again.
		reset();
		setColor(1,1,1,0);
		setVisible(true);
		
		AlphaAction aa = new AlphaAction();
		aa.setAlpha(1);
		aa.setDuration(0.1f);
		
		addAction(aa);
	}
	
	public class Button extends Region{
		public Button(float x, float y, final String val, final float rotation){
			super(x,y,68,68);
			addListener(new ClickListener(){
				public void clicked(InputEvent event, float x, float y) {
					currentPassword+=val;

					iRotationSpeed = 15f;
					iCurrentAngle = rotation;

					// take the shorter way round when the arrow turns past half a circle
					float xa = Math.abs(rotation) - Math.abs(arrow.getRotation());
					if (xa > 0) {
						if (xa > 180) {
							arrow.setRotation(arrow.getRotation() - 360);
						}
					} else {
						if (xa < -180) {
							arrow.setRotation(arrow.getRotation() + 360);
						}
					}
							
					validatePassword();
				}
			});
		}
	}
}
