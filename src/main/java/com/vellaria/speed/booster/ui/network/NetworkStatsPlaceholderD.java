/*
 * Declares an empty final class with no members at all.
 */
package com.vellaria.speed.booster.ui.network;

public final class NetworkStatsPlaceholderD {}
