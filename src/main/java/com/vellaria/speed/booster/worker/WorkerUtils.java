package com.vellaria.speed.booster.worker;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/**
 * One-off work requests.
 */
public final class WorkerUtils {

    private WorkerUtils() {
    }

    /**
     * Refreshes the stats and redraws every home-screen widget now, off the main thread.
     */
    public static void updateWidgets(Context context) {
        WorkManager.getInstance(context.getApplicationContext())
                .enqueue(OneTimeWorkRequest.from(WidgetUpdateWorker.class));
    }
}
