/*
 * Stand-in for MPAndroidChart's LargeValueFormatter (the library is not served by any registry):
 * shortens big values with k, m, b or t and adds an appendix, e.g. 1500 with "%" gives "1.5k%".
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class LargeValueFormatter extends ValueFormatter {

    private static final String[] SUFFIXES = {"", "k", "m", "b", "t"};

    private final DecimalFormat format = new DecimalFormat("###,##0.#");
    private String appendix = "";

    public LargeValueFormatter(String appendix) {
        this.appendix = appendix;
    }

    @Override
    public String getFormattedValue(float value) {
        double shown = value;
        int step = 0;
        while (Math.abs(shown) >= 1000 && step < SUFFIXES.length - 1) {
            shown /= 1000;
            step++;
        }
        return format.format(shown) + SUFFIXES[step] + appendix;
    }
}
