/*
 * Draws each app's share of the summed process time as a bar and a percentage label. The total
 * comes from setTotalProcessTime, which redraws every row. Until the total is above zero, rows
 * show only the name and icon. Rows are matched by package name.
 */
package com.vellaria.speed.booster.ui.battery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.BatteryUsageItemBinding;
import com.vellaria.speed.booster.model.BatteryUsageModel;
import com.vellaria.speed.booster.ui.common.BaseListAdapter;
import com.vellaria.speed.booster.util.CompareUtils;

/**
 * 电池消耗Bar Adapter
 */
public class BatteryUsageBarAdapter extends BaseListAdapter<BatteryUsageModel, BatteryUsageItemBinding> {

    /**
     * Sum of all apps' process time; 0 means no share is shown.
     */
    private float totalProcessTime = 0;

    public BatteryUsageBarAdapter() {
    }

    @Override
    protected void bindItem(BatteryUsageItemBinding binding, BatteryUsageModel item) {
        Context context = binding.getRoot().getContext();
        binding.name.setText(item.getAppName());

        Glide.with(context)
                .load(item.getApplicationInfo())
                .apply(RequestOptions.placeholderOf(android.R.drawable.sym_def_app_icon))
                .into(binding.icon);

        if (totalProcessTime > 0) {
            // Share in percent: a process time of 30 out of a total of 400 gives 30 * 100 / 400 =
            // 7.5.
            float percent = (float) (item.getProcessTime() * 100.0 / totalProcessTime);
            // Rounds to two decimals: 12.345 becomes 1234.5, rounds to 1235, and 1235 / 100f
            // gives 12.35.
            percent = Math.round(percent * 100) / 100f;
            // Any share under 0.1% is shown as 0.1% so that small consumers still get a visible bar.
            if (percent < 0.1f) {
                percent = 0.1f;
            }
            binding.progressBar.setProgress(percent);
            binding.percent.setText(percent + "%");
        }
    }

    public void setTotalProcessTime(float sumProcessTime) {
        this.totalProcessTime = sumProcessTime;
        // Every row's percentage depends on the total, so all rows are rebound.
        notifyDataSetChanged();
    }

    @Override
    protected boolean areItemsTheSame(BatteryUsageModel oldItem, BatteryUsageModel newItem) {
        // Two entries count as the same row when their package names match, even if their other
        // fields differ.
        return CompareUtils.equal(oldItem.getPackageName(), newItem.getPackageName());
    }

    @Override
    protected boolean areContentsTheSame(BatteryUsageModel oldItem, BatteryUsageModel newItem) {
        // Always false, so matching rows are still redrawn on each list update.
        return false;
    }

    @NonNull
    @Override
    protected BatteryUsageItemBinding createBinding(ViewGroup parent) {
        BatteryUsageItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_battery_usage, parent, false);
        return binding;
    }
}
