/*
 * Helpers that run a Runnable inline, on a new thread, on the main thread or after a delay, and
 * register an idle handler on the main looper. Each path runs the task inside a wrapper that
 * prints any Exception it throws instead of letting it escape. Errors are not caught.
 */
package com.vellaria.speed.booster.util;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ThreadUtils {
    private static void runDelayed(Runnable task) {
        try {
            task.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void runOnMain(Runnable task) {
        try {
            task.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void runQuietly(Runnable task) {
        try {
            task.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null task is ignored.
     */
    public static void runSafely(Runnable task) {
        if (task != null) {
            try {
                task.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts a new, unpooled thread for every call.
     */
    public static void executeAsync(final Runnable runnable) {
        try {
            new Thread(() -> runQuietly(runnable)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper. It must therefore be called from a
     * thread that has one, and the task later runs on that thread.
     */
    public static void postDelayed(final Runnable runnable, long delayTime) {
        new Handler().postDelayed(() -> runDelayed(runnable), delayTime);
    }

    private static void addIdleHandler(MessageQueue.IdleHandler idleHandler) {
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    public static void postToMainThread(final Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> runOnMain(runnable));
    }

    /**
     * Registration is scheduled onto the main thread, so Looper.myQueue() returns the main queue
     * there. The handler's own return value decides whether it stays registered.
     */
    public static void addIdleHandlerAsync(final MessageQueue.IdleHandler idleHandler) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> addIdleHandler(idleHandler));
    }

}
