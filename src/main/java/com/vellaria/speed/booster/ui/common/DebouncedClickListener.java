/*
 * Click listener that runs onDebouncedClick once, then ignores further clicks until a reset posted
 * to the clicked view re-enables it.
 */
package com.vellaria.speed.booster.ui.common;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    // 防止多次点击导致的很多问题
    private static final int DEBOUNCE_INTERVAL_MS = 300;

    private final Runnable resetRunnable = this::enableClick;

    /**
     * There is one flag per listener instance, so views sharing an instance are debounced
     * together.
     */
    private boolean enabled = true;



    @Override
    public final void onClick(View v) {

        if (enabled) {
            enabled = false;

            v.postDelayed(resetRunnable, DEBOUNCE_INTERVAL_MS);

            onDebouncedClick(v);
        }
    }

    private void enableClick() {
        enabled = true;
    }

    public abstract void onDebouncedClick(View view);
}
