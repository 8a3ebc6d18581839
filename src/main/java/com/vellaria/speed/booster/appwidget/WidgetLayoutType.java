/*
 * Integer codes for widget layout sizes, 1 to 4, with -1 unknown.
 */
package com.vellaria.speed.booster.appwidget;

public @interface WidgetLayoutType {
    int LAYOUT_UNKNOWN = -1;
    int LAYOUT_SMALL = 1;
    int LAYOUT_MEDIUM = 2;
    int LAYOUT_LARGE = 3;
    int LAYOUT_EXTRA_LARGE = 4;
}
