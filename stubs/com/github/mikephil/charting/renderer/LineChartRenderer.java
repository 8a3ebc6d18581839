/*
 * Stand-in for MPAndroidChart's LineChartRenderer (the library is not served by any registry): the
 * base of the app's line renderer, which draws the circles at the points (drawCircles) and the point
 * values. This class draws each line data set as a straight or cubic line, the area below it filled
 * with the data set's fill drawable.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {

    protected LineDataProvider mChart;
    /** Paint of the holes inside the circles. */
    protected Paint mCirclePaintInner;

    private final Path mLinePath = new Path();
    private final Path mFillPath = new Path();

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
        mCirclePaintInner.setColor(Color.WHITE);
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        float[] points = trans.generateTransformedValuesLine(dataSet, mAnimator.getPhaseX(), mAnimator.getPhaseY(),
                mXBounds.min, mXBounds.max);
        if (points.length < 4) {
            return;
        }

        mLinePath.reset();
        mLinePath.moveTo(points[0], points[1]);
        if (dataSet.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
            float intensity = dataSet.getCubicIntensity();
            int last = points.length - 2;
            for (int i = 2; i <= last; i += 2) {
                // control points follow the direction from the previous to the next point
                int before = Math.max(i - 4, 0);
                int after = Math.min(i + 2, last);
                float c1x = points[i - 2] + (points[i] - points[before]) * intensity;
                float c1y = points[i - 1] + (points[i + 1] - points[before + 1]) * intensity;
                float c2x = points[i] - (points[after] - points[i - 2]) * intensity;
                float c2y = points[i + 1] - (points[after + 1] - points[i - 1]) * intensity;
                mLinePath.cubicTo(c1x, c1y, c2x, c2y, points[i], points[i + 1]);
            }
        } else {
            for (int i = 2; i < points.length; i += 2) {
                mLinePath.lineTo(points[i], points[i + 1]);
            }
        }

        if (dataSet.isDrawFilledEnabled()) {
            drawFilledPath(c, dataSet, trans, points);
        }

        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setPathEffect(null);
        mRenderPaint.setColor(dataSet.getColor());
        c.drawPath(mLinePath, mRenderPaint);
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Fills the area between the line and the bottom of the data set's y axis with the fill drawable
     * (the app sets one wherever it turns filling on).
     */
    private void drawFilledPath(Canvas c, ILineDataSet dataSet, Transformer trans, float[] points) {
        float axisMin = mChart.getAxis(dataSet.getAxisDependency()).getAxisMinimum();
        MPPointF bottom = trans.getPixelForValues(0f, axisMin);
        mFillPath.set(mLinePath);
        mFillPath.lineTo(points[points.length - 2], bottom.y);
        mFillPath.lineTo(points[0], bottom.y);
        mFillPath.close();
        MPPointF.recycleInstance(bottom);

        Drawable drawable = dataSet.getFillDrawable();
        int save = c.save();
        c.clipPath(mFillPath);
        RectF content = mViewPortHandler.getContentRect();
        drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
        drawable.draw(c);
        c.restoreToCount(save);
    }

    @Override
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    /** Draws the circles at the points. */
    protected abstract void drawCircles(Canvas c);

    /** The app turns the highlight lines off, so a selected point gets no extra drawing. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
    }
}
