/*
 * A child Dagger graph with one getter per ViewModel type. It sees every binding of its parent, so
 * each ViewModel's dependencies resolve from there. The return type decides what is built, not the
 * method name: getIntroViewModel, for example, yields an AppScanViewModel, and getDeviceViewModel
 * yields a BatteryInfoViewModel. The subcomponent has no scope, so a ViewModel type that has no
 * scope of its own is built anew on every call.
 */
package com.vellaria.speed.booster.di.components;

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

import dagger.Subcomponent;

@Subcomponent
public interface ViewModelSubcomponent {
    /**
     * The builder takes no arguments, and each build() call returns a separate subcomponent.
     */
    @Subcomponent.Builder
    interface Builder {
        ViewModelSubcomponent build();
    }

    AppScanViewModel getIntroViewModel();

    StorageInfoViewModel getMainViewModel();

    AppManagerViewModel getAppManagerViewModel();

    UsageViewModel getDeviceStatusViewModel();

    CleanViewModel getCleanViewModel();

    BatteryInfoViewModel getDeviceViewModel();

    UsageAppViewModel getDeviceSensorViewModel();

    CpuInfoViewModel getCpuInfoViewModel();

    CleanPhotoViewModel getCleanPhotoViewModel();

    BatteryUsageViewModel getBatteryViewModel();

    AppInfoViewModel getDeviceSettingsViewModel();

    GpuInfoViewModel getDeviceDetailViewModel();

    NetworkStatsViewModel getNetworkViewModel();

    CpuViewModel getCpuViewModel();

    MemoryScanViewModel getMemoryViewModel();

    DeviceInfoViewModel getDeviceInfoViewModel();

    HomeViewModel getHomeViewModel();

    /**
     * A subcomponent exposes only what its methods declare, so a ViewModel type with no getter
     * here cannot be obtained from it.
     */
    GameBoxViewModel getGameBoxViewModel();
}
