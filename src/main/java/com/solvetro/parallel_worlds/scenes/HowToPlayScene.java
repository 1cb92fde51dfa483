/*
 * Static help screen showing one wrapped white paragraph about finishing a level. create clears
 * the scene and rebuilds the label, loading the carbon40 font again on every call. back returns to
 * the main menu.
 */
package com.solvetro.parallel_worlds.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.solvetro.parallel_worlds.Scene;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.managers.SceneManager;

public class HowToPlayScene extends Scene {

    private Label text;

    public void create() {
        clear();
        final Label.LabelStyle style = new Label.LabelStyle();
        style.font = new BitmapFont(Gdx.files.internal("font/carbon40.fnt"),
                new TextureRegion((Texture) ResourcesManager.getInstance().get("font/carbon40.png")), false);
        style.fontColor = Color.WHITE;

        text = new Label("To advance to the next level you have to click the portal. To do this you have to open door. To open door use your fingers, tilts of your device and items.", style);
        // The label fills a 420-wide box with a 30-unit margin on each side of the 480-wide
        // layout, and wrapping breaks the text to that width.
        text.setBounds(30, 200, 420, 400);
        text.setWrap(true);
        addActor(text);
    }

    @Override
    public void back() {
        SceneManager.getInstance().changeScene(MainMenuScene.class);
    }
}
