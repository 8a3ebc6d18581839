/*
 * Binds title/value string pairs, the type BatteryInfoViewModel.getInfoList produces, into
 * item_device_info rows. The two comparison overrides treat a pair as the same row when the titles
 * match and as unchanged when the values match. As a result, a periodic refresh counts as a change
 * only for rows whose value text differs.
 */
package com.vellaria.speed.booster.ui.device;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.ItemDeviceInfoBinding;
import com.vellaria.speed.booster.ui.common.BaseListAdapter;
import com.vellaria.speed.booster.util.CompareUtils;

import java.util.List;

public class DeviceInfoAdapter extends BaseListAdapter<Pair<String,String>, ItemDeviceInfoBinding> {

    public DeviceInfoAdapter(){
        super();
    }

    DeviceInfoAdapter(@Nullable List<Pair<String, String>> data) {
        super(data);
    }

    @Override
    protected boolean areItemsTheSame(Pair<String, String> oldItem, Pair<String, String> newItem) {
        // The title is the row identity: two temperature rows are one item whose value may change.
        return CompareUtils.equal(oldItem.first,newItem.first);
    }

    @Override
    protected boolean areContentsTheSame(Pair<String, String> oldItem, Pair<String, String> newItem) {
        // Only the value is compared, since the titles are what make two items the same row.
        return CompareUtils.equal(oldItem.second,newItem.second);
    }

    @NonNull
    @Override
    protected ItemDeviceInfoBinding createBinding(ViewGroup parent) {
        // The row is inflated with the parent for layout params but is not attached to it.
        ItemDeviceInfoBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_device_info, parent, false);
        return binding;
    }

    @Override
    protected void bindItem(ItemDeviceInfoBinding binding, Pair<String, String> item) {
        binding.tvTitle.setText(item.first);
        binding.tvDesc.setText(item.second);
    }
}
