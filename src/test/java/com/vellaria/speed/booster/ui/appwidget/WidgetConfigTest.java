/*
 * Robolectric tests of the widget configuration screens and the widget picker. Each test creates a
 * widget through the AppWidgetManager shadow and opens its config screen with configure, which
 * uses the launcher's configure intent. The tests then check the result the screen returns, the
 * values stored in AppWidgetConfig and the views the widget redrew. setUp makes enqueued work run
 * synchronously and fixes the battery and memory readings the widgets draw from. The last test
 * goes from Home's widget button to WidgetPreviewActivity and taps a row to pin a widget.
 */
package com.vellaria.speed.booster.ui.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.appwidget.AppWidgetConfig;
import com.vellaria.speed.booster.appwidget.OptimizeAllWidget42;
import com.vellaria.speed.booster.appwidget.OptimizeSingleWidget22;
import com.vellaria.speed.booster.appwidget.OptimizeSingleWidget41;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.ui.main.HomeActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

/** The widgets' config screens, as the launcher opens them, and the widget picker behind Home's widget button. */
@RunWith(RobolectricTestRunner.class)
public class WidgetConfigTest {
  private Application app;
  /**
   * Shadow of the app's AppWidgetManager: createWidget hands out the ids the config screens are
   * opened with, and getViewFor returns the views a widget last drew.
   */
  private ShadowAppWidgetManager widgets;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    widgets = shadowOf(AppWidgetManager.getInstance(app));
    // The synchronous executor runs enqueued work inside the enqueuing call, so the widget refresh
    // after Done has finished before the asserts read the widget.
    WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    Device.battery(app, 45, 312, 0);
    // The 1000 and 250 memory figures are the ones the first test expects to read as 75%RAM.
    Device.memory(app, 1000, 250);
  }

  @Test
  public void configScreenStoresAlphaAndTypeAndTheWidgetRedraws() throws Exception {
    // Binds a new widget of this provider with the transparent 2x2 layout and returns its id.
    int id = widgets.createWidget(OptimizeSingleWidget22.class, R.layout.widget_layout_single_2x2_transparent);
    Activity screen = configure(OptimizeSingle22ConfigActivity.class, id);

    ((SeekBar) screen.findViewById(R.id.seek_bar_alpha)).setProgress(80);
    ((Spinner) screen.findViewById(R.id.spinner_type)).setSelection(1); // Boost (RAM)
    // The condition never holds, so waitFor spends its whole 100 ms, which gives the seek bar
    // listener time to update the percent label.
    Screens.waitFor(() -> false, 100);
    assertEquals("80%", ((TextView) screen.findViewById(R.id.tv_alpha_percent)).getText().toString());
    screen.findViewById(R.id.btn_done).performClick();

    // Done has to finish with RESULT_OK and return the same widget id, because that is how the
    // launcher knows configuration succeeded.
    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    AppWidgetConfig.ClassicWidgetConfig config = AppWidgetConfig.getInstance().optimizeSingle22Config;
    // Seek bar progress 80 is stored as alpha 0.8, and spinner position 1 is stored as type 1.
    assertEquals(0.8f, config.getAlpha(id), 0f);
    assertEquals(1, config.getType(id));
    // WorkerUtils.updateWidgets ran the refresh: the widget now shows the RAM over an 80 % background.
    View widget = widgets.getViewFor(id);
    assertEquals("RAM", ((TextView) widget.findViewById(R.id.tv_name)).getText().toString());
    assertEquals("75%RAM", ((TextView) widget.findViewById(R.id.tv_desc)).getText().toString());
    // The stored alpha scaled to 0..255: 0.8 * 255 = 204.
    assertEquals(204, ((ImageView) widget.findViewById(R.id.img_bg)).getImageAlpha());
  }

  @Test
  public void backResetsTheTypeAndThe4x2ScreenOffersNone() throws Exception {
    int single = widgets.createWidget(OptimizeSingleWidget41.class, R.layout.widget_layout_single_4x1_transparent);
    // Type 2 is stored first so the test can see back reset it to 0.
    AppWidgetConfig.getInstance().optimizeSingle41Config.setType(single, 2);
    Activity screen = configure(OptimizeSingle41ConfigActivity.class, single);
    ((SeekBar) screen.findViewById(R.id.seek_bar_alpha)).setProgress(10);
    // Back instead of Done still reports RESULT_OK and resets the type, but the alpha moved to 10
    // is not saved.
    screen.onBackPressed();
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertEquals(0, AppWidgetConfig.getInstance().optimizeSingle41Config.getType(single));
    assertEquals(0.5f, AppWidgetConfig.getInstance().optimizeSingle41Config.getAlpha(single), 0f); // unconfirmed

    int all = widgets.createWidget(OptimizeAllWidget42.class, R.layout.widget_layout_all_4x2_transparent);
    screen = configure(OptimizeAll42ConfigActivity.class, all);
    // The 4x2 screen has no type to choose, so its ly_select_type row is gone.
    assertEquals(View.GONE, screen.findViewById(R.id.ly_select_type).getVisibility());
  }

  @Test
  public void homeWidgetButtonOpensThePickerWhichPinsTheTappedWidget() throws Exception {
    // The shadow must report pin support, or the picker's tap cannot request a pinned widget.
    widgets.setRequestPinAppWidgetSupported(true);
    ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
    home.get().findViewById(R.id.btn_widget).performClick();
    // The click only records a started intent, and the test builds the picker itself from that
    // intent.
    Intent picker = shadowOf(app).getNextStartedActivity();
    assertEquals(WidgetPreviewActivity.class.getName(), picker.getComponent().getClassName());

    ActivityController<WidgetPreviewActivity> screen = Robolectric.buildActivity(WidgetPreviewActivity.class, picker).setup();
    RecyclerView list = screen.get().findViewById(R.id.recycler_view);
    // The picker's list fills after setup, so the test waits up to 2 s for its three rows.
    Screens.waitFor(() -> list.getChildCount() == 3, 2000);
    list.getChildAt(1).performClick(); // the 4x1 widget
    Screens.waitFor(() -> false, 100);

    // Tapping row 1 leaves exactly one bound OptimizeSingleWidget41 and shows the success toast.
    assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, OptimizeSingleWidget41.class)).length);
    assertEquals("Successfully!", ShadowToast.getTextOfLatestToast());
    // The picker is taken down before Home, so neither keeps running work into the next test.
    screen.pause().stop().destroy();
    home.pause().stop().destroy(); // Home's 1 s traffic stream must not outlive the test
  }

  /** Opens a config screen the way the launcher does when a widget is placed. */
  private Activity configure(Class<? extends Activity> screen, int widgetId) {
    Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, screen)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
    // setup runs create, start, resume and visible, so the returned screen is laid out and has
    // already read the widget id from the intent.
    return Robolectric.buildActivity(screen, intent).setup().get();
  }
}
