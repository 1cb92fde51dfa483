/*
 * Builds level 47, a deflection puzzle where a gun fires a ball upward among eight walls. The
 * player toggles each wall between two orientations, and the door opens once the ball stays in
 * flight inside the field long enough. create() places the walls from positions, the ball on the
 * gun and the launch listener. draw() then advances the ball each frame, resets it when it leaves
 * the field, turns it at any wall whose centre it reaches and opens the door when length reaches
 * 6. Wall.flip() changes the rotations that draw() reads.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage03.entities.Background;

public class Door47 extends GameScene implements IGameScene {

    private Door door;
    private Texture wallTexture;
    private Array<Wall> walls;

    /**
     * Each row is the x, y of one wall's bottom-left corner.
     */
    private float[][] positions = new float[][]{
            {140, 450},
            {140, 500},
            {100, 450},
            {100, 550},
            {300, 550},
            {340, 500},
            {300, 450},
            {340, 450},
    };
    private Image ball;
    private Image inf;
    private Image gun;
    /**
     * Counts flight time: 0.01 per moving frame, reset to 0 when the ball leaves the field.
     */
    private float length;
    private Vector2 ballSpeed;
    private Vector2 ballPosition;
    private Vector2 tmpPosition;

    @Override
    public void create() {
        getInventory().setLevelIndex(47);

        // Loaded before the walls are built, because Wall's constructor reads this field.
        wallTexture = ResourcesManager.getInstance().<Texture>get("gfx/stages/stage03/door47Wall.png");

        NextLevel nextLevel = new NextLevel(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage03/nextLevel.png"), Door48.class, 47);
        nextLevel.setPosition(191, 440);
        addActor(nextLevel);

        door = new Door(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage03/door.png"));
        door.setPosition(191, 439);
        addActor(door);

        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        length = 0;
        walls = new Array<Wall>();
        for (int i = 0; i < positions.length; i++) {
            float x = positions[i][0];
            float y = positions[i][1];

            Wall w = new Wall();
            w.setPosition(x, y);
            addActor(w);
            walls.add(w);
        }

        ball = new Image(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage01/door9Ball.png"));
        // A centred origin makes getX() + getOriginX() the ball's centre, which draw() uses.
        ball.setOrigin(ball.getWidth() / 2, ball.getHeight() / 2);
        addActor(ball);

        inf = new Image(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage03/door47Inf.png"));
        inf.setPosition(194, 357);
        addActor(inf);

        gun = new Image(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage03/door47Gun.png"));
        gun.setPosition(140, 406);
        gun.setOrigin(ball.getWidth() / 2, ball.getHeight() / 2);

        gun.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Launches straight up at 5 units per frame; clicking mid-flight re-aims the ball
                // upward without resetting its position or length.
                ballSpeed.set(0, 5);
            }
        });
        addActor(gun);

        // Centres the ball horizontally on the gun, 20 above its bottom edge; draw() uses the same
        // formula on reset.
        ball.setPosition(gun.getX() + gun.getWidth() / 2 - ball.getWidth() / 2, gun.getY() + 20);
        ballSpeed = new Vector2(0, 0);
        ballPosition = new Vector2(0, 0);
        tmpPosition = new Vector2(0, 0);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if (ball.isVisible()) {
            // The ball moves per drawn frame, not per second, so flight speed follows the frame
            // rate.
            ball.setPosition(ball.getX() + ballSpeed.x, ball.getY() + ballSpeed.y);
            ballPosition.set(ball.getX() + ball.getOriginX(), ball.getY() + ball.getOriginY());
            if (ballSpeed.len() > 0) {
                // Reaching 6 takes about 600 consecutive moving frames without leaving the field.
                length += .01;
            }
            // Ball left the playing field: reset it onto the gun
            if (ballPosition.x > 380 || ballPosition.x < 100 || ballPosition.y < 400 || ballPosition.y > 600) {
                ballPosition.set(0, 0);
                ballSpeed.set(0, 0);
                length = 0;
                ball.setPosition(gun.getX() + gun.getWidth() / 2 - ball.getWidth() / 2, gun.getY() + 20);
            }

            // Hiding the ball stops all further updates, since this block runs only while the ball
            // is visible.
            if (length >= 6) {
                door.open();
                ball.setVisible(false);
            }

            // A wall reached at its centre turns the ball by 90 degrees, direction given by the wall's rotation
            for (Wall w : walls) {
                tmpPosition.set(w.getX() + w.getOriginX(), w.getY() + w.getOriginY());
                // ceil(distance) equals 1 only for a distance above 0 and at most 1, so the ball
                // turns only when its centre passes within one unit of the wall's centre.
                if (MathUtils.ceil(tmpPosition.cpy().sub(ballPosition).len()) == 1) {
                    // Vertical motion: rotation 0 maps (0, 5) to (5, 0); rotation -90 maps (0, 5)
                    // to (-5, 0).
                    if (ballSpeed.x == 0) {
                        if (w.getRotation() == 0) {
                            ballSpeed.x = ballSpeed.y;
                        } else {
                            ballSpeed.x = -ballSpeed.y;
                        }
                        ballSpeed.y = 0;
                    } else {
                        // Horizontal motion: rotation 0 maps (5, 0) to (0, 5); rotation -90 maps
                        // (5, 0) to (0, -5).
                        if (w.getRotation() == 0) {
                            ballSpeed.y = ballSpeed.x;
                        } else {
                            ballSpeed.y = -ballSpeed.x;
                        }
                        ballSpeed.x = 0;
                    }
                    // Pushes the ball three steps along its new direction (15 units at speed 5) so
                    // it leaves the one-unit zone and is not turned again next frame; ballPosition
                    // is refreshed so the remaining walls test the new spot.
                    ball.setPosition(ball.getX() + ballSpeed.x * 3, ball.getY() + ballSpeed.y * 3);
                    ballPosition.set(ball.getX() + ball.getOriginX(), ball.getY() + ball.getOriginY());
                }
            }
        }
    }

    /**
     * An inner class that reads the outer wallTexture, so it can only be built after create()
     * loads that texture.
     */
    private class Wall extends Image {

        public Wall() {
            super(wallTexture);

            // Rotation pivots about the texture centre, the same point draw() tests against the
            // ball.
            setOrigin(wallTexture.getWidth() / 2, wallTexture.getHeight() / 2);

            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Wall.this.flip();
                }
            });
        }

        public void flip() {
            // Toggles between 0 and -90; any other rotation also goes to -90.
            if (getRotation() == -90) {
                setRotation(0);
            } else {
                setRotation(-90);
            }
        }
    }
}
