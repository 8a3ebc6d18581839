/*
 * Stand-in for MPAndroidChart's PieChart (the library is not served by any registry): a pie or ring
 * chart view. Slices start at the rotation angle (degrees, clockwise from 3 o'clock) and go
 * clockwise; each frame the angles are taken from the data and the pie is fitted into the content,
 * made small enough that leader lines to outside labels stay inside it. It does not rotate on touch
 * and draws no centre text (the app sets none); those switches do nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends Chart<PieData> {

    private float[] mDrawAngles = new float[0];
    private float[] mAbsoluteAngles = new float[0];
    private float mRadius;
    private float mCenterX;
    private float mCenterY;
    private float mRotationAngle = 270f;
    private boolean mDrawHole = true;
    private boolean mDrawSlicesUnderHole;
    private boolean mDrawRoundedSlices;
    private boolean mDrawEntryLabels = true;
    private boolean mUsePercentValues;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private int mEntryLabelColor = Color.WHITE;
    private Typeface mEntryLabelTypeface;
    // set in init()
    private float mEntryLabelTextSize;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mEntryLabelTextSize = Utils.convertDpToPixel(13f);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcAngles();
        calculateOffsets();
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
    }

    /** Each slice's sweep and the running end angle, in degrees, by the share of its value. */
    private void calcAngles() {
        int count = mData.getEntryCount();
        if (mDrawAngles.length != count) {
            mDrawAngles = new float[count];
            mAbsoluteAngles = new float[count];
        }
        float sum = 0f;
        for (IPieDataSet set : mData.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++) {
                sum += Math.abs(set.getEntryForIndex(j).getY());
            }
        }
        int index = 0;
        for (IPieDataSet set : mData.getDataSets()) {
            for (int j = 0; j < set.getEntryCount() && index < count; j++) {
                float y = Math.abs(set.getEntryForIndex(j).getY());
                mDrawAngles[index] = sum == 0f ? 0f : y / sum * 360f;
                mAbsoluteAngles[index] = index == 0 ? mDrawAngles[index] : mAbsoluteAngles[index - 1] + mDrawAngles[index];
                index++;
            }
        }
    }

    private void calculateOffsets() {
        mViewPortHandler.restrainViewPort(mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset);
        RectF content = mViewPortHandler.getContentRect();
        mCenterX = content.centerX();
        mCenterY = content.centerY();
        mRadius = Math.min(content.width(), content.height()) / 2f / labelReach();
    }

    /**
     * How far out, in radii, the bend of the leader lines lies when labels are drawn outside the
     * slices (labels start at the middle of the ring, or 64 percent of the radius without hole);
     * 1 when all labels are inside.
     */
    private float labelReach() {
        IPieDataSet set = mData.getDataSet();
        if (set == null) {
            return 1f;
        }
        boolean outside = (mDrawEntryLabels && set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE)
                || (set.isDrawValuesEnabled() && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE);
        if (!outside) {
            return 1f;
        }
        float labelFraction = mDrawHole ? 1f - (1f - mHoleRadiusPercent / 100f) / 2f : 0.64f;
        return Math.max(1f, labelFraction * (1f + set.getValueLinePart1Length()));
    }

    /** The slice under the pixel, or null outside the pie. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float dx = x - mCenterX;
        float dy = y - mCenterY;
        if (Math.sqrt(dx * dx + dy * dy) > mRadius || mAbsoluteAngles.length == 0) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - mRotationAngle;
        angle = ((angle % 360f) + 360f) % 360f;
        for (int i = 0; i < mAbsoluteAngles.length; i++) {
            if (mAbsoluteAngles[i] > angle) {
                return new Highlight(i, 0);
            }
        }
        return null;
    }

    /** A pie highlight's x is the index of the slice. */
    @Override
    protected Entry getEntryForHighlight(Highlight high) {
        IPieDataSet set = mData == null ? null : mData.getDataSetByIndex(high.getDataSetIndex());
        return set == null ? null : set.getEntryForIndex((int) high.getX());
    }

    public MPPointF getCenterCircleBox() {
        return MPPointF.getInstance(mCenterX, mCenterY);
    }

    public float getRadius() {
        return mRadius;
    }

    public float[] getDrawAngles() {
        return mDrawAngles;
    }

    public float[] getAbsoluteAngles() {
        return mAbsoluteAngles;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public boolean isDrawSlicesUnderHoleEnabled() {
        return mDrawSlicesUnderHole;
    }

    public boolean isDrawRoundedSlicesEnabled() {
        return mDrawRoundedSlices;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDrawCenterText(boolean enabled) {
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public int getHoleColor() {
        return mHoleColor;
    }

    /** Radius of the translucent ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public int getTransparentCircleColor() {
        return mTransparentCircleColor;
    }

    /** Alpha (0..255) of the translucent ring. */
    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public int getTransparentCircleAlpha() {
        return mTransparentCircleAlpha;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public int getEntryLabelColor() {
        return mEntryLabelColor;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        mEntryLabelTypeface = typeface;
    }

    public Typeface getEntryLabelTypeface() {
        return mEntryLabelTypeface;
    }

    /** Entry label size in dp. */
    public void setEntryLabelTextSize(float sizeDp) {
        mEntryLabelTextSize = Utils.convertDpToPixel(sizeDp);
    }

    public float getEntryLabelTextSize() {
        return mEntryLabelTextSize;
    }
}
