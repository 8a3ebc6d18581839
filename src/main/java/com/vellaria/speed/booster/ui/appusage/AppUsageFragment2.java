/*
 * Shows app usage time for one of five periods: today, yesterday, or the past 7, 14 or 28 days,
 * keyed by the int fetchType 0 to 4. The view model delivers raw usage records, and onUsageUpdated
 * moves them to a background thread. There aggregateUsage folds them into per-app totals and
 * per-hour or per-day buckets. buildChartData and prepareAppList turn those into chart entries and
 * a sorted app list, then post the results back to the UI thread. Both the fragment and its
 * adapter hold a copy of fetchType, and setFetchType keeps the two in step before it triggers a
 * reload.
 */
package com.vellaria.speed.booster.ui.appusage;

import android.app.Activity;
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
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.NumberConstants;
import com.vellaria.speed.booster.chart.render.CircleLineChartRenderer;
import com.vellaria.speed.booster.chart.render.YAxisLimitLineRenderer;
import com.vellaria.speed.booster.chart.render.ZeroBarChartRenderer;
import com.vellaria.speed.booster.databinding.FragmentUsageStatisticsBinding;
import com.vellaria.speed.booster.databinding.ViewItemAppUsageBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.UsageAppModel;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.device.UsageAppViewModel;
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

import javax.inject.Inject;

/**
 * The fragment is injectable, so viewModelFactory and statsUseCase must be filled in before
 * onCreateView runs, because the view model is built from the factory there.
 */
public class AppUsageFragment2 extends BaseFragment implements Injectable {

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    UsageStatsUseCase statsUseCase;
    private UsageAppViewModel viewModel;
    private BindingHolder<FragmentUsageStatisticsBinding> binding;


