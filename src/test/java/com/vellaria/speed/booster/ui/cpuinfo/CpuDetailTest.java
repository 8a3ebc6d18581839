/*
 * Builds a fake per-core cpufreq tree and a fake cpuinfo file in a temporary folder and points the
 * static paths of CpuInfoUseCase and HardwareInfoUseCase at them. The first test then walks from
 * HomeActivity to CpuDetailActivity and checks the values shown. texts collects the text of every
 * TextView with a given resource entry name, since the detail screen repeats tv_speed once per
 * core. The static paths are captured when the test object is built and put back after each test,
 * so later tests read the usual locations.
 */
package com.vellaria.speed.booster.ui.cpuinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.ui.main.HomeActivity;
import com.vellaria.speed.booster.usecase.CpuInfoUseCase;
import com.vellaria.speed.booster.usecase.HardwareInfoUseCase;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The CPU detail screen: one speed per core from the cpufreq files, the CPU name from cpuinfo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class CpuDetailTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  /**
   * Captured at construction, before any test changes the static field.
   */
  private final String cpuDir = CpuInfoUseCase.cpuDir;
  private final String cpuInfoPath = HardwareInfoUseCase.cpuInfoPath;
  /**
   * One cpuN folder is written for each processor the JVM reports, so the screen finds as many
   * cores as the runtime has.
   */
  private final int cores = Runtime.getRuntime().availableProcessors();

  @After
  public void restorePaths() {
    CpuInfoUseCase.cpuDir = cpuDir;
    HardwareInfoUseCase.cpuInfoPath = cpuInfoPath;
  }

  @Test
  public void homeCpuDetailsShowEachCoresSpeedFromCpufreqAndTheHardwareFromCpuinfo() throws Exception {
    File sys = tmp.newFolder("cpu");
    for (int i = 0; i < cores; i++) {
      File freq = new File(sys, "cpu" + i + "/cpufreq");
      freq.mkdirs();
      // Core i runs at 1000000 + 100000 x i; the screen divides by 1000, so core 2, at 1200000,
      // reads 1200.
      write(new File(freq, "scaling_cur_freq"), (1000000 + 100000 * i) + "\n");
      write(new File(freq, "cpuinfo_min_freq"), "300000\n");
      write(new File(freq, "cpuinfo_max_freq"), "2400000\n");
    }
    File cpuinfo = tmp.newFile("cpuinfo");
    write(cpuinfo, "processor\t: 0\nBogoMIPS\t: 38.40\nHardware\t: Qualcomm Technologies, Inc SM8250\n");
    // Both static fields changed here are put back by restorePaths.
    CpuInfoUseCase.cpuDir = sys.getPath() + "/";
    HardwareInfoUseCase.cpuInfoPath = cpuinfo.getPath();

    Device.setUp(RuntimeEnvironment.getApplication());
    Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    // A condition that never holds makes waitFor run its whole 500 ms before the click.
    Screens.waitFor(() -> false, 500);
    Screens.find(home.getWindow().getDecorView(), "btn_cpu_detail").performClick();
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(CpuDetailActivity.class.getName(), next.getComponent().getClassName());

    View screen = Robolectric.buildActivity(CpuDetailActivity.class, next).setup().get().getWindow().getDecorView();
    List<String> expected = new ArrayList<>();
    for (int i = 0; i < cores; i++) expected.add(String.valueOf(1000 + 100 * i));
    // Speeds are read in view order, one per core, and polled for up to five seconds because they
    // fill in after the screen starts.
    assertTrue(Screens.waitFor(() -> texts(screen, "tv_speed").equals(expected), 5000));
    assertEquals("Qualcomm Technologies, Inc SM8250", texts(screen, "tv_cpu_model").get(0));
    // The minimum of 300000 shows as 300MHz and the maximum of 2400000 as 2.40GHz.
    assertEquals("300MHz - 2.40GHz", texts(screen, "tv_clock_range").get(0));
    assertEquals(cores + "", texts(screen, "tv_cores").get(0));
  }

  @Test
  public void theInfoButtonOpensTheTips() throws Exception {
    // No fake files are needed, since this test only follows the info button to CpuTipsActivity.
    Activity detail = Robolectric.buildActivity(CpuDetailActivity.class).setup().get();
    Screens.find(detail.getWindow().getDecorView(), "btn_info").performClick();
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(CpuTipsActivity.class.getName(), next.getComponent().getClassName());

    View tips = Robolectric.buildActivity(CpuTipsActivity.class, next).setup().get().getWindow().getDecorView();
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cpu_cooler_tip_desc1), texts(tips, "tv_tip_desc1").get(0));
  }

  static List<String> texts(View root, String id) {
    List<String> out = new ArrayList<>();
    collect(root, id, out);
    return out;
  }

  private static void collect(View v, String id, List<String> out) {
    // Views without an id are skipped because getResourceEntryName throws for an id it cannot
    // resolve.
    if (v.getId() != View.NO_ID && v instanceof TextView
        && id.equals(v.getResources().getResourceEntryName(v.getId()))) out.add(((TextView) v).getText().toString());
    // The walk is depth-first, so matches come out in the order the views sit in the tree.
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
  }

  private static void write(File f, String s) throws Exception {
    // Uses the platform default charset; the text written here is plain ASCII.
    Files.write(f.toPath(), s.getBytes());
  }
}
