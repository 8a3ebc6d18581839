/*
 * Robolectric tests of LargeFileActivity over files indexed by DeviceMediaStore. open installs and
 * scans the store before it builds the activity, so every test puts its files first. shown waits
 * briefly and then joins the tv_title of each laid-out row. The tests cover the size threshold,
 * selection, the confirm dialog, deletion and the result intent. They also check that recreating
 * the activity keeps a single LargeFilesFragment, and that the type filter menu narrows the list.
 */
package com.vellaria.speed.booster.ui.clean;

import static com.vellaria.speed.booster.ui.clean.JunkCleanTest.put;
import static com.vellaria.speed.booster.ui.clean.JunkCleanTest.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.start.DeviceMediaStore;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.ui.common.OptimizeFinishFragment2;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;
import com.vellaria.speed.booster.util.FileSizeFormatter;
import java.io.File;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Large files: the media store's files over 10 MiB, deleted on confirm, then the result screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class LargeFilesTest {
  private final Application app = RuntimeEnvironment.getApplication();

  private LargeFileActivity open() throws Exception {
    DeviceMediaStore.install();
    DeviceMediaStore.scan(app);
    return Robolectric.buildActivity(LargeFileActivity.class).setup().get(); // as start(context, null) opens it
  }

  private static String shown(View decor) throws Exception {
    RecyclerView list = (RecyclerView) Screens.find(decor, "recycler_view");
    // Gives the list time to rebind after a filter change before its rows are read.
    Screens.waitFor(() -> false, 300);
    ArrayList<String> titles = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) titles.add(Screens.text(list.getChildAt(i), "tv_title"));
    return String.join("|", titles);
  }

  @Test
  public void largeFilesListsTheBigFileDeletesItOnConfirmAndShowsTheResult() throws Exception {
    // 11 MiB plus one byte is over the threshold and 9 MiB is under it, so only big.mp4 is listed.
    File big = put("Movies/big.mp4", (11 << 20) + 1);
    File small = put("Movies/small.mp4", 9 << 20);
    View decor = open().getWindow().getDecorView();
    RecyclerView list = (RecyclerView) Screens.find(decor, "recycler_view");
    // Waits for the first row, then a little longer so a late second row would still be counted.
    assertTrue(Screens.waitFor(() -> list.getChildCount() > 0, 5000));
    Screens.waitFor(() -> false, 300);
    assertEquals(1, list.getChildCount());
    assertEquals("big.mp4", Screens.text(list, "tv_title"));

    // Tapping the row selects it, and the button then offers that file's formatted size.
    list.getChildAt(0).performClick();
    String sizeText = FileSizeFormatter.formatSize((11 << 20) + 1);
    assertEquals(app.getString(R.string.clean_junk_format, sizeText), Screens.text(decor, "btn_clean"));
    Screens.find(decor, "btn_clean").performClick();
    // Clean opens a confirm dialog, and deletion happens only through its delete button.
    Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null, 2000);
    View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    assertEquals(app.getString(R.string.format_selected_one), Screens.text(dialog, "tv_selected"));
    Screens.find(dialog, "btn_delete").performClick();

    Intent result = waitForStart(app, OptimzeResultActivity.class);
    assertEquals(14, result.getIntExtra("KEY_COME_FROM", -1));
    // KEY_DESC carries the same formatted size the button offered.
    assertEquals(sizeText, result.getStringExtra("KEY_DESC"));
    assertFalse(big.exists());
    assertTrue(small.exists());
    // showing all types again does not bring the deleted file back
    Screens.find(decor, "rl_filter_button").performClick();
    Screens.find(decor, "item_type1").performClick();
    assertEquals("", shown(decor));
    // The store is queried by path; zero rows means the deletion also removed the file's index
    // entry.
    try (Cursor c = app.getContentResolver().query(MediaStore.Files.getContentUri("external"), null,
        MediaStore.MediaColumns.DATA + " = ?", new String[] {big.getPath()}, null)) {
      assertEquals(0, c.getCount());
    }
    OptimzeResultActivity shown = Robolectric.buildActivity(OptimzeResultActivity.class, result).setup().get();
    // After large files, the result screen hosts OptimizeFinishFragment2, not the
    // OptimizeResultFragment the junk clean gets.
    assertTrue(shown.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OptimizeFinishFragment2);
  }

  @Test
  public void rotatingKeepsOneFileList() throws Exception {
    DeviceMediaStore.install();
    ActivityController<LargeFileActivity> c = Robolectric.buildActivity(LargeFileActivity.class).setup();
    c.recreate(); // a rotation
    // Exactly one LargeFilesFragment must exist after recreation, whether it was restored or added
    // again.
    assertEquals(1, c.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LargeFilesFragment).count());
  }

  @Test
  public void typeFilterShowsOnlyTheFilesOfTheChosenType() throws Exception {
    // Files of 12, 13 and 14 MiB, all over the threshold; the expected order lists the largest
    // first.
    put("Movies/clip.mp4", 12 << 20);
    put("Music/song.mp3", 13 << 20);
    put("Download/pack.zip", 14 << 20);
    View decor = open().getWindow().getDecorView();
    assertEquals("pack.zip|song.mp3|clip.mp4", shown(decor));
    // item_type3, item_type4 and item_type6 each leave one file, item_type2 leaves none, and
    // item_type1 brings back all three in the first order.
    String[][] cases = {{"item_type3", "clip.mp4"}, {"item_type4", "song.mp3"}, {"item_type6", "pack.zip"},
        {"item_type2", ""}, {"item_type1", "pack.zip|song.mp3|clip.mp4"}};
    for (String[] c : cases) {
      Screens.find(decor, "rl_filter_button").performClick();
      Screens.find(decor, c[0]).performClick();
      // The filter's id is the assert message, so a failure names the filter that went wrong.
      assertEquals(c[0], c[1], shown(decor));
    }
  }
}
