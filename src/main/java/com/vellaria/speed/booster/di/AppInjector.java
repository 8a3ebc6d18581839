/*
 * Builds the app's Dagger component, injects the App with it, and registers activity lifecycle
 * callbacks so that activities and their fragments are injected as they are created. Only
 * activities created after initialize has run reach the callback, so it has to run before the
 * first one starts. For each new activity, injectActivity makes two independent checks: an
 * activity implementing HasSupportFragmentInjector is injected, and every FragmentActivity gets a
 * fragment callback that injects fragments marked Injectable.
 */
package com.vellaria.speed.booster.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.di.components.AppComponent;
import com.vellaria.speed.booster.di.components.DaggerAppComponent;

import dagger.android.AndroidInjection;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

import org.jetbrains.annotations.NotNull;

/**
 * 1. 创建应用组件并注入App，然后在每个Activity创建时自动注入。
 * 2. 自定义Fragment Injection
 */
public class AppInjector {

    public static AppComponent initialize(App app){
        AppComponent appComponent = DaggerAppComponent.builder()
                .application(app)
                .build();
        // AndroidInjection.inject later finds its injector through the Application, so the App's
        // fields must be filled before any activity callback can fire.
        appComponent.injectApp(app);

        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NotNull Activity activity, Bundle savedInstanceState) {
                // The callback fires from inside Activity.onCreate, so an activity's injected
                // fields are ready once its super.onCreate call returns.
                injectOnActivityCreated(activity);
            }

            @Override
            public void onActivityStarted(@NotNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NotNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NotNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NotNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NotNull Activity activity) {
            }
        });

        return appComponent;
    }

    static void injectOnActivityCreated(Activity activity) {
        injectActivity(activity);
    }

    /**
     * A FragmentActivity that does not implement HasSupportFragmentInjector still gets the
     * fragment callback, but the activity itself is not injected.
     */
    private static void injectActivity(Activity activity) {
        // For supporting Activities
        if (activity instanceof HasSupportFragmentInjector) {
            AndroidInjection.inject(activity);
        }
        // For supporting Fragments on Activities
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                // Registered with the recursive flag set to true, so nested child fragments also
                // reach this callback.
                @Override
                public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                    // Inject on Fragments if they implement Injectable
                    if (f instanceof Injectable) {
                        // AndroidSupportInjection looks for a HasSupportFragmentInjector in the
                        // parent fragments, then the activity, then the application, and throws if
                        // it finds none.
                        AndroidSupportInjection.inject(f);
                    }
                }
            }, true);
        }
    }

    private AppInjector(){

    }

}
