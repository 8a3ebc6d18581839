package com.vellaria.speed.booster.usecase;

import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

/**
 * Cases wrapper class for executing the operation from the presenters
 */
public abstract class UseCase<T, Params> {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private CompositeDisposable disposables;

    /**
     * Every use case starts with an empty disposable set that execute adds to.
     */
    UseCase(ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Builds an useCases observable which will be used when executing the current UseCases.
     */
    abstract Observable<T> createObservable(Params params);

    /**
     * Keeps a reference to the disposable and clean up afterwards.
     *
     * @param disposable disposable to track.
     */
    private void track(Disposable disposable) {
        Preconditions.checkNotNull(disposable);
        Preconditions.checkNotNull(disposables);
        disposables.add(disposable);
    }

    /**
     * Dispose from current {@link CompositeDisposable}.
     */
    public void dispose() {
        // A disposed CompositeDisposable drops anything later added to it, so execute after
        // dispose cancels the new subscription at once unless clearDisposables is called.
        if (!disposables.isDisposed()) disposables.dispose();
    }

    /**
     * Executes the current UseCases.
     *
     * @param useCaseSubscriber The guy who will be listen to the observable build
     *                          with {@link #createObservable(Object)}}.
     */
    public void execute(DisposableObserver<T> useCaseSubscriber, Params args) {
        Preconditions.checkNotNull(useCaseSubscriber);
        // Work runs on threadExecutor and results are delivered on the post-execution scheduler.
        final Observable<T> observable = this.createObservable(args)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
        track(observable.subscribeWith(useCaseSubscriber));
    }

    /**
     * Clear all disposables added before.
     */
    public final void clearDisposables() {
        // Disposes every running subscription and then starts a fresh set so execute can be used
        // again.
        dispose();
        disposables = new CompositeDisposable();
    }
}
