/*
 * A fragment that shows RAM use as an animated gauge and a usage chart, along with the list of
 * running apps and a native ad. When its view is created it fetches the activity-scoped
 * MemoryScanViewModel, starts the scan and feeds each batch of apps into a RunningAppAdapter. When
 * the scan finishes, it shows the app count and requests a fresh sample from AppInfoViewModel.
 * AppInfoViewModel samples only between onResume and onPause, and each StorageInfo it emits
 * updates the text, gauge and chart. The progress field also acts as a flag: at 100 the next
 * sample animates the gauge, otherwise the gauge jumps.
 */
package com.vellaria.speed.booster.ui.memory;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.databinding.ScanMemoryBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.RunningAppModel;
import com.vellaria.speed.booster.model.StorageInfo;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.BackPressHandler;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.device.AppInfoViewModel;
import com.vellaria.speed.booster.util.FileSizeFormatter;
import com.vellaria.speed.booster.util.BindingHolder;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.ThreadUtils;

import javax.inject.Inject;

import java.util.List;
import java.util.Locale;

public class MemoryViewModel extends BaseFragment implements Injectable, BackPressHandler {
    private static final String TAG = "MemoryScanFragment--->call:  %s";

    private ScanMemoryBinding binding;
    private ValueAnimator animator;
    /**
     * Starts at 100 so that the first sample animates the gauge down from full.
     */
    private int progress = 100;
    private AppInfoViewModel summaryViewModel;
    private MemoryScanViewModel viewModel;
    private BindingHolder<RunningAppAdapter> adapter;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private void animateProgress(int progress) {
        // Animates from the last stored percent to the new one, then stores the new value. For
        // example, 100 to 62 over 1.5 s; later samples then skip the animation until progress is
        // reset to 100.
        animator = ValueAnimator.ofFloat(this.progress, progress);
        this.progress = progress;
        animator.setDuration(1500);
        animator.setRepeatCount(0);
        animator.addUpdateListener(this::onAnimationUpdate);
        animator.start();
    }

