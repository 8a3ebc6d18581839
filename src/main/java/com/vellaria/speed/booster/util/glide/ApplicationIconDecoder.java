/*
 * Glide decoder that turns an ApplicationInfo into the app's icon Drawable by asking the
 * PackageManager; the requested width and height are ignored. It accepts every ApplicationInfo.
 * The result is wrapped in a DrawableResource whose size reporting and recycle behaviour are
 * overridden for a drawable Glide did not allocate.
 */
package com.vellaria.speed.booster.util.glide;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.util.Util;

import java.io.IOException;

class ApplicationIconDecoder implements ResourceDecoder<ApplicationInfo, Drawable> {
    private final Context context;

    public ApplicationIconDecoder(Context context) {
        this.context = context;
    }


    @Override
    @Nullable
    public Resource<Drawable> decode(ApplicationInfo source, int width, int height, Options options)
            throws IOException {
        Drawable drawable = source.loadIcon(context.getPackageManager());
        return new DrawableResource<Drawable>(drawable) {
            @Override
            public int getSize() {
                // For the memory cache, a bitmap icon counts as its bitmap's byte size; any other
                // drawable counts as 1 byte.
                if (drawable instanceof BitmapDrawable) {
                    return Util.getBitmapByteSize(((BitmapDrawable) drawable).getBitmap());
                } else {
                    return 1;
                }
            }

            // Nothing is released when Glide drops this resource.
            @Override
            public void recycle() {

            }

            @Override
            public Class<Drawable> getResourceClass() {
                return Drawable.class;
            }
        };
    }

    @Override
    public boolean handles(ApplicationInfo source, Options options)
            throws IOException {
        return true;
    }
}
