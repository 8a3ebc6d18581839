/*
 * Adapts View clicks into a call on one listener, tagged with a fixed integer source id so that
 * one listener can handle several views.
 */
package com.vellaria.speed.booster.generated.callback;

import android.view.View;

// Listener Stub Implementations
// callback stubs
public final class ClickCallback implements View.OnClickListener {

    final Listener listener;
    final int sourceId;

    public ClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // The listener must be non-null, and the clicked view is passed through as given.
        listener.onClick2(sourceId, callbackArg_0);
    }

    public interface Listener {
        void onClick2(int sourceId, View target);
    }
}
