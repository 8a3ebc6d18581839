/*
 * Declares an empty final class with no fields, methods or annotations.
 */
package com.vellaria.speed.booster.usecase;

public final class UseCaseModule {}
