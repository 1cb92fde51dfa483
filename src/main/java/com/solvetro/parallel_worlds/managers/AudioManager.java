/*
 * A singleton for looping background music and one-shot sounds, both fetched from
 * ResourcesManager. The sound and music volumes are read from preferences when the instance is
 * first created and written back and flushed on each change. playBackground keeps the current
 * track running when the same path is asked for, and otherwise stops that track before starting
 * the new one.
 */
package com.solvetro.parallel_worlds.managers;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class AudioManager {
    private static AudioManager instance;
    private Music backgroundMusic;
    /**
     * getFloat returns 1 for a missing key, so both volumes start at full level on a first run.
     */
    private Float soundVolume = PreferencesManager.getInstance().getFloat("soundVolume");
    private Float musicVolume = PreferencesManager.getInstance().getFloat("musicVolume");
    private String currentBackgroundMusicName = "";

    private AudioManager(){

    }

    public static AudioManager getInstance(){
        if(instance == null)
            instance = new AudioManager();

        return instance;
    }

    public void playBackground(String path){
        // A request for the same path while nothing is playing, for example after stopBackground,
        // falls through and starts the track again from the asset manager.
        if(backgroundMusic != null && backgroundMusic.isPlaying()){
            if(currentBackgroundMusicName.equals(path))
                return;
            else
                backgroundMusic.stop();
        }

        currentBackgroundMusicName = path;
        // The music asset must already be loaded in the asset manager under this path.
        backgroundMusic = ResourcesManager.getInstance().get(path);

        backgroundMusic.setLooping(true);
        backgroundMusic.setVolume(musicVolume);

        backgroundMusic.play();
    }

    public void stopBackground(){
        if(backgroundMusic != null){
            backgroundMusic.stop();
        }
    }

    public void play(String path){
        Sound sound = ResourcesManager.getInstance().get(path);
        // Uses the volume held in memory, so changes from setSoundVolume apply to the next sound
        // played.
        sound.play(soundVolume);
    }

    public void setSoundVolume(Float volume){
        this.soundVolume = volume;
        PreferencesManager.getInstance().putFloat("soundVolume", volume);
        PreferencesManager.getInstance().flush();
    }

    public void setMusicVolume(Float volume){
        this.musicVolume = volume;
        // The new level applies to the current track at once, whether or not it is playing.
        if(backgroundMusic != null)
            backgroundMusic.setVolume(volume);
        PreferencesManager.getInstance().putFloat("musicVolume", volume);
        PreferencesManager.getInstance().flush();
    }

    public Float getSoundVolume(){
        return soundVolume;
    }

    public Float getMusicVolume(){
        return musicVolume;
    }
}
