/*
 * Turns a list of installed apps into UsageStatusAppModel entries, choosing the data source once
 * per call. With usage-stats permission, each app gets its last-used time from UsageStatsManager.
 * Without it, the latest timestamp only marks whether the app is the last recorded launcher. In
 * both branches, total foreground time comes from AppInfoCache.getLauncherTime, not from the
 * system stats.
 */
package com.vellaria.speed.booster.usecase;

import android.annotation.SuppressLint;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.model.UsageStatusAppModel;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.util.AppInfoCache;
import com.vellaria.speed.booster.util.PermissionUtils;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Use case that attaches usage and launch statistics to installed apps.
 */
public class UsageStatsUseCase extends UseCase<List<UsageStatusAppModel>, List<InstalledAppModel>> {

    private App app;
    private AppInfoCache appInfoCache;

    @Inject
    UsageStatsUseCase(App app, AppInfoCache appInfoCache, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.app = app;
        this.appInfoCache = appInfoCache;
    }

    private UsageStatusAppModel buildUsageStats(UsageStatsManager statsManager, @NonNull InstalledAppModel app) throws Exception {

        UsageStatusAppModel statusAppModel = new UsageStatusAppModel(app);
        Map<String, UsageStats> usageStatsMap;
        // The window covers the two days ending three seconds after now; for example, now =
        // 1,000,000,000 ms gives a range of 827,203,000 to 1,000,003,000. The query runs once for
        // each app in the list.
        usageStatsMap = statsManager.queryAndAggregateUsageStats(System.currentTimeMillis() + 3000 - TimeUnit.DAYS.toMillis(2), System.currentTimeMillis() + 3000);
        UsageStats usageStats = usageStatsMap.get(app.getPackageName());
        statusAppModel.setTotalTimeForeground(appInfoCache.getLauncherTime(app.getPackageName()));
        // Packages with no stats in the window keep the model's default latest timestamp.
        if (usageStats != null) {
            statusAppModel.setLatestTimestamp(usageStats.getLastTimeUsed());
        }
        return statusAppModel;
    }

    private UsageStatusAppModel buildInstallStats(@NonNull String launcherPkg, @NonNull InstalledAppModel app) throws Exception {

        // 1 when this app is the stored latest launcher package, otherwise 0; ObjectsCompat.equals
        // also accepts a null launcherPkg.
        long foreground = ObjectsCompat.equals(app.getPackageName(), launcherPkg) ? 1 : 0;
        long launcherTime = appInfoCache.getLauncherTime(app.getPackageName());

        UsageStatusAppModel statusAppModel = new UsageStatusAppModel(app);

        statusAppModel.setTotalTimeForeground(launcherTime);
        statusAppModel.setLatestTimestamp(foreground);
        return statusAppModel;
    }


    @SuppressLint("NewApi")
    @Override
    Observable<List<UsageStatusAppModel>> createObservable(List<InstalledAppModel> list) {
        // The permission is checked when the observable is built, so a permission granted later
        // takes effect only on a new call.
        if (PermissionUtils.hasUsageStatsPermission(app)) {
            final UsageStatsManager statsManager = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
            // Emits one list in input order, or an empty list for empty input; an exception from
            // either builder ends the stream with an error.
            return Observable.fromIterable(list)
                    .map(app1 -> buildUsageStats(statsManager, app1)).toList().toObservable();
        } else {
            final String launcherPkg = AppSettings.GameBoostSetting.getLatestLauncher(app);
            return Observable.fromIterable(list)
                    .map(app1 -> buildInstallStats(launcherPkg, app1)).toList().toObservable();
        }

    }

}
