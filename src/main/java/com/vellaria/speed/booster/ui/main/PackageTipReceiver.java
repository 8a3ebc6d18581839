package com.vellaria.speed.booster.ui.main;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Pair;

import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.rx.RxSchedulers;
import com.vellaria.speed.booster.usecase.ApkFileUseCase;
import com.vellaria.speed.booster.util.AppInfoCache;
import com.vellaria.speed.booster.util.FileCopyUtils;

/**
 * Package added / removed broadcasts, received while the app runs (App registers it): an installed
 * package whose APK file is still on storage opens InstallApkCleanTipActivity with that APK
 * (unless the user asked not to within 3 days); a removed package whose folder, named like the app,
 * is left on storage opens UninstallAppTipActivity with that folder.
 */
public class PackageTipReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(new PackageTipReceiver(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getData() == null) return;
        String packageName = intent.getData().getSchemeSpecificPart();
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        Context appContext = context.getApplicationContext();
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            if (!AppPrefs.isAskInstallCleanWithin3Days()) {
                showInstallTip(appContext, packageName, replacing);
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && !replacing) {
            // an update removes the old version first: not an uninstall
            showUninstallTip(appContext, packageName);
        }
    }

    @SuppressLint("CheckResult")
    private static void showInstallTip(Context context, String packageName, boolean isUpdate) {
        ApkFileUseCase.scanApkFiles()
                .filter(apk -> apk.applicationInfo != null && packageName.equals(apk.applicationInfo.packageName))
                .take(1)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(apk -> {
                    apk.setPackageName(packageName);
                    InstallApkCleanTipActivity.start(context, apk, isUpdate);
                }, Throwable::printStackTrace);
    }

    /**
     * The package is gone, so its name comes from the app-info cache the app filled while it was
     * installed.
     */
    @SuppressLint("CheckResult")
    private static void showUninstallTip(Context context, String packageName) {
        String appName = AppInfoCache.getStoredValue(packageName);
        if (TextUtils.isEmpty(appName)) return;
        ApkFileUseCase.findFileByName(appName)
                .map(dir -> Pair.create(dir.getPath(), FileCopyUtils.getFileSize(dir)))
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(dir -> UninstallAppTipActivity.start(context, appName, dir.first, dir.second),
                        Throwable::printStackTrace);
    }
}
