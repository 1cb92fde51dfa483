/*
 * Builds the level grid for the stage picked in StagesListScene: twenty level buttons, four per
 * row, each opened or closed against the last opened door stored in preferences. create clears the
 * scene and rebuilds the grid, show refreshes every button before the scene appears, and back
 * returns to the stage list.
 */
package com.solvetro.parallel_worlds.scenes;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.solvetro.parallel_worlds.Scene;
import com.solvetro.parallel_worlds.entities.ui.LevelButton;
import com.solvetro.parallel_worlds.managers.PreferencesManager;
import com.solvetro.parallel_worlds.managers.SceneManager;

/**
 * Screen with door levels list.
 *
 */
public class DoorsListStageScene extends Scene {

    /**
     * Level buttons table.
     */
    private Table table;

    @Override
    public void create() {
        clear();
        table = new Table();
        table.setBounds(0, 0, 480, 800);
        table.columnDefaults(4);

        int lastOpenedDoor = PreferencesManager.getInstance().getLastOpenedDoor();
        int currentStage = StagesListScene.getiCurrentStage();
        LevelButton door;

        // Each stage owns twenty consecutive level indexes, so stage 2 covers levels 40 to 59.
        int firstLevel = currentStage * 20;
        int lastLevel = firstLevel + 20;
        for (int i = firstLevel; i < lastLevel; i++) {
            if (i <= lastOpenedDoor) {
                door = new LevelButton(LevelButton.Status.OPENED, i);
            } else {
                door = new LevelButton(LevelButton.Status.CLOSED, i);
            }

            // A new row starts on every multiple of four. firstLevel is always a multiple of 20,
            // so the first button also opens a row.
            if (i % 4 == 0)
                table.row();

            table.add(door).pad(8);
        }

        addActor(table);
    }

    @Override
    public void show() {
        for (Actor a : table.getChildren()) {
            if (a instanceof LevelButton) {
                ((LevelButton)a).update();
            }
        }
        super.show();
    }

    @Override
    public void back() {
        SceneManager.getInstance().changeScene(StagesListScene.class);
    }
}
