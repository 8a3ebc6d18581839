/*
 * Provides reusable ObservableTransformers that choose where an Observable's upstream work runs
 * and route its emissions to the Android main thread. Each transformer is a single raw static
 * instance built from a private apply method. The public generic accessors cast that instance to
 * the caller's element type, which works because scheduling never changes the item type. Typical
 * use is source.compose(RxSchedulers.ioToMainTransformer()).
 */
package com.vellaria.speed.booster.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Raw types let one instance serve every element type, and the unchecked casts in the
     * accessors rely on these transformers passing items through unchanged.
     */
    private static final ObservableTransformer ioToMain = RxSchedulers::applyIoToMain;
    private static final ObservableTransformer computationToMain = RxSchedulers::applyComputationToMain;
    private static final ObservableTransformer newThreadToMain = RxSchedulers::applyNewThreadToMain;
    private static final ObservableTransformer singleToMain = RxSchedulers::applySingleToMain;
    private static final ObservableTransformer observeOnMain = RxSchedulers::applyObserveOnMain;

    /**
     * Each apply method sets the subscription scheduler first, then moves downstream delivery to
     * AndroidSchedulers.mainThread(); all four share that observeOn target.
     */
    private static ObservableSource applyIoToMain(Observable observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static ObservableSource applyComputationToMain(Observable observable) {
        // Subscribes on Schedulers.io(), so its upstream runs on the same pool as applyIoToMain.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static ObservableSource applyNewThreadToMain(Observable observable) {
        // Schedulers.newThread() starts a fresh thread for each subscription.
        return observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static ObservableSource applySingleToMain(Observable observable) {
        // Schedulers.single() runs all such subscriptions one after another on one shared thread,
        // so their upstream work never overlaps.
        return observable.subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the same shared instance on every call instead of allocating a new transformer.
     */
    public static  <T> ObservableTransformer<T, T> ioToMainTransformer() {
        return (ObservableTransformer<T, T>) ioToMain;
    }

    public static <T> ObservableTransformer<T, T> computationToMainTransformer() {
        return (ObservableTransformer<T, T>) computationToMain;
    }

    public static <T> ObservableTransformer<T, T> newThreadToMainTransformer() {
        return (ObservableTransformer<T, T>) newThreadToMain;
    }

    public static <T> ObservableTransformer<T, T> singleToMainTransformer() {
        return (ObservableTransformer<T, T>) singleToMain;
    }

    /**
     * Leaves subscribeOn untouched, so upstream stays on the subscribing thread or on whatever an
     * earlier subscribeOn chose. Only delivery moves to the main thread.
     */
    private static ObservableSource applyObserveOnMain(Observable observable) {
        return observable.observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> observeOnMainTransformer() {
        return (ObservableTransformer<T, T>) observeOnMain;
    }

}
