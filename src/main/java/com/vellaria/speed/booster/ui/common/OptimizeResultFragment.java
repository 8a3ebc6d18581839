/*
 * Result screen shown when a task ends. It plays a finished animation with a title and
 * description, then shrinks the header and slides in a bottom ad panel. Texts and comeFrom come
 * from the arguments bundle and are applied in onViewCreated. When the finished animation ends,
 * trackResultType maps comeFrom to a label and startAnimationOnce plays the header transition now
 * or on the next onResume. clickClean, clickMemory and clickBattery check usage and storage access
 * first. Missing access goes through PermissionRequireDialog and requestAccessPermission, which
 * watches app-ops changes and runs a grant action, with onActivityResult as the fallback.
 */
package com.vellaria.speed.booster.ui.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.FragmentOptimizeFinishBigNativeBinding;
import com.vellaria.speed.booster.model.ComeFromSource;
import com.vellaria.speed.booster.ui.battery.BatteryAnalyzeActivity;
import com.vellaria.speed.booster.ui.clean.CleanActivity;
import com.vellaria.speed.booster.ui.main.PermissionRequireDialog;
import com.vellaria.speed.booster.ui.main.PermissionOpenTipActivity;
import com.vellaria.speed.booster.ui.memory.CleanMemoryActivity;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.AppUtils;
import com.vellaria.speed.booster.util.BindingHolder;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.PermissionUtils;
import com.vellaria.speed.booster.util.ThreadUtils;
import com.vellaria.speed.booster.util.VersionUtil;

public class OptimizeResultFragment extends BaseFragment implements BackPressHandler {


    /**
     * Request codes for settings pages opened with startActivityForResult; onActivityResult checks
     * the permissions again for each code.
     */
    private static final int REQUEST_CODE_CLEAN = 1;

    private static final int REQUEST_CODE_MEMORY = 5;
    private static final int REQUEST_CODE_BATTERY = 6;

    /**
     * Argument keys: newInstance writes them and onViewCreated reads them back.
     */
    private static final String ARG_COME_FROM = "come_from";
    private static final String ARG_TOOLBAR_TITLE = "toolbar_title";
    private static final String ARG_TITLE = "title";
    private static final String ARG_DESCRIPTION = "description";


    /**
     * Created in onCreateView. binding.getItem() may be null, which the animation helpers and
     * onDestroy check for.
     */
    private BindingHolder<FragmentOptimizeFinishBigNativeBinding> binding;
    private String toolbarTitle;
    private String title;
    private String description;
    private OptimizeResultAdapter adBannerHolder;
    /**
     * The listener currently registered with appOpsManager. requestAccessPermission replaces it,
     * and handleUsagePermission or onDestroy unregisters it.
     */
    private AppOpsManager.OnOpChangedListener opChangedListener;
    private AppOpsManager appOpsManager;

    /**
     * True from a permission request until the first app-ops change for this package. While it is
     * false the listener does nothing, so the grant action runs at most once per request.
     */
    private boolean waitingForPermission = false;

    /**
     * The dialog currently shown, or null. showPermissionDialog replaces it and
     * dismissPermissionDialog clears it.
     */
    PermissionRequireDialog permissionDialog;
    private AdFragment adFragment;
    /**
     * Turned into a label by trackResultType. The default of 0 maps to "clean".
     */
    @ComeFromSource
    private int comeFrom = 0;

    /**
     * Set when startAnimationOnce had to defer the transition; onResume clears it and plays the
     * transition.
     */
    private boolean pendingAnimation = false;

    /**
     * Becomes true 300 ms after the transition ends, or at once when there is no view.
     * onBackPressed returns true until then.
     */
    private boolean animationFinished = false;

