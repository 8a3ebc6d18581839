package com.vellaria.speed.booster.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.INetworkStatsService;
import android.net.INetworkStatsSession;
import android.net.NetworkInfo;
import android.net.NetworkStats;
import android.net.NetworkTemplate;
import android.net.TrafficStats;
import android.os.SystemClock;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowTrafficStats;

/**
 * Not a test: the device's network traffic, which Robolectric leaves out (its TrafficStats answers -1
 * for every uid, and there is no netstats service behind NetworkStatsManager). Apps (uids) receive and
 * send bytes at a steady rate over Wi-Fi, so the kernel's byte counters grow with the time that
 * passes. TrafficStats reads them through this shadow (installed by {@code @Config(shadows =
 * DeviceNetwork.class)} on the start and on the tests that use traffic), and the netstats service sums
 * them per uid for NetworkStatsManager, as Android does. Without traffic both answer as Robolectric does.
 */
@Implements(TrafficStats.class)
public class DeviceNetwork extends ShadowTrafficStats {
  /** uid -> {rx bytes a second, tx bytes a second, since (real-time nanos), rx bytes then, tx bytes then}. */
  private static final Map<Integer, long[]> flows = new ConcurrentHashMap<>();

  /**
   * From now on the uid receives and sends these bytes a second over Wi-Fi (0, 0 stops it; its
   * counters stay). A new flow starts with ten minutes of the same traffic behind it. The device is
   * on Wi-Fi. Needs {@code @Config(shadows = DeviceNetwork.class)}.
   */
  public static synchronized void traffic(Context context, int uid, long rxPerSecond, long txPerSecond) {
    long[] old = flows.get(uid);
    long rx = old != null ? bytes(uid, 0) : rxPerSecond * 600;
    long tx = old != null ? bytes(uid, 1) : txPerSecond * 600;
    flows.put(uid, new long[] {rxPerSecond, txPerSecond, System.nanoTime(), rx, tx});
    NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
    shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
  }

  /** The netstats service (NetworkStatsManager's system side): per-uid Wi-Fi bytes from the counters, none yet. */
  static void startService() {
    flows.clear();
    INetworkStatsSession session = (INetworkStatsSession) Proxy.newProxyInstance(
        DeviceNetwork.class.getClassLoader(), new Class<?>[] {INetworkStatsSession.class}, (p, m, args) -> {
          if (m.getName().equals("getSummaryForAllUid")) {
            NetworkStats stats = new NetworkStats(SystemClock.elapsedRealtime(), flows.size());
            if (((NetworkTemplate) args[0]).getMatchRule() != NetworkTemplate.MATCH_WIFI) return stats;
            for (int uid : flows.keySet()) {
              long rx = bytes(uid, 0);
              long tx = bytes(uid, 1);
              stats.insertEntry("wlan0", uid, NetworkStats.SET_DEFAULT, NetworkStats.TAG_NONE, rx, rx / 1500, tx, tx / 1500, 0);
            }
            return stats;
          }
          return m.getName().equals("getRelevantUids") ? new int[0] : object(p, m, args);
        });
    INetworkStatsService service = (INetworkStatsService) Proxy.newProxyInstance(
        DeviceNetwork.class.getClassLoader(), new Class<?>[] {INetworkStatsService.class}, (p, m, args) -> {
          if (m.getName().startsWith("openSession")) return session;
          return m.getReturnType() == long.class ? 0L : object(p, m, args);
        });
    ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class, service);
  }

  /** Object's methods of a service proxy; null for the service calls the app does not make. */
  private static Object object(Object proxy, java.lang.reflect.Method m, Object[] args) {
    switch (m.getName()) {
      case "hashCode": return System.identityHashCode(proxy);
      case "equals": return proxy == args[0];
      case "toString": return "netstats";
      default: return null;
    }
  }

  /** The uid's byte counter now: 0 received, 1 sent. */
  private static long bytes(int uid, int which) {
    long[] f = flows.get(uid);
    return f[3 + which] + f[which] * (System.nanoTime() - f[2]) / 1_000_000_000L;
  }

  private static long total(int which) {
    long sum = 0;
    for (int uid : flows.keySet()) sum += bytes(uid, which);
    return sum;
  }

  @Implementation
  protected static long getUidRxBytes(int uid) {
    return flows.containsKey(uid) ? bytes(uid, 0) : ShadowTrafficStats.getUidRxBytes(uid);
  }

  @Implementation
  protected static long getUidTxBytes(int uid) {
    return flows.containsKey(uid) ? bytes(uid, 1) : ShadowTrafficStats.getUidTxBytes(uid);
  }

  @Implementation
  protected static long getTotalRxBytes() {
    return flows.isEmpty() ? ShadowTrafficStats.getTotalRxBytes() : total(0);
  }

  @Implementation
  protected static long getTotalTxBytes() {
    return flows.isEmpty() ? ShadowTrafficStats.getTotalTxBytes() : total(1);
  }
}
