/*
 * Draws text with an outline. When strokeSize is positive, onDraw paints the text twice through
 * the base view: first as a stroke in strokeColor, then filled in the saved text color.
 * drawingStroke is true only around that pair of draws, and it makes invalidate do nothing, so the
 * temporary color swaps do not schedule another draw. Stroke color and width come from styled
 * attributes or from the two setters.
 */
package com.vellaria.speed.booster.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.vellaria.speed.booster.ResourceIds;
import com.vellaria.speed.booster.util.DimensionUtils;

public class StrokeTextView extends CustomTextView {

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context,AttributeSet attrs) {
        this(context,attrs,0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStrokeAttributes(attrs);
    }

    /**
     * Public and read by invalidate; set only for the span of the two draws in onDraw.
     */
    public boolean drawingStroke = false;

    public float strokeSize = 0;
    public int strokeColor;

    private void readStrokeAttributes(AttributeSet attrs){
        if(attrs != null){
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.StrokeTextView);
            strokeColor = attributes.getColor(0, Color.TRANSPARENT);
            // Read as a dp float and converted to pixels; if absent it is 0, and onDraw skips the
            // outline.
            strokeSize = DimensionUtils.dpToPx(getContext(),attributes.getFloat(1,0));
            attributes.recycle();
        }
    }

    // Text color changes made while drawing the stroke must not trigger a redraw.
    @Override
    public void invalidate() {
        if(drawingStroke)
            return;
        super.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(strokeSize > 0) {
            drawingStroke = true;
            Paint paint = getPaint();
            // Saved so the fill pass can restore the color that the stroke pass replaces.
            int color = getCurrentTextColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeSize);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            // The paint belongs to the view, so setting FILL again makes the second pass draw
            // solid glyphs over the outline and leaves later drawing filled.
            paint.setStyle(Paint.Style.FILL);
            setTextColor(color);
            super.onDraw(canvas);
            drawingStroke = false;
        } else {
            super.onDraw(canvas);
        }
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    /**
     * Takes pixels directly, unlike the dp attribute, and calls no invalidate, so the width
     * applies at the next redraw.
     */
    public void setStrokeWidth(float strokeSize) {
        this.strokeSize = strokeSize;
    }
}
