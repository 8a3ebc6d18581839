/*
 * Binds a settings layout to a SettingHandler.Callback by routing clicks from five views through
 * numbered click callbacks to the handler. The constructor ends with invalidateAll, whose 0x2 bit
 * makes the first executeBindings pass attach all five listeners. After that, setHandler only
 * replaces the handler, which onClick2 reads on each tap. No observable fields are watched, so
 * mDirtyFlags changes only through invalidateAll and setHandler.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

public class SettingsBinding extends SettingBinding implements com.vellaria.speed.booster.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views found by id take slots 6 to 10. Slots 0 to 5 hold the root and the tagged views,
        // which are found by their layout tags.
        sViewsWithIds.put(R.id.ly_setting_notification, 6);
        sViewsWithIds.put(R.id.btn_switch_notification, 7);
        sViewsWithIds.put(R.id.ly_temp_unit, 8);
        sViewsWithIds.put(R.id.btn_terms, 9);
        sViewsWithIds.put(R.id.tv_version, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mRoot;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x2.
     */
    private long mDirtyFlags = -1L;

    public SettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: 0 to 5 are found by tag and 6 to 10 by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[2]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[1]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[10]
            );
        // The five views whose tags are cleared are exactly the ones that get click listeners in
        // executeBindings.
        this.btnLanguage.setTag(null);
        this.btnPrivacy.setTag(null);
        this.btnRate.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.segmentC.setTag(null);
        this.segmentF.setTag(null);
        setRootTag(root);
        // The numbers given here are the sourceId cases in onClick2. Creation order does not
        // matter; what matters is which callback executeBindings attaches to which view.
        mCallback4 = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 4);
        mCallback5 = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 5);
        mCallback2 = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 2);
        mCallback3 = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 3);
        mCallback1 = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 1);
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
            // 0x2 is the full-refresh bit that executeBindings tests, and assigning it outright
            // also drops the handler bit 0x1.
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
            setHandler((com.vellaria.speed.booster.ui.setting.SettingHandler.Callback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.vellaria.speed.booster.ui.setting.SettingHandler.Callback Callback) {
        this.handler = Callback;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so a handler change alone reattaches
            // nothing. It only keeps hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view-to-id wiring is: segmentF to 1, segmentC to 2, btnLanguage to 3, btnRate to 4
        // and btnPrivacy to 5.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnLanguage.setOnClickListener(mCallback3);
            this.btnPrivacy.setOnClickListener(mCallback5);
            this.btnRate.setOnClickListener(mCallback4);
            this.segmentC.setOnClickListener(mCallback2);
            this.segmentF.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onClick2(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.vellaria.speed.booster.ui.setting.SettingHandler.Callback handler = this.handler;


        // With no handler, every tap is dropped without any call.
        handlerJavaLangObjectNull = (handler) != (null);
        // Worked trace: tapping segmentC fires mCallback2 with sourceId 2, so the handler gets
        // onModeSelected(0), while segmentF gives onModeSelected(1). Any id outside 1 to 5 falls
        // through with no call.
        switch(sourceId) {
            case 1: {
                if (handlerJavaLangObjectNull) {
                    handler.onModeSelected(1);
                }
                break;
            }
            case 2: {
                if (handlerJavaLangObjectNull) {
                    handler.onModeSelected(0);
                }
                break;
            }
            case 3: {
                if (handlerJavaLangObjectNull) {
                    handler.onLanguageClick();
                }
                break;
            }
            case 4: {
                if (handlerJavaLangObjectNull) {
                    handler.onRateClick();
                }
                break;
            }
            case 5: {
                if (handlerJavaLangObjectNull) {
                    handler.onPrivacyPolicyClick();
                }
                break;
            }
        }
    }

}
