package com.vellaria.speed.booster.di.modules;

import android.app.Activity;

import com.vellaria.speed.booster.ui.battery.BatteryAnalyzeActivity;

import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;

/**
 * Mirrors batteryAnalyzeActivity in ActivityModule with the same two battery modules. Installing
 * both duplicates the key.
 */
@z3.h_2(subcomponents = BatteryAnalyzeActivityModule.BatteryAnalyzeActivitySubcomponent.class)
public abstract class BatteryAnalyzeActivityModule {
    private BatteryAnalyzeActivityModule(){
    }
    /**
     * Both modules are needed. Removing one drops its bindings from this activity's graph.
     */
    @z3.k_2(modules = {
            BatteryViewModelModule.class,
            BatteryInfoViewModelModule.class})
    public interface BatteryAnalyzeActivitySubcomponent extends AndroidInjector<BatteryAnalyzeActivity> {
        @z3.k_2.a_2
        public abstract class Builder extends AndroidInjector.Builder<BatteryAnalyzeActivity> {}
    }

    @a4.d_2
    @z3.a_2
    @ActivityKey(BatteryAnalyzeActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindBatteryAnalyzeActivity(BatteryAnalyzeActivitySubcomponent.Builder builder);
}
