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

/**
 * Line renderer that draws value labels on a rounded colored box above each point and caches one
 * circle bitmap per circle color for each data set.
 */
public class CircleLineChartRenderer extends LineChartRenderer {
    private Rect textBounds = new Rect();
    private RectF labelBackgroundRect = new RectF();
    private float[] pixelPoint = new float[2];

    private HashMap<IDataSet, CircleBitmapCache> bitmapCache = new HashMap<>();

    public CircleLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void f(Canvas c) {


        // Values are drawn only while the chart allows them at its current zoom.
        if (k(i)) {

            List<ILineDataSet> dataSets = i.getLineData().q();

            for (int i = 0; i < dataSets.size(); i++) {
                ILineDataSet dataSet = dataSets.get(i);

                if (!m(dataSet) || dataSet.g1() < 1)
                    continue;

                a(dataSet);

                Transformer trans = this.i.a(dataSet.T());
                // Label box sits 1.75 circle radii above the point, half that when circles are
                // off.
                int circleSR = (int) (dataSet.B0() * 1.75f);
                if (!dataSet.i1())
                    circleSR /= 2;

                g.a(this.i, dataSet);

                float phaseX = b.h();
                float phaseY = b.i();

                // Points are x,y pairs for the visible range starting at g.a, hence index / 2 +
                // g.a below.
                float[] points = trans.c(dataSet, phaseX, phaseY, g.a, g.b);
                com.github.mikephil.charting.formatter.ValueFormatter formatter = dataSet.t();
                MPPointF iconsOffset = MPPointF.d(dataSet.h1());
                iconsOffset.c = Utils.e(iconsOffset.c);
                iconsOffset.d = Utils.e(iconsOffset.d);

                for (int index = 0; index < points.length; index += 2) {

                    float x = points[index];
                    float y = points[index + 1];

                    // Points past the right edge end the loop; those left of it or outside
                    // vertically are skipped.
                    if (!a_5.J(x))
                        break;

                    if (!a_5.I(x) || !a_5.M(y)) {
                        continue;
                    }

                    Entry entry = dataSet.v(index / 2 + g.a);


                    if (dataSet.R()) {

                        // value label on a rounded background above the point
                        int p1 = DimensionUtils.dp2px(App.getInstance(), 5f);
                        int p2 = DimensionUtils.dp2px(App.getInstance(), 4f);
                        int color = dataSet.D(dataSet.g(entry));
                        // A fully transparent value color draws neither the box nor the text.
                        if (Color.alpha(color) != 0) {
                            this.f.getTextBounds(formatter.j(entry), 0, formatter.j(entry).length(), textBounds);
                            labelBackgroundRect.set(textBounds);
                            labelBackgroundRect.offset(x - labelBackgroundRect.width() / 2f, y - circleSR - p1);
                            // Pads the text box on every side by half its height before drawing it
                            // rounded.
                            labelBackgroundRect.inset(-labelBackgroundRect.height() / 2f, -labelBackgroundRect.height() / 2f);
                            this.f.setColor(color);
                            c.drawRoundRect(labelBackgroundRect, p2, p2, this.f);
                            // Text is always white on the colored box.
                            e(c, formatter.j(entry), x, y - circleSR - p1, Color.WHITE);

                        }

                    }


                    if (entry.getIcon() != null && dataSet.p0()) {
                        Drawable icon = entry.getIcon();

                        Utils.k(c,
                                icon,
                                (int) (x + iconsOffset.c),
                                (int) (y + iconsOffset.d),
                                icon.getIntrinsicWidth(),
                                icon.getIntrinsicHeight());
                    }
                }

                MPPointF.h(iconsOffset);
            }
        }
    }

    @Override
    protected void r(Canvas c) {

        this.c.setStyle(Paint.Style.FILL);

        float phaseY = b.i();
        pixelPoint[0] = 0;
        pixelPoint[1] = 0;

        List<ILineDataSet> dataSets = i.getLineData().q();

        for (int i = 0; i < dataSets.size(); i++) {
            ILineDataSet dataSet = dataSets.get(i);

            if (!dataSet.isVisible() || !dataSet.i1() || dataSet.g1() == 0)
                continue;

            // hole color
            j.setColor(dataSet.n());

            Transformer trans = this.i.a(dataSet.T());

            g.a(this.i, dataSet);

            float circleRadius = dataSet.B0();
            float circleHoleRadius = dataSet.k1();
            boolean drawCircleHole = dataSet.r1()
                    && circleHoleRadius < circleRadius
                    && circleHoleRadius > 0.f;
            // 0x112233 is the chart library's "no color" value
            boolean drawTransparentCircleHole = drawCircleHole && dataSet.n() == 1122867;

            CircleBitmapCache cache;
            if (bitmapCache.containsKey(dataSet)) {
                cache = bitmapCache.get(dataSet);
            } else {
                cache = new CircleBitmapCache();
                bitmapCache.put(dataSet, cache);
            }

            // Bitmaps are rebuilt only when the count or any circle color changed; a change of
            // radius or hole alone keeps the old bitmaps.
            if (cache.isColorCacheStale(dataSet)) {
                cache.createBitmaps(dataSet, drawCircleHole, drawTransparentCircleHole);
            }

            int boundsRangeCount = g.a + g.c;

            // Inclusive upper bound; the null check stops when it runs past the data.
            for (int j = g.a; j <= boundsRangeCount; j++) {
                Entry e = dataSet.v(j);

                if (e == null)
                    break;

                pixelPoint[0] = e.getX();
                pixelPoint[1] = e.getY() * phaseY;

                trans.o(pixelPoint);

                if (!a_5.J(pixelPoint[0]))
                    break;

                if (!a_5.I(pixelPoint[0])
                        || !a_5.M(pixelPoint[1]))
                    continue;

                // Entries wrap around the color list by index.
                Bitmap circleBitmap = cache.getBitmap(j);

                if (circleBitmap != null) {
                    // Bitmaps are offset by the radius so the circle centers on the point.
                    c.drawBitmap(circleBitmap, pixelPoint[0] - circleRadius, pixelPoint[1] - circleRadius, null);
                }
            }
        }
    }


