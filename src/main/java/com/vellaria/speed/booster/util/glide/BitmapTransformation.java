/*
 * Base class for Glide bitmap transformations. The final transform checks the target size,
 * resolves the original-size marker, gets the shared bitmap pool and passes the bitmap to the
 * subclass's protected transform. Subclasses must provide equals, hashCode and updateDiskCacheKey,
 * which Glide uses to key cached results.
 */
package com.vellaria.speed.booster.util.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
    public BitmapTransformation() {
    }

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        } else {
            BitmapPool pool = Glide.get(context).getBitmapPool();
            Bitmap toTransform = (Bitmap) resource.get();
            // Integer.MIN_VALUE is Target.SIZE_ORIGINAL, which passes the check and means keep the
            // source size. For example, a 200x100 bitmap yields target sizes 200 and 100.
            int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
            int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;
            Bitmap transformed = this.transform(context.getApplicationContext(), pool, toTransform, targetWidth, targetHeight);
            // If the subclass returns the input bitmap unchanged, the original resource is
            // returned as is. A new bitmap is wrapped with the pool so Glide can reuse it later.
            return !toTransform.equals(transformed) ? BitmapResource.obtain(transformed, pool) : resource;
        }
    }

    @Override
    public abstract boolean equals(Object other);

    @Override
    public abstract int hashCode();

    @Override
    public abstract void updateDiskCacheKey(MessageDigest messageDigest);

    protected abstract Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight);

}
