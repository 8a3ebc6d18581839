/*
 * Runs submitted tasks on a background thread pool behind the ThreadExecutor interface. Each
 * instance owns its own pool and names its threads from a counter held by its thread factory.
 */
package com.vellaria.speed.booster.executor.impl;

import androidx.annotation.NonNull;

import javax.inject.Singleton;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import com.vellaria.speed.booster.executor.ThreadExecutor;

@Singleton
public class JobExecutor implements ThreadExecutor {

    private final ThreadPoolExecutor executor;

    @Inject
    JobExecutor() {
        // Core size 3 and maximum 5, but because the LinkedBlockingQueue is unbounded the pool
        // never grows past 3 threads and extra tasks wait in the queue instead. Threads above core
        // size would expire after 10 idle seconds.
        this.executor = new ThreadPoolExecutor(3, 5,
                10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NumberedThreadFactory());
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
       executor.execute(runnable);
    }

    private static class NumberedThreadFactory implements ThreadFactory {
        private int counter = 0;

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            // Names run android_0, android_1 and so on, in the order threads are created.
            return new Thread(runnable, "android_" + counter++);
        }
    }
}
