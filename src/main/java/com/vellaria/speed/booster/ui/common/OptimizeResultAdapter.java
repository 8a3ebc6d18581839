/*
 * RecyclerView adapter listing feature shortcuts for a result screen, each row with an icon,
 * title, description and an action button that reports its item to the listener. buildItems
 * derives the list from resultId and the recent-optimization flags, setItems replaces it
 * wholesale, and ResultViewHolder.bind maps each item type to fixed text and image. Item type 8 is
 * classed as special; such rows get a holder but are never bound.
 */
package com.vellaria.speed.booster.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.model.ComeFromSource;

import java.util.ArrayList;

public class OptimizeResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_SPECIAL = 1;
    /**
     * Null until buildItems runs with a nonnegative resultId or setItems is called; getItemCount
     * treats null as zero rows.
     */
    private ArrayList<ResultItem> items;

    @ComeFromSource
    private int resultId;

    private final OnItemClickListener<ResultItem> listener;


    /**
     * The list is built immediately from the given resultId.
     */
    public OptimizeResultAdapter(@ComeFromSource int resultId, OnItemClickListener<ResultItem> listener) {
        this.resultId = resultId;
        this.listener = listener;
        buildItems();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    // Lists every feature except the one just run; features not recently optimized go first
    public void buildItems() {
        // A negative resultId leaves items untouched, which on the first build means null and zero
        // rows.
        if (resultId < 0) {
            return;
        }

        // Types are handled in the order 3, 1, 0: recent ones are appended in that order and
        // others pushed to the front, so non-recent ones end up reversed. With resultId 1, battery
        // saver recent and junk files not: [3], then [0, 3]. With resultId 3 and nothing recent:
        // [1], then [0, 1].
        items = new ArrayList<>();
        if (resultId != 3) {
            if (!AppPrefs.isOptimizedItemRecent("battery_saver")) {
                items.add(0, new ResultItem(3));
            } else {
                items.add(new ResultItem(3));
            }
        }

        if (resultId != 1) {
            if (!AppPrefs.isOptimizedItemRecent("phone_booster")) {
                items.add(0, new ResultItem(1));
            } else {
                items.add(new ResultItem(1));
            }
        }

        if (resultId != 0) {
            if (!AppPrefs.isOptimizedItemRecent("junk_files")) {
                items.add(0, new ResultItem(0));
            } else {
                items.add(new ResultItem(0));
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row; a null list shows zero rows.
     */
    public void setItems(ArrayList<ResultItem> dataList) {
        this.items = dataList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only normal rows are bound; special rows keep the layout's default content.
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
            ((ResultViewHolder) holder).bind(items.get(position), listener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate the same layout into the same holder class.
        if (viewType == VIEW_TYPE_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_result_item, parent, false);
            return new OptimizeResultAdapter.ResultViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_result_item, parent, false);
            return new OptimizeResultAdapter.ResultViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 8 maps to the special view type; buildItems never creates it, so it can come
        // only from setItems.
        ResultItem resultItem = items.get(position);
        if (resultItem.itemType == 8) {
            return VIEW_TYPE_SPECIAL;
        }
        return VIEW_TYPE_NORMAL;
    }

    /**
     * Only stores the value; the list changes only when buildItems runs again, and no change is
     * notified.
     */
    public void setResultId(int sucResultId) {
        this.resultId = sucResultId;
    }

    public static class ResultItem {

        @ComeFromSource
        private int itemType;

        private String label;
        private String buttonText;
        private String subtitle;

        public ResultItem(@ComeFromSource int itemType) {
            this.itemType = itemType;
        }

        public int getItemType() {
            return itemType;
        }
    }

    public static class ResultViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView descView;
        TextView actionView;
        ImageView iconView;

        public ResultViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_item_title);
            descView = itemView.findViewById(R.id.tv_desc);
            actionView = itemView.findViewById(R.id.btn_action);
            iconView = itemView.findViewById(R.id.iv_icon);
        }

        public void bind(ResultItem itemModel, OnItemClickListener<ResultItem> listener) {
            // Defaults equal case 0, so any type without a case below shows the junk-files
            // content.
            int iconId = 2131231246;
            int nameId = R.string.icon_junk_files;
            int descId = R.string.result_junk_clean_tip;
            int actionId = R.string.clean_now;
            switch (itemModel.getItemType()) {
                case 0: {
                    iconId = 2131231246;
                    nameId = R.string.icon_junk_files;
                    descId = R.string.result_junk_clean_tip;
                    actionId = R.string.clean_now;
                    break;
                }
                case 1: {
                    iconId = 2131231252;
                    nameId = R.string.running_apps;
                    descId = R.string.suc_running_app_content;
                    actionId = R.string.check_now;
                    break;
                }
                case 3: {
                    iconId = 2131231245;
                    nameId = R.string.battery;
                    descId = R.string.battery_info;
                    actionId = R.string.view_now;
                    break;
                }
            }

            this.iconView.setImageResource(iconId);
            this.titleView.setText(nameId);
            this.descView.setText(descId);
            this.actionView.setText(actionId);

            // Each bind replaces the button's listener, so a recycled holder reports the item it
            // currently shows.
            actionView.setOnClickListener(v -> invokeListener(listener, itemModel, v));

        }

        /**
         * Clicks are ignored when the adapter was given a null listener.
         */
        private static void invokeListener(OnItemClickListener<ResultItem> listener, ResultItem itemModel, View v) {
            if (listener != null) {
                listener.onSelected(itemModel);
            }
        }
    }
}
