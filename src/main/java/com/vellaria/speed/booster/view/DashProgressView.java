/*
 * Draws a row of vertical dashes, optionally skewed, and fills the first ones with an active
 * colour in proportion to a progress value out of 100. The constructor reads the sizes, colours
 * and starting progress from styled attributes, onSizeChanged works out how many dashes fit and
 * how wide the gaps must be, and onDraw paints them. setProgress and updateProgress store a new
 * value and the warn flag, then request a redraw; a true warn flag swaps both colours for their
 * warn variants.
 */
package com.vellaria.speed.booster.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ResourceIds;
import com.vellaria.speed.booster.util.DimensionUtils;

public class DashProgressView extends View {

    private int inactiveColor;
    private int activeColor;
    private int inactiveWarnColor;
    private int activeWarnColor;

    private float progress;

    private Paint paint;

    private float dashWidth;
    private float dashGap;
    private float stretchedGap;
    private float width;
    private float height;
    private int dashCount;

    private float skewX;
    private boolean warn;

    private Matrix matrix;

    private static final int MAX_PROGRESS = 100;

    public DashProgressView(Context context) {
        this(context, null);
    }

    public DashProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashProgressView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);

        initPaint();

        // Attributes are read by fixed index into the styleable, so these indices must match the
        // order of its entries; absent values fall back to 3dp wide, 2dp gap, no skew and the
        // listed colour resources.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.DashProgressView);
        dashWidth = typedArray.getDimension(2, DimensionUtils.dpToPx(getContext(), 3f));
        dashGap = typedArray.getDimension(0, DimensionUtils.dpToPx(getContext(), 2f));
        skewX = typedArray.getFloat(1, 0);
        inactiveColor = typedArray.getColor(4, getResources().getColor(R.color.transparent_50p));
        inactiveWarnColor = typedArray.getColor(7, getResources().getColor(R.color.transparent_50p));
        activeColor = typedArray.getColor(3, getResources().getColor(R.color.colorPureWhite));
        activeWarnColor = typedArray.getColor(6, getResources().getColor(R.color.colorPureWhite));
        progress = typedArray.getInteger(5, 0);
        typedArray.recycle();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        matrix = new Matrix();
    }

    public void setProgress(float progress) {
        updateProgress(progress, false);
    }

    public void updateProgress(float progress, boolean warn) {
        // Only the upper bound is enforced: 150 becomes 100, while lower values are stored as
        // given.
        this.progress = Math.min(progress, MAX_PROGRESS);
        this.warn = warn;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the line's x, which is why each dash centre is offset by half
        // its width below.
        paint.setStrokeWidth(dashWidth);

        matrix.reset();
        // The skew shifts each point sideways by skewX times its y, so the top edges stay put and
        // the bottoms lean.
        matrix.setSkew(skewX, 0);
        canvas.concat(matrix);

        // dashCount stays 0 until the first size change, so nothing is drawn before layout.
        for (int i = 0; i < dashCount; i++) {

            // A dash lights when its midpoint lies within the filled share. With 20 dashes,
            // progress 52 gives 10.4, so dashes 0 to 9 light; 53 gives 10.6 and lights 11.
            if (i + 0.5f <= (dashCount * progress) / MAX_PROGRESS) {
                paint.setColor(warn ? activeWarnColor : activeColor);
            } else {
                paint.setColor(warn ? inactiveWarnColor : inactiveColor);
            }

            // With width 100 the last centre is 1.5 + 19 × 97/19 = 98.5, so that dash ends at the
            // right edge.
            float left = dashWidth / 2 + i * (dashWidth + stretchedGap);
            canvas.drawLine(left, 0, left, height, paint);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;

        // Fit as many dashes as possible, then stretch the gap so they span the full width.
        dashCount = (int) ((width - dashWidth) / (dashGap + dashWidth)) + 1;
        // Example: width 100, dashWidth 3, dashGap 2 gives count 20 and a gap of 97/19 - 3, about
        // 2.1. The stretched gap is kept apart from dashGap, so later size changes start from the
        // configured gap. With a single dash the configured gap is used.
        stretchedGap = dashCount > 1 ? (width - dashWidth) / (dashCount - 1) - dashWidth : dashGap;
    }
}
