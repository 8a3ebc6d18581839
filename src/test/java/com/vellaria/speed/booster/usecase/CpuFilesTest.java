/*
 * Points the CPU use cases at a temporary folder by overwriting their static path fields, writes
 * fake kernel files there and checks the parsed results. restorePaths puts the saved paths back
 * after each test, so later tests read the usual locations. The first test runs one CpuInfoUseCase
 * instance three times as files appear and change. The second calls
 * HardwareInfoUseCase.filterCpuInfo with various keys and file contents.
 */
package com.vellaria.speed.booster.usecase;

import static org.junit.Assert.assertEquals;

import android.os.Build;
import com.vellaria.speed.booster.model.CpuCoreInfoModel;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the CPU use cases read the kernel's files: cpufreq (kHz per core) and cpuinfo ("key : value" lines). */
@RunWith(RobolectricTestRunner.class)
public class CpuFilesTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  /**
   * These are captured when JUnit creates the test instance, before each test, and hold the values
   * that restorePaths writes back.
   */
  private final String cpuDir = CpuInfoUseCase.cpuDir;
  private final String cpuInfoPath = HardwareInfoUseCase.cpuInfoPath;

  @After
  public void restorePaths() {
    CpuInfoUseCase.cpuDir = cpuDir;
    HardwareInfoUseCase.cpuInfoPath = cpuInfoPath;
  }

  private void write(String rel, String text) throws Exception {
    File f = new File(tmp.getRoot(), rel);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes());
  }

  @Test
  public void cpufreqKhzBecomeWholeMhzAndWhatCannotBeReadIsZeroTheRangeOnlyCachedOnceBothAreRead() throws Exception {
    CpuInfoUseCase.cpuDir = tmp.getRoot().getPath() + "/";
    write("cpu0/cpufreq/scaling_cur_freq", "1804800\n");
    write("cpu0/cpufreq/cpuinfo_min_freq", "300000\n");
    CpuInfoUseCase useCase = new CpuInfoUseCase(null, null);

    List<CpuCoreInfoModel> cores = useCase.createObservable(null).blockingLast();
    // There is one model for each available processor, even though only cpu0 has files.
    assertEquals(Runtime.getRuntime().availableProcessors(), cores.size());
    CpuCoreInfoModel cpu0 = cores.get(0);
    // 1804800 kHz / 1000 = 1804.8, which is truncated to 1804 MHz rather than rounded.
    assertEquals(1804, cpu0.getFrequency());
    assertEquals("1804MHz", cpu0.getFrequencyText());
    assertEquals(0, cpu0.getMinFrequency()); // no max file: no range
    assertEquals(0, cpu0.getMaxFrequency());

    write("cpu0/cpufreq/cpuinfo_max_freq", "2841600\n");
    // An unparsable current frequency reads as 0, and the text shows Stopped.
    write("cpu0/cpufreq/scaling_cur_freq", "not a number\n");
    cpu0 = useCase.createObservable(null).blockingLast().get(0);
    assertEquals(0, cpu0.getFrequency());
    assertEquals("Stopped", cpu0.getFrequencyText());
    assertEquals("300MHz", cpu0.getMinFrequencyText());
    assertEquals("2841MHz", cpu0.getMaxFrequencyText());

    // The max file now says 1_000_000 kHz, but the 2841 MHz read earlier stays, because the range
    // was cached once min and max had both been read.
    write("cpu0/cpufreq/cpuinfo_max_freq", "1000000\n");
    assertEquals(2841, useCase.createObservable(null).blockingLast().get(0).getMaxFrequency());
  }

  @Test
  public void cpuinfoGivesTheValueOfTheKeyIgnoringCaseElseTheAbi() throws Exception {
    HardwareInfoUseCase.cpuInfoPath = new File(tmp.getRoot(), "cpuinfo").getPath();
    assertEquals(Build.CPU_ABI, HardwareInfoUseCase.filterCpuInfo("hardware").blockingFirst().second); // no file

    write("cpuinfo", "processor\t: 0\nBogoMIPS\t: 38.40\nmodel name\t: ARMv8 Processor rev 14 (v8l)\n"
        + "Features\t: half thumb fastmult\nHARDWARE\t:  Qualcomm Technologies, Inc SM8250 \n");
    // The key matches HARDWARE ignoring case, and the value loses the spaces around it.
    assertEquals("Qualcomm Technologies, Inc SM8250", HardwareInfoUseCase.filterCpuInfo("hardware").blockingFirst().second);
    assertEquals("ARMv8 Processor rev 14 (v8l)", HardwareInfoUseCase.filterCpuInfo("Model Name").blockingFirst().second);
    // "processor" and "BogoMIPS" lines are left out
    assertEquals(Build.CPU_ABI, HardwareInfoUseCase.filterCpuInfo("processor").blockingFirst().second);
    assertEquals(Build.CPU_ABI, HardwareInfoUseCase.filterCpuInfo("bogomips").blockingFirst().second);

    // a value holding a colon, or none, is not a "key : value" line
    write("cpuinfo", "Hardware\t: Vendor: SoC 1\nRevision\t:\n");
    assertEquals(Build.CPU_ABI, HardwareInfoUseCase.filterCpuInfo("hardware").blockingFirst().second);
    assertEquals(Build.CPU_ABI, HardwareInfoUseCase.filterCpuInfo("revision").blockingFirst().second);
  }
}
