/*
 * Drives the real app manager screen: before each test, three user apps and one system app are
 * installed on the simulated device. Each test builds AppManagerActivity, waits for the list to
 * fill, taps rows and buttons through Screens, then checks rows, dialogs, files, the cache or the
 * intents the app starts. Requests to the system are completed by handing the captured intent to
 * Device.packageInstaller. The static helpers find a tab's page or a shown dialog fragment and
 * read each row as "name size". AppManagerRulesTest reuses these helpers and notesApk.
 */
package com.vellaria.speed.booster.ui.appmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.util.AppInfoCache;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The app manager on a device with three user apps (Notes from a real APK, test resources
 * appmanager/notes.apk; Maps and Chess with APK files of 10 MB and 3 MB) and a system app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi") // the start command's screen: every row shows
public class AppManagerTest {
  /**
   * 24 × 60 × 60 × 1000 ms.
   */
  private static final long DAY = 86_400_000L;
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * This runs before each test, so every test starts with the same four packages.
   */
  @Before
  public void installApps() throws Exception {
    long now = System.currentTimeMillis();
    // 10L << 20 is 10,485,760 bytes, which the list shows as "10.00MB".
    Device.installed(app, "com.example.maps", "5.0.1", 10L << 20, now - 2 * DAY);
    Device.installed(app, "com.example.chess", "1.4", 3L << 20, now - 30 * DAY);
    try (InputStream apk = notesApk()) {
      Device.installed(app, apk, now - 9 * DAY);
    }
    // A system app: three rows are expected below, so the user list leaves it out.
    Device.app(app, "com.android.settings", "Settings", ApplicationInfo.FLAG_SYSTEM, now);
  }

  @Test
  public void theUserAppsAreListedWithTheirApkSizesLargestFirst() throws Exception {
    FragmentActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
    RecyclerView list = list(activity, AppManagerDetailFragment.class, 3);
    // 612B is the size of the real Notes APK, the smallest of the three.
    assertEquals(Arrays.asList("Maps 10.00MB", "Chess 3.00MB", "Notes 612B"), rows(list));
  }

  @Test
  public void backingUpAnAppCopiesItsApkToTheBackupFolderAndListsItUnderTheApkFiles() throws Exception {
    FragmentActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
    RecyclerView list = list(activity, AppManagerDetailFragment.class, 3);
    // Row 2 is Notes, last in the size order.
    list.getChildAt(2).performClick(); // Notes: its actions
    View actions = dialog(activity, AppManagerActions.class);
    // 2.3 is the version from the Notes APK's manifest.
    assertEquals("2.3", Screens.text(actions, "tv_version"));
    Screens.findText(actions, "Back up").performClick();

    File backup = new File(AppPrefs.getBackupDirectory(), "com.example.notes_2.3.apk");
    View progress = dialog(activity, BackUpDialogFragment.class);
    // Screens.find returns only visible views, so this waits until the result text shows.
    assertTrue(Screens.waitFor(() -> Screens.find(progress, "tv_result") != null, 10000));
    assertEquals("1 apps backed up", Screens.text(progress, "tv_result"));
    // The backup should be a byte-for-byte copy of the file the package manager gives as the app's
    // sourceDir.
    byte[] installed = Files.readAllBytes(new File(app.getPackageManager().getApplicationInfo("com.example.notes", 0).sourceDir).toPath());
    assertArrayEquals(installed, Files.readAllBytes(backup.toPath()));
    // The cache key is the backup's path plus "KEY_BACK_UP", and the value holds the package name
    // as JSON.
    assertTrue(AppInfoCache.getStoredValue(backup.getPath() + "KEY_BACK_UP").contains("\"packageName\":\"com.example.notes\""));

    ((ViewPager) activity.findViewById(com.lite.cpu.battery.monitor.R.id.view_pager)).setCurrentItem(1);
    // Tab 1 lists the APK files, here only the new backup.
    assertEquals(Arrays.asList("Notes 612B"), rows(list(activity, AppManagerFragment.class, 1)));
  }

  @Test
  public void aRotationWhileTheBackupRunsClosesItsProgressDialog() throws Exception {
    ActivityController<AppManagerActivity> screen = Robolectric.buildActivity(AppManagerActivity.class).setup();
    list(screen.get(), AppManagerDetailFragment.class, 3).getChildAt(2).performClick(); // Notes: its actions
    Screens.findText(dialog(screen.get(), AppManagerActions.class), "Back up").performClick();
    dialog(screen.get(), BackUpDialogFragment.class);

    screen.recreate(); // the system rebuilds the dialog without its list of apps
    // The dialog helper throws once no BackUpDialogFragment is found, so the test passes only if
    // the dialog is gone after recreate.
    assertThrows(AssertionError.class, () -> dialog(screen.get(), BackUpDialogFragment.class));
  }

