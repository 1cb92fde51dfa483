/*
 * Paged stage picker: five stage images lie side by side, one 480-wide page apart, inside a scroll
 * pane, and each drag snaps the pane one page in the drag direction. The page index lives in a
 * static field that DoorsListStageScene reads to choose which twenty levels to show after an image
 * is tapped. Building the scene resets that index to the first stage, and back returns to the main
 * menu.
 */
package com.solvetro.parallel_worlds.scenes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.Scene;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.managers.SceneManager;

public class StagesListScene extends Scene {

    /**
     * Stage buttons scroll panel.
     */
    private ScrollPane scrollPanel;

    /**
     * Current stage counter.
     */
    private static int iCurrentStage = 0;

    public StagesListScene() {
        iCurrentStage = 0;

        Image stage1 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stage1.png"));
        stage1.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Touch focus is not cancelled while panning, so a swipe that ends over an image
                // could still count as a click. The isPanning check ignores those.
                if (!scrollPanel.isPanning()) {
                    SceneManager.getInstance().changeScene(DoorsListStageScene.class);
                }
            }
        });
        // Each image is centred in its own page: stage n's centre sits at x 240 + 480 * (n - 1),
        // so stage 3 is at x 1200.
        stage1.setPosition(240 - stage1.getWidth() / 2, 400 - stage1.getHeight() / 2);

        Image stage2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stage2.png"));
        stage2.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if (!scrollPanel.isPanning()) {
                    SceneManager.getInstance().changeScene(DoorsListStageScene.class);
                }
            }
        });
        stage2.setPosition(240 - stage2.getWidth() / 2 + 480, 400 - stage2.getHeight() / 2);
        Image stage3 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stage3.png"));
        stage3.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if (!scrollPanel.isPanning()) {
                    SceneManager.getInstance().changeScene(DoorsListStageScene.class);
                }
            }
        });
        stage3.setPosition(240 - stage3.getWidth() / 2 + 480 * 2, 400 - stage3.getHeight() / 2);
        Image stage4 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stage4.png"));
        stage4.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if (!scrollPanel.isPanning()) {
                    SceneManager.getInstance().changeScene(DoorsListStageScene.class);
                }
            }
        });
        stage4.setPosition(240 - stage4.getWidth() / 2 + 480 * 3, 400 - stage4.getHeight() / 2);
        Image stage5 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stage5.png"));
        stage5.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if (!scrollPanel.isPanning()) {
                    SceneManager.getInstance().changeScene(DoorsListStageScene.class);
                }
            }
        });
        stage5.setPosition(240 - stage5.getWidth() / 2 + 480 * 4, 400 - stage5.getHeight() / 2);

        final Group stages = new Group();
        stages.addActor(stage1);
        stages.addActor(stage2);
        stages.addActor(stage3);
        stages.addActor(stage4);
        stages.addActor(stage5);
        // Five pages give a 2400-wide group, which sets the scroll pane's horizontal range.
        stages.setSize(stages.getChildren().size * 480, 800);

        scrollPanel = new ScrollPane(stages);
        scrollPanel.setBounds(0, 0, 480, 800);
        scrollPanel.setCancelTouchFocus(false);
        // Zero velocity and zero fling time stop the pane from coasting after release, so the only
        // movement left is the snap in dragStop.
        scrollPanel.setVelocityX(0);
        scrollPanel.setFlingTime(0);
        scrollPanel.addListener(new DragListener() {
            float startX;
            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                startX = x;
                super.dragStart(event, x, y, pointer);
            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                // A left drag (start x greater than end x) moves to the next page and a right drag
                // to the previous one, clamped at both ends. A drag with no horizontal change
                // keeps the page. On the last page (index 4), a left drag leaves the index at 4.
                if (startX - x > 0) {
                    if (iCurrentStage < stages.getChildren().size - 1) {
                        iCurrentStage++;
                    }
                }

                if (startX - x < 0) {
                    if (iCurrentStage > 0) {
                        iCurrentStage--;
                    }
                }

                // Brings the current page's 480x800 rectangle into view, so index 2 shows x 960 to
                // 1440.
                scrollPanel.scrollTo(iCurrentStage * 480, 0, 480, 800);
            }
        });
        addActor(scrollPanel);

    }

    @Override
    public void create() {

    }

    @Override
    public void back() {
        SceneManager.getInstance().changeScene(MainMenuScene.class);
    }

    public static int getiCurrentStage() {
        return iCurrentStage;
    }
}