    private AppUsageAdapter adapter;
    /**
     * Selected period. 0 and 1 give hourly bar-chart views of a single day, and 2, 3 and 4 give
     * daily line-chart views over several days. It starts at 0, which matches the "today" chart
     * that initCharts draws before any data arrives.
     */
    @NumberConstants
    private volatile int fetchType = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is wrapped in a BindingHolder that is tied to this fragment, and every later
        // UI method null-checks it before touching views.
        binding = new BindingHolder<>(this, DataBindingUtil.inflate(inflater, R.layout.fragment_usage_statistics, container, false));

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UsageAppViewModel.class);

        // setupViews must run before observeUsage, because observeUsage calls adapter.setFetchType
        // and the adapter is only created in setupViews.
        setupViews();

        // Registers for usage data and triggers the first load for the current fetchType.
        observeUsage();

        return binding.getItem().getRoot();
    }

    /**
     * Runs on the UI thread, posted from buildChartData. It sets the period caption and the
     * total-usage text, then shows whichever chart suits the period and hides the other.
     * barChartMax is passed as the axis maximum. It is the fixed 60 for hourly bars, and for the
     * line chart it is the largest daily total in minutes, which showLineChart pads and rounds.
     */
    private void updateChartsUi(long allAppTotalTime, ArrayList<String> labels, ArrayList<BarEntry> barDataValues,
                                int barChartMax, ArrayList<Entry> lineDataVal) {
        // The data arrives asynchronously, so the fragment may already be detached or removing, or
        // have no view, by the time this runs. In that case nothing is updated.
        if (binding == null || binding.getItem() == null || getContext() == null || this.isDetached() || this.isRemoving()) {
            return;
        }

        // Any fetchType outside 0 to 4 leaves the date caption as it was.
        switch (fetchType) {
            case 0:
                binding.getItem().tvDate.setText(R.string.today);
                break;
            case 1:
                binding.getItem().tvDate.setText(R.string.yesterday);
                break;
            case 2:
                binding.getItem().tvDate.setText(R.string.past_7_days);
                break;
            case 3:
                binding.getItem().tvDate.setText(R.string.past_14_days);
                break;
            case 4:
                binding.getItem().tvDate.setText(R.string.past_28_days);
                break;

        }

        // allAppTotalTime is the sum of the record durations, trimmed to the selected day's bounds
        // for single-day periods.
        binding.getItem().tvTotal.setText(String.format(getString(R.string.total_usage), TimeUtil.formatDuration(allAppTotalTime)));

        // A single-day period gets 24 hourly bars with a minimum of 0. Every other period gets a
        // line with one point per day.
        if (fetchType == 0 || fetchType == 1) {
            binding.getItem().lineChartAppUsage.setVisibility(View.GONE);
            binding.getItem().chartAppUsage.setVisibility(View.VISIBLE);

            showBarChart(binding.getItem().chartAppUsage, labels, barDataValues, barChartMax, 0);

        } else {
            binding.getItem().lineChartAppUsage.setVisibility(View.VISIBLE);
            binding.getItem().chartAppUsage.setVisibility(View.GONE);

            showLineChart(binding.getItem().lineChartAppUsage, labels, lineDataVal, barChartMax, 0);
        }
    }

    /**
     * Opens the timeline screen with an empty string as the first argument and the current
     * fetchType, so it shows the same period as this list.
     */
    private void openTimeline(View view) {
        AppTimelineActivity.start(getContext(), "", fetchType);
    }

    /**
     * Runs on a background thread (see onUsageUpdated). Everything it produces reaches the UI only
     * through runOnUiThread.
     */
    private void onUsageLoaded(List<UsageAppModel> events) {

        aggregateUsage(events);

    }

    /**
     * Orders by total time, largest first. Equal totals compare as 0, so a stable sort keeps their
     * incoming order.
     */
    private static int compareByTotalTimeDesc(UsageAppModel lhs, UsageAppModel rhs) {
        if (lhs.getTotalTime() > rhs.getTotalTime()) {
            return -1;
        } else if (lhs.getTotalTime() == rhs.getTotalTime()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Posted to the UI thread by prepareAppList. It diffs the previous item list against the new
     * one so the RecyclerView animates only what changed, then swaps in the new list and total.
     */
    private void updateAppList(List<UsageAppModel> appList, long allAppTotalTime) {

        if (binding == null || getContext() == null || this.isDetached() || this.isRemoving()) {
            return;
        }
        List<UsageAppModel> oldList = adapter.getItems();
        // The layout manager's state is saved before the diff and restored afterwards. This keeps
        // the user's scroll position when the list content shifts.
        Parcelable recyclerViewState = binding.getItem().recyclerView.getLayoutManager().onSaveInstanceState();
        // The diff compares the adapter's current items (possibly null on the first load, which
        // the callback treats as empty) with the new list. It is dispatched before setItems, so
        // the adapter still holds the old list while the change notifications are sent.
        DiffUtil.calculateDiff(new AppUsageDiffCallback(oldList, appList), true).dispatchUpdatesTo(adapter);
        adapter.setTotalTime(allAppTotalTime);
        // The adapter keeps a reference to appList itself, and later item clicks pass this same
        // list on.
        adapter.setItems(appList);
        // Restores the scroll state saved before the diff.
        binding.getItem().recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);

        binding.getItem().lottieLoading.setVisibility(View.INVISIBLE);
        // Called after setItems so that adapter.getItemCount reflects the new data when the hint
        // decides whether to show.
        showHintAnimation();

    }

    /**
     * Aggregates usage records in two ways at once. appModels merges records by package name, and
     * chartModelMap buckets time for the chart. For single-day periods its keys are hours 0 to 23.
     * For multi-day periods its keys are the epoch millis of local midnight for each day. Both key
     * kinds are Long, so the code that reads the map must use the same convention.
     */
    private void aggregateUsage(List<UsageAppModel> events) {
        HashMap<String, UsageAppModel> appModels = new HashMap<>();
        HashMap<Long, Long> chartModelMap = new HashMap<>();
        int type = fetchType;

        Calendar currentCalendar = Calendar.getInstance();

        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        // Truncates "now" to local midnight, giving the start of today.
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        currentCalendar.set(Calendar.MILLISECOND, 0);

        // Yesterday shifts the window back one day. Multi-day periods still compute start and end
        // here, but they only use them for the single-day trimming branch, which they never enter.
        if (type == 1) {
            currentCalendar.add(Calendar.DAY_OF_YEAR, -1);
        }

        // Example: for today, start is today 00:00:00.000 and end is 23:59:59.999, which makes end
        // an inclusive bound.
        long start = currentCalendar.getTimeInMillis();

        currentCalendar.add(Calendar.DAY_OF_YEAR, 1);
        // The calendar is reused below as a scratch object, so the window bounds must be captured
        // now.
        long end = currentCalendar.getTimeInMillis() - 1;

        UsageAppModel appModel;
        long allAppTotalTime = 0;
        for (UsageAppModel model : events) {
            long startTimestamp = model.getStartTimestamp();
            long endTimestamp = model.getEndTimestamp();
            long totalTime = model.getTotalTime();

            // Added before trimming. Any part trimmed below is taken back out, so only time inside
            // the selected day counts toward the total passed to the chart and the adapter.
            allAppTotalTime += totalTime;

            // Multi-day periods bucket by calendar day, keyed by the local-midnight millis of the
            // record's start and end days.
            if (type != 0 && type != 1) {
                currentCalendar.setTimeInMillis(startTimestamp);
                currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
                currentCalendar.set(Calendar.MINUTE, 0);
                currentCalendar.set(Calendar.SECOND, 0);
                currentCalendar.set(Calendar.MILLISECOND, 0);
                long startTimeZeroed = currentCalendar.getTimeInMillis();
                currentCalendar.setTimeInMillis(endTimestamp);
                currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
                currentCalendar.set(Calendar.MINUTE, 0);
                currentCalendar.set(Calendar.SECOND, 0);
                currentCalendar.set(Calendar.MILLISECOND, 0);
                long endTimeZeroed = currentCalendar.getTimeInMillis();

                // A record that crosses one midnight is split. The start day gets the time up to
                // the end day's midnight, and the end day gets the rest. Example: 23:00 to 01:00
                // with a total of 2h gives the start day 1h (midnight minus 23:00) and the end day
                // 2h minus 1h, which is 1h.
                if (startTimeZeroed != endTimeZeroed) {
                    //Is different day

                    //usage for start day
                    long usageForStartDay = endTimeZeroed - startTimestamp;

                    // Bucket totals accumulate across records. The first record for a day stores
                    // its value directly.
                    if (chartModelMap.containsKey(startTimeZeroed)) {
                        Long startDayTotalTime = chartModelMap.get(startTimeZeroed);
                        chartModelMap.put(startTimeZeroed, startDayTotalTime + usageForStartDay);
                    } else {
                        chartModelMap.put(startTimeZeroed, usageForStartDay);
                    }

                    //usage for end day
                    long usageForEndDay = totalTime - usageForStartDay;

                    // The end-day share is derived from totalTime rather than from the timestamps,
                    // so the two shares always add up to the record's totalTime.
                    if (chartModelMap.containsKey(endTimeZeroed)) {
                        Long endDayTotalTime = chartModelMap.get(endTimeZeroed);
                        chartModelMap.put(endTimeZeroed, endDayTotalTime + usageForEndDay);
                    } else {
                        chartModelMap.put(endTimeZeroed, usageForEndDay);
                    }

                } else {
                    // A record inside one day adds its full totalTime to that day's bucket.
                    if (chartModelMap.containsKey(startTimeZeroed)) {
                        Long existingHourTotal = chartModelMap.get(startTimeZeroed);
                        chartModelMap.put(startTimeZeroed, existingHourTotal + totalTime);
                    } else {
                        chartModelMap.put(startTimeZeroed, totalTime);
                    }
                }

            } else {
                //Cap to the bounds of the selected day
                if (startTimestamp < start) {
                    // Trims the part before the window. Example: for today, a 60-minute record
                    // from 23:30 yesterday to 00:30 loses 30 minutes and now starts at 00:00. The
                    // trimmed values are also what feeds the per-app totals below.
                    long cutAmount = start - startTimestamp;
                    totalTime -= cutAmount;
                    allAppTotalTime -= cutAmount;
                    startTimestamp = start;
                }

                // The same trim at the window's inclusive end, so the record ends no later than
                // 23:59:59.999.
                if (endTimestamp > end) {
                    long cutAmount = endTimestamp - end;
                    totalTime -= cutAmount;
                    allAppTotalTime -= cutAmount;
                    endTimestamp = end;
                }

                // Buckets are keyed by the local hour of day, 0 to 23, read from the trimmed start
                // and end.
                currentCalendar.setTimeInMillis(startTimestamp);
                long startHour = (long) currentCalendar.get(Calendar.HOUR_OF_DAY);

                currentCalendar.setTimeInMillis(endTimestamp);
                long endHour = (long) currentCalendar.get(Calendar.HOUR_OF_DAY);

                // A record spanning several hours is split into a partial first hour, full hours
                // in between, and a remainder in the last hour. Example: 09:40 to 11:20, 100
                // minutes in total, gives hour 9 twenty minutes minus 1 ms, hour 10 3600000 ms,
                // and hour 11 the remaining 20 minutes plus 1 ms.
                if (startHour != endHour) {

                    //is different hour duration, compute for start and end hour
                    // need to compute for slot in between if there's, 1h cube for each slot
                    long betweenHours = endHour - startHour;

                    currentCalendar.setTimeInMillis(startTimestamp);
                    currentCalendar.set(Calendar.MINUTE, 0);
                    currentCalendar.set(Calendar.SECOND, 0);
                    currentCalendar.set(Calendar.MILLISECOND, 0);
                    currentCalendar.add(Calendar.HOUR_OF_DAY, 1);

                    // The time from the start up to one millisecond before the next full hour. The
                    // minus 1 matches the inclusive end bound used above.
                    long hourUsage = (currentCalendar.getTimeInMillis() - 1) - startTimestamp;

                    //add for start hour
                    if (chartModelMap.containsKey(startHour)) {
                        Long existingHourTotal = chartModelMap.get(startHour);
                        chartModelMap.put(startHour, existingHourTotal + hourUsage);
                    } else {
                        chartModelMap.put(startHour, hourUsage);
                    }

                    //add for between hour
                    for (int i = 1; i < betweenHours; i++) {
                        // Each hour strictly between the start and end hours is set to a full
                        // 3600000 ms with put. This replaces whatever that bucket held before
                        // rather than adding to it.
                        Long betweenHour = i + startHour;
                        chartModelMap.put(betweenHour, 3600000L);
                    }

                    //add for end hour
                    long endHourUsage = totalTime - (betweenHours - 1) * 3600000L - hourUsage;

                    // The end-hour share is whatever totalTime remains after the first partial
                    // hour and the full middle hours, so the three parts always add up to
                    // totalTime.
                    if (chartModelMap.containsKey(endHour)) {
                        Long existingHourTotal = chartModelMap.get(endHour);
                        chartModelMap.put(endHour, existingHourTotal + endHourUsage);
                    } else {
                        chartModelMap.put(endHour, endHourUsage);
                    }

                } else {

                    // A record within one hour adds its whole (possibly trimmed) totalTime to that
                    // hour.
                    if (chartModelMap.containsKey(startHour)) {
                        Long existingHourTotal = chartModelMap.get(startHour);
                        chartModelMap.put(startHour, existingHourTotal + totalTime);
                    } else {
                        chartModelMap.put(startHour, totalTime);
                    }
                }
            }

            // A package seen again extends its end timestamp and adds this record's time, while
            // the start timestamp stays from the first record for that package.
            if (appModels.containsKey(model.getPackageName())) {
                appModel = appModels.get(model.getPackageName());
                // Guards against a null value stored under a present key. Such records are skipped
                // for the per-app totals, though they are already counted in the chart buckets and
                // in allAppTotalTime.
                if (appModel == null) {
                    continue;
                }

                long existingTotalTime = appModel.getTotalTime();
                appModel.setEndTimestamp(endTimestamp);
                appModel.setTotalTime(existingTotalTime + totalTime);
            } else {
                appModel = new UsageAppModel(model.getPackageName(), startTimestamp, endTimestamp);
                appModel.setIcon(model.getIcon());
                appModel.setName(model.getName());
                appModels.put(model.getPackageName(), appModel);
            }
        }

        // Both consumers post their own UI updates, so the chart and the list may refresh in
        // either order.
        // A newer period was picked meanwhile, and its own load refreshes the screen.
        if (type != fetchType) {
            return;
        }
        buildChartData(chartModelMap, allAppTotalTime);
        prepareAppList(appModels, allAppTotalTime);


    }

    /**
     * Converts the bucket map into chart entries and x-axis labels, measured in whole minutes.
     * Only the entry list for the active period is filled. The other one stays empty but is still
     * passed along.
     */
    private void buildChartData(HashMap<Long, Long> chartModelMap, long allAppTotalTime) {

        ArrayList<BarEntry> valuesDaily = new ArrayList<>();
        ArrayList<Entry> valuesWeek = new ArrayList<>();

        ArrayList<String> labels = new ArrayList<>();

        int barChartMax = 0;
        int barIndex = 0;
        int type = fetchType;

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        currentCalendar.set(Calendar.MILLISECOND, 0);

        // Hourly mode always emits 24 bars labelled "00" to "23". Hours with no bucket get 0, so
        // the bar indexes always match the hours.
        if (type == 0 || type == 1) {
            for (int i = 0; i < 24; i++) {
                labels.add(String.format(Locale.getDefault(), "%02d", i));

                Long hourUsage = chartModelMap.get((long) i);
                if (hourUsage != null) {

                    // Integer division drops any seconds. Example: 2,250,000 ms gives 37 minutes.
                    int hourUsageInMinutes = (int) (hourUsage / 1000 / 60);

                    valuesDaily.add(new BarEntry((barIndex), hourUsageInMinutes));

                } else {
                    valuesDaily.add(new BarEntry((barIndex), 0));
                }
                barIndex++;

            }

            // The hourly axis is fixed at 60 minutes, which matches the most usage an hour bucket
            // can normally hold.
            barChartMax = 60;

        } else {

            // Steps back from today's midnight to the first day shown, so the loop below runs
            // forward and ends on today.
            int dayCount = 0;
            if (type == 2) {
                currentCalendar.add(Calendar.DAY_OF_YEAR, -6);
                dayCount = 7;
            } else if (type == 3) {
                currentCalendar.add(Calendar.DAY_OF_YEAR, -13);
                dayCount = 14;
            } else if (type == 4) {
                currentCalendar.add(Calendar.DAY_OF_YEAR, -27);
                dayCount = 28;
            }

            for (int i = 0; i < dayCount; i++) {

                // Each day key is the local midnight reached by stepping the calendar one day at
                // a time from the first midnight, matching the keys aggregateUsage computed.
                long timeZeroedIner = currentCalendar.getTimeInMillis();
                currentCalendar.add(Calendar.DAY_OF_YEAR, 1);
                labels.add(TimeUtil.formatTime(timeZeroedIner, "M/dd"));

                Long totalUsage = chartModelMap.get(timeZeroedIner);
                if (totalUsage != null) {

                    // Tracks the largest daily total in minutes. showLineChart uses it to size the
                    // y axis, and it stays 0 when no day has data.
                    int totalUsageInMinutes = (int) (totalUsage / 1000 / 60);
                    if (barChartMax < totalUsageInMinutes) {
                        barChartMax = totalUsageInMinutes;
                    }
                    valuesWeek.add(new Entry(barIndex, totalUsageInMinutes));

                } else {
                    valuesWeek.add(new Entry(barIndex, 0));
                }
                barIndex++;

            }
        }

        // Copies into locals for the lambda, which needs effectively final captures.
        ArrayList<BarEntry> finalValuesDaily = valuesDaily;
        int finalBarChartMax = barChartMax;
        ArrayList<Entry> finalValuesWeek = valuesWeek;

        ArrayList<String> finalLabels = labels;
        // Chart views may only be touched on the UI thread, and this method runs on the background
        // executor.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (type == fetchType) {
                updateChartsUi(allAppTotalTime, finalLabels, finalValuesDaily, finalBarChartMax, finalValuesWeek);
            }
        });
    }

    /**
     * Fills the bar chart with one data set and applies the given y-axis bounds. Any exception is
     * caught and printed, so a failure leaves the previous chart contents in place rather than
     * crashing.
     */
    private void showBarChart(BarChart chart, ArrayList<String> labels, ArrayList<BarEntry> barDataValues, float max, float min) {
        try {
            ValueFormatter xAxisFormatter = new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, com.github.mikephil.charting.components.AxisBase axis) {
                    // The x value is rounded to an index into labels. Negative or out-of-range
                    // indexes get an empty label, so a position with no data shows no text.
                    int index = Math.round(value);
                    if (index < 0) {
                        return "";
                    }
                    if (labels != null && labels.size() > index) {
                        return labels.get(index);
                    }
                    return "";
                }
            };
            chart.getXAxis().setValueFormatter(xAxisFormatter);

            // max is the fixed 60 minutes in both callers, and min is 0.
            chart.getAxisLeft().setAxisMaximum(max);

            chart.getAxisLeft().setAxisMinimum(min);
            chart.notifyDataSetChanged();


            // create a dataset and give it a type
            BarDataSet set1 = new BarDataSet(barDataValues, "");
            set1.setVisible(true);
            set1.setDrawValues(true);
            set1.setDrawIcons(false);
            set1.setValueTypeface(FontUtil.getRobotoRegular());
            set1.setValueTextSize(10f);
            set1.setValueTextColor(getResources().getColor(R.color.color_sub_txt));
            // Value labels show the bar height as a whole number of minutes, rounded, so 36.6
            // appears as "37".
            set1.setValueFormatter(new ValueFormatter() {
                public String getFormattedValue(float value) {
                    int intV = Math.round(value);
                    String result = String.format(Locale.getDefault(), "%d", intV);
                    return result;
                }
            });
            set1.setColor(getResources().getColor(R.color.green_dark_80p));
            set1.setHighlightEnabled(true);
            set1.setHighLightColor(getResources().getColor(R.color.bg_setting_ads_3));

            ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(dataSets);

            chart.setData(data);
            // Uses the index of the last bar, which is 23 for the 24 hourly bars.
            chart.highlightValue(barDataValues.size() - 1f, 0);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Fills the line chart with one smoothed data set of daily minutes. It derives the y-axis
     * bounds from max and min instead of using them as given. Like showBarChart, it swallows
     * exceptions and leaves the chart as it was.
     */
    private void showLineChart(LineChart chart, ArrayList<String> labels, ArrayList<Entry> barDataValues, float max, float min) {
        try {


            ValueFormatter xAxisFormatter = new ValueFormatter() {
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
            };
            chart.getXAxis().setValueFormatter(xAxisFormatter);

            // pad the value range and round the y axis bounds to steps of 5 or 25 minutes
            float minYLimitMinutes = Math.max(max - min, max / 5f) / 5f;
            // The headroom is a fifth of the larger of (max - min) and max / 5, and the bottom is
            // lowered by that amount and snapped down to a multiple of 5, but never below 0.
            // Example: max 130 and min 0 give headroom 26 and bottom 0.
            float bottomLimit = 5 * (int) Math.floor(Math.max(min - minYLimitMinutes, 0) / 5f);

            // The span is rounded up to a step of 5 below 25 and to a step of 25 otherwise.
            // Example: 130 plus 26 gives 156, which rounds up to 175. A max of 10 gives headroom 2
            // and a span of 12, which rounds up to 15.
            float range = max + minYLimitMinutes - bottomLimit;
            // When max is 0 the span is 0, so the axis top equals the bottom.
            if (range < 25) {
                range = 5 * (int) Math.ceil(range / 5f);
            } else {
                range = 25 * (int) Math.ceil(range / 25f);
            }

            chart.clear();
            chart.getAxisLeft().setAxisMaximum(range + bottomLimit);

            chart.getAxisLeft().setAxisMinimum(bottomLimit);
            // The value passed is never below 6.5, the number set in styleLineChart. For 14 points
            // it is 13.5 and for 28 points it is 27.5.
            chart.getXAxis().setAxisMaximum(Math.max(6.5f, barDataValues.size() - 0.5f));
            chart.setVisibleXRangeMaximum(barDataValues.size());
            chart.notifyDataSetChanged();


            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(barDataValues, "");
            set1.setDrawValues(true);
            set1.setDrawIcons(false);
            set1.setValueTypeface(FontUtil.getRobotoRegular());
            set1.setValueTextSize(8f);
            set1.setValueTextColor(getResources().getColor(R.color.color_sub_txt));
            // Point labels turn minutes into hours and minutes. Example: 135 becomes "2h15m".
            set1.setValueFormatter(new ValueFormatter() {

                public String getFormattedValue(float value) {
                    int intV = Math.round(value);
                    return String.format(Locale.getDefault(), "%dh%dm", intV / 60, intV % 60);
                }
            });
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setHighlightEnabled(true);
            set1.setDrawHighlightIndicators(false);
            set1.setColors(getResources().getColor(R.color.green_dark));
            set1.setLineWidth(1f);
            set1.setValueTextColor(getResources().getColor(R.color.green_dark));
            set1.setCircleRadius(4f);
            set1.setCircleColor(getResources().getColor(R.color.colorPureWhite));
            set1.setDrawCircleHole(true);
            set1.setCircleHoleRadius(2f);
            set1.setCircleHoleColor(getResources().getColor(R.color.green_dark));
            set1.setDrawFilled(true);
            set1.setFillAlpha(256);

            // The two colors form a top-to-bottom gradient that is handed to the data set.
            int gradientStart = getResources().getColor(R.color.green_dark_30p);
            int gradientEnd = getResources().getColor(R.color.green_dark_5p);

            GradientDrawable gradient = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{gradientStart, gradientEnd});
            set1.setFillDrawable(gradient);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            chart.setData(data);
            chart.highlightValue(barDataValues.size() - 1f, 0);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Drops apps whose total is zero or negative, sorts the rest by time with the largest first,
     * and posts the list to the UI thread. The removal collects the apps first and removes them
     * afterwards, so the list is never changed while it is being iterated.
     */
    private void prepareAppList(HashMap<String, UsageAppModel> appModel, long allAppTotalTime) {
        List<UsageAppModel> appList = new ArrayList<>(appModel.values());
        ArrayList<UsageAppModel> appEvents = new ArrayList<>();
        for (int i = 0; i < appList.size(); i++) {
            if (appList.get(i).getTotalTime() <= 0) {
                appEvents.add(appList.get(i));
            }
        }
        appList.removeAll(appEvents);

        Collections.sort(appList, (model, model1) -> compareByTotalTimeDesc(model, model1));

        // appList is handed to the adapter as is, so it must not be changed on this thread
        // afterwards.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> updateAppList(appList, allAppTotalTime));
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
     * Receives each usage delivery on the calling thread and runs the heavy aggregation through
     * ThreadUtils.executeAsync instead.
     */
    private void onUsageUpdated(List<UsageAppModel> events) {
        ThreadUtils.executeAsync(() -> {
            onUsageLoaded(events);
        });
    }

    /**
     * The callback is registered with the fragment's view lifecycle owner, and then the first load
     * for the current fetchType is requested. Later loads come from setFetchType.
     */
    private void observeUsage() {
        viewModel.getUsageApps().observe(getViewLifecycleOwner(), events -> {
            onUsageUpdated(events);
        });

        viewModel.loadUsageApps("", fetchType);

        // Gives the adapter the same period, which it forwards when an item is clicked.
        adapter.setFetchType(fetchType);

    }

    /**
     * Creates the adapter before any data can arrive, shows the loading animation, and wires the
     * period picker and the details row.
     */
    private void setupViews() {

        adapter = new AppUsageAdapter();
        binding.getItem().recyclerView.setAdapter(adapter);

        // The loading animation stays visible until the first updateAppList makes it invisible.
        binding.getItem().lottieLoading.setVisibility(View.VISIBLE);

        binding.getItem().btnDatePick.setOnClickListener(this::showFilterPopup);

        binding.getItem().lyDetails.setOnClickListener(this::openTimeline);

        initCharts();
    }

    /**
     * Draws an empty "today" bar chart with 24 zero bars and a total of 0, so the screen has axes
     * and labels before the first load finishes. The line chart is only styled here and stays
     * hidden.
     */
    private void initCharts() {
        ArrayList<BarEntry> valuesDaily = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        int barIndex = 0;

        // The labels are built the same way as the hourly labels in buildChartData, so the first
        // real update shows the same x axis.
        for (int i = 0; i < 24; i++) {
            labels.add(String.format(Locale.getDefault(), "%02d", i));
            valuesDaily.add(new BarEntry(barIndex, 0));
            barIndex++;
        }

        binding.getItem().lineChartAppUsage.setVisibility(View.GONE);
        binding.getItem().chartAppUsage.setVisibility(View.VISIBLE);
        styleBarChart(binding.getItem().chartAppUsage);
        // styleBarChart must run first because it installs the renderer and the axis setup that
        // this data is drawn with.
        showBarChart(binding.getItem().chartAppUsage, labels, valuesDaily, 60f, 0);

        binding.getItem().tvDate.setText(R.string.today);
        binding.getItem().tvTotal.setText(String.format(getString(R.string.total_usage), TimeUtil.formatDuration(0L)));

        // The line chart is styled once here. Later showLineChart calls only replace its data and
        // y-axis bounds.
        styleLineChart(binding.getItem().lineChartAppUsage);


    }


    /**
     * One-time setup for the hourly bar chart: a custom renderer, axes, a dashed grid and y labels
     * in minutes. Zooming, dragging and drag-highlighting are turned off, and only
     * tap-highlighting is left on.
     */
    private void styleBarChart(BarChart chart) {

        //chart styling
        chart.setLogEnabled(false);
        // ZeroBarChartRenderer is given the chart, its animator, its viewport handler and a green
        // color.
        chart.setRenderer(new ZeroBarChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler(), getResources().getColor(R.color.green_dark_20p)));
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setNoDataText("");
        chart.setHighlightFullBarEnabled(false);
        chart.setHighlightPerTapEnabled(true);
        chart.setHighlightPerDragEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);

        XAxis x = chart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawAxisLine(true);
        x.setAxisLineWidth(1f);
        x.setAxisLineColor(getResources().getColor(R.color.transparent_black_25p));
        x.setDrawGridLines(false);
        x.setGridLineWidth(1f);
        x.setGridColor(getResources().getColor(R.color.transparent_black_25p));
        x.setDrawLabels(true);
        x.setTextSize(8f);
        x.setTypeface(FontUtil.getRobotoRegular());
        x.setTextColor(getResources().getColor(R.color.color_sub_txt));
        x.setYOffset(12f);

        com.github.mikephil.charting.components.AxisBase yr = chart.getAxisRight();
        chart.getAxisRight().setEnabled(true);
        yr.setDrawAxisLine(true);
        yr.setAxisLineWidth(1f);
        yr.setAxisLineColor(getResources().getColor(R.color.transparent_black_25p));
        yr.setAxisLineDashedLine(new DashPathEffect(new float[]{DimensionUtils.dpToPx(getContext(), 1f), DimensionUtils.dpToPx(getContext(), 2f)}, 0f));
        yr.setDrawGridLines(false);
        yr.setDrawLabels(false);

        YAxis yl = chart.getAxisLeft();
        // The left y axis is drawn by YAxisLimitLineRenderer, built from the chart's viewport
        // handler, the left axis and the chart's left-axis transformer.
        chart.setRendererLeftYAxis(new YAxisLimitLineRenderer(chart.getViewPortHandler(), yl, chart.getTransformer(YAxis.AxisDependency.LEFT)));
        yl.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yl.setDrawAxisLine(true);
        yl.setAxisLineWidth(1f);
        yl.setAxisLineColor(getResources().getColor(R.color.transparent_black_25p));
        yl.setAxisLineDashedLine(new DashPathEffect(new float[]{DimensionUtils.dpToPx(getContext(), 1f), DimensionUtils.dpToPx(getContext(), 2f)}, 0f));
        yl.setDrawGridLines(true);
        yl.setGridLineWidth(1f);
        yl.setGridColor(getResources().getColor(R.color.transparent_black_25p));
        yl.setGridDashedLine(new DashPathEffect(new float[]{DimensionUtils.dpToPx(getContext(), 1f), DimensionUtils.dpToPx(getContext(), 2f)}, 0f));

        yl.setDrawLabels(true);
        yl.setTextSize(8f);
        yl.setTypeface(FontUtil.getRobotoRegular());
        yl.setTextColor(getResources().getColor(R.color.color_sub_txt));
        yl.setLabelCount(5, true);
        // Left-axis labels round the value to an int and format it with the th_min string
        // resource.
        yl.setValueFormatter(new ValueFormatter() {
            public String getFormattedValue(float value) {
                int intVal = Math.round(value);
                return String.format(Locale.getDefault(), getString(R.string.th_min), intVal);
            }
        });

        chart.setMinOffset(0f);
        chart.setExtraOffsets(0f, 12f, 12f, 4f);
        chart.getLegend().setEnabled(false);
        chart.setMarker(null);

        chart.setDrawMarkers(false);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);


        // On tap, only the tapped bar is given a visible color. Every other index gets
        // transparent, and clearing the selection passes a single transparent color.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight h) {
                // Assumes chart data has already been set, which initCharts does before any tap is
                // possible.
                com.github.mikephil.charting.interfaces.datasets.IDataSet set = (com.github.mikephil.charting.interfaces.datasets.IBarDataSet) ((com.github.mikephil.charting.data.BarData) chart.getData()).getDataSetByIndex(0);
                int selectedIndex = set.getEntryIndex((BarEntry) e);
                ArrayList<Integer> colors = new ArrayList<Integer>();

                // The color list has one entry per entry in the data set, so its indexes line up
                // with the bar indexes.
                for (int i = 0; i < set.getEntryCount(); i++) {
                    int colorResource = R.color.transparent;
                    if (i == selectedIndex) {
                        colorResource = R.color.color_sub_txt;
                    }
                    colors.add(getResources().getColor(colorResource));
                }
                set.setValueTextColors(colors);
            }

            @Override
            public void onNothingSelected() {
                // With nothing selected, one transparent color is passed.
                com.github.mikephil.charting.interfaces.datasets.IDataSet set = (com.github.mikephil.charting.interfaces.datasets.IBarDataSet) ((com.github.mikephil.charting.data.BarData) chart.getData()).getDataSetByIndex(0);
                ArrayList<Integer> colors = new ArrayList<Integer>();
                colors.add(getResources().getColor(R.color.transparent));
                set.setValueTextColors(colors);
            }
        });
    }

    /**
     * One-time setup for the daily line chart. It mirrors styleBarChart but uses
     * CircleLineChartRenderer, labels the left axis in whole hours and uses its own selection
     * colors.
     */
    private void styleLineChart(LineChart chart) {

        //chart styling
        chart.setLogEnabled(false);
        chart.setRenderer(new CircleLineChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()));
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setNoDataText("");
        chart.setHighlightPerTapEnabled(true);
        chart.setHighlightPerDragEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);

        XAxis x = chart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawAxisLine(true);
        x.setAxisLineWidth(1f);
        x.setAxisLineColor(getResources().getColor(R.color.transparent_black_25p));
        x.setDrawGridLines(false);
        x.setGridLineWidth(1f);
        x.setGridColor(getResources().getColor(R.color.transparent_black_25p));
        x.setDrawLabels(true);
        x.setTextSize(8f);
        x.setTypeface(FontUtil.getRobotoRegular());
        x.setTextColor(getResources().getColor(R.color.color_sub_txt));
        x.setAxisMinimum(-0.5f);
        x.setAxisMaximum(6.5f);
        x.setGranularity(1f);
        x.setYOffset(12f);

        com.github.mikephil.charting.components.AxisBase yr = chart.getAxisRight();
        chart.getAxisRight().setEnabled(true);
        yr.setDrawAxisLine(true);
        yr.setAxisLineWidth(1f);
        yr.setAxisLineColor(getResources().getColor(R.color.transparent_black_25p));
        yr.setAxisLineDashedLine(new DashPathEffect(new float[]{DimensionUtils.dpToPx(getContext(), 1f), DimensionUtils.dpToPx(getContext(), 2f)}, 0f));
        yr.setDrawGridLines(false);
        yr.setDrawLabels(false);

        YAxis yl = chart.getAxisLeft();
        chart.setRendererLeftYAxis(new YAxisLimitLineRenderer(chart.getViewPortHandler(), yl, chart.getTransformer(YAxis.AxisDependency.LEFT)));
        yl.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yl.setDrawAxisLine(true);
        yl.setAxisLineWidth(1f);
        yl.setAxisLineColor(getResources().getColor(R.color.transparent_black_25p));
        yl.setAxisLineDashedLine(new DashPathEffect(new float[]{DimensionUtils.dpToPx(getContext(), 1f), DimensionUtils.dpToPx(getContext(), 2f)}, 0f));
        yl.setDrawGridLines(true);
        yl.setGridLineWidth(1f);
        yl.setGridColor(getResources().getColor(R.color.transparent_black_25p));
        yl.setGridDashedLine(new DashPathEffect(new float[]{DimensionUtils.dpToPx(getContext(), 1f), DimensionUtils.dpToPx(getContext(), 2f)}, 0f));

        yl.setDrawLabels(true);
        yl.setTextSize(8f);
        yl.setTypeface(FontUtil.getRobotoRegular());
        yl.setTextColor(getResources().getColor(R.color.color_sub_txt));
        yl.setLabelCount(5, true);
        yl.setXOffset(12f);
        // The y value is in minutes, but the label shows whole hours only. Example: 150 shows as
        // "2h" and 45 shows as "0h".
        yl.setValueFormatter(new ValueFormatter() {
            public String getFormattedValue(float value) {
                int intVal = Math.round(value);
                return String.format(Locale.getDefault(), "%dh", intVal / 60);
            }
        });

        chart.setMinOffset(0f);
        chart.setExtraOffsets(0f, 12f, 12f, 4f);
        chart.getLegend().setEnabled(false);
        chart.setMarker(null);

        chart.setDrawMarkers(false);


        // On tap, only the selected point gets the line color. Every other point gets a fully
        // transparent color, and clearing the selection passes one transparent color.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight h) {
                LineDataSet set = (LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(0);
                int selectedIndex = set.getEntryIndex(e);
                ArrayList<Integer> colors = new ArrayList<Integer>();

                int lineColor = getResources().getColor(R.color.green_dark);
                // Alpha is 0, so this color is fully transparent whatever its red, green and blue
                // values are.
                int colorFigureResource = Color.argb(0, Color.red(lineColor), Color.blue(lineColor), Color.green(lineColor));

                for (int i = 0; i < set.getEntryCount(); i++) {
                    int colorResource = colorFigureResource;
                    if (i == selectedIndex) {
                        colorResource = lineColor;
                    }
                    colors.add(colorResource);
                }
                set.setValueTextColors(colors);
            }

            @Override
            public void onNothingSelected() {
                LineDataSet set = (LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(0);
                int lineColor = getResources().getColor(R.color.green_dark);
                int colorFigureResource = Color.argb(0, Color.red(lineColor), Color.blue(lineColor), Color.green(lineColor));

                ArrayList<Integer> colors = new ArrayList<Integer>();
                colors.add(colorFigureResource);
                set.setValueTextColors(colors);
            }
        });


    }

    /**
     * Picking the period already shown does nothing. Otherwise the fragment and the adapter are
     * switched to the new period and a reload is requested, and its result comes back through the
     * observer registered in observeUsage.
     */
    private void setFetchType(int type) {
        if (fetchType != type) {
            fetchType = type;

            adapter.setFetchType(type);
            viewModel.loadUsageApps("", type);
        }
    }

    /**
     * Builds a fresh popup on each click, and its callback routes the chosen period into
     * setFetchType.
     */
    private void showFilterPopup(View v) {
        // Create a PopupWindow
        PopupWindow popupWindow = new UsageFetchTypePopup(getContext(), type -> {
            setFetchType(type);
        });
        // Calculate the location on screen to show the popup
        int[] location = PopupPositionUtils.calculateVerticalLocation(binding.getItem().btnDatePick, popupWindow.getContentView());

        // Example: with 15dp and 20dp and a 48dp-tall button, the popup moves 15dp to the left and
        // 28dp down from the calculated position.
        int offsetX = DimensionUtils.dpToPx(getContext(), 15f);
        int offsetY = binding.getItem().btnDatePick.getHeight() - DimensionUtils.dpToPx(getContext(), 20f);

        // The calculated location is shifted in place before the popup is shown at it with
        // TOP|START gravity.
        location[0] = location[0] - offsetX;
        location[1] = location[1] + offsetY;

        // Show the popup window at the calculated location
        popupWindow.showAtLocation(binding.getItem().btnDatePick, Gravity.TOP | Gravity.START, location[0], location[1]);
    }

    /**
     * Hides the guide bubble and finger and clears their animations. It returns quietly when the
     * view is already gone, because it can run 5 seconds after it was scheduled.
     */
    private void hideHintAnimation() {
        if (binding == null || binding.getItem() == null) {
            return;
        }

        binding.getItem().lyGuideBubble.setVisibility(View.GONE);
        binding.getItem().lyGuideBubble.clearAnimation();
        binding.getItem().bubbleGuideFinger.setVisibility(View.GONE);
        binding.getItem().bubbleGuideFinger.clearAnimation();
    }

    /**
     * Shows the floating guide over the list only when there is at least one app and AppSettings
     * allows the usage detail guide, then schedules it to hide after 5000 ms.
     */
    private void showHintAnimation() {
        if (binding == null || binding.getItem() == null) {
            return;
        }
        // An empty list has nothing to point at, so the guide is skipped.
        if (adapter.getItemCount() > 0) {
            if (AppSettings.canShowUsageDetailGuide(getContext())) {
                binding.getItem().lyGuideBubble.clearAnimation();
                binding.getItem().lyGuideBubble.setVisibility(View.VISIBLE);
                binding.getItem().lyGuideBubble.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bubble_float));

                binding.getItem().bubbleGuideFinger.clearAnimation();
                binding.getItem().bubbleGuideFinger.setVisibility(View.VISIBLE);
                binding.getItem().bubbleGuideFinger.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.finger_fade_float));

                // Posted through ThreadUtils.postDelayed, so hideHint may run after the view is
                // gone, which is why hideHintAnimation null-checks the binding.
                ThreadUtils.postDelayed(this::hideHint, 5000L);
            }
        }
    }


    private void hideHint() {
        hideHintAnimation();
    }


    /**
     * Lists per-app usage, with name, icon, duration, and share of the shared total as a
     * percentage and a progress value. The fragment must set items, totalTime and fetchType, and
     * items stays null until the first setItems call.
     */
    public static class AppUsageAdapter extends RecyclerView.Adapter<AppUsageViewHolder> {
        private List<UsageAppModel> items;
        /**
         * Read from the App instance when the adapter is created.
         */
        private PackageManager packageManager = App.getInstance().getPackageManager();
        private long totalTime;
        @NumberConstants
        private int fetchType;

        public AppUsageAdapter() {
        }

        @Override
        @NonNull
        public AppUsageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewItemAppUsageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(
                    parent.getContext()), R.layout.view_item_app_usage, parent, false);
            return new AppUsageViewHolder(binding);
        }


        @Override
        public void onBindViewHolder(@NonNull AppUsageViewHolder holder, int position) {
            try {
                UsageAppModel model = items.get(position);

                // Apps with an icon show their name and load the icon through Glide. Apps without
                // one show the package name followed by the model's status field.
                if (model.getIcon() != null) {
                    String appName = model.getName();
                    holder.binding.tvName.setText(appName);
                    Glide
                            .with(holder.itemView)
                            .load(model.getIcon())
                            .placeholder(android.R.mipmap.sym_def_app_icon)
                            .into(holder.binding.ivLogo);
                } else {
                    // ivLogo is reset to the default icon, so a recycled holder does not keep the
                    // icon it showed last.
                    Glide.with(holder.itemView).clear(holder.binding.ivLogo);
                    holder.binding.ivLogo.setImageResource(android.R.mipmap.sym_def_app_icon);
                    holder.binding.tvName.setText(model.getPackageName() + " " + model.status);
                }
                holder.binding.tvTime.setText(TimeUtil.formatDuration(model.getTotalTime()));
                float totalTimePer = 0;
                // Share of the shared total. Example: 30 minutes out of 120 minutes shows "25.0%"
                // and sets progress 25. A total of 0 or less leaves the percentage blank and the
                // progress at 0.
                if (totalTime > 0) {
                    totalTimePer = model.getTotalTime() * 100.0F / totalTime;
                    holder.binding.tvPercent.setText(String.format("%.1f%%", totalTimePer));
                } else {
                    holder.binding.tvPercent.setText("");
                }

                // The cast truncates, so 12.9% gives progress 12.
                holder.binding.progressBar.setProgress((int) totalTimePer);
                holder.binding.getRoot().setOnClickListener(view -> {
                    onItemClick(holder, model, view);
                });

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        /**
         * Opens the details screen with the clicked model, the whole current list and the
         * adapter's fetchType.
         */
        private void onItemClick(AppUsageViewHolder holder, UsageAppModel model, View view) {
            AppUsageDetailsActivity.start(holder.binding.getRoot().getContext(), model, items, fetchType);
        }

        /**
         * Returns 0 until the first setItems call, while items is still null.
         */
        @Override
        public int getItemCount() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        public List<UsageAppModel> getItems() {
            return items;
        }

        /**
         * Stores the reference without copying it, and does not notify the RecyclerView. The
         * caller dispatches the change notifications itself.
         */
        public void setItems(List<UsageAppModel> appList) {
            this.items = appList;
        }

        public void setTotalTime(long totalTime) {
            this.totalTime = totalTime;
        }

        public void setFetchType(int usageFetchType) {
            fetchType = usageFetchType;
        }
    }


    /**
     * Holds the inflated item binding so onBindViewHolder can reach the row's views directly.
     */
    public static class AppUsageViewHolder extends RecyclerView.ViewHolder {
        ViewItemAppUsageBinding binding;

        public AppUsageViewHolder(ViewItemAppUsageBinding viewItemAppUsageBinding) {
            super(viewItemAppUsageBinding.getRoot());
            this.binding = viewItemAppUsageBinding;
        }

    }

    /**
     * Compares two app lists for DiffUtil. A null list counts as empty.
     */
    public static class AppUsageDiffCallback extends DiffUtil.Callback {

        private List<UsageAppModel> oldList;
        private List<UsageAppModel> newList;

        public AppUsageDiffCallback(List<UsageAppModel> oldList, List<UsageAppModel> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }


        @Override
        public int getOldListSize() {
            // A null old list, as on the first load, has size 0, so every new item counts as
            // inserted.
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newList != null ? newList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int itemPosition, int newItemPosition) {
            // Items are matched by package name, so each app is tracked as its own item.
            return android.text.TextUtils.equals(oldList.get(itemPosition).getPackageName(), newList.get(newItemPosition).getPackageName());
        }

        @Override
        public boolean areContentsTheSame(int itemPosition, int newItemPosition) {
            UsageAppModel oItem = oldList.get(itemPosition);
            UsageAppModel nItem = newList.get(newItemPosition);
            // Matched items only count as unchanged when their total times are equal, so any
            // change in duration rebinds the row.
            return oItem.getTotalTime() == nItem.getTotalTime();
        }
    }

    /**
     * The fragment has no arguments. Its state starts from the fetchType default of 0.
     */
    public static AppUsageFragment2 newInstance() {
        return new AppUsageFragment2();
    }
}
