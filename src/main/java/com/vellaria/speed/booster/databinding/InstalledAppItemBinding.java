/*
 * Shows an InstalledAppModel's last update time, formatted as a date, in the tvAppDate text of a
 * row. setItem stores the model, marks bit 0x1 dirty and requests a rebind, while invalidateAll
 * marks bit 0x2. executeBindings copies and clears the flags under the lock. When either bit is
 * set, it formats the time with the pattern "MMM dd,yyyy" and writes the result to tvAppDate. The
 * other views are only located and handed to ItemInstalledApkBinding.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public class InstalledAppItemBinding extends ItemInstalledApkBinding {

    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are not listed because they come from tagged views, and the constructor
        // clears the tags of rootLayout and tvAppDate. The listed ids fill slots 2 to 5.
        viewsWithIds.put(R.id.img_icon, 2);
        viewsWithIds.put(R.id.tv_app_name, 3);
        viewsWithIds.put(R.id.tv_size, 4);
        viewsWithIds.put(R.id.img_tag, 5);
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces the value with 2.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;
    public InstalledAppItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indexes 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private InstalledAppItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (CustomTextView) bindings[1]
                , (CustomTextView) bindings[3]
                , (CustomTextView) bindings[4]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tvAppDate gets its text from executeBindings, so its binding tag is cleared just like
        // the root's.
        this.tvAppDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means full invalidation. It lies inside the 0x3 mask that executeBindings
            // checks, so the date is rewritten.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {


        // Changes inside the item are not observed; only setItem triggers a rebind.
        return false;

    }

    @Override
    public void setItem(@Nullable com.vellaria.speed.booster.model.InstalledAppModel Item) {

        // mItem is set before the flag so that the scheduled pass reads the new model.
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 3 is the variable id for item, the same id that setVariable accepts.
        notifyPropertyChanged(3
        );
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Example: after only setItem, the copied flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // date is recomputed.
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then clearing under the lock means a setItem that arrives during the
            // pass sets a fresh bit, and the next pass handles it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long itemLastUpdateTime = 0;
        java.lang.String formattedUpdateTime = null;
        com.vellaria.speed.booster.model.InstalledAppModel item = this.mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // When item is null, the time stays 0 and 0 is still formatted and shown.
                if (item != null) {
                    // read item.getLastUpdateTime()
                    itemLastUpdateTime = (item.getLastUpdateTime());
                }


                // read com.vellaria.speed.booster.util.TimeUtil.formatTime(item.getLastUpdateTime(), "MMM dd,yyyy")
                formattedUpdateTime = com.vellaria.speed.booster.util.TimeUtil.formatTime(itemLastUpdateTime, "MMM dd,yyyy");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This check uses the same mask as the formatting step, so formattedUpdateTime has
            // been computed whenever this line runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAppDate, formattedUpdateTime);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted, and any other id returns false. A value that is not an
        // InstalledAppModel fails the cast with ClassCastException.
        if (3 == variableId) {
            setItem((com.vellaria.speed.booster.model.InstalledAppModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
