/*
 * Drives the ongoing usage notification through Home, the settings switch and the usage details
 * screen on the ThreeApps device. Each test collects the NotificationService start intent with
 * nextService, and desc reads the notification's collapsed text. One test swaps RxJava's
 * computation scheduler for a TestScheduler so the periodic refresh can be stepped by hand.
 * tearDown must reset that swap and destroy every activity started through start.
 */
package com.vellaria.speed.booster.appusage;

import static com.vellaria.speed.booster.ui.clean.JunkCleanTest.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.model.UsageAppModel;
import com.vellaria.speed.booster.repository.UsageStatsRepository;
import com.vellaria.speed.booster.service.NotificationService;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.ui.appusage.AppUsageDetailsActivity;
import com.vellaria.speed.booster.ui.appusage.AppUsageFragment3;
import com.vellaria.speed.booster.ui.dialog.NotificationPermissionDialog;
import com.vellaria.speed.booster.ui.main.HomeActivity;
import com.vellaria.speed.booster.ui.main.SplashActivity;
import com.vellaria.speed.booster.util.TimeUtil;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** The ongoing usage notification: started with Home and by the settings switch, today's total, its tap. */
@RunWith(RobolectricTestRunner.class)
public class UsageNotificationTest {
  /**
   * The shared Robolectric application; every shadow query and service start in these tests goes
   * through it.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Every activity opened through start, so tearDown can take each one down.
   */
  private final List<ActivityController<?>> started = new ArrayList<>();

  @After
  public void tearDown() {
    // Undoes the TestScheduler swap so later tests get real schedulers again.
    RxJavaPlugins.reset();
    for (ActivityController<?> c : started) c.pause().stop().destroy();
  }

  @Test
  public void showsTodaysTotalEveryFiveMinutesAndItsTapOpensTheUsageTab() throws Exception {
    ThreeApps d = new ThreeApps(app);
    start(Robolectric.buildActivity(HomeActivity.class)); // stores the usage and starts the service
    UsageStatsRepository db = UsageStatsRepository.getInstance();
    // Six closed sessions are three from yesterday and three from today; Chat's open session is
    // not stored.
    assertTrue(Screens.waitFor(() -> db.queryUsageApps(d.yesterday, System.currentTimeMillis()).blockingFirst().size() == 6, 20_000));
    // Home's own start intent is reused below to run the service directly.
    Intent service = nextService();

    TestScheduler clock = new TestScheduler(); // the five minutes between ticks
    // Must happen before the service is created so its periodic work lands on the hand-driven
    // clock.
    RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    ServiceController<NotificationService> controller = Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1);
    // Today's closed sessions add up to 6u: Chat 3u, Maps 2u and News u.
    String today = TimeUtil.formatDuration(6 * d.u);
    // Each poll runs any due actions, so the first tick fires as soon as the service has scheduled
    // it.
    assertTrue(Screens.waitFor(() -> { clock.triggerActions(); return ("Used for " + today + " today").equals(desc()); }, 10_000));

    // ten minutes more of Maps are stored; the next tick shows them
    UsageAppModel more = new UsageAppModel(ThreeApps.MAPS, System.currentTimeMillis(), System.currentTimeMillis() + 600_000);
    Thread save = new Thread(() -> db.saveUsageApps(Collections.singletonList(more))); // as the app saves: off the main thread
    save.start();
    // Joining ensures the row is stored before the clock moves on.
    save.join();
    // Five minutes of test time bring the next tick due.
    clock.advanceTimeBy(5, TimeUnit.MINUTES);
    // The expected total is 6u plus the 600000 ms just saved.
    String later = TimeUtil.formatDuration(6 * d.u + 600_000);
    assertTrue(Screens.waitFor(() -> { clock.triggerActions(); return ("Used for " + later + " today").equals(desc()); }, 10_000));

