/*
 * Samples total and available memory, publishes each reading as a StorageInfo through LiveData,
 * and appends the used percentage to a history list whose newest 40 entries are saved to settings
 * after every sample. startSampling drives sample from an interval that fires at once and then
 * every three seconds, and stopSampling and onCleared dispose that subscription. sample calls
 * setValue, which LiveData permits only on the main thread, so direct callers must be on that
 * thread.
 */
package com.vellaria.speed.booster.ui.device;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.StorageInfo;
import com.vellaria.speed.booster.setting.AppSettings.BatteryHistory;
import com.vellaria.speed.booster.util.AppUtils2;

import com.vellaria.speed.booster.rx.RxSchedulers;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AppInfoViewModel extends ViewModel {
    private MutableLiveData<StorageInfo> recordLiveData = new MutableLiveData<>();

    /**
     * This class only ever appends to this list; the cap of 40 applies to the saved copy, not to
     * the list held here.
     */
    private ArrayList<Integer> percentHistory = new ArrayList<>();

    private Disposable disposable;

    private App app;

    @Inject
    AppInfoViewModel(App app){
        this.app = app;
    }


    private void recordPercent(int percent){
        percentHistory.add(percent);
        int size = percentHistory.size();

        if (size > 40){// 超过40个时无需保存那么多
           BatteryHistory.saveMemoryChartList(App.getInstance(),
                    percentHistory.subList(size - 40, size));
        }else {// 未超过时就保存
          BatteryHistory.saveMemoryChartList(App.getInstance(), percentHistory);
        }
    }

    public void sample(){
        StorageInfo storageInfo = new StorageInfo(AppUtils2.getTotalMemory(app),AppUtils2.getAvailableMemory(app));
        // The int cast truncates: 3 GB used of 8 GB is 37.5, which is recorded as 37.
        int percent = (int) (storageInfo.getUsedBytes() * 100f/ storageInfo.totalBytes);
        recordLiveData.setValue(storageInfo);
        recordPercent(percent);
    }

    public void startSampling(){
        // Disposing first leaves at most one interval running after repeated calls.
        stopSampling();
        disposable = Observable.interval(0, 3000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(this::onTick);
    }

    public void stopSampling(){
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    private void onTick(Long tick) throws Exception {
        sample();
    }

    public LiveData<StorageInfo> getRecordLiveData(){
        return recordLiveData;
    }

    public ArrayList<Integer> getPercentHistory() {
        return percentHistory;
    }
}
