/*
 * Stand-in for CircleProgressBar (com.dinuscxj.progressbar, not served by a registry here): a ring
 * whose arc shows progress out of max, with the progress as text in the middle unless the formatter
 * is null. Only the members the app calls.
 */
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

public class CircleProgressBar extends View {

    /** Turns the progress into the text drawn in the middle of the ring. */
    public interface ProgressFormatter {
        CharSequence format(int progress, int max);
    }

    private static final ProgressFormatter PERCENT_FORMATTER =
            (progress, max) -> String.format(Locale.getDefault(), "%d%%", max == 0 ? 0 : progress * 100 / max);

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ProgressFormatter formatter = PERCENT_FORMATTER;
    private int progress;
    private int max = 100;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs are passed to View and otherwise ignored: stroke width, colours and text size are
     * fixed here. The library view reads its own styleable attributes for these.
     */
    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(0xFFE0E0E0);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(8 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF00C853);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        textPaint.setColor(0xFF212121);
    }

    public void setProgressFormatter(ProgressFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = progressPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        canvas.drawArc(oval, -90, max == 0 ? 0 : 360f * progress / max, false, progressPaint);
        if (formatter != null) {
            CharSequence text = formatter.format(progress, max);
            if (text != null) {
                float y = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
                canvas.drawText(text, 0, text.length(), oval.centerX(), y, textPaint);
            }
        }
    }
}
