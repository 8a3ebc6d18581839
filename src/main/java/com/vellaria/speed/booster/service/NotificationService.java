/*
 * Runs a started foreground service that keeps an ongoing notification showing today's total app
 * usage time. Callers go through startNotificationService. It starts the service only when
 * notifications are enabled and the setting toggle is on, and on Android O and later it defers the
 * start to an idle handler. Each start creates the channel and a placeholder foreground
 * notification, then sets up a five-minute timer. Each tick queries usage stats off the main
 * thread and, back on the main thread, replaces the notification under the same id. The timer
 * lives in a static Disposable shared by the instance callbacks and the static stop method, and
 * both dispose it.
 */
package com.vellaria.speed.booster.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.util.ObjectsCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.UsageAppModel;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.main.HomeActivity;
import com.vellaria.speed.booster.ui.main.SplashActivity;
import com.vellaria.speed.booster.util.TimeUtil;
import com.vellaria.speed.booster.util.ThreadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.vellaria.speed.booster.repository.UsageStatsRepository;
import com.vellaria.speed.booster.rx.RxSchedulers;
import com.vellaria.speed.booster.usage.UsageStatsTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * @description 常驻通知服务
 */
public class NotificationService extends Service {
    private static final String TAG = "NotificationService";
    /**
     * Used by both the placeholder foreground notification and every usage update, so each update
     * replaces the same notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 21;

    /**
     * The system keeps the settings of a channel once it exists, so edits in
     * createNotificationChannel only take effect when the channel is created fresh.
     */
    private static final String CHANNEL_ID = "CLEAN";

    private static final String STOP_ACTION = "stopNotificationService";

