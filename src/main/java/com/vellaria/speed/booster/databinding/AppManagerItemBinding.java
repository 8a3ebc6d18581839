/*
 * Binds a layout that holds a check-all button, a clean button, a size text and a RecyclerView to
 * an AppManagerFragment.AppManagerHandler. The views are located once through mapBindings. Two
 * click callbacks forward taps to the handler's onCheckAllClick and onCleanClick, and mDirtyFlags
 * records what must be rebound. The constructor ends with invalidateAll, so the first
 * executeBindings pass attaches both listeners. setHandler only swaps the handler, which onClick2
 * reads at click time, so no listener has to be reattached.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

public class AppManagerItemBinding extends ApkFilesBinding implements com.vellaria.speed.booster.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_size, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public AppManagerItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in all: the root at 0, the views cast as ImageView and CustomTextView at 1
        // and 2, and the two id-mapped views at 3 and 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AppManagerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding observes no fields, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[3]
            );
        // The tags were only needed to locate these views during mapBindings, so they are cleared
        // once the views are found.
        this.btnCheckAll.setTag(null);
        this.btnClean.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Both callbacks are built once, with this object as the listener and with ids 1 and 2,
        // which are the ids onClick2 switches on.
        mCallback1 = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 1);
        mCallback2 = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 2);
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
            // 0x2 is the full-refresh bit and the only bit executeBindings tests. Assigning it
            // outright also wipes the handler bit 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((com.vellaria.speed.booster.ui.appmanager.AppManagerFragment.AppManagerHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.vellaria.speed.booster.ui.appmanager.AppManagerFragment.AppManagerHandler Callback) {
        this.handler = Callback;
        synchronized(this) {
            // executeBindings tests only 0x2, so this bit just keeps hasPendingBindings true until
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        // 1 is the same property id that setVariable routes to setHandler.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setHandler call that runs
            // during this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only after invalidateAll. A handler swap alone leaves them in
        // place, since they never capture the handler.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnCheckAll.setOnClickListener(mCallback1);
            this.btnClean.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void onClick2(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.vellaria.speed.booster.ui.appmanager.AppManagerFragment.AppManagerHandler handler = this.handler;


        // Reading this.handler once into a local means a concurrent setHandler(null) cannot make
        // the null check and the call see different values. With no handler, the tap is dropped.
        handlerJavaLangObjectNull = (handler) != (null);
        switch(sourceId) {
            case 1: {
                if (handlerJavaLangObjectNull) {
                    handler.onCheckAllClick();
                }
                break;
            }
            case 2: {
                if (handlerJavaLangObjectNull) {
                    handler.onCleanClick();
                }
                break;
            }
        }
    }

}
