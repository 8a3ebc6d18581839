/*
 * Draws a single anti-aliased filled circle with a radius of 30dp, centered 50dp from the left and
 * top edges whatever the view's size. nextColor steps through five fixed hex colors, wrapping back
 * to the first after the last, and redraws with the new color. The paint starts with the first
 * color.
 */
package com.vellaria.speed.booster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vellaria.speed.booster.util.DimensionUtils;

public class CircleCanvas extends View{

    private Paint paint;

    private String[] colors = new String[]{"#009688","#4caf50","#8bc34a","#ffc107","#ff7043"};
    private int centerX = 0;
    private int centerY = 0;

    private int colorIndex = 0;

    public CircleCanvas(Context context) {
        super(context);
        initPaint();
    }

    public CircleCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleCanvas(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(colors[0]));

        // The center is a fixed dp offset, not derived from the measured width or height.
        centerX = DimensionUtils.dpToPx(getContext(), 50);
        centerY = DimensionUtils.dpToPx(getContext(), 50);
    }

    public void nextColor() {
        try {
            colorIndex++;
            // Index 4 is the last of the five colors, so a step from 4 wraps back to 0.
            if (colorIndex > 4) {
                colorIndex = 0;
            }
            paint.setColor(Color.parseColor(colors[colorIndex]));
            // Invalidating schedules onDraw, which repaints the circle with the updated paint
            // color.
            invalidate();
        } catch (Throwable e) {

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, DimensionUtils.dpToPx(getContext(), 30), paint);
    }
}
