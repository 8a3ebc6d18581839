package com.vellaria.speed.booster.di.modules;

import android.app.Activity;

import com.vellaria.speed.booster.ui.appusage.AppTimelineActivity;

import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;

/**
 * Same view model module as appTimelineActivity in ActivityModule. Installing both bindings in one
 * component duplicates the AppTimelineActivity key.
 */
@z3.h_2(subcomponents = AppTimelineActivityModule.AppTimelineActivitySubcomponent.class)
public abstract class AppTimelineActivityModule {
    private AppTimelineActivityModule(){
    }
    @z3.k_2(modules = {
            AppUsageViewModelModule.class
    })
    public interface AppTimelineActivitySubcomponent extends AndroidInjector<AppTimelineActivity> {
        @z3.k_2.a_2
        public abstract class Builder extends AndroidInjector.Builder<AppTimelineActivity> {}
    }

    /**
     * Keyed by activity class for the runtime lookup done by AndroidInjection.
     */
    @a4.d_2
    @z3.a_2
    @ActivityKey(AppTimelineActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAppTimelineActivity(AppTimelineActivitySubcomponent.Builder builder);
}
