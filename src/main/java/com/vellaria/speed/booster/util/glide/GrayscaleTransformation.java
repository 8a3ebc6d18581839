/*
 * Glide bitmap transformation that draws the source into a pooled bitmap of the same size through
 * a zero-saturation color filter, producing grayscale output. Equality, hash code and disk cache
 * key depend only on the type and the fixed ID, so Glide treats all instances as one
 * transformation when caching.
 */
package com.vellaria.speed.booster.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

/**
 * A {@link BitmapTransformation} which renders a given bitmap in grayscale.
 */
public class GrayscaleTransformation extends BitmapTransformation {
    private static final String ID = "com.bumptech.glide.util.glide.GrayscaleTransformation.1";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    private static final int VERSION = 1;

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                               @NonNull Bitmap toTransform, int outWidth, int outHeight) {


        // Android's getConfig can return null, so ARGB_8888 is used in that case to get a valid
        // pooled bitmap.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // The size comes from the source bitmap, not from outWidth and outHeight, so the output
        // keeps the source dimensions.
        Bitmap outBitmap =  pool.get(
                toTransform.getWidth(), toTransform.getHeight(), config);


            Canvas canvas = new Canvas(outBitmap);
            ColorMatrix grayMatrix = new ColorMatrix();
            // With saturation 0, each pixel's RGB becomes a single weighted gray value while its
            // alpha is left as it was.
            grayMatrix.setSaturation(0);
            Paint grayPaint = new Paint();
            grayPaint.setColorFilter(new ColorMatrixColorFilter(grayMatrix));
            canvas.drawBitmap(toTransform, 0, 0, grayPaint);

        return outBitmap;
    }

    /**
     * Updates the disk cache key with the data used to alter the bitmap.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the ID bytes go into the key, which matches the equals and hashCode rules below.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object obj) {
        // Every instance equals every other, consistent with the constant hashCode.
        return obj instanceof GrayscaleTransformation;
    }

    @Override
    public int hashCode() {
        return -1994199684;
    }

    @Override
    public String toString() {
        return "GrayscaleTransformation()";
    }
}
