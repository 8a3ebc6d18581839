package com.vellaria.speed.booster.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.vellaria.speed.booster.util.DimensionUtils;

import java.util.List;

/**
 * Pie renderer that draws outside labels with a two-segment leader line, aligned left or right by
 * side, and an optional icon next to the entry label.
 */
public class PieLabelRenderer extends PieChartRenderer {

    private int iconWidth;
    private int iconHeight;

    public PieLabelRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);


        // Icons are drawn at a fixed 20dp square whatever the drawable's intrinsic size.
        iconWidth = DimensionUtils.dp2px(chart.getContext(), 20f);
        iconHeight = DimensionUtils.dp2px(chart.getContext(), 20f);
    }

    @Override
    public void f(Canvas c) {

        MPPointF center = g.getCenterCircleBox();

        // get whole the radius

        float radius = g.getRadius();
        float rotationAngle = g.getRotationAngle();
        float[] drawAngles = g.getDrawAngles();
        float[] absoluteAngles = g.getAbsoluteAngles();

        float phaseX = b.h();
        float phaseY = b.i();

        // Half the ring thickness; with radius 100 and hole 50 percent this is 25.
        float roundedRadius = (radius - g.getHoleRadius() * radius / 100.f) / 2f;
        float holeRadiusPercent = g.getHoleRadius() / 100.f;
        // Default label distance from the edge: 36 percent of the radius, so labels sit at 64
        // percent.
        float labelRadiusOffset = radius / 10f * 3.6f;

        // With a hole, labels move to the middle of the ring instead.
        if (g.m0()) {

            labelRadiusOffset = (radius - (radius * holeRadiusPercent)) / 2f;

            if (!g.o0() && g.n0()) {

                // Relative to the hole radius
                rotationAngle = (float) (rotationAngle + roundedRadius * 360.f / (radius * Math.PI * 2.0));
            }
        }

        final float labelRadius = radius - labelRadiusOffset;

        PieData pieData = g.getData();
        List<IPieDataSet> dataSets = pieData.q();

        float yValueSum = pieData.T();

        boolean drawXOutside = g.l0();

        c.save();

        float offset = Utils.e(5.f);

        int angleIndex = 0;

        for (int i = 0; i < dataSets.size(); i++) {

            IPieDataSet dataSet = dataSets.get(i);

            final boolean drawYVals = dataSet.R();
            // Entry labels follow the chart-wide flag, not a per-data-set setting.
            final boolean drawXVals = drawXOutside;

            if (!drawYVals && !drawXVals)
                continue;

            final PieDataSet.ValuePosition xPosition = dataSet.H0();
            final PieDataSet.ValuePosition yPosition = dataSet.R0();

            a(dataSet);

            // Line height is the height of "Q" plus 4dp; it spaces the value and label lines.
            float lineHeight = Utils.a(f, "Q") + Utils.e(4f);

            com.github.mikephil.charting.formatter.ValueFormatter formatter = dataSet.t();

            int entryCount = dataSet.g1();

            j.setColor(dataSet.D0());
            j.setStrokeWidth(Utils.e(dataSet.x()));

            // Slice spacing in pixels, turned into degrees below by dividing by radius times the
            // degrees-to-radians factor.
            final float sliceSpace = v(dataSet);


            // iconsOffset comes from the pool and is returned after the entry loop; it is not used
            // for placement here.
            MPPointF iconsOffset = MPPointF.d(dataSet.h1());
            iconsOffset.c = Utils.e(iconsOffset.c);
            iconsOffset.d = Utils.e(iconsOffset.d);

            for (int j = 0; j < entryCount; j++) {

                PieEntry entry = dataSet.v(j);

                float angle = rotationAngle;
                // Middle of the slice: start angle of the slice plus half its sweep less half the
                // spacing, scaled by the animation phases.
                angle += ((angleIndex == 0 ?
                        0.f : absoluteAngles[angleIndex - 1] * phaseX)
                        + ((drawAngles[angleIndex] - sliceSpace / (labelRadius * 0.017453292F) / 2.f)) / 2f)
                        * phaseY;

                // When percent mode is on, values are shown as share of the sum; a zero sum gives
                // infinity or NaN.
                float value = g.p0() ?
                        entry.getY() / yValueSum * 100f :
                        entry.getY();

                String formattedValue = formatter.i(value, entry);
                String entryLabel = entry.getLabel();


                final float sliceXBase = (float) Math.cos(angle * 0.017453292f);
                final float sliceYBase = (float) Math.sin(angle * 0.017453292f);

                final boolean drawXOutsideValue = drawXOutside && xPosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                final boolean drawYOutsideValue = drawYVals && yPosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                final boolean drawXInsideValue = drawXOutside && xPosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                final boolean drawYInsideValue = drawYVals && yPosition == PieDataSet.ValuePosition.INSIDE_SLICE;

                if (drawXOutsideValue || drawYOutsideValue) {
                    float lineLengthOuter = dataSet.y();
                    float sliceLength = dataSet.J();
                            // Stored as a percent, so 50 means half.
                            float valueLinePart2Length = dataSet.b1() / 100.f;


                    // Start of the leader line: with a hole it lies that fraction across the ring
                    // from the hole edge, otherwise that fraction of the radius.
                    float valueLineLength1 = g.m0() ?
                            (radius - radius * holeRadiusPercent) * valueLinePart2Length
                                    + radius * holeRadiusPercent
                            : radius * valueLinePart2Length;


                    // 把当前切片垂直方向的长度投影在正方向的上，洗牌方向上的值的映射，就是为了加长水平方向。同时产生给体单线的拐弯效果。
                    float dy = dataSet.S0() ? sliceLength * labelRadius * (float) Math.abs(Math.sin(angle * 0.017453292f)) : sliceLength * labelRadius;


                    float value1PosX = valueLineLength1 * sliceXBase + center.c;
                    float value1PosY = valueLineLength1 * sliceYBase + center.d;

                    // The bend point lies outside the slice at labelRadius times one plus the
                    // outer line length.
                    float value2BasePosX = center.c + (labelRadius * (1 + lineLengthOuter) * sliceXBase);
                    float value2BasePosY = center.d + (labelRadius * (1 + lineLengthOuter) * sliceYBase);


                    float[] linePosition;
                    final float textX;
                    final float iconX;

                    // Angles from 90 to 270 degrees after the modulo are on the left half; a
                    // negative angle keeps its sign under % and falls to the right branch.
                    if (angle % 360.0 >= 90.0 && angle % 360.0 <= 270.0) {
                        // 在左侧

                        float labelPosX = value2BasePosX - dy;
                        f.setTextAlign(Paint.Align.RIGHT);
                        if (drawXOutsideValue) {
                            s().setTextAlign(Paint.Align.RIGHT);
                        }

                        textX = labelPosX + offset;
                        // Text is right aligned at textX, so the icon goes left of the measured
                        // label width.
                        iconX = textX - Utils.d(f, entryLabel) - iconWidth / 2f;
                        linePosition = new float[]{value2BasePosX, value2BasePosY, labelPosX, value2BasePosY};
                    } else {
                        // 在右侧

                        float labelPosX = value2BasePosX + dy;

                        f.setTextAlign(Paint.Align.LEFT);
                        if (drawXOutsideValue) {
                            s().setTextAlign(Paint.Align.LEFT);
                        }

                        // On the right the icon starts at the line end and the text is shifted
                        // past half the icon width.
                        iconX = labelPosX;
                        textX = labelPosX + offset + iconWidth / 2f;
                        linePosition = new float[]{value2BasePosX, value2BasePosY, labelPosX, value2BasePosY};
                    }

                    // valueLine1绘制在扇形内; 0x112233 is the chart library's "no color" value
                    if (dataSet.D0() != 1122867) {

                        if (dataSet.W0())
                            this.j.setColor(dataSet.F0(j));
                        // 第一块 扇形边缘点 到 第二块弯点
                        c.drawLine(value1PosX, value1PosY, value2BasePosX, value2BasePosY, this.j);
                        // 第二块，弯点到 文本外部点。
                        c.drawLine(value2BasePosX, value2BasePosY, linePosition[2], linePosition[3], this.j);
                    }


                    if (drawXOutsideValue && drawYOutsideValue) {


                        e(c, formattedValue, textX, value2BasePosY, dataSet.D(j));
                        // Only indexes below the entry count of the pie data get a label.
                        if (j < pieData.r() && entryLabel != null)
                            o(c, entryLabel, textX, value2BasePosY + lineHeight);
                    } else if (drawXOutsideValue) {
                        if (j < pieData.r() && entryLabel != null)
                            o(c, entryLabel, textX, value2BasePosY + iconHeight / 2f - offset);
                        if (entry.getIcon() != null && dataSet.p0()) {
                            // Icon top is placed at the line's y, so the label is shifted by half
                            // the icon height to line up with it.
                            Utils.k(c, entry.getIcon(), (int) iconX
                                    , (int) value2BasePosY
                                    , iconWidth, iconHeight);
                        }
                    } else if (drawYOutsideValue) {
                        e(c, formattedValue, textX
                                , value2BasePosY + lineHeight / 2f
                                , dataSet.D(j));
                    }
                }

                if (drawXInsideValue || drawYInsideValue) {

                    // calculate the text position
                    float x = labelRadius * sliceXBase + center.c;
                    float y = labelRadius * sliceYBase + center.d;

                    f.setTextAlign(Paint.Align.CENTER);


                    if (drawXInsideValue && drawYInsideValue) {

                        e(c, formattedValue, x, y, dataSet.D(j));

                        if (j < pieData.r() && entryLabel != null)
                            o(c, entryLabel, x, y + lineHeight);

                    } else if (drawXInsideValue) {

                        if (j < pieData.r() && entryLabel != null)
                            o(c, entryLabel, x, y + lineHeight / 2f);


                    } else if (drawYInsideValue) {
                        e(c, formattedValue, x, y + lineHeight / 2f, dataSet.D(j));
                    }
                }

                angleIndex++;
            }

            // Both pooled points must be returned once per use, or the pool keeps growing.
            MPPointF.h(iconsOffset);
        }

        MPPointF.h(center);

        c.restore();
    }
}
