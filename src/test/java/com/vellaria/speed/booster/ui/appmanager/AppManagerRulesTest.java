/*
 * Tests the app manager's pure rules without its screen. It checks the comparator the detail
 * fragment picks from the saved sort type, and the adapter's search filter together with
 * selection, sorting and removal. It also checks which APK files the background scan of the
 * external storage reports. Filtering and the scan both finish on the main looper, so the tests
 * run it through Screens.waitFor before reading results.
 */
package com.vellaria.speed.booster.ui.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.model.AppBackup;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.start.Screens;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app manager's sort orders, its search filter and which APK files its scan takes. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerRulesTest {

  @Test
  public void sortOrdersBySizeLargestFirstByUpdateNewestFirstAndByName() {
    // 3L << 30 is 3,221,225,472 bytes, above Integer.MAX_VALUE (2,147,483,647), so the size order
    // is checked past the int range.
    InstalledAppModel game = app("chess", 3L << 30, 100); // a 3 GB APK: beyond an int's range
    InstalledAppModel maps = app("Maps", 1L << 20, 300);
    InstalledAppModel notes = app("Notes", 50L << 20, 200);
    // The fragment is never attached: only its comparator is used, and sorted stores the sort type
    // before asking for it.
    AppManagerDetailFragment fragment = new AppManagerDetailFragment();

    // Type 0 is by size, largest first: 3 GB chess, then 50 MB Notes, then 1 MB Maps.
    assertEquals(Arrays.asList(game, notes, maps), sorted(fragment, 0, game, maps, notes));
    // Type 1 is newest update first: Maps 300, Notes 200, chess 100.
    assertEquals(Arrays.asList(maps, notes, game), sorted(fragment, 1, game, maps, notes));
    // String order puts 'M' (77) and 'N' (78) before 'c' (99), so lowercase chess comes last.
    assertEquals(Arrays.asList(maps, notes, game), sorted(fragment, 2, game, maps, notes)); // capitals first
    assertEquals(Arrays.asList(game, notes, maps), sorted(fragment, 7, game, maps, notes)); // unknown: by size
  }

  @Test
  public void searchShowsTheNamesContainingTheTextAndKeepsTheSelectionOfHiddenApps() throws Exception {
    InstalledAppModel chess = app("Chess", 1, 1);
    InstalledAppModel maps = app("Maps", 1, 1);
    InstalledAppModel notes = app("Notes", 1, 1);
    AppManagerAdapter adapter = new AppManagerAdapter(null);
    adapter.setApps(Arrays.asList(chess, maps, notes));
    // Maps is selected before the filter hides it, to show that the selection outlives the filter.
    maps.switchSelect();

    adapter.setSearchMode(true);
    // The upper-case "ES" matches "Chess" and "Notes" but not "Maps", so the match ignores case.
    filter(adapter, "ES");
    assertEquals(Arrays.asList(chess, notes), adapter.getItems());
    assertEquals(Arrays.asList(maps), adapter.getSelectedApps());
    // A reverse name order applied while filtered reorders only the shown items.
    adapter.sortApps((a, b) -> b.getAppName().compareTo(a.getAppName()));
    assertEquals(Arrays.asList(notes, chess), adapter.getItems());
    adapter.removePackage("com.example.notes");
    assertEquals(Arrays.asList(chess), adapter.getItems());
    filter(adapter, " ");
    // Notes stays gone after the blank filter, because removePackage dropped it from the full list
    // too. The reverse order from sortApps still holds: Maps before Chess.
    assertEquals(Arrays.asList(maps, chess), adapter.getItems()); // blank text: every app
    adapter.setSearchMode(false);
    filter(adapter, "zzz"); // typed after search closed: not applied
    assertEquals(Arrays.asList(maps, chess), adapter.getItems());
  }

  @Test
  public void theApkScanTakesApksOneFolderBelowTheStorageRootThatParse() throws Exception {
    File root = Environment.getExternalStorageDirectory();
    put(new File(root, "Download/notes.apk"));
    // This is the backup folder, whose file the scan marks as a backup.
    put(new File(AppPrefs.getBackupDirectory(), "com.example.notes_2.3.apk"));
    put(new File(root, "notes.apk")); // at the root
    put(new File(root, "Download/old/notes.apk")); // two folders down
    put(new File(root, "Android/notes.apk")); // the system's folder
    // Three bytes are no APK, so this file should fail to parse and be left out.
    Files.write(new File(root, "Download/broken.apk").toPath(), new byte[] {1, 2, 3});
    new File(root, "Download/empty.apk").createNewFile();
    Files.write(new File(root, "Download/readme.txt").toPath(), new byte[] {1});
    try (InputStream in = AppManagerTest.notesApk()) {
      // Installing the same package makes both found files report installed=true.
      Device.installed(RuntimeEnvironment.getApplication(), in, 0);
    }

    FragmentActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
    AppManagerViewModel viewModel = ViewModelProviders.of(activity).get(AppManagerViewModel.class);
    // The scan's result is null until it finishes, so the looper runs for up to 5 s until it
    // arrives.
    assertTrue(Screens.waitFor(() -> viewModel.getBackupApks().getValue() != null, 5000));
    List<String> found = new ArrayList<>();
    for (AppBackup apk : viewModel.getBackupApks().getValue()) {
      // Cutting the storage root's path keeps the expected strings independent of where the
      // storage lives.
      found.add(apk.apkPath.substring(root.getPath().length()) + " " + apk.packageName + " backup=" + apk.isBackup() + " installed=" + apk.isInstalled());
    }
    // Sorting makes the comparison independent of the order the scan reports files in.
    Collections.sort(found);
    assertEquals(Arrays.asList(
        "/CoolerBackUp/com.example.notes_2.3.apk com.example.notes backup=true installed=true",
        "/Download/notes.apk com.example.notes backup=false installed=true"), found);
  }

  private static InstalledAppModel app(String name, long apkSize, long lastUpdateTime) {
    InstalledAppModel app = new InstalledAppModel("com.example." + name.toLowerCase(), name);
    app.setApkSize(apkSize);
    app.setLastUpdateTime(lastUpdateTime);
    return app;
  }

  private static List<InstalledAppModel> sorted(AppManagerDetailFragment fragment, int sortType, InstalledAppModel... apps) {
    // The comparator is chosen from the stored type when getSortComparator is called, so the type
    // must be saved first.
    AppPrefs.saveAppSortType(sortType);
    List<InstalledAppModel> list = new ArrayList<>(Arrays.asList(apps));
    Collections.sort(list, fragment.getSortComparator());
    return list;
  }

  /** Filtering runs on a worker thread; the results come back on the main thread. */
  private static void filter(AppManagerAdapter adapter, String text) throws InterruptedException {
    adapter.getFilter().filter(text);
    // Running the looper for 300 ms delivers the published filter results before the caller reads
    // the items.
    Screens.waitFor(() -> false, 300);
  }

  private static void put(File apk) throws Exception {
    // Parent folders such as Download/old are created first, since Files.copy does not create
    // them.
    apk.getParentFile().mkdirs();
    try (InputStream in = AppManagerTest.notesApk()) {
      Files.copy(in, apk.toPath());
    }
  }
}
