/*
 * Plots a rolling temperature series as a line with dots, a gradient area under it, grid rows and
 * min/max labels. temps holds the values and points their pixel positions. toY maps each value
 * against a minTemp..maxTemp window centered on the newest sample. Each addTemp chains animations:
 * the new point slides out from the last one, then pulses. Once columnCount - 1 samples exist, the
 * curve shifts left one column and the oldest sample is dropped. drawState, currentPoint,
 * pulsePoint and shiftOffset tell onDraw how to combine committed and moving points.
 */
package com.vellaria.speed.booster.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.setting.TempType;
import com.vellaria.speed.booster.util.TemperatureUtil;
import com.vellaria.speed.booster.util.FontUtil;
import com.vellaria.speed.booster.util.AppUtils2;
import com.vellaria.speed.booster.util.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public class CpuChartView extends View {

    private boolean hasData = false;

    // region constants
    private static final int STATE_IDLE = 0;
    private static final int STATE_SLIDING = 1;
    private static final int STATE_PULSING = 2;
    private static final int STATE_SHIFTING = 3;

    @interface ChartState {
        int STATE_IDLE = 0;
        int STATE_SLIDING = 1;
        int STATE_PULSING = 2;
        int STATE_SHIFTING = 3;
    }
    // endregion

    private List<PointF> points; // points to draw

    // view size
    private int columnWidth; // width of column
    private int rowHeight; // height of row
    private int originX; // origin x axis
    private int bottomY; // y of bottom horizontal axis
    private int bottomMargin = 20/*pixels*/; // 乱糟糟空出来的下边距
    private int paddingLeft = 0; // left padding
    /**
     * Nine columns give eight gaps between x positions. Once temps reaches columnCount - 1
     * samples, each shift drops the oldest one.
     */
    private int columnCount = 9; // column count, a column is a grid
    private int rowCount = 6; // row count

    // values
    private float minTemp = 1; // minimum temp
    /**
     * toY stretches this window over the full grid height. updateRange resets it around the newest
     * sample.
     */
    private float maxTemp = 1; // maximum temp

    private ValueAnimator pulseAnimator;
    private float pulseFraction; // [0f, 1f]
    /**
     * This is the same object as currentPoint while a pulse runs, and null otherwise.
     */
    private PointF pulsePoint;

    private ValueAnimator slideAnimator;
    /**
     * The moving end of the curve during a slide. After the pulse this same object is appended to
     * points, until the next addTemp rebuilds the list.
     */
    private PointF currentPoint = new PointF();

    private ValueAnimator shiftAnimator;
    /**
     * Set by updateShift. drawCurve, drawArea and drawPoints add it to positions only in
     * STATE_SHIFTING.
     */
    @Nullable private PointF shiftOffset = null; // for temporary drawing

    // paints
    private Paint gridPaint; // grid lines paint
    private Paint labelTextPaint; // label text paint
    private Paint curvePaint; // line graph paint
    private Paint pointPaint; // highlighted point paint
    private Paint areaPaint; // area paint


    @ChartState
    private int drawState = STATE_IDLE;

    private @TempType int tempUnit = -1;
    /**
     * Values in the current unit, oldest first, with one value per column from the left.
     */
    private List<Float> temps = new ArrayList<>();

    private Paint labelPaint;
    private float pointRadius;
    private Paint strokePaint;
    private Paint lightGreenPaint;
    private String unitSuffix;


    public CpuChartView(Context context) {
        this(context, null);
    }

    public CpuChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CpuChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        points = new ArrayList<>();

        initPaints();
    }

    /**
     * Cancelling first lets the cancel listeners finish on the old lists, which are then replaced.
     * minTemp, maxTemp and tempUnit keep their values.
     */
    public void clearData(){
        cancelAnimations();
        temps = new ArrayList<>();
        points = new ArrayList<>();
        pulsePoint = null;
        curvePath = new Path();
        invalidate();
    }

    private Path curvePath = new Path();
    /**
     * The list is stored as given, so addTemp and the shift animation add to and remove from the
     * caller's list. Points are not rebuilt here; the range is set around the newest sample.
     */
    public void setInitTemps(List<Float> initTemps) {
        // Cancelling before the swap keeps the removals made by the cancel listeners on the
        // previous list rather than the new one.
        cancelAnimations();

        this.temps = initTemps;
        if (!temps.isEmpty()) {
            // An empty list leaves the old range, because updateRange reads the last element.
            updateRange();
        }
    }

    private Path buildPath(List<Float> temps) {
        Path path = new Path();

        for (int i = 0; i <= temps.size() - 1; i++) {
            if (i == 0) {
                path.moveTo(originX, toY(temps.get(i)));
            } else {
                path.lineTo(originX+ columnWidth * i, toY(temps.get(i)));
            }
        }
        return path;
    }

    private void initPaints() {
        pointRadius = DimensionUtils.toPx(getContext(), 4);

        lightGreenPaint = new Paint();
        lightGreenPaint.setStyle(Paint.Style.STROKE);
        lightGreenPaint.setAntiAlias(true);
        lightGreenPaint.setDither(true);
        lightGreenPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_light_green));
        lightGreenPaint.setStrokeWidth(4);

        labelTextPaint = new Paint();
        labelTextPaint.setStyle(Paint.Style.STROKE);
        labelTextPaint.setDither(true);
        labelTextPaint.setAntiAlias(true);
        labelTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_gray66));
        labelTextPaint.setTextSize(15);

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setDither(true);
        gridPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_light_a44));
        gridPaint.setStrokeWidth(2);

        curvePaint = new Paint();
        curvePaint.setStyle(Paint.Style.STROKE); // 线
        curvePaint.setStrokeCap(Paint.Cap.ROUND); // 圆角绘制
        curvePaint.setStrokeJoin(Paint.Join.ROUND); // 圆角连接
        curvePaint.setColor(ContextCompat.getColor(getContext(), R.color.colorYellow));
        curvePaint.setDither(true);
        curvePaint.setAntiAlias(true);
        curvePaint.setStrokeWidth(DimensionUtils.toPx(getContext(), 2.4f));

        pointPaint = new Paint();
        pointPaint.setStyle(Paint.Style.FILL); // 实心圆
        pointPaint.setDither(true);
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeWidth(3);
        pointPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorYellow));

        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setAntiAlias(true);
        labelPaint.setDither(true);
        labelPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_second_level_color));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(AppUtils2.spToPx(getResources(), 15));
        labelPaint.setTypeface(FontUtil.getRobotoRegular());

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setDither(true);
        strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.colorYellow));

        // gradient paint
        areaPaint = new Paint();
        areaPaint.setStyle(Paint.Style.FILL);
        areaPaint.setDither(true);
        areaPaint.setAntiAlias(true);
        areaPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorYellow));

        setTempUnit(tempUnit);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Layout metrics are recomputed on every draw, and toY and toPoints reuse them between
        // draws. Example: a 322 x 240 view with no padding gives columnWidth (322 - 2) / 8 = 40,
        // rowHeight (240 - 40) / 5 = 40 and bottomY 220.
        originX = paddingLeft;
        bottomY = getHeight() - bottomMargin;
        columnWidth = (getWidth() - 2 - paddingLeft) / (columnCount - 1);
        rowHeight = (getHeight() - bottomMargin*2) / (rowCount - 1);

        // The area is painted first so the grid, curve, dots and pulse all lie on top of the
        // gradient fill.
        drawArea(canvas);

        drawRowGridAndLabels(canvas);

        drawCurve(canvas);

        drawPoints(canvas);

        drawPulse(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Both gradients depend on the size, so they are rebuilt here. The area fades vertically
        // between the parsed color at the bottom edge and colorYellow at the top. The curve and
        // dots share one left-to-right gradient.
        LinearGradient vLinear = new LinearGradient(0, h, 0, 0,
                Color.parseColor("#0072dfff"),
                ContextCompat.getColor(getContext(), R.color.colorYellow),
                Shader.TileMode.CLAMP);
        areaPaint.setShader(vLinear);

        // gradient line
        LinearGradient lineGradient = new LinearGradient(0, 0, w, 0,
                ContextCompat.getColor(getContext(), R.color.colorCurveStartColor),
                ContextCompat.getColor(getContext(), R.color.colorCurveEndColor),
                Shader.TileMode.CLAMP);
        curvePaint.setShader(lineGradient);
        pointPaint.setShader(lineGradient);
    }

    /**
     * Cancelling a running animator calls its onAnimationCancel right away, which can drop
     * temps[0] or append currentPoint to points. Callers rely on this happening before they
     * rebuild or replace those lists.
     */
    private void cancelAnimations() {
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        if (shiftAnimator != null) {
            shiftAnimator.cancel();
        }
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
    }

    private void drawPlaceholder(Canvas canvas, Paint paint) {
    }

    private void drawColumnGrid(Canvas canvas, Paint paint) {
        for (int index = 0; index <= columnCount - 1; index++) {
            paint.setTextAlign(Paint.Align.CENTER);
            float x = originX + columnWidth * index;
            canvas.drawLine(x, getHeight(), x, getHeight() - bottomMargin, paint);
        }
    }

    private List<PointF> toPoints(List<Float> temperatures) {
        // Maps sample i to column i at toY height. The result depends on the last drawn metrics
        // and the current range, so it must be rebuilt when either changes.
        List<PointF> result = new ArrayList<>();
        for (int index = 0; index <= temperatures.size() - 1; index++) {
            result.add(new PointF(originX + columnWidth * index, toY(temperatures.get(index))));
        }
        return result;
    }

    @Nullable
    private PointF pointAt(int position) {
        if (position > temps.size() - 1) {
            return null;
        }
        return new PointF(originX +columnWidth * position, toY(temps.get(position)));
    }

    /**
     * 把温度转换成Y坐标
     *
     * @param temp temperature
     */
    private float toY(float temp) {
        try {
            // Maps the minTemp..maxTemp window onto rowCount - 1 rows above bottomY. Example:
            // range 38..43, rowHeight 40, bottomY 220 and temp 40 give 220 - (2 / 5) * 5 * 40 =
            // 140.
            return bottomY - (temp - minTemp) / (maxTemp - minTemp) * (rowCount - 1) * rowHeight;
        } catch (Exception e){
            return 0;
        }
    }

    public void addTemp(float temp) {
        // Cancelling first lets any running slide, pulse or shift finish its edits to temps before
        // points is rebuilt from temps.
        cancelAnimations();
        pulsePoint = null;
        // points is built before the new value is appended. It therefore holds only earlier
        // samples, and it is non-empty whenever the slide below runs.
        points = toPoints(temps);

        temps.add(temp);


        // A single sample has nothing to slide from, so the range is centered on it and only a
        // redraw is requested.
        if (temps.size() <= 1) {
            updateRange();
            invalidate();
            return;
        }

        // sliding
        final PointF endPoint = getLastestPoint();
        final PointF startPoint = new PointF(originX +points.size() * columnWidth, toY(temp));
        slideAnimator = ValueAnimator.ofFloat(0f, 1f);
        slideAnimator.setDuration(480);
        slideAnimator.addUpdateListener(animation -> updateSlide(startPoint, endPoint, animation));
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator also calls onAnimationEnd after onAnimationCancel. This flag keeps a
            // cancelled slide from starting the pulse.
            private boolean cancelled;
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                drawState = STATE_SLIDING;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    startPulseAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;

                drawState = STATE_IDLE;
                // A cancelled slide never reaches the shift, so the oldest sample is dropped here
                // once columnCount - 1 samples are stored.
                if (temps.size() >= columnCount - 1) { // 数据满时去掉最前面一个
                    temps.remove(0);
                }
            }
        });

        slideAnimator.start();
    }

    private void updateSlide(PointF startPoint, PointF endPoint, ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        // Linear interpolation. Example: endPoint (120, 140), startPoint (160, 100) and fraction
        // 0.5 give (140, 120).
        currentPoint.set(
                (startPoint.x - endPoint.x) * fraction + endPoint.x,
                (startPoint.y - endPoint.y) * fraction + endPoint.y
        );
        invalidate();
    }

    private void startPulseAnimation() {
        cancelAnimations();
        // Sharing the currentPoint object places the pulse circle exactly where the slide stopped.
        pulsePoint = currentPoint;

        pulseAnimator = ValueAnimator.ofFloat(0f, 1f);
        // This interpolator first pulls the value below 0, then past 1, and settles at 1. The
        // pulse radius dips, overshoots pointRadius and ends at full size.
        pulseAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        pulseAnimator.addUpdateListener(this::updatePulseFraction);
        pulseAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;
            @Override
            public void onAnimationStart(Animator animation) {
                drawState = STATE_PULSING;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                drawState = STATE_IDLE;
                // On a normal end the slid point is committed to points and the pulse is cleared,
                // and startShiftAnimation then runs.
                points.add(currentPoint);
                pulsePoint = null;
                startShiftAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                drawState = STATE_IDLE;
                // A cancelled pulse still commits the point so the curve keeps it, but no shift
                // follows.
                points.add(currentPoint);
                pulsePoint = null;
                invalidate();
            }
        });
        pulseAnimator.setDuration(300);
        pulseAnimator.start();
    }

    private void updatePulseFraction(ValueAnimator animation) {
        pulseFraction = (float) animation.getAnimatedValue();
        invalidate();
    }

    private void startShiftAnimation() {
        cancelAnimations();
        // Below columnCount - 1 samples the curve still has free columns, so nothing moves and the
        // range stays unchanged.
        if (temps.size() < columnCount - 1) {
            return;
        }

        float offsetY = 0f;
        // vertical offset of the newest point caused by updating the range
        if (shouldShift()) {
            float fromY = toY(temps.get(temps.size() - 1));
            updateRange();
            float toY = toY(temps.get(temps.size() - 1));
            offsetY = toY - fromY;
        }

        // temporarily shift the points left by one column
        shiftAnimator = ValueAnimator.ofFloat(0f, 1f);
        shiftAnimator.setDuration(480);

        // Copied into an effectively final local so the lambda can capture it.
        float needToShift = offsetY;
        shiftAnimator.addUpdateListener(animation -> updateShift(needToShift, animation));
        shiftAnimator.addListener(
                new AnimatorListenerAdapter() {
                    // onAnimationEnd also runs after a cancel, and this flag prevents a second
                    // removal there. The oldest sample is therefore dropped exactly once on either
                    // path.
                    private boolean cancelled;

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                        temps.remove(0);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!cancelled) {
                            temps.remove(0);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // drawState is not reset when the shift ends. The final offset of one
                        // column left stays applied until the next addTemp rebuilds points from
                        // the trimmed temps under the new range.
                        drawState = STATE_SHIFTING;
                    }
                }
        );

        shiftAnimator.start();
    }

    private boolean shouldShift() {
        // Always true, so every shift also recenters the range.
        return true;
    }

    @Nullable
    private PointF getLastestPoint() {
        if (points.isEmpty()) {
            return null;
        }
        return points.get(points.size() - 1);
    }

    private void updateRange() {
        // Centers a window on the newest sample, and temps must not be empty. With tempUnit 0
        // (Celsius in setTempUnit) the span is 5, one degree per row; otherwise it is 10, two per
        // row. Example: newest 40 gives 38..43, or 36..46 for the other unit.
        float cur = temps.get(temps.size() - 1);

        if (tempUnit == 0) {
            minTemp = cur - 2;
            maxTemp = cur + 3;
        } else {
            minTemp = cur - 4;
            maxTemp = cur + 6;
        }

    }

    private void updateShift(float offsetY, ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        if (shiftOffset == null) {
            shiftOffset = new PointF();
        }
        // As fraction runs from 0 to 1, x goes from 0 to -columnWidth and y from 0 to offsetY.
        shiftOffset.set(-fraction * columnWidth, fraction * offsetY);
        invalidate();
    }

    private void drawCurve(Canvas canvas) {
        if (points.isEmpty()) {
            return;
        }

        final Path path = new Path();
        for (int index = 0; index < points.size(); index++) {
            PointF point = points.get(index);
            if (index == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }

        // While sliding or pulsing, the line is extended to the moving point, which is not yet in
        // points.
        if ((drawState == STATE_SLIDING || drawState == STATE_PULSING) && currentPoint != null) {
            path.lineTo(currentPoint.x, currentPoint.y);
        }

        // move the path for temporary drawing
        if (drawState == STATE_SHIFTING && shiftOffset != null) {
            path.offset(shiftOffset.x, shiftOffset.y);
        }

        canvas.drawPath(path, curvePaint);
    }

    private void drawArea(Canvas canvas) {
        // Returns without drawing until a point is committed, because the polygon's corners come
        // from the first and last points.
        if (points.isEmpty() && currentPoint == null) {
            return;
        }

        final Path areaPath = new Path();
        final PointF lastestPoint = getLastestPoint();
        if (lastestPoint == null) {
            return;
        }

        for (int index = 0; index < points.size(); index++) {
            PointF point = points.get(index);
            if (index == 0) {
                areaPath.moveTo(point.x, point.y);
            } else {
                areaPath.lineTo(point.x, point.y);
            }
        }

        // Mid-slide, the top edge continues to the moving point before turning down.
        if ((currentPoint != null) && !currentPoint.equals(lastestPoint)) { // 滑到一半了
            areaPath.lineTo(currentPoint.x, currentPoint.y);
        }

        float startX = points.get(0).x;
        // The bottom edge sits two rows below the view, so the lower side of the closed polygon
        // never shows.
        float startY = getHeight() + rowHeight*2;

        // Precedence groups this as (currentPoint set and sliding) or pulsing. In those states the
        // right edge follows the moving point; otherwise it follows the last committed point.
        areaPath.lineTo((currentPoint != null && drawState == STATE_SLIDING) || drawState == STATE_PULSING
                ? currentPoint.x : lastestPoint.x, getHeight() + rowHeight*2);
        areaPath.lineTo(startX, startY);

        // 1-2动画的话，temporary offset
        if (drawState == STATE_SHIFTING && shiftOffset != null) {
            areaPath.offset(shiftOffset.x, shiftOffset.y);
        }

        areaPath.close();
        canvas.drawPath(areaPath, areaPaint);
    }

    private void drawPulse(Canvas canvas) {
        if (pulsePoint == null) {
            return;
        }

        // The circle is drawn only during the pulse, even if pulsePoint is still set.
        if (drawState != STATE_PULSING) {
            return;
        }

        // The radius scales with pulseFraction and reaches pointRadius when the pulse animation
        // ends.
        canvas.drawCircle(pulsePoint.x, pulsePoint.y, pointRadius * pulseFraction, pointPaint);
    }

    private void drawPoints(Canvas canvas) {
        if (points.isEmpty()) {
            return;
        }

        for (int index = 0; index < points.size(); index++) {
            float offsetX = points.get(index).x;
            float offsetY = points.get(index).y;
            // During a shift the dots move with the curve and area by the same offset.
            if (drawState == STATE_SHIFTING && shiftOffset != null) {
                offsetX = offsetX + shiftOffset.x;
                offsetY = offsetY + shiftOffset.y;
            }
            canvas.drawCircle(offsetX, offsetY, pointRadius, pointPaint);
        }
    }

    private void drawRowGridAndLabels(Canvas canvas) {
        final Path rowPath = new Path();
        // Draws a line every rowHeight from bottomY upward while y stays at or below the top
        // margin. With the example metrics that gives six lines, at y 220, 180, 140, 100, 60 and
        // 20.
        for (int index = 0; bottomY - index * rowHeight >= bottomMargin; index++) {
            int left = originX;
            int y = bottomY - (index * rowHeight); // 每行的Y坐标
            int right = originX + (columnCount - 1) * columnWidth; // left + width
            rowPath.moveTo(left, y);
            rowPath.lineTo(right, y);
            canvas.drawPath(rowPath, gridPaint);

            // The bottom row gets minTemp above its line and the top row gets maxTemp below it.
            // Both are placed 70 px left of the right end and truncated to whole degrees.
            if (index == 0) {
                canvas.drawText((int) minTemp +unitSuffix, right - 70, y - 10,
                        labelPaint);
            } else if (index == rowCount - 1) {
                canvas.drawText((int) maxTemp +unitSuffix, right - 70, y + 70,
                        labelPaint);
            }
        }
    }


    /**
     * 绘制数字Label+背景
     */
    private void drawTemperatureLabels(Canvas canvas, Paint percentPaint,
                                       List<Float> temperatures, int labelColor) {
        percentPaint.setColor(labelColor);

        for (int index = 1; index <= columnCount - 1; index++) {
            if (toY(temperatures.get(index - 1))
                    < toY(temperatures.get(index))) {
                canvas.drawRoundRect(
                        new RectF(originX + columnWidth * index - 20,
                                toY(temperatures.get(index)) - 15,
                                originX +columnWidth * index + 20,
                                toY(temperatures.get(index)) + 5),
                        5, 5, percentPaint);
                canvas.drawText(String.valueOf(temperatures.get(index)) +"w",
                        originX + columnWidth * index,
                        toY(temperatures.get(index)), labelPaint);
            } else if (toY(temperatures.get(index - 1))
                    > toY(temperatures.get(index))) {
                canvas.drawRoundRect(new RectF(
                        originX + columnWidth * index - 20,
                        toY(temperatures.get(index)) - 5,
                        originX + columnWidth * index + 20,
                        toY(temperatures.get(index)) + 15),
                        5, 5, percentPaint);
                canvas.drawText(String.valueOf(temperatures.get(index)) +"w",
                        originX + columnWidth * index,
                        toY(temperatures.get(index)) + 10, labelPaint);
            } else {
                canvas.drawRoundRect(new RectF(
                        originX + columnWidth * index - 20,
                        toY(temperatures.get(index)) - 10,
                        originX + columnWidth * index + 20,
                        toY(temperatures.get(index)) + 10),
                        5, 5, percentPaint);
                canvas.drawText(String.valueOf(temperatures.get(index)) +"w",
                        originX + columnWidth * index,
                        toY(temperatures.get(index)) + 5, labelPaint);
            }
        }
    }

    public void setTempUnit(@TempType int unit) {
        // An unchanged unit returns at once, so stored values are never converted twice into the
        // same unit.
        if (tempUnit == unit) {
            return;
        }
        tempUnit = unit;

        unitSuffix = unit == 0 ? getResources().getString(R.string.temp_c) : getResources().getString(R.string.temp_f);

        cancelAnimations();

        // Unit 0 converts every stored value from Fahrenheit to Celsius; any other unit converts
        // from Celsius to Fahrenheit. The new list replaces temps, so a list given to setInitTemps
        // is no longer shared after this.
        List<Float> convertedItems = new ArrayList<>();
        if (temps.size() > 0) {
            for (int i = 0; i < temps.size(); i++) {
                if (tempUnit == 0) { // 转成摄氏度
                    convertedItems.add(TemperatureUtil.fahrenheitToCelsius(temps.get(i)));
                } else {
                    convertedItems.add(TemperatureUtil.celsiusToFahrenheit(temps.get(i)));
                }
            }
        }

        temps = convertedItems;
        if (temps.isEmpty()) {
            return;
        }

        // The range and positions are rebuilt for the converted values using the metrics of the
        // last draw.
        updateRange();
        points = toPoints(temps);
        curvePath = buildPath(temps);
        invalidate();
    }
}
