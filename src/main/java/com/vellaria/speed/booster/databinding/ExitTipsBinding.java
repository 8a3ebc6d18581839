/*
 * Concrete binding for a layout whose base is DialogConfirmExitBinding, wiring two clickable views
 * to a MainActions.Callback. The constructor maps eight views, hands six to the base class and
 * keeps the root and one text view itself, then creates two ClickCallback listeners and calls
 * invalidateAll. A dirty-flag word guarded by synchronized(this) records what changed: setCallback
 * sets bit 0x1 and invalidateAll sets 0x2. executeBindings clears the word and attaches listeners
 * only when 0x2 was set. Each click reaches onClick2 with its id, and onClick2 reads the current
 * callback at that moment, so changing the callback needs no listener reattachment.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellaria.speed.booster.generated.callback.ClickCallback;
import com.vellaria.speed.booster.ui.main.MainActions;

public class ExitTipsBinding extends DialogConfirmExitBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final android.util.SparseIntArray viewIdIndexes = new android.util.SparseIntArray();

    static {
        viewIdIndexes.put(com.lite.cpu.battery.monitor.R.id.ly_main, 3);
        viewIdIndexes.put(com.lite.cpu.battery.monitor.R.id.btn_close, 4);
        viewIdIndexes.put(com.lite.cpu.battery.monitor.R.id.tv_exit_tips, 5);
        viewIdIndexes.put(com.lite.cpu.battery.monitor.R.id.view_line, 6);
        viewIdIndexes.put(com.lite.cpu.battery.monitor.R.id.native_view, 7);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final com.vellaria.speed.booster.view.CustomTextView mboundView1;

    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ExitTipsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 must be one more than the highest slot used, which is 7 in
        // viewIdIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndexes));
    }

    private ExitTipsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (com.vellaria.ad.view.NativeViewMulti) bindings[7]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[5]
                , (android.view.View) bindings[6]
        );
        // Clears the marker tags that mapBindings used to find these views, so the views carry no
        // binding tag afterwards.
        btnConfirm.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.vellaria.speed.booster.view.CustomTextView) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so a later lookup from the view returns this object.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 2);
        // Id 1 triggers onExit and id 2 triggers onConfirm; these ids must match the switch in
        // onCallbackClick.
        mCallback1 = new ClickCallback(this, 1);
        // Sets the initial 0x2 flag, so the first executeBindings pass attaches both click
        // listeners.
        invalidateAll();
    }

    /**
     * Invalidates any data that use variables.
     * 使所有bingding的无效，并且立即请求rebinding
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR: any pending 0x1 is dropped, and executeBindings
            // acts only on 0x2 anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * @return true if any of the variables have been updated.
     * 当且仅当至少一个变量数据发生更新时，该方法则返回true
     */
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
        // Id 1 is the callback variable; any other id returns false and leaves the binding
        // unchanged.
        if (1 == variableId) {
            setCallback((MainActions.Callback) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCallback(@Nullable MainActions.Callback Callback) {
        // Written outside the lock; onClick2 picks up the new value on the next tap even though no
        // listener is reattached.
        this.callback = Callback;
        // 在mDirtyFlags中加入数据更新标志（此时mDirtyFlags已经不为0了）
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 通知执行数据的更新
        notifyPropertyChanged(1);
        // 请求rebinding
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the field count passed up is 0), so this always
        // returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps flags that another thread sets during this
            // pass for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // listeners are attached only on a full invalidation
        if ((dirtyFlags & 0x2L) != 0) {
            // 配置btnConfirm
            btnConfirm.setOnClickListener(mCallback2);
            // 配置mboundView1
            mboundView1.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        // Read once into a local so that the null check and the call use the same reference even
        // if setCallback runs in between.
        com.vellaria.speed.booster.ui.main.MainActions.Callback callback = this.callback;
        boolean hasCallback = false;
        hasCallback = (callback) != (null);

        // Example: tapping btnConfirm sends id 2 and calls onConfirm, and tapping mboundView1
        // sends id 1 and calls onExit; with a null callback, or any other id, the tap does
        // nothing.
        switch(sourceId) {
            case 2: {
                if (hasCallback) {
                    callback.onConfirm();
                }
                break;
            }
            case 1: {
                if (hasCallback) {
                    callback.onExit();
                }
                break;
            }
        }
    }

}
