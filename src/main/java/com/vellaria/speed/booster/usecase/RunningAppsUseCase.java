/*
 * Produces the running apps as RunningAppModel items, ordered with selected apps first and then by
 * memory use, largest first. RunningProcessObservable supplies one list of entities, which is
 * flattened to single entities. memoryLoader fills in private dirty memory from the process ids,
 * and before Android O entities with zero memory are dropped. labelLoader then attaches the
 * ApplicationInfo and a cached or loaded label, and entities it could not resolve are dropped
 * before mapping.
 */
package com.vellaria.speed.booster.usecase;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.RunningAppModel;
import com.vellaria.speed.booster.model.map.RunningAppMapper;
import com.vellaria.speed.booster.util.AppInfoCache;
import com.vellaria.speed.booster.util.VersionUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;

import java.util.List;

import javax.inject.Inject;

import com.vellaria.speed.booster.entity.RunningAppEntity;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

public class RunningAppsUseCase extends UseCase<RunningAppModel, Void> {

    private App app;
    private AppInfoCache appInfoCache;
    private RunningAppMapper mapper;
    private final PackageManager packageManager;
    private final ActivityManager activityManager;

    @Inject
    RunningAppsUseCase(App app,
                       AppInfoCache appInfoCache, RunningAppMapper mapper, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.app = app;
        this.appInfoCache = appInfoCache;

        this.mapper = mapper;
        this.packageManager = app.getPackageManager();

        activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    }

    private static boolean hasAppInfo(RunningAppEntity entity) throws Exception {
        return entity.getApplicationInfo() != null;
    }

    /**
     * Before Android O, an entity whose summed memory is zero is removed. On O and later every
     * entity passes this filter.
     */
    private static boolean hasMemoryUsage(RunningAppEntity entity) throws Exception {
        if (!VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O)) {
            return entity.getMemorySize() > 0;
        }
        return true;
    }

    /**
     * Selected models sort before unselected ones. Within the same selection state, larger memory
     * comes first: sizes 300 and 500 give Long.compare(500, 300) = 1, so the 500 model leads.
     */
    private static int compareBySelectionAndMemory(RunningAppModel t1, RunningAppModel t2) {
        if (ObjectsCompat.equals(t1.isSelected(), t2.isSelected())) {
            return Long.compare(t2.getMemorySize(), t1.getMemorySize());
        } else {
            return t1.isSelected() ? -1 : 1;
        }
    }

    @Override
    Observable<RunningAppModel> createObservable(Void aVoid) {
        // sorted collects every model until the source completes and only then emits them in
        // order. Any throwing step ends the stream with an error.
        return new RunningProcessObservable(app)
                .flatMapIterable(Functions.<List<RunningAppEntity>>identity())
                .map(memoryLoader)
                .filter(entity -> hasMemoryUsage(entity))
                .map(labelLoader)
                .filter(entity -> hasAppInfo(entity))
                .map(mapper.entityToModel)
                .sorted((t1, t2) -> compareBySelectionAndMemory(t1, t2));
    }

    private int count = 0;
    /**
     * Sums total private dirty memory across all the entity's process ids and converts it to
     * bytes. The value is reported in kilobytes and multiplied as a long. For example, 1500 KB and
     * 500 KB give 2000 × 1024 = 2,048,000 bytes.
     */
    private Function<RunningAppEntity, RunningAppEntity> memoryLoader = new Function<RunningAppEntity, RunningAppEntity>() {
        @Override
        public RunningAppEntity apply(RunningAppEntity entity) {
            int[] pids = new int[entity.getPids().size()];
            for (int i = 0; i < entity.getPids().size(); i++) {
                pids[i] = entity.getPids().get(i);
            }
            Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(pids);
            long memory = 0;
            if (memoryInfos != null)
                for (Debug.MemoryInfo memoryInfo : memoryInfos) {
                    memory += memoryInfo.getTotalPrivateDirty() * 1024L;
                }
            entity.setMemorySize(memory);

            return entity;
        }
    };

    /**
     * On a NameNotFoundException the entity is still returned, but without ApplicationInfo or a
     * label, and hasAppInfo then removes it from the stream.
     */
    private Function<RunningAppEntity, RunningAppEntity> labelLoader = new Function<RunningAppEntity, RunningAppEntity>() {
        @Override
        public RunningAppEntity apply(RunningAppEntity packageInfo) {
            try {
                @SuppressLint("InlinedApi") ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageInfo.getPackageName(),
                        VersionUtil.isSdkAtLeast(Build.VERSION_CODES.N) ? PackageManager.MATCH_UNINSTALLED_PACKAGES : PackageManager.GET_UNINSTALLED_PACKAGES);

                // The label cache is consulted first, and a non-empty hit avoids calling
                // loadLabel. A freshly loaded label is written back for later runs.
                String label = appInfoCache.getAppName(packageInfo.getPackageName());
                if (TextUtils.isEmpty(label)) {
                    label = applicationInfo.loadLabel(packageManager).toString();
                    appInfoCache.setAppName(packageInfo.getPackageName(), label);
                }

                packageInfo.setAppName(label);
                packageInfo.setApplicationInfo(applicationInfo);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            return packageInfo;
        }
    };
}
