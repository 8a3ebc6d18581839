/*
 * RecyclerView adapter over a list of FuncModel items that renders each non-ad item as a function
 * card and each ad item with a holder chosen by its functionId. Taps on a function card report the
 * card's current model to the OnItemClickListener. The last collage ad holder created is
 * remembered so that, when the RecyclerView leaves the window, its native ad view's callback is
 * cleared. removeAdItems edits the list passed to setItems in place.
 */
package com.vellaria.speed.booster.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.AdCollageItemBinding;
import com.vellaria.speed.booster.databinding.MainFunctionItemBinding;
import com.vellaria.speed.booster.model.FuncModel;
import com.vellaria.speed.booster.ui.common.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final OnItemClickListener<FuncModel> listener;
    /**
     * The caller's list itself, not a copy; removeAdItems mutates it.
     */
    private List<FuncModel> items;

    private static final int TYPE_MAIN_FUNCTION = 0;

    /**
     * Only the most recently created collage holder is kept here.
     */
    private AdCollageViewHolder adCollageHolder;

    /**
     * Registered on the RecyclerView itself, so it fires when the whole list leaves the window,
     * not per child.
     */
    private final RecyclerView.OnAttachStateChangeListener attachListener = new RecyclerView.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {

        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            if (adCollageHolder != null) {
                adCollageHolder.clearAdCallback();
            }
        }
    };

    ToolsAdapter(OnItemClickListener<FuncModel> listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_MAIN_FUNCTION) {
            return createFunctionViewHolder(parent);
        } else {
            return createAdViewHolder(parent, viewType);
        }
    }

    @Override
    public int getItemCount() {
        // No list yet counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad holders get no per-position binding; only function cards are filled.
        if (getItemViewType(position) == TYPE_MAIN_FUNCTION) {
            FuncModel item = items.get(position);
            FunctionViewHolder materialViewHolder = (FunctionViewHolder) holder;
            materialViewHolder.binding.setFuncModel(item);
            materialViewHolder.binding.imgIcon.setImageResource(item.iconId);

        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // This also removes every child attach listener registered on the RecyclerView by anyone;
        // removing before adding keeps attachListener registered just once if the adapter is
        // attached again.
        recyclerView.clearOnChildAttachStateChangeListeners();
        recyclerView.removeOnAttachStateChangeListener(attachListener);
        recyclerView.addOnAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(attachListener);
    }

    public void setItems(List<FuncModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // An ad item's functionId becomes its view type: 12 gives the collage holder, and an ad
        // item with functionId 0 is treated as a function card.
        boolean ad = items.get(position).ad;
        if (ad) {
            return items.get(position).functionId;
        } else {
            return TYPE_MAIN_FUNCTION;
        }
    }

    public void removeAdItems(boolean removeAdItems) {
        if (items == null) return;
        // false leaves the list untouched, so callers can pass a setting straight through.
        if (!removeAdItems) return;
        // Items are collected first and removed afterwards, because removing inside the for-each
        // would throw ConcurrentModificationException.
        List<FuncModel> removeList = new ArrayList<>();
        for (FuncModel item : items) {
            if (item.ad) {
                removeList.add(item);
            }
        }
        items.removeAll(removeList);
        // Refreshes only when at least one ad item was removed.
        if (!removeList.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    @NonNull
    protected FunctionViewHolder createFunctionViewHolder(ViewGroup parent) {
        MainFunctionItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_main_function, parent, false);
        // Reads the model from the binding at click time, so a recycled holder reports the item it
        // currently shows.
        binding.getRoot().setOnClickListener((View view) -> onItemClick(binding, view)
        );
        return new FunctionViewHolder(binding);
    }


    // Only the collage ad type (12) has a holder; other view types yield null
    public RecyclerView.ViewHolder createAdViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 12) {
            return null;
        }
        return adCollageHolder = new AdCollageViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_ad_collage, parent, false));
    }

    private void onItemClick(MainFunctionItemBinding binding, View view) {
        // Clicks before a model is bound, or with no listener, are ignored.
        if (binding.getFuncModel() != null && listener != null) {
            listener.onSelected(binding.getFuncModel());
        }
    }

    private static class FunctionViewHolder extends RecyclerView.ViewHolder {
        public final MainFunctionItemBinding binding;

        FunctionViewHolder(MainFunctionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static class AdCollageViewHolder extends RecyclerView.ViewHolder {
        public final AdCollageItemBinding binding;

        AdCollageViewHolder(AdCollageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // INVISIBLE hides the recommend area while keeping its space in the layout.
            binding.lyRecommend.setVisibility(View.INVISIBLE);
        }

        private void clearAdCallback(){
            if(binding != null){
                // Setting the callback to null detaches the native ad view from its current
                // callback.
                binding.nativeView.setCallback(null);
            }
        }
    }
}
