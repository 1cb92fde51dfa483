/*
 * Builds a grid of twenty level doors from the last opened door stored in preferences, refreshes
 * every door when the scene is shown, and returns to the stages list on back.
 */
package com.solvetro.parallel_worlds.scenes;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.solvetro.parallel_worlds.Scene;
import com.solvetro.parallel_worlds.entities.ui.LevelButton;
import com.solvetro.parallel_worlds.managers.PreferencesManager;
import com.solvetro.parallel_worlds.managers.SceneManager;

public class DoorsListScene extends Scene {
    private Table table;

    public void create() {
        clear();
        table = new Table();
        table.setBounds(0, 0, 480, 800);
        table.columnDefaults(4);
        int lastOpenedDoor = PreferencesManager.getInstance().getLastOpenedDoor();
        for (int i = 0; i < 20; i++) {
            LevelButton door;
            // With a stored value of 2, doors 0 to 2 are opened and 3 to 19 closed; any value
            // below zero closes all.
            if (i <= lastOpenedDoor) {
                door = new LevelButton(LevelButton.Status.OPENED, i);
            } else {
                door = new LevelButton(LevelButton.Status.CLOSED, i);
            }
            // Starting a row before indices 0, 4, 8, 12 and 16 gives five rows of four doors.
            if (i % 4 == 0) table.row();
            table.add(door).pad(8);
        }
        addActor(table);
    }

    public void show() {
        // table is set only in create, so create must run before show.
        for (Actor actor : table.getChildren()) {
            if (actor instanceof LevelButton) {
                ((LevelButton) actor).update();
            }
        }
        super.show();
    }

    public void back() {
        SceneManager.getInstance().changeScene(StagesListScene.class);
    }
}
