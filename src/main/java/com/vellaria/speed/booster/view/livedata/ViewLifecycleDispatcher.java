/*
 * Feeds lifecycle events into a LifecycleRegistry by posting each one to the front of the
 * constructing thread's Handler queue. At most one event waits at a time. Posting a new event
 * first delivers any pending one synchronously, so the registry sees events in call order. The
 * runnable's dispatched flag keeps the later queued run from delivering the same event twice.
 */
package com.vellaria.speed.booster.view.livedata;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class ViewLifecycleDispatcher {

    private DispatchEventRunnable pendingEvent;

    private final LifecycleRegistry registry;

    private final Handler handler;

    public ViewLifecycleDispatcher(@NonNull LifecycleOwner provider) {

        this.registry = new LifecycleRegistry(provider);
        // The no-argument Handler binds to the current thread's Looper, so the dispatcher must be
        // built on a thread that has one.
        handler = new Handler();

    }

    private void postEvent(Lifecycle.Event event) {

        // deliver a still-pending event before queueing the next one
        if (pendingEvent != null) {
            pendingEvent.run();
        }

        pendingEvent = new DispatchEventRunnable(registry, event);

        handler.postAtFrontOfQueue(pendingEvent);
    }

    public void onDestroy() {
        postEvent(Lifecycle.Event.ON_STOP);
        postEvent(Lifecycle.Event.ON_DESTROY);

    }

    public Lifecycle getLifecycle() {
        return registry;
    }

    public void onStart() {
        postEvent(Lifecycle.Event.ON_START);
    }

    public void onCreate() {
        postEvent(Lifecycle.Event.ON_CREATE);
    }

    public void onStop() {
        postEvent(Lifecycle.Event.ON_STOP);

    }

    static class DispatchEventRunnable implements Runnable {

        final Lifecycle.Event event;
        private final LifecycleRegistry registry;
        /**
         * Set after the first delivery, so the queued copy of an event that already ran does
         * nothing.
         */
        private boolean dispatched = false;

        DispatchEventRunnable(@NonNull LifecycleRegistry registry, Lifecycle.Event event) {
            this.registry = registry;
            this.event = event;
        }

        @Override
        public void run() {

            if (!dispatched) {
                registry.handleLifecycleEvent(event);
                dispatched = true;
            }

        }
    }

}
