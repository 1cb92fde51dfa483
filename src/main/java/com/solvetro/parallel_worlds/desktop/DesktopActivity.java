package com.solvetro.parallel_worlds.desktop;

import com.badlogic.gdx.Gdx;
import com.solvetro.parallel_worlds.IActivity;

/**
 * Stand-in for the phone's ad and store services on the desktop: showMpiAds, showHeyzapAds,
 * market and rate only log what was asked and do nothing else. getDiagonale is real.
 */
public class DesktopActivity implements IActivity {

    @Override
    public void showMpiAds(final int type) {
        Gdx.app.log("Ads", "showMpiAds " + type);
    }

    @Override
    public void showHeyzapAds() {
        Gdx.app.log("Ads", "showHeyzapAds");
    }

    @Override
    public void market(final String url) {
        Gdx.app.log("Market", "market " + url);
    }

    @Override
    public void rate() {
        Gdx.app.log("Market", "rate");
    }

    /**
     * The screen diagonal in inches, from its size in pixels and its pixels per inch.
     */
    @Override
    public float getDiagonale() {
        float width = Gdx.graphics.getWidth() / Gdx.graphics.getPpiX();
        float height = Gdx.graphics.getHeight() / Gdx.graphics.getPpiY();
        return (float) Math.sqrt(width * width + height * height);
    }
}
