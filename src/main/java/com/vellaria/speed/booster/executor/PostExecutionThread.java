package com.vellaria.speed.booster.executor;

import io.reactivex.Scheduler;

/**
 * Where use-case results are delivered; UiThreadExecutor hands out the main-thread scheduler.
 */
public interface PostExecutionThread {

    Scheduler getScheduler();
}
