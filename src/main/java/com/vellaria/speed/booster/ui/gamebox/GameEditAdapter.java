/*
 * Binds installed apps as checkable rows for AddGameDialog on top of BaseListAdapter. A row click
 * flips the selection of the model bound to that row, redraws the row and forwards the model to
 * the listener. Because selection lives on the models themselves, getItems and getSelectedItems
 * read it back directly.
 */
package com.vellaria.speed.booster.ui.gamebox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.ItemGameEditBinding;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.model.SelectableAppModel;
import com.vellaria.speed.booster.ui.common.BaseListAdapter;
import com.vellaria.speed.booster.ui.common.OnItemClickListener;
import com.vellaria.speed.booster.util.CompareUtils;

import java.util.ArrayList;
import java.util.List;

public class GameEditAdapter extends BaseListAdapter<InstalledAppModel, ItemGameEditBinding> {

    private OnItemClickListener<InstalledAppModel> listener;

    public GameEditAdapter(OnItemClickListener<InstalledAppModel> listener){
        this.listener = listener;
    }

    /**
     * Reads the model from the binding at click time, so a recycled row acts on whatever item it
     * currently shows. Rows not yet bound have no model and are ignored.
     */
    private void onItemClick(ItemGameEditBinding binding, View view) {
        InstalledAppModel model = binding.getAppModel();
        if (model == null) {
            return;
        }

        model.switchSelect();
        // Rebinds the row so bindItem swaps the check image to match the new state.
        notifyItemChanged(indexOfItem(model));
        if (listener != null) {
            ((OnItemClickListener) listener).onSelected(model);
        }
    }

    @Override
    protected void bindItem(ItemGameEditBinding binding, InstalledAppModel item) {
        binding.setAppModel(item);
        binding.tvAppName.setText(item.getAppName());
        Glide.with(binding.getRoot().getContext())
                .load(item.getApplicationInfo())
                .apply(RequestOptions.placeholderOf(android.R.drawable.sym_def_app_icon))
                .into(binding.imgIcon);
        // The tag image is chosen from the flag on every bind, which keeps recycled rows in sync.
        binding.imgTag.setImageResource(item.isSelected() ? R.drawable.checked : R.drawable.check);
    }

    @NonNull
    @Override
    protected ItemGameEditBinding createBinding(ViewGroup parent) {
        ItemGameEditBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_game_edit, parent, false);
        // The listener is attached once per binding at creation instead of on each bind, which
        // works because onItemClick looks up the bound model itself.
        binding.getRoot().setOnClickListener((view) -> onItemClick(binding, view));
        return binding;
    }

    /**
     * Always returns a new list, empty when items is null; the order follows items.
     */
    public List<InstalledAppModel> getSelectedItems() {
        List<InstalledAppModel> selectList = new ArrayList<>();
        if (items == null) {
            return selectList;
        }

        for (InstalledAppModel selectItem : items) {
            if (selectItem.isSelected()) {
                selectList.add(selectItem);
            }
        }

        return selectList;
    }

    @Override
    protected boolean areItemsTheSame(InstalledAppModel oldItem, InstalledAppModel item) {
        // Rows are matched by CompareUtils.equal on the models.
        return CompareUtils.equal(oldItem, item);
    }

    @Override
    protected boolean areContentsTheSame(InstalledAppModel oldItem, InstalledAppModel item) {
        // Reports every matched pair as changed.
        return false;
    }

    @Override
    public List<InstalledAppModel> getItems() {
        return items;
    }
}
