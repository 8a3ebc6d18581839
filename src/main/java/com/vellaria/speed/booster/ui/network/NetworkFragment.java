/*
 * Shows per-app network speeds, total traffic and a native ad. onCreateView inflates the binding,
 * onViewCreated wires up the adapter and the ad callbacks, and onActivityCreated gets
 * NetworkStatsViewModel and observes its app list and totals. onStart and onStop start and stop
 * the view model, so updates flow only between those calls. Tapping a row's button opens that
 * app's settings page. For non-VIP users, each resume fetches an ad after a delay, and the first
 * time an ad shows, the content gets bottom padding.
 */
package com.vellaria.speed.booster.ui.network;

import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.databinding.NetworkStatusBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.NetworkStatsAppModel;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.util.AppUtils2;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.ThreadUtils;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class NetworkFragment extends BaseFragment implements Injectable {

    /**
     * Filled by NetworkStatsFragmentMembersInjector. It must be set before onActivityCreated
     * builds the view model.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private NetworkStatsViewModel viewModel;
    private NetworkStatsAdapter adapter;

    private NetworkStatusBinding binding;

    private void setupAdView(){
        // The ad view gets isResumedState as its predicate.
        binding.nativeView.setPredicate(this::isResumedState);
        binding.nativeView.setCallback(new NativeViewMulti.CallbackAdapter(){

            // Leaves room at the bottom of the content for the native ad
            private void applyAdPadding(){
                // This runs from a posted runnable, so it checks the binding again before touching
                // the layout.
                if(binding == null){
                    return;
                }
                try{
                    // The width is the screen width minus 9 dp (18/2 in integer math), scaled to
                    // 60% and floored at 232 dp; it is then divided by 1.91 and 84 dp is added.
                    // For example, with a 1080 px screen and 3x density: 1080 − 27 = 1053, and
                    // 1053 × 0.6 = 631. The floor raises this to 696, 696 / 1.91 = 364, and adding
                    // 252 gives 616 px of padding.
                    int width =  DimensionUtils.getScreenWidth(getContext()) - DimensionUtils.dpToPx(getContext(), 18/2);
                    width = (int)(width * 0.6);
                    int bottomPadding = (int) (Math.max(width, DimensionUtils.dpToPx(getContext(), 232)) / 1.91F + DimensionUtils.dpToPx(getContext(), 52 + 32));
                    binding.lyContent.setPadding(0,0,0, bottomPadding);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFirstShowAd() {
                super.onFirstShowAd();
                if(binding == null){
                    return;
                }

                // The first shown ad makes the container visible, and the padding is applied
                // afterwards in a posted runnable rather than inline.
                binding.lyAdContainer.setVisibility(View.VISIBLE);
                binding.lyAdContainer.post(() -> {
                    applyAdPadding();
                });

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onClickedAd() {
                super.onClickedAd();
            }
        });
    }

    private void showApps(List<NetworkStatsAppModel> apps){
        // Hides the loading view on every delivery, including an empty list.
        binding.loadingView.setVisibility(View.GONE);
        adapter.replaceItems(apps);
    }

    /**
     * The first value of the pair is shown as upload and the second as download.
     */
    private void showTotals(Pair<Long,Long> totals) {
        // TX
        binding.tvTxSpeed.setText(String.format(Locale.getDefault(),"↑ %s", AppUtils2.formatSpeed(totals.first)));
        // RX
        binding.tvRxSpeed.setText(String.format(Locale.getDefault(),"↓ %s", AppUtils2.formatSpeed(totals.second)));
    }

    private void loadAd(){
        if(binding == null){
            return;
        }
        //Load ad
        binding.nativeView.fetchAd();
    }

    public static NetworkFragment newInstance() {

        // The arguments bundle is empty because the fragment takes no parameters.
        Bundle args = new Bundle();

        NetworkFragment fragment = new NetworkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Marked for API 23, like the view model's NetworkStatsManager polling path. Observing with
     * this ties updates to the fragment's lifecycle.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Depends on viewModelFactory having been injected already.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(NetworkStatsViewModel.class);
        viewModel.getAppStats().observe(this, apps -> {
            showApps(apps);
        });

        viewModel.getTotalTraffic().observe(this, this::showTotals);

        // The Wi-Fi name is shown only when Wi-Fi is connected and the SDK is below Android 9 (P);
        // otherwise tvWifiName keeps its layout visibility.
        if (AppUtils2.isWifiConnected(getContext()) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            binding.tvWifiName.setVisibility(View.VISIBLE);
            binding.tvWifiName.setText(AppUtils2.getWifiSsid(getContext()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_network_status, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing the callback stops the ad view from calling back into this fragment after it is
        // destroyed.
        if (binding != null) {
            binding.nativeView.setCallback(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try{
            // VIP users and a missing binding skip the ad. Otherwise loadAd is posted through
            // ThreadUtils.postDelayed with a 300 ms delay, and any exception is printed.
            if(binding != null && !AppSettings.isVip(getContext())){
                ThreadUtils.postDelayed(()->{
                    loadAd();
                }, 300);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // viewModel is assigned in onActivityCreated, which runs before onStart. start calls stop
        // itself first, so repeated starts do not stack subscriptions.
        viewModel.start();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stopping disposes the polling and clears the byte baselines, so the first tick after the
        // next start reports zero speeds.
        viewModel.stop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Row clicks go to openAppSettings, which hands the package name to
        // DimensionUtils.openAppSettings.
        adapter = new NetworkStatsAdapter(this::openAppSettings);
        binding.recyclerView.setAdapter(adapter);

        setupAdView();

    }

    /**
     * Compares getLifecycle().getCurrentState() with RESUMED. The ad view uses this as its predicate.
     */
    private boolean isResumedState(){
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    private void openAppSettings(NetworkStatsAppModel app) {
        DimensionUtils.openAppSettings(getContext(), app.getPackageName());
    }
}