    // the tap opens the splash with the usage_stats action, which leads to Home's usage tab
    Intent tap = shadowOf(notification().contentIntent).getSavedIntent();
    assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
    assertEquals("usage_stats", tap.getStringExtra("KEY_ACTION_TYPE"));
    controller.destroy();
    // From here the real app flow runs, so the scheduler swap is undone first.
    RxJavaPlugins.reset();
    // Without this mark the splash would show its first-run guide, not Home.
    AppSettings.markSplashGuideShown(app); // the app has been started before
    start(Robolectric.buildActivity(SplashActivity.class, tap));
    // waitForStart yields the Home intent the splash starts, and Home is opened with it.
    HomeActivity usage = start(Robolectric.buildActivity(HomeActivity.class, waitForStart(app, HomeActivity.class))).get();
    assertTrue(Screens.waitFor(() -> usage.getSupportFragmentManager().getFragments().stream()
        .anyMatch(f -> f instanceof AppUsageFragment3 && f.isVisible()), 10_000));
  }

  @Test
  public void settingsSwitchStopsAndRestartsTheService() throws Exception {
    new ThreeApps(app);
    HomeActivity home = start(Robolectric.buildActivity(HomeActivity.class)).get();
    // Home starts the service on its own before the switch is touched.
    assertNotNull(nextService()); // Home's start
    Screens.find(home.getWindow().getDecorView(), "btn_setting").performClick();
    // Leaves time for the settings screen to lay out before its switch is looked up.
    Screens.waitFor(() -> false, 300);
    SwitchCompat toggle = (SwitchCompat) Screens.find(home.getWindow().getDecorView(), "btn_switch_notification");
    assertTrue(toggle.isChecked());

    toggle.performClick();
    // Turning the switch off must both stop the service and store the toggle as off.
    assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    assertTrue(!AppSettings.isNotificationToggleOn(app));
    toggle.performClick();
    // Turning it back on starts the service again.
    assertNotNull(nextService());
  }

  @Test
  public void leavingDetailsAsksForNotificationsThenStartsTheService() throws Exception {
    ThreeApps d = new ThreeApps(app);
    // A closed Chat session from 1u to 4u, handed to the details screen as its only entry.
    UsageAppModel chat = new UsageAppModel(ThreeApps.CHAT, d.midnight + d.u, d.midnight + 4 * d.u);
    chat.setName("Chat");
    // The plain activity only serves as the caller of the static start helper.
    AppUsageDetailsActivity.start(start(Robolectric.buildActivity(android.app.Activity.class)).get(), chat, Collections.singletonList(chat), 0);
    // The details screen is built from the intent the helper just started.
    AppUsageDetailsActivity details = start(Robolectric.buildActivity(AppUsageDetailsActivity.class, shadowOf(app).getNextStartedActivity())).get();
    Screens.waitFor(() -> false, 300);

    details.onBackPressed(); // the first back of three asks (API 33+: POST_NOTIFICATIONS is a runtime permission)
    Screens.waitFor(() -> false, 300);
    NotificationPermissionDialog ask = (NotificationPermissionDialog) details.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof NotificationPermissionDialog).findFirst().orElse(null);
    assertNotNull(ask);
    // The first back only asks for permission and keeps the screen open.
    assertTrue(!details.isFinishing());
    Screens.find(ask.getView(), "btn_next").performClick();
    assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(details).getLastRequestedPermission().requestedPermissions[0]);

    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS); // the user allows
    // The result is delivered by hand because Robolectric shows no system permission dialog.
    details.onRequestPermissionsResult(shadowOf(details).getLastRequestedPermission().requestCode,
        new String[] {Manifest.permission.POST_NOTIFICATIONS}, new int[] {PackageManager.PERMISSION_GRANTED});
    assertTrue(details.isFinishing());
    // Once the permission is granted, the details screen finishes and the service starts.
    assertNotNull(nextService());
  }

  // ---

  private <T extends android.app.Activity> ActivityController<T> start(ActivityController<T> c) {
    // Registered before setup so tearDown still destroys it if setup throws.
    started.add(c);
    c.setup();
    return c;
  }

  /** The next NotificationService start (posted to the main thread's idle time). */
  private Intent nextService() throws InterruptedException {
    // A one-slot array, since the lambda cannot assign a local variable.
    Intent[] found = new Intent[1];
    Screens.waitFor(() -> {
      Intent next;
      // Drains started services and skips others until a NotificationService start turns up; later
      // starts stay queued for the next call.
      while (found[0] == null && (next = shadowOf(app).getNextStartedService()) != null) {
        if (NotificationService.class.getName().equals(next.getComponent().getClassName())) found[0] = next;
      }
      return found[0] != null;
    }, 5_000);
    // Null when no such start appears within five seconds.
    return found[0];
  }

  private Notification notification() {
    // The usage notification is looked up by its id 21.
    return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(21);
  }

  /** The text the collapsed notification shows under its title. */
  private String desc() {
    Notification n = notification();
    // Null until the notification exists and has a collapsed layout.
    if (n == null || n.contentView == null) return null;
    // The RemoteViews are inflated into a throwaway parent so their text can be read.
    View shown = n.contentView.apply(app, new FrameLayout(app));
    TextView desc = shown.findViewById(R.id.desc);
    return desc == null ? null : desc.getText().toString();
  }
}
