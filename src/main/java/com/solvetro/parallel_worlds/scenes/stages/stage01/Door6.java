/*
 * Builds a scene where a chain of six tilt triggers breaks six pots one at a time, and the last
 * two breaks yield keys for two locks that together open the door to Door7. Only the first Tilt is
 * added at creation. Each Tilt's callback plays a break sound, swaps a pot for its debris, removes
 * itself and adds the next, so the triggers fire strictly in order from tilt1 to tilt6, with the
 * sign alternating between 5 and -5. Pots break in the order 3, 6, 2, 5, 1, 4, and keys appear
 * with pots 1 and 4. Each lock takes only its own key from the inventory's active cell.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Tilt;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Background;

public class Door6 extends GameScene implements IGameScene{

	private Button pot1, pot2, pot3, pot4, pot5, pot6;
	private Button garbage1, garbage2, garbage3, garbage4, garbage5, garbage6;
	private Entity key1, key2;
	private Button lock1I, lock1A, lock2I, lock2A;
	private Tilt tilt1, tilt2, tilt3, tilt4, tilt5, tilt6;
	private Door door;
	
	@Override
	public void create() {
		getInventory().setLevelIndex(6);
		
		NextLevel nextLevel = new NextLevel((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/nextLevel.png"),Door7.class, 6);
		nextLevel.setVisible(false);
		nextLevel.setPosition(193,434);
		addActor(nextLevel);
		door = new Door((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door.png"));
		door.setPosition(191, 432);
		addActor(door);

		Background background = new Background();
		background.setPosition(0, 200);
		addActor(background);
		
		// Pots 1 to 3 sit high on the left and pots 4 to 6 high on the right. Each has a matching
		// debris image lower on the same side that stays hidden until that pot breaks.
		pot1 = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door5Pot1.png"));
		pot1.setPosition(0,497);
		addActor(pot1);
		
		pot2 = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door5Pot2.png"));
		pot2.setPosition(31,540);
		addActor(pot2);
		
		pot3 = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door5Pot3.png"));
		pot3.setPosition(53,654);
		addActor(pot3);
		
		pot4 = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door5Pot4.png"));
		pot4.setPosition(409,540);
		addActor(pot4);
		
		pot5 = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door5Pot5.png"));
		pot5.setPosition(408,625);
		addActor(pot5);
		
		pot6 = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door5Pot6.png"));
		pot6.setPosition(389,650);
		addActor(pot6);
		
		garbage1 = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door5Garbage1.png"));
		garbage1.setVisible(false);
		garbage1.setPosition(39,344);
		addActor(garbage1);
		
		garbage2 = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door5Garbage2.png"));
		garbage2.setVisible(false);
		garbage2.setPosition(68,358);
		addActor(garbage2);
		
		garbage3 = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door5Garbage3.png"));
		garbage3.setVisible(false);
		garbage3.setPosition(97,379);
		addActor(garbage3);
		
		garbage4 = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door5Garbage4.png"));
		garbage4.setPosition(306,344);
		garbage4.setVisible(false);
		addActor(garbage4);
		
		garbage5 = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door5Garbage5.png"));
		garbage5.setVisible(false);
		garbage5.setPosition(312,361);
		addActor(garbage5);
		
		garbage6 = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door5Garbage6.png"));
		garbage6.setVisible(false);
		garbage6.setPosition(323,377);
		addActor(garbage6);
		
		// The keys lie among the debris on each side and stay hidden until their pot breaks.
		key1 = new Entity((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door5Key1.png"));
		key1.setVisible(false);
		key1.setPosition(73,370);
		addActor(key1);
		
		key2 = new Entity((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door5Key2.png"));
		key2.setVisible(false);
		key2.setPosition(348,371);
		addActor(key2);
		
		// Each lock has an inactive and an active image at the same spot. The click listener sits
		// only on the inactive image, which is hidden after use, so a lock cannot take a second
		// key.
		lock1I = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door5Lock1Inactive.png"));
		lock1I.setPosition(135,514);
		lock1I.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(getInventory().getActiveCell() != null && getInventory().getActiveCell().getEntity().equals(key1))
				{
					lock1I.hide(null);
					lock1A.show();
					getInventory().getActiveCell().reset();
					// Both lock listeners run this test, so whichever key goes in second opens the
					// door, in either order.
					if(lock1A.isVisible() && lock2A.isVisible())
					{
						door.open();
						nextLevel.setVisible(true);
					}
				}
			}
		});
		addActor(lock1I);
		
		lock1A = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door5Lock1Active.png"));
		lock1A.setVisible(false);
		lock1A.setPosition(135,514);
		addActor(lock1A);
		
		lock2I = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door5Lock2Inactive.png"));
		lock2I.setPosition(311,514);
		lock2I.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(getInventory().getActiveCell() != null && getInventory().getActiveCell().getEntity().equals(key2))
				{
					lock2I.hide(null);
					lock2A.show();
					getInventory().getActiveCell().reset();
					if(lock1A.isVisible() && lock2A.isVisible())
					{
						door.open();
						nextLevel.setVisible(true);
					}
				}
			}
		});
		addActor(lock2I);
		
		lock2A = new Button((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door5Lock2Active.png"));
		lock2A.setVisible(false);
		lock2A.setPosition(311,514);
		addActor(lock2A);
		
		// This callback adds tilt2, which is assigned only below. That works because the callback
		// runs later, after create has set every tilt field.
		tilt1 = new Tilt(new float[]{5}, new Runnable() { @Override public void run() { 
			AudioManager.getInstance().play("sfx/break.mp3");
			pot3.hide(null);
			garbage3.show();
			tilt1.remove();
			addActor(tilt2);
		}}, 100);
		addActor(tilt1);
		
		tilt2 = new Tilt(new float[]{-5}, new Runnable() { @Override public void run() {
			AudioManager.getInstance().play("sfx/break.mp3");
			pot6.hide(null);
			garbage6.show();
			tilt2.remove();
			addActor(tilt3);
		}}, 100);
		
		tilt3 = new Tilt(new float[]{5}, new Runnable() { @Override public void run() {
			AudioManager.getInstance().play("sfx/break.mp3");
			pot2.hide(null);
			garbage2.show();
			tilt3.remove();
			addActor(tilt4);
		}}, 100);
		
		tilt4 = new Tilt(new float[]{-5}, new Runnable() { @Override public void run() {
			AudioManager.getInstance().play("sfx/break.mp3");
			pot5.hide(null);
			garbage5.show();
			tilt4.remove();
			addActor(tilt5);
		}}, 100);
		
		// Unlike the earlier steps, this break also reveals key1. It then hands over to tilt6 for
		// the last pot.
		tilt5 = new Tilt(new float[]{5}, new Runnable() { @Override public void run() {
			AudioManager.getInstance().play("sfx/break.mp3");
			pot1.hide(null);
			tilt5.remove();
			key1.show();
			garbage1.show();
			addActor(tilt6);
		}}, 100);
		
		// As the last link, this callback removes itself and adds nothing, so no Tilt is left in
		// the scene afterwards.
		tilt6 = new Tilt(new float[]{-5}, new Runnable() { @Override public void run() {
			AudioManager.getInstance().play("sfx/break.mp3");
			pot4.hide(null);
			key2.show();
			garbage4.show();
			tilt6.remove();
		}}, 100);
	}

}
