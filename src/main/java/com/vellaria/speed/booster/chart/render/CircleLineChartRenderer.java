/*
 * Draws a line chart's point markers and value labels. Each value becomes white text on a rounded
 * background, filled with the data set's value text color and placed above its point. Each circle
 * is stamped from a pre-drawn bitmap instead of being drawn shape by shape. drawCircles keeps one
 * CircleBitmapCache per data set in a map, asks it whether the set's circle colors changed, and
 * rebuilds the bitmaps only then. Both passes walk the visible x range and stop at the first point
 * past the viewport's right edge. The caches and the scratch rect and point fields are reused from
 * frame to frame.
 */
package com.vellaria.speed.booster.chart.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.util.DimensionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleLineChartRenderer extends LineChartRenderer {
    /**
     * Scratch objects reused for every label and point, so drawing a frame allocates no new rects
     * or arrays; their contents only mean something inside the call that fills them.
     */
    private Rect textBounds = new Rect();
    private RectF labelBackgroundRect = new RectF();
    private float[] pixelPoint = new float[2];

    /**
     * Keyed by data set object; a set gets its cache the first time drawCircles sees it and keeps
     * it in this renderer afterwards.
     */
    private HashMap<IDataSet, CircleBitmapCache> bitmapCache = new HashMap<>();

    public CircleLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    /**
     * For each set that passes shouldDrawValues and has entries, transforms the visible entries to
     * pixels and draws a label and, if set, an icon for each on-screen point.
     */
    @Override
    public void drawValues(Canvas c) {


        if (isDrawingValuesAllowed(mChart)) {

            List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();

            for (int i = 0; i < dataSets.size(); i++) {
                ILineDataSet dataSet = dataSets.get(i);

                if (!shouldDrawValues(dataSet) || dataSet.getEntryCount() < 1)
                    continue;

                applyValueTextStyle(dataSet);

                Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
                // Gap between the point and its label, truncated to an int: radius 4 gives 7, and
                // with circles off 7 / 2 gives 3, so the label sits closer to the bare line.
                int circleSR = (int) (dataSet.getCircleRadius() * 1.75f);
                if (!dataSet.isDrawCirclesEnabled())
                    circleSR /= 2;

                // Sets mXBounds to the visible index range of this set; both the points array and
                // the index arithmetic below depend on it.
                mXBounds.set(mChart, dataSet);

                float phaseX = mAnimator.getPhaseX();
                float phaseY = mAnimator.getPhaseY();

                // Points are x,y pairs for the visible range starting at mXBounds.min, hence
                // index / 2 + mXBounds.min below.
                float[] points = trans.generateTransformedValuesLine(dataSet, phaseX, phaseY, mXBounds.min, mXBounds.max);
                com.github.mikephil.charting.formatter.ValueFormatter formatter = dataSet.getValueFormatter();
                MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
                iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
                iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);

                // Points come in ascending x, so the first one past the right edge ends the loop,
                // while points left of the viewport or outside it vertically are only skipped.
                for (int index = 0; index < points.length; index += 2) {

                    float x = points[index];
                    float y = points[index + 1];

                    if (!mViewPortHandler.isInBoundsRight(x))
                        break;

                    if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) {
                        continue;
                    }

                    Entry entry = dataSet.getEntryForIndex(index / 2 + mXBounds.min);


                    // shouldDrawValues also lets through sets that only draw icons, so this check
                    // keeps those sets from getting labels.
                    if (dataSet.isDrawValuesEnabled()) {

                        // value label on a rounded background above the point
                        int p1 = DimensionUtils.dpToPx(App.getInstance(), 5f);
                        // p1 (5 dp) lifts the label baseline above the circle gap, and this 4 dp
                        // value is the background's corner radius.
                        int p2 = DimensionUtils.dpToPx(App.getInstance(), 4f);
                        // The value text color fills the background, not the text; a fully
                        // transparent color skips both the label and its background.
                        int color = dataSet.getValueTextColor(dataSet.getEntryIndex(entry));
                        if (Color.alpha(color) != 0) {
                            // textBounds are relative to the baseline, so top is negative.
                            // Example: bounds (0,-20,40,0) give a 40 by 20 rect spanning
                            // x-20..x+20 and ending at baseline y-circleSR-p1. The negative inset
                            // of half the height then pads every side by 10, giving x-30..x+30 and
                            // baseline-30..baseline+10.
                            mValuePaint.getTextBounds(formatter.getPointLabel(entry), 0, formatter.getPointLabel(entry).length(), textBounds);
                            labelBackgroundRect.set(textBounds);
                            labelBackgroundRect.offset(x - labelBackgroundRect.width() / 2f, y - circleSR - p1);
                            labelBackgroundRect.inset(-labelBackgroundRect.height() / 2f, -labelBackgroundRect.height() / 2f);
                            // mValuePaint is reused for the background fill and drawValue then
                            // sets it to white for the text, so the rect has to be drawn first.
                            mValuePaint.setColor(color);
                            c.drawRoundRect(labelBackgroundRect, p2, p2, mValuePaint);
                            // Drawn at the same x and baseline that were used to place the
                            // background.
                            drawValue(c, formatter.getPointLabel(entry), x, y - circleSR - p1, Color.WHITE);

                        }

                    }


                    // Icons are drawn whether or not labels are, offset from the point by the
                    // set's icon offset converted from dp.
                    if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                        Drawable icon = entry.getIcon();

                        Utils.drawImage(c,
                                icon,
                                (int) (x + iconsOffset.x),
                                (int) (y + iconsOffset.y),
                                icon.getIntrinsicWidth(),
                                icon.getIntrinsicHeight());
                    }
                }

                // Returns the pooled point taken by MPPointF.getInstance above; each getInstance
                // is paired with one recycle.
                MPPointF.recycleInstance(iconsOffset);
            }
        }
    }

    /**
     * Stamps a cached circle bitmap at every visible entry instead of drawing circles directly;
     * entries whose bitmap slot is empty are skipped.
     */
    @Override
    protected void drawCircles(Canvas c) {

        // Fill style must be set before createBitmaps runs below, because it paints the circles
        // with this same paint.
        mRenderPaint.setStyle(Paint.Style.FILL);

        float phaseY = mAnimator.getPhaseY();
        pixelPoint[0] = 0;
        pixelPoint[1] = 0;

        List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();

        for (int i = 0; i < dataSets.size(); i++) {
            ILineDataSet dataSet = dataSets.get(i);

            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() || dataSet.getEntryCount() == 0)
                continue;

            // hole color
            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());

            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

            mXBounds.set(mChart, dataSet);

            float circleRadius = dataSet.getCircleRadius();
            float circleHoleRadius = dataSet.getCircleHoleRadius();
            // A hole is drawn only when enabled and when its radius lies strictly between zero and
            // the outer radius.
            boolean drawCircleHole = dataSet.isDrawCircleHoleEnabled()
                    && circleHoleRadius < circleRadius
                    && circleHoleRadius > 0.f;
            // 0x112233 is the chart library's "no color" value
            boolean drawTransparentCircleHole = drawCircleHole && dataSet.getCircleHoleColor() == 1122867;

            CircleBitmapCache cache;
            if (bitmapCache.containsKey(dataSet)) {
                cache = bitmapCache.get(dataSet);
            } else {
                cache = new CircleBitmapCache();
                bitmapCache.put(dataSet, cache);
            }

            // The staleness test looks only at the circle colors and their count; when it reports
            // true, the bitmaps are redrawn with the current radius and hole settings.
            if (cache.isColorCacheStale(dataSet)) {
                cache.createBitmaps(dataSet, drawCircleHole, drawTransparentCircleHole);
            }

            // The loop bound is inclusive: min 3 and range 5 visit indices 3 through 8, and a null
            // entry beyond the data stops it.
            int boundsRangeCount = mXBounds.min + mXBounds.range;

            for (int j = mXBounds.min; j <= boundsRangeCount; j++) {
                Entry e = dataSet.getEntryForIndex(j);

                if (e == null)
                    break;

                pixelPoint[0] = e.getX();
                // y is scaled by the animation phase, so circles follow the line as it is
                // revealed.
                pixelPoint[1] = e.getY() * phaseY;

                trans.pointValuesToPixel(pixelPoint);

                if (!mViewPortHandler.isInBoundsRight(pixelPoint[0]))
                    break;

                if (!mViewPortHandler.isInBoundsLeft(pixelPoint[0])
                        || !mViewPortHandler.isInBoundsY(pixelPoint[1]))
                    continue;

                // Colors repeat by index: with 3 circle colors, entry 7 gets bitmap 7 % 3 = 1.
                Bitmap circleBitmap = cache.getBitmap(j);

                if (circleBitmap != null) {
                    // The circle is centered at (radius, radius) inside its bitmap, so shifting by
                    // the radius puts that center on the point.
                    c.drawBitmap(circleBitmap, pixelPoint[0] - circleRadius, pixelPoint[1] - circleRadius, null);
                }
            }
        }
    }


    /**
     * Holds one pre-drawn circle bitmap per circle color of a single data set, plus the colors
     * they were drawn with for change detection.
     */
    private class CircleBitmapCache {

        private Path circlePath = new Path();

        private Bitmap[] circleBitmaps;

        private List<Integer> colorCache = new ArrayList<>();

        /**
         * Sets up the cache, returns true if a stale was detected, false otherwise
         */
        protected boolean isColorCacheStale(ILineDataSet dataSet) {

            // When this returns true, createBitmaps has to follow, because a resized array starts
            // out with every slot empty.
            boolean stale = false;

            int dataSetColorCount = dataSet.getCircleColorCount();

            // A missing array, or one whose length differs from the current color count, is
            // replaced by an empty one of the right size, and that counts as stale.
            if (circleBitmaps == null) {
                circleBitmaps = new Bitmap[dataSetColorCount];
                stale = true;
            } else if (circleBitmaps.length != dataSetColorCount) {
                circleBitmaps = new Bitmap[dataSetColorCount];
                stale = true;
            }

            if (!stale) {

                // now check for color change

                for (int i = 0; i < dataSet.getCircleColorCount(); i++) {

                    // colorCache holds Integer, so this comparison unboxes it and compares color
                    // values, not references.
                    if (colorCache.get(i) != dataSet.getCircleColor(i)) {
                        stale = true;
                        break;
                    }
                }
            }

            // The snapshot is refreshed only when stale, so the next call compares against the
            // colors the bitmaps are about to be drawn with.
            if (stale) {
                colorCache.clear();

                for (int i = 0; i < dataSet.getCircleColorCount(); i++) {
                    colorCache.add(dataSet.getCircleColor(i));
                }
            }

            return stale;
        }

        /**
         * Generates one circle bitmap per circle color of the data set and stores it in the circleBitmaps array.
         */
        protected void createBitmaps(ILineDataSet dataSet, boolean drawCircleHole, boolean drawTransparentCircleHole) {
            int dataSetColorCount = dataSet.getCircleColorCount();

            float circleRadius = dataSet.getCircleRadius();
            float circleHoleRadius = dataSet.getCircleHoleRadius();
            boolean drawCircleHole1 = drawCircleHole;

            for (int i = 0; i < dataSetColorCount; i++) {

                // ARGB_4444 stores 4 bits per channel, so colors are kept at reduced precision.
                Bitmap.Config conf = Bitmap.Config.ARGB_4444;
                // The square side is 2.1 times the radius, truncated: radius 10 gives 21 px, a
                // little margin beyond the 20 px circle on the right and bottom.
                Bitmap circleBitmap = Bitmap.createBitmap((int) (circleRadius * 2.1), (int) (circleRadius * 2.1), conf);

                Canvas canvas = new Canvas(circleBitmap);
                circleBitmaps[i] = circleBitmap;
                int circleColor = dataSet.getCircleColor(i);
                boolean noneColor = false;

                // A fully transparent circle color is drawn opaque instead, as a solid circle
                // halfway between the hole and outer radius: radius 8 with hole 4 gives 6.
                if (Color.alpha(circleColor) == 0) {

                    circleColor = Color.argb(255, Color.red(circleColor), Color.green(circleColor), Color.blue(circleColor));
                    noneColor = true;
                }

                // mRenderPaint is the renderer's shared paint, so after this loop it keeps the
                // last circle color.
                mRenderPaint.setColor(circleColor);


                // With a transparent hole, the hole is cut out of the path instead of painted, so
                // whatever lies under the chart shows through it.
                if (drawTransparentCircleHole) {

                    // Begin path for circle with hole
                    circlePath.reset();

                    // The opposite winding directions of the two circles make the default fill
                    // rule leave the inner circle empty.
                    circlePath.addCircle(circleRadius, circleRadius,
                            circleRadius, Path.Direction.CW);

                    // Cut hole in path
                    circlePath.addCircle(circleRadius, circleRadius,
                            circleHoleRadius, Path.Direction.CCW);

                    // Fill in-between
                    canvas.drawPath(circlePath, mRenderPaint);

                } else {

                    if (noneColor) {
                        canvas.drawCircle(circleRadius, circleRadius, circleRadius / 2f + circleHoleRadius / 2f, mRenderPaint);
                    } else {

                        // Otherwise the full disc is painted, then the hole on top in
                        // mCirclePaintInner, whose color drawCircles sets per data set.
                        canvas.drawCircle(circleRadius, circleRadius, circleRadius, mRenderPaint);

                        if (drawCircleHole1) {
                            canvas.drawCircle(circleRadius, circleRadius, circleHoleRadius, mCirclePaintInner);
                        }
                    }
                }
            }
        }

        /**
         * Indices wrap around the color count, so every entry index maps to one of the bitmaps.
         */
        protected Bitmap getBitmap(int index) {
            return circleBitmaps[index % circleBitmaps.length];
        }
    }

    /**
     * Delegates unchanged to the library's line drawing.
     */
    @Override
    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {


        super.drawDataSet(c, dataSet);
    }
}
