/*
 * Holds the CPU screen state: running apps streamed from RunningAppsUseCase, per-package
 * selections saved through AppPrefs, progress, result texts and a finished signal. The constructor
 * loads the saved selections. scanRunningApps restores each app's saved choice as it arrives,
 * publishes the app and keeps it in a list, then signals finished no earlier than four seconds
 * after the scan began. autoScanningFinish instead signals finished after a fixed delay.
 * saveAppSelection records selection changes in memory, and only saveSelection writes them out.
 */
package com.vellaria.speed.booster.ui.cpu;

import android.annotation.SuppressLint;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.model.RunningAppModel;
import com.vellaria.speed.booster.rx.NoOpObserver;
import com.vellaria.speed.booster.usecase.RunningAppsUseCase;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CpuViewModel extends AndroidViewModel {
    public final static int SCAN_VERSION = 42;

    // the description result of cpu optimization
    private String resultDesc;
    // the title result of cpu optimization
    private String resultTitle;

    /**
     * Maps a package name to its last selected state. It is never null after construction, because
     * a missing stored map is replaced by an empty one.
     */
    private Map<String, Boolean> selectionMap;

    /**
     * Holds only the most recently emitted app, so observers receive apps one at a time and not as
     * a list.
     */
    private MutableLiveData<RunningAppModel> runningApps = new MutableLiveData<>();

    private MutableLiveData<Boolean> finishedLiveData = new MutableLiveData<>();
    private MutableLiveData<Float> progressLiveData = new MutableLiveData<>();
    private MutableLiveData<Void> optimizeStartLiveData = new MutableLiveData<>();


    /**
     * Every app from the current scan; it is cleared when a new scan starts.
     */
    private List<RunningAppModel> runningAppList = new ArrayList<>();

    private long scanStartTime;

    private RunningAppsUseCase runningAppUseCase;

    @Inject
    CpuViewModel(App app, RunningAppsUseCase runningAppUserCase) {
        super(app);
        this.runningAppUseCase = runningAppUserCase;

        loadSelection();
    }

    private void loadSelection() {
        selectionMap = AppPrefs.getOptimizedItemSelect();
        if (selectionMap == null) {
            selectionMap = new HashMap<>();
        }
    }

    void startOptimize() {
        clearResult();
        optimizeStartLiveData.setValue(null);
    }

    LiveData<Void> getOptimizeStartLiveData() {
        return optimizeStartLiveData;
    }

    String getResultDesc() {
        return resultDesc;
    }

    String getResultTitle() {
        return resultTitle;
    }

    private void notifyScanFinished() {
        finishedLiveData.setValue(true);
    }

    /**
     * new Handler() uses the calling thread's looper, so this must be called on a thread that has
     * one, such as the main thread in CpuOptizedActivity.onCreate.
     */
    void autoScanningFinish(long delay) {
        new Handler().postDelayed(this::notifyScanFinished, delay);
    }

    @SuppressLint("CheckResult")
    void clearResult() {
    }

    void scanRunningApps() {
        runningAppUseCase.execute(new NoOpObserver<RunningAppModel>() {
            @Override
            protected void onStart() {
                scanStartTime = System.currentTimeMillis();
                runningAppList.clear();
            }

            @Override
            public void onNext(RunningAppModel appModel) {
                // restore the selection the user made last time
                if (selectionMap != null && selectionMap.get(appModel.getPackageName()) != null) {
                    appModel.setSelected(selectionMap.get(appModel.getPackageName()));
                }
                runningApps.setValue(appModel);
                runningAppList.add(appModel);
            }

            @Override
            public void onComplete() {
                // keep the scan visible for at least 4 seconds
                long scanTime = System.currentTimeMillis() - scanStartTime;
                // For example, a scan that took 1500 ms waits 2500 ms more. A scan that took 5000
                // ms gives -1000, which the next line clamps to 0, so it finishes at once.
                long waitTime = 4000 - scanTime;
                waitTime = Math.max(waitTime, 0);
                new Handler().postDelayed(this::postScanFinished, waitTime);
            }

            private void postScanFinished() {
                finishedLiveData.setValue(true);
            }
        }, null);
    }


    LiveData<Float> getProgress() {
        return progressLiveData;
    }

    LiveData<RunningAppModel> getRunningApps() {
        return runningApps;
    }

    LiveData<Boolean> getFinishedLiveData() {
        return finishedLiveData;
    }

    /**
     * True once at least one app has been emitted since this view model was created.
     */
    boolean hasRunningApps() {
        return runningApps.getValue() != null;
    }

    void saveSelection() {
        AppPrefs.saveOptimizedItemSelect(selectionMap);
    }

    /**
     * Changes only the in-memory map. saveSelection must be called afterwards for the choice to be
     * kept.
     */
    void saveAppSelection(RunningAppModel appModel) {
        selectionMap.put(appModel.getPackageName(), appModel.isSelected());
    }


    void setProgress(float temp) {
        progressLiveData.setValue(temp);
    }

    void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    void setResultTitle(String resultTitle) {
        this.resultTitle = resultTitle;
    }
}
