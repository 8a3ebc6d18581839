/*
 * Maps each view model class to a Callable that asks ViewModelSubcomponent for an instance, and
 * create looks up the requested class in that map. The map is filled once in the constructor and
 * only read afterwards. Lookup is by exact class, so an unregistered class, including a subclass
 * of a registered one, is rejected with IllegalArgumentException, and any exception thrown while
 * building is wrapped in a RuntimeException.
 */
package com.vellaria.speed.booster.di;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vellaria.speed.booster.di.components.ViewModelSubcomponent;
import com.vellaria.speed.booster.ui.appmanager.AppManagerViewModel;
import com.vellaria.speed.booster.ui.battery.BatteryUsageViewModel;
import com.vellaria.speed.booster.ui.clean.CleanViewModel;
import com.vellaria.speed.booster.ui.cleanphoto.CleanPhotoViewModel;
import com.vellaria.speed.booster.ui.cpu.CpuViewModel;
import com.vellaria.speed.booster.ui.cpuinfo.CpuInfoViewModel;
import com.vellaria.speed.booster.ui.device.AppInfoViewModel;
import com.vellaria.speed.booster.ui.device.BatteryInfoViewModel;
import com.vellaria.speed.booster.ui.device.DeviceInfoViewModel;
import com.vellaria.speed.booster.ui.device.GpuInfoViewModel;
import com.vellaria.speed.booster.ui.device.UsageAppViewModel;
import com.vellaria.speed.booster.ui.device.UsageViewModel;
import com.vellaria.speed.booster.ui.gamebox.GameBoxViewModel;
import com.vellaria.speed.booster.ui.main.AppScanViewModel;
import com.vellaria.speed.booster.ui.main.HomeViewModel;
import com.vellaria.speed.booster.ui.main.StorageInfoViewModel;
import com.vellaria.speed.booster.ui.memory.MemoryScanViewModel;
import com.vellaria.speed.booster.ui.network.NetworkStatsViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The factory every screen gets its view models from: each view model class is built by its
 * getter on ViewModelSubcomponent, so its constructor dependencies come from the app graph.
 */
public class AppViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Keys are exact Class objects. The map is private, written only in the constructor and only
     * read in create.
     */
    private final Map<Class<?>, Callable<? extends ViewModel>> creators = new HashMap<>();

    /**
     * The getters are bound as method references, not called, so no view model is built until
     * create asks for one. The getter names do not match the class names (UsageViewModel comes
     * from getDeviceStatusViewModel, for example), so the put calls alone decide which getter
     * serves which class.
     */
    public AppViewModelFactory(ViewModelSubcomponent viewModelSubComponent) {
        creators.put(AppScanViewModel.class, viewModelSubComponent::getIntroViewModel);
        creators.put(StorageInfoViewModel.class, viewModelSubComponent::getMainViewModel);
        creators.put(AppManagerViewModel.class, viewModelSubComponent::getAppManagerViewModel);
        creators.put(UsageViewModel.class, viewModelSubComponent::getDeviceStatusViewModel);
        creators.put(CleanViewModel.class, viewModelSubComponent::getCleanViewModel);
        creators.put(BatteryInfoViewModel.class, viewModelSubComponent::getDeviceViewModel);
        creators.put(UsageAppViewModel.class, viewModelSubComponent::getDeviceSensorViewModel);
        creators.put(CpuInfoViewModel.class, viewModelSubComponent::getCpuInfoViewModel);
        creators.put(CleanPhotoViewModel.class, viewModelSubComponent::getCleanPhotoViewModel);
        creators.put(BatteryUsageViewModel.class, viewModelSubComponent::getBatteryViewModel);
        creators.put(AppInfoViewModel.class, viewModelSubComponent::getDeviceSettingsViewModel);
        creators.put(GpuInfoViewModel.class, viewModelSubComponent::getDeviceDetailViewModel);
        creators.put(NetworkStatsViewModel.class, viewModelSubComponent::getNetworkViewModel);
        creators.put(CpuViewModel.class, viewModelSubComponent::getCpuViewModel);
        creators.put(MemoryScanViewModel.class, viewModelSubComponent::getMemoryViewModel);
        creators.put(DeviceInfoViewModel.class, viewModelSubComponent::getDeviceInfoViewModel);
        creators.put(HomeViewModel.class, viewModelSubComponent::getHomeViewModel);
        // A view model class missing from these puts makes create throw for it; putting the same
        // class twice keeps only the later getter.
        creators.put(GameBoxViewModel.class, viewModelSubComponent::getGameBoxViewModel);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Exact match: create(HomeViewModel.class) finds the getHomeViewModel entry, while a class
        // never put above gives null.
        Callable<? extends ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        try {
            // The cast is unchecked. It relies on each entry pairing a class with a getter that
            // returns that class.
            return (T) creator.call();
        } catch (Exception e) {
            // Callable.call declares Exception, so checked failures are rethrown unchecked with
            // the original as the cause.
            throw new RuntimeException(e);
        }
    }
}
