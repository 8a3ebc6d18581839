package com.vellaria.speed.booster.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Process;
import com.vellaria.speed.booster.repository.UsageStatsRepository;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowUsageStatsManager;

/**
 * Not a test: the state a device has and Robolectric leaves empty, for the start command and the
 * tests. A primary external volume, the data partition's size (StatFs), the RAM (ActivityManager
 * memory info) and the battery (the sticky ACTION_BATTERY_CHANGED broadcast).
 */
public final class Device {
  private Device() {}

  /**
   * A 64 GB phone with 23 GB free, 4 GB of RAM with 1.5 GB available, battery at 76 %, 31.2 °C, on
   * battery; usage access and all-files access not granted yet (the device's default, where
   * Robolectric allows every app op).
   */
  public static void setUp(Context context) {
    // The usage repository is a process-wide singleton: each test's device starts with its own database.
    try {
      java.lang.reflect.Field instance = UsageStatsRepository.class.getDeclaredField("instance");
      instance.setAccessible(true);
      instance.set(null, null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    ShadowEnvironment.addExternalDir("emulated-0");
    ShadowAppOpsManager ops = shadowOf(context.getSystemService(AppOpsManager.class));
    ops.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_DEFAULT);
    ops.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_DEFAULT);
    storage(64L << 30, 23L << 30);
    memory(context, 4L << 30, 3L << 29);
    battery(context, 76, 312, 0);
    // The home screen (launcher) lets apps pin widgets, as Android 8+ launchers do.
    shadowOf(android.appwidget.AppWidgetManager.getInstance(context)).setRequestPinAppWidgetSupported(true);
    DeviceNetwork.startService(); // the netstats service behind NetworkStatsManager
  }

  /** The user turns an access on in the settings: an app op such as AppOpsManager.OPSTR_GET_USAGE_STATS (usage access). */
  public static void allow(Context context, String op) {
    shadowOf(context.getSystemService(AppOpsManager.class)).setMode(op, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
  }

  /** Puts the files of a folder on the external storage, in the same folders. */
  public static void files(Path folder) throws IOException {
    Path to = Environment.getExternalStorageDirectory().toPath();
    try (Stream<Path> files = Files.walk(folder)) {
      for (Path p : (Iterable<Path>) files::iterator) {
        Path dest = to.resolve(folder.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(dest);
        else Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** The data partition (and the emulated external storage on it): total and available bytes. */
  public static void storage(long total, long available) {
    int blocks = (int) (total / ShadowStatFs.BLOCK_SIZE);
    int free = (int) (available / ShadowStatFs.BLOCK_SIZE);
    ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks, free, free);
    ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, free, free);
  }

  public static void memory(Context context, long total, long available) {
    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
    info.totalMem = total;
    info.availMem = available;
    info.threshold = total / 16;
    info.lowMemory = available < info.threshold;
    shadowOf(context.getSystemService(ActivityManager.class)).setMemoryInfo(info);
  }

  /** Level in percent, temperature in tenths of a degree Celsius, plugged as BatteryManager.BATTERY_PLUGGED_* (0 = on battery). */
  public static void battery(Context context, int level, int tenthsCelsius, int plugged) {
    Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
    intent.putExtra(BatteryManager.EXTRA_PRESENT, true);
    intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
    intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
    intent.putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsCelsius);
    intent.putExtra(BatteryManager.EXTRA_VOLTAGE, 3700 + level * 5);
    intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
    intent.putExtra(BatteryManager.EXTRA_STATUS, plugged == 0 ? BatteryManager.BATTERY_STATUS_DISCHARGING
        : level >= 100 ? BatteryManager.BATTERY_STATUS_FULL : BatteryManager.BATTERY_STATUS_CHARGING);
    intent.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
    intent.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    context.sendStickyBroadcast(intent);
  }

  /**
   * An installed app (flags as ApplicationInfo.FLAG_*, 0 = a user app) in the foreground for the ten
   * minutes up to lastUsed: its own uid, and a launcher activity (PACKAGE.MainActivity) that its
   * launch intent opens.
   */
  public static void app(Context context, String packageName, String label, int flags, long lastUsed) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.versionName = "1.0";
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    info.applicationInfo.nonLocalizedLabel = label;
    info.applicationInfo.flags = flags;
    info.applicationInfo.uid = Process.FIRST_APPLICATION_UID + 100 + context.getPackageManager().getInstalledPackages(0).size();
    shadowOf(context.getPackageManager()).installPackage(info);
    android.content.ComponentName main = new android.content.ComponentName(packageName, packageName + ".MainActivity");
    shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
    android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, launcher);
    used(context, packageName, lastUsed - 600_000, lastUsed);
  }

