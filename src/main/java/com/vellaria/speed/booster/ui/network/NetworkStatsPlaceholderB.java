/*
 * Declares an empty final class; it has no members or behaviour.
 */
package com.vellaria.speed.booster.ui.network;

public final class NetworkStatsPlaceholderB {}
