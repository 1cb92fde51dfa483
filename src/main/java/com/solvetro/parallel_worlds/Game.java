/*
 * Serves as the libGDX entry point, kept as one lazily created instance. In create it queues
 * interface textures for loading, then queues a task that builds the screen background, switches
 * to the loading scene and queues the full texture, music and sound set. A nested task then starts
 * the background music and moves on to the ad scene. The tween manager is created in create and
 * advanced in render after the active screen has rendered. The activity handle can be passed when
 * the instance is first created, or set later.
 */
package com.solvetro.parallel_worlds;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager.ResourceType;
import com.solvetro.parallel_worlds.managers.ResourcesManager.ResourcesData;
import com.solvetro.parallel_worlds.managers.SceneManager;
import com.solvetro.parallel_worlds.managers.TaskManager;
import com.solvetro.parallel_worlds.scenes.AdScene;
import com.solvetro.parallel_worlds.scenes.DoorsListStageScene;
import com.solvetro.parallel_worlds.scenes.LoadingScene;

public class Game extends com.badlogic.gdx.Game {

    //singleton -------- ----- --------- ---
    private static Game instance = null;
    /**
     * Reached only through getInstance(), which leaves activity null until setActivity is called.
     */
    private Game() {} //private constructor

    /**
     * Mutable global flag; it stays false unless other code assigns it.
     */
    public static boolean DEBUG = false;

    /**
     * Assigned from inside the first queued task through the enclosing instance, not directly in
     * create.
     */
    private ResourcesData allResources;

    public IActivity getActivity() {
        return activity;
    }

    /**
     * Returns null until the first queued task has run and built the full asset set.
     */
    public ResourcesData getAllResources() { return allResources; }

    private IActivity activity;
    /**
     * Assigned at the end of create, after both tasks are queued; the tasks read this field only
     * when they run.
     */
    private Screen gameScreen;
    /**
     * Created in create and used in render, so render depends on create having run first, which
     * the libGDX lifecycle ensures.
     */
    private TweenManager tweenManager;
    /**
     * Assigns unconditionally, null included, unlike the constructor, which skips null.
     */
    public void setActivity(IActivity target) {
        activity = target;
    }

    /**
     * Called only by getInstance(IActivity), and only when no instance exists yet.
     */
    private Game(IActivity activity) {
        if(activity!=null) this.activity = activity;

    }

    /**
     * Creates the instance on first use with no activity; every later call returns that same
     * object.
     */
    public static Game getInstance() {
        if(instance == null)
            instance = new Game();
        return instance;
    }//getInstance

    /**
     * The argument is used only if no instance exists yet; if getInstance() ran first, the
     * activity is ignored and setActivity must be used instead.
     */
    public static Game getInstance(IActivity activity) {
        if(instance == null)
            instance = new Game(activity);
        return instance;
    }//getInstance

