/*
 * Plays the menus through GameFixture: the start ad, the main menu buttons, the exit and rate
 * dialogs, paging the stage list, and a stage's doors list. The methods run in name order on one
 * game shared by the class, so state carries over. Only job01 sees the game on AdScene as the
 * fixture leaves it, and job05 first undoes the stage page that job04 left. Helpers at the end
 * read the doors list table, look for dialogs among the HUD's actors, and read private fields by
 * reflection.
 */
package com.solvetro.parallel_worlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.ui.LevelButton;
import com.solvetro.parallel_worlds.managers.PreferencesManager;
import com.solvetro.parallel_worlds.scenes.AdScene;
import com.solvetro.parallel_worlds.scenes.DoorsListStageScene;
import com.solvetro.parallel_worlds.scenes.HowToPlayScene;
import com.solvetro.parallel_worlds.scenes.MainMenuScene;
import com.solvetro.parallel_worlds.scenes.StagesListScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door1;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door2;

import java.lang.reflect.Field;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Ad scene, main menu, exit dialogs, how-to-play, stage list and doors list, played through the game. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenusTest {
    /**
     * One game serves the whole JVM, so every test method here continues from the state left by
     * the method before it.
     */
    private final GameFixture game = GameFixture.get();

    @Test
    public void job01_adBannerOpensTheMarketAndCloseOrBackGoesToTheMenu() {
        // Tapping the banner at (240, 300) asks the activity to open a store page, and (420, 627)
        // is the close button.
        assertTrue(game.activeScene() instanceof AdScene);
        game.tap(240, 300);
        verify(game.activity).market("com.solvetro.doors3");
        game.tap(420, 627);
        game.waitIdle();
        assertTrue(game.activeScene() instanceof MainMenuScene);

        // Escape must leave the ad the same way its close button does.
        game.open(AdScene.class);
        game.key(Input.Keys.ESCAPE);
        game.waitIdle();
        assertTrue(game.activeScene() instanceof MainMenuScene);
    }

    @Test
    public void job02_playShowsAdsAndOpensStagesHowToPlayShowsTextAndBack() {
        game.open(MainMenuScene.class);
        game.tap(GameFixture.find(game.activeScene(), TextButton.class, "PLAY"));
        game.waitIdle();
        assertTrue(game.activeScene() instanceof StagesListScene);
        // Pressing PLAY also asks the activity to show an ad.
        verify(game.activity).showHeyzapAds();

        game.open(MainMenuScene.class);
        game.tap(GameFixture.find(game.activeScene(), TextButton.class, "HOW TO PLAY"));
        game.waitIdle();
        assertTrue(game.activeScene() instanceof HowToPlayScene);
        // The how-to-play text is the scene's last child.
        Label text = (Label) game.activeScene().getChildren().peek();
        assertTrue(text.isVisible() && text.getText().toString().startsWith("To advance to the next level"));
        // The HUD back button at (56, 744) returns to the main menu.
        game.tap(56, 744);
        game.waitIdle();
        assertTrue(game.activeScene() instanceof MainMenuScene);
    }

    @Test
    public void job03_exitAsksToRateFirstThenOnlyConfirms() {
        game.open(MainMenuScene.class);
        // The same EXIT button is tapped four times, and what its dialog offers depends on whether
        // the game has been rated.
        TextButton exit = GameFixture.find(game.activeScene(), TextButton.class, "EXIT");
        game.tap(exit);
        // Before rating, the dialog offers EXIT and RATE, and EXIT calls the application's exit
        // straight away.
        game.tap(GameFixture.find(dialog(), TextButton.class, "EXIT"));
        verify(game.app).exit();
        // The 0.5 s gaps between rounds let each dialog go away, as openDialog confirms after RATE
        // and NO.
        game.seconds(0.5f);

        game.tap(exit);
        // RATE saves the rated flag, calls the activity's rate, and closes the dialog.
        game.tap(GameFixture.find(dialog(), TextButton.class, "RATE"));
        assertTrue(PreferencesManager.getInstance().isRated());
        verify(game.activity).rate();
        game.seconds(0.5f);
        assertEquals(null, openDialog());

        // Once the game is rated, the dialog asks YES or NO; NO closes it and stays in the menu,
        // so exit is still counted only once.
        game.tap(exit);
        game.tap(GameFixture.find(dialog(), TextButton.class, "NO"));
        game.seconds(0.5f);
        assertEquals(null, openDialog());
        assertTrue(game.activeScene() instanceof MainMenuScene);
        verify(game.app).exit();

        game.tap(exit);
        game.tap(GameFixture.find(dialog(), TextButton.class, "YES"));
        // YES quits, which makes the second exit call in total.
        verify(game.app, times(2)).exit();
        game.seconds(0.5f);
    }

    @Test
    public void job04_stagesPageByDragClampedAndTapOpensThatStage() {
        game.open(MainMenuScene.class);
        game.open(StagesListScene.class);
        // The stage pages sit in a ScrollPane, the scene's first child.
        ScrollPane pane = (ScrollPane) game.activeScene().getChildren().first();
        // Dragging right on the first page keeps the list at page 0.
        game.drag(100, 400, 300, 400);
        assertPage(pane, 0);
        // Five 200-unit drags left end on page 4, one fewer than the drags, because paging stops
        // there; three drags right then reach page 1.
        for (int i = 0; i < 5; i++)
            game.drag(400, 400, 200, 400);
        assertPage(pane, 4);
        for (int i = 0; i < 3; i++)
            game.drag(200, 400, 400, 400);
        assertPage(pane, 1);

        // The centre tap opens the stage on page 1, whose 20 buttons hold door indices 20 to 39,
        // all closed because nothing has been solved in this run.
        game.tap(240, 400);
        game.waitIdle();
        assertTrue(game.activeScene() instanceof DoorsListStageScene);
        Table table = (Table) game.activeScene().getChildren().peek();
        assertEquals(20, table.getChildren().size);
        for (int i = 0; i < 20; i++) {
            LevelButton door = (LevelButton) table.getChildren().get(i);
            // The index field is private, so it is read through reflection.
            assertEquals(20 + i, (int) (Integer) field(door, "index"));
            assertEquals(LevelButton.Status.CLOSED, door.getStatus());
        }
        // The Back key leads from the doors list to the stage list, and the HUD back button leads
        // from there to the main menu.
        game.key(Input.Keys.BACK);
        game.waitIdle();
        assertTrue(game.activeScene() instanceof StagesListScene);
        game.tap(56, 744);
        game.waitIdle();
        assertTrue(game.activeScene() instanceof MainMenuScene);
    }

    @Test
    public void job05_doorsListOpensOpenedDoorsOnlyAndRefreshes() {
        game.open(MainMenuScene.class);
        game.open(StagesListScene.class);
        // job04 left the list on page 1, and StagesListScene keeps that page between visits, so
        // one drag right returns to the first stage.
        game.drag(200, 400, 400, 400);
        assertPage((ScrollPane) game.activeScene().getChildren().first(), 0);
        game.tap(240, 400);
        game.waitIdle();
        // With no progress, only the first door is opened, and tapping the closed second one
        // leaves the doors list showing.
        LevelButton first = door(0), second = door(1);
        assertEquals(LevelButton.Status.OPENED, first.getStatus());
        assertEquals(LevelButton.Status.CLOSED, second.getStatus());
        game.tap(second);
        game.waitIdle();
        assertTrue(game.activeScene() instanceof DoorsListStageScene);

        game.tap(first);
        game.waitIdle();
        assertTrue(game.activeScene() instanceof Door1);
        // The target tap slides Door1's door to x 55, and its portal leads into Door2, saving
        // progress 1.
        game.tap(334, 543);
        game.seconds(0.7f);
        assertEquals(55, doorActor().getX(), 0.01f);
        game.tap(240, 517);
        game.waitIdle();
        assertTrue(game.activeScene() instanceof Door2);
        assertEquals(1, PreferencesManager.getInstance().getLastOpenedDoor());

        // Escape leaves the level for the doors list, which now shows the second button opened and
        // the third closed, so the list is rebuilt from the new progress.
        game.key(Input.Keys.ESCAPE);
        game.waitIdle();
        assertTrue(game.activeScene() instanceof DoorsListStageScene);
        assertEquals(LevelButton.Status.OPENED, door(1).getStatus());
        assertEquals(LevelButton.Status.CLOSED, door(2).getStatus());
        game.tap(door(1));
        game.waitIdle();
        assertTrue(game.activeScene() instanceof Door2);
        // Two HUD back taps go from Door2 to the doors list, then on to the stage list.
        game.tap(56, 744);
        game.waitIdle();
        game.tap(56, 744);
        game.waitIdle();
        assertTrue(game.activeScene() instanceof StagesListScene);
    }

    /**
     * Opening the same menu scene twice must not add its content again, so each visit finds
     * exactly one child.
     */
    @Test
    public void job05_menusVisitedAgainHoldOneCopyOfTheirContent() {
        game.open(MainMenuScene.class);
        for (int visit = 0; visit < 2; visit++) {
            game.tap(GameFixture.find(game.activeScene(), TextButton.class, "HOW TO PLAY"));
            game.waitIdle();
            assertEquals("one text", 1, game.activeScene().getChildren().size);
            game.tap(56, 744);
            game.waitIdle();
        }
        game.tap(GameFixture.find(game.activeScene(), TextButton.class, "PLAY"));
        game.waitIdle();
        for (int visit = 0; visit < 2; visit++) {
            game.tap(240, 400);
            game.waitIdle();
            assertEquals("one table", 1, game.activeScene().getChildren().size);
            game.tap(56, 744);
            game.waitIdle();
        }
    }

    /**
     * Waits 1 s for the pane to settle, then checks the page index and that the pane shows that
     * page; each page is 480 units wide, the screen width, with 1 unit of tolerance.
     */
    private void assertPage(ScrollPane pane, int page) {
        game.seconds(1);
        assertEquals(page, StagesListScene.getiCurrentStage());
        assertEquals(page * 480, pane.getVisualScrollX(), 1);
    }

    /**
     * The doors list's table is the scene's last child, and positions count from 0.
     */
    private LevelButton door(int position) {
        Table table = (Table) game.activeScene().getChildren().peek();
        return (LevelButton) table.getChildren().get(position);
    }

    /**
     * Looks only at the scene's direct children.
     */
    private Door doorActor() {
        for (Actor actor : game.activeScene().getChildren())
            if (actor instanceof Door)
                return (Door) actor;
        throw new AssertionError("no door");
    }

    /**
     * Searches only the HUD stage's top-level actors and returns null when no dialog is open.
     */
    private Dialog openDialog() {
        for (Actor actor : game.screen().getActors())
            if (actor instanceof Dialog)
                return (Dialog) actor;
        return null;
    }

    /**
     * Waits 0.5 s for a dialog to appear and fails if none does.
     */
    private Dialog dialog() {
        game.seconds(0.5f);
        Dialog dialog = openDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /**
     * getDeclaredField looks only at the object's own class, not its superclasses, and any
     * reflection error is rethrown as an unchecked exception.
     */
    private static Object field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
