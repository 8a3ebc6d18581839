package com.vellaria.speed.booster.appusage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pair;
import com.vellaria.speed.booster.model.UsageAppModel;
import com.vellaria.speed.booster.repository.UsageStatsRepository;
import com.vellaria.speed.booster.usage.UsageStatsTransformer;
import com.vellaria.speed.booster.util.TimeUtil;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The day ranges of the range pickers and how sessions are summed and picked for a range. */
@RunWith(RobolectricTestRunner.class)
public class UsageRulesTest {

  @Test
  public void rangesOfThePickersStartOnTheirFirstDayAndEndNow() {
    long before = System.currentTimeMillis();
    List<Pair<Long, Long>> r = new ArrayList<>();
    for (int type = 0; type < 8; type++) r.add(TimeUtil.getDateRange(type));
    long after = System.currentTimeMillis();

    // today, yesterday (ends at midnight), the past 7 / 14 / 28 days and the seven days of the trends
    assertEquals(daysAgo(0), (long) r.get(0).first);
    assertEquals(Arrays.asList(daysAgo(1), daysAgo(0)), Arrays.asList(r.get(1).first, r.get(1).second));
    assertEquals(Arrays.asList(daysAgo(6), daysAgo(13), daysAgo(27), daysAgo(6)),
        Arrays.asList(r.get(2).first, r.get(3).first, r.get(4).first, r.get(5).first));
    for (int type : new int[] {0, 2, 3, 4, 5, 6, 7}) {
      assertTrue(r.get(type).second >= before && r.get(type).second <= after);
    }
    // seven weeks from the first day of a week, seven months from the first of a month
    Calendar week = at(r.get(6).first);
    assertEquals(week.getFirstDayOfWeek(), week.get(Calendar.DAY_OF_WEEK));
    week.add(Calendar.WEEK_OF_YEAR, 7);
    assertTrue(week.getTimeInMillis() > daysAgo(0) && week.getTimeInMillis() <= daysAgo(-7));
    Calendar month = at(r.get(7).first);
    assertEquals(1, month.get(Calendar.DAY_OF_MONTH));
    month.add(Calendar.MONTH, 6);
    assertEquals(Calendar.getInstance().get(Calendar.MONTH), month.get(Calendar.MONTH));
  }

  @Test
  public void sessionsOverlappingARangeAreSummedPerAppLargestFirst() throws Exception {
    new ThreeApps(RuntimeEnvironment.getApplication()); // a fresh database
    long today = daysAgo(0);
    UsageStatsRepository db = UsageStatsRepository.getInstance();
    Completable.fromAction(() -> db.saveUsageApps(Arrays.asList(
        session(ThreeApps.MAPS, today - 7_200_000, today - 3_600_000), // yesterday 22:00-23:00: not today
        session(ThreeApps.CHAT, today - 600_000, today + 600_000), // across midnight: counts for today whole
        session(ThreeApps.MAPS, today + 3_600_000, today + 4_200_000),
        session(ThreeApps.NEWS, today + 5_000_000, today + 5_300_000),
        session(ThreeApps.MAPS, today + 6_000_000, today + 6_900_000)))).subscribeOn(Schedulers.io()).blockingAwait();

    List<UsageAppModel> perApp = db.queryUsageApps(today, today + 86_399_999)
        .compose(UsageStatsTransformer.create()).blockingFirst();

    List<String> rows = new ArrayList<>();
    for (UsageAppModel m : perApp) rows.add(m.getPackageName() + " " + m.getTotalTime() / 60_000 + "m "
        + (m.getStartTimestamp() - today) / 60_000 + ".." + (m.getEndTimestamp() - today) / 60_000);
    assertEquals(Arrays.asList(ThreeApps.MAPS + " 25m 60..115", ThreeApps.CHAT + " 20m -10..10", ThreeApps.NEWS + " 5m 83..88"), rows);
  }

  private static UsageAppModel session(String app, long start, long end) {
    return new UsageAppModel(app, start, end);
  }

  private static Calendar at(long millis) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(millis);
    return c;
  }

  /** Midnight that starts the day n days before today. */
  private static long daysAgo(int n) {
    Calendar c = Calendar.getInstance();
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    c.add(Calendar.DAY_OF_YEAR, -n);
    return c.getTimeInMillis();
  }
}
