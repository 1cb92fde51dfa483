/*
 * Builds a three-step item puzzle leading to Door6. Using the hammer from the inventory on the
 * rock area breaks the rock and reveals a key. Using the key on the inactive button swaps in the
 * active button, and clicking the active button opens the door and shows the exit. Each use step
 * checks the inventory's active cell for that exact entity and clears the cell on success.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Region;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Background;

public class Door5 extends GameScene implements IGameScene {

	private Region rockRegion;
	private Entity hammer, key;
	private Door door;
	private Button rock, buttonI, buttonA;
	
	@Override
	public void create() {
		getInventory().setLevelIndex(5);
		
		NextLevel nextLevel = new NextLevel((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/nextLevel.png"),Door6.class, 5);
		nextLevel.setVisible(false);
		nextLevel.setPosition(193,434);
		addActor(nextLevel);
		door = new Door((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door.png"));
		door.setPosition(191, 432);
		addActor(door);

		Background background = new Background();
		background.setPosition(0, 200);
		addActor(background);
		
		hammer = new Entity((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door4Hammer.png"));
		hammer.setPosition(349,403);
		addActor(hammer);
		
		// A click area with the same origin as the broken-rock image; it is hidden after the hit,
		// so the rock cannot be broken twice.
		rockRegion = new Region(14, 251, 171, 114);
		rockRegion.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The listener reads rock and key, which are created below but exist before any
				// click can arrive. Any other held item, or none, does nothing.
				if(getInventory().getActiveCell() != null && getInventory().getActiveCell().getEntity().equals(hammer))
				{
					AudioManager.getInstance().play("sfx/break.mp3");
					rock.show();
					key.show();
					rockRegion.setVisible(false);
					getInventory().getActiveCell().reset();
				}
			}
		});
		addActor(rockRegion);
		
		rock = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door4BrokenRock.png"));
		rock.setVisible(false);
		rock.setPosition(14, 251);
		addActor(rock);
		
		key = new Entity((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door4Key.png"));
		key.setVisible(false);
		key.setPosition(68,301);
		addActor(key);
		
		// The inactive and active buttons share a position, so swapping their visibility looks
		// like one button changing state.
		buttonI = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door4ButtonInactive.png"));
		buttonI.setPosition(134, 511);
		buttonI.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(getInventory().getActiveCell() != null && getInventory().getActiveCell().getEntity().equals(key))
				{
					buttonI.hide(null);
					buttonA.show();
					getInventory().getActiveCell().reset();
				}
			}
		});
		addActor(buttonI);
		
		buttonA = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door4ButtonActive.png"));
		buttonA.setPosition(134, 511);
		buttonA.setVisible(false);
		// This button starts hidden, so it can only be clicked after the key has been used on the
		// inactive button.
		buttonA.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				door.open();
				nextLevel.setVisible(true);
			}
		});
		addActor(buttonA);
	}

}
