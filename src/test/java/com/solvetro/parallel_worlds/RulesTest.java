/*
 * Drives the game through GameFixture taps, frame steps and tilts to check rules that every stage
 * test depends on. Asking for the scene already shown keeps its instance and state, and asking for
 * an abstract class answers with the active scene. Input stays detached until a new scene is
 * shown, and entering a level clears items picked in an earlier one. A tilt sequence interrupted
 * for longer than its timeout has to be started again.
 */
package com.solvetro.parallel_worlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.Inventory;
import com.solvetro.parallel_worlds.managers.SceneManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door1;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door2;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door3;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door5;

import org.junit.Test;

/** Rules the jobs rest on: scene changes, the inventory between levels, and tilt time-outs. */
public class RulesTest {
    private final GameFixture game = GameFixture.get();

    @Test
    public void sceneChangesIgnoreTheActiveClassFallBackOnUnknownOnesAndHoldInputUntilShown() {
        Scene door1 = game.open(Door1.class);
        // This is the same tap Stage01Test uses to open Door1. After the 0.7 s wait the door sits
        // at x 55, the figure the stage tests pass to doorsOpened.
        game.tap(334, 543);
        game.seconds(0.7f);
        SceneManager.getInstance().changeScene(Door1.class);
        game.frames(10);
        assertSame(door1, game.activeScene());
        assertEquals("not rebuilt", 55, GameFixture.find(door1, Door.class, null).getX(), 0);

        // Requesting the abstract class must not build anything; the call answers with the scene
        // already shown.
        assertSame("an abstract scene cannot be made", door1, SceneManager.getInstance().getScene(GameScene.class));

        SceneManager.getInstance().changeScene(Door2.class);
        game.frames(1);
        // One frame after changeScene the processor is null, so any tap sent during the transition
        // reaches no scene.
        assertNull("no input while the scene changes", game.input.getInputProcessor());
        game.waitIdle();
        assertTrue(game.activeScene() instanceof Door2);
        assertFalse(door1.isVisible());
        assertNotNull(game.input.getInputProcessor());
    }

    @Test
    public void enteringALevelEmptiesTheInventoryAndAnEmptyCellCannotBeSelected() {
        // Door5 offers its first item at (379, 423); the cell that was free before the pick must
        // hold it afterwards.
        game.open(Door5.class);
        Inventory inventory = game.screen().getInventory();
        Inventory.Cell left = inventory.findFreeCell();
        game.pick(379, 423);
        assertNotNull(left.getEntity());

        game.open(Door2.class);
        game.seconds(0.3f);
        assertNull(left.getEntity());
        assertSame(left, inventory.findFreeCell());
        // (190, 150) is the left inventory cell. Once its item is gone, tapping it must leave no
        // active cell.
        game.tap(190, 150);
        assertNull(inventory.getActiveCell());
    }

    @Test
    public void aTiltSequenceSlowerThanItsTimeOutStartsOver() {
        Scene door3 = game.open(Door3.class);
        // Door3 needs two left-right pairs, as Stage01Test shows. The 10 s pause drops the first
        // pair, so the second pair starts the sequence again and only the third pair completes it.
        game.shake(4, -4);
        game.seconds(10);
        game.shake(4, -4);
        assertFalse(GameFixture.find(door3, Entity.class, null).isVisible());
        game.shake(4, -4);
        assertTrue(GameFixture.find(door3, Entity.class, null).isVisible());
    }
}
