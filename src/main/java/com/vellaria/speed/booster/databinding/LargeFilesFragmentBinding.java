/*
 * Gives typed access to the views of the fragment_large_files layout: a toolBar with tvTitle, a
 * RecyclerView, an flEmpty frame and a native ad view. It also covers btnCheckAll with ivCheckAll,
 * a btnClean text view, a filter button with tvFilterType, and a filter panel of six numbered
 * sets, each an itemType row, an imgTag image and a tvType label. The static inflate and bind
 * methods go through the data binding library, which builds the concrete binding and hands all
 * thirty-one views to the protected constructor, where they are only stored. Overloads without a
 * component fall back to DataBindingUtil's default component.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * The filter panel fields share names with BottomFilterDialogBinding, but rlFilterContainer is a
 * RelativeLayout here and a LinearLayout there. Code that holds it as a LinearLayout therefore
 * works only with the dialog binding.
 */
public abstract class LargeFilesFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnCheckAll;
    /**
     * btnClean is a CustomTextView, not a Button, so click handling must be set on the view
     * itself.
     */
    @NonNull
    public final CustomTextView btnClean;
    @NonNull
    public final FrameLayout flEmpty;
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
     * The six item rows pair with imgTag and tvType of the same suffix only by name; no array ties
     * them together.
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
    public final ImageView ivCheckAll;
    @NonNull
    public final NativeViewMulti nativeView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlFilter;
    @NonNull
    public final LinearLayout rlFilterButton;
    /**
     * Typed RelativeLayout here, unlike the LinearLayout container of the same name in the bottom
     * dialog binding.
     */
    @NonNull
    public final RelativeLayout rlFilterContainer;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final View topLine;
    @NonNull
    public final CustomTextView tvFilterType;
    @NonNull
    public final CustomTextView tvTitle;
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
     * Thirty-one views arrive in a fixed order, and many share a type. Swapping two arguments,
     * such as tvType1 and tvType2, or rlFilter and rlFilterContainer, compiles but stores the
     * wrong view.
     */
    protected LargeFilesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LinearLayout btnCheckAll, CustomTextView btnClean,
                                        FrameLayout flEmpty, ImageView imgTag1, ImageView imgTag2,
                                        ImageView imgTag3, ImageView imgTag4, ImageView imgTag5,
                                        ImageView imgTag6, RelativeLayout itemType1,
                                        RelativeLayout itemType2, RelativeLayout itemType3,
                                        RelativeLayout itemType4, RelativeLayout itemType5,
                                        RelativeLayout itemType6, ImageView ivCheckAll,
                                        NativeViewMulti nativeView, RecyclerView recyclerView,
                                        RelativeLayout rlFilter, LinearLayout rlFilterButton,
                                        RelativeLayout rlFilterContainer, Toolbar toolBar,
                                        View topLine, CustomTextView tvFilterType,
                                        CustomTextView tvTitle, CustomTextView tvType1,
                                        CustomTextView tvType2, CustomTextView tvType3,
                                        CustomTextView tvType4, CustomTextView tvType5,
                                        CustomTextView tvType6) {
        // ViewDataBinding keeps the component and root, and getRoot later returns that root.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCheckAll = btnCheckAll;
        this.btnClean = btnClean;
        this.flEmpty = flEmpty;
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
        this.ivCheckAll = ivCheckAll;
        this.nativeView = nativeView;
        this.recyclerView = recyclerView;
        this.rlFilter = rlFilter;
        this.rlFilterButton = rlFilterButton;
        this.rlFilterContainer = rlFilterContainer;
        this.toolBar = toolBar;
        this.topLine = topLine;
        this.tvFilterType = tvFilterType;
        this.tvTitle = tvTitle;
        this.tvType1 = tvType1;
        this.tvType2 = tvType2;
        this.tvType3 = tvType3;
        this.tvType4 = tvType4;
        this.tvType5 = tvType5;
        this.tvType6 = tvType6;
    }

    @NonNull
    public static LargeFilesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends in inflateInternal with a null parent and attachToRoot false, so the root's layout_
        // attributes are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LargeFilesFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the inflated view is added to root before it
        // is returned.
        return inflate(inflater, root,  attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LargeFilesFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast relies on the library returning the binding class it maps to
        // fragment_large_files.
        return (LargeFilesFragmentBinding)ViewDataBinding.inflateInternal(inflater,
                com.lite.cpu.battery.monitor.R.layout.fragment_large_files, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static LargeFilesFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // This is the same path as the four-argument overload with a null parent and attachToRoot
        // false.
        return (LargeFilesFragmentBinding)ViewDataBinding.inflateInternal(inflater,
                com.lite.cpu.battery.monitor.R.layout.fragment_large_files, null, false, component);
    }


    public static LargeFilesFragmentBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, which may be null if none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LargeFilesFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of an inflated fragment_large_files layout, because the lookup
        // is keyed by that layout id.
        return (LargeFilesFragmentBinding)ViewDataBinding.bind(component, view, com.lite.cpu.battery.monitor.R.layout.fragment_large_files);
    }
}
