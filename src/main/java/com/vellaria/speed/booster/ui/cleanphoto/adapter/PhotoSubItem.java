/*
 * Builds the grid cell for one photo in a similar-photo group. It binds the thumbnail through
 * Glide, shows a check mark that toggles the photo's selection in place, and forwards thumbnail
 * taps to SimilarPhotoAdapter's photo click listener. The toggle lives on the MediaInfoModel, so
 * SimilarPhotoAdapter's getGroupPhotos and getSelectedPhotos read it directly.
 */
package com.vellaria.speed.booster.ui.cleanphoto.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.model.map.MediaInfoModel;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * One photo cell of a similar-photo group. The selection lives in the MediaInfoModel; a new item
 * sets it from the third constructor argument, so every photo of a group except the one passed
 * false starts out selected for cleaning.
 */
public class PhotoSubItem extends AbstractSectionableItem<PhotoSubItem.PhotoViewHolder, PhotoHeaderItem> {

    private final MediaInfoModel photo;

    public PhotoSubItem(MediaInfoModel photo, PhotoHeaderItem header, boolean selected) {
        super(header);
        this.photo = photo;
        // Building the item overwrites whatever selection the model already had, so rebuilding the
        // items resets the user's choices.
        photo.setSelected(selected);
    }

    public String getGroupId() {
        // The group id is taken from the header, so an item belongs to the group of the header it
        // was built with.
        return getHeader().getGroupId();
    }

    public MediaInfoModel getPhoto() {
        return photo;
    }

    /**
     * One column of the grid per photo.
     */
    @Override
    public int getSpanSize(int spanCount, int position) {
        return 1;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_photo;
    }

    @Override
    public PhotoViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new PhotoViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, PhotoViewHolder holder, int position, List<Object> payloads) {
        Glide.with(holder.photoView)
                .load(photo.path)
                .centerCrop()
                .into(holder.photoView);
        // The icon is set on every bind because a recycled holder still shows the previous photo's
        // state.
        holder.selectButton.setImageResource(photo.isSelected() ? R.drawable.checked : R.drawable.check);

        holder.selectButton.setOnClickListener(v -> {
            // Only the model and this icon change and the adapter is not notified, so the getters
            // see the new selection the next time they are called.
            photo.switchSelect();
            holder.selectButton.setImageResource(photo.isSelected() ? R.drawable.checked : R.drawable.check);
        });
        holder.photoView.setOnClickListener(v -> {
            // Taps are passed on only when the hosting adapter is a SimilarPhotoAdapter; under any
            // other adapter they do nothing.
            if (adapter instanceof SimilarPhotoAdapter) {
                ((SimilarPhotoAdapter) adapter).notifyPhotoClick(this, holder.photoView);
            }
        });
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash follow the wrapped MediaInfoModel alone, so two items wrapping equal
        // photos count as the same item even under different headers.
        return o instanceof PhotoSubItem && photo.equals(((PhotoSubItem) o).photo);
    }

    @Override
    public int hashCode() {
        return photo.hashCode();
    }

    static class PhotoViewHolder extends FlexibleViewHolder {

        final ImageView photoView;
        final ImageView selectButton;

        PhotoViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            photoView = view.findViewById(R.id.img_photo);
            selectButton = view.findViewById(R.id.btn_selected);
        }
    }
}
