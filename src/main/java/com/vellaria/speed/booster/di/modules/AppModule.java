/*
 * Supplies the app graph's shared objects: the App as Context, the remote config and settings
 * instances, the two executors, and the view model factory. It also declares ViewModelSubcomponent
 * as a child, which is why its Builder can be injected into the factory provider. Every provider
 * is @Singleton, so each object is created once per component and shared.
 */
package com.vellaria.speed.booster.di.modules;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.di.AppViewModelFactory;
import com.vellaria.speed.booster.di.components.ViewModelSubcomponent;
import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;
import com.vellaria.speed.booster.executor.impl.JobExecutor;
import com.vellaria.speed.booster.executor.impl.UiThreadExecutor;
import com.vellaria.speed.booster.setting.AppSettings;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * App-wide bindings: the context, the settings and remote config singletons, the executors the use
 * cases run on, and the view model factory that every screen is injected with.
 */
@Module(subcomponents = ViewModelSubcomponent.class)
public class AppModule {

    @Singleton
    @Provides
    Context provideContext(App app) {
        // The App instance itself is handed out wherever a Context is injected.
        return app;
    }

    @Singleton
    @Provides
    FirebaseRemoteConfig provideRemoteConfig() {
        return FirebaseRemoteConfig.getInstance();
    }

    @Singleton
    @Provides
    AppSettings provideAppSettings() {
        return AppSettings.getInstance();
    }

    @Singleton
    @Provides
    ThreadExecutor bindJobExecutor(JobExecutor jobExecutor) {
        // Dagger has to know how to build JobExecutor and UiThreadExecutor, since they arrive as
        // parameters; this method exposes them under the interfaces that callers depend on.
        return jobExecutor;
    }

    @Singleton
    @Provides
    PostExecutionThread bindUiThreadExecutor(UiThreadExecutor uiThreadExecutor) {
        return uiThreadExecutor;
    }

    @Singleton
    @Provides
    ViewModelProvider.Factory bindViewModelFactory(ViewModelSubcomponent.Builder viewModelSubComponent) {
        // The subcomponent is built once here because the factory is a singleton, so every view
        // model created through the factory comes from this one subcomponent instance.
        return new AppViewModelFactory(viewModelSubComponent.build());
    }
}
