/*
 * Checks each of Home's tool cards, launch actions and the usage tab against the access it needs.
 * Usage access and all-files access are granted or withheld through Device.allow. home builds
 * HomeActivity and lets 300 ms pass. permissionDialog searches the fragment tree, nested managers
 * included, for an added PermissionRequireDialog, and rows reports which of its two access rows
 * are visible. Clicks go through LaunchFlowTest.click, and started intents are read from the
 * application shadow after the ones queued by Home's own start are cleared, so each check sees
 * only what its click started.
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

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.ui.appmanager.AppManagerActivity;
import com.vellaria.speed.booster.ui.appusage.AppUsageFragment3;
import com.vellaria.speed.booster.ui.battery.BatteryAnalyzeActivity;
import com.vellaria.speed.booster.ui.clean.CleanActivity;
import com.vellaria.speed.booster.ui.clean.LargeFileActivity;
import com.vellaria.speed.booster.ui.cleanphoto.CleanPhotoActivity;
import com.vellaria.speed.booster.ui.gamebox.GameBoxActivity;
import com.vellaria.speed.booster.ui.memory.CleanMemoryActivity;
import com.vellaria.speed.booster.ui.network.NetworkStatsActivity;
import com.vellaria.speed.booster.util.PermissionUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Home's tool cards and the launch actions: the access each needs, then the feature it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class HomeCardsTest {
  private Application app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    Device.setUp(app);
    // The splash guide is marked as shown so every test starts Home as it runs after the
    // first-launch guide.
    AppSettings.markSplashGuideShown(app);
  }

  private HomeActivity home(Intent intent) throws InterruptedException {
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    // The condition is never true, so waitFor uses the whole 300 ms, and work Home posts on start
    // has run before the test looks.
    Screens.waitFor(() -> false, 300);
    return home;
  }

  private static PermissionRequireDialog permissionDialog(FragmentManager fm) {
    // Searches depth-first: a match on one level is returned before its children are searched.
    // Only added fragments are descended into, and the result is null when no added dialog exists.
    for (Fragment f : fm.getFragments()) {
      if (f instanceof PermissionRequireDialog && f.isAdded()) return (PermissionRequireDialog) f;
      PermissionRequireDialog child = f.isAdded() ? permissionDialog(f.getChildFragmentManager()) : null;
      if (child != null) return child;
    }
    return null;
  }

  /** Visible rows of the open permission dialog: "1" usage access, "2" all-files access. */
  private static String rows(HomeActivity home) throws InterruptedException {
    // The 100 ms pause lets a dialog shown by the preceding click be added first. A null result
    // means no dialog, so asserting null shows that a click went through without asking.
    Screens.waitFor(() -> false, 100);
    PermissionRequireDialog dialog = permissionDialog(home.getSupportFragmentManager());
    if (dialog == null) return null;
    View v = dialog.getView();
    // The row flags are joined in order: both rows give "12", only all-files gives "2", only usage
    // gives "1".
    return (v.findViewById(R.id.rl_permit1).getVisibility() == View.VISIBLE ? "1" : "")
        + (v.findViewById(R.id.rl_permit2).getVisibility() == View.VISIBLE ? "2" : "");
  }

  @Test
  public void eachCardOpensItsFeatureOnceGranted() throws Exception {
    Device.allow(app, AppOpsManager.OPSTR_GET_USAGE_STATS);
    Device.allow(app, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE);
    HomeActivity home = home(new Intent(app, HomeActivity.class));
    // Intents queued while Home started are dropped, so the first card's click gives the next
    // started activity.
    shadowOf(app).clearNextStartedActivities();
    // Each pair is a clickable view id and the activity it must start; with both accesses granted,
    // none of the eight may ask first.
    Object[][] cards = {
        {"ly_clean", CleanActivity.class}, {"btn_big_files", LargeFileActivity.class},
        {"btn_photo_cleaner", CleanPhotoActivity.class}, {"btn_appmanager", AppManagerActivity.class},
        {"ly_battery", BatteryAnalyzeActivity.class}, {"btn_running_app", CleanMemoryActivity.class},
        {"btn_network", NetworkStatsActivity.class}, {"btn_game", GameBoxActivity.class}};
    for (Object[] card : cards) {
      click(home, (String) card[0]);
      Intent next = shadowOf(app).getNextStartedActivity();
      // The card id is the failure message, so a card that starts nothing or the wrong activity is
      // named.
      assertNotNull(card[0] + " opened nothing", next);
      assertEquals((String) card[0], ((Class<?>) card[1]).getName(), next.getComponent().getClassName());
    }
    assertNull(rows(home));
  }

  @Test
  public void launchActionsReachTheirTarget() throws Exception {
    Device.allow(app, AppOpsManager.OPSTR_GET_USAGE_STATS);
    Device.allow(app, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE);
    Object[][] actions = {{"clean", CleanActivity.class}, {"boost", CleanMemoryActivity.class},
        {"battery", BatteryAnalyzeActivity.class}};
    for (Object[] action : actions) {
      // launchWithAction starts Home itself, so its intent is taken from the shadow and a fresh
      // HomeActivity is built from it for each action.
      HomeActivity.launchWithAction(app, "appwidget", (String) action[0], true);
      Intent intent = shadowOf(app).getNextStartedActivity();
      home(intent);
      Intent next = nextStarted(app, 10000); // after the entry interstitial, if one shows
      assertNotNull(action[0] + " opened nothing", next);
      assertEquals((String) action[0], ((Class<?>) action[1]).getName(), next.getComponent().getClassName());
    }
    // The usage_stats action is checked by the tab it shows, not by a started activity, so the
    // wait below polls the fragment instead.
    HomeActivity.launchWithAction(app, "notification", "usage_stats", false);
    HomeActivity home = home(shadowOf(app).getNextStartedActivity());
    assertTrue(Screens.waitFor(() -> {
      Fragment f = home.getSupportFragmentManager().findFragmentByTag(HomeActivity.TAG_USAGE);
      return f instanceof AppUsageFragment3 && f.isVisible();
    }, 2000));
  }

  @Test
  public void cardsAskForTheMissingAccessAndContinueOnceGranted() throws Exception {
    HomeActivity home = home(new Intent(app, HomeActivity.class));
    shadowOf(app).clearNextStartedActivities();
    // With neither access, clean asks for both rows, big files only for all-files, and battery
    // only for usage.
    click(home, "ly_clean");
    assertEquals("12", rows(home));
    click(home, "btn_big_files");
    assertEquals("2", rows(home));
    click(home, "ly_battery");
    assertEquals("1", rows(home));
    // None of the three cards started anything while access was missing.
    assertNull(shadowOf(app).getNextStartedActivity());

    // usage access granted, all-files not: the clean card still asks, its usage row marked done
    Device.allow(app, AppOpsManager.OPSTR_GET_USAGE_STATS);
    click(home, "ly_clean");
    assertEquals("12", rows(home));
    View dialog = permissionDialog(home.getSupportFragmentManager()).getView();
    // getCreatedFromResId reports the drawable resource a background was built from, so the row
    // states are compared by resource id, not by pixels.
    assertEquals(R.drawable.dialog_stroke_blue, shadowOf(dialog.findViewById(R.id.rl_permit1).getBackground()).getCreatedFromResId());
    assertEquals(R.drawable.dialog_stroke_gray, shadowOf(dialog.findViewById(R.id.rl_permit2).getBackground()).getCreatedFromResId());

    dialog.findViewById(R.id.btn_setting).performClick(); // go to settings
    Intent settings = shadowOf(app).getNextStartedActivity();
    assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
    assertEquals("package:" + app.getPackageName(), settings.getDataString());
    // No second click follows: the grant alone, plus a 100 ms pause, must lead Home to start
    // CleanActivity.
    Device.allow(app, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE); // the user turns it on in settings
    Screens.waitFor(() -> false, 100);
    Intent clean = shadowOf(app).getNextStartedActivity();
    assertNotNull(clean);
    assertEquals(CleanActivity.class.getName(), clean.getComponent().getClassName());
  }

  @Test
  public void usageTabAsksForUsageAccessAndOpensOnceGranted() throws Exception {
    HomeActivity home = home(new Intent(app, HomeActivity.class));
    shadowOf(app).clearNextStartedActivities();
    click(home, "btn_usage");
    assertEquals("1", rows(home));
    assertNull(home.getSupportFragmentManager().findFragmentByTag(HomeActivity.TAG_USAGE)); // the tab waits for the access
    // The dialog is not null-checked here, because the row check above has already shown it is
    // open.
    permissionDialog(home.getSupportFragmentManager()).getView().findViewById(R.id.btn_setting).performClick();
    // the hint over the settings page, then (started before it) the usage access settings
    assertEquals(PermissionOpenTipActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    Device.allow(app, AppOpsManager.OPSTR_GET_USAGE_STATS);
    // Only the grant happens, so the tab must appear by itself within 2 s once usage access is on.
    assertTrue(Screens.waitFor(() -> {
      Fragment f = home.getSupportFragmentManager().findFragmentByTag(HomeActivity.TAG_USAGE);
      return f instanceof AppUsageFragment3 && f.isVisible();
    }, 2000));
    assertNull(rows(home));
  }

  @Test
  public void accessChecksFollowTheAppOpThenThePermission() {
    assertFalse(PermissionUtils.hasUsageStatsPermission(app));
    assertFalse(PermissionUtils.hasStorageAccess(app));
    // The granted manifest permission counts while the op is at its default. An explicit
    // MODE_IGNORED on the op then overrides it, as the next two checks show.
    shadowOf(app).grantPermissions(Manifest.permission.PACKAGE_USAGE_STATS); // op left at its default
    assertTrue(PermissionUtils.hasUsageStatsPermission(app));
    shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
        Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED); // turned off in settings
    assertFalse(PermissionUtils.hasUsageStatsPermission(app));
    Device.allow(app, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE);
    assertTrue(PermissionUtils.hasStorageAccess(app));
  }
}
