/*
 * Draws a backdrop texture with four rock textures over it, each bobbing up and down on its own
 * sine wave whose phase advances inside draw. The textures are fetched from ResourcesManager once,
 * at construction.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03.entities;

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
    private float rock1Dy;
    private float rock2Dy;
    private float rock3Dy;
    private float rock4Dy;

    public Background() {
        background = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/background.png");
        rock1 = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/rock1.png");
        rock2 = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/rock2.png");
        rock3 = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/rock3.png");
        rock4 = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/rock4.png");
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Tints the batch white at the parent's alpha so the whole backdrop fades with its parent;
        // the batch keeps this colour after draw returns.
        batch.setColor(1,1,1,parentAlpha);
        batch.draw(background, getX(),getY()+60);
        batch.draw(rock1, getX() + 190, getY() + 510 + MathUtils.sin(rock1Dy) * 6.f);
        batch.draw(rock2, getX() + 350, getY() + 506 + MathUtils.sin(rock2Dy) * 9.f);
        batch.draw(rock3, getX() + 150, getY() + 20  + MathUtils.sin(rock3Dy) * 3.f);
        batch.draw(rock4, getX() + 100, getY() + 506 + MathUtils.sin(rock4Dy) * 2.f);
        // Phases advance once per draw call, not by elapsed time, so at 0.03 per frame rock1 needs
        // 210 frames for one full bob (2π / 0.03 ≈ 209.4).
        rock1Dy += 0.03;
        rock2Dy += 0.01;
        rock3Dy += 0.05;
        rock4Dy += 0.03;
        // Resetting to 0 instead of subtracting 2π keeps the phase small, at the cost of a skip
        // smaller than one step.
        if(rock1Dy >= Math.PI*2) rock1Dy = 0;
        if(rock2Dy >= Math.PI*2) rock2Dy = 0;
        if(rock3Dy >= Math.PI*2) rock3Dy = 0;
        if(rock4Dy >= Math.PI*2) rock4Dy = 0;
    }
}
