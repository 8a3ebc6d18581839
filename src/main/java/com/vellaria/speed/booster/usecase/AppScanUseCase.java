/*
 * Builds one list of installed launcher apps that hold cached data, largest first and capped at
 * thirty entries. createObservable collects each package that has a launcher activity and skips
 * one fixed package name. It queries each package's storage figures through StorageStatsManager on
 * Android O and later, and through a reflective getPackageSizeInfo call on older releases. A
 * package yields a NetworkStatsEntity only when its cache size is above zero. The entities pass
 * through the injected mapper, system apps are dropped, and the models are sorted by size before
 * the list is cut.
 */
package com.vellaria.speed.booster.usecase;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.model.map.NetworkStatsMapper;
import com.vellaria.speed.booster.util.AppInfoCache;
import com.vellaria.speed.booster.util.CompareUtils;
import com.vellaria.speed.booster.util.VersionUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.vellaria.speed.booster.entity.NetworkStatsEntity;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

/**
 * Each subscription emits exactly one list, which may be empty, and then completes.
 */
public class AppScanUseCase extends UseCase<List<InstalledAppModel>, Void> {
    private static int unusedCounter;

    private App app;
    AppInfoCache appInfoCache;
    /**
     * Stays null when the reflective lookup fails, and queryPackageSize then returns an empty
     * stream for every package. On releases before O, that means no app reaches the result.
     */
    private Method packageSizeMethod;
    final PackageManager packageManager;
    private NetworkStatsMapper mapper;
    private static int maxApps = 5;

    @Inject
    AppScanUseCase(App app,
                   AppInfoCache appInfoCache,
                   NetworkStatsMapper mapper, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.app = app;
        this.appInfoCache = appInfoCache;
        this.mapper = mapper;
        this.packageManager = app.getPackageManager();

        // The lookup runs once per instance, and its outcome is reused for every package queried
        // through this instance. A failure is only printed.
        try {
            packageSizeMethod = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns false only for the one hard-coded package name, so that package is filtered out
     * before any stats query.
     */
    private static boolean isNotSelfPackage(String packageName) throws Exception {
        return !CompareUtils.equal(packageName, "com.lite.cpu.battery.monitor");
    }

    /**
     * Either branch yields at most one entity and then completes, so flatMap gets zero or one item
     * per package.
     */
    private ObservableSource<? extends NetworkStatsEntity> queryPackage(String packageName) throws Exception {
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O)) {
            return queryStorageStats(packageName);
        } else {
            return queryPackageSize(packageName);
        }
    }

    private static boolean isUserApp(InstalledAppModel model) throws Exception {
        return !model.isSystemApp();
    }

    /**
     * Sorts in descending order of size: for sizes 10 and 20, Long.compare(20, 10) is 1, so the
     * 20-byte model comes first.
     */
    private static int compareBySize(InstalledAppModel o1, InstalledAppModel o2) {
        return Long.compare(o2.getSize(), o1.getSize());
    }

