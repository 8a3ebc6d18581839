/*
 * Caches drawables as PNG files in one folder under the app's internal files directory, and
 * reports where a named icon lives and whether it exists. saveDrawable converts the drawable with
 * toBitmap, writes it through saveBitmap and returns the absolute path. getIconPath and iconExists
 * resolve names against the same folder through getIconDir, so the name given to saveDrawable can
 * later be located or checked with the same string.
 */
package com.vellaria.speed.booster.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.speed.booster.App;

import java.io.File;
import java.io.FileOutputStream;

public class ApplicationIconSaver {
    private static final String ICON_DIR = "ApplicationIcons";

    /**
     * A BitmapDrawable yields its own bitmap. Any other drawable is drawn onto a new ARGB_8888
     * bitmap of its intrinsic size, so a 48x48 drawable gives a 48x48 bitmap. The method returns
     * null when either intrinsic dimension is zero or negative.
     */
    @Nullable
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        boolean success = width > 0 && height > 0;
        Bitmap bitmap = null;
        if (success) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Only builds the path; it neither creates the folder nor checks for the file.
     */
    public static String getIconPath(String iconName) {
        File file = getIconDir();
        return new File(file, iconName).getAbsolutePath();
    }

    public static boolean iconExists(String iconName) {
        File file = getIconDir();
        return new File(file, iconName).exists();
    }

    /**
     * A null bitmap throws before the try, so Crashlytics does not record it. Write failures are
     * recorded and rethrown. Errors are printed and recorded but not rethrown. PNG is lossless, so
     * quality does not change the output.
     */
    private static void saveBitmap(Bitmap bitmap, String path, int quality) throws Exception {
        if (bitmap == null) {
            throw new NullPointerException();
        } else {
            try {
                File dir = new File(path);
                try (FileOutputStream fos = new FileOutputStream(dir)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, quality, fos);
                    fos.flush();
                    fos.close();
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                throw e;
            } catch (Error e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Creates the folder on first use and overwrites any file with the same name. Failures,
     * including a null bitmap from toBitmap, are only printed, and the path is returned whether or
     * not anything was written.
     */
    public static String saveDrawable(Drawable drawable, String name) {
        File cacheDir = getIconDir();
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        File photoFile = new File(cacheDir, name);
        try {
            ApplicationIconSaver.saveBitmap(toBitmap(drawable), photoFile.getAbsolutePath(), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLog.logD("SaveDrawable", "savePhotoToSavedCache :" + photoFile);
        return photoFile.getAbsolutePath();
    }


    private static File getIconDir() {
        return new File(App.getInstance().getFilesDir(), ICON_DIR);
    }


}
