/*
 * Finds camera and screenshot images through MediaStore and groups visually similar ones for a
 * photo-cleaning screen. loadImages starts a CursorLoader, and each finished cursor is filtered on
 * the ThreadExecutor into two lists posted to allImages and selectedImages, with screenshots
 * preselected. getGroupedImages maps every new allImages list to a background pass that hashes
 * MediaStore micro thumbnails with ImageHashUtils and splits the list into runs of similar
 * neighbours. deleteImages removes chosen files and their MediaStore rows. The App context and
 * executor come in through the injected constructor.
 */
package com.vellaria.speed.booster.ui.cleanphoto;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.map.MediaInfoModel;
import com.vellaria.speed.booster.util.CompareUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.vellaria.speed.booster.executor.ThreadExecutor;

public class CleanPhotoViewModel extends ViewModel {

    /**
     * Columns the loader asks for. processCursor looks up DATA, _ID, DATE_ADDED, DATE_MODIFIED,
     * MIME_TYPE and SIZE by name, so each of those has to stay in this list.
     */
    private static final String[] IMAGE_PROJECTION = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.TITLE,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.MINI_THUMB_MAGIC

    };
    private static final String[] MEDIA_PROJECTION = new String[]{
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Video.VideoColumns.DISPLAY_NAME,
            MediaStore.Video.VideoColumns.TITLE,
            MediaStore.Video.VideoColumns.MIME_TYPE,
            MediaStore.Video.VideoColumns.DATE_ADDED,
            MediaStore.Video.VideoColumns.DATE_MODIFIED,
            MediaStore.Video.VideoColumns.DATE_TAKEN,
            MediaStore.Video.VideoColumns.SIZE,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Video.VideoColumns.RESOLUTION,
            MediaStore.Video.VideoColumns.MIME_TYPE
    };
    private ThreadExecutor threadExecutor;
    private App app;
    /**
     * Every camera or screenshot image that passed processCursor's filters, newest first. It is
     * the source getGroupedImages maps to groups, and it is also the lock shared by
     * processCursor's compare-and-post and getGroupedImages.
     */
    private final MutableLiveData<List<MediaInfoModel>> allImages = new MutableLiveData<>();
    /**
     * Clones of the screenshot images, each marked selected; PhotoGridFragment observes this list.
     */
    private final MutableLiveData<List<MediaInfoModel>> selectedImages = new MutableLiveData<>();

    @Inject
    CleanPhotoViewModel(App app, ThreadExecutor threadExecutor) {
        this.app = app;
        this.threadExecutor = threadExecutor;
    }


    /**
     * Runs on the executor thread, so results go out through postValue. It reads each image's
     * micro thumbnail by MediaStore id and stores the hash and mean gray value on the model before
     * grouping. An image whose thumbnail comes back null keeps whatever hash fields it already
     * had.
     */
    private static void generateThumbnails(List<MediaInfoModel> data, ContentResolver resolver, MutableLiveData<List<List<MediaInfoModel>>> result) {
        for (MediaInfoModel image : data) {
            Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(resolver, image.id, MediaStore.Images.Thumbnails.MICRO_KIND, null);
            if (bitmap != null) {
                ImageHashUtils.computeHashAndStore(bitmap, image);
            }
        }

        result.postValue(groupSimilarImages(data));
    }

    /**
     * Returns an empty LiveData at once and fills it later, so switchMap can hand observers a
     * source before hashing finishes.
     */
    private LiveData<List<List<MediaInfoModel>>> loadThumbnailsAsync(ContentResolver resolver, List<MediaInfoModel> data) {
        final MutableLiveData<List<List<MediaInfoModel>>> result = new MutableLiveData<>();
        threadExecutor.execute(() -> generateThumbnails(data, resolver, result));

        return result;
    }

    // Collects runs of consecutive similar images; only runs of two or more are kept.
    public static List<List<MediaInfoModel>> groupSimilarImages(List<MediaInfoModel> data) {
        // With neighbours A, A2, B, C, C2 where only A~A2 and C~C2 are similar, [A, A2] is kept
        // when B breaks the run. [B] is dropped at C as a single, and [C, C2] is kept by the
        // last-index check. An empty or one-item list gives no groups.
        List<List<MediaInfoModel>> result = new ArrayList<>();
        List<MediaInfoModel> similarGroup = null;
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                similarGroup = new ArrayList<>();
                similarGroup.add(data.get(i));
            } else if (isSimilar(data.get(i), data.get(i - 1))) {
                similarGroup.add(data.get(i));
                if (i == data.size() - 1 && similarGroup.size() > 1) {
                    result.add(similarGroup);
                }
            } else {
                if (similarGroup.size() > 1) {
                    result.add(similarGroup);
                }
                similarGroup = new ArrayList<>();
                similarGroup.add(data.get(i));
            }
        }

        return result;
    }

    /**
     * Similar means the hash strings differ in at most 5 positions and the mean gray values are
     * within 20 percent. For example, means 100 and 90 give 1.11 and pass, while 100 and 80 give
     * 1.25 and fail.
     */
    public static boolean isSimilar(MediaInfoModel data, MediaInfoModel preData) {
        int hash = ImageHashUtils.hammingDistance(data.getSourceHashCode(), preData.getSourceHashCode());
        // The int mean is widened to double, so a previous mean of 0 yields Infinity or NaN
        // instead of throwing, and both range tests then fail.
        double pixProportion = (double) data.getAvgPixsProportion() / preData.getAvgPixsProportion();

        return hash <= 5 && pixProportion < 1.2 && pixProportion > 0.8;
    }


    /**
     * Removes each file and then its MediaStore row, matched by path. An exception for one image
     * is logged and the loop goes on with the next image.
     */
    void deleteImages(Context context, List<MediaInfoModel> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        for (MediaInfoModel image : data) {
            try {
                File file = new File(image.path);
                file.delete();
                // The row delete runs whatever boolean File.delete returned.
                context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media.DATA + " = ?",
                        new String[]{image.path});
                // Asks the media scanner to rescan the path so other apps see the removal.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Each call builds a new switchMap over allImages. When a new list arrives, switchMap drops
     * the previous hashing source, so results from a stale pass no longer reach observers.
     */
    LiveData<List<List<MediaInfoModel>>> getGroupedImages() {
        synchronized (allImages) {
            final ContentResolver resolver = app.getContentResolver();

            return Transformations.switchMap(allImages, data -> loadThumbnailsAsync(resolver, data));
        }
    }

    /**
     * Skipped while any loader of this LoaderManager is running. initLoader with id 0 reuses an
     * existing loader of that id instead of starting a new query.
     */
    void loadImages(LoaderManager loaderManager) {

        if (!loaderManager.hasRunningLoaders()) {
            loaderManager.initLoader(0, null, new LoaderManager.LoaderCallbacks<Cursor>() {
                // Runs on the executor thread, not the main thread. An exception is logged and,
                // unless a newer load already closed the cursor, both LiveData values are emptied.
                private void processCursor(final Cursor data) {
                    try {
                        if (data == null) {
                            allImages.postValue(new ArrayList<>());
                            selectedImages.postValue(new ArrayList<>());

                            return;
                        }

                        // The loader can close a cursor when it delivers newer data or resets, and
                        // this runs later on another thread, so a closed cursor is left without
                        // posting.
                        if (data.isClosed()) {
                            return;
                        }

                        List<MediaInfoModel> allImgs = new ArrayList<>();
                        List<MediaInfoModel> selectedImgs = new ArrayList<>();
                        // An empty cursor (no images left on the device) posts the empty lists,
                        // so the screens show their empty state.
                        if (!data.moveToFirst()) {
                            allImages.postValue(allImgs);
                            selectedImages.postValue(selectedImgs);
                            return;
                        }

                        do {
                            String imagePath = data.getString(data.getColumnIndex(MediaStore.Images.Media.DATA));
                            if (TextUtils.isEmpty(imagePath)) {
                                // An empty path, like a missing or unreadable file, only skips
                                // that row.
                                continue;
                            }

                            File imgFile = new File(imagePath);
                            if (!imgFile.exists() || !imgFile.canRead()) {
                                continue;
                            }

                            long id = data.getLong(data.getColumnIndex(MediaStore.Images.Media._ID));
                            // MediaStore keeps these dates in seconds; multiplying by 1000 gives
                            // milliseconds, so 5 becomes 5000.
                            long dateAdded = 1000 * data.getLong(data.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                            long dateModified = 1000 * data.getLong(data.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                            String mineType = data.getString(data.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                            long size = data.getLong(data.getColumnIndex(MediaStore.Images.Media.SIZE));

                            if (dateAdded <= 0 || size <= 0) {
                                continue;
                            }

                            // Only camera and screenshot folders are scanned; screenshots start out selected.
                            String dir = new File(imagePath).getParentFile().getName().toLowerCase();
                            // The folder name is lowercased first, so DCIM/Camera/a.jpg gives
                            // camera and passes, while a file in Download gives download and is
                            // skipped.
                            if (!CompareUtils.equal(dir, "camera") && !CompareUtils.equal(dir, "screenshots")) {
                                continue;
                            }
                            MediaInfoModel image = new MediaInfoModel(
                                    0,
                                    id,
                                    imagePath,
                                    size,
                                    dateAdded,
                                    dateModified,
                                    mineType

                            );

                            allImgs.add(image);
                            // Only the clone is marked selected and put in selectedImgs; the
                            // object in allImgs is left as constructed.
                            if (CompareUtils.equal(dir, "screenshots")) {
                                MediaInfoModel selectedImage = image.clone();
                                selectedImage.setSelected(true);
                                selectedImgs.add(selectedImage);
                            }
                        } while (data.moveToNext());

                        // Lists are posted only when CompareUtils.equal finds a difference, so a
                        // reload with the same content does not start another hashing pass.
                        synchronized (allImages) {
                            if (!CompareUtils.equal(allImgs, allImages.getValue())) {
                                allImages.postValue(allImgs);
                            }
                        }
                        if (!CompareUtils.equal(selectedImgs, selectedImages.getValue())) {
                            selectedImages.postValue(selectedImgs);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        if (!data.isClosed()) {
                            allImages.postValue(new ArrayList<>());
                            selectedImages.postValue(new ArrayList<>());
                        }
                    }
                }

                @NonNull
                @Override
                public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
                    // Queries all external images with no filter, newest DATE_ADDED first. This
                    // order is what makes neighbours in groupSimilarImages images added close
                    // together.
                    return new CursorLoader(app, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_PROJECTION,
                            null, null,
                            MediaStore.Images.Media.DATE_ADDED + " DESC");
                }

                @Override
                public void onLoaderReset(@NonNull Loader<Cursor> loader) {

                }

                @Override
                public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {

                    // Called on the main thread; the cursor walk, file checks and posting move to
                    // the executor.
                    threadExecutor.execute(() -> processCursor(data));
                }
            });
        }
    }


    LiveData<List<MediaInfoModel>> getSelectedImages() {
        return selectedImages;
    }
}
