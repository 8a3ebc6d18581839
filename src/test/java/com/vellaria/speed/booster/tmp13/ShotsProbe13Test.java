package com.vellaria.speed.booster.tmp13;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.FrameLayout;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.appwidget.*;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.ui.appwidget.*;
import com.vellaria.speed.booster.worker.LocalPushWorker;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class ShotsProbe13Test {
  File dir = new File("/work/scratch/b-i13/screens");
  @Test
  public void shots() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 25).putExtra(BatteryManager.EXTRA_SCALE, 100));
    ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo(); mem.totalMem = 1000; mem.availMem = 450;
    shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(mem);
    ShadowAppWidgetManager w = shadowOf(AppWidgetManager.getInstance(app));
    int a = w.createWidget(OptimizeAllWidget42.class, R.layout.widget_layout_all_4x2_transparent);
    int b = w.createWidget(OptimizeSingleWidget41.class, R.layout.widget_layout_single_4x1_transparent);
    int c = w.createWidget(OptimizeSingleWidget22.class, R.layout.widget_layout_single_2x2_transparent);
    AppWidgetConfig.getInstance().optimizeSingle22Config.setType(c, 2);
    WidgetStats.refreshAllStats(app);
    shot(w.getViewFor(a), 340, 180, "w42"); android.widget.TextView ta = w.getViewFor(b).findViewById(R.id.tv_action); System.out.println("ACTION [" + ta.getText() + "] " + Integer.toHexString(ta.getCurrentTextColor()) + " " + ta.getTextSize() + " vis " + ta.getVisibility()); shot(w.getViewFor(b), 340, 60, "w41"); { android.widget.TextView t2 = w.getViewFor(b).findViewById(R.id.tv_action); System.out.println("ACT2 w=" + t2.getWidth() + " h=" + t2.getHeight() + " scroll=" + t2.getScrollX() + " layoutW=" + (t2.getLayout()==null? -1 : t2.getLayout().getWidth()) + " pad=" + t2.getTotalPaddingLeft()+"/"+t2.getTotalPaddingTop() + " lines=" + (t2.getLayout()==null?-1:t2.getLayout().getLineCount()) + " left=" + t2.getLeft() + " top=" + t2.getTop()); } shot(w.getViewFor(c), 160, 120, "w22");
    Intent i = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, OptimizeSingle41ConfigActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, b);
    Activity cfg = Robolectric.buildActivity(OptimizeSingle41ConfigActivity.class, i).setup().get();
    Screens.waitFor(() -> false, 300);
    System.out.println(Screens.tree(cfg.getWindow().getDecorView()));
    Screens.screenshot(cfg.getWindow().getDecorView(), dir, "cfg41");
    Activity pv = Robolectric.buildActivity(WidgetPreviewActivity.class).setup().get();
    Screens.waitFor(() -> false, 300);
    Screens.screenshot(pv.getWindow().getDecorView(), dir, "preview");
    LocalPushWorker.showNotification(app, "junk_files", R.drawable.no_cleaner, "Junk files are taking up space", "3.00MB of junk files can be cleaned", "Clean", 1);
    android.app.Notification n = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getNotification(36);
    FrameLayout p = new FrameLayout(app);
    shot(n.contentView.apply(app, p), 360, 64, "push_small");
    shot(n.bigContentView.apply(app, p), 360, 128, "push_big");
  }
  void shot(View v, int wdp, int hdp, String name) throws Exception {
    v.measure(View.MeasureSpec.makeMeasureSpec(wdp, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(hdp, View.MeasureSpec.EXACTLY));
    v.layout(0, 0, wdp, hdp);
    FrameLayout back = new FrameLayout(v.getContext());
    Screens.screenshot(v, dir, name);
  }
}
