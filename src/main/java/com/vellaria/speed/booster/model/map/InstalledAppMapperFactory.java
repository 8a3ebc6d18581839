/*
 * Hands out NetworkStatsMapper instances through Dagger's Factory interface. The static INSTANCE
 * is the factory itself, and every call to get, newInstance or createInstance constructs a new
 * mapper.
 */
package com.vellaria.speed.booster.model.map;

import dagger.internal.Factory;

public final class InstalledAppMapperFactory implements Factory<NetworkStatsMapper> {
  private static final InstalledAppMapperFactory INSTANCE = new InstalledAppMapperFactory();

  public static InstalledAppMapperFactory instance() {
    return INSTANCE;
  }

  public static NetworkStatsMapper newInstance() {
    return new NetworkStatsMapper();
  }

  public static NetworkStatsMapper createInstance() {
    return new NetworkStatsMapper();
  }

  /**
   * Nothing is cached, so two get calls return two distinct NetworkStatsMapper objects.
   */
  @Override
  public NetworkStatsMapper get() {
    return createInstance();
  }
}
