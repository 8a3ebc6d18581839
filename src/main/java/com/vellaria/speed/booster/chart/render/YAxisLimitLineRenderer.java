package com.vellaria.speed.booster.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Y axis renderer whose grid pass skips the first grid line and draws the rest with round caps.
 */
public class YAxisLimitLineRenderer extends YAxisRenderer {
    public YAxisLimitLineRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    public void i(Canvas c) {

        if (!h.f())
            return;

        if (h.O()) {

            // The clip is saved and restored so it does not limit later drawing.
            int clipRestoreCount = c.save();

            c.clipRect(m());

            float[] pts = n();

            d.setColor(h.z());
            d.setStrokeWidth(h.B());
            d.setPathEffect(h.A());

            d.setStrokeCap(Paint.Cap.ROUND);

            Path p = j;
            p.reset();

            // the first line is skipped
            for (int i = 2; i < pts.length; i += 2) {

                c.drawPath(o(p, i, pts), d);

                // The shared path is cleared after each line so lines do not pile up.
                j.reset();
            }

            c.restoreToCount(clipRestoreCount);
        }

        // The zero line is drawn after the grid so it sits on top.
        if (h.H0()) {
            l(c);
        }
    }
}
