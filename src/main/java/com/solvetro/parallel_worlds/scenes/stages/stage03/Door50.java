/*
 * Builds the level-50 room with four digit buttons whose values form a four-digit code that opens
 * the door. Each SButton counts clicks from 0 to 9 and wraps, draws its digit over the shared
 * button texture with a shared font, and calls checkPassword after every click. checkPassword
 * rebuilds the code from all four buttons and compares it with validPassword.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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

public class Door50 extends GameScene implements IGameScene {
    private SButton b1, b2, b3, b4;
    private String password;
    private String validPassword;
    private Door door;
    private Texture sButtonTexture;
    /**
     * Built when the scene object is constructed, before create runs, so the font texture must
     * already be loaded in ResourcesManager by then.
     */
    private BitmapFont sButtonFont = new BitmapFont(Gdx.files.internal("font/carbon30.fnt"),
                new TextureRegion((Texture) ResourcesManager.getInstance().get("font/carbon30.png")), false);

    public class SButton extends Image {
        private int value = 0;

        public SButton() {
            super(sButtonTexture);

            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AudioManager.getInstance().play("sfx/touch.mp3");
                    // Digits wrap from 9 to 0; e.g. three clicks from 8 give 9, 0, 1.
                    value++;
                    if (value == 10)
                        value = 0;
                    checkPassword();
                }
            });
        }

        public int getValue() {
            return value;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // The colour is set on every draw because one font object serves all four buttons; the
            // digit sits 17 units right and 35 up from the button's corner.
            sButtonFont.setColor(145 / 255f, 236 / 255f, 253 / 255f, 1f);
            sButtonFont.draw(batch, value + "", getX() + 17, getY() + 35);
        }
    }

    public void checkPassword() {
        // Each value is a single digit, so the string always has four characters; buttons holding
        // 3, 2, 1 and 5 give "3215".
        password = String.format("%s%s%s%s", b1.getValue(), b2.getValue(), b3.getValue(), b4.getValue());
        if (password.equals(validPassword))
            door.open();
    }

    @Override
    public void create() {
        // Password
        password = "";
        validPassword = "3215";

        // Must come before the buttons below are built, since the SButton constructor passes this
        // texture to Image.
        sButtonTexture = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door50Button.png");

        // Scene
        getInventory().setLevelIndex(50);

        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance()
                .get("gfx/stages/stage03/nextLevel.png"), Door51.class, 50);

        nextLevel.setPosition(191, 440);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door.png"));
        door.setPosition(191, 439);
        addActor(door);

        // Background
        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        // Wall
        Image wall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door50Wall.png"));
        wall.setTouchable(Touchable.disabled);
        wall.setPosition(112, 466);
        addActor(wall);

        // S-Buttons
        b1 = new SButton();
        b1.setPosition(160, 360);
        addActor(b1);
        b2 = new SButton();
        b2.setPosition(200, 360);
        addActor(b2);
        b3 = new SButton();
        b3.setPosition(240, 360);
        addActor(b3);
        b4 = new SButton();
        b4.setPosition(280, 360);
        addActor(b4);
    }
}
