/*
 * Shows one app's usage entries as a timeline inside a single fragment. onCreate reads the package
 * name and fetch type from the launching intent, then asks UsageAppViewModel to load entries for
 * them. Each list the view model delivers is filtered off the observer callback, dropping entries
 * with no usage time. The result then replaces the fragment in the container on the UI thread.
 * start builds the intent with the same extra keys that onCreate reads, and non-VIP users see an
 * interstitial on creation.
 */
package com.vellaria.speed.booster.ui.appusage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.NumberConstants;
import com.vellaria.speed.booster.databinding.AppTimelineBinding;
import com.vellaria.speed.booster.model.UsageAppModel;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.ui.device.UsageAppViewModel;
import com.vellaria.speed.booster.util.AppUtils;
import com.vellaria.speed.booster.util.ThreadUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AppTimelineActivity extends BaseActivity implements HasSupportFragmentInjector {

    /**
     * Extra keys shared by start and onCreate; if only one side changes, onCreate reads a null
     * package name and fetch type 0.
     */
    private static final String EXTRA_FETCH_TYPE = "KEY_FETCH_TYPE";
    private static final String EXTRA_PACKAGE_NAME = "KEY_FETCH_PACKAGE";

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private AppTimelineBinding binding;
    private UsageAppViewModel viewModel;
    private String packageName = "";
    @NumberConstants
    private int fetchType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, com.lite.cpu.battery.monitor.R.layout.activity_app_timeline);


        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, so the empty default above
            // survives only when there is no intent at all.
            packageName = getIntent().getStringExtra(EXTRA_PACKAGE_NAME);
            fetchType = getIntent().getIntExtra(EXTRA_FETCH_TYPE, 0);
        }

        setupListeners();

        setupViewModel();

        if (!AppSettings.isVip(this)) {
            AppUtils.showInterstitialAd(this, "AppTimeline");
        }
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UsageAppViewModel.class);

        viewModel.getUsageApps().observe(this, this::refreshUsage);

        // Loads entries for the package and fetch type read from the intent; results come back
        // through the observer registered just above.
        viewModel.loadUsageApps(packageName, fetchType);
    }

    private void refreshUsage(List<UsageAppModel> usageAppModels) {
        // Filtering runs through ThreadUtils.executeAsync, and showNonZeroUsage switches back with
        // runOnUiThread before it touches fragments.
        ThreadUtils.executeAsync(() -> onUsageLoaded(usageAppModels));
    }

    private void onUsageLoaded(List<UsageAppModel> usageAppModels) {
        showNonZeroUsage(usageAppModels);
    }


    /**
     * Show fragment only if time > 0
     */
    private void showNonZeroUsage(List<UsageAppModel> usageAppModels) {
        // Works on a copy, so the list delivered by the view model is not modified. Example: total
        // times 5000, 0, -1 and 300 leave only the entries with 5000 and 300.
        List<UsageAppModel> newModels = new ArrayList<>(usageAppModels);
        List<UsageAppModel> zeroModels = new ArrayList<>();

        for (int i = 0; i < newModels.size(); i++) {
            if (newModels.get(i).getTotalTime() <= 0) {
                zeroModels.add(newModels.get(i));
            }
        }

        // removeAll drops every element equal to a collected one, so matching goes by
        // UsageAppModel.equals.
        newModels.removeAll(zeroModels);

        // The fragment transaction must happen on the main thread; an empty list still replaces
        // the fragment.
        runOnUiThread(() -> showFragment(newModels));

    }

    private void showFragment(List<UsageAppModel> usageAppModels) {
        // replace puts a new fragment into the container on every delivery, discarding the one
        // shown before.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, AppUsageFragment.newInstance(usageAppModels))
                .commit();
    }

    private void setupListeners() {
        binding.backImage.setOnClickListener(this::onBackClicked);
    }


    /**
     * Launches this screen; type is stored under the key that onCreate reads, where it defaults to
     * 0.
     */
    public static void start(Context context, String packageName, @NumberConstants int type) {
        Intent intent = new Intent(context, AppTimelineActivity.class);
        intent.putExtra(EXTRA_FETCH_TYPE, type);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        context.startActivity(intent);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Hands out the injected dispatcher for fragments hosted by this activity.
        return fragmentInjector;
    }
}
