/*
 * Stand-in for MPAndroidChart's ChartAnimator (the library is not served by any registry): holds
 * the x and y animation phases (0..1) the renderers scale the data by. The app starts no chart
 * animation, so both stay at 1.
 */
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
