package com.solvetro.parallel_worlds;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/**
 * One screen of the game, held by SceneManager in the scene stage. show() fades it in and hide()
 * fades it out, then makes it invisible, which is what SceneManager waits for.
 */
public abstract class Scene extends Group {

    /**
     * Builds the scene's actors. SceneManager calls it before the scene is shown.
     */
    public abstract void create();

    /**
     * Called by the HUD back button and the Back and Escape keys while this scene is active.
     */
    public abstract void back();

    public void show() {
        setColor(1, 1, 1, 0);
        setVisible(true);

        AlphaAction alphaAction = new AlphaAction();
        alphaAction.setAlpha(1);
        alphaAction.setDuration(0.1f);

        addAction(alphaAction);
    }

    public void hide() {
        AlphaAction alphaAction = new AlphaAction();
        alphaAction.setAlpha(0);
        alphaAction.setDuration(0.1f);

        RunnableAction runAction = new RunnableAction();
        runAction.setRunnable(new Runnable() {
            @Override
            public void run() {
                setVisible(false);
            }
        });

        SequenceAction sequenceAction = new SequenceAction();
        sequenceAction.addAction(alphaAction);
        sequenceAction.addAction(runAction);

        addAction(sequenceAction);
    }
}
