/*
 * Plays a launch animation for one app package and then finishes its activity. onViewCreated loads
 * the app's label and icon, then after 300 ms either starts the sequence or, on a first run,
 * defers it to the next onResume. The sequence moves four circle views to the icon one after
 * another, driven by stepIndex. The first circle to arrive triggers the icon, background and name
 * animations, and their chain ends by recording the package through
 * DimensionUtils.setLaunchedPackage and calling finishActivity. Every back press is reported as
 * handled.
 */
package com.vellaria.speed.booster.ui.gamebox;

import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.FragmentGameBoostAnimationBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.ui.common.AnimationEndListener;
import com.vellaria.speed.booster.ui.common.BackPressHandler;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.util.AppUtils;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.ThreadUtils;

public class GameLaunchFragment extends BaseFragment implements Injectable, BackPressHandler {

    private FragmentGameBoostAnimationBinding binding;
    private static final String ARG_PACKAGE_NAME = "package_name";

    private String packageName;
    /**
     * Index of the circle to move next, 0 to 3; advanceStep stops scheduling once it reaches 4.
     */
    private int stepIndex = 0;
    /**
     * Ensures playStartAnimations runs once, even though each of the four circles calls
     * hideStartView when it arrives.
     */
    private boolean shouldPlayAnimation = true;
    /**
     * Set when the first-run check defers the sequence; the next onResume consumes it.
     */
    private boolean pendingStart = false;

