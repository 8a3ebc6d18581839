/*
 * Makes a FrameLayout serve as its own LifecycleOwner, so lifecycle-aware code can be bound to the
 * view. Construction sends ON_CREATE, attaching to a window sends ON_START and detaching sends
 * ON_STOP, and the owner must call dispatchDestroy to reach ON_DESTROY.
 */
package com.vellaria.speed.booster.view.livedata;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class LifecyclerFrameLayout extends FrameLayout implements LifecycleOwner {

    /**
     * Field initialisers run before the constructor body, so the dispatcher exists when the
     * constructor posts ON_CREATE.
     */
    private final ViewLifecycleDispatcher dispatcher = new ViewLifecycleDispatcher(this);

    public LifecyclerFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public LifecyclerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LifecyclerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dispatcher.onCreate();
    }

    /**
     * Nothing in this view calls this; it sends ON_STOP and then ON_DESTROY.
     */
    public void dispatchDestroy() {
        dispatcher.onDestroy();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return dispatcher.getLifecycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        dispatcher.onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dispatcher.onStop();
    }
}
