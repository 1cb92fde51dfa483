/*
 * Runs a one-stroke drawing puzzle over a picture: the player must trace all eight edges between
 * five corner squares without lifting the finger and without retracing an edge, and finishing
 * opens a door to the next level. The scene builds its actors in create, and the inner Home actor
 * receives the touches through a DragListener. The listener and Home.draw share the scene's edge
 * flags, isValidTouch and the ShapeRenderer. Each new stroke needs a touchDown on a corner.
 * touchDragged then marks edges as corners are reached, and touchUp or a retraced edge clears
 * everything through reset.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage04;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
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
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Background;

public class Door64 extends GameScene implements IGameScene
{
    /**
     * Opened from Home.draw once every edge is traced; it sits exactly over the NextLevel actor.
     */
    private Door door;
    Home home;
    Image imgHome;
    // edgeXYMarked: the edge between corner X and corner Y has already been traced
    boolean isValidTouch, edge12Marked, edge14Marked, edge15Marked, edge23Marked, edge24Marked, edge25Marked, edge34Marked, edge45Marked;
    /**
     * Shared by Point.draw and Home.draw, which both pause the sprite batch around it because a
     * ShapeRenderer and a batch must not be active at the same time.
     */
    public ShapeRenderer renderer = new ShapeRenderer();
    /**
     * Side length of each square corner hit area, used both for hit tests and for the 15-pixel
     * offset to a corner's centre.
     */
    float pointWidth = 30;

    @Override
    public void create()
    {
        isValidTouch = false;

        // Stores 64 as this scene's level index in the inventory.
        getInventory().setLevelIndex(64);
        // NextLevel points at Door65 and is added before the door at the same spot, so scene2d
        // draws the door on top of it until the door opens.
        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/nextLevel.png"), Door65.class, 64);
        nextLevel.setPosition(196,407);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door.png"));
        door.setPosition(196,407);
        addActor(door);

        Background background = new Background();
        // Disabled so the background never takes touches that should reach the puzzle.
        background.setTouchable(Touchable.disabled);
        background.setPosition(0,160);
        addActor(background);

        // imgHome must be created and positioned before new Home(), because the Home constructor
        // copies its position and size and places corners from it.
        imgHome = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door64_home.png"));
        imgHome.setPosition(144,406);
        // The image only displays; Home, added after it with the same bounds, is the actor that
        // receives the strokes.
        imgHome.setTouchable(Touchable.disabled);
        addActor(imgHome);

        home = new Home();
        addActor(home);

        // Starts with every edge unmarked and no stroke in progress.
        reset();
    }

    /**
     * Clears the eight edge flags and isValidTouch but leaves Home's start and pointer coordinates
     * untouched. Only a new touchDown on a corner makes isValidTouch true again.
     */
    public void reset(){
        edge12Marked=false;
        edge14Marked=false;
        edge15Marked=false;
        edge23Marked=false;
        edge24Marked=false;
        edge25Marked=false;
        edge34Marked=false;
        edge45Marked=false;
        isValidTouch=false;
    }

    /**
     * A square hit area of pointWidth by pointWidth whose lower-left corner is (pointX, pointY).
     */
    class Point{
        float pointX, pointY;

        Point(float x, float y){
            pointX = x;
            pointY = y;
        }

        /**
         * Inclusive bounds test. With pointX 142 and pointWidth 30, pointer x from 142 through 172
         * counts as inside, and so does the square's centre. touchDragged relies on that to tell
         * which corner a stored centre belongs to.
         */
        public boolean pointIsInput(float pointerX, float pointerY){
            return (pointerX>=pointX && pointerX<=pointX+pointWidth && pointerY>=pointY && pointerY<=pointY+pointWidth);
        }

        /**
         * Centre of the square, for example 142 + 30/2 = 157.
         */
        public float getCenterX(){
            return pointX+pointWidth/2;
        }

        public float getCenterY(){
            return pointY+pointWidth/2;
        }

        /**
         * Draws the square's outline in red with the shared renderer.
         */
        public void draw(SpriteBatch batch, float parentAlpha) {
            // Ends the batch before the renderer begins and restarts it afterwards so the caller's
            // batch is active again on return.
            batch.end();
            renderer.begin(ShapeRenderer.ShapeType.Line);
            renderer.setColor(Color.RED);
            // Copies the batch's matrices so the outline lines up with the sprites.
            renderer.setProjectionMatrix(batch.getProjectionMatrix());
            renderer.setTransformMatrix(batch.getTransformMatrix());
            renderer.line(pointX,pointY,pointX+pointWidth,pointY);
            renderer.line(pointX,pointY,pointX,pointY+pointWidth);
            renderer.line(pointX+pointWidth,pointY,pointX+pointWidth,pointY+pointWidth);
            renderer.line(pointX,pointY+pointWidth,pointX+pointWidth,pointY+pointWidth);
            renderer.end();
            batch.begin();
        }
    }

    /**
     * Invisible actor covering the picture. It owns the five corners, the stroke state and the
     * drag listener, and draws the traced edges.
     */
    class Home extends Actor{
        /**
         * The marked edges join 1-2, 1-4, 1-5, 2-3, 2-4, 2-5, 3-4 and 4-5. That gives corners 1
         * and 5 three edges each, so a stroke covering all eight edges once must start at one of
         * these two corners and end at the other.
         */
        Point cornerPoint1, cornerPoint2, cornerPoint3, cornerPoint4, cornerPoint5;
        /**
         * startX/startY hold the centre of the corner where the current segment begins.
         * curentX/curentY hold the latest pointer position, in the same coordinates as the
         * corners.
         */
        float startX, startY, curentX, curentY;

        Home(){
            setPosition(imgHome.getX(), imgHome.getY());
            setSize(imgHome.getWidth(), imgHome.getHeight());
            setTouchable(Touchable.enabled);

            // With imgHome at (144,406), corner 1 covers x 142-172 and y 403-433, with its centre
            // at (157,418). Corner 2 keeps that x and sits at y 567.
            cornerPoint1 = new Point(imgHome.getX()-2, imgHome.getY()-3);
            cornerPoint2 = new Point(imgHome.getX()-2, 567);
            cornerPoint3 = new Point(226, 627);
            // Right-hand corners end 3 pixels past the image's right edge: right edge + 3 - 30
            // gives their left side.
            cornerPoint4 = new Point(imgHome.getX()+imgHome.getWidth()+3-pointWidth, 567);
            cornerPoint5 = new Point(imgHome.getX()+imgHome.getWidth()+3-pointWidth, imgHome.getY()-3);

            addListener(new DragListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    // The listener gets coordinates local to Home. Adding imgHome's position,
                    // which is Home's position, converts them to the coordinates the corners use.
                    curentX = imgHome.getX()+x;
                    curentY = imgHome.getY()+y;

                    // Each test is independent, so if squares overlapped the last match would win.
                    // A touch on no corner leaves isValidTouch as it was, which is false after any
                    // reset.
                    if(cornerPoint1.pointIsInput(curentX,curentY)){
                        startX = cornerPoint1.getCenterX();
                        startY = cornerPoint1.getCenterY();
                        isValidTouch = true;
                    }

                    if(cornerPoint2.pointIsInput(curentX,curentY)){
                        startX = cornerPoint2.getCenterX();
                        startY = cornerPoint2.getCenterY();
                        isValidTouch = true;
                    }

                    if(cornerPoint3.pointIsInput(curentX,curentY)){
                        startX = cornerPoint3.getCenterX();
                        startY = cornerPoint3.getCenterY();
                        isValidTouch = true;
                    }

                    if(cornerPoint4.pointIsInput(curentX,curentY)){
                        startX = cornerPoint4.getCenterX();
                        startY = cornerPoint4.getCenterY();
                        isValidTouch = true;
                    }

                    if(cornerPoint5.pointIsInput(curentX,curentY)){
                        startX = cornerPoint5.getCenterX();
                        startY = cornerPoint5.getCenterY();
                        isValidTouch = true;
                    }

                    // Passing on DragListener's result lets it claim the touch, so drag and up
                    // events follow for this pointer.
                    return super.touchDown(event, x, y, pointer, button);
                }

                // Reaching a neighbouring corner marks the edge and moves the start there;
                // tracing an already marked edge plays the error sound and resets the puzzle.
                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    // Same local-to-corner conversion as in touchDown, repeated on every drag
                    // event.
                    curentX = imgHome.getX()+x;
                    curentY = imgHome.getY()+y;

                    // Since startX/startY is always a corner centre, testing it against each
                    // square identifies the start corner. Example: start at corner 1's centre
                    // (157,418), drag into corner 5. Edge 1-5 is marked and start moves to corner
                    // 5's centre, so the 4-5 test later in this call fails while the pointer is
                    // still inside corner 5.
                    if((cornerPoint1.pointIsInput(startX, startY) && cornerPoint5.pointIsInput(curentX, curentY)) ||
                            (cornerPoint5.pointIsInput(startX, startY) && cornerPoint1.pointIsInput(curentX, curentY))){

                        if(!edge15Marked){
                            edge15Marked=true;
                            if(cornerPoint1.pointIsInput(startX, startY)){
                                startX = cornerPoint5.getCenterX();
                                startY = cornerPoint5.getCenterY();
                            }else{
                                startX = cornerPoint1.getCenterX();
                                startY = cornerPoint1.getCenterY();
                            }

                        }else{
                            AudioManager.getInstance().play("sfx/error.mp3");
                            // After this reset isValidTouch stays false until the next touchDown,
                            // so the rest of this drag can neither draw nor finish the puzzle.
                            reset();
                        }
                    }

                    // Each later block follows the same pattern for one edge: test both
                    // directions, mark the edge, and move the start to whichever end the pointer
                    // just reached.
                    if((cornerPoint1.pointIsInput(startX, startY) && cornerPoint2.pointIsInput(curentX, curentY)) ||
                            (cornerPoint2.pointIsInput(startX, startY) && cornerPoint1.pointIsInput(curentX, curentY))){

                        if(!edge12Marked){
                            edge12Marked=true;
                            if(cornerPoint1.pointIsInput(startX, startY)){
                                startX = cornerPoint2.getCenterX();
                                startY = cornerPoint2.getCenterY();
                            }else{
                                startX = cornerPoint1.getCenterX();
                                startY = cornerPoint1.getCenterY();
                            }

                        }else{
                            AudioManager.getInstance().play("sfx/error.mp3");
                            reset();
                        }
                    }


                    // Blocks run in order within one call, so an edge marked here already moves
                    // the start before the remaining edges are checked.
                    if((cornerPoint4.pointIsInput(startX, startY) && cornerPoint2.pointIsInput(curentX, curentY)) ||
                            (cornerPoint2.pointIsInput(startX, startY) && cornerPoint4.pointIsInput(curentX, curentY))){

                        if(!edge24Marked){
                            edge24Marked=true;
                            if(cornerPoint4.pointIsInput(startX, startY)){
                                startX = cornerPoint2.getCenterX();
                                startY = cornerPoint2.getCenterY();
                            }else{
                                startX = cornerPoint4.getCenterX();
                                startY = cornerPoint4.getCenterY();
                            }

                        }else{
                            AudioManager.getInstance().play("sfx/error.mp3");
                            reset();
                        }
                    }

                    if((cornerPoint4.pointIsInput(startX, startY) && cornerPoint5.pointIsInput(curentX, curentY)) ||
                            (cornerPoint5.pointIsInput(startX, startY) && cornerPoint4.pointIsInput(curentX, curentY))){

                        if(!edge45Marked){
                            edge45Marked=true;
                            if(cornerPoint4.pointIsInput(startX, startY)){
                                startX = cornerPoint5.getCenterX();
                                startY = cornerPoint5.getCenterY();
                            }else{
                                startX = cornerPoint4.getCenterX();
                                startY = cornerPoint4.getCenterY();
                            }

                        }else{
                            AudioManager.getInstance().play("sfx/error.mp3");
                            reset();
                        }
                    }

                    if((cornerPoint2.pointIsInput(startX, startY) && cornerPoint5.pointIsInput(curentX, curentY)) ||
                            (cornerPoint5.pointIsInput(startX, startY) && cornerPoint2.pointIsInput(curentX, curentY))){

                        if(!edge25Marked){
                            edge25Marked=true;
                            if(cornerPoint2.pointIsInput(startX, startY)){
                                startX = cornerPoint5.getCenterX();
                                startY = cornerPoint5.getCenterY();
                            }else{
                                startX = cornerPoint2.getCenterX();
                                startY = cornerPoint2.getCenterY();
                            }

                        }else{
                            AudioManager.getInstance().play("sfx/error.mp3");
                            reset();
                        }
                    }

                    if((cornerPoint4.pointIsInput(startX, startY) && cornerPoint1.pointIsInput(curentX, curentY)) ||
                            (cornerPoint1.pointIsInput(startX, startY) && cornerPoint4.pointIsInput(curentX, curentY))){

                        if(!edge14Marked){
                            edge14Marked=true;
                            if(cornerPoint4.pointIsInput(startX, startY)){
                                startX = cornerPoint1.getCenterX();
                                startY = cornerPoint1.getCenterY();
                            }else{
                                startX = cornerPoint4.getCenterX();
                                startY = cornerPoint4.getCenterY();
                            }

                        }else{
                            AudioManager.getInstance().play("sfx/error.mp3");
                            reset();
                        }
                    }

                    if((cornerPoint4.pointIsInput(startX, startY) && cornerPoint3.pointIsInput(curentX, curentY)) ||
                            (cornerPoint3.pointIsInput(startX, startY) && cornerPoint4.pointIsInput(curentX, curentY))){

                        if(!edge34Marked){
                            edge34Marked=true;
                            if(cornerPoint4.pointIsInput(startX, startY)){
                                startX = cornerPoint3.getCenterX();
                                startY = cornerPoint3.getCenterY();
                            }else{
                                startX = cornerPoint4.getCenterX();
                                startY = cornerPoint4.getCenterY();
                            }

                        }else{
                            AudioManager.getInstance().play("sfx/error.mp3");
                            reset();
                        }
                    }

                    // The branch tests corner 3 first rather than corner 2, but the effect is the
                    // same: the start moves to the far end of edge 2-3.
                    if((cornerPoint2.pointIsInput(startX, startY) && cornerPoint3.pointIsInput(curentX, curentY)) ||
                            (cornerPoint3.pointIsInput(startX, startY) && cornerPoint2.pointIsInput(curentX, curentY))){

                        if(!edge23Marked){
                            edge23Marked=true;
                            if(cornerPoint3.pointIsInput(startX, startY)){
                                startX = cornerPoint2.getCenterX();
                                startY = cornerPoint2.getCenterY();
                            }else{
                                startX = cornerPoint3.getCenterX();
                                startY = cornerPoint3.getCenterY();
                            }

                        }else{
                            AudioManager.getInstance().play("sfx/error.mp3");
                            reset();
                        }
                    }

                    // Forwarded after the edge checks so DragListener keeps its own drag tracking
                    // up to date.
                    super.touchDragged(event, x, y, pointer);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Lifting the finger clears all progress, so the puzzle has to be solved in
                    // one continuous stroke.
                    reset();
                    super.touchUp(event, x, y, pointer, button);
                }
            });

        }

        /**
         * Checks for a finished puzzle each frame, then draws the traced edges and the line
         * following the pointer in red over the picture.
         */
        @Override
        public void draw(Batch batch, float parentAlpha) {

            // all edges traced in one stroke: open the door
            if(isValidTouch && edge15Marked && edge25Marked && edge24Marked && edge34Marked && edge14Marked && edge23Marked && edge45Marked && edge12Marked){

                // Hiding Home and the image stops scene2d from drawing or hit-testing them, so the
                // door opens only once. reset then clears the flags.
                door.open();
                setVisible(false);
                imgHome.setVisible(false);
                reset();
            }

            // Same batch pause and matrix copy as in Point.draw, so the lines line up with the
            // sprites.
            batch.end();
            renderer.begin(ShapeRenderer.ShapeType.Line);
            renderer.setColor(Color.RED);
            renderer.setProjectionMatrix(batch.getProjectionMatrix());
            renderer.setTransformMatrix(batch.getTransformMatrix());
            // Every marked edge is drawn from centre to centre, and only while isValidTouch holds.
            // After an error reset or touchUp, the lines disappear on the next frame.
            if(edge12Marked && isValidTouch) {
                renderer.line(cornerPoint1.getCenterX(),cornerPoint1.getCenterY(), cornerPoint2.getCenterX(),cornerPoint2.getCenterY());
            }
            if(edge23Marked && isValidTouch){
                renderer.line(cornerPoint3.getCenterX(),cornerPoint3.getCenterY(), cornerPoint2.getCenterX(),cornerPoint2.getCenterY());
            }
            if(edge34Marked && isValidTouch){
                renderer.line(cornerPoint3.getCenterX(),cornerPoint3.getCenterY(), cornerPoint4.getCenterX(),cornerPoint4.getCenterY());
            }
            if(edge45Marked && isValidTouch){
                renderer.line(cornerPoint5.getCenterX(),cornerPoint5.getCenterY(), cornerPoint4.getCenterX(),cornerPoint4.getCenterY());
            }
            if(edge15Marked && isValidTouch){
                renderer.line(cornerPoint5.getCenterX(),cornerPoint5.getCenterY(), cornerPoint1.getCenterX(),cornerPoint1.getCenterY());
            }
            if(edge25Marked && isValidTouch){
                renderer.line(cornerPoint5.getCenterX(),cornerPoint5.getCenterY(), cornerPoint2.getCenterX(),cornerPoint2.getCenterY());
            }
            if(edge14Marked && isValidTouch){
                renderer.line(cornerPoint4.getCenterX(),cornerPoint4.getCenterY(), cornerPoint1.getCenterX(),cornerPoint1.getCenterY());
            }
            if(edge24Marked && isValidTouch){
                renderer.line(cornerPoint4.getCenterX(),cornerPoint4.getCenterY(), cornerPoint2.getCenterX(),cornerPoint2.getCenterY());
            }
            // Rubber-band line from the current start corner's centre to the live pointer
            // position.
            if(isValidTouch){
                renderer.line(startX,startY, curentX,curentY);
            }
            renderer.end();
            batch.begin();

            // Lets Actor finish its default drawing after the shape pass has ended and the batch
            // has been restarted.
            super.draw(batch, parentAlpha);
        }
    }
}
