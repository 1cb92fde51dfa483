/*
 * Builds a puzzle scene in which four cubes sit in boxes under four touch regions, and the door
 * opens once every cube has been raised. Each region toggles a fixed set of cubes: r1 moves c2, c3
 * and c4, r2 moves c3 and c4, r3 moves c1 and c4, and r4 moves c1, c3 and c4. A toggle tweens a
 * cube 50 units between its start y and its raised y on the game's tween manager. The shared
 * isBusy flag makes the region listener ignore clicks until a tween's completion callback clears
 * it. That callback also checks all four cubes and opens the door when every one is raised.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.Game;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Region;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage03.entities.Background;

public class Door51 extends GameScene implements IGameScene {
    private Door door;
    private Image box1;
    private Image box2;
    private Image box3;
    private Image box4;
    private Image b1;
    private Image b2;
    private Image b3;
    private Image b4;
    private Cube c1;
    private Cube c2;
    private Cube c3;
    private Cube c4;
    private Region r1;
    private Region r2;
    private Region r3;
    private Region r4;
    private Image magnet;
    /**
     * Set by Cube.switchPosition before a tween starts and cleared by the tween's completion
     * callback; while it is true the region listener drops clicks, so no cube can be toggled again
     * while it is moving.
     */
    private boolean isBusy;

    @Override
    public void create() {
        getInventory().setLevelIndex(51);

        // Placed one unit above the door and added before it, so the door, added later, is drawn
        // over it.
        NextLevel nl = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/nextLevel.png"), Door52.class, 51);
        nl.setPosition(191, 440);
        this.addActor(nl);
        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door.png"));
        door.setPosition(191, 439);
        this.addActor(door);

        Background bg = new Background();
        bg.setPosition(0, 180);
        this.addActor(bg);

        magnet = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door51Magnet.png"));
        magnet.setPosition(106, 555);
        // Touch is disabled on this image and on the other decorative boxes, cubes and buttons, so
        // none of them becomes the event target that the region listener compares against.
        magnet.setTouchable(Touchable.disabled);
        this.addActor(magnet);

        box1 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door51BoxLeft.png"));
        box1.setPosition(109, 409);
        box1.setTouchable(Touchable.disabled);
        addActor(box1);
        box2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door51BoxLeft.png"));
        box2.setPosition(152, 409);
        box2.setTouchable(Touchable.disabled);
        addActor(box2);

        box3 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door51BoxRight.png"));
        box3.setPosition(311, 409);
        box3.setTouchable(Touchable.disabled);
        addActor(box3);
        box4 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door51BoxRight.png"));
        box4.setPosition(354, 409);
        box4.setTouchable(Touchable.disabled);
        addActor(box4);

        // Cubes start at y 448, their default lowered position, so each one's raised position is
        // 498; they are added to the scene only after the buttons.
        c1 = new Cube((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door51CubeLeft.png"), 114, 448);
        c1.setTouchable(Touchable.disabled);
        c2 = new Cube((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door51CubeLeft.png"), 157, 448);
        c2.setTouchable(Touchable.disabled);
        c3 = new Cube((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door51CubeRight.png"), 316, 448);
        c3.setTouchable(Touchable.disabled);
        c4 = new Cube((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door51CubeRight.png"), 359, 448);
        c4.setTouchable(Touchable.disabled);

        b1 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door51Button.png"));
        // The button sits 50 above its cube, which is the cube's raised y, shifted left and down
        // by a quarter of the button's own size. For c1 that is x 114 - width/4 and y 498 -
        // height/4.
        b1.setPosition(c1.getX() - b1.getWidth() / 4, c1.getY() + 50 - b1.getHeight() / 4);
        b1.setTouchable(Touchable.disabled);
        this.addActor(b1);
        b2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door51Button.png"));
        b2.setPosition(c2.getX() - b2.getWidth() / 4, c2.getY() + 50 - b2.getHeight() / 4);
        b2.setTouchable(Touchable.disabled);
        this.addActor(b2);
        b3 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door51Button.png"));
        b3.setPosition(c3.getX() - b3.getWidth() / 4, c3.getY() + 50 - b3.getHeight() / 4);
        b3.setTouchable(Touchable.disabled);
        this.addActor(b3);
        b4 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door51Button.png"));
        b4.setPosition(c4.getX() - b4.getWidth() / 4, c4.getY() + 50 - b4.getHeight() / 4);
        b4.setTouchable(Touchable.disabled);
        this.addActor(b4);


        // Adding the cubes now puts them after the buttons in draw order, so a raised cube is
        // drawn over its button.
        this.addActor(c1);
        this.addActor(c2);
        this.addActor(c3);
        this.addActor(c4);

        // ---- regioni

        ClickListener l = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!isBusy) {
                    // Toggles combine by parity. From all cubes down, pressing r1, r2 and r4 once
                    // each, in any order, moves c1 once, c2 once, and c3 and c4 three times each,
                    // so all four end up raised.
                    if (event.getTarget().equals(r1)) {
                        c2.switchPosition();
                        c3.switchPosition();
                        c4.switchPosition();
                    }
                    if (event.getTarget().equals(r2)) {
                        c3.switchPosition();
                        c4.switchPosition();
                    }
                    if (event.getTarget().equals(r3)) {
                        c1.switchPosition();
                        c4.switchPosition();
                    }
                    if (event.getTarget().equals(r4)) {
                        c1.switchPosition();
                        c3.switchPosition();
                        c4.switchPosition();
                    }
                }
            }
        };

        // Each region is 23 by 28 at y 554, over the magnet, and lies near one cube column (cube x
        // 114, 157, 316, 359).
        r1 = new Region(111, 554, 23, 28);
        r1.addListener(l);
        this.addActor(r1);

        r2 = new Region(154, 554, 23, 28);
        r2.addListener(l);
        this.addActor(r2);

        r3 = new Region(313, 554, 23, 28);
        r3.addListener(l);
        this.addActor(r3);

        r4 = new Region(353, 554, 23, 28);
        r4.addListener(l);
        this.addActor(r4);

    }

    /**
     * An Image that serves as its own tween accessor for a single value, its y. It moves between
     * defaultY and defaultY + 50 and reads and writes the outer scene's isBusy and door.
     */
    private class Cube extends Image  implements TweenAccessor<Cube> {
        /**
         * The only tween type that getValues and setValues handle.
         */
        private static final int POS_Y = 0;

        private float defaultY;
        private Cube(Texture texture, float x, float y) {
            super(texture);
            defaultY = y;
            this.setPosition(x, y);
        }

        /**
         * The direction comes from the current y. Above defaultY the cube tweens back down over
         * 0.3 s, otherwise it goes up to defaultY + 50. For c1, 448 goes to 498 and 498 goes back
         * to 448. isBusy is set first, so the listener blocks input at once.
         */
        public void switchPosition() {
            isBusy = true;
            if (this.getY() > defaultY)
                Timeline.createSequence()
                        .push(Tween.to(this, POS_Y, .3f).target(defaultY))
                        .setCallback(callback).start(Game.getInstance().getTweenManager());
            else
                Timeline.createSequence()
                        .push(Tween.to(this, POS_Y, .3f).target(defaultY + 50))
                        .setCallback(callback).start(Game.getInstance().getTweenManager());
        }

        /**
         * Raised means y at or above defaultY + 50, so a cube counts only once it has fully
         * arrived: 498 gives true, 497.9 gives false.
         */
        public boolean isSwitched() {
            return !(this.getY() < defaultY + 50);
        }

        @Override
        public int getValues(Cube target, int tweenType, float[] returnValues) {
            switch (tweenType) {
                case POS_Y: returnValues[0] = target.getY(); return 1;

                default: assert false; return -1;
            }
        }

        @Override
        public void setValues(Cube target, int tweenType, float[] newValues) {
            switch (tweenType) {
                case POS_Y: target.setPosition(target.getX(), newValues[0]); break;
                default: assert false; break;
            }
        }

        /**
         * Each cube owns one callback, attached to every timeline it starts, and the tween engine
         * runs it when the timeline completes. It reopens input and then checks all four cubes,
         * not just its own.
         */
        private TweenCallback callback = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                isBusy = false;
                if (c1.isSwitched() && c2.isSwitched() && c3.isSwitched() && c4.isSwitched())
                    door.open();
            }
        };
    }

}
