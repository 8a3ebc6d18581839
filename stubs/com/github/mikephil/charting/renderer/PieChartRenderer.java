/*
 * Stand-in for MPAndroidChart's PieChartRenderer (the library is not served by any registry): the
 * base of the app's pie renderer, which draws the values and entry labels (drawValues). This class
 * draws the slices, the hole with its translucent ring and the highlighted slice pushed outwards.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws pie slices as filled wedges straight onto the given canvas, then the hole and its
 * translucent ring. Each highlighted slice is redrawn with its radius grown by the selection
 * shift. The library class is concrete, draws values itself and paints slices into its own bitmap
 * first; this stub is abstract and leaves drawValues to a subclass.
 */
public abstract class PieChartRenderer extends DataRenderer {

    private static final float DEG2RAD = (float) (Math.PI / 180.0);

    protected PieChart mChart;
    protected Paint mHolePaint;
    protected Paint mTransparentCirclePaint;
    /** Paint of the leader lines from slices to outside labels. */
    protected Paint mValueLinePaint;
    /** Paint of the entry labels. */
    protected Paint mEntryLabelsPaint;

    private final RectF mCircleBox = new RectF();

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;

        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setStyle(Paint.Style.FILL);

        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint.setStyle(Paint.Style.FILL);

        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);

        mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintEntryLabels() {
        return mEntryLabelsPaint;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        // the chart's current label and hole styles apply to this frame
        mEntryLabelsPaint.setColor(mChart.getEntryLabelColor());
        mEntryLabelsPaint.setTypeface(mChart.getEntryLabelTypeface());
        mEntryLabelsPaint.setTextSize(mChart.getEntryLabelTextSize());
        mHolePaint.setColor(mChart.getHoleColor());
        mTransparentCirclePaint.setColor(mChart.getTransparentCircleColor());
        mTransparentCirclePaint.setAlpha(mChart.getTransparentCircleAlpha());

        PieData pieData = mChart.getData();
        if (pieData == null) {
            return;
        }
        for (IPieDataSet set : pieData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    /** Gap between slices in pixels; none when at most one slice has a value. */
    protected float getSliceSpace(IPieDataSet dataSet) {
        // The library returns the set's gap unchanged unless automatic disabling is on, and then
        // drops it only when the smallest slice is too narrow for it; this stub instead drops it
        // whenever at most one entry is non-zero.
        if (dataSet.getSliceSpace() <= 0f) {
            return 0f;
        }
        int visible = 0;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            if (Math.abs(dataSet.getEntryForIndex(i).getY()) > 0f) {
                visible++;
            }
        }
        return visible <= 1 ? 0f : dataSet.getSliceSpace();
    }

    protected void drawDataSet(Canvas c, IPieDataSet dataSet) {
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float rotation = mChart.getRotationAngle();
        float[] drawAngles = mChart.getDrawAngles();
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        float sliceSpace = getSliceSpace(dataSet);
        float spaceAngle = radius > 0f ? sliceSpace / (DEG2RAD * radius) : 0f;

        mCircleBox.set(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        mRenderPaint.setStyle(Paint.Style.FILL);

        float angle = 0f;
        for (int j = 0; j < dataSet.getEntryCount() && j < drawAngles.length; j++) {
            float sweep = drawAngles[j];
            if (sweep > 0f) {
                mRenderPaint.setColor(dataSet.getColor(j));
                float start = rotation + (angle + spaceAngle / 2f) * phaseY;
                float sweepShown = Math.max(0f, (sweep - spaceAngle) * phaseY);
                c.drawArc(mCircleBox, start, sweepShown, true, mRenderPaint);
            }
            angle += sweep * phaseX;
        }
        MPPointF.recycleInstance(center);
    }

    /** Draws one entry label with its baseline at y. */
    protected void drawEntryLabel(Canvas c, String label, float x, float y) {
        c.drawText(label, x, y, mEntryLabelsPaint);
    }

    @Override
    public void drawExtras(Canvas c) {
        // Only the hole and the ring are drawn here; the library's drawExtras also draws the
        // centre text, which this stub never does.
        if (!mChart.isDrawHoleEnabled()) {
            return;
        }
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float holeRadius = radius * mChart.getHoleRadius() / 100f;
        float ringRadius = radius * mChart.getTransparentCircleRadius() / 100f;
        if (ringRadius > holeRadius && Color.alpha(mTransparentCirclePaint.getColor()) > 0) {
            c.drawCircle(center.x, center.y, ringRadius, mTransparentCirclePaint);
        }
        if (Color.alpha(mHolePaint.getColor()) > 0) {
            c.drawCircle(center.x, center.y, holeRadius, mHolePaint);
        }
        MPPointF.recycleInstance(center);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        PieData pieData = mChart.getData();
        if (pieData == null) {
            return;
        }
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        for (Highlight high : indices) {
            int index = (int) high.getX();
            IPieDataSet set = pieData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled() || index < 0 || index >= drawAngles.length) {
                continue;
            }
            float shift = set.getSelectionShift();
            float before = index == 0 ? 0f : absoluteAngles[index - 1] * mAnimator.getPhaseX();
            RectF box = new RectF(center.x - radius - shift, center.y - radius - shift,
                    center.x + radius + shift, center.y + radius + shift);
            mRenderPaint.setColor(set.getColor(index));
            c.drawArc(box, mChart.getRotationAngle() + before * mAnimator.getPhaseY(),
                    drawAngles[index] * mAnimator.getPhaseY(), true, mRenderPaint);
        }
        MPPointF.recycleInstance(center);
    }
}
