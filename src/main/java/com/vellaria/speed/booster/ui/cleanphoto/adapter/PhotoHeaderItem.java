package com.vellaria.speed.booster.ui.cleanphoto.adapter;

import android.view.View;
import android.widget.TextView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.common.TitledItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.IHeader;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * Sticky header of one group of similar photos: shows the group's date and a clean button that
 * hands the header to the adapter's header clean listener. The id doubles as the group id.
 */
public class PhotoHeaderItem extends TitledItem<PhotoHeaderItem.HeaderViewHolder> implements IHeader<PhotoHeaderItem.HeaderViewHolder> {

    public PhotoHeaderItem(String id, String date) {
        super(id);
        this.title = date;
    }

    public String getGroupId() {
        return getId();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_photo_header;
    }

    /**
     * A header always fills a whole row of the grid.
     */
    @Override
    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    @Override
    public HeaderViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new HeaderViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, HeaderViewHolder holder, int position, List<Object> payloads) {
        holder.dateText.setText(title);
        holder.cleanButton.setOnClickListener(v -> {
            if (adapter instanceof SimilarPhotoAdapter) {
                ((SimilarPhotoAdapter) adapter).notifyHeaderClean(this);
            }
        });
    }

    static class HeaderViewHolder extends FlexibleViewHolder {

        final TextView dateText;
        final View cleanButton;

        HeaderViewHolder(View view, FlexibleAdapter adapter) {
            // true: the holder may be drawn as the sticky header.
            super(view, adapter, true);
            dateText = view.findViewById(R.id.tv_date);
            cleanButton = view.findViewById(R.id.btn_clean);
        }
    }
}
