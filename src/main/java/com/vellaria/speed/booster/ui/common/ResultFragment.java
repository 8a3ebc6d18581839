/*
 * Shows a result screen with a title and description. Below them it shows a CPU detail panel when
 * showAdOnly is set, otherwise an AdFragment. onViewCreated reads the values from the arguments
 * Bundle and adds the child fragment; onActivityCreated sets the toolbar and posts the enter
 * animation on the top block. When the zoom-in ends, revealContent reloads the ad and shows the ad
 * container. It then slides the container up from below and calls showBanner when the slide
 * finishes. The OK button finishes the activity.
 */
package com.vellaria.speed.booster.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.OptimizeResultBinding;
import com.vellaria.speed.booster.ui.cpuinfo.CpuDetailFragment;

public class ResultFragment extends com.vellaria.speed.booster.ui.common.BaseFragment {

    /**
     * Set through the factories and restored from the arguments Bundle in onViewCreated, so these
     * values survive when the system recreates the fragment.
     */
    private String toolbarTitle;
    private boolean showAdOnly = false;
    private String title;
    private String desc;
    private AdFragment adFragment;
    OptimizeResultBinding binding;

    /**
     * The zoom-in on topInfo gates the rest: the ad container is revealed only from its end
     * listener.
     */
    private void startEnterAnimation() {
        Animation enterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.top_zoom_in);
        enterAnim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                revealContent();
            }
        });

        binding.topInfo.startAnimation(enterAnim);

    }

    public static ResultFragment newInstance(String toolbarTilte, String title, String desc) {
        Bundle args = new Bundle();
        args.putString("toolbarTitle", toolbarTilte);
        args.putString("title", title);
        args.putString("desc", desc);

        ResultFragment fragment = new ResultFragment();
        fragment.toolbarTitle = toolbarTilte;
        fragment.title = title;
        fragment.desc = desc;
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Same as newInstance but also sets showAdOnly, both in the field and in the Bundle, so
     * onViewCreated chooses the CPU detail layout.
     */
    public static ResultFragment newInstanceWithAdOnly(String toolbarTilte, String title, String desc) {
        Bundle args = new Bundle();
        args.putString("toolbarTitle", toolbarTilte);
        args.putString("title", title);
        args.putString("desc", desc);
        args.putBoolean("showAdOnly", true);

        ResultFragment fragment = new ResultFragment();
        fragment.toolbarTitle = toolbarTilte;
        fragment.title = title;
        fragment.desc = desc;
        fragment.showAdOnly = true;
        fragment.setArguments(args);
        return fragment;
    }

    private void setupToolbar() {
        try {
            binding.toolBar.setTitle("");
            binding.tvToolBarTitle.setText(toolbarTitle);
            getAppCompatActivity().setSupportActionBar(binding.toolBar);
            getAppCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With showAdOnly set, adFragment stays null, so the container is revealed without an ad
     * reload or banner.
     */
    private void revealContent() {
        if (adFragment != null) {
            adFragment.reloadAd();
        }

        binding.adContainer.setVisibility(View.VISIBLE);


        // Once laid out, slide the container up from below its own height.
        binding.adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isDetached()) {
                    return;
                }
                // Unregistered before animating so a later layout pass does not restart the slide.
                binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Offsets the container by its full height, so it starts just below its laid-out
                // position and slides back to 0 over 1000 ms.
                binding.adContainer.setTranslationY(binding.adContainer.getHeight());
                ViewCompat.animate(binding.adContainer)
                        .translationY(0)
                        .setDuration(1000)
                        .withEndAction(this::onSlideUpEnd)
                        .start();

            }

        private void onSlideUpEnd() {
            if (adFragment != null) {
                adFragment.showBanner();
            }
        }
        });

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupToolbar();

        // Posting defers the enter animation to a later main-thread pass instead of starting it
        // inside onActivityCreated.
        binding.topInfo.post(this::onEnterAnimationReady);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_optimize_result, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle values take precedence; the field set by the factory is the default when a
            // key is absent.
            toolbarTitle = args.getString("toolbarTitle", toolbarTitle);
            title = args.getString("title", title);
            desc = args.getString("desc", desc);
            showAdOnly = args.getBoolean("showAdOnly", showAdOnly);
        }
        binding.tvResultTitle.setText(title);
        binding.tvResultDesc.setText(desc);

        binding.btnOk.setOnClickListener(this::onCloseClicked);

        // Exactly one child fragment is added: CpuDetailFragment into cpuInfoContainer here, or
        // AdFragment into ad_page otherwise.
        if (showAdOnly) {
            binding.cpuCoolerTips.setVisibility(View.VISIBLE);
            binding.adPage.setVisibility(View.GONE);
            binding.tvResultTitle.setVisibility(View.GONE);
            getChildFragmentManager().beginTransaction()
                    .replace(binding.cpuInfoContainer.getId(), CpuDetailFragment.newInstance())
                    .commit();
        } else {
            try {
                binding.tvResultTitle.setVisibility(View.VISIBLE);
                binding.cpuCoolerTips.setVisibility(View.GONE);
                binding.adPage.setVisibility(View.VISIBLE);
                adFragment = AdFragment.newInstance();
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.ad_page, adFragment)
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void onEnterAnimationReady() {
        startEnterAnimation();
    }

    private void onCloseClicked(View view) {
        finishActivity();
    }
}
