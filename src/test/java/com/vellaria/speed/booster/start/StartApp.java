package com.vellaria.speed.booster.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import java.io.File;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import com.vellaria.speed.booster.usecase.CpuInfoUseCase;
import com.vellaria.speed.booster.usecase.HardwareInfoUseCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test (surefire skips the name): the host's part of starting the app, as Android would.
 * Starts the launcher activity (with the optional intent of app.action / app.extras), lets each
 * screen run app.seconds, saves it as a PNG in app.screens, follows every activity the app starts,
 * and clicks the views named in app.clicks (the user's taps: an id, else a text on the screen) one per screen. Before the start it
 * puts the files of app.files on the external storage (and in the media store) and grants what app.grant names (permissions,
 * "usage" for usage access, "all-files" for all-files access) and installs the apps of app.installed;
 * the system's package installer / uninstaller carry out the app's requests. app.launches starts the app again
 * on the same device once the first run has no more screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = DeviceNetwork.class)
public class StartApp {
  private final File screens = new File(System.getProperty("app.screens", "target/screens"));
  private final long millis = (long) (Double.parseDouble(System.getProperty("app.seconds", "3")) * 1000);
  private final Deque<String> clicks = new ArrayDeque<>();
  private int shot;
  private int toasts;

  @Test
  public void start() throws Exception {
    RuntimeEnvironment.setQualifiers(System.getProperty("app.qualifiers", "w360dp-h720dp-mdpi"));
    Application app = RuntimeEnvironment.getApplication();
    Device.setUp(app); // storage, RAM and battery as a device has them
    DeviceMediaStore.install();
    copyFiles(System.getProperty("app.files", ""));
    DeviceMediaStore.scan(app); // the media scanner's pass over what app.files put there
    grant(app, System.getProperty("app.grant", ""));
    addUsage(app, System.getProperty("app.usage", ""));
    addApps(app, System.getProperty("app.apps", ""));
    addInstalled(app, System.getProperty("app.installed", ""));
    cpuFiles(System.getProperty("app.cpu", ""));
    for (String c : System.getProperty("app.clicks", "").split(",")) if (!c.isBlank()) clicks.add(c.trim());
    int launches = Integer.getInteger("app.launches", 1);
    for (int i = 0; i < launches; i++) {
      Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      if (intent == null) throw new IllegalStateException("no launcher activity in the manifest");
      if (i == launches - 1) addIntentArgs(intent); // the launch under study: the earlier ones set up the device
      run(app, intent);
    }
  }

