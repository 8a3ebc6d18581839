/*
 * Drives the home monitor screen. It observes several activity-scoped view models for storage,
 * battery, junk-scan and usage data, writes their values into the data-bound layout, and draws
 * today's per-hour app usage as a 24-bar chart. Each feature card checks the permissions its
 * target screen needs (usage access, storage or all-files access, depending on API level), then
 * either opens that screen or shows a permission dialog whose callback sends the user to system
 * settings. The return from settings is caught in one of two ways: an AppOpsManager listener that
 * runs a stored action, or onActivityResult keyed by the REQUEST_ codes. While the fragment is
 * started, an inner refresher polls memory and disk figures on a timer and pushes them into
 * AppScanViewModel, whose storage LiveData then updates the storage card.
 */
package com.vellaria.speed.booster.ui.main;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.DashPathEffect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.util.ObjectsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.chart.render.YAxisLimitLineRenderer;
import com.vellaria.speed.booster.chart.render.ZeroBarChartRenderer;
import com.vellaria.speed.booster.databinding.FragmentPhoneMonitorBinding;
import com.vellaria.speed.booster.model.CpuInfoItem;
import com.vellaria.speed.booster.model.StorageInfo;
import com.vellaria.speed.booster.model.UsageAppModel;
import com.vellaria.speed.booster.ui.appmanager.AppManagerActivity;
import com.vellaria.speed.booster.ui.battery.BatteryAnalyzeActivity;
import com.vellaria.speed.booster.ui.clean.CleanActivity;
import com.vellaria.speed.booster.ui.clean.CleanViewModel;
import com.vellaria.speed.booster.ui.clean.LargeFileActivity;
import com.vellaria.speed.booster.ui.cleanphoto.CleanPhotoActivity;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.device.BatteryInfoViewModel;
import com.vellaria.speed.booster.ui.device.UsageAppViewModel;
import com.vellaria.speed.booster.ui.device.UsageViewModel;
import com.vellaria.speed.booster.ui.gamebox.GameBoxActivity;
import com.vellaria.speed.booster.ui.memory.CleanMemoryActivity;
import com.vellaria.speed.booster.ui.network.NetworkStatsActivity;
import com.vellaria.speed.booster.util.AppUtils2;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.FileSizeFormatter;
import com.vellaria.speed.booster.util.FontUtil;
import com.vellaria.speed.booster.util.PermissionUtils;
import com.vellaria.speed.booster.util.ThreadUtils;
import com.vellaria.speed.booster.util.TimeUtil;
import com.vellaria.speed.booster.util.VersionUtil;
import com.vellaria.speed.booster.di.Injectable;

