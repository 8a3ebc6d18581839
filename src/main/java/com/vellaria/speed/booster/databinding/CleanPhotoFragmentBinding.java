/*
 * Binds the photo cleaning layout to a CleanPhotoDetailFragment.Callback held in mItem. Two views
 * get click listeners: btnClean (source id 2) calls onCleanSelected, and lyCleanOther (source id
 * 1) calls onNavigateToClean, both through onClick2. The constructor maps five views, clears their
 * tags and calls invalidateAll; the resulting bit 0x2 makes executeBindings attach both listeners,
 * while setItem's bit 0x1 only requests a pass that changes no view.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

public class CleanPhotoFragmentBinding extends FragmentSimilarPhotoBinding implements com.vellaria.speed.booster.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.recycler_view, 3);
        viewIdMap.put(R.id.indicator, 4);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // variables
    private long dirtyFlags = -1L;
    // listeners
    @Nullable
    private final View.OnClickListener cleanOtherClickListener;
    @Nullable
    private final View.OnClickListener cleanClickListener;

    public CleanPhotoFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is one more than the highest slot index, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private CleanPhotoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[2]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        this.btnClean.setTag(null);
        this.lyCleanOther.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        cleanClickListener = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 2);
        cleanOtherClickListener = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 1);
        // Sets bit 0x2 so the first pass attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 drives listener attachment, and assigning it drops a pending 0x1, which nothing
            // reads.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false; a non-null value that is not a Callback throws
        // ClassCastException.
        if (1 == variableId) {
            setItem((com.vellaria.speed.booster.ui.cleanphoto.CleanPhotoDetailFragment.Callback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.vellaria.speed.booster.ui.cleanphoto.CleanPhotoDetailFragment.Callback Item) {
        // mItem changes at once and clicks read it when they happen, so a new callback takes
        // effect without any rebind.
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under one lock keeps an invalidateAll that runs during
        // this pass from being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached only on a pass that follows invalidateAll, never on one caused by
        // setItem alone.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnClean.setOnClickListener(cleanClickListener);
            this.lyCleanOther.setOnClickListener(cleanOtherClickListener);
        }
    }

    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        // A null callback makes either click a no-op, and an id other than 1 or 2 does nothing.
        switch(sourceId) {
            case 1: {
                com.vellaria.speed.booster.ui.cleanphoto.CleanPhotoDetailFragment.Callback item = this.mItem;

                boolean itemJavaLangObjectNull = false;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onNavigateToClean();
                }
                break;
            }
            case 2: {
                com.vellaria.speed.booster.ui.cleanphoto.CleanPhotoDetailFragment.Callback item = this.mItem;

                boolean itemJavaLangObjectNull = false;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onCleanSelected();
                }
                break;
            }
        }
    }
}
