/*
 * Drives the battery analysis screen. setupViewModels observes BatteryUsageViewModel for draining
 * apps, remaining time and battery percent, and BatteryInfoViewModel for detail rows, then starts
 * the scan and the polling. Each app found is added to a horizontal usage list. Detail rows lose
 * their charging and status entries before they reach detailAdapter. When the scan finishes, the
 * UI is enabled and BatteryLevelMonitor reads the current level once for viewModel.updateProgress.
 * onCreateView and onViewCreated run before onActivityCreated sets up observers, so bindings and
 * adapters exist when values arrive.
 */
package com.vellaria.speed.booster.ui.battery;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.FragmentBatteryAnalyzeBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.BatteryUsageModel;
import com.vellaria.speed.booster.ui.common.BackPressHandler;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.device.BatteryInfoViewModel;
import com.vellaria.speed.booster.util.BindingHolder;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Locale;

public class BatteryFragment extends BaseFragment implements Injectable, BackPressHandler {

    private static final String TAG = "BatteryAnalyzeFragment--->call:  %s";

    private BatteryInfoViewModel deviceViewModel;
    private BindingHolder<FragmentBatteryAnalyzeBinding> bindingHolder;
    /**
     * Created in onActivityCreated right after setupViewModels; onDataReady needs it once the scan
     * finishes.
     */
    private BatteryLevelMonitor batteryLevelMonitor;


    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private BindingHolder<BatteryUsageAdapter> usageHolder;
    private BatteryDetailAdapter detailAdapter;
    private BatteryUsageViewModel viewModel;
    private ValueAnimator animator;

    private boolean backPressHandled = false;


    public interface BatteryAnalyzeCallback {
        void onRefresh();
    }

