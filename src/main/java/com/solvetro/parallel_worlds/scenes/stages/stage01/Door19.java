/*
 * Builds level 19, where a rock must be broken by the Tilt entity and a cobra put to sleep by
 * rubbing it; after that the door opens and the exit to level 20 appears. The tilt acts only while
 * the sleeping cobra is shown, and it wakes the cobra again. So the cobra must be rubbed to sleep
 * twice: once before the tilt and once after, when rock2 is visible. The visibility of cobra,
 * cobraSleeping and rock2 holds all of the puzzle state.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage01;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.solvetro.parallel_worlds.entities.Button;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.Entity;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Tilt;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage01.entities.Background;

public class Door19 extends GameScene implements IGameScene {

    private Door door;
    private Image handler;
    private Button rock1;
    private Button rock2;
    private Button cobra;
    private Button cobraSleeping;
    private Entity flute;
    private Tilt tilt;

    @Override
    public void create() {
        getInventory().setLevelIndex(19);

        //Next Level and door
        Texture text = (Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/nextLevel.png");
        final NextLevel nextLevel = new NextLevel(text, Door20.class, 19);
        nextLevel.setVisible(false);
        nextLevel.setPosition(193, 434);
        this.addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door.png"));
        door.setPosition(191, 432);
        this.addActor(door);

        // BACKGROUND
        Background bg = new Background();
        bg.setPosition(0, 200);
        this.addActor(bg);

        //TILT rock
        rock1 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door8Rock1.png"));
        rock1.setPosition(167, 532);
        this.addActor(rock1);

        // Removing the tilt after it acts keeps it from firing again. Swapping rock1 for rock2 is
        // what later lets the sleeping cobra open the door.
        tilt = new Tilt(new float[]{-3, 3, -3, 3, -3, 3}, new Runnable() {
            @Override
            public void run() {
                if (cobraSleeping.isVisible()) {
                    AudioManager.getInstance().play("sfx/break.mp3");
                    tilt.remove();
                    rock1.hide(null);
                    rock2.show();
                    cobraSleeping.hide(null);
                    cobra.show();
                }
            }
        }, 10);
        this.addActor(tilt);

        handler = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door8Handler.png"));
        handler.setPosition(168, 527);
        this.addActor(handler);

        //move flute
        cobra = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door19Cobra.png"));
        cobra.setPosition(179, 393);
        cobra.addListener(new DragListener() {

            // Rub progress, kept across drags. Each drag event with the pointer over the cobra
            // adds 0.05, so about 50 such events reach 2.5. It goes back to 0 when the cobra falls
            // asleep, so the second rub starts fresh.
            float len = 0;

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {

                // Drag coordinates are local to cobra, so this hit test counts only movement that
                // stays over the cobra image.
                if (cobra.hit(x, y, true) != null) {
                    len += 0.05;
                    if (len >= 2.5) {
                        cobra.hide(null);
                        len = 0;
                        cobraSleeping.show();
                        // Putting the cobra to sleep opens the door only after the tilt has shown
                        // rock2.
                        if (rock2.isVisible()) {
                            door.open();
                            nextLevel.setVisible(true);
                        }
                    }
                }

                super.drag(event, x, y, pointer);
            }

        });
        this.addActor(cobra);

        // Added after cobra at the same spot, so it draws over it when shown.
        cobraSleeping = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door19CobraSleeping.png"));
        cobraSleeping.setPosition(179, 393);
        cobraSleeping.setVisible(false);
        this.addActor(cobraSleeping);

        rock2 = new Button((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door8Rock2.png"));
        rock2.setVisible(false);
        rock2.setPosition(168, 370);
        this.addActor(rock2);

        flute = new Entity((Texture) ResourcesManager.getInstance().get("gfx/stages/stage01/door19Flute.png"));
        flute.setPosition(57, 333);
        this.addActor(flute);

    }

}
