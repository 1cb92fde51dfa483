/*
 * Builds a puzzle room where the player clears four laser barriers with drag gestures, enters a
 * code on a keypad, then completes four tilts in turn before the door opens onto Door94. Each
 * dragLaser image is hidden by its own DragListener when swiped left to right. The keypad icon
 * opens the Keyboard only once all four are hidden and the door is still visible. A correct code
 * hides imgLaserLevel2 and adds tilt1; each tilt's callback hides one laserBeam and adds the next
 * tilt, and tilt4's callback opens the door. All of this state lives in fields that these
 * callbacks share.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage05;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Tilt;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Background;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Keyboard;

public class Door93 extends GameScene implements IGameScene {

    private Image imgWall;



    private Door door;

    private Keyboard keyboard;

    private Image imgKeyboard;


    Image dragLaser1;
    Image dragLaser2;
    Image dragLaser3;
    Image laserBeam1;
    Image laserBeam2;
    Image laserBeam3;
    Image laserBeam4;
    Image dragLaser4;
    Image imgLaserLevel2;

    private Tilt tilt1, tilt2, tilt3, tilt4;

    @Override
    public void create() {
        // Records this room's index on the inventory; the same number, 93, is passed to NextLevel
        // below.
        getInventory().setLevelIndex(93);
        //region Following room loader
        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/nextLevel.png")
                , Door94.class
                , 93);
        // NextLevel sits at the door's position and is added before it, so the door is drawn over
        // it; actors added later in create are drawn over earlier ones.
        nextLevel.setPosition(163, 441);
        addActor(nextLevel);
        //endregion

        //region Door
        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door.png"));
        door.setPosition(163, 441);
        addActor(door);
        //endregion

        //region Background

        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        imgWall = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door93wall.png"));
        imgWall.setPosition(42, 278);
        // With touch disabled, the wall is skipped in hit testing, so taps reach the actors
        // beneath it.
        imgWall.setTouchable(Touchable.disabled);
        addActor(imgWall);

        //endregion

        // Each tilt breaks one laser beam and hands over to the next tilt; the last one opens the door
        tilt1 = new Tilt(new float[]{5.0f}, new Runnable() {
            @Override
            public void run() {
                AudioManager.getInstance().play("sfx/break.mp3");
                laserBeam1.setVisible(false);
                // The next tilt goes onto the stage first and then this one removes itself, so
                // only one tilt is active at a time.
                addActor(tilt2);
                tilt1.remove();
            }
        }, 100);
        tilt2 = new Tilt(new float[]{-5.0f}, new Runnable() {
            @Override
            public void run() {
                AudioManager.getInstance().play("sfx/break.mp3");
                // tilt2 hides laserBeam3, not laserBeam2, so the beams disappear in the order 1,
                // 3, 2, 4.
                laserBeam3.setVisible(false);
                addActor(tilt3);
                tilt2.remove();
            }
        }, 100);
        tilt3 = new Tilt(new float[]{5.0f}, new Runnable() {
            @Override
            public void run() {
                AudioManager.getInstance().play("sfx/break.mp3");
                laserBeam2.setVisible(false);
                addActor(tilt4);
                tilt3.remove();
            }
        }, 100);
        tilt4 = new Tilt(new float[]{-5.0f}, new Runnable() {
            @Override
            public void run() {
                AudioManager.getInstance().play("sfx/break.mp3");
                laserBeam4.setVisible(false);
                // The chain ends here: tilt4 adds no further tilt and opens the door instead.
                door.open();
                tilt4.remove();
            }
        }, 100);

        // All four beams share one texture and differ only in y (526, 485, 445, 404, about 40
        // units apart). They start visible and are hidden one per finished tilt.
        laserBeam1 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door93l6.png"));
        laserBeam1.setPosition(65, 526);
        addActor(laserBeam1);

        laserBeam2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door93l6.png"));
        laserBeam2.setPosition(65, 485);
        addActor(laserBeam2);

        laserBeam3 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door93l6.png"));
        laserBeam3.setPosition(65, 445);
        addActor(laserBeam3);

        laserBeam4 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door93l6.png"));
        laserBeam4.setPosition(65, 404);
        addActor(laserBeam4);

        // imgLaserLevel2 stays visible until the keypad code is accepted.
        imgLaserLevel2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door93l5.png"));
        imgLaserLevel2.setPosition(88, 335);
        addActor(imgLaserLevel2);


        //keyboard
        imgKeyboard = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/keyboard_small.png"));
        imgKeyboard.setPosition(15, 400);
        imgKeyboard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // The keypad opens only when all four drag lasers are hidden and the door actor is
                // still visible. The dragLaser fields are read at click time, after create has
                // assigned them.
                if (door.isVisible() && !dragLaser1.isVisible() && !dragLaser2.isVisible()
                        && !dragLaser3.isVisible() && !dragLaser4.isVisible())
                {
                    keyboard.show();
                }
                super.clicked(event, x, y);
            }
        });
        addActor(imgKeyboard);

        // On a correct entry the callback hides imgLaserLevel2 and starts the tilt chain. This is
        // the only place tilt1 is added to the stage.
        keyboard = new Keyboard("3861", new Runnable() {

            @Override
            public void run() {

                imgLaserLevel2.setVisible(false);

                addActor(tilt1);

            }
        });
        // The keyboard stays hidden until the icon's click listener calls show().
        keyboard.setVisible(false);
        addActor(keyboard);


        //region DRAG LASER 1
        dragLaser1 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door93l1.png"));
        dragLaser1.setPosition(37, 377);
        addActor(dragLaser1);
        dragLaser1.addListener(new DragListener(){

            // Per-drag state: startX is where the drag began, and outLine marks whether the
            // pointer ever left the image vertically.
            float startX;
            boolean outLine = false;

            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                startX = x;
                // Reset at each new drag, so a stray earlier drag does not spoil this one.
                outLine = false;
                super.dragStart(event, x, y, pointer);
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                // Coordinates are local to the image, so a y outside 0 to height means the pointer
                // went above or below the laser at some point during this drag.
                if (y < 0 || y > dragLaser1.getHeight())
                    outLine = true;
                super.drag(event, x, y, pointer);
            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {

                // A drag counts only if it started within 50 units of the left edge, ended within
                // 50 of the right edge and never left the vertical band. For an image 300 wide, a
                // drag from x = 20 to x = 260 hides it, but one ending at 240 does not.
                // Right-to-left drags never count.
                if (!outLine && startX < 50 && x > dragLaser1.getWidth() - 50)
                    dragLaser1.setVisible(false);

                super.dragStop(event, x, y, pointer);
            }
        });
        //endregion

        dragLaser2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door93l1.png"));
        dragLaser2.setPosition(36, 437);
        addActor(dragLaser2);
        dragLaser2.addListener(new DragListener(){

            float startX;
            boolean outLine = false;

            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                startX = x;
                outLine = false;
                super.dragStart(event, x, y, pointer);
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                if (y < 0 || y > dragLaser2.getHeight())
                    outLine = true;
                super.drag(event, x, y, pointer);
            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {

                if (!outLine && startX < 50 && x > dragLaser2.getWidth() - 50)
                    dragLaser2.setVisible(false);

                super.dragStop(event, x, y, pointer);
            }
        });

        // Third laser, with the same left-to-right swipe rule and its own drag state.
        dragLaser3 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door93l1.png"));
        dragLaser3.setPosition(38, 495);
        addActor(dragLaser3);
        dragLaser3.addListener(new DragListener(){

            float startX;
            boolean outLine = false;

            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                startX = x;
                outLine = false;
                super.dragStart(event, x, y, pointer);
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                if (y < 0 || y > dragLaser3.getHeight())
                    outLine = true;
                super.drag(event, x, y, pointer);
            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {

                if (!outLine && startX < 50 && x > dragLaser3.getWidth() - 50)
                    dragLaser3.setVisible(false);

                super.dragStop(event, x, y, pointer);
            }
        });

        // Fourth laser, with the same rule; the keypad stays locked until this one and the other
        // three are hidden.
        dragLaser4 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door93l1.png"));
        dragLaser4.setPosition(37, 559);
        addActor(dragLaser4);
        dragLaser4.addListener(new DragListener(){

            float startX;
            boolean outLine = false;

            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                startX = x;
                outLine = false;
                super.dragStart(event, x, y, pointer);
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                if (y < 0 || y > dragLaser4.getHeight())
                    outLine = true;
                super.drag(event, x, y, pointer);
            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {

                if (!outLine && startX < 50 && x > dragLaser4.getWidth() - 50)
                    dragLaser4.setVisible(false);

                super.dragStop(event, x, y, pointer);
            }
        });
    }
}
