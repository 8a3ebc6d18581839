/*
 * Shows the live progress of a junk scan. It takes the activity-scoped CleanViewModel, observes
 * four progress streams and one total-size stream, and renders each into its bar, percent label or
 * formatted size text. The layout is inflated through data binding in onCreateView, and the total
 * is reset to zero in onViewCreated. onActivityCreated then sets the toolbar, attaches the
 * observers, triggers the ad calls and starts the looping scan animation after the first layout
 * pass. onCreateView must run before the other callbacks because each of them reads binding.
 */
package com.vellaria.speed.booster.ui.clean;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.airbnb.lottie.LottieDrawable;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.manager.NativeAdManagerMulti;
import com.vellaria.speed.booster.AdUnitIds;
import com.vellaria.speed.booster.databinding.FragmentCleanScanningBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.ui.common.BackPressHandler;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.common.OptimizeActivity;
import com.vellaria.speed.booster.util.AppUtils;
import com.vellaria.speed.booster.util.FileSizeFormatter;

import javax.inject.Inject;

import java.util.Locale;

public class CleanDetailFragment extends BaseFragment implements Injectable, BackPressHandler {

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private FragmentCleanScanningBinding binding;

    private CleanViewModel viewModel;

    /**
     * Consumes back only when hosted by OptimizeActivity, which is asked to show its scan exit
     * prompt; in any other host it returns false so the default back handling runs.
     */
    @Override
    public boolean onBackPressed() {
        if (getActivity() instanceof OptimizeActivity) {
            ((OptimizeActivity) getActivity()).showScanExitTip();
            return true;
        }
        return false;
    }

    private void observeViewModel() {
        // Scoping to the activity gives this fragment the same CleanViewModel instance as the
        // activity and any other fragment that requests it this way, so all of them see one shared
        // state.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(CleanViewModel.class);
        // The fragment is the lifecycle owner, so values are delivered only while it is at least
        // started, and the observers are removed automatically when it is destroyed.
        viewModel.getCacheJunkProgressLiveData().observe(this, progress -> updateCacheJunkProgress((int) progress));
        viewModel.getObsoleteApkProgressLiveData().observe(this, progress -> updateObsoleteApkProgress((int) progress));
        viewModel.getAdCacheProgressLiveData().observe(this, progress -> updateAdCacheProgress((int) progress));
        viewModel.getResidualFileProgressLiveData().observe(this, progress -> updateResidualFileProgress((int) progress));
        // Goes through the static helper, which simply calls showTotalSize on this fragment.
        viewModel.getTotalSizeLiveData().observe(this, size -> onTotalSizeChanged(this, size));
    }

    private void showTotalSize(float size) {
        // The float is truncated to a long before it is formatted with a precision argument of 4;
        // the value and the unit go to separate labels.
        FileSizeFormatter.FormattedSize formattedSize = FileSizeFormatter.toFormattedSizeWithPrecision((long) size, 4);
        binding.tvSize.setText(formattedSize.sizeValue);
        binding.tvSizeUnit.setText(formattedSize.sizeUnit);
    }

    private void preloadNativeAd() {
        // Shows an interstitial under the clean_files key, then preloads the native ad for the
        // result slot.
        AppUtils.showInterstitialAd(getActivity(), "clean_files");
        NativeAdManagerMulti.getInstance().preloadAd(getString(R.string.slot_native_result), AdUnitIds.nativeResultAdId(getContext()), false);
    }

    private void startScanAnimation() {
        // Any failure loading or starting the Lottie asset is logged and swallowed, so the scan
        // screen stays up without the animation.
        try {
            binding.lottieCleanScan.setAnimation("lottie/clean_scan.zip");
            // Loops until onDestroy cancels it.
            binding.lottieCleanScan.setRepeatCount(LottieDrawable.INFINITE);
            binding.lottieCleanScan.playAnimation();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateAdCacheProgress(int progress) {
        binding.adCacheBar.setProgress(progress);
        // For progress 42 the label reads 42%; %% is the escaped percent sign.
        binding.tvAdCacheProgress.setText(String.format(Locale.getDefault(), "%d%%", progress));
    }

    private void updateCacheJunkProgress(int progress) {
        binding.cacheJunkBar.setProgress(progress);
        binding.tvCacheJunkProgress.setText(String.format(Locale.getDefault(), "%d%%", progress));
    }

    private void updateObsoleteApkProgress(int progress) {
        binding.uselessApkBar.setProgress(progress);
        binding.tvUselessApkProgress.setText(String.format(Locale.getDefault(), "%d%%", progress));
    }

    private void updateResidualFileProgress(int progress) {
        binding.residualBar.setProgress(progress);
        binding.tvResidualProgress.setText(String.format(Locale.getDefault(), "%d%%", progress));
    }

    /**
     * Picks a printf pattern whose number of decimals shrinks as the integer part grows. With
     * length 4, 5.3 gives %.3f, 42.5 gives %.2f, 123 gives %.1f, and any value of 1000 or more
     * falls through to %.0f.
     */
    public String buildDecimalFormat(float val, int length) {
        for (int i = 1; i < length; i++) {
            //10的i次方 大于当前值
            if (val < Math.pow(10, i)) {
                return "%." + (length - i) + "f";
            }
        }
        return "%.0f";
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Toolbar setup is wrapped so that a failure here, such as a null support action bar, is
        // only logged and the observers, ad calls and animation below still start.
        try {
            binding.toolBar.setTitle("");
            getAppCompatActivity().setSupportActionBar(binding.toolBar);
            getAppCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

        observeViewModel();
        preloadNativeAd();

        // Defers the animation until the view tree has completed a layout pass.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the animation starts once even
                // though global layout fires again on later layout changes.
                binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                startScanAnimation();
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_clean_scanning, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding is still null if onCreateView never ran, so the guard avoids a crash when
        // cancelling the looping animation.
        if (binding != null) {
            binding.lottieCleanScan.cancelAnimation();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows zero before the ViewModel delivers its first total.
        resetTotalSize();

    }

    /**
     * Static bridge used by the total-size observer; it expects a non-null fragment.
     */
    public static void onTotalSizeChanged(CleanDetailFragment fragment, float size) {
        fragment.showTotalSize(size);
    }

    private void resetTotalSize() {
        showTotalSize(0);
    }

    public static CleanDetailFragment newInstance() {
        return new CleanDetailFragment();
    }

}
