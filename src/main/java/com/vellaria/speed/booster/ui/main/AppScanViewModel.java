/*
 * Holds the main screen's readings (two storage snapshots, CPU temperature, battery usage), a
 * clean-finished flag and an installed-app count as LiveData for the UI to observe. Readings come
 * in through the package-private setters. The app count comes from the installed-app scan use
 * case. The clean flag is raised by a bus subscription opened in the constructor and disposed in
 * onCleared. Every write uses setValue, so the setters and the use-case observer must be called on
 * the main thread.
 */
package com.vellaria.speed.booster.ui.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.model.StorageInfo;
import com.vellaria.speed.booster.usecase.InstalledAppScanUseCase;

import javax.inject.Inject;

import com.vellaria.speed.booster.event.CleanFinishedEvent;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import com.vellaria.speed.booster.rx.RxBus;
import com.vellaria.speed.booster.rx.RxSchedulers;

import java.util.List;

public class AppScanViewModel extends ViewModel {

    private MutableLiveData<StorageInfo> primaryStorage = new MutableLiveData<>();

    private MutableLiveData<StorageInfo> secondaryStorage = new MutableLiveData<>();

    private MutableLiveData<Float> cpuTemp = new MutableLiveData<>();

    private MutableLiveData<Boolean> cleanDone = new MutableLiveData<>();

    private MutableLiveData<Float> batteryUsage = new MutableLiveData<>();

    private MutableLiveData<Integer> installedAppCount = new MutableLiveData<>();

    private InstalledAppScanUseCase installedAppScanUseCase;

    private Disposable cleanSubscription;


    @Inject
    AppScanViewModel(InstalledAppScanUseCase installedAppScanUseCase) {
        this.installedAppScanUseCase = installedAppScanUseCase;
        // Subscribed for the view model's whole life and disposed in onCleared; ioToMainTransformer delivers
        // events on the main thread, as setValue requires.
        cleanSubscription = RxBus.getDefault()
                .toObservable(CleanFinishedEvent.class)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(this::onCleanFinished);
    }

    private void onCleanFinished(CleanFinishedEvent event) throws Exception {
        // Only events whose type is 0 raise the flag; other types are ignored. Nothing here resets
        // it to false, so once true the LiveData keeps reporting true to new observers.
        if (event.type == 0) {
            cleanDone.setValue(true);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The null and isDisposed checks let this run more than once without effect. Disposing
        // stops bus events from writing into the LiveData of a view model that has been cleared.
        if (cleanSubscription != null && !cleanSubscription.isDisposed()) {
            cleanSubscription.dispose();
        }
    }

    public void loadInstalledAppCount() {
        // The count is the size of each emitted list, and a null list counts as 0. Each onNext
        // overwrites the previous value, so the last emission wins. Errors and completion leave
        // the count unchanged. The second argument passed to execute is null.
        installedAppScanUseCase.execute(new DisposableObserver<List<InstalledAppModel>>() {
            @Override
            public void onNext(List<InstalledAppModel> installedAppModels) {
                if (installedAppModels == null) {
                    installedAppCount.setValue(0);
                } else {
                    installedAppCount.setValue(installedAppModels.size());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        }, null);
    }

    LiveData<Float> getCpuTemp() {
        return cpuTemp;
    }

    LiveData<Float> getBatteryUsage() {
        return batteryUsage;
    }

    public LiveData<Integer> getInstalledAppCount() {
        return installedAppCount;
    }

    LiveData<StorageInfo> getSecondaryStorage() {
        return secondaryStorage;
    }

    LiveData<StorageInfo> getPrimaryStorage() {
        return primaryStorage;
    }

    LiveData<Boolean> getCleanDone() {
        return cleanDone;
    }

    void setCpuTemp(Float temp) {
        cpuTemp.setValue(temp);
    }

    void setBatteryUsage(Float usage) {
        batteryUsage.setValue(usage);
    }

    void setSecondaryStorage(StorageInfo si) {
        secondaryStorage.setValue(si);
    }

    void setPrimaryStorage(StorageInfo si) {
        primaryStorage.setValue(si);
    }
}
