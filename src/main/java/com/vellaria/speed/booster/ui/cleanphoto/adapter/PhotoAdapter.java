package com.vellaria.speed.booster.ui.cleanphoto.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.ItemGridPhotoBinding;
import com.vellaria.speed.booster.model.map.MediaInfoModel;
import com.vellaria.speed.booster.ui.common.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of photos where each cell shows the image and a check mark. The selection lives in each
 * MediaInfoModel, so the lists handed in keep it; every change is reported to the listener.
 */
public class PhotoAdapter extends BaseListAdapter<MediaInfoModel, ItemGridPhotoBinding> {

    private final PhotoAdapterListener listener;

    public PhotoAdapter(PhotoAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * The selected photos in list order; empty when nothing is selected or no list is set.
     */
    public List<MediaInfoModel> getSelectedItems() {
        List<MediaInfoModel> selected = new ArrayList<>();
        if (items != null) {
            for (MediaInfoModel item : items) {
                if (item.isSelected()) {
                    selected.add(item);
                }
            }
        }
        return selected;
    }

    /**
     * An empty list never counts as all selected.
     */
    public boolean isAllSelected() {
        return items != null && !items.isEmpty() && getSelectedItems().size() == items.size();
    }

    public boolean isAnySelected() {
        return !getSelectedItems().isEmpty();
    }

    public void selectAll() {
        setAllSelected(true);
    }

    public void deselectAll() {
        setAllSelected(false);
    }

    private void setAllSelected(boolean selected) {
        if (items == null) {
            return;
        }
        for (MediaInfoModel item : items) {
            item.setSelected(selected);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    protected ItemGridPhotoBinding createBinding(ViewGroup parent) {
        return ItemGridPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    protected void bindItem(ItemGridPhotoBinding binding, MediaInfoModel item) {
        binding.setMediaInfo(item);
        Glide.with(binding.imgPhoto)
                .load(item.path)
                .centerCrop()
                .into(binding.imgPhoto);
        binding.btnSelected.setImageResource(item.isSelected() ? R.drawable.checked : R.drawable.check);

        // The check mark toggles this photo only; the image itself opens the browser.
        binding.btnSelected.setOnClickListener(v -> {
            item.switchSelect();
            binding.btnSelected.setImageResource(item.isSelected() ? R.drawable.checked : R.drawable.check);
            if (listener != null) {
                listener.onSelectionChanged();
            }
        });
        binding.imgPhoto.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item, v);
            }
        });
        binding.imgPhoto.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClick(item);
            }
            return true;
        });
    }

    @Override
    protected boolean areItemsTheSame(MediaInfoModel oldItem, MediaInfoModel newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    protected boolean areContentsTheSame(MediaInfoModel oldItem, MediaInfoModel newItem) {
        return oldItem.equals(newItem) && oldItem.isSelected() == newItem.isSelected();
    }
}
