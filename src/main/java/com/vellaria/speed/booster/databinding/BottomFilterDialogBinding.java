/*
 * Gives typed access to the views of the fragment_dialog_bottom layout. There are six numbered
 * sets, suffixes 1 to 6, each made of an itemType RelativeLayout, an imgTag ImageView and a tvType
 * CustomTextView, plus a LinearLayout container and a topLine view. Callers get an instance
 * through inflate or bind. Both go through the data binding library, which creates the concrete
 * binding and passes every view to the protected constructor, where they are only stored. Nothing
 * here groups the sets into arrays, so code that walks them must keep the suffixes in step by
 * hand. Overloads without a component use DataBindingUtil's default component.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellaria.speed.booster.view.CustomTextView;

public abstract class BottomFilterDialogBinding extends ViewDataBinding {
    /**
     * Each imgTag field matches the itemType and tvType with the same suffix, only by name.
     */
    @NonNull
    public final ImageView imgTag1;
    @NonNull
    public final ImageView imgTag2;
    @NonNull
    public final ImageView imgTag3;
    @NonNull
    public final ImageView imgTag4;
    @NonNull
    public final ImageView imgTag5;
    @NonNull
    public final ImageView imgTag6;
    /**
     * The six item rows are separate fields; there is no list, so adding a seventh row means
     * adding a field and a constructor argument.
     */
    @NonNull
    public final RelativeLayout itemType1;
    @NonNull
    public final RelativeLayout itemType2;
    @NonNull
    public final RelativeLayout itemType3;
    @NonNull
    public final RelativeLayout itemType4;
    @NonNull
    public final RelativeLayout itemType5;
    @NonNull
    public final RelativeLayout itemType6;
    @NonNull
    public final LinearLayout rlFilterContainer;
    @NonNull
    public final View topLine;
    @NonNull
    public final CustomTextView tvType1;
    @NonNull
    public final CustomTextView tvType2;
    @NonNull
    public final CustomTextView tvType3;
    @NonNull
    public final CustomTextView tvType4;
    @NonNull
    public final CustomTextView tvType5;
    @NonNull
    public final CustomTextView tvType6;

    /**
     * Twenty views arrive in a fixed order. Many share a type, so swapping two of them, such as
     * imgTag1 and imgTag2, still compiles but stores the wrong view.
     */
    protected BottomFilterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView imgTag1, ImageView imgTag2, ImageView imgTag3,
                                        ImageView imgTag4, ImageView imgTag5, ImageView imgTag6,
                                        RelativeLayout itemType1, RelativeLayout itemType2,
                                        RelativeLayout itemType3, RelativeLayout itemType4,
                                        RelativeLayout itemType5, RelativeLayout itemType6,
                                        LinearLayout rlFilterContainer, View topLine,
                                        CustomTextView tvType1, CustomTextView tvType2,
                                        CustomTextView tvType3, CustomTextView tvType4,
                                        CustomTextView tvType5, CustomTextView tvType6) {
        // ViewDataBinding keeps the component and root, and getRoot later returns that root.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgTag1 = imgTag1;
        this.imgTag2 = imgTag2;
        this.imgTag3 = imgTag3;
        this.imgTag4 = imgTag4;
        this.imgTag5 = imgTag5;
        this.imgTag6 = imgTag6;
        this.itemType1 = itemType1;
        this.itemType2 = itemType2;
        this.itemType3 = itemType3;
        this.itemType4 = itemType4;
        this.itemType5 = itemType5;
        this.itemType6 = itemType6;
        this.rlFilterContainer = rlFilterContainer;
        this.topLine = topLine;
        this.tvType1 = tvType1;
        this.tvType2 = tvType2;
        this.tvType3 = tvType3;
        this.tvType4 = tvType4;
        this.tvType5 = tvType5;
        this.tvType6 = tvType6;
    }

    @NonNull
    public static BottomFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component to the two-argument overload, which inflates with no
        // parent. The root's layout_ attributes are then not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the inflated view is added to root before it
        // is returned.
        return inflate(inflater, root,  attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BottomFilterDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast relies on the library returning the binding class it maps to
        // fragment_dialog_bottom.
        return (BottomFilterDialogBinding)ViewDataBinding.inflateInternal(inflater,
                com.lite.cpu.battery.monitor.R.layout.fragment_dialog_bottom, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static BottomFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // This is the same path as the four-argument overload with a null parent and attachToRoot
        // false.
        return (BottomFilterDialogBinding)ViewDataBinding.inflateInternal(inflater,
                com.lite.cpu.battery.monitor.R.layout.fragment_dialog_bottom, null, false, component);
    }


    public static BottomFilterDialogBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, which may be null if none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomFilterDialogBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of an inflated fragment_dialog_bottom layout, because the
        // lookup is keyed by that layout id.
        return (BottomFilterDialogBinding)ViewDataBinding.bind(component, view, com.lite.cpu.battery.monitor.R.layout.fragment_dialog_bottom);
    }
}
