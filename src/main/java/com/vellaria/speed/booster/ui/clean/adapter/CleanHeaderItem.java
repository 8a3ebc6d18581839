/*
 * Provides the expandable header row for the clean list, whose children are CleanSubItem rows. A
 * header works in one of two modes: when maskSize is positive it stands for a fixed size with its
 * own selected flag, and otherwise its total size, selected size and select state are computed
 * from its sub-items. bindViewHolder renders loading, size, first/last backgrounds and a
 * type-dependent tag. Tapping a normal header's tag selects or deselects everything, refreshes the
 * whole adapter and fires the shared SelectionListener, which this class also passes to every
 * sub-item.
 */
package com.vellaria.speed.booster.ui.clean.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.ui.common.DialogHelper;
import com.vellaria.speed.booster.ui.common.TitledItem;
import com.vellaria.speed.booster.util.FileSizeFormatter;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.IHeader;
import eu.davidea.viewholders.ExpandableViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CleanHeaderItem extends TitledItem<CleanHeaderItem.CleanHeaderViewHolder> implements IExpandable<CleanHeaderItem.CleanHeaderViewHolder, CleanSubItem>, IHeader<CleanHeaderItem.CleanHeaderViewHolder> {


    /**
     * Header types that decide in bindViewHolder how the tag icon looks and what tapping it does.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_RECOMMEND = 1;
    public static final int TYPE_WARNING = 2;

    private boolean expanded = false;

    private List<CleanSubItem> subItems;

    private int type = TYPE_NORMAL;
    private SelectionListener selectionListener;
    /**
     * When positive, overrides the sub-item sums for total size, selected size and select state.
     */
    private long maskSize;

    /**
     * Starts true, so a new header shows a spinner and cannot be expanded until setLoading(false).
     */
    private boolean loading = true;

    private boolean firstItem;
    private boolean lastItem;

    @DrawableRes
    private int drawableIcon;

    /**
     * Only read in mask mode; sub-item selection is tracked on each sub-item.
     */
    private boolean selected = true;

    public CleanHeaderItem(String string, String title, @DrawableRes int drawableHeader) {
        super(string);
        this.title = title;
        drawableIcon = drawableHeader;
        // Header rows are not selectable, draggable or swipeable through the adapter, and they
        // start collapsed.
        setSelectable(false);
        setDraggable(false);
        setExpanded(false);
        setSwipeable(false);
    }


    public void clearSubItems() {
        if (subItems != null) {
            subItems.clear();
        }
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, CleanHeaderViewHolder holder, int position, List<Object> payloads) {
        // First and last flags hide the top and bottom background strips; a last item also hides
        // its whole content container.
        holder.topBackground.setVisibility(firstItem ? View.INVISIBLE : View.VISIBLE);
        holder.bottomBackground.setVisibility(lastItem ? View.INVISIBLE : View.VISIBLE);
        holder.container.setVisibility(lastItem ? View.INVISIBLE: View.VISIBLE);

        // In mask mode the collapse button shows the header's icon unrotated; otherwise it shows
        // an arrow that rotates 180 degrees when expanded.
        if (maskSize > 0) {
            holder.collapseButton.setImageResource(drawableIcon);
            holder.collapseButton.setRotation(0f);
        } else {
            holder.collapseButton.setImageResource( R.drawable.ic_expand_more);
            holder.collapseButton.setRotation(expanded ? 180f : 0f);
        }

        holder.iconView.setImageResource(drawableIcon);
        holder.titleView.setText(title);

        if (loading) {
            holder.collapseButton.setVisibility(View.INVISIBLE);

            holder.iconView.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.tagView.setVisibility(View.GONE);
            holder.sizeView.setVisibility(View.GONE);

        } else {
            holder.collapseButton.setVisibility(View.VISIBLE);

            holder.iconView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.tagView.setVisibility(View.VISIBLE);
            holder.sizeView.setVisibility(View.VISIBLE);
        }

        // The click-to-expand check reads this flag, so expansion is blocked while loading.
        holder.setExpandable(!loading);

        // Shows the total size, not the selected size.
        holder.sizeView.setText(FileSizeFormatter.formatSize(getTotalSize()));


        // Recommend tags are a non-clickable arrow turned 90 degrees; warning tags open a dialog;
        // normal tags show the check state and toggle selection.
        if (type == TYPE_RECOMMEND) {

            holder.tagView.setRotation(-90f);
            holder.tagView.setImageResource(R.drawable.ic_expand_more);
            holder.tagView.setClickable(false);

        } else if (type == TYPE_WARNING) {
            holder.tagView.setRotation(0f);
            holder.tagView.setImageResource(R.drawable.ic_notice_warning);
            holder.tagView.setClickable(true);
            holder.tagView.setOnClickListener(v -> showWarningDialog(v));

        } else {
            bindSelectIcon(holder);
            holder.tagView.setRotation(0f);
            holder.tagView.setClickable(true);
            holder.tagView.setOnClickListener(v -> toggleSelection(adapter, v));
        }


    }

    /**
     * Does nothing when the app reports no current activity.
     */
    private static void showWarningDialog(View v) {
        FragmentActivity fragmentActivity = App.getInstance().getCurrentActivity();
        if (fragmentActivity != null) {
            DialogHelper.showWarning(fragmentActivity.getSupportFragmentManager());
        }
    }

    /**
     * Partial or no selection selects all, and full selection clears all; for example, with 2 of 3
     * sub-items selected the state is PART_SELECT, so every sub-item becomes selected. The
     * listener fires after the adapter refresh.
     */
    private void toggleSelection(FlexibleAdapter adapter, View v) {
        if (isAllSelected()) {
            deselectAll(adapter);
        } else {
            selectAll(adapter);
        }

        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

    private void deselectAll(FlexibleAdapter adapter) {
        // In mask mode only the header flag changes; sub-item flags are left as they are.
        if (maskSize > 0) {
            selected = false;
        } else {
            if (subItems != null && !subItems.isEmpty()) {
                for (CleanSubItem subItem : subItems) {
                    subItem.setSelected(false);
                }
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    private void selectAll(FlexibleAdapter adapter) {
        if (maskSize > 0) {
            selected = true;
        } else {
            if (subItems != null && !subItems.isEmpty()) {
                for (CleanSubItem subItem : subItems) {
                    subItem.setSelected(true);
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void bindSelectIcon(CleanHeaderViewHolder holder) {
        switch (getSelectState()) {
            case NO_SELECT:
                holder.tagView.setImageResource(R.drawable.check);
                break;

            case PART_SELECT:
                holder.tagView.setImageResource(R.drawable.check_other);
                break;

            case ALL_SELECT:
                holder.tagView.setImageResource(R.drawable.checked);
                break;
        }
    }


    /**
     * An out-of-range position or a missing list appends to the end instead of throwing.
     */
    public void addSubItemAt(int position, CleanSubItem subItem) {
        if (subItems != null && position >= 0 && position < subItems.size()) {
            subItems.add(position, subItem);
        } else {
            addSubItem(subItem);
        }

        subItem.setListener(selectionListener);
    }

    public void addSubItem(CleanSubItem subItem) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(subItem);

        subItem.setListener(selectionListener);

    }

    public final boolean hasSubItems() {
        return subItems != null && subItems.size() > 0;
    }

    @Override
    public int getExpansionLevel() {
        return 0;
    }

    /**
     * Example: a masked header of 600 bytes returns 600 when selected and 0 otherwise; without a
     * mask, sub-items of 100 (selected) and 50 (unselected) give 100.
     */
    public long getSelectedSize() {
        if (maskSize > 0) {
            return selected? maskSize : 0;
        }

        long totalSize = 0;
        if (subItems == null || subItems.isEmpty()) {
            return totalSize;
        }

        for (CleanSubItem subItem : subItems) {
            if (subItem.isSelected()) {
                totalSize += subItem.getSize();
            }
        }
        return totalSize;
    }

    @Override
    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.section_header_junk_clean;
    }

    public SelectState getSelectState() {
        if (maskSize > 0) {
            if (selected) {
                return SelectState.ALL_SELECT;
            } else {
                return SelectState.NO_SELECT;
            }
        } else {
            // An empty or absent sub-item list counts as nothing selected.
            if (subItems == null || subItems.isEmpty()) {
                return SelectState.NO_SELECT;
            }

            boolean allSelected = true;
            boolean noneSelected = true;

            for (CleanSubItem subItem : subItems) {
                if (subItem.isSelected()) {
                    noneSelected = false;
                } else {
                    allSelected = false;
                }
            }

            if (allSelected) {
                return SelectState.ALL_SELECT;
            } else if (noneSelected) {
                return SelectState.NO_SELECT;
            } else {
                return SelectState.PART_SELECT;
            }
        }

    }

    /**
     * Unlike removeSubItemAt, this leaves the removed sub-item's listener attached.
     */
    public boolean removeSubItem(CleanSubItem subItem) {

        if (subItem == null) {
            return false;
        }

        return subItems.remove(subItem);
    }


    public boolean removeSubItemAt(int position) {
        if (subItems != null && position >= 0 && position < subItems.size()) {
            CleanSubItem subItem = subItems.remove(position);
            subItem.setListener(null);

            return true;
        }
        return false;

    }

    @Override
    public CleanHeaderViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new CleanHeaderViewHolder(view, adapter);
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }


    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public String toString() {
        return "CleanHeaderItem[" + super.toString() + "//SubItems" + subItems + "]";
    }


    static class CleanHeaderViewHolder extends ExpandableViewHolder {

        TextView titleView;

        ImageView collapseButton;

        TextView sizeView;

        ImageView tagView;

        ProgressBar progressBar;

        ImageView iconView;

        View topBackground;

        View bottomBackground;

        View container;


        private boolean expandable;

        CleanHeaderViewHolder(View view, FlexibleAdapter adapter) {
            // The true argument is the base class's sticky-header flag.
            super(view, adapter, true);
            titleView = view.findViewById(R.id.tv_title);
            collapseButton = view.findViewById(R.id.btn_collapse);
            sizeView = view.findViewById(R.id.tv_size);
            tagView = view.findViewById(R.id.img_tag);

            progressBar = view.findViewById(R.id.progress_bar);
            iconView = view.findViewById(R.id.img_icon);

            topBackground = view.findViewById(R.id.bg_top);
            bottomBackground = view.findViewById(R.id.bg_bottom);

            container = view.findViewById(R.id.ly_container);
        }

        @Override
        protected boolean isViewExpandableOnClick() {
            // Reads the flag set from !loading in bindViewHolder; collapsing on click is always
            // allowed.
            return expandable;
        }

        void setExpandable(boolean expandable) {
            this.expandable = expandable;
        }

        @Override
        protected boolean isViewCollapsibleOnClick() {
            return true;
        }


        @Override
        protected boolean shouldNotifyParentOnClick() {
            return true;
        }

        @Override
        protected void collapseView(int position) {
            super.collapseView(position);
        }

        @Override
        protected void expandView(int position) {
            super.expandView(position);
        }

        @Override
        protected void toggleExpansion() {
            super.toggleExpansion();
        }
    }

    public enum SelectState {
        ALL_SELECT,
        PART_SELECT,
        NO_SELECT
    }


    /**
     * The mask size wins when positive; otherwise every sub-item's size is summed regardless of
     * selection.
     */
    private long getTotalSize() {

        if (maskSize > 0) {
            return maskSize;
        }

        long totalSize = 0;
        if (subItems == null || subItems.isEmpty()) {
            return totalSize;
        }

        for (CleanSubItem subItem : subItems) {
            totalSize += subItem.getSize();
        }
        return totalSize;
    }


    public boolean isFirstItem() {
        return firstItem;
    }

    public void setFirstItem(boolean firstItem) {
        this.firstItem = firstItem;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    @Override
    public List<CleanSubItem> getSubItems() {
        return subItems;
    }

    public void setLoading(boolean isLoadingData) {
        this.loading = isLoadingData;
    }


    public void setMaskSize(long maskSize) {
        this.maskSize = maskSize;
    }

    public void setDrawableIcon(@DrawableRes int drawableHeader) {
        this.drawableIcon = drawableHeader;
    }

    /**
     * In mask mode, returns the header flag; otherwise it requires at least one sub-item, all of
     * them selected.
     */
    public boolean isAllSelected() {
        if (maskSize > 0) {
            return selected;
        }
        return subItems != null && !subItems.isEmpty() && getSelectState() == SelectState.ALL_SELECT;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Sets the listener on sub-items that already exist; those added later get it in addSubItem
     * and addSubItemAt.
     */
    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;

        if(subItems != null){
            for (CleanSubItem subItem : subItems) {
                subItem.setListener(selectionListener);
            }
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Recommend-type headers report 0 here whatever their size; others report the total size.
     */
    public long getSizeToClean() {
        if (type == TYPE_RECOMMEND) {
            return 0;
        } else {
            return getTotalSize();
        }
    }
}
