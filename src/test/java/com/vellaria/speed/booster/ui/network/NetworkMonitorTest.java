/*
 * Tests the network monitor against a shadowed traffic source. Apps are installed with last-use
 * times, and DeviceNetwork.traffic gives chosen uids a per-second download and upload. monitor
 * opens the screen and captures the first list update that meets a condition. Speeds come from
 * real ticks of about a second, so values are checked with near, within a factor of three.
 * viewModel reads NetworkStatsViewModel from the screen's first fragment, so it works only after
 * monitor has set activity.
 */
package com.vellaria.speed.booster.ui.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.util.Pair;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import com.vellaria.speed.booster.model.NetworkStatsAppModel;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.start.DeviceNetwork;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.util.AppUtils2;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Network monitor: NetworkStatsActivity -> NetworkFragment -> NetworkStatsViewModel: the apps used
 * in the last day (NetworkStatsUseCase) with their speeds each second (NetworkStatsManager), the
 * device's totals (MemoryStatsUseCase.observeNetworkSpeeds), the "System" row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi", shadows = DeviceNetwork.class)
public class NetworkMonitorTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final long now = System.currentTimeMillis();
  /**
   * This field is set by monitor; list, viewModel and totals all read through it and fail if
   * called before monitor.
   */
  private NetworkStatsActivity activity;

  @Before
  public void setUp() {
    Device.setUp(app);
    Device.allow(app, AppOpsManager.OPSTR_GET_USAGE_STATS);
  }

  private int install(String pkg, String label, long lastUsed) throws Exception {
    Device.app(app, pkg, label, 0, lastUsed);
    // Returns the uid the package manager assigned, because the traffic shadow is keyed by uid.
    return app.getPackageManager().getApplicationInfo(pkg, 0).uid;
  }

  private RecyclerView list() {
    return (RecyclerView) Screens.find(activity.getWindow().getDecorView(), "recycler_view");
  }

  private NetworkStatsViewModel viewModel() {
    // The view model is fetched from the first fragment, so the monitor's fragment must be first
    // in the fragment manager.
    Fragment f = activity.getSupportFragmentManager().getFragments().get(0);
    return ViewModelProviders.of(f).get(NetworkStatsViewModel.class);
  }

  /**
   * Opens the monitor and runs it until cond holds for a reading: the rows as the list got them, name
   * -> {received, sent} a second, copied as they arrive (the next tick changes the same models).
   */
  private Map<String, long[]> monitor(Predicate<Map<String, long[]>> cond) throws Exception {
    activity = Robolectric.buildActivity(NetworkStatsActivity.class).setup().get();
    AtomicReference<Map<String, long[]>> reading = new AtomicReference<>();
    // The observer is tied to the activity's lifecycle, which setup has already moved to started,
    // so it receives every list the view model emits.
    viewModel().getAppStats().observe(activity, rows -> {
      Map<String, long[]> m = new LinkedHashMap<>();
      for (NetworkStatsAppModel r : rows) m.put(r.getAppName(), new long[] {r.getRxSpeed(), r.getTxSpeed()});
      // compareAndSet keeps the first matching reading, so later ticks cannot overwrite it.
      if (cond.test(m)) reading.compareAndSet(null, m);
    });
    // The wait also requires a non-zero download total, so totals read afterwards come from a tick
    // with traffic, not from the initial value.
    assertTrue(Screens.waitFor(() -> reading.get() != null && totals() != null && totals().second > 0, 10000));
    return reading.get();
  }

  private Pair<Long, Long> totals() {
    return viewModel().getTotalTraffic().getValue();
  }

  private static void near(long expected, long actual) {
    // For an expected 300_000, this accepts anything from 100_001 through 899_999.
    assertTrue(actual + " is not about " + expected, actual > expected / 3 && actual < expected * 3); // ticks of about a second
  }

  @Test
  public void monitorShowsEachAppsSpeedAndTheTotalsAndStopOpensTheAppsSettings() throws Exception {
    int browser = install("com.example.browser", "Browser", now - 60_000);
    int video = install("com.example.video", "Video", now - 120_000);
    install("com.example.notes", "Notes", now - 180_000);
    install("com.example.old", "Old", now - 2 * 86_400_000L);          // not used in the last day
    Device.used(app, "com.example.gone", now - 300_000, now - 240_000); // used, then uninstalled
    Device.used(app, app.getPackageName(), now - 300_000, now - 240_000); // this app itself
    DeviceNetwork.traffic(app, browser, 300_000, 20_000);
    DeviceNetwork.traffic(app, video, 900_000, 5_000);

    // Waits for the first reading in which Browser's download is above zero, skipping earlier
    // lists that have no speeds yet.
    Map<String, long[]> rows = monitor(m -> m.containsKey("Browser") && m.get("Browser")[0] > 0);
    rows.remove("System"); // there when the first reading (no speeds yet) came after the first totals
    assertEquals(List.of("Browser", "Video", "Notes"), new ArrayList<>(rows.keySet())); // most recently used first
    near(300_000, rows.get("Browser")[0]);
    near(20_000, rows.get("Browser")[1]);
    // Video's download is set to 900_000 against Browser's 300_000, so the ratio should be near 3,
    // within 0.5.
    assertEquals(3.0, rows.get("Video")[0] / (double) rows.get("Browser")[0], 0.5); // read a moment apart in the same tick
    // Notes has no traffic set, so both of its speeds are exactly zero.
    assertArrayEquals(new long[] {0, 0}, rows.get("Notes"));
    // The device download is 300_000 + 900_000 from the two apps, and the upload below is 20_000 +
    // 5_000.
    near(1_200_000, totals().second); // download of the whole device
    near(25_000, totals().first);     // upload
    View top = activity.getWindow().getDecorView();
    // The header texts must be formatted by AppUtils2.formatSpeed from the same totals, behind
    // their arrow prefixes.
    assertEquals("↓ " + AppUtils2.formatSpeed(totals().second), Screens.text(top, "tv_rx_speed"));
    assertEquals("↑ " + AppUtils2.formatSpeed(totals().first), Screens.text(top, "tv_tx_speed"));

    View browserRow = null;
    // Searches only the rows laid out on screen; if Browser is not among them, browserRow stays
    // null and the click below throws.
    for (int i = 0; i < list().getChildCount(); i++) {
      View r = list().getChildAt(i);
      if (Screens.text(r, "tv_app_name").equals("Browser")) browserRow = r;
    }
    Screens.find(browserRow, "button_stop").performClick();
    Intent settings = shadowOf(app).getNextStartedActivity();
    // Stop opens the system's app-details settings for that package.
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    assertEquals("package:com.example.browser", settings.getDataString());
  }

  @Test
  public void whileNoAppBothSendsAndReceivesTheSystemRowCarriesTheTotals() throws Exception {
    int browser = install("com.example.browser", "Browser", now - 60_000);
    DeviceNetwork.traffic(app, browser, 300_000, 0);                 // download only: counts as idle
    DeviceNetwork.traffic(app, Process.SYSTEM_UID, 100_000, 10_000); // the system's own traffic

    // Waits until System is the first row with a download and Browser also shows a download, so
    // both are checked from one reading.
    Map<String, long[]> rows = monitor(m -> !m.isEmpty() && m.keySet().iterator().next().equals("System") && m.get("System")[0] > 0
        && m.get("Browser")[0] > 0);
    // System's download is Browser's 300_000 plus the system uid's 100_000. Its upload of 10_000
    // comes from the system uid alone, since Browser sends nothing.
    near(400_000, rows.get("System")[0]);
    near(10_000, rows.get("System")[1]);
    near(300_000, rows.get("Browser")[0]);
    assertEquals(0, rows.get("Browser")[1]);
    // The System row is expected as the first child on screen.
    View systemRow = list().getChildAt(0);
    assertEquals("System", Screens.text(systemRow, "tv_app_name"));
    // The System row cannot be stopped, so its stop button must be disabled.
    assertFalse(Screens.find(systemRow, "button_stop").isEnabled());
  }
}
