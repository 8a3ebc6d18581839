/*
 * Binds a scrolling device-information layout built from nested included layouts: three
 * view_info_overview includes and five item_info_overview includes, all attached as child bindings
 * of this one. The three view_info_overview bindings are observed as fields 0 to 2, so a change
 * reported by any of them sets a bit in mDirtyFlags and schedules a rebind. It sets no view
 * properties itself. invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each
 * fan out to the same eight child bindings, so the whole tree refreshes together and shares one
 * lifecycle owner. The remaining views are only located and handed to the base class.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

public class DeviceInfoBinding extends DeviceOverviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 35 slots in all. Each setIncludes call names a container slot, the include tags found
        // inside it, the slots those child bindings go to, and their layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        // The container at slot 1 holds three view_info_overview includes, whose bindings land in
        // slots 10, 11 and 12.
        sIncludes.setIncludes(1,
            new String[] {"view_info_overview", "view_info_overview", "view_info_overview"},
            new int[] {10, 11, 12},
            new int[] {R.layout.view_info_overview, R.layout.view_info_overview, R.layout.view_info_overview});
        // Slots 2 to 6 each wrap one item_info_overview: 2 goes to 7, 3 to 8, 4 to 9, 5 to 13 and
        // 6 to 14. The constructor then reads these as mIncludeItem2 through mIncludeItem6.
        sIncludes.setIncludes(2,
            new String[] {"item_info_overview"},
            new int[] {7},
            new int[] {R.layout.item_info_overview});
        sIncludes.setIncludes(3,
            new String[] {"item_info_overview"},
            new int[] {8},
            new int[] {R.layout.item_info_overview});
        sIncludes.setIncludes(4,
            new String[] {"item_info_overview"},
            new int[] {9},
            new int[] {R.layout.item_info_overview});
        sIncludes.setIncludes(5,
            new String[] {"item_info_overview"},
            new int[] {13},
            new int[] {R.layout.item_info_overview});
        sIncludes.setIncludes(6,
            new String[] {"item_info_overview"},
            new int[] {14},
            new int[] {R.layout.item_info_overview});
        // Views found by id take slots 15 to 34. The numbering continues after the include slots,
        // so every slot from 0 to 34 has exactly one owner: 0 and 1 are roots, 2 to 6 are
        // containers, 7 to 14 are includes and 15 to 34 are ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 15);
        sViewsWithIds.put(R.id.ly_memory_info, 16);
        sViewsWithIds.put(R.id.btn_memory_details, 17);
        sViewsWithIds.put(R.id.ly_chart_axis, 18);
        sViewsWithIds.put(R.id.tv_percent_100, 19);
        sViewsWithIds.put(R.id.tv_percent_75, 20);
        sViewsWithIds.put(R.id.tv_percent_50, 21);
        sViewsWithIds.put(R.id.tv_percent_25, 22);
        sViewsWithIds.put(R.id.tv_percent_0, 23);
        // chart_ram_usage at slot 24 is the view passed to the base class as a ChartDotView.
        sViewsWithIds.put(R.id.chart_ram_usage, 24);
        sViewsWithIds.put(R.id.tv_ram_usage, 25);
        sViewsWithIds.put(R.id.ly_cpu_info, 26);
        sViewsWithIds.put(R.id.btn_cpu_details, 27);
        sViewsWithIds.put(R.id.ly_battery_info, 28);
        sViewsWithIds.put(R.id.btn_battery_details, 29);
        sViewsWithIds.put(R.id.ly_camera_info, 30);
        sViewsWithIds.put(R.id.ly_camera_switch, 31);
        sViewsWithIds.put(R.id.segment_back, 32);
        sViewsWithIds.put(R.id.segment_front, 33);
        sViewsWithIds.put(R.id.btn_get_cam_permission, 34);
    }
    @NonNull
    private final android.widget.FrameLayout mFrameRoot;
    @NonNull
    private final android.widget.LinearLayout mLayoutRoot;
    @Nullable
    private final ItemInfoOverviewBinding mIncludeItem2;
    @Nullable
    private final ItemInfoOverviewBinding mIncludeItem3;
    @Nullable
    private final ItemInfoOverviewBinding mIncludeItem4;
    @Nullable
    private final ItemInfoOverviewBinding mIncludeItem5;
    @Nullable
    private final ItemInfoOverviewBinding mIncludeItem6;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public DeviceInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 matches the IncludedLayouts size, so slots 0 to 34 cover every tagged view, include
        // and id-mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private DeviceInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields, and onFieldChange handles local ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[27]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[34]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[17]
            , (com.vellaria.speed.booster.view.ChartDotView) bindings[24]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[3]
            , (com.vellaria.speed.booster.databinding.ViewInfoOverviewBinding) bindings[11]
            , (com.vellaria.speed.booster.databinding.ViewInfoOverviewBinding) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.vellaria.speed.booster.databinding.ViewInfoOverviewBinding) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[32]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[33]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[23]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[19]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[22]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[21]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[20]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[25]
            );
        this.lyBatteryInfoItems.setTag(null);
        this.lyCpuInfoItems.setTag(null);
        // setContainedBinding ties each child binding to this parent, so the child's rebinding
        // runs as part of this binding's pass rather than on its own.
        setContainedBinding(this.lyDeviceInfo);
        setContainedBinding(this.lyDisplayInfo);
        this.lyFrontCameraInfoItems.setTag(null);
        this.lyRearCameraInfoItems.setTag(null);
        this.lyStorageInfoItems.setTag(null);
        setContainedBinding(this.lySystemInfo);
        // Slot 0 is the FrameLayout root, and slot 1 is the LinearLayout that holds the three
        // view_info_overview includes.
        this.mFrameRoot = (android.widget.FrameLayout) bindings[0];
        this.mFrameRoot.setTag(null);
        this.mLayoutRoot = (android.widget.LinearLayout) bindings[1];
        this.mLayoutRoot.setTag(null);
        // Each item binding comes from the slot its container declared: item 2 from slot 7, and
        // likewise item 5 from slot 13.
        this.mIncludeItem2 = (ItemInfoOverviewBinding) bindings[7];
        setContainedBinding(this.mIncludeItem2);

        this.mIncludeItem3 = (ItemInfoOverviewBinding) bindings[8];
        setContainedBinding(this.mIncludeItem3);

        this.mIncludeItem4 = (ItemInfoOverviewBinding) bindings[9];
        setContainedBinding(this.mIncludeItem4);

        this.mIncludeItem5 = (ItemInfoOverviewBinding) bindings[13];
        setContainedBinding(this.mIncludeItem5);

        this.mIncludeItem6 = (ItemInfoOverviewBinding) bindings[14];
        setContainedBinding(this.mIncludeItem6);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true when this binding or any of the eight child bindings still has work. The
        // checks stop at the first pending one found.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mIncludeItem2.hasPendingBindings()) {
            return true;
        }
        if (mIncludeItem3.hasPendingBindings()) {
            return true;
        }
        if (mIncludeItem4.hasPendingBindings()) {
            return true;
        }
        if (lySystemInfo.hasPendingBindings()) {
            return true;
        }
        if (lyDeviceInfo.hasPendingBindings()) {
            return true;
        }
        if (lyDisplayInfo.hasPendingBindings()) {
            return true;
        }
        if (mIncludeItem5.hasPendingBindings()) {
            return true;
        }
        if (mIncludeItem6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the bit above the three field-change bits 0x1, 0x2 and 0x4, and assigning it
            // outright also drops any of those.
            mDirtyFlags = 0x8L;
        }
        // Every include is invalidated too, so one invalidateAll() refreshes the whole tree; a newly added
        // include has to be added here as well.
        mIncludeItem2.invalidateAll();
        mIncludeItem3.invalidateAll();
        mIncludeItem4.invalidateAll();
        lySystemInfo.invalidateAll();
        lyDeviceInfo.invalidateAll();
        lyDisplayInfo.invalidateAll();
        mIncludeItem5.invalidateAll();
        mIncludeItem6.invalidateAll();
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids follow the order of the observed fields: 0 is lyDeviceInfo, 1 is
        // lySystemInfo and 2 is lyDisplayInfo. Any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceInfo((com.vellaria.speed.booster.databinding.ViewInfoOverviewBinding) object, fieldId);
            case 1 :
                return onChangeSystemInfo((com.vellaria.speed.booster.databinding.ViewInfoOverviewBinding) object, fieldId);
            case 2 :
                return onChangeDisplayInfo((com.vellaria.speed.booster.databinding.ViewInfoOverviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceInfo(ViewInfoOverviewBinding LyDeviceInfo, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true asks the base class to rebind, while
        // false ignores the notification.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSystemInfo(ViewInfoOverviewBinding LySystemInfo, int fieldId) {
        // Same pattern as onChangeDeviceInfo, using bit 0x2 for the system-info binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisplayInfo(ViewInfoOverviewBinding LyDisplayInfo, int fieldId) {
        // Uses bit 0x4 for the display-info binding. For example, a change here while the flags
        // are 0 leaves them at 0x4, so hasPendingBindings stays true until the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variables, so any id with any value is accepted and ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because whichever bit is set, the work is
            // the same cascade into the children.
            mDirtyFlags = 0;
        }
        // Runs each child's bindings in the same order that hasPendingBindings checks them.
        executeBindingsOn(mIncludeItem2);
        executeBindingsOn(mIncludeItem3);
        executeBindingsOn(mIncludeItem4);
        executeBindingsOn(lySystemInfo);
        executeBindingsOn(lyDeviceInfo);
        executeBindingsOn(lyDisplayInfo);
        executeBindingsOn(mIncludeItem5);
        executeBindingsOn(mIncludeItem6);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base call comes first so this binding's own observers use the owner. Each child then
        // gets the same owner, so LiveData bound inside the includes follows this lifecycle too.
        super.setLifecycleOwner(lifecycleOwner);
        mIncludeItem2.setLifecycleOwner(lifecycleOwner);
        mIncludeItem3.setLifecycleOwner(lifecycleOwner);
        mIncludeItem4.setLifecycleOwner(lifecycleOwner);
        lySystemInfo.setLifecycleOwner(lifecycleOwner);
        lyDeviceInfo.setLifecycleOwner(lifecycleOwner);
        lyDisplayInfo.setLifecycleOwner(lifecycleOwner);
        mIncludeItem5.setLifecycleOwner(lifecycleOwner);
        mIncludeItem6.setLifecycleOwner(lifecycleOwner);
    }
}
