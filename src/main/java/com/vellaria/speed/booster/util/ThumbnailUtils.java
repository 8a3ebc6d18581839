package com.vellaria.speed.booster.util;

import java.io.File;

/**
 * Recognises the image and thumbnail-cache files that the junk scanners count as thumbnails.
 */
public final class ThumbnailUtils {

    private ThumbnailUtils() {
    }

    /**
     * True for a path or name with an image extension (jpg, png, gif ...).
     */
    public static boolean isImageFile(String path) {
        return FileTypeUtils.isImage(path);
    }

    /**
     * An image, or one of the gallery's ".thumbdata" cache files.
     */
    public static boolean isThumbnail(String path) {
        if (path == null) {
            return false;
        }
        return isImageFile(path) || new File(path).getName().toLowerCase().startsWith(".thumbdata");
    }
}
