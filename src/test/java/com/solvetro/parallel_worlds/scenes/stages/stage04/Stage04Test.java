package com.solvetro.parallel_worlds.scenes.stages.stage04;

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
public class Stage04Test {
    private final GameFixture game = GameFixture.get();

    @Test
    public void door61_cellColoursSumToTheTarget() {
        game.open(Door61.class);
        taps(118, 412, 1);
        taps(118, 446, 2);
        taps(117, 482, 2);
        taps(118, 517, 5);
        doorOpened();
        passPortal(244, 492, Door62.class, 61);
    }

    private void taps(float x, float y, int times) {
        for (int i = 0; i < times; i++)
            game.tap(x, y);
    }

    /** Lets the door slide 0.6 s and checks it reached x = 55. */
    private void doorOpened() {
        game.seconds(0.7f);
        for (Actor actor : game.activeScene().getChildren())
            if (actor instanceof Door) {
                assertEquals(55, actor.getX(), 0.01f);
                return;
            }
        throw new AssertionError("no door");
    }

    private void passPortal(float x, float y, Class<?> next, int progress) {
        game.tap(x, y);
        game.waitIdle();
        assertTrue(next.isInstance(game.activeScene()));
        assertEquals(progress, PreferencesManager.getInstance().getLastOpenedDoor());
    }
}
