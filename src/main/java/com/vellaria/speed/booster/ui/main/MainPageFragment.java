/*
 * Home screen fragment that inflates the home layout through data binding and places the CPU info
 * and phone monitor child fragments in their containers. It ties the activity-scoped
 * HomeViewModel's usage subscription both to the start/stop lifecycle and to the pager visibility
 * hint. A subscription is opened when the fragment is started and visible, and closed on stop or
 * when the page is hidden. viewModel is set in onViewCreated, so those calls assume the view was
 * created first.
 */
package com.vellaria.speed.booster.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.FragmentHomeBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.cpuinfo.CpuInfoFragment2;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Home page fragment, hosting the CPU info panel and the favorite tools panel.
 */
public class MainPageFragment extends BaseFragment implements Injectable {

    private FragmentHomeBinding binding;
    private HomeViewModel viewModel;

    /**The single dispose container */

    private CompositeDisposable disposables = new CompositeDisposable();

    //data view model
    @Inject
    ViewModelProvider.Factory viewModelFactory;


    public static MainPageFragment newInstance() {
        Bundle bundle = new Bundle();
        MainPageFragment fragment = new MainPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        return binding.getRoot();
    }

    /**
     * Dispose the subscriptions if exists
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeAll();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the page the user can see subscribes on start; hidden pages wait for
        // setUserVisibleHint(true).
        if(getUserVisibleHint()) {
            viewModel.subscribeUsage();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any exception while disposing, including a NullPointerException if viewModel was never
        // set, is printed and swallowed.
        try {
            viewModel.disposeSubscription();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so fragments of the same activity asking for HomeViewModel share
        // one instance.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(HomeViewModel.class);

        // replace rather than add, so a recreated view does not stack a second copy of either
        // child.
        getChildFragmentManager().beginTransaction().replace(R.id.container_cpu_info, CpuInfoFragment2.newInstance()).replace(R.id.ly_favorite_tools, PhoneMonitorFragment.newInstance()).commit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; the null checks skip it until binding and
        // viewModel are both set.
        if(binding != null && viewModel != null){
            if(isVisibleToUser){
                viewModel.subscribeUsage();
            }else{
                viewModel.disposeSubscription();
            }
        }
    }

    private void disposeAll(){
        disposables.dispose();
    }
}
