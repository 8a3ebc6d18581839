/*
 * Empty final class with no fields or methods of its own.
 */
package com.vellaria.speed.booster.ui.appwidget;

public final class AppWidgetStubOne {
}
