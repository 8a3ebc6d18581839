/*
 * Starts a large-file scan through a LoaderManager and deletes chosen files from both disk and
 * MediaStore. The projection and content URI are package-visible so that LargeFileLoaderCallbacks
 * queries with the same values. scanLargeFiles registers those callbacks under loader id 0 when
 * subscribed. Results then arrive later, through the emitter, once the loader delivers.
 */
package com.vellaria.speed.booster.usecase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;

import com.vellaria.speed.booster.model.JunkItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.List;

/**
 * Scan large files in MediaStore Files
 */
public class LargeFileUseCase {

    private final static String largeFileSelection = MediaStore.MediaColumns.SIZE+">10*1024*1024";
    private final static String selectionWithMediaType = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " AND " + MediaStore.Files.FileColumns.SIZE+">10*1024*1024";
    private final static String filePprojection[] = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.SIZE};

    /**
     * Points to the same array as the projection above, not to a copy.
     */
    final static String intialTmp[] = filePprojection;
    final static Uri externalFilesUri = MediaStore.Files.getContentUri("external");


    /**
     * First pass: each file is deleted and its MediaStore row, matched by DATA, is removed;
     * neither result is checked. Second pass: a media-scan broadcast is sent per path. An
     * exception stops the remaining paths and is only logged.
     */
    public static void deleteFiles(Context context, List<String> files) {
        if (files == null || files.isEmpty()) {
            return;
        }
        try {

            for (String path : files) {
                File f = new File(path);
                f.delete();
                context.getContentResolver().delete(externalFilesUri, MediaStore.Files.FileColumns.DATA + " = ?",
                        new String[]{path});
            }
            for (String path : files) {
                Intent broadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                broadcast.setData(Uri.fromFile(new File(path)));
                context.sendBroadcast(broadcast);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String[] mediaTypeArgs(int mediaType ) {
        return new String[]{String.valueOf(mediaType)};
    }


    public static Observable<List<JunkItem>> scanLargeFiles(LoaderManager loaderManager) {
        // If any loader on this manager is still running, the caller gets an empty observable and
        // no new scan starts.
        if(loaderManager.hasRunningLoaders()){
            return Observable.empty();
        }
        return Observable.create(emitter -> {
            startScan(loaderManager, emitter);
        }) ;
    }


    private static void startScan(LoaderManager loaderManager, ObservableEmitter emitter) throws Exception {
        // androidx LoaderManager requires initLoader on the main thread, so subscription must
        // happen there.
        loaderManager.initLoader(0, null, new LargeFileLoaderCallbacks(emitter,loaderManager));
    }


}
