/*
 * Draws a stage backdrop with four rock textures that bob up and down on sine waves. Each rock
 * keeps its own phase field, which draw advances by a fixed step on every call, not by elapsed
 * time, and wraps back to zero after a full turn.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage05.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvetro.parallel_worlds.managers.ResourcesManager;

public class Background extends Actor {

    private Texture background;
    private Texture rock1;
    private Texture rock2;
    private Texture rock3;
    private Texture rock4;

    /**
     * Sine phases in radians for the four rocks, starting at 0 and kept in the range 0 to 2π by
     * the wrap checks in draw.
     */
    private float rock1Dy;
    private float rock2Dy;
    private float rock3Dy;
    private float rock4Dy;

    public Background() {
        background = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/background.png");
        rock1 = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/rock1.png");
        rock2 = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/rock2.png");
        rock3 = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/rock3.png");
        rock4 = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/rock4.png");
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1, 1, 1, parentAlpha);
        // The backdrop sits 60 units above the actor's origin, while the rocks below use their own
        // fixed offsets from the same origin.
        batch.draw(background, getX(), getY() + 60);

        // The sine term times the amplitude gives the vertical bob; for rock1 the amplitude of 6
        // keeps its y between getY() + 444 and getY() + 456.
        batch.draw(rock1, getX() + 80, getY() + 450 + MathUtils.sin(rock1Dy) * 6);
        batch.draw(rock2, getX() + 100, getY() + 476 + MathUtils.sin(rock2Dy) * 9);
        batch.draw(rock3, getX() + 250, getY() + 5 + MathUtils.sin(rock3Dy) * 3);
        batch.draw(rock4, getX() + 8, getY() + 50 + MathUtils.sin(rock4Dy) * 2);

        // A larger step bobs faster: with 0.03, rock1 takes about 210 draw calls to complete one
        // cycle.
        rock1Dy += 0.03;
        rock2Dy += 0.01;
        rock3Dy += 0.05;
        rock4Dy += 0.03;

        // Resetting to 0 at 2π keeps the float phase small, and sin gives nearly the same value at
        // 0 as at 2π, so the jump is hard to see.
        if (rock1Dy >= 2 * Math.PI) {
            rock1Dy = 0;
        }

        if (rock2Dy >= 2 * Math.PI) {
            rock2Dy = 0;
        }

        if (rock3Dy >= 2 * Math.PI) {
            rock3Dy = 0;
        }

        if (rock4Dy >= 2 * Math.PI) {
            rock4Dy = 0;
        }
    }

}
