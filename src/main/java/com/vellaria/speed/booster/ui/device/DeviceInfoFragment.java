/*
 * Shows a list of device information entries and manages the camera permission that governs part
 * of it. The lifecycle steps depend on each other. onCreateView inflates the binding.
 * onViewCreated hides the permission button when camera access is already granted and hands the
 * binding a requester. onActivityCreated obtains DeviceInfoViewModel through the injected factory,
 * observes its summary list and triggers a first refresh. Each emitted list replaces the
 * RecyclerView adapter. A granted request hides the button and refreshes again, and a permanent
 * denial offers a shortcut to the app settings.
 */
package com.vellaria.speed.booster.ui.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.DeviceInfoFragmentBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import javax.inject.Inject;

public class DeviceInfoFragment extends BaseFragment implements Injectable {

    private DeviceInfoViewModel viewModel;
    private DeviceInfoFragmentBinding binding;


    /**
     * DeviceInfoMembersInjector sets this field, and it must be in place before onActivityCreated
     * passes it to ViewModelProviders.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    // handed to the binding to request the camera permission
    public interface PermissionRequester {
        void request();
    }

    /**
     * Handles one emission from RxPermissions.requestEach. A denial that still allows a rationale
     * does nothing, which leaves the button visible so the user can ask again.
     */
    private void onPermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            binding.permissionButton.setVisibility(View.GONE);
            viewModel.refresh();

        } else if (!permission.shouldShowRequestPermissionRationale) {
            // Denied permission with ask never again
            // Need to go to the settings
            Snackbar.make(binding.getRoot(), R.string.please_turn_on_camera_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::openAppSettings)
                    .show();
        }
    }

    /**
     * The returned Disposable is not stored, which is why the CheckResult lint warning is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        new RxPermissions(getActivity())
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(this::onPermissionResult, DeviceInfoFragment::onError);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DeviceInfoViewModel.class);
        viewModel.getSummaryInfo().observe(this, this::showDeviceList);

        viewModel.refresh();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (DeviceInfoFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_device_info, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.recyclerView.setNestedScrollingEnabled(false);

        binding.permissionButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.permissionButton.getPaint().setAntiAlias(true);

        // When the permission is already held, the button is hidden before the first refresh, so
        // it never shows.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            binding.permissionButton.setVisibility(View.GONE);
        }

        // The binding's viewModel variable receives a PermissionRequester lambda, not
        // DeviceInfoViewModel, so the layout can start the camera request through it.
        binding.setViewModel(() -> requestCameraPermission());

    }

    /**
     * Builds a fresh adapter for every emitted list rather than updating the existing one.
     */
    private void showDeviceList(List devices) {
        binding.recyclerView.setAdapter(new DeviceInfoAdapter(devices));
    }

    private static void onError(Throwable e) throws Exception {

    }

    private void openAppSettings(View v){

        DimensionUtils.openAppSettings(getContext(), "com.lite.cpu.battery.monitor");
    }

    public static DeviceInfoFragment newInstance() {
        return new DeviceInfoFragment();
    }
}
