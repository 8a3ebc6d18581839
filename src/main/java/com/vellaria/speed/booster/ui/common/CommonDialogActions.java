/*
 * Confirmation dialog that shows an app's name, package and formatted cache size, and reports
 * cancel or confirm through CacheHelpCallback. show builds the instance, stores the values in
 * fields and attaches it; onViewCreated later reads those fields into the views and installs the
 * button handler. Both actions dismiss before calling back, and onDestroy drops the callback so
 * nothing is called afterwards.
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
import com.vellaria.speed.booster.databinding.SystemCacheHelpDialogBinding;
import com.vellaria.speed.booster.util.FileSizeFormatter;

public class CommonDialogActions extends BaseDialogFragment {

    private SystemCacheHelpDialogBinding binding;

    private String appName;
    private String packageName;
    private long cacheSize;
    private CacheHelpCallback callback;

    public static void show(FragmentManager fragmentManager
            , String appName
            , String packageName
            , long cacheSize
            , CacheHelpCallback callback) {

        CommonDialogActions dialog = new CommonDialogActions();
        // Not cancelable, so back presses and outside taps leave it open; only the two handler
        // methods dismiss it.
        dialog.setCancelable(false);

        dialog.appName = appName;
        dialog.packageName = packageName;
        dialog.cacheSize = cacheSize;
        dialog.callback = callback;

        // Any exception thrown while attaching the dialog is printed, and the dialog is then not
        // shown.
        try {
            dialog.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        binding = DataBindingUtil.inflate(inflater
                , R.layout.dialog_system_cache_help
                , container
                , false);

        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so a click arriving after destruction finds a null callback and only dismisses.
        callback = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.nameText.setText(appName);
        binding.packageText.setText(packageName);
        binding.sizeText.setText(FileSizeFormatter.formatSize(cacheSize));

        // Each action dismisses with state loss allowed, then forwards to the callback only if it
        // is still set.
        binding.setDialogHandler(new CommonDialogHandler() {
            @Override
            public void onCancelClicked() {
                dismissAllowingStateLoss();
                if(callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onConfirmClicked() {
                dismissAllowingStateLoss();
                if(callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }

    /**
     * Type handed to the layout binding through setDialogHandler; the anonymous instance in
     * onViewCreated implements both actions.
     */
    public interface CommonDialogHandler {
        void onCancelClicked();

        void onConfirmClicked();

    }

    public interface CacheHelpCallback {
        void onConfirm();

        void onCancel();
    }
}
