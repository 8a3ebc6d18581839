/*
 * Shows how much leftover data an uninstalled app left behind and lets the user remove it.
 * onViewCreated formats the message and binds a DialogActionListener to the layout. Confirm starts
 * the deletion, opens the result screen with the formatted size and finishes. Cancel only
 * finishes.
 */
package com.vellaria.speed.booster.ui.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.FragmentUninstallAppBinding;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.FileCopyUtils;
import com.vellaria.speed.booster.util.FileSizeFormatter;
import com.vellaria.speed.booster.util.ThreadUtils;

import java.io.File;
import java.util.Collections;

public class UninstallResidualFragment extends BaseFragment {

    private FragmentUninstallAppBinding binding;
    private String appName;
    private String filePath;
    /**
     * 4096 bytes. This default stays only when the fragment is created without newInstance.
     */
    private long fileSize = 4 * 1024;

    public interface DialogActionListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * A null path does nothing. The leftover is usually a folder, deleted with everything in it.
     */
    private void deleteResidualFile() {
        if (filePath != null) {
            File residualFile = new File(filePath);
            if (FileCopyUtils.isFileExists(residualFile)) {
                //说明文件存在
                FileCopyUtils.deleteFiles(Collections.singletonList(filePath));
            }
        }
    }

    /**
     * Values go only into fields, not arguments. A fragment recreated by the system therefore has
     * a null name and path and the default size.
     */
    public static UninstallResidualFragment newInstance(String appName, String filePath, long fileSize) {
        UninstallResidualFragment fragment = new UninstallResidualFragment();
        fragment.appName = appName;
        fragment.filePath = filePath;
        fragment.fileSize = fileSize;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (FragmentUninstallAppBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_uninstall_app, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Html.fromHtml renders the markup in the string resource, filled in with the app name and
        // a readable size.
        binding.tvDesc.setText(Html.fromHtml(getString(R.string.dialog_residual_uninstall_title_message, appName, FileSizeFormatter.formatSize(fileSize))));
        binding.setDialogInfo(new DialogActionListener() {
            @Override
            public void onConfirm() {
                try {
                    // The result screen is opened right after deletion is handed to runSafely,
                    // without checking its outcome.
                    deleteFileAsync();

                    final String formattedSize = FileSizeFormatter.formatSize(fileSize);
                    OptimzeResultActivity.start(getContext(),
                            0,
                            getString(R.string.icon_junk_files),
                            getString(R.string.clean_optimized_desc),
                            formattedSize);
                    Analytics.logFirebaseEvent("清除卸载残余，展示广告");
                    finishActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel() {
                finishActivity();
            }
        });
    }

    @SuppressLint("CheckResult")
    private void deleteFileAsync() {
        // deleteResidualFile does the null-path check and the existence test, so this method only
        // hands it to ThreadUtils.
        ThreadUtils.runSafely(this::deleteResidualFile);
    }
}
