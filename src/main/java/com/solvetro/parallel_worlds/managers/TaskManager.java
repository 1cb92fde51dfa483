/*
 * Runs queued ITask objects one at a time, calling update on the current task each frame until it
 * returns true and then taking the next one. While a task runs, input is detached from the screen.
 * When the queue is empty, the screen's input processor is set again on every update.
 * RunOnLoadResources is a task that runs its callback once ResourcesManager reports full loading.
 */
package com.solvetro.parallel_worlds.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.AtomicQueue;
import com.solvetro.parallel_worlds.Game;
import com.solvetro.parallel_worlds.Screen;

public class TaskManager {

    public static class RunOnLoadResources implements ITask{
        private float FULLY_LOADED = 1.0f;

        private Runnable runnable;

        public RunOnLoadResources(Runnable callback){
            this.runnable = callback;
        }

        @Override
        public boolean update(float timeDelta) {
            boolean result = false;
            // An exact float comparison: the task stays current and is checked each frame until
            // the progress equals 1.
            if(ResourcesManager.getInstance().getLoadingProgress() == FULLY_LOADED) {
                runnable.run();
                result = true;
            }
            return result;
        }
    }

    public interface ITask{
        public boolean update(float timeDelta);
    }

    private static TaskManager instance;
    private AtomicQueue<ITask> queue;
    private ITask currentTask;

    private TaskManager(){
        // The queue has a fixed capacity of 100 pending tasks.
        queue = new AtomicQueue<ITask>(100);
        currentTask = null;
    }

    public static TaskManager getInstance(){
        if(instance == null){
            instance = new TaskManager();
        }
        return instance;
    }

    public void addCommand(ITask task){
        queue.put(task);
    }

    public void update(float timeDelta){
        if(currentTask == null) {
            // A new task is taken only when none is current, so tasks run strictly in the order
            // they were added and never overlap.
            currentTask = queue.poll();
        }

        if(currentTask != null) {
            // Input is detached for as long as a task is current, so touches during a scene change
            // are not delivered.
            if(Gdx.input.getInputProcessor() != null){
                Gdx.input.setInputProcessor(null);
            }

            boolean isTaskFullyExecuted = currentTask.update(timeDelta);

            if(isTaskFullyExecuted)
                currentTask = null;
        }else{
            // This runs on every idle update and keeps the screen's processor attached.
            Gdx.input.setInputProcessor(((Screen)Game.getInstance().getScreen()).getInputProcessor());
        }
    }
}
