/*
 * Shows usage statistics for one package: a pie of the top apps from allUsageList, summary figures
 * (total time, view count, daily average, daily maximum, days of continuous use, install date)
 * from modelList, and two seven-bar charts, one of usage minutes and one of event counts per day,
 * week or month. onCreateView builds the binding, styles both bar charts with zero-valued
 * placeholders, starts observing an activity-scoped UsageAppViewModel and a fragment-scoped
 * UsageViewModel, and then fills the summary. Each LiveData emission is bucketed off the main
 * thread by local calendar day, then by week or month, and posted back with runOnUiThread to
 * redraw one chart. The period popups only store a new period code and ask a view model to reload,
 * so the chart changes when the next emission arrives. A native ad view is wired once in initViews
 * and asked for an ad on every resume for non-VIP users.
 */
package com.vellaria.speed.booster.ui.appusage;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.NumberConstants;
import com.vellaria.speed.booster.chart.render.PieLabelRenderer;
import com.vellaria.speed.booster.chart.render.YAxisLimitLineRenderer;
import com.vellaria.speed.booster.chart.render.ZeroBarChartRenderer;
import com.vellaria.speed.booster.databinding.UsageDetailsStatisticsBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.UsageAppModel;
import com.vellaria.speed.booster.model.UsageEventModel;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.device.UsageAppViewModel;
import com.vellaria.speed.booster.ui.device.UsageViewModel;
import com.vellaria.speed.booster.util.BindingHolder;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.FontUtil;
import com.vellaria.speed.booster.util.PopupPositionUtils;
import com.vellaria.speed.booster.util.ThreadUtils;
import com.vellaria.speed.booster.util.TimeUtil;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Built through newInstance, which fills the fields that the view-building methods read;
 * viewModelFactory must be set before onCreateView, because observeViewModels uses it straight
 * away.
 */
public class AppUsageStatisticsFragment extends BaseFragment implements Injectable {

