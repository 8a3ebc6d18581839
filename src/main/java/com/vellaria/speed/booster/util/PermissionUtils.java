/*
 * Checks and requests the permissions the app depends on: drawing overlays, usage stats,
 * notification listener access and storage access. Each check picks its method by Android version
 * and turns exceptions into a boolean, so callers always get an answer rather than a crash. The
 * settings helpers open the all-files-access screen on Android 11 and later, and the request
 * helper runs a caller task only after the runtime storage permission is granted.
 */
package com.vellaria.speed.booster.util;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.reflect.Method;
import java.util.Set;

public class PermissionUtils {

    public static boolean hasOverlayPermission(Context context) {
        // The exact 8.0 test must come before the >= M branch, which 8.0 would also match.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return canAddOverlayView(context);// on Android 8.0 the check is done by adding a view
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else {
            // Below Android 6.0 there is no canDrawOverlays, so the app-op is queried instead.
            return checkOpOverlay(context);
        }
    }

    public static boolean hasUsageStatsPermission(Context context) {
        try {
            // Below Android 5.1 the check reports no access without querying anything.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) return false;
            final AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), context.getPackageName());
            //AppOpsManager.MODE_ALLOWED: 0; AppOpsManager.MODE_DEFAULT: 3;
            if (mode == AppOpsManager.MODE_DEFAULT) {
                // The default mode defers to the ordinary permission check, which is only
                // attempted on Android 6.0 and later; earlier versions report false.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
                return context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS)
                        == PackageManager.PERMISSION_GRANTED;
            }
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public static boolean hasNotificationListenerAccess(Context context) {
        // Android versions below 5.1 are treated as always granting access.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) return true;

        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(context);
        // Access is granted only when this app's package appears among the enabled notification
        // listeners.
        if (packageNames.contains(context.getPackageName())) {
            return true;
        }

        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static boolean canAddOverlayView(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) return false;
            View view = new View(context);
            WindowManager.LayoutParams params;
            // Android 8.0 and later use the application-overlay window type, earlier versions the
            // system-alert type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params = new WindowManager.LayoutParams(
                        0, 0, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSPARENT);
            } else {
                params = new WindowManager.LayoutParams(
                        0, 0, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSPARENT);
            }
            view.setLayoutParams(params);
            wm.addView(view, params);
            wm.removeView(view);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean checkOpOverlay(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Class clazz = AppOpsManager.class;
            // checkOp is looked up by reflection with an int op, int uid and String package; any
            // lookup or call failure reports no permission.
            Method method = clazz.getMethod("checkOp", int.class, int.class, String.class);
            int result = (int) method.invoke(manager, 24, Binder.getCallingUid(),
                    context.getApplicationContext().getPackageName());
            // Only MODE_ALLOWED counts as granted; default and ignored modes give false.
            return AppOpsManager.MODE_ALLOWED == result;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasStorageAccess(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On Android 11 and later only all-files access counts; the write permission is
                // not consulted there.
                return Environment.isExternalStorageManager();
            } else {
                int writePermissionCheck = ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return writePermissionCheck == PackageManager.PERMISSION_GRANTED;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Declared to throw Exception so it fits the RxJava subscriber lambda; granted is unboxed, so
     * a null value would throw.
     */
    private static void runIfGranted(Runnable task, Boolean granted) throws Exception {
        if (granted && task != null) {
            task.run();
        }
    }

    public static void openAllFilesAccessSettings(Context context) {
        // Below Android 11 this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + context.getPackageName());
                intent.setData(uri);
                context.startActivity(intent);
            } catch (Exception e) {
                // If the screen for this package cannot be opened, the general all-files-access
                // list is opened instead, without a package.
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                context.startActivity(intent);
            }
        }

    }

    public static void requestStoragePermission(Activity activity, Runnable task) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> runIfGranted(task, granted));
    }

    /**
     * Open settings, to turn on the access file permission for api 30+.
     *
     * @param fragment,    the fragment to start activity
     * @param requestCode, the request code to identify whether should do the next step after coming back.
     */
    public static void openAllFilesAccessSettingsForResult(Fragment fragment, int requestCode) {
        // A null fragment returns early, since the fragment supplies both the package name and
        // startActivityForResult.
        if (fragment == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + fragment.getContext().getPackageName());
                intent.setData(uri);
                fragment.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                // Same fallback as openAllFilesAccessSettings, but started for a result so the
                // fragment can act on requestCode when it returns.
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                fragment.startActivityForResult(intent, requestCode);
            }
        }
    }

}
