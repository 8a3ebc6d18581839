/*
 * Runs a battery-usage scan through BatteryUsageUseCase and exposes its progress and results as
 * LiveData. startScan collects each emitted app into apps, marks it selected when a saved choice
 * exists in selectionMap, and sets scanFinished once the stream ends. publishSelectedApps then
 * filters apps by their flag and posts the result with a title and a count. Selection changes go
 * into selectionMap through updateSelection and are persisted only when saveSelection is called.
 */
package com.vellaria.speed.booster.ui.battery;

import android.annotation.SuppressLint;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.model.BatteryUsageModel;
import com.vellaria.speed.booster.model.SelectableAppModel;
import com.vellaria.speed.booster.usecase.BatteryUsageUseCase;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BatteryUsageViewModel extends AndroidViewModel {
    private BatteryUsageUseCase useCase;

    private MutableLiveData<Integer> scanProgress = new MutableLiveData<>();
    private MutableLiveData<BatteryUsageModel> currentApp = new MutableLiveData<>(); //正在扫描的App信息
    private MutableLiveData<Boolean> scanFinished = new MutableLiveData<>();
    private MutableLiveData<Integer> percent = new MutableLiveData<>();
    private MutableLiveData<Integer> durationMinutes = new MutableLiveData<>();
    private MutableLiveData<List<BatteryUsageModel>> resultList = new MutableLiveData<>();
    private List<BatteryUsageModel> apps = new ArrayList<>();
    /**
     * Maps a package name to its last checked state; it is never null after construction.
     */
    private Map<String, Boolean> selectionMap;
    private String resultTitle;
    private String resultDesc;
    /**
     * Set in onStart and read in onComplete to hold back the finish.
     */
    private long scanStartTime;


    @Inject
    BatteryUsageViewModel(App app, BatteryUsageUseCase uc) {
        super(app);
        useCase = uc;
        // Loaded in the constructor so saved choices are ready before the first scan emits.
        loadSelection();
    }

    private void loadSelection() {
        selectionMap = AppPrefs.getOptimizedItemSelect();
        if (selectionMap == null) {
            selectionMap = new HashMap<>();
        }
    }

    private void publishResult(List list) throws Exception {
        // The title and description are set before resultList, so an observer reacting to the new
        // list already sees them.
        setResultTitle(getApplication().getString(R.string.battery_result_title));
        setResultDesc(getApplication().getString(R.string.running_apps_num_format, list.size()));
        resultList.setValue(list);
    }

    @SuppressLint("CheckResult")
    public void publishSelectedApps() {
        resetScan();

        // toList gathers the selected apps into one list, which goes to publishResult; an error
        // goes to onError2.
        Observable.fromIterable(apps)
                .filter(SelectableAppModel::isSelected)
                .toList()
                .subscribe(list -> publishResult(list), e1 -> onError2(e1));
    }

    public void updateProgress(int progress) {
        percent.setValue(progress);
        //计算一个预计时间
        int time = (int) ((1440 + new Random().nextInt(3) - 2) * (float) progress/100);
        durationMinutes.setValue(time);
    }

    private void notifyScanFinished() {
        scanFinished.setValue(true);
    }

    private static void onError2(Throwable e1) throws Exception {

    }

    public void autoScanningFinish(long timeMillis) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one.
        new Handler().postDelayed(() -> notifyScanFinished(), timeMillis);
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public String getResultTitle() {
        return resultTitle;
    }

    @SuppressLint("CheckResult")
    public void resetScan() {

    }

    //扫描过程，将耗电的app加入列表中
    public void startScan() {

        useCase.execute(new DisposableObserver<BatteryUsageModel>() {
            @Override
            protected void onStart() {
                scanStartTime = System.currentTimeMillis();
                // Cleared so that a repeated scan does not append to the previous scan's results.
                apps.clear();
            }

            @Override
            public void onNext(BatteryUsageModel app) {
                currentApp.setValue(app);
                // Only apps with a stored entry get their flag overwritten; the others keep the
                // flag they arrived with.
                if (selectionMap != null && selectionMap.get(app.getPackageName()) != null) {
                    app.setSelected(selectionMap.get(app.getPackageName()));
                }
                apps.add(app);
            }

            @Override
            public void onError(Throwable e) {
                // An error finishes the scan at once, without the minimum delay.
                finishScan();
            }

            @Override
            public void onComplete() {
                // the scan is reported finished no earlier than 4 seconds after it started
                long timeout = Math.max(4000 - (System.currentTimeMillis() - scanStartTime), 0);
                // For example, a scan that took 1500 ms waits 2500 ms more; one that took 5000 ms
                // gives a negative value, which is clamped to 0.
                new Handler().postDelayed(() -> finishScan(), timeout);
            }

            private void finishScan() {
                scanFinished.setValue(true);
            }
        }, null);
    }

    public LiveData<BatteryUsageModel> getCurrentApp() {
        return currentApp;
    }

    public LiveData<Integer> getPercent() {
        return percent;
    }

    public LiveData<Integer> getDuration() {
        return durationMinutes;
    }


    public LiveData<List<BatteryUsageModel>> getResultList() {
        return resultList;
    }

    @Override
    public void onCleared() {
        // Disposes of the scan subscription when the ViewModel is cleared.
        useCase.dispose();
    }


    public LiveData<Integer> getScanProgress() {
        return scanProgress;
    }

    public LiveData<Boolean> getScanFinished() {
        return scanFinished;
    }

    public boolean hasCurrentApp() {
        // True once a scan has emitted an app.
        return currentApp.getValue() != null;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setResultTitle(String resultTitle) {
        this.resultTitle = resultTitle;
    }


    // 保存上次优化时勾选的项
    public void saveSelection() {
        // Writes the whole map, including entries for apps not found in this scan.
        AppPrefs.saveOptimizedItemSelect(selectionMap);
    }

    public void updateSelection(BatteryUsageModel appModel) {
        // Keyed by package name, so a later scan restores the flag for the same app.
        selectionMap.put(appModel.getPackageName(), appModel.isSelected());
    }
}
