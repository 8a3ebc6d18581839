/*
 * Draws a rounded progress bar. A bgColor rectangle covers the whole view, and a progressColor
 * rectangle covers progress/maxValue of it. In FILL_VERTICAL mode the fill grows upward from the
 * bottom; in any other mode it grows rightward from the left. Values come from XML attributes or
 * defaults at construction, and onSizeChanged caches the size. Each setter stores its value and
 * calls invalidate so onDraw repaints.
 */
package com.vellaria.speed.booster.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vellaria.speed.booster.ResourceIds;

public class ColorProgressView extends View {

    public final static int FILL_HORIZONTAL = 0;
    public final static int FILL_VERTICAL = 1;

    private Paint paint;
    private int fillMode = FILL_VERTICAL;

    private RectF rect;

    private int viewWidth;
    private int viewHeight;

    private int cornerRadius;

    private int bgColor;
    private int progress = 0;
    private int maxValue = 100;
    private int progressColor;


    public ColorProgressView(Context context) {
        this(context, null);

        initAttributes(context, null);
    }

    public ColorProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public ColorProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    private void initAttributes(Context context, AttributeSet attrs) {


        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.ColorProgressView);

            // Attribute values are read by position in the styleable array. onDraw treats any
            // fillMode other than FILL_VERTICAL as horizontal.
            fillMode = a.getInt(2, FILL_VERTICAL);

            // The first onSizeChanged replaces this radius with half the view width.
            cornerRadius = a.getDimensionPixelSize(5, 0);
            bgColor = a.getColor(0, 0xffE6E6E6);
            progressColor = a.getColor(4, 0xff00C858);
            maxValue = a.getInteger(1, 100);
            progress = a.getInteger(3, 0);
            a.recycle();
        } else {

            fillMode = FILL_VERTICAL;
            bgColor = 0xffE6E6E6;
            progressColor = 0xff00C858;
            maxValue = 100;
            progress = 0;
        }

        // The paint and rect are created once and reused on every onDraw, so drawing allocates no
        // objects.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(bgColor);
        rect.set(0, 0, viewWidth, viewHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        paint.setColor(progressColor);

        if (fillMode == FILL_VERTICAL){
            // The 1.f keeps the division in float; int division would make 30/100 equal 0.
            // Example: progress 30, maxValue 100, height 200 gives top = (1 - 0.3) * 200 = 140, so
            // the fill spans y 140 to 200.
            rect.set(0, (1 - progress * 1.f / maxValue) * viewHeight, viewWidth, viewHeight);
        } else {
            // Example: progress 30 of 100 in a 300 px wide view puts the right edge at 0.3 * 300 =
            // 90.
            rect.set(0, 0, progress * 1.f / maxValue * viewWidth, viewHeight);
        }

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
        // A radius of w/2 gives a full-width rect semicircular ends. For example, w 20 gives a
        // corner radius of 10.
        cornerRadius = w / 2;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;

        invalidate();
    }

    /**
     * Progress is not clamped against 0 or maxValue; onDraw uses the value exactly as stored.
     */
    public void setProgress(int progress) {
        this.progress = progress;

        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;

        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;

        invalidate();
    }
}
