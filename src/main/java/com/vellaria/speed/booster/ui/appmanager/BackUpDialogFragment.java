/*
 * Shows progress while the shared AppManagerViewModel backs up a list of apps, then shows how many
 * were done. show copies the selection into a new dialog before displaying it. onActivityCreated
 * gets the activity-scoped ViewModel, observes getSelectedApp for per-app progress and getLoading
 * for completion, and then starts backupApps. backedUpCount is the state shared by the progress
 * and completion handlers.
 */
package com.vellaria.speed.booster.ui.appmanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.DialogBackUpBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.AppBackup;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.ui.common.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class BackUpDialogFragment extends BaseDialogFragment implements Injectable {

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private DialogBackUpBinding binding;

    private AppManagerViewModel viewModel;
    private List<InstalledAppModel> backUpApps;
    /**
     * The number of non-null progress emissions so far; it is also the count shown in the result
     * text.
     */
    private int backedUpCount;

    /**
     * Each non-null emission counts one finished app and moves the label to the next package,
     * clamped to the last index. With 3 apps, the first emission gives count 1, shows
     * backUpApps.get(1) and computes (int)(1/3f*100) = 33. The third emission gives min(3, 2) = 2,
     * so the label stays on the last package and progress reaches 100. The float cast matters,
     * because the int division 1/3 would be 0.
     */
    private void onBackUpProgress(int totalCount, @Nullable AppBackup appBackup) {
        if (appBackup != null) {
            // one more app is backed up: show the next package and the progress
            binding.tvPkg.setText(backUpApps.get(Math.min(++backedUpCount, backUpApps.size() - 1)).getPackageName());
            int progress = (int) (backedUpCount / (float) totalCount * 100);
            binding.tvProgress.setText(String.format(Locale.getDefault(), "%d%%", progress));
            binding.progressBar.setProgress(progress);
        }
    }


    /**
     * Any non-null value, true or false, switches to the result view; only null is ignored.
     */
    private void onBackUpCompleted(Boolean isCompleted) {
        if (isCompleted != null) {
            binding.progressBar.setVisibility(View.GONE);
            binding.lyBackUpProgress.setVisibility(View.GONE);
            binding.lyCompleted.setVisibility(View.VISIBLE);
            binding.tvResult.setText(getString(R.string.format_back_up_completed, backedUpCount));
        }
    }

    /**
     * A null or empty list does nothing. The list is copied, so later changes to the caller's
     * selection do not reach the dialog. Exceptions from show, such as the IllegalStateException
     * after the state is saved, are printed and swallowed.
     */
    public static void show(FragmentManager fragmentManager, List<InstalledAppModel> backUpApps) {
        if (backUpApps == null || backUpApps.isEmpty()) {
            return;
        }
        BackUpDialogFragment dialog = new BackUpDialogFragment();
        dialog.backUpApps = new ArrayList<>(backUpApps);
        try {
            dialog.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (backUpApps == null) {
            // Recreated by the system without the app list: nothing to show.
            dismissAllowingStateLoss();
            return;
        }
        final int totalCount = backUpApps.size();
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory)
                .get(AppManagerViewModel.class);
        // show never creates a dialog with an empty list, so index 0 exists; the first package is
        // shown before any progress arrives.
        binding.tvPkg.setText(backUpApps.get(0).getPackageName());
        binding.tvProgress.setText("0%");

        // Both observers use the dialog itself as the lifecycle owner and are attached before
        // backupApps starts the work.
        viewModel.getSelectedApp().observe(this, backUp -> {
            onBackUpProgress(totalCount, backUp);
        });
        viewModel.getLoading().observe(this, isCompleted -> {
            onBackUpCompleted(isCompleted);
        });
        viewModel.backupApps(backUpApps);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The close handler is set as the layout's item, and dismissAllowingStateLoss does not
        // throw when the state has already been saved.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_back_up, container, false);
        binding.setItem(new BackUpViewModel() {
            @Override
            public void onCloseClicked() {
                dismissAllowingStateLoss();
            }
        });
        return binding.getRoot();
    }

    /**
     * Click callback the layout calls; it holds only the close action.
     */
    public interface BackUpViewModel {
        void onCloseClicked();
    }
}
