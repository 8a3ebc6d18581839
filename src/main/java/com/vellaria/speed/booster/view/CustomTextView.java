package com.vellaria.speed.booster.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.vellaria.speed.booster.ResourceIds;
import com.vellaria.speed.booster.util.FontUtil;

/**
 * Text view that applies a Roboto typeface chosen by its styleable font type, falling back to
 * Roboto Regular when nothing resolves.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(final Context context) {
        this(context, null);
    }

    public CustomTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyTypeface(context, attrs);
    }

    private void applyTypeface(final Context context, final AttributeSet attrs) {
        // Skipped in the layout editor preview, so the view keeps the platform typeface there.
        if (isInEditMode()) {
            return;
        }

        Typeface typeface = null;

        if (attrs != null) {
            final TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.CustomTextView);
            typeface = resolveTypeface(context, attributes);
            // The TypedArray is recycled right after use because it is pooled and must not be
            // held.
            attributes.recycle();
        }

        // Code-created views pass null attrs, so they always get Roboto Regular.
        setTypeface(typeface == null ? FontUtil.getRobotoRegular() : typeface);
    }

    /**
     * Maps the font type at styleable index 0 to a typeface; never returns null, since both a
     * missing attribute and an unknown value fall back to Roboto Regular.
     */
    public static Typeface resolveTypeface(@NonNull final Context context,
                                           @NonNull final TypedArray attributes) {
        Typeface typeface = null;

        // The font type is stored at index 0 of the styleable.
        final int indexFontType = 0;

        // hasValue() will return true if any of the following are true:
        //
        // 1) The attribute was specified in the layout xml.
        // 2) The attribute was specified in the style.
        // 3) The attribute was specified in the theme.
        //
        // If this method returns false, the regular typeface is used.
        if (attributes.hasValue(indexFontType)) {

            // Expect a default value of 0 unless one is specified in the layout xml.
            // This means the default value is TYPE_DEFAULT.
            final int typeInt = attributes.getInt(indexFontType, FontType.TYPE_DEFAULT);

            switch (typeInt) {
                case FontType.TYPE_DEFAULT:
                    typeface = FontUtil.getRobotoRegular();

                    break;

                case FontType.TYPE_FIRST:
                    typeface = FontUtil.getRobotoBold();

                    break;

                case FontType.TYPE_SECOND:
                    typeface = FontUtil.getRobotoMedium();
                    break;

                // Values outside 0..2 are treated like TYPE_DEFAULT instead of failing.
                default:
                    typeface = FontUtil.getRobotoRegular();

                    break;
            }
        }

        return typeface != null ? typeface : FontUtil.getRobotoRegular();
    }

    /**
     * Integer values expected for the font type attribute in the styleable.
     */
    public static class FontType {
        public static final int TYPE_DEFAULT = 0;
        public static final int TYPE_FIRST = 1;
        public static final int TYPE_SECOND = 2;
    }
}
