/*
 * Draws a translucent black circle outline with a white arc over it. The arc starts at 12 o'clock
 * and sweeps clockwise in proportion to progress. onSizeChanged fits the circle and the arc bounds
 * inside the view, inset by the stroke width. setProgress stores the fraction and requests a
 * redraw.
 */
package com.vellaria.speed.booster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vellaria.speed.booster.util.DimensionUtils;

/**
 * 倒计时View
 * Circular countdown view.
 */

public class CountTimeView extends View {

    private Paint paint;
    private PointF center;
    private float radius;
    private RectF arcBounds;
    private float progress;

    public CountTimeView(Context context) {
        this(context, null);
    }

    public CountTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.center = new PointF();
        this.radius = 0;
        arcBounds = new RectF();
        progress = 0;

        setupPaint();
    }

    private void setupPaint() {
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp converted to pixels. onSizeChanged reads it back to inset the circle.
        paint.setStrokeWidth(DimensionUtils.toPx(getContext(), 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw background
        paint.setColor(Color.argb(122, 0,0,0));
        canvas.drawCircle(center.x, center.y, radius, paint);

        // draw arc
        paint.setColor(Color.WHITE);
        if (progress > 0) {
            // -90 degrees is the top of the circle. A sweep of 360 * progress, such as progress
            // 0.25, draws a 90-degree arc ending at 3 o'clock.
            canvas.drawArc(arcBounds, -90, 360 * progress, false, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        float border = paint.getStrokeWidth();
        // min keeps the circle inside the shorter side. Subtracting the stroke width keeps the
        // centered stroke inside the view. Example: a 100 x 80 view with a 6 px stroke gives
        // radius 80/2 - 6 = 34 and center (50, 40).
        this.radius = Math.min(w, h)/2 - border;
        center.set(w/2, h/2);
        arcBounds.set(center.x-radius, center.y-radius, center.x+radius, center.y+radius);
    }

    /**
     *
     * @param progress fraction of the full circle, from 0 to 1
     */
    public void setProgress(float progress) {
        this.progress = progress;
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate();
    }
}