    private class CircleBitmapCache {

        private Path circlePath = new Path();

        private Bitmap[] circleBitmaps;

        private List<Integer> colorCache = new ArrayList<>();

        /**
         * Sets up the cache, returns true if a stale was detected, false otherwise
         */
        protected boolean isColorCacheStale(ILineDataSet dataSet) {

            boolean stale = false;

            int dataSetColorCount = dataSet.d0();

            if (circleBitmaps == null) {
                circleBitmaps = new Bitmap[dataSetColorCount];
                stale = true;
            } else if (circleBitmaps.length != dataSetColorCount) {
                circleBitmaps = new Bitmap[dataSetColorCount];
                stale = true;
            }

            if (!stale) {

                // now check for color change

                for (int i = 0; i < dataSet.d0(); i++) {

                    // Compares boxed Integer with int, so the cached value is unboxed for the
                    // comparison.
                    if (colorCache.get(i) != dataSet.f1(i)) {
                        stale = true;
                        break;
                    }
                }
            }

            if (stale) {
                colorCache.clear();

                for (int i = 0; i < dataSet.d0(); i++) {
                    colorCache.add(dataSet.f1(i));
                }
            }

            return stale;
        }

        /**
         * Generates one circle bitmap per circle color of the data set and stores it in the circleBitmaps array.
         */
        protected void createBitmaps(ILineDataSet dataSet, boolean drawCircleHole, boolean drawTransparentCircleHole) {
            int dataSetColorCount = dataSet.d0();

            float circleRadius = dataSet.B0();
            float circleHoleRadius = dataSet.k1();
            boolean drawCircleHole1 = drawCircleHole;

            for (int i = 0; i < dataSetColorCount; i++) {

                Bitmap.Config conf = Bitmap.Config.ARGB_4444;
                // Bitmap is 2.1 radii wide so the edge is not clipped; a radius under about 0.5
                // gives a zero size and createBitmap throws.
                Bitmap circleBitmap = Bitmap.createBitmap((int) (circleRadius * 2.1), (int) (circleRadius * 2.1), conf);

                Canvas canvas = new Canvas(circleBitmap);
                circleBitmaps[i] = circleBitmap;
                int circleColor = dataSet.f1(i);
                boolean noneColor = false;

                // Transparent colors are drawn opaque as a smaller circle halfway between hole and
                // outer radius.
                if (Color.alpha(circleColor) == 0) {

                    circleColor = Color.argb(255, Color.red(circleColor), Color.green(circleColor), Color.blue(circleColor));
                    noneColor = true;
                }

                c.setColor(circleColor);


                if (drawTransparentCircleHole) {

                    // Begin path for circle with hole
                    circlePath.reset();

                    circlePath.addCircle(circleRadius, circleRadius,
                            circleRadius, Path.Direction.CW);

                    // Cut hole in path
                    circlePath.addCircle(circleRadius, circleRadius,
                            circleHoleRadius, Path.Direction.CCW);

                    // Fill in-between
                    canvas.drawPath(circlePath, c);

                } else {

                    if (noneColor) {
                        canvas.drawCircle(circleRadius, circleRadius, circleRadius / 2f + circleHoleRadius / 2f, c);
                    } else {

                        canvas.drawCircle(circleRadius, circleRadius, circleRadius, c);

                        if (drawCircleHole1) {
                            canvas.drawCircle(circleRadius, circleRadius, circleHoleRadius, j);
                        }
                    }
                }
            }
        }

        /**
         * Modulo spreads any entry index over the cached colors; an empty color list makes this
         * divide by zero.
         */
        protected Bitmap getBitmap(int index) {
            return circleBitmaps[index % circleBitmaps.length];
        }
    }

    @Override
    protected void u(Canvas c, ILineDataSet dataSet) {


        super.u(c, dataSet);
    }
}
