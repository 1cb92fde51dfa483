/*
 * Builds a keypad scene of sixteen arrow buttons labelled A to P in four columns, where pressing
 * them in one exact order opens the door. Every click toggles the button's lit state, appends its
 * letter to currentPassword and calls checkPassword. checkPassword keeps the input while it still
 * occurs inside validPassword and opens the door when all sixteen letters match. Otherwise it
 * clears the input, turns every button off and plays an error sound.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage03.entities.Background;

public class Door52 extends GameScene implements IGameScene{

    private Door door;
    /**
     * resetButton reaches each of these sixteen buttons by name to clear its lit state.
     */
    Button bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP;
    /**
     * Letters entered since the last reset, in click order.
     */
    String currentPassword;
    /**
     * Each letter from A to P appears exactly once, so a correct entry presses every button once
     * and any repeated letter is rejected.
     */
    String validPassword;

    @Override
    public void create() {
        // Starts empty, so the first click's letter is tested on its own.
        currentPassword = "";
        validPassword = "DCGHLPOKJFBAEIMN";

        getInventory().setLevelIndex(52);

        NextLevel nl = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/nextLevel.png"), Door53.class, 52);
        nl.setPosition(191, 440);
        this.addActor(nl);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door.png"));
        door.setPosition(191, 439);
        this.addActor(door);

        Background bg = new Background();
        bg.setPosition(0, 180);
        this.addActor(bg);

        Image imgCursor = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door52_cursor.png"));
        imgCursor.setPosition(108, 425);
        this.addActor(imgCursor);

        // ---- 1st column buttons
        bA = new Button(96, 565, Direction.east, "A");
        // Columns sit at x 96, 141, 294 and 339, and rows run down from y 565 to 430 in steps of
        // 45. Letters go down each column, so A to D is the first column and M to P the last; the
        // direction only chooses the arrow texture.
        this.addActor(bA);
        bB = new Button(96, 520, Direction.north, "B");
        this.addActor(bB);
        bC = new Button(96, 475, Direction.east, "C");
        this.addActor(bC);
        bD = new Button(96, 430, Direction.north, "D");
        this.addActor(bD);

        // ---- 2nd column buttons
        bE = new Button(141, 565, Direction.east, "E");
        this.addActor(bE);
        bF = new Button(141, 520, Direction.west, "F");
        this.addActor(bF);
        bG = new Button(141, 475, Direction.south, "G");
        this.addActor(bG);
        bH = new Button(141, 430, Direction.east, "H");
        this.addActor(bH);

        // ---- 3rd column buttons
        bI = new Button(294, 565, Direction.east, "I");
        this.addActor(bI);
        bJ = new Button(294, 520, Direction.west, "J");
        this.addActor(bJ);
        bK = new Button(294, 475, Direction.north, "K");
        this.addActor(bK);
        bL = new Button(294, 430, Direction.east, "L");
        this.addActor(bL);

        // ---- 4th column buttons
        bM = new Button(339, 565, Direction.south, "M");
        this.addActor(bM);
        bN = new Button(339, 520, Direction.east, "N");
        this.addActor(bN);
        bO = new Button(339, 475, Direction.west, "O");
        this.addActor(bO);
        bP = new Button(339, 430, Direction.north, "P");
        this.addActor(bP);

    }

    private void checkPassword() {
        // At full length only an exact match opens the door, and any other sixteen-letter entry is
        // cleared.
        if (currentPassword.length() == validPassword.length()) {
            if (currentPassword.equals(validPassword)) {
                door.open();
            } else {
                // The clicked button was already toggled on before this check ran, so the reset
                // switches it off along with the rest.
                currentPassword = "";
                resetButton();
                AudioManager.getInstance().play("sfx/error.mp3");
            }
        } else {
            // input still incomplete: reset once it is no longer part of the valid password
            if (!validPassword.contains(currentPassword)) {
                currentPassword = "";
                resetButton();
                AudioManager.getInstance().play("sfx/error.mp3");
            }
        }
    }

    /**
     * Clears only the lit flags; the caller empties currentPassword before each call.
     */
    private void resetButton() {
        bA.isOn = false;
        bB.isOn = false;
        bC.isOn = false;
        bD.isOn = false;
        bE.isOn = false;
        bF.isOn = false;
        bG.isOn = false;
        bH.isOn = false;
        bI.isOn = false;
        bJ.isOn = false;
        bK.isOn = false;
        bL.isOn = false;
        bM.isOn = false;
        bN.isOn = false;
        bO.isOn = false;
        bP.isOn = false;

    }

    /**
     * Chooses which arrow texture a button uses and has no effect on its letter or on the
     * password.
     */
    enum Direction {
        north,
        south,
        west,
        east
    };

    /**
     * A clickable actor that draws one of two frames cut from a single texture itself, instead of
     * holding child actors.
     */
    private class Button extends Actor {

        Texture textureButton;
        Direction direction;
        /**
         * Copies of the constructor position, used to place the two frame images.
         */
        float x, y;
        Image imgOn, imgOf;
        public String buttonValue;
        boolean isOn;

        private Button(float x, float y, Direction direction, String value) {


            setTouchable(Touchable.enabled);
            setPosition(x, y);
            this.direction = direction;
            this.x = x;
            this.y = y;
            this.buttonValue = value;
            this.isOn = false;

            // Every Direction value sets textureButton, which the size and frame code below
            // depends on.
            switch (direction) {
                case north:
                    textureButton = (Texture)ResourcesManager.getInstance().get("gfx/stages/stage03/door52N.png");
                    break;
                case east:
                    textureButton = (Texture)ResourcesManager.getInstance().get("gfx/stages/stage03/door52E.png");
                    break;
                case south:
                    textureButton = (Texture)ResourcesManager.getInstance().get("gfx/stages/stage03/door52S.png");
                    break;
                case west:
                    textureButton = (Texture)ResourcesManager.getInstance().get("gfx/stages/stage03/door52W.png");
                    break;
            }

            // The texture holds two frames stacked vertically, so the actor and its touch area are
            // one half-height frame.
            this.setSize(textureButton.getWidth(), textureButton.getHeight() / 2);

            // Off frame: the upper half, because TextureRegion counts y from the top of the
            // texture.
            imgOf = new Image(new TextureRegion(textureButton, 0, 0, textureButton.getWidth(), textureButton.getHeight() / 2));
            imgOf.setPosition(x, y);

            // On frame: the lower half, starting at half the texture height.
            imgOn = new Image(new TextureRegion(textureButton, 0, textureButton.getHeight() / 2, textureButton.getWidth(), textureButton.getHeight() / 2));
            imgOn.setPosition(x, y);

            this.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AudioManager.getInstance().play("sfx/touch.mp3");
                    // A second click on the same button turns it off, but it also appends the
                    // letter again, which checkPassword then rejects as a repeat.
                    isOn = !isOn;
                    currentPassword = currentPassword + buttonValue;
                    checkPassword();
                    super.clicked(event, x, y);
                }
            });
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // The frame images are not actors in the scene; they are drawn here at the x and y
            // stored at construction.
            if (isOn) {
                imgOn.draw(batch, parentAlpha);
            } else {
                imgOf.draw(batch, parentAlpha);
            }
            super.draw(batch, parentAlpha);
        }
    }
}
