/*
 * Runs the main screen: a bottom bar of four tabs whose fragments share one container and are
 * shown or hidden by tag, plus the launch intents, ads, dialogs and permission flow around them.
 * onCreate copies the launch extras into actionType and actionFrom and may show an interstitial.
 * It then hands the pending action to jumpToAction, either at once or from the interstitial-closed
 * callbacks, and handleAction turns it into a view-model action or the usage tab and clears
 * actionType. Boolean fields such as skipFirstResume, interstitialShowing, startupPending,
 * upgradeShowing and exitDialogShowing decide which ad or dialog may appear on resume, back press
 * or startup. Usage access is requested through a dialog, the system settings screen and an
 * AppOpsManager watcher, and the info view models poll only between onStart and onStop.
 */
package com.vellaria.speed.booster.ui.main;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.AppOpsManager.OnOpChangedListener;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.util.ObjectsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.manager.BidIntersAdManager;
import com.vellaria.ad.manager.InterstitialAdCallback;
import com.vellaria.ad.manager.InterstitialAdCallbackAdapter;
import com.vellaria.ad.manager.NativeAdManagerMulti;
import com.vellaria.ad.manager.SplashAdManager;
import com.vellaria.ad.util.AppUpdateChecker;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.speed.booster.AdUnitIds;
import com.vellaria.speed.booster.AppConfig2;
import com.vellaria.speed.booster.FirebaseManager;
import com.vellaria.speed.booster.appwidget.OptimizeAllWidget42;
import com.vellaria.speed.booster.databinding.ActivityMainBinding;
import com.vellaria.speed.booster.ui.appusage.AppUsageFragment3;
import com.vellaria.speed.booster.ui.appwidget.WidgetPreviewActivity;
import com.vellaria.speed.booster.ui.clean.CleanActivity;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.ui.cpuinfo.CpuInfoViewModel;
import com.vellaria.speed.booster.ui.device.AppInfoViewModel;
import com.vellaria.speed.booster.ui.device.DeviceInfoViewModel;
import com.vellaria.speed.booster.ui.device.DeviceOverviewFragment;
import com.vellaria.speed.booster.ui.device.BatteryInfoViewModel;
import com.vellaria.speed.booster.ui.device.UsageViewModel;
import com.vellaria.speed.booster.ui.dialog.AppUpgradeDialog;
import com.vellaria.speed.booster.ui.setting.SettingHandler;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.AppUtils;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.PermissionUtils;
import com.vellaria.speed.booster.util.ThreadUtils;
import com.vellaria.speed.booster.util.VersionUtil;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.worker.LocalPushWorker;
import com.vellaria.speed.booster.worker.WorkerSetup;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;
import com.vellaria.speed.booster.rx.RxBus;
import com.vellaria.speed.booster.event.AppEvent;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

public class HomeActivity extends BaseActivity implements HasSupportFragmentInjector, AppUpgradeDialog.UpgradeCallback {

    /**
     * Intent extra keys that the static launch and create methods write and this activity reads
     * back, so both sides must use the same constant.
     */
    private static final String FROM_GUIDE_KEY = "KEY_FROM_GUIDE";
    private static final String SHOW_SPLASH_KEY = "KEY_SHOW_SPLASH";
    private static final String ACTION_TYPE_KEY = "KEY_ACTION_TYPE";
    private static final String ACTION_FROM_KEY = "KEY_ACTION_FROM";
    private static final String SHOW_INTERS_AD_KEY = "KEY_SHOW_INTERS_AD";

    /**
     * Fragment tags for the four tabs; showTab also passes the tag to
     * AppUtils.showIntersAdWithDialog as the ad placement name, so changing a value changes both
     * the fragment lookup and that placement.
     */
    public static final String TAG_HOME = "FRAGMENT_TAG_HOME";
    public static final String TAG_SYS = "FRAGMENT_TAG_SYS";
    public static final String TAG_USAGE = "FRAGMENT_TAG_USAGE";
    public static final String TAG_SET = "FRAGMENT_TAG_SET";

    /**
     * Request code for the fallback path in requestUsageAccess that uses startActivityForResult;
     * onActivityResult matches it to recheck usage access.
     */
    private static final int REQUEST_USAGE_ACCESS = 2110;
    private static final String REBUILD_SYS_KEY = "KEY_REBUILD_SYS";
    private static final String REBUILD_SETTING_KEY = "KEY_REBUILD_SETTING";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. checkAppUpgrade waits longer than this after the last
     * recorded prompt before it shows an optional upgrade again.
     */
    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * fragmentInjector is handed out by supportFragmentInjector; viewModelFactory must be set
     * before onCreate builds the view models from it.
     */
    @Inject DispatchingAndroidInjector<Fragment> fragmentInjector;
    @Inject ViewModelProvider.Factory viewModelFactory;
    @Inject FirebaseManager firebaseManager;

    private DeviceInfoViewModel deviceInfoViewModel;
    private AppInfoViewModel appInfoViewModel;
    private com.vellaria.speed.booster.ui.cpuinfo.CpuInfoViewModel cpuInfoViewModel;
    private BatteryInfoViewModel memoryViewModel;
    private UsageViewModel usageViewModel;
    private HomeViewModel homeViewModel;

