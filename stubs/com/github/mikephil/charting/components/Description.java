/*
 * Stand-in for MPAndroidChart's Description (the library is not served by any registry). The app
 * only switches it off, so it carries no text and the stand-in draws none.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
