/*
 * Computes an average hash for comparing images. A bitmap is center-cropped and scaled to 8x8 by
 * ThumbnailUtils, and each pixel is turned to gray. Each gray value is compared with the mean to
 * give 64 bits, packed four at a time into 16 hex digits. computeHashAndStore writes the hash and
 * mean onto a MediaInfoModel, computeHash returns only the string, and hammingDistance counts
 * differing hex digits between two hashes.
 */
package com.vellaria.speed.booster.ui.cleanphoto;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;

import com.vellaria.speed.booster.model.map.MediaInfoModel;

public class ImageHashUtils {
    private static final String TAG = "SIMILAR_IMAGE";
    private final static int MAX_THUMB_SIZE = 1024;
    private final static int MAX_PREVIEW_SIZE = MAX_THUMB_SIZE + 256;

    /**
     * The mean is truncated, so 10, 11, 11 gives 10.67 and then 10. An empty array gives NaN,
     * which the int cast turns into 0.
     */
    public static int average(int[] pixels) {
        float m = 0;
        for (int i = 0; i < pixels.length; ++i) {
            m += pixels[i];
        }
        m = m / pixels.length;
        return (int) m;
    }

    // Average hash of an 8x8 grayscale thumbnail, stored as 16 hex digits together with the mean gray value.
    public static void computeHashAndStore(Bitmap bitmap, MediaInfoModel image) {
        // An empty hash makes hammingDistance report 10 against any hash, so this image joins no
        // group.
        if (bitmap == null) {
            image.setSourceHashCode("");
            image.setAvgPixsProportion(0);
            return;
        }
        Bitmap bitmap1 = scaleBitmap(bitmap, 8, 8);
        // If scaling returns null, the top-left 8x8 of the full bitmap is sampled instead.
        bitmap1 = bitmap1 != null ? bitmap1 : bitmap;

        int[] pixels = new int[8 * 8];
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                // getPixel takes x then y, so pixels is filled column by column.
                pixels[i * 8 + j] = toGray(bitmap1.getPixel(i, j));
            }
        }
        int avgPixels = average(pixels);

        int[] comps = new int[8 * 8];
        for (int i = 0; i < comps.length; i++) {
            if (pixels[i] >= avgPixels) {
                comps[i] = 1;
            } else {
                comps[i] = 0;
            }
        }

        StringBuffer hashCode = new StringBuffer();
        for (int i = 0; i < comps.length; i += 4) {
            // Four bits become one hex digit, first bit highest: 1,0,1,1 gives 8+0+2+1 = 11,
            // written as b.
            int result = comps[i] * (int) Math.pow(2, 3) + comps[i + 1] * (int) Math.pow(2, 2)
                    + comps[i + 2] * (int) Math.pow(2, 1) + comps[i + 3];
            hashCode.append(toHexChar(result));
        }
        // The passed bitmap is recycled too, so the caller cannot draw it afterwards.
        recycleBitmap(bitmap1);
        recycleBitmap(bitmap);

        image.setSourceHashCode(hashCode.toString());
        image.setAvgPixsProportion(avgPixels);
    }

    /**
     * Counts positions whose hex digits differ, so a0 against b0 counts 1. A null, empty or
     * different-length hash gives 10, above the threshold of 5 used by isSimilar.
     */
    public static int hammingDistance(String sourceHashCode, String hashCode) {
        if (sourceHashCode == null || hashCode == null) {
            return 10;
        }

        int difference = 0;
        if (sourceHashCode.length() != hashCode.length() || sourceHashCode.isEmpty()) {
            difference = 10;
        } else {
            int len = sourceHashCode.length();
            char[] src = sourceHashCode.toCharArray();
            char[] dst = hashCode.toCharArray();
            for (int i = 0; i < len; i++) {
                if (src[i] != dst[i]) {
                    difference++;
                }
            }
        }
        return difference;
    }

    /**
     * Builds the same hash as computeHashAndStore and returns it instead of storing it; it uses
     * the scaled bitmap as is and also recycles the passed one.
     */
    public static String computeHash(Bitmap bitmap) {
        Bitmap bitmap1 = scaleBitmap(bitmap, 8, 8);

        int[] pixels = new int[8 * 8];
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                pixels[i * 8 + j] = toGray(bitmap1.getPixel(i, j));
            }
        }
        int avgPixels = average(pixels);

        int[] comps = new int[8 * 8];
        for (int i = 0; i < comps.length; i++) {
            if (pixels[i] >= avgPixels) {
                comps[i] = 1;
            } else {
                comps[i] = 0;
            }
        }
        StringBuffer hashCode = new StringBuffer();
        for (int i = 0; i < comps.length; i += 4) {
            int result = comps[i] * (int) Math.pow(2, 3) + comps[i + 1] * (int) Math.pow(2, 2) + comps[i + 2] * (int) Math.pow(2, 1) + comps[i + 3];
            hashCode.append(toHexChar(result));
        }
        recycleBitmap(bitmap1);
        recycleBitmap(bitmap);
        return hashCode.toString();
    }

    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static int toGray(int rgb) {
        // The weights add to 1.0, so the result stays within 0 to 255.
        return (int) (0.3 * Color.red(rgb) + 0.59 * Color.green(rgb) + 0.11 * Color.blue(rgb));
    }

    /**
     * Returns a lowercase hex digit for 0 to 15 and a space for any other value.
     */
    private static char toHexChar(int i) {
        char c;
        switch (i) {
            case 0:
                c = '0';
                break;
            case 1:
                c = '1';
                break;
            case 2:
                c = '2';
                break;
            case 3:
                c = '3';
                break;
            case 4:
                c = '4';
                break;
            case 5:
                c = '5';
                break;
            case 6:
                c = '6';
                break;
            case 7:
                c = '7';
                break;
            case 8:
                c = '8';
                break;
            case 9:
                c = '9';
                break;
            case 10:
                c = 'a';
                break;
            case 11:
                c = 'b';
                break;
            case 12:
                c = 'c';
                break;
            case 13:
                c = 'd';
                break;
            case 14:
                c = 'e';
                break;
            case 15:
                c = 'f';
                break;
            default:
                c = ' ';
                break;
        }

        return c;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int thumbW, int thumbH) {
        // ThumbnailUtils.extractThumbnail crops around the center to the target aspect ratio and
        // scales to exactly thumbW by thumbH.
        return ThumbnailUtils.extractThumbnail(bitmap, thumbW, thumbH);
    }


}
