/*
 * Stand-in for MPAndroidChart's Transformer (the library is not served by any registry): maps data
 * values of one axis to pixels of the content rectangle and back.
 */
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class Transformer {

    protected final ViewPortHandler mViewPortHandler;

    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    /** Sets the visible value window: x from xMin over xRange, y from yMin (at the bottom) over yRange. */
    public void prepareMatrixValuePx(float xMin, float xRange, float yMin, float yRange) {
        this.xMin = xMin;
        this.xRange = xRange == 0f ? 1f : xRange;
        this.yMin = yMin;
        this.yRange = yRange == 0f ? 1f : yRange;
    }

    private float toPixelX(float x) {
        return mViewPortHandler.contentLeft() + (x - xMin) / xRange * mViewPortHandler.contentWidth();
    }

    private float toPixelY(float y) {
        return mViewPortHandler.contentBottom() - (y - yMin) / yRange * mViewPortHandler.contentHeight();
    }

    /** Turns x,y value pairs into pixel pairs in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = toPixelX(pts[i]);
            pts[i + 1] = toPixelY(pts[i + 1]);
        }
    }

    /** Turns x,y pixel pairs into value pairs in place. */
    public void pixelsToValue(float[] pixels) {
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = xMin + (pixels[i] - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth() * xRange;
            pixels[i + 1] = yMin + (mViewPortHandler.contentBottom() - pixels[i + 1]) / mViewPortHandler.contentHeight() * yRange;
        }
    }

    public MPPointF getValuesByTouchPoint(float x, float y) {
        float[] pts = new float[]{x, y};
        pixelsToValue(pts);
        return MPPointF.getInstance(pts[0], pts[1]);
    }

    public MPPointF getPixelForValues(float x, float y) {
        return MPPointF.getInstance(toPixelX(x), toPixelY(y));
    }

    /**
     * Pixel pairs of the entries from index from to index to (inclusive) of a line data set; the
     * animation phases shorten the run (phaseX) and scale the values (phaseY).
     */
    public float[] generateTransformedValuesLine(ILineDataSet data, float phaseX, float phaseY, int from, int to) {
        int count = to < from ? 0 : (int) Math.ceil((to - from) * phaseX) + 1;
        float[] values = new float[count * 2];
        int filled = 0;
        for (int i = 0; i < count; i++) {
            Entry e = data.getEntryForIndex(from + i);
            if (e == null) {
                break;
            }
            values[filled++] = e.getX();
            values[filled++] = e.getY() * phaseY;
        }
        if (filled < values.length) {
            float[] shorter = new float[filled];
            System.arraycopy(values, 0, shorter, 0, filled);
            values = shorter;
        }
        pointValuesToPixel(values);
        return values;
    }
}
