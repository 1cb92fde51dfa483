/*
 * Builds level 18, a puzzle of three dial locks whose arrows each step through six angles. The
 * door opens and the exit to level 19 appears once all three locks reach index 0. A click on a
 * lock advances it one step and tweens its arrow. When that tween ends, the lock's callback steps
 * the next lock in the ring (left to middle, middle to right, right to left) without running that
 * lock's own callback, then checks all three indices. The lock indices are the only puzzle state,
 * and the locks share them through the scene's fields.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.Game;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Background;

public class Door18 extends GameScene implements IGameScene {
    /**
     * Only the arrow sprite rotates, through the tween accessor methods below; the lock image
     * itself stays at rotation 0 and just takes clicks.
     */
    private class Lock extends Image implements TweenAccessor<Lock> {
        public static final int ROTATION = 4;

        private Lock self;
        /**
         * Arrow angle per index, negated when applied so the arrows turn clockwise; index 0 holds
         * 360 rather than 0, so the step on from 300 keeps turning the same way, to -360.
         */
        private float[] degrees = {360, 60, 120, 180, 240, 300};
        private int index = 0;
        private Sprite arrow;
        private Runnable callback;

        private Lock(int ind, Runnable call) {
            super((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door18Lock.png"));

            callback = call;
            index = ind;
            self = this;

            arrow = new Sprite((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door18Arrow.png"));
            // The pivot sits 4 units up the arrow, matching the -4 offset applied in setPosition.
            arrow.setOrigin(arrow.getWidth() / 2, 4);
            this.setRotation(0);
            arrow.setRotation(-degrees[ind]);

            this.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    click(true);
                }
            });
        }


        /**
         * Steps index, wrapping from 5 to 0, and tweens the arrow to the new angle in 0.3 s.
         * Clicks on this lock stay off until the tween ends, so tweens can't stack. doRun is false
         * for chained steps, so one click moves only two locks.
         */
        public void click(final boolean doRun) {
            this.setTouchable(Touchable.disabled);

            index++;
            if (index > degrees.length - 1)
                index = 0;

            Tween.to(self, ROTATION, 0.3f)
                    .target(-degrees[index]).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> tw) {
                            // Resets the -360 left by the 300-to-360 step to the same-looking 0,
                            // so the next tween runs from 0 to -60 instead of turning back from
                            // -360.
                            if (arrow.getRotation() == -360)
                                arrow.setRotation(0);

                            Lock.this.setTouchable(Touchable.enabled);
                            if (doRun) {
                                Lock.this.callback.run();
                            }
                        }
                    })
                    .start(Game.getInstance().getTweenManager());
        }

        public int getIndex() {
            return index;
        }


        @Override
        public void setPosition(float x, float y) {
            super.setPosition(x,y);
            arrow.setPosition(x+this.getWidth()/2-4,y+this.getHeight()/2-4);
        }

        @Override
        public void draw(Batch spriteBatch, float parentAlpha) {
            super.draw(spriteBatch, parentAlpha);
            arrow.draw(spriteBatch);
        }


        @Override
        public int getValues(Lock target, int tweenType, float[] returnValues) {
            switch (tweenType) {
                case ROTATION:
                    returnValues[0] = arrow.getRotation();
                    return 1;

                default:
                    assert false;
                    return -1;
            }
        }

        @Override
        public void setValues(Lock target, int tweenType, float[] newValues) {
            switch (tweenType) {
                case ROTATION:
                    arrow.setRotation(newValues[0]);
                    break;

                default:
                    assert false;
                    break;
            }
        }
    }

    private Door door;

    private Lock lockL;
    private Lock lockM;
    private Lock lockR;

    @Override
    public void create() {
        getInventory().setLevelIndex(18);

        //Next Level and door
        Texture text = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/nextLevel.png");
        final NextLevel nextLevel = new NextLevel(text, Door19.class, 18);
        nextLevel.setVisible(false);
        nextLevel.setPosition(193, 434);
        this.addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door.png"));
        door.setPosition(191, 432);
        this.addActor(door);

        // BACKGROUND
        Background bg = new Background();
        bg.setPosition(0, 200);
        this.addActor(bg);

        // From the start (1, 2, 3), clicking the left lock gives left 2 and middle 3. The check
        // runs right after the neighbour's click, whose index changes at once while its arrow is
        // still turning. lockM and lockR are assigned below, which works because this only runs
        // after a click.
        lockL = new Lock(1, new Runnable() {
            @Override
            public void run() {
                lockM.click(false);
                if (lockL.getIndex() == 0 && lockM.getIndex() == 0 && lockR.getIndex() == 0) {
                    door.open();
                    nextLevel.setVisible(true);
                }
            }
        });
        lockL.setPosition(105, 300);
        this.addActor(lockL);

        lockM = new Lock(2, new Runnable() {
            @Override
            public void run() {
                lockR.click(false);

                if (lockL.getIndex() == 0 && lockM.getIndex() == 0 && lockR.getIndex() == 0) {
                    door.open();
                    nextLevel.setVisible(true);
                }
            }
        });
        lockM.setPosition(205, 300);
        this.addActor(lockM);

        lockR = new Lock(3, new Runnable() {
            @Override
            public void run() {
                lockL.click(false);

                if (lockL.getIndex() == 0 && lockM.getIndex() == 0 && lockR.getIndex() == 0) {
                    door.open();
                    nextLevel.setVisible(true);
                }
            }
        });
        lockR.setPosition(305, 300);
        this.addActor(lockR);
    }

}
