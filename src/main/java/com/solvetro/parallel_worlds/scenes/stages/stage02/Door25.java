/*
 * Builds a two-step item puzzle: rubbing one stick against the other lights a fire, and using the
 * TNT on the fire blows the door away. Both steps check the entity in the active inventory cell
 * and reset that cell when they succeed. The stick's drag listener reveals the fire region. The
 * fire's click listener hides the fire and both sticks and shows the explosion. Draw renders a
 * fire particle effect only while the fire region is visible, and clear disposes that effect along
 * with the scene.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Region;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage02.entities.Background;

public class Door25 extends GameScene implements IGameScene {

	private float timer;
	private int counter = 0;
	private Door door;
	private Entity stick2;
	private Button stick1;
	private Button explode;
	private Region fire;
	private ParticleEffect particleEffect;
	private Entity tnt;

	@Override
	public void create() {
		getInventory().setLevelIndex(25);

		final NextLevel nextLevel = new NextLevel(
				(Texture) ResourcesManager.getInstance().get(
						"gfx/stages/stage02/nextLevel.png"), Door26.class, 25);
		nextLevel.setPosition(192, 420);
		addActor(nextLevel);

		door = new Door((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door.png"));
		door.setPosition(192, 419);
		addActor(door);

		final Background background = new Background();
		background.setPosition(0, 180);
		addActor(background);

		stick1 = new Button((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door25Stick1.png"));
		stick1.setPosition(236, 357);
		stick1.addListener(new DragListener() {
			
			// Rubbing progress, kept in this listener instance and set back to zero once the fire
			// is lit.
			float len = 0;

			public void drag(InputEvent event, float x, float y, int pointer) {
				// stick2 is read only when a drag event arrives, after create has assigned it.
				// Only drags made while stick2 is the selected item count.
				if (getInventory().getActiveCell() != null && getInventory().getActiveCell().getEntity().equals(stick2)) {
					// Drag coordinates are in stick1's local space, so this hit test counts only
					// events while the pointer stays over stick1. Each event adds 0.05, so about
					// fifty such events reach 2.5 and light the fire.
					if(stick1.hit(x, y, true) != null){
						len += 0.05;
						if(len >= 2.5f){
							// Resetting the active cell spends stick2 before the fire region is
							// shown.
							getInventory().getActiveCell().reset();
							fire.setVisible(true);
							len = 0;
						}
					}
				}
				super.drag(event, x, y, pointer);
			}
		});
		addActor(stick1);
		
		stick2 = new Entity((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door25Stick2.png"));
		stick2.setPosition(224, 366);
		addActor(stick2);

		tnt = new Entity((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door25Tnt.png"));
		tnt.setPosition(72, 364);
		addActor(tnt);
		
		// A 60 by 60 click area that starts hidden. Its visibility is also the flag draw uses to
		// decide whether to render the flames.
		fire = new Region(277, 358, 60, 60);
		fire.setVisible(false);
		fire.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getInventory().getActiveCell() != null && getInventory().getActiveCell().getEntity().equals(tnt)) {
					getInventory().getActiveCell().reset();
					fire.setVisible(false);
					stick2.hide(null);
					stick1.hide(null);
					// explode is assigned later in create, but this listener runs only on input
					// that comes afterwards. After show, touchability is turned off so the
					// explosion image lets taps through.
					explode.show();
					explode.setTouchable(Touchable.disabled);
					door.setVisible(false);
					AudioManager.getInstance().play("sfx/explosion.mp3");
				}
			}
		});
		addActor(fire);
		
		particleEffect = new ParticleEffect();
		particleEffect.load(Gdx.files.internal("particles/fire.p"),
					Gdx.files.internal("gfx"));
		// The offset is half the region's 60-pixel size, which centres the flames on the fire
		// region at 307, 388.
		particleEffect.setPosition(fire.getX()+30, fire.getY()+30);
		
		explode = new Button((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door25Explosion.png"));
		explode.setVisible(false);
		explode.setPosition(123, 312);
		addActor(explode);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		timer += Gdx.graphics.getDeltaTime();
		if(timer >= 5){
			timer = 0;
			counter = 0;
		}
		super.draw(batch, parentAlpha);
		// Drawn after super.draw, so the flames appear above every actor. The effect advances only
		// while it is being drawn.
		if(fire.isVisible()){
			particleEffect.draw(batch, Gdx.graphics.getDeltaTime());
		}
	}

	@Override
	public void clear() {
		super.clear();
		// The null check covers a clear that happens before create has assigned the effect.
		if (particleEffect != null) particleEffect.dispose();
	}
}
