/*
 * Top-level @Singleton Dagger graph that joins the Android injection modules with the app and
 * activity modules. The builder takes the App instance, which can then be injected wherever App is
 * needed. The inject methods fill the fields of objects that Dagger does not construct itself.
 */
package com.vellaria.speed.booster.di.components;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.di.modules.ActivityModule;
import com.vellaria.speed.booster.di.modules.AppModule;
import com.vellaria.speed.booster.worker.LocalPushWorker;
import com.vellaria.speed.booster.worker.WidgetUpdateWorker;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

/**
 * 应用级别的依赖注入
 *
 * 包裹所有的顶级模块
 */
@Singleton
@Component(modules = {
        AndroidInjectionModule.class,
        AndroidSupportInjectionModule.class,
        AppModule.class,
        ActivityModule.class
})
public interface AppComponent {
    @Component.Builder
    interface Builder {
        /**
         * Must be called before build(), or build() fails because the App binding is missing.
         */
        @BindsInstance
        Builder application(App app);

        AppComponent build();
    }


    void injectApp(App app);

    // Workers get their fields through these explicit calls, not through the activity or fragment
    // injector maps.
    void injectWidgetUpdateWorker(WidgetUpdateWorker worker);
    void injectLocalPushWorker(LocalPushWorker worker);
}
