package com.vellaria.speed.booster.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.TypedValue;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.model.AppBackup;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.model.StorageInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Device facts used across the screens: memory, storage, network, installed packages, sizes.
 */
public final class AppUtils2 {

    private AppUtils2() {
    }

    /**
     * Bytes per second, e.g. 2048 gives the size text of 2 KB followed by "/s".
     */
    public static String formatSpeed(long bytesPerSecond) {
        return FileSizeFormatter.formatSize(bytesPerSecond) + "/s";
    }

    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.getMemoryInfo(memoryInfo);
        }
        return memoryInfo;
    }

    /**
     * Free RAM in bytes as the system reports it.
     */
    public static long getAvailableMemory(Context context) {
        return getMemoryInfo(context).availMem;
    }

    /**
     * Total RAM in bytes.
     */
    public static long getTotalMemory(Context context) {
        return getMemoryInfo(context).totalMem;
    }

    private static StorageInfo statFs(File path) {
        StatFs stat = new StatFs(path.getPath());
        return new StorageInfo(stat.getTotalBytes(), stat.getAvailableBytes());
    }

    /**
     * Removable external storage (an SD card), or null when none is mounted. Emulated external
     * storage shares the data partition, so it is not counted a second time.
     */
    public static StorageInfo getExternalStorage() {
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && Environment.isExternalStorageRemovable()) {
                return statFs(Environment.getExternalStorageDirectory());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The data partition that holds apps and their files.
     */
    public static StorageInfo getInternalStorage(Context context) {
        return statFs(Environment.getDataDirectory());
    }

    public static float spToPx(Resources resources, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The connected Wi-Fi network's name without the quotes the system adds; empty when unknown.
     */
    public static String getWifiSsid(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static boolean isNullOrEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Asks the system to uninstall the package (the user confirms).
     */
    public static void uninstallApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CPU time of a process in clock ticks: user plus system time, fields 14 and 15 of
     * /proc/[pid]/stat. 0 when the file cannot be read (other apps' files are closed from N on).
     */
    public static long getProcessCpuTime(int pid) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/stat"))) {
            String line = reader.readLine();
            if (line == null) {
                return 0;
            }
            // The name in field 2 may hold spaces, so the fields are counted after its ')'.
            String[] fields = line.substring(line.lastIndexOf(')') + 2).split(" ");
            // fields[0] is field 3 (state), so utime (14) and stime (15) are at 11 and 12.
            return Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Copies the app's APK into the backup folder as "<package>_<version>.apk" and saves its icon
     * under the package name. Throws when the APK cannot be read or written.
     */
    public static AppBackup backupApp(InstalledAppModel model) throws IOException {
        File source = new File(model.getAppSourceDir());
        File dir = new File(AppPrefs.getBackupDirectory());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File target = new File(dir, model.getPackageName() + "_" + model.getVersionName() + ".apk");
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        String iconPath = null;
        ApplicationInfo info = model.getApplicationInfo();
        if (info != null) {
            iconPath = ApplicationIconSaver.saveDrawable(info.loadIcon(App.getInstance().getPackageManager()), model.getPackageName());
        }
        return new AppBackup(model.getAppName(), target.getAbsolutePath(), iconPath, model.getPackageName(),
                model.getVersionName(), target.length(), System.currentTimeMillis());
    }
}