  private void run(Application app, Intent intent) throws Exception {
    ActivityController<? extends Activity> current = launch(intent);
    for (int screen = 0; screen < 30; screen++) {
      Screens.waitFor(() -> false, millis);
      View top = topWindow(current.get());
      save(current.get(), top);
      Intent next = shadowOf(app).getNextStartedActivity();
      if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
        current = launch(next);
        continue;
      }
      if (next != null && next.getComponent() != null) {
        System.out.println("[app] the system starts another app: " + next.getComponent().flattenToShortString());
        continue;
      }
      if (next != null && Device.packageInstaller(app, next)) {
        System.out.println("[app] the system's package installer: " + next.getAction() + " " + next.getData() + " (the user confirms)");
        continue;
      }
      if (next != null) System.out.println("[app] the app asks the system: " + next.getAction() + " " + next.getData());
      View decor = current.get().getWindow().getDecorView();
      // nothing (more) to tap here: a screen that moves on by itself (a splash, an ad) gets more time
      if (target(top, decor, clicks.peek()) == null
          && Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 4 * millis)) continue;
      if (clicks.isEmpty()) break;
      View target = target(topWindow(current.get()), decor, clicks.peek()); // again: it may have come up (or a dialog gone) in the wait
      if (target == null) {
        System.out.println("[app] nothing to click named " + clicks.peek() + " on this screen");
        break;
      }
      System.out.println("[app] click " + clicks.poll());
      target.performClick();
    }
  }

  /** The view a tap on name reaches: the view of that id on the top window or the activity's, else the text on the top window. */
  private static View target(View top, View decor, String name) {
    if (name == null) return null;
    View v = Screens.find(top, name);
    if (v == null) v = Screens.find(decor, name);
    return v != null ? v : Screens.findText(top, name);
  }

  @SuppressWarnings("unchecked")
  private ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
    System.out.println("[app] start " + intent.getComponent().flattenToShortString()
        + (intent.getAction() != null ? " action " + intent.getAction() : "")
        + (intent.getExtras() != null ? " extras " + intent.getExtras() : ""));
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
    Screens.shown(controller.get());
    return controller;
  }

  private View topWindow(Activity activity) {
    android.widget.PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
    if (popup != null && popup.isShowing()) return popup.getContentView().getRootView();
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) return dialog.getWindow().getDecorView();
    return activity.getWindow().getDecorView();
  }

  private void save(Activity activity, View top) throws Exception {
    String name = String.format("%02d_%s", ++shot, activity.getClass().getSimpleName());
    if (top != activity.getWindow().getDecorView()) {
      Screens.screenshot(activity.getWindow().getDecorView(), screens, name);
      name += "_dialog";
    }
    File png = Screens.screenshot(top, screens, name);
    System.out.println("[app] screen " + png.getPath());
    System.out.print(Screens.tree(top));
    if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) { // a toast is no window: printed, not drawn
      toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
      System.out.println("[app] toast \"" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\"");
    }
  }

  private static void addIntentArgs(Intent intent) {
    String action = System.getProperty("app.action", "");
    if (!action.isBlank()) intent.setAction(action);
    for (String kv : System.getProperty("app.extras", "").split(";")) {
      int eq = kv.indexOf('=');
      if (eq <= 0) continue;
      String key = kv.substring(0, eq).trim();
      String value = kv.substring(eq + 1).trim();
      if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
      else intent.putExtra(key, value);
    }
  }

  private static void copyFiles(String dir) throws Exception {
    if (dir.isBlank()) return;
    Device.files(new File(dir).toPath());
    System.out.println("[app] put " + dir + " on the external storage " + Environment.getExternalStorageDirectory());
  }

  /**
   * Puts app usage on the device: "package,day,HH:mm,minutes;..." (day 0 today, -1 yesterday)
   * installs each package not yet there (its label the last part of the name) and has it in the
   * foreground from that time for the given minutes (Device.used). Sessions not yet over are left out.
   */
  private static void addUsage(Application app, String spec) {
    for (String entry : spec.split(";")) {
      String[] f = entry.trim().split(",");
      if (f.length != 4) continue;
      String pkg = f[0].trim();
      String[] hm = f[2].trim().split(":");
      java.util.Calendar c = java.util.Calendar.getInstance();
      c.add(java.util.Calendar.DAY_OF_YEAR, Integer.parseInt(f[1].trim()));
      c.set(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH),
          Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), 0);
      c.set(java.util.Calendar.MILLISECOND, 0);
      long start = c.getTimeInMillis();
      long end = start + Long.parseLong(f[3].trim()) * 60_000;
      if (end > System.currentTimeMillis()) {
        System.out.println("[app] usage " + entry.trim() + " is not over yet: left out");
        continue;
      }
      if (!installed(app, pkg)) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = Device.label(pkg);
        shadowOf(app.getPackageManager()).installPackage(info);
      }
      Device.used(app, pkg, start, end);
    }
    if (!spec.isBlank()) System.out.println("[app] usage put on the device: " + spec);
  }

  /**
   * Installs the user apps "package,package,..." (label: the last part of the name) and has each in
   * the foreground in the past hour (Device.app), the first one most recently. "package:game" is
   * an app flagged as a game (ApplicationInfo.FLAG_IS_GAME); "package:RX:TX" an app with network
   * traffic over Wi-Fi from the start on, RX KB received and TX KB sent each second (DeviceNetwork.traffic).
   */
  private static void addApps(Application app, String spec) throws Exception {
    long now = System.currentTimeMillis();
    String[] pkgs = spec.split(",");
    for (int i = 0; i < pkgs.length; i++) {
      String[] f = pkgs[i].trim().split(":");
      String pkg = f[0];
      if (pkg.isEmpty()) continue;
      int flags = f.length == 2 && f[1].equals("game") ? android.content.pm.ApplicationInfo.FLAG_IS_GAME : 0;
      Device.app(app, pkg, Device.label(pkg), flags, now - (i + 1) * 60_000L);
      if (f.length == 3) {
        int uid = app.getPackageManager().getApplicationInfo(pkg, 0).uid;
        DeviceNetwork.traffic(app, uid, Long.parseLong(f[1]) * 1024, Long.parseLong(f[2]) * 1024);
      }
    }
    if (!spec.isBlank()) System.out.println("[app] user apps used in the past hour: " + spec);
  }

  /**
   * Installs user apps with their APKs: "package,version,KB,days;..." (an APK file of that size,
   * last updated that many days ago, label the last part of the name) or "file.apk,days" (a real
   * APK: package, version and label from its manifest).
   */
  private static void addInstalled(Application app, String spec) throws java.io.IOException {
    long day = 86_400_000L;
    for (String entry : spec.split(";")) {
      String[] f = entry.trim().split(",");
      if (f[0].endsWith(".apk")) {
        try (java.io.InputStream in = new java.io.FileInputStream(f[0])) {
          Device.installed(app, in, System.currentTimeMillis() - Long.parseLong(f[1].trim()) * day);
        }
      } else if (f.length == 4) {
        Device.installed(app, f[0].trim(), f[1].trim(), Long.parseLong(f[2].trim()) * 1024, System.currentTimeMillis() - Long.parseLong(f[3].trim()) * day);
      }
    }
    if (!spec.isBlank()) System.out.println("[app] user apps installed: " + spec);
  }

  /**
   * The kernel's CPU files of the device: a folder laid out like /sys/devices/system/cpu (cpuN/cpufreq/
   * scaling_cur_freq, cpuinfo_min_freq, cpuinfo_max_freq, in kHz) with a cpuinfo file as /proc/cpuinfo.
   * Without it the app reads the host's own files, which differ between machines.
   */
  private static void cpuFiles(String dir) {
    if (dir.isBlank()) return;
    CpuInfoUseCase.cpuDir = new File(dir).getAbsolutePath() + "/";
    HardwareInfoUseCase.cpuInfoPath = new File(dir, "cpuinfo").getAbsolutePath();
    System.out.println("[app] CPU files of the device: " + dir);
  }

  private static boolean installed(Application app, String pkg) {
    try {
      app.getPackageManager().getPackageInfo(pkg, 0);
      return true;
    } catch (android.content.pm.PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  private static void grant(Application app, String what) {
    for (String g : what.split(",")) {
      g = g.trim();
      if (g.isEmpty()) continue;
      if (g.equals("usage") || g.equals("all-files")) {
        Device.allow(app, g.equals("usage") ? AppOpsManager.OPSTR_GET_USAGE_STATS : AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE);
      } else {
        shadowOf(app).grantPermissions(g.contains(".") ? g : "android.permission." + g);
      }
    }
    if (!what.isBlank()) System.out.println("[app] granted " + Arrays.toString(what.split(",")));
  }
}
