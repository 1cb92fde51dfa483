/*
 * Loading screen that draws a centred loading image, the word LOADING, and an energy bar whose
 * visible width follows the resource loader's progress. create fetches every resource that draw
 * uses, so draw must not run before create. back does nothing, so the user cannot leave this
 * screen.
 */
package com.solvetro.parallel_worlds.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.solvetro.parallel_worlds.Scene;
import com.solvetro.parallel_worlds.managers.ResourcesManager;

public class LoadingScene extends Scene {

    private TextureRegion energy;
    private BitmapFont font;
    private Image loading;

    public void create() {
        loading = new Image((Texture) ResourcesManager.getInstance().get("gfx/loading.png"));
        addActor(loading);
        loading.setPosition(240 - loading.getWidth() / 2, 400 - loading.getHeight() / 2);

        energy = new TextureRegion((Texture) ResourcesManager.getInstance().get("gfx/energy.png"));
        font = new BitmapFont(Gdx.files.internal("font/carbon40.fnt"),
                new TextureRegion((Texture) ResourcesManager.getInstance().get("font/carbon40.png")), false);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        font.draw(batch, "LOADING", getX() + 135, getY() + 460);


        // Progress is scaled against 328 pixels: at 0.5, only the left 164 pixels of the energy
        // texture are drawn, 9 units above the loading image's bottom edge.
        energy.setRegionWidth((int) (328 * ResourcesManager.getInstance().getLoadingProgress()));
        batch.draw(energy, getX() + loading.getX(), getY() + loading.getY() + 9);
    }

    @Override
    public void back() {

    }
}
