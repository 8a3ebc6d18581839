/*
 * Robolectric tests of the battery analyzer screen. Each test registers apps and their last-use
 * times through Device, then opens BatteryAnalyzeActivity with analyze. analyze waits until the
 * scanning fragment is removed and then for the result to finish counting up. The tests read the
 * app grid and the labels by view id name, and cover the notification launch with back going Home,
 * which packages count and the cap of fifteen, and the empty case after a fresh battery check.
 */
package com.vellaria.speed.booster.ui.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.ui.main.HomeActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Battery analyzer: BatteryAnalyzeActivity -> scanning -> BatteryInfoFragment with the apps of BatteryUsageUseCase. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class BatteryAnalyzeTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Read once per test, so every last-used time below is an offset from the same instant.
   */
  private final long now = System.currentTimeMillis();

  @Before
  public void setUp() {
    Device.setUp(app);
    // Usage-stats access is allowed in every test, since the expected app lists follow the apps'
    // recent use times.
    Device.allow(app, AppOpsManager.OPSTR_GET_USAGE_STATS);
  }

  private BatteryAnalyzeActivity analyze(Intent intent) throws Exception {
    BatteryAnalyzeActivity activity = Robolectric.buildActivity(BatteryAnalyzeActivity.class, intent).setup().get();
    // The scan is over once the fragment tagged scanning is gone, and the assert fails the test if
    // that takes more than 15 s.
    assertTrue(Screens.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("scanning") == null, 15000));
    Screens.waitFor(() -> false, 2000); // the percent counts up for 1.5 s
    return activity;
  }

  private static List<String> names(View root) {
    RecyclerView grid = (RecyclerView) Screens.find(root, "app_recycler_view");
    List<String> names = new ArrayList<>();
    // Only the child views the grid has laid out are read, in on-screen order, so names lists what
    // is visible, not every adapter item.
    for (int i = 0; i < grid.getChildCount(); i++) names.add(Screens.text(grid.getChildAt(i), "tv_app_name"));
    return names;
  }

  @Test
  public void analyzerFromANotificationListsTheAppsAndBackGoesHome() throws Exception {
    // These apps were used one, two and three minutes ago, and the expected order Notes, Game,
    // Mail puts the most recent first.
    Device.app(app, "com.example.notes", "Notes", 0, now - 60_000);
    Device.app(app, "com.example.game", "Game", 0, now - 120_000);
    Device.app(app, "com.example.mail", "Mail", 0, now - 180_000);
    BatteryAnalyzeActivity.startFromNotification(app);
    // startFromNotification only starts an intent, which the test takes from the shadow and then
    // uses to build the activity.
    Intent started = shadowOf(app).getNextStartedActivity();
    assertTrue(started.getBooleanExtra("KEY_FROM_NOTIFICATION", false));

    BatteryAnalyzeActivity activity = analyze(started);
    View root = activity.getWindow().getDecorView();
    assertEquals(List.of("Notes", "Game", "Mail"), names(root));
    assertEquals("3 apps may drain your battery", Screens.text(root, "tv_apps_num"));
    assertEquals("76%", Screens.text(root, "tv_percent"));
    assertTrue(Screens.text(root, "tv_time"), Screens.text(root, "tv_time").matches("18H 1[234]M")); // (1438..1440 min) * 76 %

    // The analyzer came from a notification, so back finishes it and starts HomeActivity.
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
    assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void theAnalyzerLeavesOutThisAppAndUnknownPackagesAndTakesFifteen() throws Exception {
    // The app's own package and a package with no installed app info both have recent use, but
    // neither may appear in the list.
    Device.used(app, app.getPackageName(), now - 20_000, now);
    Device.used(app, "com.example.removed", now - 30_000, now);
    Device.app(app, "com.example.system", "System", ApplicationInfo.FLAG_SYSTEM, now - 40_000);
    // Sixteen apps used 1 to 16 minutes ago, plus the system app used 40 s ago, make seventeen
    // candidates.
    for (int i = 0; i < 16; i++) Device.app(app, "com.example.app" + i, "App " + i, 0, now - (i + 1) * 60_000L);

    View root = analyze(new Intent(app, BatteryAnalyzeActivity.class)).getWindow().getDecorView();
    // Seventeen apps qualify, but the count stops at fifteen.
    assertEquals("15 apps may drain your battery", Screens.text(root, "tv_apps_num"));
    assertEquals("System", names(root).get(0)); // system apps drain the battery too
    // The system app, used most recently, comes first, and App 0 follows it.
    assertEquals("App 0", names(root).get(1));
  }

  @Test
  public void withNoAppRunningAndNoHistoryYetTheScreenShowsNoneAndZero() throws Exception {
    AppSettings.BatteryHistory.recordBatteryCheckTime(app); // a check was just made: nothing is recorded now

    View root = analyze(new Intent(app, BatteryAnalyzeActivity.class)).getWindow().getDecorView();
    // No app was registered, so both the count and the average level are zero.
    assertEquals("0 apps may drain your battery", Screens.text(root, "tv_apps_num"));
    assertEquals("Avg 0%", Screens.text(root, "tv_level"));
  }
}
