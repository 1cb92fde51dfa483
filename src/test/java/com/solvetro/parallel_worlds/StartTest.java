/*
 * Checks the state right after GameFixture.get() returns, before any input is sent. The ad scene
 * is active, the loading scene was filled, resource loading reached 1, and play() was called at
 * least once on the mocked music. The screen HUD holds two buttons plus an inventory laid out in a
 * Table.
 */
package com.solvetro.parallel_worlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;

import com.solvetro.parallel_worlds.entities.Inventory;
import com.solvetro.parallel_worlds.scenes.AdScene;
import com.solvetro.parallel_worlds.scenes.LoadingScene;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.managers.SceneManager;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import org.junit.Test;

public class StartTest {

    @Test
    public void startLoadsShowsTheLoadingSceneThenTheAdSceneWithMusicAndHud() {
        GameFixture game = GameFixture.get();

        assertTrue(game.activeScene() instanceof AdScene);
        LoadingScene loading = (LoadingScene) SceneManager.getInstance().getScene(LoadingScene.class);
        assertTrue(loading.hasChildren());
        assertEquals(1f, ResourcesManager.getInstance().getLoadingProgress(), 0);
        verify(game.music, atLeastOnce()).play();

        Screen screen = game.screen();
        int buttons = 0;
        // Counts only Button actors placed directly on the screen, so buttons nested inside the
        // inventory table are not counted.
        for (Actor actor : screen.getActors())
            if (actor instanceof Button)
                buttons++;
        assertEquals("back and settings", 2, buttons);

        Inventory inventory = screen.getInventory();
        assertTrue(screen.getActors().contains(inventory, true));
        // The inventory's last child is taken as its layout table. Cell 0 holds the level label,
        // so cells 1 to 3 are the item cells.
        Table layout = (Table) inventory.getChildren().peek();
        assertEquals("level label and three cells", 4, layout.getCells().size);
        // With nothing picked yet, the first free cell must be the leftmost item cell, at index 1.
        assertEquals(inventory.findFreeCell(), layout.getCells().get(1).getActor());
    }
}
