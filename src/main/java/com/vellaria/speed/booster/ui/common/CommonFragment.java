/*
 * Scanning screen that shows a caller-chosen image and text while a fan image spins until the
 * fragment is destroyed. newInstance stores the image and text, onViewCreated applies them, and
 * onActivityCreated preloads the result-page ads for non-VIP users and starts the spin after the
 * first layout pass. The spin repeats because each finished turn schedules startRotation again
 * through startRotationDelayed. Back presses are consumed when the host is OptimizeActivity, which
 * shows its exit tip.
 */
package com.vellaria.speed.booster.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.manager.NativeAdManagerMulti;
import com.vellaria.speed.booster.AdUnitIds;
import com.vellaria.speed.booster.databinding.ScanningFragmentBinding;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.util.AppUtils;
import com.vellaria.speed.booster.util.ThreadUtils;

public class CommonFragment extends BaseFragment implements BackPressHandler {

    private ScanningFragmentBinding binding;

    @DrawableRes
    private int imageRes;
    private String description;

    /**
     * Values go straight into fields that onViewCreated reads; no arguments Bundle is used.
     */
    public static CommonFragment newInstance(@DrawableRes int drawableRes, String desc) {
        CommonFragment commonFragment = new CommonFragment();
        commonFragment.imageRes = drawableRes;
        commonFragment.description = desc;
        return commonFragment;
    }

    private void preloadNativeAd() {
        // VIP users get no ads, so nothing is preloaded for them.
        if (AppSettings.isVip(getContext())) {
            return;
        }
        AppUtils.requestInterstitialAd2();
        NativeAdManagerMulti.getInstance().preloadAd(getString(R.string.slot_native_result), AdUnitIds.nativeResultAdId(getContext()), false);
    }

    // Spins the fan image one full turn and starts again when the turn ends
    private void startRotation() {
        try {
            // Reset to 0 so each turn animates a full 0 → 360; left at 360, the next rotation(360)
            // call would have nothing to move.
            binding.scanningFanImage.setRotation(0);
            ViewCompat.animate(binding.scanningFanImage).rotation(360)
                    .setDuration(1000)
                    .setInterpolator(new LinearInterpolator())
                    .withEndAction(() -> CommonFragment.this.startRotationDelayed())
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        preloadNativeAd();

        // Waits for layout so the fan has its size before spinning; the listener removes itself
        // first so later layout passes don't start extra rotation chains.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                startRotation();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returns true to consume the press only for OptimizeActivity; any other host gets false
        // and handles back itself.
        if (getActivity() instanceof OptimizeActivity) {
            ((OptimizeActivity) getActivity()).showScanExitTip();
            return true;
        }

        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater
                , R.layout.fragment_scanning
                , container
                , false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling ends the loop, because the end action that restarts rotation runs only when a
        // turn finishes normally.
        ViewCompat.animate(binding.scanningFanImage).cancel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        binding.scanningImage.setImageResource(imageRes);
        binding.description.setText(description);
    }

    private void startRotationDelayed() {
        ThreadUtils.runSafely(CommonFragment.this::startRotation);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
