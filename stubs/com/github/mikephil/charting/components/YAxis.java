/*
 * Stand-in for MPAndroidChart's YAxis (the library is not served by any registry): a vertical axis
 * on the left or right side, with its label position. The app turns no zero line on.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** Which side's axis a data set is plotted against. */
    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    /** Whether labels sit outside the content (reserving room) or inside it. */
    public enum YAxisLabelPosition {
        OUTSIDE_CHART,
        INSIDE_CHART
    }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    /** Room above the highest value, as a fraction of the range, where no maximum is set. */
    protected float mSpacePercentTop = 0.1f;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public boolean isDrawZeroLineEnabled() {
        return false;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(dataMin, dataMax);
        if (!mCustomAxisMax) {
            mAxisMaximum += mAxisRange * mSpacePercentTop;
            mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
        }
    }
}
