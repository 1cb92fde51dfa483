/*
 * Builds a charge-pouring puzzle with batteries holding at most 12, 8 and 5 units, where the 12
 * starts full, plus an empty slot. Dragging one battery onto another pours as much charge as fits.
 * Dropping onto the slot opens the door only when the dragged battery holds exactly 6. Every
 * Battery's drag listener reads and writes the scene fields b, b2, b3, be and door, so create must
 * assign all of them before any touch arrives.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage04;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Background;

public class Door63 extends GameScene implements IGameScene{
    private Battery b,b2,b3,be;
    private Door door;

    @Override
    public void create() {
        getInventory().setLevelIndex(63);

        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/nextLevel.png"),Door64.class,63);
        nextLevel.setPosition(196, 407);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door.png"));
        door.setPosition(196, 407);
        addActor(door);

        Background background = new Background();
        background.setTouchable(Touchable.disabled);
        background.setPosition(0, 160);
        addActor(background);

        // The constructor's second argument sets the maximum and the bar scale. setCapacity then
        // sets the current charge, and the update calls at the end of create size the bars of b,
        // b2 and b3.
        b = new Battery((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door63Battery12.png"),12);
        b.setPosition(120,400);
        b.setCapacity(12);
        addActor(b);

        b2 = new Battery((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door63Battery8.png"),8);
        b2.setPosition(120,480);
        b2.setCapacity(0);
        addActor(b2);

        b3 = new Battery((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door63Battery5.png"),5);
        b3.setPosition(120,560);
        b3.setCapacity(0);
        addActor(b3);

        // be is the drop slot. Its maximum of 6 only sets its bar scale, because the listener
        // never pours into it and only tests whether a drop lands on it.
        be = new Battery((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door63BatteryEmpty.png"),6);
        be.setPosition(300,480);
        be.setCapacity(0);
        addActor(be);

        b.update();
        b2.update();
        b3.update();
    }





    private class Battery extends Group {
        private Image battery;
        private Image energy;
        private Battery self;
        private float scaleStep;
        private float capacity;
        private float maxCapacity;

        private Battery(Texture texture,float capacity) {
            battery = new Image(texture);
            energy = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door63Energy.png"));
            energy.setPosition(4,7);
            setSize(battery.getWidth(),battery.getHeight());
            // Energy is added before the battery image so the image draws over the bar.
            addActor(energy);
            addActor(battery);

            // self gives the anonymous listener a reference to this Battery, which it compares
            // against b, b2, b3 and be.
            this.self = this;
            addListener(new DragListener() {

                private Vector2 defaultPosition = new Vector2(0,0);
                private Vector2 start = new Vector2(0,0);
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // start holds the press point in this battery's local coordinates, and
                    // defaultPosition holds its place in the parent, used to snap it back on
                    // release.
                    start.set(x,y);
                    defaultPosition.set(getX(),getY());
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {

                    if(door.isVisible()){
                    // Moves the battery by the offset from the press point, so the same spot stays
                    // under the finger. It only moves while the door is visible.
                    setPosition(getX()+x-start.x,getY()+y-start.y);
                    }
                    super.touchDragged(event, x, y, pointer);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    float freeSpace;
                    if(!self.equals(b)) {
                        // getX() + x turns the local release point into parent coordinates,
                        // reusing start as scratch. parentToLocalCoordinates then maps that point
                        // into the target's space for hit.
                        b.parentToLocalCoordinates(start.set(getX() + x, getY() + y));
                        if(b.hit(start.x, start.y, true) != null){
                            freeSpace = b.getFreeSpace();
                            // Nothing is poured when the target is full or this battery is empty.
                            // If the charge exceeds the free space, the target is filled and the
                            // rest stays here: pouring 8 into the 12 while it holds 7 leaves 12
                            // and 3.
                            if(freeSpace >0 && self.capacity >0) {
                                if (freeSpace - self.capacity < 0) {
                                    b.setCapacity(b.maxCapacity);
                                    self.capacity -=freeSpace;
                                } else {
                                    b.setCapacity(b.getCapacity() + self.capacity);
                                    self.capacity = 0;
                                }
                            }
                        }
                    }

                    if(!self.equals(b2)) {
                        b2.parentToLocalCoordinates(start.set(getX() + x, getY() + y));
                        if(b2.hit(start.x, start.y,true) != null){
                            freeSpace = b2.getFreeSpace();
                            if(freeSpace >0 && self.capacity >0) {
                                if (freeSpace - self.capacity < 0) {
                                    b2.setCapacity(b2.maxCapacity);
                                    self.capacity -=freeSpace;
                                } else {
                                    b2.setCapacity(b2.getCapacity() + self.capacity);
                                    self.capacity = 0;
                                }
                            }
                        }
                    }

                    if(!self.equals(b3)) {
                        b3.parentToLocalCoordinates(start.set(getX() + x, getY() + y));
                        if(b3.hit(start.x, start.y,true) != null){
                            freeSpace = b3.getFreeSpace();
                            if(freeSpace >0 && self.capacity >0) {
                                if (freeSpace - self.capacity < 0) {
                                    b3.setCapacity(b3.maxCapacity);
                                    self.capacity -=freeSpace;
                                } else {
                                    b3.setCapacity(b3.getCapacity() + self.capacity);
                                    self.capacity = 0;
                                }
                            }
                        }
                    }

                    if(!self.equals(be)) {
                        be.parentToLocalCoordinates(start.set(getX() + x, getY() + y));
                        if (be.hit(start.x, start.y,true) != null) {
                            // Exactly 6 opens the door, parks this battery where the slot was,
                            // hides the slot, and returns before the snap-back and bar updates.
                            if (self.getCapacity() == 6.f) {
                                door.open();
                                self.setPosition(be.getX(),be.getY());
                                be.setVisible(false);
                                return;
                            }
                        }

                    }

                    // Any other release snaps the battery back to where the press began and
                    // refreshes all three bars to show the new charges.
                    setPosition(defaultPosition.x, defaultPosition.y);

                    b.update();
                    b2.update();
                    b3.update();
                    super.touchUp(event, x, y, pointer, button);
                }
            });
            scaleStep = 1/capacity;
            maxCapacity = capacity;
            // This runs before any setCapacity call, so the charge field is still 0 and the bar
            // starts at scale 0.
            update();
        }

        public void setCapacity(float capacity) {
            this.capacity = capacity;
        }

        public void update(){
            // For the 8-unit battery holding 3, scaleStep is 0.125 and scaleY is 0.375.
            energy.setScaleY(capacity*scaleStep);
        }

        public float getFreeSpace() {
            return maxCapacity-capacity;
        }

        public float getCapacity() {
            return capacity;
        }

        public float getValue(){
            // Reduces to capacity: 8 − (8 − 3) = 3.
            return this.maxCapacity-(maxCapacity-capacity);
        }
    }
}
