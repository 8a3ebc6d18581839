/*
 * An observer that discards every item, error and completion signal, so subscribing with it runs a
 * stream for its side effects only. Because it is a DisposableObserver, the subscription can still
 * be disposed.
 */
package com.vellaria.speed.booster.rx;

import io.reactivex.observers.DisposableObserver;

public class NoOpObserver<T> extends DisposableObserver<T> {
    @Override
    public void onNext(T value) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

}
