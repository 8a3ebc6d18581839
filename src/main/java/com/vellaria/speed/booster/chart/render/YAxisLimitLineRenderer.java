/*
 * Draws the y axis grid lines with round caps, leaving out the line at the first axis position,
 * then the zero line if enabled. It reuses the base renderer's positions, clip rect and path
 * helper.
 */
package com.vellaria.speed.booster.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisLimitLineRenderer extends YAxisRenderer {
    public YAxisLimitLineRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    public void renderGridLines(Canvas c) {

        if (!mYAxis.isEnabled())
            return;

        if (mYAxis.isDrawGridLinesEnabled()) {

            // Grid lines are clipped to the grid area; the saved count lets restoreToCount undo
            // exactly this clip.
            int clipRestoreCount = c.save();

            c.clipRect(getGridClippingRect());

            float[] pts = getTransformedPositions();

            mGridPaint.setColor(mYAxis.getGridColor());
            mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
            mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());

            mGridPaint.setStrokeCap(Paint.Cap.ROUND);

            // Positions are x,y pairs, one per axis entry, so starting at i = 2 skips entry 0;
            // linePath fills p with that entry's horizontal line.
            Path p = mRenderGridLinesPath;
            p.reset();

            // the first line is skipped
            for (int i = 2; i < pts.length; i += 2) {

                c.drawPath(linePath(p, i, pts), mGridPaint);

                // The path is cleared after each draw, so every line is drawn on its own instead
                // of adding up in one path.
                mRenderGridLinesPath.reset();
            }

            c.restoreToCount(clipRestoreCount);
        }

        // The zero line is drawn after the grid clip has been restored, so that clip does not
        // apply to it.
        if (mYAxis.isDrawZeroLineEnabled()) {
            drawZeroLine(c);
        }
    }
}
