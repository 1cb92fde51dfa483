package com.solvetro.parallel_worlds.scenes.stages.stage03;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvetro.parallel_worlds.GameFixture;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.managers.PreferencesManager;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Stage03Test {
    private final GameFixture game = GameFixture.get();

    @Test
    public void door41_swapTheElementsOfEachColumn() {
        game.open(Door41.class);
        game.drag(153, 583, 53, 583);
        game.drag(153, 463, 153, 583);
        game.drag(53, 583, 153, 463);
        game.drag(346, 463, 446, 463);
        game.drag(346, 583, 346, 463);
        game.drag(446, 463, 346, 583);
        passPortal(Door42.class, 41);
    }

    @Test
    public void door42_loadTheGunAimAtMinus32AndFire() {
        game.open(Door42.class);
        take(392, 391);
        use(151, 446);
        for (int i = 0; i < 13; i++)
            game.tap(70, 280);
        game.tap(170, 280);
        game.frames(15);
        passPortal(Door43.class, 42);
    }

    @Test
    public void door43_knockTwoShortFourLongTwoShort() {
        game.open(Door43.class);
        int[] gaps = {0, 18, 18, 120, 120, 120, 120, 18, 18};
        for (int gap : gaps) {
            game.frames(gap);
            game.tap(240, 525);
        }
        passPortal(Door44.class, 43);
    }

    @Test
    public void door44_enterTheCode4315() {
        game.open(Door44.class);
        game.tap(142.5f, 462.5f);
        game.seconds(2);
        game.tap(351.5f, 469.5f);
        game.tap(319.5f, 503.5f);
        game.tap(319.5f, 571.5f);
        game.tap(319.5f, 434.5f);
        passPortal(Door45.class, 44);
    }

    @Test
    public void door45_peckerHandlerTiltShovelHoleKey() {
        game.tilt(0, 0, 9.8f);
        game.open(Door45.class);
        take(153, 430);
        use(375, 425);
        game.seconds(0.2f);
        take(340, 405);
        for (float x : new float[]{4, -4, 4, -4}) {
            game.tilt(x, 0, 9.8f);
            game.frames(2);
        }
        game.tilt(0, 0, 9.8f);
        game.seconds(0.2f);
        use(248, 460);
        game.seconds(0.2f);
        take(190, 409);
        use(61, 339);
        game.seconds(0.2f);
        take(61, 339);
        use(240, 525);
        passPortal(Door46.class, 45);
    }

    /** Clicks an item and waits for its flight into the (left) inventory cell. */
    private void take(float x, float y) {
        game.tap(x, y);
        game.seconds(0.7f);
    }

    /** Selects the left inventory cell and clicks the target with it. */
    private void use(float x, float y) {
        game.tap(190, 150);
        game.tap(x, y);
    }

    /** Checks the door slid open, clicks the portal and checks the next scene and the progress. */
    private void passPortal(Class<?> next, int progress) {
        game.seconds(0.7f);
        Door door = null;
        for (Actor actor : game.activeScene().getChildren())
            if (actor instanceof Door)
                door = (Door) actor;
        assertEquals(55, door.getX(), 0.01f);
        game.tap(240, 525);
        game.waitIdle();
        assertTrue(next.isInstance(game.activeScene()));
        assertEquals(progress, PreferencesManager.getInstance().getLastOpenedDoor());
    }
}
