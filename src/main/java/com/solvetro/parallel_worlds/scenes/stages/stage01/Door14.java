/*
 * Runs an ordering puzzle. Six ball entities are scattered around the scene and five click regions
 * sit in a row over a box image. One shared click listener moves the inventory's active entity
 * onto whichever region was clicked. After each placement it checks whether ballR, ballO, ballY,
 * ballG and ballT each sit exactly on r1 to r5, in that order. When they do, it opens the door and
 * shows the NextLevel actor that points to Door15.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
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

public class Door14 extends GameScene implements IGameScene {

	private Door door;
	private Image box;
	private GameScene self;
	private Entity ballR;
	private Entity ballB;
	private Entity ballY;
	private Entity ballO;
	private Entity ballG;
	private Entity ballT;
	private Region r1;
	private Region r2;
	private Region r3;
	private Region r4;
	private Region r5;

	@Override
	public void create() {
		
		// Inside the anonymous listener, this means the listener, so the scene is kept here for
		// addActor.
		self = this;
		
		getInventory().setLevelIndex(14);
		
		NextLevel nextLevel = new NextLevel(((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/nextLevel.png")), Door15.class, 14);
		nextLevel.setVisible(false);
		nextLevel.setPosition(193, 434);
		addActor(nextLevel);
		
		door = new Door(((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door.png")));
		door.setPosition(191, 432);
		addActor(door);

		Background background = new Background();
		background.setPosition(0, 200);
		addActor(background);

		box = new Image(((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door14Box.png")));
		box.setPosition(141, 630);
		addActor(box);
		
		ballR = new Entity((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door14BallRed.png"));
		ballR.setPosition(335, 397);
		addActor(ballR);
		
		ballO = new Entity((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door14BallOrange.png"));
		ballO.setPosition(105, 378);
		addActor(ballO);
		
		ballY = new Entity((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door14BallYellow.png"));
		ballY.setPosition(91, 327);
		addActor(ballY);
		
		ballG = new Entity((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door14BallGreen.png"));
		ballG.setPosition(345, 344);
		addActor(ballG);
		
		ballT = new Entity((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door14BallTurquoise.png"));
		ballT.setPosition(305, 367);
		addActor(ballT);
		
		ballB = new Entity((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door14BallBlue.png"));
		ballB.setPosition(215, 367);
		addActor(ballB);
		
		// One listener instance serves all five regions. event.getTarget() tells which region was
		// clicked.
		EventListener rListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Region r = (Region) event.getTarget();
				Entity b = null;
				// With no active cell, b stays null and the click does nothing.
				if(getInventory().getActiveCell() != null){
					b = getInventory().getActiveCell().getEntity();
				}
				if(b != null){
					b.getFromInventory();
					// Copying the region's coordinates exactly is what lets the exact float
					// comparisons below match.
					b.setPosition(r.getX(), r.getY());
					// Adds the entity back to this scene at its new place.
					self.addActor(b);
					// Clears the cell once its entity has been placed, so the next click needs a
					// fresh selection.
					getInventory().getActiveCell().reset();
					
					// Only these five balls are compared, so ballB never affects the result.
					// Nothing stops a ball from being dropped on an occupied region; the test just
					// needs each named ball on its own region. For example, ballO must be at (182,
					// 634), the origin of r2.
					if(ballR.getX() == r1.getX() && ballR.getY() == r1.getY() &&
					   ballO.getX() == r2.getX() && ballO.getY() == r2.getY() &&
					   ballY.getX() == r3.getX() && ballY.getY() == r3.getY() &&
					   ballG.getX() == r4.getX() && ballG.getY() == r4.getY() &&
					   ballT.getX() == r5.getX() && ballT.getY() == r5.getY()){
						// Only reached from a placement click, so the door opens on the move that
						// completes the row.
						door.open();
						nextLevel.setVisible(true);
					}
				}
			}
		};
		
		// Five 38 px squares at x = 143, 182, 220, 259 and 298, which leaves 1 px gaps or none
		// between them, along y = 634 just above the box image's origin at (141, 630).
		r1 = new Region(143, 634, 38, 38);
		r1.addListener(rListener);
		addActor(r1);
		
		r2 = new Region(182, 634, 38, 38);
		r2.addListener(rListener);
		addActor(r2);
		
		r3 = new Region(220, 634, 38, 38);
		r3.addListener(rListener);
		addActor(r3);
		
		r4 = new Region(259, 634, 38, 38);
		r4.addListener(rListener);
		addActor(r4);
		
		r5 = new Region(298, 634, 38, 38);
		r5.addListener(rListener);
		addActor(r5);
	}
}
