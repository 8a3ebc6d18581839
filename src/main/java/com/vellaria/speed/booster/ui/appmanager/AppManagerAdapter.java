/*
 * Keeps two lists: allApps, the adapter's own copy of every app, and the rows shown, which
 * setApps, setSearchMode(false) and the filter replace through replaceItems. sortApps and
 * removePackage change both lists and then redraw every row. getFilter matches names on a worker
 * thread against a snapshot of allApps and publishes on the main thread. Checking a box flips the
 * model itself, and getSelectedApps later reads that state from allApps.
 */
package com.vellaria.speed.booster.ui.appmanager;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.ItemInstalledApkBinding;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.ui.common.BaseListAdapter;
import com.vellaria.speed.booster.ui.common.OnItemClickListener;
import com.vellaria.speed.booster.util.FileSizeFormatter;
import com.vellaria.speed.booster.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Installed apps with a check box on each row. allApps keeps every app; the rows shown are that
 * list or, while searching, the apps whose name contains the typed text. Selection lives on the
 * models, so it survives filtering and sorting. A tap on a row hands the app to the listener.
 */
public class AppManagerAdapter extends BaseListAdapter<InstalledAppModel, ItemInstalledApkBinding> implements Filterable {

    private final OnItemClickListener<InstalledAppModel> listener;
    private List<InstalledAppModel> allApps = new ArrayList<>();
    private boolean searchMode;

    public AppManagerAdapter(OnItemClickListener<InstalledAppModel> listener) {
        this.listener = listener;
    }

    public void setApps(List<InstalledAppModel> apps) {
        // A null list becomes empty, and copying means later changes to the caller's list do not
        // reach the adapter.
        allApps = apps == null ? new ArrayList<>() : new ArrayList<>(apps);
        // A second copy is passed on, so the shown rows and allApps are never one list object and
        // filtering cannot shrink allApps.
        replaceItems(new ArrayList<>(allApps));
    }

    /**
     * Leaving search mode shows every app again.
     */
    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
        // Turning search mode on leaves the rows unchanged until a filter result arrives.
        if (!searchMode) {
            replaceItems(new ArrayList<>(allApps));
        }
    }

    /**
     * The selected apps among all apps, also those hidden by the search.
     */
    public List<InstalledAppModel> getSelectedApps() {
        List<InstalledAppModel> selected = new ArrayList<>();
        for (InstalledAppModel app : allApps) {
            if (app.isSelected()) {
                selected.add(app);
            }
        }
        return selected;
    }

    public void sortApps(Comparator<InstalledAppModel> comparator) {
        // Both lists use the same comparator, so a filtered view keeps the order of the full list.
        Collections.sort(allApps, comparator);
        if (items != null) {
            Collections.sort(items, comparator);
        }
        notifyDataSetChanged();
    }

    /**
     * Drops an uninstalled package from the list.
     */
    public void removePackage(String packageName) {
        removeByPackage(allApps, packageName);
        if (items != null) {
            removeByPackage(items, packageName);
        }
        notifyDataSetChanged();
    }

    private static void removeByPackage(List<InstalledAppModel> apps, String packageName) {
        // Walking backwards keeps the unvisited indexes valid and removes every match; for [a, b,
        // a] with package a, i=2 removes, i=1 keeps b and i=0 removes, leaving [b].
        for (int i = apps.size() - 1; i >= 0; i--) {
            if (apps.get(i).getPackageName().equals(packageName)) {
                apps.remove(i);
            }
        }
    }

    /**
     * Matches app names containing the text, ignoring case; empty text matches every app.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The text is trimmed and lowercased, so typing "  Cam " matches an app named
                // "Camera".
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
                List<InstalledAppModel> matched = new ArrayList<>();
                // Filtering runs on a worker thread, so it loops over a snapshot of allApps rather
                // than over the live list.
                for (InstalledAppModel app : new ArrayList<>(allApps)) {
                    String name = app.getAppName();
                    // An app without a name matches only the empty query.
                    if (query.isEmpty() || (name != null && name.toLowerCase(Locale.getDefault()).contains(query))) {
                        matched.add(app);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matched;
                results.count = matched.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A non-empty result that arrives after search mode was switched off is dropped,
                // so it cannot hide apps once the full list is back; an empty query yields every
                // app and is always applied.
                if (searchMode || constraint == null || constraint.length() == 0) {
                    replaceItems((List<InstalledAppModel>) results.values);
                }
            }
        };
    }

    @NonNull
    @Override
    protected ItemInstalledApkBinding createBinding(ViewGroup parent) {
        ItemInstalledApkBinding binding = ItemInstalledApkBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The listeners read the app bound at click time, so a recycled row acts on its current app.
        binding.getRoot().setOnClickListener(v -> {
            if (listener != null && binding.getItem() != null) {
                listener.onSelected(binding.getItem());
            }
        });
        // The check toggles the model and repaints the icon directly, without notifying the
        // adapter; getSelectedApps later reads the flag from the model.
        binding.imgTag.setOnClickListener(v -> {
            InstalledAppModel app = binding.getItem();
            if (app != null) {
                app.switchSelect();
                binding.imgTag.setImageResource(app.isSelected() ? R.drawable.checked : R.drawable.check);
            }
        });
        return binding;
    }

    @Override
    protected void bindItem(ItemInstalledApkBinding binding, InstalledAppModel item) {
        // The stored model is what both click listeners read at click time.
        binding.setItem(item);
        binding.tvAppName.setText(item.getAppName());
        binding.tvSize.setText(FileSizeFormatter.formatSize(item.getApkSize()));
        binding.tvAppDate.setText(TimeUtil.formatTime(item.getLastUpdateTime(), "MMM dd,yyyy"));
        // The check icon is set on every bind because a recycled row still shows the previous
        // app's icon.
        binding.imgTag.setImageResource(item.isSelected() ? R.drawable.checked : R.drawable.check);
        Glide.with(binding.getRoot().getContext())
                .load(item.getApplicationInfo())
                .apply(RequestOptions.placeholderOf(android.R.drawable.sym_def_app_icon))
                .into(binding.imgIcon);
    }

    @Override
    protected boolean areItemsTheSame(InstalledAppModel oldItem, InstalledAppModel newItem) {
        // Rows count as the same app only when the models are equal.
        return oldItem.equals(newItem);
    }

    @Override
    protected boolean areContentsTheSame(InstalledAppModel oldItem, InstalledAppModel newItem) {
        return false;
    }
}
