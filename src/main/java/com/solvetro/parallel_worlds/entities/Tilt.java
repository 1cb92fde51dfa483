/*
 * Detects a sequence of device tilts along the accelerometer X axis, measured against the reading
 * taken when the actor is built, and runs the callback once every step has been matched in order.
 * Each act call can advance at most one step. Progress and the timer reset after a full match, or
 * when the elapsed time reaches the timeout, which counts from the last reset and not per step.
 */
package com.solvetro.parallel_worlds.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Tilt extends Actor {

    private float currentTime;
    private float[] angles;
    private Runnable runnable;
    private float timeout;
    private int requiredIndex;
    private float defaultAccelerometerX;

    public Tilt(float[] queue, Runnable callBack, float timeout){
        this.angles = queue;
        this.runnable = callBack;
        this.timeout = timeout;
        this.requiredIndex = 0;

        defaultAccelerometerX = Gdx.input.getAccelerometerX();
    }

    @Override
    public void act(float delta) {
        // A positive target needs the drop from the baseline to reach at least that value, and a
        // zero or negative target needs it to fall to that value or below. For example, a baseline
        // of 0 and a reading of -3 give 3, which meets a target of 2.
        if(angles[requiredIndex] > 0) {
            if (defaultAccelerometerX - Gdx.input.getAccelerometerX() >= angles[requiredIndex])
                requiredIndex++;
        }else{
            if (defaultAccelerometerX - Gdx.input.getAccelerometerX() <= angles[requiredIndex])
                requiredIndex++;
        }

        if(requiredIndex >= angles.length){
            runnable.run();

            requiredIndex = 0;
            currentTime = 0;
        }

        if(currentTime >= timeout){
            requiredIndex = 0;
            currentTime = 0;
        }

        currentTime += delta;
    }
}
