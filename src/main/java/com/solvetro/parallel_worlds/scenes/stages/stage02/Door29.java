/*
 * Builds a torch-code lock: four torch images share one click listener that appends the clicked
 * torch's digit to a running string and toggles that torch's lit flag. When the string reaches the
 * length of validCode it is compared. A match opens the door, and anything else clears the string
 * and all four flags. draw renders the actors and then a flame particle effect over each lit
 * torch, and clear disposes the four effects.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage02.entities.Background;

public class Door29 extends GameScene implements IGameScene {

    private Door door;
    private Image torchImage1, torchImage2, torchImage3, torchImage4;
    private ParticleEffect torchFlame1, torchFlame2, torchFlame3, torchFlame4;
    private boolean torch1Lit, torch2Lit, torch3Lit, torch4Lit;
    /**
     * Target sequence of torch digits; clicking torch1, torch1, torch2, torch4, torch1, torch3
     * builds exactly this string, and since torch1 toggles three times, every torch ends up lit.
     */
    private String validCode = "112413";
    private Image code;

    @Override
    public void create() {
        // Flags start off each time create runs, so every torch begins unlit.
        torch1Lit = torch2Lit = torch3Lit = torch4Lit = false;

        getInventory().setLevelIndex(29);

        NextLevel nextLevel = new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/nextLevel.png"), Door30.class, 29);
        nextLevel.setPosition(192, 420);
        addActor(nextLevel);

        door = new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door.png"));
        door.setPosition(192, 419);
        addActor(door);

        Background background = new Background();
        background.setPosition(0, 180);
        addActor(background);

        // One instance is added to all four torches so they share a single code buffer; the
        // clicked torch is told apart by event.getTarget().
        final ClickListener listener = new ClickListener() {

            // This field shadows the scene's Image field of the same name, so inside the listener,
            // code means the typed digits.
            private String code = "";

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Each digit is the torch number: 1 and 2 are the left torches at y 550 and 450,
                // and 3 and 4 are the right ones at the same heights.
                if (event.getTarget().equals(torchImage1)) {
                    code += "1";
                    torch1Lit = !torch1Lit;
                }
                if (event.getTarget().equals(torchImage2)) {
                    code += "2";
                    torch2Lit = !torch2Lit;
                }
                if (event.getTarget().equals(torchImage3)) {
                    code += "3";
                    torch3Lit = !torch3Lit;
                }
                if (event.getTarget().equals(torchImage4)) {
                    code += "4";
                    torch4Lit = !torch4Lit;
                }
                // Runs after every click, so the string is judged exactly when its sixth digit
                // arrives; a wrong code is dropped whole, with no partial credit.
                if (code.length() == validCode.length()) {
                    if (code.equals(validCode)) {
                        door.open();
                    } else {
                        code = "";
                        // Flags are cleared too so the flames match the emptied string.
                        torch1Lit = false;
                        torch2Lit = false;
                        torch3Lit = false;
                        torch4Lit = false;
                    }
                }
            }
        };

        code = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door29Code.png"));
        code.setPosition(37, 277);
        addActor(code);

        torchImage1 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door29Torch.png"));
        torchImage1.setPosition(110, 550);
        torchImage1.addListener(listener);
        addActor(torchImage1);

        torchImage2 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door29Torch.png"));
        torchImage2.setPosition(110, 450);
        torchImage2.addListener(listener);
        addActor(torchImage2);

        torchImage3 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door29Torch.png"));
        torchImage3.setPosition(310, 550);
        torchImage3.addListener(listener);
        addActor(torchImage3);

        torchImage4 = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door29Torch.png"));
        torchImage4.setPosition(310, 450);
        torchImage4.addListener(listener);
        addActor(torchImage4);

        // effects
        torchFlame1 = new ParticleEffect();
        torchFlame1.load(Gdx.files.internal("particles/smallFire.p"), Gdx.files.internal("gfx"));
        // Offsets are taken from the torch's position, so each effect must be placed after its
        // torch.
        torchFlame1.setPosition(torchImage1.getX() + 22, torchImage1.getY() + 40);

        torchFlame2 = new ParticleEffect();
        torchFlame2.load(Gdx.files.internal("particles/smallFire.p"), Gdx.files.internal("gfx"));
        torchFlame2.setPosition(torchImage2.getX() + 22, torchImage2.getY() + 40);

        torchFlame3 = new ParticleEffect();
        torchFlame3.load(Gdx.files.internal("particles/smallFire.p"), Gdx.files.internal("gfx"));
        torchFlame3.setPosition(torchImage3.getX() + 22, torchImage3.getY() + 40);

        torchFlame4 = new ParticleEffect();
        torchFlame4.load(Gdx.files.internal("particles/smallFire.p"), Gdx.files.internal("gfx"));
        torchFlame4.setPosition(torchImage4.getX() + 22, torchImage4.getY() + 40);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // ParticleEffect.draw with a delta also advances the effect, so an unlit torch's flame is
        // paused rather than running unseen.
        if (torch1Lit) {
            torchFlame1.draw(batch, Gdx.graphics.getDeltaTime());
        }
        if (torch2Lit) {
            torchFlame2.draw(batch, Gdx.graphics.getDeltaTime());
        }
        if (torch3Lit) {
            torchFlame3.draw(batch, Gdx.graphics.getDeltaTime());
        }
        if (torch4Lit) {
            torchFlame4.draw(batch, Gdx.graphics.getDeltaTime());
        }
    }

    @Override
    public void clear() {
        super.clear();
        // Null checks let clear run before create has built the effects.
        if (torchFlame1 != null) torchFlame1.dispose();
        if (torchFlame2 != null) torchFlame2.dispose();
        if (torchFlame3 != null) torchFlame3.dispose();
        if (torchFlame4 != null) torchFlame4.dispose();
    }
}
