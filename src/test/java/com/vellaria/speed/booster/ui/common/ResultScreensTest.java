/*
 * Checks OptimzeResultActivity and the back-press exit tips of the scan screens under Robolectric
 * on a fixed 360x720dp screen. open starts the result screen from a plain caller activity with a
 * given comeFrom value and rebuilds it from the intent recorded on the application's shadow. shown
 * reads the fragment placed in R.id.container, and followUps reads the titles of the suggested
 * next jobs. Device.setUp runs before each test, so permissions start ungranted until a test
 * grants them with Device.allow.
 */
package com.vellaria.speed.booster.ui.common;

import static com.vellaria.speed.booster.ui.clean.JunkCleanTest.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.ui.clean.CleanActivity;
import com.vellaria.speed.booster.ui.main.HomeActivity;
import com.vellaria.speed.booster.ui.main.PermissionRequireDialog;
import com.vellaria.speed.booster.ui.memory.CleanMemoryActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The result screens every job ends in, their follow-ups, and the exit tips of the job screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class ResultScreensTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Plain activity that serves only as the context the start methods are called from.
   */
  private final Activity caller = Robolectric.setupActivity(Activity.class);

  @Before
  public void device() {
    Device.setUp(app); // usage access and all-files access not granted yet
  }

  private OptimzeResultActivity open(int comeFrom) {
    // The other three arguments stay fixed, so only comeFrom varies between the screens opened.
    OptimzeResultActivity.start(caller, comeFrom, "Job", "Done", "1.00MB");
    return Robolectric.buildActivity(OptimzeResultActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
  }

  private static List<String> followUps(OptimzeResultActivity activity) throws Exception {
    // The fixed 300 ms wait comes before the children are read; only children already laid out by
    // then are counted.
    RecyclerView list = (RecyclerView) Screens.find(activity.getWindow().getDecorView(), "suc_recycler_view");
    Screens.waitFor(() -> false, 300);
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) titles.add(Screens.text(list.getChildAt(i), "tv_item_title"));
    return titles;
  }

  private static Fragment shown(OptimzeResultActivity activity) {
    return activity.getSupportFragmentManager().findFragmentById(R.id.container);
  }

  @Test
  public void comeFromPicksTheScreenAndTheFollowUpsLeaveOutTheJobThatRan() throws Exception {
    // comeFrom 0, 1 and 14 each put a different fragment in the container, and the follow-up lists
    // differ with the value that opened the screen.
    assertTrue(shown(open(0)) instanceof OptimizeResultFragment);
    OptimzeResultActivity boost = open(1);
    assertTrue(shown(boost) instanceof OptimizeFinishFragment);
    assertEquals(List.of("Junk Files", "Battery"), followUps(boost));
    OptimzeResultActivity large = open(14);
    assertTrue(shown(large) instanceof OptimizeFinishFragment2);
    assertEquals(List.of("Junk Files", "Running Apps", "Battery"), followUps(large));
    // Saving a run time for junk_files moves Junk Files to the end of the list shown for comeFrom
    // 3.
    AppPrefs.saveOptimizedItemTime("junk_files"); // cleaned a moment ago: offered last
    assertEquals(List.of("Running Apps", "Junk Files"), followUps(open(3)));
  }

  @Test
  public void followUpCleanAsksForThePermissionsItLacksElseOpensJunkClean() throws Exception {
    OptimzeResultActivity result = open(1);
    RecyclerView list = (RecyclerView) Screens.find(result.getWindow().getDecorView(), "suc_recycler_view");
    // For comeFrom 1 the first follow-up is Junk Files, so child 0 is the junk clean entry.
    Screens.waitFor(() -> list.getChildCount() > 0, 2000);
    Screens.find(list.getChildAt(0), "btn_action").performClick();
    Screens.waitFor(() -> false, 300);
    // Without usage access and all-files access, the click opens PermissionRequireDialog.
    assertTrue(result.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PermissionRequireDialog));

    // Once both app ops are granted, the same button starts CleanActivity.
    Device.allow(app, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE);
    Device.allow(app, AppOpsManager.OPSTR_GET_USAGE_STATS);
    Screens.find(list.getChildAt(0), "btn_action").performClick();
    waitForStart(app, CleanActivity.class);
  }

  @Test
  public void backOnAScanAsksFirstAndConfirmLeavesForHome() throws Exception {
    // No all-files access: the scan screen stays.
    CleanActivity.startFromNotification(caller);
    CleanActivity clean = Robolectric.buildActivity(CleanActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    // The first back press shows the exit tip instead of finishing; the tip is read from the most
    // recently shown dialog.
    clean.onBackPressed();
    Screens.waitFor(() -> false, 300);
    View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    assertEquals(app.getString(R.string.exit_tip_scan), Screens.text(tip, "tv_msg"));
    Screens.find(tip, "btn_cancel").performClick();
    Screens.waitFor(() -> false, 300);
    // Cancel dismisses the tip and keeps the scan screen open.
    assertFalse(clean.isFinishing());
    clean.onBackPressed();
    Screens.waitFor(() -> false, 300);
    Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "btn_ok").performClick();
    // OK finishes CleanActivity and starts HomeActivity.
    assertTrue(clean.isFinishing());
    waitForStart(app, HomeActivity.class);

    // Created and resumed only: once drawn, the scan animation runs the clock on until the scan is over.
    CleanMemoryActivity memory = Robolectric.buildActivity(CleanMemoryActivity.class).create().start().resume().get();
    // The scanning fragment is found by its tag; onBackPressed returning true means it handled the
    // press itself, which shows the analysis tip.
    assertTrue(((ScanningFragment) memory.getSupportFragmentManager().findFragmentByTag("scanning")).onBackPressed());
    Screens.waitFor(() -> false, 300);
    View analysis = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    assertEquals(app.getString(R.string.exit_tip_analysis), Screens.text(analysis, "tv_msg"));
  }
}