    private void setupToolbar() {
        try {
            bindingHolder.getItem().toolbar.setTitle("");
            getAppCompatActivity().setSupportActionBar(bindingHolder.getItem().toolbar);
            getAppCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancels any running animation first so two animators never write to the bar at once. Each
     * call restarts from 0; for example, percent 80 counts 0 to 80 over 1000 ms.
     */
    private void animateProgress(int percent) {
        if (animator != null) {
            animator.cancel();
        }

        animator = ValueAnimator.ofInt(0, percent);
        animator.addUpdateListener(this::updateProgress);
        animator.setDuration(1000);
        animator.start();
    }

    private void setupViewModels() {
        // Scoped to the activity, so this is the same BatteryUsageViewModel instance that anything
        // else in the activity gets when it asks.
        this.viewModel = ViewModelProviders.of(getActivity(), viewModelFactory)
                .get(BatteryUsageViewModel.class);
        viewModel.getCurrentApp().observe(this, this::showUsageData);
        viewModel.getScanFinished().observe(this, this::onDataReady);
        viewModel.getDuration().observe(this, this::showRemainingTime);
        bindingHolder.getItem().progressBar.setProgressFormatter(null);
        // The observed value is cast to int; the animation, not the raw value, sets the bar.
        viewModel.getPercent().observe(this, value -> animateProgress((int) value));
        viewModel.startScan();

        this.deviceViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(BatteryInfoViewModel.class);
        deviceViewModel.getInfoList()
                .observe(this, this::filterDetails);
        deviceViewModel.startPolling();
    }


    private void updateProgress(ValueAnimator animator) {
        // Frames that arrive when the holder has no binding are skipped.
        if (bindingHolder.getItem() != null) {
            int value = (int) animator.getAnimatedValue();
            bindingHolder.getItem().progressBar.setProgress(value);
            bindingHolder.getItem().percentText.setText(value + "%");
        }

    }

    private void showUsageData(BatteryUsageModel usage) {
        // The count shown is the adapter's size after adding, so the text grows by one for each
        // app reported.
        usageHolder.getItem().addItem(usage);
        bindingHolder.getItem().appsNumText.setText(Html.fromHtml(getString(R.string.may_cause_power_draining, "" + usageHolder.getItem().getItemCount())));
    }



    /**
     * Ignores the Boolean; any emission enables the list, shows saveButton and starts the one-time
     * level read.
     */
    private void onDataReady(Boolean ready) {
        bindingHolder.getItem().recyclerView.setEnabled(true);
        bindingHolder.getItem().saveButton.setVisibility(View.VISIBLE);
        batteryLevelMonitor.registerReceiver2();
    }

    private void showRemainingTime(Integer duration) {
        // Treats duration as minutes: 135 gives hours 2 and minute 15 for battery_extended_format.
        int hours = duration / 60;
        int minute = duration % 60;

        bindingHolder.getItem().timeLeftText.setText(String.format(Locale.getDefault(), getResources().getString(R.string.battery_extended_format), hours, minute));
    }


    /**
     * Keeps a row only if its title equals neither string, ignoring case; it declares Exception to
     * fit the RxJava predicate signature.
     */
    private boolean isNotChargingStatus(Pair pair) throws Exception {
        return !((String) pair.first).equalsIgnoreCase(getContext().getString(R.string.charging_status)) &&
                !((String) pair.first).equalsIgnoreCase(getContext().getString(R.string.battery_status));
    }

    private void filterDetails(List<Pair<String, String>> infoList) {

        // The filtered rows are collected into one list and handed to applyDetails, which submits
        // it to detailAdapter.
        Observable.fromIterable(infoList)
                .filter(this::isNotChargingStatus)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyDetails);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Reads the battery level once, then stops listening.
    private class BatteryLevelMonitor {
        private BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction() != null) {
                    switch (intent.getAction()) {
                        case Intent.ACTION_BATTERY_CHANGED:
                            // A missing level counts as 0, and a missing scale defaults to 1 so
                            // the division has a non-zero divisor.
                            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);

                            // Example: level 37 with scale 50 gives 37/50*100 = 74 after rounding.
                            int batteryLevel = Math.round(level / (float) scale * 100);
                            viewModel.updateProgress(batteryLevel);
                            unregisterReceiver2();
                            break;
                    }
                }
            }
        };

        private void unregisterReceiver2() {
            if (receiver == null) {
                return;
            }

            try {
                getActivity().unregisterReceiver(receiver);
                // Nulling the field makes later calls, such as the one in onDestroy, return early
                // instead of unregistering twice.
                receiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void registerReceiver2() {
            // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state
            // right away.
            getActivity().registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
    }

    public static BatteryFragment newInstance() {
        Bundle bundle = new Bundle();
        BatteryFragment f = new BatteryFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViewModels();
        // Created after setupViewModels; it must exist before onDataReady runs on the
        // scan-finished value.
        batteryLevelMonitor = new BatteryLevelMonitor();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // BindingHolder ties the binding to this fragment; the rest of the class reads it through
        // getItem.
        bindingHolder = new BindingHolder<>(this, (FragmentBatteryAnalyzeBinding) DataBindingUtil.inflate(
                inflater, R.layout.fragment_battery_analyze, container, false));
        return bindingHolder.getItem().getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters if the one-time reading has not arrived yet; otherwise the receiver is
        // already null and this returns.
        batteryLevelMonitor.unregisterReceiver2();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();

        // Uses the Context constructor because bindItem needs a Context to match row titles to
        // icons.
        detailAdapter = new BatteryDetailAdapter(getContext());
        bindingHolder.getItem().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bindingHolder.getItem().recyclerView.setAdapter(detailAdapter);

        bindingHolder.getItem().setCallback(new BatteryAnalyzeCallback() {
            @Override
            public void onRefresh() {
                // Refresh from the layout publishes the apps currently selected through
                // onUsageClicked.
                viewModel.publishSelectedApps();
            }
        });
        usageHolder = new BindingHolder<>(this, new BatteryUsageAdapter(this::onUsageClicked));

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        bindingHolder.getItem().appRecyclerView.setLayoutManager(llm);
        bindingHolder.getItem().appRecyclerView.setAdapter(usageHolder.getItem());


    }

    private void applyDetails(List<Pair<String, String>> data) throws Exception {
        detailAdapter.submitList(data);
    }

    private void onUsageClicked(BatteryUsageModel usage) {
        viewModel.updateSelection(usage);
    }

    @Override
    public boolean onBackPressed() {
        return backPressHandled;
    }
}
