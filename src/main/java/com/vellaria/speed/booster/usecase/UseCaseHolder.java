/*
 * Declares an empty final class with no members or behavior.
 */
package com.vellaria.speed.booster.usecase;

public final class UseCaseHolder {
}
