/*
 * Backs a game-box screen: it scans installed apps through a use case, publishes them as LiveData,
 * restores the last saved pick from AppSettings, and finds the most-used and last-used apps from
 * usage statistics. A scan result goes into scannedApps, then restoreSavedApp and
 * refreshUsageStats both read that value, so usage stats are only requested after a non-empty
 * scan. recordLaunch keeps per-package launch counts in memory and turns them into a growing boost
 * score. saveSelectionInBackground stores the chosen and unchosen packages on the executor and
 * then rescans.
 */
package com.vellaria.speed.booster.ui.gamebox;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.model.UsageStatusAppModel;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.usecase.EditUseCase;
import com.vellaria.speed.booster.usecase.InstalledAppsUseCase;
import com.vellaria.speed.booster.usecase.UsageStatsUseCase;
import com.vellaria.speed.booster.util.AppInfoCache;

import javax.inject.Inject;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.vellaria.speed.booster.executor.ThreadExecutor;

public class GameBoxViewModel extends AndroidViewModel {
    private InstalledAppsUseCase gameAppScanUseCase;
    private EditUseCase editUseCase;
    private UsageStatsUseCase usageStatsUseCase;
    private ThreadExecutor threadExecutor;
    private AppInfoCache appInfoCache;

    private MutableLiveData<List<InstalledAppModel>> scannedApps = new MutableLiveData<>();
    private MutableLiveData<List<InstalledAppModel>> editedApps = new MutableLiveData<>();
    /**
     * lastUsedApp and mostUsedApp are set only from refreshUsageStats; savedApp only from
     * restoreSavedApp.
     */
    private MutableLiveData<InstalledAppModel> lastUsedApp = new MutableLiveData<>();
    private MutableLiveData<InstalledAppModel> mostUsedApp = new MutableLiveData<>();
    private MutableLiveData<InstalledAppModel> savedApp = new MutableLiveData<>();

    private MutableLiveData<Integer> boostScoreData = new MutableLiveData<>();

    /**
     * Launch counts per package name, kept only in memory, so they start from zero for each new
     * ViewModel.
     */
    private Map<String, Integer> launchCounts = new HashMap<>();

    private InstalledAppModel selectedApp;

    /**
     * boostScore is the running total; lastScore is the most recent increment, read by
     * getScoreStep.
     */
    private int boostScore = 0;

    private int lastScore = 0;


    @Inject
    public GameBoxViewModel(@NonNull App app,
                            ThreadExecutor threadExecutor,
                            InstalledAppsUseCase gameAppScanUseCase,
                            EditUseCase editUseCase,
                            UsageStatsUseCase usageStatsUseCase,
                            AppInfoCache appInfoCache) {
        super(app);

        this.gameAppScanUseCase = gameAppScanUseCase;
        this.editUseCase = editUseCase;
        this.usageStatsUseCase = usageStatsUseCase;
        this.threadExecutor = threadExecutor;
        this.appInfoCache = appInfoCache;
    }

    /**
     * Adds a random share that shrinks with repeated launches: base is 20 to 119 and is divided by
     * the launch count with integer division. Example: base 90 on a third launch gives lastScore
     * 30, so boostScore rises by 30; base 20 on a 25th launch gives 0. The divisor is never zero
     * because recordLaunch passes a count of at least 1.
     */
    private void updateScore(int laucherTime) {
        Random r = new Random();
        int base = r.nextInt(100) +20;
        lastScore = base/ laucherTime;

        boostScore = boostScore + lastScore;

        // setValue needs the main thread: recordLaunch is called there, and the use case
        // observers below are delivered there too.
        boostScoreData.setValue(boostScore);
    }



    @SuppressLint("CheckResult")
    void placeholder() {
    }

    /**
     * Splits the list by isSelected into two package-name sets, so duplicate names collapse, and
     * stores them as the add and remove lists. It runs on the executor thread from
     * saveSelectionInBackground.
     */
    private void saveAppSelection(List<InstalledAppModel> appModels) {
        List<String> pkgSelectedList =  new ArrayList<>();
        List<String> pkgUnSelectedList =  new ArrayList<>();
        for(InstalledAppModel m : appModels) {
            if(m.isSelected()) {
                pkgSelectedList.add(m.getPackageName());
            } else {
                pkgUnSelectedList.add(m.getPackageName());
            }
        }

        AppSettings.GameBoostSetting.saveBoostAddList(getApplication(), new HashSet<>(pkgSelectedList));
        AppSettings.GameBoostSetting.saveBoostRemoveList(getApplication(), new HashSet<>(pkgUnSelectedList));

        // The latest-added package is only overwritten when setSelectedApp was given a non-null
        // app; otherwise the stored value stays.
        if(selectedApp != null) {
            AppSettings.GameBoostSetting.setLatestAdded(getApplication(),selectedApp.getPackageName());
        }

        // Rescanning refreshes scannedApps and, through its onNext, the saved app and the
        // usage-derived values.
        loadInstalledApps();
    }

    /**
     * Looks up the stored latest-added package in the current scan: an empty name or no match sets
     * savedApp to null, while a scan that has not arrived yet leaves savedApp unchanged.
     */
    private void restoreSavedApp() {
        List<InstalledAppModel> models = scannedApps.getValue();
        String savedPgkName = AppSettings.GameBoostSetting.getLatestAdded(getApplication());

        if(TextUtils.isEmpty(savedPgkName)) {
            savedApp.setValue(null);
            return;
        }

        // 遍历本地列表
        if(models != null) {
            InstalledAppModel savedApp = null;
            for(InstalledAppModel m : models) {
                if(ObjectsCompat.equals(m.getPackageName(), savedPgkName)) {
                    savedApp = m;
                    break;
                }
            }

            this.savedApp.setValue(savedApp);
        }

    }

