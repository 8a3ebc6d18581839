package com.vellaria.speed.booster.worker;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.service.NotificationService;

/**
 * Starts and stops the ongoing usage notification that the settings switch controls.
 */
public final class WorkScheduler {

    private WorkScheduler() {
    }

    /**
     * Starts (or restarts) the usage notification service; it does nothing while the setting is
     * off or notifications are blocked.
     */
    public static void schedule() {
        NotificationService.startNotificationService(App.getInstance(), true);
    }

    /**
     * Stops the service and removes its notification.
     */
    public static void cancel() {
        NotificationService.stopNotificationService(App.getInstance());
    }
}
