/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.vellaria.speed.booster.ui.network;

public final class NetworkStatsPlaceholderG {}
