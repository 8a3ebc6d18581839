package com.vellaria.speed.booster.util;

/**
 * Converts temperatures between Celsius and Fahrenheit.
 */
public final class TemperatureUtil {

    private TemperatureUtil() {
    }

    /**
     * Example: 35 °C gives 95 °F.
     */
    public static float celsiusToFahrenheit(float celsius) {
        return celsius * 9f / 5f + 32f;
    }

    /**
     * Example: 95 °F gives 35 °C.
     */
    public static float fahrenheitToCelsius(float fahrenheit) {
        return (fahrenheit - 32f) * 5f / 9f;
    }
}
