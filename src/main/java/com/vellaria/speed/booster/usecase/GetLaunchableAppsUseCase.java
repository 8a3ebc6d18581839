/*
 * Builds the sorted list of launchable apps offered for cleaning, with each app marked selected or
 * not. createObservable queries launcher activities and keeps each package name once. It then
 * drops an exclusion list, loads each package's ApplicationInfo and label through emitAppInfo,
 * maps the result to InstalledAppModel and sets selection with selectionMapper. selectedPackages
 * is the shared state: it is read from AppSettings in the constructor and used by selectionMapper.
 * When no selection was saved, saveSelectedPackages fills it and stores it.
 */
package com.vellaria.speed.booster.usecase;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.model.map.NetworkStatsMapper;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.util.AppInfoCache;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.vellaria.speed.booster.entity.NetworkStatsEntity;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * To get all launchable apps on the device
 */
public class GetLaunchableAppsUseCase extends UseCase<List<InstalledAppModel>, Void> {

    private final PackageManager packageManager;
    private final NetworkStatsMapper mapper;


    private Context context;
    private final AppInfoCache appInfoCache;

    private Set<String> selectedPackages;
    private AppSettings appSettings;
    /**
     * With no saved set, an app starts selected unless it is a system app or its package is in
     * protectedPackages. With a saved set, an app is selected exactly when its package name is in
     * that set, so packages added later start unselected.
     */
    private Function<InstalledAppModel, InstalledAppModel> selectionMapper = new Function<InstalledAppModel, InstalledAppModel>() {
        List<String> protectedPackages = new ArrayList<>();

        {
            protectedPackages.add("com.tencent.mobileqq");
            protectedPackages.add("com.facebook.katana");
            protectedPackages.add("com.android.vending");
            protectedPackages.add("com.android.email");
            protectedPackages.add("com.tencent.mm");
            protectedPackages.add("com.android.settings");
            protectedPackages.add("com.pinterest");
            protectedPackages.add("com.android.deskclock");
            protectedPackages.add("com.android.calendar");
            protectedPackages.add("com.android.systemui");
            protectedPackages.add("com.google.android.apps.plus");
            protectedPackages.add("com.google.android.gm");
            protectedPackages.add("com.whatsapp");
            protectedPackages.add("com.instagram.android");
            protectedPackages.add("com.google.android.gm");
            protectedPackages.add("com.google.android.talk");
            protectedPackages.add("com.yahoo.mobile.client.android.mail");
            protectedPackages.add("jp.naver.line.android");
            protectedPackages.add("com.viber.voip");
            protectedPackages.add("com.twitter.android");
            protectedPackages.add("com.google.android.apps.messaging");
        }

        @Override
        public InstalledAppModel apply(InstalledAppModel item) {
            if (selectedPackages == null) {

                if (item.isSystemApp() || protectedPackages.contains(item.getPackageName())) {
                    item.setSelected(false);
                } else {
                    item.setSelected(true);
                }
            } else {
                if (selectedPackages.contains(item.getPackageName())) { //already selected before

                    item.setSelected(true);
                } else {

                    item.setSelected(false);
                }
            }

            return item;
        }
    };

    /**
     * Keeps a package name only when it is absent from excludedPackages, so these packages are
     * never loaded, mapped or saved as selected.
     */
    private Predicate<String> systemAppFilter = new Predicate<String>() {
        private List<String> excludedPackages = new ArrayList<>();

        {
            excludedPackages.add("com.google.android.dialer");
            excludedPackages.add("com.android.mms");
            excludedPackages.add("com.lite.cpu.battery.monitor");
            excludedPackages.add("android");
            excludedPackages.add("com.android.providers.contacts");
            excludedPackages.add("com.miui.securitycenter");
            excludedPackages.add("com.miui.home");
        }

        @Override
        public boolean test(String packageName) {
            return !excludedPackages.contains(packageName);
        }


    };

