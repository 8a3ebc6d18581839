/*
 * Dialog for choosing which installed apps count as games. It shares the activity-scoped
 * GameBoxViewModel, observes its edited-app list into a GameEditAdapter and asks the model to load
 * that list. Each toggle that ends in the selected state is reported through setSelectedApp. OK
 * hands the adapter's whole list to saveAppSelection and dismisses, while Cancel only dismisses.
 * The adapter is built in onViewCreated, before onActivityCreated subscribes, so updateAppList
 * always has an adapter.
 */
package com.vellaria.speed.booster.ui.gamebox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.AddGameDialogBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.ui.common.BaseDialogFragment;
import com.vellaria.speed.booster.util.BindingHolder;

import java.util.List;

import javax.inject.Inject;

public class AddGameDialog extends BaseDialogFragment implements Injectable {
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private BindingHolder<AddGameDialogBinding> binding;

    private BindingHolder<GameEditAdapter> adapter;
    private GameBoxViewModel viewModel;

    private void setupViewModel() {
        // Activity scope makes this the same view model GameBoxDetailFragment observes, so a save
        // here updates that screen.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(GameBoxViewModel.class);
        viewModel.getEditedApps().observe(this, this::updateAppList);
        viewModel.loadEditedApps();
    }

    /**
     * Saves every item, selected or not; the selection lives in each model's flag.
     */
    private void onConfirmClick(View view) {
        viewModel.saveSelectionInBackground(adapter.getItem().getItems());
        dismissAllowingStateLoss();
    }

    private void onCancelClick(View view) {

        dismissAllowingStateLoss();
    }

    /**
     * Only toggles that end selected are forwarded; a deselection reaches the view model only
     * through the full list saved on confirm.
     */
    private void onAppToggled(InstalledAppModel  model) {
        if (model.isSelected()) {
            viewModel.setSelectedApp(model);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Uses an empty tag. If show throws, for instance after the fragment manager has saved its
     * state, the error is printed and no dialog appears.
     */
    public static void show(FragmentManager fragmentManager) {
        DialogFragment dialog = new AddGameDialog();
        try {
            dialog.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.getItem().okButton.setOnClickListener(this::onConfirmClick);
        binding.getItem().cancelButton.setOnClickListener(this::onCancelClick);
        // Runs after the buttons are wired and after onViewCreated has built the adapter that
        // updateAppList needs.
        setupViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = new BindingHolder<>(this, AddGameDialogBinding.inflate(inflater, container, false));
        // Skipped when there is no dialog window. requestWindowFeature has to run before the
        // dialog's content is set, which DialogFragment does after this view is returned.
        if (getDialog() != null && getDialog().getWindow() != null) {
            //去掉标题
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        return  binding.getItem().getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new BindingHolder<>(this, new GameEditAdapter(this::onAppToggled));
        binding.getItem().recyclerView.setAdapter(adapter.getItem());
    }

    private void updateAppList(List list) {
        adapter.getItem().replaceItems(list);
    }
}
