/*
 * Runs each frame as three stacked stages on the same 480x800 stretched viewport: a background
 * stage, a scene stage whose orthographic camera can be panned and zoomed, and this stage itself,
 * which carries the HUD (inventory, loupe zoom slider, back and settings buttons, settings
 * dialog). Each render ticks the resource and task managers, then acts and draws background, scene
 * and HUD in that order, so the HUD sits on top. Input reaches the HUD first and then the scene
 * stage through the multiplexer from getInputProcessor. The scene stage turns single-finger drags
 * into camera pans only while an IGameScene is active. initializeInterface must run before the
 * settings button or getInventory are used, since it creates those members.
 */
package com.solvetro.parallel_worlds;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.solvetro.parallel_worlds.entities.Inventory;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.PreferencesManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.managers.SceneManager;
import com.solvetro.parallel_worlds.managers.TaskManager;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;

/**
 * Is both the libGDX Screen the game renders and the HUD stage, so HUD actors are added straight
 * to this object.
 */
public class Screen extends Stage implements com.badlogic.gdx.Screen {

    private Inventory inventory;

    public ScreenZoom screenZoom;
    /**
     * The zoom floor is 2 - maxZoom: with 1.5 the scene camera's zoom ranges from 0.5 (twice
     * magnified) to 1 (unzoomed).
     */
    private float maxZoom = 1.5f;

    private FPSLogger fpsLogger = new FPSLogger();
    private Dialog settingsDialog;
    private CheckBox checkBoxSound;
    private CheckBox checkBoxHelp;
    private Texture textureCheckBox;

    /**
     * Holds the playable scene; its camera is the one zoomed and panned by the touch handlers, the
     * keys and the loupe.
     */
    private Stage sceneHolder;
    /**
     * Drawn first and not added to getInputProcessor, so it never receives touches.
     */
    private Stage backgroundHolder;
    /**
     * Lets the anonymous click listeners pass this stage to Dialog.show, where this would name the
     * listener instead.
     */
    private Stage self;

