/*
 * Shows a loading layout until the activity-scoped UsageViewModel reports loading data as true,
 * then swaps to a container with two tab buttons. Each button restyles both buttons and calls
 * showTab with its tag. showTab looks up a child fragment by that tag and builds a
 * UsageTrendsFragment or AppUsageFragment2 only if none exists. currentFragment records the last
 * selected child so the next switch can pass it to the transaction first.
 */
package com.vellaria.speed.booster.ui.appusage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.AppUsageFragmentBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.device.UsageViewModel;

import javax.inject.Inject;

public class AppUsageFragment3 extends BaseFragment implements Injectable {

    /**
     * The tags let showTab find an existing child instead of building a duplicate. initViews
     * registers the first child under STATISTICS_TAG so that a later statistics click finds it.
     */
    private static final String TREND_TAG = "FRAGMENT_TAG_TREND";
    private static final String STATISTICS_TAG = "FRAGMENT_TAG_STATISTICS";
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private AppUsageFragmentBinding binding;
    private UsageViewModel viewModel;
    private Fragment currentFragment;

    public AppUsageFragment3() {
    }

    private void initViews() {
        binding.lyLoading.setVisibility(View.GONE);
        binding.lyContainer.setVisibility(View.VISIBLE);

        //添加第一个子fragment
        if (getChildFragmentManager().findFragmentByTag(STATISTICS_TAG) == null) {
            currentFragment = AppUsageFragment2.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.container, currentFragment, STATISTICS_TAG).commit();
        } else {
            currentFragment = getChildFragmentManager().findFragmentByTag(TREND_TAG);
            showTab(STATISTICS_TAG);
        }

        binding.btnStatistic.setOnClickListener(this::onStatisticsTabClicked);
        binding.btnTrends.setOnClickListener(this::onTrendTabClicked);
    }

    private void onStatisticsTabClicked(View v) {
        binding.btnStatistic.setTextColor(getResources().getColor(com.lite.cpu.battery.monitor.R.color.colorPureWhite));
        binding.btnStatistic.setBackgroundResource(com.lite.cpu.battery.monitor.R.drawable.bg_dark_green_round12);
        binding.btnTrends.setTextColor(getResources().getColor(com.lite.cpu.battery.monitor.R.color.transparent_black_50p));
        binding.btnTrends.setBackground(null);
        showTab(STATISTICS_TAG);
    }

    private void onTrendTabClicked(View v) {
        binding.btnStatistic.setTextColor(getResources().getColor(com.lite.cpu.battery.monitor.R.color.transparent_black_50p));
        binding.btnStatistic.setBackground(null);
        binding.btnTrends.setTextColor(getResources().getColor(com.lite.cpu.battery.monitor.R.color.colorPureWhite));
        binding.btnTrends.setBackgroundResource(com.lite.cpu.battery.monitor.R.drawable.bg_dark_green_round12);
        showTab(TREND_TAG);
    }

    /**
     * Runs for each value of the view model's loading data. Only true builds the tab views, and
     * false leaves the loading layout showing. A null value would throw when the Boolean is
     * unboxed.
     */
    private void onDataReady(Boolean isLoading) {
        if (isLoading) {
            initViews();
        }
    }

    private void showTab(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        // Because of the lookup by tag, each tab's fragment is built at most once. For example,
        // the first trend click finds nothing under FRAGMENT_TAG_TREND, so it builds a
        // UsageTrendsFragment and passes it with that tag. The second trend click then finds it.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            // The comparison ignores case, and any tag other than the trend tag yields an
            // AppUsageFragment2.
            if (TREND_TAG.equalsIgnoreCase(tag)) {
                fragment = UsageTrendsFragment.newInstance();
            } else {
                fragment = AppUsageFragment2.newInstance();
            }
            transaction.add(R.id.container, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        currentFragment = fragment;
        transaction.commit();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, com.lite.cpu.battery.monitor.R.layout.fragment_app_usage, container, false);

        binding.lyLoading.setVisibility(View.VISIBLE);
        binding.lyContainer.setVisibility(View.INVISIBLE);

        // The view model comes from the activity's store, so other fragments of the same activity
        // that request UsageViewModel get the same instance and see the same loading data.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(UsageViewModel.class);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::onDataReady);
        return binding.getRoot();
    }

    public static AppUsageFragment3 newInstance() {
        return new AppUsageFragment3();
    }

}
