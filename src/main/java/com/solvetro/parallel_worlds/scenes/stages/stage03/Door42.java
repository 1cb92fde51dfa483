/*
 * Builds the stage 42 scene and runs its gun puzzle through fields shared by create and the inner
 * Gun and Ball classes. Tapping the gun while the inventory's active cell holds ballEntity loads
 * it. The turn buttons change the gun's rotation and rotate aimPoint by the same step. fire sets
 * Gun.isFire and records the rotation. Ball.draw then moves the ball each frame along the line
 * from the gun pivot through aimPoint, ends the flight at the screen limits and opens the door on
 * a hit.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage03.entities.Background;

/**
 * Puzzle scene: the gun turns in whole-degree steps, fires a loaded ball upward along its aim
 * line, and the door opens when a ball fired with the gun at exactly -32 degrees reaches the
 * target height band.
 */
public class Door42 extends GameScene implements IGameScene {

    private Image imgProvod;
    private Image imgKucha;
    private Image imgWheel;
    private Image imgYadroZamknuto;
    private Image buttonLeft;
    private Image buttonRight;
    private Image buttonFire;
    Gun gun;
    Ball ball;
    /**
     * The ball lying on the pile. Gun's tap listener accepts only this exact instance, and fire
     * replaces it with a fresh one at the same spot.
     */
    Entity ballEntity;
    private Door door;

    /**
     * Second point of the firing line; the first is the gun pivot (getX() + getOriginX(), getY()).
     */
    Vector2 aimPoint;
    /**
     * doorIsOpen keeps the hit test from running its effects twice. gunIsLoaded is set by a tap
     * with the ball and cleared by fire.
     */
    boolean doorIsOpen = false;
    boolean gunIsLoaded = false;

