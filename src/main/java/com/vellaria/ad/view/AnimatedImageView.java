package com.vellaria.ad.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The icon of an ad cell; callers animate it with ordinary view animations.
 */
public class AnimatedImageView extends AppCompatImageView {
    public AnimatedImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
