/*
 * Replaces the pie chart's value and label drawing so that an entry label outside its slice can
 * carry a 20 dp icon. For each entry it works out the slice's mid-angle and then places the text
 * in one of two ways. Outside, a two-segment leader line runs from inside the slice to a bend
 * point and then horizontally to the text, aligned left or right by the side of the chart. Inside,
 * the text is centered on a point at the label radius. One angle index runs through the entries of
 * every set, matching the chart's flat drawAngles and absoluteAngles arrays. The canvas is saved
 * at the start and restored at the end.
 */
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

public class PieLabelRenderer extends PieChartRenderer {

    /**
     * Icon size in pixels, fixed at 20 dp; used both to draw icons and to space the label text
     * around them.
     */
    private int iconWidth;
    private int iconHeight;

    public PieLabelRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);


        iconWidth = DimensionUtils.dpToPx(chart.getContext(), 20f);
        iconHeight = DimensionUtils.dpToPx(chart.getContext(), 20f);
    }

    @Override
    public void drawValues(Canvas c) {

        MPPointF center = mChart.getCenterCircleBox();

        // get whole the radius

        float radius = mChart.getRadius();
        float rotationAngle = mChart.getRotationAngle();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();

        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        // Half the ring thickness: radius 200 with a 50% hole gives (200 - 100) / 2 = 50.
        float roundedRadius = (radius - mChart.getHoleRadius() * radius / 100.f) / 2f;
        float holeRadiusPercent = mChart.getHoleRadius() / 100.f;
        // Without a hole, labels sit 36% of the radius in from the edge.
        float labelRadiusOffset = radius / 10f * 3.6f;

        if (mChart.isDrawHoleEnabled()) {

            // With a hole, labels go to the middle of the ring: radius 200 with a 50% hole gives
            // offset 50 and label radius 150.
            labelRadiusOffset = (radius - (radius * holeRadiusPercent)) / 2f;

            // Rounded slices are shifted by the angle that roundedRadius spans on the full
            // circumference; 50 on radius 200 adds about 14.3 degrees.
            if (!mChart.isDrawSlicesUnderHoleEnabled() && mChart.isDrawRoundedSlicesEnabled()) {

                // Relative to the hole radius
                rotationAngle = (float) (rotationAngle + roundedRadius * 360.f / (radius * Math.PI * 2.0));
            }
        }

        final float labelRadius = radius - labelRadiusOffset;

        PieData pieData = mChart.getData();
        List<IPieDataSet> dataSets = pieData.getDataSets();

        // Used only to turn values into percentages: 25 out of a 200 sum shows as 12.5.
        float yValueSum = pieData.getYValueSum();

        // Entry labels are drawn only when the chart enables them; this one flag feeds both the
        // inside and the outside label cases below.
        boolean drawXOutside = mChart.isDrawEntryLabelsEnabled();

        c.save();

        float offset = Utils.convertDpToPixel(5.f);

        // Unlike j, this counts entries across all data sets, so it can index the chart's angle
        // arrays.
        int angleIndex = 0;

        for (int i = 0; i < dataSets.size(); i++) {

            IPieDataSet dataSet = dataSets.get(i);

            final boolean drawYVals = dataSet.isDrawValuesEnabled();
            final boolean drawXVals = drawXOutside;

            if (!drawYVals && !drawXVals)
                continue;

            final PieDataSet.ValuePosition xPosition = dataSet.getXValuePosition();
            final PieDataSet.ValuePosition yPosition = dataSet.getYValuePosition();

            applyValueTextStyle(dataSet);

            // Spacing between a stacked value and label: the height of a capital letter plus 4 dp.
            float lineHeight = Utils.calcTextHeight(mValuePaint, "Q") + Utils.convertDpToPixel(4f);

            com.github.mikephil.charting.formatter.ValueFormatter formatter = dataSet.getValueFormatter();

            int entryCount = dataSet.getEntryCount();

            mValueLinePaint.setColor(dataSet.getValueLineColor());
            mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getValueLineWidth()));

            final float sliceSpace = getSliceSpace(dataSet);


            MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);

            for (int j = 0; j < entryCount; j++) {

                PieEntry entry = dataSet.getEntryForIndex(j);

                float angle = rotationAngle;
                // Mid-angle of the slice in degrees: the end of the previous slice plus half this
                // slice's sweep, after half the slice gap is converted from pixels to degrees at
                // the label radius (0.017453292 is pi / 180). Example: rotation 270, previous
                // absolute angle 90, sweep 90, no gap and both phases 1 give 270 + 90 + 45 = 405.
                angle += ((angleIndex == 0 ?
                        0.f : absoluteAngles[angleIndex - 1] * phaseX)
                        + ((drawAngles[angleIndex] - sliceSpace / (labelRadius * 0.017453292F) / 2.f)) / 2f)
                        * phaseY;

                float value = mChart.isUsePercentValuesEnabled() ?
                        entry.getY() / yValueSum * 100f :
                        entry.getY();

                String formattedValue = formatter.getPieLabel(value, entry);
                String entryLabel = entry.getLabel();


                // Unit direction of the mid-angle, converted to radians for the trig calls.
                final float sliceXBase = (float) Math.cos(angle * 0.017453292f);
                final float sliceYBase = (float) Math.sin(angle * 0.017453292f);

                final boolean drawXOutsideValue = drawXOutside && xPosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                final boolean drawYOutsideValue = drawYVals && yPosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                final boolean drawXInsideValue = drawXOutside && xPosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                final boolean drawYInsideValue = drawYVals && yPosition == PieDataSet.ValuePosition.INSIDE_SLICE;

                if (drawXOutsideValue || drawYOutsideValue) {
                    // lineLengthOuter sets how far past the label radius the bend sits,
                    // sliceLength sets the horizontal leg, and valueLinePart2Length holds the
                    // start-offset percentage as a 0 to 1 fraction.
                    float lineLengthOuter = dataSet.getValueLinePart1Length();
                    float sliceLength = dataSet.getValueLinePart2Length();
                            float valueLinePart2Length = dataSet.getValueLinePart1OffsetPercentage() / 100.f;


                    // Start of the leader: with a hole it lies that fraction of the way across the
                    // ring from the hole's edge (radius 200, 50% hole, fraction 0.5 gives 150);
                    // without a hole it is that fraction of the radius.
                    float valueLineLength1 = mChart.isDrawHoleEnabled() ?
                            (radius - radius * holeRadiusPercent) * valueLinePart2Length
                                    + radius * holeRadiusPercent
                            : radius * valueLinePart2Length;


                    // 把当前切片垂直方向的长度投影在正方向的上，洗牌方向上的值的映射，就是为了加长水平方向。同时产生给体单线的拐弯效果。
                    float dy = dataSet.isValueLineVariableLength() ? sliceLength * labelRadius * (float) Math.abs(Math.sin(angle * 0.017453292f)) : sliceLength * labelRadius;


                    float value1PosX = valueLineLength1 * sliceXBase + center.x;
                    float value1PosY = valueLineLength1 * sliceYBase + center.y;

                    // Bend point, lineLengthOuter times the label radius beyond the label radius
                    // along the slice direction.
                    float value2BasePosX = center.x + (labelRadius * (1 + lineLengthOuter) * sliceXBase);
                    float value2BasePosY = center.y + (labelRadius * (1 + lineLengthOuter) * sliceYBase);


                    float[] linePosition;
                    final float textX;
                    final float iconX;

                    // Mid-angles from 90 to 270 degrees have a cosine of zero or less, so they
                    // point left of center; 405 reduces to 45 and goes right.
                    if (angle % 360.0 >= 90.0 && angle % 360.0 <= 270.0) {
                        // 在左侧

                        float labelPosX = value2BasePosX - dy;
                        mValuePaint.setTextAlign(Paint.Align.RIGHT);
                        if (drawXOutsideValue) {
                            getPaintEntryLabels().setTextAlign(Paint.Align.RIGHT);
                        }

                        // On the left the text is right-aligned and ends offset px before the
                        // leg's end. The icon, which drawImage centers on its point, sits half its
                        // width left of the entry label's start, so its edge meets the label.
                        textX = labelPosX - offset;
                        iconX = textX - (entryLabel == null ? 0f : Utils.calcTextWidth(getPaintEntryLabels(), entryLabel)) - iconWidth / 2f;
                        // Only the end point of this array is read below, for the horizontal leg.
                        linePosition = new float[]{value2BasePosX, value2BasePosY, labelPosX, value2BasePosY};
                    } else {
                        // 在右侧

                        float labelPosX = value2BasePosX + dy;

                        mValuePaint.setTextAlign(Paint.Align.LEFT);
                        if (drawXOutsideValue) {
                            getPaintEntryLabels().setTextAlign(Paint.Align.LEFT);
                        }

                        // On the right the icon is centered on the leg's end, and the left-aligned
                        // text starts half an icon width plus offset beyond it.
                        iconX = labelPosX;
                        textX = labelPosX + offset + iconWidth / 2f;
                        linePosition = new float[]{value2BasePosX, value2BasePosY, labelPosX, value2BasePosY};
                    }

                    // valueLine1绘制在扇形内; 0x112233 is the chart library's "no color" value
                    if (dataSet.getValueLineColor() != 1122867) {

                        // When the set asks for it, this entry's slice color replaces the
                        // configured line color.
                        if (dataSet.isUsingSliceColorAsValueLineColor())
                            mValueLinePaint.setColor(dataSet.getColor(j));
                        // 第一块 扇形边缘点 到 第二块弯点
                        c.drawLine(value1PosX, value1PosY, value2BasePosX, value2BasePosY, mValueLinePaint);
                        // 第二块，弯点到 文本外部点。
                        c.drawLine(value2BasePosX, value2BasePosY, linePosition[2], linePosition[3], mValueLinePaint);
                    }


                    // With both outside, the value sits on the leg's line and the entry label one
                    // lineHeight below it.
                    if (drawXOutsideValue && drawYOutsideValue) {


                        drawValue(c, formattedValue, textX, value2BasePosY, dataSet.getValueTextColor(j));
                        if (j < pieData.getEntryCount() && entryLabel != null)
                            drawEntryLabel(c, entryLabel, textX, value2BasePosY + lineHeight);
                    } else if (drawXOutsideValue) {
                        if (j < pieData.getEntryCount() && entryLabel != null)
                            drawEntryLabel(c, entryLabel, textX, value2BasePosY + iconHeight / 2f - offset);
                        if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                            // The icon is centred on the line's y; the label's baseline sits half
                            // the icon height (less the offset) below it to line up with it.
                            Utils.drawImage(c, entry.getIcon(), (int) iconX
                                    , (int) value2BasePosY
                                    , iconWidth, iconHeight);
                        }
                    } else if (drawYOutsideValue) {
                        // On its own, the value's baseline sits half a line below the leg, so the
                        // text is roughly centered on it.
                        drawValue(c, formattedValue, textX
                                , value2BasePosY + lineHeight / 2f
                                , dataSet.getValueTextColor(j));
                    }
                }

                // Inside placement centers the text on the label-radius point along the mid-angle,
                // with no leader line or icon.
                if (drawXInsideValue || drawYInsideValue) {

                    // calculate the text position
                    float x = labelRadius * sliceXBase + center.x;
                    float y = labelRadius * sliceYBase + center.y;

                    mValuePaint.setTextAlign(Paint.Align.CENTER);


                    // With both inside, the value goes at the point and the entry label one
                    // lineHeight below it.
                    if (drawXInsideValue && drawYInsideValue) {

                        drawValue(c, formattedValue, x, y, dataSet.getValueTextColor(j));

                        if (j < pieData.getEntryCount() && entryLabel != null)
                            drawEntryLabel(c, entryLabel, x, y + lineHeight);

                    } else if (drawXInsideValue) {

                        // A single text is moved down half a line so that it sits roughly centered
                        // on the point.
                        if (j < pieData.getEntryCount() && entryLabel != null)
                            drawEntryLabel(c, entryLabel, x, y + lineHeight / 2f);


                    } else if (drawYInsideValue) {
                        drawValue(c, formattedValue, x, y + lineHeight / 2f, dataSet.getValueTextColor(j));
                    }
                }

                // Advances once per entry of a drawn set, keeping the angle arrays aligned with
                // the next entry.
                angleIndex++;
            }

            MPPointF.recycleInstance(iconsOffset);
        }

        // center came from the chart's point pool and is returned here; the canvas save made
        // before the loop is undone last.
        MPPointF.recycleInstance(center);

        c.restore();
    }
}
