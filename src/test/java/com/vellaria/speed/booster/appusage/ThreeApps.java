package com.vellaria.speed.booster.appusage;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import com.vellaria.speed.booster.start.Device;
import java.util.Calendar;

/**
 * Not a test: the device of the usage tests, with usage access granted. Maps, Chat and News installed; yesterday Maps 10:00-11:00,
 * Chat 12:00-12:30, News 20:00-20:15; today (in sixteenths u of the day so far) Chat 1u-4u, Maps
 * 5u-7u, News 8u-9u and Chat again 10u-11u, the last session, which the app keeps open (unsaved).
 * u is a whole number of 128 ms, so the app's float shares of today (time * 100f / total) come out
 * exact (50, 33, 16) at any time of day.
 * The lock screen shows once yesterday and twice today.
 */
final class ThreeApps {
  static final String MAPS = "com.example.maps", CHAT = "com.example.chat", NEWS = "com.example.news";
  final long midnight;
  final long yesterday;
  final long u;

  ThreeApps(Application app) throws Exception {
    Device.setUp(app);
    Device.allow(app, AppOpsManager.OPSTR_GET_USAGE_STATS);
    Calendar c = Calendar.getInstance();
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    midnight = c.getTimeInMillis();
    c.add(Calendar.DAY_OF_YEAR, -1);
    yesterday = c.getTimeInMillis();
    u = (System.currentTimeMillis() - midnight) / 16 / 128 * 128;
    install(app, MAPS, "Maps");
    install(app, CHAT, "Chat");
    install(app, NEWS, "News");
    Device.used(app, MAPS, at(yesterday, 10, 0), at(yesterday, 11, 0));
    Device.used(app, CHAT, at(yesterday, 12, 0), at(yesterday, 12, 30));
    Device.used(app, NEWS, at(yesterday, 20, 0), at(yesterday, 20, 15));
    Device.used(app, CHAT, midnight + u, midnight + 4 * u);
    Device.used(app, MAPS, midnight + 5 * u, midnight + 7 * u);
    Device.used(app, NEWS, midnight + 8 * u, midnight + 9 * u);
    Device.used(app, CHAT, midnight + 10 * u, midnight + 11 * u);
    UsageStatsManager usm = app.getSystemService(UsageStatsManager.class);
    for (long keyguard : new long[] {at(yesterday, 9, 59), midnight + u / 2, midnight + 9 * u + u / 2}) {
      shadowOf(usm).addEvent("android", keyguard, UsageEvents.Event.KEYGUARD_SHOWN); // the screen unlocks
    }
  }

  private static long at(long day, int hour, int minute) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(day);
    c.set(Calendar.HOUR_OF_DAY, hour);
    c.set(Calendar.MINUTE, minute);
    return c.getTimeInMillis();
  }

  private static void install(Application app, String pkg, String label) {
    PackageInfo info = new PackageInfo();
    info.packageName = pkg;
    info.firstInstallTime = 1_700_000_000_000L;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = pkg;
    info.applicationInfo.nonLocalizedLabel = label;
    shadowOf(app.getPackageManager()).installPackage(info);
  }
}
