package com.vellaria.speed.booster.chart.render;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.vellaria.ad.util.DebugLog;

/**
 * Bar renderer that draws each bar in the data set color, then repaints the part between the
 * chart's content top and the bar's own top edge with a fixed background color.
 */
public class ZeroBarChartRenderer extends BarChartRenderer {

    private int backgroundColor;

    public ZeroBarChartRenderer(BarDataProvider chart, ChartAnimator animator,
                                ViewPortHandler viewPortHandler, int bgColor) {
        super(chart, animator, viewPortHandler);
        this.backgroundColor = bgColor;
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        try {
            // Guards drawing before the per-data-set buffers exist; nothing is drawn for this data
            // set then.
            if (j == null) {
                DebugLog.logE("zzz ZeroBarChartRender buffer is null ,crash!!!!");
                return;
            }

            Transformer trans = h.a(dataSet.T());

            l.setColor(dataSet.j());
            l.setStrokeWidth(Utils.e(dataSet.r0()));

            float phaseX = b.h();
            float phaseY = b.i();

            // One buffer per data set, so index must stay within j's length.
            com.github.mikephil.charting.buffer.BarBuffer buffer = j[index];
            buffer.e(phaseX, phaseY);
            buffer.j(index);
            buffer.k(h.d(dataSet.T()));
            buffer.i(h.getBarData().Q());
            buffer.a(dataSet);

            // Turns the buffer's value coordinates into pixels in place; every rect read below is
            // in pixels after this.
            trans.o(buffer.b);

            this.c.setColor(dataSet.X());

            // Each bar takes four floats: left, top, right, bottom.
            for (int i = 0; i < buffer.f(); i += 4) {

                // Bars whose right edge is left of the content area are skipped; once a left edge
                // passes the right side, later bars are off screen too.
                if (!a_5.I(buffer.b[i + 2]))
                    continue;

                if (!a_5.J(buffer.b[i]))
                    break;

                c.drawRect(buffer.b[i], buffer.b[i+1], buffer.b[i + 2], buffer.b[i + 3], this.c);
            }

            // cover the bars with the background color
            this.c.setColor(backgroundColor);

            for (int j = 0; j < buffer.f(); j += 4) {

                if (!a_5.I(buffer.b[j + 2]))
                    continue;

                if (!a_5.J(buffer.b[j]))
                    break;

                // Paints from the content top down to the bar's top edge in the background color,
                // so only that span above each bar is covered.
                c.drawRect(buffer.b[j], a_5.j(), buffer.b[j + 2], buffer.b[j + 1], this.c);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
