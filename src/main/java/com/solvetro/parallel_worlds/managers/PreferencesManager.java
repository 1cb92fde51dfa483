/*
 * A singleton over one libGDX Preferences store that holds the highest opened door index, a rated
 * flag and general float and boolean values. rate and setLastOpenedDoor flush on their own, while
 * putFloat and putBoolean only stage a value until flush is called.
 */
package com.solvetro.parallel_worlds.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.solvetro.parallel_worlds.Game;

public class PreferencesManager {
    private static PreferencesManager instance;
    private Preferences preferences;

    private PreferencesManager(){
        preferences = Gdx.app.getPreferences("MPIGames.100DoorsParallelWorlds");
    }

    public static PreferencesManager getInstance(){
        if(instance == null)
            instance = new PreferencesManager();

        return instance;
    }

    public int getLastOpenedDoor(){
        // In DEBUG mode this returns 99 whatever is stored, so LevelButton shows every index up to
        // 99 as opened.
        return Game.DEBUG ? 99 : preferences.getInteger("doorIndex", 0);
    }

    public void rate(){
        preferences.putBoolean("isRated", true);
        preferences.flush();
    }

    public boolean isRated(){
        return preferences.getBoolean("isRated", false);
    }

    public void setLastOpenedDoor(int index){
        // The stored index can only rise. Replaying door 2 after reaching door 5 leaves 5 in
        // place, and an equal value is written and flushed again.
        if(index >= getLastOpenedDoor()){
            preferences.putInteger("doorIndex", index);
            preferences.flush();
        }
    }

    public void putFloat(String key, Float value){
        preferences.putFloat(key, value);
    }

    public void flush(){
        preferences.flush();
    }

    public Float getFloat(String key){
        // A missing key reads as 1.
        return preferences.getFloat(key, 1);
    }

    public void putBoolean(String key, boolean value){
        preferences.putBoolean(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue){
        return preferences.getBoolean(key, defaultValue);
    }
}
