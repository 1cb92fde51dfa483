package com.solvetro.parallel_worlds.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Button extends Image {

	public Button(Texture texture) {
		super(texture);
	}

	/**
	 * Hides the object. If given parameter is not null, this method runs given runnable task after object hiding.
	 * @param runnable Runnable
	 */
	public void hide(Runnable runnable) {
		AlphaAction alphaAction = new AlphaAction();
		alphaAction.setAlpha(0);
		alphaAction.setDuration(0.1f);

		RunnableAction runAction = new RunnableAction();
		runAction.setRunnable(new Runnable() {
			@Override
			public void run() {
				setVisible(false);
				if(runnable != null)
					runnable.run();
			}
		});

		// The runnable action is queued after the fade, so the actor is hidden and the callback
		// runs only once it is fully transparent.
		SequenceAction sequenceAction = new SequenceAction();
		sequenceAction.addAction(alphaAction);
		sequenceAction.addAction(runAction);

		addAction(sequenceAction);
	}

	/**
	 * Makes the object visible
	 */
	public void show() {
		// Alpha is forced to 0 first so the fade-in always starts from transparent, even after an
		// interrupted hide.
		setColor(1, 1, 1, 0);
		setVisible(true);

		AlphaAction alphaAction = new AlphaAction();
		alphaAction.setAlpha(1);
		alphaAction.setDuration(0.1f);

		addAction(alphaAction);
	}
}
