/*
 * Measures per-app network speed once a second and publishes it, alongside a separate stream of
 * total upload and download. start first runs stop, then lets NetworkStatsUseCase emit apps into
 * runningApps. When the use case completes, polling begins: it uses NetworkStatsManager summaries
 * when VersionUtil.isSdkAtLeast(24) holds and TrafficStats counters otherwise. Each tick turns
 * cumulative byte counts into deltas against previousRxBytes and previousTxBytes, may prepend a
 * "System" row carrying the totals, and posts the list to appStats. stop and onCleared dispose the
 * subscriptions.
 */
package com.vellaria.speed.booster.ui.network;

import android.annotation.SuppressLint;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Pair;

import androidx.annotation.RequiresApi;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.NetworkStatsAppModel;
import com.vellaria.speed.booster.rx.RxSchedulers;
import com.vellaria.speed.booster.usecase.MemoryStatsUseCase;
import com.vellaria.speed.booster.usecase.NetworkStatsUseCase;
import com.vellaria.speed.booster.util.AppUtils2;
import com.vellaria.speed.booster.util.TimeUtil;
import com.vellaria.speed.booster.util.VersionUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import android.net.TrafficStats;
import com.vellaria.speed.booster.rx.RxTransformers;

public class NetworkStatsViewModel extends ViewModel {
    /**
     * Filled by start's observer and copied when polling begins. Every access is synchronized on
     * the list itself.
     */
    private final List<NetworkStatsAppModel> runningApps = new ArrayList<>();

    /**
     * Holds the last cumulative byte count per uid, which is the baseline for the next tick's
     * delta. stop clears it so a restart begins fresh. Both polling paths read and write these
     * maps from inside the interval chain.
     */
    private Map<Integer, Long> previousRxBytes = Collections.synchronizedMap(new androidx.collection.ArrayMap<>());
    private Map<Integer, Long> previousTxBytes = Collections.synchronizedMap(new androidx.collection.ArrayMap<>());
    private MutableLiveData<List<NetworkStatsAppModel>> appStats = new MutableLiveData<>();
    /**
     * Holds a pair whose first value is used as upload and second as download, both by
     * addSystemEntry and by the fragment.
     */
    private MutableLiveData<Pair<Long, Long>> totalTraffic = new MutableLiveData<>();

    private Disposable trafficDisposable;
    private Disposable runningAppDisposable;
    private App app;
    private NetworkStatsUseCase runningAppUseCase;

    @Inject
    NetworkStatsViewModel(App app,
                          NetworkStatsUseCase runningAppUseCase) {
        this.app = app;
        this.runningAppUseCase = runningAppUseCase;
    }

    /**
     * Ignores the interval tick and returns the same list every time, so each tick mutates and
     * re-emits one shared list object.
     */
    private static List<NetworkStatsAppModel> passThrough(List<NetworkStatsAppModel> apps, Long i) throws Exception{
        return apps;
    }

    /**
     * For each app, the speed is the uid's current TrafficStats byte count minus the count
     * stored on the previous tick. For example, rx 8000 now and 5000 stored gives an rxSpeed of
     * 3000. On the first tick nothing is stored, so the previous value is taken as the current one
     * and the speed is 0. While offline, every speed is set to 0 and the baselines are left
     * unchanged.
     */
    private List<NetworkStatsAppModel> computeSpeeds(List<NetworkStatsAppModel> appDatas) throws Exception {
        for (NetworkStatsAppModel appData : appDatas) {
            appData.setRxSpeed(0);
            appData.setTxSpeed(0);
            if (!AppUtils2.isNetworkConnected(app)) {
                continue;
            }
            int uid = appData.getUid();
            long rx = TrafficStats.getUidRxBytes(uid);
            long tx = TrafficStats.getUidTxBytes(uid);

            Long previousRx = previousRxBytes.get(uid);
            Long previousTx = previousTxBytes.get(uid);
            if (previousRx == null) {
                previousRx = rx;
            }
            if (previousTx == null) {
                previousTx = tx;
            }
            appData.setRxSpeed(rx - previousRx);
            appData.setTxSpeed(tx - previousTx);
            // update previous bytes
            previousRxBytes.put(uid, rx);
            previousTxBytes.put(uid, tx);
        }

        return appDatas;
    }

    /**
     * Treats the list as idle unless some app has both upload and download above zero. An idle
     * list gets a "System" row at index 0 carrying the pair from totalTraffic.getValue(). When that pair
     * is null, the list is returned unchanged.
     */
    private List<NetworkStatsAppModel> addSystemEntry(List<NetworkStatsAppModel> data) throws Exception{
        boolean emptyApps = true;
        for (NetworkStatsAppModel item: data) {
            if(item.getTxSpeed()>0 && item.getRxSpeed() > 0){
                emptyApps = false;
                break;
            }
        }
        Pair<Long, Long> total = totalTraffic.getValue();

        if (emptyApps && total != null) {
            NetworkStatsAppModel item = new NetworkStatsAppModel("", "System");

            // add only if the first item is not system
            if (data.isEmpty() || !data.get(0).getAppName().equals("System")) {
                // Because the same list is re-emitted every tick, the row inserted on one tick is
                // found at index 0 on later ticks and is reused rather than added again.
                data.add(0, item);
            }
            // pass data
            data.get(0).setTxSpeed(total.first);
            data.get(0).setRxSpeed(total.second);
        }

        return data;
    }

