/*
 * Registers an activity injector for each listed activity. For every abstract method, Dagger
 * creates a subcomponent for the return type with the listed modules and adds its factory to the
 * activity injector map, keyed by that class. AndroidInjection.inject looks an activity up in that
 * map by its class and throws if no factory is bound for it. Modules named in an entry are
 * installed only in that activity's subcomponent, so their bindings exist only while that activity
 * is being injected.
 */
package com.vellaria.speed.booster.di.modules;

import com.vellaria.speed.booster.ui.appmanager.AppManagerActivity;
import com.vellaria.speed.booster.ui.appusage.AppTimelineActivity;
import com.vellaria.speed.booster.ui.appusage.AppUsageDetailsActivity;
import com.vellaria.speed.booster.ui.battery.BatteryAnalyzeActivity;
import com.vellaria.speed.booster.ui.batteryinfo.BatteryInfoActivity;
import com.vellaria.speed.booster.ui.clean.CleanActivity;
import com.vellaria.speed.booster.ui.clean.LargeFileActivity;
import com.vellaria.speed.booster.ui.cleanphoto.CleanPhotoActivity;
import com.vellaria.speed.booster.ui.cleanphoto.PhotoBrowerActivity;
import com.vellaria.speed.booster.ui.cpu.CpuOptizedActivity;
import com.vellaria.speed.booster.ui.cpuinfo.CpuDetailActivity;
import com.vellaria.speed.booster.ui.gamebox.GameBoosterActivity;
import com.vellaria.speed.booster.ui.gamebox.GameBoxActivity;
import com.vellaria.speed.booster.ui.main.HomeActivity;
import com.vellaria.speed.booster.ui.main.IntroActivity;
import com.vellaria.speed.booster.ui.main.LanguageSettingActivity;
import com.vellaria.speed.booster.ui.main.SplashActivity;
import com.vellaria.speed.booster.ui.memory.CleanMemoryActivity;
import com.vellaria.speed.booster.ui.network.NetworkStatsActivity;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class ActivityModule {

    @ContributesAndroidInjector(modules = {
            MemoryViewModelModule.class
    })
    abstract CleanMemoryActivity contributeCleanMemoryActivity();

    /**
     * Splash, Intro, Home and LanguageSetting each install FragmentBindingModule, which gives
     * their subcomponent a fragment injector map. AndroidSupportInjection reaches that map when
     * the activity is the nearest HasSupportFragmentInjector.
     */
    @ContributesAndroidInjector(modules = {
            FragmentBindingModule.class
    })
    abstract SplashActivity splashActivity();
    @ContributesAndroidInjector(modules = {
            FragmentBindingModule.class
    })
    abstract IntroActivity introActivity();

    @ContributesAndroidInjector(modules = {
            FragmentBindingModule.class
    })
    abstract HomeActivity homeActivity();

    @ContributesAndroidInjector(modules = {
            AppManagerViewModelModule.class
    })
    abstract AppManagerActivity appManagerActivity();

    @ContributesAndroidInjector(modules = {
            CleanViewModelModule.class
    })
    abstract CleanActivity cleanActivity();

    @ContributesAndroidInjector(modules = {
            CleanPhotoViewModelModule.class
    })
    abstract CleanPhotoActivity cleanPhotoActivity();

    @ContributesAndroidInjector(modules = {
            CleanItemViewModelModule.class
    })
    abstract LargeFileActivity largeFileActivity();

    @ContributesAndroidInjector(modules = {
            CleanPhotoViewModelModule2.class
    })
    abstract PhotoBrowerActivity photoBrowerActivity();

    @ContributesAndroidInjector(modules = {
            FragmentBindingModule.class
    })
    abstract LanguageSettingActivity languageSettingActivity();

    /**
     * CpuDetail and CpuOptized install the same module, but each injection builds its own
     * subcomponent, so the two activities share bindings, not a subcomponent instance.
     */
    @ContributesAndroidInjector(modules = {
            CpuInfoViewModelModule.class
    })
    abstract CpuDetailActivity cpuDetailActivity();

    @ContributesAndroidInjector(modules = {
            CpuInfoViewModelModule.class
    })
    abstract CpuOptizedActivity cpuOptizedActivity();

    /**
     * Both modules are merged into one subcomponent; if both bound the same type, Dagger would
     * reject the graph as a duplicate binding.
     */
    @ContributesAndroidInjector(modules = {
            BatteryViewModelModule.class,
            BatteryInfoViewModelModule.class
    })
    abstract BatteryAnalyzeActivity batteryAnalyzeActivity();

    @ContributesAndroidInjector(modules = {
            BatteryInfoViewModelModule.class
    })
    abstract BatteryInfoActivity batteryInfoActivity();

    @ContributesAndroidInjector(modules = {
            AppUsageViewModelModule.class
    })
    abstract AppUsageDetailsActivity appUsageDetailsActivity();

    @ContributesAndroidInjector(modules = {
            AppUsageViewModelModule.class
    })
    abstract AppTimelineActivity appTimelineActivity();

    @ContributesAndroidInjector(modules = {
            NetworkViewModelModule.class
    })
    abstract NetworkStatsActivity networkStatsActivity();

    /**
     * GameBoxActivity takes GameBoxDetailViewModelModule and GameBoosterActivity takes
     * GameBoxViewModelModule; the pairing follows this list, not the likeness of the names.
     */
    @ContributesAndroidInjector(modules = {
            GameBoxDetailViewModelModule.class
    })
    abstract GameBoxActivity gameBoxActivity();

    @ContributesAndroidInjector(modules = {
            GameBoxViewModelModule.class
    })
    abstract GameBoosterActivity gameBoosterActivity();
}
