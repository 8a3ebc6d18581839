/*
 * Shows the home screen's tool list and shortcut cards, and opens the cleaners only with storage
 * access and the battery and memory tools only with usage-stats access on Android O and later. A
 * missing permission leads either to a permission dialog, whose callbacks may send the user to
 * system settings, or to a runtime storage request. The return from settings is caught in two
 * ways: an AppOpsManager watcher runs a callback when usage access changes, and onActivityResult
 * re-checks the permission for its request code. onResume pushes the current permission state into
 * the shared HomeViewModel, and the badge observer then closes or refreshes the dialog.
 */
package com.vellaria.speed.booster.ui.main;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.ObjectsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.FavoriteToolsFragmentBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.FuncModel;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.appmanager.AppManagerActivity;
import com.vellaria.speed.booster.ui.battery.BatteryAnalyzeActivity;
import com.vellaria.speed.booster.ui.clean.CleanActivity;
import com.vellaria.speed.booster.ui.cleanphoto.CleanPhotoActivity;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.cpu.CpuOptizedActivity;
import com.vellaria.speed.booster.ui.gamebox.GameBoxActivity;
import com.vellaria.speed.booster.ui.memory.CleanMemoryActivity;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.PermissionUtils;
import com.vellaria.speed.booster.util.ThreadUtils;
import com.vellaria.speed.booster.util.VersionUtil;

import javax.inject.Inject;

import java.util.List;

/**
 * 主页Fragment
 */
public class HomeFragment extends BaseFragment implements Injectable {

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private HomeViewModel viewModel;

    private FavoriteToolsFragmentBinding binding;

    private ToolsAdapter toolsAdapter;

    /**
     * Watcher registered by requestUsageAccess. It is kept so that a new request can stop the old
     * one and onDestroy can stop the last one.
     */
    private AppOpsManager.OnOpChangedListener appOpsListener;

    private AppOpsManager appOpsManager;

    /**
     * Codes matched in onActivityResult. requestUsageAccess passes its requestCode to the settings
     * screen only on its fallback path, when the watcher setup throws.
     */
    private static final int REQUEST_CLEAN = 1;
    private static final int REQUEST_MEMORY_BOOST = 2;
    private static final int REQUEST_COOLING = 3;
    private static final int REQUEST_BATTERY = 4;
    private static final int REQUEST_PHOTO_CLEAN = 5;

    /**
     * At most one dialog is shown at a time: showPermissionDialog dismisses the current one first,
     * and dismissPermissionDialog sets this back to null.
     */
    PermissionRequireDialog permissionDialog;

    /**
     * Set when a usage-access request starts and cleared by the first matching op change. This
     * makes the request's callback run at most once.
     */
    private boolean waitingForUsageAccess = false;

