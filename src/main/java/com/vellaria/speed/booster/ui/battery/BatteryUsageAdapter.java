/*
 * Shows scanned apps as selectable rows and tracks which of them are checked. A tap on a row flips
 * that app's selection flag, redraws the row and passes the model to the listener.
 * getSelectedCount and getSelectedModels then read the flags back from the same items list that
 * BaseListAdapter binds. Rows are matched by CompareUtils.equal on the whole model and are always
 * reported as changed in content.
 */
package com.vellaria.speed.booster.ui.battery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.RunningAppItemBinding;
import com.vellaria.speed.booster.model.BatteryUsageModel;
import com.vellaria.speed.booster.model.RunningAppModel;
import com.vellaria.speed.booster.model.SelectableAppModel;
import com.vellaria.speed.booster.ui.common.BaseListAdapter;
import com.vellaria.speed.booster.ui.common.OnItemClickListener;
import com.vellaria.speed.booster.util.CompareUtils;

import java.util.ArrayList;
import java.util.List;

public class BatteryUsageAdapter extends BaseListAdapter<BatteryUsageModel, RunningAppItemBinding> {

    /**
     * May be null; a click then still toggles selection, but no one is told about it.
     */
    private OnItemClickListener<BatteryUsageModel> listener;

    public BatteryUsageAdapter(OnItemClickListener<BatteryUsageModel> listener) {
        this.listener = listener;
    }

    /**
     * Reads the model from the binding rather than from a position, so the click acts on whatever
     * item was last bound into this row.
     */
    private void onItemClicked(RunningAppItemBinding binding, View view) {
        SelectableAppModel model = binding.getRunningApp();
        if (model != null) {
            model.switchSelect();
            // The model is held as a SelectableAppModel, so it is cast back to look up its index
            // in items for the row refresh.
            int pos = indexOfItem((BatteryUsageModel) model);
            notifyItemChanged(pos);
        }

        if (listener != null && model != null) {
            listener.onSelected((BatteryUsageModel) model);
        }
    }

    /**
     * Package-private count of the items whose flag is set; a null list gives 0.
     */
    int getSelectedCount() {
        if (items == null) {
            return 0;
        }

        int selectedCount = 0;
        for (RunningAppModel runningAppModel : items) {
            if (runningAppModel.isSelected()) {
                selectedCount++;
            }
        }
        return selectedCount;
    }

    /**
     * Returns a new list holding the same model instances, not copies, so changing one still
     * changes the adapter's item; the result is never null.
     */
    public List<BatteryUsageModel> getSelectedModels() {
        List<BatteryUsageModel> clones = new ArrayList<>();
        if (items == null) {
            return clones;
        }
        for (BatteryUsageModel model : items) {
            if (model.isSelected()) {
                clones.add(model);
            }
        }
        return clones;
    }

    /**
     * Creates the list on first use, then appends and announces only the new last position; for
     * example, a third item is inserted at index 2.
     */
    public void addItem(BatteryUsageModel appModel) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(appModel);
        notifyItemInserted(items.size() - 1);
    }


    @Override
    protected void bindItem(RunningAppItemBinding binding, BatteryUsageModel item) {
        // Stores the item on the binding so the click handler can read it back later.
        binding.setRunningApp(item);
        binding.appNameText.setText(item.getAppName());
        Glide.with(binding.getRoot().getContext())
                .load(item.getApplicationInfo())
                .apply(RequestOptions.placeholderOf(android.R.drawable.sym_def_app_icon))
                .into(binding.iconImage);
    }

    @NonNull
    @Override
    protected RunningAppItemBinding createBinding(ViewGroup parent) {
        RunningAppItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_running_app, parent, false);
        // The listener captures this binding, not a position, so it stays valid after the row is
        // reused for another item.
        binding.getRoot().setOnClickListener(view -> this.onItemClicked(binding, view));
        return binding;
    }

    @Override
    public List<BatteryUsageModel> getItems() {
        return items;
    }

    @Override
    protected boolean areItemsTheSame(BatteryUsageModel oldItem, BatteryUsageModel newItem) {
        return CompareUtils.equal(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(BatteryUsageModel oldItem, BatteryUsageModel newItem) {
        // Returning false reports every matching item as changed, so each one is rebound.
        return false;
    }
}
