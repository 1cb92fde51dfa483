package com.solvetro.parallel_worlds.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.solvetro.parallel_worlds.Game;

/**
 * Starts the game in a fixed-size 480x800 desktop window.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Parallel Worlds");
        config.setWindowedMode(480, 800);
        config.setResizable(false);
        new Lwjgl3Application(Game.getInstance(new DesktopActivity()), config);
    }
}
