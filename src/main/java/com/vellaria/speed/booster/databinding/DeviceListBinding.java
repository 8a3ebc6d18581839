/*
 * Binds the device-info list layout, whose one clickable view forwards clicks to a
 * PermissionRequester. The constructor maps four views into the parent binding's fields, builds a
 * single ClickCallback, and calls invalidateAll, which sets bit 0x2. The next executeBindings pass
 * then attaches that callback to permissionButton. setViewModel only swaps the requester, and
 * onClick2 reads it again at each click, so the listener never has to be replaced.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.generated.callback.ClickCallback;
import com.vellaria.speed.booster.ui.device.DeviceInfoFragment;
import com.vellaria.speed.booster.view.CustomTextView;

public class DeviceListBinding extends DeviceInfoFragmentBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The title and the recycler view are found by id in slots 2 and 3, while slots 0 and 1
        // are the tagged root and the tagged TextView.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mLyRoot;
    @Nullable
    private final android.view.View.OnClickListener mOnClickCallback1;

    public DeviceListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private DeviceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent gets 0 observable fields plus the TextView from slot 1, the RecyclerView from
        // slot 3 and the CustomTextView from slot 2, in its parameter order.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (RecyclerView) bindings[3]
                , (CustomTextView) bindings[2]
        );
        // Clears the binding tag that mapBindings used to find this view.
        this.permissionButton.setTag(null);
        this.mLyRoot = (LinearLayout) bindings[0];
        this.mLyRoot.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickCallback1 = new ClickCallback(this, 1);
        // Sets bit 0x2, so the first executeBindings pass attaches the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Variable id 1 is cast to PermissionRequester; any other id returns false and stores
        // nothing.
        if (1 == variableId) {
            setViewModel((DeviceInfoFragment.PermissionRequester) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeviceInfoFragment.PermissionRequester Callback) {
        // Bit 0x1 marks the change, but executeBindings only tests 0x2, so the listener stays as
        // it is and only the field read at click time changes.
        this.viewModel = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void onClick2(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        DeviceInfoFragment.PermissionRequester viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull;
        // Only one callback exists, so sourceId is not checked; a null requester turns the click
        // into a no-op.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.request();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on a full invalidation, for example the constructor's call to
            // invalidateAll; a later setViewModel alone leaves dirtyFlags at 0x1 and skips this.
            this.permissionButton.setOnClickListener(mOnClickCallback1);
        }
    }

}