    /**
     * True while the exit dialog is up; a back press in that state skips the dialog and finishes.
     */
    private boolean exitDialogShowing = false;
    /**
     * Set when the back-press rate dialog is shown, so it appears at most once per activity
     * instance.
     */
    private boolean homeBackShown = false;
    /**
     * True for about 5 seconds after onCreate, until finishStartup clears it; onResume shows no
     * home_resume interstitial while it is set.
     */
    private boolean startupPending = true;
    private boolean splashShowing = false;
    private boolean adPending = false;
    private boolean actionHandled = false;
    /**
     * Set by requestUsageAccess and cleared by the first matching op change, so the watcher's
     * success action runs at most once per request.
     */
    private boolean awaitingPermission = false;

    private ActivityMainBinding binding;
    private MainAltFragment splashFragment;

    /**
     * The tab fragment now visible; showTab hides it before showing the next one, and
     * onBackPressed checks its type.
     */
    private Fragment currentFragment;
    private String actionType = null;
    private String actionFrom = null;
    private boolean rebuildSys = false;
    private boolean rebuildSetting = false;

    /**
     * While true, preloadAndPrompt skips the ad preloads and rate prompts, so they do not appear
     * together with the upgrade dialog.
     */
    private boolean upgradeShowing = false;
    /**
     * Makes onResume skip its ad display on the resume that follows onCreate, since onCreate has
     * already decided whether to show an interstitial; the preload request before that check still
     * runs.
     */
    private boolean skipFirstResume = true;

    /**
     * Set when an interstitial was just shown (in onCreate, showTab or onResume); the next
     * onResume then only clears it, treating that resume as the return from the ad.
     */
    private boolean interstitialShowing = false;

    /**
     * Kept as fields so a new request can stop the old watcher and onDestroy can stop the last
     * one.
     */
    private OnOpChangedListener opChangedListener;
    private AppOpsManager appOpsManager;

    PermissionRequireDialog permissionDialog;

    private Disposable busDisposable;

    /**
     * Launcher for the in-app update flow; it is registered in onCreate only when an upgrade
     * dialog is shown and is released by releaseUpgradeLauncher, so it may be null.
     */
    private ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher;

