/*
 * Screen for the leftover APK of an installed package: it shows the app's icon, label and APK size
 * and lets the user delete the file or leave. newInstance puts the model and mode in fields;
 * onCreate and onViewCreated close the activity when the model or any application info is missing.
 * The clean action hands the delete to ThreadUtils, opens the result screen with the formatted
 * size and finishes, and the checkbox stores the ask preference at each change.
 */
package com.vellaria.speed.booster.ui.main;

import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.databinding.InstallApkCleanBinding;
import com.vellaria.speed.booster.model.ApkInfoModel;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.FileSizeFormatter;
import com.vellaria.speed.booster.util.ThreadUtils;

import java.io.File;

/**
 * 处理安装残余的Fragment页面
 */
public class MainFragmentHandlers extends BaseFragment {

    /**
     * Set only through newInstance and not put in arguments, so a fragment the system recreates
     * has null here and finishes in onCreate.
     */
    private ApkInfoModel apkInfo;

    private InstallApkCleanBinding binding;

    private boolean updateMode;


    /**
     * Exceptions raised while handing the delete to ThreadUtils are caught and printed, so the
     * clean still goes on to the result screen.
     */
    private void scheduleApkDelete() {
        try {
            ThreadUtils.runSafely(this::deleteApkFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface MainItemListener {
        void onClean();

        void onCancel();

        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }


    public static MainFragmentHandlers newInstance(ApkInfoModel apkInfoModel, boolean updateMode) {
        MainFragmentHandlers fragment = new MainFragmentHandlers();
        fragment.apkInfo = apkInfoModel;
        fragment.updateMode = updateMode;
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finishActivity does not halt the fragment lifecycle, which is why onViewCreated checks
        // the model for null again.
        if (apkInfo == null) {
            finishActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_install_apk_clean, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (apkInfo == null) {
            return;
        }

        PackageManager packageManager = getActivity().getPackageManager();
        PackageItemInfo applicationInfo = null;
        try {
            // Info for the installed package comes first; when the package is not found the
            // model's own applicationInfo is used, and with neither the activity closes.
            applicationInfo = getActivity().getPackageManager().getApplicationInfo(apkInfo.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (applicationInfo == null) {
            applicationInfo = apkInfo.applicationInfo;
        }
        if (applicationInfo == null) {
            finishActivity();
            return;
        }
        // The message is parsed as HTML and takes the app label and the APK size formatted by
        // FileSizeFormatter.
        binding.tvDesc.setText(Html.fromHtml(getString(R.string.install_apk_clean_message, applicationInfo.loadLabel(packageManager), FileSizeFormatter.formatSize(apkInfo.apkSize))));

        // Glide loads the icon from the package info and shows the system default app icon as
        // placeholder.
        Glide.with(this)
                .load(applicationInfo)
                .apply(RequestOptions.placeholderOf(android.R.drawable.sym_def_app_icon))
                .into(binding.imgApkIcon);

        binding.setItem(new MainItemListener() {
            @Override
            public void onClean() {
                scheduleApkDelete();
                // The size comes from the model, not the file, so the result screen shows it
                // whether or not the delete has already run.
                String value = FileSizeFormatter.formatSize(apkInfo.apkSize);
                OptimzeResultActivity.start(getContext(), 0, getString(R.string.icon_junk_files), getString(R.string.clean_optimized_desc), value);
                Analytics.logFirebaseEvent("清除安装残余，展示广告");
                finishActivity();
            }

            @Override
            public void onCancel() {
                finishActivity();
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle saves the checked state at once; nothing is saved if the box is
                // never touched.
                AppPrefs.saveAskInstallCleanTime(isChecked);
            }
        });
    }

    private void deleteApkFile() {
        // Deletes the file at the model's path; File.delete reports failure only through its
        // boolean result, not by throwing.
        new File(apkInfo.apkPath).delete();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
