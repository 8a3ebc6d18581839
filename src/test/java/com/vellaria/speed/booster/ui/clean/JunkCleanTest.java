/*
 * Robolectric tests of the junk clean flow, started from CleanActivity. Files are laid out on
 * external storage with put, and each app's cache size comes from the AppCacheStats shadow
 * registered in @Config. DeviceMediaStore indexes the media files. The screen is read as a flat
 * list of visible texts with texts, rows are located with findText, and launched activities are
 * caught with waitForStart. LargeFilesTest and CleanAdapterTest reuse put and waitForStart. The
 * first test goes through scanning, group sizes, opening large files, selecting an APK, cleaning
 * and the result, then reopens the screen right after. The second test covers empty storage.
 */
package com.vellaria.speed.booster.ui.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lite.cpu.battery.monitor.R;
import androidx.recyclerview.widget.RecyclerView;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.model.LargeFileModel;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.start.DeviceMediaStore;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;
import com.vellaria.speed.booster.ui.common.OptimizeResultFragment;
import com.vellaria.speed.booster.util.FileSizeFormatter;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStorageStatsManager;

/** Junk clean from its activity: scan, list by group with sizes, clean the selection, result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp-mdpi", shadows = JunkCleanTest.AppCacheStats.class)
public class JunkCleanTest {
  /** The storage stats the system keeps of each app (Robolectric answers none by uid). */
  @Implements(StorageStatsManager.class)
  public static class AppCacheStats extends ShadowStorageStatsManager {
    /**
     * Cache stats keyed by uid; queryStatsForUid returns null for any uid with no entry.
     */
    static final Map<Integer, StorageStats> BY_UID = new HashMap<>();

    @Implementation
    protected StorageStats queryStatsForUid(UUID storageUuid, int uid) {
      return BY_UID.get(uid);
    }
  }

  /** A launcher app whose cache holds the given bytes. */
  private void appWithCache(String packageName, String label, long cacheBytes) {
    // The app is registered first; then its package info is changed in place so it sits on the
    // default volume, and its uid maps to stats whose cacheBytes is the given size.
    Device.app(app, packageName, label, 0, System.currentTimeMillis());
    ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(packageName).applicationInfo;
    info.storageUuid = StorageManager.UUID_DEFAULT;
    StorageStats stats = new StorageStats();
    stats.cacheBytes = cacheBytes;
    AppCacheStats.BY_UID.put(info.uid, stats);
  }

  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void device() {
    Device.setUp(app);
  }

  /** Files on the device's storage; a size of -1 makes a folder, a size over 1 MiB a sparse file. */
  public static File put(String path, long size) throws Exception {
    File f = new File(Environment.getExternalStorageDirectory(), path);
    // A negative size creates the whole path as directories and returns it.
    if (size < 0) {
      f.mkdirs();
      return f;
    }
    f.getParentFile().mkdirs();
    try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
      // 1 << 20 is 1,048,576 bytes. A file of exactly that size is still written byte by byte;
      // only a larger file just has its length set.
      if (size > 1 << 20) out.setLength(size);
      else out.write(new byte[(int) size]);
    }
    return f;
  }

  public static Intent waitForStart(Application app, Class<?> activity) throws Exception {
    // A one-element array holds the match because the lambda cannot assign a local variable.
    Intent[] started = new Intent[1];
    Screens.waitFor(() -> {
      Intent next;
      // Every queued start is drained on each poll. The last intent for the wanted class is kept,
      // and starts of other activities are dropped.
      while ((next = shadowOf(app).getNextStartedActivity()) != null) {
        if (next.getComponent().getClassName().equals(activity.getName())) started[0] = next;
      }
      return started[0] != null;
    }, 15000);
    // Fails with the class name if no matching start appeared within 15 s.
    assertNotNull(activity.getSimpleName() + " started", started[0]);
    return started[0];
  }

  static List<String> texts(View v, List<String> out) {
    // A view that is not VISIBLE is skipped along with all its children, so collapsed sections add
    // no text.
    if (v.getVisibility() != View.VISIBLE) return out;
    if (v instanceof TextView) out.add(((TextView) v).getText().toString());
    // Children are visited depth-first in order, so the joined texts follow the view tree, and the
    // tests match runs of them with contains.
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    return out;
  }

  static View findText(View v, String text) {
    // contentEquals compares the text of any CharSequence, so styled labels match as well. The
    // first match depth-first is returned, or null if there is none.
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = findText(((ViewGroup) v).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static String size(long bytes) {
    // Uses the app's own formatter, so expected strings round and choose units the same way the
    // screen does.
    return FileSizeFormatter.formatSize(bytes);
  }

  @Test
  public void junkCardScansListsByGroupCleansTheSelectionAndShowsTheSizeFreed() throws Exception {
    // Manage-external-storage is allowed so the scan can reach the files laid out below.
    Device.allow(app, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE);
    File log = put("app1/debug.log", 3000);
    File logs = put("app2/logs", -1);
    put("app2/logs/a.txt", 1000);
    File tmp = put("app1/work.tmp", 2000);
    File empty = put("empty", -1);
    File ad = put(".adcache", -1); // a folder the ad-cache rules of zzz.db name
    put(".adcache/banner.dat", 5000);
    File thumb = put("DCIM/.thumbnails/t1.jpg", 700);
    File apk = put("Download/old.apk", 0);
    // put has created the empty file and its folder, and the old.apk test resource then overwrites
    // it; the 551 bytes expected below are that resource's size.
    Files.copy(getClass().getResourceAsStream("old.apk"), apk.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    // 11 MiB is big enough for the Big Files group, and put makes it without writing 11 MiB.
    File big = put("Movies/big.mp4", 11 << 20);
    // 3 << 20 bytes of app cache make up the Cache Junk total.
    appWithCache("com.example.notes", "Notes", 3 << 20);
    DeviceMediaStore.install();
    DeviceMediaStore.scan(app);

    CleanActivity activity = Robolectric.buildActivity(CleanActivity.class).setup().get();
    View decor = activity.getWindow().getDecorView();
    assertTrue(Screens.waitFor(() -> Screens.find(decor, "btn_clean") != null, 15000));
    Screens.waitFor(() -> false, 1000); // the sections open

    List<String> t = texts(decor, new ArrayList<>());
    String list = String.join("|", t);
    // The texts are joined in view order with |, so an empty string shows up as ||.
    assertTrue(list, list.contains("Cache Junk|" + size(3 << 20) + "|Ad Cache|" + size(5000) + "|Ad Cache||" + size(5000)));
    // Temporary Files is the sum of its groups: logs 3000 + 1000 = 4000, then 2000 + 700 + 0,
    // which gives 6700.
    assertTrue(list, list.contains("Temporary Files|" + size(6700) + "|Log Files||" + size(4000)
        + "|Temporary Files||" + size(2000) + "|Thumbnails||" + size(700) + "|Empty Files||" + size(0)));
    assertTrue(list, list.contains("Obsolete APKs|" + size(551) + "|old.apk||" + size(551)));
    assertTrue(list, list.contains(app.getString(R.string.big_files) + "|" + size(11 << 20)));
    // The preselected total is 11700 = 6700 temporary files + 5000 ad cache. The app cache, the
    // unchecked APK and the big file are not part of it.
    assertEquals(app.getString(R.string.clean_junk_format, FileSizeFormatter.toFormattedSize(11700).sizeValue
        + FileSizeFormatter.toFormattedSize(11700).sizeUnit), Screens.text(decor, "btn_clean"));

    // The large-file header opens Large files with the files the scan found.
    View header = findText(decor, app.getString(R.string.big_files));
    while (!(header.getParent().getParent() instanceof RecyclerView)) header = (View) header.getParent();
    header.performClick(); // the header's own view, inside the sticky-header frame
    // The click passes the scan's large files to LargeFileActivity in the Key_PhotoList extra.
    ArrayList<LargeFileModel> offered = waitForStart(app, LargeFileActivity.class).getParcelableArrayListExtra("Key_PhotoList");
    assertEquals(big.getPath(), offered.get(0).getPath());

    // The APK starts unchecked; checking it adds it to the clean.
    View apkRow = (View) ((View) findText(decor, "old.apk").getParent()).getParent();
    // img_tag is the row's check mark, so tapping it selects the APK.
    Screens.find(apkRow, "img_tag").performClick();
    Screens.find(decor, "btn_clean").performClick();

    Intent result = waitForStart(app, OptimzeResultActivity.class);
    // The freed size is the 11700 preselected plus the 551-byte APK.
    assertEquals(size(11700 + 551), result.getStringExtra("KEY_TITLE"));
    // Every selected path is deleted, including the folders.
    for (File gone : new File[] {log, logs, tmp, empty, ad, thumb, apk}) assertFalse(gone.getPath(), gone.exists());
    assertTrue(big.exists()); // large files are offered, not selected
    // The clean is recorded as recent under junk_files, which the last step of this test depends
    // on.
    assertTrue(AppPrefs.isOptimizedItemRecent("junk_files"));

    // The result intent is replayed as its own activity to check which fragment it hosts and the
    // size it shows.
    OptimzeResultActivity shown = Robolectric.buildActivity(OptimzeResultActivity.class, result).setup().get();
    assertTrue(shown.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OptimizeResultFragment);
    assertEquals(size(11700 + 551), Screens.text(shown.getWindow().getDecorView(), "tv_finish_title_center"));

    // Cleaned a moment ago: the card goes straight to the result screen without a scan.
    Robolectric.buildActivity(CleanActivity.class).setup();
    // Because junk_files is recent, a new CleanActivity opens the result with the generic
    // clean_result_title instead of a size.
    assertEquals(app.getString(R.string.clean_result_title), waitForStart(app, OptimzeResultActivity.class).getStringExtra("KEY_TITLE"));
  }

  @Test
  public void emptyStorageListsEmptyGroupsAndNoLargeFiles() throws Exception {
    Device.allow(app, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE);
    // The store is installed but never scanned, so nothing is indexed.
    DeviceMediaStore.install();
    CleanActivity activity = Robolectric.buildActivity(CleanActivity.class).setup().get();
    View decor = activity.getWindow().getDecorView();
    assertTrue(Screens.waitFor(() -> Screens.find(decor, "btn_clean") != null, 15000));
    String list = String.join("|", texts(decor, new ArrayList<>()));
    // Every group is still listed, each at size(0).
    assertTrue(list, list.contains("Cache Junk|" + size(0) + "|Ad Cache|" + size(0) + "|Temporary Files|" + size(0)));
    assertTrue(list, list.contains("Obsolete APKs|" + size(0) + "|" + app.getString(R.string.big_files) + "|" + size(0)));

    LargeFileActivity large = Robolectric.buildActivity(LargeFileActivity.class).setup().get();
    Screens.waitFor(() -> false, 500);
    // Opened on its own after half a second, LargeFileActivity has no rows.
    assertEquals(0, ((ViewGroup) Screens.find(large.getWindow().getDecorView(), "recycler_view")).getChildCount());
  }
}
