/*
 * Builds a list of up to 15 running user apps with their memory use and display names.
 * createObservable splits the RunningProcessObservable output into RunningAppEntity items and
 * fills in memory with memoryLoader, then drops inactive ones. It fills in name and
 * ApplicationInfo with nameLoader and drops entries that lack ApplicationInfo or are marked
 * system. Finally it maps the first 15 survivors to RunningAppModel and collects them into one
 * list. The ActivityManager and PackageManager fetched in the constructor are shared by both
 * loaders.
 */
package com.vellaria.speed.booster.usecase;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.RunningAppModel;
import com.vellaria.speed.booster.model.map.RunningAppMapper;
import com.vellaria.speed.booster.util.AppInfoCache;
import com.vellaria.speed.booster.util.VersionUtil;

import com.vellaria.speed.booster.entity.RunningAppEntity;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.internal.functions.Functions;

/**
 * Use case to get status of running apps in background
 */
public class RunningAppsUseCase2 extends UseCase<List<RunningAppModel>, Void> {
    private final ActivityManager activityManager;
    private final PackageManager packageManager;

    private App app;
    private AppInfoCache appInfoCache;
    private RunningAppMapper mapper;

    private int count = 0;

    @Inject
    RunningAppsUseCase2(App app,
                        AppInfoCache appInfoCache, RunningAppMapper mapper, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.app = app;
        this.appInfoCache = appInfoCache;
        this.mapper = mapper;
        activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        this.packageManager = app.getPackageManager();
    }

    @Nullable
    private RunningAppEntity findEntity(List<RunningAppEntity> appEntities, String pkgName) {
        for (RunningAppEntity entity : appEntities) {
            if (entity.getPackageName().equals(pkgName)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * On API 26 and above every entity counts as active; below that, only entities whose loaded
     * memory size is above zero do, so memoryLoader must run before this filter.
     */
    private static boolean isActive(RunningAppEntity app) throws Exception {

        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O)) {
            return true;
        }
        boolean isActive = app.getMemorySize() > 0;
        return isActive;
    }

    /**
     * Entities whose ApplicationInfo lookup failed in nameLoader have none, so this filter also
     * removes packages that could not be resolved.
     */
    private static boolean isUserApp(RunningAppEntity app) throws Exception {
        return app.getApplicationInfo() != null && !app.isSystemApp();//exclude system apps

    }

    private Function<RunningAppEntity, RunningAppEntity> memoryLoader = new Function<RunningAppEntity, RunningAppEntity>() {
        @Override
        public RunningAppEntity apply(RunningAppEntity app) {

            // Copies the entity's pid list into the int array that getProcessMemoryInfo needs.
            int pids[] = new int[app.getPids().size()];
            for (int i = 0; i < app.getPids().size(); i++) {
                pids[i] = app.getPids().get(i);
            }
            Debug.MemoryInfo[] infos = activityManager.getProcessMemoryInfo(pids);

            long memTotal = 0;
            if (infos != null) {
                for (Debug.MemoryInfo info : infos) {
                    // getTotalPrivateDirty reports kilobytes, so the total is in bytes: pids with
                    // 2048 KB and 1024 KB give 2048 * 1024 + 1024 * 1024 = 3,145,728.
                    memTotal = memTotal + info.getTotalPrivateDirty() * 1024L;
                }
            }

            app.setMemorySize(memTotal);

            return app;
        }

    };

    private Function<RunningAppEntity, RunningAppEntity> nameLoader = new Function<RunningAppEntity, RunningAppEntity>() {
        @Override
        public RunningAppEntity apply(RunningAppEntity app) throws Exception {
            try {
                ApplicationInfo appInfo;
                // From API 24 MATCH_UNINSTALLED_PACKAGES replaces the older
                // GET_UNINSTALLED_PACKAGES flag, so both branches ask for the same data.
                if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.N)) {
                    appInfo = packageManager.getApplicationInfo(app.getPackageName(), PackageManager.MATCH_UNINSTALLED_PACKAGES);
                } else {
                    appInfo = packageManager.getApplicationInfo(app.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
                }
                // A cached name wins; when the cache entry is empty, the label is loaded once and
                // stored for later runs.
                String appName = appInfoCache.getAppName(app.getPackageName());
                if (TextUtils.isEmpty(appName)) {
                    appName = appInfo.loadLabel(packageManager).toString();
                    appInfoCache.setAppName(app.getPackageName(), appName);
                }

                app.setAppName(appName);
                app.setApplicationInfo(appInfo);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return app;
        }
    };

    @Override
    Observable<List<RunningAppModel>> createObservable(Void dummy) {


        return new RunningProcessObservable(app)
                .flatMapIterable(Functions.<List<RunningAppEntity>>identity())
                .map(memoryLoader)
                .filter(RunningAppsUseCase2::isActive)
                .map(nameLoader)
                .filter(RunningAppsUseCase2::isUserApp)
                .take(15)
                .map(mapper.entityToModel)
                .toList().toObservable();


    }

}
