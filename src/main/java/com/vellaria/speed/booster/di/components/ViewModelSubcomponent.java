package com.vellaria.speed.booster.di.components;

import com.vellaria.speed.booster.ui.appmanager.AppManagerViewModel;
import com.vellaria.speed.booster.ui.battery.BatteryUsageViewModel;
import com.vellaria.speed.booster.ui.clean.CleanViewModel;
import com.vellaria.speed.booster.ui.cleanphoto.CleanPhotoViewModel;
import com.vellaria.speed.booster.ui.cpu.CpuViewModel;
import com.vellaria.speed.booster.ui.cpuinfo.CpuInfoViewModel;
import com.vellaria.speed.booster.ui.device.AppInfoViewModel;
import com.vellaria.speed.booster.ui.device.DeviceDetailViewModel;
import com.vellaria.speed.booster.ui.device.DeviceInfoViewModel;
import com.vellaria.speed.booster.ui.device.DeviceViewModel;
import com.vellaria.speed.booster.ui.device.UsageAppViewModel;
import com.vellaria.speed.booster.ui.device.UsageViewModel;
import com.vellaria.speed.booster.ui.gamebox.GameBoxViewModel;
import com.vellaria.speed.booster.ui.main.AppScanViewModel;
import com.vellaria.speed.booster.ui.main.HomeViewModel;
import com.vellaria.speed.booster.ui.main.MainViewModel;
import com.vellaria.speed.booster.ui.memory.MemoryViewModel;
import com.vellaria.speed.booster.ui.network.NetworkViewModel;

import z3.k_2;

/**
 * Getter names often don't match their return types; for example, getIntroViewModel returns
 * AppScanViewModel. Go by the type, not the name.
 */
@k_2
public interface ViewModelSubcomponent {
    @k_2.a_2
    interface Builder {
        /**
         * The builder takes no inputs, so every view model here is built only from bindings
         * visible in the parent graph.
         */
        ViewModelSubcomponent build();
    }

    AppScanViewModel getIntroViewModel();

    MainViewModel getMainViewModel();

    AppManagerViewModel getAppManagerViewModel();

    /**
     * Returns UsageViewModel, not a view model whose name matches the getter.
     */
    UsageViewModel getDeviceStatusViewModel();

    CleanViewModel getCleanViewModel();

    DeviceViewModel getDeviceViewModel();

    /**
     * Returns UsageAppViewModel despite the sensor name.
     */
    UsageAppViewModel getDeviceSensorViewModel();

    CpuInfoViewModel getCpuInfoViewModel();

    CleanPhotoViewModel getCleanPhotoViewModel();

    BatteryUsageViewModel getBatteryViewModel();

    /**
     * Returns AppInfoViewModel despite the settings name.
     */
    AppInfoViewModel getDeviceSettingsViewModel();

    DeviceDetailViewModel getDeviceDetailViewModel();

    NetworkViewModel getNetworkViewModel();

    CpuViewModel getCpuViewModel();

    MemoryViewModel getMemoryViewModel();

    DeviceInfoViewModel getDeviceInfoViewModel();

    HomeViewModel getHomeViewModel();

    GameBoxViewModel getGameBoxViewModel();
}
