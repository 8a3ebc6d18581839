/*
 * Lays out files on the emulated external storage with JunkCleanTest.put, runs the junk scan to
 * its end and checks what it reports. walk turns every item outside the ad cache into a sorted map
 * from storage-relative path to clear type. One assertEquals then compares the whole result, and
 * any missing or extra path shows up in the diff. The ad-cache test reads scan's raw list instead,
 * since the order and the groups matter there.
 */
package com.vellaria.speed.booster.usecase;

import static com.vellaria.speed.booster.ui.clean.JunkCleanTest.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.ClearableGroup;
import com.vellaria.speed.booster.model.JunkItem;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The junk scan's rules: which files are which junk type, how deep it walks, what it skips, the ad-cache rules. */
@RunWith(RobolectricTestRunner.class)
public class JunkScanUseCaseTest {

  private static List<JunkItem> scan() {
    // toList().blockingGet() runs the scan to completion and collects every emitted item in order.
    return new JunkScanUseCase((App) RuntimeEnvironment.getApplication(), null, null).createObservable(null).toList().blockingGet();
  }

  /** Relative path -> clear type of each item the storage walk found (the ad-cache part left out). */
  private static Map<String, Integer> walk() {
    String root = Environment.getExternalStorageDirectory().getPath() + "/";
    Map<String, Integer> found = new TreeMap<>();
    for (JunkItem item : scan()) {
      if (item.clearType() == 2) continue;
      // An item may carry several paths, and each one is cut down to the part after the storage
      // root.
      for (String path : item.filePaths()) found.put(path.substring(root.length()), item.clearType());
    }
    return found;
  }

  @Test
  public void eachKindOfFileCountsAsItsJunkType() throws Exception {
    put("a/debug.log", 10);
    put("a/logs/today.txt", 10);    // a log folder counts whole
    put("a/.cache/c.bin", 10);
    put("a/mytempdata/d.bin", 10);
    put("a/w.tmp", 10);
    put("a/w.temp", 10);
    put("a/n.cache", 10);
    put("a/photo.jpg", 10);         // a picture outside a thumbnail folder is no junk
    put("a/notes.txt", 10);
    put("e", -1);                   // an empty folder
    put("DCIM/.thumbnails/t.jpg", 10);
    put("DCIM/.thumbnails/.thumbdata3", 10);
    put("DCIM/.thumbnails/old.log", 10);
    // put creates the file empty, and it is then overwritten with a real APK from the test
    // resources, so the scan finds a package inside.
    File apk = put("Download/old.apk", 0);
    Files.copy(getClass().getResourceAsStream("/com/vellaria/speed/booster/ui/clean/old.apk"), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
    put("Download/broken.apk", 10); // no package inside

    Map<String, Integer> expected = new TreeMap<>();
    expected.put("a/debug.log", 20);
    expected.put("a/logs", 20);
    expected.put("a/.cache", 21);
    expected.put("a/mytempdata", 21);
    expected.put("a/w.tmp", 21);
    expected.put("a/w.temp", 21);
    expected.put("a/n.cache", 21);
    expected.put("e", 23);
    expected.put("DCIM/.thumbnails/t.jpg", 22);
    expected.put("DCIM/.thumbnails/.thumbdata3", 22);
    expected.put("DCIM/.thumbnails/old.log", 20);
    // The readable APK is the only item expected with type 1; broken.apk, with no package inside,
    // is absent.
    expected.put("Download/old.apk", 1);
    assertEquals(expected, walk());
  }

  @Test
  public void walkGoesThreeLevelsBelowTheRootAndSkipsAndroidFolders() throws Exception {
    put("l1/l2/l3.log", 10);
    put("l1/l2/e3", -1);
    // l4.log and the empty folder e4 sit one level deeper than l3.log, and both are expected to be
    // missed.
    put("l1/l2/l3/l4.log", 10);
    put("l1/l2/l3/e4", -1);
    put("Android/data/x/y.log", 10);
    // This ANDROID folder is below the root and written in capitals, yet it is still skipped.
    put("l1/ANDROID/z.log", 10);

    Map<String, Integer> expected = new TreeMap<>();
    expected.put("l1/l2/l3.log", 20);
    expected.put("l1/l2/e3", 23);
    assertEquals(expected, walk());
  }

  @Test
  public void adCacheRulesGiveGroupsFirstThenTheClosingEmptyGroup() throws Exception {
    put(".adcache/banner.dat", 5000); // folders named by the rules of assets/zzz.7z
    put(".adcache/img/splash.png", 300);
    put("ad_download", -1);           // empty: no group
    put("a/debug.log", 10);

    List<JunkItem> items = scan();
    ClearableGroup ads = (ClearableGroup) items.get(0);
    assertEquals("Ad Cache", ads.getName());
    // 5000 + 300 bytes: the group's size covers both files under .adcache, including the one in a
    // subfolder.
    assertEquals(5300, ads.size());
    assertEquals(new File(Environment.getExternalStorageDirectory(), ".adcache").getPath(), ads.filePaths().get(0));
    // The second item is a closing group with an empty name, zero size and null paths, and it
    // follows the ad-cache groups.
    ClearableGroup end = (ClearableGroup) items.get(1);
    assertEquals("", end.getName());
    assertEquals(0, end.size());
    assertNull(end.filePaths());
    // The items after the two groups come from the walk: debug.log has type 20 and the empty
    // ad_download folder has type 23.
    for (JunkItem item : items.subList(2, items.size())) assertEquals(20 + (item.filePaths().get(0).endsWith("ad_download") ? 3 : 0), item.clearType());
  }
}
