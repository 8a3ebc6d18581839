package com.vellaria.speed.booster.executor.impl;

import javax.inject.Singleton;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import com.vellaria.speed.booster.executor.PostExecutionThread;

/**
 * MainThread (UI Thread) implementation based on a {@link io.reactivex.Scheduler} which
 * will execute actions on the Android UI thread
 */
@Singleton
public class UiThreadExecutor implements PostExecutionThread {

    @Inject
    UiThreadExecutor() {}

    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
