/*
 * Concrete binding for a photo browser screen whose only behaviour is sending clean-button clicks
 * to a CleanPhotoListener variable. The constructor maps six indexed views, keeps the root
 * privately and creates one click callback with source id 1. invalidateAll sets the full-rebind
 * bit 0x2, and executeBindings attaches the callback only under that bit. setPhotoGroup sets only
 * bit 0x1, because onClick2 reads mPhotoGroup at the moment of the click.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

public class PhotoPreviewBindingImpl extends PhotoBrowserBinding implements com.vellaria.speed.booster.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 are views found only by id; slot 1 is the clean button, which carries a
        // binding, and slot 0 is the root.
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.tv_index, 3);
        sViewsWithIds.put(R.id.tool_bar, 4);
        sViewsWithIds.put(R.id.tv_photo_size, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener cleanClickCallback;

    public PhotoPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PhotoPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[3]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.btnClean.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        cleanClickCallback = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment sets only 0x2, the bit under which executeBindings attaches the
                // click callback.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is photoGroup; any other id returns false and changes nothing.
        if (1 == variableId) {
            setPhotoGroup((com.vellaria.speed.booster.ui.cleanphoto.CleanPhotoDetailFragment2.CleanPhotoListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhotoGroup(@Nullable com.vellaria.speed.booster.ui.cleanphoto.CleanPhotoDetailFragment2.CleanPhotoListener PhotoGroup) {
        this.mPhotoGroup = PhotoGroup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Only bit 0x1 is added, e.g. flags 0x0 become 0x1, so the next pass leaves the listener
        // alone; the new value is read at the next click.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, then works from the copy, so flags set
            // in the meantime start a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnClean.setOnClickListener(cleanClickCallback);
        }
    }

    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.vellaria.speed.booster.ui.cleanphoto.CleanPhotoDetailFragment2.CleanPhotoListener photoGroup = mPhotoGroup;
        // Clicks that come before setPhotoGroup is called, or after it is set to null, are
        // dropped.
        if (photoGroup != null) {
            photoGroup.onCleanClick();
        }
    }
    // dirty flags: 0x1 photoGroup changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
