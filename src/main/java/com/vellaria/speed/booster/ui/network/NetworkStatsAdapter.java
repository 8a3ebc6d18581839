/*
 * Binds NetworkStatsAppModel rows to item_network_app views for a BaseListAdapter list. Rows are
 * matched by uid and rebound only when the upload or download speed changes. Each row shows the
 * name, the formatted speeds and an icon, and its stop button passes the bound model to the
 * listener supplied by the fragment. A row named "System" gets the default icon and a disabled
 * button.
 */
package com.vellaria.speed.booster.ui.network;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.ItemNetworkAppBinding;
import com.vellaria.speed.booster.model.NetworkStatsAppModel;
import com.vellaria.speed.booster.ui.common.BaseListAdapter;
import com.vellaria.speed.booster.ui.common.OnItemClickListener;
import com.vellaria.speed.booster.util.AppUtils2;
import com.vellaria.speed.booster.util.CompareUtils;

import java.util.Locale;

public class NetworkStatsAdapter extends BaseListAdapter<NetworkStatsAppModel, ItemNetworkAppBinding> {

    private final OnItemClickListener<NetworkStatsAppModel> listener;

    NetworkStatsAdapter(OnItemClickListener<NetworkStatsAppModel> listener) {
        this.listener = listener;
    }

    /**
     * Reads the model from the binding at click time instead of capturing it, so a recycled view
     * always reports the item it currently shows. Nothing happens when there is no listener or no
     * model.
     */
    private void onItemClicked(ItemNetworkAppBinding binding, View view) {
        NetworkStatsAppModel item = binding.getModel();
        if (listener != null && item != null) {
            listener.onSelected(item);
        }
    }

    /**
     * Identity is the uid alone, so two models with the same uid count as one row.
     */
    @Override
    protected boolean areItemsTheSame(NetworkStatsAppModel oldItem, NetworkStatsAppModel newItem) {
        return CompareUtils.equal(oldItem.getUid(), newItem.getUid());
    }

    /**
     * Name and icon are ignored here, so only a change in either speed triggers a rebind.
     */
    @Override
    protected boolean areContentsTheSame(NetworkStatsAppModel oldItem, NetworkStatsAppModel newItem) {
        return oldItem.getTxSpeed() == newItem.getTxSpeed() &&
               oldItem.getRxSpeed() == newItem.getRxSpeed();
    }

    @NonNull
    @Override
    protected ItemNetworkAppBinding createBinding(ViewGroup parent) {
        ItemNetworkAppBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_network_app, parent, false);
        // Set once per created view. The lambda depends on onItemClicked to look up the item the
        // view currently shows.
        binding.buttonStop.setOnClickListener(view -> onItemClicked(binding, view));
        return binding;
    }

    @Override
    protected void bindItem(ItemNetworkAppBinding binding, NetworkStatsAppModel item) {
        binding.setModel(item);

        binding.tvAppName.setText(item.getAppName());

        // Speeds are formatted by AppUtils2.formatSpeed, with an up arrow for upload and a down
        // arrow for download.
        binding.tvTxSpeed.setText(String.format(Locale.getDefault(),"↑ %s", AppUtils2.formatSpeed(item.getTxSpeed())));

        binding.tvRxSpeed.setText(String.format(Locale.getDefault(),"↓ %s", AppUtils2.formatSpeed(item.getRxSpeed())));

        // System
        if (item.getAppName().equals("System")) {
            Glide.with(binding.getRoot().getContext()).clear(binding.imgIcon);
            binding.imgIcon.setTag(R.id.app_icon_id, null);
            binding.imgIcon.setImageResource(android.R.drawable.sym_def_app_icon);
            binding.buttonStop.setEnabled(false);
        } else {
            binding.buttonStop.setEnabled(true);
            // The view's tag remembers which package's icon it last requested, so a rebind with
            // the same package skips a new Glide load. For example, a row refreshed every second
            // for one app loads its icon only once.
            Object iconId = binding.imgIcon.getTag(R.id.app_icon_id);
            if (iconId == null || !CompareUtils.equal(iconId, item.getPackageName())) {
                binding.imgIcon.setTag(R.id.app_icon_id, item.getPackageName());
                // Loads the icon from the app's ApplicationInfo, passing the default app icon
                // through RequestOptions.placeholderOf.
                Glide.with(binding.getRoot().getContext())
                        .load(item.getApplicationInfo())
                        .apply(RequestOptions.placeholderOf(android.R.drawable.sym_def_app_icon))
                        .into(binding.imgIcon);

            }
        }
    }
}
