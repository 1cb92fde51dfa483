/*
 * Builds the level-71 puzzle scene: a door over a next-level link, a spinning hole, and seven
 * draggable path pieces that all start hidden. A chain of four Tilt actors, each added by the
 * callback of the one before, calls show on pieces 1 to 4 in turn. Every drop ends in addNewPath,
 * which merges overlapping pairs 1+2 into 5 and 3+4 into 6, then 5+6 into 8, placing each result
 * at the midpoint of its parts' positions. Pieces 1 to 4 dropped on the hole are moved back to
 * their start, and piece 8 dropped onto the hole opens the door.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage04;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Tilt;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Background;

public class Door71 extends GameScene implements IGameScene {
    /**
     * Pieces 1 to 4 are revealed by the Tilt chain; 5, 6 and 8 only ever appear through merges in
     * addNewPath.
     */
    Button imgPath1;
    Button imgPath2;
    Button imgPath3;
    Button imgPath4;
    Button imgPath5;
    Button imgPath6;
    Button imgPath8;
    Image imgHole;
    Tilt tilt;
    Tilt tilt2;
    Tilt tilt3;
    Tilt tilt4;
    private Door door;

    @Override
    public void create() {
        // Registers this scene as level 71 with the inventory, the same index passed to NextLevel
        // below.
        getInventory().setLevelIndex(71);


        // The next-level link and the door share position (196, 407); the door is added second, so
        // it draws over the link.
        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/nextLevel.png"), Door72.class, 71);
        nextLevel.setPosition(196, 407);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door.png"));
        door.setPosition(196, 407);
        addActor(door);


        final Background background = new Background();
        // Added after the door, so it draws above it; with touch disabled, touches on it reach the
        // actors underneath instead.
        background.setTouchable(Touchable.disabled);
        background.setPosition(0, 160);
        addActor(background);


        imgHole = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door71hole.png"));
        imgHole.setPosition(190, 474);
        // Centering the origin makes the per-frame rotateBy in draw spin the hole around its
        // middle rather than its bottom-left corner.
        imgHole.setOrigin(imgHole.getWidth() / 2, imgHole.getHeight() / 2);
        addActor(imgHole);

        // Pieces 1 to 4 start hidden at fixed spots, and their touchUp handlers reuse the same
        // coordinates as the return position.
        imgPath1 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door71path1.png"));
        imgPath1.setPosition(392, 353);
        imgPath1.setVisible(false);
        addActor(imgPath1);

        imgPath2 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door71path2.png"));
        imgPath2.setPosition(300, 372);
        imgPath2.setVisible(false);
        addActor(imgPath2);

        imgPath3 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door71path3.png"));
        imgPath3.setPosition(45, 298);
        imgPath3.setVisible(false);
        addActor(imgPath3);

        imgPath4 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door71path4.png"));
        imgPath4.setPosition(100, 374);
        imgPath4.setVisible(false);
        addActor(imgPath4);

        // Pieces 5, 6 and 8 get no position here; addNewPath sets each one to the midpoint of the
        // two pieces it replaces before making it visible.
        imgPath5 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door71path5.png"));
        imgPath5.setVisible(false);
        addActor(imgPath5);

        imgPath6 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door71path6.png"));
        imgPath6.setVisible(false);
        addActor(imgPath6);

        imgPath8 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door71path8.png"));
        imgPath8.setVisible(false);
        addActor(imgPath8);


        // Each piece gets its own DragListener with its own grab point, so this drag code repeats
        // per piece with only the actor and return position changing.
        imgPath1.addListener(new DragListener() {
            float startX;
            float startY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Records where inside the piece the touch landed, in the piece's local
                // coordinates.
                startX = x;
                startY = y;
                // Raises the piece in its parent's draw order so it draws over the other pieces
                // while it is dragged.
                imgPath1.setZIndex(50);

                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // x and y are local to the piece, so x - startX is how far the finger moved from
                // the grab point, and adding it to the position keeps that point under the finger.
                // Example: grabbed at local (10, 10), the next event at local (15, 12) moves the
                // piece by (5, 2).
                float dx = imgPath1.getX() + x - startX;
                float dy = imgPath1.getY() + y - startY;
                imgPath1.setPosition(dx, dy);

                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Tried in both argument orders because checkColize is asymmetric. A piece dropped
                // on the hole goes back to its start before addNewPath runs, so it is tested for
                // merges at its start spot, not where it was dropped.
                if (checkColize(imgPath1, imgHole) || checkColize(imgHole, imgPath1)) {
                    imgPath1.setPosition(392, 353);
                }
                // Runs after every drop, whether or not anything overlaps, so merging needs no
                // separate trigger.
                addNewPath();
                super.touchUp(event, x, y, pointer, button);
            }


        });

        imgPath2.addListener(new DragListener() {
            float startX;
            float startY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                imgPath2.setZIndex(50);
                startX = x;
                startY = y;

                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                float dx = imgPath2.getX() + x - startX;
                float dy = imgPath2.getY() + y - startY;
                imgPath2.setPosition(dx, dy);

                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Same hole check as piece 1, returning piece 2 to (300, 372).
                if (checkColize(imgPath2, imgHole) || checkColize(imgHole, imgPath2)) {
                    imgPath2.setPosition(300, 372);
                }
                addNewPath();
                super.touchUp(event, x, y, pointer, button);
            }


        });


        imgPath3.addListener(new DragListener() {
            float startX;
            float startY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                startX = x;
                startY = y;
                imgPath3.setZIndex(50);

                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                float dx = imgPath3.getX() + x - startX;
                float dy = imgPath3.getY() + y - startY;
                imgPath3.setPosition(dx, dy);

                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Same hole check, returning piece 3 to (45, 298).
                if (checkColize(imgPath3, imgHole) || checkColize(imgHole, imgPath3)) {
                    imgPath3.setPosition(45, 298);
                }
                addNewPath();
                super.touchUp(event, x, y, pointer, button);
            }

        });


        imgPath4.addListener(new DragListener() {
            float startX;
            float startY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                imgPath4.setZIndex(50);
                startX = x;
                startY = y;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                float dx = imgPath4.getX() + x - startX;
                float dy = imgPath4.getY() + y - startY;
                imgPath4.setPosition(dx, dy);

                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Same hole check, returning piece 4 to (100, 374).
                if (checkColize(imgPath4, imgHole) || checkColize(imgHole, imgPath4)) {
                    imgPath4.setPosition(100, 374);
                }
                addNewPath();
                super.touchUp(event, x, y, pointer, button);
            }

        });

        imgPath5.addListener(new DragListener() {
            float startX;
            float startY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                imgPath5.setZIndex(50);
                startX = x;
                startY = y;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                float dx = imgPath5.getX() + x - startX;
                float dy = imgPath5.getY() + y - startY;
                imgPath5.setPosition(dx, dy);

                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Merged pieces skip the hole check, so piece 5 or 6 can rest on the hole; only
                // piece 8 there opens the door, inside addNewPath.
                addNewPath();
                super.touchUp(event, x, y, pointer, button);
            }

        });

        imgPath6.addListener(new DragListener() {
            float startX;
            float startY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                imgPath6.setZIndex(50);
                startX = x;
                startY = y;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                float dx = imgPath6.getX() + x - startX;
                float dy = imgPath6.getY() + y - startY;
                imgPath6.setPosition(dx, dy);

                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                addNewPath();
                super.touchUp(event, x, y, pointer, button);
            }

        });

        imgPath8.addListener(new DragListener() {
            float startX;
            float startY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                imgPath8.setZIndex(50);
                startX = x;
                startY = y;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                float dx = imgPath8.getX() + x - startX;
                float dy = imgPath8.getY() + y - startY;
                imgPath8.setPosition(dx, dy);

                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Dropping piece 8 on the hole is what lets addNewPath open the door.
                addNewPath();
                super.touchUp(event, x, y, pointer, button);
            }

        });


        // Only this first Tilt is added now. Each callback plays the drop sound, calls show on its
        // piece, adds the next Tilt and removes itself, so pieces 1 to 4 appear one per triggered
        // Tilt, in order.
        tilt = new Tilt(new float[]{-5}, new Runnable() {
            @Override
            public void run() {
                AudioManager.getInstance().play("sfx/dropHeavy.mp3");
                imgPath1.show();
                addActor(tilt2);
                tilt.remove();
            }

        }, 10);
        addActor(tilt);
        // Created but not added here; the first Tilt's callback adds it.
        tilt2 = new Tilt(new float[]{5}, new Runnable() {
            @Override
            public void run() {
                AudioManager.getInstance().play("sfx/dropHeavy.mp3");
                imgPath2.show();
                addActor(tilt3);
                tilt2.remove();
            }

        }, 10);
        tilt3 = new Tilt(new float[]{-5}, new Runnable() {
            @Override
            public void run() {
                AudioManager.getInstance().play("sfx/dropHeavy.mp3");
                imgPath3.show();
                addActor(tilt4);
                tilt3.remove();
            }

        }, 10);
        tilt4 = new Tilt(new float[]{5}, new Runnable() {
            @Override
            public void run() {
                AudioManager.getInstance().play("sfx/dropHeavy.mp3");
                imgPath4.show();
                // Last in the chain, so it adds no further Tilt.
                tilt4.remove();
            }

        }, 10);

    }

    /**
     * Compares the two actors' unrotated boxes from getX/getY plus width and height, and counts
     * edges that touch as overlap. The four tests are: img2's bottom-left corner inside img1;
     * img1's bottom-left corner inside img2; img2's left edge within img1's horizontal span while
     * their vertical spans overlap; and img2's top edge level with img1's bottom while img1's left
     * edge lies within img2's span. The tests are not symmetric, which is why callers also try the
     * swapped order.
     */
    public boolean checkColize(Image img1, Image img2) {
        boolean result = false;

        if (
                img1.getX() <= img2.getX() &&
                        img1.getX() + img1.getWidth() >= img2.getX()
                        &&
                        img1.getY() <= img2.getY() &&
                        img1.getY() + img1.getHeight() >= img2.getY()) {
            result = true;
        }
        if (
                img2.getX() <= img1.getX() &&
                        img2.getX() + img2.getWidth() >= img1.getX()
                        &&
                        img2.getY() <= img1.getY() &&
                        img2.getY() + img2.getHeight() >= img1.getY()) {
            result = true;
        }
        // Example: img1 at (100, 0) and img2 at (80, 20), both 50x50, overlap but fail all four
        // tests. With the arguments swapped this test passes, since 80 <= 100 <= 130, 20 <= 50 and
        // 70 >= 0.
        if (
                img1.getX() <= img2.getX() &&
                        img1.getX() + img1.getWidth() >= img2.getX()
                        &&
                        img1.getY() <= img2.getY() + img2.getHeight() &&
                        img1.getY() + img1.getHeight() >= img2.getY()) {
            result = true;
        }
        if (
                img2.getX() <= img1.getX() &&
                        img2.getX() + img2.getWidth() >= img1.getX()
                        &&
                        img2.getY() + img2.getHeight() <= img1.getY() &&
                        img2.getY() + img2.getHeight() >= img1.getY()) {
            result = true;
        }
        return result;
    }

    /**
     * Applies merges in a fixed order, so one call can cascade. If a drop completes 1+2 while
     * piece 6 is already shown, the 5+6 check in the same call can produce piece 8, and piece 8
     * can then be tested against the hole.
     */
    public void addNewPath() {
        //        join path1 and path 2
        if (imgPath1.isVisible() && imgPath2.isVisible()) {
            //            check for colision path 1 with the path 2 and viceversa
            if (checkColize(imgPath1, imgPath2) || checkColize(imgPath2, imgPath1)) {
                imgPath1.setVisible(false);
                imgPath2.setVisible(false);
                // Hiding leaves positions unchanged, so the midpoint can still be read here.
                // Example: pieces at (392, 353) and (300, 372) give piece 5 at (346, 362.5).
                imgPath5.setPosition((imgPath1.getX() + imgPath2.getX()) / 2, (imgPath1.getY() + imgPath2.getY()) / 2);
                imgPath5.setVisible(true);
            }
        }

        //        join path3 and path 4
        if (imgPath3.isVisible() && imgPath4.isVisible()) {
            //            check for colision path 4 with the path 3 and viceviersa
            if (checkColize(imgPath3, imgPath4) || checkColize(imgPath4, imgPath3)) {
                imgPath4.setVisible(false);
                imgPath3.setVisible(false);
                imgPath6.setPosition((imgPath3.getX() + imgPath4.getX()) / 2, (imgPath3.getY() + imgPath4.getY()) / 2);
                imgPath6.setVisible(true);
            }
        }

        if (imgPath5.isVisible() && imgPath6.isVisible()) {
            //            check for colision path 5 with the path 6
            if (checkColize(imgPath5, imgPath6) || checkColize(imgPath6, imgPath5)) {
                imgPath5.setVisible(false);
                imgPath6.setVisible(false);
                imgPath8.setPosition((imgPath5.getX() + imgPath6.getX()) / 2, (imgPath5.getY() + imgPath6.getY()) / 2);
                imgPath8.setVisible(true);
            }
        }

        // imgHole is hidden only below, so once the door opens this test can never pass again.
        if (imgPath8.isVisible() && imgHole.isVisible()) {
            //            check for colision path 8 with the hole
            if (checkColize(imgPath8, imgHole) || checkColize(imgHole, imgPath8)) {
                door.open();
                imgHole.setVisible(false);
                imgPath8.setVisible(false);
            }
        }
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Turns the hole one degree clockwise on every draw call before drawing, so its spin speed
        // follows the frame rate rather than elapsed time.
        imgHole.rotateBy(-1);
        super.draw(batch, parentAlpha);
    }
}
