/*
 * Scans external storage for junk and delivers the findings as a single map. A recursive walk from
 * the storage root, at most four levels deep, sorts what it finds. APK archives are emitted at
 * once as ApkInfoModel items. Log, temporary, thumbnail and empty-folder paths are collected in
 * the four instance lists and then emitted as one ClearableGroup per non-empty list. toMultimap
 * gathers every emitted JunkItem under its clearType key, so subscribers get one map, and only
 * after subscribe calls onComplete.
 */
package com.vellaria.speed.booster.usecase;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.ApkInfoModel;
import com.vellaria.speed.booster.model.ClearableGroup;
import com.vellaria.speed.booster.util.AppInfoCache;
import com.vellaria.speed.booster.util.FileCopyUtils;
import com.vellaria.speed.booster.util.ThumbnailUtils;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import com.vellaria.speed.booster.model.JunkItem;

/**
 * To scan files to clean for user
 */

public class FileScanUseCase extends UseCase<Map<Integer, Collection<JunkItem>>, Void> {

    /**
     * These lists are replaced at the start of each scan and are filled while the tree is
     * walked.
     */
    private List<String> logFiles = new ArrayList<>();
    private List<String> tempFiles = new ArrayList<>();
    private List<String> thumbnailFiles = new ArrayList<>();
    private List<String> emptyFiles= new ArrayList<>();

    private final App app;
    private final PackageManager packageManager;
    private final AppInfoCache appInfoCache;

    @Inject
    FileScanUseCase(App app, AppInfoCache appInfoCache, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.app = app;
        this.appInfoCache = appInfoCache;
        this.packageManager = app.getPackageManager();
    }

    @Override
    Observable<Map<Integer, Collection<JunkItem>>> createObservable(Void params) {
        return Observable.create(new ObservableOnSubscribe<JunkItem>() {
            // Depth limit for scanPath, with the storage root at depth 1. For example
            // root/a/b/x.log is at depth 4 and is checked, while root/a/b/c/x.log is at depth 5
            // and is returned from at once.
            private final int maxDepth = 4;

            // Classifies one path and recurses into ordinary directories with deep + 1. Matching
            // log and cache folders are recorded as whole paths without being opened, so nothing
            // below them is counted separately.
            private void scanPath(ObservableEmitter<JunkItem> emitter, File path, int deep) {
                if (path == null) {
                    return;
                }

                if (deep > maxDepth) {
                    return;
                }

                if (path.isDirectory()) {

                    // The name is lowercased once here, so the plain equals and contains checks
                    // below are case-insensitive.
                    final String folderName = path.getName().toLowerCase();

                    // A folder named android is skipped with all its contents, at every depth.
                    if (folderName.equalsIgnoreCase("android")) {
                        return;
                    }

                    //Log File Filter
                    if (".log".equalsIgnoreCase(folderName) ||
                            "log".equalsIgnoreCase(folderName) ||
                            "logs".equalsIgnoreCase(folderName) ||
                            ".logs".equalsIgnoreCase(folderName)) {

                        logFiles.add(path.getPath());

                    } else if ("cache".equals(folderName) || ".cache".equals(folderName)) {

                        tempFiles.add(path.getPath());

                    } else if (folderName.contains("tempdata")) {

                        tempFiles.add(path.getPath());

                    } else if (folderName.contains("thumb")) {

                        // Folders whose name contains thumb are handed to scanThumbnails at the
                        // same depth instead of being walked here.
                        scanThumbnails(emitter, path, deep);

                    } else {

                        // listFiles returns null when a directory cannot be read, so an unreadable
                        // folder is recorded as empty, just like one with no entries.
                        File[] subPaths = path.listFiles();
                        if (subPaths != null && subPaths.length > 0) {
                            for (File subPath : subPaths) {
                                scanPath(emitter, subPath, deep + 1);
                            }
                        } else {
                            emptyFiles.add(path.getPath());
                        }


                    }

                } else {

                    // Files are sorted by extension alone, and a file whose extension is not in
                    // the switch is not recorded.
                    String extension = FileCopyUtils.getExtension(path).toLowerCase();

                    switch (extension) {
                        case "apk":
                            try {
                                // getPackageArchiveInfo returns null for an archive it cannot
                                // parse. The resulting NullPointerException, like any other
                                // failure here, is printed and the file is skipped.
                                PackageInfo info = packageManager.getPackageArchiveInfo(path.getPath(), PackageManager.GET_ACTIVITIES);
                                emitter.onNext(new ApkInfoModel(path.getPath(), info.applicationInfo));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "tmp":
                        case "temp":
                        case "cache":
                        case "tempdata":
                            tempFiles.add(path.getPath());
                            break;
                        case "log":
                            logFiles.add(path.getPath());
                            break;
                    }


                }


            }

            // Handles a thumbnail folder one level down. Image children go straight to
            // thumbnailFiles, and every other child goes back through scanPath at deep + 1, so the
            // depth limit and the android skip still apply.
            private void scanThumbnails(ObservableEmitter<JunkItem> emitter, File file, int deep) {
                if (!file.exists()) {
                    return;
                }

                if (file.isDirectory()) {
                    File[] subPaths = file.listFiles();
                    if (subPaths != null && subPaths.length > 0) {

                        for (File path : subPaths) {
                            if (ThumbnailUtils.isImageFile(path.getPath())) {

                                thumbnailFiles.add(path.getPath());

                            } else {
                                scanPath(emitter, path, deep + 1);
                            }
                        }
                    } else {
                        // An empty or unreadable thumbnail folder is recorded as an empty folder,
                        // the same as in scanPath.
                        emptyFiles.add(file.getPath());
                    }

                } else if (ThumbnailUtils.isImageFile(file.getPath())) {
                    thumbnailFiles.add(file.getPath());
                }

            }


            @Override
            public void subscribe(ObservableEmitter<JunkItem> emitter) {
                logFiles = new ArrayList<>();
                tempFiles = new ArrayList<>();
                thumbnailFiles = new ArrayList<>();
                emptyFiles = new ArrayList<>();
                // The walk runs synchronously inside subscribe, and the groups below are emitted
                // only after it returns.
                scanPath(emitter, Environment.getExternalStorageDirectory(), 1);

                // Each group is emitted only when its list has entries, with its title taken from
                // string resources, so the map never holds an empty group.
                if (!logFiles.isEmpty()) {
                    emitter.onNext(new ClearableGroup(app.getApplicationContext().getString(R.string.log_files), logFiles));
                }

                if (!tempFiles.isEmpty()) {
                    emitter.onNext(new ClearableGroup(app.getApplicationContext().getString(R.string.temporary_files), tempFiles));
                }

                if (!thumbnailFiles.isEmpty()) {
                    emitter.onNext(new ClearableGroup(app.getApplicationContext().getString(R.string.thumbnail_files), thumbnailFiles));
                }

                if (!emptyFiles.isEmpty()) {
                    emitter.onNext(new ClearableGroup(app.getApplicationContext().getString(R.string.empty_files), emptyFiles));
                }

                // Completing is what lets toMultimap emit the map, with the APK items from the
                // walk and these groups together in it.
                emitter.onComplete();
            }
        })
                .toMultimap(JunkItem::clearType)
                .toObservable();
    }
}
