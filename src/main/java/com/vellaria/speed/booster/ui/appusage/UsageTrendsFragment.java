/*
 * Shows app usage trends: a line chart of total usage time, a bar chart of usage event counts, and
 * a list of apps ranked by time, all for a day, week or month view chosen from a popup. The two
 * view models deliver usage records and usage events as observed data. Each delivery is handed to
 * a background thread, bucketed by local midnight, then regrouped into seven day, week or month
 * slots, and the finished chart and list updates are posted back to the UI thread. fetchType is
 * shared state read by both chart builders and by the adapter, so it must change only through
 * updateFetchType, which reloads both sources. onCreateView must bind views, obtain the view
 * models and create the adapter before observation starts.
 */
package com.vellaria.speed.booster.ui.appusage;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.NumberConstants;
import com.vellaria.speed.booster.chart.render.CircleLineChartRenderer;
import com.vellaria.speed.booster.chart.render.YAxisLimitLineRenderer;
import com.vellaria.speed.booster.chart.render.ZeroBarChartRenderer;
import com.vellaria.speed.booster.databinding.FragmentUsageTrendsBinding;
import com.vellaria.speed.booster.databinding.ViewItemAppUsageBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.UsageAppModel;
import com.vellaria.speed.booster.model.UsageEventModel;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.device.UsageAppViewModel;
import com.vellaria.speed.booster.ui.device.UsageViewModel;
import com.vellaria.speed.booster.usecase.UsageStatsUseCase;
import com.vellaria.speed.booster.util.BindingHolder;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.FontUtil;
import com.vellaria.speed.booster.util.PopupPositionUtils;
import com.vellaria.speed.booster.util.ThreadUtils;
import com.vellaria.speed.booster.util.TimeUtil;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Fragment that owns both charts and the ranked app list; it recomputes all three from scratch
 * each time either view model publishes new data.
 */
public class UsageTrendsFragment extends BaseFragment implements Injectable {

    /**
     * Injected factory used in onCreateView to obtain both view models, so injection must finish
     * before onCreateView runs.
     */
    @javax.inject.Inject
    ViewModelProvider.Factory viewModelFactory;

    @javax.inject.Inject
    UsageStatsUseCase usageStatsUseCase;

    private UsageAppViewModel appUsageViewModel;
    private UsageViewModel usageEventViewModel;
    private AppUsageAdapter adapter;
    private BindingHolder<FragmentUsageTrendsBinding> bindingHolder;
    /**
     * Selects the bucketing in both chart builders and the header labels: 5 gives daily slots, 6
     * weekly, 7 monthly. Any other value matches no builder branch and produces empty entry and
     * label lists.
     */
    @NumberConstants
    private int fetchType = 5;

    public UsageTrendsFragment() {
        // Required empty public constructor
    }

    /**
     * Returning early on an unchanged value avoids reloading both view models when the popup
     * reports the current choice again.
     */
    private void updateFetchType(@NumberConstants int newValue) {
        if (fetchType == newValue) {
            return;
        }

        fetchType = newValue;
        // The adapter is updated first so that rows bound from the reloaded list pass the new
        // period on to the details screen.
        adapter.setFetchType(fetchType);
        // Both sources are reloaded; their observers then rebuild the line chart, the list and the
        // bar chart with the new fetchType.
        appUsageViewModel.loadUsageApps("", fetchType);
        usageEventViewModel.loadUsageRange(fetchType);
    }

    /**
     * Positions the period popup relative to the date button rather than the anchor passed in; the
     * selected value comes back through updateFetchType.
     */
    private void showFilterPopup(View anchor) {
        UsageFetchTypePopup popup = new UsageFetchTypePopup(1, getContext(), this::updateFetchType);
        int[] loc = PopupPositionUtils.calculateVerticalLocation(bindingHolder.getItem().btnDatePick, popup.getContentView());
        int paddingLeft = 15;
        int paddingTop = 20;
        int paddingLeftPx = DimensionUtils.dpToPx(getContext(), paddingLeft);
        int paddingTopPx = DimensionUtils.dpToPx(getContext(), paddingTop);
        // Shifts the popup 15 dp left of the computed spot; at a density of 2 that is 30 px.
        loc[0] -= paddingLeftPx;
        // Moves the popup down by the button height less 20 dp, so with a 48 px button at density
        // 2 it lands 8 px below the computed top.
        loc[1] += (int) (bindingHolder.getItem().btnDatePick.getHeight() - paddingTopPx);
        popup.showAtLocation(bindingHolder.getItem().btnDatePick, Gravity.START | Gravity.TOP, loc[0], loc[1]);
    }

    /**
     * Runs on the UI thread after buildLineChartData; returns without drawing when the binding is
     * gone or the fragment is detached, removed or has no context, because the background work can
     * finish after the view is torn down.
     */
    private void updateUsageLineChart(long totalTime, ArrayList<String> labels, ArrayList<Entry> entries, int maxValue) {
        if (bindingHolder == null) {
            return;
        }
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        // The period label follows fetchType at draw time; values other than 5, 6 and 7 leave the
        // previous text in place.
        switch (fetchType) {
            case 5:
                bindingHolder.getItem().tvDate.setText(R.string.day);
                break;
            case 6:
                bindingHolder.getItem().tvDate.setText(R.string.week);
                break;
            case 7:
                bindingHolder.getItem().tvDate.setText(R.string.month);
                break;
        }

        // totalTime is the sum over every record delivered, so the header total and the adapter
        // percentages share one denominator.
        bindingHolder.getItem().tvTotal.setText(String.format(getString(R.string.total_usage), TimeUtil.formatDuration(totalTime)));

        bindingHolder.getItem().lineChartAppUsage.setVisibility(View.VISIBLE);

        drawLineChart(bindingHolder.getItem().lineChartAppUsage, labels, entries, maxValue, 0);
    }