    /**
     * Returns a map from uid to a (tx, rx) pair of Wi-Fi byte totals from
     * TimeUtil.getHourStartMillis(0) until now, or an empty map when offline. A uid can appear in
     * several buckets, so its values are summed: buckets with rx 100 and 50 for one uid give a
     * pair whose second value is 150.
     */
    private Map<Integer, Pair<Long, Long>> querySpeeds(NetworkStatsManager networkStatsManager, Long i) throws Exception{
        if (!AppUtils2.isNetworkConnected(app)) {
            return Collections.emptyMap();
        }
        // A single Bucket is refilled by each getNextBucket call, so its values are copied into
        // locals before the next read.
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();

        NetworkStats summary = networkStatsManager.querySummary(
                ConnectivityManager.TYPE_WIFI, null,
                TimeUtil.getHourStartMillis(0),
                System.currentTimeMillis());

        Map<Integer, Pair<Long, Long>> merged = new ArrayMap<>();
        while (summary.hasNextBucket()) {
            summary.getNextBucket(bucket);
            int uid = bucket.getUid();
            long rx = bucket.getRxBytes();
            long tx = bucket.getTxBytes();
            Pair<Long, Long> existing = merged.get(uid);
            if (existing == null) {
                // The pair order is tx first and rx second, and startPollingWithNetworkStats reads
                // it that way.
                merged.put(uid, new Pair<Long, Long>(tx, rx));
                continue;
            }
            merged.put(uid, new Pair<Long, Long>(existing.first + tx, existing.second + rx));
        }

        summary.close();

        return merged;
    }

    /**
     * Polls TrafficStats every second over a snapshot of runningApps. Any earlier polling is
     * disposed first, so only one interval runs at a time.
     */
    private void startPolling(){
        // Dispose trafficDisposable
        if(trafficDisposable != null && !trafficDisposable.isDisposed()){
            trafficDisposable.dispose();
        }
        synchronized (runningApps){
            // The copy keeps later changes to runningApps out of the running chain, but the model
            // objects themselves are shared and mutated on every tick.
            List<NetworkStatsAppModel> appDatas = new ArrayList<>(runningApps);
            // Observable.interval emits on RxJava's computation scheduler by default, so the map
            // steps run there before passing through the two composed transformers.
            trafficDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .map(i->passThrough(appDatas, i))
                    .map(appData->computeSpeeds(appData))
                    .map(stats->(List<NetworkStatsAppModel>) new ArrayList<>(addSystemEntry(stats)))
                    .compose(RxSchedulers.computationToMainTransformer())
                    .compose(RxTransformers.defaultTransformer())
                    .subscribe(new Consumer<List<NetworkStatsAppModel>>() {
                        @Override
                        public void accept(List<NetworkStatsAppModel> appDatas) throws Exception {
                            // Each tick hands a copy of the mutated list to appStats.setValue.
                            appStats.setValue(appDatas);
                        }
                    });
        }
    }

