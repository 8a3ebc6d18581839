/*
 * Adapts CompoundButton check changes into a call on one listener, tagged with a fixed integer
 * source id. This lets a single listener serve several buttons and tell them apart by that id.
 */
package com.vellaria.speed.booster.generated.callback;

import android.widget.CompoundButton;

// Listener Stub Implementations
// callback stubs
public final class CheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {

    final CheckedChangeListener listener;
    final int sourceId;

    public CheckedChangeCallback(CheckedChangeListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Passes the button and its new checked state through unchanged. The listener must be
        // non-null or this call throws.
        listener.onChecked(sourceId, callbackArg_0, callbackArg_1);
    }

    public interface CheckedChangeListener {
        void onChecked(int sourceId, CompoundButton target, boolean checked);
    }
}
