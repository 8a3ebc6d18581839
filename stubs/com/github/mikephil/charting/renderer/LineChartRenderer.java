/*
 * Stand-in for MPAndroidChart's LineChartRenderer (the library is not served by any registry):
 * draws each line data set as a straight or cubic line with an optional filled area, circles at the
 * points, the point values and highlight lines.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {

    protected LineDataProvider mChart;
    /** Paint of the holes inside the circles. */
    protected Paint mCirclePaintInner;

    private final Path mLinePath = new Path();
    private final Path mFillPath = new Path();
    private final float[] mCirclePoint = new float[2];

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

    /** Fills the area between the line and the bottom of the data set's y axis. */
    private void drawFilledPath(Canvas c, ILineDataSet dataSet, Transformer trans, float[] points) {
        float axisMin = mChart.getAxis(dataSet.getAxisDependency()).getAxisMinimum();
        MPPointF bottom = trans.getPixelForValues(0f, axisMin);
        mFillPath.set(mLinePath);
        mFillPath.lineTo(points[points.length - 2], bottom.y);
        mFillPath.lineTo(points[0], bottom.y);
        mFillPath.close();
        MPPointF.recycleInstance(bottom);

        Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {
            int save = c.save();
            c.clipPath(mFillPath);
            RectF content = mViewPortHandler.getContentRect();
            drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
            drawable.draw(c);
            c.restoreToCount(save);
        } else {
            int alpha = Math.max(0, Math.min(255, dataSet.getFillAlpha()));
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor((alpha << 24) | (dataSet.getFillColor() & 0xffffff));
            c.drawPath(mFillPath, mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null || !isDrawingValuesAllowed(mChart)) {
            return;
        }
        for (ILineDataSet dataSet : lineData.getDataSets()) {
            if (!shouldDrawValues(dataSet) || dataSet.getEntryCount() < 1) {
                continue;
            }
            applyValueTextStyle(dataSet);
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            // the text sits above the circle
            float lift = (dataSet.isDrawCirclesEnabled() ? dataSet.getCircleRadius() : 0f) + Utils.convertDpToPixel(4f);
            mXBounds.set(mChart, dataSet);
            float[] points = trans.generateTransformedValuesLine(dataSet, mAnimator.getPhaseX(), mAnimator.getPhaseY(),
                    mXBounds.min, mXBounds.max);
            ValueFormatter formatter = dataSet.getValueFormatter();
            for (int i = 0; i < points.length; i += 2) {
                float x = points[i];
                float y = points[i + 1];
                if (!mViewPortHandler.isInBoundsRight(x)) {
                    break;
                }
                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) {
                    continue;
                }
                int index = i / 2 + mXBounds.min;
                Entry entry = dataSet.getEntryForIndex(index);
                if (dataSet.isDrawValuesEnabled()) {
                    drawValue(c, formatter.getPointLabel(entry), x, y - lift, dataSet.getValueTextColor(index));
                }
                if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                    Drawable icon = entry.getIcon();
                    Utils.drawImage(c, icon, (int) x, (int) y, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                }
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    /** Draws a circle, with a hole when set, at every visible point of data sets that show circles. */
    protected void drawCircles(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
        float phaseY = mAnimator.getPhaseY();
        for (ILineDataSet dataSet : lineData.getDataSets()) {
            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() || dataSet.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            mXBounds.set(mChart, dataSet);
            float radius = dataSet.getCircleRadius();
            float holeRadius = dataSet.getCircleHoleRadius();
            boolean drawHole = dataSet.isDrawCircleHoleEnabled() && holeRadius > 0f && holeRadius < radius;
            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());
            for (int j = mXBounds.min; j <= mXBounds.max; j++) {
                Entry e = dataSet.getEntryForIndex(j);
                if (e == null) {
                    break;
                }
                mCirclePoint[0] = e.getX();
                mCirclePoint[1] = e.getY() * phaseY;
                trans.pointValuesToPixel(mCirclePoint);
                if (!mViewPortHandler.isInBoundsRight(mCirclePoint[0])) {
                    break;
                }
                if (!mViewPortHandler.isInBoundsLeft(mCirclePoint[0]) || !mViewPortHandler.isInBoundsY(mCirclePoint[1])) {
                    continue;
                }
                mRenderPaint.setColor(dataSet.getCircleColor(j));
                c.drawCircle(mCirclePoint[0], mCirclePoint[1], radius, mRenderPaint);
                if (drawHole) {
                    c.drawCircle(mCirclePoint[0], mCirclePoint[1], holeRadius, mCirclePaintInner);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        for (Highlight high : indices) {
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(high.getX());
            if (e == null) {
                continue;
            }
            MPPointF pix = mChart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            high.setDraw(pix.x, pix.y);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                c.drawLine(pix.x, mViewPortHandler.contentTop(), pix.x, mViewPortHandler.contentBottom(), mHighlightPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                c.drawLine(mViewPortHandler.contentLeft(), pix.y, mViewPortHandler.contentRight(), pix.y, mHighlightPaint);
            }
            MPPointF.recycleInstance(pix);
        }
    }
}
