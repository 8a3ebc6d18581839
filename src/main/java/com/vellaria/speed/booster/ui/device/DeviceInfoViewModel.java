/*
 * Loads a snapshot of device hardware and system details on each refresh call and turns it into
 * display lists. refresh subscribes to an Observable running loadDeviceInfo, which emits one
 * filled DeviceInfo.Builder, and onDeviceInfoLoaded builds it into infoLiveData. Each public
 * getter wraps infoLiveData in a new Transformations.map, so every new snapshot reruns the
 * matching build method for that section. Only one load subscription is kept: refresh and
 * onCleared dispose the previous one.
 */
package com.vellaria.speed.booster.ui.device;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.CameraInfo;
import com.vellaria.speed.booster.model.CpuInfoItem;
import com.vellaria.speed.booster.model.DeviceInfo;
import com.vellaria.speed.booster.model.StorageInfo;
import com.vellaria.speed.booster.rx.RxSchedulers;
import com.vellaria.ad.util.DeviceUtils;
import com.vellaria.speed.booster.util.AppUtils2;
import com.vellaria.speed.booster.util.CameraInfoHelper;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.VersionUtil;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * View model that loads device information and exposes it as lists for display.
 *
 */
public class DeviceInfoViewModel extends ViewModel {
    /**
     * Latest DeviceInfo snapshot. It holds no value until the first load finishes, so the mapped
     * getters emit nothing before then.
     */
    private MutableLiveData<DeviceInfo> infoLiveData = new MutableLiveData<>();

    private App app;
    /**
     * Subscription of the load in flight, disposed when a new refresh starts or the view model is
     * cleared.
     */
    private Disposable disposable;

    @Inject
    DeviceInfoViewModel(App application) {
        this.app = application;
    }

