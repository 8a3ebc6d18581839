/*
 * Builds a CleanAdapter by hand from three headers and checks its sums without any screen. The
 * rows come from real files of 1000, 2000 and 400 bytes made with put. The large-file header has
 * no rows and carries only a masked size. Changing checks on rows and headers then shows up in the
 * selected size, the selected paths and a header's select state.
 */
package com.vellaria.speed.booster.ui.clean.adapter;

import static com.vellaria.speed.booster.ui.clean.JunkCleanTest.put;
import static org.junit.Assert.assertEquals;

import com.vellaria.speed.booster.model.ApkInfoModel;
import com.vellaria.speed.booster.model.ClearableGroup;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sums of the junk list: what the Clean button offers and what the header recommends. */
@RunWith(RobolectricTestRunner.class)
public class CleanAdapterTest {

  @Test
  public void selectedSizeFollowsTheCheckboxesAndTheRecommendedTotalLeavesOutLargeFiles() throws Exception {
    String logs = put("a/debug.log", 1000).getPath();
    String temp = put("a/work.tmp", 2000).getPath();
    String apk = put("Download/old.apk", 400).getPath();
    CleanSubItem logRow = new CleanSubItem("T0", new ClearableGroup("Log Files", List.of(logs))); // groups start checked
    CleanSubItem tempRow = new CleanSubItem("T1", new ClearableGroup("Temporary Files", List.of(temp)));
    CleanSubItem apkRow = new CleanSubItem("A0", new ApkInfoModel(apk, null)); // APKs start unchecked
    CleanHeaderItem temps = new CleanHeaderItem("TEMP_CACHE", "Temporary Files", 0);
    temps.addSubItem(logRow);
    temps.addSubItem(tempRow);
    CleanHeaderItem apks = new CleanHeaderItem("OBSOLETE_APKS", "Obsolete APKs", 0);
    apks.addSubItem(apkRow);
    CleanHeaderItem large = new CleanHeaderItem("LARGE_FILE", "Big Files", 0); // one masked total, offered unchecked
    large.setType(CleanHeaderItem.TYPE_RECOMMEND);
    large.setMaskSize(50_000);
    large.setSelected(false);
    CleanAdapter adapter = new CleanAdapter(Arrays.asList(temps, apks, large));

    // The total covers every row, 1000 + 2000 + 400 = 3400, and leaves out the large header's
    // 50,000.
    assertEquals(3400, adapter.getTotalSize());
    // Only the two checked group rows count: 1000 + 2000 = 3000.
    assertEquals(3000, adapter.getSelectedSize());
    assertEquals(List.of(logs, temp), adapter.getSelectedPaths());
    assertEquals(CleanHeaderItem.SelectState.ALL_SELECT, temps.getSelectState());

    logRow.setSelected(false);
    apkRow.setSelected(true);
    large.setSelected(true);
    // Now the temp row, the APK and the large header's 50,000 count, and the log row no longer
    // does.
    assertEquals(2000 + 400 + 50_000, adapter.getSelectedSize());
    // The total does not change with selection.
    assertEquals(3400, adapter.getTotalSize());
    assertEquals(List.of(temp, apk), adapter.getSelectedPaths());
    // With one of its two rows checked, the header is partly selected.
    assertEquals(CleanHeaderItem.SelectState.PART_SELECT, temps.getSelectState());
  }
}
