/*
 * Scans for removable files and emits each finding as a JunkItem on one stream, then completes.
 * The scan first reads a path-to-name map from JunkDBHelper and emits a ClearableGroup for each
 * path whose size is above zero. It then emits a group with an empty name and a null list. Next it
 * walks external storage recursively to a fixed depth, classifying folders by name and files by
 * extension. Parseable APK files become ApkInfoModel items, and the other hits become
 * JunkFileModel items with a fixed type code per helper.
 */
package com.vellaria.speed.booster.usecase;

import com.vellaria.speed.booster.model.JunkItem;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.ApkInfoModel;
import com.vellaria.speed.booster.model.ClearableGroup;
import com.vellaria.speed.booster.model.JunkFileModel;
import com.vellaria.speed.booster.util.FileCopyUtils;
import com.vellaria.speed.booster.util.JunkDBHelper;
import com.vellaria.speed.booster.util.ThumbnailUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

public class JunkScanUseCase extends UseCase<JunkItem, Void> {

    private final PackageManager packageManager;
    private final JunkDBHelper junkDBHelper;

    @Inject
    JunkScanUseCase(App app, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.packageManager = app.getPackageManager();
        // The helper is created here from the application, one per use case instance, and is not
        // injected.
        this.junkDBHelper = new JunkDBHelper(app);
    }

    @Override
    Observable<JunkItem> createObservable(Void aVoid) {
        return Observable.create(new ObservableOnSubscribe<JunkItem>() {
            // The storage root is scanned at depth 1, and any file or folder reached at depth 5 is
            // ignored. The walk therefore covers the root and three levels of entries below it.
            private final int maxDepth = 4;

            @Override
            public void subscribe(ObservableEmitter<JunkItem> emitter) {
                scanAppCaches(emitter);
                scanFile(emitter, Environment.getExternalStorageDirectory(), 1);
                emitter.onComplete();
            }

            private void addCacheJunk(ObservableEmitter<JunkItem> emitter, String file) {
                emitter.onNext(new JunkFileModel(21, file));
            }

            private void addThumbnailJunk(ObservableEmitter<JunkItem> emitter, String file) {
                emitter.onNext(new JunkFileModel(22, file));
            }

            private void addLogJunk(ObservableEmitter<JunkItem> emitter, String file) {
                emitter.onNext(new JunkFileModel(20, file));
            }

            private void addEmptyFolder(ObservableEmitter<JunkItem> emitter, String file) {
                emitter.onNext(new JunkFileModel(23, file));
            }

            // Runs before the file walk, and its database read happens once per subscription.
            private void scanAppCaches(ObservableEmitter<JunkItem> emitter) {
                String sp = Environment.getExternalStorageDirectory().getAbsolutePath();
                Map<String, String> adCaches = junkDBHelper.loadAdCaches();
                for (Map.Entry<String, String> entry : adCaches.entrySet()) {
                    String key = entry.getKey();
                    String name = entry.getValue();
                    // The storage path is prepended with no separator added. With a root of
                    // /storage/emulated/0, the key /a/b becomes /storage/emulated/0/a/b, so a key
                    // without a leading slash would be joined onto the root's last folder name.
                    if (!key.contains(sp)) {
                        key = sp + key;
                    }
                    if (FileCopyUtils.getFileSize(new File(key)) > 0) {
                        emitter.onNext(new ClearableGroup(name, Collections.singletonList(key)));
                    }
                }
                // Emitted after the loop every time, even when the map is empty or no path had a
                // size. This puts it between the group results and the file-walk results.
                emitter.onNext(new ClearableGroup("", null));
            }

            private void scanFile(ObservableEmitter<JunkItem> emitter, File file, int deep) {
                if (file == null) {
                    return;
                }
                if (deep > maxDepth) {
                    return;

                }
                if (file.isDirectory()) {
                    // The name is lowercased once, so the plain equals and contains checks below
                    // also match any letter case.
                    String name = file.getName().toLowerCase();
                    // Any folder named android is skipped at every depth, together with everything
                    // beneath it.
                    if (name.equalsIgnoreCase("android")) {
                        return;

                    }
                    // A folder matching one of these log names is reported as a whole, and its
                    // contents are not visited.
                    if (".log".equalsIgnoreCase(name)
                            || "log".equalsIgnoreCase(name)
                            || "logs".equalsIgnoreCase(name)
                            || ".logs".equalsIgnoreCase(name)) {
                        addLogJunk(emitter, file.getPath());
                        return;
                    }
                    if ("cache".equals(name) || ".cache".equals(name)) {
                        addCacheJunk(emitter, file.getPath());
                        return;
                    }
                    // This is a substring match: a folder named AppTempData becomes apptempdata
                    // and is reported as cache junk.
                    if (name.contains("tempdata")) {
                        addCacheJunk(emitter, file.getPath());
                        return;
                    }
                    // Thumbnail folders are walked by scanThumbnails, as in FileScanUseCase.
                    if (name.contains("thumb")) {
                        // The current depth is passed on unchanged, and scanThumbnails adds one
                        // when it descends.
                        scanThumbnails(emitter, file, deep);
                        return;
                    }
                    // listFiles returns null for an unreadable folder, so an unreadable folder is
                    // reported as empty just like one with no entries.
                    File[] files = file.listFiles();
                    if (files != null && files.length > 0) {
                        for (File child : files) {
                            scanFile(emitter, child, deep + 1);
                        }
                    } else {
                        addEmptyFolder(emitter, file.getPath());
                    }
                } else {
                    // Only these extensions produce an item. Every other file is passed over
                    // silently.
                    String extension = FileCopyUtils.getExtension(file).toLowerCase();
                    switch (extension) {
                        case "log":
                            addLogJunk(emitter, file.getPath());
                            break;
                        case "apk":
                            try {
                                // getPackageArchiveInfo returns null for a file it cannot parse,
                                // and such a file yields nothing. A thrown exception is printed,
                                // and the walk goes on with the next file.
                                PackageInfo info = packageManager.getPackageArchiveInfo(file.getPath(), PackageManager.GET_ACTIVITIES);
                                if (info != null) {
                                    ApkInfoModel model = new ApkInfoModel(file.getPath(), info.applicationInfo);

                                    emitter.onNext(model);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "tempdata":
                        case "temp":
                        case "tmp":
                        case "cache":
                            addCacheJunk(emitter, file.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }

            // Children that pass the thumbnail check are reported directly. The others go back
            // through scanFile one level deeper, so the depth limit and name rules still apply to
            // them.
            private void scanThumbnails(ObservableEmitter<JunkItem> emitter, File file, int deep) {
                // Unlike scanFile, this method checks that the path exists before testing it.
                if (!file.exists()) {
                    return;
                }
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files != null && files.length > 0) {
                        for (File child : files) {
                            if (ThumbnailUtils.isThumbnail(child.getPath())) {
                                addThumbnailJunk(emitter, child.getPath());
                            } else {
                                scanFile(emitter, child, deep + 1);
                            }
                        }
                    } else {
                        addEmptyFolder(emitter, file.getPath());
                    }

                } else {
                    if (ThumbnailUtils.isThumbnail(file.getPath())) {
                        addThumbnailJunk(emitter, file.getPath());
                    }
                }
            }

        });
    }


}
