/*
 * Builds HomeActivity on a device faked through Device (storage, memory, battery, per-app usage
 * sessions). It checks what each tab shows, the order of back presses, and the upgrade prompt
 * driven by remote config. text reads a view by its id name, shown returns a tagged fragment only
 * while it is visible, and dialogs lists the classes of all added fragments. Expected strings are
 * built with FileSizeFormatter, TimeUtil and the app's string resources rather than written as
 * literals. The upgrade test changes FirebaseRemoteConfig defaults and restores them in finally.
 */
package com.vellaria.speed.booster.ui.main;

import static com.vellaria.speed.booster.ui.main.LaunchFlowTest.click;
import static com.vellaria.speed.booster.ui.main.LaunchFlowTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.AppConfig2;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.ui.appusage.AppUsageFragment3;
import com.vellaria.speed.booster.ui.common.WebViewActivity;
import com.vellaria.speed.booster.ui.device.DeviceOverviewFragment;
import com.vellaria.speed.booster.ui.dialog.AppUpgradeDialog;
import com.vellaria.speed.booster.ui.setting.SettingHandler;
import com.vellaria.speed.booster.util.FileSizeFormatter;
import com.vellaria.speed.booster.util.TimeUtil;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Home's four tabs with the device's values, back (rate, then exit dialog) and the upgrade prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class HomeTabsTest {
  private Application app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    Device.setUp(app);
    AppSettings.markSplashGuideShown(app);
  }

  private static String text(HomeActivity home, String id) {
    return Screens.text(home.getWindow().getDecorView(), id);
  }

  private static Fragment shown(HomeActivity home, String tag) {
    Fragment f = home.getSupportFragmentManager().findFragmentByTag(tag);
    // A fragment that is added but hidden counts as not shown, so the test can check that a tab
    // was left and not only that it exists.
    return f != null && f.isVisible() ? f : null;
  }

  @Test
  public void tabsShowTheDevicesStorageUsageRamAndBattery() throws Exception {
    // 100 GiB total with 25 GiB free gives 75 GiB used and 75%; memory of 8 GiB with 2 GiB free
    // gives the 6.00GB / 8.00GB RAM text.
    Device.storage(100L << 30, 25L << 30);
    Device.memory(app, 8L << 30, 2L << 30);
    // Battery at 42% and plugged into AC, so the level reads 42% and the remaining label shows the
    // charging text.
    Device.battery(app, 42, 250, BatteryManager.BATTERY_PLUGGED_AC);
    Device.allow(app, AppOpsManager.OPSTR_GET_USAGE_STATS);
    // Midnight today in the default time zone; each session below lies between it and now.
    Calendar day = Calendar.getInstance();
    day.set(Calendar.HOUR_OF_DAY, 0);
    day.set(Calendar.MINUTE, 0);
    day.set(Calendar.SECOND, 0);
    day.set(Calendar.MILLISECOND, 0);
    long midnight = day.getTimeInMillis();
    long u = (System.currentTimeMillis() - midnight) / 12; // today's sessions, whatever the hour
    // Sessions run over [u,3u], [5u,7u] and [9u,10u] after midnight, and the first two add up to
    // the expected 4u. At noon, for example, u is one hour, so maps and chat count two hours each
    // and the total is four hours.
    Device.used(app, "com.example.maps", midnight + u, midnight + 3 * u);
    Device.used(app, "com.example.chat", midnight + 5 * u, midnight + 7 * u);
    Device.used(app, "com.example.news", midnight + 9 * u, midnight + 10 * u); // still the last one: not counted yet
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

    String usage = String.format(home.getString(R.string.total_usage), TimeUtil.formatDuration(4 * u));
    assertTrue(Screens.waitFor(() -> usage.equals(text(home, "tv_usage_total_time")), 5000));
    String storage = FileSizeFormatter.formatSize(75L << 30) + "/" + FileSizeFormatter.formatSize(100L << 30);
    assertTrue(Screens.waitFor(() -> storage.equals(text(home, "tv_storage_usage")), 5000));
    assertEquals("75%", text(home, "tv_storage_percent"));
    assertTrue(Screens.waitFor(() -> "42%".equals(text(home, "tv_bat_usage")), 5000));
    assertEquals(home.getString(R.string.charging), text(home, "tv_bat_remain"));
    assertEquals(home.getString(R.string.app_name), text(home, "tv_title"));

    click(home, "btn_sys");
    String ram = String.format(Locale.getDefault(), "%.2fGB / %.2fGB", 6f, 8f);
    // The RAM text is on the system tab, so it is only waited for after btn_sys is clicked.
    assertTrue(Screens.waitFor(() -> ram.equals(text(home, "tv_ram_usage")), 5000));
    assertTrue(shown(home, HomeActivity.TAG_SYS) instanceof DeviceOverviewFragment);
    assertEquals(home.getString(R.string.system), text(home, "tv_title"));

    click(home, "btn_usage");
    Screens.waitFor(() -> false, 300);
    assertTrue(shown(home, HomeActivity.TAG_USAGE) instanceof AppUsageFragment3);
    assertEquals(home.getString(R.string.app_usage), text(home, "tv_title"));

    click(home, "btn_setting");
    Screens.waitFor(() -> false, 300);
    assertTrue(shown(home, HomeActivity.TAG_SET) instanceof SettingHandler);
    // versionName is read from the package manager, so the expected text follows whatever the
    // build sets.
    String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
    assertEquals("v" + version, text(home, "tv_version"));
    // Cleared so each of the two clicks below is matched to the intent it starts.
    shadowOf(app).clearNextStartedActivities();
    click(home, "btn_language");
    assertEquals(LanguageSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    click(home, "btn_privacy");
    assertEquals(WebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

    click(home, "btn_home");
    Screens.waitFor(() -> false, 300);
    assertTrue(shown(home, HomeActivity.TAG_HOME) instanceof MainPageFragment);
    // The settings tab is no longer visible once the home tab is back, whether it was hidden or
    // removed.
    assertNull(shown(home, HomeActivity.TAG_SET));
  }

  @Test
  public void backGoesHomeTabThenRateDialogThenExitDialog() throws Exception {
    AppSettings.MainLauncherSetting.incrementLauncherCount(app); // the first launch: no rate prompt on entry
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    click(home, "btn_setting");
    Screens.waitFor(() -> false, 300);
    // Back from another tab returns to the home tab first, with no dialog.
    home.onBackPressed();
    Screens.waitFor(() -> false, 300);
    assertNotNull(shown(home, HomeActivity.TAG_HOME));

    home.onBackPressed(); // not rated yet: the rate dialog, which counts as rated once shown
    Screens.waitFor(() -> false, 800);
    assertTrue(dialogs(home).contains(RateDialogFragment.class));
    assertTrue(AppSettings.RateSetting.hasRatedApp(app));
    // Now counted as rated, the next back shows the exit dialog (MainActions) instead, and the
    // activity stays open.
    home.onBackPressed();
    Screens.waitFor(() -> false, 300);
    assertTrue(dialogs(home).contains(MainActions.class));
    assertFalse(home.isFinishing());
    home.onBackPressed(); // again while the exit dialog shows: leaves
    assertTrue(home.isFinishing());
  }

  private static java.util.List<Class<?>> dialogs(HomeActivity home) {
    java.util.List<Class<?>> list = new java.util.ArrayList<>();
    // Every added fragment is listed, tabs included, so callers test for one class with contains
    // instead of comparing the whole list.
    for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f.isAdded()) list.add(f.getClass());
    return list;
  }

  private static void await(Task<?> task) throws InterruptedException {
    // Only completion within 5 s is checked; a failed task also counts as complete.
    assertTrue(Screens.waitFor(task::isComplete, 5000));
  }

  @Test
  public void upgradePromptFromRemoteConfigFallsBackToTheStorePage() throws Exception {
    FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
    await(config.setDefaultsAsync(Collections.singletonMap("app_latest_version_code", (Object) 20L)));
    try {
      Robolectric.buildActivity(HomeActivity.class).setup(); // this start applies the config
      assertTrue(AppConfig2.getInstance().isNeedUpgrade());
      HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get(); // the next start prompts
      Screens.waitFor(() -> false, 300);
      // The prompt is found by its AppUpgrade tag in the activity's own fragment manager.
      AppUpgradeDialog dialog = (AppUpgradeDialog) home.getSupportFragmentManager().findFragmentByTag("AppUpgrade");
      assertNotNull(dialog);
      shadowOf(app).clearNextStartedActivities();
      dialog.getView().findViewById(R.id.btn_upgrade).performClick();
      // no Play Store on this device: the in-app update flow does not start, the store page opens
      Intent store = nextStarted(app, 1000);
      assertNotNull(store);
      assertEquals("market://details?id=com.lite.cpu.battery.monitor", store.getDataString());
    } finally {
      // The defaults are emptied and applied again in finally, so this upgrade setting does not
      // carry into later tests, even when an assertion here fails.
      await(config.setDefaultsAsync(Collections.emptyMap()));
      AppConfig2.getInstance().applyRemoteConfig();
    }
  }
}