    public static HomeFragment newInstance() {

        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Observers use the view lifecycle as owner, so they are removed with the view and attached
     * once per view.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The provider is scoped to the activity, so this fragment shares one HomeViewModel with
        // the activity and with any other fragment that asks the same way.
        viewModel =
                ViewModelProviders.of(getActivity(), viewModelFactory).get(HomeViewModel.class);
        viewModel.getBadgeCount().observe(getViewLifecycleOwner(), this::onPermissionDialogResult);
        viewModel.getVipTypeLive().observe(getViewLifecycleOwner(), this::onAutoBoostChanged);
        viewModel.getJunkItems().observe(getViewLifecycleOwner(), this::updateAppList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case checks the permission again rather than reading resultCode, so a user who
        // comes back without granting it gets nothing opened. The usage-access cases also require
        // Android O or later, so on older versions they open nothing.
        switch (requestCode) {
            case REQUEST_BATTERY:
                if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O) && PermissionUtils.hasUsageStatsPermission(getActivity())) {
                    BatteryAnalyzeActivity.start(getContext());
                    trackClick("HomeClickBattery");
                }
                break;
            case REQUEST_COOLING:
                if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O) && PermissionUtils.hasUsageStatsPermission(getActivity())) {
                    CpuOptizedActivity.start(getContext());
                    Analytics.logFirebaseEvent("HomeClickCooling");
                }
                break;
            case REQUEST_MEMORY_BOOST:
                if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O) && PermissionUtils.hasUsageStatsPermission(getActivity())) {
                    CleanMemoryActivity.start(getContext());
                    trackClick("HomeClickBoost");
                }
                break;

            case REQUEST_CLEAN:
                if (PermissionUtils.hasStorageAccess(getContext())) {
                    CleanActivity.start(getContext());
                    trackClick("HomeClickClean");
                }
                break;
            case REQUEST_PHOTO_CLEAN:
                if (PermissionUtils.hasStorageAccess(getContext())) {
                    CleanPhotoActivity.start(getContext());
                    trackClick("HomeClickPhotoClean");
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorite_tools, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed first, which also lets ads show again. The watcher is then
        // stopped so the system no longer calls into a destroyed fragment.
        super.onDestroy();
        dismissPermissionDialog();
        if (appOpsManager != null && appOpsListener != null) {
            appOpsManager.stopWatchingMode(appOpsListener);
            appOpsListener = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModel is null until onActivityCreated, so resumes before that are skipped. For
        // example, when both permissions are held the value is 4, which makes the badge observer
        // close any open dialog.
        if (viewModel != null) {
            boolean hasUsageAccess = PermissionUtils.hasUsageStatsPermission(getActivity());
            boolean hasStorageAccess = PermissionUtils.hasStorageAccess(getContext());
            // 1: usage access only, 4: both granted, 2: storage only, 0: none
            int permissionState = 0;
            if (hasUsageAccess && !hasStorageAccess) {
                permissionState = 1;
            } else if (hasUsageAccess) {
                permissionState = 4;
            } else if (hasStorageAccess) {
                permissionState = 2;
            }
            viewModel.setBadgeCount(permissionState);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * toolsAdapter is created in initViews from onViewCreated, which runs before onActivityCreated
     * attaches this observer, so it is set by the time lists arrive.
     */
    private void updateAppList(List<FuncModel> funcModels) {
        toolsAdapter.setItems(funcModels);
    }

    private void initViews() {
        binding.btnClean.setOnClickListener(this::onCleanCardClick);
        binding.btnBatDetail.setOnClickListener(this::onBatteryCardClick);
        binding.btnAppmanager.setOnClickListener(this::onAppManagerClick);

        binding.recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list scrolls together with its parent instead of on its
        // own.
        binding.recyclerView.setNestedScrollingEnabled(false);
        toolsAdapter = new ToolsAdapter(this::onFuncClick);
        binding.recyclerView.setAdapter(toolsAdapter);
    }

    private void onFuncClick(FuncModel funcModel) {
        // Ids not listed here, such as 5 or 6, do nothing. Cooling, app manager and game box open
        // without any permission check.
        switch (funcModel.functionId) {
            case 0:
                checkCleanAndOpen();
                break;
            case 1:
                checkMemoryAndOpen();
                break;
            case 2:
                onCoolingClick();
                break;
            case 3:
                checkBatteryAndOpen();
                break;
            case 4:
                AppManagerActivity.start(getContext());
                trackClick("HomeClickAppManager");
                break;
            case 7:
                onPhotoCleanClick();
                break;
            case 11:
                GameBoxActivity.start(getContext());
                trackClick("HomeClickGameBox");
                break;
        }
    }

    private void checkCleanAndOpen() {
        if (PermissionUtils.hasStorageAccess(getActivity())) {
            CleanActivity.start(getContext());
            trackClick("HomeClickClean");
        } else {
            // On Android R and later the dialog is shown in mode 2, and a non-OK result from it
            // opens the all-files access settings. Earlier versions use a runtime request that
            // opens the cleaner once it is granted.
            if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.R)) {
                showPermissionDialog(2, this::onCleanPermissionResult);
            } else {
                PermissionUtils.requestStoragePermission(getActivity(), this::openCleaner);
            }
        }
    }

    private void openCleaner() {
        CleanActivity.start(getContext());
        trackClick("HomeClickClean");
    }

    private void onCleanCardClick(View view) {
        checkCleanAndOpen();
    }

    private void openPhotoCleaner() {
        CleanPhotoActivity.start(getContext());
        Analytics.logFirebaseEvent("HomeClickPhotoClean");
    }

    /**
     * RESULT_OK only closes the dialog and does not start photo cleaning; the user has to tap
     * again. Any other result sends the user to the all-files access settings.
     */
    private void onPhotoPermissionResult(int result) {
        if (result == AppCompatActivity.RESULT_OK) {
            dismissPermissionDialog();
        } else {
            PermissionUtils.openAllFilesAccessSettings(getContext());
        }
    }

    private void onCoolingClick() {
        CpuOptizedActivity.start(getContext());
        Analytics.logFirebaseEvent("HomeClickCooling");
    }

    private void onPhotoCleanClick() {
        if (PermissionUtils.hasStorageAccess(getContext())) {
            CleanPhotoActivity.start(getContext());
            trackClick("HomeClickPhotoClean");
        } else {
            if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.R)) {
                showPermissionDialog(2, this::onPhotoPermissionResult);
            } else {
                PermissionUtils.requestStoragePermission(getActivity(), this::openPhotoCleaner);
            }
        }
    }

    private void trackClick(@NonNull String clickEvent) {

        Analytics.logFirebaseEvent(clickEvent);
    }

    private void onBatteryCardClick(View view) {
        checkBatteryAndOpen();
    }

    private void checkBatteryAndOpen() {
        // Before Android O the usage check is skipped and the analyzer opens directly.
        if (!PermissionUtils.hasUsageStatsPermission(getActivity()) && VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O)) {
            showPermissionDialog(1, this::onBatteryPermissionResult);
        } else {
            BatteryAnalyzeActivity.start(getContext());
            trackClick("HomeClickBattery");
        }
    }

    private void checkMemoryAndOpen() {
        if (!PermissionUtils.hasUsageStatsPermission(getActivity()) && VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O)) {
            showPermissionDialog(1, this::onBoostPermissionResult);
        } else {
            CleanMemoryActivity.start(getContext());
            trackClick("HomeClickBoost");
        }
    }

    /**
     * Ads are turned off while the dialog is up; dismissPermissionDialog turns them back on.
     */
    private void showPermissionDialog(int permit, PermissionRequireDialog.PermissionCallback callback) {
        dismissPermissionDialog();
        permissionDialog = PermissionRequireDialog.show(getFragmentManager(), permit, callback);
        viewModel.setAdAllowed(false);
    }

    /**
     * Callback run by the op watcher once usage access changes. It opens the boost through
     * startFromNotification and closes the dialog.
     */
    private void openMemoryBoost() {
        CleanMemoryActivity.startFromNotification(getContext());
        dismissPermissionDialog();
        trackClick("HomeClickBoost");
    }

    private void onCleanPermissionResult(int result) {
        if (result == AppCompatActivity.RESULT_OK) {
            dismissPermissionDialog();
        } else {
            PermissionUtils.openAllFilesAccessSettings(getContext());
        }
    }

    private void onBoostPermissionResult(int result) {
        if (result == AppCompatActivity.RESULT_OK) {
            dismissPermissionDialog();
        } else {
            // A non-OK result starts the usage-access flow with the guide screen. The boost then
            // opens from the op watcher or, on the fallback path, from onActivityResult with
            // REQUEST_MEMORY_BOOST.
            requestUsageAccess(true, REQUEST_MEMORY_BOOST, this::openMemoryBoost);
        }
    }

    private void onBatteryPermissionResult(int result) {
        if (result == AppCompatActivity.RESULT_OK) {
            dismissPermissionDialog();
        } else {
            // Same flow as the boost callback, but with REQUEST_BATTERY and openBatteryAnalyzer.
            requestUsageAccess(true, REQUEST_BATTERY, this::openBatteryAnalyzer);
        }
    }

    private void openBatteryAnalyzer() {
        BatteryAnalyzeActivity.startFromNotification(getContext());
        dismissPermissionDialog();
        trackClick("HomeClickBattery");
    }

    /**
     * Observes the value set in onResume. A value of 4 (both permissions held) closes the dialog;
     * any other value asks an open dialog to refresh its displayed state.
     */
    private void onPermissionDialogResult(Integer result) {
        if (result == 4) {
            dismissPermissionDialog();
        } else {
            if (permissionDialog != null && permissionDialog.isAdded()) {
                permissionDialog.updatePermissionState();
            }

        }
    }

    /**
     * Works when no dialog is shown and still lets ads show again. Any exception, for example from
     * viewModel not being set yet, is printed so the calling lifecycle method goes on.
     */
    private void dismissPermissionDialog() {
        try {
            if (permissionDialog != null) {
                permissionDialog.dismissAllowingStateLoss();
                permissionDialog = null;
            }
            viewModel.setAdAllowed(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onAutoBoostChanged(Integer autoBoost) {
        // The observed value itself is not read; only the VIP flag in settings decides. For VIP
        // users, ad items are removed from the list.
        if (AppSettings.isVip(getContext())) {
            if (toolsAdapter != null) {
                toolsAdapter.removeAdItems(true);
            }
        }
    }

    private void onAppManagerClick(View view) {
        AppManagerActivity.start(getContext());
        trackClick("HomeClickAppManager");
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void requestUsageAccess(boolean withGuide, final int requestCode, final Runnable callback) {
        try {

            waitingForUsageAccess = true;
            if (appOpsManager == null) {
                appOpsManager = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
            }
            if (appOpsListener != null) {
                appOpsManager.stopWatchingMode(appOpsListener);
            }
            appOpsListener = new AppOpsManager.OnOpChangedListener() {
                @Override
                public void onOpChanged(final String op, final String packageName) {
                    ThreadUtils.runSafely(() -> onOpGranted(packageName, callback));
                }

                private void onOpGranted(String pkg, Runnable action) {
                    // Three guards drop the event: no request pending, a change for another
                    // package, or a detached fragment. Otherwise the flag is cleared and the
                    // watcher stopped before the callback runs, so a later op change cannot run it
                    // again.
                    if (!waitingForUsageAccess) {
                        return;
                    }
                    if (!ObjectsCompat.equals(pkg, getContext().getPackageName())) {
                        return;
                    }
                    if (isDetached()) {
                        return;
                    }
                    waitingForUsageAccess = false;
                    appOpsManager.stopWatchingMode(this);
                    if (action != null) {
                        action.run();
                    }
                }
            };
            appOpsManager.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, getContext().getPackageName(), appOpsListener);
            // With withGuide, the usage-access settings open with a tip screen on top. Without it,
            // the all-files access settings open instead.
            if (withGuide) {
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                PermissionOpenTipActivity.start(getContext());
            } else {
                PermissionUtils.openAllFilesAccessSettings(getContext());
            }
        } catch (Exception e) {
            if (withGuide) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                // NO_HISTORY keeps the settings screen off the back stack once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, requestCode);
                PermissionOpenTipActivity.start(getContext());
            } else {
                PermissionUtils.openAllFilesAccessSettingsForResult(this, requestCode);
            }

        }
    }

}
