/*
 * Runs a tilt puzzle in which six metal pieces slide toward a magnet as the device is tilted. Once
 * all six are attached, the magnet can be dragged onto the trash image to open the door. The flags
 * isM1 to isM6 are shared between draw() and the magnet's drag listener. draw() moves loose pieces
 * by the accelerometer each frame and sets a flag when a piece reaches the magnet. The listener
 * ignores drags and drops until every flag is set. At the start of each draw(), attached pieces
 * are moved to fixed offsets from the magnet, so they follow it while it is dragged.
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
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage04.entities.Background;

public class Door74 extends GameScene implements IGameScene
{
    private Door door;

    private Image trash;
    private Image magnet;
    private Image metall1, metall2, metall3, metall4, metall5, metall6;
    /**
     * Each flag is set when its piece reaches the magnet and is cleared only in create(), so an
     * attached piece stays attached.
     */
    private boolean isM1, isM2, isM3, isM4, isM5, isM6;
    /**
     * Reused every frame to hold the negated accelerometer reading; its angle gives the direction
     * in which loose pieces fall.
     */
    private Vector2 gravity;

    @Override
    public void create()
    {
        getInventory().setLevelIndex(74);

        gravity = new Vector2(0,0);

        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/nextLevel.png"), Door75.class, 74);
        nextLevel.setPosition(196, 407);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage04/door.png"));
        door.setPosition(196, 407);
        addActor(door);

        isM1 = false;
        isM2 = false;
        isM3 = false;
        isM4 = false;
        isM5 = false;
        isM6 = false;

        Background background = new Background();
        background.setTouchable( Touchable.disabled );
        background.setPosition( 0, 160 );
        addActor( background );

        trash = new Image( ( Texture ) ResourcesManager.getInstance().get( "gfx/stages/stage04/door74Door.png" ) );
        trash.setPosition( 100, 500 );
        addActor( trash );

        magnet = new Image( (Texture ) ResourcesManager.getInstance().get( "gfx/stages/stage04/door74Magnet.png" ) );
        magnet.setPosition( 183, 250 );
        magnet.addListener(new DragListener()
        {
            // Touch point in magnet-local coordinates at touchDown. Because the magnet moves with
            // the finger, the drag point minus this start is the offset to apply on each event.
            private Vector2 start = new Vector2(0,0);

            @Override
            public boolean touchDown( InputEvent event, float x, float y, int pointer, int button )
            {
                start.set( x, y );
                return super.touchDown( event, x, y, pointer, button );
            }

            @Override
            public void touchDragged( InputEvent event, float x, float y, int pointer )
            {
                // While any piece is loose, the magnet stays at (183, 250), which keeps the attach
                // thresholds in draw() fixed.
                if ( isM1 && isM2 && isM3 && isM4 && isM5 && isM6 )
                {
                    magnet.setPosition( magnet.getX() + x - start.x, magnet.getY() + y - start.y );
                }
                super.touchDragged( event, x, y, pointer );
            }

            @Override
            public void touchUp( InputEvent event, float x, float y, int pointer, int button )
            {
                // magnet.getX() + x converts the release point to parent coordinates, and
                // subtracting the trash position makes it trash-local for hit(). As with dragging,
                // the drop counts only once all six pieces are attached.
                if ( isM1 && isM2 && isM3 && isM4 && isM5 && isM6
                        && trash.hit( magnet.getX() + x - trash.getX(), magnet.getY() + y - trash.getY(), true ) != null )
                {
                    // The pieces are hidden along with the magnet because attached pieces are
                    // drawn at the magnet's position.
                    magnet.setVisible( false );
                    metall1.setVisible( false );
                    metall2.setVisible( false );
                    metall3.setVisible( false );
                    metall4.setVisible( false );
                    metall5.setVisible( false );
                    metall6.setVisible( false );

                    door.open();
                }
                super.touchUp( event, x, y, pointer, button );
            }
        });
        addActor( magnet );

        metall3 = new Image( (Texture ) ResourcesManager.getInstance().get( "gfx/stages/stage04/door74Metall3.png" ) );
        // The pieces are added after the magnet and so lie on top of it. Disabling touch on them
        // lets presses over them reach the magnet underneath.
        metall3.setTouchable( Touchable.disabled );
        metall3.setPosition( 120, 360 );
        addActor( metall3 );

        metall2 = new Image( (Texture ) ResourcesManager.getInstance().get( "gfx/stages/stage04/door74Metall2.png" ) );
        metall2.setTouchable( Touchable.disabled );
        metall2.setPosition( 90, 350 );
        addActor( metall2 );

        metall1 = new Image( (Texture ) ResourcesManager.getInstance().get( "gfx/stages/stage04/door74Metall1.png" ) );
        metall1.setTouchable( Touchable.disabled );
        metall1.setPosition( 100, 300 );
        addActor( metall1 );

        metall6 = new Image( (Texture ) ResourcesManager.getInstance().get( "gfx/stages/stage04/door74Metall6.png" ) );
        metall6.setTouchable( Touchable.disabled );
        metall6.setPosition( 300, 370 );
        addActor( metall6 );

        metall5 = new Image( (Texture ) ResourcesManager.getInstance().get( "gfx/stages/stage04/door74Metall5.png" ) );
        metall5.setTouchable( Touchable.disabled );
        metall5.setPosition( 360, 350 );
        addActor( metall5 );

        metall4 = new Image( (Texture ) ResourcesManager.getInstance().get( "gfx/stages/stage04/door74Metall4.png" ) );
        metall4.setTouchable( Touchable.disabled );
        metall4.setPosition( 380, 320 );
        addActor( metall4 );
    }

    @Override
    public void draw( Batch batch, float parentAlpha )
    {
        // Attached pieces are snapped to the magnet before drawing, so they render with it even
        // after a drag. Pieces 1 to 3 sit at its x and pieces 4 to 6 at x + 60, at heights 20, 50
        // and 60 above its y.
        if ( isM1 )
        {
            metall1.setPosition( magnet.getX(), magnet.getY() + 20 );
        }
        if ( isM2 )
        {
            metall2.setPosition( magnet.getX(), magnet.getY() + 50 );
        }
        if ( isM3 )
        {
            metall3.setPosition( magnet.getX(), magnet.getY() + 60 );
        }
        if ( isM4 )
        {
            metall4.setPosition( magnet.getX() + 60, magnet.getY() + 60 );
        }
        if ( isM5 )
        {
            metall5.setPosition( magnet.getX() + 60, magnet.getY() + 50 );
        }
        if ( isM6 )
        {
            metall6.setPosition( magnet.getX() + 60, magnet.getY() + 20 );
        }
        super.draw( batch, parentAlpha );

        // The accelerometer axes are negated. Vector2.angle() returns degrees from 0 to 360,
        // counter-clockwise from +x, so the range checks below pick the direction of tilt. Moves
        // made below take effect on the next frame's draw.
        gravity.set( -Gdx.input.getAccelerometerX(), -Gdx.input.getAccelerometerY());

        // An angle of 160 to 190 means gravity points mostly along -x. Pieces 4 to 6 then slide
        // left one unit per frame, with no delta-time scaling, until x is at most the magnet's x +
        // 60. For example, piece 4 starts at 380 with the magnet at 183, so it needs 380 - 243 =
        // 137 frames.
        if ( gravity.angle() <= 190 && gravity.angle() >= 160  )
        {
            if ( !isM4 )
            {
                metall4.moveBy( -1, -0.06f );
                if ( metall4.getX() <= magnet.getX() + 60 )
                {
                    isM4 = true;
                }
            }
            if ( !isM5 )
            {
                metall5.moveBy( -1, -0.3f );
                if ( metall5.getX() <= magnet.getX() + 60 )
                {
                    isM5 = true;
                }
            }
            if ( !isM6 )
            {
                metall6.moveBy( -1, -0.4f );
                if ( metall6.getX() <= magnet.getX() + 60 )
                {
                    isM6 = true;
                }
            }
        }

        // 350 to 20, mirroring the range above, means gravity points mostly along +x, bringing
        // pieces 1 to 3 right until their x reaches the magnet's x.
        if ( gravity.angle() <= 20 || gravity.angle() >= 350 )
        {
            if ( !isM1 )
            {
                // Piece 1 goes from 100 to 183 at 1 unit per frame, taking 83 frames. Piece 2
                // needs 93 / 0.7, about 133 frames, and piece 3 needs 63 / 0.5 = 126 frames, so
                // the three attach at different times.
                metall1.moveBy( 1, -0.2f );
                if ( metall1.getX() >= magnet.getX() )
                {
                    isM1 = true;
                }
            }
            if ( !isM2 )
            {
                metall2.moveBy( 0.7f, -0.3f );
                if ( metall2.getX() >= magnet.getX() )
                {
                    isM2 = true;
                }
            }
            if ( !isM3 )
            {
                metall3.moveBy( 0.5f, -0.4f );
                if ( metall3.getX() >= magnet.getX() )
                {
                    isM3 = true;
                }
            }
        }
    }
}
