/*
 * Builds a door scene where a clickable button opens the door, alongside a sliding clock and a
 * rotary knob that drives the clock's two hands. Dragging the knob rotates it and the long hand by
 * the same angle, and the short hand by a twelfth of that angle. The clock can be dragged
 * vertically only while both hands are near 180 degrees, and each move re-centres the hands on the
 * clock. Both listeners use the hand fields aLong and aShort, which are assigned near the end of
 * create, after the listeners have been attached.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage02.entities.Background;

public class Door32 extends GameScene implements IGameScene {


    private Door door;
    private Image mechanism;
    private Image mechanismButton;
    private Image button;
    private Image aLong;
    private Image aShort;
    private Image clock;

    @Override
    public void create() {

        getInventory().setLevelIndex(32);

        NextLevel nextLevel =  new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/nextLevel.png"),Door33.class, 32);
        nextLevel.setPosition(192, 420);
        addActor(nextLevel);


        door =  new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door.png"));
        door.setPosition(192, 419);
        addActor(door);


        Background background =  new Background();
        background.setPosition(0,180);
        addActor(background);


        button = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door32Button.png"));
        button.setPosition(308,512);
        // Clicking opens the door at once. The clock is added later, so it draws above this button
        // and is hit first wherever the two overlap.
        button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                door.open();
            }
        });

        addActor(button);


        mechanism = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door32Mechanism.png"));
        mechanism.setPosition(100,505);
        addActor(mechanism);

        mechanismButton = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door32MechanismButton.png"));

        // The pivot sits 3 units above the knob's bottom edge, at its horizontal middle, and the
        // position places that pivot on the mechanism's centre.
        mechanismButton.setOrigin(mechanismButton.getWidth()/2,3);
        mechanismButton.setPosition(mechanism.getX()+mechanism.getWidth()/2-mechanismButton.getOriginX(),mechanism.getY()+mechanism.getHeight()/2-mechanismButton.getOriginY());

        // Turning the mechanism knob rotates both clock hands
        DragListener dragListener = new DragListener() {

            // The knob's pivot in stage space, computed once when the listener is built, after the
            // knob has been positioned. The knob is only rotated, never moved, so this value stays
            // valid.
            private  Vector2 center = new Vector2(mechanismButton.getX()+mechanismButton.getOriginX(),mechanismButton.getY()+mechanismButton.getOriginY());
            private  Vector2 tmpCenter = new Vector2(center.x,center.y);
            private  Vector2 pos1;
            private  Vector2 pos2;

            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
               // Touch point as a vector from the pivot, in stage coordinates.
               pos1 =  new Vector2(event.getStageX(),event.getStageY()).sub(tmpCenter);
               super.dragStart(event, x, y, pointer);
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {

                pos2 =  new Vector2(event.getStageX(),event.getStageY()).sub(tmpCenter);

                // Vector2.angle() returns degrees from 0 to 360, counterclockwise from the x axis,
                // so da is the angle swept since the last event. For example, going from 30 to 40
                // gives -10, which turns the knob and long hand by +10 and the short hand by
                // +10/12.
                float da = Math.abs(pos1.angle())- Math.abs(pos2.angle());

                // Steps of 100 degrees or more are skipped. This drops the jump when the touch
                // crosses the 0/360 line; for example, 359 to 1 gives 358.
                if(da > -100 && da < 100){
                    mechanismButton.rotateBy(-da);
                    aLong.rotateBy(-da);
                    aShort.rotateBy(-da/12);

                    // Once a hand passes a full turn in either direction, its rotation is set back
                    // to 0.
                    if(Math.abs(aLong.getRotation()) > 360f){
                        aLong.setRotation(0f);
                    }
                    if(Math.abs(aShort.getRotation()) > 360f){
                        aShort.setRotation(0f);
                    }
                }

                // Updated even for skipped steps so that the next delta is measured from the
                // current touch.
                pos1.set(pos2);


                super.drag(event, x, y, pointer);
            }
        };

        // With a tap square of 0.1, a drag starts after almost any movement, so small turns of the
        // knob register.
        dragListener.setTapSquareSize(0.1f);
        mechanismButton.addListener(dragListener);

        addActor(mechanismButton);




        clock = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door32Clock.png"));
        clock.setPosition(295,500);

        clock.addListener(new DragListener(){

            // Touch point in the clock's own coordinates at drag start, unlike the knob, which
            // works in stage coordinates.
            private  Vector2 pos1 =  new Vector2();
            private  Vector2 pos2 =  new Vector2();


            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {

                pos1.set(x,y);

                super.dragStart(event, x, y, pointer);
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                pos2.set(x,y);

                // The clock can only slide while both hands point roughly downward
                if(Math.abs(aLong.getRotation()) <210 && Math.abs(aLong.getRotation()) > 150 && Math.abs( aShort.getRotation()) < 210 && Math.abs(aShort.getRotation()) > 150){

                    // x and y are local to the clock, so moving by the change from the start point
                    // keeps the grabbed point under the finger.
                    clock.moveBy(0,(pos2.y-pos1.y));

                    // A move that would put Y outside 400 to 500 is undone, which keeps the clock
                    // inside that band.
                    if(clock.getY()> 500 ||clock.getY() < 400 ){
                        clock.moveBy(0,-(pos2.y-pos1.y));
                    }

                    // The hands follow the clock because their pivots are placed at its centre.
                    aLong.setPosition(clock.getX()+clock.getWidth()/2 - aLong.getOriginX(),clock.getY()+clock.getHeight()/2-aLong.getOriginY());
                    aShort.setPosition(clock.getX()+clock.getWidth()/2 - aShort.getOriginX(),clock.getY()+clock.getHeight()/2-aShort.getOriginY());


                }




                super.drag(event, x, y, pointer);
            }
        });

        addActor(clock);

        // The hands are created after the listeners that use them. The listeners read these fields
        // only during drags, which happen after create returns.
        aLong = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door32ArrowLong.png"));
        // The pivot is 5 units up from the bottom edge, at the middle, and is placed on the clock
        // centre, so rotation turns each hand around that centre.
        aLong.setOrigin(aLong.getWidth()/2,5);

        aLong.setPosition(clock.getX()+clock.getWidth()/2-aLong.getOriginX(),clock.getY()+clock.getHeight()/2-aLong.getOriginY());

        addActor(aLong);

        aShort = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door32ArrowShort.png"));
        aShort.setOrigin(aShort.getWidth()/2,5);

        aShort.setPosition(clock.getX()+clock.getWidth()/2-aShort.getOriginX(),clock.getY()+clock.getHeight()/2-aShort.getOriginY());

        addActor(aShort);







    }


}
