/*
 * Stand-in for MPAndroidChart's IMarker (the library is not served by any registry): a view drawn
 * at the highlighted entry. The app only sets none, so the stand-in draws no markers.
 */
package com.github.mikephil.charting.components;

public interface IMarker {
}
