/*
 * Lists running apps with a name, an icon and a check mark, and lets the user toggle each one.
 * Rows are filled by onBindItem. Tapping a row flips the model's selection, redraws that row and
 * reports the model to the listener. addItem appends apps one at a time, and getSelectedCount
 * counts the selected rows for the caller.
 */
package com.vellaria.speed.booster.ui.cpu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.ItemCpuRunningAppBinding;
import com.vellaria.speed.booster.model.RunningAppModel;
import com.vellaria.speed.booster.model.SelectableAppModel;
import com.vellaria.speed.booster.ui.common.OnItemClickListener;
import com.vellaria.speed.booster.ui.common.BaseListAdapter;
import com.vellaria.speed.booster.util.CompareUtils;

import java.util.ArrayList;

public class RunningAppAdapter extends BaseListAdapter<RunningAppModel, ItemCpuRunningAppBinding> {

    private OnItemClickListener<RunningAppModel> listener;

    public RunningAppAdapter(OnItemClickListener<RunningAppModel> listener) {
        this.listener = listener;
    }

    /**
     * The model is read from the binding, not from an adapter position, so the row is found again
     * with indexOfItem before notifying. Nothing happens if the row has no bound app.
     */
    private void onItemClick(ItemCpuRunningAppBinding binding, View view) {
        SelectableAppModel model = binding.getRunningApp();
        if (model != null) {
            model.switchSelect();
            notifyItemChanged(indexOfItem((RunningAppModel) model));
        }
        if (listener != null && model != null) {
            ((OnItemClickListener) listener).onSelected(model);
        }

    }

    /**
     * Returns 0 when no list has been set. Otherwise it counts the models whose isSelected is
     * true; for example, three items with two selected gives 2.
     */
    int getSelectedCount() {
        if (items == null) return 0;
        int count = 0;
        for (RunningAppModel model : items) {
            if (model.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Creates the backing list on first use and notifies only the new last position; for example,
     * the third app added is inserted at index 2.
     */
    public void addItem(RunningAppModel appModel) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(appModel);
        notifyItemInserted(items.size() - 1);
    }


    @Override
    protected void bindItem(ItemCpuRunningAppBinding binding, RunningAppModel item) {
        binding.setRunningApp(item);
        binding.tvAppName.setText(item.getAppName());

        // The icon is loaded from the app's ApplicationInfo, with the platform's sym_def_app_icon
        // passed in the request options.
        Glide.with(binding.getRoot().getContext())
                .load(item.getApplicationInfo())
                .apply(RequestOptions.placeholderOf(android.R.drawable.sym_def_app_icon))
                .into(binding.imgIcon);
        // The check image follows the model's current selection, which is why a toggle must be
        // followed by notifyItemChanged to update the row.
        binding.imgTag.setImageResource(item.isSelected() ? R.drawable.checked : R.drawable.check);
    }

    @NonNull
    @Override
    protected ItemCpuRunningAppBinding createBinding(ViewGroup parent) {
        ItemCpuRunningAppBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_cpu_running_app,
                parent, false);
        // The listener holds this row's binding, so after the row is recycled it reads whichever
        // app is bound at the time of the click.
        binding.getRoot().setOnClickListener(view -> this.onItemClick(binding, view));
        return binding;
    }

    @Override
    protected boolean areItemsTheSame(RunningAppModel oldItem, RunningAppModel newItem) {
        // Whether two rows are the same item is decided by CompareUtils.equal on the two models.
        return CompareUtils.equal(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(RunningAppModel oldItem, RunningAppModel newItem) {
        return false;
    }
}
