/*
 * Runs the tenth door as a small Box2D puzzle: a ball body starts out inactive, device tilt sets
 * the gravity that rolls it, and its contact with a key sensor reveals a key item that unlocks the
 * door. create builds a world with zero gravity, a static board body loaded from
 * physics/door10.json, the ball body, a kinematic sensor key body tagged "collide", and the scene
 * actors. Once the ball is active, draw steps the world and copies the ball position to its image;
 * beginContact turns a contact with the key into showing keyEntity. clear disposes the world and
 * debug renderer before each rebuild.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01;

import aurelienribon.bodyeditor.BodyEditorLoader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Region;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Background;

public class Door10 extends GameScene implements IGameScene, ContactListener
{
    /**
     * Box2D units are pixels times 0.01, so 100 px is 1 m; BOX_TO_WORLD is the inverse. Example:
     * the ball start at (359, 662) px becomes (3.59, 6.62) m.
     */
    private static final float WORLD_TO_BOX = 0.01f;
    private static final float BOX_TO_WORLD = 100f;

    private Door door;
    private World world;
    private Region ballRegion;
    private Image gameBall;
    private Image gameKey;
    private Image way;
    private Box2DDebugRenderer renderer;
    private Body model;
    private Body modelBall;
    private Body modelKey;
    private Vector2 gravity;
    private Entity ballEntity;
    private Button lock2I;
    private Button lock2A;
    private Entity keyEntity;

    @Override
    public void create()
    {
        // Targets Door11 and passes 10, the level index set below; it is shown when the key is
        // used on the lock.
        final NextLevel nextLevel = new NextLevel(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage01/nextLevel.png"), Door11.class, 10);
        nextLevel.setVisible(false);
        nextLevel.setPosition(193,434);
        addActor(nextLevel);

        // Starts with no gravity. Once the ball is active, draw overwrites this same vector from
        // the accelerometer every frame and passes it to setGravity.
        gravity = new Vector2(0,0);
        // The false flag turns off body sleeping, so a ball at rest still reacts when the tilt
        // changes.
        world = new World(gravity, false);
        world.setContactListener(this);

        BodyEditorLoader loader = new BodyEditorLoader(Gdx.files.internal("physics/door10.json"));

        BodyDef bd = new BodyDef();
        // The position is given in metres: (0.01, 1.91) is (1, 191) px.
        bd.position.set(0.01f, 1.91f);
        bd.type = BodyDef.BodyType.StaticBody;

        renderer = new Box2DDebugRenderer();

        FixtureDef fd = new FixtureDef();

        fd.density = 1;
        fd.friction = 0.5f;
        fd.restitution = 0.3f;

        model = world.createBody(bd);

        // The loader scales the stored ph1 shape by 480 * 0.01 = 4.8, i.e. 480 px in world units.
        loader.attachFixture(model, "ph1", fd, 480*WORLD_TO_BOX);

        BodyDef ball = new BodyDef();
        ball.position.set(359*WORLD_TO_BOX, 662*WORLD_TO_BOX);
        ball.type = BodyDef.BodyType.DynamicBody;
        modelBall = world.createBody(ball);
        // Starts inactive, so it neither moves nor collides. Using ballEntity on ballRegion
        // activates it, and draw uses this flag to decide whether to step the world at all.
        modelBall.setActive(false);

        CircleShape circleShape = new CircleShape();
        circleShape.setRadius(0.07f);

        // Radius 0.07 m is 7 px. With density 0 the body has no mass from its fixture, and Box2D
        // then gives a dynamic body a default mass of 1, so gravity still moves it.
        modelBall.createFixture(circleShape, 0.0f);
        // Box2D copies the shape into the fixture, so the native shape can be freed at once; the
        // same holds for circleKey below.
        circleShape.dispose();

        BodyDef key = new BodyDef();
        key.position.set(172*WORLD_TO_BOX, 498*WORLD_TO_BOX);
        key.type = BodyDef.BodyType.KinematicBody;
        modelKey = world.createBody(key);
        // beginContact looks for this tag; no other body here sets user data.
        modelKey.setUserData("collide");

        CircleShape circleKey = new CircleShape();
        circleKey.setRadius(0.02f);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = circleKey;
        // A sensor reports begin contact but produces no collision response, so the ball rolls
        // through the key point instead of bouncing off it. Static and kinematic bodies make no
        // contacts with each other in Box2D, so only the dynamic ball can trigger it.
        fixtureDef.isSensor = true;

        modelKey.createFixture(fixtureDef);
        circleKey.dispose();


        getInventory().setLevelIndex(10);

        door = new Door(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage01/door.png"));
        door.setPosition(191, 432);

        addActor(door);

        Background background = new Background();
        background.setPosition(0, 200);
        addActor(background);

        way = new Image(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage01/door9Way.png"));
        way.setPosition(105, 461);
        way.setTouchable(Touchable.disabled);

        addActor(way);

        gameBall = new Image(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage01/door9Ball.png"));
        // Stays at the origin until the ball body is active; after that draw positions it every
        // frame.
        gameBall.setPosition(0, 0);

        addActor(gameBall);

        gameKey = new Image(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage01/door9Key.png"));
        gameKey.setPosition(161, 487);

        addActor(gameKey);

        ballEntity = new Entity(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage01/door11Ball.png"));
        ballEntity.setPosition(341, 401);

        addActor(ballEntity);

        ballRegion = new Region(330, 637, 60, 60);
        ballRegion.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Acts only when an active inventory cell exists and holds ballEntity; anything
                // else is ignored. It then activates the ball body and resets that cell.
                if(getInventory().getActiveCell() != null && getInventory().getActiveCell().getEntity().equals(ballEntity))
                {
                    modelBall.setActive(true);
                    getInventory().getActiveCell().reset();
                }
            }
        });
        addActor(ballRegion);

        lock2I = new Button(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage01/door5Lock2Inactive.png"));
        lock2I.setPosition(311, 514);
        lock2I.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Needs keyEntity in the active cell. It swaps the inactive lock for the active
                // one, resets the cell, opens the door and reveals nextLevel. lock2A and keyEntity
                // are assigned later in create, and the listener reads them at click time.
                if(getInventory().getActiveCell() != null && getInventory().getActiveCell().getEntity().equals(keyEntity))
                {
                    lock2I.hide(null);
                    lock2A.show();

                    getInventory().getActiveCell().reset();
                    door.open();
                    nextLevel.setVisible(true);
                }
            }
        });

        addActor(lock2I);

        lock2A = new Button(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage01/door5Lock2Active.png"));
        // Sits at the same spot as lock2I and stays hidden until the key is used.
        lock2A.setVisible(false);
        lock2A.setPosition(311, 514);
        addActor(lock2A);

        keyEntity = new Entity(ResourcesManager.getInstance().<Texture>get("gfx/stages/stage01/door5Key1.png"));
        // Hidden until the ball touches the key sensor.
        keyEntity.setVisible(false);
        keyEntity.setPosition(100, 400);
        addActor(keyEntity);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        if(modelBall.isActive())
        {
            // One fixed 1/60 s step, with 6 velocity and 2 position iterations, per drawn frame.
            world.step(1/60f, 6, 2);
            // Converts metres to pixels and subtracts 7 px, the 0.07 m radius times 100. A body at
            // (3.59, 6.62) draws its image at (352, 655).
            gameBall.setPosition(modelBall.getPosition().x * BOX_TO_WORLD - 7, modelBall.getPosition().y * BOX_TO_WORLD - 7);

            // tilt of the device drives the ball
            gravity.set(-Gdx.input.getAccelerometerX(), -Gdx.input.getAccelerometerY());

            // The new gravity is set after this frame's step, so tilt read now takes effect on the
            // next step.
            world.setGravity(gravity);
        }
        // Actors draw after the ball image has moved, so each frame shows the latest physics
        // position.
        super.draw(batch, parentAlpha);
    }

    @Override
    public void beginContact(Contact contact)
    {
        // Fires when either fixture's body carries the "collide" tag, which only the key body has.
        // It hides the board key image and shows the collectible keyEntity.
        if ("collide".equals(contact.getFixtureA().getBody().getUserData()) || "collide".equals(contact.getFixtureB().getBody().getUserData()))
        {
            // Called from inside world.step. It changes only actor visibility and leaves the world
            // untouched. It runs again each time the ball re-enters the sensor, which only repeats
            // the same visibility changes.
            keyEntity.show();
            gameKey.setVisible(false);
        }
    }

    @Override
    public void endContact(Contact contact)
    {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold)
    {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse)
    {

    }

    @Override
    public void clear()
    {
        super.clear();
        // Dispose frees native Box2D memory. The null checks matter on the first show, when
        // GameScene.show calls clear before create has built a world, and nulling the fields keeps
        // a later clear from disposing the same objects twice.
        if (world != null) { world.dispose(); world = null; }
        if (renderer != null) { renderer.dispose(); renderer = null; }
    }
}
