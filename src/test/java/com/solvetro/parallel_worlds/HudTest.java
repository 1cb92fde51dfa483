/*
 * Drives the real game through GameFixture, tapping at fixed points in its 480x800 units, to check
 * saved progress, the settings dialog, the level HUD with its inventory, and the zoom. The methods
 * run in name order on one shared game, so state carries from one to the next: job06 leaves
 * progress at 2, and job07 ends with sounds and hints switched back on. Helpers at the end solve
 * Door1, pass a portal, and find or open the settings dialog.
 */
package com.solvetro.parallel_worlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.solvetro.parallel_worlds.GameFixture.find;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.HelpImage;
import com.solvetro.parallel_worlds.entities.Inventory;
import com.solvetro.parallel_worlds.entities.ui.LevelButton;
import com.solvetro.parallel_worlds.managers.PreferencesManager;
import com.solvetro.parallel_worlds.scenes.DoorsListStageScene;
import com.solvetro.parallel_worlds.scenes.MainMenuScene;
import com.solvetro.parallel_worlds.scenes.StagesListScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door1;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door2;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door3;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door5;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Saved progress over a restart, the settings dialog, the HUD in a level and the zoom. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HudTest {
    /**
     * GameFixture.get returns one game per JVM, so the fresh instance JUnit makes for each method
     * still drives the same running game and the same saved preferences.
     */
    private final GameFixture game = GameFixture.get();

    @Test
    public void job06_progressOnlyMovesForwardAndSurvivesARestart() {
        game.open(Door1.class);
        solveDoor1(1);
        // These two taps in Door2 leave its door at x 55, which passPortal then checks.
        game.tap(135, 419);
        game.seconds(0.2f);
        game.tap(337, 557);
        game.seconds(0.7f);
        passPortal(Door3.class, 2);
        // Solving Door1 again after reaching door 2 must keep the saved progress at 2 rather than
        // lowering it to 1.
        game.open(Door1.class);
        solveDoor1(2);

        // The restart drops the singletons but keeps preferences on disk, so the list below is
        // built from saved progress; the game comes back on AdScene, whose close button is at
        // (420, 627).
        game.restart();
        game.tap(420, 627);
        game.waitIdle();
        assertTrue(game.activeScene() instanceof MainMenuScene);
        game.tap(find(game.activeScene(), TextButton.class, "PLAY"));
        game.waitIdle();
        // The centre tap opens the stage shown in the middle of the stage list.
        game.tap(240, 400);
        game.waitIdle();
        assertTrue(game.activeScene() instanceof DoorsListStageScene);
        Table table = (Table) game.activeScene().getChildren().peek();
        // With progress 2, buttons 0 to 2 are opened and the other 17 are closed.
        for (int i = 0; i < 20; i++)
            assertEquals(i <= 2 ? LevelButton.Status.OPENED : LevelButton.Status.CLOSED,
                    ((LevelButton) table.getChildren().get(i)).getStatus());
    }

    @Test
    public void job07_settingsSwitchSoundAndHintsAndAreKept() {
        game.open(StagesListScene.class);
        Dialog dialog = openSettings();
        // Clearing earlier calls makes the checks below count only what this check box tap causes.
        clearInvocations(game.music);
        game.tap(find(dialog, CheckBox.class, " Play sounds"));
        verify(game.music).setVolume(0f);
        verify(game.music).stop();
        assertEquals(0f, PreferencesManager.getInstance().getFloat("soundVolume"), 0);
        assertEquals(0f, PreferencesManager.getInstance().getFloat("musicVolume"), 0);
        game.tap(find(dialog, CheckBox.class, " Show hints"));
        // The fallback true applies only to a missing key, so false here shows the setting was
        // written.
        assertFalse(PreferencesManager.getInstance().getBoolean("ShowHints", true));
        game.tap(find(dialog, TextButton.class, "CLOSE"));
        game.seconds(0.5f);
        // After 0.5 s the closed dialog is no longer under the HUD root.
        assertNull(settingsDialog());
        game.open(Door1.class);
        // With hints off, Door1's help image starts hidden.
        assertFalse(find(game.activeScene(), HelpImage.class, null).isVisible());

        // After the restart, the dialog must rebuild both check boxes from the kept preferences.
        game.restart();
        dialog = openSettings();
        CheckBox sounds = find(dialog, CheckBox.class, " Play sounds"), hints = find(dialog, CheckBox.class, " Show hints");
        assertFalse(sounds.isChecked());
        assertFalse(hints.isChecked());
        clearInvocations(game.music);
        game.tap(sounds);
        verify(game.music, atLeastOnce()).setVolume(1f);
        verify(game.music).play();
        assertEquals(1f, PreferencesManager.getInstance().getFloat("soundVolume"), 0);
        assertEquals(1f, PreferencesManager.getInstance().getFloat("musicVolume"), 0);
        // Turning hints back on restores the starting settings for the tests that follow.
        game.tap(hints);
        game.tap(find(dialog, TextButton.class, "CLOSE"));
        game.seconds(0.5f);
        game.open(Door1.class);
        assertTrue(find(game.activeScene(), HelpImage.class, null).isVisible());
    }

    @Test
    public void job08_hudBackKeysAndInventoryInALevel() {
        // The inventory belongs to the Screen, not to a scene, so the same object is followed
        // across scene changes.
        Inventory inventory = game.screen().getInventory();
        game.open(Door5.class);
        game.seconds(0.3f);
        // After 0.3 s in a level, the inventory has slid up to y 95 and its label shows the door
        // number as two digits.
        assertEquals(95, inventory.getY(), 0.01f);
        assertEquals("05", find(inventory, Label.class, null).getText().toString());
        // The free cell is taken before the pick, so it is the cell the hammer must land in; the
        // first Entity in the scene is taken to be that hammer.
        Inventory.Cell left = inventory.findFreeCell();
        Entity hammer = find(game.activeScene(), Entity.class, null);
        // The tap picks the hammer, and the 0.7 s covers its flight into the cell.
        game.tap(379, 423);
        game.seconds(0.7f);
        assertSame(hammer, left.getEntity());
        assertNotSame(left, inventory.findFreeCell());
        // Tapping a filled cell selects it, and tapping it again clears the selection.
        game.tap(left);
        assertSame(left, inventory.getActiveCell());
        game.tap(left);
        assertNull(inventory.getActiveCell());

        // (56, 744) is the HUD back button; once on the doors list, the inventory has moved down
        // to y -50.
        game.tap(56, 744);
        game.waitIdle();
        assertTrue(game.activeScene() instanceof DoorsListStageScene);
        game.seconds(0.2f);
        assertEquals(-50, inventory.getY(), 0.01f);
        // In a level, both the Back and Escape keys must act like the HUD back button.
        for (int key : new int[]{Input.Keys.BACK, Input.Keys.ESCAPE}) {
            game.open(Door2.class);
            game.key(key);
            game.waitIdle();
            assertTrue(game.activeScene() instanceof DoorsListStageScene);
        }
    }

    @Test
    public void job09_loupeAndKeysZoomAndADragPansWhileZoomed() {
        game.open(Door1.class);
        Camera camera = game.screen().getSceneHolder().getCamera();
        // Dragging the loupe handle 100 units right, from x 185 to x 285, sets zoom 0.5.
        game.drag(185, 755, 285, 755);
        assertEquals(0.5f, game.screen().getZoom(), 0.001f);
        // While zoomed in, a 200-unit drag right leaves the camera at x 40; the next drag, 200
        // right and 200 up, only brings x to 0 and puts y at 200.
        game.drag(100, 300, 300, 300);
        assertEquals(40, camera.position.x, 0.01f);
        game.drag(100, 300, 300, 500);
        assertEquals(0, camera.position.x, 0.01f);
        assertEquals(200, camera.position.y, 0.01f);
        // Dragging the loupe back zooms out to 1 and recentres the camera on (240, 400), the
        // middle of the 480x800 scene.
        game.drag(285, 755, 185, 755);
        assertEquals(1, game.screen().getZoom(), 0.001f);
        assertEquals(240, camera.position.x, 0.01f);
        assertEquals(400, camera.position.y, 0.01f);

        // Holding A for 30 frames zooms to about 0.7, which is 0.01 per frame from 1; the 0.011
        // tolerance allows about one frame more or less.
        game.holdKey(Input.Keys.A, 30);
        assertEquals(0.7f, game.screen().getZoom(), 0.011f);
        // A 50-unit drag left leaves the camera x at 290, which is 50 past the centre at 240.
        game.drag(300, 300, 250, 300);
        assertEquals(290, camera.position.x, 0.01f);
        // Holding Z for 40 frames, more than the 30 used to zoom in, brings zoom back to 1 and the
        // camera back to x 240.
        game.holdKey(Input.Keys.Z, 40);
        assertEquals(1, game.screen().getZoom(), 0.011f);
        assertEquals(240, camera.position.x, 0.01f);
    }

    /**
     * Taps Door1's target, waits 0.7 s for the door to slide, then passes the portal into Door2
     * and checks the saved progress.
     */
    private void solveDoor1(int progress) {
        game.tap(334, 543);
        game.seconds(0.7f);
        passPortal(Door2.class, progress);
    }

    /**
     * The door must stand at x 55, its opened place, before the portal at (240, 517) is tapped.
     */
    private void passPortal(Class<?> next, int progress) {
        assertEquals(55, find(game.activeScene(), Door.class, null).getX(), 0.01f);
        game.passPortal(240, 517, next, progress);
    }

    /**
     * Searches the HUD stage's root depth first, because the dialog is not part of the scene.
     */
    private Dialog settingsDialog() {
        return find(game.screen().getRoot(), Dialog.class, null);
    }

    /**
     * (423, 743) is the HUD settings button, and the 0.5 s wait lets the dialog appear.
     */
    private Dialog openSettings() {
        game.tap(423, 743);
        game.seconds(0.5f);
        Dialog dialog = settingsDialog();
        assertNotNull(dialog);
        return dialog;
    }
}
