/*
 * Shows the warning as a dialog fragment. showWarning creates and shows it, and onCreateView
 * inflates the data-bound layout and keeps the binding. onViewCreated then reads that binding to
 * fill the message and wire the buttons, so it depends on onCreateView having run first.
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
import com.vellaria.speed.booster.databinding.SystemCacheWarnDialogBinding;

/**
 * The cache-junk warning shown from the warning tag of the clean list's cache header: a message
 * dialog (dialog_system_cache_warn) that its OK button closes.
 */
public class DialogHelper extends BaseDialogFragment {

    private SystemCacheWarnDialogBinding binding;

    /**
     * A failing show, for example after state was saved, is only logged.
     */
    public static void showWarning(FragmentManager fragmentManager) {
        DialogHelper dialog = new DialogHelper();
        try {
            dialog.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_system_cache_warn, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The string resource takes the app name as its format argument.
        binding.message.setText(getString(R.string.txt_authority_systemcache, getString(R.string.app_name)));
        // Cancel and confirm both only close the dialog; dismissAllowingStateLoss does not throw
        // when the activity's state has already been saved.
        CommonDialogActions.CommonDialogHandler handler = new CommonDialogActions.CommonDialogHandler() {
            @Override
            public void onCancelClicked() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onConfirmClicked() {
                dismissAllowingStateLoss();
            }
        };
        // The same handler serves as the layout's view model for its own bindings and as the
        // confirm button's click target below.
        binding.setViewModel(handler);
        binding.confirmButton.setOnClickListener(v -> handler.onConfirmClicked());
    }
}
