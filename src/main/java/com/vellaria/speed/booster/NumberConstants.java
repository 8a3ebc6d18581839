/*
 * Holds int constants 0 through 7 for use as compile-time annotation values.
 */
package com.vellaria.speed.booster;

public @interface NumberConstants {
    int ZERO = 0, ONE = 1, TWO = 2, THREE = 3, FOUR = 4, FIVE = 5, SIX = 6, SEVEN = 7;
}