    /**
     * Factory for both view models, read only in observeViewModels, so it has to be non-null by
     * the time onCreateView runs.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Holds the inflated layout binding; it is null until onCreateView, which is why the delayed
     * and background paths check it and its item before touching any view.
     */
    private BindingHolder<UsageDetailsStatisticsBinding> binding;
    /**
     * Picks the summary titles and the day the streak counts back from: 0 means today, 1 means
     * yesterday, and any other code is turned into a start-end range by TimeUtil.getDateRange.
     */
    @NumberConstants
    private int dateRangeType = 0;
    /**
     * Bucket code for the event-count chart: 5 gives seven daily bars, 6 seven weekly bars, 7
     * seven monthly bars; any other code leaves the entry and label lists empty.
     */
    @NumberConstants
    private int usageChartPeriod = 5;
    /**
     * Same codes for the minutes chart; read by processDurations and updateDurationChart and also
     * passed to loadUsageAppList.
     */
    @NumberConstants
    private int durationChartPeriod = 5;
    /**
     * Session-level models behind the summary figures; refreshUsageSummary groups them by start
     * day, so models of one day must be adjacent and the newest day must come first for the streak
     * to count.
     */
    private List<UsageAppModel> modelList;
    /**
     * Per-app totals for the pie; only bindPieData reads it, and only once from initViews, so
     * replacing the list afterwards does not redraw the pie.
     */
    private List<UsageAppModel> allUsageList;
    private String packageName = "";
    /**
     * Scoped to this fragment; its event list feeds the count chart through processUsageEvents.
     */
    private UsageViewModel eventViewModel;
    /**
     * Scoped to the host activity, so anything else that asks the activity's ViewModel store with
     * this class shares the instance; its app list feeds the minutes chart.
     */
    private UsageAppViewModel appViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding has to be set first, because every step below reads it; charts are styled
        // with placeholders before the observers start, so that the first emission only replaces
        // their data.
        binding = new BindingHolder<>(this, DataBindingUtil.inflate(inflater, R.layout.fragment_usage_details_statistics, container, false));
        initViews();
        observeViewModels();
        refreshUsageSummary();
        return binding.getItem().getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The binding may already be released here, hence the checks; clearing the callback drops
        // the anonymous adapter, which refers back to this fragment and its binding.
        if (binding != null && binding.getItem() != null) {
            binding.getItem().nativeView.setCallback(null);
        }
    }

    /**
     * Hands the native ad view a readiness predicate and a callback; on the first ad shown, the
     * callback reveals the ad container and pads the content so the ad does not cover it.
     */
    private void setupAdView() {
        // The view is told it is ready only while isChartReady is true, that is, while this
        // fragment is in the RESUMED state.
        binding.getItem().nativeView.setPredicate(() -> {
            return isChartReady();
        });

        binding.getItem().nativeView.setCallback(new NativeViewMulti.CallbackAdapter() {
            @Override
            public void onFirstShowAd() {
                super.onFirstShowAd();
                // The callback can fire after the view is destroyed, so the binding is checked
                // before the container is made visible.
                if (binding != null && binding.getItem() != null) {
                    binding.getItem().lyAdContainer.setVisibility(View.VISIBLE);
                    // The padding is computed in a task posted to the container's queue, so it
                    // runs after this callback returns; updateAdPadding checks the binding again,
                    // because the view may be gone by then.
                    binding.getItem().lyAdContainer.post(() -> {
                        updateAdPadding();
                    });
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }

            @Override
            public void onClickedAd() {
                super.onClickedAd();

            }

            // leaves room at the bottom of the content for the shown ad
            private void updateAdPadding() {
                if (binding == null || binding.getItem() == null) {
                    return;
                }
                try {
                    // Worked example: if the screen is 2000 px wide and dpToPx gives 27 for 9 and 696
                    // for 232, then (2000 − 27) × 0.6 truncates to 1183, which beats the 696
                    // floor, so totalHeight is 1183.
                    int totalHeight = (int) Math.max((int) ((DimensionUtils.getScreenWidth(getContext()) - DimensionUtils.dpToPx(getContext(), 9)) * 0.6), DimensionUtils.dpToPx(getContext(), 232));
                    // Continuing the example, 1183 / 1.91 ≈ 619.4, plus dpToPx(84) of 252, gives
                    // 871.4, which truncates to 871 px of bottom padding.
                    int padding = (int) (totalHeight / 1.91f + DimensionUtils.dpToPx(getContext(), 84));
                    binding.getItem().lyContent.setPadding(0, 0, 0, padding);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private boolean isChartReady() {
        // STARTED, CREATED or any state other than RESUMED gives false, so a paused fragment never
        // reports ready.
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    private Drawable loadIcon(String iconPath) {
        // Drawable.createFromPath returns null when the file cannot be read or decoded, so a pie
        // entry can carry a null icon.
        return Drawable.createFromPath(iconPath);
    }

    /**
     * Sets only appearance; bindPieData supplies the data. The hole and the transparent circle
     * share a radius of 50 and are both white at alpha 255, so the ring blends into the hole, and
     * rotation and tap highlighting are off, which leaves the pie static.
     */
    private void stylePieChart(PieChart chartView) {

        // loggin
        chartView.setLogEnabled(false);

        // general look
        chartView.getDescription().setEnabled(false);
        // An empty no-data text means nothing is drawn before data arrives; the color and font
        // calls below still set how it would look.
        chartView.setNoDataText("");
        chartView.setNoDataTextColor(getResources().getColor(R.color.text_color));
        chartView.setNoDataTextTypeface(FontUtil.getRobotoMedium());

        // The chart's renderer is swapped for PieLabelRenderer, built from this chart's own
        // animator and viewport handler, so every draw goes through it.
        chartView.setRenderer(new PieLabelRenderer(chartView, chartView.getAnimator(), chartView.getViewPortHandler()));

        // enable hole and configure
        chartView.setDragDecelerationFrictionCoef(0.95f);

        chartView.setExtraOffsets(30, 15, 30, 15);

        chartView.setDrawHoleEnabled(true);
        chartView.setHoleRadius(50f);

        chartView.setHoleColor(getResources().getColor(R.color.colorPureWhite));

        chartView.setRotationAngle(0);
        chartView.setRotationEnabled(false);
        chartView.setHighlightPerTapEnabled(false);
        chartView.setDrawCenterText(true);

        chartView.setTransparentCircleRadius(50f);
        chartView.setTransparentCircleColor(getResources().getColor(R.color.colorPureWhite));
        chartView.setTransparentCircleAlpha(255);

        // modify the legend ...
        chartView.getLegend().setEnabled(false);

        chartView.setEntryLabelColor(Color.BLACK);
        chartView.setEntryLabelTypeface(FontUtil.getRobotoMedium());
        chartView.setEntryLabelTextSize(14f);
    }

    /**
     * Wires the click listeners, fills the install date, builds the pie, installs placeholder bar
     * charts and sets up the ad view; everything here expects the binding that onCreateView has
     * just created.
     */
    private void initViews() {
        binding.getItem().lyViewToday.setOnClickListener(this::onBackClicked);
        binding.getItem().btnDatePick.setOnClickListener(this::showDateRangeMenu);
        // "--" is written first, so a failure in the lookup below leaves a placeholder instead of
        // stale text.
        binding.getItem().tvInstallationDateValue.setText("--");
        try {
            // getPackageInfo throws PackageManager.NameNotFoundException for a package that is not
            // installed; the empty catch swallows that and any other failure, keeping "--".
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            String date = TimeUtil.formatTime(packageInfo.firstInstallTime, "yyyy/MM/dd");
            binding.getItem().tvInstallationDateValue.setText(date);
        } catch (Exception e) {
        }

        // The pie is styled before its data is bound, so the custom renderer and the hole are in
        // place for the first draw.
        stylePieChart(binding.getItem().chartPie);
        bindPieData(binding.getItem().chartPie);

        // The usage-details button ends in onDurationPeriodSelected, which drives the minutes
        // chart, and the unlock-screen button ends in onUsagePeriodSelected, which drives the
        // count chart.
        binding.getItem().btnUsageDetailDatePick.setOnClickListener(this::showUsagePeriodMenu);
        binding.getItem().btnUnlockScreenDatePick.setOnClickListener(this::showDurationPeriodMenu);

        // The placeholder charts must exist before observeViewModels runs, since its results only
        // swap the data and labels of already styled charts.
        setupDefaultCharts();

        setupAdView();
    }

    private void onBackClicked(View view) {
        // Acts only when the host is AppUsageDetailsActivity; under any other host the click does
        // nothing.
        if (getActivity() instanceof AppUsageDetailsActivity) {
            ((AppUsageDetailsActivity) getActivity()).onTimelineTabClick();
        }
    }

    /**
     * Builds at most four slices from allUsageList, each labelled with its whole-number percentage
     * and an icon, and writes the matching names into the four top-app text views.
     */
    private void bindPieData(PieChart chartView) {

        // A null list skips binding altogether, so the pie keeps its empty no-data state.
        if (allUsageList == null) {
            return;
        }
        // totalT is the sum that every slice percentage is divided by.
        long totalT = 0l;
        for (int i = 0; i < allUsageList.size(); i++) {
            totalT += allUsageList.get(i).getTotalTime();
        }
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        // One color per slice position, in slice order; no more than four slices are ever built.
        int[] colors = new int[]{getResources().getColor(R.color.color_top1),
                getResources().getColor(R.color.color_top2),
                getResources().getColor(R.color.color_top3),
                getResources().getColor(R.color.color_top4)

        };
        TextView[] topNames = new TextView[]{
                binding.getItem().tvTop1, binding.getItem().tvTop2, binding.getItem().tvTop3, binding.getItem().tvTop4
        };


        // Up to four apps each get their own slice; the shares are truncated, so three equal apps
        // give 33% each and the slices add up to 99 with no remainder slice.
        if (allUsageList.size() <= 4) {
            for (int i = 0; i < allUsageList.size(); i++) {
                UsageAppModel model = allUsageList.get(i);
                // Percent is time × 100 / total, truncated by the int cast; 90 minutes out of 200
                // gives 45.
                int percent = (int) (model.getTotalTime() * 100f / totalT * 1f);
                entries.add(new PieEntry(percent, percent + "%", loadIcon(model.getIcon())));
                // topNames is filled only up to the list size, so with fewer than four apps the
                // later name views keep their layout text.
                topNames[i].setText(model.getName());
            }

        } else {
            int totalPer = 0;
            // With five or more apps, the first three get named slices, so the order of
            // allUsageList decides which apps are named.
            for (int i = 0; i < 3; i++) {
                UsageAppModel model = allUsageList.get(i);
                int percent = (int) (model.getTotalTime() * 100f / totalT * 1f);
                totalPer += percent;
                entries.add(new PieEntry(percent, percent + "%", loadIcon(model.getIcon())));
                topNames[i].setText(model.getName());

            }
            // The remainder is taken from the truncated shares, so the four slices always sum to
            // exactly 100; shares of 40, 30 and 20 leave 10 for the others slice.
            int percent = 100 - totalPer;
            // The others slice uses a bundled icon instead of an app icon, and its name view gets
            // the others string.
            entries.add(new PieEntry(percent, percent + "%", getContext().getDrawable(R.drawable.ic_other)));
            topNames[3].setText(R.string.others);
        }

        PieDataSet dataSet = new PieDataSet(entries, "All usage");
        dataSet.setColors(colors);
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(0f);
        dataSet.setValueLinePart1OffsetPercentage(60f);
        dataSet.setValueLinePart1Length(0.6f);
        dataSet.setValueLinePart2Length(0f);
        dataSet.setValueLineColor(1122867);

        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        // With no apps at all, a single placeholder entry of value 1 with an empty label is
        // appended to the same entries list after the data set was built from it.
        if (allUsageList.isEmpty()) {
            entries.add(new PieEntry(1, ""));
        }

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new com.github.mikephil.charting.formatter.LargeValueFormatter("%"));
        data.setValueTextSize(16f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(FontUtil.getRobotoMedium());
        data.setDrawValues(false);
        chartView.setData(data);
        chartView.highlightValues(null);
        // invalidate asks the view to redraw with the new data.
        chartView.invalidate();
    }

    private void onDateRangeSelected(int dateRangeType) {
        // Picking the current type again does nothing; otherwise the type is stored and usage apps
        // are reloaded for the package. Titles are not rewritten here; refreshUsageSummary reads
        // the new value when setAppUsageList next calls it.
        if (this.dateRangeType != dateRangeType) {
            this.dateRangeType = dateRangeType;

            appViewModel.loadUsageApps(packageName, dateRangeType);
        }
    }

    private void showDateRangeMenu(View view) {
        final PopupWindow popupWindow;
        // The popup's selection callback ends in onDateRangeSelected, which ignores a repeat of
        // the current type.
        popupWindow = new UsageFetchTypePopup(getContext(), (dateRangeType) -> {
            onDateRangeSelected(dateRangeType);
        });

        // The position starts from PopupPositionUtils and is shifted 15 dp left and down by the
        // button height minus 20 dp; a 96 px button with 20 dp equal to 40 px moves it 56 px down.
        int[] poss = PopupPositionUtils.calculateVerticalLocation(binding.getItem().btnDatePick, popupWindow.getContentView());
        int xOffset = DimensionUtils.dpToPx(getContext(), 15);
        int yOffset = binding.getItem().btnDatePick.getHeight() - DimensionUtils.dpToPx(getContext(), 20);
        poss[0] -= xOffset;
        poss[1] += yOffset;

        // With TOP | START gravity, the two offsets are taken from the top-left corner of the
        // window the button belongs to.
        popupWindow.showAtLocation(binding.getItem().btnDatePick, Gravity.TOP | Gravity.START, poss[0], poss[1]);
    }

    private void onDurationPeriodSelected(int durationPeriod) {
        // The period is stored before the reload, so when the new app list arrives
        // processDurations buckets it with the new code; choosing the current period again reloads
        // nothing.
        if (durationChartPeriod != durationPeriod) {
            durationChartPeriod = durationPeriod;

            appViewModel.loadUsageAppList(packageName, durationPeriod);
        }
    }

    private void showUsagePeriodMenu(View view) {
        final PopupWindow popupWindow;
        // Anchored to the usage-details button; a choice changes durationChartPeriod and reloads
        // the app list for the package.
        popupWindow = new UsageFetchTypePopup(1, getContext(), (durationPeriod) -> {
            onDurationPeriodSelected(durationPeriod);
        });

        // The same offset rule as showDateRangeMenu, measured from btnUsageDetailDatePick.
        int[] poss = PopupPositionUtils.calculateVerticalLocation(binding.getItem().btnUsageDetailDatePick, popupWindow.getContentView());
        int xOffset = DimensionUtils.dpToPx(getContext(), 15);
        int yOffset = binding.getItem().btnUsageDetailDatePick.getHeight() - DimensionUtils.dpToPx(getContext(), 20);
        poss[0] -= xOffset;
        poss[1] += yOffset;

        popupWindow.showAtLocation(binding.getItem().btnUsageDetailDatePick, Gravity.TOP | Gravity.START, poss[0], poss[1]);
    }

    private void onUsagePeriodSelected(int usagePeriod) {
        // Stored first, so processEventCounts and updateUsageChart read the new code when the
        // reloaded events arrive; choosing the current period again reloads nothing.
        if (usageChartPeriod != usagePeriod) {
            usageChartPeriod = usagePeriod;

            eventViewModel.loadUsageRange(usagePeriod);
        }
    }

    private void showDurationPeriodMenu(View view) {
        final PopupWindow popupWindow;
        // Anchored to the unlock-screen button; a choice changes usageChartPeriod and reloads the
        // event range.
        popupWindow = new UsageFetchTypePopup(1, getContext(), (usagePeriod) -> {
            onUsagePeriodSelected(usagePeriod);
        });

        int[] poss = PopupPositionUtils.calculateVerticalLocation(binding.getItem().btnUnlockScreenDatePick, popupWindow.getContentView());
        int xOffset = DimensionUtils.dpToPx(getContext(), 15);
        int yOffset = binding.getItem().btnUnlockScreenDatePick.getHeight() - DimensionUtils.dpToPx(getContext(), 20);
        poss[0] -= xOffset;
        poss[1] += yOffset;

        popupWindow.showAtLocation(binding.getItem().btnUnlockScreenDatePick, Gravity.TOP | Gravity.START, poss[0], poss[1]);
    }

    private void refreshAd() {
        // This runs from the delayed task set up in onResume, when the binding may already have
        // been released, hence the guard.
        if (binding == null || binding.getItem() == null) {
            return;
        }
        binding.getItem().nativeView.fetchAd();
    }

    /**
     * Styles the event-count chart: touch is kept only for tap highlighting (drag, scale, pinch
     * and double-tap zoom are off), the two vertical axes draw dashed grid lines, the left axis
     * shows whole-number labels, and a listener recolors entries on tap.
     */
    private void styleUsageBarChart(BarChart chart) {
        // loggin
        chart.setLogEnabled(false);

        // Every bar is drawn through ZeroBarChartRenderer, which is handed the green_dark_20p
        // color along with the chart's animator and viewport handler.
        chart.setRenderer(new ZeroBarChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler(), getResources().getColor(R.color.green_dark_20p)));


        // general look
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setNoDataText("");

        chart.setHighlightFullBarEnabled(false);
        chart.setHighlightPerTapEnabled(true);
        chart.setHighlightPerDragEnabled(false);
        // enable touches
        chart.setTouchEnabled(true);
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
        xAxis.setTextSize(8f);
        xAxis.setTypeface(FontUtil.getRobotoRegular());
        xAxis.setTextColor(getResources().getColor(R.color.color_sub_txt));
        xAxis.setYOffset(12);

        // horizontal grid lines
        chart.getAxisRight().setEnabled(true);

        AxisBase rightAxis = chart.getAxisRight();
        rightAxis.setDrawAxisLine(true);
        rightAxis.setAxisLineWidth(1f);
        rightAxis.setAxisLineColor(getResources().getColor(R.color.transparent_black_25p));
        // The DashPathEffect intervals mean 1 dp of line, then 2 dp of gap, starting at phase 0.
        rightAxis.setAxisLineDashedLine(new DashPathEffect(new float[]{DimensionUtils.dpToPx(getContext(), 1), DimensionUtils.dpToPx(getContext(), 2)}, 0));
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(false);

        YAxis yAxis = chart.getAxisLeft();
        // The left-axis renderer is replaced by YAxisLimitLineRenderer, built with the left-axis
        // transformer so that its drawing lines up with the plotted values.
        chart.setRendererLeftYAxis(new YAxisLimitLineRenderer(chart.getViewPortHandler(), yAxis, chart.getTransformer(YAxis.AxisDependency.LEFT)));
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setDrawAxisLine(true);
        yAxis.setAxisLineWidth(1f);
        yAxis.setAxisLineColor(getResources().getColor(R.color.transparent_black_25p));
        yAxis.setAxisLineDashedLine(new DashPathEffect(new float[]{DimensionUtils.dpToPx(getContext(), 1), DimensionUtils.dpToPx(getContext(), 2)}, 0));
        yAxis.setDrawGridLines(true);
        yAxis.setGridLineWidth(1f);
        yAxis.setGridColor(getResources().getColor(R.color.transparent_black_25p));
        yAxis.setGridDashedLine(new DashPathEffect(new float[]{DimensionUtils.dpToPx(getContext(), 1), DimensionUtils.dpToPx(getContext(), 2)}, 0));
        yAxis.setDrawLabels(true);
        yAxis.setTextSize(8f);
        yAxis.setTypeface(FontUtil.getRobotoRegular());
        yAxis.setTextColor(getResources().getColor(R.color.color_sub_txt));
        yAxis.setLabelCount(5, true);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Axis values are rounded to the nearest whole count, so 12.6 is shown as "13".
                int v = Math.round(value);
                return String.format(Locale.getDefault(), "%d", v);
            }
        });

        chart.setMinOffset(0.f);
        chart.setExtraOffsets(0f, 12f, 12f, 4f);

        chart.getLegend().setEnabled(false);


        chart.setMarker(null);
        chart.setDrawMarkers(false);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // On a tap, the handler builds one color per loop step up to set1.getEntryCount():
                // color_sub_txt where the loop index equals the value set1.g returns for the
                // tapped entry, and transparent everywhere else. It then hands the list to the
                // first data set.
                com.github.mikephil.charting.interfaces.datasets.IDataSet set1 = (com.github.mikephil.charting.interfaces.datasets.IBarDataSet) (((BarData) chart.getData()).getDataSetByIndex(0));
                int index = set1.getEntryIndex((BarEntry) e);

                ArrayList<Integer> list = new ArrayList<>();
                for (int i = 0; i < set1.getEntryCount(); i++) {
                    list.add(getResources().getColor(i == index ? R.color.color_sub_txt : R.color.transparent));
                }
                set1.setValueTextColors(list);
            }

            @Override
            public void onNothingSelected() {
                // Clearing a selection replaces the list with a single transparent color.
                com.github.mikephil.charting.interfaces.datasets.IDataSet set1 = (com.github.mikephil.charting.interfaces.datasets.IBarDataSet) (((BarData) chart.getData()).getDataSetByIndex(0));
                ArrayList<Integer> list = new ArrayList<>();
                list.add(getResources().getColor(R.color.transparent));
                set1.setValueTextColors(list);
            }
        });
    }

    /**
     * Matches styleUsageBarChart except for the left-axis labels, which treat values as minutes.
     */
    private void styleDurationBarChart(BarChart chart) {
        // loggin
        chart.setLogEnabled(false);

        chart.setRenderer(new ZeroBarChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler(), getResources().getColor(R.color.green_dark_20p)));


        // general look
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setNoDataText("");

        chart.setHighlightFullBarEnabled(false);
        chart.setHighlightPerTapEnabled(true);
        chart.setHighlightPerDragEnabled(false);
        // enable touches
        chart.setTouchEnabled(true);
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
        xAxis.setTextSize(8f);
        xAxis.setTypeface(FontUtil.getRobotoRegular());
        xAxis.setTextColor(getResources().getColor(R.color.color_sub_txt));
        xAxis.setYOffset(12);

        // horizontal grid lines
        chart.getAxisRight().setEnabled(true);

        AxisBase rightAxis = chart.getAxisRight();
        rightAxis.setDrawAxisLine(true);
        rightAxis.setAxisLineWidth(1f);
        rightAxis.setAxisLineColor(getResources().getColor(R.color.transparent_black_25p));
        rightAxis.setAxisLineDashedLine(new DashPathEffect(new float[]{DimensionUtils.dpToPx(getContext(), 1), DimensionUtils.dpToPx(getContext(), 2)}, 0));
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(false);

        YAxis yAxis = chart.getAxisLeft();
        chart.setRendererLeftYAxis(new YAxisLimitLineRenderer(chart.getViewPortHandler(), yAxis, chart.getTransformer(YAxis.AxisDependency.LEFT)));
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setDrawAxisLine(true);
        yAxis.setAxisLineWidth(1f);
        yAxis.setAxisLineColor(getResources().getColor(R.color.transparent_black_25p));
        yAxis.setAxisLineDashedLine(new DashPathEffect(new float[]{DimensionUtils.dpToPx(getContext(), 1), DimensionUtils.dpToPx(getContext(), 2)}, 0));
        yAxis.setDrawGridLines(true);
        yAxis.setGridLineWidth(1f);
        yAxis.setGridColor(getResources().getColor(R.color.transparent_black_25p));
        yAxis.setGridDashedLine(new DashPathEffect(new float[]{DimensionUtils.dpToPx(getContext(), 1), DimensionUtils.dpToPx(getContext(), 2)}, 0));
        yAxis.setDrawLabels(true);
        yAxis.setTextSize(8f);
        yAxis.setTypeface(FontUtil.getRobotoRegular());
        yAxis.setTextColor(getResources().getColor(R.color.color_sub_txt));
        yAxis.setLabelCount(5, true);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels read minutes: 135 shows as "2h 15m", 120 as "2h", 45 as "45m", and
                // anything that rounds below 1 as "0".
                int minutes = Math.round(value);
                if (minutes >= 60) {
                    int m = minutes % 60;

                    if (m == 0) {
                        return String.format(Locale.getDefault(), "%dh", (minutes / 60));
                    }
                    return String.format(Locale.getDefault(), "%dh %dm", (minutes / 60), m);
                } else if (minutes >= 1) {
                    return String.format(Locale.getDefault(),"%dm", minutes);
                } else {
                    return "0";
                }
            }
        });

        chart.setMinOffset(0.f);
        chart.setExtraOffsets(0f, 12f, 12f, 4f);

        chart.getLegend().setEnabled(false);


        chart.setMarker(null);
        chart.setDrawMarkers(false);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                com.github.mikephil.charting.interfaces.datasets.IDataSet set1 = (com.github.mikephil.charting.interfaces.datasets.IBarDataSet) (((BarData) chart.getData()).getDataSetByIndex(0));
                int index = set1.getEntryIndex((BarEntry) e);

                ArrayList<Integer> list = new ArrayList<>();
                for (int i = 0; i < set1.getEntryCount(); i++) {
                    list.add(getResources().getColor(i == index ? R.color.color_sub_txt : R.color.transparent));
                }
                set1.setValueTextColors(list);
            }

            @Override
            public void onNothingSelected() {
                com.github.mikephil.charting.interfaces.datasets.IDataSet set1 = (com.github.mikephil.charting.interfaces.datasets.IBarDataSet) (((BarData) chart.getData()).getDataSetByIndex(0));
                ArrayList<Integer> list = new ArrayList<>();
                list.add(getResources().getColor(R.color.transparent));
                set1.setValueTextColors(list);
            }
        });
    }

    /**
     * Gives both bar charts seven zero-height bars labelled with today and the six previous days,
     * so axes and labels exist before any emission; the total line shows a zero duration.
     */
    private void setupDefaultCharts() {
        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Going back six days from today's midnight makes the seven-day window end with today.
        calendar.add(Calendar.DAY_OF_YEAR, -6);
        long startMillis = calendar.getTimeInMillis();
        for (int i = 0; i < 7; i++) {
            // Days are stepped by a fixed 86,400,000 ms from that midnight; these are only
            // placeholder labels, so no daily keys are matched here.
            long time = startMillis + i * 86400000L;
            labels.add(TimeUtil.formatTime(time, "M/dd"));
            entries.add(new BarEntry(i, 0));
        }

        // Each chart is styled before its data is shown, because the show methods only replace the
        // formatter and bounds on axes that are already configured.
        styleDurationBarChart(binding.getItem().chartAppUsageDetails);
        // A maximum of 60 gives the minutes chart a one-hour top; the count chart below gets 50.
        // Both charts are handed the same labels and entries lists.
        showDurationBarData(binding.getItem().chartAppUsageDetails, labels, entries, 60f, 0f);
        binding.getItem().tvUsageDate.setText(R.string.day);
        binding.getItem().tvTotal.setText(String.format(getString(R.string.total_usage), TimeUtil.formatDuration(0)));

        styleUsageBarChart(binding.getItem().chartAppUnlock);
        showUsageBarData(binding.getItem().chartAppUnlock, labels, entries, 50f, 0f);
        binding.getItem().tvUnlockScreenDate.setText(R.string.day);
    }

    /**
     * Installs the x-axis labels and the left-axis bounds, then replaces the chart's data with a
     * new data set built from yVals1; max and min are passed on to the left axis.
     */
    private void showUsageBarData(BarChart chart, ArrayList<String> labels, ArrayList<BarEntry> yVals1, float max, float min) {
        try {
            // The value is rounded to an index into labels; negative values and indexes past the
            // end give "", so 6.2 picks labels[6] and 7 with seven labels gives "".
            chart.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    int v = Math.round(value);
                    if (v < 0) {
                        return "";
                    }
                    if (labels != null && labels.size() > v) {
                        return labels.get((int) v);
                    }
                    return "";
                }
            });
            // The value passed is max rounded up to a multiple of 50: 37 gives 50, 120 gives 150,
            // and 0 stays 0.
            chart.getAxisLeft().setAxisMaximum((int) Math.ceil(max / 50.0) * 50);
            chart.getAxisLeft().setAxisMinimum(min);
            chart.notifyDataSetChanged();

            BarDataSet set1;
            set1 = new BarDataSet(yVals1, "");
            set1.setVisible(true);
            set1.setDrawValues(true);
            set1.setDrawIcons(false);
            set1.setValueTypeface(FontUtil.getRobotoRegular());
            set1.setValueTextSize(10f);
            set1.setValueTextColor(getResources().getColor(R.color.color_sub_txt));
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Bar values are shown as rounded whole counts.
                    int v = Math.round(value);
                    return String.format(Locale.getDefault(), "%d", v);
                }
            });

            set1.setColor(getResources().getColor(R.color.green_dark_80p));
            set1.setHighlightEnabled(true);
            set1.setHighLightColor(getResources().getColor(R.color.bg_setting_ads_3));
            ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data;
            data = new BarData(dataSets);
            data.setBarWidth(0.5f);
            chart.setData(data);
            chart.highlightValue(yVals1.size() - 1f, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The minutes version of showUsageBarData: the same label and data-set steps, but the axis top
     * rounds to whole hours and the bar values use the hour and minute format.
     */
    private void showDurationBarData(BarChart chart, ArrayList<String> labels, ArrayList<BarEntry> yVals1, float max, float min) {
        try {
            chart.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    int v = Math.round(value);
                    if (v < 0) {
                        return "";
                    }
                    if (labels != null && labels.size() > v) {
                        return labels.get((int) v);
                    }
                    return "";
                }
            });
            // Rounds max up to a multiple of 60: 90 gives 120, 45 gives 60, and 0 stays 0.
            chart.getAxisLeft().setAxisMaximum((int) Math.ceil(max / 60.0) * 60);
            chart.getAxisLeft().setAxisMinimum(min);
            chart.notifyDataSetChanged();

            BarDataSet set1;
            set1 = new BarDataSet(yVals1, "");
            set1.setVisible(true);
            set1.setDrawValues(true);
            set1.setDrawIcons(false);
            set1.setValueTypeface(FontUtil.getRobotoRegular());
            set1.setValueTextSize(10f);
            set1.setValueTextColor(getResources().getColor(R.color.color_sub_txt));
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Bar labels use the same minute format as the axis: 90 shows as "1h 30m" and
                    // 60 as "1h".
                    int minutes = Math.round(value);
                    if (minutes >= 60) {
                        int m = minutes % 60;

                        if (m == 0) {
                            return String.format(Locale.getDefault(), "%dh", (minutes / 60));
                        }
                        return String.format(Locale.getDefault(), "%dh %dm", (minutes / 60), m);
                    } else if (minutes >= 1) {
                        return String.format(Locale.getDefault(),"%dm", minutes);
                    } else {
                        return "0";
                    }
                }
            });

            set1.setColor(getResources().getColor(R.color.green_dark_80p));
            set1.setHighlightEnabled(true);
            set1.setHighLightColor(getResources().getColor(R.color.bg_setting_ads_3));
            ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data;
            data = new BarData(dataSets);
            data.setBarWidth(0.5f);
            chart.setData(data);
            chart.highlightValue(yVals1.size() - 1f, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread after background bucketing; the fragment or its view may be gone by
     * then, so it returns without drawing in that case.
     */
    private void updateUsageChart(ArrayList<String> labels, ArrayList<BarEntry> entries, int max) {
        if (binding == null || binding.getItem() == null) {
            return;
        }
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        // The period title follows usageChartPeriod at drawing time; codes other than 5, 6 and 7
        // leave the title unchanged.
        switch (usageChartPeriod) {
            case 5:
                binding.getItem().tvUnlockScreenDate.setText(R.string.day);
                break;
            case 6:
                binding.getItem().tvUnlockScreenDate.setText(R.string.week);
                break;
            case 7:
                binding.getItem().tvUnlockScreenDate.setText(R.string.month);
                break;
        }

        // The minimum is always 0; max is the largest bucket found by processEventCounts.
        showUsageBarData(binding.getItem().chartAppUnlock, labels, entries, max, 0f);
    }

    /**
     * Also shows totalTime, which is the sum over every model in the emitted list, not only the
     * ones that fall inside the seven bars.
     */
    private void updateDurationChart(long totalTime, ArrayList<String> labels, ArrayList<BarEntry> entries, int max) {
        if (binding == null || binding.getItem() == null) {
            return;
        }
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }
        switch (durationChartPeriod) {
            case 5:
                binding.getItem().tvUsageDate.setText(R.string.day);
                break;
            case 6:
                binding.getItem().tvUsageDate.setText(R.string.week);
                break;
            case 7:
                binding.getItem().tvUsageDate.setText(R.string.month);
                break;
        }

        // total_usage is a format string that takes the formatted duration as its one argument.
        binding.getItem().tvTotal.setText(String.format(getString(R.string.total_usage), TimeUtil.formatDuration(totalTime)));

        showDurationBarData(binding.getItem().chartAppUsageDetails, labels, entries, max, 0f);
    }


    /**
     * Values are kept only in fields; nothing is put into the fragment's arguments Bundle.
     */
    public static AppUsageStatisticsFragment newInstance(List<UsageAppModel> modelList, List<UsageAppModel> allUsageList, String packageName, int usageFetchType) {
        AppUsageStatisticsFragment fragment = new AppUsageStatisticsFragment();
        fragment.modelList = modelList;
        fragment.allUsageList = allUsageList;
        fragment.packageName = packageName;
        // usageFetchType becomes dateRangeType, which drives the summary titles and the streak's
        // reference day.
        fragment.dateRangeType = usageFetchType;
        return fragment;
    }

    /**
     * Runs on the worker thread and counts events per local day; three events on one day and one
     * on the next give a map of {first midnight: 3, second midnight: 1}.
     */
    private void processUsageEvents(List<UsageEventModel> list) {
        HashMap<Long, Integer> chartModelMap = new HashMap<>();

        Calendar calendar = Calendar.getInstance();
        for (UsageEventModel event : list) {
            long timestamp = event.getTimestamp();
            calendar.setTimeInMillis(timestamp);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long start = calendar.getTimeInMillis();

            // A day already in the map is incremented, and the first event of a day seeds it with
            // 1.
            if (chartModelMap.containsKey(start)) {
                int count = chartModelMap.get(start);
                chartModelMap.put(start, count + 1);
            } else {
                chartModelMap.put(start, 1);
            }
        }

        // Only daily counts are built here; grouping into weeks or months happens in
        // processEventCounts.
        processEventCounts(chartModelMap);
    }

    /**
     * Turns daily counts into seven labelled bars for the current period code and tracks the
     * largest bar as the axis maximum; days, weeks or months with no events get 0.
     */
    private void processEventCounts(HashMap<Long, Integer> eventCounts) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();

        int max = 0;
        // Daily: bars for today and the six days before it. Keys are matched exactly, so a day is
        // found only when the midnight computed here equals the one computed in
        // processUsageEvents.
        if (usageChartPeriod == 5) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DAY_OF_YEAR, -6);
            long startMillis = calendar.getTimeInMillis();
            for (int i = 0; i < 7; i++) {
                long time = calendar.getTimeInMillis();
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                labels.add(TimeUtil.formatTime(time, "M/dd"));
                Integer count = eventCounts.get(time);
                if (count != null) {
                    if (max < count) {
                        max = count;
                    }
                    entries.add(new BarEntry(i, count));
                } else {
                    entries.add(new BarEntry(i, 0));
                }
            }
        } else if (usageChartPeriod == 6) {
            // Weekly: daily counts are summed into the start of their week, so two days of one
            // week holding 3 and 4 give that week 7.
            HashMap<Long, Integer> weekMap = new HashMap<>();
            for (Long timestamp : eventCounts.keySet()) {
                Integer count = eventCounts.get(timestamp);

                calendar.setTimeInMillis(timestamp);
                // Setting DAY_OF_WEEK to getFirstDayOfWeek moves to that weekday within the same
                // week, so where weeks start on Monday a Thursday moves back to its Monday.
                calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long start = calendar.getTimeInMillis();
                if (weekMap.containsKey(start)) {
                    Integer c = weekMap.get(start);
                    weekMap.put(start, c + count);

                } else {
                    weekMap.put(start, count);
                }
            }

            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Starting six weeks before the current week gives seven weeks that end with the
            // current one; counts older than that are ignored.
            calendar.add(Calendar.WEEK_OF_YEAR, -6);

            for (int i = 0; i < 7; i++) {
                long time = calendar.getTimeInMillis();

                Integer count = weekMap.get(time);
                if (count != null) {
                    if (max < count) {
                        max = count;
                    }
                    entries.add(new BarEntry(i, count));
                } else {
                    entries.add(new BarEntry(i, 0));
                }
                calendar.add(Calendar.WEEK_OF_YEAR, 1);
                // The calendar is advanced before the label is built, so the end date is the next
                // week's start minus one day, which gives labels like "M/03-M/09".
                labels.add(TimeUtil.formatTime(time, "M/dd") + "-" + TimeUtil.formatTime(calendar.getTimeInMillis() - 86400000L, "M/dd"));
            }
        } else if (usageChartPeriod == 7) {
            // Monthly: daily counts are summed under the first day of their month.
            HashMap<Long, Integer> monthMap = new HashMap<>();
            for (Long timestamp : eventCounts.keySet()) {
                Integer count = eventCounts.get(timestamp);
                calendar.setTimeInMillis(timestamp);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long start = calendar.getTimeInMillis();
                if (monthMap.containsKey(start)) {
                    Integer c = monthMap.get(start);
                    monthMap.put(start, c + count);

                } else {
                    monthMap.put(start, count);
                }
            }

            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Six months back from the start of this month gives seven months that end with the
            // current one, labelled with short month names.
            calendar.add(Calendar.MONTH, -6);

            for (int i = 0; i < 7; i++) {
                long time = calendar.getTimeInMillis();
                labels.add(TimeUtil.formatTime(time, "MMM"));
                Integer count = monthMap.get(time);
                if (count != null) {
                    if (max < count) {
                        max = count;
                    }
                    entries.add(new BarEntry(i, count));
                } else {
                    entries.add(new BarEntry(i, 0));
                }
                calendar.add(Calendar.MONTH, 1);
            }

        }

        // The lambda needs an effectively final copy of max.
        int finalMax = max;
        // The views may only be touched on the main thread, so the result is posted there;
        // nothing is posted once the fragment has left its activity.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                updateUsageChart(labels, entries, finalMax);
            });
        }
    }

    /**
     * Runs on the worker thread and spreads each model's total time over local days, then hands
     * the day map and the grand total to processDurations.
     */
    private void processUsageApps(List<UsageAppModel> list) {
        HashMap<Long, Long> chartModelMap = new HashMap<>();

        Calendar calendar = Calendar.getInstance();
        long allAppTotalTime = 0;
        for (UsageAppModel appModel : list) {
            String packageName = appModel.getPackageName();
            long start = appModel.getStartTimestamp();
            long end = appModel.getEndTimestamp();

            long totalTime = appModel.getTotalTime();
            // The grand total counts every model, whatever its day, and ends up in the total-usage
            // text.
            allAppTotalTime += totalTime;

            // Both the start and the end are reduced to their local midnights to decide whether
            // the session crosses a day boundary.
            calendar.setTimeInMillis(start);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long startDay = calendar.getTimeInMillis();
            calendar.setTimeInMillis(end);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long endDay = calendar.getTimeInMillis();
            if (startDay != endDay) {
                // split a session that crosses midnight between both days
                long timeToday = endDay - start;

                // Worked example: start 23:30, end 00:45, total 75 minutes; the first day gets
                // endDay − start = 30 minutes and the end day gets 75 − 30 = 45 minutes.
                if (chartModelMap.containsKey(startDay)) {
                    Long time = chartModelMap.get(startDay);
                    chartModelMap.put(startDay, time + timeToday);
                } else {
                    chartModelMap.put(startDay, timeToday);
                }

                timeToday = totalTime - timeToday;
                if (chartModelMap.containsKey(endDay)) {
                    Long e = chartModelMap.get(endDay);
                    chartModelMap.put(endDay, e + timeToday);
                } else {
                    chartModelMap.put(endDay, timeToday);
                }
            } else {
                // A session that stays within one day adds its whole time to that day.
                if (chartModelMap.containsKey(startDay)) {
                    Long e = chartModelMap.get(startDay);
                    chartModelMap.put(startDay, e + totalTime);
                } else {
                    chartModelMap.put(startDay, totalTime);
                }
            }
        }

        // Grouping into weeks or months, and the conversion to minutes, happen in
        // processDurations.
        processDurations(chartModelMap, allAppTotalTime);
    }

    /**
     * Same bucketing as processEventCounts, but values are milliseconds converted to whole
     * minutes, and the largest bucket in minutes becomes the axis maximum.
     */
    private void processDurations(HashMap<Long, Long> chartModelMap, long allAppTotalTime) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();

        int max = 0;
        if (durationChartPeriod == 5) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DAY_OF_YEAR, -6);
            long startMillis = calendar.getTimeInMillis();
            for (int i = 0; i < 7; i++) {
                long time = calendar.getTimeInMillis();
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                labels.add(TimeUtil.formatTime(time, "M/dd"));
                Long millis = chartModelMap.get(time);
                if (millis != null) {
                    // Integer division truncates: 5,400,000 ms is 90 minutes, and any day under a
                    // minute becomes 0.
                    int minutes = (int) (millis / 1000 / 60);
                    if (max < minutes) {
                        max = minutes;
                    }
                    entries.add(new BarEntry(i, minutes));
                } else {
                    entries.add(new BarEntry(i, 0));
                }
            }
        } else if (durationChartPeriod == 6) {
            HashMap<Long, Long> weekMap = new HashMap<>();
            for (Long timestamp : chartModelMap.keySet()) {
                Long millis = chartModelMap.get(timestamp);

                calendar.setTimeInMillis(timestamp);
                calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long start = calendar.getTimeInMillis();
                if (weekMap.containsKey(start)) {
                    Long c = weekMap.get(start);
                    // Milliseconds are summed before conversion, so truncation happens once per
                    // week: three days of 90,000 ms give 270,000 ms, which is 4 minutes rather
                    // than 3.
                    weekMap.put(start, c + millis);

                } else {
                    weekMap.put(start, millis);
                }
            }

            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.WEEK_OF_YEAR, -6);

            for (int i = 0; i < 7; i++) {
                long time = calendar.getTimeInMillis();

                Long millis = weekMap.get(time);
                if (millis != null) {
                    int minutes = (int) (millis / 1000 / 60);
                    if (max < minutes) {
                        max = minutes;
                    }
                    entries.add(new BarEntry(i, minutes));
                } else {
                    entries.add(new BarEntry(i, 0));
                }
                calendar.add(Calendar.WEEK_OF_YEAR, 1);
                labels.add(TimeUtil.formatTime(time, "M/dd") + "-" + TimeUtil.formatTime(calendar.getTimeInMillis() - 86400000L, "M/dd"));
            }
        } else if (durationChartPeriod == 7) {
            HashMap<Long, Long> monthMap = new HashMap<>();
            for (Long timestamp : chartModelMap.keySet()) {
                Long millis = chartModelMap.get(timestamp);
                calendar.setTimeInMillis(timestamp);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long start = calendar.getTimeInMillis();
                if (monthMap.containsKey(start)) {
                    Long c = monthMap.get(start);
                    // The same summing rule as the weekly case, applied per first of the month.
                    monthMap.put(start, c + millis);

                } else {
                    monthMap.put(start, millis);
                }
            }

            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.MONTH, -6);

            for (int i = 0; i < 7; i++) {
                long time = calendar.getTimeInMillis();
                labels.add(TimeUtil.formatTime(time, "MMM"));
                Long millis = monthMap.get(time);
                if (millis != null) {
                    int minutes = (int) (millis / 1000 / 60);
                    if (max < minutes) {
                        max = minutes;
                    }
                    entries.add(new BarEntry(i, minutes));
                } else {
                    entries.add(new BarEntry(i, 0));
                }
                calendar.add(Calendar.MONTH, 1);
            }

        }

        int finalMax = max;
        // The chart update touches views, so it is posted to the main thread; nothing is posted
        // once the fragment has left its activity.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                updateDurationChart(allAppTotalTime, labels, entries, finalMax);
            });
        }
    }


    private void onEventListUpdated(List<UsageEventModel> list) {
        // The observer is called on the main thread, so the bucketing is handed to
        // ThreadUtils.executeAsync to keep it off that thread.
        ThreadUtils.executeAsync(() -> {
            onEventListLoaded(list);
        });
    }


    private void onEventListLoaded(List<UsageEventModel> list) {
        processUsageEvents(list);
    }


    private void onAppListUpdated(List<UsageAppModel> list) {
        // The same hand-off for app lists; the result comes back through runOnUiThread in
        // processDurations.
        ThreadUtils.executeAsync(() -> {
            onAppListLoaded(list);
        });
    }


    private void onAppListLoaded(List<UsageAppModel> list) {
        processUsageApps(list);
    }

    /**
     * Each observer is registered before its load is started, so the load's result is delivered;
     * observers tied to this fragment are dropped when it is destroyed.
     */
    private void observeViewModels() {
        appViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(UsageAppViewModel.class);
        appViewModel.getUsageAppList().observe(this, list -> onAppListUpdated(list));
        // The first load uses the default duration code of 5, which gives daily buckets.
        appViewModel.loadUsageAppList(packageName, durationChartPeriod);

        // Unlike appViewModel, this one is scoped to the fragment, so each fragment instance gets
        // its own event data.
        eventViewModel = ViewModelProviders.of(this, viewModelFactory).get(UsageViewModel.class);

        eventViewModel.getUsageEvents().observe(this, list -> onEventListUpdated(list));

        // The first event load uses the default usage code of 5, which gives daily buckets.
        eventViewModel.loadUsageRange(usageChartPeriod);
    }

    /**
     * Replaces the session list and recomputes the summary; the binding must already exist, so
     * this only works after onCreateView.
     */
    public void setAppUsageList(List<UsageAppModel> list) {
        this.modelList = list;

        refreshUsageSummary();
    }

    /**
     * Writes the period titles, then derives total time, view count, daily average, daily maximum
     * and days of continuous use from modelList; called from onCreateView and setAppUsageList.
     */
    public void refreshUsageSummary() {

        if (dateRangeType == 0) {
            binding.getItem().tvAppUsageTitle.setText(R.string.today_app_usage);
            binding.getItem().tvViewsTitle.setText(R.string.views_today);
        } else if (dateRangeType == 1) {
            binding.getItem().tvAppUsageTitle.setText(R.string.yesterday_app_usage);
            binding.getItem().tvViewsTitle.setText(R.string.views_yesterday);
        } else {
            // For other codes the title shows the range's two Long ends formatted as M/dd, joined
            // by a dash.
            Pair range = TimeUtil.getDateRange(dateRangeType);
            String dateRange = TimeUtil.formatTime((Long) range.first, "M/dd") + "-" + TimeUtil.formatTime((Long) range.second, "M/dd");
            binding.getItem().tvAppUsageTitle.setText(String.format(Locale.getDefault(), "%s %s:", dateRange, getString(R.string.usage)));
            binding.getItem().tvViewsTitle.setText(String.format(Locale.getDefault(), "%s %s:", dateRange, getString(R.string.views)));

        }
        // With no models, every figure shows "--" while the titles set above stay.
        if (modelList == null || modelList.isEmpty()) {
            binding.getItem().tvAppUsageValue.setText("--");
            binding.getItem().tvViewsValue.setText("--");
            binding.getItem().tvUsageAverageValue.setText("--");
            binding.getItem().tvContinuousUseValue.setText("--");
            binding.getItem().tvUsageMaximumValue.setText("--");
            return;
        }
        ArrayList<List<UsageAppModel>> dayModelList = new ArrayList<>();
        ArrayList<Long> dayStart = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        for (UsageAppModel model : modelList) {
            calendar.setTimeInMillis(model.getStartTimestamp());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long day = calendar.getTimeInMillis();
            // A day already seen adds the model to the last group, not to the group of that day,
            // so the grouping is right only when models of one day arrive together.
            if (dayStart.contains(day)) {
                dayModelList.get(dayModelList.size() - 1).add(model);
            } else {
                List<UsageAppModel> list = new ArrayList<>();
                list.add(model);
                dayStart.add(day);
                dayModelList.add(list);
            }
        }

        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The reference day is today's midnight, moved back one day for code 1; every other code
        // counts from today.
        if (dateRangeType == 1) {
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }

        long today = calendar.getTimeInMillis();
        // The streak is counted only when the first group is the reference day; the Long is
        // unboxed for the comparison. With days D, D−1, D−2 and D−5 the loop stops at the gap and
        // shows 3.
        if (dayStart.get(0) == today) {
            // count the days of uninterrupted use going back from the reference day
            long lastDay = today;
            int count = 1;
            for (int i = 1; i < dayStart.size(); i++) {
                calendar.setTimeInMillis(lastDay);
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                long previousDay = calendar.getTimeInMillis();
                if (previousDay == dayStart.get(i)) {
                    count += 1;
                    lastDay = previousDay;
                } else {
                    break;
                }
            }

            binding.getItem().tvContinuousUseValue.setText(String.format(getString(R.string.th_days), count));
        } else {
            binding.getItem().tvContinuousUseValue.setText("--");
        }

        if (dayModelList.isEmpty()) {
            binding.getItem().tvAppUsageValue.setText("--");
            binding.getItem().tvViewsValue.setText("--");
            binding.getItem().tvUsageAverageValue.setText("--");
            binding.getItem().tvUsageMaximumValue.setText("--");
        } else {
            long total = 0;
            long max = 0;
            int count = 0;
            // Example: two days of 3 h and 1 h give a total of 4 h and a maximum of 3 h, and the
            // view count is the number of models across both days.
            for (List<UsageAppModel> models : dayModelList) {
                long dayTime = 0;
                for (UsageAppModel model : models) {
                    dayTime += model.getTotalTime();
                }
                count += models.size();
                if (max < dayTime) {
                    max = dayTime;
                }
                total += dayTime;
            }
            binding.getItem().tvAppUsageValue.setText(TimeUtil.formatDuration(total));
            binding.getItem().tvViewsValue.setText(count + "");
            // The average is over days that have data: 4 h across 2 days is 2 h; days with no
            // models do not count.
            binding.getItem().tvUsageAverageValue.setText(TimeUtil.formatDuration(total / dayModelList.size()));
            binding.getItem().tvUsageMaximumValue.setText(TimeUtil.formatDuration(max));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (binding != null && binding.getItem() != null) {
                // No ad is requested when AppSettings.isVip is true; otherwise refreshAd is
                // scheduled through ThreadUtils.postDelayed with a delay argument of 300, and
                // refreshAd checks the binding again when it runs.
                if (!AppSettings.isVip(getContext())) {
                    ThreadUtils.postDelayed(() -> {
                        refreshAd();
                    }, 300);
                }
            }
        } catch (Exception e) {
            // Any exception from the settings check or the scheduling is printed and swallowed, so
            // resume still completes.
            e.printStackTrace();
        }
    }
}
