/*
 * Shows a device overview screen. It inflates the layout, fills each info section from
 * activity-scoped view models whenever their LiveData emits, and sends card taps to detail
 * screens. On Android O and above, battery and memory taps first check usage-stats access. Without
 * that access, a permission dialog opens; on accept, the fragment opens system settings and
 * watches the usage-stats app op, then launches the detail screen once the op changes for this
 * package. If setting up that watch throws, it falls back to an activity result that
 * onActivityResult handles, while camera rows rely on the camera permission requested through
 * RxPermissions.
 */
package com.vellaria.speed.booster.ui.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.util.ObjectsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.DeviceOverviewBinding;
import com.vellaria.speed.booster.databinding.ItemInfoOverviewBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.CpuInfoItem;
import com.vellaria.speed.booster.model.StorageInfo;
import com.vellaria.speed.booster.ui.battery.BatteryAnalyzeActivity;
import com.vellaria.speed.booster.ui.batteryinfo.BatteryInfoActivity;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.cpu.CpuOptizedActivity;
import com.vellaria.speed.booster.ui.cpuinfo.CpuInfoViewModel;
import com.vellaria.speed.booster.ui.main.HomeViewModel;
import com.vellaria.speed.booster.ui.main.PermissionRequireDialog;
import com.vellaria.speed.booster.ui.main.PermissionOpenTipActivity;
import com.vellaria.speed.booster.ui.memory.CleanMemoryActivity;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.BindingHolder;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.PermissionUtils;
import com.vellaria.speed.booster.util.ThreadUtils;
import com.vellaria.speed.booster.util.VersionUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Inject;

import java.util.List;
import java.util.Locale;

/**
 * onViewCreated builds every view model from viewModelFactory, so injection must fill that field
 * before the view is created.
 */
public class DeviceOverviewFragment extends BaseFragment implements Injectable {

    /**
     * Request codes for the fallback path of requestUsagePermission; onActivityResult matches them
     * to decide which detail screen to open.
     */
    private static final int REQUEST_MEMORY = 5;
    private static final int REQUEST_BATTERY = 6;
    /**
     * Fetched lazily on the first requestUsagePermission call and reused after that.
     */
    private AppOpsManager appOpsManager;
    /**
     * At most one listener is registered at a time: requestUsagePermission unregisters the old one
     * before creating a new one, and onDestroy unregisters the last one.
     */
    private AppOpsManager.OnOpChangedListener opChangedListener;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private HomeViewModel batteryViewModel;
    private DeviceInfoViewModel infoViewModel;
    private AppInfoViewModel memoryViewModel;
    private CpuInfoViewModel cpuInfoViewModel;
    private BatteryInfoViewModel storageViewModel;
    /**
     * The binding for this fragment
     */
    private BindingHolder<DeviceOverviewBinding> binding;
    /**
     * Set when settings are opened for a grant; the op listener acts only while this is true and
     * clears it, so the success action runs at most once per request.
     */
    private boolean awaitingResult = false;
    /**
     * The open permission dialog, or null; showPermissionDialog always dismisses any existing one
     * before storing a new one.
     */
    PermissionRequireDialog permissionDialog;

    public static DeviceOverviewFragment newInstance() {
        return new DeviceOverviewFragment();
    }

