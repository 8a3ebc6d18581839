/*
 * Loads per-app usage records for a date range picked by a NumberConstants type and publishes them
 * through LiveData. Both load methods resolve the range with TimeUtil, query UsageStatsRepository
 * on the io scheduler and deliver the results on the main thread. loadUsageApps fills usageApps
 * while loadUsageAppList fills usageAppList, so observers of one list never see the other's
 * results. An empty or null package name queries every app; otherwise the query is limited to that
 * package. Every subscription is tracked so that onCleared cancels whatever is still running.
 */
package com.vellaria.speed.booster.ui.device;

import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.NumberConstants;
import com.vellaria.speed.booster.model.UsageAppModel;
import com.vellaria.speed.booster.util.TimeUtil;

import com.vellaria.speed.booster.repository.UsageStatsRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class UsageAppViewModel extends ViewModel {

    /**
     * Written only by loadUsageApps; loadUsageAppList writes to usageAppList instead, so the two
     * never overwrite each other.
     */
    private final MutableLiveData<List<UsageAppModel>> usageApps = new MutableLiveData<>();
    private final MutableLiveData<List<UsageAppModel>> usageAppList = new MutableLiveData<>();
    private App app;

    /**
     * Holds only the latest query; every query is also tracked in disposables so onCleared
     * cancels all of them.
     */
    private Disposable disposable;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private UsageAppModel selectedApp = null;


    @Inject
    UsageAppViewModel(App app) {
        this.app = app;
    }


    public void loadUsageApps(String packAgeName, @NumberConstants int type){
        // The range is resolved from the NumberConstants value once, before choosing which query to
        // run.
        Pair<Long, Long> dateRange = TimeUtil.getDateRange(type);
        // TextUtils.isEmpty is true for both null and an empty string, so either one selects the
        // unfiltered query.
        if(TextUtils.isEmpty(packAgeName)){
            disposable = UsageStatsRepository.getInstance().queryUsageApps(dateRange.first, dateRange.second)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(usageAppModels -> postUsageApps(usageAppModels));
        }else {
            disposable = UsageStatsRepository.getInstance().queryUsageAppsByPackage(packAgeName, dateRange.first, dateRange.second)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(usageAppModels -> postUsageApps(usageAppModels));
        }
        // Adding to the composite keeps earlier queries cancellable after a later call overwrites
        // the field.
        disposables.add(disposable);
    }

    public void loadUsageAppList(String packAgeName, @NumberConstants int type){
        Pair<Long, Long> dateRange = TimeUtil.getDateRange(type);
        if(TextUtils.isEmpty(packAgeName)){
            disposable = UsageStatsRepository.getInstance().queryUsageApps(dateRange.first, dateRange.second)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(usageAppList::setValue);
        }else {
            disposable = UsageStatsRepository.getInstance().queryUsageAppsByPackage(packAgeName, dateRange.first, dateRange.second)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(usageAppList::setValue);
        }
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
        disposables.dispose();
    }

    /**
     * LiveData.setValue must be called on the main thread, which
     * observeOn(AndroidSchedulers.mainThread()) guarantees for the subscriptions above.
     */
    private void postUsageApps(List<UsageAppModel> usageAppModels){
        usageApps.setValue(usageAppModels);
    }


    public MutableLiveData<List<UsageAppModel>> getUsageApps() {
        return usageApps;
    }

    public MutableLiveData<List<UsageAppModel>> getUsageAppList() {
        return usageAppList;
    }
}