    /**
     * UI-thread counterpart of updateUsageLineChart for the event-count bar chart, with the same
     * lifecycle guards and period label rule.
     */
    private void updateUsageBarChart(ArrayList<String> labels, ArrayList<BarEntry> entries, int maxValue) {
        if (bindingHolder == null) {
            return;
        }

        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        switch (fetchType) {
            case 5:
                bindingHolder.getItem().tvUnlockScreenDate.setText(R.string.day);
                break;
            case 6:
                bindingHolder.getItem().tvUnlockScreenDate.setText(R.string.week);
                break;
            case 7:
                bindingHolder.getItem().tvUnlockScreenDate.setText(R.string.month);
                break;
        }
        drawBarChart(bindingHolder.getItem().chartAppUnlock, labels, entries, maxValue, 0);

    }


    /**
     * Applies the sorted list on the UI thread, keeping the list's scroll position across the swap
     * and hiding the loading animation once data has arrived.
     */
    private void updateAppList(List<UsageAppModel> usageAppModels, long allAppTotalTime) {
        if (bindingHolder == null || bindingHolder.getItem() == null) {
            return;
        }
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }
        List<UsageAppModel> old = adapter.getAppList();
        // Layout manager state is captured before the adapter changes so it can be restored
        // afterwards, which keeps the user at the same scroll position when the list is replaced.
        Parcelable listState = bindingHolder.getItem().recyclerView.getLayoutManager().onSaveInstanceState();
        androidx.recyclerview.widget.DiffUtil.calculateDiff(new AppUsageDiffCallback(old, usageAppModels), true).dispatchUpdatesTo(adapter);
        // The total must be set before rows rebind, because each row's percentage divides by it.
        adapter.setAllAppTotalTime(allAppTotalTime);
        adapter.setAppList(usageAppModels);
        bindingHolder.getItem().recyclerView.getLayoutManager().onRestoreInstanceState(listState);

