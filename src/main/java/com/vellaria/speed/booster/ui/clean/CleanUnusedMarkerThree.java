/*
 * An empty final class that declares no members of its own.
 */
package com.vellaria.speed.booster.ui.clean;

public final class CleanUnusedMarkerThree {
}
