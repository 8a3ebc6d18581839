/*
 * Drives the battery screen: it lists apps streamed by BatteryUsageViewModel, animates the charge
 * percentage in a text view and a Lottie battery, and shows health, temperature and level charts
 * from BatteryInfoViewModel. When the usage scan emits its finished flag, a one-shot broadcast
 * receiver reads ACTION_BATTERY_CHANGED and pushes the computed percent into the view model, whose
 * percent LiveData then calls animateProgress. The animator writes animatedPercent and
 * isAnimating, which the Lottie value callbacks read on every frame. Device info is polled only
 * between onStart and onStop, and a native ad is requested after each resume unless the user is
 * VIP.
 */
package com.vellaria.speed.booster.ui.batteryinfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.databinding.FragmentBatteryInfo2Binding;
import com.vellaria.speed.booster.databinding.ItemInfoOverviewBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.BatteryUsageModel;
import com.vellaria.speed.booster.model.CpuInfoItem;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.battery.BatteryUsageAdapter;
import com.vellaria.speed.booster.ui.battery.BatteryUsageViewModel;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.device.BatteryInfoViewModel;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.TemperatureUtil;
import com.vellaria.speed.booster.util.ThreadUtils;

import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.inject.Inject;

public class BatteryInfoFragment extends BaseFragment implements Injectable {

    @Inject
    ViewModelProvider.Factory viewModelFactory;


    private FragmentBatteryInfo2Binding binding;

    private BatteryUsageAdapter adapter;
    private BatteryUsageViewModel viewModel;
    private BatteryInfoViewModel deviceViewModel;

    /**
     * Last percent shown by updateRemainingTime; the time text changes only when a different value
     * arrives.
     */
    private int lastPercent = -1000;

    private ValueAnimator percentAnimator;
    /**
     * Start value of the next percent animation; onResume resets it to 0 so each return to the
     * screen counts up from zero again.
     */
    private int lastProgress = 0;
    /**
     * True while the percent animator runs; lottieValue then pins its animated property to 100.
     */
    private boolean isAnimating = false;
    /**
     * Current animated percent, read by evaluatePoint on every Lottie frame to place the shape.
     */
    private float animatedPercent;
    private BatteryReceiverHolder batteryReceiverHolder;

    /**
     * Runs for each app emitted by getCurrentApp; appends it to the grid and rewrites the HTML
     * count text from the adapter's new item count, so the label tracks the rows shown.
     */
    private void updateUsage(BatteryUsageModel app) {
        adapter.addItem(app);

        binding.tvAppsNum.setText(Html.fromHtml(getString(R.string.may_cause_power_draining, "" + adapter.getItemCount())));

    }

