package com.vellaria.speed.booster.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.work.testing.TestWorkerBuilder;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.battery.BatteryAnalyzeActivity;
import com.vellaria.speed.booster.ui.clean.CleanActivity;
import com.vellaria.speed.booster.ui.main.HomeActivity;
import com.vellaria.speed.booster.ui.main.SplashActivity;
import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.concurrent.Executors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** LocalPushWorker's reminders: junk or low battery, taking turns, and where their taps lead. */
@RunWith(RobolectricTestRunner.class)
public class LocalPushWorkerTest {
  private Application app;
  private NotificationManager notifications;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    notifications = app.getSystemService(NotificationManager.class);
    battery(80);
  }

  @Test
  public void junkOnStoragePostsTheCleanReminderWhoseTapOpensTheCleanScreen() throws Exception {
    junk(3 << 20);
    runWorker();
    assertTrue(waitFor(() -> notification(36) != null, 10000));
    assertEquals("Junk files are taking up space", text(notification(36), R.id.title));
    assertTrue(text(notification(36), R.id.desc), text(notification(36), R.id.desc).startsWith("3"));
    assertFalse(AppPrefs.canCleanJunkPush()); // the next turn is the battery's

    assertEquals(CleanActivity.class, followTap(notification(36)));
  }

  @Test
  public void batteryAt15PercentPostsTheBatteryReminderWhoseTapOpensTheBatteryScreen() throws Exception {
    AppPrefs.setCleanJunkCanPush(false);
    battery(15);

    runWorker();
    Notification reminder = notification(39);
    assertNotNull(reminder);
    assertEquals("Battery is draining fast", text(reminder, R.id.title));
    assertTrue(AppPrefs.canCleanJunkPush()); // the next turn is the junk scan's

    assertEquals(BatteryAnalyzeActivity.class, followTap(reminder));
  }

  @Test
  public void reminderChoice() throws Exception {
    // The battery's turn: nothing above 20 % and the turn stays with the battery.
    AppPrefs.setCleanJunkCanPush(false);
    battery(21);
    runWorker();
    assertEquals(0, notifications.getActiveNotifications().length);
    assertFalse(AppPrefs.canCleanJunkPush());

    // A clean done within the last three minutes skips the run whatever is due.
    battery(5);
    AppPrefs.saveOptimizedItemTime("junk_files");
    runWorker();
    assertEquals(0, notifications.getActiveNotifications().length);
    assertFalse(AppPrefs.canCleanJunkPush());

    // The junk's turn: exactly 1 MiB of junk is not enough, and the turn passes to the battery;
    // one byte more is.
    App.getPreferences().edit().remove("optimized_item_junk_files").apply();
    AppPrefs.setCleanJunkCanPush(true);
    File log = junk(1 << 20);
    runWorker();
    waitFor(() -> false, 2000);
    assertEquals(0, notifications.getActiveNotifications().length);
    assertFalse(AppPrefs.canCleanJunkPush());
    try (RandomAccessFile f = new RandomAccessFile(log, "rw")) {
      f.setLength((1 << 20) + 1);
    }
    AppPrefs.setCleanJunkCanPush(true);
    runWorker();
    assertTrue(waitFor(() -> notification(36) != null, 10000));
  }

  /** A log file of the given size under Download/logs on the external storage. */
  private File junk(int size) throws Exception {
    File logs = new File(Environment.getExternalStorageDirectory(), "Download/logs");
    logs.mkdirs();
    File log = new File(logs, "trace.log");
    try (RandomAccessFile f = new RandomAccessFile(log, "rw")) {
      f.setLength(size);
    }
    return log;
  }

  private void runWorker() {
    TestWorkerBuilder.from(app, LocalPushWorker.class, Executors.newSingleThreadExecutor()).build().doWork();
  }

  private void battery(int level) {
    app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
  }

  private Notification notification(int id) {
    return shadowOf(notifications).getNotification(id);
  }

  private String text(Notification n, int viewId) {
    FrameLayout parent = new FrameLayout(app);
    return ((TextView) n.contentView.apply(app, parent).findViewById(viewId)).getText().toString();
  }

  /** Taps the reminder and follows the app from the splash through Home to the screen it opens. */
  private Class<?> followTap(Notification n) throws Exception {
    shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
        Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
        Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    AppSettings.markSplashGuideShown(app);
    n.contentIntent.send();
    Intent splash = shadowOf(app).getNextStartedActivity();
    assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
    assertEquals("local_push", splash.getStringExtra("KEY_ACTION_FROM"));
    ActivityController<SplashActivity> splashScreen = Robolectric.buildActivity(SplashActivity.class, splash).setup();
    Intent home = started(HomeActivity.class);
    ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup();
    Intent next = started(null);
    homeScreen.pause().stop().destroy(); // Home's 1 s traffic stream must not outlive the test
    splashScreen.destroy();
    return Class.forName(next.getComponent().getClassName());
  }

  /** The next activity the app starts (other than the given class's, which is returned when given). */
  private Intent started(Class<? extends Activity> wanted) throws Exception {
    Intent[] found = new Intent[1];
    assertTrue(waitFor(() -> {
      Intent i = shadowOf(app).getNextStartedActivity();
      if (i != null && i.getComponent() != null
          && (wanted == null || wanted.getName().equals(i.getComponent().getClassName()))) found[0] = i;
      return found[0] != null;
    }, 30000));
    return found[0];
  }

  private static boolean waitFor(java.util.function.BooleanSupplier cond, long ms) throws InterruptedException {
    long end = System.currentTimeMillis() + ms;
    while (!cond.getAsBoolean()) {
      if (System.currentTimeMillis() > end) return false;
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
    }
    return true;
  }
}
