package com.vellaria.speed.booster.util;

import java.io.File;
import java.util.List;

/**
 * File sizes, extensions and deletion for the junk scanners and cleaners.
 */
public final class FileCopyUtils {

    private FileCopyUtils() {
    }

    /**
     * Size in bytes of a file, or of everything below a directory; 0 for a missing file.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * The part of the name after the last dot, e.g. "log" for "a.b.log"; empty when there is none.
     */
    public static String getExtension(File file) {
        if (file == null) {
            return "";
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Deletes each path; a directory is deleted with everything below it.
     */
    public static void deleteFiles(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            if (path != null) {
                delete(new File(path));
            }
        }
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }
}
