/*
 * Emits one battery usage model per running app, at most fifteen. Running-app lists from
 * RunningProcessObservable are flattened into single entities. Each entity gets its private dirty
 * memory summed over its processes, is dropped below Android 8.0 if that sum is 0, gets its label
 * and ApplicationInfo through the shared name cache, and is dropped if it reports itself filtered.
 * Survivors become usage entities carrying their largest per-process CPU time, are kept only if
 * they report a usage, and go through the mapper.
 */
package com.vellaria.speed.booster.usecase;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.BatteryUsageModel;
import com.vellaria.speed.booster.model.map.BatteryUsageMapper;
import com.vellaria.speed.booster.util.AppInfoCache;
import com.vellaria.speed.booster.util.AppUtils2;
import com.vellaria.speed.booster.util.VersionUtil;

import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;

import javax.inject.Inject;

import io.reactivex.Observable;

import java.util.List;

import com.vellaria.speed.booster.entity.BatteryUsageEntity;
import com.vellaria.speed.booster.entity.RunningAppEntity;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

/**
 * Use case for loading the battery usage info of the device
 */
public class BatteryUsageUseCase extends UseCase<BatteryUsageModel, Void> {

    private App app;
    private PackageManager packageManager;
    /**
     * Shared name cache: appInfoMapper reads a label from it first and writes back any label it
     * had to load, so later runs skip loadLabel for that package.
     */
    private AppInfoCache appInfoCache;
    private BatteryUsageMapper mapper;
    private final ActivityManager activityManager;


    // fills in app name and application info of each entity
    private Function<RunningAppEntity, RunningAppEntity> appInfoMapper = new Function<RunningAppEntity, RunningAppEntity>() {
        @Override
        public RunningAppEntity apply(RunningAppEntity entity) {
            // Below Android 7.0 the lookup flag is GET_UNINSTALLED_PACKAGES and from 7.0 on it is
            // MATCH_UNINSTALLED_PACKAGES; the two branches are otherwise the same. If the package
            // can't be found, the trace is printed and the entity is returned unchanged, without
            // app name or ApplicationInfo, and it still reaches the next filter.
            try {
                if (!VersionUtil.isSdkAtLeast(Build.VERSION_CODES.N)) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(entity.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
                    // get app name
                    String appName = appInfoCache.getAppName(entity.getPackageName());

                    if (TextUtils.isEmpty(appName)) {
                        appName = applicationInfo.loadLabel(packageManager).toString();
                        appInfoCache.setAppName(entity.getPackageName(), appName);
                    }

                    entity.setAppName(appName);
                    entity.setApplicationInfo(applicationInfo);
                } else {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(entity.getPackageName(), PackageManager.MATCH_UNINSTALLED_PACKAGES);
                    String appName = appInfoCache.getAppName(entity.getPackageName());
                    if (TextUtils.isEmpty(appName)) {
                        appName = applicationInfo.loadLabel(packageManager).toString();
                        appInfoCache.setAppName(entity.getPackageName(), appName);
                    }

                    entity.setAppName(appName);
                    entity.setApplicationInfo(applicationInfo);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            return entity;
        }
    };


    /**
     * Stores the entity's memory size in bytes as the sum over all its processes, e.g. two
     * processes reporting 2048 and 512 KB give (2048 + 512) * 1024 = 2621440.
     */
    private Function<RunningAppEntity, RunningAppEntity> memoryMapper = new Function<RunningAppEntity, RunningAppEntity>() {
        @Override
        public RunningAppEntity apply(RunningAppEntity entity) {

            // getProcessMemoryInfo takes a primitive int array, so the boxed pid list is copied
            // into one; an empty list gives an empty array.
            int pids[] = new int[entity.getPids().size()];
            for (int i = 0; i < entity.getPids().size(); i++) {
                pids[i] = entity.getPids().get(i);
            }

            Debug.MemoryInfo[] memoryInfoArray = activityManager.getProcessMemoryInfo(pids);
            long memory = 0;
            // A null result leaves the memory size at 0, which isValidEntity then drops below
            // Android 8.0.
            if (memoryInfoArray != null) {
                for (Debug.MemoryInfo memoryInfo : memoryInfoArray) {
                    // getTotalPrivateDirty is in KB; the product is long arithmetic, so it is
                    // widened before being multiplied into the long sum.
                    memory += memoryInfo.getTotalPrivateDirty() * 1024L;
                }
            }

            entity.setMemorySize(memory);

            return entity;
        }
    };

    @Inject
    BatteryUsageUseCase(App app, AppInfoCache appInfoCache, BatteryUsageMapper mapper, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.app = app;
        this.mapper = mapper;
        packageManager = app.getPackageManager();
        this.appInfoCache = appInfoCache;
        this.activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    }


    /**
     * Below Android 8.0 an entity needs a memory size above 0, so one whose processes reported
     * nothing (0 bytes) is dropped while 4096 bytes passes.
     */
    private static boolean isValidEntity(RunningAppEntity entity) throws Exception {
        // From Android 8.0 on, entities are kept regardless of their memory size
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O)) {
            return true;
        }
        return entity.getMemorySize() > 0;
    }

    /**
     * Sets CPU time to the largest value among the entity's processes, not their sum: pids
     * reporting 120 and 340 give 340. An entity with no pids keeps 0.
     */
    private static BatteryUsageEntity toUsageEntity(RunningAppEntity entity) throws Exception {
        BatteryUsageEntity usageEntity = new BatteryUsageEntity(entity);

        long cpuTime = 0;
        for (Integer pid : usageEntity.getPids()) {
            cpuTime = Math.max(AppUtils2.getProcessCpuTime(pid), cpuTime);
        }

        usageEntity.setCpuTime(cpuTime);

        return usageEntity;
    }

    @Override
    Observable<BatteryUsageModel> createObservable(Void args) {

        // Order matters: memory is measured before isValidEntity because that filter reads it, and
        // app info is loaded only for entities that pass it, so package lookups are skipped for
        // dropped ones. take(15) ends the stream once fifteen entities have passed hasUsage.
        return new RunningProcessObservable(app)
                .flatMapIterable(Functions.<List<RunningAppEntity>>identity())
                .map(memoryMapper)
                .filter(BatteryUsageUseCase::isValidEntity)
                .map(appInfoMapper)
                .filter(BatteryUsageUseCase::isNotFiltered)
                .map(BatteryUsageUseCase::toUsageEntity)
                .filter(BatteryUsageUseCase::hasUsage)
                .take(15)
                .map(mapper.entityToModel);
    }

    private static boolean isNotFiltered(RunningAppEntity entity) throws Exception {
        return !entity.isFiltered();
    }

    private static boolean hasUsage(BatteryUsageEntity entity) throws Exception {
        return entity.getUsage() != null;
    }

}