    @Override
    public void create() {
        // Turns off libGDX's strict shader checks, so setting a uniform or attribute that a shader
        // lacks does not throw.
        ShaderProgram.pedantic = false;

        //Initialize Tween manager
        this.tweenManager = new TweenManager();

        // First, small batch: textures the loading scene and interface need, including the space
        // background the first task uses.
        ResourcesData interfaceResources = new ResourcesData();
        interfaceResources.putResource(ResourceType.TEXTURE, "gfx/space.jpg");
        interfaceResources.putResource(ResourceType.TEXTURE, "gfx/interface.png");

        interfaceResources.putResource(ResourceType.TEXTURE, "gfx/loading.png");
        interfaceResources.putResource(ResourceType.TEXTURE, "gfx/energy.png");
        interfaceResources.putResource(ResourceType.TEXTURE, "gfx/loupe.png");
        interfaceResources.putResource(ResourceType.TEXTURE, "gfx/inventory.png");
        interfaceResources.putResource(ResourceType.TEXTURE, "gfx/cell.png");
        interfaceResources.putResource(ResourceType.TEXTURE, "gfx/buttonBack.png");
        interfaceResources.putResource(ResourceType.TEXTURE, "gfx/buttonSettings.png");
        interfaceResources.putResource(ResourceType.TEXTURE, "gfx/dialog.png");
        interfaceResources.putResource(ResourceType.TEXTURE, "gfx/stageBackground.png");

        interfaceResources.putResource(ResourceType.TEXTURE, "font/carbon40.png");
        interfaceResources.putResource(ResourceType.TEXTURE, "font/carbon30.png");

        interfaceResources.putResource(ResourceType.TEXTURE, "gfx/mainMenuButton.png");
        interfaceResources.putResource(ResourceType.TEXTURE, "gfx/menuButton.png");

        interfaceResources.putResource(ResourceType.TEXTURE, "gfx/checkBox.png");
        interfaceResources.putResource(ResourceType.TEXTURE, "gfx/ads.jpg");

        // Starts loading the first batch; the task queued next relies on these textures, such as
        // gfx/space.jpg.
        ResourcesManager.getInstance().loadResources(interfaceResources);

        // once the interface resources are loaded, show the loading scene and load the rest
        TaskManager.getInstance().addCommand( new TaskManager.RunOnLoadResources(new Runnable() {
            @Override
            public void run() {
                // The cast needs the asset stored under this key to be a Texture; the key must
                // match the registered path exactly.
                Image background = new Image((Texture)ResourcesManager.getInstance().get("gfx/space.jpg"));
                // Reads gameScreen when the task runs, so it relies on the assignment at the end
                // of create having happened first.
                gameScreen.initializeInterface();
                // initializeInterface is called before getBackgroundHolder is used.
                gameScreen.getBackgroundHolder().addActor(background);
                // Shows the loading scene while the second batch loads.
                SceneManager.getInstance().changeScene(LoadingScene.class);

                // Assigns the Game field, so getAllResources returns this set from here on.
                allResources = new ResourcesData();

                allResources.putResource(ResourceType.TEXTURE, "gfx/title.png");

                allResources.putResource(ResourceType.TEXTURE, "gfx/stage1.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stage2.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stage3.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stage4.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stage5.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/door.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/phone.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/hand.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/zoom.png");

                // Registered as MUSIC under the same key the nested task passes to playBackground.
                allResources.putResource(ResourceType.MUSIC, "mfx/background.mp3");

                allResources.putResource(ResourceType.SOUND, "sfx/doorOpen.mp3");
                allResources.putResource(ResourceType.SOUND, "sfx/moveStone.mp3");
                allResources.putResource(ResourceType.SOUND, "sfx/dropHeavy.mp3");
                allResources.putResource(ResourceType.SOUND, "sfx/pushToInventory.mp3");
                allResources.putResource(ResourceType.SOUND, "sfx/break.mp3");
                allResources.putResource(ResourceType.SOUND, "sfx/touch.mp3");
                allResources.putResource(ResourceType.SOUND, "sfx/error.mp3");
                allResources.putResource(ResourceType.SOUND, "sfx/explosion.mp3");
                allResources.putResource(ResourceType.SOUND, "sfx/laser.mp3");

                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage01/background.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage01/rock1.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage01/rock2.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage01/rock3.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage01/rock4.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage01/door.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage01/nextLevel.png");

                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage02/background.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage02/door.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage02/nextLevel.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage02/rock1.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage02/rock2.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage02/rock3.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage02/rock4.png");

                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage03/background.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage03/door.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage03/nextLevel.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage03/rock1.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage03/rock2.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage03/rock3.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage03/rock4.png");

                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage04/background.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage04/door.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage04/nextLevel.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage04/rock1.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage04/rock2.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage04/rock3.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage04/rock4.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage04/keyboard.png");

                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage05/background.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage05/door.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage05/nextLevel.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage05/rock1.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage05/rock2.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage05/rock3.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage05/rock4.png");
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage05/keyboard.png");

                // One more stage01 texture, registered after the stage05 group.
                allResources.putResource(ResourceType.TEXTURE, "gfx/stages/stage01/door10ChuteButton.png");

                // Queues the full set; the task added next finishes startup by starting the music
                // and leaving the loading scene.
                ResourcesManager.getInstance().loadResources(allResources);

                // Nested inside the first task, so it is queued only after the full set has been
                // passed to loadResources.
                TaskManager.getInstance().addCommand( new TaskManager.RunOnLoadResources(new Runnable() {
                    @Override
                    public void run() {
                        // The key must match the MUSIC entry registered above.
                        AudioManager.getInstance().playBackground("mfx/background.mp3");

                        // The returned scene is not kept; the call is made before the ad scene is
                        // shown.
                        SceneManager.getInstance().getScene(DoorsListStageScene.class);
                        // Last startup step: the ad scene replaces the loading scene.
                        SceneManager.getInstance().changeScene(AdScene.class);
                    }
                }) );
            }
        }));

       // Set before setScreen so the game renders this screen; the queued tasks also reach the
       // interface through this field.
       gameScreen = new Screen();
        setScreen(gameScreen);
    }

    @Override
    public void render() {
        // Renders the current screen first, then advances tweens by the last frame's delta in
        // seconds.
        super.render();
        tweenManager.update(Gdx.graphics.getDeltaTime());
    }

    /**
     * Shared tween manager; tweens started on it advance only through the update call in render.
     */
    public TweenManager getTweenManager() {
        return tweenManager;
    }

}
