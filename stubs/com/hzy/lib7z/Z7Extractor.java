/*
 * Stand-in for lib7z's Z7Extractor (com.hzy.lib7z, native code no registry serves): unpacks a 7z
 * archive from the assets with org.apache.commons:commons-compress. Only the members the app calls.
 */
package com.hzy.lib7z;

import android.content.res.AssetManager;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.utils.SeekableInMemoryByteChannel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Z7Extractor {
    public static final int RESULT_OK = 0;
    public static final int RESULT_ERROR = 1;

    private Z7Extractor() {
    }

    /**
     * Unpacks every entry of the asset archive into outPath (sub-folders as the archive names them).
     * Returns RESULT_OK, or RESULT_ERROR when the asset can't be read or unpacked; the callback, if
     * any, hears the same.
     */
    public static int extractAsset(AssetManager assetManager, String fileName, String outPath, IExtractCallback callback) {
        try {
            byte[] archive;
            try (InputStream in = assetManager.open(fileName)) {
                archive = readAll(in);
            }
            File outDir = new File(outPath);
            try (SevenZFile sevenZ = SevenZFile.builder().setSeekableByteChannel(new SeekableInMemoryByteChannel(archive)).get()) {
                byte[] buffer = new byte[8192];
                SevenZArchiveEntry entry;
                while ((entry = sevenZ.getNextEntry()) != null) {
                    File target = new File(outDir, entry.getName());
                    if (entry.isDirectory()) {
                        target.mkdirs();
                        continue;
                    }
                    File parent = target.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    try (OutputStream out = new FileOutputStream(target)) {
                        int n;
                        while ((n = sevenZ.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            }
            if (callback != null) {
                callback.onSucceed();
            }
            return RESULT_OK;
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(RESULT_ERROR, e.getMessage());
            }
            return RESULT_ERROR;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
