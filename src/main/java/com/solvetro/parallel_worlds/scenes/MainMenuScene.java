/*
 * Main menu with a title and three stacked buttons: PLAY opens the stage list, HOW TO PLAY opens
 * the help scene, and EXIT opens a modal dialog. When the rated flag is set, that dialog only
 * confirms the exit. Otherwise it asks for a rating: RATE records the flag and opens the rating
 * page, and EXIT quits. Styles, buttons and labels are all built once in the constructor, so
 * create and back are empty and the back action does nothing here.
 */
package com.solvetro.parallel_worlds.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.solvetro.parallel_worlds.Game;
import com.solvetro.parallel_worlds.Scene;
import com.solvetro.parallel_worlds.managers.PreferencesManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.managers.SceneManager;

public class MainMenuScene extends Scene {

    public MainMenuScene() {

        // Dialog window style uses the white carbon40 font over dialog.png. Both dialogs pass an
        // empty title, so the font never shows.
        final Window.WindowStyle dialogWindowStyle = new Window.WindowStyle(new BitmapFont(Gdx.files.internal("font/carbon40.fnt"),
                new TextureRegion((Texture) ResourcesManager.getInstance().get("font/carbon40.png")), false), Color.WHITE,
                new TextureRegionDrawable(new TextureRegion((Texture) ResourcesManager.getInstance().get("gfx/dialog.png"))));
        // A modal dialog draws stageBackground across the whole stage, behind the dialog window
        // and over the menu.
        dialogWindowStyle.stageBackground = new TextureRegionDrawable(new TextureRegion((Texture) ResourcesManager.getInstance().get("gfx/stageBackground.png")));

        // Dialog buttons style.
        TextureRegion[][] smallT = new TextureRegion((Texture) ResourcesManager.getInstance().get("gfx/menuButton.png")).split(186, 57);
        TextButton.TextButtonStyle smallStyle = new TextButton.TextButtonStyle();
        smallStyle.up = new TextureRegionDrawable(smallT[1][0]);
        smallStyle.down = new TextureRegionDrawable(smallT[0][0]);
        smallStyle.font = new BitmapFont(Gdx.files.internal("font/carbon30.fnt"),
                new TextureRegion((Texture) ResourcesManager.getInstance().get("font/carbon30.png")), false);

        // These buttons and the two labels below are made once and reused by every dialog opened
        // later. Adding them to a new dialog moves them out of any earlier one.
        final TextButton sYes     = new TextButton("YES", smallStyle);
        final TextButton sNo      = new TextButton("NO", smallStyle);
        final TextButton sRate    = new TextButton("RATE", smallStyle);
        final TextButton sExit    = new TextButton("EXIT", smallStyle);

        final Label.LabelStyle style = new Label.LabelStyle();
        style.font = new BitmapFont(Gdx.files.internal("font/carbon30.fnt"),
                new TextureRegion((Texture) ResourcesManager.getInstance().get("font/carbon30.png")), false);
        style.fontColor = Color.WHITE;
        final Label lRate = new Label("Want more levels?\nRate 5 stars to support us!", style);
        final Label lExit = new Label("Are you sure want to exit?", style);

        final Image title = new Image((Texture) ResourcesManager.getInstance().get("gfx/title.png"));
        // Centres the title around x 240 with its bottom edge at y 580, above the buttons.
        title.setPosition(240 - title.getWidth() / 2, 580);
        addActor(title);

        // Same split as the dialog buttons, with 371x115 cells: row 1 is released and row 0 is
        // pressed.
        TextureRegion[][] buttonTextures = new TextureRegion((Texture) ResourcesManager.getInstance().get("gfx/mainMenuButton.png")).split(371, 115);
        TextButton.TextButtonStyle defaultMainMenuButtonStyle = new TextButton.TextButtonStyle();
        defaultMainMenuButtonStyle.up = new TextureRegionDrawable(buttonTextures[1][0]);
        defaultMainMenuButtonStyle.down = new TextureRegionDrawable(buttonTextures[0][0]);
        defaultMainMenuButtonStyle.font = new BitmapFont(Gdx.files.internal("font/carbon40.fnt"),
                new TextureRegion((Texture) ResourcesManager.getInstance().get("font/carbon40.png")), false);
        TextButton play = new TextButton("PLAY", defaultMainMenuButtonStyle);
        play.setPosition(240 - play.getWidth() / 2, 380);
        play.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SceneManager.getInstance().changeScene(StagesListScene.class);
            }
        });
        addActor(play);

        TextButton howTo = new TextButton("HOW TO PLAY", defaultMainMenuButtonStyle);
        // The buttons are stacked 120 units apart (y 380, 260, 140), and each takes its x from the
        // PLAY button's width.
        howTo.setPosition(240 - play.getWidth() / 2, 260);
        howTo.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SceneManager.getInstance().changeScene(HowToPlayScene.class);
            }
        });
        addActor(howTo);

        TextButton exit = new TextButton("EXIT", defaultMainMenuButtonStyle);
        exit.setPosition(240 - play.getWidth() / 2, 140);
        exit.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (PreferencesManager.getInstance().isRated()) {
                    final Dialog exitDialog = new Dialog("", dialogWindowStyle) {
                        protected void result(Object object) {
                            // Dialog hands this method the value given to button(...) for the
                            // pressed button. Only true quits, so NO (false) just lets the dialog
                            // close.
                            if (object instanceof Boolean) {
                                if (((Boolean)object).equals(true)) {
                                    Gdx.app.exit();
                                }
                            }
                        }
                    };
                    exitDialog.setMovable(false);
                    exitDialog.getContentTable().add(lExit);
                    exitDialog.button(sYes, true);
                    exitDialog.button(sNo, false);
                    // Casts the current screen to Stage so the dialog can attach to it. This cast
                    // requires the game's screen to be a Stage.
                    exitDialog.show((Stage) Game.getInstance().getScreen());
                } else {
                    final Dialog rateDialog = new Dialog("", dialogWindowStyle) {
                        protected void result(Object object) {
                            if (object instanceof Boolean) {
                                // RATE sets the rated flag before anything else, so the next EXIT
                                // press shows the plain exit confirmation. The null check skips
                                // the store call when no activity is set.
                                if (((Boolean)object).equals(true)) {
                                    PreferencesManager.getInstance().rate();
                                    Gdx.app.log("DO RATE", "DO");
                                    if (Game.getInstance().getActivity() != null)
                                        Game.getInstance().getActivity().rate();
                                } else {
                                    // Picking EXIT in the rating prompt quits at once, with no
                                    // further confirmation.
                                    Gdx.app.exit();
                                }
                            }
                        }
                    };
                    rateDialog.setMovable(false);
                    rateDialog.getContentTable().add(lRate);
                    rateDialog.button(sRate, true);
                    rateDialog.button(sExit, false);
                    rateDialog.show((Stage) Game.getInstance().getScreen());
                }
            }
        });
        addActor(exit);
    }

    @Override
    public void create() {

    }

    @Override
    public void back() {

    }
}
