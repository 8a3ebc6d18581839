/*
 * Declares a subcomponent that injects AppUsageDetailsActivity with the bindings of
 * AppUsageViewModelModule, and registers its builder in the activity injector map.
 */
package com.vellaria.speed.booster.di.modules;

import android.app.Activity;

import com.vellaria.speed.booster.ui.appusage.AppUsageDetailsActivity;

import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = AppUsageDetailsActivityModule.AppUsageDetailsActivitySubcomponent.class)
public abstract class AppUsageDetailsActivityModule {
    private AppUsageDetailsActivityModule(){
    }
    @dagger.Subcomponent(modules = {
            AppUsageViewModelModule.class
    })
    public interface AppUsageDetailsActivitySubcomponent extends AndroidInjector<AppUsageDetailsActivity> {
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<AppUsageDetailsActivity> {}
    }

    /**
     * Each injection asks this builder for a new subcomponent, so any unscoped objects it provides
     * are created anew for every activity instance.
     */
    @dagger.multibindings.IntoMap
    @dagger.Binds
    @ActivityKey(AppUsageDetailsActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAppUsageDetailsActivity(AppUsageDetailsActivitySubcomponent.Builder builder);
}
