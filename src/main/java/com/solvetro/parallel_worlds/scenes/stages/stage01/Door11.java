/*
 * Runs a tilt puzzle on a Box2D world. A ball body moves under gravity taken from the
 * accelerometer, through a static maze shape loaded from physics/door11.json, and touching a small
 * sensor body opens the door and reveals the next-level actor. create builds the bodies and the
 * scene2d actors. The ball body stays inactive until the player drops ballEntity from the
 * inventory onto ballRegion. Two draggable block images each have a static body that copies their
 * position every frame, so draw has to move those bodies before it steps the world.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01;

import aurelienribon.bodyeditor.BodyEditorLoader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Region;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Background;

public class Door11 extends GameScene implements IGameScene, ContactListener {

	/**
	 * Pixels per Box2D metre; WORLD_TO_BOX is its reciprocal, so a point at 320 px maps to 3.2 m
	 * and back.
	 */
	private static final float BOX_TO_WORLD = 100;
	private static final float WORLD_TO_BOX = 0.01f;
	private World world;
	private Box2DDebugRenderer renderer;
	private Body model;
	private Body modelBall;
	private Body modelKey;
	private Body modelBlock1;
	private Body modelBlock2;
	private Image gameBall;
	private Vector2 gravity;
	private Door door;
	private Image block1;
	private Image block2;
	private Image way;
	private Entity ballEntity;
	private Region ballRegion;
	private NextLevel nextLevel;

	@Override
	public void create() {
		
		nextLevel = new NextLevel(((Texture)ResourcesManager.getInstance().get("gfx/stages/stage01/nextLevel.png")), Door12.class, 11);
		nextLevel.setVisible(false);
		nextLevel.setPosition(193, 434);
		addActor(nextLevel);

		renderer = new Box2DDebugRenderer();
		gravity = new Vector2(0, 0);
		// Gravity starts at zero and is replaced every frame in draw. Passing false disables
		// sleeping, so a ball resting in a corner still reacts when the tilt changes.
		world = new World(gravity, false);
		// Routes every contact produced by world.step to beginContact below.
		world.setContactListener(this);

		BodyEditorLoader loader = new BodyEditorLoader(
				Gdx.files.internal("physics/door11.json"));

		BodyDef bd = new BodyDef();
		bd.position.set(0, 1.9f);
		bd.type = BodyType.StaticBody;

		FixtureDef fd = new FixtureDef();
		fd.density = 1;
		fd.friction = 0.5f;
		fd.restitution = 0.3f;

		model = world.createBody(bd);
		// Scales the editor shape so its unit width becomes 4.8 m, which is 480 px on screen.
		loader.attachFixture(model, "ph1", fd, 480*WORLD_TO_BOX);

		BodyDef ball = new BodyDef();
		// Places the ball at (3.2, 5.31) m, i.e. (320, 531) px, which lies inside ballRegion
		// (300..338, 516..554) where the player drops it.
		ball.position.set(320*WORLD_TO_BOX, 531*WORLD_TO_BOX);
		ball.type = BodyType.DynamicBody;
		modelBall = world.createBody(ball);
		// An inactive body neither moves nor collides, so the ball is frozen and invisible to
		// contacts until the ballRegion click activates it.
		modelBall.setActive(false);

		CircleShape circleShape = new CircleShape();
		circleShape.setRadius(0.07f); // m
		// Density 0 gives no fixture mass, so Box2D falls back to its default mass for a dynamic
		// body.
		modelBall.createFixture(circleShape, 0.0f);
		circleShape.dispose();
		
		BodyDef key = new BodyDef();
		// The key sits at the ball's height, 160 px further left, and the "collide" tag is what
		// beginContact checks for.
		key.position.set(160*WORLD_TO_BOX, 531*WORLD_TO_BOX);
		key.type = BodyType.KinematicBody;
		modelKey = world.createBody(key);
		modelKey.setUserData("collide");

		CircleShape circleKey = new CircleShape();
		circleKey.setRadius(0.02f); // m
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = circleKey;
		// As a sensor it reports the overlap but does not push the ball back.
		fixtureDef.isSensor = true;
		modelKey.createFixture(fixtureDef);
		circleKey.dispose();

		BodyDef bBlock1 = new BodyDef();
		// This start point only holds until the first draw call, which moves the body onto
		// block1's image before stepping.
		bBlock1.position.set(1f, 4f);
		bBlock1.type = BodyType.StaticBody;
		modelBlock1 = world.createBody(bBlock1);

		PolygonShape sBlock1 = new PolygonShape();
		// Half-extents of 0.87 by 0.12 m make a box of 174 by 24 px.
		sBlock1.setAsBox(0.87f, 0.12f);

		FixtureDef fBlock1 = new FixtureDef();
		fBlock1.density = 1;
		fBlock1.friction = 0.5f;
		fBlock1.restitution = 0.3f;
		fBlock1.shape = sBlock1;

		modelBlock1.createFixture(fBlock1);
		sBlock1.dispose();

		BodyDef bBlock2 = new BodyDef();
		bBlock2.position.set(1f, 4f);
		bBlock2.type = BodyType.StaticBody;
		modelBlock2 = world.createBody(bBlock2);

		PolygonShape sBlock2 = new PolygonShape();
		sBlock2.setAsBox(0.87f, 0.12f);

		FixtureDef fBlock2 = new FixtureDef();
		fBlock2.density = 1;
		fBlock2.friction = 0.5f;
		fBlock2.restitution = 0.3f;
		fBlock2.shape = sBlock2;

		modelBlock2.createFixture(fBlock2);
		sBlock2.dispose();

		getInventory().setLevelIndex(11);

		// ADD DOOR
		door = new Door(((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage01/door.png")));
		door.setPosition(191, 432);
		addActor(door);

		Background background = new Background();
		background.setPosition(0, 200);
		addActor(background);

		way = new Image(((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage01/door11Way.png")));
		way.setPosition(144, 519);
		addActor(way);

		gameBall = new Image(((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage01/door9Ball.png")));
		gameBall.setVisible(false);
		addActor(gameBall);

		ballEntity = new Entity(
				((Texture) ResourcesManager.getInstance().get(
						"gfx/stages/stage01/door11Ball.png")));
		ballEntity.setPosition(75, 330);
		addActor(ballEntity);

		ballRegion = new Region(300, 516, 38, 38);
		ballRegion.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Only ballEntity counts. Any other active item, or no active cell, leaves the
				// ball inactive and the cell untouched.
				if (getInventory().getActiveCell() != null) {
					if (getInventory().getActiveCell().getEntity()
							.equals(ballEntity)) {
						modelBall.setActive(true);
						gameBall.setVisible(true);
						// Resets the cell after the body is activated, so the same item cannot be
						// used again.
						getInventory().getActiveCell().reset();
					}
				}
			}
		});
		addActor(ballRegion);

		block1 = new Image(((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage01/door11Block.png")));
		block1.setPosition(175, 590);
		block1.addListener(new DragListener() {
			private float startX;

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// x is in the block's local coordinates, which move with the block, so x - startX
				// is the movement since the last event and the grab point stays under the finger.
				startX = x;
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				block1.setX(block1.getX() + (x - startX));
				// Keeps the block between x = 130 and 175 px, a 45 px slide. block1 starts at the
				// right end and block2 at the left.
				if (block1.getX() > 175)
					block1.setX(175);
				if (block1.getX() < 130)
					block1.setX(130);
				super.touchDragged(event, x, y, pointer);
			}
		});
		addActor(block1);

		block2 = new Image(((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage01/door11Block.png")));
		block2.setPosition(130, 550);
		block2.addListener(new DragListener() {
			private float startX;

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				startX = x;
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				// Same relative drag and clamp as block1, tracked by this listener's own startX.
				block2.setX(block2.getX() + (x - startX));
				if (block2.getX() > 175)
					block2.setX(175);
				if (block2.getX() < 130)
					block2.setX(130);
				super.touchDragged(event, x, y, pointer);
			}
		});
		addActor(block2);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		// Converts each image's bottom-left pixel corner to the body's centre in metres. For
		// example, x = 150 px and a width of w px give 1.5 + w * 0.005 m.
		modelBlock1.setTransform(block1.getX() * WORLD_TO_BOX + block1.getWidth() * WORLD_TO_BOX / 2,
				block1.getY() * WORLD_TO_BOX + block1.getHeight() * WORLD_TO_BOX / 2, 0);
		modelBlock2.setTransform(block2.getX() * WORLD_TO_BOX + block2.getWidth() * WORLD_TO_BOX / 2,
				block2.getY() * WORLD_TO_BOX + block2.getHeight() * WORLD_TO_BOX / 2, 0);
		// Advances exactly 1/60 s on each draw call, whatever the real frame time, with 6 velocity
		// and 2 position iterations.
		world.step(1 / 60f, 6, 2);
		// Box2D gives the ball's centre. Subtracting the 7 px radius (0.07 m * 100) puts the
		// image's bottom-left corner there.
		gameBall.setPosition(modelBall.getPosition().x * BOX_TO_WORLD - 7,
				modelBall.getPosition().y * BOX_TO_WORLD - 7);

		// Tilting the device moves the ball opposite to the raw accelerometer axes. This is set
		// after the step, so it takes effect on the next frame.
		gravity.set(-Gdx.input.getAccelerometerX(),
				-Gdx.input.getAccelerometerY());
		world.setGravity(gravity);

		super.draw(batch, parentAlpha);
	}

	@Override
	public void beginContact(Contact contact) {
		// The key body is the only one tagged "collide", and Box2D may report it as either fixture.
		if ("collide".equals(contact.getFixtureA().getBody().getUserData())
				|| "collide".equals(contact.getFixtureB().getBody().getUserData())) {
			// Runs on every new contact with the key, so later touches call open again. Box2D only
			// creates contacts that involve a dynamic body, so in practice the ball is what can
			// trigger this.
			door.open();
			nextLevel.setVisible(true);
		}
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}

	@Override
	public void clear() {
		super.clear();
		// The null checks let clear run before create or more than once without disposing twice.
		if (world != null) { world.dispose(); world = null; }
		if (renderer != null) { renderer.dispose(); renderer = null; }
	}
}
