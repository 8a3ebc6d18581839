/*
 * Exercises the phone boost screen. Each test registers apps with last-use times through Device
 * and opens CleanMemoryActivity from the intent its start method builds. It waits for the scanning
 * overlay to leave, then reads the list and counts from the views or the view model. setUp grants
 * usage-stats access before any screen opens. Together the tests cover the order, the cap of
 * fifteen, system and uninstalled packages, repeated sessions, a saved selection and an empty
 * result.
 */
package com.vellaria.speed.booster.ui.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.view.View;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.model.RunningAppModel;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.start.Screens;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Phone boost: CleanMemoryActivity -> scanning -> running user apps (RunningAppsUseCase2) -> Got it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class PhoneBoostTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * One timestamp serves all of a test's apps, so the relative last-use times that set the list
   * order are exact.
   */
  private final long now = System.currentTimeMillis();

  @Before
  public void setUp() {
    Device.setUp(app);
    Device.allow(app, AppOpsManager.OPSTR_GET_USAGE_STATS);
  }

  private CleanMemoryActivity boost() throws Exception {
    // CleanMemoryActivity.start is called from a plain activity so the intent it builds can be
    // captured, and the screen is built from that intent.
    Activity home = Robolectric.buildActivity(Activity.class).get();
    CleanMemoryActivity.start(home);
    CleanMemoryActivity activity = (CleanMemoryActivity) Robolectric.buildActivity(CleanMemoryActivity.class,
        shadowOf(home).getNextStartedActivity()).setup().get();
    // the scanning overlay stays at least 4 s from the scan's start (real time, so a slow first start may pass it)
    assertTrue(Screens.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("scanning") == null, 15000));
    // A further 300 ms lets the list lay out its rows after the overlay is removed.
    Screens.waitFor(() -> false, 300);
    return activity;
  }

  private static List<String> names(View root) {
    RecyclerView list = (RecyclerView) Screens.find(root, "recycler_view");
    List<String> names = new ArrayList<>();
    // This reads only the rows currently attached as children of the list, not the adapter's whole
    // data.
    for (int i = 0; i < list.getChildCount(); i++) names.add(Screens.text(list.getChildAt(i), "tv_app_name"));
    return names;
  }

  @Test
  public void boostListsTheRunningUserAppsAndGotItFinishes() throws Exception {
    Device.app(app, "com.example.notes", "Notes", 0, now - 60_000);
    Device.app(app, "com.example.game", "Game", 0, now - 120_000);
    Device.app(app, "com.example.mail", "Mail", 0, now - 180_000);

    CleanMemoryActivity activity = boost();
    View root = activity.getWindow().getDecorView();
    assertEquals(List.of("Notes", "Game", "Mail"), names(root)); // most recently used first
    assertEquals("3 running apps", Screens.text(root, "tv_apps_num"));
    assertEquals("2.50GB/4.00GB", Screens.text(root, "tv_ram")); // used of total RAM

    Screens.find(root, "btn_got_it").performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void onlyUserAppsThatResolveAreListedOnceAtMostFifteenWithTheSavedSelection() throws Exception {
    // Seventeen user apps are used a minute apart, app0 most recently. That is two over the cap,
    // so app15 and app16 are the ones expected to drop.
    for (int i = 0; i < 17; i++) Device.app(app, "com.example.app" + i, "App " + i, 0, now - (i + 1) * 60_000L);
    Device.app(app, "com.example.system", "System", ApplicationInfo.FLAG_SYSTEM, now);
    Device.used(app, "com.example.removed", now - 30_000, now); // used, but no longer installed
    // The older session of app0 checks that an app used twice still appears once and keeps its
    // first place.
    Device.used(app, "com.example.app0", now - 7_200_000, now - 3_600_000); // an older session of app0
    AppPrefs.saveOptimizedItemSelect(Collections.singletonMap("com.example.app1", false));

    CleanMemoryActivity activity = boost();
    assertEquals("15 running apps", Screens.text(activity.getWindow().getDecorView(), "tv_apps_num"));
    // The view model comes through the activity's own factory, so this returns the instance the
    // screen filled rather than a new one.
    List<RunningAppModel> apps = ViewModelProviders.of(activity, activity.viewModelFactory).get(MemoryScanViewModel.class).getApps();
    assertEquals(15, apps.size());
    for (int i = 0; i < 15; i++) {
      assertEquals("com.example.app" + i, apps.get(i).getPackageName());
      assertEquals(i != 1, apps.get(i).isSelected()); // app1 keeps the selection saved last time
    }
  }

  @Test
  public void withNoAppRunningTheListIsEmpty() throws Exception {
    Device.app(app, "com.example.notes", "Notes", 0, now - 3 * 86_400_000L); // used three days ago only

    View root = boost().getWindow().getDecorView();
    assertEquals("0 running apps", Screens.text(root, "tv_apps_num"));
    // The empty case is checked on the rows shown as well as in the count text.
    assertFalse(names(root).iterator().hasNext());
  }
}
