/*
 * Checks the ad limiters and the interstitial waterfall under Robolectric, with the shadow clock
 * standing in for elapsed time. Four things are covered: the rate limiter's per-key window and its
 * try-count bypass, the count limiter's handling of bad thresholds, the multi-mode limiter's two
 * timers, and the low ad shown on the second miss. The first three tests each build their own
 * limiter. The last one configures the shared VellaRiaAd setup and must wait for its init before
 * asking for a show.
 */
package com.vellaria.speed.booster.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.vellaria.ad.manager.BidIntersAdUtils;
import com.vellaria.ad.manager.LowIntersAdManager;
import com.vellaria.ad.manager.VellaRiaAd;
import com.vellaria.ad.util.CountLimiter;
import com.vellaria.ad.util.RateLimiter;
import com.vellaria.ad.util.RateLimiterMultiMode;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.util.AppUtils;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** The rules the ad jobs rest on: the limiters and the interstitial waterfall's guarantee ad. */
@RunWith(RobolectricTestRunner.class)
public class AdLimitsTest {

  @Test
  public void rateLimiterHoldsAKeyForItsWindowUnlessEnoughTriesWereCounted() {
    // A 60 s window per key, with the count limiter on, starting threshold 2 and range 2 to 3, as
    // the later threshold comments trace.
    RateLimiter<String> limiter = new RateLimiter<>(60, TimeUnit.SECONDS, true, 2, 2, 3);
    assertTrue(limiter.shouldFetch("inters"));
    limiter.record("inters"); // threshold 2 -> 3
    assertFalse(limiter.shouldFetch("inters"));
    // The window is per key, so a key never recorded is free at once.
    assertTrue(limiter.shouldFetch("native"));
    limiter.recordCountTry("inters");
    limiter.recordCountTry("inters");
    // Two tries are below the threshold of 3, so the window still holds.
    assertFalse(limiter.shouldFetch("inters"));
    limiter.recordCountTry("inters");
    // The third try reaches the threshold and lets the key through inside its window, and
    // getShowByCnt reports that the count did it.
    assertTrue(limiter.shouldFetch("inters"));
    assertTrue(limiter.getShowByCnt());

    limiter.record("inters"); // threshold past max 3 -> min 2, tries cleared
    limiter.recordCountTry("inters");
    // After the reset to 2 one try is not enough, and the second reaches it.
    assertFalse(limiter.shouldFetch("inters"));
    limiter.recordCountTry("inters");
    assertTrue(limiter.shouldFetch("inters"));

    // Past the 60 s window the key is free by time, so the count flag and the try count read false
    // and 0.
    ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
    assertTrue(limiter.shouldFetch("inters"));
    assertFalse(limiter.getShowByCnt());
    assertEquals(0, limiter.getCountTry());

    limiter.setCountLimiter(false);
    // With the count limiter off, the five tries below cannot free the key.
    limiter.record("inters", 20_000); // held 20 s instead of the window, as after an app-open ad
    for (int i = 0; i < 5; i++) limiter.recordCountTry("inters");
    ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
    // At exactly 20 s the hold still stands; only 1 ms later does it end.
    assertFalse(limiter.shouldFetch("inters"));
    ShadowSystemClock.advanceBy(Duration.ofMillis(1));
    assertTrue(limiter.shouldFetch("inters"));
  }

  @Test
  public void countLimiterKeepsItsDefaultsForNegativeThresholdsAndRaisesMaxToMin() {
    // Threshold -1 is not taken: it still takes five tries, not one, before shouldFetch turns
    // true.
    CountLimiter invalid = new CountLimiter(true, -1, 1, 1);
    for (int i = 0; i < 4; i++) invalid.recordCountTry();
    assertFalse(invalid.shouldFetch());
    invalid.recordCountTry();
    assertTrue(invalid.shouldFetch());

    CountLimiter narrow = new CountLimiter(true, 1, 2, 0); // max 0 -> 2
    narrow.recordCountTry();
    assertTrue(narrow.shouldFetch());
    narrow.recordCountThreshold(); // 1 -> 2
    narrow.recordCountTry();
    // At threshold 2 a single new try is not enough.
    assertFalse(narrow.shouldFetch());
    narrow.recordCountThreshold(); // 2 -> 3 > max -> min 2
    narrow.recordCountTry();
    narrow.recordCountTry();
    assertTrue(narrow.shouldFetch());
    // A limiter built disabled answers false here without any tries.
    assertFalse(new CountLimiter(false).shouldFetch());
  }

  @Test
  public void multiModeLimiterWaitsForTheCacheTimeAndTheInScreenTimeNotCountingPauses() throws Exception {
    RateLimiterMultiMode<String> limiter = new RateLimiterMultiMode<>(1, 2, TimeUnit.SECONDS);
    assertTrue(limiter.shouldFetch("slot"));
    limiter.record("slot");
    limiter.pauseTimer(); // off screen: the in-screen time stands still
    // While paused the in-screen time does not run, so 2.5 s of waiting never frees the slot.
    assertFalse(Screens.waitFor(() -> limiter.shouldFetch("slot"), 2500));
    limiter.resumeTimer();
    assertTrue(Screens.waitFor(() -> limiter.shouldFetch("slot"), 2500));

    limiter.record("slot"); // the in-screen time ends long before the cache time
    // The 1.5 s pass the in-screen time, yet shouldFetch still says no; only the one-second clock
    // advance below lets the cache time pass.
    Screens.waitFor(() -> false, 1500);
    assertFalse(limiter.shouldFetch("slot"));
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    assertTrue(limiter.shouldFetch("slot"));
  }

  @Test
  public void afterTwoMissesTheWaterfallShowsTheLowGuaranteeAd() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    VellaRiaAd.setsHighIntersId("", "InterstitialHigh");
    VellaRiaAd.setsLowIntersId("", "InterstitialBid");
    // The 60 s limit set here is the interval that the final assertion sees start.
    VellaRiaAd.with(RuntimeEnvironment.getApplication()).intersAdTimeLimit(60, TimeUnit.SECONDS);
    // Shows before init would not reach the waterfall, so the test blocks until init reports done.
    assertTrue(Screens.waitFor(VellaRiaAd::isHasInit, 3000));
    // Clears any loaded interstitials so the first show is sure to miss.
    AppUtils.destroyAllIntersAds();

    assertFalse(BidIntersAdUtils.showInterstitialAd(activity, "clean_files")); // miss 1: the low ad is preloaded
    // The first miss only preloads; this waits until that low ad is ready.
    assertTrue(Screens.waitFor(() -> LowIntersAdManager.getInstance().canShowNoLimit(), 2000));
    assertFalse(BidIntersAdUtils.canShowIntersAd(activity)); // not due yet
    assertTrue(BidIntersAdUtils.showInterstitialAd(activity, "clean_files")); // miss 2: due, shown
    // The test ad appears as a dialog, which is how the show is confirmed.
    assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null, 1000));
    assertFalse(BidIntersAdUtils.canShowIntersAd(activity)); // the show started the interval
  }
}
