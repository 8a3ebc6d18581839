package com.vellaria.speed.booster.ui.cleanphoto.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.vellaria.speed.booster.model.map.MediaInfoModel;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of similar-photo groups: PhotoSubItems under the PhotoHeaderItem of their group. The
 * headers carry the group date and the group's clean button, so they are shown from the start.
 */
public class SimilarPhotoAdapter extends FlexibleAdapter<IFlexible> {

    public interface OnPhotoClickListener {
        void onPhotoClick(PhotoSubItem item, View view);
    }

    public interface OnHeaderCleanListener {
        void onHeaderClean(PhotoHeaderItem header);
    }

    private OnPhotoClickListener photoClickListener;
    private OnHeaderCleanListener headerCleanListener;

    public SimilarPhotoAdapter(@Nullable List<IFlexible> items) {
        super(items);
        setDisplayHeadersAtStartUp(true);
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.photoClickListener = listener;
    }

    public void setOnHeaderCleanListener(OnHeaderCleanListener listener) {
        this.headerCleanListener = listener;
    }

    void notifyPhotoClick(PhotoSubItem item, View view) {
        if (photoClickListener != null) {
            photoClickListener.onPhotoClick(item, view);
        }
    }

    void notifyHeaderClean(PhotoHeaderItem header) {
        if (headerCleanListener != null) {
            headerCleanListener.onHeaderClean(header);
        }
    }

    /**
     * The photos of one group in list order; with selectedOnly only those marked for cleaning.
     */
    public List<MediaInfoModel> getGroupPhotos(String groupId, boolean selectedOnly) {
        List<MediaInfoModel> photos = new ArrayList<>();
        for (IFlexible item : getCurrentItems()) {
            if (item instanceof PhotoSubItem) {
                PhotoSubItem subItem = (PhotoSubItem) item;
                if (groupId.equals(subItem.getGroupId()) && (!selectedOnly || subItem.getPhoto().isSelected())) {
                    photos.add(subItem.getPhoto());
                }
            }
        }
        return photos;
    }

    /**
     * Every photo marked for cleaning, over all groups.
     */
    public List<MediaInfoModel> getSelectedPhotos() {
        List<MediaInfoModel> photos = new ArrayList<>();
        for (IFlexible item : getCurrentItems()) {
            if (item instanceof PhotoSubItem && ((PhotoSubItem) item).getPhoto().isSelected()) {
                photos.add(((PhotoSubItem) item).getPhoto());
            }
        }
        return photos;
    }
}
