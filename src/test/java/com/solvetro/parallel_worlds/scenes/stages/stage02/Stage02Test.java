package com.solvetro.parallel_worlds.scenes.stages.stage02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvetro.parallel_worlds.GameFixture;
import com.solvetro.parallel_worlds.Scene;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.managers.PreferencesManager;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Stage02Test {
    private final GameFixture game = GameFixture.get();

    @Test
    public void door21_upsideDownThenRhythmOnTheButton() {
        game.open(Door21.class);
        game.tilt(0, -9.8f, 0);
        game.frames(2);
        game.tilt(0, 0, 0);
        rhythm(136, 546, "LSLLLSS");
        passPortal(Door22.class, 21);
    }

    @Test
    public void door22_slidersToTheirBands() {
        game.open(Door22.class);
        game.drag(118, 612, 118, 532);
        game.drag(158, 612, 158, 452);
        game.drag(318, 612, 318, 582);
        passPortal(Door23.class, 22);
    }

    @Test
    public void door23_buttonsPressedTwoThreeFourTimes() {
        game.open(Door23.class);
        game.tap(329, 631);
        taps(71, 302, 2);
        taps(132, 557, 3);
        taps(410, 331, 4);
        passPortal(Door24.class, 23);
    }

    @Test
    public void door24_seventeenTapRhythm() {
        game.open(Door24.class);
        rhythm(136, 546, "LSSSSSLSLSSSSSSS");
        passPortal(Door25.class, 24);
    }

    /** Taps once, then once after each gap: L 1.5 s, S 0.3 s. */
    private void rhythm(float x, float y, String gaps) {
        game.tap(x, y);
        for (char gap : gaps.toCharArray()) {
            game.seconds(gap == 'L' ? 1.5f : 0.3f);
            game.tap(x, y);
        }
    }

    private void taps(float x, float y, int count) {
        for (int i = 0; i < count; i++)
            game.tap(x, y);
    }

    private Door door() {
        for (Actor actor : game.activeScene().getChildren())
            if (actor instanceof Door)
                return (Door) actor;
        throw new AssertionError("no door");
    }

    private void passPortal(Class<?> next, int progress) {
        game.seconds(0.7f);
        Door door = door();
        assertTrue(!door.isVisible() || door.getX() == 55);
        game.tap(241, 450);
        game.waitIdle();
        assertTrue(next.isInstance(game.activeScene()));
        assertEquals(progress, PreferencesManager.getInstance().getLastOpenedDoor());
    }
}
