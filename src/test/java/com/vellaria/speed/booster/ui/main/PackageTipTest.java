/*
 * Drives the package-change tips from start to finish. Each test seeds the installed apps and the
 * storage through Device, then sends a package broadcast or an uninstall request. It then checks
 * which activity the app starts next. startedTip builds that activity from the captured intent and
 * returns its view tree, so the test can read the description and press the clean button. The app
 * reacts in the background, so the helpers pause for fixed times before they read the next started
 * activity. appNamesKnown opens the app manager first so that a later tip can name the app.
 */
package com.vellaria.speed.booster.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.ui.appmanager.AppManagerActivity;
import com.vellaria.speed.booster.ui.appmanager.AppManagerTest;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The install / uninstall tips, shown when a package is added or removed while the app runs. */
@RunWith(RobolectricTestRunner.class)
public class PackageTipTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * This is the emulated external storage root. APKs and leftover folders are created under it so
   * the app's storage checks can find them.
   */
  private final File storage = Environment.getExternalStorageDirectory();

  @Test
  public void anInstalledAppWhoseApkIsOnStorageShowsTheInstallTipWhoseCleanDeletesTheApk() throws Exception {
    // The APK must sit on storage for the added package to earn the install tip; the last test
    // shows that no tip appears without it.
    File apk = new File(storage, "Download/notes.apk");
    copyNotesApk(apk);
    try (InputStream in = AppManagerTest.notesApk()) {
      // This registers the same APK as an installed package, so the broadcast below names a
      // package the device knows.
      Device.installed(app, in, System.currentTimeMillis());
    }
    app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", "com.example.notes", null)));

    View tip = startedTip(InstallApkCleanTipActivity.class);
    assertEquals("Notes is installed. Its installation package of 612B can be deleted", Screens.text(tip, "tv_desc"));
    // Deletion is checked by polling for up to 5 s rather than at once, since it is not expected
    // to be finished when performClick returns.
    Screens.find(tip, "first_button").performClick();
    assertTrue(Screens.waitFor(() -> !apk.exists(), 5000));
    assertEquals(OptimzeResultActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aRemovedAppThatLeftItsFolderShowsTheUninstallTipWhoseCleanDeletesTheFolder() throws Exception {
    Device.installed(app, "com.example.maps", "5.0.1", 10L << 20, System.currentTimeMillis());
    File folder = new File(storage, "Maps");
    new File(folder, "cache").mkdirs();
    // 3000 bytes / 1024 = 2.93 KB, which is the size the tip reports for the whole Maps folder.
    Files.write(new File(folder, "cache/tiles.dat").toPath(), new byte[3000]);
    appNamesKnown();
    // Here the tip is reached through an uninstall request to the package installer, not through a
    // removal broadcast.
    Device.packageInstaller(app, new Intent(Intent.ACTION_DELETE, Uri.parse("package:com.example.maps")));

    View tip = startedTip(UninstallAppTipActivity.class);
    assertEquals("Maps was uninstalled and left 2.93KB of residual files", Screens.text(tip, "tv_desc"));
    // This tip's clean button is found by its label rather than by an id.
    Screens.findText(tip, "Clean").performClick();
    assertTrue(Screens.waitFor(() -> !folder.exists(), 5000));
    assertEquals(OptimzeResultActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void noTipForAnUpdateNothingLeftOrAfterDoNotRemindMe() throws Exception {
    Device.installed(app, "com.example.maps", "5.0.1", 1000, System.currentTimeMillis());
    // This is an empty Maps folder, so the final removal broadcast can be checked after the folder
    // is deleted.
    new File(storage, "Maps").mkdirs();
    try (InputStream in = AppManagerTest.notesApk()) {
      Device.installed(app, in, System.currentTimeMillis());
    }
    appNamesKnown();
    Uri maps = Uri.fromParts("package", "com.example.maps", null);
    Uri notes = Uri.fromParts("package", "com.example.notes", null);

    // an update removes the old version first: not an uninstall
    app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, maps).putExtra(Intent.EXTRA_REPLACING, true));
    assertNull(startedActivity());
    // a new app whose APK is not on storage
    app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, notes));
    assertNull(startedActivity());
    // its APK is there, but the user ticked "Do not remind me again"
    copyNotesApk(new File(storage, "Download/notes.apk"));
    AppPrefs.saveAskInstallCleanTime(true);
    app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, notes));
    assertNull(startedActivity());
    // an app removed that left no folder named after it
    new File(storage, "Maps").delete();
    app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, maps));
    assertNull(startedActivity());
  }

  /** The app learns the names of the installed apps as it lists them (app manager). */
  private void appNamesKnown() throws InterruptedException {
    Robolectric.buildActivity(AppManagerActivity.class).setup();
    // The condition never holds, so this waits the full second for the app manager's background
    // listing to finish.
    Screens.waitFor(() -> false, 1000);
    // This drops whatever the app manager started, so the next started activity a test sees comes
    // from the tip logic.
    shadowOf(app).clearNextStartedActivities();
  }

  private Intent startedActivity() throws InterruptedException {
    // A fixed one-second pause lets the broadcast's handling run; a null result afterwards means
    // nothing was started.
    Screens.waitFor(() -> false, 1000);
    return shadowOf(app).getNextStartedActivity();
  }

  private View startedTip(Class<? extends Activity> type) throws InterruptedException {
    Intent intent = startedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    // The tip is built from the exact intent the app sent, so it reads the same extras the app put
    // in it.
    Activity tip = Robolectric.buildActivity(type, intent).setup().get();
    // A short pause lets the tip fill in its text before the caller reads it.
    Screens.waitFor(() -> false, 200);
    return tip.getWindow().getDecorView();
  }

  private static void copyNotesApk(File to) throws Exception {
    // Files.copy does not create parent folders, so Download is made first; the copy also fails if
    // the target already exists.
    to.getParentFile().mkdirs();
    try (InputStream in = AppManagerTest.notesApk()) {
      Files.copy(in, to.toPath());
    }
  }
}
