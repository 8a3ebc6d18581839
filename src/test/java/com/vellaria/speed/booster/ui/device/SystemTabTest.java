/*
 * Fixes the device's build strings, storage, memory, battery and temperature unit before each
 * test, opens HomeActivity's System tab through systemTab, and reads the info rows as a
 * title-to-value map with rows. One test follows the battery details button into
 * BatteryInfoActivity. Two cover the camera: first a denied permission answered directly through
 * the permission fragment, then a granted one with two cameras registered in both the legacy
 * Camera and the camera2 CameraManager shadows. The FocalLength shadow is installed only for that
 * last test.
 */
package com.vellaria.speed.booster.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.util.Size;
import android.util.SizeF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.setting.TempType;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.ui.batteryinfo.BatteryInfoActivity;
import com.vellaria.speed.booster.ui.main.HomeActivity;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** The System tab of Home and the battery details it opens, on a device whose values the test sets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class SystemTabTest {
  private Application app;

  @Before
  public void device() {
    app = RuntimeEnvironment.getApplication();
    ShadowBuild.setManufacturer("Google");
    ShadowBuild.setModel("Pixel 7");
    ShadowBuild.setVersionRelease("14");
    Device.setUp(app);
    // 128 GiB in total with 32 GiB free, shown as 128.0GB, 96.0GB used and 32.0GB free.
    Device.storage(128L << 30, 32L << 30);
    // 8 GiB in total and 3 GiB left, shown as 5.00GB used out of 8.00GB.
    Device.memory(app, 8L << 30, 3L << 30);
    // Level 45 and temperature 312 show as 45% and 31°C; AC plugging shows as Charging with AC
    // Charging.
    Device.battery(app, 45, 312, BatteryManager.BATTERY_PLUGGED_AC);
    AppSettings.setTempType(app, TempType.TEMP_CELSIUS);
  }

  /**
   * Set by systemTab so the camera test can reach the activity's framework fragment manager.
   */
  private Activity home;

  private View systemTab() throws Exception {
    home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    View root = home.getWindow().getDecorView();
    Screens.waitFor(() -> false, 300);
    Screens.find(root, "btn_sys").performClick();
    // Rows fill in after the tab opens, so the helper waits until both a battery row and a build
    // row are present.
    assertTrue(Screens.waitFor(() -> rows(root).containsKey("Current Capacity") && rows(root).containsKey("Model"), 5000));
    return root;
  }

  @Test
  public void systemTabShowsTheDevicesModelVersionStorageMemoryAndBattery() throws Exception {
    View root = systemTab();
    Map<String, String> rows = rows(root);
    assertEquals("Google", rows.get("Manufacturer"));
    assertEquals("Pixel 7", rows.get("Model"));
    assertEquals("14", rows.get("Android Version"));
    assertEquals("128.0GB", rows.get("Internal Storage"));
    assertEquals("96.0GB", rows.get("Used Storage"));
    assertEquals("32.0GB", rows.get("Free Storage"));
    // RAM usage has its own text view and is not one of the info rows.
    assertEquals("5.00GB / 8.00GB", Screens.text(root, "tv_ram_usage"));
    assertEquals("45%", rows.get("Current Capacity"));
    assertEquals("31°C", rows.get("Temperature"));
    assertEquals("Charging", rows.get("Battery Status"));
    assertEquals("AC Charging", rows.get("Charging Status"));
  }

  @Test
  public void batteryDetailsOpenTheBatteryInfoWhichScansAndShowsTheLevel() throws Exception {
    Screens.find(systemTab(), "btn_battery_details").performClick();
    Intent next = shadowOf(app).getNextStartedActivity();
    assertEquals(BatteryInfoActivity.class.getName(), next.getComponent().getClassName());

    View info = Robolectric.buildActivity(BatteryInfoActivity.class, next).setup().get().getWindow().getDecorView();
    // The battery screen scans first, so the percentage can take up to fifteen seconds to appear.
    assertTrue(Screens.waitFor(() -> "45%".equals(Screens.text(info, "tv_percent")), 15000));
    assertEquals("31°C", Screens.text(info, "tv_cur_temp"));
    assertEquals("Good", Screens.text(info, "tv_status"));
    // 1440 x 0.45 = 648 min gives 10H 48M, and 1438 x 0.45 = 647.1 min gives 10H 47M.
    assertTrue(Screens.text(info, "tv_time"), Screens.text(info, "tv_time").matches("10H 4[78]M")); // (1438..1440 min) x 45%
  }

  @Test
  public void aCameraDenialForGoodOffersTheAppsSettingsAndAGrantHidesTheButton() throws Exception {
    View root = systemTab();
    Screens.find(root, "btn_get_cam_permission").performClick();
    Screens.waitFor(() -> false, 100);
    // The camera request goes through a framework fragment tagged RxPermissionsStandIn; the test
    // hands it the denial directly with request code 42.
    android.app.Fragment asker = home.getFragmentManager().findFragmentByTag("RxPermissionsStandIn");
    asker.onRequestPermissionsResult(42, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
    assertTrue(Screens.waitFor(() -> Screens.find(root, "snackbar_action") != null, 3000));
    Screens.find(root, "snackbar_action").performClick();
    Intent settings = shadowOf(app).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    // The Snackbar action opens this app's details page in the system settings.
    assertEquals("package:" + app.getPackageName(), settings.getDataString());

    // Once the permission is granted, the same click removes the button from the tab.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    Screens.find(root, "btn_get_cam_permission").performClick();
    assertTrue(Screens.waitFor(() -> Screens.find(root, "btn_get_cam_permission") == null, 3000));
  }

  @Test
  @Config(shadows = FocalLength.class)
  public void withCameraAccessTheRearAndFrontRowsEachShowTheirOwnCamera() throws Exception {
    // The front camera takes legacy index 0, so the rear rows showing 4000 x 3000 show that rows
    // follow facing, not index.
    addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT, 270, new Size(2000, 1500)); // index and facing differ
    addCamera(1, Camera.CameraInfo.CAMERA_FACING_BACK, 90, new Size(4000, 3000));
    // The camera feature and permission are both set before the tab is opened.
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

    View root = systemTab();
    assertTrue(Screens.waitFor(() -> rows(root).containsKey("Pixel Array"), 5000));
    assertEquals("4000 x 3000", rows(root).get("Pixel Array"));
    assertEquals("90 deg", rows(root).get("Orientation"));
    Screens.find(root, "segment_front").performClick();
    // Switching to the front segment changes the same rows in place.
    assertEquals("2000 x 1500", rows(root).get("Pixel Array"));
    assertEquals("270 deg", rows(root).get("Orientation"));
  }

  /** A device's camera reports its focal length (Robolectric's parameters have none). */
  @Implements(Camera.Parameters.class)
  public static class FocalLength extends ShadowCamera.ShadowParameters {
    @Implementation
    protected float getFocalLength() {
      // Every Camera.Parameters in this test reports 4.4 as its focal length.
      return 4.4f;
    }
  }

  private void addCamera(int index, int facing, int orientation, Size pixels) {
    Camera.CameraInfo info = new Camera.CameraInfo();
    info.facing = facing;
    info.orientation = orientation;
    // The legacy CameraInfo supplies facing and orientation at this index.
    ShadowCamera.addCameraInfo(index, info);
    CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
    shadowOf(c).set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, pixels);
    shadowOf(c).set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(6.4f, 4.8f));
    // The camera2 characteristics are registered under the index as a string id, with the pixel
    // array and a 6.4 x 4.8 physical sensor size.
    shadowOf(app.getSystemService(CameraManager.class)).addCamera(String.valueOf(index), c);
  }

  /** Title -> value of the info rows shown (item_info_overview: tv_title, tv_desc). */
  static Map<String, String> rows(View root) {
    Map<String, String> out = new HashMap<>();
    collect(root, out);
    return out;
  }

  private static void collect(View v, Map<String, String> out) {
    // A hidden group is skipped together with everything inside it, so rows in a hidden container
    // are left out.
    if (!(v instanceof ViewGroup) || v.getVisibility() != View.VISIBLE) return;
    View title = Screens.find(v, "tv_title");
    View desc = Screens.find(v, "tv_desc");
    // Only a group that directly holds both tv_title and tv_desc counts as a row, so outer
    // containers that merely contain rows add nothing.
    if (title != null && desc != null && title.getParent() == v && desc.getParent() == v) {
      out.put(((TextView) title).getText().toString(), ((TextView) desc).getText().toString());
    }
    for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
  }
}
