/*
 * Shows live CPU figures from CpuInfoViewModel: model name, core count, overall usage on a
 * coloured progress ring, a bar per core and the min-max clock range. onActivityCreated gets the
 * view model through the injected factory and observes four LiveData streams. The core count
 * builds the per-core views, and each core-info update fills them by list position. Polling runs
 * only between onStart and onStop.
 */
package com.vellaria.speed.booster.ui.cpuinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.CpuResultInfoBinding;
import com.vellaria.speed.booster.databinding.ViewItemCpuSpeedBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.CpuCoreInfoModel;
import com.vellaria.speed.booster.ui.common.BaseFragment;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.List;

public class CpuDetailFragment extends BaseFragment implements Injectable {

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private CpuInfoViewModel viewModel;
    private CpuResultInfoBinding binding;
    /**
     * Set once the range label is filled; later updates skip it, so the label keeps the range from
     * the first non-empty core list.
     */
    private boolean  rangeShown = false;
    /**
     * Bindings of the per-core views, in build order; entry i shows element i of each core-info
     * list.
     */
    private ArrayList<ViewItemCpuSpeedBinding> coreViews = new ArrayList<>();

    /**
     * Clearing both the container and the list keeps a repeated core count from stacking duplicate
     * views. Width 0 with weight 1 splits the row evenly, so 4 cores take a quarter each.
     */
    private void addCoreViews(int num) {

        binding.cpusContainer.removeAllViews();

        coreViews.clear();

        for(int i=0;i<num;i++) {
            ViewItemCpuSpeedBinding coreBinding = ViewItemCpuSpeedBinding.inflate(getLayoutInflater());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight=1;
            layoutParams.width=0;
            binding.cpusContainer.addView(coreBinding.getRoot(), layoutParams);
            coreViews.add(coreBinding);
        }
    }

    /**
     * Inputs are MHz; values above 1000 switch to GHz with two decimals. Example: 800 and 2400
     * become "800MHz - 2.40GHz", while exactly 1000 stays "1000MHz".
     */
    private void showFrequencyRange(long minFrequency, long maxFrequency ) {
        if (!rangeShown) {
            rangeShown = true;
            String minStr = minFrequency + "MHz";
            if (minFrequency > 1000) {
                minStr = String.format("%.02fGHz", minFrequency / 1000.0f);
            }

            String maxStr = maxFrequency + "MHz";
            if (maxFrequency > 1000) {
                maxStr = String.format("%.02fGHz", maxFrequency / 1000.0f);
            }

            binding.clockRangeText.setText(String.format("%s - %s", minStr, maxStr));
        }
    }

    /**
     * Rebuilding discards the values already shown; the bars refill on the next core-info update.
     */
    private void showCoreCount(Integer count) {
        binding.coresText.setText(String.valueOf(count));
        addCoreViews(count);
    }

    private void showUsage(Integer usage) {
        binding.cpuUsageText.setText(usage + "%");
        binding.cpuProgress.setProgress(usage);

        // Thresholds: 0 to 33 green, 34 to 79 yellow, 80 and above red.
        if (usage < 34) {
            binding.cpuProgress.setFinishedStrokeColor(ContextCompat.getColor(getContext(), R.color.colorGreen));
        } else if (usage < 80) {
            binding.cpuProgress.setFinishedStrokeColor(ContextCompat.getColor(getContext(), R.color.colorYellow));
        } else {
            binding.cpuProgress.setFinishedStrokeColor(ContextCompat.getColor(getContext(), R.color.colorRed));
        }
    }

    /**
     * One pass finds the lowest min and highest max frequency across all cores and writes each
     * core's current frequency into its view. Cores without a built view still count toward the
     * range. Before the core count arrives, for example, only the range is filled. Exceptions are
     * printed and dropped.
     */
    private void showCpuInfo(List<CpuCoreInfoModel> infoModels) {
        if (infoModels == null || infoModels.isEmpty()) {
            return;
        }

        try {
            CpuCoreInfoModel originModel = infoModels.get(0);
            long minFrequency = originModel.getMinFrequency();
            long maxFrequency = originModel.getMaxFrequency();

            for (int i = 0; i < infoModels.size(); i++) {
                CpuCoreInfoModel model = infoModels.get(i);
                if (model.getMinFrequency() < minFrequency) {
                    minFrequency = model.getMinFrequency();
                }

                if (model.getMaxFrequency() > maxFrequency) {
                    maxFrequency = model.getMaxFrequency();
                }

                if (i < coreViews.size()) {

                    // The label uses the list position, not any index stored in the model.
                    coreViews.get(i).tvCpuIndex.setText("CPU"+i);
                    coreViews.get(i).tvSpeed.setText(String.valueOf(model.getFrequency()));
                    // The bar is scaled to the core's own max, so 1200 of 2400 fills half; long
                    // values are cast to int.
                    coreViews.get(i).progressBar.setMaxValue((int) model.getMaxFrequency());
                    coreViews.get(i).progressBar.setProgress((int) model.getFrequency());

                }
            }

            showFrequencyRange(minFrequency, maxFrequency);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so the same view model and its LiveData survive a configuration
        // change.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CpuInfoViewModel.class);
        // update UI.
        viewModel.getCoreInfo().observe(this, this::showCpuInfo);

        viewModel.getCpuName().observe(this, this::showModelName);

        viewModel.getCoreCount().observe(this, this::showCoreCount);

        viewModel.getUsage().observe(this, this::showUsage);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_cpu_result_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with stopPolling in onStop, so no samples are taken while the screen is not
        // visible.
        viewModel.startPolling();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.stopPolling();
    }

    private void showModelName(String modelName) {
        binding.cpuModelText.setText(modelName);
    }

    public static CpuDetailFragment newInstance() {
        return new CpuDetailFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
