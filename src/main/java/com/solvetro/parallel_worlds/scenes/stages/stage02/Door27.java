/*
 * Runs a torch puzzle. Once the Tilt actor calls back, both torch flames go out and the right
 * torch can be picked up. Using that torch on the lock reveals a lever button, and tapping the
 * button opens the door. isInFire is the shared state: the Tilt callback clears it, the right
 * torch's listener requires it to be false, and draw renders both flame effects only while it is
 * true. clear disposes the two particle effects.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Tilt;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage02.entities.Background;

public class Door27 extends GameScene implements IGameScene {

	private Door door;
	private Image torchLeft;
	private Entity torchRight;
	/**
	 * True while the flames are lit. It is set in create because the field's default is false.
	 */
	private boolean isInFire;
	private ParticleEffect torchLeftP;
	private ParticleEffect torchRightP;
	private Image torchLeftH;
	private Image torchRightH;
	private Image lock;
	private Button lockButtonUp;
	private Button lockButtonDown;
	private Tilt tilt;

	@Override
	public void create() {
		isInFire = true;
		getInventory().setLevelIndex(27);

		final NextLevel nextLevel = new NextLevel(
				(Texture) ResourcesManager.getInstance().get(
						"gfx/stages/stage02/nextLevel.png"), Door28.class, 27);
		nextLevel.setPosition(192, 420);
		addActor(nextLevel);

		door = new Door((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door.png"));
		door.setPosition(192, 419);
		addActor(door);

		final Background background = new Background();
		background.setPosition(0, 180);
		addActor(background);
		
		torchLeft = new Image((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door27Torch.png"));
		torchLeft.setPosition(113, 481);
		addActor(torchLeft);
		
		torchLeftP = new ParticleEffect();
		torchLeftP.load(Gdx.files.internal("particles/fire.p"),
					Gdx.files.internal("gfx"));
		// Offset 13 across and 80 up from the torch's position, so the left flame sits at 126, 561
		// and the right flame at 346, 561.
		torchLeftP.setPosition(torchLeft.getX()+13, torchLeft.getY()+80);
		
		// The right holder is added before its torch and so is drawn under it, while the left
		// holder is added after its torch and drawn over it.
		torchRightH = new Image((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door27TorchHolder.png"));
		torchRightH.setPosition(341, 501);
		addActor(torchRightH);
		
		torchRight = new Entity((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door27Torch.png"), new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The torch can be taken only after the flames are out, and only while it is not
				// already in the inventory.
				if(!isInFire&&!torchRight.isInInventory()){
					torchRight.pushToInventory();
				}
			}
		});
		torchRight.setPosition(333, 481);
		addActor(torchRight);
		
		torchRightP = new ParticleEffect();
		torchRightP.load(Gdx.files.internal("particles/fire.p"),
					Gdx.files.internal("gfx"));
		torchRightP.setPosition(torchRight.getX()+13, torchRight.getY()+80);
		
		torchLeftH = new Image((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door27TorchHolder.png"));
		torchLeftH.setPosition(121, 501);
		addActor(torchLeftH);
		
		lock = new Image((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door27Lock.png"));
		lock.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(getInventory().getActiveCell()!=null){
					// Only the right torch works on the lock. The cell is reset to spend the torch
					// before the lever button appears.
					if(getInventory().getActiveCell().getEntity().equals(torchRight)){
						getInventory().getActiveCell().reset();
						lockButtonUp.show();
					}
				}
			}
		});
		lock.setPosition(306, 491);
		addActor(lock);
		
		lockButtonUp = new Button((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door27LockButtonUp.png"));
		lockButtonUp.setVisible(false);
		lockButtonUp.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Swaps the up image for the down one, then opens the door.
				lockButtonUp.hide(null);
				lockButtonDown.show();
				door.open();
			}
		});
		lockButtonUp.setPosition(308, 516);
		addActor(lockButtonUp);

		lockButtonDown = new Button((Texture) ResourcesManager.getInstance().get(
				"gfx/stages/stage02/door27LockButtonDown.png"));
		lockButtonDown.setVisible(false);
		lockButtonDown.setPosition(308, 471);
		addActor(lockButtonDown);
		
		// The callback removes the Tilt actor from the scene and then puts out both flames.
		tilt = new Tilt(new float[] { -1, 1, -1, 1, -1, 1, -1, 1}, new Runnable() {
			@Override
			public void run() {
				tilt.remove();
				isInFire = false;
			}
		}, 2f);
		addActor(tilt);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		// Flames are drawn after super.draw, so they appear above the actors, and they stop
		// updating once isInFire is false.
		if(isInFire){
			torchLeftP.draw(batch, Gdx.graphics.getDeltaTime());
			torchRightP.draw(batch, Gdx.graphics.getDeltaTime());
		}
	}

	@Override
	public void clear() {
		super.clear();
		// Each effect is null-checked separately, which covers a clear that happens before create
		// has assigned them.
		if (torchLeftP != null) torchLeftP.dispose();
		if (torchRightP != null) torchRightP.dispose();
	}
}
