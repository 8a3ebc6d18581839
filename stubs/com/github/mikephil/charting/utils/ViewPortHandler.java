/*
 * Stand-in for MPAndroidChart's ViewPortHandler (the library is not served by any registry): the
 * chart's size and the content rectangle that the data is drawn in, with the bounds tests the
 * renderers use. The stand-in does not zoom or drag, so the view port is the content rectangle.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    /** Points within this many pixels outside the content still count as inside. */
    private static final float TOLERANCE = 1f;

    protected final RectF mContentRect = new RectF();
    protected float mChartWidth;
    protected float mChartHeight;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(offsetLeft(), offsetTop(), offsetRight(), offsetBottom());
    }

    public boolean hasChartDimens() {
        return mChartWidth > 0 && mChartHeight > 0;
    }

    /** Sets the content rectangle from the four offsets to the chart's edges. */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
        if (mContentRect.right < mContentRect.left) {
            mContentRect.right = mContentRect.left;
        }
        if (mContentRect.bottom < mContentRect.top) {
            mContentRect.bottom = mContentRect.top;
        }
    }

    public float offsetLeft() {
        return mContentRect.left;
    }

    public float offsetRight() {
        return Math.max(0f, mChartWidth - mContentRect.right);
    }

    public float offsetTop() {
        return mContentRect.top;
    }

    public float offsetBottom() {
        return Math.max(0f, mChartHeight - mContentRect.bottom);
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + TOLERANCE;
    }

    public boolean isInBoundsRight(float x) {
        return x - TOLERANCE <= mContentRect.right;
    }

    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    public boolean isInBoundsTop(float y) {
        return mContentRect.top <= y + TOLERANCE;
    }

    public boolean isInBoundsBottom(float y) {
        return y - TOLERANCE <= mContentRect.bottom;
    }

    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }
}