    public Screen() {
        super(new StretchViewport(480, 800));
        // Makes the Android back key arrive as a key event, handled in keyUp, instead of leaving
        // the app.
        Gdx.input.setCatchBackKey(true);
        sceneHolder = new Stage(new StretchViewport(480, 800)) {
            // Last touch point of the panning finger, in screen pixels.
            Vector3 touchPosition = new Vector3();
            // Count of fingers down while an IGameScene was active; it separates the one-finger
            // pan from the two-finger state.
            int numberOfFingers = 0;
            float lastDistance = 0f;
            Vector3 fingerOne = new Vector3();
            Vector3 fingerTwo = new Vector3();
            int fingerOnePointer;
            int fingerTwoPointer;
            // Cleared once a second finger lands so a pinch does not pan; set again by the next
            // first finger.
            boolean isCanDrag;

            // Whether the last touch-down hit an actor; a drag only pans the camera when it did
            // not.
            boolean isFound;

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                // Actors get the touch first, and their answer decides whether this touch may pan.
                isFound = super.touchDown(screenX, screenY, pointer, button);
                if (SceneManager.getInstance().getActiveScene() instanceof IGameScene) {
                    if (!isFound) {
                        // Only a touch on empty scene space becomes the pan anchor.
                        touchPosition.set(screenX, screenY, 0);
                    }
                    numberOfFingers++;
                    if (numberOfFingers == 1) {
                        fingerOnePointer = pointer;
                        fingerOne.set(screenX, screenY, 0);
                        isCanDrag = true;
                    } else if (numberOfFingers == 2) {
                        isCanDrag = false;
                        fingerTwoPointer = pointer;
                        fingerTwo.set(screenX, screenY, 0);
                        lastDistance = fingerOne.dst(fingerTwo);
                    }
                }
                return isFound;
            }

            @Override
            public boolean touchDragged(int screenX, int screenY, int pointer) {
                if (SceneManager.getInstance().getActiveScene() instanceof IGameScene) {
                    // Pans only with one finger that started on empty space, and only while zoomed
                    // in (zoom below 1); at zoom 1 the whole scene is already visible.
                    if (!isFound && numberOfFingers == 1 && isCanDrag) {
                        if (((OrthographicCamera) sceneHolder.getCamera()).zoom < 1) {
                            // Screen y grows downward while world y grows upward, so x is negated
                            // and y is not: dragging 10 px right moves the camera 10 units left,
                            // so the content follows the finger. The offset is taken in screen
                            // pixels, not scaled by zoom or viewport.
                            sceneHolder.getCamera().translate(-(screenX - touchPosition.x), screenY - touchPosition.y, 0);
                            // Clamps the camera centre to x 0..480 and y 200..670; for example, a
                            // pan that would reach y 150 is held at 200.
                            if (sceneHolder.getCamera().position.x <= 0) {
                                sceneHolder.getCamera().position.x = 0;
                            }
                            if (sceneHolder.getCamera().position.x >= 480) {
                                sceneHolder.getCamera().position.x = 480;
                            }

                            if (sceneHolder.getCamera().position.y <= 200) {
                                sceneHolder.getCamera().position.y = 200;
                            }
                            if (sceneHolder.getCamera().position.y >= 670) {
                                sceneHolder.getCamera().position.y = 670;
                            }
                            // Applies the changed position to the projection before the next draw.
                            sceneHolder.getCamera().update();
                        }
                        // Moves the anchor on every event so the next translate uses only the new
                        // step.
                        touchPosition.set(screenX, screenY, 0);
                    }

                    // Tracks each finger by its pointer index for the two-finger state.
                    if (pointer == fingerOnePointer) {
                        fingerOne.set(screenX, screenY, 0);
                    }
                    if (pointer == fingerTwoPointer) {
                        fingerTwo.set(screenX, screenY, 0);
                    }

                    fingerOne.dst(fingerTwo);
                }
                return super.touchDragged(screenX, screenY, pointer);
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                if (SceneManager.getInstance().getActiveScene() instanceof IGameScene) {
                    isFound = false;
                    // Every lifted finger lowers the count. The clamp covers lifts whose
                    // touch-down came while no IGameScene was active and so was never counted.
                    numberOfFingers--;
                    if (numberOfFingers < 0) {
                        numberOfFingers = 0;
                        isCanDrag = true;
                    }
                    lastDistance = 0;
                }
                return super.touchUp(screenX, screenY, pointer, button);
            }

        };
        backgroundHolder = new Stage(new StretchViewport(480, 800));
        self = this;
    }


    public float getMaxZoom() {
        return maxZoom;
    }

    public float getZoom() {
        return ((OrthographicCamera) sceneHolder.getCamera()).zoom;
    }

    public ScreenZoom getScreenZoom() {
        return screenZoom;
    }

    /**
     * Builds the HUD on this stage; the order of addActor sets drawing and hit order, with later
     * actors on top. The listed textures must already be loaded in ResourcesManager, since they
     * are fetched and cast straight to Texture.
     */
    public void initializeInterface() {

        inventory = new Inventory();
        inventory.setPosition(12, 0);
        addActor(inventory);

        // The loupe slider starts hidden; its own show and hide calls reveal and conceal it.
        screenZoom = new ScreenZoom(160, 730);
        screenZoom.setVisible(false);
        addActor(screenZoom);


        Image gameInterface = new Image((Texture) ResourcesManager.getInstance().get("gfx/interface.png"));
        // Drawn above the inventory and slider, but made untouchable so touches fall through to
        // them.
        gameInterface.setTouchable(Touchable.disabled);
        addActor(gameInterface);

        // Each button sheet is split into 61x61 cells: row 0 is the released frame, row 1 the
        // pressed one.
        TextureRegion[][] buttonBackTextures = new TextureRegion((Texture) ResourcesManager.getInstance().get("gfx/buttonBack.png")).split(61, 61);
        TextureRegion[][] buttonSettingsTextures = new TextureRegion((Texture) ResourcesManager.getInstance().get("gfx/buttonSettings.png")).split(61, 61);

        Button.ButtonStyle buttonBackStyle = new Button.ButtonStyle();
        buttonBackStyle.up = new TextureRegionDrawable(buttonBackTextures[0][0]);
        buttonBackStyle.down = new TextureRegionDrawable(buttonBackTextures[1][0]);

        Button.ButtonStyle buttonSettingsStyle = new Button.ButtonStyle();
        buttonSettingsStyle.up = new TextureRegionDrawable(buttonSettingsTextures[0][0]);
        buttonSettingsStyle.down = new TextureRegionDrawable(buttonSettingsTextures[1][0]);

        Button back = new Button(buttonBackStyle);
        back.setPosition(26, 714);
        back.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Same action as the back and Escape keys in keyUp.
                SceneManager.getInstance().getActiveScene().back();
            }
        });
        addActor(back);

        Button settings = new Button(buttonSettingsStyle);
        settings.setPosition(393, 713);
        settings.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // settingsDialog is assigned further down this method; the listener reads it only
                // at click time, after the method has finished.
                settingsDialog.show(self);
            }
        });
        addActor(settings);


        Window.WindowStyle dialogWindowStyle = new Window.WindowStyle(new BitmapFont(Gdx.files.internal("font/carbon40.fnt"), new TextureRegion((Texture) ResourcesManager.getInstance().get("font/carbon40.png")), false), Color.WHITE, new TextureRegionDrawable(new TextureRegion((Texture) ResourcesManager.getInstance().get("gfx/dialog.png"))));
        dialogWindowStyle.stageBackground = new TextureRegionDrawable(new TextureRegion((Texture) ResourcesManager.getInstance().get("gfx/stageBackground.png")));


        // Cells of 186x57; here row 1 is the released frame and row 0 the pressed one, the reverse
        // of the 61x61 sheets.
        TextureRegion[][] smallT = new TextureRegion((Texture) ResourcesManager.getInstance().get("gfx/menuButton.png")).split(186, 57);
        TextButton.TextButtonStyle smallStyle = new TextButton.TextButtonStyle();
        smallStyle.up = new TextureRegionDrawable(smallT[1][0]);
        smallStyle.down = new TextureRegionDrawable(smallT[0][0]);
        smallStyle.font = new BitmapFont(Gdx.files.internal("font/carbon30.fnt"), new TextureRegion((Texture) ResourcesManager.getInstance().get("font/carbon30.png")), false);

        TextButton close = new TextButton("CLOSE", smallStyle);

        settingsDialog = new Dialog("SETTINGS", dialogWindowStyle);
        // The dialog hides itself when this button is clicked, so CLOSE needs no listener of its
        // own.
        settingsDialog.button(close);


        // Loaded directly rather than through ResourcesManager, so this class owns it and frees it
        // in dispose.
        textureCheckBox = new Texture(Gdx.files.internal("gfx/checkBox.png"));
        CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle();
        // The top half of the image is the checked box and the bottom half the unchecked one.
        checkBoxStyle.checkboxOn = new TextureRegionDrawable(new TextureRegion(textureCheckBox, 0, 0, textureCheckBox.getWidth(), textureCheckBox.getHeight() / 2));
        checkBoxStyle.checkboxOff = new TextureRegionDrawable(new TextureRegion(textureCheckBox, 0, textureCheckBox.getHeight() / 2, textureCheckBox.getWidth(), textureCheckBox.getHeight() / 2));
        checkBoxStyle.font = new BitmapFont(Gdx.files.internal("font/carbon30.fnt"), new TextureRegion((Texture) ResourcesManager.getInstance().get("font/carbon30.png")), false);
        checkBoxSound = new CheckBox(" Play sounds", checkBoxStyle);
        // Sound starts checked unless the stored sound volume is exactly 0.
        if (AudioManager.getInstance().getSoundVolume().equals(0f)) {
            checkBoxSound.setChecked(false);
        } else {
            checkBoxSound.setChecked(true);
        }
        checkBoxSound.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Button's own listener, added in its constructor, toggles the checked state
                // before this one runs, so isChecked reports the new state. Sound and music are
                // switched together, both on or both off.
                if (checkBoxSound.isChecked()) {
                    AudioManager.getInstance().setSoundVolume(1f);
                    AudioManager.getInstance().setMusicVolume(1f);
                    AudioManager.getInstance().playBackground("mfx/background.mp3");
                } else {
                    AudioManager.getInstance().setSoundVolume(0f);
                    AudioManager.getInstance().setMusicVolume(0f);
                    AudioManager.getInstance().stopBackground();
                }
                super.clicked(event, x, y);
            }
        });

        checkBoxHelp = new CheckBox(" Show hints", checkBoxStyle);
        // Hints default to shown when the ShowHints key has never been stored.
        if (PreferencesManager.getInstance().getBoolean("ShowHints", true)) {
            checkBoxHelp.setChecked(true);
        } else {
            checkBoxHelp.setChecked(false);
        }
        checkBoxHelp.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (checkBoxHelp.isChecked()) {
                    PreferencesManager.getInstance().putBoolean("ShowHints", true);
                } else {
                    PreferencesManager.getInstance().putBoolean("ShowHints", false);
                }
                // Writes the changed preference to storage right away.
                PreferencesManager.getInstance().flush();
                super.clicked(event, x, y);
            }
        });

        // The sound row comes first, then the hints row, with extra top padding above the first.
        settingsDialog.getContentTable().add(checkBoxSound).pad(45, 0, 20, 0);
        settingsDialog.getContentTable().row();
        settingsDialog.getContentTable().add(checkBoxHelp).pad(5, 0, 20, 0);
    }

    /**
     * Undoes zoom and pan: zoom goes back to 1 and the scene camera is centred where the HUD
     * camera is, so both stages line up again. The camera is not updated here; the stage's draw
     * updates it.
     */
    public void resetCamera() {
        ((OrthographicCamera) sceneHolder.getCamera()).zoom = 1;
        ((OrthographicCamera) sceneHolder.getCamera()).position.set(getCamera().position.x, getCamera().position.y, 0);
    }

    public Inventory getInventory() {
        return inventory;
    }


    public Stage getSceneHolder() {
        return sceneHolder;
    }

    public Stage getBackgroundHolder() {
        return backgroundHolder;
    }

    @Override
    public void render(float delta) {
        // Desktop keys: A and Z step the zoom by 0.01 per frame while held, and UP moves the scene
        // camera 1 unit up.
        if (Gdx.input.isKeyPressed(Input.Keys.A)) {
            zoomIn();
        }
        if (Gdx.input.isKeyPressed(Input.Keys.Z)) {
            zoomOut();
        }
        if (Gdx.input.isKeyPressed(Input.Keys.UP)) {
            sceneHolder.getCamera().translate(0, 1, 0);
        }
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The managers tick before any stage acts, so work they finish this frame is seen by the
        // actors.
        ResourcesManager.getInstance().update(delta);
        TaskManager.getInstance().update(delta);

        // Drawn background, then scene, then HUD: later draws cover earlier ones.
        backgroundHolder.act(Gdx.graphics.getDeltaTime());
        backgroundHolder.draw();
        sceneHolder.act(Gdx.graphics.getDeltaTime());
        sceneHolder.draw();
        act(Gdx.graphics.getDeltaTime());
        draw();

    }

    @Override
    public void resize(int width, int height) {

    }


    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        super.dispose();
        sceneHolder.dispose();
        backgroundHolder.dispose();
        // textureCheckBox is null if initializeInterface never ran, hence the check.
        if (textureCheckBox != null) textureCheckBox.dispose();
    }

    /**
     * Builds a new multiplexer on each call. The HUD is asked first, and only events it leaves
     * unhandled reach the scene stage; the background stage is not included.
     */
    public InputProcessor getInputProcessor() {
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(this);
        multiplexer.addProcessor(sceneHolder);
        return multiplexer;
    }

    /**
     * Returns false so the key also passes on to the scene stage.
     */
    @Override
    public boolean keyUp(int keyCode) {
        switch (keyCode) {
            case Input.Keys.BACK:
            case Input.Keys.ESCAPE:
                SceneManager.getInstance().getActiveScene().back();
                break;
        }
        return false;
    }

    /**
     * Fixed step of 0.01 per call, about 50 calls to go from 1 down to the 0.5 floor.
     */
    public void zoomIn() {
        try {
            if (((OrthographicCamera) sceneHolder.getCamera()).zoom > 2 - maxZoom) {
                ((OrthographicCamera) sceneHolder.getCamera()).zoom -= 0.01;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Once zoom is back at 1, the panned view snaps back onto the HUD camera centre. A last step
     * past 1 is capped at 1.
     */
    public void zoomOut() {
        if (((OrthographicCamera) sceneHolder.getCamera()).zoom < 1) {
            ((OrthographicCamera) sceneHolder.getCamera()).zoom += 0.01;
        }
        if (((OrthographicCamera) sceneHolder.getCamera()).zoom >= 1) {
            ((OrthographicCamera) sceneHolder.getCamera()).position.set(getCamera().position.x, getCamera().position.y, 0);
        }
        if (((OrthographicCamera) sceneHolder.getCamera()).zoom > 1) {
            ((OrthographicCamera) sceneHolder.getCamera()).zoom = 1;
        }
    }

    /**
     * Variable-step form used by the loupe slider. Unlike zoomIn(), an overshoot below the floor
     * is set back to it: zoom 0.6 minus 0.2 gives 0.4, which is raised to 0.5.
     */
    public void zoomIn(float iZoom) {
        try {
            if (((OrthographicCamera) sceneHolder.getCamera()).zoom > 2 - maxZoom) {
                ((OrthographicCamera) sceneHolder.getCamera()).zoom -= iZoom;
            }
            if (((OrthographicCamera) sceneHolder.getCamera()).zoom < 2 - maxZoom) {
                ((OrthographicCamera) sceneHolder.getCamera()).zoom = 2 - maxZoom;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Variable-step counterpart of zoomOut, with the same snap back and cap at 1: zoom 0.9 plus
     * 0.2 gives 1.1, the camera recentres, then zoom is set to 1.
     */
    public void zoomOut(float iZoom) {
        if (((OrthographicCamera) sceneHolder.getCamera()).zoom < 1) {
            ((OrthographicCamera) sceneHolder.getCamera()).zoom += iZoom;
        }
        if (((OrthographicCamera) sceneHolder.getCamera()).zoom >= 1) {
            ((OrthographicCamera) sceneHolder.getCamera()).position.set(getCamera().position.x, getCamera().position.y, 0);
        }
        if (((OrthographicCamera) sceneHolder.getCamera()).zoom > 1) {
            ((OrthographicCamera) sceneHolder.getCamera()).zoom = 1;
        }
    }
}
