/*
 * Runs a three-page intro carousel with a page indicator and a next button. The button advances
 * one page, or on the last page records the guide as shown, opens the home screen and finishes the
 * activity. The pager adapter builds each page from its own layout binding, and onPageSelected
 * keeps the indicator and button label in step with the current page. The hosting activity is
 * registered with NativeAdManagerMulti when the view is created and unregistered in onDestroy only
 * if it is still the cached one. Window insets become bottom padding on the root and a top margin
 * on the title bar.
 */
package com.vellaria.speed.booster.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.manager.NativeAdManagerMulti;
import com.vellaria.speed.booster.databinding.FragmentIntroBinding;
import com.vellaria.speed.booster.databinding.IntroItemImg1Binding;
import com.vellaria.speed.booster.databinding.IntroItemImgBinding;
import com.vellaria.speed.booster.databinding.IntroItemImg3Binding;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseFragment;

public class MainSubFragment extends BaseFragment {
    private FragmentIntroBinding binding;


    /**
     * Reached only from the last page. The caller finishes the activity right after this launch.
     */
    private void openHomeFromSplash() {
        AppSettings.markSplashGuideShown(getContext());
        HomeActivity.launch(getContext(), "ACTION_FROM_SPLASH");
    }


    /**
     * The bottom system inset pads the root so content clears the bottom system bar. The top inset
     * becomes the title's top margin, and requestLayout applies the changed params. The insets are
     * returned unchanged rather than consumed.
     */
    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        binding.rootLayout.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.titleLayout.getLayoutParams();
        layoutParams.topMargin = insets.getSystemWindowInsetTop();
        binding.titleLayout.requestLayout();
        return insets;
    }

    private void onNextClicked(View view) {
        int curItem = binding.viewPager.getCurrentItem();
        // Index 2 is the last page because getCount returns 3. Changing the page count means
        // changing this check and the label test in onPageSelected as well.
        if (curItem == 2) {
            //最后一页
            openHomeFromSplash();
            finishActivity();
        } else {
            binding.viewPager.setCurrentItem(curItem + 1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentIntroBinding.inflate(inflater, container, false);

        return binding.getRoot();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is cleared only if it still points to this fragment's activity, so a screen
        // that registered itself later keeps its entry.
        if (NativeAdManagerMulti.getInstance().getCacheContext() == getActivity()) {
            NativeAdManagerMulti.getInstance().setCacheActivity(null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.rootLayout.setOnApplyWindowInsetsListener((v, insets) -> {
            return MainSubFragment.this.applyWindowInsets(v, insets);
        });

        // Registers the hosting activity with the ad manager for as long as this fragment lives;
        // onDestroy undoes it.
        NativeAdManagerMulti.getInstance().setCacheActivity(getActivity());

        binding.indicator.setViewPager(binding.viewPager);
        binding.viewPager.setAdapter(new IntroPagerAdapter());
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                binding.indicator.setSelection(position);
                // The last page shows the start label, and every other page shows the next-step
                // label.
                binding.nextButton.setText(position == 2 ? R.string.start : R.string.tutorial_nextstep);
            }
        });
        binding.nextButton.setOnClickListener(btn -> {
            onNextClicked(btn);
        });
    }

    public static MainSubFragment newInstance() {
        return new MainSubFragment();
    }

    static class IntroPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns each page's root view as its key, so identity comparison is
            // enough.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Positions 0 and 1 each use their own layout, and any other position gets the third
            // layout. Each page is added to the container before it is returned.
            switch (position) {
                case 0: {
                    IntroItemImg1Binding view = IntroItemImg1Binding.inflate(LayoutInflater.from(container.getContext()), container, false);
                    container.addView(view.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    view.splashImage.setImageResource(R.drawable.img_intro1);
                    view.titleText.setText(R.string.intro_title1);
                    return view.getRoot();
                }
                case 1: {
                    IntroItemImgBinding view = IntroItemImgBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
                    container.addView(view.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    view.splashImage.setImageResource(R.drawable.img_intro2);
                    view.title.setText(R.string.intro_title2);
                    return view.getRoot();
                }
                default: {
                    IntroItemImg3Binding view = IntroItemImg3Binding.inflate(LayoutInflater.from(container.getContext()), container, false);
                    container.addView(view.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    view.ivSplash.setImageResource(R.drawable.img_intro3);
                    view.tvTitle.setText(R.string.intro_title3);
                    return view.getRoot();
                }
            }
        }
    }

}
