/*
 * Shows one app's usage details, switching between a statistics tab and a timeline tab. onCreate
 * reads the app model, fetch type and full usage list from the intent, and finishes at once if the
 * model is missing. It then loads entries for that app's package, and each delivered list is
 * filtered off the observer callback, stored in usageList on the UI thread and shown in the
 * statistics fragment. The tab buttons hide the visible fragment and show, or create, the one for
 * their tag. Back presses advance a stored counter and sometimes run a notification permission
 * flow that ends the activity.
 */
package com.vellaria.speed.booster.ui.appusage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.NumberConstants;
import com.vellaria.speed.booster.databinding.AppUsageDetailsBinding;
import com.vellaria.speed.booster.model.UsageAppModel;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.ui.device.UsageAppViewModel;
import com.vellaria.speed.booster.ui.dialog.NotificationPermissionDialog;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.AppUtils;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.ThreadUtils;
import com.vellaria.speed.booster.util.VersionUtil;
import com.vellaria.speed.booster.worker.WorkScheduler;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AppUsageDetailsActivity extends BaseActivity implements HasSupportFragmentInjector{
    /**
     * Extra keys written by start and read back in onCreate.
     */
    private static final String EXTRA_FETCH_TYPE = "KEY_FETCH_TYPE";
    private static final String EXTRA_APP_MODEL = "KEY_FETCH_APP_MODEL";
    private static final String EXTRA_ALL_USAGE_LIST = "KEY_ALL_USAGE_LIST";

    /**
     * showFragment looks each fragment up by these tags, so an existing one is reused rather than
     * added again.
     */
    private static final String TAG_STATISTICS = "FRAGMENT_TAG_STATISTICS";
    private static final String TAG_TIMELINE = "FRAGMENT_TAG_TIMELINE";

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private AppUsageDetailsBinding binding;
    private UsageAppViewModel viewModel;

    private UsageAppModel appModel;
    @NumberConstants
    private int fetchType = 0;
    /**
     * The fragment that showFragment showed last; the next call hides it before showing another.
     */
    private Fragment currentFragment;
    /**
     * Entries of this app with usage time above zero; null until the first load arrives, which
     * both tab handlers check.
     */
    private List<UsageAppModel> usageList;
    /**
     * Full list passed by the caller, handed only to the statistics fragment; null when the extra
     * is absent.
     */
    private ArrayList<UsageAppModel> allUsageList;

    // Notification permission handling
    private boolean resumedFromSettings = false;
    /**
     * Set while the permission dialog flow runs; together with resumedFromSettings, it makes
     * onResume finish the activity.
     */
    private boolean awaitingPermission = false;
    /**
     * The two request codes tell onRequestPermissionsResult whether the system rationale applied
     * when the request was made.
     */
    private final int REQUEST_CODE_NOTIFICATION = 110;
    private final int REQUEST_CODE_NOTIFICATION_RATIONALE = 111;
    private final String[] permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};

    /**
     * True only when every listed permission is granted.
     */
    private boolean hasNotificationPermission() {
        for (int i = 0; i < permissions.length; i++) {
            int permission = ContextCompat.checkSelfPermission(this, permissions[i]);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the platform reports that a rationale should be shown for any listed permission.
     */
    private boolean shouldShowRationale() {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_usage_details);

        try {
            if (getIntent() != null) {
                // Any exception while reading extras is printed and ignored; a missing or
                // unreadable model is then caught by the null check below.
                appModel = (UsageAppModel) getIntent().getParcelableExtra(EXTRA_APP_MODEL);
                fetchType = getIntent().getIntExtra(EXTRA_FETCH_TYPE, 0);
                allUsageList = getIntent().getParcelableArrayListExtra(EXTRA_ALL_USAGE_LIST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Everything after this point reads appModel, so the activity ends before setting up views
        // or loading data.
        if (appModel == null) {
            finish();
            return;
        }

        setupViews();

        observeUsage();

        if (!AppSettings.isVip(this)) {
            AppUtils.showInterstitialAd(this, "AppUsageDetail");
        }

        // Only the stored guide counter advances here, and only while AppSettings still allows the
        // guide.
        if (AppSettings.canShowUsageDetailGuide(this)) {
            AppSettings.incrementUsageDetailGuideCount(this);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The count is incremented in both branches, before the flow or finish. Example: with
            // stored counts 0, 1, 2, 3, the first and fourth back presses run the permission flow
            // when permission is missing, and the others finish.
            int count = AppSettings.getNotificationUsage(this);
            if (count % 3 == 0 && !hasNotificationPermission()) {
                AppSettings.incrementNotificationUsage(this);
                checkNotificationPermission();
            } else {
                AppSettings.incrementNotificationUsage(this);
                finish();
            }
        } catch (Exception ex) {
            // An exception is only printed, so the activity stays open in that case.
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both codes share one handling; requestCode matters only when the permission is still
        // denied.
        switch (requestCode) {
            case REQUEST_CODE_NOTIFICATION:
            case REQUEST_CODE_NOTIFICATION_RATIONALE:
                // When granted, the activity finishes and WorkScheduler.schedule is called.
                if (hasNotificationPermission()) {
                    Analytics.logFirebaseEvent("NOTI_PERMISSION_GRANTED_USAGE");
                    finishWithoutPermission();
                    WorkScheduler.schedule();
                } else {
                    // A denial ends the activity if the request was made under the rationale or a
                    // rationale is now to be shown; only the remaining case goes to settings
                    // below.
                    if (requestCode == REQUEST_CODE_NOTIFICATION_RATIONALE || shouldShowRationale()) {
                        Analytics.logFirebaseEvent("NOTI_PERMISSION_DENIED_USAGE");
                        finishWithoutPermission();
                    } else {
                        // Permission denied without a rationale: send the user to the app settings
                        Analytics.logFirebaseEvent("NOTI_PERMISSION_SETTING_USAGE");
                        DimensionUtils.openAppSettings(this);
                        // The flag is set after 100 ms rather than at once, so a resume arriving
                        // straight after this result does not see it yet; the resume on return
                        // from settings then finishes the activity.
                        ThreadUtils.postDelayed(this::markResumedFromSettings, 100L);
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are needed: awaitingPermission is set when the dialog flow starts, and
        // resumedFromSettings only after settings were opened.
        if (awaitingPermission && resumedFromSettings) {
            finishWithoutPermission();
        }
    }

    private void observeUsage() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UsageAppViewModel.class);

        viewModel.getUsageApps().observe(this, this::onDataReady);

        // Loads entries for the shown app's package and the fetch type taken from the intent.
        viewModel.loadUsageApps(appModel.getPackageName(), fetchType);
    }

    private void checkNotificationPermission() {
        // The dialog is offered only on API 33 and up when the permission is missing; otherwise
        // the activity just finishes. The dialog's two callbacks either request the permission or
        // finish.
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.TIRAMISU) && !hasNotificationPermission()) {
            awaitingPermission = true;
            NotificationPermissionDialog.showNotificationDialogWithCallbacks(getSupportFragmentManager(), this::requestNotificationPermission, this::finishWithoutPermission);
        } else {
            finishWithoutPermission();
        }
    }

    private void onDataReady(List<UsageAppModel> usageAppModels) {
        // Filtering runs through ThreadUtils.executeAsync, and filterAndShow returns to the UI
        // thread before touching views or fragments.
        ThreadUtils.executeAsync(() -> applyUsageList(usageAppModels));
    }

    private void applyUsageList(List<UsageAppModel> usageAppModels) {
        filterAndShow(usageAppModels);
    }

    private void filterAndShow(List<UsageAppModel> usageAppModels) {
        // Filters a copy, leaving the view model's list unchanged; entries with total time 0 or
        // below are dropped, matched by UsageAppModel.equals in removeAll. Example: times 1200, 0
        // and 800 keep the first and the last.
        List<UsageAppModel> newModels = new ArrayList<>(usageAppModels);
        List<UsageAppModel> zeroModels = new ArrayList<>();

        for (int i = 0; i < newModels.size(); i++) {
            if (newModels.get(i).getTotalTime() <= 0) {
                zeroModels.add(newModels.get(i));
            }
        }

        newModels.removeAll(zeroModels);

        runOnUiThread(() -> onUsageListLoaded(newModels));
    }

    private void onUsageListLoaded(List<UsageAppModel> usageAppModels) {
        usageList = usageAppModels;

        // Every delivery shows the statistics tag, which passes the new list to that fragment when
        // it already exists.
        showFragment(TAG_STATISTICS);
    }

    private void setupViews() {
        // The loading animation stays visible until showFragment first runs after data arrives.
        binding.loadingAnimation.setVisibility(View.VISIBLE);
        binding.backImage.setOnClickListener(this::onBackClicked);
        // Name and icon are filled in only when the model has an icon; otherwise both views are
        // left unchanged.
        if (appModel.getIcon() != null) {
            String name = appModel.getName();
            binding.name.setText(name);
            Glide.with(binding.getRoot().getContext())
                    .load(appModel.getIcon())
                    .placeholder(android.R.mipmap.sym_def_app_icon)
                    .into(binding.logoImage);
        }

        binding.statisticsButton.setOnClickListener(this::onStatisticsTabClick);
        binding.timelineButton.setOnClickListener(this::onTimelineButtonClick);
    }

    private void requestNotificationPermission() {
        Analytics.logFirebaseEvent("NOTI_PERMISSION_REQUEST_USAGE");
        // The code is chosen before the request, recording whether a rationale applied at that
        // moment; onRequestPermissionsResult weighs it against the state after the answer.
        requestPermissions(permissions, shouldShowRationale() ? REQUEST_CODE_NOTIFICATION_RATIONALE : REQUEST_CODE_NOTIFICATION);
    }

    private void onStatisticsTabClick(View view) {
        // Does nothing until the first load has set usageList.
        if (usageList == null) {
            return;
        }
        binding.statisticsButton.setTextColor(getResources().getColor(R.color.colorPureWhite));
        binding.statisticsButton.setBackgroundResource(R.drawable.bg_dark_green_round12);
        binding.timelineButton.setTextColor(getResources().getColor(R.color.transparent_black_50p));
        binding.timelineButton.setBackground(null);
        showFragment(TAG_STATISTICS);
    }

    private void finishWithoutPermission() {
        // Clears both flags so that onResume does not act on them again, then finishes; the
        // granted path uses this too.
        awaitingPermission = false;
        resumedFromSettings = false;
        finish();
    }

    public static void start(Context context, UsageAppModel usageAppModel, List<UsageAppModel> usageAppModelList, @NumberConstants int type) {
        Intent intent = new Intent(context, AppUsageDetailsActivity.class);
        intent.putExtra(EXTRA_FETCH_TYPE, type);
        intent.putExtra(EXTRA_APP_MODEL, usageAppModel);
        // The list is copied into an ArrayList for putParcelableArrayListExtra; a null list throws
        // in that copy constructor.
        intent.putParcelableArrayListExtra(EXTRA_ALL_USAGE_LIST, new ArrayList<UsageAppModel>(usageAppModelList));
        context.startActivity(intent);
    }

    private void showFragment(String tag) {
        // An empty or null tag does nothing.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding, lookup and adding or showing all go into one transaction, committed at the end.
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }

        // Example: the first load creates and adds the statistics fragment. A timeline tap hides
        // it and adds a timeline fragment. A later statistics tap hides the timeline, finds the
        // statistics fragment by its tag, gives it the current usageList and shows it.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

        if (fragment == null) {
            if (TAG_TIMELINE.equalsIgnoreCase(tag)) {
                fragment = AppUsageFragment.newInstance(usageList);
            } else {
                // The package name is that of the app this screen shows; usageList holds only its
                // entries and may be empty.
                fragment = AppUsageStatisticsFragment.newInstance(usageList,allUsageList, appModel.getPackageName(), fetchType);
            }

            ft.add(R.id.container, fragment, tag);
        } else {
            // An existing fragment receives the current usageList in place of the one it was
            // created with.
            if (fragment instanceof AppUsageFragment) {
                ((AppUsageFragment) fragment).updateUsageList(usageList);
            } else if(fragment instanceof AppUsageStatisticsFragment){
                ((AppUsageStatisticsFragment) fragment).setAppUsageList(usageList);
            }
            ft.show(fragment);
        }

        currentFragment = fragment;

        ft.commit();
        // Runs on every call, so the animation is gone after the first delivery.
        binding.loadingAnimation.setVisibility(View.GONE);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onTimelineButtonClick(View view) {
        onTimelineTabClick();
    }

    /**
     * Public, unlike the statistics handler; it applies the same usageList guard with the opposite
     * button styling.
     */
    public void onTimelineTabClick() {
        if (usageList == null) {
            return;
        }
        binding.statisticsButton.setTextColor(getResources().getColor(R.color.transparent_black_50p));
        binding.statisticsButton.setBackground(null);
        binding.timelineButton.setTextColor(getResources().getColor(R.color.colorPureWhite));
        binding.timelineButton.setBackgroundResource(R.drawable.bg_dark_green_round12);
        showFragment(TAG_TIMELINE);
    }

    private void markResumedFromSettings() {
        // Read by onResume together with awaitingPermission.
        resumedFromSettings = true;
    }


    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Dispatcher for injecting fragments hosted by this activity.
        return fragmentInjector;
    }
}
