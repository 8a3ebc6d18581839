/*
 * Runs the running-apps scan and publishes its results through LiveData to the screen's activity
 * and fragment. startScan subscribes to RunningAppsUseCase2, collects each emitted batch into
 * apps, applies saved per-package selection and posts the batch. On completion it reports the scan
 * finished, padded so the scan lasts at least 4 seconds. Selection state lives in selectionMap,
 * which the constructor loads from AppPrefs, updateSelection changes and only saveSelection writes
 * back.
 */
package com.vellaria.speed.booster.ui.memory;

import android.annotation.SuppressLint;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.RunningAppModel;
import com.vellaria.speed.booster.usecase.RunningAppsUseCase2;
import com.vellaria.speed.booster.AppPrefs;

import javax.inject.Inject;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemoryScanViewModel extends AndroidViewModel {
    private MutableLiveData<Integer> progressLiveData = new MutableLiveData<>();
    private MutableLiveData<List<RunningAppModel>> appsLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> scanFinishedLiveData = new MutableLiveData<>();
    private MutableLiveData<Void> optimizeStartLiveData = new MutableLiveData<>();
    private List<RunningAppModel> apps = new ArrayList<>();
    /**
     * Maps package name to selected flag. It is never null after construction, because a missing
     * saved map becomes an empty one.
     */
    private Map<String, Boolean> selectionMap;

    private RunningAppsUseCase2 scanUsecase;

    private long scanStartTime;

    @Inject
    MemoryScanViewModel(App application, RunningAppsUseCase2 memoryScanUsecase) {
        super(application);
        this.scanUsecase = memoryScanUsecase;
        loadSelectionMap();
    }

    private void loadSelectionMap() {
        selectionMap = AppPrefs.getOptimizedItemSelect();
        if (selectionMap == null) {
            selectionMap = new HashMap<>();
        }
    }

    void startCleanOptimize() {
        startOptimize();
        optimizeStartLiveData.setValue(null);
    }

    private void postScanFinished() {
        scanFinishedLiveData.setValue(true);
    }

    /**
     * Posts the finished signal after the given delay, whether or not a scan has completed. The
     * Handler is bound to the calling thread's looper.
     */
    void autoScanningFinish(long delay) {
        new Handler().postDelayed(this::postScanFinished, delay);
    }

    void controlNotification() {}

    LiveData<Void> getOptimizeStartLiveData() {
        return optimizeStartLiveData;
    }

    @SuppressLint("CheckResult")
    void startOptimize() {

    }

    void startScan() {
        scanUsecase.execute(new DisposableObserver<List<RunningAppModel>>() {
            @Override
            protected void onStart() {
                // Records the start time and clears apps, so a repeated startScan doesn't add to
                // the previous run's list.
                scanStartTime = System.currentTimeMillis();
                apps.clear();
            }

            @Override
            public void onNext(List<RunningAppModel> appModels) {
                for (int i = 0; i < appModels.size(); i++) {
                    RunningAppModel appModel = appModels.get(i);
                    if (selectionMap != null
                            && selectionMap.get(appModel.getPackageName()) != null) {
                        appModel.setSelected(selectionMap.get(appModel.getPackageName()));
                    }
                    apps.add(appModel);
                }
                // Posts only this batch, while apps keeps every batch since onStart. setValue
                // requires the main thread, so these callbacks must arrive there.
                appsLiveData.setValue(appModels);
            }

            @Override
            public void onError(Throwable e) {
                notifyScanFinished();
            }

            @Override
            public void onComplete() {
                // Keeps the scanning screen up for at least 4 seconds.
                long delay = System.currentTimeMillis() - scanStartTime;
                long finalDelay = Math.max(4000 - delay, 0);
                // Example: a scan that took 1,500 ms waits 2,500 ms more. One that took 5,000 ms
                // gives -1,000, which is clamped to 0.
                new Handler().postDelayed(this::notifyScanFinished, finalDelay);
            }

            private void notifyScanFinished() {
                scanFinishedLiveData.setValue(true);
            }
        }, null);
    }

    LiveData<Integer> getProgressLiveData() {
        return progressLiveData;
    }

    LiveData<List<RunningAppModel>> getAppsLiveData() {
        return appsLiveData;
    }

    public List<RunningAppModel> getApps() {
        return apps;
    }

    LiveData<Boolean> getScanFinishedLiveData() {
        return scanFinishedLiveData;
    }

    boolean hasApps() {
        // True once any batch has been posted, even an empty list.
        return appsLiveData.getValue() != null;
    }

    @Override
    protected void onCleared() {
        scanUsecase.dispose();
    }

    void saveSelection() {
        // Persists the in-memory map; updateSelection alone changes nothing that is stored.
        AppPrefs.saveOptimizedItemSelect(selectionMap);
    }

    void updateSelection(RunningAppModel appModel) {
        // Overwrites any earlier value stored for that package.
        selectionMap.put(appModel.getPackageName(), appModel.isSelected());
    }
}
