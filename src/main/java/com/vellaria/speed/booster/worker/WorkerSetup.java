package com.vellaria.speed.booster.worker;

import android.content.Context;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.service.NotificationService;

/**
 * Schedules the app's background jobs once the home screen is up.
 */
public final class WorkerSetup {

    private WorkerSetup() {
    }

    /**
     * Local push reminders (every 6 h), the hourly widget refresh and the usage notification
     * service. The periodic works are kept when already enqueued.
     */
    public static void scheduleAll() {
        Context context = App.getInstance();
        LocalPushWorker.schedule(context);
        WidgetUpdateWorker.schedule(context);
        NotificationService.startNotificationService(context, false);
    }
}
