/*
 * Plays the rooms Door61 to Door80 through the shared GameFixture with scripted taps, drags, tilts
 * and multi-touch, and ends most of them by waiting on doorsOpened and crossing the portal to the
 * next room with that door's progress number. The helpers build input sequences. stroke turns a
 * polyline into one-finger drag events a frame apart, arc feeds stroke with points on a circle,
 * and keypad maps digits to button centres. actorAt finds a scene child by its exact position, and
 * waitHidden polls that child's visibility.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage04;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvetro.parallel_worlds.GameFixture;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.scenes.DoorsListStageScene;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Tests run in name order, so rooms are played in door sequence and door74_tilts... runs before
 * door74_untilted... ('t' sorts before 'u').
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Stage04Test {
    private final GameFixture game = GameFixture.get();

    @Test
    public void door61_cellColoursSumToTheTarget() {
        game.open(Door61.class);
        game.taps(118, 412, 1);
        game.taps(118, 446, 2);
        game.taps(117, 482, 2);
        game.taps(118, 517, 5);
        game.doorsOpened(55);
        game.passPortal(244, 492, Door62.class, 61);
    }

    @Test
    public void door62_theMirrorInHandTurnsTheLaserAway() {
        game.open(Door62.class);
        game.pick(318, 385);
        game.use(190, 285, 500);
        // The child placed exactly at (186, 404) must be hidden once the item is used; actorAt
        // fails the test if no child sits there.
        assertFalse(actorAt(186, 404).isVisible());
        game.passPortal(244, 492, Door63.class, 62);
    }

    @Test
    public void door63_pouringLeavesSixToDropOnTheEmptySlot() {
        game.open(Door63.class);
        // One drag per row, from (x0, y0) to (x1, y1), played in array order; the last drag is the
        // only one that leaves the x = 150 column.
        float[][] pours = {{150, 438, 150, 518}, {150, 518, 150, 598}, {150, 598, 150, 438}, {150, 518, 150, 598},
                {150, 438, 150, 518}, {150, 518, 150, 598}, {150, 518, 330, 518}};
        for (float[] p : pours)
            game.drag(p[0], p[1], p[2], p[3]);
        game.doorsOpened(55);
        game.passPortal(244, 492, Door64.class, 63);
    }

    @Test
    public void door64_theHouseDrawnInOneStroke() {
        game.open(Door64.class);
        // Nine points make eight segments under one held finger; the first segment rises 164
        // units, so it becomes ceil(164 / 5) = 33 drag events.
        stroke(157, 418, 157, 582, 241, 642, 326, 582, 157, 582, 326, 418, 326, 582, 157, 418, 326, 418);
        game.doorsOpened(55);
        game.passPortal(244, 492, Door65.class, 64);
    }

    @Test
    public void door65_buttonsPressedInTheirOrder() {
        game.open(Door65.class);
        tapAll(111, 281, 188, 303, 196, 339, 249, 350, 294, 354, 289, 372);
        game.doorsOpened(55);
        game.passPortal(244, 460, Door66.class, 65);
    }

    @Test
    public void door66_canonsClickedOneToSix() {
        game.open(Door66.class);
        tapAll(410, 346, 68, 536, 415, 536, 150, 341, 230, 661, 280, 631);
        game.doorsOpened(55);
        game.passPortal(244, 492, Door67.class, 66);
    }

    @Test
    public void door67_keypadCode436125() {
        game.open(Door67.class);
        keypad("436125");
        game.doorsOpened(55);
        game.passPortal(220, 450, Door68.class, 67);
    }

    @Test
    public void door68_batteriesInTheHolesTheSwitchesUncover() {
        game.open(Door68.class);
        game.tap(306, 364);
        game.tap(387, 381);
        // 0.7 s of game time passes after the two switch taps, before any of the six placement
        // taps.
        game.seconds(0.7f);
        tapAll(130, 565, 190, 150, 161, 541, 348, 552, 290, 150, 313, 524);
        game.doorsOpened(55);
        game.passPortal(244, 492, Door69.class, 68);
    }

    @Test
    public void door69_cubesRecolouredToTheirClues() {
        game.open(Door69.class);
        game.taps(124.5f, 456, 1);
        game.taps(154.5f, 544, 1);
        game.taps(154.5f, 614, 2);
        game.taps(185.5f, 633, 1);
        game.taps(337.5f, 615, 2);
        game.taps(306.5f, 527, 2);
        game.taps(337.5f, 509, 1);
        game.taps(306.5f, 457, 2);
        game.doorsOpened(55);
        game.passPortal(244, 492, Door70.class, 69);
    }

    @Test
    public void door70_keypadCode841539() {
        game.open(Door70.class);
        keypad("841539");
        game.doorsOpened(55);
        game.passPortal(220, 450, Door71.class, 70);
    }

    /**
     * Reads p as x, y pairs, so it needs an even count; six pairs mean six taps in the given
     * order.
     */
    private void tapAll(float... p) {
        for (int i = 0; i < p.length; i += 2)
            game.tap(p[i], p[i + 1]);
    }

    /** One finger through the given points in 5-unit steps, a frame each, held a frame at the end. */
    private void stroke(float... p) {
        // Down, every drag and up all use pointer 0, so the game sees one continuous gesture.
        game.touchDown(p[0], p[1], 0);
        game.frames(1);
        for (int i = 2; i < p.length; i += 2) {
            float x0 = p[i - 2], y0 = p[i - 1], x1 = p[i], y1 = p[i + 1];
            // The longer axis sets the count, so each step moves at most 5 units; two equal
            // consecutive points give 0 steps and add no event.
            int steps = (int) Math.ceil(Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0)) / 5);
            for (int k = 1; k <= steps; k++) {
                // k / steps runs from 1/steps up to 1, so each segment's last event lands exactly
                // on its end point, which is the next segment's start.
                game.touchDragged(x0 + (x1 - x0) * k / steps, y0 + (y1 - y0) * k / steps, 0);
                game.frames(1);
            }
        }
        game.frames(1);
        game.touchUp(p[p.length - 2], p[p.length - 1], 0);
        game.frames(1);
    }

    @Test
    public void door71_tiltsShowThePathThatJoinsIntoTheHole() {
        // The tilt is levelled before the room opens so it starts from a known tilt; the shake
        // then alternates x +5 and -5, each held 0.2 s.
        game.tilt(0, 0, 0);
        game.open(Door71.class);
        for (float x : new float[]{5, -5, 5, -5}) {
            game.tilt(x, 0, 0);
            game.seconds(0.2f);
        }
        game.tilt(0, 0, 0);
        game.drag(417, 378, 325, 397);
        game.drag(70, 323, 125, 399);
        game.drag(330, 402, 130, 404);
        game.drag(135, 409, 220, 504);
        game.doorsOpened(55);
        game.passPortal(244, 450, Door72.class, 71);
    }

    @Test
    public void door72_sumsFourFiveThreeSix() {
        game.open(Door72.class);
        // split("") yields the seven one-letter strings; each "o" taps the button at y 548 and
        // each "r" taps the one at y 512, in the order o, o, r, o, r, r, r.
        for (String b : "oororrr".split("")) {
            if (b.equals("o"))
                game.tap(344, 548);
            else
                game.tap(344, 512);
        }
        game.doorsOpened(55);
        game.passPortal(244, 492, Door73.class, 72);
    }

    @Test
    public void door73_buttonsTurnedUpright() {
        game.open(Door73.class);
        game.taps(122, 542, 6);
        game.taps(152, 492, 7);
        game.taps(132, 442, 4);
        game.taps(352, 542, 7);
        game.taps(322, 492, 5);
        game.taps(342, 442, 6);
        game.doorsOpened(55);
        game.passPortal(244, 492, Door74.class, 73);
    }

    @Test
    public void door74_tiltsCollectTheMetalForTheTrash() {
        game.tilt(0, 0, 0);
        game.open(Door74.class);
        // Full gravity is applied along x one way, then the other, each for 2.5 s, and the tilt is
        // levelled before the drag.
        game.tilt(9.8f, 0, 0);
        game.seconds(2.5f);
        game.tilt(-9.8f, 0, 0);
        game.seconds(2.5f);
        game.tilt(0, 0, 0);
        game.drag(233, 270, 140, 550);
        game.doorsOpened(55);
        game.passPortal(244, 492, Door75.class, 74);
    }

    @Test
    public void door74_untiltedMagnetDroppedOnTheTrashLeavesTheDoorShut() {
        // Unlike the test above, the tilt here is along y and is set before the room opens, with
        // no x tilting at all.
        game.tilt(0, 9.8f, 0);
        game.open(Door74.class);
        game.drag(233, 270, 140, 550);
        game.seconds(0.7f);
        // After 0.7 s the Door found in the active scene must still sit at exactly x 196 (delta
        // 0).
        assertEquals(196, GameFixture.find(game.activeScene(), Door.class, null).getX(), 0);
    }

    @Test
    public void door75_magnetsSteerTheChargeIntoEveryKey() {
        game.open(Door75.class);
        // Each waitHidden paces the next drag: it starts only once the actor at that corner has
        // hidden, and fails the test if that never happens.
        waitHidden(actorAt(388, 611));
        game.drag(227, 519, 270, 470);
        waitHidden(actorAt(38, 611));
        game.drag(270, 470, 212, 282);
        waitHidden(actorAt(402, 411));
        game.drag(212, 282, 244, 280);
        // This drag starts at (320, 420) rather than where the previous one ended.
        game.drag(320, 420, 278, 260);
        waitHidden(actorAt(19, 240));
        game.doorsOpened(55);
        game.passPortal(220, 430, Door76.class, 75);
    }

    @Test
    public void door76_longPressWakesTheKeypadForCode79() {
        game.open(Door76.class);
        // The finger is held for 2.1 s before lifting, then 0.6 s passes before keypad taps its
        // hotspot.
        game.touchDown(238, 342, 0);
        game.seconds(2.1f);
        game.touchUp(238, 342, 0);
        game.seconds(0.6f);
        keypad("79");
        game.doorsOpened(55);
        game.passPortal(220, 450, Door77.class, 76);
    }

    @Test
    public void door77_keypadCode2479() {
        game.open(Door77.class);
        keypad("2479");
        game.doorsOpened(55);
        game.passPortal(244, 492, Door78.class, 77);
    }

    @Test
    public void door78_planetsTurnedBackToZero() {
        game.open(Door78.class);
        // Each call sweeps one radius. For example, 270° to 313° is 43 degrees, which needs
        // ceil(43 / 2) = 22 steps; the third call runs backwards, from 298.5° to 269.5°.
        arc(65, 270, 313);
        arc(100, 205, 183);
        arc(145, 298.5f, 269.5f);
        game.doorsOpened(55);
        game.passPortal(244, 492, Door79.class, 78);
    }

    @Test
    public void door79_keypadCode5091() {
        game.open(Door79.class);
        keypad("5091");
        game.doorsOpened(55);
        game.passPortal(244, 492, Door80.class, 79);
    }

    @Test
    public void door80_unscrewedWallsPushedApartAndAShakeOpenTheLeaves() {
        game.tilt(0, 0, 0);
        game.open(Door80.class);
        game.tap(110, 330);
        game.seconds(0.7f);
        tapAll(190, 150, 195, 570, 195, 470, 270, 570, 270, 470);
        game.seconds(0.2f);
        // Two fingers go down together on pointers 0 and 1. Pointer 0 moves down to y 620, and the
        // repeated 100s hold it there for two extra frames. Then pointer 1 moves up to y 550, and
        // both lift at their final points, pointer 1 first.
        game.touchDown(138, 520, 0);
        game.touchDown(352, 650, 1);
        game.frames(1);
        for (int offset : new int[]{20, 40, 60, 80, 100, 100, 100}) {
            game.touchDragged(138, 520 + offset, 0);
            game.frames(1);
        }
        for (int offset : new int[]{20, 40, 60, 80, 100, 100, 100}) {
            game.touchDragged(352, 650 - offset, 1);
            game.frames(1);
        }
        game.touchUp(352, 550, 1);
        game.touchUp(138, 620, 0);
        // Eight tilts alternate x +3 (even i) and -3, two frames each, so the last one is -3
        // before the tilt is levelled.
        for (int i = 0; i < 8; i++) {
            game.tilt(i % 2 == 0 ? 3 : -3, 0, 0);
            game.frames(2);
        }
        game.tilt(0, 0, 0);
        game.seconds(0.2f);
        assertFalse(actorAt(244, 407).isVisible());
        game.passPortal(244, 492, DoorsListStageScene.class, 80);
    }

    /** The scene's child placed with its corner at (x, y). */
    private Actor actorAt(float x, float y) {
        // Matches on exact float equality of getX and getY and returns the first child in scene
        // order, so callers must pass the placed coordinates exactly.
        for (Actor actor : game.activeScene().getChildren())
            if (actor.getX() == x && actor.getY() == y)
                return actor;
        throw new AssertionError("nothing at " + x + "," + y);
    }

    private void waitHidden(Actor actor) {
        // Polls for at most 600 frames and stops early once the actor is hidden; an actor still
        // visible after that fails the assertion.
        for (int i = 0; i < 600 && actor.isVisible(); i++)
            game.frames(1);
        assertFalse(actor.isVisible());
    }

    /** One finger along a circle about the wall centre (240,510), in 2-degree steps, nudged 1 unit first. */
    private void arc(float r, float from, float to) {
        // Steps of at most 2 degrees. For 270° to 313°, steps = 22, so p holds 2 * 22 + 4 = 48
        // floats: a 2-float nudge point, then 23 circle points.
        int steps = (int) Math.ceil(Math.abs(to - from) / 2);
        float[] p = new float[2 * steps + 4];
        for (int i = 0; i <= steps; i++) {
            // i runs to steps inclusive, so the points at both from and to are included.
            float a = from + (to - from) * i / steps;
            p[2 * i + 2] = 240 + r * MathUtils.cosDeg(a);
            p[2 * i + 3] = 510 + r * MathUtils.sinDeg(a);
        }
        // The finger goes down 1 unit left of the first circle point, so the first segment becomes
        // a single drag event (ceil(1 / 5) = 1) before the finger follows the circle.
        p[0] = p[2] - 1;
        p[1] = p[3];
        stroke(p);
    }

    /** Opens the stage keypad through its hotspot and presses the digits. */
    private void keypad(String code) {
        game.tap(259, 498);
        game.seconds(0.2f);
        for (char c : code.toCharArray()) {
            // Digits 1 to 9 fill three columns 78 apart, rows falling by 78, and 0 sits below 1.
            // For example, '6' gives (d - 1) = 5, so x = 162.5 + 156 = 318.5 and y = 579.5 - 78 =
            // 501.5.
            int d = c - '0';
            if (d == 0)
                game.tap(162.5f, 348.5f);
            else
                game.tap(162.5f + 78 * ((d - 1) % 3), 579.5f - 78 * ((d - 1) / 3));
        }
    }
}