    /**
     * Errors and completion are ignored, so a failed scan leaves every LiveData with its previous
     * value.
     */
    void loadInstalledApps() {
        gameAppScanUseCase.clearDisposables();
        gameAppScanUseCase.execute(new DisposableObserver<List<InstalledAppModel>>() {

            @Override
            public void onNext(List<InstalledAppModel> installedAppModels) {
                // scannedApps must be set before the two calls below, since both read it through
                // getValue.
                scannedApps.setValue(installedAppModels);
                restoreSavedApp();
                refreshUsageStats();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }


        }, null);
    }


    /**
     * Publishes the edit list, then refreshes usage stats; that refresh reads scannedApps, not
     * this list, so it does nothing until a scan has produced a non-empty result.
     */
    void loadEditedApps() {

        editUseCase.clearDisposables();
        editUseCase.execute(new DisposableObserver<List<InstalledAppModel>>() {

            @Override
            public void onNext(List<InstalledAppModel> models) {
                editedApps.setValue(models);
                refreshUsageStats();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

        }, null);
    }


    /**
     * The pre-increment stores and scores the new count: a package's first launch gives 1, its
     * second 2. Each launch also bumps the app-info cache and records the package as the latest
     * launched.
     */
    void recordLaunch(InstalledAppModel installedAppModel) {
        Integer count = launchCounts.get(installedAppModel.getPackageName());

        if(count == null) {
            count = 0;
        }

        launchCounts.put(installedAppModel.getPackageName(), ++count);

        // 更新boost score
        updateScore(count);

        // app info caches
        appInfoCache.incrementLauncherTime(installedAppModel.getPackageName());

        AppSettings.GameBoostSetting.setLatestLauncher(getApplication(), installedAppModel.getPackageName());

    }

    /**
     * Returns early without calling the use case when no scan is available, so lastUsedApp and
     * mostUsedApp keep their values.
     */
    @SuppressLint("NewApi")
    void refreshUsageStats() {
        List<InstalledAppModel> models = scannedApps.getValue();

        if(models == null || models.isEmpty()) {
            return;
        }

        usageStatsUseCase.clearDisposables();
        usageStatsUseCase.execute(new DisposableObserver<List<UsageStatusAppModel>>() {

            @Override
            public void onNext(List<UsageStatusAppModel> usageStatusAppModels) {
                // Collections.max throws NoSuchElementException on an empty list, so an empty
                // result (no usage access, for example) leaves both slots as they are. The
                // comparator orders by sign, not by the raw difference, so it avoids int overflow
                // when converting to a result.
                if (usageStatusAppModels == null || usageStatusAppModels.isEmpty()) {
                    return;
                }
                // Both comparators rank the larger value higher: they return 1 when a's value
                // exceeds b's, so Collections.max picks the app with the most foreground time
                // here.
                UsageStatusAppModel maxUsed =  Collections.max(usageStatusAppModels, (a, b) -> {
                    if(b.getTotalTimeForeground() - a.getTotalTimeForeground()  < 0) {
                        return 1;
                    } else if(b.getTotalTimeForeground() - a.getTotalTimeForeground() > 0) {
                        return -1;
                    } else {
                        return 0;
                    }
                });
                mostUsedApp.setValue(maxUsed.getInstalledAppModel());

                // Orders by latest timestamp, so this entry is the most recently used app and
                // feeds lastUsedApp.
                UsageStatusAppModel maxLaunchCount =  Collections.max(usageStatusAppModels, (a, b) -> {
                    if(b.getLatestTimestamp() - a.getLatestTimestamp()  < 0) {
                        return 1;
                    } else if(b.getLatestTimestamp() - a.getLatestTimestamp() > 0) {
                        return -1;
                    } else {
                        return 0;
                    }
                });
                lastUsedApp.setValue(maxLaunchCount.getInstalledAppModel());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

        }, models);
    }


    public LiveData<List<InstalledAppModel>> getScannedApps() {
        return scannedApps;
    }

    public LiveData<List<InstalledAppModel>> getEditedApps() {
        return editedApps;
    }

    public LiveData<InstalledAppModel> getMostUsedApp() {
        return mostUsedApp;
    }

    public LiveData<InstalledAppModel> getSavedApp() {
        return savedApp;
    }

    public LiveData<InstalledAppModel> getLastUsedApp() {
        return lastUsedApp;
    }


    /**
     * A third of the latest score increment, with integer division: a lastScore of 30 gives 10,
     * and anything under 3 gives 0.
     */
    int getScoreStep() {
        return lastScore / 3;
    }

    public LiveData<Integer> getBoostScoreData() {
        return boostScoreData;
    }

    /**
     * A null list is ignored. The list is not copied here; it is read later on the executor
     * thread.
     */
    public void saveSelectionInBackground(List<InstalledAppModel> models) {
        if(models == null) {
            return;
        }

        threadExecutor.execute(()-> {
            saveAppSelection(models);
        });
    }

    void setSelectedApp(InstalledAppModel selectedApp) {
        this.selectedApp = selectedApp;
    }

    /**
     * Calls clearDisposables on each of the three use cases this ViewModel subscribes to.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        gameAppScanUseCase.clearDisposables();
        editUseCase.clearDisposables();
        usageStatsUseCase.clearDisposables();
    }
}