  @Test
  public void uninstallAsksTheSystemToDeleteThePackageAndTheListDropsItOnceRemoved() throws Exception {
    FragmentActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
    RecyclerView list = list(activity, AppManagerDetailFragment.class, 3);
    // Row 0 is Maps, the largest, and its tag marks it for uninstall.
    Screens.find(list.getChildAt(0), "img_tag").performClick(); // Maps selected
    Screens.find(page(activity, AppManagerDetailFragment.class), "btn_uninstall").performClick();

    // getNextStartedActivity takes the intent the uninstall button started.
    Intent delete = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_DELETE, delete.getAction());
    assertEquals("package:com.example.maps", delete.getDataString());
    assertEquals(3, list.getChildCount()); // still there until the system removes it
    Device.packageInstaller(app, delete); // the user confirms
    // The list should shrink on its own once the package is gone, within 5 s.
    assertTrue(Screens.waitFor(() -> list.getChildCount() == 2, 5000));
    assertEquals(Arrays.asList("Chess 3.00MB", "Notes 612B"), rows(list));
  }

  @Test
  public void aBackedUpApkIsHandedToTheSystemInstallerThroughTheFileProvider() throws Exception {
    // With the package removed, the backup's dialog offers "Install".
    shadowOf(app.getPackageManager()).removePackage("com.example.notes"); // only its backup is left
    File backup = new File(AppPrefs.getBackupDirectory(), "com.example.notes_2.3.apk");
    backup.getParentFile().mkdirs();
    try (InputStream apk = notesApk()) {
      Files.copy(apk, backup.toPath());
    }
    FragmentActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
    RecyclerView list = list(activity, AppManagerFragment.class, 1);
    list.getChildAt(0).performClick();
    View info = dialog(activity, BackupApkInfoDialog.class);
    Screens.findText(info, "Install").performClick(); // "Replace" when the package is installed

    Intent install = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals("application/vnd.android.package-archive", install.getType());
    assertEquals("com.lite.cpu.battery.monitor.fileprovider", install.getData().getAuthority());
    // Without the read grant, the installer could not open the content URI.
    assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    Device.packageInstaller(app, install); // reads the APK through the app's provider
    // The installed version now comes from the backed-up APK.
    assertEquals("2.3", app.getPackageManager().getPackageInfo("com.example.notes", 0).versionName);
  }

  public static InputStream notesApk() {
    // Each call opens a new stream that the caller must close; getResourceAsStream returns null if
    // the resource is absent.
    return AppManagerTest.class.getResourceAsStream("/appmanager/notes.apk");
  }

  /** The list of the tab, once it shows that many rows. */
  static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> tab, int rows) throws InterruptedException {
    // waitFor returns false on a 10 s timeout, so the assertion fails when the row count never
    // reaches rows.
    RecyclerView list = (RecyclerView) Screens.find(page(activity, tab), "recycler_view");
    assertTrue(Screens.waitFor(() -> list.getChildCount() == rows, 10000));
    return list;
  }

  /** Each row's "name size". */
  static List<String> rows(RecyclerView list) {
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      // Screens.text returns null for a hidden or absent view, which shows up as "null" in the row
      // string.
      rows.add(Screens.text(row, "tv_app_name") + " " + Screens.text(row, "tv_size"));
    }
    return rows;
  }

  static View page(FragmentActivity activity, Class<? extends Fragment> type) {
    // Only the activity's own fragments are searched; a match whose view is not created yet gives
    // null.
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f)) return f.getView();
    }
    throw new AssertionError("no " + type.getSimpleName());
  }

  static View dialog(FragmentActivity activity, Class<? extends Fragment> type) throws InterruptedException {
    // Running the looper for 100 ms lets pending fragment transactions commit, so a dialog just
    // requested is found.
    Screens.waitFor(() -> false, 100);
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f)) return f.getView();
      // Dialogs shown from inside a tab sit one level down, in that tab's child fragment manager.
      for (Fragment child : f.getChildFragmentManager().getFragments()) {
        if (type.isInstance(child)) return child.getView();
      }
    }
    throw new AssertionError("no " + type.getSimpleName());
  }
}
