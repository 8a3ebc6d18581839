/*
 * Shows the end screen of an optimization run with a list of follow-up tasks (clean, boost,
 * battery), each gated, by API level, behind the permissions it needs. onViewCreated fills the
 * texts and plays a Lottie clip. When the clip ends, a page name is picked from comeFrom and,
 * after a delay, either an interstitial is shown and the card collapse waits for onResume, or the
 * card collapses at once. Missing permissions open a PermissionRequireDialog. Its int result leads
 * to a system settings page watched by an AppOpsManager listener, or, if that setup throws, to a
 * page started for a result that onActivityResult rechecks.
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
import com.vellaria.speed.booster.util.AppUtils;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.BindingHolder;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.PermissionUtils;
import com.vellaria.speed.booster.util.ThreadUtils;
import com.vellaria.speed.booster.util.VersionUtil;

public class OptimizeFinishFragment2 extends BaseFragment implements BackPressHandler {

    /**
     * Request codes for the fallback settings pages started for a result; onActivityResult
     * switches on them to recheck permissions and open the matching screen.
     */
    private static final int REQUEST_CODE_CLEAN = 1;
    private static final int REQUEST_CODE_BOOST = 5;
    private static final int REQUEST_CODE_BATTERY = 6;
    private BindingHolder<FragmentOptimizeFinishBinding> binding;
    private String toolbarTitle;
    private String title;
    private String desc;
    private OptimizeResultAdapter resultAdapter;
    /**
     * Only one op listener is kept at a time: requestUsageOrFilesPermission stops the previous one
     * before creating another, and onDestroy stops the last one.
     */
    private AppOpsManager.OnOpChangedListener opChangedListener;
    /**
     * Fetched lazily on the first permission request and reused for every later one.
     */
    private AppOpsManager appOpsManager;
    /**
     * Set true when a settings page is opened. The op listener ignores callbacks while it is false
     * and clears it on the first matching change, so the follow-up runs at most once per request.
     */
    private boolean awaitingPermission = false;
    /**
     * The permission dialog currently shown, or null; requestPermissionThen replaces it and
     * dismissPermissionFragment clears it.
     */
    PermissionRequireDialog permissionFragment;
    /**
     * Passed to the result adapter and mapped to a page name for the ad placement in
     * scheduleResultCheck.
     */
    @ComeFromSource
    private int comeFrom = 0;

    /**
     * Set when the ad call returned true instead of collapsing, so the next onResume runs the
     * collapse once and clears it.
     */
    private boolean pendingCollapse = false;
    /**
     * Stays false until 300 after the collapse set ends, or turns true at once when there is no
     * binding; onBackPressed reads it.
     */
    private boolean animationDone = false;

    /**
     * From API 26 battery analysis needs usage-stats access. Without it the dialog is shown with
     * permit 1 and onBatteryPermissionResult continues; with it, or below 26, the screen opens
     * directly and the click is logged.
     */
    private void onBatteryClicked() {

         if (VersionUtil.isSdkAtLeast(26)) {
            if (!PermissionUtils.hasUsageStatsPermission(getActivity())) {
                requestPermissionThen(1, this::onBatteryPermissionResult);
            } else {
                BatteryAnalyzeActivity.start(getContext());
                Analytics.logFirebaseEvent("ResultClickBattery");
            }
        } else {
            BatteryAnalyzeActivity.start(getContext());
            Analytics.logFirebaseEvent("ResultClickBattery");
        }
    }

    /**
     * Same gate as onBatteryClicked, leading to the memory-clean screen through
     * onBoostPermissionResult.
     */
    private void onBoostClicked() {
        if (VersionUtil.isSdkAtLeast(26)) {
            if (!PermissionUtils.hasUsageStatsPermission(getActivity())) {
                requestPermissionThen(1, this::onBoostPermissionResult);
            } else {
                CleanMemoryActivity.start(getContext());
                Analytics.logFirebaseEvent("ResultClickBoost");
            }
        } else {
            CleanMemoryActivity.start(getContext());
            Analytics.logFirebaseEvent("ResultClickBoost");
        }
    }

    /**
     * Clean has three paths by API level. Below 26 only storage access is checked. From 30 both
     * usage stats and storage go through one dialog with permit 4. From 26 to 29 usage stats comes
     * first through the dialog, then storage through PermissionUtils.
     */
    private void onCleanClicked() {
        if (!VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O)) {
            //8.0 以下
            if (!PermissionUtils.hasStorageAccess(getContext())) {
                // openCleanScreen is handed over as the follow-up for this storage request.
                PermissionUtils.requestStoragePermission(getActivity(), this::openCleanScreen);
            } else {
                CleanActivity.start(getContext());
                Analytics.logFirebaseEvent("ResultClickClean");
            }
        } else {
            if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.R)) {
                //Android 11
                if (!PermissionUtils.hasUsageStatsPermission(getActivity()) || !PermissionUtils.hasStorageAccess(getContext())) {
                    // One dialog covers both grants here; onCleanPermissionResult decides which
                    // settings page comes next.
                    requestPermissionThen(4, this::onCleanPermissionResult);
                } else {
                    CleanActivity.start(getContext());
                    Analytics.logFirebaseEvent("ResultClickClean");
                }
            } else {
                //(26 , 30)
                if (!PermissionUtils.hasUsageStatsPermission(getActivity())) {
                    // Usage access first; onCleanAccessResult opens its settings page, and
                    // finishCleanFlow then asks for storage.
                    requestPermissionThen(1, this::onCleanAccessResult);
                } else {
                    if (!PermissionUtils.hasStorageAccess(getContext())) {
                        PermissionUtils.requestStoragePermission(getActivity(), this::openCleanScreenAfterSettings);
                    } else {
                        CleanActivity.start(getContext());
                        Analytics.logFirebaseEvent("ResultClickClean");
                    }
                }
            }
        }
    }

    /**
     * Dismissing with state loss allowed lets this run even after the activity has saved its
     * state. The reference is cleared so later checks see no dialog, and exceptions are printed
     * and swallowed.
     */
    private void dismissPermissionFragment() {
        try {
            if (permissionFragment != null) {
                permissionFragment.dismissAllowingStateLoss();
                permissionFragment = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The centered and top copies of title and description get the same text and are hidden
     * together when the text is empty or null, so either card layout shows the same content.
     */
    private void setupResultViews() {
        if (TextUtils.isEmpty(desc)) {
            binding.getItem().tvFinishDescCenter.setVisibility(View.GONE);
            binding.getItem().tvFinishDescTop.setVisibility(View.GONE);
        } else {
            binding.getItem().tvFinishDescCenter.setText(desc);
            binding.getItem().tvFinishDescTop.setText(desc);
        }

        if (TextUtils.isEmpty(title)) {
            binding.getItem().tvFinishTitleCenter.setVisibility(View.GONE);
            binding.getItem().tvFinishTitleTop.setVisibility(View.GONE);
        } else {
            binding.getItem().tvFinishTitleCenter.setText(title);
            binding.getItem().tvFinishTitleTop.setText(title);
        }


        // The end of this clip is the only trigger of the ad-or-collapse sequence, through
        // scheduleResultCheck.
        binding.getItem().lottieFinish.setAnimation("lottie/common_finished.zip");
        binding.getItem().lottieFinish.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                scheduleResultCheck();
            }
        });

        binding.getItem().lottieFinish.playAnimation();

    }

    /**
     * Runs from onActivityCreated, after onViewCreated has set up the texts; item clicks go to
     * onResultItemClicked.
     */
    private void setupResultList() {
        resultAdapter = new OptimizeResultAdapter(
                comeFrom,
                this::onResultItemClicked);
        binding.getItem().sucRecyclerView.setAdapter(resultAdapter);
    }


    /**
     * Follow-up once usage access is granted in settings: opens battery analysis through its
     * notification entry point and closes the dialog.
     */
    private void openBatteryScreen() {
        BatteryAnalyzeActivity.startFromNotification(getContext());
        Analytics.logFirebaseEvent("ResultClickBattery");
        dismissPermissionFragment();
    }

    private void onBatteryPermissionResult(int result) {

        // -1 means the user declined in the dialog. Any other value opens usage access settings
        // with openBatteryScreen as the grant follow-up.
        if (result != -1) {
            //跳到系统开 启权限
            requestUsageOrFilesPermission(true, REQUEST_CODE_BATTERY, this::openBatteryScreen);
        } else {
            dismissPermissionFragment();
        }

    }

    /**
     * Boost counterpart of openBatteryScreen.
     */
    private void openBoostScreen() {
        CleanMemoryActivity.startFromNotification(getContext());
        Analytics.logFirebaseEvent("ResultClickBoost");
        dismissPermissionFragment();

    }

    private void onBoostPermissionResult(int result) {

        if (result != -1) {
            //跳到系统开 启权限
            requestUsageOrFilesPermission(true, REQUEST_CODE_BOOST, this::openBoostScreen);
        } else {
            dismissPermissionFragment();
        }
    }


    /**
     * Runs after the all-files grant. With both permissions the clean screen opens. Otherwise
     * OptimzeResultActivity is brought back to the front: SINGLE_TOP with CLEAR_TOP reuses an
     * existing instance in the task and drops the activities above it.
     */
    private void openCleanScreenWithUsage() {
        if (PermissionUtils.hasStorageAccess(getContext()) && PermissionUtils.hasUsageStatsPermission(getActivity())) {
            CleanActivity.startFromNotification(getContext());
            Analytics.logFirebaseEvent("ResultClickClean");
            dismissPermissionFragment();
        } else {
            Intent intent = new Intent(getContext(), com.vellaria.speed.booster.ui.common.OptimzeResultActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivity(intent);
        }
    }

    // result: -1 denied, 1 usage access only, 2 file access only, other values both
    private void onCleanPermissionResult(int result) {

        // Worked cases. Result 2 with usage granted and no storage takes the all-files path
        // through requestUsageOrFilesPermission(false). Result 2 with no usage stops any listener
        // and opens all-files settings for a result. Result 1 with no usage opens usage settings,
        // with openResultActivity as the follow-up. Result 1 with usage granted, or storage
        // already granted, just dismisses the dialog.
        if (result != -1) {
            boolean isUsage = PermissionUtils.hasUsageStatsPermission(getActivity());
            if (result == 2 || isUsage) {
                if (result == 1 ||
                        PermissionUtils.hasStorageAccess(getContext())) {
                    dismissPermissionFragment();
                } else {
                    if (isUsage) {
                        requestUsageOrFilesPermission(false, REQUEST_CODE_CLEAN, this::openCleanScreenWithUsage);
                    } else {
                        // awaitingPermission is cleared and any running op listener stopped
                        // because this branch returns through onActivityResult with
                        // REQUEST_CODE_CLEAN, not through an op callback.
                        try {
                            this.awaitingPermission = false;
                            if (appOpsManager != null) {
                                appOpsManager.stopWatchingMode(opChangedListener);
                                opChangedListener = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        PermissionUtils.openAllFilesAccessSettingsForResult(this, REQUEST_CODE_CLEAN);
                        PermissionOpenTipActivity.start(getContext());
                    }

                }
            } else {
                // Usage access is missing, so it is requested first; openResultActivity then opens
                // the clean screen or returns to the result activity.
                requestUsageOrFilesPermission(true, REQUEST_CODE_CLEAN, this::openResultActivity);
            }
        } else {
            dismissPermissionFragment();
        }

    }

    /**
     * Same body as openCleanScreenAfterSettings; used as the storage-grant follow-up below API 26.
     */
    private void openCleanScreen() {
        CleanActivity.start(getContext());
        Analytics.logFirebaseEvent("ResultClickClean");
    }

    /**
     * Storage-grant follow-up on the API 26 to 29 path.
     */
    private void openCleanScreenAfterSettings() {
        CleanActivity.start(getContext());
        Analytics.logFirebaseEvent("ResultClickClean");
    }

    /**
     * Follow-up once usage access is granted on API 26 to 29. It opens the clean screen if storage
     * is also granted, or asks for storage if usage is present. The dialog is dismissed in every
     * case.
     */
    private void finishCleanFlow() {
        if (PermissionUtils.hasStorageAccess(getContext()) && PermissionUtils.hasUsageStatsPermission(getActivity())) {
            CleanActivity.startFromNotification(getContext());
            Analytics.logFirebaseEvent("ResultClickClean");
        } else if (PermissionUtils.hasUsageStatsPermission(getActivity())) {
            PermissionUtils.requestStoragePermission(getActivity(), this::openCleanScreenAfterSettings);
        }
        dismissPermissionFragment();
    }

    private void onCleanAccessResult(int result) {

        if (result != -1) {
            //跳到系统开 启权限
            requestUsageOrFilesPermission(true, REQUEST_CODE_CLEAN, this::finishCleanFlow);
        } else {
            dismissPermissionFragment();
        }
    }

    /**
     * Same decision as openCleanScreenWithUsage, but started through the fragment's own
     * startActivity.
     */
    private void openResultActivity() {
        if (PermissionUtils.hasStorageAccess(getContext()) && PermissionUtils.hasUsageStatsPermission(getActivity())) {
            CleanActivity.startFromNotification(getContext());
            Analytics.logFirebaseEvent("ResultClickClean");
            dismissPermissionFragment();
        } else {
            Intent intent = new Intent(getContext(), com.vellaria.speed.booster.ui.common.OptimzeResultActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Item types 0, 1 and 3 map to clean, boost and battery; any other type is ignored.
     */
    private void onResultItemClicked(OptimizeResultAdapter.ResultItem item) {
        switch (item.getItemType()) {
            case 0:
                onCleanClicked();
                break;
            case 1:
                onBoostClicked();
                break;
            case 3:
                onBatteryClicked();
                break;
        }
    }

    /**
     * The placement name is the prefix plus the page name, e.g. optimize_finish_ram for comeFrom
     * 1. When the ad call returns true the collapse waits for onResume; otherwise it starts now.
     */
    private void onOptimizeFinishShown(String pageName) {
        if (AppUtils.showInterstitialAd(getActivity(), "optimize_finish_" + pageName)) {
            pendingCollapse = true;
        } else {
            startCollapseAnimation();
        }
    }

    /**
     * Applies the animated float as the card's pixel height, truncated: 250.7 becomes 250. Returns
     * early once the binding is gone, so frames arriving after teardown do nothing.
     */
    private void updateCardHeight(RelativeLayout.LayoutParams cardParams, ValueAnimator animator) {
        if (binding == null || binding.getItem() == null) {
            return;
        }
        try {
            cardParams.height = ((Float) animator.getAnimatedValue()).intValue();
            binding.getItem().finishContainer.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The animated value v runs from 1 to 0. The text block's left margin is leftMaxMargin*(1-v),
     * its top margin topMaxMargin*v, and the icon's top margin yMaxOffset*v. For example,
     * leftMaxMargin 100 at v 0.25 gives 75; at the end only the left margin is non-zero.
     */
    private void updateIconMargins(FrameLayout.LayoutParams topInfoParams, int leftMaxMargin, int topMaxMargin, FrameLayout.LayoutParams titleLayoutParams, int yMaxOffset, ValueAnimator animator) {
        if (binding == null || binding.getItem() == null) {
            return;
        }
        try {
            float value = (float) animator.getAnimatedValue();
            topInfoParams.leftMargin = (int) (leftMaxMargin * (1 - value));
            topInfoParams.topMargin = (int) (topMaxMargin * value);
            binding.getItem().lyFinishTvsCenter.requestLayout();

            titleLayoutParams.topMargin = (int) (yMaxOffset * value);
            binding.getItem().viewFinishBig.requestLayout();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the arguments straight into fields; no arguments Bundle is set.
     */
    public static OptimizeFinishFragment2 newInstance(@ComeFromSource int from, String toolbarTilte, String title, String desc) {
        OptimizeFinishFragment2 fragment = new OptimizeFinishFragment2();
        fragment.toolbarTitle = toolbarTilte;
        fragment.title = title;
        fragment.desc = desc;
        fragment.comeFrom = from;
        return fragment;
    }

    /**
     * Watches the matching app op for this package, then opens the settings page. successCallback
     * runs on the main thread once the op changes for this app while awaitingPermission is still
     * set. If any step throws, the settings page is started for a result instead, and
     * onActivityResult handles requestCode on return.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    private void requestUsageOrFilesPermission(boolean usage, int requestCode, Runnable successCallback) {
        try {
            awaitingPermission = true;
            if (appOpsManager == null) {
                appOpsManager = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
            }
            // The previous listener is stopped before it is replaced, so only one is ever
            // registered.
            if (opChangedListener != null) {
                appOpsManager.stopWatchingMode(opChangedListener);
            }

            opChangedListener = new AppOpsManager.OnOpChangedListener() {

                @Override
                public void onOpChanged(String op, String packageName) {
                    // App-op callbacks can arrive off the main thread, so handling is posted to
                    // it.
                    ThreadUtils.postToMainThread(() -> handleOpChanged(packageName, successCallback));
                }

            private void handleOpChanged(String packageName, Runnable successCallback) {
                // Ignores callbacks after the request was handled or cancelled, changes for other
                // packages, and callbacks after the fragment is detached.
                if (!awaitingPermission) {
                    return;
                }

                if (!ObjectsCompat.equals(packageName, getContext().getPackageName())) {
                    return;
                }

                if (isDetached()) {
                    return;
                }

                // Cleared and unregistered before the follow-up runs, so a second op change cannot
                // run it again.
                awaitingPermission = false;

                appOpsManager.stopWatchingMode(this);

                if (successCallback != null) {
                    successCallback.run();
                }
            }
            };

            if (usage) {
                appOpsManager.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, getContext().getPackageName(), opChangedListener);
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                // The tip screen is started only on the usage path, after the settings page.
                PermissionOpenTipActivity.start(getContext());
            } else {
                // The all-files grant is watched through its own op, on this app's settings page.
                appOpsManager.startWatchingMode("android:manage_external_storage", getContext().getPackageName(), opChangedListener);
                startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + getContext().getPackageName())));
            }
        } catch (Exception e) {
            // Fallback without an op listener: the return is handled in onActivityResult with
            // requestCode.
            if (usage) {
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
     * In the fragment lifecycle this runs after onViewCreated, so the result list is attached
     * after the texts and clip are set up.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupResultList();
    }

    /**
     * The toolbar's own title is blanked and the text shown in tvTitle instead; failures while
     * installing the support action bar are printed and ignored.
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
     * Any comeFrom other than 0 to 4, 7 or 11 becomes unknown, e.g. 5.
     */
    private void scheduleResultCheck() {
        String pageName;
        switch (comeFrom) {
            case 0:
                pageName = "clean";
                break;
            case 1:
                pageName = "ram";
                break;
            case 2:
                pageName = "cpu";
                break;
            case 3:
                pageName = "battery";
                break;
            case 4:
                pageName = "app";
                break;
            case 7:
                pageName = "photo";
                break;
            case 11:
                pageName = "game";
                break;
            default:
                pageName = "unknown";
                break;
        }


        // Posted with a 300 delay after the clip ends, before the ad or collapse.
        ThreadUtils.postDelayed(() -> onOptimizeFinishShown(pageName), 300);
    }

    /**
     * Dismisses any dialog already shown, so at most one exists. Callers pass permit 1 where only
     * usage access is missing and 4 on the API 30+ clean path.
     */
    private void requestPermissionThen(int permit, PermissionRequireDialog.PermissionCallback callback) {
        dismissPermissionFragment();
        permissionFragment = PermissionRequireDialog.show(getFragmentManager(), permit, callback);

    }


    /**
     * Return from a settings page started for a result. Each code rechecks its permissions and
     * opens the matching screen only if they are now granted; otherwise nothing happens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_CLEAN:
                // Clean needs both permissions from API 26 and only storage below it.
                if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O)){
                    if (PermissionUtils.hasUsageStatsPermission(getContext()) && PermissionUtils.hasStorageAccess(getContext())) {
                        CleanActivity.start(getContext());
                        Analytics.logFirebaseEvent("ResultClickClean");
                    }
                } else {
                    if (PermissionUtils.hasStorageAccess(getContext())) {
                        CleanActivity.start(getContext());
                        Analytics.logFirebaseEvent("ResultClickClean");
                    }
                }


                break;
            case REQUEST_CODE_BOOST:
                if (VersionUtil.isSdkAtLeast(26)) {
                    if (PermissionUtils.hasUsageStatsPermission(getActivity())) {
                        CleanMemoryActivity.start(getContext());
                        Analytics.logFirebaseEvent("ResultClickBoost");
                    }
                }

                break;
            case REQUEST_CODE_BATTERY:
                if (VersionUtil.isSdkAtLeast(26)) {
                    if (PermissionUtils.hasUsageStatsPermission(getActivity())) {
                        BatteryAnalyzeActivity.start(getContext());
                        Analytics.logFirebaseEvent("ResultClickBattery");

                    }

                }

                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = new BindingHolder<>(this, DataBindingUtil.inflate(inflater, R.layout.fragment_optimize_finish, container, false));
        return binding.getItem().getRoot();
    }

    /**
     * Releases the native ad view and stops the Lottie clip. The op listener is stopped through a
     * main-thread post, and stopWatchingPermission reads opChangedListener when the post runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (binding.getItem() != null) {

            binding.getItem().nativeView.destory();
            binding.getItem().nativeView.setCallback(null);

            binding.getItem().lottieFinish.cancelAnimation();
        }

        if (opChangedListener != null && appOpsManager != null) {

            ThreadUtils.postToMainThread(this::stopWatchingPermission);
        }


    }

    /**
     * Runs a deferred collapse once. Then it either dismisses the permission dialog when both
     * grants are present or refreshes the dialog so it reflects grants made in settings.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if (pendingCollapse) {
                pendingCollapse = false;
                startCollapseAnimation();
            }

            if (PermissionUtils.hasUsageStatsPermission(getActivity()) && PermissionUtils.hasStorageAccess(getActivity())) {
                dismissPermissionFragment();
            } else {
                if (permissionFragment != null &&  permissionFragment.isAdded()){
                    permissionFragment.updatePermissionState();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Shrinks the finish card to 108 dp while the centered texts slide into place and the big icon
     * moves left and shrinks to half size. All parts run in one 400 ms decelerating set that
     * starts after a 350 ms delay.
     */
    private void startCollapseAnimation() {
        // Without a binding there is nothing to animate, so animationDone is set at once.
        if (binding == null || binding.getItem() == null) {
            animationDone = true;
            return;
        }

        int endHeight = DimensionUtils.dpToPx(getContext(), 108);

        // The icon's top margin goes from -80 dp to 0, and the text block's top margin from 40 dp
        // to 0.
        int cardViewTopMargin = -DimensionUtils.dpToPx(getContext(), 80);
        int endTopMargin = DimensionUtils.dpToPx(getContext(), 40);

        // Horizontal gap between the top and centered text blocks, minus 2 px; the centered
        // block's left margin reaches it at the end.
        int startLeftMargin = binding.getItem().lyFinishTvsTop.getLeft() - binding.getItem().lyFinishTvsCenter.getLeft() - 2;
        // Distance from the left of an 80 dp slot centred in the container to the left icon. With
        // width 1080 px and 80 dp at 240 px the slot starts at 420, so an icon at 48 gives -372,
        // and the big icon ends translated by -370.
        int totalOffset = binding.getItem().iconFinishLeft.getLeft() -
                (binding.getItem().finishContainer.getWidth() - DimensionUtils.dpToPx(getContext(), 80)) / 2;

        int startHeight = binding.getItem().finishContainer.getHeight();
        RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) binding.getItem().finishContainer.getLayoutParams();
        ValueAnimator cardHeightAnimator = ValueAnimator
                .ofFloat(startHeight, endHeight);

        cardHeightAnimator.addUpdateListener(animation -> updateCardHeight(cardParams, animation));


        FrameLayout.LayoutParams titleLayoutParams = (FrameLayout.LayoutParams) binding.getItem().viewFinishBig.getLayoutParams();
        FrameLayout.LayoutParams topInfoParams = (FrameLayout.LayoutParams) binding.getItem().lyFinishTvsCenter.getLayoutParams();
        ValueAnimator iconAnimator = ValueAnimator.ofFloat(1, 0);
        iconAnimator.addUpdateListener(animation -> updateIconMargins(topInfoParams, startLeftMargin, endTopMargin, titleLayoutParams, cardViewTopMargin, animation));

        ObjectAnimator iconTranslateAnimator = ObjectAnimator.ofFloat(binding.getItem().viewFinishBig, "translationX", 0, totalOffset + 2);
        ObjectAnimator iconTranslateAnimatorScaleX = ObjectAnimator.ofFloat(binding.getItem().viewFinishBig, "scaleX", 1, 0.5f);
        ObjectAnimator iconTranslateAnimatorScaleY = ObjectAnimator.ofFloat(binding.getItem().viewFinishBig, "scaleY", 1, 0.5f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(400);
        animatorSet.play(cardHeightAnimator)
                .with(iconAnimator)
                .with(iconTranslateAnimator)
                .with(iconTranslateAnimatorScaleX)
                .with(iconTranslateAnimatorScaleY);

        animatorSet.setStartDelay(350);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The 300 delay keeps onBackPressed returning true a little past the visual end.
                ThreadUtils.postDelayed(this::markAnimationDone, 300);
            }

            private void markAnimationDone() {
                animationDone = true;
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupResultViews();

        setupToolbar();


    }


    /**
     * Posted from onDestroy; stops whichever listener is current when it runs.
     */
    private void stopWatchingPermission() {
        appOpsManager.stopWatchingMode(opChangedListener);
    }


    /**
     * Returns true until animationDone is set: through the clip, the ad delay, the collapse and
     * 300 after it.
     */
    @Override
    public boolean onBackPressed() {
        return !animationDone;
    }
}
