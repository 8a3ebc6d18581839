/*
 * Robolectric tests that start the app's splash, follow the Intent it starts, and check what the
 * ad layer did: the interstitial and its 60 s limit, the native ad's list padding, the app-open
 * path, empty unit ids, the consent wait and the banner unit. Each test begins with the ad statics
 * reset and ends with the splash-only-open-ad flag cleared on the shared AppConfig2. Full-screen
 * ads are counted by scanning the shown dialogs. Waits go through Screens.waitFor, whose boolean
 * result the tests assert.
 */
package com.vellaria.speed.booster.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.manager.AppOpenAdManager;
import com.vellaria.ad.manager.BidIntersAdManager;
import com.vellaria.ad.manager.LowIntersAdManager;
import com.vellaria.ad.manager.NativeAdManagerMulti;
import com.vellaria.ad.manager.SplashAdManager;
import com.vellaria.ad.manager.VellaRiaAd;
import com.vellaria.speed.booster.AdUnitIds;
import com.vellaria.speed.booster.AppConfig2;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.ui.main.HomeActivity;
import com.vellaria.speed.booster.ui.main.LanguageSettingActivity;
import com.vellaria.speed.booster.ui.main.SplashActivity;
import com.vellaria.speed.booster.util.AppUtils;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The ad layer's jobs from the app's start: interstitial and its limiter, native view, app-open on splash, banner. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * theSplashShowsTheAppOpenAdThenGoesOn sets this flag on the AppConfig2 singleton, so it is
   * turned off again so later tests do not start with it on.
   */
  @After
  public void restoreConfig() {
    AppConfig2.getInstance().setSplashOnlyOpenAd(false);
  }

  /** The ad library keeps its managers in statics, which outlive one test in this JVM: start each test as a new process would. */
  @Before
  public void freshAdState() throws Exception {
    // Clearing each manager's sInstance field means no manager carries over from an earlier test.
    // The "showing" flag is reset for the same reason.
    for (Class<?> c : new Class<?>[] {SplashAdManager.class, BidIntersAdManager.class, LowIntersAdManager.class,
        AppOpenAdManager.class, NativeAdManagerMulti.class}) {
      set(c, "sInstance", null);
    }
    set(AppUtils.class, "showing", false);
    // The 60 s interval is set before the limiters are applied. The first test relies on it: a
    // second ask right away is refused, and one after 61 s is allowed.
    VellaRiaAd.with(app).intersAdTimeLimit(60, TimeUnit.SECONDS);
    AppUtils.applyAdLimiters();
  }

  @Test
  public void aScreenGetsTheInterstitialAndASecondAskWithinTheIntervalIsRefused() throws Exception {
    assertEquals(LanguageSettingActivity.class, launchFromSplash().getClass());
    // the launch screen asks for the splash interstitial behind its loading dialog
    assertTrue(Screens.waitFor(() -> adsShown() == 1 && !ShadowDialog.getLatestDialog().isShowing(), 8000));
    // the manager loads the next one after the dismissal
    assertTrue(Screens.waitFor(() -> SplashAdManager.getInstance().canShowNoLimit(), 2000));

    Robolectric.buildActivity(LanguageSettingActivity.class).setup(); // asks again, 60 s limit not over
    // A condition that never holds just lets 2.5 s of work run, so a late second ad would have
    // time to appear before the count is checked.
    Screens.waitFor(() -> false, 2500);
    assertEquals(1, adsShown());
    // The next ad is still loaded, so the refusal comes from the time limit and not from a missing
    // ad.
    assertTrue(SplashAdManager.getInstance().canShowNoLimit());

    // Moves the main looper's clock past the 60 s interval.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    Robolectric.buildActivity(LanguageSettingActivity.class).setup();
    assertTrue(Screens.waitFor(() -> adsShown() == 2, 3000));
  }

  @Test
  public void onceTheLanguageScreensNativeAdShowsTheListMakesRoomForIt() throws Exception {
    Activity language = launchFromSplash();
    View list = language.findViewById(R.id.recycler_view);
    // the screen's first-show callback pads the list by the ad's height, so no language row stays under the ad
    assertTrue(Screens.waitFor(() -> list.getPaddingBottom() > 0, 5000));
  }

  @Test
  public void theSplashShowsTheAppOpenAdThenGoesOn() throws Exception {
    AppConfig2.getInstance().setSplashOnlyOpenAd(true); // the remote setting "splash_only_open_ad"
    Robolectric.buildActivity(SplashActivity.class).setup();
    assertTrue(Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 8000));
    // it went on once the app-open ad it showed was closed
    assertEquals(1, adsShown());
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertEquals(LanguageSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    // its close holds the interstitials back 20 s
    assertFalse(BidIntersAdManager.getInstance().shouldShow());
  }

  @Test
  public void withEmptyUnitIdsNoRequestGoesOutAndTheScreenGoesOnWithoutAnAd() throws Exception {
    // All three interstitial tiers get an empty unit id.
    VellaRiaAd.setsHighIntersId("", "InterstitialHigh");
    VellaRiaAd.setsLowIntersId("", "InterstitialBid");
    VellaRiaAd.with(app).extraLowIntersId("", "InterstitialLow");
    // Started directly with the from-splash extra, as the splash itself would start it.
    Activity language = Robolectric.buildActivity(LanguageSettingActivity.class,
        new Intent(app, LanguageSettingActivity.class).putExtra(LanguageSettingActivity.EXTRA_FROM_SPLASH, true)).setup().get();
    Screens.waitFor(() -> false, 2500);
    // No dialog at all means neither a loading dialog nor an ad was shown.
    assertNull(ShadowDialog.getLatestDialog());
    assertFalse(SplashAdManager.getInstance().canShowNoLimit() || BidIntersAdManager.getInstance().canShowNoLimit());
    assertTrue(language.findViewById(R.id.native_view).isShown());
  }

  @Test
  public void inTheEeaTheSplashWaitsForTheConsentAnswer() throws Exception {
    // A German SIM country makes the splash show a consent dialog and hold back the next screen
    // until it is answered.
    shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("de");
    Robolectric.buildActivity(SplashActivity.class).setup();
    AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(consent.isShowing());
    assertFalse(Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 3000));
    // Accepting consent lets the splash go on within 5 s.
    consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    assertTrue(Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
  }

  @Test
  public void theMainScreensBannerAsksForTheAppsBannerUnit() throws Exception {
    // With these two steps done, the splash goes on to HomeActivity, as the assert below checks.
    Device.setUp(app);
    AppSettings.markSplashGuideShown(app);
    Activity home = launchFromSplash();
    assertEquals(HomeActivity.class, home.getClass());
    ViewGroup banner = home.findViewById(R.id.banner_view);
    assertTrue(Screens.waitFor(() -> Screens.find(banner, AdView.class) != null, 5000));
    assertEquals(AdUnitIds.BANNER, Screens.find(banner, AdView.class).getAdUnitId());
  }

  /** Starts the app (its splash) and the screen the splash goes on to. */
  private Activity launchFromSplash() throws Exception {
    Robolectric.buildActivity(SplashActivity.class).setup();
    assertTrue(Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 8000));
    Intent next = shadowOf(app).getNextStartedActivity();
    // The next screen's class is known only at run time from the started Intent. It is loaded by
    // name and built with that same Intent, keeping its extras.
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
    Activity activity = Robolectric.buildActivity(cls, next).setup().get();
    Screens.shown(activity);
    return activity;
  }

  /** Full-screen ads shown so far: the ads stand-in shows each as a dialog holding one "Ad" text. */
  private static int adsShown() {
    int n = 0;
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      // Only dialogs whose first content child is a TextView starting with "Ad" are counted; every
      // other dialog is ignored.
      View content = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
      if (content instanceof TextView && ((TextView) content).getText().toString().startsWith("Ad")) n++;
    }
    return n;
  }

  /**
   * Writes a private static field by reflection. The null target works only because the field is
   * static.
   */
  private static void set(Class<?> c, String name, Object value) throws Exception {
    Field f = c.getDeclaredField(name);
    f.setAccessible(true);
    f.set(null, value);
  }
}
