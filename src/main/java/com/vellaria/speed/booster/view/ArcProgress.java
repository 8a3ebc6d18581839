/*
 * Draws the gauge in onDraw from the clamped progress and the two stroke colours. Each setter
 * stores its value and calls invalidate, so the next draw uses it. The arc is fitted into the
 * largest centred square inside the padding and inset by half the stroke width, so the
 * round-capped 8 dp stroke stays inside the view.
 */
package com.vellaria.speed.booster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vellaria.speed.booster.util.DimensionUtils;

/**
 * A 270° gauge arc, open at the bottom: the unfinished track in a light colour and the finished
 * part, progress / 100 of it, in the finished colour.
 */
public class ArcProgress extends View {

    /**
     * Canvas angles run clockwise from 3 o'clock. Starting at 135° (lower left) and sweeping 270°
     * ends at 45° (lower right), which leaves the bottom quarter open.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int progress;
    private int finishedStrokeColor = 0xFF00C853;
    private int unfinishedStrokeColor = 0xFFE0E0E0;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(DimensionUtils.dpToPx(context, 8f));
    }

    /**
     * Clamped to 0..100.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        finishedStrokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres the square: in a 300×200 view without padding, size is 200, so left is 50 and
        // top is 0.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        arcRect.set(left + half, top + half, left + size - half, top + size - half);

        paint.setColor(unfinishedStrokeColor);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, paint);
        if (progress > 0) {
            paint.setColor(finishedStrokeColor);
            // Drawn over the track from the same start angle, so the finished part grows clockwise
            // from the lower left. Progress 40 gives 270 × 40 / 100 = 108°.
            canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * progress / MAX, false, paint);
        }
    }
}
