/*
 * Produces the list behind game-boost selection by filtering, mapping, marking and sorting
 * installed packages. The package query and both boost settings sets are read when
 * createObservable runs, not when the result is subscribed. A later change to the settings
 * therefore needs a new createObservable call. App labels are cached in AppInfoCache, so only the
 * first run pays for loadLabel.
 */
package com.vellaria.speed.booster.usecase;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.util.AppInfoCache;

import javax.inject.Inject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

import com.vellaria.speed.booster.executor.ThreadExecutor;
import com.vellaria.speed.booster.executor.PostExecutionThread;

/**
 * Get installed non-system apps with their game boost selection, sorted by name
 *
 */
public class EditUseCase extends UseCase<List<InstalledAppModel>, Void>{

  private App app;
  private AppInfoCache appInfoCache;

  /**
   * The constructor is package-private, so only code in this package, such as its factory, can
   * build the use case; the executors go to the UseCase base.
   */
  @Inject
  EditUseCase(App app, AppInfoCache appInfoCache, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.app = app;
    this.appInfoCache = appInfoCache;
  }

  @Override
  Observable<List<InstalledAppModel>> createObservable(Void params) {
    final PackageManager packageManager = app.getPackageManager();

    // GET_META_DATA makes applicationInfo.metaData available for the play games APP_ID check in
    // applySelection.
    final List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);

    final Set<String> boostAddList = AppSettings.GameBoostSetting.getBoostAddList(app);
    final Set<String> boostRemoveList = AppSettings.GameBoostSetting.getBoostRemoveList(app);
    return Observable.fromIterable(packages)
        .filter((PackageInfo pack) -> isNotExcludedPackage(pack))
        .filter(info -> isNotSystemApp(info))
        .map(packageInfo -> toInstalledAppModel(packageManager, packageInfo))
        .map(model -> applySelection(boostAddList,boostRemoveList, model))
        .map(model -> toResult(model))
        .toSortedList((model1, model2) -> compareByName(model1, model2))
        .toObservable()
        ;


  }

  private static boolean isNotExcludedPackage(PackageInfo pack) throws Exception {
    // One fixed package name is dropped from the list.
    return !pack.packageName.equals("com.lite.cpu.battery.monitor");
  }


  private static boolean isNotSystemApp(PackageInfo pack) throws Exception {
    // Keeps packages without the FLAG_SYSTEM bit. Updated system apps keep that bit, so they are
    // dropped too.
    return (pack.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
  }

  private static InstalledAppModel toResult(InstalledAppModel model) throws Exception {
    return model;
  }

  private InstalledAppModel toInstalledAppModel(PackageManager pm, PackageInfo packageInfo) throws Exception {

    // Looks up the cache by package name. On a null or empty name the label is loaded from
    // PackageManager and stored, so later runs skip loadLabel.
    String appName = appInfoCache.getAppName(packageInfo.packageName);
    if(appName==null || TextUtils.isEmpty(appName)){
      appName = packageInfo.applicationInfo.loadLabel(pm).toString();
      appInfoCache.setAppName(packageInfo.applicationInfo.packageName,appName);
    }

    InstalledAppModel model = new InstalledAppModel(packageInfo.packageName, appName);
    model.setApplicationInfo(packageInfo.applicationInfo);
    return model;
  }

  private static InstalledAppModel applySelection(Set<String> boostAddList, Set<String> boostRemoveList,
                                           InstalledAppModel model) throws Exception {
    // The add set always wins. Otherwise an app is selected only if it is absent from the remove
    // set and is either flagged FLAG_IS_GAME or carries the play games APP_ID metadata key. For
    // example, a package in both sets ends up selected.
    boolean isSelected = boostAddList.contains(model.getPackageName());
    isSelected = isSelected || (
            // not in removed list
            !boostRemoveList.contains(model.getPackageName()) &&
            // default selected:
            // 1. apps flagged as games

            ((model.getApplicationInfo().flags & ApplicationInfo.FLAG_IS_GAME) == ApplicationInfo.FLAG_IS_GAME ||
                    // 2. some google play games
                    (model.getApplicationInfo().metaData !=null &&
                            model.getApplicationInfo().metaData.containsKey("com.google.android.gms.games.APP_ID")))
            );

    model.setSelected(isSelected);
    return model;
  }

  /**
   * String.compareTo is case-sensitive, so "Zoo" sorts before "apple". If either name is null the
   * pair counts as equal, which leaves that element's position to the sort.
   */
  private static int compareByName(InstalledAppModel model1, InstalledAppModel model2) {
    int diff;
    if (model1.getAppName() != null && model2.getAppName() != null) {
      diff = model1.getAppName().compareTo(model2.getAppName());
    }else {
      diff=0;
    }
    return diff;
  }
}
