package com.vellaria.speed.booster.di.components;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.di.modules.ActivityModule;
import com.vellaria.speed.booster.di.modules.AppModule;
import com.vellaria.speed.booster.worker.LocalPushWorker;
import com.vellaria.speed.booster.worker.WidgetUpdateWorker;

import dagger.android.AndroidInjectionModule;

import i4.f_2;

import z3.d_2;

/**
 * 应用级别的依赖注入
 *
 * 包裹所有的顶级模块
 */
@f_2
@d_2(modules = {
        AndroidInjectionModule.class,
        AppModule.class,
        ActivityModule.class
})
public interface AppComponent {
    // Built once in AppInjector.initialize, with the running App as its only input.
    @d_2.a_2
    interface Builder {
        @z3.b_2
        Builder application(App app);

        AppComponent build();
    }


    // Fills the App's injected members. It is called once, right after build.
    void injectApp(App app);

    // Workers are not reached by the activity or fragment hooks, so they have to call these
    // methods themselves.
    void injectWidgetUpdateWorker(WidgetUpdateWorker worker);
    void injectLocalPushWorker(LocalPushWorker worker);
}
