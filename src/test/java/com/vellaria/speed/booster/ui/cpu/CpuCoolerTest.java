/*
 * Opens CpuOptizedActivity from a bare caller and checks the CPU cooler flow: a fragment tagged
 * scanning sits over CpuInfoFragment until it is removed, after which the core count is shown and
 * Done finishes the activity.
 */
package com.vellaria.speed.booster.ui.cpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.ui.cpuinfo.CpuInfoFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** CPU cooler: CpuOptizedActivity -> 4 s scanning -> the CPU screen (CpuInfoFragment) -> Done. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class CpuCoolerTest {

  @Test
  public void coolerScansForFourSecondsThenShowsTheCpuAndDoneFinishes() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Device.setUp(app);
    // Built without setup, since it only serves as the context for start and as the shadow that
    // records the started intent.
    Activity home = Robolectric.buildActivity(Activity.class).get();
    CpuOptizedActivity.start(home);
    CpuOptizedActivity activity = (CpuOptizedActivity) Robolectric.buildActivity(CpuOptizedActivity.class,
        shadowOf(home).getNextStartedActivity()).setup().get();
    assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof CpuInfoFragment);
    // the scanning overlay goes after 4 s (setup itself may already run the looper that far)
    assertTrue(Screens.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("scanning") == null, 6000));

    View root = activity.getWindow().getDecorView();
    // The core count shown matches the processors the JVM reports.
    assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), Screens.text(root, "tv_cores"));
    Screens.find(root, "btn_done").performClick();
    assertTrue(activity.isFinishing());
  }
}
