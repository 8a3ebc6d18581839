/*
 * Runs the app from its launcher intent through SplashActivity and follows each activity it
 * starts, building the next one from the captured intent. nextStarted polls the application shadow
 * for a started intent. open asserts that an intent targets the expected class before building it.
 * click fails with the id when the view is missing. HomeCardsTest and HomeTabsTest reuse
 * nextStarted and click.
 */
package com.vellaria.speed.booster.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.start.Screens;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The launcher start: the first-launch guide (language, intro) and a later launch straight to Home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class LaunchFlowTest {
  private Application app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    Device.setUp(app);
  }

  /** Runs the main looper until the app starts an activity (or timeoutMs passed) and returns its intent. */
  static Intent nextStarted(Application app, long timeoutMs) throws InterruptedException {
    // getNextStartedActivity removes the intent it returns, so the one-element array keeps it from
    // the poll that finds it; on timeout null is returned.
    Intent[] next = new Intent[1];
    Screens.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, timeoutMs);
    return next[0];
  }

  static <T extends Activity> T open(Class<T> cls, Intent intent) {
    // Checking first turns a missing start into a readable failure instead of a
    // NullPointerException on getComponent.
    assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
    assertEquals(cls.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(cls, intent).setup().get();
  }

  static void click(Activity activity, String id) {
    View v = Screens.find(activity.getWindow().getDecorView(), id);
    assertNotNull("no view " + id, v);
    v.performClick();
  }

  private Intent launcher() {
    // The package manager's launcher intent, so the splash starts the way a launcher tap would
    // start it.
    return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
  }

  @Test
  public void firstLaunchGoesSplashLanguageIntroHomeWithThePickedLanguage() throws Exception {
    Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
    LanguageSettingActivity language = open(LanguageSettingActivity.class, nextStarted(app, 25000));
    Screens.waitFor(() -> false, 300);
    // The Spanish row is found by its visible label; picking it and confirming must store es,
    // checked both in the settings and in the active locale.
    View spanish = Screens.findText(language.getWindow().getDecorView(), "Español"); // its row
    assertNotNull(spanish);
    spanish.performClick();
    click(language, "btn_ok");

    Intent intro = nextStarted(app, 2000);
    assertEquals("es", AppSettings.LanguageSetting.getLanguage(app));
    IntroActivity introActivity = open(IntroActivity.class, intro);
    Screens.waitFor(() -> false, 300);
    assertEquals("Limpia archivos basura", Screens.text(introActivity.getWindow().getDecorView(), "tv_title")); // its first page
    // Before each of the three clicks, no activity may have been started yet. peek is used so the
    // queue is left intact for nextStarted after the loop.
    for (int page = 0; page < 3; page++) {
      assertFalse("Home before the last intro page", shadowOf(app).peekNextStartedActivity() != null);
      click(introActivity, "btn_next");
      Screens.waitFor(() -> false, 200);
    }
    HomeActivity home = open(HomeActivity.class, nextStarted(app, 1000));
    assertFalse(AppSettings.canShowSplashGuide(app));
    assertNotNull(Screens.findText(home.getWindow().getDecorView(), "Ajustes")); // the Settings tab
    assertEquals("es", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    assertEquals(1, AppSettings.MainLauncherSetting.getLauncherCount(app));
  }

  @Test
  public void laterLaunchGoesSplashToHome() throws Exception {
    AppSettings.markSplashGuideShown(app);
    // The count starts at 1 here, so the splash's own increment should make it 2.
    AppSettings.MainLauncherSetting.incrementLauncherCount(app);
    Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
    Intent home = nextStarted(app, 25000);
    assertNotNull(home);
    assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    assertTrue(home.hasExtra("KEY_SHOW_INTERS_AD"));
    assertEquals(2, AppSettings.MainLauncherSetting.getLauncherCount(app));
    HomeActivity activity = open(HomeActivity.class, home);
    assertTrue(activity.getSupportFragmentManager().findFragmentByTag(HomeActivity.TAG_HOME) instanceof MainPageFragment);
  }
}
