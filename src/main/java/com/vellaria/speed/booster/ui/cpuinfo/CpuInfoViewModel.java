/*
 * Gathers CPU data and keeps it in LiveData for the screen. The constructor fixes the device name
 * and core count and starts an asynchronous lookup of the CPU name, while startPolling drives a
 * timer whose ticks call loadCoreInfo. Each set of core readings updates the per-core list,
 * derives a usage percentage from current versus maximum frequencies, and appends samples to
 * histories saved through AppSettings. Callers pair startPolling with stopPolling, and onCleared
 * disposes any timer still running; getInfoItems turns the same core list into labelled rows.
 */
package com.vellaria.speed.booster.ui.cpuinfo;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.StringRes;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.CpuCoreInfoModel;
import com.vellaria.speed.booster.model.CpuInfoItem;
import com.vellaria.speed.booster.rx.RxTransformers;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.usecase.CpuInfoUseCase;
import com.vellaria.speed.booster.usecase.HardwareInfoUseCase;

import com.vellaria.speed.booster.rx.RxSchedulers;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * View model containing CPU information
 *
 * Uses {@link CpuInfoUseCase} to poll core information at an interval
 * Uses {@link HardwareInfoUseCase} to load the CPU name once
 *
 * Uses {@link CpuInfoItem} to show the CPU information
 */
public class CpuInfoViewModel extends ViewModel {

    private CpuInfoUseCase cpuCoreUseCase;

    /**
     * Holds the only timer; startPolling disposes the previous one before replacing it.
     */
    private Disposable timerDisposable;

    private MutableLiveData<List<CpuCoreInfoModel>> coreInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<String> cpuNameLiveData = new MutableLiveData<>();
    private MutableLiveData<String> deviceNameLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> coreCountLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> usageLiveData = new MutableLiveData<>();

    /**
     * Loaded from saved settings whenever it is empty; getUsageHistory returns this same list, so
     * a caller holding it sees later appends.
     */
    private ArrayList<Integer> usageHistory = new ArrayList<>();

    @Inject
    CpuInfoViewModel(CpuInfoUseCase cpuCoreUseCase) {

        this.cpuCoreUseCase = cpuCoreUseCase;
        deviceNameLiveData.setValue(Build.MANUFACTURER + " " + Build.MODEL);

        // The CPU name arrives later through onHardwareLoaded, so cpuNameLiveData stays empty
        // until then and buildInfoItems leaves out the CPU row.
        HardwareInfoUseCase.filterCpuInfo("hardware")
                .compose(RxSchedulers.ioToMainTransformer())
                .compose(RxTransformers.defaultTransformer())
                .subscribe(this::onHardwareLoaded);

        coreCountLiveData.setValue(CpuInfoUseCase.getCoreCount());

    }


