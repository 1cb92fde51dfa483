/*
 * Builds a laser-splitting puzzle where the beam l1, which nothing here recolors, feeds prism p0;
 * p0 splits it into l2–l4, and each of those feeds one of p1–p3, which split again into l5–l13.
 * Tapping any prism turns it 120 degrees through the cycle 0, 120, 240. A shared listener then
 * recomputes every laser color in feed order with colorize, and opens the door when the nine final
 * lasers match a fixed pattern. The same four colorize calls also run once at the end of create,
 * so the lasers have colors before the first tap.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage05;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.DoorsListStageScene;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage05.entities.Background;

public class Door100 extends GameScene implements IGameScene {
	private Button p0, p1, p2, p3, gun, receiver;
	/**
	 * l1 is the input beam. l2–l4 leave p0, l5–l7 leave p1, l8–l10 leave p2 and l11–l13 leave p3,
	 * matching the arguments of the colorize calls.
	 */
	private Button l1, l2, l3, l4, l5, l6, l7, l8, l9, l10, l11, l12, l13;
	private Door door;
	
	@Override
	public void create() {
		getInventory().setLevelIndex(100);
		// next level
		NextLevel n = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/nextLevel.png"), DoorsListStageScene.class, 100);
		// Sits at the same spot as the door and is added before it, so the door is drawn over it.
		n.setPosition(163, 441);
		addActor(n);

		// door
		door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door.png"));
		door.setPosition(163, 441);
		addActor(door);
		
		Background b = new Background();
		b.setPosition(0, 180);
		addActor(b);
		
		// lasers
		l1 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door100Laser.png"));
		// Lasers are display-only: touch is disabled so they can't catch taps, and their color is
		// the only thing the puzzle changes.
		l1.setTouchable(Touchable.disabled);
		l1.setPosition(60, 485);
		// Width is the beam length and rotation its angle in degrees; l2, l3 and l4 start near p0
		// and fan out at 45, 0 and -45.
		l1.setWidth(120);
		addActor(l1);
		l2 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door100Laser.png"));
		l2.setTouchable(Touchable.disabled);
		l2.setPosition(180, 485);
		l2.setWidth(140);
		l2.setRotation(45);
		addActor(l2);
		l3 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door100Laser.png"));
		l3.setTouchable(Touchable.disabled);
		l3.setPosition(180, 485);
		l3.setWidth(160);
		addActor(l3);
		l4 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door100Laser.png"));
		l4.setTouchable(Touchable.disabled);
		l4.setPosition(160, 485);
		l4.setWidth(140);
		l4.setRotation(-45);
		addActor(l4);
		l5 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door100Laser.png"));
		l5.setTouchable(Touchable.disabled);
		l5.setPosition(277, 595);
		l5.setWidth(125);
		l5.setRotation(65);
		addActor(l5);
		l6 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door100Laser.png"));
		l6.setTouchable(Touchable.disabled);
		l6.setPosition(277, 585);
		l6.setWidth(140);
		l6.setRotation(35);
		addActor(l6);
		l7 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door100Laser.png"));
		l7.setTouchable(Touchable.disabled);
		l7.setPosition(277, 580);
		l7.setWidth(145);
		l7.setRotation(10);
		addActor(l7);
		l8 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door100Laser.png"));
		l8.setTouchable(Touchable.disabled);
		l8.setPosition(328, 487);
		l8.setWidth(130);
		l8.setRotation(40);
		addActor(l8);
		l9 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door100Laser.png"));
		l9.setTouchable(Touchable.disabled);
		l9.setPosition(328, 487);
		l9.setWidth(120);
		l9.setRotation(3);
		addActor(l9);
		l10 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door100Laser.png"));
		l10.setTouchable(Touchable.disabled);
		l10.setPosition(328, 487);
		l10.setWidth(110);
		l10.setRotation(-33);
		addActor(l10);
		l11 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door100Laser.png"));
		l11.setTouchable(Touchable.disabled);
		l11.setPosition(279, 385);
		l11.setWidth(140);
		l11.setRotation(5);
		addActor(l11);
		l12 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door100Laser.png"));
		l12.setTouchable(Touchable.disabled);
		l12.setPosition(279, 385);
		l12.setWidth(130);
		l12.setRotation(-25);
		addActor(l12);
		l13 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door100Laser.png"));
		l13.setTouchable(Touchable.disabled);
		l13.setPosition(255, 385);
		l13.setWidth(100);
		l13.setRotation(-55);
		addActor(l13);
		
		// the receiver
		receiver = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door100Receiver.png"));
		receiver.setPosition(300, 300);
		receiver.setTouchable(Touchable.disabled);
		addActor(receiver);
		
		// the gun
		gun = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door100Gun.png"));
		gun.setPosition(50, 475);
		addActor(gun);
		
		// All four prisms share this one listener. It reads p0–p3 and the lasers through fields
		// only when a click happens, so it can be built before the prisms exist.
		ClickListener rotatePrisms = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Each tap adds 120 and reaching 360 resets to 0, so a prism only ever holds 0,
				// 120 or 240, the three cases colorize handles.
				event.getTarget().rotateBy(120);
				if (event.getTarget().getRotation()>=360)
					event.getTarget().setRotation(0);
				
				// Order matters: p0's call recolors l2, l3 and l4 first, and those are the inputs
				// read by the next three calls. Running them out of order would feed in colors
				// from the previous tap.
				colorize((int)p0.getRotation(), l1.getColor(), l2, l3, l4);
				colorize((int)p1.getRotation(), l2.getColor(), l5, l6, l7);
				colorize((int)p2.getRotation(), l3.getColor(), l8, l9, l10);
				colorize((int)p3.getRotation(), l4.getColor(), l11, l12, l13);

				// check succes
				if (l5.getColor().equals(Color.GREEN) && l6.getColor().equals(Color.RED) && l7.getColor().equals(Color.BLUE) && 
						l8.getColor().equals(Color.BLUE) && l9.getColor().equals(Color.RED) && l10.getColor().equals(Color.ORANGE) &&
						l11.getColor().equals(Color.ORANGE) && l12.getColor().equals(Color.GREEN) && l13.getColor().equals(Color.BLUE)) {
					// Only l5–l13 are checked, and the door is opened on every tap that leaves
					// them matching. With a WHITE start beam the pattern needs p0 at 240, p1 at
					// 120, p2 at 120 and p3 at 240. In that case p0 gives l2 ORANGE, l3 GREEN and
					// l4 RED, and those inputs at the other three rotations give exactly the nine
					// required colors.
					door.open();
				}
			}
		};
		
		// prisms
		p0 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door100Prism.png"));
		// Sets the pivot that rotateBy turns the prism around.
		p0.setOrigin(26, 16.5f);
		p0.addListener(rotatePrisms);
		p0.setPosition(150, 480);
		addActor(p0);
		p1 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door100Prism.png"));
		p1.setOrigin(26, 16.5f);
		p1.addListener(rotatePrisms);
		p1.setPosition(250, 580);
		addActor(p1);
		p2 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door100Prism.png"));
		p2.setOrigin(26, 16.5f);
		p2.addListener(rotatePrisms);
		p2.setPosition(300, 480);
		addActor(p2);
		p3 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage05/door100Prism.png"));
		p3.setOrigin(26, 16.5f);
		p3.addListener(rotatePrisms);
		p3.setPosition(250, 380);
		addActor(p3);
		
		// Applies the prisms' starting rotations so every laser carries a color before any tap; p0
		// goes first for the same reason as in the listener.
		colorize((int)p0.getRotation(), l1.getColor(), l2, l3, l4);
		colorize((int)p1.getRotation(), l2.getColor(), l5, l6, l7);
		colorize((int)p2.getRotation(), l3.getColor(), l8, l9, l10);
		colorize((int)p3.getRotation(), l4.getColor(), l11, l12, l13);
		

	}
	
	/**
	 * Maps one prism's rotation and incoming color to its three outgoing lasers. A WHITE input
	 * gives a base order, and each 120 degree step shifts that order one place: RED, ORANGE, GREEN
	 * at 0, then GREEN, RED, ORANGE at 120, then ORANGE, GREEN, RED at 240. A RED, GREEN or ORANGE
	 * input keeps that order but swaps the laser holding the input color to BLUE. Any other input
	 * color, or a rotation other than exactly 0, 120 or 240, leaves the three lasers unchanged.
	 */
	private void colorize(int rotation, Color inputColor, Button las1, Button las2, Button las3) {
		switch (rotation) {
		// Example: an ORANGE input at 240 swaps the ORANGE slot of ORANGE, GREEN, RED to BLUE,
		// giving BLUE, GREEN, RED.
		case 240:
			if (inputColor.equals(Color.WHITE)) {
				las1.setColor(Color.ORANGE); las2.setColor(Color.GREEN);  las3.setColor(Color.RED);	
			}
			if (inputColor.equals(Color.RED)) {
				las1.setColor(Color.ORANGE); las2.setColor(Color.GREEN);  las3.setColor(Color.BLUE);	
			}
			if (inputColor.equals(Color.GREEN)) {
				las1.setColor(Color.ORANGE); las2.setColor(Color.BLUE);  las3.setColor(Color.RED);	
			}
			if (inputColor.equals(Color.ORANGE)) {
				las1.setColor(Color.BLUE); las2.setColor(Color.GREEN);  las3.setColor(Color.RED);	
			}
			break;
		case 120:
			if (inputColor.equals(Color.WHITE)) {
				las1.setColor(Color.GREEN); las2.setColor(Color.RED);  las3.setColor(Color.ORANGE);	
			}
			if (inputColor.equals(Color.RED)) {
				las1.setColor(Color.GREEN); las2.setColor(Color.BLUE);  las3.setColor(Color.ORANGE);	
			}
			if (inputColor.equals(Color.GREEN)) {
				las1.setColor(Color.BLUE); las2.setColor(Color.RED);  las3.setColor(Color.ORANGE);	
			}
			if (inputColor.equals(Color.ORANGE)) {
				las1.setColor(Color.GREEN); las2.setColor(Color.RED);  las3.setColor(Color.BLUE);	
			}
			break;
		case 0:
			if (inputColor.equals(Color.WHITE)) {
				las1.setColor(Color.RED); las2.setColor(Color.ORANGE);  las3.setColor(Color.GREEN);
			}
			if (inputColor.equals(Color.RED)) {
				las1.setColor(Color.BLUE); las2.setColor(Color.ORANGE);  las3.setColor(Color.GREEN);
			}
			if (inputColor.equals(Color.GREEN)) {
				las1.setColor(Color.RED); las2.setColor(Color.ORANGE);  las3.setColor(Color.BLUE);
			}
			if (inputColor.equals(Color.ORANGE)) {
				las1.setColor(Color.RED); las2.setColor(Color.BLUE);  las3.setColor(Color.GREEN);
			}
			break;
		}
	}

}
