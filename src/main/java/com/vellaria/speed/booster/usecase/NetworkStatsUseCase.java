/*
 * Emits network stats models for running apps, at most fifteen. Running-app lists from
 * RunningProcessObservable are flattened into single entities. Each becomes a NetworkStatsEntity
 * whose label and ApplicationInfo are resolved through the package manager and the shared name
 * cache. It is dropped if it reports itself filtered or has no usage, and kept entities go through
 * the mapper and are wrapped as NetworkStatsAppModel.
 */
package com.vellaria.speed.booster.usecase;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.NetworkStatsAppModel;
import com.vellaria.speed.booster.model.map.NetworkStatsMapper;
import com.vellaria.speed.booster.util.AppInfoCache;
import com.vellaria.speed.booster.util.VersionUtil;

import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;

import javax.inject.Inject;

import io.reactivex.Observable;

import java.util.List;

import com.vellaria.speed.booster.entity.NetworkStatsEntity;
import com.vellaria.speed.booster.entity.RunningAppEntity;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

public class NetworkStatsUseCase extends UseCase<NetworkStatsAppModel, Void> {

    private AppInfoCache appInfoCache;

    private App app;

    private NetworkStatsMapper mapper;
    private final PackageManager packageManager;

    /**
     * Builds a new entity instead of changing the running one; the app name passed to its
     * constructor is then replaced by the cached or loaded label. Below Android 7.0 the lookup
     * uses GET_UNINSTALLED_PACKAGES, from 7.0 MATCH_UNINSTALLED_PACKAGES; the branches otherwise
     * match.
     */
    private Function<RunningAppEntity, NetworkStatsEntity> networkEntityMapper =
            new Function<RunningAppEntity, NetworkStatsEntity>() {
        @Override
        public NetworkStatsEntity apply(RunningAppEntity entity) {
            try {
                NetworkStatsEntity entity1 = new NetworkStatsEntity(entity.getPackageName(), entity.getAppName());
                if (!VersionUtil.isSdkAtLeast(Build.VERSION_CODES.N)) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(entity.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
                    // get app name
                    String appName = appInfoCache.getAppName(entity.getPackageName());

                    // A null or empty cached name triggers one loadLabel, whose result is stored
                    // for later lookups.
                    if (TextUtils.isEmpty(appName)) {
                        appName = applicationInfo.loadLabel(packageManager).toString();
                        appInfoCache.setAppName(entity.getPackageName(), appName);
                    }

                    entity1.setAppName(appName);
                    entity1.setApplicationInfo(applicationInfo);
                } else {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(entity.getPackageName(), PackageManager.MATCH_UNINSTALLED_PACKAGES);
                    String appName = appInfoCache.getAppName(entity.getPackageName());
                    if (TextUtils.isEmpty(appName)) {
                        appName = applicationInfo.loadLabel(packageManager).toString();
                        appInfoCache.setAppName(entity.getPackageName(), appName);
                    }

                    entity1.setAppName(appName);
                    entity1.setApplicationInfo(applicationInfo);
                }

                return entity1;
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown package yields an entity with an empty package name and no app name
                // or ApplicationInfo; it still goes on to the two filters.
                e.printStackTrace();
                return new NetworkStatsEntity("", null);
            }
        }
    };

    @Inject
    NetworkStatsUseCase(App app, AppInfoCache appInfoCache, NetworkStatsMapper mapper, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.app = app;
        this.appInfoCache = appInfoCache;
        this.mapper = mapper;
        // Fetched once here; networkEntityMapper reads it for every entity.
        packageManager = app.getPackageManager();
    }


    @Override
    Observable<NetworkStatsAppModel> createObservable(Void aVoid) {

        // take(15) stops the stream once fifteen entities pass both filters, so mapping to models
        // and wrapping happen only for those.
        return new RunningProcessObservable(app)
                .flatMapIterable(Functions.<List<RunningAppEntity>>identity())
                .map(networkEntityMapper)
                .filter(NetworkStatsUseCase::isNotFiltered)
                .filter(NetworkStatsUseCase::hasUsage)
                .take(15)
                .map(mapper.entityToModel)
                .map(NetworkStatsAppModel::wrap);

    }

    private static boolean isNotFiltered(NetworkStatsEntity entity) throws Exception {
        return !entity.isFiltered();
    }

    private static boolean hasUsage(NetworkStatsEntity entity) throws Exception {
        return entity.getUsage() != null;
    }


}
