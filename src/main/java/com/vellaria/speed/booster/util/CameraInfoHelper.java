/*
 * Collects per-camera details through the legacy Camera API, and reads sensor sizes through
 * camera2. The public list methods first check for the camera feature, then loop over each index
 * up to Camera.getNumberOfCameras. For each index they open the camera briefly, read its supported
 * picture sizes, release it, and build either a CameraInfo or a (facing, pixel count) pair. A
 * failure on one index is printed and skipped, so the remaining indices still run. A CameraManager
 * and a legacy CameraInfo are kept in static fields across calls.
 */
package com.vellaria.speed.booster.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Pair;
import android.util.Size;
import android.util.SizeF;

import com.vellaria.speed.booster.model.CameraInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads camera information.
 */
public class CameraInfoHelper {
    /**
     * Overwritten by getCameras on every pass of its loop, so afterwards it holds only the last
     * camera's info.
     */
    @SuppressWarnings("deprecation")
    private static Camera.CameraInfo cameraInfo;

    /**
     * Created lazily from the application context on first use, then reused.
     */
    private static CameraManager cameraManager;

    /**
     * Sets the pixel array size and the physical sensor size from camera2 characteristics for the
     * given id string. It returns with no change if the camera service is unavailable. An access
     * failure is printed and can leave info partly filled.
     */
    private static void fillCameraSizes(Context context, String cameraID, CameraInfo info) {

        if (cameraManager == null) {
            cameraManager = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        }

        if (cameraManager == null) {
            return;
        }

        try {
            CameraCharacteristics cams = cameraManager.getCameraCharacteristics(cameraID);

            Size size = cams.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
            int pw = size.getWidth();
            int ph = size.getHeight();
            // Stored as {width, height}; a 4000 by 3000 pixel array becomes {4000, 3000}.
            int[] psize = new int[]{pw, ph};
            info.setPixelSize(psize);

            SizeF sf = cams.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
            float w = sf.getWidth();
            float h = sf.getHeight();
            float[] fd = new float[]{w, h};
            info.setSensorSize(fd);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    public static CameraInfo getCameraDetails(int cameraType) {
        Camera camera = null;
        try {
            camera = Camera.open(cameraType);
			if (camera != null) {
				Camera.Parameters param = camera.getParameters();

				param.set("camera-id", 1);

				List<Camera.Size> ss = param.getSupportedPictureSizes();
				if (ss != null) {
					int[] sh = new int[ss.size()];
					int[] sw = new int[ss.size()];

					for (int i = 0; i < ss.size(); i++) {
						Camera.Size s = ss.get(i);
						int width = s.width;
						int height = s.height;
						sh[i] = height;
						sw[i] = width;
					}
					// The maxima are taken separately, so they can come from different sizes: with
					// 4000x3000 and 3000x4000 listed, the result is {4000, 4000}.
					int maxWidth = maxValue(sw);
					int maxHeitht = maxValue(sh);

					float foc = param.getFocalLength();
					int[] outs = new int[]{maxWidth, maxHeitht};
					float[] fd = new float[2];
					return new CameraInfo(cameraType, 0, foc, outs, fd);
				}
			}
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (camera != null) {
                try {
                    camera.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    public static long getCameraPixelCount(int cameraType) {
        Camera c = null;
        try {
            c = Camera.open(cameraType);
			if (c != null) {
				Camera.Parameters param = c.getParameters();
				param.set("camera-id", 1);

				List<Camera.Size> ss = param.getSupportedPictureSizes();
				if (ss != null) {
					int[] sh = new int[ss.size()];
					int[] sw = new int[ss.size()];

					for (int i = 0; i < ss.size(); i++) {
						Camera.Size s = ss.get(i);
						int width = s.width;
						int height = s.height;
						sh[i] = height;
						sw[i] = width;
					}

					int maxHeitht = maxValue(sh);
					int maxWidth = maxValue(sw);

					// The product is computed in int and then widened to long; 4000 x 3000 gives
					// 12,000,000.
					return maxHeitht * maxWidth;

				}
			}
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                try {
                    c.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 0L;
    }

    /**
     * Linear scan seeded with the first element. An empty array throws at paramArray[0], and the
     * callers' generic catch turns that into a null or 0 result.
     */
    private static int maxValue(int[] paramArray){
        int maxValue = paramArray[0];
        for(int i=0;i < paramArray.length;i++){
            if(paramArray[i] > maxValue){
                maxValue = paramArray[i];
            }
        }
        return maxValue;
    }

    /**
     * Adds one pair per camera index. An index whose count cannot be read still adds a pair with
     * 0, and the list is empty when the device reports no camera feature.
     */
    public static List<Pair<Integer, Long>> getCameraPixelCounts(Context context) {
        List<Pair<Integer, Long>> ins = new ArrayList<>();
        if (hasCamera(context)) {
            int cc = Camera.getNumberOfCameras();
            for (int i = 0; i < cc; i++) {
                try {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, cameraInfo);
                    // The index i is the camera id; facing only labels the entry.
                    ins.add(new Pair<>(cameraInfo.facing, getCameraPixelCount(i)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ins;
    }

    /**
     * Only cameras whose legacy details could be read are added, and the id set on each entry is
     * the facing value.
     */
    public static List<CameraInfo> getCameras(Context context) {
        List<CameraInfo> ins = new ArrayList<>();
        if (hasCamera(context)) {
            int cc = Camera.getNumberOfCameras();
            for (int i = 0; i < cc; i++) {
                try {
                    cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, cameraInfo);
                    // As in getCameraPixelCounts, the index i is used both as the legacy id and
                    // as the camera2 id string.
                    CameraInfo detailInfo = getCameraDetails(i);
                    if (detailInfo != null) {
                        detailInfo.setId(cameraInfo.facing);
                        detailInfo.setOrientation(cameraInfo.orientation);
                        fillCameraSizes(context, "" + i, detailInfo);
                        ins.add(detailInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ins;
    }

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
}
