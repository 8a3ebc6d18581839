/*
 * A TextClock whose typeface comes from a font-style attribute in its layout XML. STYLE_ALTERNATE
 * gives Roboto bold; any other value gives Roboto regular, which is also used when no attributes
 * are given. Every constructor chains to the three-argument one, which applies the typeface once
 * after TextClock has been set up.
 */
package com.vellaria.speed.booster.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.vellaria.speed.booster.ResourceIds;
import com.vellaria.speed.booster.util.FontUtil;

@RequiresApi(api = 17)
public class CustomTextClock extends TextClock {
    public CustomTextClock(Context context) {
        this(context, null);
    }

    public CustomTextClock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyTypeface(context, attrs);
    }

    private void applyTypeface(Context context, AttributeSet attrs) {
        // In the layout editor preview the typeface is left at its default.
        if (isInEditMode()) {
            return;
        }

        Typeface typeface = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.CustomTextClock);
            // The typeface is resolved before the TypedArray is recycled, because a recycled array
            // must not be read.
            typeface = resolveTypeface(context, a);
            a.recycle();
        }

        if (typeface == null) {
            typeface = FontUtil.getRobotoRegular();
        }

        setTypeface(typeface);

    }

    public static Typeface resolveTypeface(@NonNull Context context, @NonNull TypedArray a) {
        Typeface typeface = null;

        // Only index 0 of the given array is read. With no value there, the regular fallback below
        // applies.
        if (a.hasValue(0)) {
            int fontStyle = a.getInt(0, FontStyle.STYLE_DEFAULT);
            switch (fontStyle) {
                case FontStyle.STYLE_DEFAULT:
                    typeface = FontUtil.getRobotoRegular();
                    break;

                case FontStyle.STYLE_ALTERNATE:
                    typeface = FontUtil.getRobotoBold();
                    break;

                // Unknown style values also map to the regular typeface.
                default:
                    typeface = FontUtil.getRobotoRegular();
                    break;
            }
        }

        if (typeface == null) {
            typeface = FontUtil.getRobotoRegular();
        }

        return typeface;
    }

    /**
     * The values resolveTypeface accepts at index 0 of the attribute array.
     */
    public static class FontStyle {

        public final static int STYLE_DEFAULT = 0;
        public final static int STYLE_ALTERNATE = 1;
    }

}
