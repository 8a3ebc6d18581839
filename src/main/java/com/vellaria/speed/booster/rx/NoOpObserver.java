package com.vellaria.speed.booster.rx;

import io.reactivex.observers.e_2;

/**
 * Every callback is empty, so values, errors and completion are all discarded.
 */
public class NoOpObserver<T> extends e_2<T> {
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
