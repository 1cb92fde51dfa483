/*
 * Shows a loupe image that the player drags sideways along a short track to zoom the active
 * Screen's scene camera. Each drag event moves the loupe by the finger's offset from the point
 * first grabbed and clamps it to the track. The change in X then becomes a zoomIn step when moving
 * right or a zoomOut step when moving left. show puts the loupe back at its start point; it does
 * not reset the camera.
 */
package com.solvetro.parallel_worlds;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.managers.ResourcesManager;

public class ScreenZoom extends Group {

    /**
     * Slider travel in units.
     */
    float maxTravel = 100f;
    /**
     * The track's left end; show returns the loupe here.
     */
    float defaultX;
    float defaultY;

    private Image zoomImg;

    public ScreenZoom(float x, float y) {
        defaultX = x;
        defaultY = y;
        zoomImg = new Image((Texture) ResourcesManager.getInstance().get("gfx/loupe.png"));
        zoomImg.setPosition(x, y);
        addActor(zoomImg);
        zoomImg.addListener(new DragListener() {

            float oldX;
            float dragStartX;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                dragStartX = x;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                oldX = x;
                super.dragStart(event, x, y, pointer);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // x is in the loupe's own coordinates, so x - dragStartX is the finger's offset
                // from the grab point; adding it to the loupe's X keeps that point under the
                // finger.
                float loupeX = zoomImg.getX() + x - dragStartX;
                // Kept on the track before zooming, so zoom follows only the loupe's own travel;
                // Screen's own limits bound it.
                loupeX = Math.max(defaultX, Math.min(loupeX, defaultX + maxTravel));
                // Movement is divided by 150 to get a zoom step: 30 units right zooms in by 0.2.
                // The game's current screen must be a Screen for these casts.
                if (zoomImg.getX() < loupeX) {
                    ((Screen) Game.getInstance().getScreen()).zoomIn(Math.abs(zoomImg.getX() - loupeX) / 150);
                }
                if (zoomImg.getX() > loupeX) {
                    ((Screen) Game.getInstance().getScreen()).zoomOut(Math.abs(zoomImg.getX() - loupeX) / 150);
                }
                zoomImg.setX(loupeX);
                oldX = x;
                super.touchDragged(event, x, y, pointer);
            }
        });
    }

    public void hide() {
        setVisible(false);
        zoomImg.setVisible(false);
    }

    public void show() {
        setVisible(true);
        zoomImg.setVisible(true);
        zoomImg.setPosition(defaultX, defaultY);
    }


}
