/*
 * Runs a laser puzzle: a shot leaves the gun moving up, and three draggable magnets bend its path.
 * Each of four keys the shot touches is hidden, and when all four are gone the door opens once.
 * draw() runs all the game logic each frame after drawing the stage. In order, it checks key hits
 * with checkColize, checks the door, resets the shot when it leaves the 480 by 800 area, applies
 * deflection from any magnet within 50 units, and finally moves the laser by laserSpeed. Because
 * the move comes last, each new position is first drawn and tested on the next frame.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage04;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Background;

public class Door75 extends GameScene implements IGameScene
{
    private Door door;

    private Image imgKey1;
    private Image imgKey2;
    private Image imgKey3;
    private Image imgKey4;
    private Image imgGun;

    private Image magnet1, magnet2, magnet3;
    private Array<Image> magnets;
    private Image laser;
    /**
     * draw() moves the laser by laserSpeed * deltaTime * 100, so the starting value (0, 3) is 300
     * units per second upward.
     */
    private Vector2 laserSpeed;

    /**
     * Limits door.open() to a single call, since the all-keys-hidden condition stays true on every
     * later frame.
     */
    private boolean doorOpen;

    @Override
    public void create()
    {
        laserSpeed = new Vector2(0,3);

        getInventory().setLevelIndex(75);

        doorOpen = false;

        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/nextLevel.png"), Door76.class, 75);
        nextLevel.setPosition(196, 407);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door.png"));
        door.setPosition(196, 407);
        addActor(door);

        Background background = new Background();
        background.setTouchable(Touchable.disabled);
        background.setPosition(0, 160);
        addActor(background);

        // The laser is added before the keys, magnets and gun, so it is drawn under them. Its
        // start (232, 217) matches the reset position in draw().
        laser = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door75Charge.png"));
        laser.setPosition(232, 217);
        addActor(laser);

        imgKey1 = new Image( ( Texture ) ResourcesManager.getInstance().get( "gfx/stages/stage04/door75key.png" ) );
        imgKey1.setPosition( 388, 611 );
        addActor( imgKey1 );

        imgKey2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door75key.png"));
        imgKey2.setPosition(38, 611);
        addActor(imgKey2);

        imgKey3 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door75key.png"));
        imgKey3.setPosition(402, 411);
        addActor(imgKey3);

        imgKey4 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door75key.png"));
        imgKey4.setPosition(19, 240);
        addActor(imgKey4);

        imgGun = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door75gun.png"));
        // The gun is positioned here but added last in create(), so it draws over the laser and
        // the magnets.
        imgGun.setPosition(225, 215);

        // One listener is shared by all three magnets. It moves event.getTarget(), the magnet that
        // was touched, by the drag offset from the touchDown point.
        DragListener l = new DragListener()
        {
            float startX, startY;

            @Override
            public boolean touchDown( InputEvent event, float x, float y, int pointer, int button )
            {
                startX = x;
                startY = y;
                return super.touchDown( event, x, y, pointer, button );
            }

            @Override
            public void touchDragged( InputEvent event, float x, float y, int pointer )
            {
                float dx = event.getTarget().getX() + x - startX;
                float dy = event.getTarget().getY() + y - startY;

                event.getTarget().setPosition( dx, dy );
                super.touchDragged( event, x, y, pointer );
            }
        };

        magnets = new Array<>();
        magnet1 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door75Magnetic.png"));
        // draw() uses this centred origin to measure the distance from the magnet's centre to the
        // laser's centre.
        magnet1.setOrigin(magnet1.getWidth() / 2, magnet1.getHeight() / 2);
        magnet1.setPosition(300, 400);
        addActor(magnet1);
        magnet1.addListener(l);

        magnet2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door75Magnetic.png"));
        magnet2.setOrigin(magnet2.getWidth() / 2, magnet2.getHeight() / 2);
        magnet2.setPosition(207, 499);
        addActor(magnet2);
        magnet2.addListener(l);

        magnet3 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door75Magnetic.png"));
        magnet3.setOrigin(magnet3.getWidth() / 2, magnet3.getHeight() / 2);
        magnet3.setPosition(71, 386);
        addActor(magnet3);
        magnet3.addListener(l);

        magnets.add(magnet1);
        magnets.add(magnet2);
        magnets.add(magnet3);

        laser.setOrigin(laser.getWidth() / 2, laser.getHeight() / 2);

        // Sound for the first shot; later shots replay it when the laser resets.
        AudioManager.getInstance().play("sfx/laser.mp3");

        addActor(imgGun);
    }

    /**
     * Returns true when one of several edge and corner tests finds the two boxes touching, edges
     * included. One such test is img2's bottom-left corner lying inside img1's box. The tests are
     * not symmetric, so draw() calls this method with both argument orders.
     */
    public boolean checkColize(Image img1, Image img2)
    {
        boolean result = false;

        if (img1.getX() <= img2.getX() && img1.getX() + img1.getWidth() >= img2.getX())
            if (img1.getY() <= img2.getY() && img1.getY() + img1.getHeight() >= img2.getY())
                result = true;

        if (img2.getX() <= img1.getX() && img2.getX() + img2.getWidth() >= img1.getX())
            if (img2.getY() <= img1.getY() && img2.getY() + img2.getHeight() >= img1.getY())
                result = true;

        if (img1.getX() <= img2.getX() && img1.getX() + img1.getWidth() >= img2.getX())
            if (img1.getY() <= img2.getY() + img2.getHeight() && img1.getY() + img1.getHeight() >= img2.getY())
                result = true;

        if (img2.getX() <= img1.getX() && img2.getX() + img2.getWidth() >= img1.getX())
            if (img2.getY() + img2.getHeight() <= img1.getY() && img2.getY() + img2.getHeight() >= img1.getY())
                result = true;
        return result;
    }

    @Override
    public void draw( Batch batch, float parentAlpha )
    {
        super.draw( batch, parentAlpha );
        // Each key is tested only while it is visible, so its break sound plays once.
        if (imgKey1.isVisible() && (checkColize(imgKey1, laser) || checkColize(laser, imgKey1)))
        {
            imgKey1.setVisible(false);
            AudioManager.getInstance().play("sfx/break.mp3");
        }

        if (imgKey2.isVisible() && (checkColize(imgKey2, laser) || checkColize(laser, imgKey2)))
        {
            imgKey2.setVisible( false );
            AudioManager.getInstance().play("sfx/break.mp3");
        }

        if (imgKey3.isVisible() && (checkColize(imgKey3, laser) || checkColize(laser, imgKey3)))
        {
            imgKey3.setVisible( false );
            AudioManager.getInstance().play("sfx/break.mp3");
        }

        if (imgKey4.isVisible() && (checkColize(imgKey4, laser) || checkColize(laser, imgKey4)))
        {
            imgKey4.setVisible( false );
            AudioManager.getInstance().play("sfx/break.mp3");
        }

        if (!doorOpen && !imgKey1.isVisible() && !imgKey2.isVisible() && !imgKey3.isVisible() && !imgKey4.isVisible())
        {
            doorOpen = true;
            door.open();
        }

        // Laser left the screen: reset it to the gun
        if ( !( laser.getX() >= 0 && laser.getX() <= 480 && laser.getY() >= 0 && laser.getY() <= 800 ) )
        {
            // The speed is reset as well as the position; otherwise deflection from the magnets
            // would carry into the next shot.
            laserSpeed.set( 0, 3 );
            laser.setPosition( 232, 217 );
            AudioManager.getInstance().play( "sfx/laser.mp3" );
        }

        for ( Image m: magnets )
        {
            // Vector2.Zero is a shared constant, so it is copied before set() to avoid changing it
            // for every other user.
            if ( Vector2.Zero.cpy().set( m.getX() + m.getOriginX(), m.getY() + m.getOriginY() ).dst(
                    laser.getX() + laser.getOriginX(), laser.getY() + laser.getOriginY() ) <= 50 )
            {
                // Adds a push from the magnet's centre toward the laser's centre, scaled by 1/200,
                // on every frame the laser is within 50 units. For example, a laser centre 40 to
                // the right of and 30 above the magnet gets (0.2, 0.15) added, so the shot curves
                // away from the magnet.
                float dx = ( ( laser.getX() + laser.getOriginX() ) - ( m.getX() + m.getOriginX() ) ) / 200;
                float dy = ( ( laser.getY() + laser.getOriginY() ) - ( m.getY() + m.getOriginY() ) ) / 200;
                laserSpeed.add( dx, dy );
            }
        }

        // Scaling by delta time keeps the speed independent of frame rate. At 60 fps with speed
        // (0, 3), a delta of about 0.0167 moves the laser about 5 units per frame.
        laser.moveBy(laserSpeed.x * Gdx.graphics.getDeltaTime() * 100, laserSpeed.y * Gdx.graphics.getDeltaTime() * 100);
    }
}