    public static BatteryInfoFragment newInstance() {

        Bundle args = new Bundle();

        BatteryInfoFragment fragment = new BatteryInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        batteryReceiverHolder = new BatteryReceiverHolder();
        // Scoped to the activity, so other fragments in the same activity share this
        // BatteryUsageViewModel and its LiveData values; the observers run after onViewCreated has
        // built the adapter and binding they write to.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(BatteryUsageViewModel.class);
        viewModel.getCurrentApp().observe(this, this::updateUsage);
        // The flag's value is ignored; every emission registers the battery receiver to take one
        // fresh reading.
        viewModel.getScanFinished().observe(this, this::onChargingChanged);
        viewModel.getPercent().observe(this, this::onProgressChanged);

        // Scoped to this fragment; onStart, which runs after this, starts its polling.
        deviceViewModel = ViewModelProviders.of(this, viewModelFactory).get(BatteryInfoViewModel.class);

        deviceViewModel.getInfoItems().observe(this, this::bindDeviceInfo);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_battery_info2, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelLottie();
        // Listeners are removed before cancel so the end callback does not run after destruction,
        // and the field is cleared so onAnimationUpdate's null check ignores any later frame.
        if (percentAnimator != null) {
            percentAnimator.removeAllListeners();
            percentAnimator.removeAllUpdateListeners();
            percentAnimator.cancel();
            percentAnimator = null;
        }
        // Unregisters the receiver if it is still waiting; once it has fired it has already
        // unregistered itself.
        batteryReceiverHolder.unregister();
        if (binding != null) {
            // Drops the ad callback, whose anonymous adapter refers back to this fragment.
            binding.nativeView.setCallback(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the last known percent from 0 so the count-up runs again each time the screen
        // comes back to the foreground.
        lastProgress = 0;
        if (viewModel != null && viewModel.getPercent().getValue() != null) {
            animateProgress(viewModel.getPercent().getValue());
        }
        try {
            if(binding != null && !AppSettings.isVip(getContext())) {
                // The ad is requested 300 ms later through ThreadUtils.postDelayed, and fetchAd
                // re-checks binding when it runs.
                ThreadUtils.postDelayed(this::fetchAd, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Polling runs only while the fragment is started; onStop stops it.
        deviceViewModel.startPolling();
    }


    @Override
    public void onStop() {
        super.onStop();
        deviceViewModel.stopPolling();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        // Tapping an app opens it by package name through openBatteryApp; the grid has three
        // columns.
        adapter = new BatteryUsageAdapter(this::openBatteryApp);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        binding.appRecyclerView.setLayoutManager(layoutManager);
        binding.appRecyclerView.setAdapter(adapter);
        // Shows a count of 0 until updateUsage receives the first app.
        binding.tvAppsNum.setText(Html.fromHtml(getString(R.string.may_cause_power_draining, "0")));
        // The done button finishes the whole activity.
        binding.btnDone.setOnClickListener(this::onRefreshClick);
        setupLottie();
        setupAd();

    }


    /**
     * Given to the native ad view as its predicate, so that view can check whether the fragment is
     * in RESUMED.
     */
    private boolean isResumedState() {
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    private void setupToolbar() {
        try {
            // The title is cleared so the toolbar shows only the up arrow; any exception, such as
            // a missing action bar, is caught and logged.
            binding.toolBar.setTitle("");
            getAppCompatActivity().setSupportActionBar(binding.toolBar);
            getAppCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void onChargingChanged(Boolean isScanning) {
        batteryReceiverHolder.register();
    }


    private void onProgressChanged(Integer percent) {
        animateProgress(percent);
    }


    /**
     * Moves x between the keyframe's start and end points by animatedPercent rather than the
     * keyframe's own progress, and takes y from the end point; for start x 0, end x 200 and
     * animatedPercent 40, x is 0 + 200 * 40 / 100 = 80.
     */
    private PointF evaluatePoint(LottieFrameInfo<PointF> frameInfo) {
        PointF start = frameInfo.getStartValue();
        PointF end = frameInfo.getEndValue();
        float offset = (end.x - start.x) * animatedPercent / 100f;
        return new PointF(start.x + offset, end.y);
    }

    /**
     * While a percent animation runs the property is held at 100; otherwise it is interpolated
     * linearly, so start 20, end 80 at progress 0.5 gives 20 + 60 * 0.5 = 50.
     */
    private Integer lottieValue(LottieFrameInfo<Integer> frameInfo) {
        return isAnimating ? 100 : (int) (frameInfo.getStartValue() + (frameInfo.getEndValue() - frameInfo.getStartValue()) * frameInfo.getLinearKeyframeProgress());
    }


    private void setupLottie() {
        try {
            binding.lottieBattery.setVisibility(View.VISIBLE);
            binding.lottieBattery.setAnimation("lottie/battery_percent/data.zip");
            binding.lottieBattery.setRepeatCount(LottieDrawable.INFINITE);
            // Both callbacks target layers named "battery 2" at any depth through the "**"
            // wildcard and are read on every frame of the endlessly repeating animation.
            binding.lottieBattery.addValueCallback(new KeyPath("**", "battery 2"), LottieProperty.TRANSFORM_OPACITY, this::lottieValue);
            binding.lottieBattery.addValueCallback(new KeyPath("**", "battery 2"), LottieProperty.ELLIPSE_SIZE, this::evaluatePoint);
            binding.lottieBattery.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void cancelLottie() {
        try {
            binding.lottieBattery.cancelAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs for each polled list; rebuilds the info rows, feeds both histories to the charts and
     * averages only the points a chart shows: with 10 readings and an x count of 6, startPos is 4
     * and indices 4 through 9 are averaged.
     */
    private void bindDeviceInfo(List<CpuInfoItem> items) {
        populateInfoRows(items, binding.lyBatteryInfoItems);
        binding.chartTemp.setData(deviceViewModel.getTemperatureHistory());
        binding.chartLevel.setData(deviceViewModel.getLevelHistory());
        int xCount = binding.chartTemp.getxCount();
        int count = deviceViewModel.getTemperatureHistory().size();
        int startPos = Math.max(0, count - xCount);
        int sum = 0;
        for (int i = startPos; i < count; i++) {
            sum += deviceViewModel.getTemperatureHistory().get(i);
        }
        // Formatted with no decimals; a non-zero temperature type converts the same average to
        // Fahrenheit instead.
        String temp = String.format(Locale.getDefault(), "Avg %.0f%s", sum * 1f / (count - startPos), "°C");
        if (AppSettings.getTempType(getContext()) != 0) {
            temp = String.format(Locale.getDefault(), "Avg %.0f%s", TemperatureUtil.celsiusToFahrenheit(sum * 1f / (count - startPos)), "°F");
        }
        binding.tvTemp.setText(temp);

        count = deviceViewModel.getLevelHistory().size();
        startPos = Math.max(0, count - binding.chartLevel.getxCount());
        sum = 0;
        for (int i = startPos; i < count; i++) {
            sum += deviceViewModel.getLevelHistory().get(i);
        }
        // Integer division truncates the level average, so a sum of 455 over 6 points shows "Avg
        // 75%"; an empty history shows 0.
        binding.tvLevel.setText(String.format(Locale.getDefault(), "Avg %d%%", count > startPos ? sum / (count - startPos) : 0));

    }

    /**
     * Empties the container first so repeated polls replace rows instead of appending them. Titles
     * are matched case-insensitively against localized strings: health status and temperature fill
     * header views instead of a row, current capacity only updates the remaining time, and every
     * other item becomes an inflated overview row. An exception ends the loop and leaves the rows added so far.
     */
    private void populateInfoRows(List<CpuInfoItem> cpuInfoList, ViewGroup layoutInfoContainer) {
        layoutInfoContainer.removeAllViews();
        try {
            String capacity = getString(R.string.current_capacity);
            for (CpuInfoItem cpuInfoItem : cpuInfoList) {
                if (getString(R.string.health_status).equalsIgnoreCase(cpuInfoItem.getTitle())) {
                    binding.tvStatus.setText(cpuInfoItem.getDescription());
                    // Green only when the description matches battery_good; any other status shows
                    // red.
                    boolean good = getString(R.string.battery_good).equalsIgnoreCase(cpuInfoItem.getDescription());
                    binding.tvStatus.setTextColor(getResources().getColor(good ? R.color.color_green : R.color.color_red));
                    continue;
                } else if (getString(R.string.temperature).equalsIgnoreCase(cpuInfoItem.getTitle())) {
                    binding.tvCurTemp.setText(cpuInfoItem.getDescription());
                    continue;
                } else if (getString(R.string.current_capacity).equalsIgnoreCase(cpuInfoItem.getTitle())) {
                    updateRemainingTime(Integer.parseInt(cpuInfoItem.getDescription().replace("%", "")));
                    continue;
                } else if (capacity.equalsIgnoreCase(cpuInfoItem.getTitle())) {
                    updateRemainingTime(Integer.parseInt(cpuInfoItem.getDescription().replace("%", "")));
                }
                ItemInfoOverviewBinding infoOverviewBinding = ItemInfoOverviewBinding.inflate(getLayoutInflater(), null, false);
                infoOverviewBinding.ivIcon.setImageResource(cpuInfoItem.getIcon());
                infoOverviewBinding.tvTitle.setText(cpuInfoItem.getTitle());
                infoOverviewBinding.tvDesc.setText(cpuInfoItem.getDescription());
                layoutInfoContainer.addView(infoOverviewBinding.getRoot());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Scales a base of 1438 to 1440 minutes, picked with Random, by percent: at 50% with a random
     * 1 this is 1439 * 50 / 100 = 719.5, truncated to 719 and shown as "11H 59M".
     */
    private void updateRemainingTime(int percent) {
        if (lastPercent != percent) {
            lastPercent = percent;
            int max = 24 * 60;
            int min = new Random().nextInt(3);
            int t = max - 2 + min;
            int mis = (int) (t * percent / 100f);
            binding.tvTime.setText(String.format(Locale.getDefault(), "%02dH %02dM", mis / 60, mis % 60));
        }
    }

    private void setupAd() {
        // The callback shows the ad container on the first displayed ad and then pads the bottom
        // of the content so it stays clear of the ad.
        binding.nativeView.setPredicate(this::isResumedState);
        binding.nativeView.setCallback(new NativeViewMulti.CallbackAdapter() {

            private void adjustAdPadding() {
                if (binding == null) {
                    return;
                }
                try {
                    // Padding is max(60% of screen width minus 9dp, 232dp) / 1.91 plus 84dp; if
                    // 9dp, 232dp and 84dp come to 27, 696 and 252 px on a 1080 px screen, that is
                    // max(631, 696) / 1.91 + 252, about 616 px.
                    int minHeight = (int) (Math.max((int) ((DimensionUtils.getScreenWidth(getContext()) - DimensionUtils.dpToPx(getContext(), 9)) * 0.6), (int) (DimensionUtils.dpToPx(getContext(), 232))) / 1.91f + DimensionUtils.dpToPx(getContext(), 84));
                    binding.lyContent.setPadding(0, 0, 0, minHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFirstShowAd() {
                super.onFirstShowAd();
                if (binding == null) {
                    return;
                }
                binding.lyAdContainer.setVisibility(View.VISIBLE);
                // Posted to the container's message queue so it runs after the visibility change
                // has been handled.
                binding.lyAdContainer.post(this::adjustAdPadding);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }

            @Override
            public void onClickedAd() {
                super.onClickedAd();
            }
        });
    }

    private void fetchAd() {
        if (binding == null) {
            return;
        }
        binding.nativeView.fetchAd();

    }

    /**
     * Each call builds a new 1.5 s animator from lastProgress to curPercent and stores curPercent
     * at once, so the next call continues from the new target, for example 0 to 72 and then 72 to
     * 80.
     */
    private void animateProgress(int curPercent) {
        percentAnimator = ValueAnimator.ofFloat(lastProgress, curPercent);
        lastProgress = curPercent;
        percentAnimator.setDuration(1500);
        percentAnimator.setRepeatCount(0);
        percentAnimator.addUpdateListener(this::onAnimationUpdate);
        percentAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;
            }
        });
        percentAnimator.start();

    }

    /**
     * Returns early once binding or percentAnimator is gone; otherwise publishes the current float
     * for evaluatePoint, shows it rounded (41.6 as "42%") and keeps isAnimating set until the end
     * listener clears it.
     */
    private void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (binding == null) {
            return;
        }
        if (percentAnimator == null) {
            return;
        }
        animatedPercent = ((Float) percentAnimator.getAnimatedValue());
        binding.tvPercent.setText(String.format(Locale.getDefault(), "%.0f%%", animatedPercent));
        isAnimating = true;

    }

    private void openBatteryApp(BatteryUsageModel app) {
        DimensionUtils.openApp(getContext(), app.getPackageName());
    }


    private void onRefreshClick(View view) {
        finishActivity();
    }


    /**
     * Wraps a receiver for ACTION_BATTERY_CHANGED that takes one reading and then unregisters
     * itself; registered is cleared after a successful unregister, so later unregister calls
     * return at once.
     */
    private class BatteryReceiverHolder {

        private boolean registered = false;

        private BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null || intent.getAction() == null) {
                    return;
                }
                switch (intent.getAction()) {
                    case Intent.ACTION_BATTERY_CHANGED:
                        // Percent is level over scale, rounded, so level 45 with scale 50 gives
                        // 90; the scale default of 1 keeps a missing extra from dividing by zero.
                        int rawlevel = intent.getIntExtra("level", 0);
                        int scale = intent.getIntExtra("scale", 1);
                        viewModel.updateProgress(Math.round((float) rawlevel / scale * 100f));
                        // Unregistering after the first broadcast keeps each registration to a
                        // single reading.
                        BatteryReceiverHolder.this.unregister();
                        break;
                }
            }
        };

        private void unregister() {
            if (!registered) {
                return;
            }
            try {
                // A failed unregister is caught and logged, and registered then stays set.
                getActivity().unregisterReceiver(receiver);
                registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void register() {
            getActivity().registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            registered = true;
        }
    }
}
