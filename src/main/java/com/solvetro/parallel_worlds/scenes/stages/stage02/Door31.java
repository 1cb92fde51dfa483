/*
 * Builds a door scene with two vertical sliders on a wall of digits. The left slider picks 0 to 4
 * and the right slider picks 5 to 9, depending on how high it is dragged, and a tap without
 * dragging enters the selected digit. Both drag listeners share the digit fields and the isDragid
 * flag, snap their slider to arrNumberCoordinates on release, and pass each entered digit to
 * checkPassword. checkPassword opens the door after three correct digits, or moves both sliders
 * back to the bottom after a wrong entry. create must run before any input, because it builds the
 * coordinate table and every actor that the listeners and checkPassword use.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage02.entities.Background;

public class Door31 extends GameScene implements IGameScene {

    /**
     * Bottom and top Y limits for both sliders. In the snap table, minY is the height for digit 4
     * or 9 and maxY is the height for digit 0 or 5.
     */
    private float minY = 418;
    private float maxY = 534;

    private Image imgLeftCursor ;
    private Image imgRightCursor ;
    private Image imgtWallNumbers;

    /**
     * Current digit of each slider. The starting values 4 and 9 match the starting slider Y of
     * minY, which is their snap height.
     */
    private int iLeftCursorNumber = 4;
    private int iRightCursorNumber = 9;


    private String validPassword = "876";
    /**
     * Collects tapped digits in order; checkPassword compares it only once it reaches the length
     * of validPassword.
     */
    private String currentPassword ="";

    /**
     * Shared by both sliders. It is set once a touch moves 0.5 units or more from its touch-down
     * point, so the next touchUp only snaps the slider and enters no digit.
     */
    private boolean isDragid = false;

    // Y position a cursor snaps to for each digit (0-4 left, 5-9 right)
    private float[] arrNumberCoordinates;
    private Door door;

    @Override
    public void create() {

        // These fields are reset here so that each call to create starts with empty input and both
        // digits matching the bottom position.
        isDragid = false;
        iLeftCursorNumber = 4;
        iRightCursorNumber = 9;
        validPassword = "876";
        currentPassword = "";

        // Entries 0-4 and 5-9 hold the same heights, so one table serves both sliders; for
        // example, digit 1 and digit 6 both snap to Y 504.
        arrNumberCoordinates = new float[10];
        arrNumberCoordinates[0] = maxY;
        arrNumberCoordinates[1] = 504;
        arrNumberCoordinates[2] = 478;
        arrNumberCoordinates[3] = 447;
        arrNumberCoordinates[4] = minY;
        arrNumberCoordinates[5] = maxY;
        arrNumberCoordinates[6] = 504;
        arrNumberCoordinates[7] = 478;
        arrNumberCoordinates[8] = 447;
        arrNumberCoordinates[9] = minY;


        getInventory().setLevelIndex(31);

        NextLevel nextLevel =  new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/nextLevel.png"),Door32.class, 31);
        nextLevel.setPosition(192, 420);
        addActor(nextLevel);

        door =  new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door.png"));
        door.setPosition(192, 419);
        addActor(door);

        Background background =  new Background();
        background.setPosition(0,180);
        addActor(background);

        // Touch is disabled so that touches on the digit image pass to the actors beneath it
        // instead of stopping there.
        imgtWallNumbers = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door31Wall.png"));
        imgtWallNumbers.setPosition(159,420);
        imgtWallNumbers.setTouchable(Touchable.disabled);
        addActor(imgtWallNumbers);

        imgLeftCursor = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door31Button.png"));
        imgLeftCursor.setPosition(140,minY);


        imgLeftCursor.addListener(new DragListener()
        {
            // Touch Y in the slider's own coordinates at touch-down, kept separately by each
            // listener.
            float iDragStartY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                iDragStartY = y;
                return super.touchDown(event, x, y, pointer, button);
            }


            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer){

                // y is relative to the slider, so adding y minus the touch-down y keeps the
                // grabbed point under the finger. For example, grabbed at local 10 and reported at
                // 16, the slider moves up by 6.
                float iDY = imgLeftCursor.getY()+y-iDragStartY;

                if(Math.abs(y-iDragStartY) >= 0.5f) {
                    isDragid = true;
                }

                imgLeftCursor.setY(iDY);

                // The digit is read from the unclamped position, before the clamp below, so
                // dragging past either end still selects the end digit. The tests run in order, a
                // later match overrides an earlier one, and a position that matches no test keeps
                // the previous digit.
                if(imgLeftCursor.getY()-imgLeftCursor.getWidth()/2 <= 447)
                {
                    iLeftCursorNumber= 4;
                }

                // With half the slider width added to Y, values in (447, 478] give 3, (482, 504]
                // give 2, (504, 534] give 1, and anything above 534 gives 0.
                if(imgLeftCursor.getY()+imgLeftCursor.getWidth()/2 <= 478 && imgLeftCursor.getY()+imgLeftCursor.getWidth()/2 > 447)
                {
                    iLeftCursorNumber= 3;
                }
                if(imgLeftCursor.getY()+imgLeftCursor.getWidth()/2 <= 504 && imgLeftCursor.getY()+imgLeftCursor.getWidth()/2 > 482)
                {
                    iLeftCursorNumber= 2;
                }
                if(imgLeftCursor.getY()+imgLeftCursor.getWidth()/2 <= 534 && imgLeftCursor.getY()+imgLeftCursor.getWidth()/2 > 504)
                {
                    iLeftCursorNumber= 1;
                }

                if(imgLeftCursor.getY()+imgLeftCursor.getWidth()/2 > 534)
                {
                   iLeftCursorNumber= 0;
                }

                // The clamp keeps the slider between minY and maxY, the span covered by the snap
                // table.
                if(imgLeftCursor.getY() < minY ){
                    imgLeftCursor.setY(minY);
                }
                if(imgLeftCursor.getY() > maxY ){
                    imgLeftCursor.setY(maxY);
                }



                super.touchDragged(event, x, y, pointer);
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {

                // Snaps to the stored height for the chosen digit; for example, digit 2 sets Y to
                // 478.
                imgLeftCursor.setY(arrNumberCoordinates[iLeftCursorNumber]);

                // Only a tap enters a digit. The snap above runs first in every case, so a dragged
                // slider settles without adding input.
                if(!isDragid) {

                    AudioManager.getInstance().play("sfx/touch.mp3");

                    currentPassword += String.valueOf(iLeftCursorNumber);

                    checkPassword();

                }

                // Cleared after each release so that the next touch starts out as a tap.
                isDragid = false;

                super.touchUp(event, x, y, pointer, button);
            }
        });

        addActor(imgLeftCursor);


        imgRightCursor = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door31Button1.png"));
        imgRightCursor.setPosition(297,minY);
        imgRightCursor.addListener(new DragListener()
        {
            float iDragStartY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                iDragStartY = y;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer){

                // Uses the same follow-the-finger move as the left slider, with the grab point
                // kept in iDragStartY.
                float iDY = imgRightCursor.getY()+y-iDragStartY;

                if(Math.abs(y-iDragStartY) >= 0.5f) {
                    isDragid = true;
                }


                imgRightCursor.setY(iDY);

                // Uses the same bands as the left slider, shifted by five: the bottom gives 9,
                // (447, 478] gives 8, and above 534 gives 5.
                if(imgRightCursor.getY()-imgRightCursor.getWidth()/2 < 447)
                {
                    iRightCursorNumber = 9;
                }

                if(imgRightCursor.getY()+imgRightCursor.getWidth()/2 <= 478 && imgRightCursor.getY()+imgRightCursor.getWidth()/2 > 447)
                {
                    iRightCursorNumber = 8;
                }
                if(imgRightCursor.getY()+imgRightCursor.getWidth()/2 <= 504 && imgRightCursor.getY()+imgRightCursor.getWidth()/2 > 482)
                {
                    iRightCursorNumber = 7;
                }
                if(imgRightCursor.getY()+imgRightCursor.getWidth()/2 <= 534 && imgRightCursor.getY()+imgRightCursor.getWidth()/2 > 504)
                {
                    iRightCursorNumber = 6;
                }

                if(imgRightCursor.getY()+imgRightCursor.getWidth()/2 > 534)
                {
                    iRightCursorNumber = 5;
                }

                if(imgRightCursor.getY() < minY ){
                    imgRightCursor.setY(minY);
                }
                if(imgRightCursor.getY() > maxY ){
                    imgRightCursor.setY(maxY);
                }


                super.touchDragged(event, x, y, pointer);
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {

                // For example, digit 8 snaps to Y 447.
                imgRightCursor.setY(arrNumberCoordinates[iRightCursorNumber]);

                if(!isDragid) {

                    AudioManager.getInstance().play("sfx/touch.mp3");

                    // The code 876 uses only right-slider digits, so it is entered with three taps
                    // on the right slider, resting at heights 447, 478 and 504 in turn.
                    currentPassword += String.valueOf(iRightCursorNumber);

                    checkPassword();

                }

                isDragid = false;

                super.touchUp(event, x, y, pointer, button);
            }
        });

        addActor(imgRightCursor);





    }

    /**
     * Runs after each entered digit and does nothing until currentPassword has as many characters
     * as validPassword. A wrong code clears the input, puts both sliders at minY and sets their
     * digits to 4 and 9 to match; a correct code opens the door and leaves the input unchanged.
     */
    private void checkPassword() {

        isDragid = false;

        if(currentPassword.length() == validPassword.length()){

            if(currentPassword.equals(validPassword)){

                door.open();
            }else{

                currentPassword = "";
                imgLeftCursor.setY(minY);
                imgRightCursor.setY(minY);
                iLeftCursorNumber = 4;
                iRightCursorNumber = 9;

                AudioManager.getInstance().play("sfx/error.mp3");
            }
        }


    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);
    }
}
