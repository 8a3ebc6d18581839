/*
 * Shows a list of battery details from BatteryInfoViewModel and opens a battery analysis screen,
 * which needs usage access on API 26 and up. The view model polls only between onStart and onStop.
 * When access is missing, a PermissionRequireDialog is shown and ads are disallowed in
 * HomeViewModel until it closes. Choosing to grant opens the usage access settings while an
 * app-ops watcher waits for this package's usage-stats mode to change, then starts the analysis.
 * onResume folds the usage access and overlay checks into a state number stored as HomeViewModel's
 * badge count, and observing that value closes or refreshes the dialog.
 */
package com.vellaria.speed.booster.ui.device;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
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
import androidx.core.util.ObjectsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.FragmentBatteryInfoBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.ui.battery.BatteryAnalyzeActivity;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.main.HomeViewModel;
import com.vellaria.speed.booster.ui.main.PermissionRequireDialog;
import com.vellaria.speed.booster.ui.main.PermissionOpenTipActivity;
import com.vellaria.speed.booster.util.PermissionUtils;
import com.vellaria.speed.booster.util.ThreadUtils;
import com.vellaria.speed.booster.util.VersionUtil;

import javax.inject.Inject;

import java.util.List;

public class BatteryInfoFragment extends BaseFragment implements Injectable {

    public interface Listener {
        void onComplete();
    }

    /**
     * Request code for the fallback settings launch in requestUsageAccess; onActivityResult checks
     * it to start the analysis once access is present.
     */
    private static final int REQUEST_USAGE_ACCESS = 4;

    private FragmentBatteryInfoBinding binding;
    private DeviceInfoAdapter adapter;

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private HomeViewModel permissionViewModel;
    private BatteryInfoViewModel statusViewModel;

    /**
     * The dialog currently shown, or null; showPermissionDialog replaces it and
     * dismissPermissionDialog clears it.
     */
    PermissionRequireDialog permissionDialog;

    /**
     * Set while waiting for the user to change usage access in the system settings
     */
    private boolean awaitingAppOpsResult = false;
    /**
     * At most one watcher is registered: a new request unregisters the previous one, and onDestroy
     * removes the last.
     */
    private AppOpsManager.OnOpChangedListener opChangedListener;
    private AppOpsManager appOpsManager;

    /**
     * Open battery analysis if usage access is granted, otherwise show the permission dialog
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openBatteryAnalyzeIfPermitted() {
        if (!PermissionUtils.hasUsageStatsPermission(getActivity())) { // No permission
            showPermissionDialog(1, this::onPermissionDialogResult);
        } else {
            BatteryAnalyzeActivity.start(getContext());
        }
    }

    private void dismissPermissionDialog() {
        try {
            if (permissionDialog != null) {
                // Allowing state loss lets this run after the fragment state is saved; any
                // exception is only logged, so the ad flag below is still reset.
                permissionDialog.dismissAllowingStateLoss();
                permissionDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when no dialog was open, so every dismiss path lets the view model allow ads
        // again (no permission dialog is showing).
        permissionViewModel.setAdAllowed(true);
    }


    /**
     * Handle the permission dialog result: -1 closes the dialog, anything else requests usage access
     *
     */
    private void onPermissionDialogResult(int perm) {
        if (perm == -1) {
            dismissPermissionDialog();
        } else {
            // On the first usage-stats change reported for this package, the analysis starts and
            // the dialog closes; the callback itself does not recheck access.
            requestUsageAccess(REQUEST_USAGE_ACCESS, () -> {
                BatteryAnalyzeActivity.start(getContext());
                dismissPermissionDialog();
            });
        }
    }

