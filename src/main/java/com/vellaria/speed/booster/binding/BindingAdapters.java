package com.vellaria.speed.booster.binding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Binding adapters the layouts' expressions call (the data binding compiler would call them from
 * the generated bindings; here the hand-written bindings call them directly).
 */
public final class BindingAdapters {

    private static final Map<String, Typeface> FONTS = new HashMap<>();

    private BindingAdapters() {
    }

    /**
     * app:font="@{name}": sets the typeface loaded from assets/fonts/NAME.ttf on a TextView; a
     * font that cannot be loaded leaves the view's typeface as it is.
     */
    @BindingAdapter("font")
    public static void setFont(View view, String fontName) {
        if (!(view instanceof TextView) || fontName == null) {
            return;
        }
        Typeface typeface;
        synchronized (FONTS) {
            typeface = FONTS.get(fontName);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/" + fontName + ".ttf");
                    FONTS.put(fontName, typeface);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
        ((TextView) view).setTypeface(typeface);
    }
}
