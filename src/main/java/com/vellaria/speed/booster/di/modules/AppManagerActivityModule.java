package com.vellaria.speed.booster.di.modules;

import android.app.Activity;

import com.vellaria.speed.booster.ui.appmanager.AppManagerActivity;

import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;

/**
 * Hand-written counterpart of appManagerActivity in ActivityModule, with the same view model
 * module. Installing both in one component duplicates the AppManagerActivity key.
 */
@z3.h_2(subcomponents = AppManagerActivityModule.AppManagerActivitySubcomponent.class)
public abstract class AppManagerActivityModule {

    private AppManagerActivityModule(){

    }

    /**
     * AppManagerViewModelModule bindings exist only inside this activity's subcomponent.
     */
    @z3.k_2(modules = {
        AppManagerViewModelModule.class
    })
    public interface AppManagerActivitySubcomponent extends AndroidInjector<AppManagerActivity> {
        @z3.k_2.a_2
        public abstract class Builder extends AndroidInjector.Builder<AppManagerActivity> {}
    }

    @a4.d_2
    @z3.a_2
    @ActivityKey(AppManagerActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAppManagerActivity(AppManagerActivitySubcomponent.Builder builder);
}
