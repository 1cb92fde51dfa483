/*
 * Plays stage two, Door21 to Door40, in name order, the same way as the stage one tests. Each test
 * opens a door and solves it with taps, drags, inventory picks and uses, tilts and timed waits.
 * passPortal then checks that the door opened and that the portal at (241, 450) leads on with the
 * right progress. Several puzzles are checked across a revisit: a first visit leaves partial or
 * wrong input, revisit leaves and reopens the scene, and the solution must work from the rebuilt
 * state. flip, turn and rhythm build the tilt, circular drag and timed tap patterns that those
 * puzzles need.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02;

import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvetro.parallel_worlds.GameFixture;
import com.solvetro.parallel_worlds.Scene;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door41;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Stage02Test {
    /**
     * X positions of the three inventory cells and the y they share, used for taps that select a
     * cell without using it.
     */
    private static final float LEFT = 190, MIDDLE = 290, RIGHT = 390, CELL_Y = 150;
    private final GameFixture game = GameFixture.get();

    @Test
    public void door21_upsideDownThenRhythmOnTheButtonAfterAnEarlierVisit() {
        game.open(Door21.class);
        flip();
        game.tap(136, 546);
        revisit(Door21.class);
        flip();
        // Eight taps: one at the start, then one after each of the seven gaps.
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
        game.taps(71, 302, 2);
        game.taps(132, 557, 3);
        game.taps(410, 331, 4);
        passPortal(Door24.class, 23);
    }

    @Test
    public void door24_seventeenTapRhythmAfterAnEarlierVisit() {
        game.open(Door24.class);
        game.tap(136, 546);
        revisit(Door24.class);
        // Sixteen gaps give seventeen taps.
        rhythm(136, 546, "LSSSSSLSLSSSSSSS");
        passPortal(Door25.class, 24);
    }

    @Test
    public void door25_rubSticksForFireThenBlowTheDoorWithTnt() {
        game.open(Door25.class);
        game.pick(254, 372);
        game.pick(92, 389);
        game.tap(LEFT, CELL_Y);
        game.touchDown(250, 367, 0);
        for (int i = 1; i <= 80; i++) {
            // X follows a triangle wave between 250 and 325, 15 frames each way. For example, i =
            // 14 gives 320, i = 15 gives 325, i = 16 gives 320 and i = 30 returns to 250. The 80
            // frames make about two and a half sweeps.
            game.touchDragged(250 + 5 * (i % 30 < 15 ? i % 15 : 15 - i % 15), 367, 0);
            game.frames(1);
        }
        game.touchUp(250, 367, 0);
        game.frames(1);
        game.use(MIDDLE, 307, 388);
        // The door is already hidden right after the use, before the 0.7 s wait. For that reason
        // this test calls game.passPortal directly instead of going through doorsOpened.
        assertFalse(door().isVisible());
        game.seconds(0.7f);
        game.passPortal(241, 450, Door26.class, 25);
    }

    @Test
    public void door26_pourTheBottlesInOrderAfterAWrongPourOnAnEarlierVisit() {
        game.open(Door26.class);
        game.pick(60, 365);
        game.use(LEFT, 261, 519);
        revisit(Door26.class);
        game.pick(160, 365);
        game.pick(110, 365);
        game.pick(60, 365);
        // Starts at 0, which matches no cell, so the first bottle always selects its cell.
        float active = 0;
        for (char bottle : "RGGBRGRGBR".toCharArray()) {
            // R pours from the left cell, G from the middle cell and B from the right cell.
            float cell = bottle == 'R' ? LEFT : bottle == 'G' ? MIDDLE : RIGHT;
            // A cell is tapped only when the colour changes, so a run such as "GG" pours twice
            // after a single selection.
            if (cell != active)
                game.tap(cell, CELL_Y);
            active = cell;
            game.tap(261, 519);
        }
        passPortal(Door27.class, 26);
    }

    @Test
    public void door27_shakeOutTheTorchesAndUseOneOnTheLock() {
        game.open(Door27.class);
        for (int i = 0; i < 8; i++) {
            // Eight tilts alternating between 2 and -2 on x, one frame each; the device is then
            // levelled before the pick.
            game.tilt(i % 2 == 0 ? 2 : -2, 0, 0);
            game.frames(1);
        }
        game.tilt(0, 0, 0);
        game.pick(346, 540);
        game.use(LEFT, 316, 503);
        game.frames(10);
        game.tap(316, 524);
        passPortal(Door28.class, 27);
    }

    @Test
    public void door28_starsInIndexOrder() {
        game.open(Door28.class);
        // Flat x, y pairs: eleven stars, in the order they must be tapped.
        float[] stars = {111, 571.5f, 131, 641.5f, 206, 626.5f, 291, 611.5f, 311, 471.5f, 361, 671.5f, 146, 601.5f,
                271, 641.5f, 121, 521.5f, 321, 541.5f, 351, 611.5f};
        for (int i = 0; i < stars.length; i += 2)
            game.tap(stars[i], stars[i + 1]);
        passPortal(Door29.class, 28);
    }

    @Test
    public void door29_torchCode112413() {
        game.open(Door29.class);
        game.taps(132, 590, 2);
        game.tap(132, 490);
        game.tap(332, 490);
        game.tap(132, 590);
        game.tap(332, 590);
        passPortal(Door30.class, 29);
    }

    @Test
    public void door30_bakeTheCupIntoTheKey() {
        game.open(Door30.class);
        game.pick(340, 392);
        game.pick(105, 348);
        game.use(LEFT, 150, 560);
        game.seconds(0.5f);
        game.use(MIDDLE, 119, 510);
        game.tap(132, 467);
        game.seconds(0.5f);
        game.pick(119, 501);
        game.use(LEFT, 266, 380);
        game.seconds(0.5f);
        game.pick(256, 363);
        game.use(LEFT, 273, 502);
        passPortal(Door31.class, 30);
    }

    @Test
    public void door31_rightCursorEnters876AfterAWrongEntry() {
        game.open(Door31.class);
        game.drag(312, 428, 312, 514);
        game.taps(312, 514, 3);
        game.taps(312, 428, 3);
        game.drag(312, 428, 312, 458);
        game.tap(312, 457);
        game.drag(312, 457, 312, 488);
        game.tap(312, 488);
        game.drag(312, 488, 312, 514);
        game.tap(312, 514);
        passPortal(Door32.class, 31);
    }

    @Test
    public void door32_turnTheHandsDownAndSlideTheClock() {
        game.open(Door32.class);
        turn(2040);
        game.drag(305, 590, 305, 470);
        game.tap(328, 545);
        passPortal(Door33.class, 32);
    }

    @Test
    public void door33_tapestryRegionsInOrder() {
        game.open(Door33.class);
        float[] regions = {121, 537.5f, 346, 487.5f, 146, 512.5f, 346, 537.5f, 121, 487.5f, 346, 512.5f};
        for (int i = 0; i < regions.length; i += 2)
            game.tap(regions[i], regions[i + 1]);
        passPortal(Door34.class, 33);
    }

    @Test
    public void door34_pushTheStonesInOrder() {
        game.open(Door34.class);
        float[] shields = {54, 487, 379, 487, 305, 541, 105, 425, 305, 425, 105, 541};
        for (int i = 0; i < shields.length; i += 2)
            game.drag(shields[i] + 22, shields[i + 1] + 40, shields[i] + 22, shields[i + 1] + 25);
        passPortal(Door35.class, 34);
    }

    @Test
    public void door35_threeTurnsClockwiseThenFourClicksAfterAnEarlierVisit() {
        game.open(Door35.class);
        turn(500);
        revisit(Door35.class);
        turn(-1090);
        game.taps(328, 532, 4);
        passPortal(Door36.class, 35);
    }

    @Test
    public void door36_tapEveryDifferenceAway() {
        game.open(Door36.class);
        float[] diffs = {346, 557, 108, 509, 110, 579, 310, 457, 144, 446, 284, 569};
        for (int i = 0; i < diffs.length; i += 2)
            game.tap(diffs[i] + 15, diffs[i + 1] + 15);
        game.seconds(1);
        passPortal(Door37.class, 36);
    }

    @Test
    public void door37_freeTheSwordAndUseItOnTheLock() {
        game.open(Door37.class);
        float[] regions = {111, 531, 161, 532, 135, 505, 111, 478, 162, 479};
        // Each digit indexes one of five x, y pairs, e.g. '3' taps (111, 478); the string gives
        // fourteen taps in all.
        for (char idx : "02310340310243".toCharArray())
            game.tap(regions[(idx - '0') * 2], regions[(idx - '0') * 2 + 1]);
        game.pick(330, 472);
        game.use(LEFT, 273, 502);
        passPortal(Door38.class, 37);
    }

    @Test
    public void door38_cursorsEnter12358AfterAWrongEntry() {
        game.open(Door38.class);
        game.drag(155, 428, 155, 514);
        game.taps(155, 514, 5);
        game.taps(155, 428, 5);
        // Triples of x, start y and end y. Each drag is followed by a tap at the end y capped at
        // 544, so the triple (312, 428, 550) ends with a tap at (312, 544).
        float[] moves = {155, 428, 514, 155, 514, 488, 155, 488, 457, 312, 428, 550, 312, 544, 457};
        for (int i = 0; i < moves.length; i += 3) {
            game.drag(moves[i], moves[i + 1], moves[i], moves[i + 2]);
            game.tap(moves[i], Math.min(moves[i + 2], 544));
        }
        passPortal(Door39.class, 38);
    }

    @Test
    public void door39_lightAllSixTorches() {
        game.open(Door39.class);
        game.tap(132, 610);
        game.tap(132, 430);
        game.tap(332, 430);
        passPortal(Door40.class, 39);
    }

    @Test
    public void door40_fireAndWindSwapSides() {
        game.open(Door40.class);
        for (int slot : new int[]{0, 2, 4, 3, 2, 1, 5, 3, 2, 3})
            game.tap(128 + 44 * slot, 651);
        passPortal(Door41.class, 40);
    }

    private void flip() {
        // Holds -9.8 on y, full gravity in the reverse direction, for two frames before levelling
        // again.
        game.tilt(0, -9.8f, 0);
        game.frames(2);
        game.tilt(0, 0, 0);
    }

    /** Leaves for Door23 and comes back: the scene is built again by create(). */
    private void revisit(Class<? extends Scene> door) {
        // Door23 serves only as a different scene to leave to, so that the second open builds the
        // door scene again.
        game.open(Door23.class);
        game.open(door);
    }

    /** Circles the knob at (140,575) around (140,545) in 5 degree steps, counter-clockwise for positive degrees. */
    private void turn(int degrees) {
        game.touchDown(140, 575, 0);
        game.frames(1);
        // Steps a by 5 up to |degrees|, so turn(-1090) makes 218 drags and turn(2040) makes 408.
        // turn(0) makes no drags and only presses and releases the knob.
        for (int a = 5; a <= Math.abs(degrees); a += 5) {
            double r = Math.toRadians(90 + Math.signum(degrees) * a);
            game.touchDragged(140 + 30 * (float) Math.cos(r), 545 + 30 * (float) Math.sin(r), 0);
            game.frames(1);
        }
        game.touchUp(140, 575, 0);
        game.frames(1);
    }

    /** Taps once, then once after each gap: L 1.5 s, S 0.3 s. */
    private void rhythm(float x, float y, String gaps) {
        game.tap(x, y);
        for (char gap : gaps.toCharArray()) {
            game.seconds(gap == 'L' ? 1.5f : 0.3f);
            game.tap(x, y);
        }
    }

    /** Clicks an item and waits for it to land in the inventory. */

    private Door door() {
        // Returns the first Door child of the active scene and fails the test when there is none,
        // unlike stage one's helper, which returns null.
        for (Actor actor : game.activeScene().getChildren())
            if (actor instanceof Door)
                return (Door) actor;
        throw new AssertionError("no door");
    }

    private void passPortal(Class<?> next, int progress) {
        // Runs the same 55 check as stage one, then uses the portal at (241, 450).
        game.doorsOpened(55);
        game.passPortal(241, 450, next, progress);
    }
}
