package com.solvetro.parallel_worlds.desktop;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

/**
 * Stand-in for the phone's accelerometer on the desktop: the arrow keys tip the "phone".
 * No key held reads as a phone held upright (0, 9.8); Left tips it to the left (9.8, 0),
 * Right to the right (-9.8, 0), and Down turns it upside down (0, -9.8).
 */
public class DesktopInput extends DefaultLwjgl3Input {
    private static final float GRAVITY = 9.8f;

    public DesktopInput(Lwjgl3Window window) {
        super(window);
    }

    @Override
    public float getAccelerometerX() {
        return GRAVITY * ((isKeyPressed(Input.Keys.LEFT) ? 1 : 0) - (isKeyPressed(Input.Keys.RIGHT) ? 1 : 0));
    }

    @Override
    public float getAccelerometerY() {
        if (isKeyPressed(Input.Keys.DOWN))
            return -GRAVITY;
        if (isKeyPressed(Input.Keys.LEFT) || isKeyPressed(Input.Keys.RIGHT))
            return 0;
        return GRAVITY;
    }
}
