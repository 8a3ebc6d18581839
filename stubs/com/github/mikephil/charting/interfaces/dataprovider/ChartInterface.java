/*
 * Stand-in for MPAndroidChart's ChartInterface (the library is not served by any registry): what a
 * renderer asks of any chart.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.ChartData;

public interface ChartInterface {

    ChartData getData();

    /** Values are drawn only while the chart holds fewer entries than this. */
    int getMaxVisibleCount();
}
