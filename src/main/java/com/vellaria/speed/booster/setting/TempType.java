/*
 * Int constants for the stored temperature unit; -1 marks no choice yet.
 */
package com.vellaria.speed.booster.setting;

public @interface TempType {
    int TEMP_UNSET = -1;
    int TEMP_CELSIUS = 0;
    int TEMP_FAHRENHEIT = 1;
}
