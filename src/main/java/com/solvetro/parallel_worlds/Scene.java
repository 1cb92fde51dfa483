package com.solvetro.parallel_worlds;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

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
        addAction(Actions.fadeIn(0.1f));
    }

    public void hide() {
        addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.hide()));
    }
}