    private void updateMemoryInfo(StorageInfo storageInfo) {
        long ramTotal = storageInfo.totalBytes;
        long ramFree = storageInfo.freeBytes;
        long ramUsed = ramTotal - ramFree;
        // Example: a total of 4 GB with 1 GB free gives 3 GB used, and 3/4 * 100 = 75. With total
        // and free both 0 the division yields NaN, which Math.round turns into 0.
        int ramPercent = Math.round((float) ramUsed / (float) ramTotal * 100f);
        binding.ramProgress.setProgressColor(ContextCompat.getColor(getContext(), R.color.colorYellow));
        binding.ramProgress.setProgressBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorLightGray));
        binding.ramText.setText(String.format(Locale.getDefault(), "%s/%s", FileSizeFormatter.formatSize(ramUsed), FileSizeFormatter.formatSize(ramTotal)));
        if (progress == 100) {
            animateProgress(ramPercent);
        } else {
            binding.ramProgress.setProgress(ramPercent);
        }
    }

    private void bindLiveData() {
        DebugLog.logD("zzz" + " boost bindLiveData");
        // Scoped to the activity, so this is the same instance the activity observes to remove the
        // scanning overlay.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(MemoryScanViewModel.class);

        viewModel.getAppsLiveData().observe(this, this::onAppsLoaded);
        viewModel.getScanFinishedLiveData().observe(this, this::onScanFinished);
        // The observers are attached before the scan starts. With this fragment as owner, delivery
        // waits until it is started, and by then onViewCreated has assigned adapter.
        viewModel.startScan();

        // Also activity-scoped. It must be assigned here, during onViewCreated, because onResume
        // and onPause call its sampling methods.
        summaryViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(AppInfoViewModel.class);
        summaryViewModel.getRecordLiveData().observe(this, this::onMemoryInfoChanged);

    }


    private void setupAd() {
        // The ad view receives the resumed-state check as its predicate, so it can ask whether the
        // fragment is in the foreground.
        binding.nativeAdView.setPredicate(this::isLifecycleResumed);
        binding.nativeAdView.setCallback(new NativeViewMulti.CallbackAdapter() {
            @Override
            public void onFirstShowAd() {
                super.onFirstShowAd();
                if (binding == null) return;
                binding.adLayout.setVisibility(View.VISIBLE);
                // Posted so the padding is set on a later message-queue pass, after the ad layout
                // has been made visible.
                binding.adLayout.post(this::adjustAdPadding);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onClickedAd() {
                super.onClickedAd();
            }

            // Leaves room below the content for the shown native ad.
            private void adjustAdPadding() {
                if (binding == null) return;
                try {
                    int screenWidth = DimensionUtils.getScreenWidth(getContext());
                    // Example at 1080 px wide and density 3: (1080 - 27) * 0.6 = 631, which is
                    // raised to the 232 dp floor of 696. Then 696 / 1.91 ≈ 364, and adding 84 dp
                    // (252 px) gives 616 px of bottom padding.
                    int desiredWidth = (int) ((screenWidth - DimensionUtils.dpToPx(getContext(), 9)) * 0.6);
                    int finalWidth = Math.max(desiredWidth, DimensionUtils.dpToPx(getContext(), 232));
                    float scale = finalWidth / 1.91f;
                    int finalHeight = (int) (scale + DimensionUtils.dpToPx(getContext(), 84));
                    binding.contentLayout.setPadding(0, 0, 0, finalHeight);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void onScanFinished(Boolean aBoolean) {
        binding.recyclerView.setEnabled(true);
        // Takes the count from the adapter, so it reflects the last batch passed to replaceItems.
        binding.appsNumText.setText(getString(R.string.running_apps_num_format, adapter.getItem().getItemCount()));
        // Resetting to 100 makes the sample requested next animate the gauge again.
        progress = 100;
        summaryViewModel.sample();
    }

    private void onMemoryInfoChanged(StorageInfo storageInfo) {
        updateMemoryInfo(storageInfo);
        // Redraws the chart from the view model's stored percent history, not from this single
        // sample.
        binding.ramChart.setData(summaryViewModel.getPercentHistory());
    }

    public MemoryViewModel() {

    }

    private void loadAd() {
        if (binding == null) {
            return;
        }

        binding.nativeAdView.fetchAd();

    }

    private void onAnimationUpdate(ValueAnimator animation) {
        if (binding == null) {
            return;
        }

        // Returns early if the view isn't inflated or if onDestroy has already released the
        // animator.
        if (animator == null) {
            return;
        }

        float value = (float) animator.getAnimatedValue();
        binding.ramProgress.setProgress(value);
        // Rounds to a whole percent; for example, 62.4 shows as "62%".
        binding.percentText.setText(String.format(Locale.getDefault(), "%.0f%%", value));
    }

    public static MemoryViewModel newInstance() {
        Bundle args = new Bundle();
        MemoryViewModel fragment = new MemoryViewModel();
        fragment.setArguments(args);
        return fragment;
    }


    private void setupToolbar() {
        try {
            binding.toolbar.setTitle("");
            // A failure here, such as a null support action bar, is caught and logged, so the
            // screen still opens.
            getAppCompatActivity().setSupportActionBar(binding.toolbar);
            getAppCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_memory, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before cancel(), because cancel() would otherwise notify them.
        // Nulling the field makes any late update return early.
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }

        super.onDestroy();
        if (binding != null) {
            // Clears the ad callback so that it no longer calls back into this fragment's binding.
            binding.nativeAdView.setCallback(null);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Sampling runs only while the fragment is resumed; onResume starts it again.
        summaryViewModel.stopSampling();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the first sample after returning animate the gauge.
        progress = 100;
        summaryViewModel.startSampling();
        try {
            if (binding != null && !AppSettings.isVip(getContext())) {
                // The ad loads 300 ms after resume and only for non-VIP users; loadAd checks
                // binding again when it runs.
                ThreadUtils.postDelayed(this::loadAd, 300L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindLiveData();
        setupToolbar();
        // Created after bindLiveData; app batches still reach it because LiveData delivery waits
        // until the fragment is started.
        adapter = new BindingHolder<>(this, new RunningAppAdapter(this::onAppClicked));
        binding.recyclerView.setAdapter(adapter.getItem());
        binding.gotItButton.setOnClickListener(this::onCleanClicked);
        setupAd();
    }

    private void onAppsLoaded(List<RunningAppModel> appModels) {
        adapter.getItem().replaceItems(appModels);
    }

    private boolean isLifecycleResumed() {
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    private void onAppClicked(RunningAppModel appModel) {
        DimensionUtils.openAppSettings(getContext(), appModel.getPackageName());
    }

    private void onCleanClicked(View v) {
        finishActivity();
    }

    @Override
    public boolean onBackPressed() {
        // Never consumes the back press, leaving it to the default handling.
        return false;
    }
}
