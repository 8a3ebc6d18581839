package com.vellaria.speed.booster.ui.appmanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.AppInfoDialogBinding;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.ui.common.BaseDialogFragment;
import com.vellaria.speed.booster.util.AppUtils2;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.FileSizeFormatter;
import com.vellaria.speed.booster.util.TimeUtil;

/**
 * Actions of one installed app: shows its icon, name, package, version, update date and APK size,
 * and offers open, app details, back up (through BackUpCallback), uninstall and cancel. Every
 * action closes the dialog.
 */
public class AppManagerActions extends BaseDialogFragment {

    private InstalledAppModel app;
    private BackUpCallback callback;
    private AppInfoDialogBinding binding;

    /**
     * A null app shows nothing. show can throw once the host's state is saved; the dialog is then
     * simply not shown.
     */
    public static void showAppActions(FragmentManager fm, InstalledAppModel app, BackUpCallback callback) {
        if (app == null) {
            return;
        }
        AppManagerActions dialog = new AppManagerActions();
        dialog.app = app;
        dialog.callback = callback;
        try {
            dialog.show(fm, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_app_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recreated after a process restart the app is gone, so the dialog closes itself.
        if (app == null) {
            dismissAllowingStateLoss();
            return;
        }
        binding.title.setText(app.getAppName());
        binding.packageName.setText(app.getPackageName());
        binding.version.setText(app.getVersionName());
        binding.date.setText(TimeUtil.formatTime(app.getLastUpdateTime(), "MMM dd,yyyy"));
        binding.size.setText(FileSizeFormatter.formatSize(app.getApkSize()));
        Glide.with(this)
                .load(app.getApplicationInfo())
                .apply(RequestOptions.placeholderOf(android.R.drawable.sym_def_app_icon))
                .into(binding.icon);

        binding.setViewModel(new AppInfoHandler() {
            @Override
            public void onFirstActionClick() {
                DimensionUtils.openApp(getContext(), app.getPackageName());
                dismissAllowingStateLoss();
            }

            @Override
            public void onSecondActionClick() {
                DimensionUtils.openAppSettings(getContext(), app.getPackageName());
                dismissAllowingStateLoss();
            }

            @Override
            public void onThirdActionClick() {
                if (callback != null) {
                    callback.onBackUpApp(app);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onFourthActionClick() {
                AppUtils2.uninstallApp(getContext(), app.getPackageName());
                dismissAllowingStateLoss();
            }

            @Override
            public void onFifthActionClick() {
                dismissAllowingStateLoss();
            }
        });
    }

    public interface BackUpCallback {
        void onBackUpApp(InstalledAppModel app);
    }

    /**
     * Bound to dialog_app_info: the first three are the open, details and back-up rows, the last
     * two the uninstall and cancel buttons.
     */
    public interface AppInfoHandler {
        void onFirstActionClick();

        void onSecondActionClick();

        void onThirdActionClick();

        void onFourthActionClick();

        void onFifthActionClick();
    }
}
