/*
 * Plays the rooms Door81 to Door100 the same way as the earlier stage: scripted taps, drags,
 * tilts, item use and keypad entries drive each room through GameFixture. passPortal then waits on
 * the doors and crosses the portal at one fixed point into the next room with its progress number.
 * Here keypad takes each room's hotspot position, and its digit mapping places 0 as the tenth key.
 * One test instead checks that leaving Door95 leaves its fires' particle textures with handle 0.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage05;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.solvetro.parallel_worlds.GameFixture;
import com.solvetro.parallel_worlds.scenes.DoorsListStageScene;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Door numbers are zero-padded to three digits so that name order matches door order; unpadded,
 * "door100" would sort before "door81".
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Stage05Test {
    private final GameFixture game = GameFixture.get();

    @Test
    public void door081_keypadCodeOpensTheDoor() {
        game.open(Door81.class);
        keypad(265, 505, "8457");
        passPortal(Door82.class, 81);
    }

    @Test
    public void door082_allCogwheelsAtZeroOpenTheDoor() {
        game.open(Door82.class);
        game.drag(123, 498, 123, 520);
        // The two columns are worked in turn. The left one at x 123 gets a drag, 12 taps, a drag
        // and 2 taps; the right one at x 337 gets 66 taps, a drag and 3 taps.
        game.taps(123, 518, 12);
        game.drag(123, 518, 123, 495);
        game.taps(123, 498, 2);
        game.taps(337, 524, 66);
        game.drag(337, 524, 337, 500);
        game.taps(337, 514, 3);
        passPortal(Door83.class, 82);
    }

    @Test
    public void door083_unlockFlipAndSlideTheDoor() {
        game.open(Door83.class);
        game.drag(330, 412, 180, 412);
        game.drag(331, 530, 331, 380);
        // 0.7 s passes between the two long drags and the short 9-unit drag at x 143.
        game.seconds(0.7f);
        game.drag(143, 514, 143, 505);
        passPortal(Door84.class, 83);
    }

    @Test
    public void door084_countersOpenThreeDoors() {
        game.open(Door84.class);
        // The left counter (x 135.5) and the right counter (x 330.5) are tapped in turns,
        // totalling 6 + 3 = 9 taps on the left and 5 + 5 = 10 on the right.
        game.taps(135.5f, 505, 6);
        game.taps(330.5f, 505, 5);
        game.taps(135.5f, 505, 3);
        game.taps(330.5f, 505, 5);
        passPortal(Door85.class, 84);
    }

    @Test
    public void door085_manOnUfoTiltThenButtonsOpenTheDoor() {
        game.tilt(0, 0, 0);
        game.open(Door85.class);
        useItem(403, 314, 150, 394);
        // Alternating x tilts, +5 first, held two frames each; Door93 below shakes in the opposite
        // order.
        for (float x : new float[]{5, -5, 5, -5}) {
            game.tilt(x, 0, 0);
            game.frames(2);
        }
        game.tilt(0, 0, 0);
        // Each of the three buttons at x 137 is tapped twice.
        for (float y : new float[]{530, 568, 600}) {
            game.taps(137, y, 2);
        }
        passPortal(Door86.class, 85);
    }

    @Test
    public void door086_hiddenKeypadCodeOpensTheDoor() {
        game.open(Door86.class);
        // For example, "5200" taps (240, 501), (240, 579) and then (162, 348) twice.
        keypad(282, 533, "5200");
        passPortal(Door87.class, 86);
    }

    @Test
    public void door087_allLampsLitOpenTheDoor() {
        game.open(Door87.class);
        game.tap(334.5f, 464);
        game.tap(134.5f, 514);
        game.tap(334.5f, 564);
        passPortal(Door88.class, 87);
    }

    @Test
    public void door088_keypadBehindFlickeringWall() {
        game.open(Door88.class);
        keypad(265, 505, "5239");
        passPortal(Door89.class, 88);
    }

    @Test
    public void door089_mapButtonThenKeypadCode() {
        game.open(Door89.class);
        game.tap(125, 525);
        keypad(280, 515, "1164");
        passPortal(Door90.class, 89);
    }

    @Test
    public void door090_questionButtonOpensKeypad() {
        game.open(Door90.class);
        keypad(170, 510, "42");
        passPortal(Door91.class, 90);
    }

    @Test
    public void door091_fifteenDigitCode() {
        game.open(Door91.class);
        keypad(265, 505, "345321456321561");
        passPortal(Door92.class, 91);
    }

    @Test
    public void door092_breakMonitorAndUseToolBeforeTimeout() {
        game.open(Door92.class);
        // Five taps at (126, 525) come before the item is used on the point just below them.
        game.taps(126, 525, 5);
        useItem(230, 360, 126, 465);
        passPortal(Door93.class, 92);
    }

    @Test
    public void door093_swipeLasersKeypadAndTilts() {
        game.tilt(0, 0, 0);
        game.open(Door93.class);
        // Four horizontal swipes, each from x 42 to x 332 at one height, come before the keypad at
        // (35, 425).
        for (float y : new float[]{387, 447, 505, 569}) {
            game.drag(42, y, 332, y);
        }
        keypad(35, 425, "3861");
        for (float x : new float[]{-5, 5, -5, 5}) {
            game.tilt(x, 0, 0);
            game.frames(2);
        }
        game.tilt(0, 0, 0);
        passPortal(Door94.class, 93);
    }

    @Test
    public void door094_sixDigitCode() {
        game.open(Door94.class);
        keypad(280, 515, "202012");
        passPortal(Door95.class, 94);
    }

    @Test
    public void door095_leaveOnlyTheEternalFireLit() {
        game.open(Door95.class);
        game.tap(379, 473);
        game.tap(379, 575);
        game.tap(87, 472);
        game.tap(90, 565);
        game.tap(75, 378);
        passPortal(Door96.class, 95);
    }

    @Test
    public void door095_leavingDisposesTheFiresTextures() {
        // The cast is kept so the room's fires can still be read after opening Door96 replaces it.
        Door95 room = (Door95) game.open(Door95.class);
        game.open(Door96.class);
        // Covers all five fires and each one's three effects, but only checks the first sprite of
        // each effect's first emitter.
        for (Door95.Fire fire : new Door95.Fire[]{room.fire1, room.fire2, room.fire3, room.fire4, room.fire5})
            for (ParticleEffect effect : new ParticleEffect[]{fire.particleEffect, fire.particleEffect2, fire.particleEffect3})
                assertEquals(0, effect.getEmitters().first().getSprites().first().getTexture().getTextureObjectHandle());
    }

    @Test
    public void door096_keypadBetweenTeslaCoils() {
        game.open(Door96.class);
        keypad(280, 515, "304925");
        passPortal(Door97.class, 96);
    }

    @Test
    public void door097_keypadUnderTheWall() {
        game.open(Door97.class);
        keypad(265, 505, "9835");
        passPortal(Door98.class, 97);
    }

    @Test
    public void door098_knifePutsFivePiecesInPlace() {
        game.open(Door98.class);
        useItem(395, 280, 165, 556);
        game.tap(272, 517);
        game.tap(281, 457);
        game.tap(242, 426);
        game.tap(150, 431);
        passPortal(Door99.class, 98);
    }

    @Test
    public void door099_circuitLeverAndThreeKeypads() {
        game.open(Door99.class);
        // Three drags leave the top row at y 320. Then the button at (133.5, 515) is tapped before
        // each of the three keypads and once after the last, with 0.2 s between each code and the
        // next tap.
        game.drag(120, 320, 159, 407);
        game.drag(220, 320, 148, 367);
        game.drag(320, 320, 317, 389);
        game.tap(133.5f, 515);
        keypad(72, 505, "1742");
        game.seconds(0.2f);
        game.tap(133.5f, 515);
        keypad(412, 515, "9558");
        game.seconds(0.2f);
        game.tap(133.5f, 515);
        keypad(351, 514, "7923");
        game.seconds(0.2f);
        game.tap(133.5f, 515);
        passPortal(Door100.class, 99);
    }

    @Test
    public void door100_prismsSplitTheLaserIntoTheRightColours() {
        game.open(Door100.class);
        game.taps(176, 496.5f, 2);
        game.tap(276, 596.5f);
        game.tap(326, 496.5f);
        game.taps(276, 396.5f, 2);
        passPortal(DoorsListStageScene.class, 100);
    }

    /** Clicks the entity at (x, y), selects the left cell (centre (190,150)) after its flight and clicks the target. */
    private void useItem(float x, float y, float targetX, float targetY) {
        game.pick(x, y);
        game.use(190, targetX, targetY);
    }

    /** Opens the keypad at (x, y) and enters the code on the Keyboard (288 wide, at (96,250)). */
    private void keypad(float x, float y, String code) {
        game.tap(x, y);
        game.seconds(0.2f);
        for (char c : code.toCharArray()) {
            // '1' to '9' become indices 0 to 8 and '0' becomes 9, the first key of a fourth row.
            // For example, '7' gives d = 6, so x = 162 and y = 421.
            int d = c == '0' ? 9 : c - '1';
            // The rows are 78, 80 and 73 units apart, so y comes from a table rather than a step.
            game.tap(162 + 78 * (d % 3), new float[]{579, 501, 421, 348}[d / 3]);
        }
    }

    /** Waits for the doors to slide open (x 55, or 30), checks they did, then passes the portal. */
    private void passPortal(Class<?> next, int progress) {
        game.doorsOpened(55, 30);
        // Every room in this stage uses the same portal point.
        game.passPortal(211, 519, next, progress);
    }
}
