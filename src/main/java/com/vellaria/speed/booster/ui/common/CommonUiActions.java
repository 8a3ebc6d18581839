/*
 * Shows a non-cancelable confirmation dialog built from the dialog_exit layout, with a message
 * chosen by the caller and two buttons routed to an ExitCallback. The static show methods create
 * the fragment, set the callback and message fields directly, then show it. onCreateView inflates
 * the binding and removes the window title and background. onViewCreated fills in the message and
 * binds an ActionHandler whose buttons forward to the callback. The callback is dropped in
 * onDestroy, so it can fire only while the fragment is alive.
 */
package com.vellaria.speed.booster.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.DialogExitBinding;

public class CommonUiActions extends BaseDialogFragment {

    /**
     * Default message used whenever showWithMessage did not set one. The static methods set plain
     * fields, not arguments, so a fragment rebuilt through the no-argument constructor falls back
     * to this value and a null callback.
     */
    @StringRes
    private int messageRes = R.string.exit_tip_optizime;

    /**
     * Any exception from show, such as one thrown after the activity saved its state, is printed
     * and swallowed, so the dialog simply does not appear and the callback is never called.
     */
    public static void showWithMessage(FragmentManager fragmentManager, ExitCallback callback, @StringRes int messageRes) {
        CommonUiActions dialog = new CommonUiActions();
        dialog.setCancelable(false);
        dialog.callback = callback;
        dialog.messageRes = messageRes;
        try {
            dialog.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ExitCallback callback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_exit, container, false);
        // The window is changed only when the dialog and its window exist. Requesting no title
        // must happen before the dialog content is set, which is why it is done here and not
        // later.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        return binding.getRoot();
    }

    private DialogExitBinding binding;

    @Override
    public void onDestroy() {
        super.onDestroy();
        callback = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvMsg.setText(messageRes);
        // Cancel dismisses the dialog before it notifies the callback. Confirm leaves the dialog
        // open, so dismissing it is up to the callback.
        binding.setViewModel(new ActionHandler() {
            @Override
            public void onCancelClick() {
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onConfirmClick() {
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }


    public interface ActionHandler {
        void onCancelClick();

        void onConfirmClick();
    }

    public interface ExitCallback {
        void onConfirm();

        void onCancel();
    }

    public static void showOptimize(FragmentManager fragmentManager, ExitCallback callback) {
        showWithMessage(fragmentManager, callback, R.string.exit_tip_optizime);
    }

    public static void showScan(FragmentManager fragmentManager, ExitCallback callback){
        showWithMessage(fragmentManager, callback, R.string.exit_tip_scan);
    }


}