        bindingHolder.getItem().lottieLoading.setVisibility(View.INVISIBLE);
    }

    /**
     * Feeds one bar data set into the chart and sizes the left axis from maxValue; any exception
     * is printed and the chart keeps its previous content.
     */
    private void drawBarChart(BarChart barChart, ArrayList<String> labels, ArrayList<BarEntry> data, float maxValue, float minValue) {
        try {
            barChart.getXAxis().setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
                @Override
                public String getAxisLabel(float value, com.github.mikephil.charting.components.AxisBase axis) {
                    // The axis value is rounded to a label index; negative indexes or ones past
                    // the end of labels give an empty string, so ticks outside 0..6 show no text.
                    int index = Math.round(value);
                    if (index < 0) {
                        return "";
                    }
                    if (labels != null && labels.size() > index) {
                        return labels.get(index);
                    }
                    return "";
                }
            }); // Đổi label trên trục X

            // The axis top is maxValue rounded up to a multiple of 50: a busiest slot of 73 events
            // gives 100, and exactly 50 stays 50.
            barChart.getAxisLeft().setAxisMaximum((int) Math.ceil(maxValue / 50.0) * 50); //Max
            barChart.getAxisLeft().setAxisMinimum(minValue);
            barChart.notifyDataSetChanged(); // ve lai chu X
            com.github.mikephil.charting.data.BarDataSet barDataSet = new com.github.mikephil.charting.data.BarDataSet(data, "");
            barDataSet.setVisible(true);
            barDataSet.setDrawValues(true);
            barDataSet.setDrawIcons(false);
            barDataSet.setValueTypeface(FontUtil.getRobotoRegular());
            barDataSet.setValueTextSize(10);
            barDataSet.setValueTextColor(getResources().getColor(R.color.color_sub_txt));
            barDataSet.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Bar labels show the count as a whole number in the default locale.
                    int minute = Math.round(value);
                    return String.format(Locale.getDefault(), "%d", minute);
                }
            });

            barDataSet.setColor(getResources().getColor(R.color.green_dark_80p));
            barDataSet.setHighlightEnabled(true);
            barDataSet.setHighLightColor(getResources().getColor(R.color.bg_setting_ads_3));

            List<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSet = new ArrayList<>();
            dataSet.add(barDataSet);
            com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(dataSet);
            barData.setBarWidth(0.5f);
            barChart.setData(barData);

            // Operator precedence makes the first argument data.size() minus one, so seven entries
            // pass 6.
            barChart.highlightValue(data.size() - 1 * 1.0f, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders apps by total time, longest first. Comparing with relational operators rather than
     * subtracting avoids overflow when long differences are cast to int; equal times return 0, so
     * sort order among ties is kept as it was.
     */
    private static int compareByTotalTime(UsageAppModel a, UsageAppModel b) { // longest total time first
        if (a.getTotalTime() > (b.getTotalTime())) {
            return -1;
        } else if (a.getTotalTime() == (b.getTotalTime())) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Runs on the background thread: turns per-day millisecond totals keyed by local midnight into
     * seven Entry points in minutes, plus matching x labels, then posts the result to the UI
     * thread. maxValue tracks the largest slot for axis sizing.
     */
    private void buildLineChartData(HashMap<Long, Long> chartModelMap, long allAppTotalTime) {
        ArrayList<Entry> valuesToPlot = new ArrayList<>();
        ArrayList<String> lableChart = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        int maxValue = 0;
        if (fetchType == 5) {
            c.setTimeInMillis(System.currentTimeMillis());
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);

            // The daily window covers today and the six days before it, oldest first, so index 6
            // is today.
            c.add(Calendar.DAY_OF_YEAR, -6);
            long firstDay = c.getTimeInMillis();

            for (int i = 0; i < 7; i++) {
                // The calendar advances one calendar day per step, so each key stays on local
                // midnight even across a daylight saving change.
                long daytime = c.getTimeInMillis();
                c.add(Calendar.DAY_OF_YEAR, 1);
                lableChart.add(TimeUtil.formatTime(daytime, "M/dd"));
                // The key must match the midnight values built in processUsageModels; days with no
                // usage get a zero point so the line always has seven points.
                Long duration = chartModelMap.get(daytime);
                if (duration != null) {
                    // Milliseconds are truncated to whole minutes: 5,430,000 ms becomes 90
                    // minutes.
                    int durationMinute = (int) (duration / 1000 / 60);
                    if (maxValue < durationMinute) {
                        maxValue = durationMinute;
                    }
                    valuesToPlot.add(new Entry(i, durationMinute));
                } else {
                    valuesToPlot.add(new Entry(i, 0));
                }
            }

        } else if (fetchType == 6) {
            // Weekly view: daily totals are first folded into buckets keyed by the midnight that
            // starts their week, using the calendar's locale-dependent first day of the week.
            Map<Long, Long> map = new HashMap<>();
            long timeKey;
            for (Long dayTime : chartModelMap.keySet()) {
                Long duration = chartModelMap.get(dayTime);
                c.setTimeInMillis(dayTime);
                c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);

                timeKey = c.getTimeInMillis();
                // Several days of one week land on the same key, so their durations are added
                // together.
                if (map.containsKey(timeKey)) {
                    Long durationOld = map.get(timeKey);
                    map.put(timeKey, durationOld + duration);
                } else {
                    map.put(timeKey, duration);
                }
            }

            c.setTimeInMillis(System.currentTimeMillis());
            c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);

            // Starts six weeks before the current week, so the seven slots end with the current
            // week.
            c.add(Calendar.WEEK_OF_YEAR, -6);

            for (int i = 0; i < 7; i++) {
                timeKey = c.getTimeInMillis();
                Long duration = map.get(timeKey);

                if (duration != null) {
                    int durationMinute = (int) (duration / 1000 / 60);
                    if (maxValue < durationMinute) {
                        maxValue = durationMinute;
                    }
                    valuesToPlot.add(new Entry(i, durationMinute));
                } else {
                    valuesToPlot.add(new Entry(i, 0));
                }

                // The calendar moves to the next week before the label is built, so the label's
                // end date is the next week start minus one day, giving a start-to-end range
                // covering seven days.
                c.add(Calendar.WEEK_OF_YEAR, 1);
                lableChart.add(TimeUtil.formatTime(timeKey, "M/dd") + "-" + TimeUtil.formatTime(c.getTimeInMillis() - 86400000, "M/dd"));

            }
        } else if (fetchType == 7) {
            // Monthly view: daily totals are folded into buckets keyed by midnight on the first
            // day of their month.
            long timeKey;
            Map<Long, Long> map = new HashMap<>();

            for (Long dayTime : chartModelMap.keySet()) {
                Long duration = chartModelMap.get(dayTime);
                c.setTimeInMillis(dayTime);
                c.set(Calendar.DATE, 1);

                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);

                timeKey = c.getTimeInMillis();
                if (map.containsKey(timeKey)) {
                    Long durationOld = map.get(timeKey);
                    map.put(timeKey, durationOld + duration);
                } else {
                    map.put(timeKey, duration);
                }
            }

            c.setTimeInMillis(System.currentTimeMillis());
            c.set(Calendar.DATE, 1);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            // Starts six months back so the seven slots end with the current month; labels use the
            // short month name.
            c.add(Calendar.MONTH, -6);

            for (int i = 0; i < 7; i++) {
                timeKey = c.getTimeInMillis();
                lableChart.add(TimeUtil.formatTime(timeKey, "MMM"));
                Long duration = map.get(timeKey);
                if (duration != null) {
                    int durationMinute = (int) (duration / 1000 / 60);
                    if (maxValue < durationMinute) {
                        maxValue = durationMinute;
                    }
                    valuesToPlot.add(new Entry(i, durationMinute));
                } else {
                    valuesToPlot.add(new Entry(i, 0));
                }
                c.add(Calendar.MONTH, 1);

            }
        }


        // Copies into local variables that are never reassigned, so the lambda can capture them.
        int finalMaxValue = maxValue;
        ArrayList<Entry> finalValuesToPlot = valuesToPlot;
        ArrayList<String> finalLableChart = lableChart;
        // Chart views may only be touched on the UI thread, so the drawing step is posted there.
        android.app.Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> updateUsageLineChart(allAppTotalTime, finalLableChart, finalValuesToPlot, finalMaxValue));
        }

    }

    /**
     * Sizes the left axis with some headroom above the largest value and a floor rounded to a
     * multiple of 5, then installs a styled cubic line data set; exceptions are printed and the
     * chart is left as it was.
     */
    private void drawLineChart(LineChart lineChart, ArrayList<String> labels, ArrayList<Entry> dataValue, float maxValue, float minValue) {
        try {
            lineChart.getXAxis().setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
                @Override
                public String getAxisLabel(float value, com.github.mikephil.charting.components.AxisBase axis) {
                    int index = Math.round(value);
                    if (index < 0) {
                        return "";
                    }
                    if (labels != null && labels.size() > index) {
                        return labels.get(index);
                    }
                    return "";
                }
            }); // Đổi label trên trục X
            // Headroom is one fifth of the larger of the range and a fifth of the max. For
            // maxValue 130 and minValue 0: diff is 130/5 = 26, the bottom is 0, maxDiff is 156,
            // rounded up to the next multiple of 25 gives 175.
            float diff = Math.max(maxValue - minValue, maxValue / 5) / 5;
            float bottomMinValue = (int) Math.floor(Math.max(minValue - diff, 0) / 5) * 5;
            float leftAxisMaximum;
            float maxDiff = maxValue + diff - bottomMinValue;
            // Small ranges round to steps of 5 instead of 25: with maxValue 10, diff is 2, maxDiff
            // is 12, and the top becomes 15.
            if (maxDiff < 25) {
                leftAxisMaximum = (int) Math.ceil(maxDiff / 5) * 5;
            } else {
                leftAxisMaximum = (int) Math.ceil(maxDiff / 25) * 25;
            }

            lineChart.clear(); // xoa

            // The axis top is the rounded span plus the floor, so a nonzero floor shifts the whole
            // range up rather than shrinking it.
            lineChart.getAxisLeft().setAxisMaximum(leftAxisMaximum + bottomMinValue); //Max
            lineChart.getAxisLeft().setAxisMinimum(bottomMinValue);

            // With seven points this evaluates to 6.5, so the last point sits half a slot inside
            // the edge; longer data extends the limit.
            lineChart.getXAxis().setAxisMaximum(Math.max(6.5f, dataValue.size() - 0.5f));
            lineChart.setVisibleXRangeMaximum(dataValue.size());

            lineChart.notifyDataSetChanged(); // ve lai chu X
            LineDataSet dataSet = new LineDataSet(dataValue, "");
            dataSet.setDrawValues(true);
            dataSet.setDrawIcons(false);
            dataSet.setValueTypeface(FontUtil.getRobotoRegular());
            dataSet.setValueTextSize(8);
            dataSet.setValueTextColor(getResources().getColor(R.color.color_sub_txt));
            dataSet.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int minute = Math.round(value);
                    // Point labels render minutes as hours and minutes: 135 becomes 2h15m.
                    return String.format(Locale.getDefault(), "%dh%dm", minute / 60, minute % 60);
                }
            });
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setHighlightEnabled(true);
            dataSet.setDrawHighlightIndicators(false);
            dataSet.setColors(getResources().getColor(R.color.green_dark));
            dataSet.setLineWidth(1f);
            dataSet.setValueTextColor(getResources().getColor(R.color.green_dark));
            dataSet.setCircleRadius(4);
            dataSet.setCircleColor(getResources().getColor(R.color.colorPureWhite));
            dataSet.setDrawCircleHole(true);
            dataSet.setCircleHoleRadius(2);
            dataSet.setCircleHoleColor(getResources().getColor(R.color.green_dark));
            dataSet.setDrawFilled(true);
            dataSet.setFillAlpha(256);

            int startColor = getResources().getColor(R.color.green_dark_30p);
            int endColor = getResources().getColor(R.color.green_dark_5p);

            // The area under the line is drawn with a vertical gradient from the 30 percent tint
            // at the top to the 5 percent tint at the bottom.
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
            dataSet.setFillDrawable(gd);

            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            LineData lineData = new LineData(dataSets);
            lineChart.setData(lineData);

            // As in drawBarChart, precedence makes the first argument the entry count minus one.
            lineChart.highlightValue(dataValue.size() - 1 * 1.0f, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Background counterpart of buildLineChartData for event counts: same day, week and month
     * windows and keys, but values stay raw integer counts and no total is passed on.
     */
    private void buildBarChartData(HashMap<Long, Integer> chartModelMap) {
        ArrayList<BarEntry> valuesToPlot = new ArrayList<>();
        ArrayList<String> labelBarChart = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        int maxValue = 0;
        if (fetchType == 5) {
            c.setTimeInMillis(System.currentTimeMillis());
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);

            c.add(Calendar.DAY_OF_YEAR, -6);
            long firstDay = c.getTimeInMillis();

            for (int i = 0; i < 7; i++) {
                // Same calendar-day steps and midnight keys as the line chart, so both charts label
                // identical days.
                long daytime = c.getTimeInMillis();
                c.add(Calendar.DAY_OF_YEAR, 1);
                labelBarChart.add(TimeUtil.formatTime(daytime, "M/dd"));
                Integer count = chartModelMap.get(daytime);
                if (count != null) {
                    if (maxValue < count) {
                        maxValue = count;
                    }
                    valuesToPlot.add(new BarEntry(i, count));
                } else {
                    valuesToPlot.add(new BarEntry(i, 0));
                }
            }

        } else if (fetchType == 6) {
            // Weekly counts are summed per week start key, the same way durations are summed for
            // the line chart.
            Map<Long, Integer> map = new HashMap<>();
            long timeKey;
            for (Long dayTime : chartModelMap.keySet()) {
                Integer count = chartModelMap.get(dayTime);
                c.setTimeInMillis(dayTime);
                c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);

                timeKey = c.getTimeInMillis();
                if (map.containsKey(timeKey)) {
                    Integer countOld = map.get(timeKey);
                    map.put(timeKey, countOld + count);
                } else {
                    map.put(timeKey, count);
                }
            }

            c.setTimeInMillis(System.currentTimeMillis());
            c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);

            c.add(Calendar.WEEK_OF_YEAR, -6);


            for (int i = 0; i < 7; i++) {
                timeKey = c.getTimeInMillis();
                Integer count = map.get(timeKey);

                if (count != null) {
                    if (maxValue < count) {
                        maxValue = count;
                    }
                    valuesToPlot.add(new BarEntry(i, count));
                } else {
                    valuesToPlot.add(new BarEntry(i, 0));
                }

                c.add(Calendar.WEEK_OF_YEAR, 1);
                // This label puts spaces around the dash, unlike the line chart's week label.
                labelBarChart.add(TimeUtil.formatTime(timeKey, "M/dd") + " - " + TimeUtil.formatTime(c.getTimeInMillis() - 86400000, "M/dd"));

            }
        } else if (fetchType == 7) {
            long timeKey;
            // Monthly counts are summed under the first-of-month key before the seven-month window
            // is read.
            Map<Long, Integer> map = new HashMap<>();

            for (Long dayTime : chartModelMap.keySet()) {
                Integer count = chartModelMap.get(dayTime);
                c.setTimeInMillis(dayTime);
                c.set(Calendar.DATE, 1);

                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);

                timeKey = c.getTimeInMillis();
                if (map.containsKey(timeKey)) {
                    Integer countOld = map.get(timeKey);
                    map.put(timeKey, countOld + count);
                } else {
                    map.put(timeKey, count);
                }
            }

            c.setTimeInMillis(System.currentTimeMillis());
            c.set(Calendar.DATE, 1);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            c.add(Calendar.MONTH, -6);

            for (int i = 0; i < 7; i++) {
                timeKey = c.getTimeInMillis();
                Integer count = map.get(timeKey);
                labelBarChart.add(TimeUtil.formatTime(timeKey, "MMM"));

                if (count != null) {
                    if (maxValue < count) {
                        maxValue = count;
                    }
                    valuesToPlot.add(new BarEntry(i, count));
                } else {
                    valuesToPlot.add(new BarEntry(i, 0));
                }
                c.add(Calendar.MONTH, 1);
            }
        }


        int finalMaxValue = maxValue;
        ArrayList<BarEntry> finalValuesToPlot = valuesToPlot;
        ArrayList<String> finalLabelBarChart = labelBarChart;
        // Posted to the UI thread for the same reason as the line chart update.
        android.app.Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> updateUsageBarChart(finalLabelBarChart, finalValuesToPlot, finalMaxValue));
        }

    }

    /**
     * Turns the per-package map into a list, drops apps with no positive total, sorts longest
     * first, and posts the list to the UI thread.
     */
    private void buildAppUsageList(HashMap<String, UsageAppModel> usageAppModelMap, long allAppTotalTime) {
        List<UsageAppModel> usageAppModels = new ArrayList<>(usageAppModelMap.values());
        List<UsageAppModel> zeroTimeList = new ArrayList<>();
        // Zero-time entries are gathered first and removed in one removeAll, which avoids changing
        // the list while it is being indexed.
        for (int i = 0; i < usageAppModels.size(); i++) {
            if (usageAppModels.get(i).getTotalTime() <= 0) {
                zeroTimeList.add(usageAppModels.get(i));
            }
        }
        usageAppModels.removeAll(zeroTimeList);

        // Sorting happens on the background thread, before the list is handed to the adapter.
        Collections.sort(usageAppModels, (o1, o2) -> {
            return compareByTotalTime(o1, o2);
        });
        android.app.Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> updateAppList(usageAppModels, allAppTotalTime));
        }

    }

    public static UsageTrendsFragment newInstance() {
        return new UsageTrendsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Observers are registered before each load is triggered, so the first results reach
     * onUsageEventsChanged and onUsageModelsChanged. The adapter's period is synced to the initial
     * fetchType.
     */
    private void observeViewModels() {
        usageEventViewModel.getUsageEvents().observe(getViewLifecycleOwner(), this::onUsageEventsChanged);
        usageEventViewModel.loadUsageRange(fetchType);
        appUsageViewModel.getUsageApps().observe(getViewLifecycleOwner(), this::onUsageModelsChanged);
        appUsageViewModel.loadUsageApps("", fetchType);
        adapter.setFetchType(fetchType);
    }

    /**
     * Observer callbacks arrive on the main thread; the bucketing is moved to a background thread
     * so large record lists don't block drawing.
     */
    private void onUsageModelsChanged(List<UsageAppModel> models) {
        ThreadUtils.executeAsync(() -> handleUsageModels(models));
    }

    /**
     * Same hand-off to a background thread for usage events.
     */
    private void onUsageEventsChanged(List<UsageEventModel> eventModels) {
        ThreadUtils.executeAsync(() -> handleUsageEvents(eventModels));
    }

    private void handleUsageModels(List<UsageAppModel> models) {
        processUsageModels(models);
    }

    private void handleUsageEvents(List<UsageEventModel> eventModels) {
        countEventsPerDay(eventModels);
    }

    /**
     * Single pass over the usage records that builds two results: per-day totals keyed by local
     * midnight for the line chart, and per-package merged models for the list. It also sums the
     * grand total.
     */
    private void processUsageModels(List<UsageAppModel> models) {

        HashMap<String, UsageAppModel> usageAppModelMap = new HashMap<>();
        HashMap<Long, Long> chartModelMap = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        long startTimestamp;
        long endTimestamp;
        long totalTime;
        String packageName;
        UsageAppModel usageAppModel;
        long startDay;
        long endDay;

        long allAppTotalTime = 0;
        for (UsageAppModel model : models) {
            packageName = model.getPackageName();

            startTimestamp = model.getStartTimestamp();
            endTimestamp = model.getEndTimestamp();

            totalTime = model.getTotalTime();

            // Every record's time counts toward the grand total, including apps later removed from
            // the list for having no positive total.
            allAppTotalTime += totalTime;

            // bieu do
            calendar.setTimeInMillis(startTimestamp);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            startDay = calendar.getTimeInMillis();
            calendar.setTimeInMillis(endTimestamp);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            endDay = calendar.getTimeInMillis();
            // A record that crosses midnight is split. For a 50-minute record starting at 23:30,
            // the first 30 minutes go to the start day and the remaining 20 to the end day.
            if (startDay != endDay) {
                // The start day's share runs from the start time to the end day's midnight.
                long durationStartTime = endDay - startTimestamp;
                if (chartModelMap.containsKey(startDay)) {
                    Long time = chartModelMap.get(startDay);
                    chartModelMap.put(startDay, time + durationStartTime);
                } else {
                    chartModelMap.put(startDay, durationStartTime);
                }
                // The end day receives whatever remains of totalTime after the start day's share.
                long durationEndTime = totalTime - durationStartTime;
                if (chartModelMap.containsKey(endDay)) {
                    Long time = chartModelMap.get(endDay);
                    chartModelMap.put(endDay, time + durationEndTime);
                } else {
                    chartModelMap.put(endDay, durationEndTime);
                }

            } else {
                if (chartModelMap.containsKey(startDay)) {
                    Long time = chartModelMap.get(startDay);
                    chartModelMap.put(startDay, time + totalTime);
                } else {
                    chartModelMap.put(startDay, totalTime);
                }
            }

            // The first record of a package creates a fresh model carrying its icon and name.
            // Later records of that package move its end timestamp forward and add their time to
            // its running total.
            if (!usageAppModelMap.containsKey(packageName)) {
                usageAppModel = new UsageAppModel(packageName, startTimestamp, endTimestamp);
                usageAppModel.setIcon(model.getIcon());
                usageAppModel.setName(model.getName());
                usageAppModelMap.put(packageName, usageAppModel);
            } else {
                usageAppModel = usageAppModelMap.get(packageName);

                if (usageAppModel != null) {
                    long appTotal = usageAppModel.getTotalTime();
                    usageAppModel.setEndTimestamp(endTimestamp);
                    usageAppModel.setTotalTime(appTotal + totalTime);
                }

            }
        }

        // Both builders run on this background thread; each posts its own UI update.
        buildLineChartData(chartModelMap, allAppTotalTime);

        buildAppUsageList(usageAppModelMap, allAppTotalTime);

    }

    /**
     * Counts events per local-midnight day on the background thread and passes the counts to the
     * bar chart builder. An empty list yields an all-zero week.
     */
    private void countEventsPerDay(List<UsageEventModel> usageEventModels) {
        HashMap<Long, Integer> chartModelMap = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        long timestamp;
        long dayTimestamp;
        for (UsageEventModel eventModel : usageEventModels) {
            timestamp = eventModel.getTimestamp();
            calendar.setTimeInMillis(timestamp);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            dayTimestamp = calendar.getTimeInMillis();

            // The first event of a day stores 1; later ones increment it.
            if (chartModelMap.containsKey(dayTimestamp)) {
                Integer count = chartModelMap.get(dayTimestamp);
                chartModelMap.put(dayTimestamp, count + 1);
            } else {
                chartModelMap.put(dayTimestamp, 1);
            }
        }

        buildBarChartData(chartModelMap);
    }

    /**
     * Draws both charts with seven zero points for the last seven days before any data arrives. It
     * also applies each chart's one-time styling, so it must run once, after the binding exists.
     */
    private void initEmptyCharts() {
        ArrayList<Entry> valuesToPlot = new ArrayList<>();
        ArrayList<BarEntry> valuesToPlotBar = new ArrayList<>();
        ArrayList<String> lableChart = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_YEAR, -6);
        long firstDay = calendar.getTimeInMillis();

        for (int i = 0; i < 7; i++) {
            long daytime = firstDay + i * 86400000;
            lableChart.add(TimeUtil.formatTime(daytime, "M/dd"));
            valuesToPlotBar.add(new BarEntry(i, 0));
            valuesToPlot.add(new Entry(i, 0));
        }

        styleLineChart(bindingHolder.getItem().lineChartAppUsage);
        // A placeholder max of 60 minutes gives a left axis top of 75 through drawLineChart's
        // rounding: diff 12, span 72, rounded up to 75.
        drawLineChart(bindingHolder.getItem().lineChartAppUsage, lableChart, valuesToPlot, 60, 0);
        bindingHolder.getItem().tvDate.setText(R.string.day);
        bindingHolder.getItem().tvTotal.setText(String.format(getString(R.string.total_usage), TimeUtil.formatDuration(0)));


        styleBarChart(bindingHolder.getItem().chartAppUnlock);
        // A placeholder max of 50 makes the empty bar chart's axis top 50.
        drawBarChart(bindingHolder.getItem().chartAppUnlock, lableChart, valuesToPlotBar, 50, 0);
        bindingHolder.getItem().tvUnlockScreenDate.setText(R.string.day);
    }

    /**
     * One-time setup of the bar chart: custom renderers, a bottom x axis, dashed grid lines, an
     * integer left-axis formatter and a tap-to-highlight listener. Later redraws rely on this
     * styling staying in place.
     */
    private void styleBarChart(BarChart barChart) {

        barChart.setLogEnabled(false);
        barChart.setRenderer(new ZeroBarChartRenderer(barChart, barChart.getAnimator(), barChart.getViewPortHandler(), getResources().getColor(R.color.green_dark_20p)));

        barChart.setDrawGridBackground(false);
        barChart.getDescription().setEnabled(false);

        barChart.setNoDataText(""); // remove hiển thị khi k có dữ liệu
        barChart.setHighlightFullBarEnabled(false);
        barChart.setHighlightPerTapEnabled(true);
        barChart.setHighlightPerDragEnabled(false);
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDoubleTapToZoomEnabled(false);
        //setXAxis
        com.github.mikephil.charting.components.XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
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
        xAxis.setYOffset(12);

        //setAxisRight
        barChart.getAxisRight().setEnabled(true);
        com.github.mikephil.charting.components.AxisBase axisRight = barChart.getAxisRight();
        axisRight.setDrawAxisLine(true);
        axisRight.setAxisLineWidth(1f);
        axisRight.setAxisLineColor(getResources().getColor(R.color.transparent_black_25p));
        axisRight.setAxisLineDashedLine(new DashPathEffect(new float[]{DimensionUtils.dpToPx(getContext(), 1),
                DimensionUtils.dpToPx(getContext(), 2)}, 0f));
        axisRight.setDrawGridLines(false);
        axisRight.setDrawLabels(false);

        //setAxisLeft
        com.github.mikephil.charting.components.YAxis axisLeft = barChart.getAxisLeft();
        barChart.setRendererLeftYAxis(new YAxisLimitLineRenderer(barChart.getViewPortHandler(), axisLeft, barChart.getTransformer(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT)));
        axisLeft.setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.OUTSIDE_CHART); // tao margin phia tren
        axisLeft.setDrawAxisLine(true);
        axisLeft.setAxisLineWidth(1f);
        axisLeft.setAxisLineColor(getResources().getColor(R.color.transparent_black_25p));
        axisLeft.setAxisLineDashedLine(new DashPathEffect(new float[]{DimensionUtils.dpToPx(getContext(), 1), DimensionUtils.dpToPx(getContext(), 2)}, 0f));
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridLineWidth(1f);
        axisLeft.setGridColor(getResources().getColor(R.color.transparent_black_25p));
        axisLeft.setGridDashedLine(new DashPathEffect(new float[]{DimensionUtils.dpToPx(getContext(), 1), DimensionUtils.dpToPx(getContext(), 2)}, 0f));
        axisLeft.setDrawLabels(true);
        axisLeft.setTextSize(8);
        axisLeft.setTypeface(FontUtil.getRobotoRegular());
        axisLeft.setTextColor(getResources().getColor(R.color.color_sub_txt));
        axisLeft.setLabelCount(5, true);

        // Left-axis ticks show the raw count rounded to an integer.
        axisLeft.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int minute = Math.round(value);
                return String.format(Locale.getDefault(), "%d", minute);
            }
        });

        barChart.setMinOffset(0f); // xoa khoang hu dau giua chart va xAXis
        barChart.setExtraOffsets(0f, 12f, 12f, 4f);  //cach le chart with label
        barChart.getLegend().setEnabled(false);
        barChart.setMarker(null);
        barChart.setDrawMarkers(false);

        barChart.setDrawBarShadow(false); // bo ve bong o cac cot

        barChart.setDrawValueAboveBar(true); // ve nhan o tren cot

        // On tap, builds a color list with one color per entry: the tapped entry's index gets the
        // sub-text color and every other index gets transparent. When nothing is selected, a
        // single transparent color is set.
        barChart.setOnChartValueSelectedListener(new com.github.mikephil.charting.listener.OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight h) {
                com.github.mikephil.charting.data.BarData barData = (com.github.mikephil.charting.data.BarData) barChart.getData();
                com.github.mikephil.charting.interfaces.datasets.IBarDataSet iBarDataSet = (com.github.mikephil.charting.interfaces.datasets.IBarDataSet) barData.getDataSetByIndex(0);
                // pos is the tapped entry's index in the data set, so matching i against it picks
                // out exactly one slot in the color list.
                int pos = iBarDataSet.getEntryIndex((BarEntry) e);
                List<Integer> colors = new ArrayList<>();
                for (int i = 0; i < iBarDataSet.getEntryCount(); i++) {
                    if (i == pos) {
                        colors.add(getResources().getColor(R.color.color_sub_txt));
                    } else {
                        colors.add(getResources().getColor(R.color.transparent));
                    }
                }
                iBarDataSet.setValueTextColors(colors);
            }

            @Override
            public void onNothingSelected() {
                com.github.mikephil.charting.data.BarData barData = (com.github.mikephil.charting.data.BarData) barChart.getData();
                com.github.mikephil.charting.interfaces.datasets.IBarDataSet iBarDataSet = (com.github.mikephil.charting.interfaces.datasets.IBarDataSet) barData.getDataSetByIndex(0);
                List<Integer> colors = new ArrayList<>();
                colors.add(getResources().getColor(R.color.transparent));
                iBarDataSet.setValueTextColors(colors);
            }
        });
    }

    /**
     * One-time setup of the line chart, matching the bar chart's axis styling. Left-axis ticks
     * show whole hours, and tapping a point builds a per-point color list.
     */
    private void styleLineChart(LineChart lineChart) {

        lineChart.setLogEnabled(false);
        lineChart.setRenderer(new CircleLineChartRenderer(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler()));

        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().setEnabled(false);

        lineChart.setNoDataText(""); // remove hiển thị khi k có dữ liệu
        lineChart.setHighlightPerTapEnabled(true);
        lineChart.setHighlightPerDragEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        //setXAxis
        com.github.mikephil.charting.components.XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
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
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(6.5f);
        xAxis.setGranularity(1);
        xAxis.setYOffset(12);

        //-----setAxisRight

        lineChart.getAxisRight().setEnabled(true);
        com.github.mikephil.charting.components.AxisBase axisRight = lineChart.getAxisRight();
        axisRight.setDrawAxisLine(true);
        axisRight.setAxisLineWidth(1f);
        axisRight.setAxisLineColor(getResources().getColor(R.color.transparent_black_25p));
        axisRight.setAxisLineDashedLine(new DashPathEffect(new float[]{DimensionUtils.dpToPx(getContext(), 1),
                DimensionUtils.dpToPx(getContext(), 2)}, 0f));
        axisRight.setDrawGridLines(false);
        axisRight.setDrawLabels(false);

        // -------> setAxisLeft
        com.github.mikephil.charting.components.YAxis axisLeft = lineChart.getAxisLeft();
        lineChart.setRendererLeftYAxis(new YAxisLimitLineRenderer(lineChart.getViewPortHandler(), axisLeft, lineChart.getTransformer(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT)));
        axisLeft.setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.OUTSIDE_CHART); // tao margin phia tren

        axisLeft.setDrawAxisLine(true);
        axisLeft.setAxisLineWidth(1f);
        axisLeft.setAxisLineColor(getResources().getColor(R.color.transparent_black_25p));
        axisLeft.setAxisLineDashedLine(new DashPathEffect(new float[]{DimensionUtils.dpToPx(getContext(), 1), DimensionUtils.dpToPx(getContext(), 2)}, 0f));
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridLineWidth(1f);
        axisLeft.setGridColor(getResources().getColor(R.color.transparent_black_25p));
        axisLeft.setGridDashedLine(new DashPathEffect(new float[]{DimensionUtils.dpToPx(getContext(), 1), DimensionUtils.dpToPx(getContext(), 2)}, 0f));
        axisLeft.setDrawLabels(true);
        axisLeft.setTextSize(8);
        axisLeft.setTypeface(FontUtil.getRobotoRegular());
        axisLeft.setTextColor(getResources().getColor(R.color.color_sub_txt));
        axisLeft.setLabelCount(5, true);
        axisLeft.setXOffset(12);

        // Axis ticks are in minutes but show whole hours, truncated: 175 shows as 2h.
        axisLeft.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int minute = Math.round(value);
                return String.format(Locale.getDefault(), "%dh", minute / 60);
            }
        });

        lineChart.setMinOffset(0f); // xoa khoang hu dau giua chart va xAXis
        lineChart.setExtraOffsets(0f, 12f, 12f, 4f);  //cach le chart with label
        lineChart.getLegend().setEnabled(false);
        lineChart.setMarker(null);
        lineChart.setDrawMarkers(false);

        // Builds one color per point: the tapped point gets the full green color and every other
        // point gets the same color with zero alpha, so only the tapped point's color is visible.
        lineChart.setOnChartValueSelectedListener(new com.github.mikephil.charting.listener.OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight h) {
                com.github.mikephil.charting.data.LineData lineData = (LineData) lineChart.getData();
                LineDataSet iLineDataSet = (LineDataSet) lineData.getDataSetByIndex(0);
                int pos = iLineDataSet.getEntryIndex(e);

                int color = getResources().getColor(R.color.green_dark);
                // Alpha 0 makes this color fully transparent whatever its other channels hold.
                int colorAlpha = Color.argb(0, Color.red(color), Color.blue(color), Color.green(color));
                List<Integer> colors = new ArrayList<>();
                for (int i = 0; i < iLineDataSet.getEntryCount(); i++) {
                    if (i == pos) {
                        colors.add(color);
                    } else {
                        colors.add(colorAlpha);
                    }
                }
                iLineDataSet.setValueTextColors(colors);
            }

            // With nothing selected, a single zero-alpha color is set for the whole data set.
            @Override
            public void onNothingSelected() {
                com.github.mikephil.charting.data.LineData lineData = (LineData) lineChart.getData();
                com.github.mikephil.charting.data.BarLineScatterCandleBubbleDataSet dataSet = (LineDataSet) lineData.getDataSetByIndex(0);
                int color = getResources().getColor(R.color.green_dark);
                int colorAlpha = Color.argb(0, Color.red(color), Color.blue(color), Color.green(color));

                List<Integer> colors = new ArrayList<>();
                colors.add(colorAlpha);
                dataSet.setValueTextColors(colors);
            }
        });

    }

    /**
     * Order matters here: the binding holder must exist before setupViews touches the views, and
     * both view models must exist before observeViewModels subscribes and loads.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentUsageTrendsBinding binding = (FragmentUsageTrendsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_usage_trends, container, false);
        bindingHolder = new BindingHolder<>(this, binding);

        usageEventViewModel = androidx.lifecycle.ViewModelProviders.of(this, viewModelFactory).get(UsageViewModel.class);
        appUsageViewModel = androidx.lifecycle.ViewModelProviders.of(this, viewModelFactory).get(UsageAppViewModel.class);

        setupViews();

        observeViewModels();
        return binding.getRoot();
    }

    /**
     * Creates the adapter before observeViewModels calls adapter.setFetchType. It also shows the
     * loading animation, which updateAppList hides, wires the period and details taps, and draws
     * the placeholder charts.
     */
    private void setupViews() {
        adapter = new AppUsageAdapter();
        bindingHolder.getItem().recyclerView.setAdapter(adapter);
        bindingHolder.getItem().lottieLoading.setVisibility(View.VISIBLE);
        bindingHolder.getItem().btnDatePick.setOnClickListener(this::showFilterPopup);
        bindingHolder.getItem().lyDetails.setOnClickListener(this::openTimeline);
        initEmptyCharts();
    }

    private void openTimeline(View view) {
        // Opens the timeline with an empty string and the period currently selected.
        AppTimelineActivity.start(getContext(),"",fetchType);
    }


    /**
     * Holds the row binding so binds can reach its views directly without lookups.
     */
    public static class AppUsageViewHolder extends RecyclerView.ViewHolder {

        ViewItemAppUsageBinding binding;

        public AppUsageViewHolder(ViewItemAppUsageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Adapter for ranked apps. The list, grand total and period are pushed in by the fragment, and
     * each row shows its share of the grand total.
     */
    public static class AppUsageAdapter extends RecyclerView.Adapter<AppUsageViewHolder> {

        private List<UsageAppModel> appList;
        private long allAppTotalTime;
        @NumberConstants
        private int fetchType;

        private PackageManager packageManager = App.getInstance().getPackageManager();

        @Override
        public int getItemCount() {
            // A null list, before the first update, shows no rows.
            return appList != null ? appList.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull AppUsageViewHolder holder, int position) {
            try {
                // Any failure while binding a row is printed and the row keeps its old content.
                UsageAppModel model = appList.get(position);


                // Rows whose model has an icon show the app name and load the icon, with the
                // default app icon as placeholder. Rows without an icon show the package name plus
                // the model's status instead, and their icon view is left untouched.
                if (model.getIcon() != null) {
                    String name = model.getName();
                    holder.binding.tvName.setText(name);

                    ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(holder.itemView)
                            .load(model.getIcon())
                            .placeholder(android.R.mipmap.sym_def_app_icon))
                            .into(holder.binding.ivLogo);
                } else {
                    holder.binding.tvName.setText(model.getPackageName() + " " + model.status);
                }



                holder.binding.tvTime.setText(TimeUtil.formatDuration(model.getTotalTime()));
                float percent = 0f;
                if (allAppTotalTime > 0) {
                    // The share is a percentage of the grand total with one decimal place: 30
                    // minutes out of 120 shows 25.0%.
                    percent = model.getTotalTime() * 100.0F / allAppTotalTime;
                    holder.binding.tvPercent.setText(String.format("%.1f%%", percent));

                } else {
                    // With a zero grand total the percentage text is cleared, which avoids
                    // dividing by zero.
                    holder.binding.tvPercent.setText("");
                }
                // The cast truncates, so 25.9 percent fills the bar to 25; with no total the bar
                // is 0.
                holder.binding.progressBar.setProgress((int) percent);
                // The click listener captures this row's model; it is set again on every bind, so
                // reused rows never open a stale app.
                holder.binding.getRoot().setOnClickListener((view) -> onItemClick(holder, model, view));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        @NonNull
        public AppUsageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewItemAppUsageBinding binding = (ViewItemAppUsageBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_item_app_usage, parent, false);
            return new AppUsageViewHolder(binding);
        }

        private void onItemClick(AppUsageViewHolder holder, UsageAppModel model, View view) {
            // Passes the whole current list and the period to the details screen along with the
            // tapped app.
            AppUsageDetailsActivity.start(holder.binding.getRoot().getContext(), model, appList, fetchType);
        }

        public List<UsageAppModel> getAppList() {
            return appList;
        }

        public void setAppList(List<UsageAppModel> appList) {
            this.appList = appList;
        }

        public void setAllAppTotalTime(long allAppTotalTime) {
            this.allAppTotalTime = allAppTotalTime;
        }

        public void setFetchType(@NumberConstants int fetchType) {
            this.fetchType = fetchType;
        }
    }

    /**
     * Compares the list the adapter held before an update with the new sorted list, so row changes
     * can be dispatched as moves and changes instead of a full refresh.
     */
    public static class AppUsageDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {

        private List<UsageAppModel> oldList;
        private List<UsageAppModel> newList;

        public AppUsageDiffCallback(List<UsageAppModel> oldList, List<UsageAppModel> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getNewListSize() {
            // A null list counts as empty, which covers the very first update when the adapter has
            // no list yet.
            return newList != null ? newList.size() : 0;
        }

        @Override
        public int getOldListSize() {
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Items are matched by package name, so each app is tracked as its own item.
            return android.text.TextUtils.equals(oldList.get(oldItemPosition).getPackageName(), newList.get(newItemPosition).getPackageName());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            UsageAppModel old = oldList.get(oldItemPosition);
            UsageAppModel newModel = newList.get(newItemPosition);

            // Matched items count as unchanged only when total time is equal; any time change
            // rebinds the row.
            return old.getTotalTime() == newModel.getTotalTime();
        }
    }
}