    @Inject
    public GetLaunchableAppsUseCase(Context context,
                                    NetworkStatsMapper mapper, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, AppInfoCache appInfoCache, AppSettings appSettings) {
        super(threadExecutor, postExecutionThread);
        this.appInfoCache = appInfoCache;
        this.mapper = mapper;
        this.packageManager = context.getPackageManager();
        this.context = context;
        this.appSettings = appSettings;
        // Read once per instance, so a selection saved after construction is not seen by this
        // instance.
        this.selectedPackages = appSettings.getCleanApps();
    }


    /**
     * Selected apps come first, and package names ascend within each half. For example, selected b
     * sorts before unselected a, and unselected a sorts before unselected c.
     */
    private static int compareApps(InstalledAppModel app1, InstalledAppModel app2) {
        if (ObjectsCompat.equals(app1.isSelected(), app2.isSelected())) {
            return app1.getPackageName().compareTo(app2.getPackageName());
        }
        return app1.isSelected() ? -1 : 1;
    }

    /**
     * Runs only while no set has been saved. It collects the packages that selectionMapper
     * selected by default and stores them. After that selectedPackages is non-null, so later runs
     * on this instance reuse it and never write again.
     */
    private void saveSelectedPackages(List<InstalledAppModel> appModelList) throws Exception {
        if (selectedPackages == null) {
            selectedPackages = new HashSet<>();
            for (InstalledAppModel appModel : appModelList) {
                if (appModel.isSelected()) {
                    selectedPackages.add(appModel.getPackageName());
                }
            }

            appSettings.saveCleanApps(selectedPackages);
        }
    }

    private void emitAppInfo(String packageName, ObservableEmitter<NetworkStatsEntity> emitter) throws Exception {
        // A disposed emitter makes this return without emitting or completing.
        if (emitter.isDisposed()) {
            return;
        }

            try {
                // getApplicationInfo throws when the package is not installed. The catch prints
                // the error and no entity is emitted, but onComplete still runs, so that package
                // is simply dropped from the merged stream.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

                String appName = appInfoCache.getAppName(packageName);
                // A missing or empty cached name makes this load the label from the package
                // manager and cache it for later calls.
                if (TextUtils.isEmpty(appName)) {
                    appName = applicationInfo.loadLabel(packageManager).toString();
                    appInfoCache.setAppName(packageName, appName);
                }

                NetworkStatsEntity networkStatsEntity = new NetworkStatsEntity(packageName, appName);
                networkStatsEntity.setApplicationInfo(applicationInfo);
                emitter.onNext(networkStatsEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        emitter.onComplete();
    }

    @Override
    protected Observable<List<InstalledAppModel>> createObservable(Void params) {
        Intent allAppsIntent = new Intent(Intent.ACTION_MAIN, null);
        allAppsIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> allApps = packageManager.queryIntentActivities(allAppsIntent, 0);
        List<String> packages = new ArrayList<>();
        for (ResolveInfo info : allApps) {
            // Several launcher activities can belong to one package, so each name is added only
            // once, and null names are skipped.
            if (info.activityInfo.packageName != null) {
                if (!packages.contains(info.activityInfo.packageName)) {
                    packages.add(info.activityInfo.packageName);
                }
            }
        }

        if (packages.isEmpty()) {
            // When nothing was collected, the package names of up to the first ten resolved
            // entries are added as they are. Math.min keeps the loop within allApps, so an empty
            // query adds nothing.
            int count = Math.min(10, allApps.size());
            for (int i = 0; i < count; ++i) {
                packages.add(allApps.get(i).activityInfo.packageName);
            }
        }

        // flatMap merges the entities from the per-package observables. toSortedList waits for all
        // of them, sorts them with compareApps and emits one list, which then goes to
        // saveSelectedPackages.
        return Observable.fromIterable(packages)
                .filter(systemAppFilter)
                .flatMap(this::loadAppInfoObservable)
                .map(mapper::toModel)
                .map(selectionMapper)
                .toSortedList(GetLaunchableAppsUseCase::compareApps)
                .toObservable()
                .doOnNext(this::saveSelectedPackages);
    }

    /**
     * Wraps emitAppInfo, so each package yields zero or one entity followed by completion, unless
     * the emitter is disposed first.
     */
    private Observable<NetworkStatsEntity> loadAppInfoObservable(String packageName) {

        return Observable.create(emitter -> emitAppInfo(packageName, emitter));
    }

}