    @Override
    public void create() {

        // Set here as well as in the initializers, so every call to create starts with the gun
        // empty and the door closed.
        doorIsOpen = false;
        gunIsLoaded = false;
        getInventory().setLevelIndex(42);

        // Added before the door and one pixel higher, so the door is drawn over it.
        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/nextLevel.png"), Door43.class, 42);
        nextLevel.setPosition(191, 440);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door.png"));
        door.setPosition(191, 439);
        addActor(door);

        Background background = new Background();
        background.setPosition(0, 180);
        // Drawn over the door and next-level actors, but with touch disabled so taps pass through
        // to them.
        background.setTouchable(Touchable.disabled);
        addActor(background);

        // provod
        imgProvod = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door42_provoda.png"));
        imgProvod.setPosition(128, 609);
        addActor(imgProvod);

        // kucha s yadrami
        imgKucha = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door42gorka_yader.png"));
        imgKucha.setPosition(356, 338);
        addActor(imgKucha);


        // Controls
        buttonLeft = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door42_up.png"));
        buttonLeft.setPosition(30, 250);
        // Reacts on touchDown rather than clicked, so each press turns the gun by exactly one step
        // straight away, with no repeat while held.
        buttonLeft.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                gun.rotateLeft();

                return super.touchDown(event, x, y, pointer, button);
            }
        });
        addActor(buttonLeft);

        buttonRight = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door42_down.png"));
        buttonRight.setPosition(230, 250);
        buttonRight.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                gun.rotateRight();
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        addActor(buttonRight);

        buttonFire = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door42_fire.png"));
        buttonFire.setPosition(130, 250);
        addActor(buttonFire);

        // gun
        gun = new Gun((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door42_gun.png"), 75, 390);
        // Rotation -45 pairs with the 45-degree aimPoint built at the end of create. Each step
        // keeps the aim angle equal to minus the rotation, so a rotation of -32 fires at 32
        // degrees above horizontal.
        gun.setRotation(-45);

        // The ball starts with its left edge at the pivot x and its bottom at the gun's y.
        ball = new Ball((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door42Ball.png"), gun.getX() + gun.getOriginX(), gun.getY());
        ball.setVisible(false);
        addActor(ball);
        // The ball is added before the gun, so the gun is drawn over it.
        addActor(gun);

        // wheel
        imgWheel = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door42_koleso.png"));
        // Centres the wheel on the pivot height and shifts it 10 px right of the pivot x.
        imgWheel.setPosition(gun.getX() + gun.getOriginX() - imgWheel.getWidth()/2 + 10, gun.getY() - imgWheel.getHeight()/2);
        addActor(imgWheel);

        // ballEntity
        ballEntity = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door42Ball.png"));
        ballEntity.setPosition(377, 376);
        addActor(ballEntity);

        // pismo yadro zamknuto
        imgYadroZamknuto = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door42Ball.png"));
        imgYadroZamknuto.setPosition(228, 629);
        imgYadroZamknuto.setVisible(false);
        addActor(imgYadroZamknuto);


        buttonFire.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                gun.fire();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        // Aim point 1000 px right and 1000 px up from the gun pivot, which is 45 degrees. The
        // turn buttons rotate it around the pivot.
        aimPoint = new Vector2(gun.getX() + 1000 + gun.getOriginX(), gun.getY() + 1000);
        System.out.println(aimPoint.angle());
        System.out.println(aimPoint);


    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    /**
     * Its origin x is half its width and origin y keeps its default, so it turns around its
     * bottom-centre point, the same pivot used for aimPoint.
     */
    class Gun extends Image {
        /**
         * One degree per button press, for both the image rotation and aimPoint.
         */
        float rotateAngle = 1;
        /**
         * isFire is read and cleared by Ball.draw. fireRotation keeps the last shot's rotation
         * after the flight ends.
         */
        boolean isFire = false;
        float fireRotation;
        boolean isFinish;
        float defaultX;
        float defaultY;

        Gun(Texture texture, float defaultX, float defaultY) {
            super(texture);

            this.defaultX = defaultX;
            this.defaultY = defaultY;
            isFinish  = false;

            setPosition(defaultX, defaultY);
            setOriginX(getWidth()/2);

            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Only the current ballEntity loads the gun. Its inventory cell is emptied,
                    // and the ball is hidden back at its start point until fired.
                    if (getInventory().getActiveCell() != null && getInventory().getActiveCell().getEntity().equals(ballEntity)) {
                        ball.setDefaultPosition();
                        getInventory().getActiveCell().reset();
                        gunIsLoaded = true;
                    }
                    super.clicked(event, x, y);
                }
            });
        }


        /**
         * The strict test caps rotation at -15: from -16 it moves to -15, and at -15 it stays.
         * aimPoint turns counterclockwise by the same degree, so the shot gets steeper.
         */
        public void rotateLeft() {
            if (gun.getRotation() < -15) {
                AudioManager.getInstance().play("sfx/touch.mp3");
                setRotation(getRotation() + rotateAngle);
                aimPoint.rotateAroundDeg(new Vector2(getX() + getOriginX(), getY()), rotateAngle);
            }
        }

        /**
         * Floors rotation at -65 and turns aimPoint clockwise, which flattens the shot. With
         * rotateLeft this keeps the rotation in [-65, -15].
         */
        public void rotateRight() {
            if (gun.getRotation() > -65) {
                AudioManager.getInstance().play("sfx/touch.mp3");
                setRotation(getRotation() - rotateAngle);
                aimPoint.rotateAroundDeg(new Vector2(getX() + getOriginX(), getY()), -rotateAngle);
            }
        }

        /**
         * Clears the load first, so a second press fires nothing. A new ballEntity is placed at
         * the pile so the ball can be picked up again after every shot.
         */
        public void fire() {
            if (gunIsLoaded) {
                gunIsLoaded = false;
                ball.setVisible(true);
                isFire = true;
                fireRotation = getRotation();
                AudioManager.getInstance().play("sfx/explosion.mp3");

                ballEntity = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door42Ball.png"));
                ballEntity.setPosition(377, 376);
                addActor(ballEntity);

            }
        }

    }

    /**
     * Moved by its own draw: each frame while Gun.isFire is set, it rises speed pixels and its x
     * is read off the firing line.
     */
    class Ball extends Image {

        float speed = 20;
        float defaultX;
        float defaultY;

        Ball(Texture texture, float defaultX, float defaultY) {
            super(texture);
            this.defaultX = defaultX;
            this.defaultY = defaultY;
            setPosition(defaultX, defaultY);
        }

        public void setDefaultPosition() {
            setVisible(false);
            setPosition(defaultX, defaultY);
        }


        @Override
        public void draw(Batch batch, float parentAlpha) {

            if (gun.isFire) {
                // Starting from the gun's y of 390, the ball sits at 410, 430 and so on, one step
                // per frame.
                float y = getY() + speed;


                float x1 = gun.getX() + gun.getWidth()/2;
                float y1 = gun.getY();

                float x2 = aimPoint.x;
                float y2 = aimPoint.y;


                // Solves the line through the pivot (x1, y1) and aimPoint for the new y. y2 - y1
                // is never zero because the aim stays 15 to 65 degrees above horizontal. At 45
                // degrees the ratio is 1, so x also grows 20 per frame; at 32 degrees it grows
                // about 32.
                float x = (x2 - x1) * (y - y1)/(y2 - y1) + x1;

                setPosition(x, y);
            }

            // Ends the flight once x leaves 100..530 or y leaves 0..800. The ball stays drawn
            // where it stopped until it is reloaded.
            if (getX() > 530 || getX() - 100 < 0 || getY() < 0 || getY() > 800) {
                gun.isFire = false;
            }

            // ball fired at the right angle reaches the target height
            if (gun.fireRotation == -32 && !doorIsOpen && (getY() > 638) && (getY() < 690)) {
                // In 20 px steps from 390 the ball reaches 650 and then 670 inside the band, so
                // the door opens at 650. The float comparison with -32 holds because rotation only
                // moves by whole degrees from -45.
                doorIsOpen = true;
                imgYadroZamknuto.setVisible(true);
                setVisible(false);
                door.open();

            }


            super.draw(batch, parentAlpha);

        }
    }
}
