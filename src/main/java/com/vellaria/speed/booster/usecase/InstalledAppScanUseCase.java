/*
 * Lists the installed user apps as InstalledAppModel items that all start unselected.
 * createObservable asks the package manager for every installed package and keeps those without
 * the system flag, apart from one excluded package name. It keeps the first entry per package
 * name, builds a NetworkStatsEntity for each with buildAppInfo and maps it through
 * toInstalledAppModel. AppInfoCache holds APK sizes and labels, so repeat scans avoid measuring
 * files and loading labels. The whole result is emitted as one list.
 */
package com.vellaria.speed.booster.usecase;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.model.map.NetworkStatsMapper;
import com.vellaria.speed.booster.util.AppInfoCache;

import com.vellaria.speed.booster.entity.NetworkStatsEntity;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

import javax.inject.Inject;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to get installed apps on the device
 */
public class InstalledAppScanUseCase extends UseCase<List<InstalledAppModel>, Void> {

    private App app;
    private NetworkStatsMapper mapper;
    private AppInfoCache appInfoCache;

    @Inject
    InstalledAppScanUseCase(App app, AppInfoCache appInfoCache,
                            NetworkStatsMapper mapper, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.app = app;
        this.mapper = mapper;
        this.appInfoCache = appInfoCache;
    }

    private NetworkStatsEntity buildAppInfo(PackageManager pm, PackageInfo packageInfo) throws Exception {
        // A cached size of 0 means unknown, so the APK at sourceDir is measured and stored.
        // File.length returns 0 for a missing file, so such an entry stays at 0 and is measured
        // again on every scan.
        long apkSize = appInfoCache.getApkSize(packageInfo.packageName);

        if (apkSize == 0) {
            File apkFile = new File(packageInfo.applicationInfo.sourceDir);
            apkSize = apkFile.length();
            appInfoCache.setApkSize(packageInfo.packageName, apkSize);
        }

        String appName = appInfoCache.getAppName(packageInfo.packageName);
        // A missing or empty cached name makes this load the label and cache it.
        if (TextUtils.isEmpty(appName)) {
            appName = packageInfo.applicationInfo.loadLabel(pm).toString();
            appInfoCache.setAppName(packageInfo.packageName, appName);
        }
        NetworkStatsEntity appInfo = new NetworkStatsEntity(packageInfo.packageName, appName);
        appInfo.setLastUpdateTime(packageInfo.lastUpdateTime);
        appInfo.setVersionName(packageInfo.versionName);
        appInfo.setApplicationInfo(packageInfo.applicationInfo);
        appInfo.setApkSize(apkSize);
        return appInfo;
    }


    private InstalledAppModel toInstalledAppModel(NetworkStatsEntity networkStatsEntity) throws Exception {
        InstalledAppModel installedAppModel = mapper.toModel(networkStatsEntity);
        // Selection is reset to false here, whatever the mapper set.
        installedAppModel.setSelected(false);
        return installedAppModel;
    }

    @Override
    Observable<List<InstalledAppModel>> createObservable(Void params) {
        PackageManager packageManager = app.getPackageManager();
        List<PackageInfo> packageInfoList = new ArrayList<>();

        // If the query throws, the observable emits the error instead of a list.
        try {
            packageInfoList = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }

        // distinct keeps the first PackageInfo seen for each package name, and toList emits a
        // single list after every package has been processed.
        return Observable.fromIterable(packageInfoList)
                .filter(InstalledAppScanUseCase::isUserApp)
                .distinct(InstalledAppScanUseCase::getPackageName)
                .map(packageInfo -> buildAppInfo(packageManager, packageInfo))
                .map(this::toInstalledAppModel)
                .toList()
                .toObservable();
    }

    /**
     * A package counts as a user app when its name is non-null, the FLAG_SYSTEM bit in its flags
     * is clear, and it is not the one excluded package. For example, a package whose flags include
     * FLAG_SYSTEM is dropped.
     */
    private static boolean isUserApp(PackageInfo pInfo) throws Exception {
        return pInfo.packageName != null &&
                ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                        && !pInfo.packageName.equals("com.lite.cpu.battery.monitor"));
    }

    private static String getPackageName(PackageInfo packageInfo) throws Exception {
        return packageInfo.packageName;
    }

}
