/*
 * Renders battery detail rows, each a title/value Pair, into item_battery_detail views through
 * BaseListAdapter. The title gives a row its identity and the value gives its content, so a new
 * list with the same titles rebinds only the rows whose values changed. Icons are picked by
 * comparing the title against localized strings, which needs the Context supplied by the first
 * constructor.
 */
package com.vellaria.speed.booster.ui.battery;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.BatteryDetailItemBinding;
import com.vellaria.speed.booster.ui.common.BaseListAdapter;
import com.vellaria.speed.booster.util.CompareUtils;

import java.util.List;

public class BatteryDetailAdapter extends BaseListAdapter<Pair<String, String >, BatteryDetailItemBinding> {
    /**
     * Set only by the Context constructor; bindItem reads it for every row.
     */
    private Context context;

    public BatteryDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindItem(BatteryDetailItemBinding binding, Pair<String, String> item) {
        binding.titleText.setText(item.first);
        binding.descText.setText(item.second);

        // icon is chosen by the row title
        if (item.first.equalsIgnoreCase(context.getString(R.string.health_status))) {
            // Comparisons ignore case, so a title that differs only in case from the localized
            // string still matches. A title that matches none of the strings leaves iconImage as
            // it was.
            binding.iconImage.setImageResource(2131231129);
        } else if (item.first.equalsIgnoreCase(context.getString(R.string.current_capacity))) {
            binding.iconImage.setImageResource(2131231128);
        } else if (item.first.equalsIgnoreCase(context.getString(R.string.total_capacity))) {
            binding.iconImage.setImageResource(2131231131);
        } else if (item.first.equalsIgnoreCase(context.getString(R.string.voltage))) {
            binding.iconImage.setImageResource(2131231133);
        } else if (item.first.equalsIgnoreCase(context.getString(R.string.temperature))) {
            binding.iconImage.setImageResource(2131231130);
        } else if (item.first.equalsIgnoreCase(context.getString(R.string.battery_technology))) {
            binding.iconImage.setImageResource(2131231132);
        }
    }


    /**
     * Seeds the list but leaves context unset.
     */
    public BatteryDetailAdapter(@Nullable List<Pair<String, String>> data) {
        super(data);
    }

    @Override
    protected boolean areContentsTheSame(Pair<String, String> oldItem, Pair<String, String> newItem) {
        // Example: a voltage row going from 3.8 V to 3.9 V is the same item with changed contents,
        // so it is rebound in place.
        return CompareUtils.equal(oldItem.second, newItem.second);
    }

    @Override
    protected boolean areItemsTheSame(Pair<String, String> oldItem, Pair<String, String> newItem) {
        return CompareUtils.equal(oldItem.first, newItem.first);
    }

    @NonNull
    @Override
    protected BatteryDetailItemBinding createBinding(ViewGroup parent) {
        return DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_battery_detail, parent, false);
    }
}
