package com.vellaria.speed.booster.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lite.cpu.battery.monitor.R;

/**
 * A horizontal progress bar with round corners: a rounded track (layout_background) holding a
 * rounded bar (layout_progress) whose width follows progress / max. Subclasses give the layout
 * and draw the bar in updateProgressLayout.
 */
public abstract class BaseRoundCornerProgressBar extends LinearLayout {

    private static final int DEFAULT_MAX = 100;
    private static final int DEFAULT_RADIUS_DP = 30;
    private static final int DEFAULT_COLOR_BACKGROUND = 0xFFE0E0E0;
    private static final int DEFAULT_COLOR_PROGRESS = 0xFF00C853;

    private LinearLayout layoutBackground;
    private LinearLayout layoutProgress;

    private int radius;
    private final int padding = 0;
    private int totalWidth;
    private final float max = DEFAULT_MAX;
    private float progress;
    private int colorBackground = DEFAULT_COLOR_BACKGROUND;
    private int colorProgress = DEFAULT_COLOR_PROGRESS;
    private final boolean isReverse = false;

    public BaseRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public BaseRoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs);
    }

    private void setup(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        layoutBackground = findViewById(R.id.layout_background);
        layoutProgress = findViewById(R.id.layout_progress);
        radius = (int) (DEFAULT_RADIUS_DP * context.getResources().getDisplayMetrics().density);
        readAttributes(context, attrs);
        initViews();
        initListeners();
        drawAll();
    }

    public abstract int getLayoutId();

    protected abstract void readAttributes(Context context, AttributeSet attrs);

    protected abstract void initViews();

    protected abstract void initListeners();

    /**
     * Sizes and paints the bar for the given values; totalWidth is the track's width in px.
     */
    protected abstract void updateProgressLayout(LinearLayout layoutProgress, float max, float progress,
                                                 float totalWidth, int radius, int padding,
                                                 int colorProgress, boolean isReverse);

    /**
     * A plain rectangle of the colour; corners are set by the caller.
     */
    protected GradientDrawable createProgressDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        return drawable;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        totalWidth = w;
        // The bar's layout params change, so the redraw waits for the running layout pass to end.
        post(this::drawAll);
    }

    private void drawAll() {
        drawBackground();
        drawProgress();
    }

    private void drawBackground() {
        GradientDrawable background = createProgressDrawable(colorBackground);
        background.setCornerRadius(radius);
        layoutBackground.setBackground(background);
        layoutBackground.setPadding(padding, padding, padding, padding);
        layoutBackground.setGravity(isReverse ? Gravity.END : Gravity.START);
    }

    private void drawProgress() {
        updateProgressLayout(layoutProgress, max, progress, totalWidth, radius, padding, colorProgress, isReverse);
    }

    /**
     * Clamped to 0..max.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        drawProgress();
    }

    public void setProgressColor(int color) {
        colorProgress = color;
        drawProgress();
    }

    public void setProgressBackgroundColor(int color) {
        colorBackground = color;
        drawBackground();
    }
}
