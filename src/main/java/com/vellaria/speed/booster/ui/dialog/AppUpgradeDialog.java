/*
 * Shows a non-cancelable prompt about a new app version, in an optional or a forced form chosen by
 * isForce. showUpgradeDialog sets the version text, mode and callback on a new instance and shows
 * it. onCreateView then picks the title and description strings for the mode, and shows btnQuit
 * only when forced and btnClose only when optional. Each click reports to the callback first and
 * then dismisses, except that the later action leaves a forced dialog open.
 */
package com.vellaria.speed.booster.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.DialogAppUpgradeBinding;
import com.vellaria.speed.booster.ui.common.BaseDialogFragment;

public class AppUpgradeDialog extends BaseDialogFragment {

    private DialogAppUpgradeBinding binding;

    private String versionName;
    private boolean isForce;

    public interface UpgradeCallback{
        void onLater();
        void onUpdate();
        void onCancel();
    }

    private UpgradeCallback callback;


    /**
     * With isForce set the dialog stays up, so a forced upgrade cannot be skipped from here.
     */
    private void onLaterClicked(View view) {
        if(callback != null){
            callback.onLater();
        }
        if(!isForce)
            dismissAllowingStateLoss();
    }

    private void onUpdateClicked(View view) {
        if(callback != null){
            callback.onUpdate();
        }
        dismissAllowingStateLoss();
    }

    private void onCancelClicked(View view){
        if(callback != null) callback.onCancel();
        dismissAllowingStateLoss();
    }

    /**
     * Any exception while creating or showing the dialog is printed and dropped, so the caller
     * gets no sign that it did not appear.
     */
    public static void showUpgradeDialog(FragmentManager fragmentManager, String newVersionStr, boolean isForce, UpgradeCallback callback){
        try {
            AppUpgradeDialog dialog = new AppUpgradeDialog();
            dialog.isForce = isForce;
            dialog.versionName = newVersionStr;
            dialog.callback = callback;

            dialog.show(fragmentManager, "AppUpgrade");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DialogAppUpgradeBinding.inflate(inflater, container, false);

        // Turns off dismissal by back press or outside touch, so only the buttons close the
        // dialog.
        setCancelable(false);

        binding.tvNewVersion.setText(versionName);

        binding.tvTitle.setText(isForce? R.string.app_force_upgrade_dialog_title: R.string.app_upgrade_dialog_title2);
        binding.tvDesc.setText(isForce? R.string.app_force_upgrade_dialog_content: R.string.app_upgrade_dialog_content2);
        binding.btnUpgrade.setOnClickListener(this::onLaterClicked);

        binding.btnQuit.setVisibility(isForce? View.VISIBLE: View.GONE);
        binding.btnQuit.setOnClickListener(this::onUpdateClicked);

        binding.btnClose.setVisibility(isForce? View.GONE: View.VISIBLE);
        binding.btnClose.setOnClickListener(this::onCancelClicked);

        return binding.getRoot();
    }


}
