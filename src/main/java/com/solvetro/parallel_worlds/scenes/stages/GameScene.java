/*
 * Base for door scenes. Each show clears the old content and rebuilds it through the subclass's
 * create, the inventory is read from the current game screen, and back returns to the doors list.
 */
package com.solvetro.parallel_worlds.scenes.stages;

import com.solvetro.parallel_worlds.Game;
import com.solvetro.parallel_worlds.Scene;
import com.solvetro.parallel_worlds.Screen;
import com.solvetro.parallel_worlds.entities.Inventory;
import com.solvetro.parallel_worlds.managers.SceneManager;
import com.solvetro.parallel_worlds.scenes.DoorsListStageScene;

public abstract class GameScene extends Scene
{
	public Inventory getInventory()
	{
		// Casts the active screen to Screen, so the precondition is that the game is showing a
		// Screen when this is called.
		return ((Screen)Game.getInstance().getScreen()).getInventory();
	}

	@Override
	public void show()
	{
		// Runs before create so subclass overrides, such as Door10's, can dispose what the
		// previous showing built before new objects are made.
		clear();
		create();
		super.show();
	}

	@Override
	public void hide()
	{
		super.hide();
	}

	/**
	 * Returns to the doors list the door was opened from.
	 */
	@Override
	public void back()
	{
		SceneManager.getInstance().changeScene(DoorsListStageScene.class);
	}

}