import com.vellaria.speed.booster.rx.RxSchedulers;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PhoneMonitorFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PhoneMonitorFragment extends BaseFragment implements Injectable {
    /**
     * Request codes passed to startActivityForResult or to the all-files settings helper.
     * onActivityResult matches on them to re-check permissions and open the matching screen, so
     * each must stay distinct.
     */
    private static final int REQUEST_CLEAN = 1;
    private static final int REQUEST_APP_MANAGER = 2;
    private static final int REQUEST_LARGE_FILE = 3;
    private static final int REQUEST_PHOTO_CLEAN = 4;
    private static final int REQUEST_BOOST = 5;
    private static final int REQUEST_BATTERY = 6;
    private static final int REQUEST_NETWORK_STATS = 8;

    /**
     * Set in onCreateView. Observers and timers check it for null because they can fire when no
     * view exists.
     */
    private FragmentPhoneMonitorBinding binding;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Activity-scoped. It carries the clean and boost action requests, the permission step value,
     * and the ad flag that is cleared while a permission dialog is up.
     */
    private HomeViewModel batteryViewModel;

    /**
     * A sentinel far outside 0..100, so the first non-charging battery update always differs and
     * computes the remaining-time text. Together with lastCharging it stops the estimate being
     * recomputed when neither value changed.
     */
    private int lastBatteryPercent = -1000;
    private boolean lastCharging = false;
    private UsageViewModel alertViewModel;
    /**
     * True from the moment usage or file access is requested until the AppOps listener first sees
     * a change for this package. The listener ignores callbacks while it is false, so the stored
     * action runs at most once per request.
     */
    private boolean awaitingPermission = false;

    /**
     * Created in onCreate, so it exists before onStart calls start on it.
     */
    private PeriodicStatsRefresher refreshScheduler;
    private AppScanViewModel statsViewModel;
    private BatteryInfoViewModel appListViewModel;
    /**
     * Holds the object returned by PermissionRequireDialog.show while a permission dialog is showing. It is
     * null otherwise, and dismissPermissionDialog sets it back to null.
     */
    PermissionRequireDialog permissionDialog;
    private UsageAppViewModel usageViewModel;
    private CleanViewModel cleanViewModel;
    /**
     * Fetched lazily on the first permission request, then kept for later requests and for
     * unregistering the listener.
     */
    private AppOpsManager appOpsManager;

    public static PhoneMonitorFragment newInstance() {
        PhoneMonitorFragment fragment = new PhoneMonitorFragment();
        return fragment;
    }

    /**
     * Wires every observer once the activity exists; most view models come from the activity's
     * ViewModelProvider and are shared with other screens of that activity. binding was already
     * set by onCreateView, so the placeholder text and click listeners can be applied directly.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        batteryViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(HomeViewModel.class);
        batteryViewModel.getAction().observe(getViewLifecycleOwner(), this::dispatchMemoryAction);

        batteryViewModel.getBadgeCount().observe(getViewLifecycleOwner(), this::onPermissionStepChanged);


        statsViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(AppScanViewModel.class);

        statsViewModel.getPrimaryStorage().observe(getViewLifecycleOwner(), this::onStorageChanged);
        statsViewModel.getInstalledAppCount().observe(getViewLifecycleOwner(), this::updateRunningAppsCount);

        appListViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(BatteryInfoViewModel.class);
        appListViewModel.getInfoItems().observe(getViewLifecycleOwner(), this::updateBatteryInfo);

        cleanViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(CleanViewModel.class);
        cleanViewModel.getAppScanFinishLiveData().observe(getViewLifecycleOwner(), this::onJunkScanFinished);

        // Placeholder shown until the first usage list has been bucketed and drawn.
        binding.tvUsageTotalTime.setText("--");
        binding.lyUsageDetails.setOnClickListener(this::onHomeCardClick);
        binding.btnUsagePermission.setOnClickListener(this::onHomeHeaderClick);
        // Scoped to this fragment rather than the activity, unlike the others, so its usage list
        // lives and dies with the fragment.
        usageViewModel = ViewModelProviders.of(this, viewModelFactory).get(UsageAppViewModel.class);
        usageViewModel.getUsageApps().observe(getViewLifecycleOwner(), this::onUsageListChanged);

        // A true value from this LiveData triggers a usage reload in onAlertChanged, which in turn
        // feeds the hourly chart.
        alertViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(UsageViewModel.class);
        alertViewModel.getLoading().observe(getViewLifecycleOwner(), this::onAlertChanged);
    }

    /**
     * Only a true value updates the junk text. The binding check drops results that arrive after
     * the view is gone, and a null value throws on unboxing and lands in the catch.
     */
    private void onJunkScanFinished(Boolean finish) {
        try {
            if (binding == null) {
                return;
            }

            if (finish) {
                updateJunkSizeText();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void onStorageChanged(StorageInfo storageInfo) {
        updateStorageUi(false, storageInfo);
    }

    /**
     * Called when a settings screen opened with startActivityForResult returns. The result code is
     * ignored: each case re-checks the actual permission and opens the feature and logs its click
     * event only if it is now granted. Backing out of settings without granting therefore does
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CLEAN:
                // Clean needs storage access on every level and usage access from Android O up.
                // The left operand makes usage access irrelevant below O.
                if ((!VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O) ||
                        PermissionUtils.hasUsageStatsPermission(getContext()))
                        && PermissionUtils.hasStorageAccess(this.getContext())) {
                    CleanActivity.start(this.getContext());
                    Analytics.logFirebaseEvent("HomeClickClean");
                }
                break;
            case REQUEST_APP_MANAGER:
                if (PermissionUtils.hasStorageAccess(this.getContext())) {
                    AppManagerActivity.start(this.getContext());
                    Analytics.logFirebaseEvent("HomeClickAppManager");
                }

                break;
            case REQUEST_LARGE_FILE:
                if (PermissionUtils.hasStorageAccess(this.getContext())) {
                    LargeFileActivity.start(this.getContext(), null);
                    Analytics.logFirebaseEvent("HomeClickLargeFile");
                }
                break;
            case REQUEST_PHOTO_CLEAN:
                if (PermissionUtils.hasStorageAccess(this.getContext())) {
                    CleanPhotoActivity.start(this.getContext());
                    Analytics.logFirebaseEvent("HomeClickPhotoClean");
                }
                break;
            case REQUEST_BOOST:
                // Boost, battery and network require both the API level and usage access here, so
                // below that level these codes open nothing. Their click handlers open the screen
                // directly on such devices instead.
                if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O)
                        && PermissionUtils.hasUsageStatsPermission(getActivity())) {
                    CleanMemoryActivity.start(this.getContext());
                    Analytics.logFirebaseEvent("HomeClickBoost");
                }
                break;
            case REQUEST_BATTERY:
                if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O) &&
                        PermissionUtils.hasUsageStatsPermission(getActivity())) {
                    BatteryAnalyzeActivity.start(this.getContext());
                    Analytics.logFirebaseEvent("HomeClickBattery");
                }
                break;
            case REQUEST_NETWORK_STATS: {
                if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.N)
                        && PermissionUtils.hasUsageStatsPermission(getActivity())) {
                    NetworkStatsActivity.start(this.getContext());
                    Analytics.logFirebaseEvent("HomeClickTestSpeed");
                }
                break;
            }
        }
    }

    /**
     * The refresher needs no view, so it is built once per fragment instance here rather than once
     * per view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshScheduler = new PeriodicStatsRefresher();
    }

    /**
     * The binding created here is the one every later handler writes to.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_phone_monitor, container, false);

        return binding.getRoot();
    }

    /**
     * Dismissing the permission dialog here keeps a dialog from outliving the fragment.
     * dismissPermissionDialog also re-enables ads.
     */
    @Override
    public void onDestroy() {
        if (refreshScheduler != null) {
            refreshScheduler.release();
        }
        super.onDestroy();

        if (appOpsManager != null && opChangedListener != null) {
            appOpsManager.stopWatchingMode(opChangedListener);
            opChangedListener = null;
        }

        dismissPermissionDialog();
    }

    @Override
    public void onDestroyView() {
        if (refreshScheduler != null) {
            refreshScheduler.release();
        }
        super.onDestroyView();
    }

    /**
     * Re-reads both permissions on every resume, so changes made in system settings are picked up
     * when the user returns. The usage-permission banner hides once usage access is granted. The
     * badge value encodes the pair: both granted gives 4, usage only 1, storage only 2, neither 0.
     * onPermissionStepChanged treats 4 as done and closes the dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            boolean usagePermitted = PermissionUtils.hasUsageStatsPermission(getActivity());
            boolean storagePermitted = PermissionUtils.hasStorageAccess(getContext());
            binding.lyNoUsage.setVisibility(usagePermitted ? View.GONE : View.VISIBLE);
            if (batteryViewModel != null) {
                int badge;
                if (usagePermitted && !storagePermitted) {
                    badge = 1;
                } else if (usagePermitted) {
                    badge = 4;
                } else if (storagePermitted) {
                    badge = 2;
                } else {
                    badge = 0;
                }

                batteryViewModel.setBadgeCount(badge);
            }

            // The installed-app junk scan starts only with the permissions the clean screen needs:
            // storage always, plus usage access from O. Its finish then reaches
            // onJunkScanFinished.
            if (cleanViewModel != null && (!VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O) ||
                    usagePermitted) && storagePermitted) {
                cleanViewModel.executeIntalledAppScan();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts polling while visible, and onStop pauses it, so the timer runs only between onStart
     * and onStop. statsViewModel was set in onActivityCreated, which comes before onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        refreshScheduler.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        refreshScheduler.pause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindClickListeners();
    }

    /**
     * Each card forwards to a handler that checks permissions before opening its screen. The game
     * box alone opens with no check.
     */
    private void bindClickListeners() {
        binding.lyClean.setOnClickListener(this::onCleanCardClick);
        binding.btnAppmanager.setOnClickListener(this::onAppManagerCardClick);
        binding.btnBigFiles.setOnClickListener(this::onLargeFileCardClick);
        binding.btnPhotoCleaner.setOnClickListener(this::onPhotoCardClick);
        binding.lyBattery.setOnClickListener(this::onBatteryCardClick);
        binding.btnNetwork.setOnClickListener(this::onNetworkCardClick);
        binding.btnRunningApp.setOnClickListener(this::onBoostCardClick);
        binding.btnGame.setOnClickListener(this::onGameBoxClick);
    }

    /**
     * Hands the list to ThreadUtils.executeAsync so the bucketing loop does not run inside the
     * observer callback. The raw List is passed on unchecked to the typed overload.
     */
    private void onUsageListChanged(List usageApps) {
        ThreadUtils.executeAsync(() -> onUsageListLoaded(usageApps));
    }

    private void onUsageListLoaded(List<UsageAppModel> usageApps) {
        computeHourlyUsage(usageApps);
    }

    /**
     * Splits each app's usage interval across the hours of the current local day and totals the
     * milliseconds per hour in hourMap, keyed by hour 0..23. Intervals are clipped to today: t1 is
     * local midnight, t2 the last millisecond before the next midnight, and totalTime shrinks by
     * whatever was cut off. An interval inside one hour adds its whole totalTime to that hour. One
     * that spans hours gets the rest of its first hour, a full hour for each hour between, and the
     * remainder in its last hour. Example: 9:40 to 11:10 with 90 minutes gives hour 9 about 20
     * minutes, hour 10 60, hour 11 about 10.
     */
    private void computeHourlyUsage(List<UsageAppModel> usageApps) {
        HashMap<Long, Long> hourMap = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long t1 = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        long t2 = calendar.getTimeInMillis() - 1;
        long allAppTotalTime = 0;
        for (UsageAppModel model : usageApps) {
            String packageName = model.getPackageName();
            long start = model.getStartTimestamp();
            long end = model.getEndTimestamp();
            long totalTime = model.getTotalTime();

            // The header total is summed before clipping, so it counts each app's full reported
            // totalTime, including any part that falls outside today.
            allAppTotalTime += totalTime;
            if (start < t1) {
                totalTime -= t1 - start;
                start = t1;
            }
            if (end > t2) {
                totalTime -= end - t2;
                end = t2;
            }
            // Hours are read in the calendar's local time zone, matching the midnight bounds
            // computed above.
            calendar.setTimeInMillis(start);
            long hourStart = calendar.get(Calendar.HOUR_OF_DAY);
            calendar.setTimeInMillis(end);
            long hourEnd = calendar.get(Calendar.HOUR_OF_DAY);
            if (hourStart != hourEnd) {

                long hours = hourEnd - hourStart;
                calendar.setTimeInMillis(start);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // Moving to the top of the next hour marks the end of the first partial hour; the
                // elapsed time is measured up to one millisecond before it.
                calendar.add(Calendar.HOUR_OF_DAY, 1);

                // 1st hour
                long time = calendar.getTimeInMillis() - 1 - start;
                if (hourMap.containsKey(hourStart)) {
                    long t = hourMap.get(hourStart);
                    hourMap.put(hourStart, t + time);
                } else {
                    hourMap.put(hourStart, time);
                }

                // Hours strictly between the first and last are set to exactly one hour of
                // milliseconds. When hours equals 1 this loop does nothing.
                for (int i = 1; i < hours; i++) {
                    hourMap.put(hourStart + i, 60 * 60 * 1000L);
                }

                // last hour
                time = totalTime - 60 * 60 * 1000L * (hours - 1) - time;

                // The last hour takes whatever remains of the clipped totalTime after the first
                // partial hour and the full middle hours, added to any amount already bucketed
                // there.
                if (hourMap.containsKey(hourEnd)) {
                    long t = hourMap.get(hourEnd);
                    hourMap.put(hourEnd, t + time);
                } else {
                    hourMap.put(hourEnd, time);
                }
            } else {
                if (hourMap.containsKey(hourStart)) {
                    long t = hourMap.get(hourStart);
                    hourMap.put(hourStart, t + totalTime);
                } else {
                    hourMap.put(hourStart, totalTime);
                }
            }
        }

        // Runs on the same thread as this method; showHourlyUsage moves to the UI thread itself.
        showHourlyUsage(hourMap, allAppTotalTime);
    }

    /**
     * Turns the hour map into 24 bar entries, one per hour index, labelled "00" to "23". Each
     * value is converted from milliseconds to whole minutes with truncation: 1,234,567 ms becomes
     * 1234 s and then 20 minutes. Hours with no entry get a zero bar, so every hour keeps its
     * slot. Drawing is posted to the UI thread because this runs from the background task.
     */
    private void showHourlyUsage(HashMap<Long, Long> hourMap, long totalTime) {
        final ArrayList<BarEntry> yVals = new ArrayList<>();
        ArrayList<String> timeArray = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        for (int i = 0; i < 24; i++) {
            xVals.add(String.format(Locale.getDefault(), "%02d", i));
            // The map is keyed by Long, so the index is cast. An int key would box to Integer and
            // never match.
            Long val = hourMap.get((long) i);
            if (val != null) {
                val /= 1000;
                int valLong = (int) (val / 60);

                yVals.add(new BarEntry(i, valLong));
            } else {
                yVals.add(new BarEntry(i, 0));
            }
        }

        // The axis maximum of 60 matches the largest possible bucket, one full hour in minutes.
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> updateUsageChart(totalTime, xVals, yVals, 60));
        }
    }

    /**
     * Posted from a background thread, so it may run after the view or fragment is gone, and the
     * guard drops the update in that case. It sets the total-usage text, restyles the chart, then
     * loads the data.
     */
    private void updateUsageChart(long totalTime, ArrayList<String> xVals, ArrayList<BarEntry> yVals, int max) {
        if (binding == null || getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        binding.tvUsageTotalTime.setText(String.format(getString(R.string.total_usage), TimeUtil.formatDuration(totalTime)));

        setupChartStyle(binding.chartAppUsage, xVals);
        setBarChartData(binding.chartAppUsage, yVals, max, 0);

    }

    /**
     * Styles the usage bar chart with a custom zero-bar renderer and turns off touch, drag, zoom,
     * highlight and markers. Hour labels go along the bottom, and the left axis gets five evenly
     * spaced minute labels and a custom limit-line renderer. The styling is reapplied on every
     * chart update.
     */
    private void setupChartStyle(BarChart chart, final ArrayList<String> xVals) {

        chart.setLogEnabled(false);
        chart.setRenderer(new ZeroBarChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler(),
                getResources().getColor(R.color.green_dark_20p)));

        chart.setDrawGridBackground(false);


        chart.getDescription().setEnabled(false);
        chart.setNoDataText("");

        chart.setHighlightFullBarEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setTouchEnabled(false);

        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineColor(getResources().getColor(R.color.transparent_black_25p));
        xAxis.setDrawGridLines(false);

        xAxis.setGridLineWidth(1f);
        xAxis.setGridColor(getResources().getColor(R.color.transparent_black_25p));

        xAxis.setDrawLabels(true);
        xAxis.setTextSize(8);
        xAxis.setTypeface(FontUtil.getRobotoRegular());
        xAxis.setTextColor(getResources().getColor(R.color.color_sub_txt));
        xAxis.setYOffset(12f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Labels are looked up in xVals by rounded position. Positions outside 0..size-1
                // yield an empty label, so ticks beyond the 24 hours stay blank.
                int pos = Math.round(value);
                if (pos < 0) {
                    return "";
                }

                if (xVals != null && xVals.size() > pos) {
                    return xVals.get(pos);
                } else {
                    return "";
                }
            }
        });

        chart.getAxisRight().setEnabled(true);
        AxisBase yAxis = chart.getAxisRight();
        yAxis.setDrawAxisLine(true);
        yAxis.setAxisLineWidth(1f);
        yAxis.setAxisLineColor(getResources().getColor(R.color.transparent_black_25p));
        yAxis.setAxisLineDashedLine(new DashPathEffect(new float[]{DimensionUtils.toPx(getContext(), 1f),
                DimensionUtils.toPx(getContext(), 2f)}, 0f));
        yAxis.setDrawGridLines(false);
        yAxis.setDrawLabels(false);

        YAxis yAxisLeft = chart.getAxisLeft();
        chart.setRendererLeftYAxis(
                new YAxisLimitLineRenderer(chart.getViewPortHandler(), yAxisLeft, chart
                        .getTransformer(YAxis.AxisDependency.LEFT)));

        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisLeft.setDrawAxisLine(true);
        yAxisLeft.setAxisLineWidth(1f);
        yAxisLeft.setAxisLineColor(getResources().getColor(R.color.transparent_black_25p));
        yAxisLeft.setAxisLineDashedLine(new DashPathEffect(new float[]{DimensionUtils.toPx(getContext(), 1f),
                DimensionUtils.toPx(getContext(), 2f)}, 0f));
        yAxisLeft.setDrawGridLines(true);

        yAxisLeft.setGridLineWidth(1f);
        yAxisLeft.setGridColor(getResources().getColor(R.color.transparent_black_25p));
        yAxisLeft.setGridDashedLine(new DashPathEffect(new float[]{DimensionUtils.toPx(getContext(), 1f),
                DimensionUtils.toPx(getContext(), 2f)}, 0f));

        yAxisLeft.setDrawLabels(true);
        yAxisLeft.setTextSize(8);
        yAxisLeft.setTypeface(FontUtil.getRobotoRegular());
        yAxisLeft.setTextColor(getResources().getColor(R.color.color_sub_txt));
        yAxisLeft.setLabelCount(5, true);
        yAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values are rounded to whole minutes and formatted with the th_min string
                // resource.
                int v = Math.round(value);
                return String.format(Locale.getDefault(), getString(R.string.th_min), v);
            }
        });

        chart.setMinOffset(0f);
        chart.setExtraOffsets(0, 12, 12, 4);
        chart.getLegend().setEnabled(false);

        chart.setMarker(null);
        chart.setDrawMarkers(false);

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(false);
    }

    /**
     * Fixes the left axis range to minVal..maxVal, here 0..60 minutes, so bars keep a constant
     * scale across hours and across updates. It then builds one unlabelled data set, whose
     * formatter forces the per-bar value text to empty, and hands it to the chart. Any exception
     * from the chart calls is caught and printed rather than propagated.
     */
    private void setBarChartData(BarChart chart, ArrayList<BarEntry> yVals, float maxVal, float minVal) {
        try {

            chart.getAxisLeft().setAxisMaximum(maxVal);
            chart.getAxisLeft().setAxisMinimum(minVal);
            chart.notifyDataSetChanged();

            BarDataSet set;

            set = new BarDataSet(yVals, "");

            set.setVisible(true);
            set.setDrawValues(true);
            set.setDrawIcons(false);
            set.setValueTypeface(FontUtil.getRobotoRegular());
            set.setValueTextSize(10.f);
            set.setValueTextColor(getResources().getColor(R.color.color_sub_txt));

            set.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return "";
                }
            });

            set.setColor(getResources().getColor(R.color.green_dark_80p));
            set.setHighlightEnabled(true);
            set.setHighLightAlpha(0);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            BarData data = new BarData(dataSets);


            // set data
            chart.setData(data);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to openClean0, which is also reached when the view model's action value is 0.
     */
    private void onCleanCardClick(View view) {
        openClean0();
    }

    /**
     * open clean after permission requested
     */
    private void openCleanAfterPermission() {
        // Used as the storage-permission callback on O up to below R, where usage access was
        // already confirmed before storage was requested.
        CleanActivity.start(this.getContext());

        Analytics.logFirebaseEvent("HomeClickClean");
    }

    private void onAppManagerCardClick(View view) {
        onAppManagerCardClick0();
    }

    /**
     * Sends the user to the usage-access screen (usage true) or the all-files-access screen, and
     * arranges for runnable to run once the op change is seen. Any previous listener is
     * unregistered first, so only one watcher is active. The new listener ignores callbacks when
     * no request is pending, when the package is not this app, or when the fragment is detached.
     * Otherwise it clears awaitingPermission, unregisters itself and runs the action. If anything
     * throws, the catch opens the same settings with startActivityForResult and request, so
     * onActivityResult does the re-check instead.
     */
    @RequiresApi(api = 22)
    private void requestUsageOrFileAccess(boolean usage, final int request, final Runnable runnable) {
        try {
            awaitingPermission = true;
            if (appOpsManager == null) {
                appOpsManager = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
            }

            if (opChangedListener != null) {
                appOpsManager.stopWatchingMode(opChangedListener);
            }

            opChangedListener = new AppOpsManager.OnOpChangedListener() {
                @Override
                public void onOpChanged(final String op,
                                        final String packageName) {
                    // The op callback is wrapped in ThreadUtils.runSafely before the checks and
                    // the action run.
                    ThreadUtils.runSafely(() -> runIfOpGranted(packageName, runnable));
                }

                private void runIfOpGranted(final String packageName, Runnable runnable) {
                    if (!awaitingPermission) {
                        return;
                    }

                    if (!ObjectsCompat.equals(packageName, getContext().getPackageName())) {
                        return;
                    }

                    if (isDetached()) {
                        return;
                    }

                    awaitingPermission = false;
                    appOpsManager.stopWatchingMode(this);
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            };

            if (usage) {
                appOpsManager.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, getContext().getPackageName(), opChangedListener);
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                startActivity(intent);
                // The tip screen is started after the settings screen, so it opens on top of it.
                PermissionOpenTipActivity.start(getContext());
            } else {
                appOpsManager.startWatchingMode("android:manage_external_storage", getContext().getPackageName(), opChangedListener);
                startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + getContext().getPackageName())));

            }


        } catch (Exception e) {
            if (usage) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                // NO_HISTORY keeps the settings screen out of the back stack once the user leaves
                // it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, request);
                PermissionOpenTipActivity.start(getContext());
            } else {
                PermissionUtils.openAllFilesAccessSettingsForResult(this, request);
            }
        }
    }

    /**
     * The current AppOps watcher. It is kept so it can be unregistered on the next request, or
     * when onCleanAccessGranted0 switches to the result-code path.
     */
    private AppOpsManager.OnOpChangedListener opChangedListener;

    /**
     * Reacts to the permission step value that onResume publishes. 4 means both permissions are
     * held, so the dialog closes; any other value makes a visible dialog refresh its state.
     */
    private void onPermissionStepChanged(Integer permit) {
        if (binding == null) {
            return;
        }

        if (permit == 4) {
            dismissPermissionDialog();
        } else if (permissionDialog != null && permissionDialog.isAdded()) {
            permissionDialog.updatePermissionState();
        }
    }

    /**
     * Closes and forgets the dialog if one exists, and always re-enables ads, even when no dialog
     * was shown. Failures, including a batteryViewModel not yet assigned, are caught and printed.
     */
    private void dismissPermissionDialog() {
        try {
            if (permissionDialog != null) {
                permissionDialog.dismissAllowingStateLoss();
                permissionDialog = null;
            }

            batteryViewModel.setAdAllowed(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces any open dialog with a new one for step permit and blocks ads while it is up. Every
     * callback passed here treats -1 as dismissal; other values continue towards settings.
     */
    private void requestPermissionDialog(int permit, PermissionRequireDialog.PermissionCallback callback) {
        dismissPermissionDialog();
        permissionDialog = PermissionRequireDialog.show(getFragmentManager(), permit, callback);
        batteryViewModel.setAdAllowed(false);

    }

    /**
     * Only a true value reloads usage data; false leaves the chart as it is.
     */
    private void onAlertChanged(Boolean loading) {
        if (loading) {
            usageViewModel.loadUsageApps("", 0);
        }
    }

    /**
     * Shows the junk total from CleanViewModel in KB below 1 MiB, in whole MB below 2 GiB and in
     * one-decimal GB above that, all in base-1024 units with truncation. Example: 5,000,000 bytes
     * shows 4MB, and 3,221,225,472 bytes shows 3.0GB. The heading turns red once the total reaches
     * 1024 bytes.
     */
    private void updateJunkSizeText() {
        try {
            binding.tvJunkFound.setText(R.string.junk_was_found);

            long totalSize = cleanViewModel.getTotalSizeLiveData().getValue();

            binding.tvJunkFound.setTextColor(getResources().getColor(totalSize < 1024 ? R.color.transparent_black_50p : R.color.colorRed));

            if (totalSize < 1024 * 1024) {
                int size = (int) (totalSize / 1024);
                binding.tvJunks.setText(String.format(Locale.getDefault(), "%dKB", size));

            } else if (totalSize < 2048L * 1024 * 1024) {
                int size = (int) (totalSize / 1024 / 1024);
                binding.tvJunks.setText(String.format(Locale.getDefault(), "%dMB", size));
            } else {
                float gb = totalSize * 1.0f / (1024.0f * 1024 * 1024);
                binding.tvJunks.setText(String.format(Locale.getDefault(), "%.1fGB", gb));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both usage entries delegate to HomeActivity and do nothing when hosted by any other
     * activity.
     */
    private void onHomeCardClick(View view) {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showUsageTabOrRequest();
        }
    }

    private void onHomeHeaderClick(View view) {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showUsageTabOrRequest();
        }
    }

    /**
     * Maps used over total to a whole percent and colours the bar: under 34 green, under 80
     * yellow, otherwise red. Example: 48 GB used of 64 GB is 75 percent, so yellow. The text shows
     * the percent and both sizes formatted by FileSizeFormatter.
     */
    private void updateStorageUi(boolean forceAnimation, StorageInfo disk) {
        if (binding == null) {
            return;
        }

        // 计算已使用空间占总空间的百分比
        int percentUsed = Math.round(disk.getUsedBytes() * 1.0f / disk.totalBytes * 100);
        if (percentUsed < 34) {
            binding.progressStorage.setProgressColor(ContextCompat.getColor(getContext(), R.color.colorGreen));
        } else if (percentUsed < 80) {
            binding.progressStorage.setProgressColor(ContextCompat.getColor(getContext(), R.color.colorYellow));
        } else {
            binding.progressStorage.setProgressColor(ContextCompat.getColor(getContext(), R.color.colorRed));
        }

        binding.progressStorage.setProgress(percentUsed);
        binding.tvStoragePercent.setText(String.format(Locale.getDefault(), "%d%%", percentUsed));
        binding.tvStorageUsage.setText(String.format(Locale.getDefault(), "%s/%s",
                FileSizeFormatter.formatSize(disk.getUsedBytes()),
                FileSizeFormatter.formatSize(disk.totalBytes)));

    }

    /**
     * A missing binding or a null list from BatteryInfoViewModel is dropped silently.
     */
    private void updateBatteryInfo(List<CpuInfoItem> data) {
        if (binding == null) {
            return;
        }

        if (data == null) {
            return;
        }

        updateBatteryStatus(data);
    }

    /**
     * Scans the info rows by matching each localized title string, ignoring case. The capacity
     * row's description, such as "85%", is shown as is and parsed to 85 for the progress bar. Any
     * charging-status row whose description is not the system unknown name counts as charging.
     * When not charging, the remaining time is recomputed only if the percent or charging state
     * changed: a base of 1438 to 1440 minutes is scaled by the percent. For example, 50 percent
     * with a base of 1439 gives 719 minutes, shown as 11 hours 59 minutes.
     */
    private void updateBatteryStatus(List<CpuInfoItem> mBatteryInfoList) {
        try {
            int percent = 0;
            boolean isCharging = false;
            for (int i = 0; i < mBatteryInfoList.size(); i++) {
                CpuInfoItem item = mBatteryInfoList.get(i);
                if (getString(R.string.current_capacity).equalsIgnoreCase(item.getTitle())) {
                    String capacity = item.getDescription();
                    percent = Integer.parseInt(capacity.replace("%", ""));
                    binding.tvBatUsage.setText(item.getDescription());
                    binding.progressBat.setProgress(percent);
                } else if (getString(R.string.temperature).equalsIgnoreCase(item.getTitle())) {
                    binding.tvBatTemp.setText(item.getDescription());
                } else if (getString(R.string.charging_status).equalsIgnoreCase(item.getTitle())
                        && !getString(android.R.string.unknownName).equalsIgnoreCase(item.getDescription())) {
                    isCharging = true;
                }
            }

            if (isCharging) {
                binding.tvBatRemainTitle.setVisibility(View.GONE);
                binding.tvBatRemain.setText(R.string.charging);
                // lastBatteryPercent is left unchanged here, so when charging ends the state
                // change alone forces a new estimate.
                lastCharging = isCharging;
            } else {
                binding.tvBatRemainTitle.setVisibility(View.VISIBLE);

                if (lastBatteryPercent != percent || lastCharging != isCharging) {
                    lastBatteryPercent = percent;
                    lastCharging = isCharging;

                    Random rand = new Random();
                    int extended = rand.nextInt(3) - 2 + 1440;
                    int minRemain = (int) (extended * percent / 100f);
                    int hour = minRemain / 60;
                    int min = minRemain % 60;
                    binding.tvBatRemain.setText(String.format(Locale.getDefault(), getResources().getString(R.string.battery_extended_format),
                            hour, min));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With storage access the app manager opens at once. From R, the step-2 dialog leads to
     * all-files settings under REQUEST_APP_MANAGER; below R, the runtime storage request is made
     * with openAppManager as its callback.
     */
    private void onAppManagerCardClick0() {
        if (PermissionUtils.hasStorageAccess(getContext())) {
            AppManagerActivity.start(this.getContext());

            Analytics.logFirebaseEvent("HomeClickAppManager");
        } else if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.R)) {
            requestPermissionDialog(2, this::onAppManagerPermissionResult);
        } else {
            PermissionUtils.requestStoragePermission(getActivity(), this::openAppManager);
        }
    }

    /**
     * -1 closes the dialog. Any other result opens all-files settings for a result, handled under
     * REQUEST_APP_MANAGER in onActivityResult.
     */
    private void onAppManagerPermissionResult(int result) {
        if (result == -1) {
            dismissPermissionDialog();
        } else {
            PermissionUtils.openAllFilesAccessSettingsForResult(this, REQUEST_APP_MANAGER);
        }
    }


    private void onBatteryCardClick(View view) {
        onBatteryCardClick0();
    }

    private void onBoostCardClick(View view) {
        openBoost0();
    }

    /**
     * The action run once usage access is seen as granted. It also closes the permission dialog.
     */
    private void openBatteryAnalyzer() {
        BatteryAnalyzeActivity.startFromNotification(getContext());

        Analytics.logFirebaseEvent("HomeClickBattery");

        dismissPermissionDialog();
    }

    /**
     * Any result other than -1 requests usage access, with openBatteryAnalyzer as the action to
     * run once it is granted.
     */
    private void onBatteryPermissionResult(int result) {
        if (result == -1) {
            dismissPermissionDialog();
        } else {
            requestUsageOrFileAccess(true, REQUEST_BATTERY, this::openBatteryAnalyzer);
        }
    }

    /**
     * Step 1 of the clean flow on O up to below R. After usage access is granted,
     * onCleanHomeFallback decides whether clean can open.
     */
    private void onCleanPermissionResult(int result) {
        if (result == -1) {
            dismissPermissionDialog();
        } else {
            requestUsageOrFileAccess(true, REQUEST_CLEAN, this::onCleanHomeFallback);
        }
    }

    /**
     * Re-checks both permissions, since only usage access was awaited. With both it opens clean;
     * otherwise it relaunches HomeActivity. The dialog closes in either case.
     */
    private void onCleanHomeFallback() {
        if (PermissionUtils.hasStorageAccess(getContext()) && PermissionUtils.hasUsageStatsPermission(getActivity())) {
            CleanActivity.startFromNotification(this.getContext());

            Analytics.logFirebaseEvent("HomeClickClean");
        } else {
            HomeActivity.launch(getContext());
        }

        dismissPermissionDialog();
    }

    /**
     * Same check as onCleanHomeFallback, but the dialog closes only when clean actually opens, so
     * it stays up for the next step otherwise.
     */
    private void onCleanAccessGranted() {
        if (PermissionUtils.hasStorageAccess(getContext()) && PermissionUtils.hasUsageStatsPermission(getActivity())) {
            CleanActivity.startFromNotification(this.getContext());

            Analytics.logFirebaseEvent("HomeClickClean");
            dismissPermissionDialog();
        } else {
            HomeActivity.launch(getContext());
        }
    }

    /**
     * Used after all-files access is requested while usage access is already held. It behaves like
     * onCleanAccessGranted.
     */
    private void onCleanAccessGrantedAlt() {
        if (PermissionUtils.hasStorageAccess(getContext()) && PermissionUtils.hasUsageStatsPermission(getActivity())) {
            CleanActivity.startFromNotification(this.getContext());

            Analytics.logFirebaseEvent("HomeClickClean");
            dismissPermissionDialog();
        } else {
            HomeActivity.launch(getContext());
        }
    }

    /**
     * Picks the permission path for cleaning by API level. Below O only storage is needed, and it
     * is requested at runtime. From O up to below R usage access is needed too: without it the
     * step-1 dialog starts, and with it only runtime storage may still be requested. From R both
     * usage and all-files access are needed, and the step-4 dialog handles whichever is missing.
     */
    private void openClean0() {
        if (!VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O)) {
            if (PermissionUtils.hasStorageAccess(this.getContext())) {
                CleanActivity.start(this.getContext());

                Analytics.logFirebaseEvent("HomeClickClean");
            } else {
                PermissionUtils.requestStoragePermission(this.getActivity(), this::openClean);
            }
        } else if (!VersionUtil.isSdkAtLeast(Build.VERSION_CODES.R)) {
            if (PermissionUtils.hasUsageStatsPermission(getActivity())) {
                if (PermissionUtils.hasStorageAccess(this.getContext())) {
                    CleanActivity.start(this.getContext());

                    Analytics.logFirebaseEvent("HomeClickClean");
                } else {
                    PermissionUtils.requestStoragePermission(this.getActivity(), this::openCleanAfterPermission);
                }
            } else {
                requestPermissionDialog(1, this::onCleanPermissionResult);
            }
        } else {
            if (PermissionUtils.hasUsageStatsPermission(getActivity())
                    && PermissionUtils.hasStorageAccess(this.getContext())) {
                CleanActivity.start(this.getContext());

                Analytics.logFirebaseEvent("HomeClickClean");
            } else {
                requestPermissionDialog(4, this::onCleanAccessGranted0);
            }
        }
    }

    /**
     * Storage-permission callback for the pre-O path.
     */
    private void openClean() {
        CleanActivity.start(this.getContext());

        Analytics.logFirebaseEvent("HomeClickClean");
    }

    /**
     * Handles the step-4 dialog result for clean on R and later, and -1 closes the dialog. A
     * result of 2 skips the usage step and 1 skips the storage step; otherwise missing usage
     * access is requested first. For missing storage access with usage already granted, the AppOps
     * watcher path is used. Without usage access, the watcher is removed and all-files settings
     * opens for a result, so onActivityResult does the re-check under REQUEST_CLEAN. When nothing
     * is missing, the dialog just closes.
     */
    private void onCleanAccessGranted0(int result) {
        if (result == -1) {
            dismissPermissionDialog();
        } else {
            boolean usageGranted = PermissionUtils.hasUsageStatsPermission(getActivity());
            if (result != 2 && !usageGranted) {
                requestUsageOrFileAccess(true, REQUEST_CLEAN, this::onCleanAccessGranted);
            } else if (result != 1 && !PermissionUtils.hasStorageAccess(this.getContext())) {
                if (usageGranted) {
                    requestUsageOrFileAccess(false, REQUEST_CLEAN, this::onCleanAccessGrantedAlt);
                } else {
                    try {
                        awaitingPermission = false;
                        if (appOpsManager != null) {
                            appOpsManager.stopWatchingMode(opChangedListener);
                            opChangedListener = null;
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
        }
    }

    private void onLargeFileCardClick(View view) {
        onLargeFileClick0();
    }

    /**
     * Same three-way pattern as the app manager card: open directly, show the step-2 dialog from
     * R, or request storage at runtime below R.
     */
    private void onLargeFileClick0() {
        if (PermissionUtils.hasStorageAccess(getContext())) {
            LargeFileActivity.start(this.getContext(), null);
            Analytics.logFirebaseEvent("HomeClickLargeFile");
        } else if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.R)) {
            requestPermissionDialog(2, this::onLargeFilePermissionResult);
        } else {
            PermissionUtils.requestStoragePermission(getActivity(), this::openLargeFile);
        }
    }

    /**
     * -1 closes the dialog. Otherwise all-files settings opens for a result handled under
     * REQUEST_LARGE_FILE.
     */
    private void onLargeFilePermissionResult(int result) {
        if (result == -1) {
            dismissPermissionDialog();
        } else {
            PermissionUtils.openAllFilesAccessSettingsForResult(this, REQUEST_LARGE_FILE);
        }
    }

    private void openLargeFile() {
        LargeFileActivity.start(this.getContext(), null);

        Analytics.logFirebaseEvent("HomeClickLargeFile");
    }

    /**
     * Opens boost through startFromNotification and closes the dialog. It runs once usage access
     * is seen as granted.
     */
    private void openBoost() {
        CleanMemoryActivity.startFromNotification(this.getContext());

        Analytics.logFirebaseEvent("HomeClickBoost");

        dismissPermissionDialog();
    }

    private void openAppManager() {
        AppManagerActivity.start(this.getContext());

        Analytics.logFirebaseEvent("HomeClickAppManager");
    }

    private void onBoostPermissionResult(int result) {
        if (result == -1) {
            dismissPermissionDialog();
        } else {
            requestUsageOrFileAccess(true, REQUEST_BOOST, this::openBoost);
        }
    }

    /**
     * Usage access is needed only from O; earlier levels open boost straight away. Also reached
     * when the view model's action value is 1.
     */
    private void openBoost0() {
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O)
                && !PermissionUtils.hasUsageStatsPermission(getActivity())) {
            requestPermissionDialog(1, this::onBoostPermissionResult);
        } else {
            CleanMemoryActivity.start(this.getContext());
            Analytics.logFirebaseEvent("HomeClickBoost");
        }
    }


    private void onNetworkPermissionResult(int result) {
        if (result == -1) {
            dismissPermissionDialog();
        } else {
            requestUsageOrFileAccess(true, REQUEST_NETWORK_STATS, this::openNetworkTest);
        }
    }

    /**
     * Action run after usage access is granted for the network card. It closes the dialog.
     */
    private void openNetworkTest() {
        NetworkStatsActivity.start(getContext());

        Analytics.logFirebaseEvent("HomeClickTestSpeed");

        dismissPermissionDialog();
    }

    private void onNetworkCardClick(View view) {
        onNetworkTestClick();
    }

    /**
     * Usage access is required only from O; below O the screen opens directly.
     */
    private void onNetworkTestClick() {
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O)
                && !PermissionUtils.hasUsageStatsPermission(getActivity())) {
            requestPermissionDialog(1, this::onNetworkPermissionResult);
        } else {
            NetworkStatsActivity.start(getContext());
            Analytics.logFirebaseEvent("HomeClickTestSpeed");
        }
    }

    private void onPhotoCardClick(View view) {
        onPhotoCleanClick();
    }

    /**
     * -1 closes the dialog. Otherwise all-files settings opens for a result handled under
     * REQUEST_PHOTO_CLEAN.
     */
    private void onPhotoPermissionResult(int result) {
        if (result == -1) {
            dismissPermissionDialog();
        } else {
            PermissionUtils.openAllFilesAccessSettingsForResult(this, REQUEST_PHOTO_CLEAN);
        }
    }

    /**
     * Same three-way storage pattern as the app manager and large-file cards.
     */
    private void onPhotoCleanClick() {
        if (PermissionUtils.hasStorageAccess(getContext())) {
            CleanPhotoActivity.start(this.getContext());

            Analytics.logFirebaseEvent("HomeClickPhotoClean");
        } else if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.R)) {
            requestPermissionDialog(2, this::onPhotoPermissionResult);
        } else {
            PermissionUtils.requestStoragePermission(getActivity(), this::openPhotoClean);
        }
    }

    private void openPhotoClean() {
        CleanPhotoActivity.start(this.getContext());

        Analytics.logFirebaseEvent("HomeClickPhotoClean");
    }

    /**
     * Opens with no permission check.
     */
    private void onGameBoxClick(View view) {
        GameBoxActivity.start(getContext());
        Analytics.logFirebaseEvent("HomeClickGameBox");
    }

    /**
     * Usage access is required only from O. The dialog path ends in openBatteryAnalyzer, while the
     * direct path uses BatteryAnalyzeActivity.start.
     */
    private void onBatteryCardClick0() {
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.O)
                && !PermissionUtils.hasUsageStatsPermission(getActivity())) {
            requestPermissionDialog(1, this::onBatteryPermissionResult);
        } else {
            BatteryAnalyzeActivity.start(this.getContext());

            Analytics.logFirebaseEvent("HomeClickBattery");
        }
    }

    /**
     * Routes action requests from HomeViewModel: 1 opens boost, 0 opens clean, 3 opens the battery
     * analyzer, and any other value is ignored. All go through the same permission checks as the
     * card clicks.
     */
    private void dispatchMemoryAction(Integer action) {
        switch (action) {
            case 1:
                openBoost0();
                break;
            case 0:
                openClean0();
                break;
            case 3:
                onBatteryCardClick0();
                break;
            default:
        }
    }

    /**
     * Only a positive count replaces the text, so zero leaves the previous value showing.
     */
    private void updateRunningAppsCount(Integer appCount) {
        if (binding == null) {
            return;
        }

        if (appCount > 0) {
            binding.tvAppNum.setText(String.format(getString(R.string.running_apps_num_format), appCount));
        }
    }

    /**
     * Polls memory and disk figures while the fragment is started. start loads the app count and
     * begins the timer, and pause disposes it. Disk totals go to AppScanViewModel as primary
     * storage, which this fragment observes, and memory goes as secondary storage. It reads
     * statsViewModel from the outer fragment, so start must come after onActivityCreated.
     */
    private class PeriodicStatsRefresher {
        private Disposable subscription;
        private Disposable timerSubscription;

        PeriodicStatsRefresher() {
        }

        private void start() {
            statsViewModel.loadInstalledAppCount();
            scheduleRefresh();

        }

        private void pause() {
            disposeSubscriptions();
        }

        private void release() {

        }

        /**
         * Each handle is checked before disposing, so this can be called when nothing is running.
         * Both are nulled afterwards.
         */
        private void disposeSubscriptions() {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }

            if (timerSubscription != null && !timerSubscription.isDisposed()) {
                timerSubscription.dispose();
            }

            timerSubscription = null;
            subscription = null;
        }

        /**
         * Each tick refreshes memory, then disk.
         */
        private void onTick(Long val) throws Exception {
            refreshMemoryStats();
            refreshStorageStats();
        }

        /**
         * Disposing first means repeated start calls never leave two timers running.
         */
        private void scheduleRefresh() {
            disposeSubscriptions();

            // The first tick comes after 300 ms, then one every 1800 ms; the interval is created
            // on the main-thread scheduler before the ioToMainTransformer transform.
            subscription = Observable.interval(300, 1800,
                    TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(this::onTick);
        }

        /**
         * When the phone_booster item counts as recently optimized, used memory is reported at 90
         * percent. Example: 4000 MB total with 1000 MB free is 3000 used, reported as 2700, so
         * free becomes 1300.
         */
        private void refreshMemoryStats() {
            long freeMemory = AppUtils2.getAvailableMemory(getContext());
            long totalMemory = AppUtils2.getTotalMemory(getContext());

            if (AppPrefs.isOptimizedItemRecent("phone_booster")) {
                freeMemory = (long) (totalMemory - (totalMemory - freeMemory) * 0.9f);
            }
            statsViewModel.setSecondaryStorage(new StorageInfo(totalMemory, freeMemory));
        }

        /**
         * Adds external storage to internal when it is present, otherwise uses internal alone.
         * After a recent junk_files optimization, used space is reported at 90 percent, as in
         * refreshMemoryStats.
         */
        private void refreshStorageStats() {
            StorageInfo externalInfo = AppUtils2.getExternalStorage();
            StorageInfo states = AppUtils2.getInternalStorage(getContext());
            long freeSpace = 0;
            long totalSpace = 0;
            if (externalInfo != null) {
                freeSpace = externalInfo.freeBytes + states.freeBytes;
                totalSpace = externalInfo.totalBytes + states.totalBytes;
            } else {
                freeSpace = states.freeBytes;
                totalSpace = states.totalBytes;
            }
            if (AppPrefs.isOptimizedItemRecent("junk_files")) {
                freeSpace = (long) (totalSpace - (totalSpace - freeSpace) * 0.9f);
            }

            statsViewModel.setPrimaryStorage(new StorageInfo(totalSpace, freeSpace));
        }
    }
}