    /**
     * Builds up to three rows: the CPU name only when non-empty, the core count only when set, and
     * a clock range only for a non-empty list. The range pairs the lowest minimum of one core with
     * the highest maximum of possibly another; if reading a core throws, the extremes found so far
     * are used.
     */
    private List<CpuInfoItem> buildInfoItems(List<CpuCoreInfoModel> cpuCoreInfoList) {

        List<CpuInfoItem> cpuInfoItems = new ArrayList<>();

        // the first constructor argument is a drawable resource id
        if (!TextUtils.isEmpty(cpuNameLiveData.getValue())) {
            cpuInfoItems.add(new CpuInfoItem(2131231154,
                    getString(R.string.cpu),
                    cpuNameLiveData.getValue()));
        }

        if (coreCountLiveData.getValue() != null) {
            cpuInfoItems.add(new CpuInfoItem(2131231153,
                    getString(R.string.cores),
                    String.valueOf(coreCountLiveData.getValue()) + " Cores"));
        }

        if (cpuCoreInfoList != null && !cpuCoreInfoList.isEmpty()) {
            CpuCoreInfoModel minCore = cpuCoreInfoList.get(0);
            CpuCoreInfoModel maxCore = cpuCoreInfoList.get(0);
            try {
                for (int i = 1; i < cpuCoreInfoList.size(); i++) {
                    CpuCoreInfoModel core = cpuCoreInfoList.get(i);
                    if (core.getMinFrequency() < minCore.getMinFrequency()) {
                        minCore = core;
                    }
                    if (core.getMaxFrequency() > maxCore.getMaxFrequency()) {
                        maxCore = core;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            cpuInfoItems.add(new CpuInfoItem(2131231152,
                    getString(R.string.clock_range), String.format("%s - %s", minCore.getMinFrequencyText(),
                    maxCore.getMaxFrequencyText())));

        }


        return cpuInfoItems;
    }

    private void saveCoreFrequencies(List<CpuCoreInfoModel> cpuCoreInfoList) {
        // Appends each core's current frequency to the saved list for that core's index, reading
        // and writing settings once per core on every poll.
        if (cpuCoreInfoList == null) {
            return;
        }
        for (int i = 0; i < cpuCoreInfoList.size(); i++) {
            CpuCoreInfoModel coreInfoModel = cpuCoreInfoList.get(i);
            ArrayList<Long> freqList = AppSettings.BatteryHistory.getIndexedCpuUsageList(App.getInstance(), coreInfoModel.getCpuIndex());
            freqList.add(coreInfoModel.getFrequency());
            AppSettings.BatteryHistory.saveIndexedCpuUsageList(App.getInstance(), freqList, coreInfoModel.getCpuIndex());
        }
    }

    private void saveUsageHistory(int percent) {
        if (usageHistory == null || usageHistory.isEmpty()) {
            usageHistory = AppSettings.BatteryHistory.getCpuUsageList(App.getInstance());
        }
        // The list in memory keeps growing, while at most the latest 40 entries are written; at 45
        // entries the saved slice is indices 5 to 44.
        usageHistory.add(percent);

        int size = usageHistory.size();
        if (size > 40) {
            // persist only the latest 40 samples
            AppSettings.BatteryHistory.saveCpuUsageList(App.getInstance(), usageHistory.subList(size - 40, size));
        } else {
            AppSettings.BatteryHistory.saveCpuUsageList(App.getInstance(), usageHistory);
        }


    }

    public ArrayList<Integer> getUsageHistory() {
        if (usageHistory == null || usageHistory.isEmpty()) {
            usageHistory = AppSettings.BatteryHistory.getCpuUsageList(App.getInstance());
        }
        return usageHistory;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    public void startPolling() {
        // Disposing first means repeated starts never stack timers; the first tick comes after 20
        // ms, then one every 2000 ms.
        stopPolling();
        timerDisposable = Observable.interval(20L, 2000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(this::onPollTick);
    }

    public void stopPolling() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    private String getString(@StringRes int strId) {
        return App.getInstance().getString(strId);
    }

    private void onHardwareLoaded(Pair hardwarePair) throws Exception {
        // The pair's second element is taken as the CPU name and cast to String without a check.
        cpuNameLiveData.setValue((String) hardwarePair.second);

    }

    private void onPollTick(Long aLong) throws Exception {
        loadCoreInfo();
    }


    public LiveData<Integer> getUsage() {
        return usageLiveData;
    }

    public LiveData<Integer> getCoreCount() {
        return coreCountLiveData;
    }

    public LiveData<List<CpuInfoItem>> getInfoItems() {
        // Each call returns a new mapped LiveData that rebuilds the rows whenever the core list
        // changes while it is observed.
        return Transformations.map(coreInfoLiveData,
                (cpuCoreInfoList) -> buildInfoItems(cpuCoreInfoList));

    }

    LiveData<List<CpuCoreInfoModel>> getCoreInfo() {
        return coreInfoLiveData;
    }

    LiveData<String> getCpuName() {
        return cpuNameLiveData;
    }

    LiveData<String> getDeviceName() {
        return deviceNameLiveData;
    }


    public void loadCoreInfo() {
        cpuCoreUseCase.execute(new DisposableObserver<List<CpuCoreInfoModel>>() {
            @Override
            public void onNext(List<CpuCoreInfoModel> cpuCoreInfoList) {
                // Observers of the core list run during this call, before usage is computed.
                coreInfoLiveData.setValue(cpuCoreInfoList);

                long availableFreq = 0L;
                long totalFreq = 0L;

                for (int i = 0; i < cpuCoreInfoList.size(); i++) {
                    totalFreq += cpuCoreInfoList.get(i).getMaxFrequency();
                    availableFreq += cpuCoreInfoList.get(i).getFrequency();
                }

                // Usage is total current frequency over total maximum, truncated: cores at 1000 of
                // 2000 and 500 of 2000 MHz give 1500*100/4000 = 37.5, stored as 37. Float division
                // means an empty list gives NaN, which casts to 0.
                int usage = (int) ((availableFreq * 100f) / totalFreq);
                // setValue notifies observers at once, so they read getUsageHistory before this
                // sample is appended below.
                usageLiveData.setValue(usage);


                saveUsageHistory(usage);

                saveCoreFrequencies(cpuCoreInfoList);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        }, null);

    }
}