  /** A package in the foreground from start to end: the usage stats the system keeps and the foreground / background events. */
  public static void used(Context context, String packageName, long start, long end) {
    ShadowUsageStatsManager usm = shadowOf(context.getSystemService(UsageStatsManager.class));
    usm.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
        .setPackageName(packageName).setFirstTimeStamp(start).setLastTimeStamp(end).setLastTimeUsed(end)
        .setTotalTimeInForeground(end - start).build());
    usm.addEvent(packageName, start, UsageEvents.Event.MOVE_TO_FOREGROUND);
    usm.addEvent(packageName, end, UsageEvents.Event.MOVE_TO_BACKGROUND);
  }

  /**
   * A user app as the package installer leaves it, its APK at sourceDir (files of the device's data
   * partition): a file of the given size, the label the last part of the package name.
   */
  public static PackageInfo installed(Context context, String packageName, String versionName, long size, long lastUpdateTime) throws IOException {
    File apk = sourceDir(packageName);
    try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) {
      f.setLength(size);
    }
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.versionName = versionName;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    info.applicationInfo.nonLocalizedLabel = label(packageName);
    return install(context, info, apk, lastUpdateTime);
  }

  /** The label of an app given by its package name alone: the last part of the name, capitalized. */
  static String label(String packageName) {
    String last = packageName.substring(packageName.lastIndexOf('.') + 1);
    return Character.toUpperCase(last.charAt(0)) + last.substring(1);
  }

  /** A user app installed from a real APK: package, version and label as the APK's manifest gives them. */
  public static PackageInfo installed(Context context, InputStream apk, long lastUpdateTime) throws IOException {
    File tmp = File.createTempFile("install", ".apk", RuntimeEnvironment.getTempDirectory().getBasePath().toFile());
    Files.copy(apk, tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
    PackageInfo info = context.getPackageManager().getPackageArchiveInfo(tmp.getPath(), 0);
    if (info == null) throw new IOException("not an APK");
    File base = sourceDir(info.packageName);
    Files.move(tmp.toPath(), base.toPath(), StandardCopyOption.REPLACE_EXISTING);
    return install(context, info, base, lastUpdateTime);
  }

  private static PackageInfo install(Context context, PackageInfo info, File apk, long lastUpdateTime) {
    info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
    info.firstInstallTime = info.lastUpdateTime = lastUpdateTime;
    shadowOf(context.getPackageManager()).installPackage(info);
    return info;
  }

  private static File sourceDir(String packageName) {
    return RuntimeEnvironment.getTempDirectory().createIfNotExists("app-" + packageName).resolve("base.apk").toFile();
  }

  /**
   * The system's package installer and uninstaller, when the app hands them a request (the user
   * confirms): an APK to install (ACTION_VIEW of an APK content Uri) or a package to remove
   * (ACTION_DELETE of package:NAME). Sends the broadcasts Android sends. False for other intents.
   */
  public static boolean packageInstaller(Context context, Intent intent) throws IOException {
    PackageManager pm = context.getPackageManager();
    if (Intent.ACTION_DELETE.equals(intent.getAction()) && intent.getData() != null) {
      String pkg = intent.getData().getSchemeSpecificPart();
      shadowOf(pm).removePackage(pkg);
      context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", pkg, null)));
      return true;
    }
    if (Intent.ACTION_VIEW.equals(intent.getAction()) && "application/vnd.android.package-archive".equals(intent.getType())) {
      Set<String> before = new HashSet<>();
      for (PackageInfo p : pm.getInstalledPackages(0)) before.add(p.packageName);
      PackageInfo info;
      try (InputStream in = context.getContentResolver().openInputStream(intent.getData())) {
        info = installed(context, in, System.currentTimeMillis());
      }
      Uri pkg = Uri.fromParts("package", info.packageName, null);
      if (before.contains(info.packageName)) { // an update: the old copy goes first, both "replacing"
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, pkg).putExtra(Intent.EXTRA_REPLACING, true));
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, pkg).putExtra(Intent.EXTRA_REPLACING, true));
      } else {
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, pkg));
      }
      return true;
    }
    return false;
  }
}
