/*
 * Shows the finish screen after an optimization task and then offers follow-up actions. It fills
 * the title and description, plays a Lottie completion animation, and 300 ms after that ends calls
 * AppUtils.showInterstitialAd with a key built from comeFrom. The result animation runs right away
 * when that call returns false, or on the next onResume when it returns true. The animation
 * shrinks the card and moves the big icon and label block to their final spots, while the adapter
 * built in onActivityCreated lists the clean, boost and battery entries. Each entry checks
 * usage-stats and storage access by SDK level; when one is missing, a PermissionRequireDialog
 * routes its result into requestUsagePermission, which watches app-op changes and runs a
 * continuation, with onActivityResult as the fallback path.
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
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.util.ObjectsCompat;
import androidx.databinding.DataBindingUtil;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.FragmentOptimizeFinishBinding;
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

public class OptimizeFinishFragment extends BaseFragment implements BackPressHandler {


    /**
     * Request codes passed to startActivityForResult in requestUsagePermission's fallback and to
     * the all-files settings screen; onActivityResult re-checks permissions per code before
     * opening the matching screen.
     */
    private static final int REQUEST_CLEAN = 1;
    private static final int REQUEST_BOOST = 5;
    private static final int REQUEST_BATTERY = 6;
    /**
     * Source screen; scheduleFinishPrompt and the adapter read it, and 0 is the default when
     * newInstance was not used.
     */
    @ComeFromSource
    private int comeFrom = 0;
    private BindingHolder<FragmentOptimizeFinishBinding> binding;
    private String toolbarTitle;
    private String title;
    private String description;
    private OptimizeResultAdapter adapter;

    /**
     * Set when the interstitial call reports it was shown, so onResume plays the result animation
     * once the user is back on this screen.
     */
    private boolean pendingEnterAnimation = false;
    /**
     * Read by onBackPressed; set 300 ms after the result animation ends, or at once if the binding
     * is gone.
     */
    private boolean animationFinished = false;
    /**
     * Gate for the app-op listener: only a change seen while this is true runs the continuation,
     * and handleOpChanged clears it so the continuation runs at most once per request.
     */
    private boolean waitingForPermission = false;
    private AppOpsManager.OnOpChangedListener onOpChangedListener;
    private AppOpsManager mAppOpsManager;
    /**
     * The currently shown permission dialog, or null; showPermissionDialog and
     * dismissPermissionDialog keep at most one tracked.
     */
    PermissionRequireDialog fragment;

    /**
     * Values are stored only in fields, not in an arguments Bundle, so a fragment instance created
     * by the system rather than through here starts with comeFrom 0 and null texts.
     */
    public static OptimizeFinishFragment newInstance(@ComeFromSource int comeFrom, String toolbarTilte, String title, String description) {
        OptimizeFinishFragment fragment = new OptimizeFinishFragment();
        fragment.toolbarTitle = toolbarTilte;
        fragment.title = title;
        fragment.description = description;
        fragment.comeFrom = comeFrom;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // BindingHolder keeps the inflated binding; later code null-checks getItem() before
        // touching views, since callbacks can arrive after the view is gone.
        binding = new BindingHolder<>(this, DataBindingUtil.inflate(inflater, R.layout.fragment_optimize_finish, container, false));
        return binding.getItem().getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the Lottie chain before the toolbar is set up, so a failure inside setupToolbar,
        // which is caught there, does not stop the animation.
        showFinishedAnimation();
        setupToolbar();
    }

    private void showFinishedAnimation() {

        // TextUtils.isEmpty treats null and "" alike, so either hides both the centered and the
        // top copy of the text instead of showing an empty line.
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
        // The end of the Lottie animation is the only trigger for scheduleFinishPrompt, so
        // cancelAnimation in onDestroy also stops the rest of the sequence if it runs before the
        // end.
        binding.getItem().lottieFinish.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                scheduleFinishPrompt();
            }
        });
        binding.getItem().lottieFinish.playAnimation();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is attached here rather than in onViewCreated; the click lambda keeps this
        // fragment, so clicks route back into the permission flows below.
        initAdapter();
    }

    private void scheduleFinishPrompt() {

        // maps the source screen to the key of its finish prompt
        String finishPromptKey;
        // Example: comeFrom 3 gives "battery", so the interstitial key becomes
        // "optimize_finish_battery"; any value without a case, such as 5, gives "unknown".
        switch (comeFrom) {

            case 0:
                finishPromptKey = "clean";
                break;
            case 1:
                finishPromptKey = "ram";
                break;
            case 2:
                finishPromptKey = "cpu";
                break;
            case 3:
                finishPromptKey = "battery";
                break;
            case 4:
                finishPromptKey = "app";
                break;
            case 7:
                finishPromptKey = "photo";
                break;
            case 11:
                finishPromptKey = "game";
                break;
            default:
                finishPromptKey = "unknown";
                break;

        }


        // The 300 ms delay runs on the ThreadUtils handler and is not cancelled, so
        // playResultAnimation guards against a missing binding.
        ThreadUtils.postDelayed(() -> {
            playEnterAnimationOnce(finishPromptKey);
        }, 300L);
    }

    /**
     * The interstitial call's result decides who plays the result animation: this method when it
     * returns false, onResume after the user returns when it returns true.
     */
    private void playEnterAnimationOnce(String key) {

        boolean isShown = AppUtils.showInterstitialAd(getActivity(), "optimize_finish_" + key);
        if (isShown) {
            pendingEnterAnimation = true;
        } else {
            playResultAnimation();
        }

    }

    private void initAdapter() {
        adapter = new OptimizeResultAdapter(comeFrom, this::onResultClick);
        binding.getItem().sucRecyclerView.setAdapter(adapter);
    }

    private void onResultClick(OptimizeResultAdapter.ResultItem item) {

        // Only item types 0, 1 and 3 have handlers; any other type is ignored.
        switch (item.getItemType()) {

            case 0:
                onCleanClick();
                break;
            case 1:
                onBoostClick();
                break;
            case 3:
                onBatteryClick();
                break;
        }


    }


    /**
     * Which permissions are needed depends on the SDK: on R and above usage stats and storage
     * access are checked together and both go through dialog mode 4; on O to Q usage stats comes
     * through dialog mode 1 before storage is asked for at runtime; below O only storage access is
     * checked.
     */
    private void onCleanClick() {

        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O)) {

            if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.R)) {
                if (PermissionUtils.hasUsageStatsPermission(getActivity()) && PermissionUtils.hasStorageAccess(getContext())) {
                    CleanActivity.start(getContext());
                    Analytics.logFirebaseEvent("ResultClickClean");
                } else {
                    showPermissionDialog(4, this::onCleanPermissionResult);
                }

            } else if (PermissionUtils.hasUsageStatsPermission(getActivity())) {
                if (PermissionUtils.hasStorageAccess(getContext())) {
                    CleanActivity.start(getContext());
                    Analytics.logFirebaseEvent("ResultClickClean");
                } else {
                    PermissionUtils.requestStoragePermission(getActivity(), this::onCleanFilesGranted);
                }
            } else {
                showPermissionDialog(1, this::onCleanAccessPermission);
            }
        } else {
            if (PermissionUtils.hasStorageAccess(getContext())) {
                CleanActivity.start(getContext());
                Analytics.logFirebaseEvent("ResultClickClean");
            } else {
                PermissionUtils.requestStoragePermission(getActivity(), this::onCleanGranted);
            }
        }

    }


    private void onBoostClick() {

        // Below O no usage-stats check is made, so the memory cleaner opens directly.
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O) && !PermissionUtils.hasUsageStatsPermission(getActivity())) {
            showPermissionDialog(1, this::onBoostPermissionResult);
        } else {
            CleanMemoryActivity.start(getContext());
            Analytics.logFirebaseEvent("ResultClickBoost");
        }
    }

    /**
     * dismissAllowingStateLoss lets this run from onResume or op callbacks even after instance
     * state was saved; the field is cleared so a later check sees no dialog.
     */
    private void dismissPermissionDialog() {
        try {
            if (this.fragment != null) {
                this.fragment.dismissAllowingStateLoss();
                this.fragment = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same gate as onBoostClick: usage-stats access is required only on O and above.
     */
    private void onBatteryClick() {
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O) && !PermissionUtils.hasUsageStatsPermission(getActivity())) {
            showPermissionDialog(1, this::onBatteryPermissionResult);
        } else {
            BatteryAnalyzeActivity.start(getContext());
            Analytics.logFirebaseEvent("ResultClickBattery");
        }
    }


    @Override
    public boolean onBackPressed() {
        // Returns true until animationFinished is set, covering the Lottie play, the interstitial
        // wait and the result animation plus 300 ms.
        return !animationFinished;
    }

    /**
     * Writes the animated float, truncated, into the container's own LayoutParams object and asks
     * for a layout; the try keeps an update arriving on a torn-down view from crashing.
     */
    private void updateCardHeight(RelativeLayout.LayoutParams finalLp, ValueAnimator valueAnimator) {
        if (binding != null && binding.getItem() != null) {
            try {

                float value = (float) valueAnimator.getAnimatedValue();
                finalLp.height = (int) value;
                binding.getItem().finishContainer.requestLayout();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Driven by a value going from 1 to 0. At 1 the label has left margin 0 and top margin
     * initTopMargin, and the icon has top margin topMargin (negative); at 0 the label's left
     * margin is initLeftMargin and both top margins are 0.
     */
    private void updateIconPosition(FrameLayout.LayoutParams labelLp, int initLeftMargin, int initTopMargin, FrameLayout.LayoutParams iconLp, int topMargin, ValueAnimator valueAnimator) {
        if (binding != null && binding.getItem() != null) {
            try {
                float value = (float) valueAnimator.getAnimatedValue();
                labelLp.leftMargin = (int) (initLeftMargin * (1 - value));
                labelLp.topMargin = (int) (initTopMargin * value);
                binding.getItem().lyFinishTvsCenter.requestLayout();
                iconLp.topMargin = (int) (topMargin * value);
                binding.getItem().viewFinishBig.requestLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view references are released here and not in onDestroyView, so this relies on the
        // binding item still being reachable at this point.
        if (binding.getItem() != null) {
            binding.getItem().nativeView.destory();
            binding.getItem().nativeView.setCallback(null);
            binding.getItem().lottieFinish.cancelAnimation();
        }

        if (null != onOpChangedListener && null != mAppOpsManager) {
            // The app-op listener is removed on the main thread, the same thread its callbacks are
            // posted to.
            ThreadUtils.postToMainThread(this::stopWatchingAppOps);
        }
    }

    private void stopWatchingAppOps() {
        mAppOpsManager.stopWatchingMode(onOpChangedListener);
    }

    /**
     * All positions are read from current layout, so this must run after the views are laid out;
     * the 350 ms start delay gives the screen time to settle after an interstitial closes.
     */
    private void playResultAnimation() {

        if (binding == null || binding.getItem() == null) {

            animationFinished = true;
            return;
        }

        // The card shrinks from its measured height to 108 dp; at density 3 that is 324 px, so a
        // 900 px card animates 900 to 324.
        int initHeight = DimensionUtils.dpToPx(getContext(), 108);
        int finalHeight = binding.getItem().finishContainer.getHeight();

        RelativeLayout.LayoutParams finalLp = (RelativeLayout.LayoutParams) binding.getItem().finishContainer.getLayoutParams();
        ValueAnimator heightAnim = ValueAnimator.ofFloat(finalHeight, initHeight);
        heightAnim.addUpdateListener(v -> updateCardHeight(finalLp, v));

        int topMargin = -DimensionUtils.dpToPx(getContext(), 80);
        int initTopMargin = DimensionUtils.dpToPx(getContext(), 40);
        // Offset that lines the centered label block up with the top label block, less 2 px; the
        // position animator grows the label's left margin to this value.
        int initLeftMargin = binding.getItem().lyFinishTvsTop.getLeft() - binding.getItem().lyFinishTvsCenter.getLeft() - 2;
        FrameLayout.LayoutParams iconLp = (FrameLayout.LayoutParams) binding.getItem().viewFinishBig.getLayoutParams();

        FrameLayout.LayoutParams labelLp = (FrameLayout.LayoutParams) binding.getItem().lyFinishTvsCenter.getLayoutParams();
        ValueAnimator positionAnim = ValueAnimator.ofFloat(1, 0);
        positionAnim.addUpdateListener(v -> updateIconPosition(labelLp, initLeftMargin, initTopMargin, iconLp, topMargin, v));


        // Distance from the centered position of an 80 dp slot to iconFinishLeft's left edge.
        // Example: container width 1080 px, 80 dp = 240 px, (1080 - 240) / 2 = 420; with the left
        // icon at 48 px, tx = -372 and translationX ends at -370.
        int tx = binding.getItem().iconFinishLeft.getLeft() - (binding.getItem().finishContainer.getWidth() - DimensionUtils.dpToPx(getContext(), 80)) / 2;
        ObjectAnimator translateXAnim = ObjectAnimator.ofFloat(binding.getItem().viewFinishBig, "translationX", 0, tx + 2);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(binding.getItem().viewFinishBig, "scaleX", 1f, 0.5f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(binding.getItem().viewFinishBig, "scaleY", 1f, 0.5f);
        AnimatorSet animatorSet = new AnimatorSet();
        // One 400 ms duration and one decelerate interpolator are applied to all five animators,
        // so height, margins, translation and scale stay in step.
        animatorSet.setDuration(400);
        animatorSet.play(heightAnim).with(positionAnim).with(translateXAnim).with(scaleXAnim).with(scaleYAnim);
        animatorSet.setStartDelay(350);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Back stays blocked 300 ms past the animation end; a cancelled set never reaches
                // this, so animationFinished is set only on a normal end.
                ThreadUtils.postDelayed(() -> {
                    animationFinished = true;
                }, 300L);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Clearing the flag before playing makes the result animation start once, even if
            // onResume runs again.
            if (pendingEnterAnimation) {
                pendingEnterAnimation = false;
                playResultAnimation();
            }

            // Once both usage-stats and storage access are held the dialog is no longer needed;
            // otherwise a dialog still attached is told to refresh its shown state.
            if (PermissionUtils.hasUsageStatsPermission(getActivity()) && PermissionUtils.hasStorageAccess(getActivity())) {
                dismissPermissionDialog();
            } else if (fragment != null && fragment.isAdded()) {
                fragment.updatePermissionState();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reached when requestUsagePermission fell back to startActivityForResult, or from the
        // all-files settings screen; each case re-checks permissions, since returning from
        // settings says nothing about what was granted.
        switch (requestCode) {
            case REQUEST_CLEAN: {
                // For the clean path, usage stats is required only on O and above, while storage
                // access is required on every SDK level.
                if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O)) {

                    if (!PermissionUtils.hasUsageStatsPermission(getContext())) {
                        return;
                    }
                }
                if (!PermissionUtils.hasStorageAccess(getContext())) {
                    return;
                }
                CleanActivity.start(getContext());
                Analytics.logFirebaseEvent("ResultClickClean");

                break;
            }
            case REQUEST_BOOST: {
                // Below O these branches open nothing, even though onBoostClick and onBatteryClick
                // open the screen directly there.
                if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O) && PermissionUtils.hasUsageStatsPermission(getActivity())) {
                    CleanMemoryActivity.start(getContext());
                    Analytics.logFirebaseEvent("ResultClickBoost");
                }
                break;
            }
            case REQUEST_BATTERY: {
                if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O) && PermissionUtils.hasUsageStatsPermission(getActivity())) {
                    BatteryAnalyzeActivity.start(getContext());
                    Analytics.logFirebaseEvent("ResultClickBattery");
                }
                break;
            }
        }

    }


    private void setupToolbar() {

        try {
            binding.getItem().toolBar.setTitle("");
            binding.getItem().tvTitle.setText(toolbarTitle);
            // The Toolbar's own title is blanked so only tvTitle shows text; the try also covers
            // getSupportActionBar returning null.
            getAppCompatActivity().setSupportActionBar(binding.getItem().toolBar);
            getAppCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void onBatteryPermissionResult(int result) {
        // A result of -1 closes the dialog; any other value starts the usage-access watch and
        // opens the analyzer once the op changes.
        if (result == -1) {
            dismissPermissionDialog();
        } else {
            requestUsagePermission(true, REQUEST_BATTERY, this::openBatteryAnalyzer);
        }

    }

    /**
     * Runs from the app-op callback after the user returns from settings; the dialog is closed
     * after the screen is started.
     */
    private void openBatteryAnalyzer() {
        BatteryAnalyzeActivity.startFromNotification(getContext());
        Analytics.logFirebaseEvent("ResultClickBattery");
        dismissPermissionDialog();
    }

    private void onBoostPermissionResult(int result) {
        if (result == -1) {
            dismissPermissionDialog();
        } else {
            requestUsagePermission(true, REQUEST_BOOST, this::openMemoryCleaner);
        }
    }

    private void openMemoryCleaner() {
        CleanMemoryActivity.startFromNotification(getContext());
        Analytics.logFirebaseEvent("ResultClickBoost");
        dismissPermissionDialog();
    }

    /**
     * Trace for result 2 without usage access: storage is still missing, so the watcher is stopped
     * and the all-files settings open for REQUEST_CLEAN. With usage access held but storage
     * missing, the all-files op is watched instead. For any other non -1 result without usage
     * access, the usage-access watch runs and ends in onUsageGranted.
     */
    private void onCleanPermissionResult(int result) {
        if (result == -1) {
            dismissPermissionDialog();
        } else {

            boolean hasUsagePermission = PermissionUtils.hasUsageStatsPermission(getActivity());
            if (result == 2 || hasUsagePermission) {
                // When result is 1, or storage is already held, nothing more is asked for and the
                // dialog is closed.
                if ((result != 1 && !PermissionUtils.hasStorageAccess(getContext()))) {

                    if (hasUsagePermission) {
                        requestUsagePermission(false, REQUEST_CLEAN, this::openCleanOrResultPage);
                    } else {
                        try {
                            // The op watcher is turned off here because this path continues
                            // through onActivityResult with REQUEST_CLEAN, so a stray op change
                            // must not also run a continuation.
                            waitingForPermission = false;
                            if (mAppOpsManager != null) {
                                mAppOpsManager.stopWatchingMode(onOpChangedListener);
                                onOpChangedListener = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        PermissionUtils.openAllFilesAccessSettingsForResult(this, REQUEST_CLEAN);
                        PermissionOpenTipActivity.start(getContext());
                    }

                } else {
                    dismissPermissionDialog();
                }
            } else {
                requestUsagePermission(true, REQUEST_CLEAN, this::onUsageGranted);
            }

        }
    }

    private void onCleanGranted() {
        CleanActivity.start(getContext());
        Analytics.logFirebaseEvent("ResultClickClean");
    }

    private void onCleanFilesGranted() {
        CleanActivity.start(getContext());
        Analytics.logFirebaseEvent("ResultClickClean");
    }

    /**
     * Runs after a usage-access op change; if storage is still missing, a runtime storage request
     * follows, and the dialog is closed on every path.
     */
    private void onCleanPermissionCallback() {
        if (PermissionUtils.hasStorageAccess(getContext()) && PermissionUtils.hasUsageStatsPermission(getActivity())) {
            CleanActivity.startFromNotification(getContext());
            Analytics.logFirebaseEvent("ResultClickClean");
        } else if (PermissionUtils.hasUsageStatsPermission(getActivity())) {
            PermissionUtils.requestStoragePermission(getActivity(), this::onCleanFilesGranted);
        }
        dismissPermissionDialog();
    }

    private void onCleanAccessPermission(int result) {
        if (result == -1) {
            dismissPermissionDialog();
        } else {
            requestUsagePermission(true, REQUEST_CLEAN, this::onCleanPermissionCallback);
        }
    }

    /**
     * If either permission is still missing, the result screen is brought back to the front with
     * CLEAR_TOP and SINGLE_TOP, so the user returns from settings to it rather than to a new copy
     * of it.
     */
    private void onUsageGranted() {
        if (PermissionUtils.hasStorageAccess(getContext()) && PermissionUtils.hasUsageStatsPermission(getActivity())) {
            CleanActivity.startFromNotification(getContext());
            Analytics.logFirebaseEvent("ResultClickClean");
            dismissPermissionDialog();
        } else {
            Intent intent = new Intent(getContext(), OptimzeResultActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }


    }

    private void openCleanOrResultPage() {
        if (PermissionUtils.hasStorageAccess(getContext()) && PermissionUtils.hasUsageStatsPermission(getActivity())) {
            CleanActivity.startFromNotification(getContext());
            Analytics.logFirebaseEvent("ResultClickClean");
            dismissPermissionDialog();
        } else {
            Intent intent = new Intent(getContext(), OptimzeResultActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivity(intent);
        }
    }

    /**
     * The old dialog is closed first so the fragment field never loses track of a dialog that is
     * still shown.
     */
    private void showPermissionDialog(int permit, PermissionRequireDialog.PermissionCallback callback) {
        dismissPermissionDialog();
        fragment = PermissionRequireDialog.show(getFragmentManager(), permit, callback);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    private void requestUsagePermission(boolean useAppPermission, int requestCode, Runnable callback) {

        try {

            // Set before the listener is registered, so a change that arrives right after
            // startWatchingMode is not ignored.
            waitingForPermission = true;

            if (mAppOpsManager == null)
                mAppOpsManager = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);

            // Only one listener is kept: an earlier request's watcher is removed, so its
            // continuation can no longer run.
            if (onOpChangedListener != null)
                mAppOpsManager.stopWatchingMode(onOpChangedListener);

            onOpChangedListener = new AppOpsManager.OnOpChangedListener() {

                // The three early returns keep the continuation from firing for ops of other
                // packages, after a flow was cancelled, or once the fragment is detached. The op
                // change itself is not checked for a grant, so each continuation re-checks
                // permissions.
                private void handleOpChanged(String packageName, Runnable callback) {
                    if (!waitingForPermission) {
                        return;
                    }

                    if (!ObjectsCompat.equals(packageName, getContext().getPackageName())) {
                        return;
                    }

                    if (isDetached()) {
                        return;

                    }

                    waitingForPermission = false;

                    // The listener unregisters itself after the first accepted change, so the
                    // continuation runs at most once.
                    mAppOpsManager.stopWatchingMode(this);

                    if (callback != null) {
                        callback.run();
                    }
                }

                @Override
                public void onOpChanged(String op, String packageName) {

                    // onOpChanged may arrive off the main thread; the handling is posted there
                    // because it touches fragment state and starts activities.
                    ThreadUtils.postToMainThread(() -> handleOpChanged(packageName, callback));
                }
            };
            if (useAppPermission) {
                // The op is watched before the settings screen opens, so a toggle made there
                // reaches the listener.
                mAppOpsManager.startWatchingMode("android:get_usage_stats", getContext().getPackageName(), onOpChangedListener);
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));

                PermissionOpenTipActivity.start(getContext());
            } else {
                // The all-files branch watches the all-files op, on this app's own settings page.
                mAppOpsManager.startWatchingMode("android:manage_external_storage", getContext().getPackageName(), onOpChangedListener);
                startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + getContext().getPackageName())));
            }

        } catch (Exception e) {
            // If watching or launching throws, the flow switches to a result-based one: the
            // settings screen opens for requestCode, and onActivityResult continues from there.
            if (useAppPermission) {
                final Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, requestCode);
                PermissionOpenTipActivity.start(getContext());
            } else {
                PermissionUtils.openAllFilesAccessSettingsForResult(this, requestCode);
            }
        }
    }
}
