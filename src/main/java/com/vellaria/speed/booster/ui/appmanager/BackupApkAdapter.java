/*
 * Shows backed-up APKs as rows with a name, formatted size, icon and check mark. A row tap hands
 * the item to listener.onSelected. A tap on the check mark flips the item's selected flag, redraws
 * that icon and calls onSelectionChanged, so the caller can read getSelectedItems, getSelectedSize
 * or isAllSelected again. Selection is stored on the AppBackup objects themselves, so it survives
 * rebinding and is seen by anyone holding those objects.
 */
package com.vellaria.speed.booster.ui.appmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.ItemBackUpApkBinding;
import com.vellaria.speed.booster.model.AppBackup;
import com.vellaria.speed.booster.ui.common.BaseListAdapter;
import com.vellaria.speed.booster.ui.common.OnItemClickListener;
import com.vellaria.speed.booster.util.FileSizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class BackupApkAdapter extends BaseListAdapter<AppBackup, ItemBackUpApkBinding> {

    private final AdapterListener listener;
    public BackupApkAdapter(AdapterListener listener){
        super();

        this.listener = listener;
    }

    @Override
    protected boolean areItemsTheSame(AppBackup oldItem, AppBackup newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(AppBackup oldItem, AppBackup newItem) {
        return false;
    }

    @NonNull
    @Override
    protected ItemBackUpApkBinding createBinding(ViewGroup parent) {

        ItemBackUpApkBinding binding =
                DataBindingUtil
                .inflate(
                    LayoutInflater.from(parent.getContext()),
                        R.layout.item_back_up_apk,
                        parent, false);
        // Listeners are attached once when the binding is created and read binding.getItem() on
        // each click, so they follow whichever item the row is currently bound to.
        binding.getRoot().setOnClickListener(v->{
            onItemClick(binding, v);
        });
        binding.tag.setOnClickListener(v->{
            onCheckClick(binding, v);
        });

        return binding;
    }

    private void onItemClick(ItemBackUpApkBinding binding, View v){
        // A row that has not been bound yet has no item, so the click is ignored.
        if(listener == null || binding.getItem() == null){
            return;
        }

        listener.onSelected(binding.getItem());
    }

    private void onCheckClick(ItemBackUpApkBinding binding, View v){
        AppBackup apkModel = binding.getItem();

        if(apkModel != null){
            apkModel.setSelected(!apkModel.isSelected());
            // Only this row's icon is updated here; a full notify is not needed for a single
            // toggle.
            binding.tag.setImageResource(apkModel.isSelected() ? R.drawable.checked : R.drawable.check);

            if(listener != null){
                listener.onSelectionChanged();
            }
        }
    }

    /**
     * Returns a new list in adapter order; changing it does not change the adapter.
     */
    public List<AppBackup> getSelectedItems(){
        List<AppBackup> appBackups = new ArrayList<>();

        for(AppBackup apkModel : items){
            if(apkModel.isSelected()){
                appBackups.add(apkModel);
            }
        }

        return appBackups;
    }

    /**
     * Adds sizes of selected items only, e.g. selected 10 and 25 with an unselected 5 give 35; a
     * null list gives 0.
     */
    public long getSelectedSize(){
        if(items == null){
            return 0;
        }

        long size = 0;
        for(AppBackup apkModel : items){
            if(apkModel.isSelected()){
                size += apkModel.size;
            }
        }

        return size;
    }

    @Override
    protected void bindItem(ItemBackUpApkBinding binding, AppBackup item) {
        Context context = binding.getRoot().getContext();
        // The item must be set on the binding so the click handlers from createBinding can find
        // it.
        binding.setItem(item);

        binding.appNameText.setText(item.appName);
        binding.sizeText.setText(FileSizeFormatter.formatSize(item.size));
        binding.tag.setImageResource(item.isSelected() ? R.drawable.checked : R.drawable.check);

        Glide.with(context)
        .load(item.iconPath)
        .apply(RequestOptions.placeholderOf(android.R.drawable.sym_def_app_icon))
        .into(binding.icon)
        ;

    }

    /**
     * A null or empty list returns false, so an empty list never counts as all selected.
     */
    public boolean isAllSelected(){
        if(items != null && !items.isEmpty()){
            for(AppBackup apkModel : items){
                if(!apkModel.isSelected()){
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * notifyDataSetChanged is needed because check icons are only set in bindItem and
     * onCheckClick.
     */
    public void selectAll(boolean selected){
        if(items == null) return;

        for(AppBackup apkModel : items){
            apkModel.setSelected(selected);
        }

        notifyDataSetChanged();
    }

    public interface AdapterListener extends OnItemClickListener<AppBackup>{
        void onSelectionChanged();
    }
}
