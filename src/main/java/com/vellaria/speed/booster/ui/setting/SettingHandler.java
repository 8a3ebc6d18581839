/*
 * Settings fragment: onCreateView inflates the data-bound layout, and onViewCreated copies stored
 * settings into the views, wires the switch listener and hands a Callback to the binding for the
 * layout's actions. A switch change is written to AppSettings and schedules or cancels
 * WorkScheduler work. A mode change is saved, reflected in the two segment views and announced on
 * RxBus. An RxBus subscription opened in onViewCreated marks the switch selected when a type 3
 * AppEvent arrives, and onDestroy disposes it and drops the binding.
 */
package com.vellaria.speed.booster.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.SettingBinding;
import com.vellaria.speed.booster.rx.Live;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.setting.TempType;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.main.HomeViewModel;
import com.vellaria.speed.booster.ui.main.LanguageSettingActivity;
import com.vellaria.speed.booster.ui.main.RateDialogFragment;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.worker.WorkScheduler;

import com.vellaria.speed.booster.rx.RxBus;

import com.vellaria.speed.booster.event.AppEvent;
import com.vellaria.speed.booster.event.CleanFinishedEvent;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import com.vellaria.speed.booster.rx.RxSchedulers;

public class SettingHandler extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroy; every method that touches views assumes it is
     * non-null, so those methods must only run between those two calls.
     */
    private SettingBinding binding;

    /**
     * Filled in by SettingFragmentMembersInjector, which writes this package-private field
     * directly.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    //ViewModel
    private HomeViewModel modeSelector;

    /**
     * The single RxBus subscription, kept so that subscribeEvents does not open a second one and
     * onDestroy can dispose it.
     */
    private Disposable subscription;

    public SettingHandler() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment SettingHandler.
     */
    public static SettingHandler newInstance() {
        SettingHandler fragment = new SettingHandler();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false);
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The stored value is applied before the listener is attached below, so this initial
        // setChecked does not reach onToggleChanged and does not reschedule work.
        boolean isNotificationOn = AppSettings.isNotificationToggleOn(getContext());

        subscribeEvents();

        binding.btnSwitchNotification.setChecked(isNotificationOn);

        updateModeViews();
        binding.btnSwitchNotification.setOnCheckedChangeListener(this::onToggleChanged);

        binding.setHandler(new Callback() {
            @Override
            public void onLanguageClick() {
                try {
                    LanguageSettingActivity.start(getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onModeSelected(@TempType int mode) {
                // Unchanged selections are ignored, so tapping the current segment neither writes
                // settings nor posts an event.
                if (AppSettings.getTempType(getContext()) != mode) {
                    AppSettings.setTempType(getContext(), mode);
                    updateModeViews();
                    // Posted only after the new mode is saved, so a listener that reads
                    // AppSettings sees the new value.
                    RxBus.getDefault().post(AppEvent.of(3));
                }
            }

            @Override
            public void onRateClick() {
                try {
                    // Any exception from showing the dialog is only logged, so it cannot crash the
                    // settings screen.
                    RateDialogFragment.showDialog(getFragmentManager(), "setting");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPrivacyPolicyClick() {
                DimensionUtils.openUrl(getContext(), getResources().getString(R.string.privacy_policy), "https://privacy.example/policy/");
            }
        });
        // Shows v followed by the version name; for example, a version name of 1.2.3 is shown as
        // v1.2.3.
        binding.tvVersion.setText(String.format("v%s", DimensionUtils.getVersionName(getContext())));

    }

    /**
     * Reached only by user changes, because it is attached after the initial setChecked. The saved
     * value decides whether background work is scheduled or cancelled.
     */
    private void onToggleChanged(CompoundButton buttonView, boolean isChecked) {
        //save settings
        AppSettings.setNotificationToggle(getContext(), isChecked);
        binding.btnSwitchNotification.setChecked(isChecked);

        if (isChecked) {
            WorkScheduler.schedule();
        } else {
            WorkScheduler.cancel();
        }
    }

    private void subscribeEvents() {
        // Guarded so that a repeated onViewCreated reuses the live subscription instead of adding
        // a second handler; the subscription lasts until onDestroy.
        if (subscription == null || subscription.isDisposed()) {
            subscription = RxBus.getDefault().toObservable(AppEvent.class)
                    .compose(Live.bindLifecycle(this))
                    .filter(SettingHandler::isModeChangeEvent)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(this::onSettingChanged);
        }
    }

    /**
     * Ignores the event's contents: any matching event only sets the switch's selected state,
     * which is separate from its checked state.
     */
    private void onSettingChanged(AppEvent event) throws Exception {
        binding.btnSwitchNotification.setSelected(true);
    }

    private void updateModeViews() {
        // Type 0 selects segmentC and any other value selects segmentF, so exactly one segment is
        // ever selected.
        if (AppSettings.getTempType(getContext()) == 0) {
            binding.segmentC.setSelected(true);
            binding.segmentF.setSelected(false);
        } else {
            binding.segmentC.setSelected(false);
            binding.segmentF.setSelected(true);
        }
    }

    private static boolean isModeChangeEvent(AppEvent appEvent) throws Exception {
        return appEvent.type == 3;
    }

    /**
     * Implemented in onViewCreated and handed to the binding; onModeSelected receives a TempType
     * value.
     */
    public interface Callback {

        void onModeSelected(@TempType int tempMode);

        void onRateClick();

        void onPrivacyPolicyClick();

        void onLanguageClick();
    }

}