    /**
     * Stops the service and also disposes the static usage timer right away, so no later tick
     * refreshes the notification even before onDestroy runs. Exceptions are printed and swallowed.
     */
    public static void stopNotificationService(Context context){
        try {
            Intent serviceIntent = new Intent(context, NotificationService.class);
            context.stopService(serviceIntent);
            if (usageSubscription != null && !usageSubscription.isDisposed()) usageSubscription.dispose();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    //region 发布通知
    private void buildNotification() {
        RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.notification_toggle_usage);
        RemoteViews mRemoteViewsBig = new RemoteViews(getPackageName(), R.layout.notification_toggle_usage_big);
        // Android 12 (S) and later require every PendingIntent to state its mutability, so those
        // versions add FLAG_IMMUTABLE while older ones add nothing.
        int immutableFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
        Intent notificationIntent = new Intent(this, HomeActivity.class);
        // SINGLE_TOP reuses a HomeActivity already at the top of the task rather than stacking
        // another copy.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | immutableFlag);
        //builder创建
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(2131231238)
                .setSound(null)
                .setVibrate(null)
                .setDefaults(0)
                .setOngoing(true)
                .setTicker(this.getResources().getString(R.string.app_name))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(intent)
                .setPriority(2);
        // On S and later the small layout is the collapsed view and the big layout the expanded
        // one. Earlier versions show only the big layout, as the single content view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mBuilder.setCustomContentView(mRemoteViews);
            mBuilder.setCustomBigContentView(mRemoteViewsBig);
        } else {
            mBuilder.setCustomContentView(mRemoteViewsBig);
        }
        // startForeground is posted to the main thread rather than called inline. A failure there
        // is caught and reported inside startForegroundNotification.
        AndroidSchedulers.mainThread().scheduleDirect(() -> startForegroundNotification(mBuilder));
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creates the channel only once, and later calls do nothing when it already exists.
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Clean",
                        NotificationManager.IMPORTANCE_DEFAULT);
                // Configure the notification channel.
                notificationChannel.enableLights(false);
                notificationChannel.setLightColor(Color.GREEN);
                notificationChannel.setShowBadge(false);
                notificationChannel.setSound(null, null);
                notificationChannel.setVibrationPattern(null);
                notificationChannel.enableVibration(false);
                notificationChannel.enableLights(false);
                // Secret visibility hides the notification on a secure lock screen. Sound,
                // vibration, lights and badge are all off, so the repeated updates stay silent.
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Scans at most 30 running services reported by ActivityManager for this class's name. It
     * returns false when the manager or the list is missing, or when any exception is thrown. On
     * recent Android versions this call lists only the calling app's own services.
     */
    private static boolean isServiceRunning(Context context) {
        try {
            boolean serviceRunning = false;
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ArrayList<ActivityManager.RunningServiceInfo> services = null;
            if (am != null) {
                services = (ArrayList<ActivityManager.RunningServiceInfo>) am.getRunningServices(30);
            }
            if (services == null) {
                return serviceRunning;
            }
            for (int i = 0; i < services.size(); i++) {
                if ((services.get(i)).service.getClassName().equals(NotificationService.class.getName())) {
                    serviceRunning = true;
                    break;
                }
            }
            return serviceRunning;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void startForegroundNotification(NotificationCompat.Builder mBuilder) {
        try {
            // Posting through startForeground keeps the service in the foreground. Exceptions are
            // recorded to Crashlytics instead of crashing the service.
            startForeground(NOTIFICATION_ID, mBuilder.build());
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }


    //region Usage Stats

    public static Disposable usageSubscription;


    /**
     * The tick value is not used; only the range decides what is loaded.
     */
    private static ObservableSource<List<UsageAppModel>> loadUsageStats(Pair<Long, Long> usageStateDateRange, Long value) throws Exception {
        // Queries usage apps between the pair's first and second values, passes them through
        // UsageStatsTransformer, then applies the io-to-main scheduler transformer.
        return UsageStatsRepository.getInstance().queryUsageApps(usageStateDateRange.first, usageStateDateRange.second)
                .compose(UsageStatsTransformer.create())
                .compose(RxSchedulers.ioToMainTransformer());
    }

    private void onUsageStatsLoaded(List<UsageAppModel> list) throws Exception {
        // The toggle is checked again on every tick, so switching it off stops the refreshes. The
        // placeholder notification stays until the service is stopped.
        if (AppSettings.isNotificationToggleOn(App.context())) {
            showUsageNotification(App.context(), list);
        }
    }

    private static void handleError(Throwable throwable) throws Exception {
    }


    //endregion

    //region check service running safely

    public static void startNotificationService(Context context, boolean needRestart) {
        // Both checks run before anything starts. With notifications blocked or the toggle off
        // nothing happens, even when needRestart is true.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return;

        if (!AppSettings.isNotificationToggleOn(context)) return;

        // needRestart forces a start request even when the service already appears to run. For a
        // running service that only calls onStartCommand again, which rebuilds the notification
        // and restarts the timer.
        if (needRestart || !isServiceRunning(context)) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From O on, the start is queued through ThreadUtils.addIdleHandlerAsync, with
                    // startServiceSafely as the callback.
                    ThreadUtils.addIdleHandlerAsync(() -> startServiceSafely(context));
                } else {
                    Intent serviceIntent = new Intent(context, NotificationService.class);
                    ContextCompat.startForegroundService(context, serviceIntent);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }

    /**
     * Requests a foreground start of the service and swallows any exception. It returns false in
     * every case.
     */
    private static boolean startServiceSafely(Context context){
        DebugLog.logD(TAG, "zzz---- startService: here -> safeAddIdleHandler");
        try{
            Intent serviceIntent = new Intent(context, NotificationService.class);
            ContextCompat.startForegroundService(context, serviceIntent);
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return false;
    }
    //endregion

    //region 抬起通知
    private void showUsageNotification(Context context, List<UsageAppModel> listPackages) {
        // Makes sure the channel exists before posting, since on O and later a notification posted
        // to a missing channel is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_toggle_usage);
        RemoteViews mRemoteViewsBig = new RemoteViews(context.getPackageName(), R.layout.notification_toggle_usage_big);

        // Get total usage =====
        long totalUsage = 0;
        // Sums getTotalTime over every entry, and a null list yields zero, which is still
        // formatted and shown. For example, entries of 60000 and 120000 give 180000 to
        // TimeUtil.formatDuration.
        if (listPackages != null) {
            for (UsageAppModel entry : listPackages) {
                totalUsage += entry.getTotalTime();
                ObjectsCompat.equals(entry.getPackageName(), context.getPackageName());
            }
        }

        // Content setting
        mRemoteViews.setTextViewText(R.id.title, String.format(Locale.getDefault(), getString(R.string.usage_stats_notification_title)));
        // The collapsed view gets both the title and the description, while the big view gets only
        // the description.
        mRemoteViews.setTextViewText(R.id.desc, String.format(Locale.getDefault(), getString(R.string.usage_stats_notification_desc), TimeUtil.formatDuration(totalUsage)));
        mRemoteViewsBig.setTextViewText(R.id.desc, String.format(Locale.getDefault(), getString(R.string.usage_stats_notification_desc), TimeUtil.formatDuration(totalUsage)));

        // Intent for notification click
        int immutableFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
        // Tapping either layout or the notification opens SplashActivity with the extras built by
        // createIntent. Request code 100 differs from the 0 used in buildNotification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                100,
                SplashActivity.createIntent(context, false, "usage_stats", "notification"),
                PendingIntent.FLAG_UPDATE_CURRENT | immutableFlag);

        mRemoteViews.setOnClickPendingIntent(R.id.root_view, pendingIntent);
        mRemoteViewsBig.setOnClickPendingIntent(R.id.root_view, pendingIntent);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(2131231238)
                .setSound(null)
                .setVibrate(null)
                .setDefaults(0)
                .setOngoing(true)
                .setTicker(this.getResources().getString(R.string.app_name))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setPriority(2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mBuilder.setCustomContentView(mRemoteViews);
            mBuilder.setCustomBigContentView(mRemoteViewsBig);
        } else {
            mBuilder.setCustomContentView(mRemoteViewsBig);
        }

        // Notifying under NOTIFICATION_ID swaps out the foreground notification posted by
        // buildNotification, and the service stays in the foreground.
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, mBuilder.build());
    }
    //endregion

    @Override
    public void onCreate() {
        // The channel must exist before buildNotification posts to it. Any failure is logged and
        // recorded rather than stopping creation.
        super.onCreate();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel();
            }
            buildNotification();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel();
            }

            // Rebuilt on every start command, so each startForegroundService call is followed by
            // startForeground, as Android O and later require.
            buildNotification();

            // Disposing the previous timer first keeps repeated start commands from running
            // several timers at once.
            if (usageSubscription != null && !usageSubscription.isDisposed()) usageSubscription.dispose();
            // The first tick fires at once and then every five minutes. Each tick reloads usage
            // stats for today up to that tick and refreshes the notification.
            usageSubscription = Observable.interval(0, 5, TimeUnit.MINUTES)
                    .flatMap(value -> loadUsageStats(TimeUtil.getDateRange(0), value))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onUsageStatsLoaded, NotificationService::handleError);

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // cancelAll removes every notification this app posted, not only this service's, and
            // stopForeground(true) removes the foreground one as well.
            NotificationManagerCompat.from(this).cancelAll();
            stopForeground(true);
            // Disposing here means no pending tick can post a new notification after the service
            // is gone.
            if (usageSubscription != null && !usageSubscription.isDisposed()) usageSubscription.dispose();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is only ever started.
        return null;
    }
}
