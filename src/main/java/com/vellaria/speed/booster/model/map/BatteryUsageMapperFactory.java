/*
 * Supplies BatteryUsageMapper instances through Dagger's Factory interface. The static INSTANCE is
 * the factory object itself, and get, newInstance and createInstance each build a new mapper that
 * needs no dependencies.
 */
package com.vellaria.speed.booster.model.map;

import dagger.internal.Factory;

public final class BatteryUsageMapperFactory implements Factory<BatteryUsageMapper> {
  private static final BatteryUsageMapperFactory INSTANCE = new BatteryUsageMapperFactory();

  public static BatteryUsageMapperFactory instance() {
    return INSTANCE;
  }

  public static BatteryUsageMapper newInstance() {
    return new BatteryUsageMapper();
  }

  public static BatteryUsageMapper createInstance() {
    return new BatteryUsageMapper();
  }

  /**
   * Creates a new mapper on every call rather than caching one.
   */
  @Override
  public BatteryUsageMapper get() {
    return createInstance();
  }
}
