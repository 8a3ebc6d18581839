/*
 * Integer codes for an optimize type, with -1 meaning none.
 */
package com.vellaria.speed.booster.appwidget;

public @interface OptimizeType {
    int TYPE_NONE = -1;
    int TYPE_ALL = 0;
    int TYPE_SINGLE = 1;
    int TYPE_SINGLE_ALT = 2;
}
