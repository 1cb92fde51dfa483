package com.solvetro.parallel_worlds.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.solvetro.parallel_worlds.Game;

/**
 * Starts the game in a fixed-size 480x800 desktop window, with the arrow keys standing in for
 * the phone's accelerometer ({@link DesktopInput}).
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Door puzzle game");
        config.setWindowedMode(480, 800);
        config.setResizable(false);
        new Lwjgl3Application(Game.getInstance(new DesktopActivity()), config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DesktopInput(window);
            }
        };
    }
}
