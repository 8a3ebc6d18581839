package com.vellaria.speed.booster.rx;

import io.reactivex.android.schedulers.a_2;
import io.reactivex.b0_2;
import io.reactivex.g0_2;
import io.reactivex.h0_2;
import io.reactivex.schedulers.b_2;

public class RxSchedulers {

    /**
     * One transformer per pairing, built once; the generic getters cast it unchecked, so every
     * element type T reuses the same instance.
     */
    private static final h0_2 ioToMain = RxSchedulers::applyIoToMain;
    private static final h0_2 computationToMain = RxSchedulers::applyComputationToMain;
    private static final h0_2 newThreadToMain = RxSchedulers::applyNewThreadToMain;
    private static final h0_2 singleToMain = RxSchedulers::applySingleToMain;
    private static final h0_2 observeOnMain = RxSchedulers::applyObserveOnMain;

    /**
     * Each apply method sets the subscription scheduler first, then moves downstream delivery to
     * a_2.b(); all four share that observeOn target.
     */
    private static g0_2 applyIoToMain(b0_2 observable) {
        return observable.subscribeOn(b_2.a())
                .observeOn(a_2.b());
    }

    private static g0_2 applyComputationToMain(b0_2 observable) {
        return observable.subscribeOn(b_2.d())
                .observeOn(a_2.b());
    }

    private static g0_2 applyNewThreadToMain(b0_2 observable) {
        return observable.subscribeOn(b_2.e())
                .observeOn(a_2.b());
    }

    private static g0_2 applySingleToMain(b0_2 observable) {
        return observable.subscribeOn(b_2.i())
                .observeOn(a_2.b());
    }

    public static  <T> h0_2<T, T> ioToMainTransformer() {
        return (h0_2<T, T>) ioToMain;
    }

    public static <T> h0_2<T, T> computationToMainTransformer() {
        return (h0_2<T, T>) computationToMain;
    }

    public static <T> h0_2<T, T> newThreadToMainTransformer() {
        return (h0_2<T, T>) newThreadToMain;
    }

    public static <T> h0_2<T, T> singleToMainTransformer() {
        return (h0_2<T, T>) singleToMain;
    }

    /**
     * Unlike the others, this leaves the subscription scheduler unchanged and only switches where
     * results are delivered.
     */
    private static g0_2 applyObserveOnMain(b0_2 observable) {
        return observable.observeOn(a_2.b());
    }

    public static <T> h0_2<T, T> observeOnMainTransformer() {
        return (h0_2<T, T>) observeOnMain;
    }

}
