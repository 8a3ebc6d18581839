/*
 * Lists installed apps chosen for game boost as one list sorted by display name. createObservable
 * queries the package manager with meta-data and reads the user's add and remove sets once, then
 * keeps a package only if it is not a fixed excluded package name, not a system app and not in the
 * remove set, and is in the add set, flagged as a game, or declares a games APP_ID meta-data key.
 * Survivors become models named through the shared name cache.
 */
package com.vellaria.speed.booster.usecase;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.setting.AppSettings.GameBoostSetting;
import com.vellaria.speed.booster.util.AppInfoCache;

import javax.inject.Inject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

/**
 * Use case for fetching install apps
 */
public class InstalledAppsUseCase extends UseCase<List<InstalledAppModel>, Void> {

    private App app;

    private AppInfoCache appInfoCache;


    @Inject
    InstalledAppsUseCase(App app, AppInfoCache appInfoCache, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.app = app;
        this.appInfoCache = appInfoCache;

    }

    private static boolean isNotSelf(PackageInfo info) throws Exception {
        return !info.packageName.equals("com.lite.cpu.battery.monitor");
    }

    private static boolean isNotSystemApp(PackageInfo info) throws Exception {
        return (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }

    private static boolean isNotInSet(Set<String> set, PackageInfo info) throws Exception {
        return !set.contains(info.packageName);
    }

    /**
     * Returning true keeps the package. The metaData check depends on the GET_META_DATA flag in
     * the query; without it metaData would be null and that test would never pass.
     */
    private static boolean isExcluded(Set<String> gameBoostList, PackageInfo info) throws Exception {
        // is added by user
        if (gameBoostList.contains(info.packageName)){
            return true;
        }

        // is game app
        if ((info.applicationInfo.flags & ApplicationInfo.FLAG_IS_GAME) == ApplicationInfo.FLAG_IS_GAME) {
            return true;
        }

        if (info.applicationInfo.metaData != null) {
            if (info.applicationInfo.metaData.containsKey("com.google.android.gms.games.APP_ID")) {
                return true;
            }
        }

        return false;

    }

    /**
     * Reads the label from the cache first and loads it from the package manager only when the
     * cached name is empty, storing it for later calls.
     */
    private InstalledAppModel toInstalledAppModel(PackageManager packageManager, PackageInfo info) throws Exception {
        String appName = appInfoCache.getAppName(info.packageName);

        if (TextUtils.isEmpty(appName)) {
            appName = info.applicationInfo.loadLabel(packageManager).toString();
            appInfoCache.setAppName(info.applicationInfo.packageName, appName);
        }

        InstalledAppModel model = new InstalledAppModel(info.packageName, appName);
        model.setApplicationInfo(info.applicationInfo);
        return model;
    }

    /**
     * Returns 0 when either name is null, so that pair counts as equal; otherwise String.compareTo
     * orders by UTF-16 code, which puts upper-case initials before lower-case ones, e.g. Zoom
     * before apple.
     */
    private static int compareByName(InstalledAppModel m1, InstalledAppModel m2) {

        if (m1.getAppName() == null || m2.getAppName() == null) {
            return 0;
        }
        return m1.getAppName().compareTo(m2.getAppName());
    }

    @Override
    Observable<List<InstalledAppModel>> createObservable(Void args) {
        // The package list and both settings sets are read once when the observable is built, on
        // the thread that calls execute, not per subscription.
        PackageManager packageManager = app.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);

        Set<String> gameBoostList = GameBoostSetting.getBoostAddList(app);
        Set<String> gameBoostRemoveList = GameBoostSetting.getBoostRemoveList(app);

        // toSortedList gathers every survivor before emitting, so a subscriber gets a single list,
        // empty if nothing passes.
        return Observable.fromIterable(packageInfos)
                .filter(InstalledAppsUseCase::isNotSelf)
                .filter(InstalledAppsUseCase::isNotSystemApp)
                .filter(info -> isNotInSet(gameBoostRemoveList, info))
                .filter(info -> isExcluded(gameBoostList, info))
                .map(info -> toInstalledAppModel(packageManager, info))
                .toSortedList(InstalledAppsUseCase::compareByName)
                .toObservable();
    }
}
