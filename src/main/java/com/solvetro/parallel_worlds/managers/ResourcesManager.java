/*
 * A singleton around a libGDX AssetManager plus a per-path texture cache. Callers list assets by
 * ResourceType in a ResourcesData, queue them with loadResources, drive the loading by calling
 * update and polling getLoadingProgress, then fetch them with get or getCached. unloadResources
 * releases the same list and drops any cached textures for those paths. get sets linear filtering
 * on textures each time one is fetched.
 */
package com.solvetro.parallel_worlds.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.solvetro.parallel_worlds.Game;

import java.util.HashMap;

public class ResourcesManager {

    private HashMap<String, Texture> texturesCache;
    private AssetManager assetManager;

    /**
     * Maps each asset category to the class that the AssetManager loads it as.
     */
    public static enum ResourceType{
        TEXTURE,
        ATLAS,
        SOUND,
        MUSIC;

        /**
         * Every current constant has a case, so the null default is never returned for them.
         */
        public static Class getClassByType(ResourceType type){
            Class cls;
            switch (type){
                case TEXTURE:
                    cls = Texture.class;
                    break;
                case ATLAS:
                    cls = TextureAtlas.class;
                    break;
                case SOUND:
                    cls = Sound.class;
                    break;
                case MUSIC:
                    cls = Music.class;
                    break;
                default:
                    cls = null;
                    break;
            }
            
            return cls;
        }
    }

    public static class ResourcesData{
        /**
         * The constructor seeds an empty Array for every type, so putResource and
         * getResourcesByType always find a list.
         */
        private OrderedMap<ResourceType, Array<String>> resources;

        public ResourcesData(){
            resources = new OrderedMap<ResourceType, Array<String>>();

            for(ResourceType resourcesType : ResourceType.values())
                resources.put(resourcesType, new Array<String>());
        }

        public void putResource(ResourceType type, String path){
            resources.get(type).add(path);
        }

        public OrderedMap<ResourceType, Array<String>> getResources() {
            return resources;
        }

        public Array<String> getResourcesByType(ResourceType type){
            return resources.get(type);
        }
    }
    
    public AssetManager getAssetManager(){
        return assetManager;
    }

    private static ResourcesManager instance;

    private ResourcesManager(){
        texturesCache = new HashMap<String, Texture>();
        assetManager = new AssetManager();
    }

    public static ResourcesManager getInstance(){
        if(instance == null)
            instance = new ResourcesManager();

        return instance;
    }

    public void loadResources(ResourcesData resourcesData){
        // Null data is ignored, so a caller with nothing to load can pass null.
        if (resourcesData != null) {

            // Types are walked in enum order, so textures are queued first, then atlases, sounds
            // and music.
            for(ResourceType resourceType : ResourceType.values()){
                for(String res : resourcesData.getResourcesByType(resourceType)){
                    assetManager.load(res, ResourceType.getClassByType(resourceType));
                }
            }
        }
    }

    public void unloadResources(ResourcesData resourcesData){
        if (resourcesData != null) {

            for(ResourceType resourceType : ResourceType.values()){
                for(String res : resourcesData.getResourcesByType(resourceType)){
                    assetManager.unload(res);
                    // Dropping the cache entry makes a later getCached ask the AssetManager again
                    // instead of returning the unloaded texture.
                    texturesCache.remove(res);
                }
            }
        }
    }

    /**
     * After the first call for a path, the same Texture instance is returned without asking the
     * AssetManager again, until unloadResources unloads that path. The texture must be loaded
     * before the first call.
     */
    public Texture getCached(String path){
        Texture texture;

        if(texturesCache.containsKey(path))
            texture = texturesCache.get(path);
        else{
            texture = get(path);
            texturesCache.put(path, texture);
        }

        return texture;
    }

    /**
     * T is inferred at the call site, so asking for the wrong type fails with a ClassCastException
     * in the caller. AssetManager.get throws if the asset is not loaded yet.
     */
    public synchronized <T> T get(String name){
        if(Game.DEBUG)
            Gdx.app.log("ResourcesManager -> Get", name);

        T resource = assetManager.get(name);
        if(resource instanceof Texture){
            ((Texture)resource).setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        return resource;
    }

    public void update(float timeDelta){
        // timeDelta is not used, and each call advances loading by one AssetManager step.
        assetManager.update();
    }

    public float getLoadingProgress(){
        // Reports a fraction from 0 to 1. RunOnLoadResources waits for exactly 1.
        return assetManager.getProgress();
    }
}
