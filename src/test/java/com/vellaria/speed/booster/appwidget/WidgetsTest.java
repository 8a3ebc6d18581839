package com.vellaria.speed.booster.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.ui.main.SplashActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The three home-screen widgets under Robolectric's AppWidgetManager, drawing the device's values. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {
  private Application app;
  private ShadowAppWidgetManager widgets;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    widgets = shadowOf(AppWidgetManager.getInstance(app));
  }

  @Test
  public void eachWidgetDrawsTheDevicesRamStorageAndBatteryAndItsTapsOpenTheSplashWithTheAction() throws Exception {
    device(45, 75, 48);
    int all = place(OptimizeAllWidget42.class, R.layout.widget_layout_all_4x2_transparent);
    int single41 = place(OptimizeSingleWidget41.class, R.layout.widget_layout_single_4x1_transparent);
    int single22 = place(OptimizeSingleWidget22.class, R.layout.widget_layout_single_2x2_transparent);

    assertEquals("75%RAM", text(all, R.id.tv_boost));
    assertEquals("48.0G/100G", text(all, R.id.tv_clean));
    assertEquals("45%", text(all, R.id.tv_battery));
    for (int single : new int[] {single41, single22}) { // a single widget shows the battery until configured
      assertEquals("Battery", text(single, R.id.tv_name));
      assertEquals("45%", text(single, R.id.tv_desc));
    }

    assertTap(all, R.id.ly_boost, "boost");
    assertTap(all, R.id.ly_clean, "clean");
    assertTap(all, R.id.ly_battery, "battery");
    assertTap(single22, R.id.tv_action, "battery");
  }

  @Test
  public void warningThresholds() {
    int all = widgets.createWidget(OptimizeAllWidget42.class, R.layout.widget_layout_all_4x2_transparent);
    int single = widgets.createWidget(OptimizeSingleWidget41.class, R.layout.widget_layout_single_4x1_transparent);

    // At the limits: a battery at 30 % warns (low), RAM at 60 % and storage at 80 % do not (high).
    device(30, 60, 80);
    assertWarnings(all, single, true, false, false);
    // One step past them.
    device(31, 61, 81);
    assertWarnings(all, single, false, true, true);
    // Right after a boost the RAM is shown 10 % lower (70 % -> 63 %) and does not warn.
    AppPrefs.saveOptimizedItemTime("phone_booster");
    device(31, 70, 81);
    assertWarnings(all, single, false, false, true);
    assertEquals("63%RAM", text(all, R.id.tv_boost));
  }

  @Test
  public void resizingRedrawsTheWidgetScaledToItsCell() {
    int all = widgets.createWidget(OptimizeAllWidget42.class, R.layout.widget_layout_all_4x2_transparent);
    Bundle cell = new Bundle(); // in portrait the launcher's cell is min width x max height
    cell.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 300);
    cell.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 90);
    cell.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 400);
    cell.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 60);
    AppWidgetManager.getInstance(app).updateAppWidgetOptions(all, cell);

    // 300x90 dp is wider than the 340x180 base: the height sets the scale, 0.5 (mdpi: 1 px a dp).
    View widget = widgets.getViewFor(all);
    assertEquals(170, ((ImageView) widget.findViewById(R.id.size)).getMaxWidth());
    assertEquals(6f, ((TextView) widget.findViewById(R.id.tv_boost)).getTextSize(), 0.01f);
    assertEquals(20f, ((TextView) widget.findViewById(R.id.tc_time)).getTextSize(), 0.01f);
  }

  /** Places a widget on the home screen; its provider draws it (at most one refresh a second). */
  private int place(Class<? extends SynUpdateWidget> provider, int layout) throws InterruptedException {
    Thread.sleep(1100);
    return widgets.createWidget(provider, layout);
  }

  /** Battery level, RAM used and storage used, in percent (storage of a 100 GiB data partition). */
  private void device(int battery, int ramUsed, int storageUsed) {
    Device.battery(app, battery, 312, 0);
    Device.memory(app, 1000, 1000 - ramUsed * 10);
    Device.storage(100L << 30, (100L - storageUsed) << 30);
  }

  /** Refreshes as the hourly worker does and checks the warning state of each metric on both widget kinds. */
  private void assertWarnings(int all, int single, boolean battery, boolean ram, boolean storage) {
    boolean[] expected = {battery, ram, storage}; // the single widget's types 0, 1, 2
    int[] icons = {R.id.icon_battery, R.id.icon_boost, R.id.icon_clean};
    for (int type = 0; type < 3; type++) {
      AppWidgetConfig.getInstance().optimizeSingle41Config.setType(single, type);
      WidgetStats.refreshAllStats(app);
      assertEquals("type " + type, expected[type], widgets.getViewFor(single).findViewById(R.id.warn_icon).getVisibility() == View.VISIBLE);
      // The 4x2 draws its ring in red when warning, green otherwise (pixel on the ring left of 12 o'clock).
      ImageView icon = widgets.getViewFor(all).findViewById(icons[type]);
      int pixel = ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(47, 5);
      assertEquals("icon " + type, app.getColor(expected[type] ? R.color.colorRed : R.color.colorGreen), pixel);
    }
  }

  private String text(int widgetId, int viewId) {
    return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
  }

  private void assertTap(int widgetId, int viewId, String action) {
    widgets.getViewFor(widgetId).findViewById(viewId).performClick();
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(action, started.getStringExtra("KEY_ACTION_TYPE"));
    assertEquals("appwidget", started.getStringExtra("KEY_ACTION_FROM"));
  }
}
