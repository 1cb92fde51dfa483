/*
 * Runs a two-ball physics labyrinth puzzle: the player uses any inventory item on each of two
 * marked spots to place a ball, then drags the balls with the pointer until each one reaches a
 * small sensor button. Dragging goes through Box2D. The shared drag listener finds the touched
 * body, attaches a mouse joint anchored to the static labyrinth body, moves the joint's target
 * while dragging and destroys it on release. draw() copies the ball bodies' positions onto their
 * images and then steps the world. beginContact() sets a latch per button and opens the door once
 * both latches are set. clear() disposes the world and the debug renderer.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01;

import aurelienribon.bodyeditor.BodyEditorLoader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.Game;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Region;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Background;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door21;

public class Door20 extends GameScene implements IGameScene, ContactListener {
	
	private Image way;
	private Image gBall1;
	private Image gBall2;
	private Region r1;
	private Region r2;
	private Entity eBall1;
	private Entity eBall2;
	private NextLevel nextLevel;
	private Door door;
	/**
	 * Each latch is set when a body first touches its button sensor and is never cleared, because
	 * endContact is empty; so the two buttons only need to be reached at some point, not at the
	 * same time.
	 */
	private boolean lock1;
	private boolean lock2;
	
	/**
	 * One Box2D meter is 100 screen pixels and WORLD_TO_BOX is the inverse, so the first button at
	 * 162 px becomes 1.62 m.
	 */
	private static final float BOX_TO_WORLD = 100;
	private static final float WORLD_TO_BOX = 0.01f;
	
	private World world;
	private Body model;
	private Box2DDebugRenderer renderer;
	private Vector2 gravity;
	private Body mBall1;
	private Body mBall2;
	private Body mBtn1;
	private Body mBtn2;
	
	/**
	 * mouseJoint is non-null only between a touchDown that grabbed a ball and the matching
	 * touchUp; hitBody holds the result of the latest point query.
	 */
	protected MouseJoint mouseJoint = null;
	protected Body hitBody = null;

	/**
	 * target is reused in touchDragged so no vector is allocated per drag event; testPoint, in
	 * meters, is written by touchDown and read by the query callback.
	 */
	Vector2 target = new Vector2();
	Vector3 testPoint = new Vector3();

	/**
	 * Returning false stops the AABB query at the first fixture whose shape really contains the
	 * point; fixtures whose bounding box overlaps but whose shape misses return true, so the
	 * search goes on.
	 */
	QueryCallback callback = new QueryCallback() {
		@Override
		public boolean reportFixture(Fixture fixture) {
			if(fixture.testPoint(testPoint.x, testPoint.y)) {
				hitBody = fixture.getBody();
				return false;
			} else
				return true;
		}
	};

	@Override
	public void create() {
		
		lock1 = false;
		lock2 = false;
		
		renderer = new Box2DDebugRenderer();
		// With zero gravity and sleeping turned off, the balls move only when a mouse joint pulls
		// them or when they hit the walls.
		gravity = new Vector2(0, 0);
		world = new World(gravity, false);
		world.setContactListener(this);
		
		BodyEditorLoader loader = new BodyEditorLoader(Gdx.files.internal("physics/door20.json"));
		
		/* MODEL */
		BodyDef bd = new BodyDef();
		bd.position.set(0, 1.9f);
		bd.type = BodyType.StaticBody;
		
		FixtureDef fd = new FixtureDef();
		fd.density = 1;
		fd.friction = 0.5f;
		fd.restitution = 0.3f;
		
		model = world.createBody(bd);
		// The editor shape is scaled so the labyrinth is 480 × 0.01 = 4.8 m wide, which is 480 px
		// on screen, with its body origin at 1.9 m (190 px).
		loader.attachFixture(model, "ph1", fd, 480*WORLD_TO_BOX);
		
		/* BUTTON 1 */
		BodyDef btn1 = new BodyDef();
		btn1.position.set(162*WORLD_TO_BOX, 529*WORLD_TO_BOX);
		// Kinematic buttons with sensor fixtures report contacts without blocking the balls; the
		// drag handler also uses the kinematic type to reject touches on them.
		btn1.type = BodyType.KinematicBody;
		mBtn1 = world.createBody(btn1);
		// This user-data string is what beginContact matches to set lock1.
		mBtn1.setUserData("btn1");
		
		CircleShape sBtn1 = new CircleShape();
		// A 0.02 m button and a 0.07 m ball touch once their centers are closer than 0.09 m, which
		// is 9 px on screen.
		sBtn1.setRadius(0.02f);
		
		FixtureDef mfDef1 = new FixtureDef();
		mfDef1.shape = sBtn1;
		mfDef1.isSensor = true;
		
		mBtn1.createFixture(mfDef1);
		// Box2D copies the shape into the fixture, so the native shape can be released right after
		// createFixture.
		sBtn1.dispose();
		
		/* BUTTON 2 */
		BodyDef btn2 = new BodyDef();
		btn2.position.set(318*WORLD_TO_BOX, 529*WORLD_TO_BOX);
		btn2.type = BodyType.KinematicBody;
		mBtn2 = world.createBody(btn2);
		mBtn2.setUserData("btn2");
		
		CircleShape sBtn2 = new CircleShape();
		sBtn2.setRadius(0.02f);
		
		FixtureDef mfDef2 = new FixtureDef();
		mfDef2.shape = sBtn2;
		mfDef2.isSensor = true;
		
		mBtn2.createFixture(mfDef2);
		sBtn2.dispose();
		
		/* BALL 1 */
		BodyDef ball1 = new BodyDef();
		// Ball 1 starts at (140, 570) px, the same point used to center gBall1 and the region r1.
		ball1.position.set(140*WORLD_TO_BOX, 570*WORLD_TO_BOX);
		ball1.type = BodyType.DynamicBody;
		mBall1 = world.createBody(ball1);
		
		CircleShape sBall1 = new CircleShape();
		sBall1.setRadius(0.07f);
		
		// With density 0, Box2D gives the dynamic body a default mass of 1, so maxForce in
		// touchDown comes out to 1000.
		mBall1.createFixture(sBall1, 0);
		sBall1.dispose();
		
		/* BALL 2 */
		BodyDef ball2 = new BodyDef();
		ball2.position.set(340*WORLD_TO_BOX, 570*WORLD_TO_BOX);
		ball2.type = BodyType.DynamicBody;
		mBall2 = world.createBody(ball2);
		
		CircleShape sBall2 = new CircleShape();
		sBall2.setRadius(0.07f);

		mBall2.createFixture(sBall2, 0);
		sBall2.dispose();
		
		getInventory().setLevelIndex(20);
		
		nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/nextLevel.png"), Door21.class, 20);
		nextLevel.setVisible(false);
		nextLevel.setPosition(193, 434);
		addActor(nextLevel);
		
		door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door.png"));
		door.setPosition(191, 432);
		addActor(door);
		
		Background background = new Background();
		background.setPosition(0, 200);
		addActor(background);
		
		way = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door20Labyrinth.png"));
		way.setPosition(125, 483);
		way.setTouchable(Touchable.disabled);
		addActor(way);
		
		eBall1 = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door11Ball.png"));
		eBall1.setPosition(75, 330);
		addActor(eBall1);
		
		eBall2 = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door11Ball.png"));
		eBall2.setPosition(340, 380);
		addActor(eBall2);
		
		gBall1 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door9Ball.png"));
		// The image is centered on the ball body and stays hidden until the player places it
		// through r1.
		gBall1.setPosition(140 - gBall1.getWidth()/2, 570 - gBall1.getHeight()/2);
		gBall1.setVisible(false);
		addActor(gBall1);
		
		// r1 is a 40 × 40 px square whose lower-left corner is 20 px left of and 20 px below the
		// ball image's lower-left corner.
		r1 = new Region(140 - gBall1.getWidth()/2 - 20, 570 - gBall1.getHeight()/2 - 20, 40, 40);
		r1.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Any active inventory item is accepted and used up here. Removing the region
				// stops it from taking a second click and leaves the visible ball free to receive
				// drags.
				if(getInventory().getActiveCell() != null) {
					getInventory().getActiveCell().reset();
					gBall1.setVisible(true);
					r1.remove();
				}
			}
		});
		addActor(r1);
		
		gBall2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door9Ball.png"));
		gBall2.setPosition(340 - gBall2.getWidth()/2, 570 - gBall2.getHeight()/2);
		gBall2.setVisible(false);
		addActor(gBall2);
		
		r2 = new Region(340 - gBall2.getWidth()/2 - 20, 570 - gBall2.getHeight()/2 - 20, 40, 40);
		r2.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(getInventory().getActiveCell() != null) {
					getInventory().getActiveCell().reset();
					gBall2.setVisible(true);
					r2.remove();
				}
			}
		});
		addActor(r2);
		
		// One listener serves both ball images; the body found by the point query, not the event
		// target, decides which ball is pulled.
		DragListener gBListener = new DragListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// x and y are local to the touched actor, so adding the actor's position gives
				// parent coordinates, which are then converted to meters.
				Vector2 c = new Vector2(event.getTarget().getX() + x, event.getTarget().getY() + y);
				testPoint.set(c.x * WORLD_TO_BOX, c.y * WORLD_TO_BOX, 0);
				
				hitBody = null;
				
				// The query box extends ±0.0001 m around the touch point, just enough to find
				// fixtures under it.
				world.QueryAABB(callback, testPoint.x - 0.0001f, testPoint.y - 0.0001f, testPoint.x + 0.0001f, testPoint.y + 0.0001f);
				
				if(hitBody == model)
					hitBody = null;
				
				// Neither ball can be dragged until both balls have been placed.
				if(!gBall1.isVisible() || !gBall2.isVisible())
					hitBody = null;
				
				// Returning false leaves the touch unhandled, so no drag or release events follow
				// for a touch on a button.
				if(hitBody != null && hitBody.getType() == BodyType.KinematicBody)
					return false;
				
				if(hitBody != null) {
					MouseJointDef def = new MouseJointDef();
					// The static labyrinth serves as the fixed anchor. collideConnected keeps the
					// dragged ball colliding with the labyrinth walls instead of passing through
					// them.
					def.bodyA = model;
					def.bodyB = hitBody;
					def.collideConnected = true;
					def.target.set(testPoint.x, testPoint.y);
					// The force limit grows with the body's mass: 1000 × 1 = 1000 for these balls.
					def.maxForce = 1000.0f * hitBody.getMass();
					
					mouseJoint = (MouseJoint)world.createJoint(def);
					hitBody.setAwake(true);
				}
				
				// Calling super lets DragListener take the touch, so touchDragged and touchUp are
				// delivered for it.
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				if (mouseJoint != null) {
					Vector2 c = new Vector2(event.getTarget().getX() + x, event.getTarget().getY() + y);
					mouseJoint.setTarget(target.set(c.x * WORLD_TO_BOX, c.y * WORLD_TO_BOX));
				}
				super.touchDragged(event, x, y, pointer);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (mouseJoint != null) {
					// Destroying the joint on release leaves the ball where it is, since there is
					// no gravity to move it.
					world.destroyJoint(mouseJoint);
					mouseJoint = null;
				}
				super.touchUp(event, x, y, pointer, button);
			}
		};
		gBall1.addListener(gBListener);
		gBall2.addListener(gBListener);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		// The images are synced before the step, so each frame shows the physics state from the
		// previous step, converted from meters to pixels and centered on the body.
		gBall1.setPosition(mBall1.getPosition().x * BOX_TO_WORLD - gBall1.getWidth()/2, mBall1.getPosition().y * BOX_TO_WORLD - gBall1.getHeight()/2);
		gBall2.setPosition(mBall2.getPosition().x * BOX_TO_WORLD - gBall2.getWidth()/2, mBall2.getPosition().y * BOX_TO_WORLD - gBall2.getHeight()/2);
		// Advances the world by the frame time, with 8 velocity and 3 position iterations.
		world.step(Gdx.graphics.getDeltaTime(), 8, 3);
		
		super.draw(batch, parentAlpha);
		
		// Scaling the projection by 100 draws the debug shapes, given in meters, on top of the
		// pixel-positioned actors.
		if(Game.DEBUG) renderer.render(world, batch.getProjectionMatrix().cpy().scale(BOX_TO_WORLD, BOX_TO_WORLD, BOX_TO_WORLD));
	}

	@Override
	public void beginContact(Contact contact) {
		// A contact counts for a button when either fixture's body carries its tag.
		if("btn1".equals(contact.getFixtureA().getBody().getUserData()) || "btn1".equals(contact.getFixtureB().getBody().getUserData())) {
			lock1 = true;
			
			// Both branches check both latches, so the door opens on whichever button is reached
			// second.
			if(lock1 && lock2) {
				nextLevel.setVisible(true);
				door.open();
			}
		}
		
		if("btn2".equals(contact.getFixtureA().getBody().getUserData()) || "btn2".equals(contact.getFixtureB().getBody().getUserData())) {
			lock2 = true;
			
			if(lock1 && lock2) {
				nextLevel.setVisible(true);
				door.open();
			}
		}
	}

	@Override
	public void endContact(Contact contact) {}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {}

	@Override
	public void clear() {
		super.clear();
		// The null checks skip disposal when create has not run or clear has already run.
		if (world != null) { world.dispose(); world = null; }
		if (renderer != null) { renderer.dispose(); renderer = null; }
	}
}
