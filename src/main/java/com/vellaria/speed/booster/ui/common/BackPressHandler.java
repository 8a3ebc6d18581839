/*
 * One-method contract: implementers answer a back press with a boolean.
 */
package com.vellaria.speed.booster.ui.common;

public interface BackPressHandler {

    boolean onBackPressed();
}
