package com.vellaria.speed.booster.di.modules;

import android.app.Activity;

import com.vellaria.speed.booster.ui.appusage.AppUsageDetailsActivity;

import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;

/**
 * Mirrors appUsageDetailsActivity in ActivityModule, including AppUsageViewModelModule. Only one
 * of the two may be installed in a component.
 */
@z3.h_2(subcomponents = AppUsageDetailsActivityModule.AppUsageDetailsActivitySubcomponent.class)
public abstract class AppUsageDetailsActivityModule {
    private AppUsageDetailsActivityModule(){
    }
    @z3.k_2(modules = {
            AppUsageViewModelModule.class
    })
    public interface AppUsageDetailsActivitySubcomponent extends AndroidInjector<AppUsageDetailsActivity> {
        @z3.k_2.a_2
        public abstract class Builder extends AndroidInjector.Builder<AppUsageDetailsActivity> {}
    }

    /**
     * The key must be exactly AppUsageDetailsActivity, or injection for that activity finds no
     * factory.
     */
    @a4.d_2
    @z3.a_2
    @ActivityKey(AppUsageDetailsActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAppUsageDetailsActivity(AppUsageDetailsActivitySubcomponent.Builder builder);
}
