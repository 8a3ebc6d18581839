/*
 * Supplies ThreadExecutor to the graph by adapting a JobExecutor through
 * AppModule.bindJobExecutor. get() asks the JobExecutor provider for an instance, hands it to the
 * module, and rejects a null result.
 */
package com.vellaria.speed.booster.di.modules;

import com.vellaria.speed.booster.executor.impl.JobExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.vellaria.speed.booster.executor.ThreadExecutor;

import javax.inject.Provider;

public final class JobExecutorFactory implements Factory<ThreadExecutor> {
  private final AppModule module;

  private final Provider<JobExecutor> jobExecutorProvider;

  public JobExecutorFactory(AppModule module, Provider<JobExecutor> jobExecutorProvider) {
    this.module = module;
    this.jobExecutorProvider = jobExecutorProvider;
  }

  @Override
  public ThreadExecutor get() {
    return provideJobExecutor(module, jobExecutorProvider);
  }

  public static JobExecutorFactory create(AppModule module,
      Provider<JobExecutor> jobExecutorProvider) {
    return new JobExecutorFactory(module, jobExecutorProvider);
  }

  /**
   * Each call pulls from the provider again; whether the JobExecutor is shared depends on how that
   * provider is bound, since this class caches nothing.
   */
  public static ThreadExecutor provideJobExecutor(AppModule instance,
      Provider<JobExecutor> jobExecutorProvider) {
    return proxyProvideJobExecutor(instance, jobExecutorProvider.get());
  }

  public static ThreadExecutor proxyProvideJobExecutor(AppModule instance,
      JobExecutor jobExecutor) {
    // Throws NullPointerException with this message if bindJobExecutor returns null.
    return Preconditions.checkNotNull(instance.bindJobExecutor(jobExecutor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
