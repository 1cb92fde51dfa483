/*
 * Runs a scene where two batteries from the inventory must be put into two holes to open the door
 * to Door69. A hole shows only while its lever Button is off and its battery is not yet placed,
 * and draw repeats that check every frame. Clicking a hole with the matching battery active sets
 * that hole's flag, shows the filled image, lights the plus or minus sign and clears the inventory
 * cell. The wrong battery only plays an error sound. checkFinish runs after every hole click and
 * opens the door once both flags are set.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage04;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Background;

public class Door68 extends GameScene implements IGameScene{
    /**
     * Pickable battery actors. The hole listeners compare the active inventory cell's entity with
     * these fields at click time, so the fields can be assigned after the listeners are built.
     */
    Entity battery1Entity, battery2Entity;
    private Door door;
    /**
     * Set only by a matching hole click and never cleared. Together they decide checkFinish and
     * keep the empty hole images hidden in draw.
     */
    boolean   batery1InHole, batery2InHole;
    /**
     * imgHole1 and imgHole2 are the clickable empty holes, imgHole11 and imgHole21 the filled
     * ones. Each Of/On pair is the unlit and lit version of one sign.
     */
    Image   imgHole1, imgHole2, imgHole11, imgHole21,
            imgPlusOn, imgPlusOf, imgMinusOn, imgMinusOf;
    Button switch1, switch2;
    Texture tmpTexture;

    @Override
    public void create() {
        getInventory().setLevelIndex(68);
        batery1InHole = false;
        batery2InHole = false;
        NextLevel nextLevel = new NextLevel(ResourcesManager.getInstance().get("gfx/stages/stage04/nextLevel.png"), Door69.class, 68);
        // Placed at the same spot as the door and added before it, so the door is drawn over it.
        nextLevel.setPosition(196, 407);
        addActor(nextLevel);
        door = new Door(ResourcesManager.getInstance().get("gfx/stages/stage04/door.png"));
        door.setPosition(196, 407);
        addActor(door);
        Background background = new Background();
        // With touch disabled, clicks pass through the background to the actors beneath it.
        background.setTouchable(Touchable.disabled);
        background.setPosition(0, 160);
        addActor(background);
        // Both levers start on, so neither hole shows until the player switches its lever off.
        switch1 = new Button(120, 553, true);
        addActor(switch1);
        switch2 = new Button(333, 537, true);
        addActor(switch2);
        tmpTexture = ResourcesManager.getInstance().get("gfx/stages/stage04/door68hole.png");
        // TextureRegion y counts from the top, so this takes the lower half of the hole texture
        // for the empty hole, and imgHole11 takes the upper half for the filled hole. For a 40 px
        // high texture each region is 20 px high.
        imgHole1 = new Image(new TextureRegion(tmpTexture, 0, tmpTexture.getHeight() / 2, tmpTexture.getWidth(), tmpTexture.getHeight() / 2));
        imgHole1.setPosition(141, 529);
        imgHole1.setVisible(false);
        imgHole11 = new Image(new TextureRegion(tmpTexture, 0, 0, tmpTexture.getWidth(), tmpTexture.getHeight() / 2));
        imgHole11.setPosition(141, 529);
        imgHole11.setVisible(false);
        imgHole1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // imgMinusOn and imgMinusOf are only created later in create, but clicks arrive
                // after create returns, so they are set by the time this runs.
                if (getInventory().getActiveCell() != null && getInventory().getActiveCell().getEntity().equals(battery1Entity)) {
                    batery1InHole = true;
                    imgHole11.setVisible(true);
                    imgHole1.setVisible(false);
                    imgMinusOn.setVisible(true);
                    imgMinusOf.setVisible(false);
                    // The cell is reset after the entity comparison, so the battery leaves the
                    // inventory only once it has been placed.
                    getInventory().getActiveCell().reset();
                }
                // A wrong battery only plays a sound and changes no state.
                if (getInventory().getActiveCell() != null &&getInventory().getActiveCell().getEntity().equals(battery2Entity)) {
                    AudioManager.getInstance().play("sfx/error.mp3");
                }
                // Called on every click, matching or not, but it opens the door only when both
                // flags are true.
                checkFinish();
                super.clicked(event, x, y);
            }
        });
        addActor(imgHole1);
        addActor(imgHole11);
        tmpTexture = ResourcesManager.getInstance().get("gfx/stages/stage04/door68hole2.png");
        imgHole2 = new Image(new TextureRegion(tmpTexture, 0, tmpTexture.getHeight() / 2, tmpTexture.getWidth(), tmpTexture.getHeight() / 2));
        imgHole2.setPosition(294, 512);
        imgHole2.setVisible(false);
        imgHole21 = new Image(new TextureRegion(tmpTexture, 0, 0, tmpTexture.getWidth(), tmpTexture.getHeight() / 2));
        imgHole21.setPosition(294, 512);
        imgHole21.setVisible(false);
        imgHole2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getInventory().getActiveCell() != null && getInventory().getActiveCell().getEntity().equals(battery2Entity)) {
                    batery2InHole = true;
                    // Unlike the first hole, imgHole2 is not hidden here. draw hides it on the
                    // next frame because batery2InHole is now true.
                    imgHole21.setVisible(true);
                    imgPlusOn.setVisible(true);
                    imgPlusOf.setVisible(false);
                    getInventory().getActiveCell().reset();
                }
                if (getInventory().getActiveCell() != null &&getInventory().getActiveCell().getEntity().equals(battery1Entity)) {
                    AudioManager.getInstance().play("sfx/error.mp3");
                }
                checkFinish();
                super.clicked(event, x, y);
            }
        });
        addActor(imgHole2);
        addActor(imgHole21);
        battery1Entity = new Entity(ResourcesManager.getInstance().get("gfx/stages/stage04/door68battery1.png"));
        battery1Entity.setPosition(286, 334);
        addActor(battery1Entity);
        battery2Entity = new Entity(ResourcesManager.getInstance().get("gfx/stages/stage04/door68battery2.png"));
        battery2Entity.setPosition(367, 351);
        addActor(battery2Entity);
        tmpTexture = ResourcesManager.getInstance().get("gfx/stages/stage04/door68plus.png");
        // The off sign takes the rows from half height plus 4 down to the bottom, and the on sign
        // takes rows 0 to half height plus 2. For a 64 px texture that is rows 36 to 63 for off
        // and rows 0 to 33 for on.
        imgPlusOf = new Image(new TextureRegion(tmpTexture, 0, tmpTexture.getHeight() / 2 + 4, tmpTexture.getWidth(), tmpTexture.getHeight() / 2 - 4));
        imgPlusOf.setPosition(297, 555);
        addActor(imgPlusOf);
        imgPlusOn = new Image(new TextureRegion(tmpTexture, 0, 0, tmpTexture.getWidth(), tmpTexture.getHeight() / 2 + 2));
        imgPlusOn.setPosition(297, 555);
        imgPlusOn.setVisible(false);
        addActor(imgPlusOn);
        tmpTexture = ResourcesManager.getInstance().get("gfx/stages/stage04/door68mines.png");
        imgMinusOf = new Image(new TextureRegion(tmpTexture, 0, tmpTexture.getHeight() / 2 + 4, tmpTexture.getWidth(), tmpTexture.getHeight() / 2 - 4));
        imgMinusOf.setPosition(146, 578);
        addActor(imgMinusOf);
        imgMinusOn = new Image(new TextureRegion(tmpTexture, 0, 0, tmpTexture.getWidth(), tmpTexture.getHeight() / 2 + 2));
        imgMinusOn.setPosition(146, 578);
        imgMinusOn.setVisible(false);
        addActor(imgMinusOn);
    }

    private void checkFinish() {
        if (batery1InHole && batery2InHole)
            door.open();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Recomputed every frame, so flipping a lever takes effect without a listener here. Once a
        // battery is placed, its empty hole stays hidden whatever the lever does.
        if (!switch1.isOn && !batery1InHole) {
            imgHole1.setVisible(true);
        }
        else {
            imgHole1.setVisible(false);
        }
        if (!switch2.isOn &&!batery2InHole) {
            imgHole2.setVisible(true);
        }
        else {
            imgHole2.setVisible(false);
        }
        super.draw(batch, parentAlpha);
    }


    /**
     * Two-state lever whose off image is the upper half of the texture and whose on image is the
     * lower half. This actor draws both images itself; neither is added to the stage.
     */
    private class Button extends Actor {
        Texture textureButton = ResourcesManager.getInstance().get("gfx/stages/stage04/door68rubilnik.png");
        float x, y;
        boolean isOn;
        Image imgOf, imgOn;
        private Button(float x, float y, boolean OnOf) {
            setTouchable(Touchable.enabled);
            setPosition(x,y);
            this.x = x;
            this.y = y;
            isOn = OnOf;
            // Fixed 30 by 42 hit area, independent of the texture size.
            setSize(30, 42);
            imgOf = new Image(new TextureRegion(textureButton,0,0,textureButton.getWidth(),textureButton.getHeight()/2 ));
            imgOf.setPosition(x,y);
            imgOn = new Image(new TextureRegion(textureButton,0,textureButton.getHeight()/2, textureButton.getWidth(), textureButton.getHeight()/2));
            imgOn.setPosition(x,y);

            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AudioManager.getInstance().play("sfx/touch.mp3");
                    // Each click flips the state, and Door68.draw reads isOn to show or hide the
                    // matching hole.
                    isOn = !isOn;
                    super.clicked(event, x, y);
                }
            });
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            if (isOn) {
                imgOn.draw(batch,parentAlpha);
                // Reapplies the image's position, which equals the x and y given to the
                // constructor.
                setPosition(imgOn.getX(),imgOn.getY());
            }
            else {
                imgOf.draw(batch,parentAlpha);
                setPosition(imgOf.getX(),imgOf.getY());
            }
            super.draw(batch, parentAlpha);
        }
    }
}
