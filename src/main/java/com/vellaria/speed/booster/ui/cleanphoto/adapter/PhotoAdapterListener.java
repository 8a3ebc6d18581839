package com.vellaria.speed.booster.ui.cleanphoto.adapter;

import android.view.View;

import com.vellaria.speed.booster.model.map.MediaInfoModel;

/**
 * Callbacks of PhotoAdapter's grid: a tap on a photo together with the tapped image view (the
 * shared element of the photo browser), a long press, and every change of the selection.
 */
public interface PhotoAdapterListener {

    void onItemClick(MediaInfoModel data, View view);

    void onItemLongClick(MediaInfoModel data);

    void onSelectionChanged();
}
