/*
 * Declares platform callbacks for ads, market links, rating and getDiagonale.
 */
package com.solvetro.parallel_worlds;

public interface IActivity {

    void showMpiAds(final int type) ;
    void showHeyzapAds() ;
    void market(final String url);
    void rate();
    float getDiagonale();

}
