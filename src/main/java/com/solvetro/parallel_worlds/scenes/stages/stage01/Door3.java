/*
 * Runs a chained tap puzzle. Tilting the device drops rock4 and reveals rock3. Tapping rock3 moves
 * it into the inventory, and using it on the hole shows rock1. Tapping rock1 hides it and, through
 * its hide callback, shows rock2. Tapping rock2 opens the door and makes the next-level actor
 * visible. The shared HelpImage is moved to point at the next target at each step.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.HelpImage;
import com.solvetro.parallel_worlds.entities.HelpImage.Animation;
import com.solvetro.parallel_worlds.entities.HelpImage.Type;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Tilt;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.PreferencesManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Background;

public class Door3 extends GameScene implements IGameScene {
	
	private Entity rock3;
	private Button hole;
	private Button rock1, rock2;
	private Button rock4;
	private HelpImage help;
	private Door door;
	
	@Override
	public void create() {
		getInventory().setLevelIndex(3);
		
		// The next-level actor leads to Door4 and stays hidden until rock2 is tapped.
		final NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/nextLevel.png"), Door4.class, 3);
		nextLevel.setVisible(false);
		nextLevel.setPosition(193, 434);
		addActor(nextLevel);
		
		door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door.png"));
		door.setPosition(191, 432);
		addActor(door);
		
		Background background = new Background();
		background.setPosition(0, 200);
		addActor(background);
		
		hole = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door3Hole.png"));
		hole.setPosition(100, 391);
		hole.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Only rock3 is accepted as the active inventory item here, and rock1 then appears
				// at almost the same spot as the hole.
				if(getInventory().getActiveCell() != null && getInventory().getActiveCell().getEntity().equals(rock3)) {
					rock1.show();
					help.play(60, 310, Animation.POINT);
					hole.hide(null);
					getInventory().getActiveCell().reset();
				}
			};
		});
		addActor(hole);
		
		rock2 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door2Rock2.png"));
		rock2.setVisible(false);
		rock2.setPosition(307, 527);
		rock2.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.getInstance().play("sfx/moveStone.mp3");
				help.play(150, 460, Animation.POINT);
				rock2.hide(null);
				// This is the final step: opening the door and showing the next-level actor happen
				// together.
				door.open();
				nextLevel.setVisible(true);
			};
		});
		addActor(rock2);
		
		rock1 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door2Rock1.png"));
		rock1.setVisible(false);
		rock1.setPosition(100, 389);
		rock1.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// rock2 is only revealed through the callback handed to rock1.hide, together with
				// its hint and sound.
				rock1.hide(new Runnable() {

					@Override
					public void run() {
						help.play(250, 460, Animation.POINT);
						AudioManager.getInstance().play("sfx/moveStone.mp3");
						rock2.show();						
					}
				});
			};
		});
		addActor(rock1);
		
		// rock3 stays hidden until the tilt callback runs; tapping it moves it into the inventory.
		rock3 = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door3Rock1.png"), new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				help.play(145, 490, Animation.POINT_INVENTORY);
				rock3.pushToInventory();
			};
		});
		rock3.setVisible(false);
		rock3.setPosition(329, 389);
		addActor(rock3);
		
		rock4 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door3Rock2.png"));
		rock4.setPosition(398, 614);
		addActor(rock4);
		
		// When the tilt completes, rock4 is hidden, rock3 is revealed, and the hint switches from
		// the phone type to the hand type.
		Tilt tilt = new Tilt(new float[]{-3, 3, -3, 3}, new Runnable() {
			public void run() {
				AudioManager.getInstance().play("sfx/dropHeavy.mp3");
				help.setType(Type.HAND);
				help.play(283, 316, Animation.POINT);
				rock4.hide(null);
				rock3.setVisible(true);
			}
		}, 10);
		addActor(tilt);
		
		// help is assigned after the listeners that use it are built; they read the field only
		// when they fire, which is after create returns.
		help = new HelpImage(HelpImage.Type.PHONE);
		
		// Hints are shown unless the ShowHints preference is set to false; a missing preference
		// counts as true.
		if(!PreferencesManager.getInstance().getBoolean("ShowHints", true))
			help.setVisible(false);
		
		help.play(220, 550, HelpImage.Animation.SHAKE);
		addActor(help);
	}
}
