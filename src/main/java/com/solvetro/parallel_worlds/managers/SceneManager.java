/*
 * A singleton that creates scenes on demand, one instance per class, and switches between them.
 * changeScene hides the current scene, shows or hides the zoom and inventory overlays depending on
 * whether the target is a game scene, and queues a task that waits until the old scene is
 * invisible. Game scenes then have their door resources loaded and are shown once loading
 * completes, while other scenes are created and shown at once. finishLoading shows the new scene,
 * unloads and clears the previous game scene, and records the new scene as active.
 */
package com.solvetro.parallel_worlds.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.OrderedMap;
import com.solvetro.parallel_worlds.Game;
import com.solvetro.parallel_worlds.Scene;
import com.solvetro.parallel_worlds.Screen;
import com.solvetro.parallel_worlds.scenes.StagesListScene;
import com.solvetro.parallel_worlds.scenes.stages.DoorsList;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;

public class SceneManager {
    private static SceneManager instance;

    private Scene activeScene;
    /**
     * Scenes are never removed from this map, so returning to a scene reuses the same instance.
     */
    private OrderedMap<Class, Scene> scenes;

    private SceneManager(){
        scenes = new OrderedMap<Class, Scene>();
        activeScene = null;
    }

    public static SceneManager getInstance(){
        if(instance == null)
            instance = new SceneManager();

        return instance;
    }

    public Scene getScene(Class scene){
        Scene result = null;
        // The finally block adds whatever is returned to the screen's scene holder, so a cached
        // scene is added again, which in scene2d moves it to the top of that group.
        try{
            if(scenes.containsKey(scene)){
                result = scenes.get(scene);
            }else{
                // newInstance needs a no-argument constructor that the code can reach. New scenes
                // start hidden until show is called.
                result = (Scene)scene.newInstance();
                scenes.put(scene, result);
                result.setVisible(false);
            }

        }catch (Exception ex){
            if(Game.DEBUG) {
                Gdx.app.log("GetScene Exception", ex.getMessage());
                ex.printStackTrace();
            }
            // If creation fails, the active scene is used instead, and that is null before the
            // first switch.
            result = getActiveScene();
        } finally {
            ((Screen)Game.getInstance().getScreen()).getSceneHolder().addActor(result);
        }

        return result;
    }

    public Scene getActiveScene(){
        return activeScene;
    }

    public void changeScene(final Class targetScene){
        if(activeScene != null){
            // Asking for the scene that is already active does nothing: no hide, no overlay change
            // and no task.
            if(activeScene.getClass().equals(targetScene))
                return;
            else
                activeScene.hide();
        }

        final Scene scene = getScene(targetScene);

        if (scene instanceof IGameScene) {
            ((Screen)Game.getInstance().getScreen()).getScreenZoom().show();
            ((Screen)Game.getInstance().getScreen()).getInventory().reset();
            ((Screen)Game.getInstance().getScreen()).getInventory().show();
        }else{
            ((Screen)Game.getInstance().getScreen()).getScreenZoom().hide();
            ((Screen)Game.getInstance().getScreen()).getInventory().hide();
        }
        // Ads are shown only when the target is the stages list.
        if(targetScene == StagesListScene.class)
            Game.getInstance().getActivity().showHeyzapAds();
        TaskManager.getInstance().addCommand(new TaskManager.ITask() {
            @Override
            public boolean update(float timeDelta) {
                boolean result = false;
                // wait until the previous scene has finished hiding
                if (activeScene == null || !activeScene.isVisible()) {

                    if (scene instanceof IGameScene) {
                        // The resource list for the target door comes from DoorsList, and a second
                        // queued task calls finishLoading once loading reaches 1.
                        ResourcesManager.ResourcesData data = DoorsList.getResourcesDataByClass(targetScene);
                        ResourcesManager.getInstance().loadResources(data);

                        TaskManager.getInstance().addCommand(new TaskManager.RunOnLoadResources(new Runnable() {
                            @Override
                            public void run() {
                                finishLoading(scene);
                            }
                        }));
                    } else {
                        // create runs on every switch to a non-game scene, including a reused
                        // instance.
                        scene.create();
                        finishLoading(scene);
                    }
                    result = true;
                }
                return result;
            }
        });
    }

    public void finishLoading(Scene scene){
        try {
            ((Screen)Game.getInstance().getScreen()).resetCamera();
            // The new scene is shown before the old game scene's resources are unloaded.
            scene.show();

            if(activeScene != null && activeScene instanceof IGameScene){
                // Only a previous game scene has its door resources unloaded and its contents
                // cleared, so other scenes keep their state.
                ResourcesManager.getInstance().unloadResources(DoorsList.getResourcesDataByClass(activeScene.getClass()));
                activeScene.clear();
            }

            activeScene = scene;
        }catch (Exception ex){
            if(Game.DEBUG) {
                Gdx.app.log("Scene Manager Exception", ex.getMessage());
                ex.printStackTrace();
            }
            // On failure the previous scene is shown again and stays active, because activeScene
            // was not replaced.
            activeScene.show();
        }
    }
}
