/*
 * Shows a promotion card for the first listed app that is not installed, and swaps it for a native
 * ad once that ad first appears. onCreateView inflates the binding, then onActivityCreated
 * registers the ad callback and binds the card, so the binding must exist before either runs.
 * showBanner and slideInBanner chain two sweeps of one image across the screen. onStop halts the
 * card's video, and onDestroy cancels the sweep, detaches the callback and tears down the native
 * view.
 */
package com.vellaria.speed.booster.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.databinding.FragmentBigAdBinding;
import com.vellaria.speed.booster.model.AdModel;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.AppUtils2;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.ThreadUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AdFragment extends BaseFragment {

    private FragmentBigAdBinding binding;


    /**
     * Logs the click under the item's title, then opens the store page for the item's package with
     * a fixed referrer appended to the query.
     */
    private void onItemClick(AdModel adModel, View view) {

        Analytics.logEventWithValue("推广", "结果页", "点击" + adModel.title);
        DimensionUtils.openStoreLink(getContext(), "market://details?id=" + adModel.packageName + "&referrer=utm_source%3Dcooler_result");
    }

    /**
     * Second sweep, run after showBanner's sweep ends: the image jumps to one image width left of
     * the edge, then after 200 ms moves over 800 ms to x = screen width. With a 1080 px screen and
     * a 100 px image it travels from -100 to 1080.
     */
    private void slideInBanner() {
        binding.imgTranslate.setTranslationX(-binding.imgTranslate.getWidth());
        ViewCompat.animate(binding.imgTranslate).translationX(DimensionUtils.getScreenWidth(getContext()))
                .setStartDelay(200)
                .setDuration(800)
                .start();
    }

    public static AdFragment newInstance() {
        Bundle args = new Bundle();

        AdFragment fragment = new AdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Shows the first promoted app that is not installed yet
    private void bindFirstAvailableItem() {
        // The break means only the first uninstalled item is bound; if every item is installed or
        // the list is empty, the card keeps whatever the layout defines.
        List<AdModel> items = getItems();

        for (AdModel item : items) {
            if (!AppUtils2.isPackageInstalled(getContext(), item.packageName)) {

                Analytics.logEventWithValue("推广", "结果页", "展示" + item.title);

                binding.imgAdIcon.setImageResource(item.iconRes);

                // A nonzero resRatio selects the video header instead of the image, sized to
                // screen width times resRatio and truncated by the int cast, e.g. 1080 × 0.5625 =
                // 607.5 becomes 607.
                if (item.resRatio != 0) {
                    binding.imgAdTop.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = binding.videoAdTop.getLayoutParams();
                    layoutParams.height = (int) (DimensionUtils.getScreenWidth(getContext()) * item.resRatio);
                    binding.videoAdTop.setLayoutParams(layoutParams);
                    binding.videoAdTop.setVisibility(View.VISIBLE);
                    // A failure in setRawData is only printed, and the video view stays visible
                    // without data.
                    try {
                        binding.videoAdTop.setRawData(item.ratioRes);
                        binding.videoAdTop.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    binding.imgAdTop.setImageResource(item.drawableRes);
                }

                binding.tvAdTitle.setText(item.title);
                binding.tvAdDesc.setText(item.description);
                binding.btnAdContainer.setText(item.buttonText);

                // The card holds the slot until onFirstShowAd swaps the two views back.
                binding.nativeView.setVisibility(View.GONE);
                binding.lyAdContainer.setVisibility(View.VISIBLE);

                // One listener serves all five views, each sending this same item to onItemClick.
                View.OnClickListener listener = v -> onItemClick(item, v);
                binding.imgAdIcon.setOnClickListener(listener);
                binding.tvAdTitle.setOnClickListener(listener);
                binding.tvAdDesc.setOnClickListener(listener);
                binding.btnAdRes.setOnClickListener(listener);
                binding.btnAdContainer.setOnClickListener(listener);
                break;
            }
        }

    }

    /**
     * Does nothing while the view is not inflated; any exception from fetchAd is printed rather
     * than thrown.
     */
    public void reloadAd() {
        try {
            if (binding != null) {
                binding.nativeView.fetchAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the native view reports its first ad, it replaces the promotion card and one
        // analytics event is logged.
        binding.nativeView.setCallback(new NativeViewMulti.CallbackAdapter() {
            @Override
            public void onFirstShowAd() {
                binding.nativeView.setVisibility(View.VISIBLE);
                binding.lyAdContainer.setVisibility(View.GONE);

                Analytics.logFirebaseEvent("展示结果页广告");
            }
        });

        bindFirstAvailableItem();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater
                , R.layout.fragment_big_ad
                , container
                , false);
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        // Cancelling first keeps the pending end action from starting the slide-in after teardown,
        // since an end action runs only when an animation ends normally; the callback is cleared
        // before destory so no late show toggles the views.
        if (binding != null) {
            ViewCompat.animate(binding.imgTranslate).cancel();
            binding.nativeView.setCallback(null);
            binding.nativeView.destory();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // A null binding or a failing stop lands in the catch and is only printed.
        try {
            binding.videoAdTop.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * First sweep: moves the image to two image widths past the right edge over 1000 ms, e.g. 1080
     * + 2 × 100 = 1280, then hands off to startSlideIn. Does nothing before the view is inflated.
     */
    public void showBanner() {
        if (binding != null) {
            binding.imgTranslate.setVisibility(View.VISIBLE);
            ViewCompat.animate(binding.imgTranslate).translationX(DimensionUtils.getScreenWidth(getContext()) + 2 * binding.imgTranslate.getWidth())
                    .setDuration(1000)
                    .withEndAction(() -> AdFragment.this.startSlideIn()).start();
        }
    }

    private void startSlideIn() {
        ThreadUtils.runSafely(AdFragment.this::slideInBanner);
    }

    /**
     * Returns a new empty list on every call, so bindFirstAvailableItem binds nothing unless this
     * is overridden.
     */
    public List<AdModel> getItems() {
        return new ArrayList<>();
    }


}
