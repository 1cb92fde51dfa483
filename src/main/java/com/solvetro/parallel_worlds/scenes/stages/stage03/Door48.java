/*
 * Builds the level-48 room: a door over the exit to the next scene, a lamp that moves between two
 * sockets, two screens, and five keypad regions that take a two-stage code. Dragging the lamp down
 * hides both screens and puts it in the inventory. Clicking a socket while the lamp is the active
 * inventory item places it there, and shows a screen if that socket matches the current stage.
 * Each keypad press appends one letter. Matching the first code flips isSwitched, which changes
 * which socket lights a screen, and matching the second code opens the door.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Region;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage03.entities.Background;

public class Door48 extends GameScene implements IGameScene {

    /**
     * False while the first code is expected and true once it has been entered; it picks which
     * socket shows a screen and which code the keypad checks.
     */
    private boolean isSwitched;
    private Entity lamp;
    private Button screen1;
    private Button screen2;
    private Region btn1, btn2, btn3, btn4, btn5;
    /**
     * Letters typed so far in the current attempt; cleared after a wrong full-length attempt or
     * after the first code succeeds.
     */
    private String password;
    private String validPassword1, validPassword2;
    private Door door;
    private Image wall;

    @Override
    public void create() {
        // Scene
        getInventory().setLevelIndex(48);

        // Added before the door, so the door is drawn over it and receives touches first.
        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance()
                .get("gfx/stages/stage03/nextLevel.png"), Door49.class, 48);

        nextLevel.setPosition(191, 440);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door.png"));
        door.setPosition(191, 439);
        addActor(door);

        // Background
        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        wall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door48Wall.png"));
        wall.setTouchable(Touchable.disabled);
        wall.setPosition(100, 346);
        addActor(wall);

        // Screens
        isSwitched = false;
        screen1 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door48Screen1.png"));
        screen1.setPosition(307, 483);
        // Starts hidden; only the right socket shows it, and only after the first code.
        screen1.setVisible(false);
        addActor(screen1);

        screen2 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door48Screen2.png"));
        // Visible from the start, matching the lamp's first place over the left socket while
        // isSwitched is false.
        screen2.setPosition(112, 483);
        addActor(screen2);

        // Lamp
        Region r1 = new Region(118, 545, 52, 20);
        r1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The lamp field is read only when the click fires, after create has assigned it
                // further down.
                if (getInventory().getActiveCell() != null)
                    if (getInventory().getActiveCell().getEntity().equals(lamp)) {
                        addActor(lamp);
                        lamp.setPosition(118, 550);
                        lamp.getFromInventory();
                        // The left socket lights screen2 only before the first code is entered;
                        // the right socket below mirrors this for screen1 after it.
                        if (!isSwitched)
                            screen2.show();
                        getInventory().getActiveCell().reset();
                    }
            }
        });
        addActor(r1);

        Region r2 = new Region(313, 545, 52, 20);
        r2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getInventory().getActiveCell() != null)
                    if (getInventory().getActiveCell().getEntity().equals(lamp)) {
                        addActor(lamp);
                        lamp.setPosition(313, 550);
                        lamp.getFromInventory();
                        if (isSwitched)
                            screen1.show();
                        getInventory().getActiveCell().reset();
                    }
            }
        });
        addActor(r2);

        lamp = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage03/door48Lamp.png"),
                new ClickListener());
        lamp.setPosition(118, 550);
        lamp.addListener(new DragListener() {
            float startY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Remembers the touch-down height in lamp-local coordinates so the drag distance
                // can be measured.
                startY = y;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // Y grows upward in scene2d, so y - startY below -20 means a drag more than 20
                // units down; e.g. touch at 40 and drag to 15 gives -25 and lifts the lamp. The
                // isInInventory check stops later drag events from pushing it again.
                if (!lamp.isInInventory())
                    if (y - startY < -20) {
                        screen1.hide(null);
                        screen2.hide(null);
                        lamp.pushToInventory();
                    }
                super.touchDragged(event, x, y, pointer);
            }
        });
        addActor(lamp);

        // Password
        password = "";
        validPassword1 = "ZUVV";
        validPassword2 = "VXLUXV";

        // One listener is shared by all five keypad regions and tells them apart by the event
        // target; the btn fields are assigned below, before any click can happen.
        final ClickListener listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getTarget().equals(btn1))
                    password += "Z";

                if (event.getTarget().equals(btn2))
                    password += "V";

                if (event.getTarget().equals(btn3))
                    password += "U";

                if (event.getTarget().equals(btn4))
                    password += "L";

                if (event.getTarget().equals(btn5))
                    password += "X";

                AudioManager.getInstance().play("sfx/touch.mp3");
                // A code is compared only when the typed length equals its length, e.g. on the
                // fourth press in the first stage. A mismatch plays the error sound and starts
                // over, so in this stage the attempt never grows past four letters.
                if (!isSwitched) {
                    if (password.length() == validPassword1.length())
                        if (password.equals(validPassword1)) {
                            // Clearing here lets the second code start from an empty string, and
                            // screen2 is hidden because the left socket no longer lights it.
                            isSwitched = true;
                            password = "";
                            screen2.hide(null);
                        } else {
                            AudioManager.getInstance().play("sfx/error.mp3");
                            password = "";
                        }
                } else {
                    // For the second code, a match opens the door without clearing the attempt.
                    if (password.length() == validPassword2.length())
                        if (password.equals(validPassword2))
                            door.open();
                        else {
                            AudioManager.getInstance().play("sfx/error.mp3");
                            password = "";
                        }
                }
            }
        };

        // Five 33x33 regions spaced about 42 units apart; btn1 to btn5 append Z, V, U, L and X.
        btn1 = new Region(139, 360, 33, 33);
        btn1.addListener(listener);
        addActor(btn1);

        btn2 = new Region(181, 360, 33, 33);
        btn2.addListener(listener);
        addActor(btn2);

        btn3 = new Region(224, 360, 33, 33);
        btn3.addListener(listener);
        addActor(btn3);

        btn4 = new Region(266, 360, 33, 33);
        btn4.addListener(listener);
        addActor(btn4);

        btn5 = new Region(307, 360, 33, 33);
        btn5.addListener(listener);
        addActor(btn5);

    }

}
