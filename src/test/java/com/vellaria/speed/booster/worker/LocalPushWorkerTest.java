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
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.work.testing.TestWorkerBuilder;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.ui.battery.BatteryAnalyzeActivity;
import com.vellaria.speed.booster.ui.clean.CleanActivity;
import com.vellaria.speed.booster.ui.main.HomeActivity;
import com.vellaria.speed.booster.ui.main.SplashActivity;
import java.io.File;
import java.io.RandomAccessFile;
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
    Device.battery(app, 80, 312, 0);
  }

  @Test
  public void junkOnStoragePostsTheCleanReminderWhoseTapOpensTheCleanScreen() throws Exception {
    junk(3 << 20);
    runWorker();
    assertTrue(Screens.waitFor(() -> notification(36) != null, 10000));
    assertEquals("Junk files are taking up space", text(notification(36), R.id.title));
    assertTrue(text(notification(36), R.id.desc), text(notification(36), R.id.desc).startsWith("3"));
    assertFalse(AppPrefs.canCleanJunkPush()); // the next turn is the battery's

    assertEquals(CleanActivity.class, followTap(notification(36)));
  }

  @Test
  public void batteryAt15PercentPostsTheBatteryReminderWhoseTapOpensTheBatteryScreen() throws Exception {
    AppPrefs.setCleanJunkCanPush(false);
    Device.battery(app, 15, 312, 0);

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
    Device.battery(app, 21, 312, 0);
    runWorker();
    assertEquals(0, notifications.getActiveNotifications().length);
    assertFalse(AppPrefs.canCleanJunkPush());

    // A clean done within the last three minutes skips the run whatever is due.
    Device.battery(app, 5, 312, 0);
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
    Screens.waitFor(() -> false, 2000);
    assertEquals(0, notifications.getActiveNotifications().length);
    assertFalse(AppPrefs.canCleanJunkPush());
    try (RandomAccessFile f = new RandomAccessFile(log, "rw")) {
      f.setLength((1 << 20) + 1);
    }
    AppPrefs.setCleanJunkCanPush(true);
    runWorker();
    assertTrue(Screens.waitFor(() -> notification(36) != null, 10000));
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

  private Notification notification(int id) {
    return shadowOf(notifications).getNotification(id);
  }

  private String text(Notification n, int viewId) {
    FrameLayout parent = new FrameLayout(app);
    return ((TextView) n.contentView.apply(app, parent).findViewById(viewId)).getText().toString();
  }

  /** Taps the reminder and follows the app from the splash through Home to the screen it opens. */
  private Class<?> followTap(Notification n) throws Exception {
    Device.allow(app, AppOpsManager.OPSTR_GET_USAGE_STATS);
    Device.allow(app, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE);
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
    assertTrue(Screens.waitFor(() -> {
      Intent i = shadowOf(app).getNextStartedActivity();
      if (i != null && i.getComponent() != null
          && (wanted == null || wanted.getName().equals(i.getComponent().getClassName()))) found[0] = i;
      return found[0] != null;
    }, 30000));
    return found[0];
  }
}
