/*
 * Dagger Factory that builds a RunningAppsUseCase2 from five Providers. Both get() and the static
 * provideInstance read one value from each provider per call, in constructor order, and return a
 * new use case every time. create wraps providers into a factory, and newInstance skips providers
 * for callers that already hold the values.
 */
package com.vellaria.speed.booster.usecase;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.map.RunningAppMapper;
import com.vellaria.speed.booster.util.AppInfoCache;

import dagger.internal.Factory;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

import javax.inject.Provider;

public final class RunningAppsUseCase_Factory implements Factory<RunningAppsUseCase2> {
    /**
     * Each provider is read only when an instance is built, so dependencies are resolved lazily
     * and again on every get().
     */
    private final Provider<App> appProvider;

    private final Provider<AppInfoCache> appInfoCacheProvider;

    private final Provider<RunningAppMapper> mapperProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public RunningAppsUseCase_Factory(Provider<App> appProvider,
                                      Provider<AppInfoCache> appInfoCacheProvider,
                                      Provider<RunningAppMapper> mapperProvider,
                                      Provider<ThreadExecutor> threadExecutorProvider,
                                      Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.appProvider = appProvider;
        this.appInfoCacheProvider = appInfoCacheProvider;
        this.mapperProvider = mapperProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public RunningAppsUseCase2 get() {
        return provideInstance(
                appProvider,
                appInfoCacheProvider,
                mapperProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }

    /**
     * Calls get() on every provider in the order App, AppInfoCache, RunningAppMapper,
     * ThreadExecutor, PostExecutionThread, matching the constructor's parameter list. A provider
     * that throws stops the construction.
     */
    public static RunningAppsUseCase2 provideInstance(Provider<App> appProvider,
                                                      Provider<AppInfoCache> appInfoCacheProvider,
                                                      Provider<RunningAppMapper> mapperProvider,
                                                      Provider<ThreadExecutor> threadExecutorProvider,
                                                      Provider<PostExecutionThread>
                                                              postExecutionThreadProvider) {
        return new RunningAppsUseCase2(
                appProvider.get(),
                appInfoCacheProvider.get(),
                mapperProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public static RunningAppsUseCase_Factory create(Provider<App> appProvider,
                                                    Provider<AppInfoCache> appInfoCacheProvider,
                                                    Provider<RunningAppMapper> mapperProvider,
                                                    Provider<ThreadExecutor> threadExecutorProvider,
                                                    Provider<PostExecutionThread>
                                                            postExecutionThreadProvider) {
        return new RunningAppsUseCase_Factory(
                appProvider,
                appInfoCacheProvider,
                mapperProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }

    public static RunningAppsUseCase2 newInstance(App app,
                                                  AppInfoCache appInfoCache,
                                                  RunningAppMapper mapper,
                                                  ThreadExecutor threadExecutor,
                                                  PostExecutionThread postExecutionThread) {
        return new RunningAppsUseCase2(app, appInfoCache, mapper, threadExecutor, postExecutionThread);
    }
}