    /**
     * Physical panel size in pixels, including system bars. API 17 and up reads getRealMetrics.
     * Older versions call getRawHeight and getRawWidth through reflection and return null if that
     * fails; loadDeviceInfo then uses DimensionUtils sizes.
     */
    private Pair<Integer, Integer> getScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            display.getRealMetrics(metrics);
            return new Pair<>(metrics.widthPixels, metrics.heightPixels);

        } else {
            try {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");

                int realHeight = (Integer) mGetRawH.invoke(display);
                int realWidth = (Integer) mGetRawW.invoke(display);
                return new Pair<>(realWidth, realHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Rear camera items come before front camera items, and both cameras use the same icon ids and
     * labels, so the list tells them apart only by order. Megapixels are width times height over
     * one million: 4000 x 3000 gives 12.0.
     */
    private List<CpuInfoItem> buildCameraInfo(DeviceInfo deviceInfo) {
        Context context = this.app;
        List<CpuInfoItem> cpuInfoItemList = new ArrayList<>();

        if (deviceInfo.getRearCamera() != null) {
            com.vellaria.speed.booster.model.CameraInfo cameraInfo = deviceInfo.getRearCamera();
            // Pixel and sensor rows need arrays of exactly two entries; focal length and
            // orientation rows are added whenever the camera exists.
            if (cameraInfo.getPixelSize() != null && cameraInfo.getPixelSize().length == 2) {
                //Cameras
                cpuInfoItemList.add(new CpuInfoItem(2131231134, context.getString(R.string.info_camera), context.getString(R.string.format_mega_pixels, cameraInfo.getPixelSize()[0] * cameraInfo.getPixelSize()[1] / 1000000f)));
                //CameraInfo single pixels
                cpuInfoItemList.add(new CpuInfoItem(2131231137, context.getString(R.string.info_pixel_array), String.format(Locale.getDefault(), "%d x %d", cameraInfo.getPixelSize()[0], cameraInfo.getPixelSize()[1])));
            }


            if (cameraInfo.getSensorSize() != null && cameraInfo.getSensorSize().length == 2) {
                //Sensor size
                cpuInfoItemList.add(new CpuInfoItem(2131231135, context.getString(R.string.info_sensor_size), String.format(Locale.getDefault(), "%.2f x %.2f", cameraInfo.getSensorSize()[0], cameraInfo.getSensorSize()[1])));
            }
            //Focal lengths
            cpuInfoItemList.add(new CpuInfoItem(2131231138, context.getString(R.string.info_focal_lengths), String.format(Locale.getDefault(), "%.2fmm", cameraInfo.getFocalLength())));
            //Orientation
            cpuInfoItemList.add(new CpuInfoItem(2131231136, context.getString(R.string.info_orientation), String.format(Locale.getDefault(), "%d deg", cameraInfo.getOrientation())));
        }

        if (deviceInfo.getFrontCamera() != null) {
            com.vellaria.speed.booster.model.CameraInfo cameraInfo = deviceInfo.getFrontCamera();
            if (cameraInfo.getPixelSize() != null && cameraInfo.getPixelSize().length == 2) {
                //Cameras
                cpuInfoItemList.add(new CpuInfoItem(2131231134, context.getString(R.string.info_camera), context.getString(R.string.format_mega_pixels, cameraInfo.getPixelSize()[0] * cameraInfo.getPixelSize()[1] / 1000000f)));
                //CameraInfo single pixels
                cpuInfoItemList.add(new CpuInfoItem(2131231137, context.getString(R.string.info_pixel_array), String.format(Locale.getDefault(), "%d x %d", cameraInfo.getPixelSize()[0], cameraInfo.getPixelSize()[1])));
            }


            if (cameraInfo.getSensorSize() != null && cameraInfo.getSensorSize().length == 2) {

                //Sensor size
                cpuInfoItemList.add(new CpuInfoItem(2131231135, context.getString(R.string.info_sensor_size), String.format(Locale.getDefault(), "%.2f x %.2f", cameraInfo.getSensorSize()[0], cameraInfo.getSensorSize()[1])));
            }
            //Focal lengths
            cpuInfoItemList.add(new CpuInfoItem(2131231138, context.getString(R.string.info_focal_lengths), String.format(Locale.getDefault(), "%.2fmm", cameraInfo.getFocalLength())));
            //Orientation
            cpuInfoItemList.add(new CpuInfoItem(2131231136, context.getString(R.string.info_orientation), String.format(Locale.getDefault(), "%d deg", cameraInfo.getOrientation())));
        }

        return cpuInfoItemList;
    }

    /**
     * Builds label and value pairs. Model and CPU are skipped when empty; the screen, RAM,
     * storage, resolution and Android version rows are always added.
     */
    private List<Pair<String, String>> buildSummaryInfo(DeviceInfo deviceInfo) {
        Context context = this.app;
        List<Pair<String, String>> summaryInfoList = new ArrayList<>();

        if (!TextUtils.isEmpty(deviceInfo.getModel())) {
            summaryInfoList.add(new Pair<>(context.getString(R.string.model), deviceInfo.getModel()));
        }
        if (!TextUtils.isEmpty(deviceInfo.getCpuName())) {
            summaryInfoList.add(new Pair<>(context.getString(R.string.cpu), deviceInfo.getCpuName()));
        }
        // Rounds to one decimal: 6.47 inches becomes round(64.7) = 65, then 6.5.
        summaryInfoList.add(new Pair<>(context.getString(R.string.screen_size), context.getString(R.string.format_inch, (float) Math.round(deviceInfo.getScreenSizeInches() * 10) / 10)));
        // Bytes over 2^30, rounded to a whole GB: 3.7 GB of RAM shows as 4GB.
        summaryInfoList.add(new Pair<>(context.getString(R.string.ram), String.format(Locale.getDefault(), "%dGB", Math.round(deviceInfo.getRam().totalBytes / 1073741824f))));
        StringBuilder storage = new StringBuilder();
        // External storage comes first, and only when it reports more than zero bytes; the
        // internal part follows after " + ".
        if (deviceInfo.getExternalStorage() != null && deviceInfo.getExternalStorage().totalBytes > 0) {
            storage.append(context.getString(R.string.external));
            storage.append(" ").append(String.format(Locale.getDefault(), "%dGB", Math.round(deviceInfo.getExternalStorage().totalBytes / 1073741824f)));
            storage.append(" + ");
        }
        // The internal size is rounded, then raised to a nominal capacity by roundUpToPowerOfTwo:
        // 110 GB shows as 128GB.
        storage.append(context.getString(R.string.internal))
                .append(" ").append(String.format(Locale.getDefault(), "%dGB", roundUpToPowerOfTwo((int) Math.round(deviceInfo.getInternalStorage().totalBytes / 1073741824f))));
        summaryInfoList.add(new Pair<>(context.getString(R.string.storage), storage.toString()));
        summaryInfoList.add(new Pair<>(context.getString(R.string.resoulution), String.format(Locale.getDefault(), "%1$dx%2$d", deviceInfo.getScreenWidthPixel(), deviceInfo.getScreenHeightPixel())));
        summaryInfoList.add(new Pair<>(context.getString(R.string.android_version), deviceInfo.getAndroidVersion()));

        if (deviceInfo.getFrontCamera() != null && deviceInfo.getFrontCamera().getPixelSize() != null) {
            // Megapixels rounded to one decimal: 3264 x 2448 = 7,990,272 pixels, so 7.99 times 10
            // rounds to 80, shown as 8.0.
            summaryInfoList.add(new Pair<>(context.getString(R.string.front_camera), context.getString(R.string.format_mega_pixels, (float) Math.round(deviceInfo.getFrontCamera().getPixelSize()[0] * deviceInfo.getFrontCamera().getPixelSize()[1] / 1000000f * 10) / 10)));
        }
        if (deviceInfo.getRearCamera() != null && deviceInfo.getRearCamera().getPixelSize() != null) {
            summaryInfoList.add(new Pair<>(context.getString(R.string.rear_camera), context.getString(R.string.format_mega_pixels, (float) Math.round(deviceInfo.getRearCamera().getPixelSize()[0] * deviceInfo.getRearCamera().getPixelSize()[1] / 1000000f * 10) / 10)));
        }

        return summaryInfoList;
    }

    /**
     * Values come from Build constants and from the Android ID read through the app's content
     * resolver.
     */
    private List<CpuInfoItem> buildDeviceInfo(DeviceInfo deviceInfo) {
        List<CpuInfoItem> cpuInfoItems = new ArrayList<>();
        cpuInfoItems.add(new CpuInfoItem(2131231161, app.getString(R.string.manufacturer), Build.MANUFACTURER));
        cpuInfoItems.add(new CpuInfoItem(2131231162, app.getString(R.string.model), Build.MODEL));
        cpuInfoItems.add(new CpuInfoItem(2131231159, app.getString(R.string.info_device_brand), Build.BRAND));
        cpuInfoItems.add(new CpuInfoItem(2131231160, app.getString(R.string.info_device_id), Settings.System.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID)));
        return cpuInfoItems;
    }

    /**
     * Resolution and size come from the snapshot. Density and refresh rate are read live from the
     * default display each time this mapping runs.
     */
    private List<CpuInfoItem> buildDisplayInfo(DeviceInfo deviceInfo) {
        Context context = this.app;
        List<CpuInfoItem> items = new ArrayList<>();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        display.getRealMetrics(metrics);

        items.add(new CpuInfoItem(2131231166, context.getString(R.string.resoulution), String.format(Locale.getDefault(), "%d x %d Pixels", deviceInfo.getScreenWidthPixel(), deviceInfo.getScreenHeightPixel())));
        items.add(new CpuInfoItem(2131231164, context.getString(R.string.info_screen_density), String.format(Locale.getDefault(), "%d dpi", metrics.densityDpi)));
        // Shows two decimals of the stored inch value, unlike the one-decimal summary row.
        items.add(new CpuInfoItem(2131231165, context.getString(R.string.screen_size), String.format(Locale.getDefault(), "%.2f inches", deviceInfo.getScreenSizeInches())));
        // No decimals are shown, so 59.94 becomes 60Hz.
        items.add(new CpuInfoItem(2131231163, context.getString(R.string.info_refresh_rate), String.format(Locale.getDefault(), "%.0fHz", display.getRefreshRate())));

        return items;
    }

    /**
     * total adds the used bytes of internal and external storage and is shown as used storage;
     * free adds their free bytes. With internal only, 40 GB used and 24 GB free, the rows read
     * 40.0GB and 24.0GB. All rows share one icon id.
     */
    private List<CpuInfoItem> buildStorageInfo(DeviceInfo deviceInfo) {
        List<CpuInfoItem> items = new ArrayList<>();

        long total = 0;
        long free = 0;

        if (deviceInfo.getInternalStorage() != null) {
            total += deviceInfo.getInternalStorage().getUsedBytes();
            free += deviceInfo.getInternalStorage().freeBytes;
            items.add(new CpuInfoItem(2131231187, app.getString(R.string.info_internal_storage), String.format(Locale.getDefault(), "%.1fGB", deviceInfo.getInternalStorage().totalBytes / 1073741824f)));
        }

        if (deviceInfo.getExternalStorage() != null) {
            total += deviceInfo.getExternalStorage().getUsedBytes();
            free += deviceInfo.getExternalStorage().freeBytes;
            items.add(new CpuInfoItem(2131231187, app.getString(R.string.info_external_storage), String.format(Locale.getDefault(), "%.1fGB", deviceInfo.getExternalStorage().totalBytes / 1073741824f)));
        }

        // The used and free rows are added even when neither volume is present, showing 0.0GB.
        items.add(new CpuInfoItem(2131231187, app.getString(R.string.info_used_storage), String.format(Locale.getDefault(), "%.1fGB", total / 1073741824f)));
        items.add(new CpuInfoItem(2131231187, app.getString(R.string.info_free_storage), String.format(Locale.getDefault(), "%.1fGB", free / 1073741824f)));

        return items;
    }

    private List<CpuInfoItem> buildSystemInfo(DeviceInfo deviceInfo) {
        List<CpuInfoItem> items = new ArrayList<>();

        items.add(new CpuInfoItem(2131231215, app.getString(R.string.android_version), Build.VERSION.RELEASE));
        items.add(new CpuInfoItem(2131231210, app.getString(R.string.info_api_level), "" + Build.VERSION.SDK_INT));


        //Patch level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Build.VERSION.SECURITY_PATCH exists only from API 23, hence the version guard.
            items.add(new CpuInfoItem(2131231212, app.getString(R.string.info_patch_level), Build.VERSION.SECURITY_PATCH));
        }

        // Root status is re-evaluated by DeviceUtils each time this mapping runs.
        items.add(new CpuInfoItem(2131231213, app.getString(R.string.info_root_access), DeviceUtils.isRooted() ? "YES" : "NO"));

        // Time since boot, including deep sleep, shown as hours:minutes: 93,784 s gives 26 hours
        // and 3 minutes, so 26:03.
        long uptime = SystemClock.elapsedRealtime() / 1000;
        long seconds = uptime % 60;
        long minutes = uptime / 60 % 60;
        long hours = uptime / 3600;

        items.add(new CpuInfoItem(2131231214, app.getString(R.string.info_system_uptime), String.format(Locale.getDefault(), "%d:%02d", hours, minutes)));
        return items;
    }

    /**
     * Load device info asynchronously
     *
     * @param emitter receives the filled device info builder
     */
    private void loadDeviceInfo(ObservableEmitter<DeviceInfo.Builder> emitter) throws Exception {
        // Runs when refresh subscribes, emits exactly one builder and completes. An exception from
        // any helper reaches the Observable as onError.
        DeviceInfo.Builder deviceInfoBuilder = new DeviceInfo.Builder();

        StorageInfo externalStorage = AppUtils2.getExternalStorage();
        StorageInfo internalStorage = AppUtils2.getInternalStorage(app);

        //build data
        deviceInfoBuilder.externalStorage(externalStorage);
        deviceInfoBuilder.internalStorage(internalStorage);
        // RAM pairs total memory with the memory available right now; the summary shows only the
        // total.
        deviceInfoBuilder.ram(new StorageInfo(AppUtils2.getTotalMemory(app), AppUtils2.getAvailableMemory(app)));

        Pair<Integer, Integer> size = getScreenSize();
        // Falls back to DimensionUtils when getScreenSize cannot read the raw size.
        if (size == null) {
            size = new Pair<>(DimensionUtils.getScreenWidth(app), DimensionUtils.getScreenHeight(app));
        }

        deviceInfoBuilder.screenWidthPixel(size.first);
        deviceInfoBuilder.screenHeightPixel(size.second);
        // Inches are derived from the same pixel pair stored above, so the resolution and size
        // rows agree.
        deviceInfoBuilder.screenSizeInches(DimensionUtils.calculateInches(app, size.first, size.second));

        List<com.vellaria.speed.booster.model.CameraInfo> cameraInfoList = CameraInfoHelper.getCameras(app);
        // Null entries are skipped. When several cameras share a facing, the last one in the list
        // wins, and ids other than back or front are ignored.
        for (com.vellaria.speed.booster.model.CameraInfo cameraInfo : cameraInfoList) {
            if (cameraInfo == null) {
                continue;
            }
            // CameraInfoHelper gives each camera its legacy facing value as id.
            switch (cameraInfo.getId()) {
                case android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK:
                    deviceInfoBuilder.rearCamera(cameraInfo);
                    break;
                case android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT:
                    deviceInfoBuilder.frontCamera(cameraInfo);
                    break;
            }
        }
        emitter.onNext(deviceInfoBuilder);
        emitter.onComplete();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops a running load so its result is not delivered after the view model is cleared.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void refresh() {
        // Disposing the earlier load keeps an older result from overwriting a newer one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = Observable.create(this::loadDeviceInfo)
                .compose(RxSchedulers.ioToMainTransformer())
                .compose(com.vellaria.speed.booster.rx.RxTransformers.defaultTransformer())
                .subscribe(this::onDeviceInfoLoaded);
    }

    /**
     * Maps a GB count to a nominal capacity: up to 8 gives 8, then the next of 16 to 512, else
     * 1024.
     */
    private int roundUpToPowerOfTwo(int i) {
        // Examples: 5 gives 8, 100 gives 128, 600 gives 1024.
        if (i <= 8) {
            return 8;
        }
        if (i <= 16) {
            return 16;
        }
        if (i <= 32) {
            return 32;
        }
        if (i <= 64) {
            return 64;
        }
        if (i <= 128) {
            return 128;
        }
        if (i <= 256) {
            return 256;
        }
        if (i <= 512) {
            return 512;
        }

        return 1024;
    }

    private void onDeviceInfoLoaded(DeviceInfo.Builder deviceInfoBuilder) throws Exception {
        // LiveData.setValue may only be called on the main thread, so results must arrive there.
        infoLiveData.setValue(deviceInfoBuilder.build());
    }

    /**
     * Each call returns a new mapped LiveData, so callers should keep and observe the instance
     * they get. Its build method runs on the main thread for every new snapshot.
     */
    public LiveData<List<CpuInfoItem>> getCameraInfo() {
        return Transformations.map(infoLiveData, this::buildCameraInfo);
    }

    public LiveData<List<Pair<String, String>>> getSummaryInfo() {
        return Transformations.map(infoLiveData, this::buildSummaryInfo);
    }

    public LiveData<List<CpuInfoItem>> getDeviceInfo() {
        return Transformations.map(infoLiveData, this::buildDeviceInfo);
    }

    public LiveData<List<CpuInfoItem>> getDisplayInfo() {
        return Transformations.map(infoLiveData, this::buildDisplayInfo);
    }

    public LiveData<List<CpuInfoItem>> getStorageInfo() {
        return Transformations.map(infoLiveData, this::buildStorageInfo);
    }

    public LiveData<List<CpuInfoItem>> getSystemInfo() {
        return Transformations.map(infoLiveData, this::buildSystemInfo);
    }
}
