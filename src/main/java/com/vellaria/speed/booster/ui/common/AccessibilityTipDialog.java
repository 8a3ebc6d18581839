/*
 * Shows a non-cancelable accessibility tip as a dialog fragment and reports the user's choice.
 * show builds the dialog, stores the callback on it and shows it. onCreateView inflates the
 * data-bound layout. onViewCreated records the show time in AppPrefs and binds a
 * CommonActionCallback whose two clicks forward to the stored callback and then dismiss.
 */
package com.vellaria.speed.booster.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.databinding.DialogAccessibilityTipBinding;

public class AccessibilityTipDialog extends BaseDialogFragment{

    private DialogAccessibilityTipBinding binding;
    private AccessibilityTipCallback callback;
    public static void show(FragmentManager fragmentManager, AccessibilityTipCallback callback){
        // Any exception while showing is caught and printed, so the caller gets no signal that the
        // dialog did not appear.
        try {
            AccessibilityTipDialog accessibilityTipDialog = new AccessibilityTipDialog();
            accessibilityTipDialog.callback = callback;
            accessibilityTipDialog.show(fragmentManager, "");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (DialogAccessibilityTipBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_accessibility_tip, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppPrefs.saveAccessibilityShowTime();
        // Not cancelable, so back or an outside tap cannot close it; only the two buttons dismiss
        // it.
        setCancelable(false);
        binding.setViewModel(new CommonActionCallback() {
            @Override
            public void onPositiveClick() {
                // callback may be null; the dialog still dismisses.
                if(callback!=null){
                    callback.onPositive();
                }
                // dismissAllowingStateLoss lets the dismiss go through even after the activity
                // state has been saved.
                dismissAllowingStateLoss();
            }

            @Override
            public void onNegativeClick() {
                if(callback!=null){
                    callback.onNegative();
                }
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    public interface AccessibilityTipCallback {
        void onPositive();
        void onNegative();
    }

    public interface CommonActionCallback {

        void onPositiveClick();

        void onNegativeClick();
    }
}
