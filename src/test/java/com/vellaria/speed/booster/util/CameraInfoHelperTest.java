package com.vellaria.speed.booster.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.Pair;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class CameraInfoHelperTest {

  @Test
  public void countsOneEntryPerCameraOnlyWhereTheDeviceHasACamera() {
    Context context = RuntimeEnvironment.getApplication();
    Camera.CameraInfo back = new Camera.CameraInfo();
    back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    Camera.CameraInfo front = new Camera.CameraInfo();
    front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    ShadowCamera.addCameraInfo(0, back);
    ShadowCamera.addCameraInfo(1, front);

    shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
    assertTrue(CameraInfoHelper.getCameraPixelCounts(context).isEmpty());

    shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    List<Pair<Integer, Long>> counts = CameraInfoHelper.getCameraPixelCounts(context);
    assertEquals(2, counts.size());
    assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, (int) counts.get(0).first);
    assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, (int) counts.get(1).first);
  }
}
