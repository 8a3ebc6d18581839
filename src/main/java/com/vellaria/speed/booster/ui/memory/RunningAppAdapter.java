/*
 * Lists running apps with their name, formatted memory size and icon, and lets the user toggle
 * each row's selection by tapping it. A tap flips the bound model's selected flag, redraws that
 * row and tells the listener. The selection and size helpers sum over the current items list,
 * which setItems and addItem fill; each helper returns an empty or zero result while that list is
 * null. For diffing, two rows are the same item when CompareUtils.equal says so, and unchanged
 * when their selection and memory size match.
 */
package com.vellaria.speed.booster.ui.memory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.AppMemoryInfoItemBinding;
import com.vellaria.speed.booster.model.RunningAppModel;
import com.vellaria.speed.booster.model.SelectableAppModel;
import com.vellaria.speed.booster.ui.common.BaseListAdapter;
import com.vellaria.speed.booster.ui.common.OnItemClickListener;
import com.vellaria.speed.booster.util.CompareUtils;
import com.vellaria.speed.booster.util.FileSizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class RunningAppAdapter extends BaseListAdapter<RunningAppModel, AppMemoryInfoItemBinding> {
    private OnItemClickListener<RunningAppModel> listener;

    RunningAppAdapter(OnItemClickListener<RunningAppModel> listener) {
        this.listener = listener;
    }

    /**
     * Reads the model from the binding at click time rather than from a captured position, so a
     * recycled row always toggles the app it currently shows.
     */
    private void onItemClick(AppMemoryInfoItemBinding binding, View view) {
        SelectableAppModel appModel = binding.getAppModel();
        if (appModel != null) {
            appModel.switchSelect();
            notifyItemChanged(indexOfItem((RunningAppModel) appModel));
        }

        // The raw cast lets onSelected receive the SelectableAppModel, even though the listener is
        // typed for RunningAppModel.
        if (listener != null && appModel != null) {
            ((OnItemClickListener) listener).onSelected(appModel);
        }
    }


    List<RunningAppModel> getSelectedApps() {
        List<RunningAppModel> container = new ArrayList<>();
        if (items == null) return container;
        for (RunningAppModel appModel : items) {
            if (appModel.isSelected()) {
                container.add(appModel);
            }
        }

        return container;
    }

    /**
     * Sums memory over selected items only. For example, selected sizes of 100 MB and 250 MB plus
     * an unselected 80 MB give 350 MB; a null items list gives 0.
     */
    long getSelectedMemorySize() {
        long totalSize = 0;
        if (items == null) return 0;
        for (RunningAppModel appModel : items) {
            if (appModel.isSelected()) {
                totalSize += appModel.getMemorySize();
            }
        }

        return totalSize;
    }

    long getTotalMemorySize() {
        long totalSize = 0;
        if (items == null) return 0;
        for (RunningAppModel appModel : items) {
            totalSize += appModel.getMemorySize();
        }
        return totalSize;
    }

    void setItems(List<RunningAppModel> runningAppModels) {
        // Copies the list, so later changes to the caller's list don't reach the adapter. A null
        // argument throws NullPointerException.
        items = new ArrayList<>(runningAppModels);
        notifyDataSetChanged();
    }

    void addItem(RunningAppModel appModel) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(appModel);
        // The new item is always appended last, so its position is size - 1.
        notifyItemInserted(items.size() - 1);
    }

    @Override
    protected boolean areItemsTheSame(RunningAppModel oldItem, RunningAppModel newItem) {
        return CompareUtils.equal(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(RunningAppModel oldItem, RunningAppModel newItem) {
        // A change to the name or icon alone does not count as a content change here; only
        // selection and memory size are compared.
        return oldItem.isSelected() == newItem.isSelected()
                && oldItem.getMemorySize() == newItem.getMemorySize();
    }

    @Override
    protected void bindItem(AppMemoryInfoItemBinding t, RunningAppModel item) {
        t.setAppModel(item);
        Context context = t.getRoot().getContext();
        t.tvAppName.setText(item.getAppName());
        t.tvSize.setText(FileSizeFormatter.formatSize(item.getMemorySize()));
        // A size of zero or less hides the label instead of showing a zero size.
        t.tvSize.setVisibility(item.getMemorySize() > 0 ? View.VISIBLE : View.GONE);
        // The item's ApplicationInfo is handed to Glide as the load source, and the system default
        // app icon shows until the load completes.
        Glide.with(context)
                .load(item.getApplicationInfo())
                .apply(RequestOptions.placeholderOf(android.R.drawable.sym_def_app_icon))
                .into(t.imgIcon);
    }

    @NonNull
    @Override
    protected AppMemoryInfoItemBinding createBinding(ViewGroup parent) {
        AppMemoryInfoItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_app_memory_info,
                        parent, false);

        // The click listener is set once for each created binding and reused across rebinds; this
        // works because onItemClick reads the current model when the click happens.
        binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
        return binding;
    }
}
