/*
 * Plays stage three, Door41 to Door60, in name order, through the same fixture input as the other
 * stages. Each test ends in passPortal with the portal at (240, 525). Some doors take counted taps
 * through taps, and others take drags and tilts built frame by frame. dial and shake hold the
 * patterns shared by several doors. Door45 and Door58 set gravity on z before the scene opens.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03;

import static org.junit.Assert.assertNotNull;

import com.solvetro.parallel_worlds.GameFixture;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door61;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Stage03Test {
    private final GameFixture game = GameFixture.get();

    @Test
    public void door41_swapTheElementsOfEachColumn() {
        game.open(Door41.class);
        // Each group of three drags moves pieces through a spare point: (153, 583) to (53, 583),
        // then (153, 463) to (153, 583), then (53, 583) to (153, 463). The right side repeats this
        // pattern with 346 and 446.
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
        game.pick(392, 391);
        game.use(190, 151, 446);
        // Thirteen taps on one button, then one tap on the button at (170, 280). The 15 frames
        // that follow let the result play out before the portal check.
        game.taps(70, 280, 13);
        game.tap(170, 280);
        game.frames(15);
        passPortal(Door43.class, 42);
    }

    @Test
    public void door43_knockTwoShortFourLongTwoShort() {
        game.open(Door43.class);
        // Frames waited before each of nine knocks: 0 before the first, 18 for each short gap and
        // 120 for each long one.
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
        // Sets gravity fully on z before the scene is built, and again after shake(8), so the
        // shake leaves no sideways reading behind.
        game.tilt(0, 0, 9.8f);
        game.open(Door45.class);
        game.pick(153, 430);
        game.use(190, 375, 425);
        game.seconds(0.2f);
        game.pick(340, 405);
        shake(8);
        game.tilt(0, 0, 9.8f);
        game.seconds(0.2f);
        game.use(190, 248, 460);
        game.seconds(0.2f);
        game.pick(190, 409);
        game.use(190, 61, 339);
        game.seconds(0.2f);
        // The key must be present in the scene after the shovel is used, before it is picked at
        // (61, 339).
        assertNotNull("the key is not in the room", GameFixture.find(game.activeScene(), Entity.class, null));
        game.pick(61, 339);
        game.use(190, 240, 525);
        passPortal(Door46.class, 45);
    }

    @Test
    public void door46_turnTheCrankClockwiseUntilTheLampIsLit() {
        game.open(Door46.class);
        game.touchDown(137, 515, 0);
        game.frames(1);
        // Runs the angle down from 90 in 5 degree steps while it stays above -1050, giving 228
        // drags over 1135 degrees, a little over three turns. Falling angles move clockwise around
        // (137, 491) at radius 24, starting at the touch-down point (137, 515).
        for (int a = 90; a > 90 - 3 * 360 - 60; a -= 5) {
            double r = Math.toRadians(a);
            game.touchDragged(137 + 24 * (float) Math.cos(r), 491 + 24 * (float) Math.sin(r), 0);
            game.frames(1);
        }
        game.touchUp(137, 515, 0);
        passPortal(Door47.class, 46);
    }

    @Test
    public void door47_loopTheBallThroughTheWallsFor600Frames() {
        game.open(Door47.class);
        game.tap(120, 458);
        game.tap(320, 558);
        game.tap(360, 508);
        game.tap(160.5f, 426);
        game.seconds(1.5f);
        game.tap(320, 458);
        game.seconds(9);
        passPortal(Door48.class, 47);
    }

    @Test
    public void door48_enterZuvvThenVxluxv() {
        game.open(Door48.class);
        for (int b : new int[]{1, 3, 2, 2, 2, 5, 4, 3, 5, 2})
            game.tap(new float[]{155.5f, 197.5f, 240.5f, 282.5f, 323.5f}[b - 1], 376.5f);
        passPortal(Door49.class, 48);
    }

    @Test
    public void door49_setTheSignsMinusPlusMinusPlus() {
        game.open(Door49.class);
        game.taps(172.5f, 322.5f, 1);
        game.taps(222.5f, 322.5f, 3);
        game.taps(272.5f, 322.5f, 3);
        game.taps(322.5f, 322.5f, 1);
        passPortal(Door50.class, 49);
    }

    @Test
    public void door50_dialTheCode3215() {
        game.open(Door50.class);
        dial(3, 2, 1, 5);
        passPortal(Door51.class, 50);
    }

    @Test
    public void door51_raiseAllCubesWithMagnets1_2And4() {
        game.open(Door51.class);
        for (float x : new float[]{122.5f, 165.5f, 364.5f}) {
            game.tap(x, 568);
            game.seconds(0.4f);
        }
        passPortal(Door52.class, 51);
    }

    @Test
    public void door52_followTheArrowsFromD() {
        game.open(Door52.class);
        for (char c : "DCGHLPOKJFBAEIMN".toCharArray())
            game.tap(new float[]{116, 161, 314, 359}[(c - 'A') / 4], 585 - 45 * ((c - 'A') % 4));
        passPortal(Door53.class, 52);
    }

    @Test
    public void door53_switchesSumTo51() {
        game.open(Door53.class);
        game.taps(138, 535, 2);
        game.tap(330, 535);
        passPortal(Door54.class, 53);
    }

    @Test
    public void door54_dialTheCode1714() {
        game.open(Door54.class);
        dial(1, 7, 1, 4);
        passPortal(Door55.class, 54);
    }

    @Test
    public void door55_shiftRowsAndColumnsIntoThePattern() {
        game.open(Door55.class);
        game.taps(357.5f, 527.5f, 2);
        game.tap(267.5f, 617.5f);
        game.tap(357.5f, 527.5f);
        game.tap(312.5f, 392.5f);
        game.tap(132.5f, 572.5f);
        passPortal(Door56.class, 55);
    }

    @Test
    public void door56_dialTheCode2517() {
        game.open(Door56.class);
        dial(2, 5, 1, 7);
        passPortal(Door57.class, 56);
    }

    @Test
    public void door57_pickGroupsSumming10To13() {
        game.open(Door57.class);
        float[][] presses = {{159, 520}, {119, 520}, {119, 560}, {159, 560}, {159, 480}, {119, 480},
                {314, 480}, {314, 520}, {314, 560}, {354, 560}, {354, 520}, {354, 480}};
        for (float[] p : presses)
            game.tap(p[0], p[1]);
        passPortal(Door58.class, 57);
    }

    @Test
    public void door58_shakeThenTiltTowardsEachButton() {
        game.tilt(0, 0, 9.8f);
        game.open(Door58.class);
        shake(16);
        // Each row holds the x and y tilt, then the point to tap; the tilt is set before its tap
        // with z at 0.
        float[][] steps = {{0, 9.8f, 148, 448}, {-9.8f, -1, 148, 488}, {9.8f, 0, 148, 528}, {0, 9.8f, 148, 568},
                {0, -9.8f, 333, 568}, {-9.8f, -1, 333, 528}, {0, 9.8f, 333, 488}, {0, -9.8f, 333, 448}};
        for (float[] s : steps) {
            game.tilt(s[0], s[1], 0);
            game.tap(s[2], s[3]);
        }
        passPortal(Door59.class, 58);
    }

    @Test
    public void door59_pumpThePressureTo21() {
        game.open(Door59.class);
        game.taps(147, 539, 2);
        game.tap(347, 576);
        game.taps(147, 475, 2);
        game.tap(347, 576);
        passPortal(Door60.class, 59);
    }

    @Test
    public void door60_switchTheBitsOf2984() {
        game.open(Door60.class);
        float[][] bits = {{359, 455}, {161, 455}, {116, 455}, {359, 520}, {161, 520}, {359, 585}};
        for (float[] b : bits)
            game.tap(b[0], b[1]);
        passPortal(Door61.class, 60);
    }

    /** Clicks the four digit dials of Door50, Door54 and Door56 the given number of times. */
    private void dial(int... counts) {
        // Dial i sits at x 179 + 40i, so the dials are at 179, 219, 259 and 299. Fewer than four
        // counts throws ArrayIndexOutOfBoundsException, and any extra counts are ignored.
        for (int i = 0; i < 4; i++)
            game.taps(179 + 40 * i, 380, counts[i]);
    }

    /**
     * Tilts right and left in turn, two frames each: twice the Tilt's sequence, so one full
     * sequence falls in a single timeout window.
     */
    private void shake(int states) {
        for (int i = 0; i < states; i++) {
            // Z stays at 9.8, so only x changes, alternating between 4 and -4.
            game.tilt(i % 2 == 0 ? 4 : -4, 0, 9.8f);
            game.frames(2);
        }
    }

    /** Checks the door slid open, clicks the portal and checks the next scene and the progress. */
    private void passPortal(Class<?> next, int progress) {
        // Runs the same 55 door check as the other stages, then uses this stage's portal point.
        game.doorsOpened(55);
        game.passPortal(240, 525, next, progress);
    }
}