    public static GameLaunchFragment newInstance(String packageName) {
        Bundle args = new Bundle();
        args.putString(ARG_PACKAGE_NAME, packageName);
        GameLaunchFragment fragment = new GameLaunchFragment();
        fragment.setArguments(args);
        // The package name is also kept in the arguments bundle, so a recreated fragment
        // restores it in onCreate.
        fragment.packageName = packageName;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the same value newInstance put in the arguments, which also covers a fragment
        // recreated without newInstance.
        if (getArguments() != null) {
            packageName = getArguments().getString(ARG_PACKAGE_NAME);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGameBoostAnimationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cleared before starting so a later resume does not start a second sequence.
        if(pendingStart) {
            pendingStart = false;
            startSequence();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        // 加载APP图标和APP名称
        PackageManager pm = getActivity().getPackageManager();



        // If the package is not found, the label and icon keep their layout defaults and the
        // animation still runs.
        try {
            PackageItemInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            binding.tvAppName.setText(appInfo.loadLabel(pm));

            Glide.with(GameLaunchFragment.this)
                    .load(appInfo)
                    .apply(RequestOptions.placeholderOf(R.drawable.rounded_rect_white))
                    .into(binding.imgIcon);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }

        // 如果是第一次加载。等用户打开Launcher再开始动画序列
        ThreadUtils.postDelayed(()-> {
            // Checked 300 ms after view creation; on a first run nothing animates until the
            // fragment resumes again.
            if(AppUtils.isFirstLaunch(getActivity(), "game_launcher")) {
                pendingStart = true;
            } else  {
                startSequence();
            }
        }, 300);


    }

    /**
     * Starts step 0 after 500 ms plus scheduleStep's 200 ms, so the first circle moves about 700
     * ms after this call.
     */
    private void startSequence() {
        if(binding == null) {
            return;
        }

        if (!isDetached()) {
            ThreadUtils.postDelayed(() -> scheduleStep(), 500L);
        }
    }

    /**
     * Runs when a circle starts moving, so the next circle starts about 300 ms later (100 ms here
     * plus 200 in scheduleStep), overlapping the 650 ms moves.
     */
    private void scheduleAdvance() {
        ThreadUtils.postDelayed(() -> advanceStep(), 100L);
    }

    /**
     * Moves a view so that its top-left corner, which is also its pivot, lands on the target's
     * centre. Example: a circle at (100, 800) and a 120 by 120 target at (300, 200) give xBy 200 +
     * 60 = 260 and yBy -600 + 60 = -540.
     */
    private void animateIconToTarget(View iconView, View targetView) {
        if (binding == null) {
            return;
        }

        int[] iconLocation = new int[2];
        int[] targetLocation = new int[2];
        iconView.getLocationInWindow(iconLocation);
        targetView.getLocationInWindow(targetLocation);

        iconView.setPivotX(0f);
        iconView.setPivotY(0f);

        // The horizontal offset adds half the target's width, and the vertical offset adds half
        // its height, aiming at the target's centre.
        int xBy = targetLocation[0]- iconLocation[0]
                +(targetView.getRight()-targetView.getLeft())/2;
        int yBy = targetLocation[1] - iconLocation[1]
                + (targetView.getBottom() - targetView.getTop())/2;

        ViewCompat.animate(iconView)
                .translationXBy(xBy)
                .translationYBy(yBy)
                .setDuration(650)
                .withStartAction(this::scheduleAdvance)
                .withEndAction(()-> hideStartView(iconView))
                .start();
    }

    /**
     * Hides the circle once it arrives; only the first arrival starts the closing animations,
     * because shouldPlayAnimation is cleared right after.
     */
    private void hideStartView(View iconView) {
        if (!isDetached()) {
            iconView.setVisibility(View.GONE);
            if (shouldPlayAnimation) {
                playStartAnimations();
                shouldPlayAnimation = false;
            }
        }
    }

    /**
     * Stops after index 3, so exactly four circles are animated.
     */
    private void advanceStep() {
        stepIndex++;
        if (stepIndex < 4) {
            scheduleStep();
        }
    }

    private void scheduleStep() {
        if(binding == null) {
            return;
        }

        ThreadUtils.postDelayed(() -> animateCurrentStep(), 200L);
    }

    /**
     * Maps stepIndex 0 to 3 onto the four circles, all aimed at the app icon; any other index does
     * nothing.
     */
    private void animateCurrentStep() {
        if (!isDetached()) {
            switch (stepIndex) {
                case 0:
                    animateIconToTarget(binding.imgCircle1, binding.imgIcon);
                    break;
                case 1:
                    animateIconToTarget(binding.imgCircle2, binding.imgIcon);
                    break;
                case 2:
                    animateIconToTarget(binding.imgCircle3, binding.imgIcon);
                    break;
                case 3:
                    animateIconToTarget(binding.imgCircle4, binding.imgIcon);
                    break;
            }
        }
    }

    /**
     * Starts the icon rotation and the background scale together. When the scale ends, the app
     * name moves to translationY 0 and fades to full alpha over 500 ms; 500 ms later
     * app_name_trans runs on it, and 200 ms after that animation ends the package is recorded and
     * the activity finishes.
     */
    private void playStartAnimations() {
        if (binding != null && getContext() != null) {
            binding.imgIconBg.setVisibility(View.VISIBLE);
            Animation appNameAnimation = android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.app_name_trans);
            Animation iconBgAnimation = android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.game_bg_scale);
            Animation iconAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.icon_rotation);

            appNameAnimation.setAnimationListener(new AnimationEndListener() {
                private void launchAndFinish() {
                    DimensionUtils.setLaunchedPackage(getContext(), packageName);
                    finishActivity();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!isDetached()) {
                        ThreadUtils.postDelayed(() -> launchAndFinish(), 200L);
                    }
                }
            });
            // This listener has no effect; nothing waits on the icon rotation.
            iconAnimation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }
            });
            iconBgAnimation.setAnimationListener(new AnimationEndListener() {
                private void startFadeAnimation(Animation iconFadeIn) {
                    binding.tvAppName.startAnimation(iconFadeIn);
                }

                private void scheduleFadeIn(Animation iconFadeIn) {
                    if (!isDetached()) {
                        ThreadUtils.postDelayed(() -> startFadeAnimation(iconFadeIn), 500L);
                    }
                }

                @Override
                public void onAnimationEnd(Animation iconBgAnimation) {
                    ViewCompat.animate(binding.tvAppName)
                            .translationY(0.0f)
                            .alpha(1.0f)
                            .setDuration(500)
                            .setInterpolator(new LinearInterpolator())
                            .withEndAction(() -> scheduleFadeIn(appNameAnimation))
                            .start();

                }
            });
            binding.imgIcon.startAnimation(iconAnimation);
            binding.imgIconBg.startAnimation(iconBgAnimation);
        }
    }

    /**
     * Returns true for every press, reporting the back key as handled while this fragment is
     * shown.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
