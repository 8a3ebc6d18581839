/*
 * Displays a non-cancelable loading dialog. showLoading returns the instance even when showing it
 * threw, so the caller always has an object to dismiss later. setCancelable(false) in onCreateView
 * means back press and outside taps cannot close it.
 */
package com.vellaria.speed.booster.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.FragmentDialogAdLoadingBinding;
import com.vellaria.speed.booster.ui.common.BaseDialogFragment;

public class LoadingDialog extends BaseDialogFragment {

    private FragmentDialogAdLoadingBinding binding;

    public static LoadingDialog showLoading(FragmentManager fragmentManager){
        LoadingDialog dialog = new LoadingDialog();
        // An exception from show is printed and swallowed, and the returned instance was then
        // never added.
        try {
            dialog.show(fragmentManager, "");
        }catch (Exception e){
            e.printStackTrace();
        }

        return dialog;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (FragmentDialogAdLoadingBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_ad_loading, container, false);
        setCancelable(false);

        return binding.getRoot();
    }


}
