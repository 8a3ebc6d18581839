/*
 * Emits a single list of running app entities and then completes, choosing its source by Android
 * release. From O it lists recently used, active packages from usage stats, which needs the usage
 * access permission. From N to before O it groups running services by package, and below N it
 * groups the processes from ProcessManager by package. A disposed flag set by the disposable is
 * checked once before any work begins.
 */
package com.vellaria.speed.booster.usecase;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.vellaria.speed.booster.util.PermissionUtils;
import com.vellaria.speed.booster.util.ProcessManager;
import com.vellaria.speed.booster.util.VersionUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.vellaria.speed.booster.entity.RunningAppEntity;

public class RunningProcessObservable extends Observable<List<RunningAppEntity>> {
    /**
     * The flag lives on the instance, so a dispose also silences any later subscription to the
     * same instance. RunningAppsUseCase creates a new instance for each createObservable call.
     */
    private boolean disposed = false;
    private Context context;

    RunningProcessObservable(Context context) {
        // Keeps the application context instead of the context that was passed in.
        this.context = context.getApplicationContext();
    }

    @Nullable
    private RunningAppEntity findEntity(List<RunningAppEntity> entities, String packageName) {
        for (RunningAppEntity entity : entities) {
            if (entity.getPackageName().equals(packageName)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Produces one entity per package. Its uid comes from the first process seen for that package,
     * and every process of the package is added to it.
     */
    private List<RunningAppEntity> getProcessEntities() {
        List<ProcessManager.Process> processList = ProcessManager.getRunningProcesses();
        List<RunningAppEntity> entityList = new ArrayList<>();
        RunningAppEntity appEntity;
        for (ProcessManager.Process process : processList) {
            appEntity = findEntity(entityList, process.getPackageName());
            if (appEntity == null) {
                appEntity = new RunningAppEntity(process.uid, process.getPackageName());
                entityList.add(appEntity);
            }
            appEntity.addProcess(process.pid, process.getPackageName());
        }
        return entityList;
    }

    private List<RunningAppEntity> getServiceEntities() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Integer.MAX_VALUE asks for all running services without a practical limit.
        List<ActivityManager.RunningServiceInfo> activityManagerProcesses = am.getRunningServices(Integer.MAX_VALUE);
        List<RunningAppEntity> entityList = new ArrayList<>();
        RunningAppEntity appEntity;
        for (ActivityManager.RunningServiceInfo processInfo : activityManagerProcesses) {
            appEntity = findEntity(entityList, processInfo.service.getPackageName());
            if (appEntity == null) {
                appEntity = new RunningAppEntity(processInfo.uid, processInfo.service.getPackageName());
                entityList.add(appEntity);
            }
            appEntity.addProcess(processInfo.pid, processInfo.service.getPackageName());
        }

        return entityList;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private List<RunningAppEntity> getUsageEntities() {
        List<RunningAppEntity> entityList = new ArrayList<>();
        // Without usage access, an empty immutable list is returned and no query is made.
        if (!PermissionUtils.hasUsageStatsPermission(context)) {
            return Collections.emptyList();
        }
        // apps used in the last 24 hours, most recently used first
        long time = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService("usagestats");
        // The window spans 1000 × 60 × 60 × 24 = 86,400,000 ms, which still fits in an int before
        // it is subtracted from the long time.
        List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, time - 1000 * 60 * 60 * 24, time);

        Collections.sort(stats, new Comparator<UsageStats>() {
            @Override
            public int compare(UsageStats o1, UsageStats o2) {
                // Sorts by last use, newest first. Comparing the sign of the long difference
                // avoids narrowing it to an int.
                long diff = (o1.getLastTimeUsed() - o2.getLastTimeUsed());
                if (diff == 0) return 0;
                return diff > 0 ? -1 : 1;
            }
        });
        List<String> list = new ArrayList<>();
        for (UsageStats s : stats) {
            String packageName = s.getPackageName();
            // Each package is kept once, at its most recent position, and packages the system
            // reports as inactive are left out.
            if (packageName != null && !list.contains(packageName) && !usm.isAppInactive(packageName)) {
                list.add(packageName);
            }
        }

        for (String packageName : list) {
            // Usage entities carry uid 0 and get no processes, so their process id list is
            // whatever RunningAppEntity starts with.
            entityList.add(new RunningAppEntity(0, packageName));
        }

        return entityList;
    }


    @Override
    protected void subscribeActual(Observer<? super List<RunningAppEntity>> observer) {
        // onDispose of MainThreadDisposable runs on the main thread, and it is the only place that
        // sets the flag.
        observer.onSubscribe(new MainThreadDisposable() {

            @Override
            protected void onDispose() {
                disposed = true;
            }
        });
        // Checked only here, so a dispose that arrives after this point does not stop the emission
        // or completion below.
        if (!disposed) {
            List<RunningAppEntity> entities;
            if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O)) {
                entities = getUsageEntities();
            } else if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.N)) {
                entities = getServiceEntities();
            } else {
                entities = getProcessEntities();
            }
            observer.onNext(entities);
            observer.onComplete();
        }
    }
}
