/*
 * Full-screen advertisement scene. A centred banner opens a market page for another app when
 * tapped. An invisible tap region near the banner's upper right returns to the main menu, and so
 * does the back action. Every actor is built in the constructor, so create has nothing to do.
 */
package com.solvetro.parallel_worlds.scenes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.Game;
import com.solvetro.parallel_worlds.Scene;
import com.solvetro.parallel_worlds.entities.Region;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.managers.SceneManager;

public class AdScene extends Scene {

    private Image adBanner;
    private Region play;
    private Region close;

    public AdScene() {
        adBanner = new Image((Texture) ResourcesManager.getInstance().get("gfx/ads.jpg"));
        // Centres the banner on a 480x800 layout, whose middle point is (240, 400).
        adBanner.setPosition(240 - adBanner.getWidth() / 2, 400 - adBanner.getHeight() / 2);
        adBanner.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Game.getInstance().getActivity().market("com.solvetro.doors3");
            }
        });
        addActor(adBanner);

        // Tap area at x 385, y 590, 70 wide and 75 tall, placed in the upper right of the 480x800
        // layout.
        close = new Region(385, 590, 70, 75);
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SceneManager.getInstance().changeScene(MainMenuScene.class);
            }
        });
        addActor(close);
    }

    public void create() {}

    @Override
    public void back() {
        SceneManager.getInstance().changeScene(MainMenuScene.class);
    }
}
