/*
 * Draws a bar chart data set as plain filled rectangles, then paints the background color over the
 * column above each bar, from the top of the content area down to the bar's top. The set's bar
 * buffer is fed with the animation phases, bar width and inversion, converted to pixels, and read
 * four floats per bar as left, top, right and bottom. Any exception while drawing is caught and
 * its stack trace printed, so a failure leaves that set partly drawn or undrawn rather than ending
 * the frame.
 */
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

public class ZeroBarChartRenderer extends BarChartRenderer {

    /**
     * Color painted above each bar; the caller supplies it and it stays fixed for the renderer's
     * life.
     */
    private int backgroundColor;

    public ZeroBarChartRenderer(BarDataProvider chart, ChartAnimator animator,
                                ViewPortHandler viewPortHandler, int bgColor) {
        super(chart, animator, viewPortHandler);
        this.backgroundColor = bgColor;
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        try {
            // Without buffers there is nothing to fill, so the method logs an error and returns
            // without drawing.
            if (mBarBuffers == null) {
                DebugLog.logE("zzz ZeroBarChartRender buffer is null ,crash!!!!");
                return;
            }

            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

            mBarBorderPaint.setColor(dataSet.getBarBorderColor());
            mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

            float phaseX = mAnimator.getPhaseX();
            float phaseY = mAnimator.getPhaseY();

            // One buffer per data set, so index must stay within mBarBuffers' length.
            com.github.mikephil.charting.buffer.BarBuffer buffer = mBarBuffers[index];
            buffer.setPhases(phaseX, phaseY);
            buffer.setDataSet(index);
            buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
            buffer.setBarWidth(mChart.getBarData().getBarWidth());
            // feed fills buffer.buffer with one left, top, right, bottom group per entry in value
            // coordinates, and the transform below turns them into pixels in place.
            buffer.feed(dataSet);

            trans.pointValuesToPixel(buffer.buffer);

            mRenderPaint.setColor(dataSet.getColor());

            // Bars entirely left of the viewport are skipped; the first bar starting past the
            // right edge ends the loop.
            for (int i = 0; i < buffer.size(); i += 4) {

                if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[i + 2]))
                    continue;

                if (!mViewPortHandler.isInBoundsRight(buffer.buffer[i]))
                    break;

                c.drawRect(buffer.buffer[i], buffer.buffer[i+1], buffer.buffer[i + 2], buffer.buffer[i + 3], mRenderPaint);
            }

            // cover the bars with the background color
            mRenderPaint.setColor(backgroundColor);

            // Same visibility walk as above. Example: a bar at left 10, top 120, right 30, bottom
            // 300 with content top 20 is filled at (10,120)-(30,300), then (10,20)-(30,120) is
            // painted over in the background color.
            for (int j = 0; j < buffer.size(); j += 4) {

                if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                    continue;

                if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                    break;

                c.drawRect(buffer.buffer[j], mViewPortHandler.contentTop(), buffer.buffer[j + 2], buffer.buffer[j + 1], mRenderPaint);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
