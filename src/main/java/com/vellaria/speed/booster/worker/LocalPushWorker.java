/*
 * Periodic background job that decides whether to post a local reminder notification, alternating
 * between two kinds. A run is skipped when junk cleaning or battery saving was done recently.
 * Otherwise, if the junk flag in AppPrefs is set, it runs a file scan and an app scan, sums their
 * sizes, posts a junk notification above 1 MiB and clears the flag. If the flag is not set, it
 * posts a battery notification when the charge is 1 to 20 percent and sets the flag. A two-count
 * latch lets doWork block until both scans report.
 */
package com.vellaria.speed.booster.worker;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.model.JunkItem;
import com.vellaria.speed.booster.ui.main.SplashActivity;
import com.vellaria.speed.booster.usecase.AppScanUseCase;
import com.vellaria.speed.booster.usecase.FileScanUseCase;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.FileSizeFormatter;
import com.vellaria.speed.booster.util.PushHelper;

import javax.inject.Inject;
import io.reactivex.observers.DisposableObserver;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LocalPushWorker extends Worker {
    private static final String CHANNEL_ID = "LocalPushRemindNew";
    private static final String CHANNEL_NAME = "LocalPush";
    private static final String WORKER_TAG = "LocalPushWorker";
    private static final String CHANNEL_ID_NEW = "LocalPushRemindNew";
    private static final String WORKER_NAME_NEW = "LocalPushWorkerNew";
    private static final String WORKER_TAG_NEW = "LocalPushWorkerTag";
    /**
     * Each notification's ID is this base plus its type, so junk (type 1) uses 36 and battery
     * (type 4) uses 39.
     */
    private static final int NOTIFICATION_ID_BASE = 35;

    @Inject
    AppScanUseCase appScanUseCase;
    @Inject
    FileScanUseCase fileScanUseCase;

    /**
     * Running totals from the two scans: fileSize and appSize grow with every onNext, and
     * totalSize is their sum at notify time.
     */
    private long totalSize = 0;
    private long fileSize = 0;
    private long appSize = 0;

    /**
     * Each flag is set by its scan's onComplete. Whichever scan finishes second sees the other
     * flag and calls maybeNotify, so it runs once when both succeed.
     */
    boolean filesComplete = false;
    boolean appsComplete = false;

    /**
     * Holds one count per scan, released on either onError or onComplete, so await returns even
     * when a scan fails.
     */
    private final CountDownLatch scansDone = new CountDownLatch(2);

    public LocalPushWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        // The use cases are field-injected here rather than through the constructor, so this must
        // run before queryScanResults.
        App.getInstance().getComponent().injectLocalPushWorker(this);

        if (!shouldNotify()) {
            return Result.success();
        }

        // The flag makes runs alternate. A battery notification sets it, so the next eligible run
        // checks junk instead and clears it. While the flag is false, only low battery can produce
        // a notification.
        if (AppPrefs.canCleanJunkPush()) {
            queryScanResults();
            // The scans report on the main thread, so only a run off the main thread can wait.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                try {
                    scansDone.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            // Cleared once both scans end (at once on the main thread), so a scan that fails
            // still moves the cycle back to battery.
            AppPrefs.setCleanJunkCanPush(false);

        } else {
            int batteryPercent = getBatteryLevel(getApplicationContext());
            // Only 1 through 20 percent counts. getBatteryLevel returns 100 when the status can't
            // be read, and a missing level with a valid scale gives a negative value, so neither
            // case posts.
            if (batteryPercent > 0 && batteryPercent < 21) {
                AppPrefs.setCleanJunkCanPush(true);
                showBatteryNotification(getApplicationContext());
            }
        }

        // Stored on every run that passes shouldNotify, whether or not anything was shown;
        // maybeNotify also stores it after a junk notification.
        AppPrefs.saveLastNotificationTime();
        return Result.success();
    }

    private void showBatteryNotification(Context context) {

        showNotification(context,
                "battery_saver",
                R.drawable.no_battery,
                context.getString(R.string.battery_notification_title),
                context.getString(R.string.push_battery_content),
                context.getString(R.string.check), 4);

    }

    /**
     * Clears IDs 36 to 40, which are NOTIFICATION_ID_BASE plus types 1 to 5, covering both the
     * junk and the battery notification. A null context is ignored.
     */
    public static void cancelNotifications(Context context) {
        if (context == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(36);
        notificationManager.cancel(37);
        notificationManager.cancel(38);
        notificationManager.cancel(39);
        notificationManager.cancel(40);
    }

    /**
     * Channels exist only on Android 8.0 and later. This one has high importance but no sound,
     * vibration, lights or badge. showNotification calls it before every post.
     */
    public static void createNotificationChannel2(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_NEW, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Local Push");
            channel.enableLights(false);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(false);
            channel.setSound(null, null);
            channel.setVibrationPattern(null);
            channel.enableVibration(false);
            channel.enableLights(false);

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Posts one custom-layout notification of the given type, replacing any earlier one with the
     * same ID, and logs optimizeItem to analytics only after posting. Every exception is caught
     * and printed, so a failure here never reaches doWork.
     */
    public static void showNotification(Context context,String optimizeItem, @DrawableRes int icon,String title,String desc,String action,int type) {
        try {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            notificationManagerCompat.cancel(NOTIFICATION_ID_BASE + type);
            createNotificationChannel2(context);
            RemoteViews expandRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_local_push);
            RemoteViews expandRemoteViews2 = new RemoteViews(context.getPackageName(), R.layout.notification_local_push_big);
            expandRemoteViews.setImageViewResource(R.id.icon, icon);
            expandRemoteViews.setTextViewText(R.id.title, title);
            expandRemoteViews.setTextViewText(R.id.desc, desc);
            expandRemoteViews.setTextViewText(R.id.action, action);

            expandRemoteViews2.setImageViewResource(R.id.icon, icon);
            expandRemoteViews2.setTextViewText(R.id.title, title);
            expandRemoteViews2.setTextViewText(R.id.desc, desc);
            expandRemoteViews2.setTextViewText(R.id.action, action);

            int notRequestCode = 12303;
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            // Android 12 and later require a PendingIntent to declare mutability, so
            // FLAG_IMMUTABLE is added there.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
                flags =  PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent pendingIntent = PendingIntent.getActivity( context, notRequestCode, createContentIntent(type,context), flags);
            NotificationCompat.Builder builder = new NotificationCompat.Builder( context, CHANNEL_ID_NEW );
            builder.setSmallIcon( 2131231238 ).setPriority( 1 ).setContentIntent( pendingIntent).setContentTitle( context.getString( R.string.app_name ) ).setWhen( System.currentTimeMillis() );
            // From Android 12 the compact layout is the collapsed and heads-up view and the big
            // one is the expanded view. Before that, the big layout fills both the collapsed and
            // heads-up views and no expanded view is set.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
                builder.setCustomContentView( expandRemoteViews ).setCustomHeadsUpContentView(expandRemoteViews ).setCustomBigContentView(expandRemoteViews2);
            }else {
                builder.setCustomContentView( expandRemoteViews2 ).setCustomHeadsUpContentView(expandRemoteViews2);
            }


            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID_BASE + type, builder.build());

            Analytics.logEventWithValue("local_push", "push", optimizeItem);
            PushHelper.onLocalPushShown(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a notification type to a SplashActivity launch intent: 1 is clean, 2 is boost and 4 is
     * battery, and the boolean is false only for clean. Any other type returns null.
     */
    public static Intent createContentIntent(int notificationType,Context context) {
        Intent intent = null;
        String type = "";
        switch (notificationType) {
            case 1:
                type = "clean";
                intent = SplashActivity.createIntent(context, false, type, "local_push");
                break;
            case 2:
                type = "boost";
                intent = SplashActivity.createIntent(context, true, type, "local_push");
                break;
            case 4:
                type = "battery";
                intent = SplashActivity.createIntent(context, true, type, "local_push");
                break;
            default:
                break;
        }
        return intent;
    }

    /**
     * The percentage is level over scale times 100, truncated: level 15 of scale 100 gives 15, and
     * level 50 of scale 200 gives 25.
     */
    private int getBatteryLevel(Context context) {
        Intent batteryStatus = getBatteryStatus(context);

        if (batteryStatus == null) {
            return 100;
        }
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        float batteryPct = (level / (float) scale) * 100;
        return (int) batteryPct;
    }

    private Intent getBatteryStatus(Context context) {
        try {
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Registering a null receiver for ACTION_BATTERY_CHANGED returns the last sticky
            // battery broadcast without subscribing to anything; any exception yields null.
            Intent batteryStatus = context.registerReceiver(null, filter);
            return batteryStatus;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * A recent junk cleaning or a recent battery saving, as recorded in AppPrefs, suppresses both
     * kinds of reminder.
     */
    private boolean shouldNotify() {
        if (AppPrefs.isOptimizedItemRecent("junk_files")) {
            return false;
        }

        if (AppPrefs.isOptimizedItemRecent("battery_saver")) {
            return false;
        }

        return true;
    }

    private void showJunkNotification(Context context) {

        showNotification(context,
                "junk_files",
                R.drawable.no_cleaner,
                context.getString(R.string.cleaner_notification_title),
                String.format(context.getString(R.string.clean_notification_desc), FileSizeFormatter.formatSize(totalSize)),
                context.getString(R.string.clean_notification_action), 1);

    }

    /**
     * Starts both scans and returns without waiting. Results arrive through the observers, which
     * update the shared totals and flags and count down the latch. The flags are reset first so
     * that an earlier completion isn't counted.
     */
    private void queryScanResults() {
        filesComplete = false;
        appsComplete = false;

        fileScanUseCase.execute(new DisposableObserver<Map<Integer, Collection<JunkItem>>>() {
            @Override
            public void onNext(Map<Integer, Collection<JunkItem>> results) {

                // A null or empty map adds nothing. Otherwise every item in every collection adds
                // its size, so items of 400 and 600 add 1000.
                if (results == null || results.size() <= 0) {
                    return;
                }

                for (Collection<JunkItem> files : results.values()) {

                    for (JunkItem file : files) {
                        fileSize += file.size();
                    }

                }
            }

            // A failed file scan never sets filesComplete, so maybeNotify can't run, but the latch
            // still counts down.
            @Override
            public void onError(Throwable e) {
                scansDone.countDown();
            }

            @Override
            public void onComplete() {
                filesComplete = true;
                if (appsComplete) {
                    maybeNotify();
                }
                scansDone.countDown();
            }
        }, null);

        appScanUseCase.execute(new DisposableObserver<List<InstalledAppModel>>() {
            @Override
            public void onNext(List<InstalledAppModel> junkInfos) {

                for (InstalledAppModel items : junkInfos) {
                    appSize += items.size();
                }

            }

            @Override
            protected void onStart() {

            }

            @Override
            public void onError(Throwable e) {
                scansDone.countDown();
            }

            @Override
            public void onComplete() {
                appsComplete = true;
                if (filesComplete) {
                    maybeNotify();
                }
                scansDone.countDown();
            }
        }, null);
    }

    private void maybeNotify() {

        totalSize = appSize + fileSize;

        // The threshold is 1024 * 1024 = 1,048,576. For example, 700,000 from files plus 400,000
        // from apps gives 1,100,000 and posts, while exactly 1,048,576 doesn't.
        if (totalSize > 1024 * 1024) {
            showJunkNotification(getApplicationContext());
            AppPrefs.saveLastNotificationTime();
        }
    }

    /**
     * Cancels work tagged WORKER_TAG or WORKER_NAME_NEW, then enqueues a unique job named by
     * CHANNEL_ID_NEW. The new job carries WORKER_TAG_NEW, which neither cancel touches, so with
     * KEEP a job enqueued by an earlier call stays as it was.
     */
    public static void schedule(Context context) {

        WorkManager.getInstance(App.getInstance()).cancelAllWorkByTag(WORKER_TAG);
        WorkManager.getInstance(App.getInstance()).cancelAllWorkByTag(WORKER_NAME_NEW);

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();


        // The period is 6 hours = 21,600,000 ms with a 300,000 ms (5 minute) flex window, so
        // WorkManager runs the job within the last 5 minutes of each period, and only with a
        // network connection.
        PeriodicWorkRequest workRequest =
                new PeriodicWorkRequest.Builder(LocalPushWorker.class,  TimeUnit.HOURS.toMillis(6L), TimeUnit.MILLISECONDS, 300000L, TimeUnit.MILLISECONDS)
                        .setConstraints(constraints)
                        .addTag(WORKER_TAG_NEW).build();

        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(CHANNEL_ID_NEW,
                        ExistingPeriodicWorkPolicy.KEEP,
                        workRequest);
    }


}
