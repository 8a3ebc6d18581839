/*
 * Hourly periodic job whose run injects the scan use cases, asks WidgetStats to refresh all stats
 * and always reports success. It also carries a scan routine that works like LocalPushWorker's. A
 * file scan and an app scan add their sizes into shared totals. When both complete with more than
 * 1 MiB, it bumps the notification count and the last-notification time in AppPrefs.
 */
package com.vellaria.speed.booster.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.appwidget.WidgetStats;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.model.JunkItem;
import com.vellaria.speed.booster.usecase.AppScanUseCase;
import com.vellaria.speed.booster.usecase.FileScanUseCase;

import javax.inject.Inject;
import io.reactivex.observers.DisposableObserver;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WidgetUpdateWorker extends Worker {
    private static final String WORKER_TAG = "WidgetUpdateWorker";
    private static final String UNIQUE_WORK_NAME = "WIDGET_UPDATE_UNIQUE_NAME";

    @Inject
    AppScanUseCase appScanUseCase;
    @Inject
    FileScanUseCase fileScanUseCase;

    private long totalSize = 0;
    private long fileSize = 0;
    private long appSize = 0;

    boolean filesComplete = false;
    boolean appsComplete = false;

    public WidgetUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        // Field injection comes first so the use cases are set before anything uses them.
        App.getInstance().getComponent().injectWidgetUpdateWorker(this);

        updateWidget();
        return Result.success();
    }

    private boolean isEnabled() {
        return true;
    }

    private void updateWidget() {
        WidgetStats.refreshAllStats(getApplicationContext());
    }

    /**
     * Both scans start at once and nothing waits for them. The last onComplete to arrive sees the
     * other flag set and runs maybeUpdateWidget once.
     */
    private void queryScanResults() {
        filesComplete = false;
        appsComplete = false;

        fileScanUseCase.execute(new DisposableObserver<Map<Integer, Collection<JunkItem>>>() {
            @Override
            public void onNext(Map<Integer, Collection<JunkItem>> results) {

                if (results == null || results.size() <= 0) {
                    return;
                }

                // Every item in every collection adds its size; a null or empty map adds nothing.
                for (Collection<JunkItem> files : results.values()) {

                    for (JunkItem file : files) {
                        fileSize += file.size();
                    }

                }
            }

            // An error leaves filesComplete false, so maybeUpdateWidget can't run for this pass.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                filesComplete = true;
                if (appsComplete) {
                    maybeUpdateWidget();
                }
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

            }

            @Override
            public void onComplete() {
                appsComplete = true;
                if (filesComplete) {
                    maybeUpdateWidget();
                }
            }
        }, null);
    }

    private void maybeUpdateWidget() {

        // Uses the same threshold of 1024 * 1024 = 1,048,576. For example, 600,000 from files plus
        // 500,000 from apps makes 1,100,000 and counts, while anything up to 1,048,576 doesn't.
        totalSize = appSize + fileSize;

        if (totalSize > 1024 * 1024) {
            AppPrefs.incrementNotificationTimes();
            AppPrefs.saveLastNotificationTime();
        }
    }

    /**
     * Cancels work tagged WORKER_TAG, then enqueues a one-hour (3,600,000 ms) periodic request
     * under UNIQUE_WORK_NAME with KEEP and no constraints. The new request carries the same tag.
     */
    public static void schedule(Context context) {

        WorkManager.getInstance(App.getInstance()).cancelAllWorkByTag(WORKER_TAG);

        PeriodicWorkRequest workRequest =
                new PeriodicWorkRequest.Builder(WidgetUpdateWorker.class, 3600000L, TimeUnit.MILLISECONDS)
                        .addTag(WORKER_TAG).build();

        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(UNIQUE_WORK_NAME,
                        ExistingPeriodicWorkPolicy.KEEP,
                        workRequest);
    }


}
