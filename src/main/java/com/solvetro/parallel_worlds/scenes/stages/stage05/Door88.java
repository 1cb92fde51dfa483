/*
 * Builds a code-entry door scene whose wall decoration flickers between two overlays. A small
 * keyboard icon opens a full Keyboard, which is given a code string and a callback; the callback
 * opens the door, uncovering the NextLevel actor that leads to Door89, and hides the icon. draw
 * swaps the visible overlay on a frame counter before drawing the scene.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage05;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Background;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Keyboard;

public class Door88 extends GameScene implements IGameScene {
    private Door door;
    private Image imgWall, imgWall1, imgWall2;
    /**
     * Frame counter that drives the flicker; create resets it to 0, so a freshly built scene
     * starts on the first overlay.
     */
    private float mush;

    private Keyboard keyboard;
    private Image imgKeyboard;

    @Override
    public void create() {
        mush = 0;

        getInventory().setLevelIndex(88);

        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/nextLevel.png"), Door89.class, 88);
        nextLevel.setPosition(163, 441);
        this.addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door.png"));
        door.setPosition(163, 441);
        this.addActor(door);

        Background bg = new Background();
        bg.setPosition(0, 180);
        this.addActor(bg);

        // The three wall images share one position and take no input, so clicks reach actors
        // beneath them. imgWall stays visible while draw toggles the other two.
        imgWall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door88wall.png"));
        imgWall.setTouchable(Touchable.disabled);
        imgWall.setPosition(80, 445);
        this.addActor(imgWall);

        imgWall1 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door88wall1.png"));
        imgWall1.setTouchable(Touchable.disabled);
        imgWall1.setPosition(80, 445);
        this.addActor(imgWall1);

        imgWall2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door88wall2.png"));
        imgWall2.setTouchable(Touchable.disabled);
        imgWall2.setPosition(80, 445);
        this.addActor(imgWall2);

        imgKeyboard = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/keyboard_small.png"));
        imgKeyboard.setPosition(245, 480);
        imgKeyboard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The keyboard opens only while the door actor is visible.
                if (door.isVisible()) {
                    keyboard.show();
                }

                super.clicked(event, x, y);
            }
        });
        this.addActor(imgKeyboard);

        // The callback also hides the icon, so the keyboard cannot be opened from it again.
        keyboard = new Keyboard("5239", new Runnable() {
            @Override
            public void run() {
                door.open();
                imgKeyboard.setVisible(false);
            }
        });
        // Added after the icon, so it draws above it; it starts hidden until the icon is clicked.
        keyboard.setVisible(false);
        this.addActor(keyboard);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // imgWall1 shows on one frame in five (counter 0, 5, 10 and so on) and imgWall2 on the
        // other four. The swap happens before super.draw, so the new state appears in this same
        // frame.
        if (mush % 5 == 0) {
            imgWall1.setVisible(true);
            imgWall2.setVisible(false);
        } else {
            imgWall2.setVisible(true);
            imgWall1.setVisible(false);
        }
        mush++;

        super.draw(batch, parentAlpha);
    }
}
