/*
 * Displays live CPU figures in a data-bound layout, fed by LiveData from a view model shared at
 * activity scope, with each observer writing one part of the layout. onActivityCreated must run
 * before onStart, since onStart uses the view model it assigns. onStart and onStop pair up to
 * start and stop both the fan animation and the view model's polling. The clock range is written
 * once per view, while usage text and chart refresh on every poll.
 */
package com.vellaria.speed.booster.ui.cpuinfo;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.FragmentCpuInfoBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.CpuCoreInfoModel;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.cpu.CpuOptizedActivity;
import com.vellaria.speed.booster.ui.main.PermissionRequireDialog;
import com.vellaria.speed.booster.util.Analytics;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows CPU information based on the data provided by {@link CpuInfoViewModel}
 * <p>
 * Uses {@link CpuInfoViewModel#getCoreInfo} to show the frequency range once.
 * Uses {@link CpuInfoViewModel} to show the CPU name, core count and usage, and to poll the cores while the fragment is started.
 * <p>
 * It also rotates the fan image while the fragment is started.
 */
public class CpuInfoFragment2 extends BaseFragment implements Injectable {

    /**
     * Filled in through CpuInfoFragmentMembersInjector; it must be set before onActivityCreated
     * reads it.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private CpuInfoViewModel viewModel;
    /**
     * Replaced in each onCreateView, so every view reference below points at the most recently
     * inflated layout.
     */
    private FragmentCpuInfoBinding binding;
    PermissionRequireDialog mainHost;
    /**
     * Created once per fragment and kept across view recreation, so startRotation retargets it at
     * the current fan view.
     */
    ObjectAnimator rotationAnimator;
    /**
     * Stays true after the first list with at least one core reaches showFrequencyRange, so later
     * polls never rewrite the range text of the current view.
     */
    private boolean rangeShown = false;

    /**
     * Formats each bound as MHz, switching to GHz with two decimals only above 1000: 800 and 2400
     * give "800MHz - 2.40GHz", while exactly 1000 stays "1000MHz".
     */
    private void showFrequencyRange(long minFreq, long maxFreq) {
        if (!rangeShown) {
            rangeShown = true;
            String minimumFreqText = minFreq + "MHz";
            if (minFreq > 1000) {
                minimumFreqText = String.format("%.02fGHz", (minFreq / 1000f));
            }
            String maxFreqText = maxFreq + "MHz";
            if (maxFreq > 1000) {
                maxFreqText = String.format("%.02fGHz", (maxFreq / 1000f));
            }
            binding.clockRangeText.setText(String.format("%s - %s", minimumFreqText, maxFreqText));
        }
    }

    private void showUsage(Integer usage) {
        // Usage is formatted with the default locale; the chart is given the view model's whole
        // history list, not just this value.
        binding.cpuUsageText.setText(String.format(Locale.getDefault(), "%d", usage) + "%");
        binding.cpuUsageChart.setData(viewModel.getUsageHistory());
    }

    private void onCoolingClick(View view) {
        CpuOptizedActivity.start(getContext());
        Analytics.logFirebaseEvent("HomeClickCooling");
    }

    private void onDetailClick(View view) {
        CpuDetailActivity.start(getContext());
    }

    private void startRotation() {
        if (rotationAnimator == null) {
            // One counter-clockwise turn from 0 to -360 degrees per second, with linear timing and
            // endless repeats so the fan spins at a constant speed.
            rotationAnimator = ObjectAnimator.ofFloat(binding.fanView, "rotation", 0f, -360f);
            rotationAnimator.setDuration(1000);
            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotationAnimator.setInterpolator(new LinearInterpolator());
        }
        // Retargeted on every start because the animator outlives the view and binding.fanView
        // changes after each onCreateView.
        rotationAnimator.setTarget(binding.fanView);
        try {
            // Skipping an animator that is already running avoids restarting a turn in progress
            // when onStart repeats.
            if (!rotationAnimator.isRunning()) {
                rotationAnimator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopRotation() {
        try {
            if (rotationAnimator != null) {
                // Cancel leaves the fan at its current angle; the next startRotation begins a
                // fresh turn from 0 degrees.
                rotationAnimator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the lowest minimum and the highest maximum across all cores, so cores at 300-1800 and
     * 500-2400 MHz give 300 and 2400; a null or empty list leaves the range text untouched.
     */
    private void updateClockRange(List<CpuCoreInfoModel> cpuCoreInfoList) {
        if (cpuCoreInfoList == null || cpuCoreInfoList.isEmpty()) {
            return;
        }

        try {
            CpuCoreInfoModel firstCore = cpuCoreInfoList.get(0);

            long minFreq = firstCore.getMinFrequency();
            long maxFreq = firstCore.getMaxFrequency();
            List<Pair<String, Object>> chartData = new ArrayList<>();
            for (int i = 0; i < cpuCoreInfoList.size(); i++) {
                CpuCoreInfoModel cpuCoreInfoModel = cpuCoreInfoList.get(i);
                if (cpuCoreInfoModel.getMinFrequency() < minFreq) {
                    minFreq = cpuCoreInfoModel.getMinFrequency();
                }
                if (cpuCoreInfoModel.getMaxFrequency() > maxFreq) {
                    maxFreq = cpuCoreInfoModel.getMaxFrequency();
                }

                chartData.add(new Pair<>("CPU" + i, cpuCoreInfoModel.getUsage()));
            }
            showFrequencyRange(minFreq, maxFreq);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so the same view model, with its polling timer and usage
        // history, is shared with anything else in that activity and survives this fragment's view
        // being rebuilt.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(CpuInfoViewModel.class);

        // Observers are bound to the view lifecycle, so updates only arrive while it is at
        // least started.
        viewModel.getCoreInfo().observe(getViewLifecycleOwner(), cpuCoreInfoList -> updateClockRange(cpuCoreInfoList));
        viewModel.getCpuName().observe(getViewLifecycleOwner(), this::showCpuName);

        viewModel.getCoreCount().observe(getViewLifecycleOwner(), this::showCoreCount);
        viewModel.getUsage().observe(getViewLifecycleOwner(), this::showUsage);
        binding.cpuLayout.setOnClickListener(this::onCoolingClick);
        binding.cpuDetailButton.setOnClickListener(this::onDetailClick);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cpu_info, container, false);
        // A new view starts with no range text, so the flag is cleared to let the next core list
        // fill it.
        rangeShown = false;
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        startRotation();
        // Polling starts on every onStart and stops in onStop, so cores are read only while the
        // fragment is started.
        viewModel.startPolling();

    }

    @Override
    public void onStop() {
        super.onStop();
        stopRotation();
        viewModel.stopPolling();
    }

    private void showCpuName(String cpuName) {
        binding.cpuModelText.setText(cpuName);
    }

    private void showCoreCount(Integer coreCount) {
        // Uses the default locale and the localised cores label, so a count of 8 becomes "8 "
        // followed by that label.
        String cores = getString(R.string.cores);
        binding.coresText.setText(String.format(Locale.getDefault(), "%d %s", coreCount, cores));
    }

    public static CpuInfoFragment2 newInstance() {
        return new CpuInfoFragment2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
