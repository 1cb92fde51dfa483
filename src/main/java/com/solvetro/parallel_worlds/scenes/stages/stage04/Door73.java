/*
 * Builds a puzzle scene of six rotating buttons in front of a closed door that leads to the next
 * scene. create() places a NextLevel actor and the door on the same spot, then the background and
 * wall art, then the six RButtons. Each RButton gets a starting angle and a target angle of 0.
 * Each click turns one button 45 degrees and calls checkPassword(), which opens the door once all
 * six buttons are at their target.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage04;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Background;

public class Door73 extends GameScene implements IGameScene
{
    private RButton rButton1;
    private RButton rButton2;
    private RButton rButton3;
    private RButton rButton4;
    private RButton rButton5;
    private RButton rButton6;
    private Door door;
    private Texture rButtonTexture;
    private Image wall;

    @Override
    public void create()
    {
        getInventory().setLevelIndex(73);

        // The NextLevel actor is added before the door at the same position, so the door is drawn
        // over it.
        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/nextLevel.png"), Door74.class, 73);
        nextLevel.setPosition(196, 407);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door.png"));
        door.setPosition(196, 407);
        addActor(door);

        Background background = new Background();
        background.setTouchable(Touchable.disabled);
        background.setPosition(0, 160);
        addActor(background);

        rButtonTexture = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door73Button.png");
        wall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door73Wall.png"));
        wall.setTouchable(Touchable.disabled);
        wall.setPosition(105, 575);
        addActor(wall);

        // Every button must reach 0 degrees, which takes (360 - start) / 45 clicks. For example,
        // rButton1 starts at 90 and needs 6 clicks: 135, 180, 225, 270, 315, then 360, which snaps
        // to 0.
        rButton1 = new RButton(new Vector2(100, 520), 90, 0);
        addActor(rButton1);
        rButton2 = new RButton(new Vector2(130, 470), 45, 0);
        addActor(rButton2);
        rButton3 = new RButton(new Vector2(110, 420), 180, 0);
        addActor(rButton3);
        rButton4 = new RButton(new Vector2(330, 520), 45, 0);
        addActor(rButton4);
        rButton5 = new RButton(new Vector2(300, 470), 135, 0);
        addActor(rButton5);
        rButton6 = new RButton(new Vector2(320, 420), 90, 0);
        addActor(rButton6);
    }

    private class RButton extends Image
    {
        /**
         * Target rotation in degrees. isValid() compares it with ==, which works because 45-degree
         * steps from whole-number starting angles stay exact in float.
         */
        private float required;

        private RButton(Vector2 position, float rotation, float requiredAngle)
        {
            super(rButtonTexture);

            required = requiredAngle;
            setRotation(rotation);
            setPosition(position.x, position.y);
            // A centred origin makes the button turn in place. Texture width and height are ints,
            // so /2 here is integer division.
            setOrigin(rButtonTexture.getWidth() / 2, rButtonTexture.getHeight() / 2);

            addListener(new ClickListener()
            {
                @Override
                public void clicked(InputEvent event, float x, float y)
                {
                    rotateBy(45);
                    // Wrapping 360 back to 0 keeps the angle in 0 to 315, so a target of 0 can
                    // match. Without it the rotation would keep growing past 360 and never equal 0
                    // again.
                    if (getRotation() == 360f)
                        setRotation(0);

                    checkPassword();
                }
            });
        }

        public boolean isValid()
        {
            return getRotation() == required;
        }
    }

    /**
     * Runs after every click. It does nothing until all six buttons sit at their target angle, and
     * then calls open() only while the door is visible.
     */
    public void checkPassword()
    {
        if (rButton1.isValid() && rButton2.isValid() && rButton3.isValid() &&
                rButton4.isValid() && rButton5.isValid() &&  rButton6.isValid())
        {
            if (door.isVisible())
                door.open();
        }
    }
}