    /**
     * Both interstitial callbacks run the same steps: a pending clean, boost, usage_stats or
     * battery action, or any launch from a local push, is started after the ad closes, then both callbacks
     * are removed so a later ad close does not replay it.
     */
    private final InterstitialAdCallback bidInterstitialCallback = new InterstitialAdCallbackAdapter(){

        @Override
        public void onInterstitialAdClosed() {
            // Errors are caught here so that a failure while starting the action does not
            // propagate back to the ad manager that called this method.
            try{

                boolean needShow = Objects.equals(actionType, "clean") || Objects.equals(actionType, "boost") || Objects.equals(actionType, "usage_stats") || Objects.equals(actionType, "battery");
                boolean fromLocalPush = Objects.equals(actionFrom, "local_push");
                if (needShow || fromLocalPush) {
                    jumpToAction();
                }

                removeAdCallbacks();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    private final InterstitialAdCallback splashInterstitialCallback = new InterstitialAdCallbackAdapter(){
        @Override
        public void onInterstitialAdClosed() {
            // Unlike the bid callback, this one runs the adapter's own onInterstitialAdClosed
            // first.
            super.onInterstitialAdClosed();
            try{

                boolean needShow = Objects.equals(actionType, "clean") || Objects.equals(actionType, "boost") || Objects.equals(actionType, "usage_stats") || Objects.equals(actionType, "battery");
                boolean fromLocalPush = Objects.equals(actionFrom, "local_push");
                if (needShow || fromLocalPush) {
                    jumpToAction();
                }

                removeAdCallbacks();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs 500 ms after a back press. The flag is checked here rather than at the press, so
     * several presses within that delay still open only one dialog.
     */
    private void showHomeBackRate() {
        if (!homeBackShown) {
            homeBackShown = true;
            RateDialogFragment.showDialog(getSupportFragmentManager(), "home_back");
        }
    }

    private void setupSplash() {
        registerBidCallback();
        boolean showSplash = getIntent().getBooleanExtra(SHOW_SPLASH_KEY, true);
        if (showSplash) {
            splashFragment = MainAltFragment.newInstance(shouldAnim -> {
                onSplashFinished(shouldAnim);
            });
            registerSplashCallback();
            getSupportFragmentManager().beginTransaction().add(R.id.splash_container, splashFragment).commit();
            splashShowing = true;
        } else {
            // 没有启动广告者直接跳转到相应页面
            homeViewModel.refreshAds();
            jumpToAction();
        }
        getWindow().setBackgroundDrawable(null);
    }

    private void onSplashFinished(boolean shouldAnim) {
        jumpToAction();
        preloadAndPrompt();
        removeSplashFragment(shouldAnim);
        splashShowing = false;
    }

    /**
     * Activity Result launchers may only be registered before the activity reaches STARTED; from
     * onCreate the state is still CREATED, so the guard passes there and blocks any later call.
     */
    private void registerUpgradeLauncher() {
        if(!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)){
            intentSenderLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), this::onUpgradeResult);
        }
    }

    private void removeAdCallbacks() {
        removeBidCallback();
        removeSplashCallback();
    }

    private void removeBidCallback() {
        BidIntersAdManager.getInstance().removeInterstitialCallback(bidInterstitialCallback);
    }

    private void removeSplashCallback() {
        SplashAdManager.getInstance().removeInterstitialCallback(splashInterstitialCallback);
    }

    private void removeSplashFragment(boolean shouldAnim) {
        if (splashFragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (shouldAnim) {
                ft = ft.setCustomAnimations(0, R.anim.trans_splash_out);
            }
            ft.remove(splashFragment).commit();

            splashFragment = null;
        }
    }

    /**
     * Brings the running home screen back to the front, for example after a permission was
     * granted in the system settings, so its state and open dialogs are kept.
     */
    public static void launch(Context context) {
        Intent starter = new Intent(context, HomeActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    /**
     * Passes only the origin; with no action type, handleAction starts nothing and only logs the
     * event.
     */
    public static void launch(Context context, String from) {
        Intent starter = new Intent(context, HomeActivity.class);
        starter.putExtra(ACTION_FROM_KEY, from);
        context.startActivity(starter);
    }
    /**
     * Start from guide activity
     */
    public static void launchFromGuide(Context context, String from) {
        Intent starter = new Intent(context, HomeActivity.class);
        starter.putExtra(FROM_GUIDE_KEY, true);
        starter.putExtra(ACTION_FROM_KEY, from);
        // NEW_TASK with CLEAR_TASK removes the guide's task, so this activity starts as the root
        // of a new task.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }


    /**
     * Start with rebuild extras
     */
    public static void launchRebuild(Context context, String from) {
        Intent starter = new Intent(context, HomeActivity.class);
        starter.putExtra(ACTION_FROM_KEY, from);
        starter.putExtra(REBUILD_SYS_KEY, true);
        starter.putExtra(REBUILD_SETTING_KEY, true);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    /**
     * 直接启动HOME页面不显示启动页广告等页面
     */
    public static void launchWithoutSplash(Context context) {
        Intent starter = new Intent(context, HomeActivity.class);
        starter.putExtra(SHOW_SPLASH_KEY, false);
        context.startActivity(starter);
    }

    /**
     * With showInterstitial false, onCreate skips the ad and calls jumpToAction at once. With
     * true, the action waits for the ad to close, or runs at once if no ad is shown.
     */
    public static void launchWithAction(Context context, String actionFrom, String actionType, boolean showInterstitial) {
        Intent starter = new Intent(context, HomeActivity.class);
        starter.putExtra(ACTION_FROM_KEY, actionFrom);
        starter.putExtra(ACTION_TYPE_KEY, actionType);
        starter.putExtra(SHOW_INTERS_AD_KEY, showInterstitial);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    @Override
    public void onLater() {
        // isAllowedVersion marks the forced case. An update that is already downloaded is
        // installed first; otherwise the in-app update flow is tried, and if it cannot start, the
        // store page opens instead.
        boolean force = AppConfig2.getInstance().isAllowedVersion();
        Analytics.logEventWithPairs("AppUpgradeClick", new Pair<>("type", force ? "ForceUpgrade" : "NeedUpgrade"));

        if (AppUpdateChecker.getInstance().startInstallIfDownloaded()) {
            upgradeShowing = force;
            return;
        }
        boolean started = AppUpdateChecker.getInstance().startAppUpdateFlow(intentSenderLauncher);
        if (!started) {
            // The store page is used instead of the flow, so the launcher is unregistered here.
            if(intentSenderLauncher != null){
                intentSenderLauncher.unregister();
            }
            // In-app update flow could not start, open the store page instead.
            String url = "market://details?id=com.lite.cpu.battery.monitor";
            DimensionUtils.openUrl(this, url);
        } else {
            Analytics.logEventWithPairs("AppUpgradeFlow", new Pair<>("type", force ? "ForceUpgrade" : "NeedUpgrade"));
        }
        // A forced upgrade keeps upgradeShowing true so the prompts stay suppressed; an optional
        // one clears it.
        upgradeShowing = force;
    }

    @Override
    public void onCancel() {
        // Cancelling the upgrade dialog closes the home screen.
        finish();
    }

    @Override
    public void onUpdate() {
        upgradeShowing = false;
    }

    private void releaseUpgradeLauncher() {
        if (intentSenderLauncher != null) {
            intentSenderLauncher.unregister();
            intentSenderLauncher = null;
        }
    }

    /**
     * Only events of type 0 pass the filter, and each opens the system details page for
     * event.packageName. The Disposable is kept for onDestroy, and by RxJava's rules an error ends
     * this subscription after ignoreError receives it.
     */
    private void subscribeBus() {
        busDisposable = RxBus.getDefault().toObservable(AppEvent.class)
                .filter(HomeActivity::isOpenDetailsEvent).subscribe(this::openAppDetails, HomeActivity::ignoreError);

        usageViewModel.refresh();
    }

    /**
     * Shows the dialog when the forced flag is set, or when an upgrade is needed and more than
     * ONE_DAY_MILLIS have passed since AppSettings.getUpgradeTime. Only the optional case records
     * the time, so a forced dialog appears on every creation and an optional one at most once a
     * day. The return value tells onCreate to register the update launcher.
     */
    private boolean checkAppUpgrade() {
        boolean force = AppConfig2.getInstance().isAllowedVersion();
        boolean show = force || (AppConfig2.getInstance().isNeedUpgrade() && (System.currentTimeMillis() - AppSettings.getUpgradeTime(this) > ONE_DAY_MILLIS));

        if (show) {
            StringBuilder versionName = new StringBuilder();
            int versionCode = AppUpdateChecker.getInstance().getNewestVersionCode();
            // The label adds 100 to the newest code and puts a dot between its digits: 123 becomes
            // 223, then "New v2.2.3". A code of 0 or less leaves the label empty.
            if (versionCode > 0) {
                String code = String.valueOf(versionCode + 100);
                versionName.append("New v");
                for (int i = 0; i < code.length(); i++) {
                    if (i > 0) {
                        versionName.append('.');
                    }
                    versionName.append(code.charAt(i));
                }
            }
            if (force) {
                AppUpgradeDialog.showUpgradeDialog(getSupportFragmentManager(), versionName.toString(), true, this);
            } else {
                AppSettings.recordUpgradeTime(this);
                AppUpgradeDialog.showUpgradeDialog(getSupportFragmentManager(), versionName.toString(), false, this);
            }
            Analytics.logEventWithPairs("AppUpgradeShow", new Pair<>("type", force ? "ForceUpgrade" : "NeedUpgrade"));
        }

        return show;
    }

    /**
     * NO_HISTORY keeps the settings page out of the back stack once the user leaves it, and
     * overridePendingTransition(0, 0) opens it without an animation.
     */
    private void openAppDetails(AppEvent event) throws Exception {
        Intent appIntent = new Intent();
        appIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        appIntent.addCategory(Intent.CATEGORY_DEFAULT);
        appIntent.setData(Uri.parse("package:" + event.packageName));

        appIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(appIntent);
        overridePendingTransition(0, 0);
    }

    /**
     * Re-allows ads on every call, even when no dialog was open, which undoes
     * showPermissionDialog's setAdAllowed(false). dismissAllowingStateLoss lets this run after the
     * activity state has been saved, for example when access is granted while the user is in the
     * settings screen.
     */
    private void dismissPermissionDialog() {
        try {
            if (permissionDialog != null) {
                permissionDialog.dismissAllowingStateLoss();
                permissionDialog = null;
            }
            homeViewModel.setAdAllowed(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the same kind of action intent as launchWithAction but returns it instead of starting
     * it, and carries the splash flag in place of the interstitial flag.
     */
    public static Intent createActionIntent(Context context, boolean showSplash, String actionType, String actionFrom){
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(SHOW_SPLASH_KEY, showSplash);
        intent.putExtra(ACTION_TYPE_KEY, actionType);
        intent.putExtra(ACTION_FROM_KEY, actionFrom);
        return intent;
    }

    public static Intent createSplashIntent(Context context, boolean showSplash){
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(SHOW_SPLASH_KEY, showSplash);
        return intent;
    }

    private void preloadAndPrompt() {
        try{
            if (upgradeShowing) {
                return;
            }

            if (!AppSettings.isVip(this)){
                NativeAdManagerMulti.getInstance().preloadAd(getString(R.string.slot_native_exit_wall), AdUnitIds.nativeExitWallAdId(this), false);
                NativeAdManagerMulti.getInstance().preloadAd(getString(R.string.slot_native_page_detail), AdUnitIds.nativePageDetailAdId(this), false);
            }

            // From the second launch on, a user who has not rated gets the home_no_show dialog. A
            // user who has rated, but given neither five stars nor feedback, gets home_no_rate
            // when the count is a multiple of ten. For example, count 20 after a rating shows
            // home_no_rate, and count 25 shows nothing. Both wait 500 ms.
            int launchCount = AppSettings.MainLauncherSetting.getLauncherCount(this);
            if (launchCount >= 2 && !AppSettings.RateSetting.hasRatedApp(this)) {
                ThreadUtils.postDelayed(this::showNoShowRate, 500);
            } else if ((launchCount % 10 == 0) && !AppSettings.RateSetting.hasRatedFiveStars(this) && !AppSettings.RateSetting.hasGivenFeedback(this)) {
                ThreadUtils.postDelayed(this::showNoRate, 500);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles only the fallback started in requestUsageAccess's catch branch; access is checked
     * again because the result code of the settings screen does not report it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_USAGE_ACCESS) {
            if (VersionUtil.isSdkAtLeast(VERSION_CODES.O) && PermissionUtils.hasUsageStatsPermission(this)) {
                if (usageViewModel != null) {
                    usageViewModel.refresh();
                }
                showUsageTab();
            }
        }
    }

    @RequiresApi(api = VERSION_CODES.O)
    private void requestPinWidget(@NonNull Class<?> receiverClass) {
        AppWidgetManager mAppWidgetManager = getSystemService(AppWidgetManager.class);
        ComponentName myProvider = new ComponentName(this, receiverClass);
        boolean pinSupported = isPinWidgetSupported();

        if (pinSupported) {
            PendingIntent successCallback;
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (VERSION.SDK_INT >= VERSION_CODES.S) {
                // Android 12+ needs an explicit mutability flag
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            successCallback = PendingIntent.getBroadcast(this, 0, new Intent(), flags);
            mAppWidgetManager.requestPinAppWidget(myProvider, null, successCallback);
        }
    }

    /**
     * Below Android O, or if the query throws, pinning counts as unsupported; initViews uses this
     * result to show or hide the widget button.
     */
    private boolean isPinWidgetSupported() {
        boolean supported = false;
        try {
            if (VERSION.SDK_INT >= VERSION_CODES.O) {
                AppWidgetManager mAppWidgetManager = getSystemService(AppWidgetManager.class);
                supported = mAppWidgetManager.isRequestPinAppWidgetSupported();
            }
        } catch (Exception ignore) {}
        return supported;
    }

    @Override
    public void onBackPressed() {
        // The checks run in order. Back is ignored while the splash fragment exists; from the
        // three non-home tabs it returns to home; a user who has not rated gets the rate dialog
        // once; otherwise the exit dialog opens.
        try{
            if (splashFragment != null) {
                return;
            }

            // The home tab's fragment is not in this list, so back on the home tab goes on to the
            // rate or exit step.
            if (currentFragment != null && (currentFragment instanceof DeviceOverviewFragment || currentFragment instanceof AppUsageFragment3 || currentFragment instanceof SettingHandler)) {
                binding.ivHome.setSelected(true);
                binding.ivUsage.setSelected(false);
                binding.ivSys.setSelected(false);
                binding.ivSet.setSelected(false);
                updateTabColors();
                showTab(TAG_HOME);
                return;
            }

            // Until the user has rated, back shows the rate dialog (only the first time, through
            // homeBackShown); later presses reach the exit dialog.
            if (!AppSettings.RateSetting.hasRatedApp(this) && !homeBackShown) {
                ThreadUtils.postDelayed(this::showHomeBackRate, 500);
                return;
            }

            if (!exitDialogShowing) {
                exitDialogShowing = true;
                // Each callback resets exitDialogShowing, so the next back press after the dialog
                // closes opens it again.
                MainActions.ExitCallback exitCallback = new MainActions.ExitCallback() {
                    @Override
                    public void onExit() {
                        exitDialogShowing = false;
                        finish();
                    }

                    @Override
                    public void onClean() {
                        exitDialogShowing = false;
                        CleanActivity.start(HomeActivity.this);
                    }

                    @Override
                    public void cancel() {
                        exitDialogShowing = false;
                    }
                };
                MainActions.showDialog(getSupportFragmentManager(), exitCallback);
            } else {
                // Reached on a press while the dialog is still marked as showing; the activity
                // finishes directly.
                super.onBackPressed();
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWorker();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        deviceInfoViewModel = ViewModelProviders.of(this, viewModelFactory).get(DeviceInfoViewModel.class);
        appInfoViewModel = ViewModelProviders.of(this, viewModelFactory).get(AppInfoViewModel.class);
        cpuInfoViewModel = ViewModelProviders.of(this, viewModelFactory).get(com.vellaria.speed.booster.ui.cpuinfo.CpuInfoViewModel.class);
        memoryViewModel = ViewModelProviders.of(this, viewModelFactory).get(BatteryInfoViewModel.class);
        usageViewModel = ViewModelProviders.of(this, viewModelFactory).get(UsageViewModel.class);
        homeViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel.class);

        NativeAdManagerMulti.getInstance().setCacheActivity(this);

        // Checked before initViews so that upgradeShowing is already set when preloadAndPrompt
        // runs there. The launcher is registered here because registration is allowed only before
        // STARTED.
        if (checkAppUpgrade()) {
            upgradeShowing = true;
            registerUpgradeLauncher();
        }

        // initViews copies actionType and actionFrom from the intent, which jumpToAction and the
        // ad callbacks read later; subscribeBus needs the usageViewModel created above.
        initViews();
        subscribeBus();
        // After 5 seconds startupPending clears and onResume may show the home_resume
        // interstitial.
        ThreadUtils.postDelayed(this::finishStartup, 5000);
        LocalPushWorker.cancelNotifications(this);

        AppConfig2.getInstance().init(firebaseManager);
        // Registered before any interstitial is shown below, so that its close is observed and the
        // action then started.
        registerAdCallbacks();

        boolean showInters = true;
        boolean fromGuide = false;
        try {
            showInters = getIntent().getBooleanExtra(SHOW_INTERS_AD_KEY, true);
            fromGuide = getIntent().getBooleanExtra(FROM_GUIDE_KEY, false);
        }catch (Exception e){
            e.printStackTrace();
        }

        // When an ad is shown, jumpToAction is left to the interstitial-closed callbacks. If ads
        // are disallowed, the intent asked for none, or no ad was shown, the action starts at
        // once. A launch from the guide uses the dialog variant with the GuideFinishInters
        // placement.
        if (showInters && homeViewModel.isAdAllowed()) {
            interstitialShowing = fromGuide ? AppUtils.showIntersAdWithDialog(this, "GuideFinishInters") : AppUtils.showInterstitialAd(this, "HomeInters");
            // 如果没有展示广告直接跳转到动作页面
            if (!interstitialShowing) {
                jumpToAction();
            }
        } else {
            jumpToAction();
        }
    }

    private void initWorker() {
        WorkerSetup.scheduleAll();
    }

    private void registerAdCallbacks() {
        registerBidCallback();
        registerSplashCallback();
    }

    /**
     * Removing before adding means a repeated registration leaves one entry, whatever the manager
     * does with duplicates.
     */
    private void registerBidCallback() {
        BidIntersAdManager.getInstance().removeInterstitialCallback(bidInterstitialCallback);
        BidIntersAdManager.getInstance().addInterstitialCallback(bidInterstitialCallback);
    }

    private void registerSplashCallback() {
        SplashAdManager.getInstance().removeInterstitialCallback(splashInterstitialCallback);
        SplashAdManager.getInstance().addInterstitialCallback(splashInterstitialCallback);
    }

    private void initViews() {

        Intent intent = getIntent();
        if (intent != null) {
            actionType = intent.getStringExtra(ACTION_TYPE_KEY);
            actionFrom = intent.getStringExtra(ACTION_FROM_KEY);
            rebuildSys = intent.getBooleanExtra(REBUILD_SYS_KEY, false);
            rebuildSetting = intent.getBooleanExtra(REBUILD_SETTING_KEY, false);
        }

        binding.btnWidget.setVisibility(isPinWidgetSupported() ? View.VISIBLE : View.GONE);
        binding.btnWidget.setOnClickListener(this::onWidgetClick);

        initNavigation();

        currentFragment = MainPageFragment.newInstance();
        // The home fragment is added under TAG_HOME, so showTab later finds and shows this
        // instance instead of creating a second one.
        getSupportFragmentManager().beginTransaction().add(R.id.container, currentFragment, TAG_HOME).commit();


        binding.ivHome.setSelected(true);
        binding.ivUsage.setSelected(false);
        binding.ivSys.setSelected(false);
        binding.ivSet.setSelected(false);

        updateTabColors();

        binding.btnHome.setOnClickListener(this::onHomeTabClick);
        binding.btnSys.setOnClickListener(this::onSysTabClick);
        binding.btnUsage.setOnClickListener(this::onUsageTabClick);
        binding.btnSetting.setOnClickListener(this::onSetTabClick);

        // A launch whose origin is ACTION_FROM_LANGUAGE (case ignored) skips the ad preloads and
        // rate prompts; a null or empty origin does not.
        String actionFrom = getIntent().getStringExtra(ACTION_FROM_KEY);
        if (!TextUtils.isEmpty(actionFrom) && actionFrom.equalsIgnoreCase("ACTION_FROM_LANGUAGE")) {
            return;
        }
        preloadAndPrompt();
    }

    private void onWidgetClick(View view) {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            // The widget picker lists the three widgets (the 4x2 first) and pins the one tapped.
            WidgetPreviewActivity.launch(this);
        }
    }

    private void initNavigation() {
    }

    /**
     * Label colours follow each icon's selected state, so callers set all four selected flags
     * first and then call this method.
     */
    private void updateTabColors() {
        binding.tvHome.setTextColor(getResources().getColor(
                binding.ivHome.isSelected() ? R.color.colorGreen : R.color.color_gray_cc
        ));
        binding.tvUsage.setTextColor(getResources().getColor(
                binding.ivUsage.isSelected() ? R.color.colorGreen : R.color.color_gray_cc
        ));
        binding.tvSys.setTextColor(getResources().getColor(
                binding.ivSys.isSelected() ? R.color.colorGreen : R.color.color_gray_cc
        ));
        binding.tvSet.setTextColor(getResources().getColor(
                binding.ivSet.isSelected() ? R.color.colorGreen : R.color.color_gray_cc
        ));
    }

    private void onHomeTabClick(View view) {

        binding.ivHome.setSelected(true);
        binding.ivSys.setSelected(false);
        binding.ivUsage.setSelected(false);
        binding.ivSet.setSelected(false);

        updateTabColors();

        showTab(TAG_HOME);
    }

    private void onSysTabClick(View view) {
        binding.ivHome.setSelected(false);
        binding.ivSys.setSelected(true);
        binding.ivUsage.setSelected(false);
        binding.ivSet.setSelected(false);

        updateTabColors();

        showTab(TAG_SYS);
    }

    public void showUsageTab() {
        binding.ivHome.setSelected(false);
        binding.ivSys.setSelected(false);
        binding.ivUsage.setSelected(true);
        binding.ivSet.setSelected(false);
        updateTabColors();
        showTab(TAG_USAGE);
    }

    private void onUsageTabClick(View view) {
        showUsageTabOrRequest();
    }

    /**
     * Usage access is checked only from Android O on; below that the tab opens directly. Without
     * access the permission dialog opens and sends its answer to onPermissionResult, and the tab
     * is shown later by onUsagePermissionGranted or onActivityResult.
     */
    public void showUsageTabOrRequest() {
        if (VersionUtil.isSdkAtLeast(VERSION_CODES.O) && !PermissionUtils.hasUsageStatsPermission(this)) {
            showPermissionDialog(1, this::onPermissionResult);
        } else {
            showUsageTab();
        }
    }

    private void onSetTabClick(View view) {
        binding.ivHome.setSelected(false);
        binding.ivSys.setSelected(false);
        binding.ivUsage.setSelected(false);
        binding.ivSet.setSelected(true);
        updateTabColors();
        showTab(TAG_SET);
    }

    /**
     * Hides the current fragment and shows the one with the given tag, creating it and adding it
     * under that tag on first use, so each tab's fragment keeps its state until the activity ends.
     * A tag that matches no case gets a home fragment. Each switch also offers an interstitial
     * with the tag as placement and records in interstitialShowing whether one was shown.
     */
    private void showTab(String tabTag) {
        if (TextUtils.isEmpty(tabTag)) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        Fragment next = getSupportFragmentManager().findFragmentByTag(tabTag);
        if (next == null) {
            if (TAG_SET.equalsIgnoreCase(tabTag)) {
                next = SettingHandler.newInstance();
            } else if (TAG_USAGE.equalsIgnoreCase(tabTag)) {
                next = new AppUsageFragment3();
            } else if (TAG_SYS.equalsIgnoreCase(tabTag)) {
                next = DeviceOverviewFragment.newInstance();
            } else {
                next = MainPageFragment.newInstance();
            }
            transaction.add(R.id.container, next, tabTag);
        } else {
            transaction.show(next);
        }
        currentFragment = next;
        transaction.commit();
        if (TAG_SYS.equalsIgnoreCase(tabTag)) {
            binding.tvTitle.setText(R.string.system);
        } else if (TAG_USAGE.equalsIgnoreCase(tabTag)) {
            binding.tvTitle.setText(R.string.app_usage);
        } else if (TAG_SET.equalsIgnoreCase(tabTag)) {
            binding.tvTitle.setText(R.string.main_settings);
        } else {
            binding.tvTitle.setText(R.string.app_name);
        }
        interstitialShowing = AppUtils.showIntersAdWithDialog(this, tabTag);
    }

    /**
     * Maps actionType to a home view-model action (clean to 0, boost to 1, battery to 3) or to the
     * usage tab; any other value, null included, starts nothing. actionType is then cleared, so
     * later calls from onCreate or the ad callbacks find nothing left to run.
     */
    private void handleAction() {
        if (Objects.equals(actionType, "clean")) {
            homeViewModel.setAction(0);
        } else if (Objects.equals(actionType, "boost")) {
            homeViewModel.setAction(1);
        } else if (Objects.equals(actionType, "usage_stats")) {
            showUsageTabOrRequest();
        } else if (Objects.equals(actionType, "battery")) {
            homeViewModel.setAction(3);
        }
        // analytics
        Analytics.logFirebaseEvent("Home_Action_" + actionFrom + "_" + actionType);

        actionType = null;
    }

    /**
     * A local-push origin cancels the app's notifications and clears actionFrom at once, so a
     * later ad close no longer counts as a local-push launch. The action itself runs 150 ms later
     * on the UI thread, posted through the root view.
     */
    private void jumpToAction() {

        DebugLog.logD("zzz", "HomeActivity jumpIntentAction = " + actionFrom + "_" + actionType);

        if (Objects.equals(actionFrom, "local_push")) {
            LocalPushWorker.cancelNotifications(HomeActivity.this);
            actionFrom = null;
        }
        binding.getRoot().postDelayed(this::handleAction, 150);
    }
    
    private static boolean isOpenDetailsEvent(AppEvent e) throws Exception {
        return e.type == 0;
    }
    
    /**
     * Receives errors from the bus stream, so RxJava does not pass them to its global error
     * handler.
     */
    private static void ignoreError(Throwable e) throws Exception {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }

        // 释放资源
        try{
            releaseUpgradeLauncher();
            removeAdCallbacks();
            if (appOpsManager != null && opChangedListener != null) {
                appOpsManager.stopWatchingMode(opChangedListener);
            }

            // Cleared only if the ad manager still holds this activity; another HomeActivity
            // created in the meantime may have set itself there and must keep that entry.
            if(NativeAdManagerMulti.getInstance().getCacheContext() == this){
                NativeAdManagerMulti.getInstance().setCacheActivity(null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
            // Non-VIP users get an interstitial requested ahead of time, unless a splash is on
            // screen and the splash itself shows an ad.
            if(!AppSettings.isVip(this)){
                // 非Vip用户对需要加载广告对处理
                if(!splashShowing || !AppConfig2.getInstance().isSplashShowAd()){
                    AppUtils.requestInterstitialAd2();
                }
            }

            if (skipFirstResume) {
                skipFirstResume = false;
                return;
            }

            if (interstitialShowing) {
                interstitialShowing = false;
                return;
            }
            // home_resume is shown only after startup, with no splash showing, and while the
            // permission dialog has not disallowed ads.
            if (!startupPending && !splashShowing && homeViewModel.isAdAllowed()) {
                interstitialShowing = AppUtils.showIntersAdWithDialog(this, "home_resume");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        // Sampling and polling start here and stop in onStop, so they run only while the screen is
        // visible; deviceInfoViewModel is only refreshed once per start and has no stop step.
        super.onStart();
        deviceInfoViewModel.refresh();
        appInfoViewModel.startSampling();
        cpuInfoViewModel.startPolling();
        memoryViewModel.startPolling();
    }

    @Override
    protected void onStop() {
        super.onStop();
        appInfoViewModel.stopSampling();
        cpuInfoViewModel.stopPolling();
        memoryViewModel.stopPolling();
    }

    private void showNoShowRate() {
        RateDialogFragment.showDialog(getSupportFragmentManager(), "home_no_show");
    }

    private void showNoRate() {
        RateDialogFragment.showDialog(getSupportFragmentManager(), "home_no_rate");
    }

    private void finishStartup() {
        startupPending = false;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    /**
     * Replaces any dialog already open and disallows ads until dismissPermissionDialog, so no
     * interstitial appears while the user goes to the settings screen and comes back.
     */
    private void showPermissionDialog(int permitType, PermissionRequireDialog.PermissionCallback callback){
        dismissPermissionDialog();
        permissionDialog = PermissionRequireDialog.show(getSupportFragmentManager(), permitType, callback);
        homeViewModel.setAdAllowed(false);
    }

    /**
     * Success action for the op watcher: it refreshes usage data, switches to the usage tab, then
     * closes the dialog, which also re-allows ads.
     */
    private void onUsagePermissionGranted() {
        if (usageViewModel != null) {
            usageViewModel.refresh();
        }
        showUsageTab();
        dismissPermissionDialog();
    }

    /**
     * A result of -1 only closes the dialog; any other value opens the usage-access settings with
     * the watcher active.
     */
    private void onPermissionResult(int result) {
        if (result == -1) {
            dismissPermissionDialog();
        } else {
            requestUsageAccess(true, REQUEST_USAGE_ACCESS, this::onUsagePermissionGranted);
        }
    }

    /**
     * In the forced case a RESULT_OK also opens the store page. The launcher is released after
     * every result, whether OK or not.
     */
    private void onUpgradeResult(ActivityResult result){
        if(result.getResultCode() == Activity.RESULT_OK){
            boolean force = AppConfig2.getInstance().isAllowedVersion();
            if(force){
                String url = "market://details?id=com.lite.cpu.battery.monitor";
                DimensionUtils.openUrl(this, url);
            }
            Analytics.logEventWithPairs("AppUpgradeStart", new Pair<>("type", force ? "ForceUpgrade" : "NeedUpgrade"));
        }
        releaseUpgradeLauncher();
    }

    /**
     * Sets awaitingPermission and replaces any earlier op watcher with a new one. When
     * moveTaskBack is true, it then watches the usage-stats op for this package, opens the
     * usage-access settings and puts the tip activity on top. The watcher reacts to the first
     * change reported for this package: it clears the flag, stops itself and runs onSuccess. With
     * moveTaskBack false only the watcher object is built, and nothing is watched or opened.
     */
    private void requestUsageAccess(boolean moveTaskBack, int requestCode, Runnable onSuccess) {
        try{
            awaitingPermission = true;
            if(appOpsManager == null){
                appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            }
            if(opChangedListener != null){
                appOpsManager.stopWatchingMode(opChangedListener);
            }
            opChangedListener = new OnOpChangedListener() {
                private void handleOpChanged(String packageName, Runnable onSuccess){
                    if(!awaitingPermission){
                        return;
                    }
                    if(!ObjectsCompat.equals(packageName, getPackageName())){
                        return;
                    }
                    awaitingPermission = false;
                    appOpsManager.stopWatchingMode(this);
                    if(onSuccess != null){
                        onSuccess.run();
                    }
                }

                @Override
                public void onOpChanged(String op, String packageName) {
                    ThreadUtils.runSafely(() -> handleOpChanged(packageName, onSuccess));
                }
            };
            if(moveTaskBack){
                appOpsManager.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, getPackageName(), opChangedListener);
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                startActivity(intent);
                PermissionOpenTipActivity.start(this);
            }
        }catch (Exception e){
            if(moveTaskBack){
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, requestCode);
                PermissionOpenTipActivity.start(this);
            }
        }
    }

}
