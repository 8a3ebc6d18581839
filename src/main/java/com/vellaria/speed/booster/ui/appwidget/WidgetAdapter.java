/*
 * Shows a list of widget previews in a RecyclerView, each row inflated from item_widget and filled
 * with its item's preview drawable. Every bind puts a click handler on the row root that passes
 * that row's WidgetItem to the ItemClickListener given at construction. The item list is held by
 * reference and only read, so the caller owns it and its order sets the row order.
 */
package com.vellaria.speed.booster.ui.appwidget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.WidgetItemBinding;

import java.util.List;

public class WidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; clicks are then ignored by notifyItemClicked.
     */
    private final ItemClickListener<WidgetItem> listener;

    private List<WidgetItem> items;

    public WidgetAdapter(ItemClickListener<WidgetItem> listener, List<WidgetItem> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WidgetItem item = items.get(position);
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        WidgetItemBinding binding = ((ViewHolder)holder).binding;
        // The lambda captures the item for this position, and each rebind replaces the previous
        // listener, so a recycled row reports the item it now shows.
        binding.getRoot().setOnClickListener(v -> notifyItemClicked(item, v));
        binding.previewImage.setImageResource(item.previewResId);
    }

    private void notifyItemClicked(WidgetItem item, View view) {
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        WidgetItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_widget, parent, false);

        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is attempted.
        return items == null ? 0 : items.size();
    }

    public interface ItemClickListener<T> {
        void onItemSelected(T item);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        public final WidgetItemBinding binding;

        ViewHolder(WidgetItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class WidgetItem {

        public final int itemId;
        public final String title;
        @DrawableRes
        public final int previewResId;
        public Class targetClass;
        public WidgetItem(int itemId, String title, int previewResId, Class targetClass) {
            this.itemId = itemId;
            this.title=title;
            this.previewResId = previewResId;
            this.targetClass = targetClass;
        }
    }
}
