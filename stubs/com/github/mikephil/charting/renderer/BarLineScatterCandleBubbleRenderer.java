/*
 * Stand-in for MPAndroidChart's BarLineScatterCandleBubbleRenderer (the library is not served by any
 * registry): a data renderer of an x/y chart, which knows the run of entries inside the visible x
 * range.
 */
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {

    protected XBounds mXBounds = new XBounds();

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /**
     * Indexes of the first (min) and last (max) entry to draw, with range = max - min; one entry
     * beyond each visible edge is included so lines run on to the border. An empty run has max
     * below min and range -1.
     */
    protected class XBounds {

        public int min;
        public int max;
        public int range;

        /** Entries are expected in ascending x order, as the charts are fed. */
        public void set(BarLineScatterCandleBubbleDataProvider chart, IDataSet dataSet) {
            float low = chart.getLowestVisibleX();
            float high = chart.getHighestVisibleX();
            int count = dataSet.getEntryCount();
            int first = -1;
            int last = -1;
            for (int i = 0; i < count; i++) {
                Entry e = dataSet.getEntryForIndex(i);
                if (e == null) {
                    continue;
                }
                if (first < 0 && e.getX() >= low) {
                    first = i;
                }
                if (e.getX() <= high) {
                    last = i;
                }
            }
            if (first < 0 || last < first) {
                min = 0;
                max = -1;
            } else {
                min = Math.max(0, first - 1);
                max = Math.min(count - 1, last + 1);
            }
            range = max - min;
        }
    }
}
