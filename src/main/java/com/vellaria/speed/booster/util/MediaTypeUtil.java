package com.vellaria.speed.booster.util;

/**
 * Media type of a file from a bare extension ("mp3") or a whole name or path ("/a/b.mp3"). The
 * extension is taken after the last dot and checked with FileTypeUtils.
 */
public final class MediaTypeUtil {

    private MediaTypeUtil() {
    }

    private static String extension(String nameOrExtension) {
        if (nameOrExtension == null) {
            return null;
        }
        int dot = nameOrExtension.lastIndexOf('.');
        return dot < 0 ? nameOrExtension : nameOrExtension.substring(dot + 1);
    }

    public static boolean isImage(String nameOrExtension) {
        return FileTypeUtils.isImage(extension(nameOrExtension));
    }

    public static boolean isVideo(String nameOrExtension) {
        return FileTypeUtils.isVideo(extension(nameOrExtension));
    }

    public static boolean isAudio(String nameOrExtension) {
        return FileTypeUtils.isAudio(extension(nameOrExtension));
    }
}
