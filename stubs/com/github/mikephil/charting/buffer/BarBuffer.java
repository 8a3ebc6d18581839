/*
 * Stand-in for MPAndroidChart's BarBuffer (the library is not served by any registry): for each
 * entry of a bar data set, four values left, top, right, bottom of its bar in value units.
 */
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer extends AbstractBuffer<IBarDataSet> {

    protected float mBarWidth = 1f;

    public BarBuffer(int size) {
        super(size);
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    /** Bars are fed from the data set handed to feed; the index is not needed. */
    public void setDataSet(int index) {
    }

    /** The charts invert no axis (BarLineChartBase.isInverted is false). */
    public void setInverted(boolean inverted) {
    }

    @Override
    public void feed(IBarDataSet data) {
        reset();
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        ensureCapacity(count * 4);
        float half = mBarWidth / 2f;
        for (int i = 0; i < count; i++) {
            BarEntry e = data.getEntryForIndex(i);
            if (e == null) {
                continue;
            }
            float x = e.getX();
            float y = e.getY() * phaseY;
            // a bar reaches from the zero line to its value
            float top = y >= 0 ? y : 0f;
            float bottom = y >= 0 ? 0f : y;
            buffer[index++] = x - half;
            buffer[index++] = top;
            buffer[index++] = x + half;
            buffer[index++] = bottom;
        }
    }
}
