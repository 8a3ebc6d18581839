/*
 * Declares a subcomponent that injects BatteryAnalyzeActivity and installs two ViewModel modules
 * together, and registers its builder as that activity's injector factory.
 */
package com.vellaria.speed.booster.di.modules;

import android.app.Activity;

import com.vellaria.speed.booster.ui.battery.BatteryAnalyzeActivity;

import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = BatteryAnalyzeActivityModule.BatteryAnalyzeActivitySubcomponent.class)
public abstract class BatteryAnalyzeActivityModule {
    private BatteryAnalyzeActivityModule(){
    }
    /**
     * Both modules live in one subcomponent, so a type bound in both would be a duplicate binding
     * that Dagger rejects.
     */
    @dagger.Subcomponent(modules = {
            BatteryViewModelModule.class,
            BatteryInfoViewModelModule.class})
    public interface BatteryAnalyzeActivitySubcomponent extends AndroidInjector<BatteryAnalyzeActivity> {
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<BatteryAnalyzeActivity> {}
    }

    @dagger.multibindings.IntoMap
    @dagger.Binds
    @ActivityKey(BatteryAnalyzeActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindBatteryAnalyzeActivity(BatteryAnalyzeActivitySubcomponent.Builder builder);
}
