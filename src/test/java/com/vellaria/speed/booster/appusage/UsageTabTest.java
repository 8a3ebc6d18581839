/*
 * Tests Home's usage tab against the ThreeApps device: per-app totals for today and other ranges,
 * the stored events and sessions behind them, the details and timeline screens, and the trends
 * page. usageTab opens Home, switches to the tab and waits until three apps are listed, so every
 * test starts from that state. follow and fragment find the screens the taps lead to. listed and
 * timeline flatten a list into "package=total" strings so the order and the sums can be compared
 * in one assertion. Times are in units of d.u, so most expected values are small multiples of it.
 */
package com.vellaria.speed.booster.appusage;

import static com.vellaria.speed.booster.appusage.ThreeApps.CHAT;
import static com.vellaria.speed.booster.appusage.ThreeApps.MAPS;
import static com.vellaria.speed.booster.appusage.ThreeApps.NEWS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.PieChart;
import com.vellaria.speed.booster.model.UsageAppModel;
import com.vellaria.speed.booster.repository.UsageStatsRepository;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.ui.appusage.AppTimelineActivity;
import com.vellaria.speed.booster.ui.appusage.AppUsageDetailsActivity;
import com.vellaria.speed.booster.ui.appusage.AppUsageFragment;
import com.vellaria.speed.booster.ui.appusage.AppUsageFragment2;
import com.vellaria.speed.booster.ui.appusage.UsageTrendsFragment;
import com.vellaria.speed.booster.ui.device.UsageViewModel;
import com.vellaria.speed.booster.ui.main.HomeActivity;
import com.vellaria.speed.booster.util.TimeUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Home's usage tab: per-app usage of a day range, its details (statistics, timeline) and trends. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class UsageTabTest {
  /**
   * The shared Robolectric application, used for every shadow query and started-activity lookup.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Every activity opened through start, destroyed in tearDown.
   */
  private final List<ActivityController<?>> started = new ArrayList<>();

  @After
  public void tearDown() {
    for (ActivityController<?> c : started) c.pause().stop().destroy(); // Home's polling must not outlive the test
  }

  @Test
  public void tabListsTodaysAppsLongestFirstFromTheStoredSessions() throws Exception {
    ThreeApps d = new ThreeApps(app);
    View tab = usageTab();

    // Chat's last session is still open for the app: only saved sessions count
    assertEquals(Arrays.asList(CHAT + "=" + 3 * d.u, MAPS + "=" + 2 * d.u, NEWS + "=" + d.u), listed(tab));
    // The total is the sum of the three rows: 3u + 2u + u = 6u.
    assertEquals("Total usage: " + TimeUtil.formatDuration(6 * d.u), Screens.text(tab, "tv_total"));
    // The first row is Chat, the longest.
    assertEquals("Chat", Screens.text(tab, "tv_name"));
    // the rows come from the database: the 17 events and the 6 closed sessions were stored there
    UsageStatsRepository db = UsageStatsRepository.getInstance();
    // 17 is two events for each of the seven sessions plus the three lock-screen events.
    assertEquals(17, db.getAllEvents().blockingFirst().size());
    // Seven sessions minus Chat's open one leave six closed.
    assertEquals(6, db.queryUsageApps(d.yesterday, System.currentTimeMillis()).blockingFirst().size());
  }

  @Test
  public void todaysTotalCountsOnlyTheTimeSinceMidnightOfASessionBegunYesterday() throws Exception {
    ThreeApps d = new ThreeApps(app);
    // This News session begins an hour before midnight and ends u/4 after it.
    Device.used(app, NEWS, d.midnight - 3_600_000L, d.midnight + d.u / 4); // 23:00 to just after midnight
    View tab = usageTab();

    // Only the u/4 after midnight is added to today's 6u.
    assertEquals("Total usage: " + TimeUtil.formatDuration(6 * d.u + d.u / 4), Screens.text(tab, "tv_total"));
  }

  @Test
  public void aLaterRefreshStoresOnlyNewEventsAndClosesTheOpenSession() throws Exception {
    ThreeApps d = new ThreeApps(app);
    usageTab();
    // A new News session begins after Chat's last one, so Chat's session is now over.
    Device.used(app, NEWS, d.midnight + 12 * d.u, d.midnight + 13 * d.u); // News comes to the foreground
    // The refresh is triggered directly instead of leaving and returning to Home.
    new ViewModelProvider(homeController.get()).get(UsageViewModel.class).refresh(); // as on return to Home

    UsageStatsRepository db = UsageStatsRepository.getInstance();
    // 19 is the 17 stored events plus the two new ones, so nothing stored before is written again.
    assertTrue(Screens.waitFor(() -> db.getAllEvents().blockingFirst().size() == 19, 20_000));
    // Seven rows: Chat's session from 10u is now closed, while the new News session is the open
    // one.
    assertTrue(Screens.waitFor(() -> db.queryUsageApps(d.yesterday, System.currentTimeMillis()).blockingFirst().size() == 7, 20_000));
    // The query is pinned at 10u to pick out Chat's last session.
    UsageAppModel closed = db.queryUsageAppsByPackage(CHAT, d.midnight + 10 * d.u, d.midnight + 10 * d.u).blockingFirst().get(0);
    // That session runs from 10u to 11u, so its total is u.
    assertEquals(d.u, closed.getTotalTime());
  }

  @Test
  public void rangePickerShowsYesterdaysFigures() throws Exception {
    new ThreeApps(app);
    View tab = usageTab();
    Screens.find(tab, "btn_date_pick").performClick();
    PopupWindow popup = shadowOf(app).getLatestPopupWindow();
    Screens.find(popup.getContentView(), "ly_item2").performClick(); // Yesterday

    assertTrue(Screens.waitFor(() -> "Yesterday".equals(Screens.text(tab, "tv_date"))
        && listed(tab).equals(Arrays.asList(MAPS + "=3600000", CHAT + "=1800000", NEWS + "=900000")), 20_000));
    // 60 + 30 + 15 minutes make 1h 45m.
    assertEquals("Total usage: 1h 45m", Screens.text(tab, "tv_total"));
    BarChart hours = (BarChart) Screens.find(tab, "chart_app_usage");
    // Hourly bars in minutes: hour 12 holds Chat's 30, hour 20 holds News' 15, and hour 13 is
    // empty.
    assertEquals(30f, hours.getData().getDataSetByIndex(0).getEntryForIndex(12).getY(), 0f);
    assertEquals(15f, hours.getData().getDataSetByIndex(0).getEntryForIndex(20).getY(), 0f);
    assertEquals(0f, hours.getData().getDataSetByIndex(0).getEntryForIndex(13).getY(), 0f);

    Screens.find(tab, "btn_date_pick").performClick();
    Screens.find(shadowOf(app).getLatestPopupWindow().getContentView(), "ly_item5").performClick(); // Past 28 days
    assertTrue(Screens.waitFor(() -> "Past 28 days".equals(Screens.text(tab, "tv_date")), 20_000));
    BarLineChartBase<?> days = (BarLineChartBase<?>) Screens.find(tab, "line_chart_app_usage");
    // The 28-day chart has one point per day, with today at index 27.
    assertEquals(28, days.getData().getDataSetByIndex(0).getEntryCount()); // one point a day, today last
    // Index 26 is yesterday, with its 105 minutes.
    assertEquals(105f, days.getData().getDataSetByIndex(0).getEntryForIndex(26).getY(), 0f);
  }

  @Test
  public void detailsShowTheStatisticsChartAndTheTimelineOfOneApp() throws Exception {
    ThreeApps d = new ThreeApps(app);
    View tab = usageTab();
    ((RecyclerView) Screens.find(tab, "recycler_view")).getChildAt(0).performClick(); // Chat
    View details = follow(AppUsageDetailsActivity.class);
    assertTrue(Screens.waitFor(() -> Screens.find(details, "tv_app_usage_value") != null, 20_000));

    assertEquals("Chat", Screens.text(details, "tv_name"));
    // Chat's closed sessions today total 3u.
    assertEquals(TimeUtil.formatDuration(3 * d.u), Screens.text(details, "tv_app_usage_value"));
    // One view, since Chat has one closed session today.
    assertEquals("1", Screens.text(details, "tv_views_value"));
    PieChart pie = (PieChart) Screens.find(details, "chart_pie"); // shares of today's three apps
    // Shares are collected in the pie's entry order.
    List<Float> shares = new ArrayList<>();
    for (int i = 0; i < pie.getData().getDataSet().getEntryCount(); i++) {
      shares.add(pie.getData().getDataSet().getEntryForIndex(i).getY());
    }
    assertEquals(Arrays.asList(50f, 33f, 16f), shares); // 3u, 2u and u of 6u, truncated
    assertEquals(Arrays.asList("Chat", "Maps", "News"),
        Arrays.asList(Screens.text(details, "tv_top1"), Screens.text(details, "tv_top2"), Screens.text(details, "tv_top3")));
    BarLineChartBase<?> days = (BarLineChartBase<?>) Screens.find(details, "chart_app_usage_details");
    // Index 5 is yesterday, with Chat's 30 minutes.
    assertTrue(Screens.waitFor(() -> days.getData().getDataSetByIndex(0).getEntryForIndex(5).getY() == 30f, 20_000));
    // Index 6 is today, with Chat's 3u in minutes, cut to whole minutes by the cast.
    assertEquals(3 * d.u / 60_000, (long) days.getData().getDataSetByIndex(0).getEntryForIndex(6).getY());

    Screens.find(details, "btn_timeline").performClick();
    assertTrue(Screens.waitFor(() -> timeline(details).size() == 1, 5_000));
    // Chat's timeline holds only its closed session of 3u.
    assertEquals(CHAT + "=" + 3 * d.u, timeline(details).get(0));

    // "Details" under the chart: the timeline of every app
    Screens.find(tab, "ly_details").performClick();
    // The timeline screen is opened from the tab, not from the details screen.
    View all = follow(AppTimelineActivity.class);
    assertTrue(Screens.waitFor(() -> timeline(all).size() == 3, 20_000));
    // The order is latest first: News at 8u, Maps at 5u, Chat at 1u.
    assertEquals(Arrays.asList(NEWS + "=" + d.u, MAPS + "=" + 2 * d.u, CHAT + "=" + 3 * d.u), timeline(all));
  }

  @Test
  public void trendsChartTheLastSevenDays() throws Exception {
    ThreeApps d = new ThreeApps(app);
    View tab = usageTab();
    // The trends button sits on Home's layout, outside the tab's view.
    Screens.find(homeController.get().getWindow().getDecorView(), "btn_trends").performClick();
    assertTrue(Screens.waitFor(() -> fragment(UsageTrendsFragment.class) != null
        && listed(fragment(UsageTrendsFragment.class).getView()).size() == 3, 20_000));

    View trends = fragment(UsageTrendsFragment.class).getView();
    BarLineChartBase<?> line = (BarLineChartBase<?>) Screens.find(trends, "line_chart_app_usage");
    // One point for each of the last seven days.
    assertEquals(7, line.getData().getDataSetByIndex(0).getEntryCount());
    // Index 5 is yesterday, with its 105 minutes.
    assertEquals(105f, line.getData().getDataSetByIndex(0).getEntryForIndex(5).getY(), 0f);
    // Index 6 is today's 6u in whole minutes.
    assertEquals(6 * d.u / 60_000, (long) line.getData().getDataSetByIndex(0).getEntryForIndex(6).getY());
    // The seven-day total is yesterday's 105 minutes plus today's 6u.
    assertEquals("Total usage: " + TimeUtil.formatDuration(105 * 60_000L + 6 * d.u), Screens.text(trends, "tv_total"));
    BarLineChartBase<?> unlocks = (BarLineChartBase<?>) Screens.find(trends, "chart_app_unlock"); // a day's lock screens
    // One lock-screen event yesterday and two today.
    assertTrue(Screens.waitFor(() -> unlocks.getData().getDataSetByIndex(0).getEntryForIndex(5).getY() == 1f
        && unlocks.getData().getDataSetByIndex(0).getEntryForIndex(6).getY() == 2f, 10_000));
  }

  // --- the screens as the user reaches them

  private ActivityController<HomeActivity> homeController;

  /**
   * Registered before setup so tearDown still cleans up when setup throws.
   */
  private <T extends FragmentActivity> ActivityController<T> start(ActivityController<T> c) {
    started.add(c);
    c.setup();
    return c;
  }

  /**
   * Also stores the Home controller that fragment and the trends test read.
   */
  private View usageTab() throws Exception {
    homeController = start(Robolectric.buildActivity(HomeActivity.class));
    View top = homeController.get().getWindow().getDecorView();
    Screens.find(top, "btn_usage").performClick();
    // Three rows means the stored sessions have loaded into the list.
    assertTrue(Screens.waitFor(() -> fragment(AppUsageFragment2.class) != null
        && listed(fragment(AppUsageFragment2.class).getView()).size() == 3, 20_000));
    return fragment(AppUsageFragment2.class).getView();
  }

  /**
   * Drains the started activities, skipping any of another class, and builds the first match from
   * its intent.
   */
  private View follow(Class<? extends FragmentActivity> cls) {
    Intent next;
    while ((next = shadowOf(app).getNextStartedActivity()) != null) {
      if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
        return start(Robolectric.buildActivity(cls, next)).get().getWindow().getDecorView();
      }
    }
    // Fails the test when no such activity was started.
    throw new AssertionError("not started: " + cls.getSimpleName());
  }

  private <F> F fragment(Class<F> cls) {
    return fragment(homeController.get(), cls);
  }

  /**
   * Looks at visible fragments and one level of their children; returns null when none matches.
   */
  private static <F> F fragment(FragmentActivity activity, Class<F> cls) {
    for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (cls.isInstance(f) && f.isVisible()) return cls.cast(f);
      for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
        if (cls.isInstance(c) && c.isVisible()) return cls.cast(c);
      }
    }
    return null;
  }

  /** package=total of each row of the list, in order. */
  private static List<String> listed(View screen) {
    List<String> rows = new ArrayList<>();
    RecyclerView list = (RecyclerView) Screens.find(screen, "recycler_view");
    // Empty when the list or its adapter is not there yet, so callers can keep polling.
    if (list == null || list.getAdapter() == null) return rows;
    // Only two adapters are handled: the tab's list, and otherwise the trends list.
    List<UsageAppModel> items = list.getAdapter() instanceof AppUsageFragment2.AppUsageAdapter
        ? ((AppUsageFragment2.AppUsageAdapter) list.getAdapter()).getItems()
        : ((UsageTrendsFragment.AppUsageAdapter) list.getAdapter()).getAppList();
    if (items != null) for (UsageAppModel m : items) rows.add(m.getPackageName() + "=" + m.getTotalTime());
    return rows;
  }

  private static List<String> timeline(View screen) {
    List<String> rows = new ArrayList<>();
    RecyclerView list = (RecyclerView) Screens.find(screen, "recycler_view");
    // Any other adapter yields an empty list, so waits simply retry.
    if (list != null && list.getAdapter() instanceof AppUsageFragment.TimelineAdapter) {
      for (UsageAppModel m : ((AppUsageFragment.TimelineAdapter) list.getAdapter()).getItems()) {
        rows.add(m.getPackageName() + "=" + m.getTotalTime());
      }
    }
    return rows;
  }
}
