/*
 * Wires an activity injector for AppManagerActivity by hand: a subcomponent built with
 * AppManagerViewModelModule, whose builder goes into the activity injector map under the
 * activity's class.
 */
package com.vellaria.speed.booster.di.modules;

import android.app.Activity;

import com.vellaria.speed.booster.ui.appmanager.AppManagerActivity;

import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = AppManagerActivityModule.AppManagerActivitySubcomponent.class)
public abstract class AppManagerActivityModule {

    private AppManagerActivityModule(){

    }

    @dagger.Subcomponent(modules = {
        AppManagerViewModelModule.class
    })
    public interface AppManagerActivitySubcomponent extends AndroidInjector<AppManagerActivity> {
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<AppManagerActivity> {}
    }

    @dagger.multibindings.IntoMap
    @dagger.Binds
    @ActivityKey(AppManagerActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAppManagerActivity(AppManagerActivitySubcomponent.Builder builder);
}
