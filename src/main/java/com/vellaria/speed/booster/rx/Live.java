/*
 * bindLifecycle registers the transformer as an observer of the owner, and apply makes each stream
 * it wraps stop when one shared CompletableSubject completes. The lifecycle callback completes
 * that subject once the owner reaches DESTROYED, so one Live can end several streams at the same
 * moment.
 */
package com.vellaria.speed.booster.rx;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.CompletableSubject;

/**
 * Ties a stream to a lifecycle: when the owner is destroyed the stream completes and its upstream
 * is disposed.
 */
public class Live<T> implements ObservableTransformer<T, T>, LifecycleObserver {

    private final LifecycleOwner owner;
    /**
     * A CompletableSubject stays completed, so a stream passed through apply after the owner is
     * destroyed ends at once.
     */
    private final CompletableSubject destroyed = CompletableSubject.create();

    private Live(LifecycleOwner owner) {
        this.owner = owner;
    }

    public static <T> Live<T> bindLifecycle(LifecycleOwner owner) {
        Live<T> live = new Live<>(owner);
        owner.getLifecycle().addObserver(live);
        return live;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // takeUntil completes the downstream and disposes the upstream as soon as the destroyed
        // signal completes.
        return upstream.takeUntil(destroyed.toObservable());
    }

    /**
     * ON_ANY fires on every lifecycle event; only the one that leaves the state at DESTROYED acts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onStateChange() {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            // Unregistering first means the owner no longer holds this transformer after it is
            // destroyed.
            owner.getLifecycle().removeObserver(this);
            destroyed.onComplete();
        }
    }
}
