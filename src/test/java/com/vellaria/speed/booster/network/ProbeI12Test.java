package com.vellaria.speed.booster.network;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.INetworkStatsService;
import android.net.INetworkStatsSession;
import android.net.TrafficStats;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowTrafficStats;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProbeI12Test.MyTraffic.class)
public class ProbeI12Test {
  @Implements(TrafficStats.class)
  public static class MyTraffic extends ShadowTrafficStats {
    @Implementation protected static long getTotalRxBytes() { return 4242; }
  }

  @Test
  public void probe() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    for (String p : new String[] {"com.a.one", "com.a.two"}) {
      PackageInfo info = new PackageInfo();
      info.packageName = p;
      info.applicationInfo = new ApplicationInfo();
      info.applicationInfo.packageName = p;
      shadowOf(app.getPackageManager()).installPackage(info);
      System.out.println("PROBE uid " + p + " " + app.getPackageManager().getApplicationInfo(p, 0).uid);
    }
    ComponentName c = new ComponentName("com.a.one", "com.a.one.Main");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
    IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
    f.addCategory(Intent.CATEGORY_LAUNCHER);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, f);
    System.out.println("PROBE launch " + app.getPackageManager().getLaunchIntentForPackage("com.a.one"));
    System.out.println("PROBE totals " + TrafficStats.getTotalRxBytes() + " " + TrafficStats.getUidRxBytes(10001) + " " + TrafficStats.getMobileRxBytes());
    System.out.println("PROBE nsm before " + app.getSystemService(Context.NETWORK_STATS_SERVICE));
    INetworkStatsSession session = (INetworkStatsSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {INetworkStatsSession.class}, (p, m, a) -> {
      System.out.println("PROBE session " + m.getName());
      if (m.getName().equals("getSummaryForAllUid")) {
        android.net.NetworkStats s = new android.net.NetworkStats(0, 1);
        s.insertEntry("wlan0", 10001, 0, 0, 1000, 10, 500, 5, 0);
        return s;
      }
      return null;
    });
    INetworkStatsService svc = (INetworkStatsService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {INetworkStatsService.class}, (p, m, a) -> {
      System.out.println("PROBE service " + m.getName());
      if (m.getName().equals("openSessionForUsageStats")) return session;
      return null;
    });
    ShadowServiceManager.addBinderService("netstats", INetworkStatsService.class, svc);
    NetworkStatsManager nsm = (NetworkStatsManager) app.getSystemService(Context.NETWORK_STATS_SERVICE);
    System.out.println("PROBE nsm " + nsm);
    NetworkStats st = nsm.querySummary(ConnectivityManager.TYPE_WIFI, null, 0, System.currentTimeMillis());
    NetworkStats.Bucket b = new NetworkStats.Bucket();
    while (st.hasNextBucket()) {
      st.getNextBucket(b);
      System.out.println("PROBE bucket uid=" + b.getUid() + " rx=" + b.getRxBytes() + " tx=" + b.getTxBytes());
    }
    st.close();
    android.net.NetworkInfo ni = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
    System.out.println("PROBE active " + ni);
  }
}
