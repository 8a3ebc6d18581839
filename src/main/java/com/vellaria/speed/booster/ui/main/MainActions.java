/*
 * Exit confirmation dialog that decides, when its view is created, whether a junk clean can be
 * offered and shows either a clean action or a plain cancel. showDialog builds the fragment,
 * stores the ExitCallback and shows it as non-cancellable; onCreateView inflates the binding and
 * styles the window, and onViewCreated sets the texts and wires the close button and the Callback
 * that the layout's confirm and exit buttons call. Each button dismisses first and then calls one
 * ExitCallback method, if a callback is set.
 */
package com.vellaria.speed.booster.ui.main;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.databinding.DialogConfirmExitBinding;
import com.vellaria.speed.booster.ui.common.BaseDialogFragment;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.BindingHolder;
import com.vellaria.speed.booster.util.PermissionUtils;
import com.vellaria.speed.booster.util.VersionUtil;

/**
 * dialog for asking user exit
 */
public class MainActions extends BaseDialogFragment {

    /**
     * Set only by showDialog; every use checks it for null, so the buttons still dismiss when it
     * is absent.
     */
    private ExitCallback exitCallback;

    private BindingHolder<DialogConfirmExitBinding> bindingHolder;

    /**
     * Close button handler: dismissing with state loss allowed lets it work even after the host
     * has saved its state, then cancel is reported.
     */
    private void onCancelClicked(View View) {
        dismissAllowingStateLoss();
        if (exitCallback != null) {
            exitCallback.cancel();
        }
    }

    /**
     * Passed to the layout through setCallback; the confirm and exit buttons call these methods.
     */
    public interface Callback {
        void onConfirm();

        void onExit();
    }


    public static void showDialog(FragmentManager fm, ExitCallback callback) {
        // Any exception from creating or showing the dialog, such as show being called after the
        // manager saved its state, is caught and printed, so the caller gets no dialog and no
        // error.
        try {
            MainActions alertDialog = new MainActions();
            alertDialog.exitCallback = callback;
            // Non-cancellable, so back presses and taps outside do nothing and one of the buttons
            // has to be used.
            alertDialog.setCancelable(false);
            alertDialog.show(fm, "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        DialogConfirmExitBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_confirm_exit, container, false);
        bindingHolder = new BindingHolder<>(this, binding);

        // The no-title feature is requested here, before the dialog's content is set, as the
        // platform requires; the transparent background lets the layout's own shape show.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // canClean is true only when junk files were not optimized recently, storage access is
        // granted, and usage-stats permission is granted on SDK O and above (below O that check is
        // skipped). Example: on O with storage granted but no usage access it is false, so the
        // dialog shows the exit tip and a cancel label.
        boolean canClean = !AppPrefs.isOptimizedItemRecent("junk_files") && (!VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O) || PermissionUtils.hasUsageStatsPermission(getContext())) && PermissionUtils.hasStorageAccess(getContext());

        bindingHolder.getItem().tvExitTips.setText(canClean ? R.string.dialog_exit_clean_des_zero : R.string.exit_tip);
        bindingHolder.getItem().btnConfirm.setText(canClean ? R.string.dialog_exit_clean_action : android.R.string.cancel);

        bindingHolder.getItem().btnClose.setOnClickListener(this::onCancelClicked);
        bindingHolder.getItem().setCallback(new Callback() {
            @Override
            public void onConfirm() {
                dismissAllowingStateLoss();
                try {
                    if (exitCallback != null) {
                        // canClean was captured when the view was created, so permission changes
                        // while the dialog is open do not change which callback runs.
                        if (canClean) {
                            exitCallback.onClean();
                            Analytics.logEventWithValue("退出弹窗", "点击", "OK");
                        } else {
                            exitCallback.cancel();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onExit() {
                dismissAllowingStateLoss();
                try {
                    if (exitCallback != null) {
                        exitCallback.onExit();
                        Analytics.logEventWithValue("退出弹窗", "点击", "Exit");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface ExitCallback {
        void onExit();

        void onClean();

        void cancel();
    }
}
