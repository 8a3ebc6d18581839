/*
 * Hosts the photo-cleaning screen: two tabs in a ViewPager, one for similar-photo groups and one
 * for a photo grid. A CleanPhotoViewModel scoped to this activity drives the tabs, and fragments
 * that ask for it with the activity as owner get the same instance. onCreate must create the view
 * model before asking for storage access, because both the API 30+ path and the permission
 * callback call viewModel.loadImages at once. Below API 30, RxPermissions requests the permission.
 * A denial shows a Snackbar whose action either asks again or opens the app settings. Non-VIP
 * users also get an interstitial ad.
 */
package com.vellaria.speed.booster.ui.cleanphoto;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.ActivityCleanPhotoBinding;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.util.AppUtils;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.VersionUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

public class CleanPhotoActivity extends BaseActivity implements HasSupportFragmentInjector {

    /**
     * Returned by supportFragmentInjector so the hosted fragments can be injected.
     * CleanPhotoActivityMembersInjector sets this field.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> injector;

    private CleanPhotoViewModel viewModel;

    /**
     * Must already be set when onCreate calls ViewModelProviders, or creating the view model
     * fails.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private ActivityCleanPhotoBinding binding;

    /**
     * Method to start the activity
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CleanPhotoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_clean_photo);
        initToolbar();
        initViewPager();
        // Created after the views and before requestStoragePermission, because both permission
        // outcomes that load images use viewModel immediately.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CleanPhotoViewModel.class);
        requestStoragePermission();
        // VIP users skip the interstitial. Others see it under the placement key "clean_photo".
        if (!AppSettings.isVip(this)) {
            AppUtils.showInterstitialAd(this, "clean_photo");
        }
    }

    /**
     * The empty title leaves the toolbar without text. Failures while installing the action bar
     * are only printed.
     */
    private void initToolbar() {
        try {
            binding.toolBar.setTitle("");
            setSupportActionBar(binding.toolBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Installs the same toolbar as the action bar again, then attaches the two-page adapter.
     * setupWithViewPager makes the tab labels come from getPageTitle.
     */
    private void initViewPager() {
        Toolbar toolBar = findViewById(R.id.tool_bar);

        try {
            setSupportActionBar(toolBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }


        binding.viewPager.setAdapter(new PhotoPagerAdapter(this, getSupportFragmentManager()));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * The number of pages is fixed at two. Page 0 is the similar-photo list and page 1 is the
     * grid.
     */
    private static class PhotoPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        private Context context;

        PhotoPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int i) {
            // default shares case 1, so an out-of-range index still returns the grid fragment
            // instead of null.
            switch (i) {
                case 0:
                    return CleanPhotoDetailFragment.newInstance();

                case 1:
                default:
                    return PhotoGridFragment.newInstance();
            }
        }

        @Override
        public CharSequence getPageTitle(int i) {
            switch (i) {
                case 0:
                    return context.getString(R.string.similar_manager);

                case 1:
                default:
                    return context.getString(R.string.shots_manager);
            }
        }

    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return injector;
    }

    @SuppressLint("CheckResult")
    private void requestStoragePermission() {
        // On API 30 and above, loading starts without any prompt. Below that, images load only
        // after WRITE_EXTERNAL_STORAGE is granted.
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.R)) {
            // From API 30 on, images are loaded without requesting the storage permission
            viewModel.loadImages(getSupportLoaderManager());
        } else {
            RxPermissions rxPermission = new RxPermissions(this);
            // The subscription is not stored, which is why the CheckResult warning is suppressed.
            // Errors go to onPermissionError, which drops them.
            rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(CleanPhotoActivity.this::onPermissionResult, CleanPhotoActivity::onPermissionError);
        }

    }

    private static void onPermissionError(Throwable throwable) throws Exception {

    }

    /**
     * There are three outcomes. Granted loads the images. A denial that still allows a rationale
     * offers a retry, which runs requestStoragePermission again. A permanent denial offers a jump
     * to system settings. Both Snackbars show the same message.
     */
    private void onPermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            // `permission.name` is granted !
            viewModel.loadImages(getSupportLoaderManager());

        } else if (permission.shouldShowRequestPermissionRationale) {
            // Denied permission without ask never again
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT).setAction(android.R.string.ok, this::onRetryClick).show();
        } else {
            // Denied permission with ask never again
            // Need to go to the settings
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT).setAction(android.R.string.ok, this::onOpenSettingsClick).show();
        }
    }

    private void onRetryClick(View view) {
        requestStoragePermission();
    }

    /**
     * Opens settings for a fixed package string rather than one read at runtime.
     */
    private void onOpenSettingsClick(View view) {
        DimensionUtils.openAppSettings(CleanPhotoActivity.this, "com.lite.cpu.battery.monitor");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
