/*
 * Wires a single clickable view, btnCheckDraingApp, to a BatteryInfoFragment.Listener held in
 * mViewModel, on top of the views of FragmentBatteryInfoBinding. The constructor maps a five-slot
 * array, stores the views, makes one click callback and calls invalidateAll, and the first
 * executeBindings pass attaches that callback. Setting a new listener only flags a change; clicks
 * still reach it because onClick2 reads mViewModel at click time. After construction, dirty flags
 * are read and written only under the instance lock.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.generated.callback.ClickCallback;
import com.vellaria.speed.booster.ui.device.BatteryInfoFragment;
import com.vellaria.speed.booster.view.CustomTextView;

public class ItemRecyclerBindingImpl extends FragmentBatteryInfoBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 are found by view id; slots 0 and 1 are found by tag, which is why the
        // constructor clears the tags on the root and btnCheckDraingApp.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.img_icon, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ItemRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by the superclass constructor's parameters, not by slot number;
        // zero observed fields is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[4]
            , (CustomTextView) bindings[2]
            );
        this.btnCheckDraingApp.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        // Invalidate all.
        invalidateAll();
    }

    @Override
    public final void onClick2(int sourceId , View callbackArg_0) {
        // sourceId is ignored, since mCallback1 is the only callback this binding creates.
        boolean listenerJavaLangObjectNull = false;

        // A null listener turns the click into a no-op.
        listenerJavaLangObjectNull = ((mViewModel) != (null));
        if (listenerJavaLangObjectNull) {
            mViewModel.onComplete();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full invalidate; the next executeBindings attaches the click listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;
        // Only id 1 is accepted, and its value must be a BatteryInfoFragment.Listener or null, or
        // the cast throws ClassCastException; other ids return false.
        if (1 == variableId) {
            setOnCheckClickListener((BatteryInfoFragment.Listener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnCheckClickListener(@Nullable BatteryInfoFragment.Listener Callback) {
        this.mViewModel = Callback;
        synchronized(this) {
            // executeBindings acts only on 0x2, so this bit just gets cleared on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps a flag set during binding for the next
            // pass. Example: construction then setOnCheckClickListener gives 0x3, which includes
            // 0x2, so the listener is attached; a later call alone gives 0x1 and attaches nothing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnCheckDraingApp.setOnClickListener(mCallback1);
        }
    }
    // dirty flags: 0x1L callback changed, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
