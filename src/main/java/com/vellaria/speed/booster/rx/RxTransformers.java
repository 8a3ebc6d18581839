package com.vellaria.speed.booster.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Shared stream handling for chains that subscribe with an onNext consumer only: an error ends the
 * stream quietly instead of reaching RxJava's global error handler.
 */
public class RxTransformers {

    private static final ObservableTransformer DEFAULT =
            upstream -> upstream.onErrorResumeNext(Observable.empty());

    public static <T> ObservableTransformer<T, T> defaultTransformer() {
        return (ObservableTransformer<T, T>) DEFAULT;
    }
}
