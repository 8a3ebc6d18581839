/*
 * Drives the main CPU screen: a spinning fan, model name, core count, an overall usage chart, a
 * bar per core, per-core usage history charts two to a row, the clock range and a native ad under
 * the content. The view model comes from the injected factory in onActivityCreated and feeds four
 * LiveData observers. A core count must arrive to build the bar and chart views before core info
 * can fill them. Rotation and polling run between onStart and onStop, the toolbar and ad callbacks
 * are set in onViewCreated, and non-VIP users get an ad fetch on each resume.
 */
package com.vellaria.speed.booster.ui.cpuinfo;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.databinding.CpuDetailFragmentBinding;
import com.vellaria.speed.booster.databinding.ViewChartCpuSpeedBinding;
import com.vellaria.speed.booster.databinding.ViewItemCpuSpeedBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.CpuCoreInfoModel;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.ThreadUtils;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CpuInfoFragment extends BaseFragment implements Injectable {

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private CpuInfoViewModel viewModel;
    private CpuDetailFragmentBinding binding;

    /**
     * Set on the first filled range, so the label keeps those first values.
     */
    private boolean rangeShown = false;
    private ArrayList<ViewItemCpuSpeedBinding> coreViews = new ArrayList<>();

    /**
     * One binding per pair of cores: core i goes to row i/2, on side 0 when i is even and side 1
     * when i is odd.
     */
    private ArrayList<ViewChartCpuSpeedBinding> historyViews = new ArrayList<>();
    /**
     * Frequency samples per CPU index. An entry is seeded once from stored history, then grows by
     * one sample per update and is kept for the fragment's life.
     */
    private HashMap<Integer, ArrayList<Long>> historyMap = new HashMap<>();

    /**
     * Holds its starting value until showCoreCount overwrites it.
     */
    private int coreCount = 8;

    /**
     * Reached from the 300 ms delayed post in onResume; it returns without a binding.
     */
    private void loadAd() {
        if (binding == null) {
            return;
        }
        binding.nativeView.fetchAd();
    }

    private void setupToolbar() {
        try {
            binding.toolBar.setTitle("");
            getAppCompatActivity().setSupportActionBar(binding.toolBar);
            getAppCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ObjectAnimator rotationAnimator;

    /**
     * The animator is built once and reused. It turns the fan one full counter-clockwise circle
     * per second at constant speed and repeats until cancelled. The isRunning check keeps a
     * repeated start from restarting the spin.
     */
    private void startRotation() {
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(binding.viewFan, "rotation", 0F, -360F);
            rotationAnimator.setDuration(1000);
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationAnimator.setInterpolator(new LinearInterpolator());
        }
        try {
            if (!rotationAnimator.isRunning()) {
                rotationAnimator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After cancel, the next start begins again from angle 0, because the animator's values start
     * at 0.
     */
    private void stopRotation() {
        try {
            if (rotationAnimator != null) {
                rotationAnimator.cancel();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same min/max scan as the bar view, and also fills the history rows and appends one
     * sample per core to historyMap.
     */
    private void showCpuInfo(List<CpuCoreInfoModel> infoModels) {
        if (infoModels == null || infoModels.isEmpty()) {
            return;
        }

        try {
            CpuCoreInfoModel originModel = infoModels.get(0);
            long minFrequency = originModel.getMinFrequency();
            long maxFrequency = originModel.getMaxFrequency();

            for (int i = 0; i < infoModels.size(); i++) {
                CpuCoreInfoModel model = infoModels.get(i);
                if (model.getMinFrequency() < minFrequency) {
                    minFrequency = model.getMinFrequency();
                }

                if (model.getMaxFrequency() > maxFrequency) {
                    maxFrequency = model.getMaxFrequency();
                }

                if (i < coreViews.size()) {

                    // Labels here use the model's CPU index, not the list position.
                    coreViews.get(i).tvCpuIndex.setText("CPU" + model.getCpuIndex());
                    coreViews.get(i).tvSpeed.setText(String.valueOf(model.getFrequency()));
                    coreViews.get(i).progressBar.setMaxValue((int) model.getMaxFrequency());
                    coreViews.get(i).progressBar.setProgress((int) model.getFrequency());
                }

                // With n history rows, only the first 2n cores are charted; 8 cores build 4 rows
                // covering cores 0 to 7.
                if (i < historyViews.size() * 2) {
                    if (i % 2 == 0) {
                        historyViews.get(i / 2).tvCpuIndex0.setText("CPU" + model.getCpuIndex());
                        // Current over max frequency, truncated: 1200 of 2400 shows 50%, and 1000
                        // of 2400 shows 41%.
                        historyViews.get(i / 2).tvUsage0.setText((int) (model.getFrequency() * 100.0f / (float) model.getMaxFrequency()) + "%");
                        historyViews.get(i / 2).tvSpeed0.setText(String.valueOf(model.getFrequencyText()));
                        historyViews.get(i / 2).tvMax0.setText(String.valueOf(model.getMaxFrequencyText()));
                        // Each call appends this sample, so the chart gains one point per update.
                        historyViews.get(i / 2).progressCpu0.setData(computeUsageHistory(model.getCpuIndex(), model.getFrequency(), model.getMaxFrequency()));

                    } else {
                        historyViews.get(i / 2).tvCpuIndex1.setText("CPU" + model.getCpuIndex());
                        historyViews.get(i / 2).tvUsage1.setText((int) (model.getFrequency() * 100.0f / (float) model.getMaxFrequency()) + "%");
                        historyViews.get(i / 2).tvSpeed1.setText(String.valueOf(model.getFrequencyText()));
                        historyViews.get(i / 2).tvMax1.setText(String.valueOf(model.getMaxFrequencyText()));
                        historyViews.get(i / 2).progressCpu1.setData(computeUsageHistory(model.getCpuIndex(), model.getFrequency(), model.getMaxFrequency()));
                    }
                }
            }

            showFrequencyRange(minFrequency, maxFrequency);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call for an index seeds the list from AppSettings.BatteryHistory; later calls copy
     * the cached list. The new sample is appended and the copy stored back. Every sample is then
     * turned into a truncated percentage of the current max: samples 600 and 1800 with max 2400
     * give 25 and 75. Nothing here trims the list.
     */
    private ArrayList<Integer> computeUsageHistory(int idx, long newFreq, long max) {
        ArrayList<Long> data = new ArrayList<>();
        if (historyMap.containsKey(idx)) {
            data.addAll(historyMap.get(idx));
        } else {
            data.addAll(AppSettings.BatteryHistory.getIndexedCpuUsageList(getContext(), idx));
        }

        // Storing the copy after appending lets the next call for this index see this sample.
        data.add(newFreq);
        historyMap.put(idx, data);


        ArrayList<Integer> result = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            result.add((int) (data.get(i) * 100.0f / max));
        }

        return result;
    }


    /**
     * Rebuilds both containers together. A history row is added at each even index, so 5 cores
     * give 3 rows, and the last row's side 1 is never filled.
     */
    private void addCoreViews(int num) {

        binding.cpusContainer.removeAllViews();

        binding.chartsContainer.removeAllViews();

        coreViews.clear();
        historyViews.clear();

        for (int i = 0; i < num; i++) {
            ViewItemCpuSpeedBinding coreBinding = ViewItemCpuSpeedBinding.inflate(getLayoutInflater());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            layoutParams.width = 0;
            binding.cpusContainer.addView(coreBinding.getRoot(), layoutParams);
            coreViews.add(coreBinding);

            // 每两个cpu加一条历史
            if (i % 2 == 0) {
                ViewChartCpuSpeedBinding historyView = ViewChartCpuSpeedBinding.inflate(getLayoutInflater());
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Leaves a 12 dp gap above each history row.
                layoutParams2.topMargin = DimensionUtils.dpToPx(getContext(),12);
                binding.chartsContainer.addView(historyView.getRoot(), layoutParams2);

                historyViews.add(historyView);

            }
        }
    }

    /**
     * Same formatting as the bar view: MHz up to 1000, then GHz with two decimals, such as
     * "1.80GHz".
     */
    private void showFrequencyRange(long minFrequency, long maxFrequency) {
        if (!rangeShown) {
            rangeShown = true;
            String minStr = minFrequency + "MHz";
            if (minFrequency > 1000) {
                minStr = String.format("%.02fGHz", minFrequency / 1000.0f);
            }

            String maxStr = maxFrequency + "MHz";
            if (maxFrequency > 1000) {
                maxStr = String.format("%.02fGHz", maxFrequency / 1000.0f);
            }

            binding.tvClockRange.setText(String.format("%s - %s", minStr, maxStr));
        }
    }


    /**
     * The predicate lets the native view show ads only while the fragment is resumed. On the first
     * shown ad, the container is revealed and the content gets enough bottom padding to scroll
     * clear of the ad.
     */
    private void setupAd() {
        binding.nativeView.setPredicate(this::isLifecycleResumed);

        binding.nativeView.setCallback(new NativeViewMulti.CallbackAdapter() {

            private void updateAdPadding() {
                if (binding == null) {
                    return;
                }
                try {

                    // The ad height is estimated as 60% of screen width minus 9 dp, at least 232
                    // dp; the padding is 84 dp plus that height over 1.91. Example: width 1080 px,
                    // 9 dp as 27 px, 232 dp as 696 px and 84 dp as 252 px give w 631, h 696 and
                    // padding 252 + 364 = 616 px.
                    int w = (int) ((DimensionUtils.getScreenWidth(CpuInfoFragment.this.getContext()) - DimensionUtils.dpToPx(CpuInfoFragment.this.getContext(), 9)) * 0.6);

                    int h = Math.max(w, DimensionUtils.dpToPx(CpuInfoFragment.this.getContext(), 232)) ;

                    int padding = (int) (DimensionUtils.dpToPx(CpuInfoFragment.this.getContext(), 84) + h / 1.91f);
                    binding.lyContent.setPadding(0,0,0, padding);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFirstShowAd() {
                super.onFirstShowAd();
                if (binding == null) {
                    return;
                }
                binding.lyAdContainer.setVisibility(View.VISIBLE);

                // post runs the padding update on a later main-thread pass, after the visibility
                // change has been queued.
                binding.lyAdContainer.post(()->updateAdPadding());
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }

            @Override
            public void onClickedAd() {
                super.onClickedAd();

            }
        });
    }


    /**
     * Rebuilding the views drops their old contents, but historyMap keeps its samples, so the
     * charts continue from the same data.
     */
    private void showCoreCount(Integer count) {
        coreCount = count;
        binding.tvCores.setText(String.valueOf(count));
        addCoreViews(count);
    }

    private void showUsage(Integer usage) {
        binding.tvCpuUsage.setText(usage + "%");
        // The text shows the latest value, while the chart shows the view model's whole usage
        // history.
        binding.chartCpuUsage.setData(viewModel.getUsageHistory());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CpuInfoViewModel.class);
        // update UI.
        viewModel.getCoreInfo().observe(this, this::showCpuInfo);

        viewModel.getCpuName().observe(this, this::showModelName);

        viewModel.getCoreCount().observe(this, this::showCoreCount);

        viewModel.getUsage().observe(this, this::showUsage);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_cpu_detail, container, false);

        // The header and the tips button both open CpuTipsActivity; the done button finishes the
        // hosting activity.
        binding.lyCpuInfo.setOnClickListener(this::onHeaderClick);
        binding.btnTips.setOnClickListener(this::onTipsClick);
        binding.btnDone.setOnClickListener(this::onRefreshClick);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (binding != null) {
            // Clearing the callback stops the native view from calling back into this fragment
            // after it is destroyed.
            binding.nativeView.setCallback(null);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if (binding != null && !AppSettings.isVip(getContext())) {
                // Runs on every resume, so the VIP status is checked again each time.
                ThreadUtils.postDelayed(()->loadAd(), 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        startRotation();
        viewModel.startPolling();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRotation();
        viewModel.stopPolling();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupToolbar();
        setupAd();
    }

    public static CpuInfoFragment newInstance() {
        return new CpuInfoFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Used as the native view's predicate, so it is checked when the ad view decides whether to
     * show.
     */
    private boolean isLifecycleResumed() {
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }


    private void showModelName(String modelName) {
        binding.tvCpuModel.setText(modelName);
    }

    private void onHeaderClick(View view) {
        CpuTipsActivity.start(getContext());
    }

    private void onTipsClick(View view) {
        CpuTipsActivity.start(getContext());
    }

    private void onRefreshClick(View view) {
        finishActivity();
    }

}
