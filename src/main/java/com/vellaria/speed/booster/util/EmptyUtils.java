/*
 * Declares a final class with no members, so it carries no behavior.
 */
package com.vellaria.speed.booster.util;

public final class EmptyUtils {
}
