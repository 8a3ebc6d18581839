/*
 * Stand-in for MPAndroidChart's Utils (the library is not served by any registry): the unit
 * conversion, text measuring and icon drawing helpers this app's renderers call.
 */
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

public final class Utils {

    private static DisplayMetrics metrics;
    private static final Rect TEXT_BOUNDS = new Rect();

    private Utils() {
    }

    /** Remembers the display metrics of the given context for the dp conversions. */
    public static void init(Context context) {
        if (context != null) {
            metrics = context.getResources().getDisplayMetrics();
        }
    }

    private static DisplayMetrics metrics() {
        if (metrics == null) {
            metrics = Resources.getSystem().getDisplayMetrics();
        }
        return metrics;
    }

    public static float convertDpToPixel(float dp) {
        return dp * metrics().density;
    }

    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    /** Height of the text's bounding box (glyph bounds, not line height). */
    public static int calcTextHeight(Paint paint, String text) {
        synchronized (TEXT_BOUNDS) {
            TEXT_BOUNDS.setEmpty();
            paint.getTextBounds(text, 0, text.length(), TEXT_BOUNDS);
            return TEXT_BOUNDS.height();
        }
    }

    /** Draws the drawable at the given size, centred on (x, y). */
    public static void drawImage(Canvas canvas, Drawable drawable, int x, int y, int width, int height) {
        int left = x - width / 2;
        int top = y - height / 2;
        Rect old = drawable.copyBounds();
        drawable.setBounds(left, top, left + width, top + height);
        drawable.draw(canvas);
        drawable.setBounds(old);
    }
}
