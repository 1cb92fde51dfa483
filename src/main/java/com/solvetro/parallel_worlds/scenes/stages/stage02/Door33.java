/*
 * Builds a door scene where twelve touch regions laid over two images act as a keypad, and a fixed
 * sequence of taps opens the door. Each tap appends the region's index and a space to pass.
 * validatePassword compares pass with passRequired once pass is at least as long, then either
 * opens the door on a match or plays an error sound and clears pass.
 */
package com.solvetro.parallel_worlds.scenes.stages.stage02;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.entities.NextLevel;
import com.solvetro.parallel_worlds.entities.Region;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.GameScene;
import com.solvetro.parallel_worlds.scenes.stages.IGameScene;
import com.solvetro.parallel_worlds.scenes.stages.stage02.entities.Background;

public class Door33 extends GameScene implements IGameScene {

    private Door door;
    private Image gLeft;
    private Image gRight;
    private Image gTop;
    private Image gBottom;

    /**
     * Six region indices in tap order, each followed by a space, for 13 characters in total.
     */
    private String passRequired = "0 11 3 7 4 9 ";
    private String pass;

    @Override
    public void create() {

        pass = "";

        getInventory().setLevelIndex(33);

        NextLevel nextLevel =  new NextLevel((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/nextLevel.png"),Door34.class, 33);
        nextLevel.setPosition(192, 420);
        addActor(nextLevel);


        door =  new Door((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door.png"));
        door.setPosition(192, 419);
        addActor(door);


        Background background =  new Background();
        background.setPosition(0,180);
        addActor(background);

        gLeft = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door33GabilenLeft.png"));
        // Scaling happens around the default origin at the bottom-left corner, so getX and getY
        // are unchanged, and the region offsets below are measured from that corner.
        gLeft.setScale(0.6f);
        gLeft.setPosition(100,450);
        addActor(gLeft);

        gRight = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door33GabilenRight.png"));
        gRight.setScale(0.6f);
        gRight.setPosition(300,450);
        addActor(gRight);


        // x/y pairs of the twelve touch regions; region index = pair index
        float[] pos = new float[] {
                gLeft.getX()+10,gLeft.getY()+75,    gLeft.getX()+35,gLeft.getY()+75   ,
                gLeft.getX()+10,gLeft.getY()+50,    gLeft.getX()+35,gLeft.getY()+50   ,
                gLeft.getX()+10,gLeft.getY()+25,    gLeft.getX()+35,gLeft.getY()+25   ,

                gRight.getX()+10,gRight.getY()+75,    gRight.getX()+35,gRight.getY()+75   ,
                gRight.getX()+10,gRight.getY()+50,    gRight.getX()+35,gRight.getY()+50   ,
                gRight.getX()+10,gRight.getY()+25,    gRight.getX()+35,gRight.getY()+25   };

        // Within each image the regions run left then right across three rows, from top (+75) to
        // bottom (+25). Index 0 is therefore the left image's top-left region and 11 is the right
        // image's bottom-right region.
        for(int i = 0; i< pos.length; i+=2){
            // i steps by 2 across 24 values, so finalIni / 2 gives region indices 0 to 11. The
            // copy is needed because the listener can capture only a final local variable.
            final int finalIni = i;
            Region r = new Region(pos[i],pos[i+1],22,25);
            r.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    AudioManager.getInstance().play("sfx/touch.mp3");

                    // The trailing space separates indices, so tapping 1 then 1 gives "1 1 ",
                    // which differs from tapping 11, which gives "11 ".
                    pass += finalIni /2 +" ";


                    validatePassword();

                }
            });
            addActor(r);
        }

        gTop = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door33GabilenTop.png"));
        gTop.setScale(0.6f);
        gTop.setPosition(204,625);
        addActor(gTop);


        gBottom = new Image((Texture) ResourcesManager.getInstance().get("gfx/stages/stage02/door33GabilenBottom.png"));
        gBottom.setScale(0.6f);
        gBottom.setPosition(173,350);
        addActor(gBottom);

    }

    /**
     * Length is counted in characters, so six one-digit taps (12 characters) are not checked yet,
     * and a seventh tap triggers a comparison that cannot match. The correct sequence reaches
     * exactly 13 characters and opens the door.
     */
    private void validatePassword() {

        if(pass.length() >= passRequired.length()){

            if(pass.equals(passRequired)){

                door.open();
            }else{
                AudioManager.getInstance().play("sfx/error.mp3");
                pass = "";
            }


        }



    }
}
