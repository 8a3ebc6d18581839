/*
 * Holds the GPU renderer and vendor strings. The constructor preloads them from AppPrefs, and each
 * setter saves its new value there. setModel and setGpuVendor use postValue, so the GL thread can
 * call them directly.
 */
package com.vellaria.speed.booster.ui.device;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.AppPrefs;

import javax.inject.Inject;

public class GpuInfoViewModel extends ViewModel {

    private App app;

    private String model;

    private String gpuVendor;

    private MutableLiveData<String> modelLiveData = new MutableLiveData<>();
    private MutableLiveData<String> gpuVendorLiveData = new MutableLiveData<>();

    @Inject
    GpuInfoViewModel(App app1){
        this.app = app1;
        model= AppPrefs.getGpuModel();
        gpuVendor = AppPrefs.getGpuVendor();
        // Only non-null saved values are published, so until a value exists observers receive
        // nothing and isInfoAvailable stays false.
        if (model != null){
            modelLiveData.setValue(model);
        }
        if (gpuVendor != null){
            gpuVendorLiveData.setValue(gpuVendor);
        }
    }

    public void setModel(String model){
        AppPrefs.saveGpuModel(model);
        modelLiveData.postValue(model);
    }

    public void setGpuVendor(String vendor){
        AppPrefs.saveGpuVendor(vendor);
        gpuVendorLiveData.postValue(vendor);
    }

    public LiveData<String> getModelLiveData(){
        return modelLiveData;
    }

    public LiveData<String> getGpuVendorLiveData(){
        return gpuVendorLiveData;
    }

    public boolean isInfoAvailable(){
        // Reads the current LiveData values, so a value posted but not yet delivered still counts
        // as missing.
        return !TextUtils.isEmpty(modelLiveData.getValue()) && !TextUtils.isEmpty(gpuVendorLiveData.getValue());
    }

}
