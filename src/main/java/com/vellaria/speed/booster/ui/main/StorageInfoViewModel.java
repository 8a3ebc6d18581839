/*
 * Holds live values for primary and secondary storage, temperature and charging state, for
 * observers in this package. Storage and temperature arrive only through the package-private
 * setters. chargingState is driven by a bus subscription opened in the constructor, which listens
 * for CleanFinishedEvent, delivers events on the main thread through ioToMainTransformer, and is
 * disposed in onCleared.
 */
package com.vellaria.speed.booster.ui.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vellaria.speed.booster.model.StorageInfo;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

import com.vellaria.speed.booster.event.CleanFinishedEvent;

import com.vellaria.speed.booster.rx.RxSchedulers;

import com.vellaria.speed.booster.rx.RxBus;

public class StorageInfoViewModel extends ViewModel {
    private MutableLiveData<StorageInfo> primaryStorageInfo = new MutableLiveData<>();
    private MutableLiveData<StorageInfo> secondaryStorageInfo = new MutableLiveData<>();
    private MutableLiveData<Float> temperature = new MutableLiveData<>();
    private MutableLiveData<Boolean> chargingState = new MutableLiveData<>();

    private Disposable subscription;

    @Inject
    StorageInfoViewModel() {
        subscription = RxBus.getDefault().toObservable(CleanFinishedEvent.class)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(this::onPowerEvent);
    }

    /**
     * Only events of type 0 act, and they only ever set true. Nothing shown sets the value back to
     * false.
     */
    private void onPowerEvent(CleanFinishedEvent event) throws Exception {
        if (event.type == 0) {
            chargingState.setValue(true);
        }
    }

    @Override
    protected void onCleared() {
        // Disposing the subscription stops bus events from reaching a cleared view model.
        super.onCleared();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    LiveData<Float> getTemperature() {
        return temperature;
    }

    LiveData<StorageInfo> getSecondaryStorageInfo() {
        return secondaryStorageInfo;
    }

    LiveData<StorageInfo> getPrimaryStorageInfo() {
        return primaryStorageInfo;
    }

    LiveData<Boolean> getChargingState() {
        return chargingState;
    }

    /**
     * LiveData.setValue must be called on the main thread, and these setters do no thread
     * switching.
     */
    void setTemperature(Float temperature) {
        this.temperature.setValue(temperature);
    }

    void setSecondaryStorageInfo(StorageInfo secondaryStorageInfo) {
        this.secondaryStorageInfo.setValue(secondaryStorageInfo);
    }

    void setPrimaryStorageInfo(StorageInfo primaryStorageInfo) {
        this.primaryStorageInfo.setValue(primaryStorageInfo);
    }
}
