/*
 * Walks external storage for files with an apk extension and emits one ApkInfoModel per archive
 * that parses; it also looks up a top-level storage directory by name. The walk runs recursively
 * on whichever thread subscribes. It skips any path containing Android/data and descends no deeper
 * than three levels below the root. Failures are logged or swallowed, so subscribers always get
 * onComplete, possibly after an empty stream.
 */
package com.vellaria.speed.booster.usecase;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.ApkInfoModel;

import com.vellaria.speed.booster.util.FileCopyUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public final class ApkFileUseCase {

  public static Observable<ApkInfoModel> scanApkFiles() {
    return Observable.create(new ObservableOnSubscribe<ApkInfoModel>() {
      private void scanDirectory(final ObservableEmitter<ApkInfoModel> emitter,
                         final String path, final int deep) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
          for (File f : files) {
            if (f.isDirectory()) {
              int step = deep + 1;
              // deep is the depth of the directory being listed, with the root at 0. A
              // subdirectory is entered only while deep is 0, 1 or 2, so the deepest level read is
              // 3; step is computed first but is used only when descending.
              if (f.getPath().contains("Android/data") || deep >= 3) {
                continue;
              }
              scanDirectory(emitter, f.getPath(), step);
            } else {
              if ("apk".equalsIgnoreCase(FileCopyUtils.getExtension(f))) {
                // is apk file
                try {
                  PackageManager pm = App.getInstance().getPackageManager();
                  // getPackageArchiveInfo returns null for an archive it cannot parse. The
                  // resulting NullPointerException on the next line lands in the catch below, so
                  // that file is skipped.
                  PackageInfo packageInfo = pm.getPackageArchiveInfo(f.getPath(), PackageManager.GET_ACTIVITIES);

                  emitter.onNext(new ApkInfoModel(f.getPath(), packageInfo.applicationInfo));

                } catch (Exception e) {
                  e.printStackTrace();
                  // invalid apk file
                }
              }
            }
          }
        }
      }

      @Override
      public void subscribe(final ObservableEmitter<ApkInfoModel> emitter) {
        // Any exception while reading the storage root is dropped so that onComplete below still
        // runs.
        try {
          String rootCard = Environment.getExternalStorageDirectory().getAbsolutePath();
          scanDirectory(emitter, rootCard, 0);
        } catch (Exception e) {
        }
        emitter.onComplete();
      }
    });
  }


  private static boolean isNamedDirectory(String name, File file) throws Exception {
    return file.exists() && name.equalsIgnoreCase(file.getName()) && file.isDirectory();
  }

  /**
   * Only direct children of the storage root are checked, and they are listed when this method is
   * called, not on subscribe. It emits at most the first directory whose name matches
   * case-insensitively, or nothing when listing fails or name is null.
   */
  public static Observable<File> findFileByName(String name) {
    File file = Environment.getExternalStorageDirectory();
    final File[] files = file.listFiles();
    if (files != null && name != null) {
      return Observable.fromArray(files)
          .filter(file1 -> isNamedDirectory(name, file1))
          .take(1);
    } else {
      return Observable.empty();
    }
  }
}
