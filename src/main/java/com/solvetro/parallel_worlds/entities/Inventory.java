package com.solvetro.parallel_worlds.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.managers.ResourcesManager;

public class Inventory extends Group {
	private Table layout;
	private Inform inform;
	private Image background;
	private Cell cellLeft, cellMiddle, cellRight;
	
	public int getLevel() {
		return inform.getLevel();
	}
	
	public Inventory() {
		background = new Image((Texture)ResourcesManager.getInstance().get("gfx/inventory.png"));
		setSize(background.getWidth(), background.getHeight());
		addActor(background);
		
		cellLeft = new Cell();
		cellMiddle = new Cell();
		cellRight = new Cell();
		inform = new Inform();
		layout = new Table();
		layout.setSize(background.getWidth(), background.getHeight());
		layout.add(inform);
		layout.add(cellLeft);
		layout.add(cellMiddle);
		layout.add(cellRight);
		addActor(layout);
	}
	
	/**
	 * Sets the levelIndex for inform cell
	 * @param index int Level index
	 */
	public void setLevelIndex(int index) {
		inform.setLevel(index);
	}
	
	/**
	 * Shows inventory
	 */
	public void show() {
		MoveToAction actionMove = new MoveToAction();
		// Slides up to y = 95 keeping x. hide moves it to y = -50.
		actionMove.setPosition(getX(), 95);
		actionMove.setDuration(0.3f);
		actionMove.setInterpolation(Interpolation.circle);
		addAction(actionMove);
	}
	
	/**
	 * Hides inventory
	 */
	public void hide() {
		MoveToAction actionMove = new MoveToAction();
		actionMove.setPosition(getX(), -50);
		actionMove.setDuration(0.2f);
		addAction(actionMove);
	}
	
	/**
	 * Finds the first free cell and returns it
	 * @return Cell
	 */
	public Inventory.Cell findFreeCell() {
		// Cells are checked left, middle, then right. The result is null when all three are filled
		// or locked.
		Inventory.Cell freeCell = null;
		
		if(cellLeft.isEmpty())
			freeCell = cellLeft;
		else if(cellMiddle.isEmpty())
			freeCell = cellMiddle;
		else if(cellRight.isEmpty())
			freeCell = cellRight;
		
		return freeCell;
	}
	
	/**
	 * Puts given entity to cell 
	 * @param entity Entity
	 */
	public void putEntity(Entity entity) {
		Inventory.Cell freeCell = findFreeCell();
		if(freeCell == null)
			Gdx.app.log("Inventory", "There is no free cell");
		else
			freeCell.putEntity(entity);
	}
	
	/**
	 * Sets the default parameters
	 */
	public void reset() {
		cellLeft.reset();
		cellMiddle.reset();
		cellRight.reset();
	}
	
	/**
	 * Deselects all cells
	 */
	public void deselectAll() {
		cellLeft.deselect();
		cellMiddle.deselect();
		cellRight.deselect();
	}
	
	/**
	 * Returns the active cell
	 * @return Cell
	 */
	public Cell getActiveCell() {
		// At most one cell is active, because select deselects every cell first.
		if(cellLeft.isActive)
			return cellLeft;
		else if(cellMiddle.isActive)
			return cellMiddle;
		else if(cellRight.isActive)
			return cellRight;
		
		return null;
	}
	
	private class Inform extends Group {
		private int level;
		private Label label;
		
		public Inform() {
			setBounds(0, 0, 100, 100);
			
			Label.LabelStyle labelStyle = new Label.LabelStyle();		
			labelStyle.font = new BitmapFont(Gdx.files.internal("font/carbon40.fnt"),	new TextureRegion((Texture)ResourcesManager.getInstance().get("font/carbon40.png")), false);
			labelStyle.fontColor = Color.WHITE;

			label = new Label("00", labelStyle);
			label.setPosition(50 - label.getWidth()/2 + getX(), 45 - label.getHeight()/2 + getY());
			
			addActor(label);
		}
		
		/**
		 * Sets the level
		 * @param value int Level index
		 */
		public void setLevel(int value) {
			level = value;
			// Pads single digits to two characters: 7 shows "07", while 12 shows "12".
			label.setText("" + value);
			if(value <= 9)
				label.setText("0" + value);
		}
		
		public int getLevel() {
			return level;
		}
	}
	
	public class Cell extends Actor {
		private boolean isActive;
		private boolean isLocked;
		private Entity entity;
		
		private TextureRegion [][] textures;
		
		public Cell() {
			isActive = false;
			isLocked = false;
			entity = null;
			
			// Splits cell.png into 100x100 tiles. Row 0 is the normal look and row 1 the selected
			// look.
			textures = new TextureRegion((Texture)ResourcesManager.getInstance().get("gfx/cell.png")).split(100, 100);
			
			setSize(100, 100);
			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {					
					select();
				}
			});
		}
		
		/**
		 * Locks the cell - shows as used
		 */
		public void lock() {
			isLocked = true;
		}
		
		/**
		 * Unlocks the cell - shows as unused
		 */
		public void unlock() {
			isLocked = false;
		}
		
		/**
		 * Selects the cell. The cell can not be selected if it's empty.
		 */
		public void select() {
			// The state is saved before deselectAll, so clicking the active cell toggles it off.
			boolean isCurrentlyActive = isActive;
			deselectAll();
			
			if(!isEmpty() && !(isCurrentlyActive)) {
				isActive = true;
			}
		}
		
		/**
		 * Deselects the cell
		 */
		public void deselect() {
			isActive = false;
			// Also clears the lock, so a reserved cell counts as empty again after deselectAll or
			// reset.
			isLocked = false;
		}
		
		/**
		 * Checks if the cell is empty
		 * @return boolean Result
		 */
		public boolean isEmpty() {
			// A locked cell counts as taken even before its entity arrives, which reserves it
			// during the fly-in.
			return (entity == null) && !isLocked;
		}
		
		/**
		 * Sets defalt parameters
		 */
		public void reset() {
			deselect();
			entity = null;
		}
		
		/**
		 * Puts given entity into cell
		 * @param entity Entity
		 */
		public void putEntity(Entity entity) {
			if(isEmpty()) {
				this.entity = entity;
				isLocked = false;
			} else 
				Gdx.app.log("Inventory", "Trying to use already used cell");
		}
		
		/**
		 * Returns the entity if it is in the cell, or null, if not
		 * @return Entity
		 */
		public Entity getEntity() {
			return entity;
		}
		
		/**
		 * Draws the cell and items
		 * @param batch Batch
		 * @param parentAlpha float
		 */
		@Override
		public void draw(Batch batch, float parentAlpha) {
			if(isActive) {
				batch.draw(textures[1][0], getX(), getY());
			} else {
				batch.draw(textures[0][0], getX(), getY());
			}
			
			if(entity != null) {
				// Re-centres the entity in the 100x100 cell every frame using its scaled size. For
				// example, 144 wide at scale 0.5 sits at x + 50 - 36.
				entity.setPosition(getX()+50 - (entity.getWidth() * entity.getScaleX()) / 2, getY()+50 - (entity.getHeight() * entity.getScaleY()) / 2);
				entity.draw(batch, parentAlpha);
				// Image.draw leaves the entity's colour on the batch, so white is restored for
				// later draws.
				batch.setColor(Color.WHITE);
			}
		}
	}
}
