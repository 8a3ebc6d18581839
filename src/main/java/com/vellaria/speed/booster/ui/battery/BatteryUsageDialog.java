/*
 * Shows a list of apps ranked by battery use in a dialog. showDialog hands over the list before
 * the dialog is shown. onViewCreated then sums all the process times, sorts the list, keeps at
 * most ten entries and gives them to a BatteryUsageBarAdapter.
 */
package com.vellaria.speed.booster.ui.battery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.BatteryUsageDialogBinding;
import com.vellaria.speed.booster.model.BatteryUsageModel;
import com.vellaria.speed.booster.ui.common.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Battery Usage dialog
 *
 */

public class BatteryUsageDialog extends BaseDialogFragment {


    private BatteryUsageDialogBinding binding;
    /**
     * Set only by showDialog and not saved in a Bundle, so it is null if the system recreates the
     * dialog.
     */
    private List<BatteryUsageModel> models;


    public static void showDialog(FragmentManager fragmentManager, List<BatteryUsageModel> model){
        // Null or empty input shows nothing.
        if(model == null || model.isEmpty()){
            return;
        }

        BatteryUsageDialog dialog = new BatteryUsageDialog();
        // Copied so that the later sorting and trimming do not touch the caller's list.
        dialog.models = new ArrayList<>(model);

        try {
            // Any exception from show is printed, and the dialog is simply not shown.
            dialog.show(fragmentManager, "");
        } catch ( Exception e){
            e.printStackTrace();
        }

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater,
                R.layout.dialog_battery_usage, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (models == null) {
            // Recreated by the system without the list: nothing to show.
            dismissAllowingStateLoss();
            return;
        }

        BatteryUsageBarAdapter adapter = new BatteryUsageBarAdapter();
        binding.recyclerView.setAdapter(adapter);

        // Summed over all models before trimming, so each bar is a share of the whole set, not
        // just of the ten shown.
        long totalTime = 0;
        for (BatteryUsageModel model : models) {
            totalTime += model.getProcessTime();
        }

        adapter.setTotalProcessTime(totalTime);
        // The order comes from BatteryUsageModel's own compareTo.
        Collections.sort(models);

        //最多显示10条
        if(models.size() > 10){
            // subList is a view over the sorted copy; with 15 apps, indices 0 to 9 are kept.
            models = models.subList(0,10);
        }

        adapter.replaceItems(models);
    }

}
