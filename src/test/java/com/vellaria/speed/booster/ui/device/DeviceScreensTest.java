package com.vellaria.speed.booster.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.setting.TempType;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.ui.main.HomeActivity;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/**
 * The device screens that Home's injector serves but no code of the app shows (DeviceInfoFragment,
 * the GPU's DeviceFragment, device.BatteryInfoFragment), each put in Home's container.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class DeviceScreensTest {
  private Application app;
  private HomeActivity home;

  @Before
  public void device() {
    app = RuntimeEnvironment.getApplication();
    ShadowBuild.setModel("Pixel 7");
    ShadowBuild.setVersionRelease("14");
    Device.setUp(app);
    Device.storage(100L << 30, 30L << 30);
    Device.memory(app, 6L << 30, 2L << 30);
    Device.battery(app, 64, 298, BatteryManager.BATTERY_PLUGGED_USB);
    AppSettings.setTempType(app, TempType.TEMP_CELSIUS);
  }

  private View show(Fragment fragment) throws Exception {
    home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    home.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
    return home.getWindow().getDecorView();
  }

  @Test
  public void deviceInfoSumsUpTheDeviceAndAskedForTheCameraOpensTheAppsSettingsAfterADenial() throws Exception {
    View root = show(DeviceInfoFragment.newInstance());
    assertTrue(Screens.waitFor(() -> SystemTabTest.rows(root).containsKey("RAM"), 5000));
    Map<String, String> rows = SystemTabTest.rows(root);
    assertEquals("Pixel 7", rows.get("Model"));
    assertEquals("14", rows.get("Android Version"));
    assertEquals("6GB", rows.get("RAM"));
    assertEquals("Internal 128GB", rows.get("Storage")); // 100 GB shown as the next nominal size

    Screens.find(root, "btn_get_cam_permission").performClick();
    Screens.waitFor(() -> false, 100);
    home.getFragmentManager().findFragmentByTag("RxPermissionsStandIn")
        .onRequestPermissionsResult(42, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
    assertTrue(Screens.waitFor(() -> Screens.find(root, "snackbar_action") != null, 3000));
    Screens.find(root, "snackbar_action").performClick();
    Intent settings = shadowOf(app).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    assertEquals("package:" + app.getPackageName(), settings.getDataString());
  }

  @Test
  public void gpuInfoShowsTheSavedRendererAndVendorElseProbesWithAOnePixelGlSurface() throws Exception {
    View root = show(DeviceFragment.newInstance());
    assertNotNull(find(root, GLSurfaceView.class)); // no GL renderer runs here: the probe stays

    AppPrefs.saveGpuModel("Adreno (TM) 650");
    AppPrefs.saveGpuVendor("Qualcomm");
    View again = show(DeviceFragment.newInstance());
    Screens.waitFor(() -> false, 200);
    assertEquals("Adreno (TM) 650", SystemTabTest.text(again, "tv_model"));
    assertEquals("Qualcomm", SystemTabTest.text(again, "tv_vendor"));
    assertNull(find(again, GLSurfaceView.class));
  }

  @Test
  public void batteryInfoListsTheBatteryAndItsLinkAsksForUsageAccessFirst() throws Exception {
    View root = show(BatteryInfoFragment.newInstance());
    assertTrue(Screens.waitFor(() -> SystemTabTest.rows(root).containsKey("Charging Status"), 5000));
    Map<String, String> rows = SystemTabTest.rows(root);
    assertEquals("64%", rows.get("Current Capacity"));
    assertEquals("30°C", rows.get("Temperature"));
    assertEquals("USB Charging", rows.get("Charging Status"));

    Screens.find(root, "btn_check_draing_app").performClick();
    assertTrue(Screens.waitFor(() -> home.getSupportFragmentManager().getFragments().stream()
        .anyMatch(f -> f.getClass().getSimpleName().equals("PermissionRequireDialog")), 3000));
  }

  private static View find(View v, Class<?> type) {
    if (type.isInstance(v)) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = find(((ViewGroup) v).getChildAt(i), type);
        if (found != null) return found;
      }
    }
    return null;
  }
}
