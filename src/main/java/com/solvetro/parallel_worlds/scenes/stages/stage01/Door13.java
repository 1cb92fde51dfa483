/*
 * Builds a code-lock scene with two wall pieces to rub away. Clicking the lock button shows a
 * hidden Keyboard, built with the code "7542" and a Runnable that hides the keypad and the button,
 * opens the door and shows the NextLevel actor that points to Door14. Each wall keeps its own
 * counter in its drag listener and hides itself once enough drag events have landed on it.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Background;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Keyboard;

public class Door13 extends GameScene implements IGameScene {

	private Image signs;
	private Button button;
	private Keyboard keyboard;
	private Button wall1;
	private Button wall2;
	private Door door;

	@Override
	public void create() {
		
		getInventory().setLevelIndex(13);
		
		NextLevel nextLevel = new NextLevel(((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/nextLevel.png")), Door14.class, 13);
		nextLevel.setVisible(false);
		nextLevel.setPosition(193, 434);
		addActor(nextLevel);
		
		door = new Door(((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door.png")));
		door.setPosition(191, 432);
		addActor(door);

		Background background = new Background();
		background.setPosition(0, 200);
		addActor(background);

		signs = new Image(((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door13Signs.png")));
		signs.setPosition(84, 368);
		// Touches pass through the signs image to the actors below it.
		signs.setTouchable(Touchable.disabled);
		addActor(signs);
		
		button = new Button(((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door7Lock.png")));
		button.setPosition(211, 506);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Reads keyboard only when clicked; the field is assigned near the end of create.
				keyboard.show();
			}
		});
		addActor(button);
		
		wall1 = new Button(((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door13Wall1.png")));
		wall1.setPosition(84, 564);
		wall1.addListener(new DragListener() {
			// Each listener has its own counter and never resets it, so progress adds up across
			// separate drags.
			float len = 0;
			@Override
			public void drag(InputEvent event, float x, float y, int pointer) {
				// x and y are local to the wall, so a drag event counts only while the pointer is
				// still over the wall. At 0.05 per event, about ten such events reach the 0.5
				// threshold.
				if(wall1.hit(x, y, true) != null){
					len += 0.05;
					if(len >= 0.5f){
						wall1.hide(null);
					}
				}
				super.drag(event, x, y, pointer);
			}
		});
		addActor(wall1);
		
		wall2 = new Button(((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/door13Wall2.png")));
		wall2.setPosition(313, 372);
		wall2.addListener(new DragListener() {
			float len = 0;
			@Override
			public void drag(InputEvent event, float x, float y, int pointer) {
				// Same rubbing rule as wall1, with an independent counter for wall2.
				if(wall2.hit(x, y, true) != null){
					len += 0.05;
					if(len >= 0.5f){
						wall2.hide(null);
					}
				}
				super.drag(event, x, y, pointer);
			}
		});
		addActor(wall2);
		
		// The Runnable ends the puzzle: the keypad and lock are hidden before the door opens.
		keyboard = new Keyboard("7542", new Runnable() {
			@Override
			public void run() {
				keyboard.hide(null);
				button.hide(null);
				door.open();
				nextLevel.setVisible(true);
			}
		});
		keyboard.setVisible(false);
		addActor(keyboard);
	}
}