    /**
     * Follows the same per-tick flow as startPolling but reads byte counts from querySpeeds. The
     * early return when there are no runningApps also keeps datas.get(0) from being called on an
     * empty list.
     */
    @SuppressLint({"CheckResult", "MissingPermission"})
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void startPollingWithNetworkStats(){

        // Dispose trafficDisposable
        if(trafficDisposable != null && !trafficDisposable.isDisposed()){
            trafficDisposable.dispose();
        }

        if (runningApps.isEmpty()) {
            return;
        }

        synchronized (runningApps){
            List<NetworkStatsAppModel> appDatas = new ArrayList<>(runningApps);
            // The manager is fetched once and reused on every tick.
            NetworkStatsManager networkStatsManager = (NetworkStatsManager) app.getSystemService(Context.NETWORK_STATS_SERVICE);

            trafficDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .map(i->querySpeeds(networkStatsManager, i))
                    .map(new Function<Map<Integer, Pair<Long, Long>>, List<NetworkStatsAppModel>>() {
                        @Override
                        public List<NetworkStatsAppModel> apply(Map<Integer, Pair<Long, Long>> stats) throws Exception {
                            // Mirrors computeSpeeds. A uid missing from the query map, such as an
                            // app with no Wi-Fi usage this hour, reports 0 and keeps its old
                            // baseline.
                            for (NetworkStatsAppModel item : appDatas) {
                                Pair<Long, Long> usage = stats.get(item.getUid());
                                item.setTxSpeed(0);
                                item.setRxSpeed(0);
                                if (usage != null) {
                                    Long previousRx = previousRxBytes.get(item.getUid());
                                    Long previousTx = previousTxBytes.get(item.getUid());
                                    // Unpacks the pair in querySpeeds' (tx, rx) order.
                                    long rx = usage.second;
                                    long tx = usage.first;
                                    if (previousRx == null || rx < previousRx) {
                                        previousRx = rx;
                                    }
                                    if (previousTx == null || tx < previousTx) {
                                        previousTx = tx;
                                    }


                                    item.setRxSpeed(rx - previousRx);
                                    item.setTxSpeed(tx - previousTx);

                                    previousRxBytes.put(item.getUid(), rx);
                                    previousTxBytes.put(item.getUid(), tx);

                                }
                            }
                            return appDatas;
                        }
                    })
                    .map(new Function<List<NetworkStatsAppModel>, List<NetworkStatsAppModel>>() {
                        @Override
                        public List<NetworkStatsAppModel> apply(List<NetworkStatsAppModel> datas) throws Exception {
                            // Uses the same idle rule as addSystemEntry: an app counts as active
                            // only when both of its speeds are above zero.
                            boolean emptyApps = true;
                            for (NetworkStatsAppModel item: datas) {
                                if(item.getTxSpeed() > 0 && item.getRxSpeed() > 0){
                                    emptyApps = false;
                                    break;
                                }
                            }
                            Pair<Long, Long> total = totalTraffic.getValue();

                            if (emptyApps && total != null) {
                                NetworkStatsAppModel item = new NetworkStatsAppModel("", "System");

                                // add only if the first item is not system
                                if (!datas.get(0).getAppName().equals("System")) {
                                    datas.add(0, item);
                                }
                                // pass data
                                datas.get(0).setTxSpeed(total.first);
                                datas.get(0).setRxSpeed(total.second);
                            }

                            return new ArrayList<>(datas);
                        }
                    })
                    .compose(RxSchedulers.computationToMainTransformer())
                    .compose(RxTransformers.defaultTransformer())
                    .subscribe(list -> publishAppStats(list));
        }
    }

    private void publishAppStats(List<NetworkStatsAppModel> list) throws Exception {
        appStats.setValue(list);
    }

    /**
     * Replaces any previous totals subscription with one on
     * MemoryStatsUseCase.observeNetworkSpeeds, whose pairs reach totalTraffic through
     * publishTotalTraffic.
     */
    private void  subscribeRunningApps(){
        disposeRunningAppSubscription();
        runningAppDisposable = MemoryStatsUseCase.observeNetworkSpeeds()
                .compose(RxSchedulers.computationToMainTransformer())
                .subscribe(it->publishTotalTraffic(it));
    }

    private void publishTotalTraffic(Pair<Long, Long> it) throws Exception {
        totalTraffic.setValue(it);
    }

    /**
     * Nulls the field after disposing, so repeated calls are harmless.
     */
    private void disposeRunningAppSubscription(){
        if(runningAppDisposable != null && !runningAppDisposable.isDisposed()){
            runningAppDisposable.dispose();
            runningAppDisposable = null;
        }
    }

    /**
     * Final teardown: disposes the polling, calls dispose on the use case and drops the totals
     * subscription.
     */
    @Override
    protected void onCleared() {
        super.onCleared();

        if(trafficDisposable != null && !trafficDisposable.isDisposed()){
            trafficDisposable.dispose();
        }

        if(runningAppUseCase != null){
            runningAppUseCase.dispose();
        }

        disposeRunningAppSubscription();
    }

    LiveData<List<NetworkStatsAppModel>> getAppStats() {
        return appStats;
    }

    LiveData<Pair<Long, Long>> getTotalTraffic() {
        return totalTraffic;
    }

    /**
     * Calling stop first lets start run repeatedly, for example on each onStart, without stacking
     * subscriptions.
     */
    public void start(){
        stop();

        runningAppUseCase.execute(new DisposableObserver<NetworkStatsAppModel>() {
            @Override
            protected void onStart() {
                super.onStart();
                // Clearing when the observer starts means each run rebuilds the app list only from
                // what this execution emits.
                synchronized (runningApps){
                    runningApps.clear();
                }
            }

            @Override
            public void onNext(NetworkStatsAppModel appModel) {
                synchronized (runningApps){
                    runningApps.add(appModel);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            // Polling starts only after the use case completes with the full list collected, and
            // VersionUtil.isSdkAtLeast(24) picks the path.
            @Override
            public void onComplete() {
                synchronized (runningApps){
                    if (VersionUtil.isSdkAtLeast(24)) {
                        startPollingWithNetworkStats();
                    } else {
                        startPolling();
                    }
                }
            }
        }, null);

        subscribeRunningApps();
    }

    public void stop(){
        disposeRunningAppSubscription();

        // Here the use case receives clear, whereas onCleared calls dispose.
        if(runningAppUseCase != null){
            runningAppUseCase.clearDisposables();
        }
        if(trafficDisposable != null && !trafficDisposable.isDisposed()){
            trafficDisposable.dispose();
        }

        // Dropping the baselines makes the first tick after the next start report 0 for every app.
        previousRxBytes.clear();
        previousTxBytes.clear();
    }
}
