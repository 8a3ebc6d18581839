/*
 * Dagger factory for JobExecutor, with one shared stateless instance. Its get method, like both
 * static methods, builds a new executor on every call.
 */
package com.vellaria.speed.booster.executor.impl;

import dagger.internal.Factory;

public final class DefaultExecutorFactory implements Factory<JobExecutor> {
  private static final DefaultExecutorFactory INSTANCE = new DefaultExecutorFactory();

  @Override
  public JobExecutor get() {
    return provideExecutor();
  }

  public static DefaultExecutorFactory getInstance() {
    return INSTANCE;
  }

  public static JobExecutor provideExecutor() {
    // Every new JobExecutor creates its own thread pool, so repeated calls produce separate pools.
    return new JobExecutor();
  }

  public static JobExecutor newExecutor() {
    return new JobExecutor();
  }
}
