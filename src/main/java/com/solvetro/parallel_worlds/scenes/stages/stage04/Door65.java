/*
 * Builds level 65, a sequence puzzle where eleven toggle buttons each append their own code to a
 * running entry string, and the door opens once that entry matches the stored sequence. create
 * registers the level, stacks the next-level marker, the door, the background and a wall image,
 * then places the buttons. Each button's click listener feeds checkPassword, which keeps the
 * partial entry, opens the door, or clears the entry and every button's lit state through
 * resetButton. The entry string and the button fields are shared between the buttons and these
 * checks.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage04;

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
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Background;

public class Door65 extends GameScene implements IGameScene {

    Button button1, button2, button3, button4, button5, button6, button7;
    Button button8, button9, button10, button11;
    private Door door;
    /**
     * Holds the values of the buttons pressed since the last reset, joined in press order; an
     * empty string means no progress.
     */
    String currentPassword;
    /**
     * Joins the button values b01, b3, b5, b7, b10 and b11 in that order, so those six buttons
     * must be pressed in that order.
     */
    String validPassword;

    @Override
    public void create() {
        currentPassword = "";
        validPassword = "b01b3b5b7b10b11";

        //REGISTER LEVEL INDEX
        getInventory().setLevelIndex(65);

        //NEXT LEVEL
        NextLevel nextLevel = new NextLevel(
                (Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/nextLevel.png"),
                Door66.class,
                65
        );
        // The marker and the door share one position, and the door is added after it, so the door
        // is drawn over the marker.
        nextLevel.setPosition(196f, 407f);
        addActor(nextLevel);

        //DOOR
        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door.png"));
        door.setPosition(196, 407);
        addActor(door);

        //BACKGROUND
        Background background = new Background();
        // The background is added after the door and drawn above it; touch is disabled so presses
        // fall through to the actors below.
        background.setTouchable(Touchable.disabled);
        background.setPosition(0, 160);
        addActor(background);

        //WALL PICTURE
        Image imgWall = new Image((Texture)ResourcesManager.getInstance().get("gfx/stages/stage04/door65wall.png"));
        imgWall.setPosition(112,511);
        addActor(imgWall);

        //DEFINE BUTTONS
        button1 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door65b1.png"), 93, 273, false, "b01");
        addActor(button1);
        button2 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door65b2.png"), 52, 296, false, "b2");
        addActor(button2);
        button3 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door65b3.png"), 170, 295, false, "b3");
        addActor(button3);
        button4 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door65b4.png"), 118, 315, false, "b4");
        addActor(button4);
        button5 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door65b5.png"), 178, 331, false, "b5");
        addActor(button5);
        button6 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door65b6.png"), 231, 303, false, "b6");
        addActor(button6);
        button7 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door65b7.png"), 231, 342, false, "b7");
        addActor(button7);
        button8 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door65b8.png"), 231, 358, false, "b8");
        addActor(button8);
        button9 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door65b9.png"), 277, 326, false, "b9");
        addActor(button9);
        button10 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door65b10.png"), 276, 346, false, "b10");
        addActor(button10);
        button11 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door65b11.png"), 271, 364, false, "b11");
        addActor(button11);
    }

    /**
     * A clickable area the size of one half of its texture that toggles between the two halves of
     * that texture and adds its value to the scene's entry.
     */
    private class Button extends Actor {
        float x;
        float y;
        boolean isOn;
        public String buttonValue;
        Texture textureButton;
        Image imgOn;
        Image imgOf;

        private Button(Texture texture, float x, float y, boolean OnOf, String value) {
            setTouchable(Touchable.enabled);
            setPosition(x, y);
            this.x = x;
            this.y = y;
            buttonValue = value;
            isOn = OnOf;
            textureButton = texture;
            // The height is halved with integer division because the texture holds both state
            // images stacked, and the hit area covers only one of them.
            setSize( textureButton.getWidth(), textureButton.getHeight()/2);
            // The unlit image uses the first half of the texture's pixel rows and the lit image
            // uses the rest, both at the button's own coordinates.
            imgOf = new Image(new TextureRegion(textureButton, 0, 0, textureButton.getWidth(), textureButton.getHeight()/2));
            imgOf.setPosition(x, y);
            imgOn = new Image(new TextureRegion(textureButton, 0, textureButton.getHeight()/2, textureButton.getWidth(), textureButton.getHeight()/2));
            imgOn.setPosition(x, y);

            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AudioManager.getInstance().play("sfx/touch.mp3");
                    isOn = !isOn;
                    // The value is appended before checkPassword runs, so the check sees the entry
                    // including this press; the toggle just above is cleared again if the check
                    // resets.
                    currentPassword += buttonValue;
                    System.out.println(buttonValue);
                    checkPassword();
                    super.clicked(event, x, y);
                }
            });
        }

        @Override
        public void draw (Batch batch, float parentAlpha) {
            // The two images are not stage actors, so the button draws the one that matches isOn
            // itself.
            if (isOn) {
                imgOn.draw(batch, parentAlpha);
            } else {
                imgOf.draw(batch, parentAlpha);
            }
            super.draw(batch, parentAlpha);
        }
    }

    /**
     * Clears only the lit state; each caller empties currentPassword itself.
     */
    private void resetButton() {
        button1.isOn = false;
        button2.isOn = false;
        button3.isOn = false;
        button4.isOn = false;
        button5.isOn = false;
        button6.isOn = false;
        button7.isOn = false;
        button8.isOn = false;
        button9.isOn = false;
        button10.isOn = false;
        button11.isOn = false;
    }

    /**
     * Runs after every press. Example: pressing b01 then b3 gives "b01b3", which occurs in the
     * valid sequence and is kept; pressing b10 next gives "b01b3b10", which does not occur, so the
     * entry and buttons reset with the error sound.
     */
    private void checkPassword() {
        // At full length the entry either matches exactly and opens the door, or it is discarded.
        if (currentPassword.length() == validPassword.length()) {
            if (currentPassword.equals(validPassword)) {
                door.open();
            } else {
                currentPassword = "";
                resetButton();
                AudioManager.getInstance().play("sfx/error.mp3");
            }
        } else {

            // A shorter entry survives only while it occurs somewhere in the valid sequence. The
            // three-character rule below forces a b01 start, and "b01" appears only at the start,
            // so this works as a prefix check.
            if (!validPassword.contains(currentPassword)) {
                currentPassword = "";
                resetButton();
                AudioManager.getInstance().play("sfx/error.mp3");
            }
        }
        // Rejects a first press of b10 or b11, whose values also occur in the sequence and so pass
        // the substring test.
        if (currentPassword.length() == 3) {
            if (!currentPassword.equals("b01")) {
                currentPassword = "";
                resetButton();
                AudioManager.getInstance().play("sfx/error.mp3");
            }
        }

        // Every two-character value is b2 to b9 and none equals "b0", so any such first press is
        // rejected; after a reset the entry is empty and neither length rule fires.
        if (currentPassword.length() == 2) {
            if (!currentPassword.equals("b0")) {
                currentPassword = "";
                resetButton();
                AudioManager.getInstance().play("sfx/error.mp3");
            }
        }
    }
}
