/*
 * Paints its whole bounds as a rounded rectangle filled with a left-to-right gradient of four
 * colour resources. Every constructor runs initialize, which loads the colours, spaces their stops
 * evenly and prepares an anti-aliased fill paint. onLayout then records the size and attaches a
 * gradient sized to the current width, and onDraw only draws the rectangle with that paint.
 * Because the shader is only built in onLayout, the gradient cannot appear before the first layout
 * pass.
 */
package com.vellaria.speed.booster.ui.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.util.DimensionUtils;

public class GradientColorView extends View {
    private int[] colors;
    /**
     * Replaced in initialize by an array whose length equals colors, since LinearGradient needs
     * one stop per colour.
     */
    private float[] positions = {0.0f, 0.4f, 0.6f, 0.8f, 1.0f};
    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private int strokeWidth;
    private int cornerRadius;

    public GradientColorView(Context context) {
        super(context);
        initialize(context, null);
    }

    private void initialize(Context context, @Nullable AttributeSet attrs) {
        colors = new int[]{
                context.getResources().getColor(R.color.bg_setting_ads_2),
                context.getResources().getColor(R.color.bg_setting_ads_1),
                context.getResources().getColor(R.color.bg_setting_ads_4),
                context.getResources().getColor(R.color.bg_setting_ads_3)
        };

        // Stop i sits at i / n, so four colours get stops 0, 0.25, 0.5 and 0.75. The last colour
        // reaches full strength at three quarters of the width, and CLAMP holds it out to the
        // right edge.
        positions = new float[colors.length];

        for (int i = 0; i < colors.length; i++) {
            positions[i] = (float) i * 1.0f / (float) colors.length;
        }

        strokeWidth = DimensionUtils.dpToPx(context, 76.0f);
        cornerRadius = DimensionUtils.dpToPx(context, 5.0f);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.right = viewWidth;
        rectF.top = viewHeight;
        rectF.bottom = 0;

        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        viewWidth = right - left;
        viewHeight = bottom - top;
        // Rebuilt on every layout so the gradient spans the current width; both end points have y
        // 0, which makes the gradient purely horizontal.
        LinearGradient linearGradient = new LinearGradient(0, 0, viewWidth, 0, colors, positions, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
    }

    public GradientColorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public GradientColorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }
}