    /**
     * On O and above without usage-stats access, shows the dialog with onBatteryPermissionResult
     * as its callback; below O, or with access, it opens battery analysis directly and logs the
     * event.
     */
    private void onBatteryClick() {

        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O) && !PermissionUtils.hasUsageStatsPermission(getActivity())) {
            showPermissionDialog(1, this::onBatteryPermissionResult);
        } else {
            BatteryAnalyzeActivity.start(getContext());
            Analytics.logFirebaseEvent("BatteryDetail");
        }
    }

    private void onMemoryClick() {
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O) && !PermissionUtils.hasUsageStatsPermission(getActivity())) {
            showPermissionDialog(1, this::onMemoryPermissionResult);
        } else {
            CleanMemoryActivity.start(getContext());
            Analytics.logFirebaseEvent("MemoryDetail");

        }
    }


    /**
     * Uses dismissAllowingStateLoss so the dialog can close even after state is saved, and
     * re-enables ads that showPermissionDialog blocked; any exception is printed and swallowed.
     */
    private void dismissDialog() {
        try {
            if (permissionDialog != null) {
                permissionDialog.dismissAllowingStateLoss();
                permissionDialog = null;
            }
            batteryViewModel.setAdAllowed(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears the container first, so each LiveData emission replaces the rows instead of adding to
     * them; an empty list leaves the container empty. Each item becomes one inflated row with
     * icon, title and description.
     */
    private void addInfoRows(List<CpuInfoItem> items, ViewGroup container) {
        container.removeAllViews();
        for (CpuInfoItem item : items) {
            ItemInfoOverviewBinding itemBinding = ItemInfoOverviewBinding.inflate(getLayoutInflater(), null, false);
            itemBinding.ivIcon.setImageResource(item.getIcon());
            itemBinding.tvTitle.setText(item.getTitle());
            itemBinding.tvDesc.setText(item.getDescription());
            container.addView(itemBinding.getRoot());
        }

    }

    /**
     * Success action once usage access is granted through settings; it enters through
     * startFromNotification rather than start, and only closes the dialog here.
     */
    private void startBatteryDetail() {
        BatteryAnalyzeActivity.startFromNotification(getContext());
        Analytics.logFirebaseEvent("BatteryDetail");
        dismissDialog();
    }

    /**
     * A result of -1 only closes the dialog; any other value opens usage-access settings with
     * REQUEST_BATTERY and startBatteryDetail as the success action, leaving the dialog open until
     * that action runs.
     */
    private void onBatteryPermissionResult(int permit) {
        if (permit == -1) {
            dismissDialog();
        } else {
            requestUsagePermission(true, REQUEST_BATTERY, this::startBatteryDetail);
        }
    }

    private void startMemoryDetail() {
        CleanMemoryActivity.startFromNotification(getContext());
        Analytics.logFirebaseEvent("MemoryDetail");
        dismissDialog();
    }

    /**
     * Same flow as onBatteryPermissionResult, but with REQUEST_MEMORY and startMemoryDetail.
     */
    private void onMemoryPermissionResult(int permit) {
        if (permit == -1) {
            dismissDialog();
        } else {
            requestUsagePermission(true, REQUEST_MEMORY, this::startMemoryDetail);
        }
    }


    /**
     * Byte counts are divided by 1024^3; for example, 2147483648 used of 8589934592 total shows
     * "2.00GB / 8.00GB" with the default locale's decimal mark.
     */
    private void showMemoryUsage(StorageInfo info) {
        binding.getItem().tvRamUsage.setText(String.format(Locale.getDefault(), "%.2fGB / %.2fGB",
                info.getUsedBytes() / 1.0737418E09F,
                info.totalBytes / 1.0737418E09F));
        // The chart gets the whole percent history from memoryViewModel on every record, not only
        // the value in info.
        binding.getItem().chartRamUsage.setData(memoryViewModel.getPercentHistory());
    }

    /**
     * The two segments act as tabs: exactly one of the rear and front containers is visible, and
     * showSecondTab is the mirror of this method.
     */
    private void showFirstTab(View v) {
        binding.getItem().segmentBack.setSelected(true);
        binding.getItem().segmentFront.setSelected(false);
        binding.getItem().lyRearCameraInfoItems.setVisibility(View.VISIBLE);
        binding.getItem().lyFrontCameraInfoItems.setVisibility(View.GONE);
    }

    private void showSecondTab(View v) {
        binding.getItem().segmentBack.setSelected(false);
        binding.getItem().segmentFront.setSelected(true);
        binding.getItem().lyRearCameraInfoItems.setVisibility(View.GONE);
        binding.getItem().lyFrontCameraInfoItems.setVisibility(View.VISIBLE);
    }


    /**
     * With more than five items, the list is split in half between the two tab containers, and the
     * tab switch is shown; for example, 7 items put 7/2 = 3 rows in the rear container and 4 in
     * the front. With five or fewer, only the rear container is refilled and the switch is hidden.
     */
    private void showInfoColumns(List<CpuInfoItem> items) {
        if (items.size() > 5) {
            addInfoRows(items.subList(0, items.size() / 2), binding.getItem().lyRearCameraInfoItems);
            addInfoRows(items.subList(items.size() / 2, items.size()), binding.getItem().lyFrontCameraInfoItems);
            binding.getItem().lyCameraSwitch.setVisibility(View.VISIBLE);
        } else {
            addInfoRows(items, binding.getItem().lyRearCameraInfoItems);
            binding.getItem().lyCameraSwitch.setVisibility(View.GONE);
        }
    }

    private void onCpuClick(View v) {
        CpuOptizedActivity.start(getContext());
        Analytics.logFirebaseEvent("CpuDetail");
    }

    /**
     * If granted, hides the request button and reloads device info so the camera rows fill in. A
     * denial with no rationale to show (the user chose not to be asked again) offers a snackbar
     * action to open app settings; any other denial does nothing.
     */
    private void onCameraPermission(Permission permission) throws Exception {
        if (permission.granted) {
            binding.getItem().btnGetCamPermission.setVisibility(View.GONE);
            infoViewModel.refresh();
        } else if (!permission.shouldShowRequestPermissionRationale) {
            Snackbar.make(binding.getItem().getRoot(),
                    R.string.please_turn_on_camera_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::openAppDetails).show();
        }
    }

    /**
     * requestEach emits one Permission per requested permission; errors go to ignoreError so the
     * stream has an error handler.
     */
    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        new RxPermissions(getActivity())
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(this::onCameraPermission, DeviceOverviewFragment::ignoreError);

    }

    /**
     * Registers a one-shot app-op listener and then opens a settings screen; the listener runs
     * succesRunnable once the usage-stats op changes for this package. Both callers pass isUsage
     * as true.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    private void requestUsagePermission(boolean isUsage, int requestCode, Runnable succesRunnable) {
        try {
            // Set before settings open, so the first op change after this call is accepted.
            awaitingResult = true;
            if (appOpsManager == null) {
                appOpsManager = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
            }
            // Drops any listener left from an earlier request, so two success actions can't both
            // fire.
            if (opChangedListener != null) {
                appOpsManager.stopWatchingMode(opChangedListener);
            }
            opChangedListener = new AppOpsManager.OnOpChangedListener() {
                // Ignores changes when no request is pending, when they are for another package,
                // or when the fragment is detached, because getContext() is needed here.
                private void handleOpChanged(String s, Runnable callBack) {
                    if (!awaitingResult) {
                        return;
                    }
                    if (!ObjectsCompat.equals(s, getContext().getPackageName())) {
                        return;
                    }
                    if (isDetached()) {
                        return;
                    }
                    // The flag is cleared and the listener removed before the callback runs, so
                    // further op changes cannot repeat it.
                    awaitingResult = false;
                    appOpsManager.stopWatchingMode(this);
                    if (callBack != null) {
                        callBack.run();
                    }
                }

                @Override
                public void onOpChanged(String s, final String s1) {
                    // The second argument of onOpChanged is the package name; the handling runs
                    // through ThreadUtils.runSafely.
                    ThreadUtils.runSafely(() -> handleOpChanged(s1, succesRunnable));
                }
            };
            if (isUsage) {
                // The watch starts before the settings screen opens, so a grant made there is
                // seen; the tip activity starts after settings, on top of it.
                appOpsManager.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, getContext().getPackageName(), opChangedListener);
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                startActivity(intent);
                PermissionOpenTipActivity.start(getContext());
            } else {
                appOpsManager.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, getContext().getPackageName(), opChangedListener);
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                startActivity(intent);
            }
        } catch (Exception e) {
            if (isUsage) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, requestCode);
                PermissionOpenTipActivity.start(getContext());
            } else {
                PermissionUtils.openAllFilesAccessSettingsForResult(this, requestCode);
            }
        }
    }

    /**
     * Closes any existing dialog first and blocks ads while the new one is shown; dismissDialog
     * allows them again.
     */
    private void showPermissionDialog(int permit, PermissionRequireDialog.PermissionCallback callBack) {
        dismissDialog();
        permissionDialog = PermissionRequireDialog.show(getFragmentManager(), permit, callBack);
        batteryViewModel.setAdAllowed(false);
    }

    /**
     * Handles only the fallback path of requestUsagePermission. resultCode is not read: usage
     * access is checked again, and nothing opens below O or without access.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_MEMORY:
                if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O) && PermissionUtils.hasUsageStatsPermission(getActivity())) {
                    CleanMemoryActivity.start(getContext());
                    Analytics.logFirebaseEvent("MemoryDetail");
                }
                break;
            case REQUEST_BATTERY:
                if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O) && PermissionUtils.hasUsageStatsPermission(getActivity())) {
                    BatteryAnalyzeActivity.start(getContext());
                    Analytics.logFirebaseEvent("BatteryDetail");
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Unregisters the op listener so it can't fire after the fragment is gone, and clears
     * awaitingResult for the same reason.
     */
    @Override
    public void onDestroy() {
        if (appOpsManager != null && opChangedListener != null) {
            appOpsManager.stopWatchingMode(opChangedListener);
            opChangedListener = null;
        }
        awaitingResult = false;
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The binding is wrapped with this fragment in BindingHolder, and every later view access
        // goes through getItem().
        binding = new BindingHolder<>(this, DataBindingUtil.inflate(inflater, R.layout.fragment_device_overview, container, false));
        return binding.getItem().getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view models are scoped to the activity, so other fragments of the same activity get
        // the same instances and data.
        batteryViewModel = ViewModelProviders.of(getActivity(), viewModelFactory)
                .get(HomeViewModel.class);
        infoViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(DeviceInfoViewModel.class);
        memoryViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(AppInfoViewModel.class);
        cpuInfoViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(CpuInfoViewModel.class);
        storageViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(BatteryInfoViewModel.class);

        // Each LiveData feeds one section, and every emission redraws that section.
        memoryViewModel.getRecordLiveData().observe(this, this::showMemoryUsage);
        infoViewModel.getStorageInfo().observe(this, this::showDeviceList);
        cpuInfoViewModel.getInfoItems().observe(this, this::showCpuList);
        storageViewModel.getInfoItems().observe(this, this::showStorageInfo);
        infoViewModel.getSystemInfo().observe(this, this::showSystemInfo);
        infoViewModel.getDeviceInfo().observe(this, this::showDeviceInfo);
        infoViewModel.getDisplayInfo().observe(this, this::showDisplayInfo);
        infoViewModel.getCameraInfo().observe(this, this::showInfoColumns);

        binding.getItem().lySystemInfo.tvTitle.setText(R.string.system);
        binding.getItem().lyDeviceInfo.tvTitle.setText(R.string.info_device);
        binding.getItem().lyDisplayInfo.tvTitle.setText(R.string.info_display);

        binding.getItem().lyCpuInfo.setOnClickListener(this::onCpuClick);
        binding.getItem().lyBatteryInfo.setOnClickListener(this::onBatteryCardClick);
        binding.getItem().btnBatteryDetails.setOnClickListener(this::onBatteryDetailsClick);
        binding.getItem().lyMemoryInfo.setOnClickListener(this::onMemoryCardClick);

        // Starts on the rear tab; the same state is set again by showFirstTab.
        binding.getItem().segmentBack.setSelected(true);
        binding.getItem().segmentFront.setSelected(false);
        binding.getItem().lyRearCameraInfoItems.setVisibility(View.VISIBLE);
        binding.getItem().lyFrontCameraInfoItems.setVisibility(View.GONE);
        binding.getItem().segmentBack.setOnClickListener(this::showFirstTab);
        binding.getItem().segmentFront.setOnClickListener(this::showSecondTab);
        // setFlags replaces all paint flags with just underline and anti-aliasing.
        binding.getItem().btnGetCamPermission.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.getItem().btnGetCamPermission.setOnClickListener(this::onCameraClick);
        // Hides the request button if camera access was already granted; otherwise it stays until
        // onCameraPermission sees a grant.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            binding.getItem().btnGetCamPermission.setVisibility(View.GONE);
        }
    }


    /**
     * Rows from getStorageInfo go into the storage container.
     */
    private void showDeviceList(List<CpuInfoItem> infoItems) {
        addInfoRows(infoItems, binding.getItem().lyStorageInfoItems);
    }

    private void onMemoryCardClick(View v) {
        onMemoryClick();
    }

    private void onCameraClick(View v) {
        requestCameraPermission();
    }

    private void showCpuList(List<CpuInfoItem> infoItems) {
        addInfoRows(infoItems, binding.getItem().lyCpuInfoItems);
    }

    /**
     * Rows from BatteryInfoViewModel go into the battery card's container.
     */
    private void showStorageInfo(List<CpuInfoItem> infoItems) {
        addInfoRows(infoItems, binding.getItem().lyBatteryInfoItems);
    }

    private void showSystemInfo(List<CpuInfoItem> infoItems) {
        addInfoRows(infoItems, binding.getItem().lySystemInfo.lyItems);
    }

    private void showDeviceInfo(List<CpuInfoItem> infoItems) {
        addInfoRows(infoItems, binding.getItem().lyDeviceInfo.lyItems);
    }

    private void showDisplayInfo(List<CpuInfoItem> infoItems) {
        addInfoRows(infoItems, binding.getItem().lyDisplayInfo.lyItems);
    }

    /**
     * The card tap goes through the usage-access check in onBatteryClick, unlike the details
     * button.
     */
    private void onBatteryCardClick(View v) {
        onBatteryClick();
    }

    /**
     * Opens battery info directly, with no permission check and no analytics event.
     */
    private void onBatteryDetailsClick(View v) {
        BatteryInfoActivity.start(getContext());
    }

    /**
     * Snackbar action from onCameraPermission; it passes a fixed package name string to
     * DimensionUtils.openAppSettings.
     */
    private void openAppDetails(View view) {
        DimensionUtils.openAppSettings(getContext(), "com.lite.cpu.battery.monitor");
    }

    /**
     * Discards errors from the camera permission stream so they don't reach RxJava's default error
     * handler.
     */
    private static void ignoreError(Throwable throwable) throws Exception {
    }

}
