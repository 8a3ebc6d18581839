/*
 * Supplies RunningAppMapper instances through Dagger's Factory interface. The shared INSTANCE is
 * the factory, and each of get, newInstance and createInstance builds a fresh mapper.
 */
package com.vellaria.speed.booster.model.map;

import dagger.internal.Factory;

public final class RunningAppMapperFactory implements Factory<RunningAppMapper> {
  private static final RunningAppMapperFactory INSTANCE = new RunningAppMapperFactory();

  public static RunningAppMapperFactory instance() {
    return INSTANCE;
  }

  /**
   * newInstance and createInstance behave the same way: each constructs a new mapper with no
   * arguments.
   */
  public static RunningAppMapper newInstance() {
    return new RunningAppMapper();
  }

  public static RunningAppMapper createInstance() {
    return new RunningAppMapper();
  }

  @Override
  public RunningAppMapper get() {
    return createInstance();
  }
}
