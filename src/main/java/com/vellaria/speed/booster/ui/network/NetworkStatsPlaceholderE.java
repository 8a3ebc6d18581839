/*
 * Declares an empty final class with no fields or methods.
 */
package com.vellaria.speed.booster.ui.network;

public final class NetworkStatsPlaceholderE {}