    @Override
    Observable<List<InstalledAppModel>> createObservable(Void aVoid) {

        // Starts as an empty list, so a failing query leaves no packages and the pipeline still
        // emits an empty list.
        List<ResolveInfo> packageInfos = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            packageInfos = packageManager.queryIntentActivities(intent, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One app can own several launcher activities, so each package name is kept once, in
        // first-seen order. The contains check is a linear scan per entry.
        List<String> packageNames = new ArrayList<>();
        for (ResolveInfo info : packageInfos) {
            String packageName = info.activityInfo.packageName;
            if (packageName != null && !packageNames.contains(packageName)) {
                packageNames.add(info.activityInfo.packageName);
            }
        }

        // toSortedList waits for every inner query to complete before it sorts, so the single list
        // appears only after the slowest package answers. Any error from an inner stream ends the
        // whole result with that error instead.
        return Observable.fromIterable(packageNames)
                .filter(packageName -> isNotSelfPackage(packageName))
                .flatMap(packageName -> queryPackage(packageName))
                .map(mapper.entityToModel)
                .filter(model -> isUserApp(model))
                .toSortedList((o1, o2) -> compareBySize(o1, o2))
                .map(list -> topThirty(list))
                .toObservable();

    }

    /**
     * Returns a view over the first min(size, 30) elements of the sorted list: 12 models give all
     * 12, and 50 give the first 30.
     */
    private static <T> List<T> topThirty(List<T> list) throws Exception {
        return list.subList(0, Math.min(list.size(), 30));
    }

    private Observable<NetworkStatsEntity> queryPackageSize(String targetPackage) {
        // A null method means the reflective lookup in the constructor failed, so this package
        // contributes nothing.
        if (packageSizeMethod == null) {
            return Observable.empty();
        }
        return Observable.create(new ObservableOnSubscribe<NetworkStatsEntity>() {
            @Override
            public void subscribe(ObservableEmitter<NetworkStatsEntity> emitter) throws Exception {
                invokeGetPackageSize(targetPackage, emitter);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private Observable<NetworkStatsEntity> queryStorageStats(String packageName) {
        StorageStatsManager ssm = (StorageStatsManager) app.getSystemService(Context.STORAGE_STATS_SERVICE);
        return Observable.create(new ObservableOnSubscribe<NetworkStatsEntity>() {
            @Override
            public void subscribe(ObservableEmitter<NetworkStatsEntity> emitter) throws Exception {
                fillCacheStats(packageName, ssm, emitter);
            }
        });
    }


    /**
     * The observer is called back after invoke returns, so emission happens in onGetStatsCompleted
     * rather than here. Each callback completes the emitter, whether or not an item was emitted.
     * The only exception is a disposed emitter, where the callback returns without completing.
     */
    private void invokeGetPackageSize(final String packageName, ObservableEmitter emitter) throws Exception {
        packageSizeMethod.invoke(packageManager, packageName,
                new IPackageStatsObserver.Stub() {
                    @Override
                    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        // A callback for a different package, or one with null stats, still
                        // completes the emitter but emits nothing.
                        if (pStats != null && CompareUtils.equal(pStats.packageName, packageName)) {

                            try {
                                long cacheSize = pStats.cacheSize;
                                if (cacheSize > 0) {
                                    // The cached name is checked first, and loadLabel runs only
                                    // when the cache has no non-empty entry, whose result is then
                                    // stored for later scans.
                                    String label = appInfoCache.getAppName(pStats.packageName);
                                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                                    if (TextUtils.isEmpty(label)) {
                                        label = applicationInfo.loadLabel(packageManager).toString();
                                        appInfoCache.setAppName(pStats.packageName, label);
                                    }
                                    NetworkStatsEntity item = new NetworkStatsEntity(packageName, label);
                                    item.setApplicationInfo(applicationInfo);
                                    item.setCacheBytes(cacheSize);
                                    item.setAppBytes(pStats.codeSize);
                                    // The total sums cache, data and code size. For example, 5 +
                                    // 20 + 40 bytes gives 65.
                                    item.setTotalBytes(pStats.cacheSize + pStats.dataSize + pStats.codeSize);
                                    emitter.onNext(item);
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                // A package that disappeared between listing and lookup is only
                                // printed. The completion below still runs, so the stream does not
                                // stall.
                                e.printStackTrace();
                            }
                        }
                        emitter.onComplete();
                    }
                });
    }


    /**
     * Runs synchronously inside subscribe and emits at most one entity before completing. It
     * returns without completing when the emitter is already disposed.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void fillCacheStats(String packageName, StorageStatsManager ssm, ObservableEmitter emitter) throws Exception {

        if (emitter.isDisposed()) {
            return;
        }

        // This lookup sits outside the try block, so a NameNotFoundException leaves subscribe.
        // Observable.create then delivers it to the stream as an error instead of completing
        // normally.
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        try {
            StorageStats storageStats = ssm.queryStatsForUid(applicationInfo.storageUuid, applicationInfo.uid);
            long cachedSize = storageStats.getCacheBytes();
            // Apps with zero cache bytes are skipped, but the stream still completes below.
            if (cachedSize > 0) {
                NetworkStatsEntity item = new NetworkStatsEntity(packageName, applicationInfo.loadLabel(packageManager).toString());
                item.setApplicationInfo(applicationInfo);
                item.setCacheBytes(cachedSize);
                item.setAppBytes(storageStats.getAppBytes());
                // The total is cache plus data plus app bytes. The cache figure is read from
                // storageStats a second time here.
                item.setTotalBytes(storageStats.getCacheBytes() + storageStats.getDataBytes() + storageStats.getAppBytes());
                emitter.onNext(item);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        emitter.onComplete();

    }


}
