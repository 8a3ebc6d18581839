/*
 * Starts the home screen under Robolectric with a synchronous test WorkManager and checks that
 * launch enqueues two unique periodic jobs: a six-hourly reminder that needs a network and an
 * hourly widget refresh. It then lowers the battery level, marks the refresh's period as met and
 * reads the battery text of the redrawn widget. The WorkManager, the battery intent and the widget
 * are set up before the activity is built, so the work Home enqueues lands in the test
 * WorkManager.
 */
package com.vellaria.speed.booster.worker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.widget.TextView;
import androidx.work.Configuration;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.appwidget.OptimizeAllWidget42;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.ui.main.HomeActivity;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The background work that the app schedules once it has started (Home). */
@RunWith(RobolectricTestRunner.class)
public class WorkerSetupTest {

  @Test
  public void appStartEnqueuesTheRemindersEvery6HoursAndAnHourlyWidgetRefresh() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // SynchronousExecutor runs each worker on the calling thread, so the refresh has finished
    // redrawing the widget by the time setPeriodDelayMet returns and the assertion can read it at
    // once.
    WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    Device.battery(app, 45, 312, 0); // a device always has the sticky battery intent (Home polls it)
    // Registers one 4x2 widget instance; its id is kept so its views can be looked up after the
    // refresh redraws it.
    int widget = widgets.createWidget(OptimizeAllWidget42.class, R.layout.widget_layout_all_4x2_transparent);

    ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();

    // get() blocks on the future, and single fails unless exactly one job carries the unique name,
    // so duplicate entries under the name also fail the test.
    WorkInfo push = single(WorkManager.getInstance(app).getWorkInfosForUniqueWork("LocalPushRemindNew").get());
    assertEquals(WorkInfo.State.ENQUEUED, push.getState());
    assertEquals(TimeUnit.HOURS.toMillis(6), push.getPeriodicityInfo().getRepeatIntervalMillis());
    // A 5-minute flex lets the reminder run in the last 5 minutes of each 6-hour period.
    assertEquals(TimeUnit.MINUTES.toMillis(5), push.getPeriodicityInfo().getFlexIntervalMillis());
    assertEquals(NetworkType.CONNECTED, push.getConstraints().getRequiredNetworkType());
    WorkInfo refresh = single(WorkManager.getInstance(app).getWorkInfosForUniqueWork("WIDGET_UPDATE_UNIQUE_NAME").get());
    assertEquals(TimeUnit.HOURS.toMillis(1), refresh.getPeriodicityInfo().getRepeatIntervalMillis());

    // An hour later the refresh redraws the widget with the device's current values.
    Device.battery(app, 12, 312, 0);
    // Makes the test driver treat the hourly delay as elapsed, so the refresh runs now without
    // waiting an hour.
    WorkManagerTestInitHelper.getTestDriver(app).setPeriodDelayMet(refresh.getId());
    // The widget must show the new 12% rather than the 45% set before launch, which shows the
    // refresh read the battery again.
    assertEquals("12%", ((TextView) widgets.getViewFor(widget).findViewById(R.id.tv_battery)).getText().toString());
    home.pause().stop().destroy(); // Home's 1 s traffic stream must not outlive the test
  }

  /**
   * Fails with the actual size when the list is empty or holds more than one entry; otherwise
   * returns the only entry.
   */
  private static WorkInfo single(List<WorkInfo> infos) {
    assertEquals(1, infos.size());
    return infos.get(0);
  }
}
