/*
 * Shows installed apps in a list that can be searched and sorted, and whose selected apps can be
 * uninstalled or backed up. onCreateView inflates the binding. onViewCreated wires the adapter,
 * click handlers, sort spinner and package receiver. onActivityCreated attaches the ViewModel,
 * whose installed-app list is sorted and handed to the adapter. The sort order is stored in
 * AppPrefs as the spinner position, and getSortComparator maps it to one of three static
 * comparators. Below API 30, a backup first requests the storage permission before
 * BackUpDialogFragment opens.
 */
package com.vellaria.speed.booster.ui.appmanager;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.databinding.FragmentAppManagerBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.util.AppUtils2;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.VersionUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists installed apps with search, sorting and multi-select uninstall or backup. The ViewModel is
 * activity-scoped, so BackUpDialogFragment works on the same instance.
 */
public class AppManagerDetailFragment extends BaseFragment implements Injectable {

    /**
     * Built once and returned by getSortComparator, so every sort with the same setting reuses the
     * same comparator instance.
     */
    private static final Comparator<InstalledAppModel> apkSizeComparator = (app1, app2) -> compareByApkSize(app1, app2);
    private static final Comparator<InstalledAppModel> updateTimeComparator = (app1, app2) -> compareByUpdateTime(app1, app2);
    private static final Comparator<InstalledAppModel> nameComparator = (app1, app2) -> compareByName(app1, app2);

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private AppManagerAdapter adapter;
    private FragmentAppManagerBinding binding;
    private AppManagerViewModel viewModel;
    /**
     * A single receiver instance, so the unregister call in onDestroyView removes exactly the
     * receiver that onViewCreated registered.
     */
    private final AppInstallReceiver installReceiver = new AppInstallReceiver();


