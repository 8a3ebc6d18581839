/*
 * Shows details of one backed-up APK (title, path, date, icon) with actions to install or replace,
 * delete, dismiss, or open the app's settings. showDialog puts the model and callback straight
 * into fields instead of arguments. onViewCreated then binds an anonymous ApkInfoViewModel to the
 * layout. Delete and install pass the model to the callback and then dismiss the dialog.
 */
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
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.databinding.BackupApkInfoDialogBinding;
import com.vellaria.speed.booster.model.AppBackup;
import com.vellaria.speed.booster.ui.common.BaseDialogFragment;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.TimeUtil;

public class BackupApkInfoDialog extends BaseDialogFragment implements Injectable {
    private AppBackup apkModel;
    private Callback callback;

    /**
     * A null model shows nothing. Any exception from show is caught and printed, so the caller
     * never sees it.
     */
    public static void showDialog(FragmentManager fm, AppBackup apkModel, Callback callback){
        if(apkModel == null){
            return;
        }

        BackupApkInfoDialog dialog = new BackupApkInfoDialog();
        dialog.apkModel = apkModel;
        dialog.callback = callback;

        try {
            dialog.show(fm, "");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private BackupApkInfoDialogBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding =  DataBindingUtil.inflate(inflater, R.layout.dialog_backup_apk_info, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After recreation the model and callback are gone, so the dialog closes itself.
        if(apkModel == null){
            dismissAllowingStateLoss();
            return;
        }

        // The layout's actions go through this object. Each action except onOpenDetails closes the
        // dialog with dismissAllowingStateLoss, which does not throw if state is already saved.
        binding.setViewModel(new ApkInfoViewModel() {
            @Override
            public void onDeleteClick() {
                if(callback != null){
                    callback.onDelete(apkModel);
                }
                BackupApkInfoDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void onInstallClick() {
                if(callback != null){
                    callback.onInstall(apkModel);
                }
                BackupApkInfoDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void onDismiss() {
                BackupApkInfoDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void onOpenDetails() {
                DimensionUtils.openAppSettings(getContext(), apkModel.packageName);
            }
        });

        binding.tvTitle.setText(apkModel.appName);

        // The button says replace or install depending on the installed flag set when the APK was
        // scanned.
        binding.tvInstall.setText(apkModel.isInstalled() ? R.string.replace : R.string.install);

        binding.tvApkPath.setText(getString(R.string.format_path, apkModel.apkPath));

        // The date is formatted with the pattern "MMM dd,yyyy" before it goes into the string
        // resource.
        binding.tvDate.setText(getString(R.string.format_time_date,
                TimeUtil.formatTime(apkModel.date, "MMM dd,yyyy")));

        // Glide.with(this) ties the icon load to this fragment's lifecycle; the placeholder shows
        // while loading or when iconPath is null.
        Glide.with(this)
        .load(apkModel.iconPath)
        .apply(RequestOptions.placeholderOf(2131231180))
        .into(binding.imgIcon)
        ;
    }

    /**
     * Implemented by the host screen to act on the chosen APK. Either method runs at most once per
     * dialog, because the dialog dismisses right after.
     */
    public interface Callback{
         void onInstall(AppBackup apkModel )   ;
         void onDelete(AppBackup apkModel);
    }

    public interface ApkInfoViewModel{
        void onDeleteClick();
        void onInstallClick();
        void onDismiss();
        void onOpenDetails();
    }
}
