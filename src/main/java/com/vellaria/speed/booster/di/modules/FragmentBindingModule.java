/*
 * Contributes a fragment injector for each listed fragment. Every method makes Dagger create a
 * subcomponent with no modules for its return type and add that subcomponent's factory to the
 * support fragment map, keyed by the class. ActivityModule installs this module in four activity
 * subcomponents, so these fragments are injected with their host activity's bindings plus the
 * parent's. The method names play no part; only the return types matter.
 */
package com.vellaria.speed.booster.di.modules;

import com.vellaria.speed.booster.ui.appusage.AppUsageFragment3;
import com.vellaria.speed.booster.ui.appusage.AppUsageFragment2;
import com.vellaria.speed.booster.ui.appusage.UsageTrendsFragment;
import com.vellaria.speed.booster.ui.cpuinfo.CpuInfoFragment2;
import com.vellaria.speed.booster.ui.device.BatteryInfoFragment;
import com.vellaria.speed.booster.ui.device.DeviceFragment;
import com.vellaria.speed.booster.ui.device.DeviceInfoFragment;
import com.vellaria.speed.booster.ui.device.DeviceOverviewFragment;
import com.vellaria.speed.booster.ui.main.HomeFragment;
import com.vellaria.speed.booster.ui.main.MainExtraFragment;
import com.vellaria.speed.booster.ui.main.MainAltFragment;
import com.vellaria.speed.booster.ui.main.MainPageFragment;
import com.vellaria.speed.booster.ui.main.MainSubFragment;
import com.vellaria.speed.booster.ui.main.PhoneMonitorFragment;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class FragmentBindingModule {

    /**
     * AppInjector injects only fragments that implement Injectable, so a fragment listed here but
     * not marked that way gets no automatic injection.
     */
    @ContributesAndroidInjector
    abstract PhoneMonitorFragment contributeMainFragment();

    @ContributesAndroidInjector
    abstract MainAltFragment contributeSettingFragment();

    @ContributesAndroidInjector
    abstract MainSubFragment contributeIntroFragment();

    @ContributesAndroidInjector
    abstract HomeFragment contributeSplashFragment();

    @ContributesAndroidInjector
    abstract MainExtraFragment contributeLanguageFragment();

    @ContributesAndroidInjector
    abstract DeviceInfoFragment contributeDeviceInfoFragment();

    @ContributesAndroidInjector
    abstract DeviceOverviewFragment contributeDeviceDetailFragment();

    @ContributesAndroidInjector
    abstract BatteryInfoFragment contributeDeviceFragment();

    @ContributesAndroidInjector
    abstract DeviceFragment contributeDeviceSettingFragment();

    @ContributesAndroidInjector
    abstract CpuInfoFragment2 contributeCpuInfoFragment();

    @ContributesAndroidInjector
    abstract MainPageFragment contributeHomeFragment();

    @ContributesAndroidInjector
    abstract AppUsageFragment3 contributeAppUsageFragment();

    @ContributesAndroidInjector
    abstract UsageTrendsFragment contributeAppTimelineFragment();

    /**
     * A fragment whose host activity does not install this module is not found through this map,
     * and AndroidSupportInjection goes on to look at the application.
     */
    @ContributesAndroidInjector
    abstract AppUsageFragment2 contributeAppUsageDetailFragment();
}
