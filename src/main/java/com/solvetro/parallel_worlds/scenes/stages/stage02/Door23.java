/*
 * Sets up a door puzzle with four buttons that share one click listener. Tapping the first button
 * arms the lock and clears the counts of the other three. The door opens once the second, third
 * and fourth buttons have been tapped exactly 2, 3 and 4 times since that tap, in any order.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage02.entities.Background;

public class Door23 extends GameScene implements IGameScene {

	private Image btn1;
	private Image btn2;
	private Image btn3;
	private Image btn4;
	private Door door;

	/**
	 * Set to 1 by the first tap on btn1, and never cleared after that within this scene.
	 */
	private int btn1State;
	private int btn2Count;
	private int btn3Count;
	private int btn4Count;

	public Door23() {
		
	}
	
	@Override
	public void create() {
		btn1State = 0;
		btn2Count = 0;
		btn3Count = 0;
		btn4Count = 0;
		
		getInventory().setLevelIndex(23);

		NextLevel nl = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/nextLevel.png"),
				Door24.class, 23);
		nl.setPosition(192, 420);
		addActor(nl);

		door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door.png"));
		door.setPosition(192, 419);
		addActor(door);

		Background bg = new Background();
		bg.setPosition(0, 180);
		addActor(bg);

		ClickListener cl = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// The listener finds which button was hit by comparing the event target with each
				// field. A tap on btn1 restarts the counts, so going past a count can only be
				// undone by tapping btn1 again.
				if (event.getTarget().equals(btn1)) {
					btn1State = 1;
					btn2Count = 0;
					btn3Count = 0;
					btn4Count = 0;
				}

				if (event.getTarget().equals(btn2)) {
					btn2Count++;
				}

				if (event.getTarget().equals(btn3)) {
					btn3Count++;
				}
				if (event.getTarget().equals(btn4)) {
					btn4Count++;
				}
				
				AudioManager.getInstance().play("sfx/touch.mp3");
				// This check runs after every tap, so the door opens on the tap that makes all
				// counts exact. For example, btn1 once, btn2 twice, btn3 three times and btn4 four
				// times opens the door on the last btn4 tap.
				if ( btn1State == 1 && btn2Count == 2 && btn3Count == 3 && btn4Count == 4) {
					door.open();
				}		
			}
		};

		btn1 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door23Btn1.png"));
		btn1.setPosition(309, 611);
		btn1.addListener(cl);
		addActor(btn1);

		btn2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door23Btn2.png"));
		btn2.setPosition(51, 282);
		btn2.addListener(cl);
		addActor(btn2);

		btn3 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door23Btn3.png"));
		btn3.setPosition(112, 537);
		btn3.addListener(cl);
		addActor(btn3);

		btn4 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door23Btn4.png"));
		btn4.setPosition(390, 311);
		btn4.addListener(cl);
		addActor(btn4);

	}

}
