/*
 * Shows one scan-list row, an icon and a title, whose look follows a three-value ScanState.
 * setState is the entry point: idle greys the title, scanning starts a self-repeating spin of a
 * loading icon, and completion shows a still icon with a grey title. The spin continues only while
 * the state field stays SCANNING, and detaching the view cancels it.
 */
package com.vellaria.speed.booster.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.view.ViewCompat;

import com.lite.cpu.battery.monitor.R;

public class ScaningItemView extends FrameLayout {

    public enum ScanState {
        IDLE, SCANNING, COMPLETED
    }

    private ImageView iconView;

    private TextView titleView;

    /**
     * Starts as IDLE, so the setState(IDLE) in initView returns at once and the title keeps the
     * color the layout gave it.
     */
    private ScanState state = ScanState.IDLE;

    public ScaningItemView(Context context) {
        this(context, null);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public ScaningItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setTitle(@StringRes int resid) {
        titleView.setText(resid);
    }

    public ScaningItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Cancelling drops the pending end action, which ends the spin loop at once.
     */
    private void showCompleted() {
        iconView.setRotation(0);
        ViewCompat.animate(iconView).cancel();
        titleView.setTextColor(Color.parseColor("#AAFFFFFF"));
        iconView.setImageResource(R.drawable.scan_normal_item);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.view_scaning_item, this);
        iconView = findViewById(R.id.img_icon);
        titleView = findViewById(R.id.tv_title);
        setState(ScanState.IDLE);
    }

    // Spins the icon one full turn and restarts itself while still scanning.
    private void startScanAnimation() {
        // Runs again on each turn's end action, so after a switch to IDLE the running turn
        // finishes and then the loop stops.
        if (state != ScanState.SCANNING) {
            return;
        }
        ViewCompat.animate(iconView).cancel();
        titleView.setTextColor(Color.WHITE);
        iconView.setImageResource(R.drawable.loading_white);
        // Reset each turn because rotating to 360 from 360 would not move; every cycle turns 0 to
        // 360 in 800 ms at constant speed.
        iconView.setRotation(0);
        ViewCompat.animate(iconView)
                .rotation(360)
                .withEndAction(ScaningItemView.this::startScanAnimation)
                .setInterpolator(new LinearInterpolator())
                .setDuration(800)
                .start();
    }

    /**
     * Repeating the current state returns early, so a second SCANNING call does not restart the
     * spin or reload the icon.
     */
    public void setState(ScanState state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        switch (state) {
            case IDLE:
                titleView.setTextColor(Color.parseColor("#AAFFFFFF"));
                break;
            case SCANNING:
                startScanAnimation();
                break;
            case COMPLETED:
                showCompleted();
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Keeps the end action from restarting the spin once the view is off the window.
            ViewCompat.animate(iconView).cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
