/*
 * Wires a background-settings layout into the view fields declared by
 * ActivityAppwidgetClassicConfigBinding, and declares no layout variables of its own. The public
 * constructor has ViewDataBinding.mapBindings walk the root and fill a 14-slot array, placing each
 * view at the slot sViewsWithIds gives its id. The private constructor then casts each slot into
 * the superclass constructor. After construction, mDirtyFlags is the only state: invalidateAll
 * sets it, hasPendingBindings reads it, and executeBindings clears it without touching any view.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Binds the background settings layout onto the fields of ActivityAppwidgetClassicConfigBinding;
 * the root ConstraintLayout is passed as constraintLayout.
 */
public class BackgroundSettingBinding extends ActivityAppwidgetClassicConfigBinding  {

    /**
     * With no included layouts, mapBindings resolves only the views found directly under the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array. Slot 0 is kept for the
        // root, which is why numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_line, 1);
        sViewsWithIds.put(R.id.bg_preview, 2);
        sViewsWithIds.put(R.id.img_bg, 3);
        sViewsWithIds.put(R.id.img_preview, 4);
        sViewsWithIds.put(R.id.tv_alpha_title, 5);
        sViewsWithIds.put(R.id.tv_alpha_percent, 6);
        sViewsWithIds.put(R.id.seek_bar_alpha, 7);
        sViewsWithIds.put(R.id.ly_select_type, 8);
        sViewsWithIds.put(R.id.tv_type_title, 9);
        sViewsWithIds.put(R.id.bg_spinner_type, 10);
        sViewsWithIds.put(R.id.spinner_type, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.btn_done, 13);
    }

    public BackgroundSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 14 must cover every slot used, 0 through 13, so adding an id with slot 14
        // also means raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BackgroundSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order: slot 0 (the root) goes fourth as constraintLayout,
        // and slot 10 is cast to a plain View.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (android.view.View) bindings[10]
            , (ImageView) bindings[13]
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[8]
            , (AppCompatSeekBar) bindings[7]
            , (Spinner) bindings[11]
            , (Toolbar) bindings[12]
            , (CustomTextView) bindings[6]
            , (CustomTextView) bindings[5]
            , (CustomTextView) bindings[9]
            );
        // The constraintLayout is slot 0, the root, so its tag is cleared here in place of a separate
        // mboundView0 field.
        this.constraintLayout.setTag(null);
        // Tags the root with this binding so a later bind on the same view can look it up rather
        // than map the views again.
        setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it schedules never sees a
        // half-built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes and reads of mDirtyFlags share this object's lock, because requestRebind may lead
        // to executeBindings running on a later pass.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from the first invalidateAll until executeBindings resets the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is reported as set, and nothing is stored; for example, setVariable(7,
        // obj) returns true and changes no state.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole bind step; no view is updated here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
