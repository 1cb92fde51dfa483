/*
 * Plays stage one door by door, Door1 to Door20, through GameFixture input: taps, drags, picks
 * into the inventory, uses of inventory cells on scene points, tilts and timed waits.
 * NAME_ASCENDING runs the methods in name order, and the zero-padded door numbers make that order
 * the play order, e.g. door09 before door10. Each test opens its own door and ends in passPortal.
 * passPortal checks that the door slid to x 55 and that the portal leads to the next class, with
 * progress equal to the door number.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvetro.parallel_worlds.GameFixture;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door21;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Stage01Test {
    /**
     * X positions of the three inventory cells, left to right; use takes one of them to pick the
     * item held in that cell.
     */
    private static final float LEFT = 190, MIDDLE = 290, RIGHT = 390;
    /**
     * Keypad button centres indexed by digit, 0 to 7. code reads KEYS[c - '0'], so a digit 8 or 9
     * would fall outside the array; every code used here keeps to 0 to 7.
     */
    private static final float[][] KEYS = {{243.5f, 620}, {339.5f, 584}, {383.5f, 480}, {338.5f, 381},
            {237.5f, 341}, {141.5f, 383}, {98.5f, 482}, {137.5f, 579}};
    private final GameFixture game = GameFixture.get();

    @Test
    public void door01_theButtonOpensTheDoor() {
        game.open(Door1.class);
        game.tap(334, 543);
        passPortal(Door2.class, 1);
    }

    @Test
    public void door02_rockOneRevealsRockTwoWhichOpensTheDoor() {
        game.open(Door2.class);
        game.tap(135, 419);
        game.seconds(0.2f);
        game.tap(337, 557);
        passPortal(Door3.class, 2);
    }

    @Test
    public void door03_shakingDropsARockThatFillsTheHole() {
        game.open(Door3.class);
        // Four tilts make two left-right pairs, which RulesTest shows must fall within one tilt
        // timeout.
        game.shake(4, -4, 4, -4);
        game.pick(349, 409);
        game.use(LEFT, 130, 416);
        game.seconds(0.2f);
        game.tap(135, 419);
        game.seconds(0.2f);
        game.tap(337, 557);
        passPortal(Door4.class, 3);
    }

    @Test
    public void door04_bothKnobsPulledDownOpenTheDoor() {
        game.open(Door4.class);
        game.drag(168, 662, 168, 538);
        game.drag(318, 662, 318, 538);
        passPortal(Door5.class, 4);
    }

    @Test
    public void door05_theHammerBreaksTheRockAndTheKeyActivatesTheButton() {
        game.open(Door5.class);
        game.pick(379, 423);
        game.use(LEFT, 99, 308);
        game.seconds(0.2f);
        game.pick(88, 311);
        game.use(LEFT, 154, 531);
        game.seconds(0.2f);
        game.tap(154, 531);
        passPortal(Door6.class, 5);
    }

    @Test
    public void door06_sixTiltsBreakThePotsAndBothKeysOpenTheLocks() {
        game.open(Door6.class);
        game.shake(-6, 6, -6, 6, -6, 6);
        game.seconds(0.5f);
        game.pick(93, 380);
        game.pick(368, 381);
        game.use(LEFT, 157, 544);
        game.use(MIDDLE, 333, 544);
        passPortal(Door7.class, 6);
    }

    @Test
    public void door07_threeRocksFedIntoTheMechanismOpenTheDoor() {
        game.open(Door7.class);
        game.shake(4, -4, 4, -4, 4, -4);
        game.seconds(0.5f);
        game.pick(90, 385);
        game.pick(119, 407);
        game.pick(144, 395);
        game.use(LEFT, 341, 489);
        game.use(MIDDLE, 341, 489);
        game.use(RIGHT, 341, 489);
        passPortal(Door8.class, 7);
    }

    @Test
    public void door08_keypadCode4206() {
        game.open(Door8.class);
        code("4206");
        passPortal(Door9.class, 8);
    }

    @Test
    public void door09_keypadCode7463() {
        game.open(Door9.class);
        code("7463");
        passPortal(Door10.class, 9);
    }

    @Test
    public void door10_theBallRollsByTiltOntoTheKeyThatOpensTheLock() {
        game.open(Door10.class);
        game.pick(356, 416);
        game.use(LEFT, 360, 667);
        // Holds the tilt for 2 s so the ball has time to roll, then levels the device and waits
        // 0.5 s before picking.
        game.tilt(5, 5, 0);
        game.seconds(2);
        game.tilt(0, 0, 0);
        game.seconds(0.5f);
        game.pick(120, 410);
        game.use(LEFT, 336, 544);
        passPortal(Door11.class, 10);
    }

    @Test
    public void door11_theBallRollsByTiltOntoTheKey() {
        game.open(Door11.class);
        game.pick(90, 345);
        game.use(LEFT, 319, 535);
        game.tilt(5, 2, 0);
        game.seconds(2);
        game.tilt(0, 0, 0);
        // Door11's portal sits at (240, 470) instead of the default (240, 517).
        passPortal(240, 470, Door12.class, 11);
    }

    @Test
    public void door12_keypadCode435() {
        game.open(Door12.class);
        code("435");
        passPortal(Door13.class, 12);
    }

    @Test
    public void door13_keypadCode7542() {
        game.open(Door13.class);
        code("7542");
        passPortal(Door14.class, 13);
    }

    @Test
    public void door14_fiveBallsInRainbowOrderOpenTheBox() {
        game.open(Door14.class);
        game.pick(352, 414);
        game.pick(122, 395);
        game.pick(108, 344);
        game.use(LEFT, 162, 653);
        game.use(MIDDLE, 201, 653);
        game.use(RIGHT, 239, 653);
        game.pick(362, 361);
        game.pick(322, 384);
        game.use(LEFT, 278, 653);
        game.use(MIDDLE, 317, 653);
        passPortal(Door15.class, 14);
    }

    @Test
    public void door15_threeRoundsOfBallsLowerTheMechanism() {
        game.open(Door15.class);
        float[] b1 = {267, 371}, b2 = {347, 365}, w1 = {55, 344}, w2 = {112, 355}, w3 = {77, 389};
        drops(b1, w1);
        drops(w1, b1, b2);
        drops(b1, w1, w2);
        drops(w3);
        passPortal(Door16.class, 15);
    }

    @Test
    public void door16_tabletOnePutBackOpensTheDoorOnEveryVisit() {
        game.open(Door16.class);
        game.pick(162, 556);
        game.use(LEFT, 142, 531);
        passPortal(Door17.class, 16);
        // a later visit starts unsolved: tablet3 put back first keeps the door shut and the exit hidden
        game.open(Door16.class);
        game.pick(162, 556);
        game.pick(342, 588);
        game.use(MIDDLE, 312, 553);
        game.seconds(0.7f);
        // Putting tablet3 back first must not move the door: it stays at x 191 instead of the 55
        // that doorsOpened expects.
        assertEquals(191, door().getX(), 0.01f);
        assertFalse(GameFixture.find(game.activeScene(), NextLevel.class, null).isVisible());
        game.use(LEFT, 142, 531);
        passPortal(Door17.class, 16);
    }

    @Test
    public void door17_keypadCode0751() {
        game.open(Door17.class);
        code("0751");
        passPortal(Door18.class, 17);
    }

    @Test
    public void door18_threeDialsTurnedToZero() {
        game.open(Door18.class);
        // Three taps on the left dial, one on the middle dial and two on the right, each followed
        // by 0.7 s for the dial to finish turning.
        float[] clicks = {145, 145, 145, 245, 345, 345};
        for (float x : clicks) {
            game.tap(x, 340);
            game.seconds(0.7f);
        }
        passPortal(Door19.class, 18);
    }

    @Test
    public void door19_rubShakeAndRubTheCobraAgain() {
        game.open(Door19.class);
        rub(214, 438);
        game.shake(4, -4, 4, -4, 4, -4);
        game.seconds(0.2f);
        rub(214, 450);
        passPortal(Door20.class, 19);
    }

    @Test
    public void door20_bothBallsDraggedOntoTheirButtons() {
        game.open(Door20.class);
        game.pick(90, 345);
        game.pick(355, 395);
        game.use(LEFT, 140, 570);
        game.use(MIDDLE, 340, 570);
        pull(140, 570, 162, 529);
        pull(340, 570, 318, 529);
        passPortal(Door21.class, 20);
    }

    /**
     * Picks every ball first, then uses the cells left to right once per ball on (147, 560) and
     * waits 1 s. More than three balls would run past cells; drops(w3) uses only LEFT.
     */
    private void drops(float[]... balls) {
        float[] cells = {LEFT, MIDDLE, RIGHT};
        for (float[] ball : balls)
            game.pick(ball[0], ball[1]);
        for (int i = 0; i < balls.length; i++)
            game.use(cells[i], 147, 560);
        game.seconds(1);
    }

    private void code(String code) {
        // Taps the keypad open and waits 0.2 s before the digits. For "4206" it then taps KEYS[4]
        // (237.5, 341), KEYS[2], KEYS[0] and KEYS[6].
        game.tap(241, 541);
        game.seconds(0.2f);
        for (char c : code.toCharArray())
            game.tap(KEYS[c - '0'][0], KEYS[c - '0'][1]);
        game.seconds(0.2f);
    }

    /**
     * Holds a touch at (x, y) and drags it to 20 units right and then left of that point, one drag
     * per frame for 60 frames. It then releases at the starting point.
     */
    private void rub(float x, float y) {
        game.touchDown(x, y, 0);
        for (int i = 0; i < 60; i++) {
            game.touchDragged(x + (i % 2 == 0 ? 20 : -20), y, 0);
            game.frames(1);
        }
        game.touchUp(x, y, 0);
        game.frames(1);
    }

    /**
     * Drags from the first point to the second in 20 equal steps, one per frame; e.g. (140, 570)
     * to (162, 529) passes (151, 549.5) at step 10. It then holds 0.3 s at the end before
     * releasing.
     */
    private void pull(float x1, float y1, float x2, float y2) {
        game.touchDown(x1, y1, 0);
        for (int i = 1; i <= 20; i++) {
            game.touchDragged(x1 + (x2 - x1) * i / 20, y1 + (y2 - y1) * i / 20, 0);
            game.frames(1);
        }
        game.seconds(0.3f);
        game.touchUp(x2, y2, 0);
        game.frames(1);
    }

    private void passPortal(Class<?> next, int progress) {
        passPortal(240, 517, next, progress);
    }

    private void passPortal(float x, float y, Class<?> next, int progress) {
        // 55 is the door x that RulesTest also reads once Door1 has been opened.
        game.doorsOpened(55);
        game.passPortal(x, y, next, progress);
    }

    /**
     * Returns the last Door child of the active scene, or null if there is none.
     */
    private Actor door() {
        Actor door = null;
        for (Actor actor : game.activeScene().getChildren())
            if (actor instanceof Door)
                door = actor;
        return door;
    }
}
