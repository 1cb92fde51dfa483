/*
 * Builds the level-49 room, where four SignButton actors each cycle through plus, minus, multiply
 * and divide on click, and the door opens once every button shows its target sign. Each button
 * keeps its own isFinish flag, recomputed after every click and every draw. Each click calls
 * verificateFinish on the enclosing scene, which reads all four flags.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage03.entities.Background;

public class Door49 extends GameScene implements IGameScene {

    private SignButton button1, button2, button3, button4;
    private Door door;
    private Image imgWall;

    /**
     * Runs after each button click. The other three flags reflect their own last click or frame,
     * so the door opens on the click that makes the last button match.
     */
    public void verificateFinish(){
        if (button1.isFinish && button2.isFinish && button3.isFinish && button4.isFinish)
            door.open();
    }

    @Override
    public void create() {
        // Scene
        getInventory().setLevelIndex(49);

        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance()
                .get("gfx/stages/stage03/nextLevel.png"), Door50.class, 49);

        nextLevel.setPosition(191, 440);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door.png"));
        door.setPosition(191, 439);
        addActor(door);

        // Background
        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        imgWall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door49Wall.png"));
        imgWall.setPosition(167, 620);
        addActor(imgWall);

        // Start and target signs: button1 goes 0 to 1 in one click, button2 goes 1 to 0 in three
        // (1, 2, 3, 0), button3 goes 2 to 1 in three (2, 3, 0, 1), and button4 goes 3 to 0 in one.
        button1 = new SignButton(150, 300, 0, 1);
        addActor(button1);
        button2 = new SignButton(200, 300, 1, 0);
        addActor(button2);
        button3 = new SignButton(250, 300, 2, 1);
        addActor(button3);
        button4 = new SignButton(300, 300, 3, 0);
        addActor(button4);
    }

    /**
     *  sign: 0-plus, 1-minus, 2-multiply, 3-divide
     */
    class SignButton extends Actor {
        boolean isFinish = false;
        /**
         * Always 0 to 3; each click advances it and wraps 3 back to 0.
         */
        int curentSign = 0;
        int finishSign;
        float x;
        float y;
        Image imgPlus;
        Image imgMinus;
        Image imgMult;
        Image imgDiv;

        SignButton (float _x, float _y, int _startSign, int _finishSign) {
            isFinish = false;
            curentSign = _startSign;
            finishSign = _finishSign;

            setPosition(_x, _y);
            x = _x;
            y = _y;
            setTouchable(Touchable.enabled);

            imgPlus = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door49Plus.png"));
            // The images are not children of this actor, so each is placed at the same parent
            // coordinates as the button and drawn by hand in draw.
            imgPlus.setPosition(_x, _y);
            imgMinus = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door49Minus.png"));
            imgMinus.setPosition(_x, _y);
            imgMult = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door49Multiply.png"));
            imgMult.setPosition(_x, _y);
            imgDiv = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door49Divide.png"));
            imgDiv.setPosition(_x, _y);

            // The size, and so the click area, comes from the divide image.
            setSize(imgDiv.getWidth(), imgDiv.getHeight());

            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (curentSign < 3)
                        curentSign++;
                    else
                        curentSign = 0;
                    // The flag is set here as well as in draw, so verificateFinish sees the new
                    // sign before the next frame.
                    if (curentSign==finishSign)
                        isFinish = true;
                    else
                        isFinish = false;
                    verificateFinish();
                    super.clicked(event, x, y);
                }
            });
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Recomputing on each frame keeps isFinish correct even for a button that has not been
            // clicked yet.
            if (curentSign==finishSign)
                isFinish = true;
            else
                isFinish = false;
            // Only the image for the current sign is drawn.
            switch (curentSign){
                case 0: imgPlus.draw(batch, parentAlpha); break;
                case 1: imgMinus.draw(batch, parentAlpha); break;
                case 2: imgMult.draw(batch, parentAlpha); break;
                case 3: imgDiv.draw(batch, parentAlpha); break;
            }
            super.draw(batch, parentAlpha);
        }
    }
}
