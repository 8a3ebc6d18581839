/*
 * onCreate binds the layout, installs the toolbar as the action bar with an up arrow and a
 * separate title text, gives the ViewPager a two-page adapter, mirrors those pages as tabs and,
 * unless AppSettings reports VIP, loads the native ad. Dagger fills fragmentInjector, and
 * supportFragmentInjector hands it to the fragments that the pager creates so they can be
 * injected.
 */
package com.vellaria.speed.booster.ui.appmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.ActivityAppManagerBinding;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

/**
 * App manager: two tabs in a ViewPager, the installed apps (AppManagerDetailFragment) and the APK
 * files on storage (AppManagerFragment). Both share the AppManagerViewModel scoped to this
 * activity. Non-VIP users also get the native ad at the top.
 */
public class AppManagerActivity extends BaseActivity implements HasSupportFragmentInjector {

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    private ActivityAppManagerBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AppManagerActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_manager);
        // If setting up the action bar throws, for example because getSupportActionBar returns
        // null, the error is only printed, and the title text and the pager are still set up.
        try {
            // The toolbar's own title is blanked because titleText shows the screen name.
            binding.toolbar.setTitle("");
            setSupportActionBar(binding.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.titleText.setText(R.string.app_manager);

        // The pages live in the activity's fragment manager, so after a recreation the existing
        // fragments are reused and getItem is not called for them again.
        binding.viewPager.setAdapter(new AppManagerPagerAdapter(this, getSupportFragmentManager()));
        // Tab labels come from the adapter's getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        if (!AppSettings.isVip(this)) {
            binding.nativeView.fetchAd();
        }
    }

    /**
     * Fragments under this activity obtain their injector here.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    /**
     * Page 0 is the installed-app list, page 1 the APK files.
     */
    private static class AppManagerPagerAdapter extends FragmentPagerAdapter {

        private final Context context;

        AppManagerPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
        }

        @Override
        public int getCount() {
            // Must stay in step with getItem and getPageTitle, which treat every position other
            // than 0 as the APK page.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? AppManagerDetailFragment.newInstance() : AppManagerFragment.newInstance();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return context.getString(position == 0 ? R.string.app_manager_tab_apps : R.string.app_manager_tab_apks);
        }
    }
}
