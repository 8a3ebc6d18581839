/*
 * Shows a full-screen looping scan animation, a title and a description while a scan runs, and
 * handles the status bar colour and ad preloading around it. newInstance stores the scan type and
 * texts in plain fields. onCreateView inflates the binding, and onViewCreated sets the toolbar
 * texts and navigation. onActivityCreated starts ad loading, then waits for the first layout pass
 * before choosing and starting the Lottie animation for the scan type. Back presses and the
 * toolbar arrow both go to onBackPressed, which hands control to OptimizeActivity's exit tip when
 * that activity is the host.
 */
package com.vellaria.speed.booster.ui.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.manager.NativeAdManagerMulti;
import com.vellaria.speed.booster.databinding.FragmentLottieScanningBinding;
import com.vellaria.speed.booster.model.ComeFromSource;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.util.AppUtils;
import com.vellaria.speed.booster.util.StatusBarUtil;
import com.vellaria.speed.booster.AdUnitIds;

public class ScanningFragment extends BaseFragment implements BackPressHandler {

    /**
     * Chooses both the animation and whether the result native ad is preloaded. Values 2 and 3
     * have their own animations, and every other value uses the boost animation.
     */
    @ComeFromSource
    private int scanType;
    private String description;
    private String title;

    /**
     * Exactly one of the three Lottie views is left visible for each type: 2 shows lottieCpu with
     * the cooler file, while 3 and any other value show lottieScan with the battery or boost file.
     * lottieSnow stays hidden in every case. Exceptions while setting up the animation are printed
     * and ignored, so the rest of the screen still shows.
     */
    private void playScanAnimation(){
        try {
            switch (scanType){
                case 2:
                    binding.lottieScan.setVisibility(View.INVISIBLE);
                    binding.lottieSnow.setVisibility(View.INVISIBLE);
                    binding.lottieCpu.setVisibility(View.VISIBLE);
                    binding.lottieCpu.setAnimation("lottie/cooler_scan/data.zip");
                    binding.lottieCpu.setRepeatCount(ValueAnimator.INFINITE);
                    binding.lottieCpu.playAnimation();
                    break;
                case 3:
                    binding.lottieCpu.setVisibility(View.INVISIBLE);
                    binding.lottieSnow.setVisibility(View.INVISIBLE);
                    binding.lottieScan.setVisibility(View.VISIBLE);
                    binding.lottieScan.setAnimation("lottie/battery_scan/data.zip");
                    binding.lottieScan.setRepeatCount(ValueAnimator.INFINITE);
                    binding.lottieScan.playAnimation();
                    break;
                default:
                    binding.lottieCpu.setVisibility(View.INVISIBLE);
                    binding.lottieSnow.setVisibility(View.INVISIBLE);
                    binding.lottieScan.setVisibility(View.VISIBLE);
                    binding.lottieScan.setAnimation("lottie/boost_scan/data.zip");
                    binding.lottieScan.setRepeatCount(ValueAnimator.INFINITE);
                    binding.lottieScan.playAnimation();
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private FragmentLottieScanningBinding binding;

    /**
     * The values are kept in fields, not in a Bundle, so a fragment the system recreates gets
     * scanType 0 and a null title and description.
     */
    public static ScanningFragment newInstance(@ComeFromSource int scanType, String title, String description){
        ScanningFragment fragment = new ScanningFragment();
        fragment.scanType = scanType;
        fragment.title = title;
        fragment.description = description;
        return fragment;
    }


    /**
     * VIP users skip all ad work. Other users always get the interstitial request, and only scan
     * types outside 1 to 3 also preload the native ad for the result slot.
     */
    private void loadNativeAd(){
        if(AppSettings.isVip(getContext())){
            return;
        }
        AppUtils.requestInterstitialAd2();

        // scan types 1, 2 and 3 skip preloading the result native ad
        switch (scanType){
            case 1:
            case 3:
            case 2:
                break;
            default:
                NativeAdManagerMulti.getInstance().preloadAd(getString(R.string.slot_native_result), AdUnitIds.nativeResultAdId(getContext()), false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadNativeAd();
        // The animation is deferred until the root view has been laid out. The listener removes
        // itself first, so later layout passes do not start the animation again.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                playScanAnimation();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The status bar takes colorPrimaryDark while this fragment is attached, and onDetach sets
        // it back to main_gray.
        StatusBarUtil.setStatusBarColorRes(getActivity(), R.color.colorPrimaryDark);
    }

    @Override
    public boolean onBackPressed() {
        if (getActivity() instanceof OptimizeActivity) {
            ((OptimizeActivity) getActivity()).showAnalysisExitTip();
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lottie_scanning, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.lottieScan.cancelAnimation();
        binding.lottieSnow.cancelAnimation();
        binding.lottieCpu.cancelAnimation();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        StatusBarUtil.setStatusBarColorRes(getActivity(), R.color.main_gray);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolBar.setNavigationOnClickListener(this::onNavigationClick);
        binding.tvTitle.setText(title);
        binding.tvDesc.setText(description);
    }

    /**
     * The return value is ignored here, so outside OptimizeActivity the toolbar arrow has no
     * effect.
     */
    private void onNavigationClick(View v) {
        onBackPressed();
    }
}