    /**
     * Open the usage access settings and run {@code callback} once the usage access mode of this app changes
     *
     * @param callback the runnable to run
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    private void requestUsageAccess(int requestCode, Runnable callback) {
        try {
            // Set before the watcher is registered so its first matching change is handled;
            // cleared on handling so any later change is ignored.
            awaitingAppOpsResult = true;
            if (appOpsManager == null)
                appOpsManager = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
            if (opChangedListener != null) appOpsManager.stopWatchingMode(opChangedListener);
            opChangedListener = new AppOpsManager.OnOpChangedListener() {
                @Override
                public void onOpChanged(String op, String packageName) {
                    ThreadUtils.runSafely(() -> handleOpChanged(packageName, callback));
                }

                private void handleOpChanged(String packageName, Runnable callback) {
                    if (!awaitingAppOpsResult) return;
                    // getContext() can be null once the fragment is detached; the watcher is then
                    // removed before the package check.
                    if (getContext() == null || isDetached()) {
                        awaitingAppOpsResult = false;
                        appOpsManager.stopWatchingMode(this);
                        return;
                    }
                    // Changes for other packages are ignored and leave both the watcher and the
                    // flag in place.
                    if (!ObjectsCompat.equals(packageName, getContext().getPackageName())) return;
                    awaitingAppOpsResult = false;
                    appOpsManager.stopWatchingMode(this);
                    if (callback != null) callback.run();
                }
            };
            // Watching starts before the settings screen opens so a change made there is not
            // missed.
            appOpsManager.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, getContext().getPackageName(), opChangedListener);
            startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));

            PermissionOpenTipActivity.start(getContext());
        } catch (Exception e) {
            // Reached if anything in the try block throws: the settings screen is retried with
            // startActivityForResult only when some activity resolves the intent, and the grant is
            // then picked up in onActivityResult.
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            if (getContext() != null && intent.resolveActivity(getContext().getPackageManager()) != null) {
                startActivityForResult(intent, requestCode);
                PermissionOpenTipActivity.start(getContext());
            }
        }
    }

    private void showPermissionDialog(int permit, PermissionRequireDialog.PermissionCallback callback) {
        // Closing any earlier dialog first keeps a single dialog open; that call sets ads allowed,
        // and the line after the show sets them disallowed again.
        dismissPermissionDialog();
        permissionDialog = PermissionRequireDialog.show(getFragmentManager(), permit, callback);
        permissionViewModel.setAdAllowed(false);
    }


    /**
     * Close the permission dialog once the needed permissions are granted, otherwise refresh it
     */
    private void onPermissionStateChanged(Integer s) {
        // Closes on state 4 (usage access and overlay), or on state 1 (usage access only) below
        // Android R; on R and above, state 1 is treated like 0 and 2, and an open dialog is
        // refreshed instead.
        if (s == 4 || (s == 1 && !VersionUtil.isSdkAtLeast(Build.VERSION_CODES.R))) {
            dismissPermissionDialog();
        } else if (permissionDialog != null && permissionDialog.isAdded()) {
            permissionDialog.updatePermissionState();
        }
    }

    public BatteryInfoFragment() {
        // Required empty public constructor
    }

    public static BatteryInfoFragment newInstance() {
        Bundle args = new Bundle();
        BatteryInfoFragment fragment = new BatteryInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models are created here, so onResume skips its update while
        // permissionViewModel is still null, and onStart relies on statusViewModel being set.
        permissionViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel.class);
        permissionViewModel.getBadgeCount().observe(this, this::onPermissionStateChanged);

        statusViewModel = ViewModelProviders.of(this, viewModelFactory).get(BatteryInfoViewModel.class);
        statusViewModel.getInfoList().observe(this, this::updateAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Follows the fallback path in requestUsageAccess; the analysis starts only if access was
        // actually granted and the device runs API 26 or up.
        if (requestCode == REQUEST_USAGE_ACCESS && VersionUtil.isSdkAtLeast(26) && PermissionUtils.hasUsageStatsPermission(getActivity())) {
            BatteryAnalyzeActivity.start(getContext());
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_battery_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissionViewModel != null) {
            boolean hasUsageAccess = PermissionUtils.hasUsageStatsPermission(getActivity());
            boolean hasOverlayPermission = PermissionUtils.hasOverlayPermission(getContext());

            // Worked values: access without overlay gives 1, both give 4, overlay alone gives 2,
            // and neither stays 0. The badge observer then passes the value to
            // onPermissionStateChanged.
            int permState = 0;
            if (hasUsageAccess && !hasOverlayPermission) {
                permState = 1;
            } else if (hasUsageAccess) {
                permState = 4;
            } else if (hasOverlayPermission) {
                permState = 2;
            }
            permissionViewModel.setBadgeCount(permState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        statusViewModel.startPolling();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Polling stops whenever the fragment stops and resumes in onStart.
        statusViewModel.stopPolling();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag and unregistering the watcher keeps a late app-ops change from
        // starting the analysis after the fragment is destroyed.
        awaitingAppOpsResult = false;
        if (appOpsManager != null && opChangedListener != null) {
            appOpsManager.stopWatchingMode(opChangedListener);
            opChangedListener = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new DeviceInfoAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);

        binding.btnCheckDraingApp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.btnCheckDraingApp.getPaint().setAntiAlias(true); //抗锯齿
        binding.setOnCheckClickListener(() -> {
            // Below API 26 the analysis opens without any usage access check.
            if (VersionUtil.isSdkAtLeast(26)) {
                openBatteryAnalyzeIfPermitted();
            } else {
                BatteryAnalyzeActivity.start(getContext());
            }
        });
    }

    /**
     * Receives each list from BatteryInfoViewModel. The adapter exists from onViewCreated, which
     * runs before onActivityCreated registers this observer.
     */
    private void updateAdapter(List itemList) {
        adapter.submitList(itemList);
    }
}
