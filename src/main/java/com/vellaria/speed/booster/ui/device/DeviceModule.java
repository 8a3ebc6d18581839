/*
 * Declares an empty final class with no fields, methods or bindings.
 */
package com.vellaria.speed.booster.ui.device;

public final class DeviceModule {

}
