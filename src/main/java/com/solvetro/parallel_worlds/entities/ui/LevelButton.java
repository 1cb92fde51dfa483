/*
 * A square 86-pixel level button that draws one of four frames from a door texture sheet according
 * to its status, and writes the level number over the opened frame. The status is set in the
 * constructor and recomputed by update from the door count and the last opened door saved in
 * preferences. Touch down and up switch between the pressed and normal frames, and a click changes
 * scene only while the button is opened.
 */
package com.solvetro.parallel_worlds.entities.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.managers.PreferencesManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.managers.SceneManager;
import com.solvetro.parallel_worlds.scenes.stages.DoorsList;

public class LevelButton extends Actor {
    public enum Status{
        OPENED,
        CLOSED,
        MISSING
    }

    private BitmapFont font;
    private TextureRegion[][] textures;

    private Status status;
    private int index;
    private boolean isPressed;
    private String indexText;

    public LevelButton(Status status, int index){
        setSize(86, 86);
        setColor(1,1,1,1);

        // Each button builds its own BitmapFont, but the page texture comes from the shared
        // ResourcesManager cache, so the png must already be loaded when the button is built.
        font = new BitmapFont(Gdx.files.internal("font/carbon40.fnt"), new TextureRegion(ResourcesManager.getInstance().getCached("font/carbon40.png")), false);
        // split cuts the sheet into 86-pixel tiles, and draw uses column 0 of rows 0 to 3, so the
        // sheet must be at least 86 wide and 344 tall.
        textures = new TextureRegion(ResourcesManager.getInstance().getCached("gfx/door.png")).split(86, 86);

        this.status = status;
        this.index = index;

        addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isPressed = true;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isPressed = false;
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The status checked here comes from the constructor or the last update call, not
                // from the preferences at click time.
                if(getStatus() == Status.OPENED)
                    SceneManager.getInstance().changeScene(DoorsList.getDoorClassById(LevelButton.this.index));
            }
        });

        isPressed = false;

        // The label is one-based and padded to two digits for indices 0 to 8, so index 4 gives
        // "05", index 9 gives "10" and index 99 gives "100".
        indexText = "" + (index + 1);
        if(index <= 8)
            indexText = "0" + (index + 1);
    }

    public void update(){
        // Indices past the door count are MISSING, and the rest are OPENED up to the last opened
        // door. With a last opened door of 3, indices 0 to 3 are opened and 4 onwards are closed.
        if(index < DoorsList.getDoorsCount()) {
            if (index <= PreferencesManager.getInstance().getLastOpenedDoor())
                status = Status.OPENED;
            else
                status = Status.CLOSED;
        }else{
            status = Status.MISSING;
        }
    }

    public Status getStatus(){
        return status;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // White tint with the parent alpha, so the frames fade together with the parent group.
        batch.setColor(1,1,1, parentAlpha);

        switch (status){
            case OPENED:
                if(isPressed)
                    batch.draw(textures[1][0], getX(), getY());
                else
                    batch.draw(textures[0][0], getX(), getY());

                // Only the alpha is replaced, so the font keeps its own colour while fading with
                // the parent.
                font.setColor(font.getColor().r, font.getColor().g, font.getColor().b, parentAlpha);

                // Three-digit labels, from index 99 up, start 10 pixels further left so that they
                // fit the frame.
                if(index < 99) {
                    font.draw(batch, indexText, getX() + 20, getY() + 57);
                }else{
                    font.draw(batch, indexText, getX() + 10, getY() + 57);
                }
                break;

            case CLOSED:
                batch.draw(textures[2][0], getX(), getY());
                break;

            case MISSING:
                batch.draw(textures[3][0], getX(), getY());

                break;
        }
    }
}
