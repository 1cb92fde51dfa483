/*
 * Runs a sliding puzzle on a 4 by 4 grid of 0/1 cells. Sixteen arrow buttons around the board each
 * rotate one row or one column by one cell with wraparound, and after every move the grid is
 * compared with a fixed target; a match opens the door and hides the board and arrows. The grid
 * lives in arrCurrentPosition, which every button edits in place through the shared tmpArr and
 * which Board reads each frame to pick a texture per cell. create rebuilds the arrays, so the
 * puzzle starts from the same layout each time it runs. Moves only relocate cells, so the count of
 * 1s stays at eight, the same as in the target.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage03;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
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
import com.solvetro.parallel_worlds.scenes.stages.stage03.entities.Background;

public class Door55 extends GameScene implements IGameScene {

    boolean isFinish;

    /**
     * The outer index is the board row, drawn bottom to top, and the inner index the column, drawn
     * left to right; 1 draws texture1 and 0 draws texture0.
     */
    int[][] arrStartPosition;
    int[][] arrFinish;
    /**
     * After create this is the same array object as arrStartPosition, not a copy, so every move
     * also changes arrStartPosition.
     */
    int[][] arrCurrentPosition;

    //temporary array for pixels replacedment
    int[] tmpArr;

    Texture texture0;
    Texture texture1;
    Texture textureWall;
    Texture textureButton;
    Image imgWall1;

    /**
     * The trailing number 1 to 4 matches the index 0 to 3 passed to each constructor: a row for
     * left and right arrows, a column for up and down arrows.
     */
    ButtonDown downButton1,downButton2,downButton3,downButton4;
    ButtonUp upButton1,upButton2,upButton3, upButton4;
    ButtonLeft leftButton1,leftButton2,leftButton3,leftButton4;
    ButtonRight rightButton1,rightButton2,rightButton3,rightButton4;

    private Door door;
    Board board;


	public Door55() {
		super();

        isFinish = false;

        //initial level
        arrStartPosition = new int [][]{
                {0,1,0,1},
                {1,0,1,0},
                {1,1,0,0},
                {0,0,1,1}
        };

        //this array need to be a correspond for finish. Your task solve game
        arrFinish = new int [][]{
                {0,1,1,0},
                {1,0,0,1},
                {1,0,0,1},
                {0,1,1,0}
        };


        //CurrentState holds info about index = pixel colours, it needed to check it with finish
        arrCurrentPosition = arrStartPosition;//for replacement link to internal array of board
	}

	@Override
	public void create() {
        arrStartPosition = new int [][]{
                {0,1,0,1},
                {1,0,1,0},
                {1,1,0,0},
                {0,0,1,1}
        };

        //this array need to be a correspond for finish. Your task solve game
        arrFinish = new int [][]{
                {0,1,1,0},
                {1,0,0,1},
                {1,0,0,1},
                {0,1,1,0}
        };


        //CurrentState holds info about index = pixel colours, it needed to check it with finish
        arrCurrentPosition = arrStartPosition;//for replacement link to internal array of board

        // One scratch line shared by all sixteen buttons; each click handler fills it and reads it
        // back within the same call.
        tmpArr = new int[4];//only helper array

        texture0 = ResourcesManager.getInstance().get("gfx/stages/stage03/door55_0.png");
        texture1 = ResourcesManager.getInstance().get("gfx/stages/stage03/door55_1.png");
        textureWall = ResourcesManager.getInstance().get("gfx/stages/stage03/door55_wall.png");
        textureButton = ResourcesManager.getInstance().get("gfx/stages/stage03/door55Button.png");

		super.getInventory().setLevelIndex(55);
		
		NextLevel nextLevel = new NextLevel(ResourcesManager.getInstance().<Texture> get("gfx/stages/stage03/nextLevel.png"), Door56.class, 55);
		nextLevel.setPosition(191, 440);
		addActor(nextLevel);

		door = new Door(ResourcesManager.getInstance().<Texture> get("gfx/stages/stage03/door.png"));
		door.setPosition(191, 439);
		addActor(door);

		Background background = new Background();
		background.setPosition(0, 180);
		addActor(background);

        imgWall1 = new Image(ResourcesManager.getInstance().<Texture> get("gfx/stages/stage03/door55wall1.png"));
        imgWall1.setPosition(335, 613);
        addActor(imgWall1);
		
		// Board keeps its corner in startX and startY rather than in the actor position, and every
		// arrow below is placed from those two fields.
		board = new Board(155, 415);
        addActor(board);


        // Right arrows sit just past the fourth cell (4 × 45 = 180 to the right), row r at startY
        // + r × 45, level with where Board draws that row.
        rightButton1 = new ButtonRight(board.startX + 4*45,board.startY,0);
        addActor(rightButton1);
        rightButton2 = new ButtonRight(board.startX + 4*45,board.startY+45,1);
        addActor(rightButton2);
        rightButton3 = new ButtonRight(board.startX + 4*45,board.startY+90,2);
        addActor(rightButton3);
        rightButton4 = new ButtonRight(board.startX + 4*45,board.startY+135,3);
        addActor(rightButton4);

        // Left arrows sit one 45-unit cell left of the board, one per row.
        leftButton1 = new ButtonLeft(board.startX -45,board.startY,0);
        addActor(leftButton1);
        leftButton2 = new ButtonLeft(board.startX -45,board.startY+45,1);
        addActor(leftButton2);
        leftButton3 = new ButtonLeft(board.startX -45,board.startY+90,2);
        addActor(leftButton3);
        leftButton4 = new ButtonLeft(board.startX -45,board.startY+135,3);
        addActor(leftButton4);

        // Down arrows sit one cell below the board, one per column; their int argument is used as
        // a column index.
        downButton1 = new ButtonDown(board.startX,board.startY-45,0);
        addActor(downButton1);
        downButton2 = new ButtonDown(board.startX+45,board.startY-45,1);
        addActor(downButton2);
        downButton3 = new ButtonDown(board.startX+45*2,board.startY-45,2);
        addActor(downButton3);
        downButton4 = new ButtonDown(board.startX+45*3,board.startY-45,3);
        addActor(downButton4);


        // Up arrows sit one cell above the top row, at startY + 180.
        upButton1 = new ButtonUp(board.startX,board.startY+4*45,0);
        addActor(upButton1);
        upButton2 = new ButtonUp(board.startX+45,board.startY+4*45,1);
        addActor(upButton2);
        upButton3 = new ButtonUp(board.startX+45*2,board.startY+4*45,2);
        addActor(upButton3);
        upButton4 = new ButtonUp(board.startX+45*3,board.startY+4*45,3);
        addActor(upButton4);
	}

    //Check current state with finish state
    private boolean checkFinish(){
        // Starts false, so an empty target would report not finished; it becomes true only while
        // cells keep matching.
        boolean curentFinish = false;
        for (int i = 0;i<arrFinish.length;i++){
            for (int j = 0;j<arrFinish[0].length;j++){
                // Returns at the first differing cell, so a true result means all sixteen cells
                // match.
                if (arrCurrentPosition[i][j] != arrFinish[i][j]){
                    curentFinish = false;
                    return curentFinish;
                }else curentFinish = true;
            }
        }
        return curentFinish;
    }

    //Win
    private void Finish(){
        // Hides the board and all sixteen arrows, so once the door opens, hidden scene2d actors
        // take no more clicks and the grid cannot change.
        door.open();
        board.setVisible(false);
        rightButton1.setVisible(false);
        rightButton2.setVisible(false);
        rightButton3.setVisible(false);
        rightButton4.setVisible(false);
        leftButton1.setVisible(false);
        leftButton2.setVisible(false);
        leftButton3.setVisible(false);
        leftButton4.setVisible(false);
        upButton1.setVisible(false);
        upButton2.setVisible(false);
        upButton3.setVisible(false);
        upButton4.setVisible(false);
        downButton1.setVisible(false);
        downButton2.setVisible(false);
        downButton3.setVisible(false);
        downButton4.setVisible(false);
    }



	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

    class ButtonUp extends Image {

        ButtonUp(float x, float y, int rows) {
            super(textureButton);
            setPosition(x, y);
            // The origin is set to the centre before rotating, so the arrow turns in place instead
            // of swinging around its lower-left corner.
            setOrigin(getWidth()/2,getHeight()/2);
            setRotation(90f);
            final int curentRows = rows;

            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    //copy to tmp array
                    for(int i = 0;i<4;i++) tmpArr[i] = arrCurrentPosition[i][curentRows];

                    //replace pixels
                    for(int i = 0;i<4;i++){
                        // Shifts column curentRows one cell up the screen with wraparound: a
                        // column read bottom to top as a, b, c, d becomes d, a, b, c. Copying to
                        // tmpArr first keeps values that the loop overwrites.
                        if (i>0) arrCurrentPosition[i][curentRows] = tmpArr[i-1];
                        else arrCurrentPosition[i][curentRows]=tmpArr[3];
                    }
                    AudioManager.getInstance().play("sfx/touch.mp3");

                    //check finish
                    if (checkFinish()) Finish();
                    super.clicked(event, x, y);
                }
            });
        }

    }

    class ButtonDown extends Image {

        ButtonDown(float x, float y, int rows) {
            super(textureButton);
            setPosition(x, y);
            setOrigin(getWidth()/2,getHeight()/2);
            // Turned the opposite way from ButtonUp so the same image points down.
            setRotation(-90f);
            final int curentRows = rows;

            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    //copy to tmp array
                    for(int i = 0;i<4;i++) tmpArr[i] = arrCurrentPosition[i][curentRows];

                    //replace pixels
                    for(int i = 0;i<4;i++){
                        // Shifts the column one cell down: a, b, c, d bottom to top becomes b, c,
                        // d, a, undoing one up move.
                        if (i<3) arrCurrentPosition[i][curentRows] = tmpArr[i+1];
                        else arrCurrentPosition[i][curentRows]=tmpArr[0];
                    }
                    AudioManager.getInstance().play("sfx/touch.mp3");
                    //check finish
                    if (checkFinish()) Finish();
                    super.clicked(event, x, y);
                }
            });
        }
    }

    class ButtonLeft extends Image {

        ButtonLeft(float x, float y, int rows) {
            super(textureButton);
            setPosition(x, y);
            setOrigin(getWidth()/2,getHeight()/2);
            setRotation(180f);
            final int curentRows = rows;

            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    //copy to tmp array
                    for(int i = 0;i<4;i++) tmpArr[i] = arrCurrentPosition[curentRows][i];

                    //replace pixels
                    for(int i = 0;i<4;i++){
                        // Shifts row curentRows one cell left: a, b, c, d left to right becomes b,
                        // c, d, a.
                        if (i<3) arrCurrentPosition[curentRows][i] = tmpArr[i+1];
                        else arrCurrentPosition[curentRows][i]=tmpArr[0];
                    }
                    AudioManager.getInstance().play("sfx/touch.mp3");
                    //check finish
                    if (checkFinish()) Finish();
                    super.clicked(event, x, y);
                }
            });
        }
    }

    class ButtonRight extends Image {

        /**
         * No rotation or origin is set, so the texture is drawn as loaded; the other three arrow
         * classes turn this same image.
         */
        ButtonRight(float x, float y, int rows) {
            super(textureButton);
            setPosition(x, y);
            final int curentRows = rows;

            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    //copy to tmp array
                    for(int i = 0;i<4;i++) tmpArr[i] = arrCurrentPosition[curentRows][i];

                    //replace pixels
                    for(int i = 0;i<4;i++){
                        // Shifts the row one cell right: a, b, c, d becomes d, a, b, c, undoing
                        // one left move.
                        if (i>0) arrCurrentPosition[curentRows][i] = tmpArr[i-1];
                        else arrCurrentPosition[curentRows][i]=tmpArr[3];
                    }
                    AudioManager.getInstance().play("sfx/touch.mp3");
                    //check finish
                    if (checkFinish()) Finish();
                    super.clicked(event, x, y);
                }
            });
        }
    }

    class Board extends Actor {

        /**
         * Lower-left corner of the grid in stage coordinates; each cell is 45 units square from
         * here.
         */
        public float startX,startY;

        Board(float x, float y) {
            startX = x;
            startY = y;
            setTouchable(Touchable.enabled);

        }



        @Override
        public void draw(Batch batch, float parentAlpha) {

            // The wall texture is drawn first at the grid corner, so the cell textures land on top
            // of it.
            batch.draw(textureWall, startX, startY);

            for (int i = 0; i < arrCurrentPosition.length; i++) {
                for (int j = 0; j < arrCurrentPosition[0].length; j++) {

                    // Row i moves up 45 per index and column j moves right 45, so cell [0][0] is
                    // bottom-left; for example, cell [2][3] is drawn at startX + 135, startY + 90.
                    if (arrCurrentPosition[i][j] == 0) batch.draw(texture0, startX + j * 45, startY + i * 45);
                    else batch.draw(texture1, startX + j * 45, startY + i * 45);
                }
            }

            super.draw(batch, parentAlpha);
        }

    }
}
