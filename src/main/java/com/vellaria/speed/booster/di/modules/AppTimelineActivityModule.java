/*
 * Declares a subcomponent that injects AppTimelineActivity with AppUsageViewModelModule's
 * bindings, and registers its builder as that activity's injector factory.
 */
package com.vellaria.speed.booster.di.modules;

import android.app.Activity;

import com.vellaria.speed.booster.ui.appusage.AppTimelineActivity;

import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = AppTimelineActivityModule.AppTimelineActivitySubcomponent.class)
public abstract class AppTimelineActivityModule {
    private AppTimelineActivityModule(){
    }
    @dagger.Subcomponent(modules = {
            AppUsageViewModelModule.class
    })
    public interface AppTimelineActivitySubcomponent extends AndroidInjector<AppTimelineActivity> {
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<AppTimelineActivity> {}
    }

    /**
     * The ActivityKey is the class AndroidInjection uses to find this entry, so it must match the
     * activity's exact class.
     */
    @dagger.multibindings.IntoMap
    @dagger.Binds
    @ActivityKey(AppTimelineActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAppTimelineActivity(AppTimelineActivitySubcomponent.Builder builder);
}
