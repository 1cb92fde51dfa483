/*
 * Builds a binary-switch password puzzle. Twelve Buttons carry the distinct powers of two from 1
 * to 2048, which add up to 4095, the starting curentValue. Turning a button on subtracts its value
 * and turning it off adds it back, so curentValue always equals 4095 minus the values of the
 * buttons that are on. After every toggle, checkPassword() opens the door if curentValue equals
 * validPassword, and SButton draws curentValue as text every frame.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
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
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door61;

public class Door60 extends GameScene implements IGameScene {

    int startPassword, validPassword;
    private Texture sButtonTexture;
    /**
     * Built when the scene object is constructed rather than in create(), so the font page texture
     * is fetched from ResourcesManager at that moment.
     */
    private BitmapFont sButtonFont = new BitmapFont(Gdx.files.internal("font/carbon30.fnt"), new TextureRegion((Texture) ResourcesManager.getInstance().get("font/carbon30.png")), false);
    Button bA, bB, bC, bE, bF, bG, bI, bJ, bK, bM, bN, bO;
    Image imgWall1;
    private Door door;
    private SButton b1;
    private int curentValue;

    @Override
    public void create() {
        startPassword = 4095;
        curentValue = startPassword;
        // Because the values are distinct powers of two, exactly one set of buttons reaches 1111:
        // 4095 - 1111 = 2984 = 2048 + 512 + 256 + 128 + 32 + 8, which means bO, bG, bC, bN, bF and
        // bM are on and the rest are off.
        validPassword = 1111;

        getInventory().setLevelIndex(60);

        sButtonTexture = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door60Button1.png");

        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/nextLevel.png"), Door61.class, 60);
        nextLevel.setPosition(191, 440);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door.png"));
        door.setPosition(191, 439);
        addActor(door);

        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        // The top row holds 1, 2, 4 and 8 from left to right, the middle row 16 to 128, and the
        // bottom row 256 to 2048.
        bA = new Button(96, 565, 1);
        addActor(bA);

        bB = new Button(96, 500, 16);
        addActor(bB);

        bC = new Button(96, 435, 256);
        addActor(bC);

        bE = new Button(141, 565, 2);
        addActor(bE);

        bF = new Button(141, 500, 32);
        addActor(bF);

        bG = new Button(141, 435, 512);
        addActor(bG);

        bI = new Button(294, 565, 4);
        addActor(bI);

        bJ = new Button(294, 500, 64);
        addActor(bJ);

        bK = new Button( 294, 435, 1024);
        addActor(bK);

        bM = new Button(339, 565, 8);
        addActor(bM);

        bN = new Button(339, 500, 128);
        addActor(bN);

        bO = new Button(339, 435, 2048);
        addActor(bO);


        b1 = new SButton();
        b1.setPosition(190, 360);
        addActor(b1);

        imgWall1 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door60Button2.png"));
        imgWall1.setPosition(190, 628);
        addActor(imgWall1);

    }

    /**
     * This only opens the door; moving away from the password afterwards does nothing here.
     */
    private void checkPassword() {
        if (curentValue == validPassword) {
            door.open();
        }
    }

    private class Button extends Actor {

        /**
         * Copies of the position used to place the two state images, which are never added to the
         * scene and are drawn directly from draw().
         */
        float x, y;
        public int buttonValue;
        boolean isOn;
        Image imgOn, imgOf;
        Texture textureButton;

        private Button(float x, float y, int value) {
            setTouchable(Touchable.enabled);
            setPosition(x, y);
            this.x = x;
            this.y = y;
            buttonValue = value;
            isOn = false;

            // the texture holds the off state in its top half and the on state in its bottom half
            textureButton = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door60_0.png");
            // The actor's own size is one half of the texture, so its touch area matches a single
            // state image.
            setSize(textureButton.getWidth(), textureButton.getHeight() / 2);

            imgOf = new Image(new TextureRegion(textureButton, 0, 0, textureButton.getWidth(), textureButton.getHeight() / 2));
            imgOf.setPosition(x, y);
            imgOn = new Image(new TextureRegion(textureButton, 0, textureButton.getHeight() / 2, textureButton.getWidth(), textureButton.getHeight() / 2));
            imgOn.setPosition(x, y);

            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AudioManager.getInstance().play("sfx/touch.mp3");
                    isOn = !isOn;
                    if (isOn) {
                        // Example: from 4095, switching bO on gives 2047, and switching it off
                        // again restores 4095.
                        curentValue -= buttonValue;
                    } else {
                        curentValue += buttonValue;
                    }

                    checkPassword();
                    super.clicked(event, x, y);
                }
            });
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Both images keep the position set in the constructor, so they are drawn there even
            // if the Button is moved later.
            if (isOn) {
                imgOn.draw(batch, parentAlpha);
            } else {
                imgOf.draw(batch, parentAlpha);
            }
            super.draw(batch, parentAlpha);
        }
    }

    public class SButton extends Image {

        private int value = 0;

        public SButton() {
            super(sButtonTexture);
        }

        public int getValue() {
            return value;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // value is refreshed from curentValue on every frame, so getValue() returns what was
            // last drawn rather than the live value.
            value = curentValue;

            super.draw(batch, parentAlpha);

            // The colour is set before every draw because the font belongs to the scene; the
            // number is drawn at 23, 35 from the button's lower-left corner.
            sButtonFont.setColor(0.569f, 0.925f, 0.992f, 1f);
            sButtonFont.draw(batch, value + "", getX() + 23, getY() + 35);
        }
    }

}
