/*
 * Classifies an extension or file name string as video, image, audio or APK, ignoring case; a null
 * input gives false in every method. Video and image use suffix checks, while audio and APK need
 * the whole string to equal the extension.
 */
package com.vellaria.speed.booster.util;

public class FileTypeUtils {

    // Video Type
    public static boolean isVideo(String mediaFileType) {
        if (mediaFileType == null) {
            return false;
        }

        mediaFileType = mediaFileType.toLowerCase();
        // Suffix match, so both a bare extension and a full name work: "clip.MP4" lowercases to
        // "clip.mp4" and matches. No dot is required before the suffix.
        if (mediaFileType.endsWith("mpeg") || mediaFileType.endsWith("mp4")
                || mediaFileType.endsWith("mov") || mediaFileType.endsWith("m4v")
                || mediaFileType.endsWith("3gp") || mediaFileType.endsWith("3gpp")
                || mediaFileType.endsWith("3g2") || mediaFileType.endsWith("3gpp2")
                || mediaFileType.endsWith("avi") || mediaFileType.endsWith("divx")
                || mediaFileType.endsWith("wmv") || mediaFileType.endsWith("asf")
                || mediaFileType.endsWith("flv") || mediaFileType.endsWith("mkv")
                || mediaFileType.endsWith("mpg") || mediaFileType.endsWith("rmvb")
                || mediaFileType.endsWith("rm") || mediaFileType.endsWith("vob")
                || mediaFileType.endsWith("f4v")) {
            return true;
        }

        return false;
    }

    // Image Type
    public static boolean isImage(String mediaFileType) {
        if (mediaFileType == null) {
            return false;
        }

        mediaFileType = mediaFileType.toLowerCase();
        // Suffix-based like isVideo; "photo.JPEG" matches after lowercasing.
        if (mediaFileType.endsWith("jpg") || mediaFileType.endsWith("jpeg")
                || mediaFileType.endsWith("gif") || mediaFileType.endsWith("png")
                || mediaFileType.endsWith("bmp") || mediaFileType.endsWith("wbmp")) {
            return true;
        }
        return false;
    }

    // Audio Type
    public static boolean isAudio(String mediaFileType) {
        if (mediaFileType == null) {
            return false;
        }

        mediaFileType = mediaFileType.toLowerCase();
        // The whole string must equal an extension, so "song.mp3" gives false while "mp3" or "MP3"
        // gives true.
        return mediaFileType.equals("mp3") || mediaFileType.equals("m4a")
                || mediaFileType.equals("wav") || mediaFileType.equals("amr")
                || mediaFileType.equals("awb") || mediaFileType.equals("aac")
                || mediaFileType.equals("flac") || mediaFileType.equals("mid")
                || mediaFileType.equals("midi") || mediaFileType.equals("xmf")
                || mediaFileType.equals("rtttl") || mediaFileType.equals("rtx")
                || mediaFileType.equals("ota") || mediaFileType.equals("wma")
                || mediaFileType.equals("ra") || mediaFileType.equals("mka")
                || mediaFileType.equals("m3u") || mediaFileType.equals("pls");
    }

    // APK Type
    public static boolean isApk(String mediaFileType) {
        if (mediaFileType == null) {
            return false;
        }
        mediaFileType = mediaFileType.toLowerCase();
        // Exact match as in isAudio: "APK" gives true and "app.apk" gives false.
        return mediaFileType.equals("apk");
    }

}