    /**
     * The Disposable returned by subscribe is not kept, and the lint warning about the ignored
     * result is suppressed.
     */
    @SuppressLint("CheckResult")
    private void backUpWithPermission(List<InstalledAppModel> apps) {
        // From API 30 on the backup starts without asking for the storage permission
        if (VersionUtil.isSdkAtLeast(30)) {
            BackUpDialogFragment.show(getFragmentManager(), apps);
        } else {
            // requestEach emits one Permission per requested permission, here exactly one, and
            // hands it to onPermissionResult; errors go to onPermissionError.
            new RxPermissions(getActivity())
                    .requestEach(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(
                            permission -> onPermissionResult(apps, permission),
                            error -> onPermissionError(error)
                    );
        }
    }

    /**
     * There are three outcomes. Granted opens the dialog. Denied while a rationale can still be
     * shown offers OK to request again. Denied with no rationale means the user chose not to be
     * asked again, so OK opens the settings page instead of requesting again.
     */
    private void onPermissionResult(List apps, Permission permission) throws Exception {
        if (permission.granted) {
            BackUpDialogFragment.show(getFragmentManager(), apps);
        } else if (permission.shouldShowRequestPermissionRationale) {
            Snackbar.make(binding.getRoot(), R.string.please_turn_on_file_permission, Snackbar.LENGTH_LONG)
                    .setAction(android.R.string.ok, v1 -> onRetryPermissionClick(apps, v1))
                    .show();
        } else {
            Snackbar.make(binding.getRoot(), R.string.please_turn_on_file_permission, Snackbar.LENGTH_LONG)
                    .setAction(android.R.string.ok, v1 -> onOpenPermissionSettingsClick(v1))
                    .show();
        }
    }

    /**
     * Runs on every LiveData emission, so each new list is re-sorted by the saved order before the
     * adapter gets it. Collections.sort reorders the delivered list in place.
     */
    private void onAppsLoaded(List<InstalledAppModel> apps) {
        binding.loadingView.setVisibility(View.GONE);
        Collections.sort(apps, getSortComparator());
        adapter.setApps(apps);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory)
                .get(AppManagerViewModel.class);

        // The observer is tied to the view lifecycle, so updates stop while the view is destroyed.
        viewModel.getInstalledApps().observe(getViewLifecycleOwner(), apps ->
                onAppsLoaded(apps)
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_manager, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made while the fragment was paused show up.
        // viewModel stays null until onActivityCreated has run.
        if (viewModel != null) {
            viewModel.loadInstalledApps();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before the handlers, text watcher, spinner listener and receiver
        // below, because all of them call into it. Row clicks go to showAppDetails.
        adapter = new AppManagerAdapter(this::showAppDetails);
        binding.setItem(new ClickHandler() {
            @Override
            public void onSearchOpened() {
                // Swaps the sort row for the search row and scrolls to the top, so filtered
                // results start in view.
                binding.lySpinner.setVisibility(View.GONE);
                binding.lySearch.setVisibility(View.VISIBLE);
                binding.recyclerView.scrollToPosition(0);
                binding.editView.requestFocus();
                adapter.setSearchMode(true);
                DimensionUtils.showKeyboard(getContext(), binding.editView);
            }

            @Override
            public void onSearchClosed() {
                binding.lySpinner.setVisibility(View.VISIBLE);
                binding.lySearch.setVisibility(View.GONE);
                adapter.setSearchMode(false);
                // setText fires the TextWatcher below, so the filter runs once with empty text,
                // after search mode is already off.
                binding.editView.setText("");
                DimensionUtils.hideKeyboard(getContext(), binding.editView);
            }

            @Override
            public void onOpenClicked() {
                // This is the uninstall path: AppUtils2.uninstallApp is called once per selected
                // package.
                List<InstalledAppModel> apps = adapter.getSelectedApps();
                if (apps.isEmpty()) {
                    // With an empty selection only a toast is shown and nothing else happens.
                    Toast.makeText(getContext(), R.string.at_least_one_app, Toast.LENGTH_SHORT).show();
                } else {
                    for (InstalledAppModel app : apps) {
                        AppUtils2.uninstallApp(getContext(), app.getPackageName());
                    }
                }
            }

            @Override
            public void onBackUpClicked() {
                List<InstalledAppModel> apps = adapter.getSelectedApps();
                if (apps.isEmpty()) {
                    Toast.makeText(getContext(), R.string.at_least_one_app, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    backUpWithPermission(apps);
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int position, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int position, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-filters with the whole current text, not only the changed
                // characters.
                adapter.getFilter().filter(s);
            }
        });

        // Spinner positions index R.array.app_sorting and are the same values AppPrefs stores, so
        // the array order must match the cases in getSortComparator.
        binding.spinner.setAdapter(new ArrayAdapter(getContext(), R.layout.app_spinner_item, R.id.tv_item, getResources().getStringArray(R.array.app_sorting)));
        // The saved position is restored here; the guard in the listener then ignores a callback
        // for that same position, so restoring causes no re-sort.
        binding.spinner.setSelection(AppPrefs.getAppSortType());
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: the saved type is 1 and the user picks 2. The value 2 is saved first,
                // so getSortComparator returns nameComparator, the adapter re-sorts, and the list
                // scrolls to the top.
                if (position != AppPrefs.getAppSortType()) {
                    AppPrefs.saveAppSortType(position);
                    adapter.sortApps(getSortComparator());
                    binding.recyclerView.scrollToPosition(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Uninstalled apps leave the list while the view exists.
        installReceiver.register();
    }

    /**
     * Any stored value other than 0, 1 or 2, such as 5 or -1, falls back to size order, the same
     * as position 0.
     */
    public Comparator<InstalledAppModel> getSortComparator() {
        int sortType = AppPrefs.getAppSortType();
        switch (sortType) {
            case 0: {
                return apkSizeComparator;
            }
            case 1: {
                return updateTimeComparator;
            }
            case 2: {
                return nameComparator;
            }
            default: {
                return apkSizeComparator;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // binding is null before onCreateView. The keyboard is hidden only while the search row is
        // open and the fragment stops being visible.
        if (binding != null && binding.lySearch.getVisibility() == View.VISIBLE) {
            if (!isVisibleToUser) {
                DimensionUtils.hideKeyboard(getContext(), binding.editView);
            }
        }
    }

    /**
     * Newest update first, because Long.compare(a2, a1) reverses the natural order. Times 100 and
     * 200 give 1, which puts the app with 200 before the app with 100.
     */
    private static int compareByUpdateTime(InstalledAppModel a1, InstalledAppModel a2) {
        return Long.compare(a2.getLastUpdateTime(), a1.getLastUpdateTime());
    }

    /**
     * Largest APK first, using the same reversed comparison.
     */
    private static int compareByApkSize(InstalledAppModel a1, InstalledAppModel a2) {
        return Long.compare(a2.getApkSize(), a1.getApkSize());
    }

    /**
     * Ascending by String.compareTo, which is case-sensitive: uppercase ASCII letters sort before
     * lowercase ones, so "Zoo" comes before "apple".
     */
    private static int compareByName(InstalledAppModel a1, InstalledAppModel a2) {
        return a1.getAppName().compareTo(a2.getAppName());
    }

    public static AppManagerDetailFragment newInstance() {
        return new AppManagerDetailFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onViewCreated, so no package broadcast reaches the adapter
        // after the view is gone.
        installReceiver.unregister();
    }

    /**
     * Retry from the rationale Snackbar: runs the whole backup flow again, including the API level
     * check.
     */
    private void onRetryPermissionClick(List apps, View v1) {
        backUpWithPermission(apps);
    }

    private void onOpenPermissionSettingsClick(View v1) {
        DimensionUtils.openAppSettings(getContext(), "com.lite.cpu.battery.monitor");
    }

    private static void onPermissionError(Throwable error) throws Exception {
    }

    /**
     * A row click opens the single-app actions, with a callback that sends a backup request for
     * that one app to BackUpDialogFragment.
     */
    private void showAppDetails(InstalledAppModel app) {
        AppManagerActions.showAppActions(getFragmentManager(), app, new SingleAppBackUpCallback(this));
    }

    /**
     * Receives package broadcasts on the host activity. PACKAGE_ADDED and PACKAGE_REPLACED match
     * the filter but are ignored; only a PACKAGE_REMOVED without the replacing flag changes the
     * list.
     */
    private class AppInstallReceiver extends BroadcastReceiver {
        public IntentFilter createIntentFilter() {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
            intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
            // Package broadcasts carry a package: URI, so without this data scheme the filter
            // would match none of them.
            intentFilter.addDataScheme("package");
            return intentFilter;
        }

        public void register() {
            try {
                // Registered on the activity rather than the fragment. Any exception, such as the
                // one from a null activity, is printed and swallowed.
                AppManagerDetailFragment.this.getActivity().registerReceiver(this, createIntentFilter());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void unregister() {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; that is caught here along with the rest.
                AppManagerDetailFragment.this.getActivity().unregisterReceiver(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) return;
            String action = intent.getAction();
            if (action.equals("android.intent.action.PACKAGE_REMOVED")) {
                // For package:com.example.app the scheme-specific part is com.example.app, which
                // is the name passed to the adapter.
                String packageName = intent.getData().getSchemeSpecificPart();
                boolean hasReplacingExtra = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                // a removal that is part of an update keeps the app in the list
                if (hasReplacingExtra) {
                    return;
                }
                if (adapter != null) {
                    adapter.removePackage(packageName);
                }
            }
        }
    }

    /**
     * Set on the layout through binding.setItem so its views can call these methods; the anonymous
     * implementation in onViewCreated acts on the adapter and binding.
     */
    public interface ClickHandler {
        void onSearchOpened();

        void onSearchClosed();

        void onOpenClicked();

        void onBackUpClicked();
    }
}