    /**
     * Values are kept in the arguments bundle, so a fragment recreated by the framework keeps its
     * texts and comeFrom.
     */
    public static OptimizeResultFragment newInstance(@ComeFromSource int comeFrom, String toolbarTitle, String title, String description) {
        OptimizeResultFragment fragment = new OptimizeResultFragment();
        // The fields are set directly as well as in the bundle; onViewCreated uses them only as
        // defaults for missing keys.
        fragment.toolbarTitle = toolbarTitle;
        fragment.title = title;
        fragment.description = description;
        fragment.comeFrom = comeFrom;
        Bundle args = new Bundle();
        args.putInt(ARG_COME_FROM, comeFrom);
        args.putString(ARG_TOOLBAR_TITLE, toolbarTitle);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESCRIPTION, description);
        fragment.setArguments(args);
        return fragment;
    }


    // permission requesting

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void requestAccessPermission(boolean isForUsageAccess, int requestCode, Runnable onPermissionGranted) {
        // The normal path registers an app-ops watcher for this package and then opens the
        // settings page; when the op changes, onPermissionGranted runs. If anything throws, the
        // page is opened for a result instead, and onActivityResult finishes the flow under
        // requestCode.
        try {


            // This is set before registering, so a change that arrives right after
            // startWatchingMode is not ignored.
            waitingForPermission = true;

            if (appOpsManager == null) {
                appOpsManager = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
            }

            // Only one watcher is kept at a time. The previous one is removed, so an earlier
            // request's grant action can no longer fire.
            if (opChangedListener != null) {
                appOpsManager.stopWatchingMode(opChangedListener);
            }

            opChangedListener = new AppOpsManager.OnOpChangedListener() {
                @Override
                public void onOpChanged(String op, String packageName) {

                    ThreadUtils.runSafely(() -> {

                        if (waitingForPermission) {
                            // Changes for other packages are ignored and the watch stays
                            // registered.
                            if (!ObjectsCompat.equals(packageName, getContext().getPackageName())) {
                                return;
                            }
                            // A detached fragment returns early, leaving waitingForPermission set
                            // and the watcher registered until onDestroy.
                            if (isDetached()) {
                                return;
                            }
                            waitingForPermission = false;
                            appOpsManager.stopWatchingMode(this);
                            if (onPermissionGranted != null) {
                                onPermissionGranted.run();
                            }
                        }
                    });
                }
            };

            // Usage access: watch OPSTR_GET_USAGE_STATS, open the usage-access list, and also
            // start PermissionOpenTipActivity.
            if (isForUsageAccess) {
                appOpsManager.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, getContext().getPackageName(), opChangedListener);
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                startActivity(intent);
                PermissionOpenTipActivity.start(getContext());
            } else {
                // All-files access: watch the manage-external-storage op and open this app's own
                // page through a package: URI.
                appOpsManager.startWatchingMode("android:manage_external_storage", getContext().getPackageName(), opChangedListener);
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + getContext().getPackageName()));
                startActivity(intent);
            }
        } catch (Exception e) {

            // FLAG_ACTIVITY_NO_HISTORY drops the settings activity from the back stack once the
            // user leaves it.
            if (isForUsageAccess) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, requestCode);

                PermissionOpenTipActivity.start(getContext());
            } else {
                PermissionUtils.openAllFilesAccessSettingsForResult(this, requestCode);
            }
        }
    }

    /**
     * onDestroy calls this only when both appOpsManager and opChangedListener are non-null.
     */
    private void stopWatchingOpChanges() {
        appOpsManager.stopWatchingMode(opChangedListener);
    }


    /**
     * Clears the toolbar's own title and shows toolbarTitle in tvTitle instead. Any failure, such
     * as a host that is not an AppCompatActivity, is only printed.
     */
    private void setupToolbar() {
        try {
            binding.getItem().toolBar.setTitle("");
            binding.getItem().tvTitle.setText(toolbarTitle);
            getAppCompatActivity().setSupportActionBar(binding.getItem().toolBar);
            getAppCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reloads the ad and makes the container visible, then waits for its first layout to learn its
     * height. The banner is shown only after the 350 ms slide-in ends.
     */
    private void showBottomPanel() {

        if (adFragment != null) {
            adFragment.reloadAd();
        }

        binding.getItem().adContainer.setVisibility(View.VISIBLE);
        binding.getItem().adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (isDetached()) {
                    return;
                }
                binding.getItem().getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Starting at translationY equal to the height puts the panel just below its
                // place. A 250 px panel starts 250 px down and animates to 0.
                binding.getItem().adContainer.setTranslationY(binding.getItem().adContainer.getHeight());

                ViewCompat.animate(binding.getItem().adContainer).translationY(0)
                        .setDuration(350).withEndAction(() -> {

                    if (adFragment != null) {
                        adFragment.showBanner();
                    }
                }).start();
            }
        });

    }


    /**
     * Maps comeFrom to a label: 2 gives "cpu" and 3 gives "battery", while a value with no case,
     * such as 5, keeps "unknown". The label goes to startAnimationOnce after 300 ms.
     */
    private void trackResultType() {
        String type = "unknown";

        switch (comeFrom) {
            case 0:
                type = "clean";
                break;
            case 2:
                type = "cpu";
                break;
            case 1:
                type = "ram";
                break;
            case 11:
                type = "game";
                break;
            case 4:
                type = "app";
                break;
            case 7:
                type = "photo";
                break;
            case 3:
                type = "battery";
                break;

        }

        // Copied into an effectively final local so the lambda can capture it.
        String finalType = type;
        ThreadUtils.postDelayed(() -> startAnimationOnce(finalType), 300);

    }

    /**
     * Each text is set on both a centre view and a top view, which playResultAnimation later moves
     * between. An empty or null text hides both views.
     */
    private void showFinishedContent() {

        if (TextUtils.isEmpty(description)) {
            binding.getItem().tvFinishDescCenter.setVisibility(View.GONE);
            binding.getItem().tvFinishDescTop.setVisibility(View.GONE);
        } else {
            binding.getItem().tvFinishDescCenter.setText(description);
            binding.getItem().tvFinishDescTop.setText(description);
        }

        if (TextUtils.isEmpty(title)) {
            binding.getItem().tvFinishTitleCenter.setVisibility(View.GONE);
            binding.getItem().tvFinishTitleTop.setVisibility(View.GONE);
        } else {
            binding.getItem().tvFinishTitleCenter.setText(title);
            binding.getItem().tvFinishTitleTop.setText(title);
        }
        binding.getItem().lottieFinish.setAnimation("lottie/common_finished.zip");

        // The end of this animation starts the result flow: trackResultType, then the header
        // transition.
        binding.getItem().lottieFinish.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                trackResultType();

            }
        });

        binding.getItem().lottieFinish.playAnimation();
    }

    /**
     * Puts a fresh AdFragment into ad_container through the child fragment manager. It is called
     * from onActivityCreated, so it runs after onViewCreated.
     */
    private void addAdFragment() {

        adFragment = AdFragment.newInstance();

        getChildFragmentManager().beginTransaction().replace(R.id.ad_container, adFragment).commit();
    }

    /**
     * From API level O up, missing usage access shows a type 1 dialog and the flow continues in
     * handleBatteryPermission. Otherwise battery analysis opens directly.
     */
    private void clickBattery() {


        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O)) {


            if (!PermissionUtils.hasUsageStatsPermission(getActivity())) {

                showPermissionDialog(1, type -> handleBatteryPermission(type));
                return;
            }

        }

        BatteryAnalyzeActivity.start(getContext());

        Analytics.logFirebaseEvent("ResultClickBattery");

    }


    /**
     * Uses the same gate as clickBattery and continues in handleMemoryPermission.
     */
    private void clickMemory() {


        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O)) {

            if (!PermissionUtils.hasUsageStatsPermission(getActivity())) {

                showPermissionDialog(1, type -> handleMemoryPermission(type));
                return;
            }

        }

        CleanMemoryActivity.start(getContext());

        Analytics.logFirebaseEvent("ResultClickBoost");

    }

    /**
     * From O up, both usage and storage access are needed; below O only storage access is needed.
     * From R up, one type 4 dialog covers both and handleUsagePermission picks the next step.
     * Between O and R, usage access goes through a type 1 dialog and storage through
     * requestStoragePermission.
     */
    private void clickClean() {

        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O)) {

            if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.R)) {

                if (!PermissionUtils.hasUsageStatsPermission(getActivity())
                        || !PermissionUtils.hasStorageAccess(getContext())
                ) {
                    showPermissionDialog(4, type -> handleUsagePermission(type));
                    return;
                }

            } else {

                if (!PermissionUtils.hasUsageStatsPermission(getActivity())) {

                    showPermissionDialog(1, type -> handleStoragePermission(type));
                    return;
                }

                if (!PermissionUtils.hasStorageAccess(getContext())) {
                    PermissionUtils.requestStoragePermission(getActivity(), () -> launchCleanAfterAllFiles());
                    return;
                }
            }

        } else {

            if (!PermissionUtils.hasStorageAccess(getContext())) {

                PermissionUtils.requestStoragePermission(getActivity(), () -> launchCleanAfterStorage());
                return;
            }

        }

        CleanActivity.start(getContext());

        Analytics.logFirebaseEvent("ResultClickClean");

    }


    /**
     * The callback given to requestStoragePermission below O.
     */
    private void launchCleanAfterStorage() {
        CleanActivity.start(getContext());

        Analytics.logFirebaseEvent("ResultClickClean");
    }

    /**
     * The callback given to requestStoragePermission between O and R and from cleanAndDismiss.
     */
    private void launchCleanAfterAllFiles() {
        CleanActivity.start(getContext());

        Analytics.logFirebaseEvent("ResultClickClean");
    }


    /**
     * Grant action for the memory flow. It opens memory cleaning through startFromNotification,
     * logs the click and closes the dialog.
     */
    private void launchMemoryPage() {
        CleanMemoryActivity.startFromNotification(getContext());

        Analytics.logFirebaseEvent("ResultClickBoost");
        dismissPermissionDialog();
    }

    /**
     * A type of -1 only closes the dialog. Any other value requests usage access, with
     * launchMemoryPage as the grant action; the dialog stays open meanwhile.
     */
    private void handleMemoryPermission(int type) {


        if (type == -1) {
            dismissPermissionDialog();

            return;
        }


        requestAccessPermission(true, REQUEST_CODE_MEMORY, this::launchMemoryPage);

    }


    private void launchBatteryPage() {
        BatteryAnalyzeActivity.startFromNotification(getContext());

        Analytics.logFirebaseEvent("ResultClickBattery");
        dismissPermissionDialog();
    }

    /**
     * Works like handleMemoryPermission, using launchBatteryPage and REQUEST_CODE_BATTERY.
     */
    private void handleBatteryPermission(int type) {

        if (type == -1) {
            dismissPermissionDialog();

            return;
        }


        requestAccessPermission(true, REQUEST_CODE_BATTERY, this::launchBatteryPage);


    }


    /**
     * Opens cleaning when both permissions are now present and asks for storage when only usage
     * access is; the dialog is closed either way.
     */
    private void cleanAndDismiss() {

        if (PermissionUtils.hasStorageAccess(getContext())) {

            if (PermissionUtils.hasUsageStatsPermission(getActivity())) {

                CleanActivity.startFromNotification(getContext());
                Analytics.logFirebaseEvent("ResultClickClean");
            }

        } else if (PermissionUtils.hasUsageStatsPermission(getActivity())) {
            // Runs on the app-ops thread; the permission request needs the main thread.
            ThreadUtils.postToMainThread(() -> PermissionUtils.requestStoragePermission(getActivity(), () -> launchCleanAfterAllFiles()));
        }

        dismissPermissionDialog();
    }

    /**
     * Callback of the type 1 dialog in clickClean. After usage access changes, cleanAndDismiss
     * decides the next step.
     */
    private void handleStoragePermission(int type) {

        if (type == -1) {
            dismissPermissionDialog();

            return;
        }


        requestAccessPermission(true, REQUEST_CODE_CLEAN, this::cleanAndDismiss);

    }


    /**
     * Callback of the type 4 dialog. A type of 2 skips the usage step, a type of 1 skips the
     * storage step, and any other value except -1 goes through both. When usage is missing, it is
     * requested with openResultPage as the grant action. When usage is present but storage is
     * missing, all-files access is requested with openResultPageInActivity. Otherwise the dialog
     * just closes.
     */
    private void handleUsagePermission(int type) {


        if (type == -1) {
            dismissPermissionDialog();

            return;
        }


        boolean granted = PermissionUtils.hasUsageStatsPermission(getActivity());


        if (type != 2 && !granted) {
            requestAccessPermission(true, REQUEST_CODE_CLEAN, this::openResultPage);
            return;
        }


        if (type != 1 && !PermissionUtils.hasStorageAccess(getContext())) {

            if (granted) {
                requestAccessPermission(false, REQUEST_CODE_CLEAN, this::openResultPageInActivity);
                return;
            }

            // This is reached only when type is 2 and usage access is missing. The earlier watcher
            // is dropped, so the flow ends in onActivityResult under REQUEST_CODE_CLEAN.
            try {
                waitingForPermission = false;
                if (appOpsManager != null) {
                    appOpsManager.stopWatchingMode(opChangedListener);
                    opChangedListener = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            PermissionUtils.openAllFilesAccessSettingsForResult(this, REQUEST_CODE_CLEAN);
            PermissionOpenTipActivity.start(getContext());
            return;
        }


        dismissPermissionDialog();


    }


    /**
     * Grant action after usage access. If storage access is also present, it opens cleaning and
     * closes the dialog. Otherwise NEW_TASK, CLEAR_TOP and SINGLE_TOP return to an
     * OptimzeResultActivity already in its task instead of stacking another.
     */
    private void openResultPage() {


        if (PermissionUtils.hasStorageAccess(getContext())) {
            if (PermissionUtils.hasUsageStatsPermission(getActivity())) {

                CleanActivity.startFromNotification(getContext());
                Analytics.logFirebaseEvent("ResultClickClean");

                dismissPermissionDialog();
                return;
            }
        }


        Intent intent = new Intent(getContext(), OptimzeResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);

    }


    /**
     * dismissAllowingStateLoss also works after onSaveInstanceState, as when a grant arrives while
     * the app is in the background. On failure the error is printed and the field is kept.
     */
    private void dismissPermissionDialog() {
        try {
            if (permissionDialog != null) {
                permissionDialog.dismissAllowingStateLoss();
                permissionDialog = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as openResultPage, but started through the host activity. It is the grant action for
     * the all-files request in handleUsagePermission.
     */
    private void openResultPageInActivity() {


        if (PermissionUtils.hasStorageAccess(getContext())) {
            if (PermissionUtils.hasUsageStatsPermission(getActivity())) {

                CleanActivity.startFromNotification(getContext());
                Analytics.logFirebaseEvent("ResultClickClean");

                dismissPermissionDialog();
                return;
            }
        }

        Intent intent = new Intent(getContext(), OptimzeResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        getActivity().startActivity(intent);

    }

    /**
     * The name passed is "optimize_finish_" plus the label, such as "optimize_finish_cpu". A true
     * result defers the transition to onResume through pendingAnimation.
     */
    private void startAnimationOnce(String type) {
        if (AppUtils.showInterstitialAd(getActivity(), "optimize_finish_" + type)) {

            pendingAnimation = true;
        } else {
            playResultAnimation();
        }
    }


    /**
     * Sets finishContainer's height from the animated float on each frame and returns when there
     * is no binding item.
     */
    private void updateHeight(RelativeLayout.LayoutParams params, ValueAnimator anim) {

        if (binding == null || binding.getItem() == null) {
            return;
        }
        try {
            float val = (Float) anim.getAnimatedValue();
            params.height = (int) val;
            binding.getItem().finishContainer.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * val runs from 1 to 0. The centre texts' left margin goes from 0 to adLeft and their top
     * margin from adTop to 0, while the icon's top margin goes from iconLeft to 0. With adLeft 120
     * and val 0.25, leftMargin = 120 * 0.75 = 90.
     */
    private void updateMargins(FrameLayout.LayoutParams params, int adLeft, int adTop, FrameLayout.LayoutParams paramsIcon, int iconLeft, ValueAnimator anim) {

        if (binding == null || binding.getItem() == null) {
            return;
        }
        try {
            float val = (Float) anim.getAnimatedValue();
            params.leftMargin = (int) (adLeft * (1 - val));
            params.topMargin = (int) (adTop * val);
            binding.getItem().lyFinishTvsCenter.requestLayout();

            paramsIcon.topMargin = (int) (iconLeft * val);
            binding.getItem().viewFinishBig.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Plays five animations together for 400 ms after a 350 ms delay, with deceleration.
     * finishContainer shrinks to 108 dp, the centre texts move toward the top texts' position, and
     * viewFinishBig moves to iconFinishLeft while scaling to half size. All start values come from
     * the current layout, so this must run after layout.
     */
    private void playResultAnimation() {
        // With no view, mark the transition finished so onBackPressed stops returning true.
        if (binding == null || binding.getItem() == null) {
            animationFinished = true;
            return;
        }

        int targetHeight = DimensionUtils.dpToPx(getContext(), 108);
        int initHeight = binding.getItem().finishContainer.getHeight();
        RelativeLayout.LayoutParams paramsAnimFinish = (RelativeLayout.LayoutParams) binding.getItem().finishContainer.getLayoutParams();
        ValueAnimator sizeAnim = ValueAnimator.ofFloat(initHeight, targetHeight);
        sizeAnim.addUpdateListener(animation -> updateHeight(paramsAnimFinish, animation));

        int targetLeft = -DimensionUtils.dpToPx(getContext(), 80);
        int targetTop = DimensionUtils.dpToPx(getContext(), 40);

        // The horizontal gap from the centre texts to the top texts, minus 2 px. A top edge at 200
        // and a centre edge at 60 give 138, the left margin the centre texts end with.
        int initLeft = binding.getItem().lyFinishTvsTop.getLeft() - binding.getItem().lyFinishTvsCenter.getLeft() - 2;
        FrameLayout.LayoutParams paramsIcon = (FrameLayout.LayoutParams) binding.getItem().viewFinishBig.getLayoutParams();
        FrameLayout.LayoutParams paramsCenterTv = (FrameLayout.LayoutParams) binding.getItem().lyFinishTvsCenter.getLayoutParams();
        ValueAnimator anim2 = ValueAnimator.ofFloat(1, 0);
        anim2.addUpdateListener(animation -> updateMargins(paramsCenterTv, initLeft, targetTop, paramsIcon, targetLeft, animation));

        // iconFinishLeft's left edge minus the left edge of an 80 dp box centred in
        // finishContainer. With a 1080 px container, 240 px for 80 dp and iconFinishLeft at 48: 48
        // - 420 = -372, and 910 adds 2 to give -370.
        int targetTransX = binding.getItem().iconFinishLeft.getLeft() - (binding.getItem().finishContainer.getWidth() - DimensionUtils.dpToPx(getContext(), 80)) / 2;

        ObjectAnimator anim3 = ObjectAnimator.ofFloat(binding.getItem().viewFinishBig, "translationX", 0, targetTransX + 2);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(binding.getItem().viewFinishBig, "scaleX", 1, 0.5f);
        ObjectAnimator anim5 = ObjectAnimator.ofFloat(binding.getItem().viewFinishBig, "scaleY", 1, 0.5f);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(400);
        // with() makes all five animations start together.
        set.play(sizeAnim).with(anim2).with(anim3).with(anim4).with(anim5);
        set.setStartDelay(350);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // showBottomPanel starts right away, while onBackPressed keeps returning true for
                // 300 ms more.
                ThreadUtils.postDelayed(() -> {

                    animationFinished = true;
                }, 300);

                showBottomPanel();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        set.start();
    }

    /**
     * Any previous dialog is closed first, so only one is tracked. Every callback passed here
     * treats a type of -1 as "close only".
     */
    private void showPermissionDialog(int type, PermissionRequireDialog.PermissionCallback callback) {

        dismissPermissionDialog();

        permissionDialog = PermissionRequireDialog.show(getFragmentManager(), type, callback);

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        addAdFragment();
    }

    /**
     * Fallback after a settings page opened for a result. Each code checks the permissions again
     * instead of reading resultCode. For REQUEST_CODE_CLEAN, usage access counts as granted below
     * O. For memory and battery, below O counts as not granted, so nothing opens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CLEAN) {

            boolean isUsageAccessGranted = !VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O) ||
                    PermissionUtils.hasUsageStatsPermission(getContext());

            if (isUsageAccessGranted && PermissionUtils.hasStorageAccess(getContext())) {
                CleanActivity.start(getContext());
                Analytics.logFirebaseEvent("ResultClickClean");
            }
            return;
        }


        if (requestCode == REQUEST_CODE_MEMORY) {

            boolean isUsageAccessGranted = VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O) &&
                    PermissionUtils.hasUsageStatsPermission(getActivity());

            if (isUsageAccessGranted) {
                CleanMemoryActivity.start(getContext());
                Analytics.logFirebaseEvent("ResultClickBoost");
            }

        } else if (requestCode == REQUEST_CODE_BATTERY) {


            boolean isUsageAccessGranted = VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O) &&
                    PermissionUtils.hasUsageStatsPermission(getActivity());

            if (isUsageAccessGranted) {
                BatteryAnalyzeActivity.start(getContext());
                Analytics.logFirebaseEvent("ResultClickBattery");
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = new BindingHolder<>(this, DataBindingUtil.inflate(inflater,
                R.layout.fragment_optimize_finish_big_native, container, false));

        return binding.getItem().getRoot();
    }

    /**
     * Cancels the finished animation and removes the app-ops watcher if one was registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding.getItem() != null) {
            binding.getItem().lottieFinish.cancelAnimation();
        }

        if (opChangedListener != null && appOpsManager != null) {

            ThreadUtils.runSafely(() -> stopWatchingOpChanges());
        }
    }

    /**
     * Plays a transition deferred by startAnimationOnce. With both permissions present the dialog
     * closes; otherwise a shown dialog refreshes its state when the user returns from a settings
     * page.
     */
    @Override
    public void onResume() {
        super.onResume();


        try {
            if (pendingAnimation) {
                pendingAnimation = false;
                playResultAnimation();
            }


            if (PermissionUtils.hasUsageStatsPermission(getActivity())
                    && PermissionUtils.hasStorageAccess(getActivity())) {
                dismissPermissionDialog();
            } else if (permissionDialog != null && permissionDialog.isAdded()) {
                permissionDialog.updatePermissionState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bundle values win over the fields set in newInstance. After the framework recreates the
        // fragment those fields start empty, so the bundle is the only source.
        Bundle args = getArguments();
        if (args != null) {
            comeFrom = args.getInt(ARG_COME_FROM, comeFrom);
            toolbarTitle = args.getString(ARG_TOOLBAR_TITLE, toolbarTitle);
            title = args.getString(ARG_TITLE, title);
            description = args.getString(ARG_DESCRIPTION, description);
        }
        showFinishedContent();

        setupToolbar();
    }

    /**
     * Returns true from creation until 300 ms after the transition ends, including while
     * startAnimationOnce holds the transition back.
     */
    @Override
    public boolean onBackPressed() {

        return !animationFinished;
    }
}
