/*
 * Holds one NativeAdWorkerMulti per key in a map owned by a lazily created singleton, keyed by
 * slot id or by the hash of the ad unit id. getAdWorker creates or refreshes a worker, giving it a
 * rate limiter cloned from the manager's own limiter or from a shared default, and merges any
 * limiter passed later. Preloads requested before SDK init are remembered, and the first
 * AdInitEvent then preloads every worker. It also tracks which native views are attached and keeps
 * an activity for use as a context.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.vellaria.ad.event.AdInitEvent;
import com.vellaria.ad.model.AdSlotModel;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.RateLimiterMultiMode;
import com.vellaria.ad.view.NativeViewMulti;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.vellaria.speed.booster.rx.RxSchedulers;
import com.vellaria.speed.booster.rx.RxBus;

public final class NativeAdManagerMulti {
    private static NativeAdManagerMulti sInstance;
    private String TAG = "CCCNativeManagerMulti";

    /**
     * Workers by the key from generateWorkerKey; entries leave only through removeAdWorker.
     */
    private Map<String, NativeAdWorkerMulti> sWorkers;
    private Activity activity;
    private Disposable initDisposable;
    /**
     * Null until setAdTimeLimit; while null, new workers clone the shared multi-mode limiter
     * instead.
     */
    private RateLimiterMultiMode<String> rateLimiter;
    private boolean hasManualRequest = false;

    /**
     * View id to 1 when attached or 0 when detached; entries are overwritten, never removed.
     */
    private HashMap<Integer, Integer> viewAttachedStatus;


    private NativeAdManagerMulti() {
        viewAttachedStatus = new HashMap<>();
        sWorkers = new HashMap<>();
        initAd();
    }

    private void autoRequestAfterInit() {
        if (!VellaRiaAd.isHasInit()) {
            return;
        }
        if (VellaRiaAd.isBlockAds) {
            return;
        }

        DebugLog.logD(TAG, "autoRequestAfterInit");

        try {
            // A non-forced preload for each worker present when the init event arrives.
            for (Map.Entry<String, NativeAdWorkerMulti> entry : sWorkers.entrySet()) {
                entry.getValue().preloadAd(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static NativeAdManagerMulti getInstance() {
        // Double-checked lazy creation; the constructor subscribes to the init event at once.
        if (sInstance == null) {
            synchronized (NativeAdManagerMulti.class) {
                if (sInstance == null) {
                    sInstance = new NativeAdManagerMulti();
                }
            }
        }
        return sInstance;
    }

    private void initAd() {
        // Runs once: the handler disposes its own subscription, then preloads all workers only if
        // a preload was asked for before init.
        if (initDisposable == null || initDisposable.isDisposed()) {
            initDisposable = RxBus.getDefault()
                    .toObservable(AdInitEvent.class)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(adInitEvent -> {
                        DebugLog.logD(TAG, "initAd() receive admob sdk init event");
                        if (initDisposable != null && !initDisposable.isDisposed()) {
                            initDisposable.dispose();
                        }
                        if (hasManualRequest) {
                            hasManualRequest = false;
                            autoRequestAfterInit();
                        }
                    });
        }
    }

    public NativeAdWorkerMulti checkAdWorker(String admobId) {
        // Uses the given string as the map key directly, without generateWorkerKey.
        return sWorkers.get(admobId);
    }

    public boolean checkWorkerExist(String slotId, String admobId) {
        String tempKey = generateWorkerKey(slotId, admobId);
        return sWorkers.get(tempKey) != null;
    }

    public String generateWorkerKey(String slotId, String admobId) {
        return TextUtils.isEmpty(slotId) ? String.valueOf(ObjectsCompat.hashCode(admobId)) : slotId;
    }

    public NativeAdWorkerMulti getAdWorker(String slotId, String admobId, String entrance) {
        // Passes no limiter and native mode 0.
        return getAdWorker(slotId, admobId, null, 0);
    }

    public synchronized boolean getViewAttachedStatus() {
        // Sums the stored flags, so the result is true when at least one view was last marked
        // attached. E.g. {1:1, 2:0} sums to 1, giving true.
        int counter = 0;
        for (int value : viewAttachedStatus.values()) {
            counter += value;
        }
        return counter > 0;
    }

    public void preloadAd(String slotId, String admobId) {
        // Remembering the request lets the init handler preload every worker later; the worker is
        // still created or updated with native mode 2 and preloaded now.
        if (!VellaRiaAd.isHasInit()) {
            hasManualRequest = true;
        }
        getAdWorker(slotId, admobId, null, 2).preloadAd();

    }

    public void setCacheActivity(Activity activity) {
        if (this.activity == activity) {
            return;
        }
        this.activity = activity;
    }

    public synchronized void setViewAttachedStatus(int viewId, boolean status) {
        if (status) {
            viewAttachedStatus.put(viewId, 1);
        } else {
            viewAttachedStatus.put(viewId, 0);
        }
    }

    public NativeAdWorkerMulti checkAdWorker(String slotId, String admobId) {
        String tempKey = generateWorkerKey(slotId, admobId);
        return sWorkers.get(tempKey);
    }

    public NativeAdWorkerMulti getAdWorker(String slotId, String admobId,
                                           RateLimiterMultiMode<String> rateLimiter) {
        return getAdWorker(slotId, admobId, rateLimiter, 0);
    }

    public NativeAdWorkerMulti getAdWorker(String slotId, String admobId,
                                           RateLimiterMultiMode<String> rateLimiter, @NativeViewMulti.NativeMode Integer nativeStyle) {
        String workerKey = generateWorkerKey(slotId, admobId);
        // This is double-checked creation under the worker class lock. A new worker gets a clone
        // of the manager's limiter, or of the shared one, when none is given.
        if (sWorkers.get(workerKey) == null) {
            synchronized (NativeAdWorkerMulti.class) {
                if (sWorkers.get(workerKey) == null) {
                    if (null == rateLimiter) {
                        rateLimiter = (this.rateLimiter != null ? this.rateLimiter : VellaRiaAd.sNativeRateLimiterMulti).clone();
                    }
                    NativeAdWorkerMulti adWorker = new NativeAdWorkerMulti(slotId, admobId, rateLimiter, nativeStyle);
                    sWorkers.put(workerKey, adWorker);
                    return adWorker;
                }
            }
        }
        NativeAdWorkerMulti worker = sWorkers.get(workerKey);
        // A worker made before its slot's ad unit id was known (null id) takes the id given now;
        // updateAd changes nothing when the id is the same.
        if (!TextUtils.isEmpty(admobId)) {
            worker.updateAd(new AdSlotModel(slotId, admobId));
        }
        // Each call sets the mode again, so the latest caller's style wins.
        worker.setNativeMode(nativeStyle);
        // A passed limiter is merged into the worker's, not substituted for it.
        if (worker.getKeyLimiter() != null && rateLimiter != null) {
            worker.setKeyLimiter(worker.getKeyLimiter().merge(rateLimiter));
        } else if (worker.getKeyLimiter() == null) {
            // A worker without a limiter always ends up with one, cloned from the manager's limiter
            // or the shared default if none is supplied.
            worker.setKeyLimiter(rateLimiter == null ? (this.rateLimiter != null ? this.rateLimiter : VellaRiaAd.sNativeRateLimiterMulti).clone() : rateLimiter);
        }
        return worker;
    }

    public void preloadAd(String slotId, String admobId, boolean isForce) {
        if (!VellaRiaAd.isHasInit()) {
            // Same as preloadAd(slotId, admobId), with isForce passed on to the worker.
            hasManualRequest = true;
        }
        getAdWorker(slotId, admobId, null, 2).preloadAd(isForce);
    }

    public Context getCacheContext() {
        // Falls back to the application context when no activity is set.
        return activity == null ? VellaRiaAd.applicationContext : activity;
    }

    public void removeAdWorker(String key) {
        // The key must be in generateWorkerKey form, e.g. the slot id.
        sWorkers.remove(key);
    }

    public void setAdTimeLimit(long limit, long timeout, TimeUnit timeUnit) {
        // This limiter is stored on the manager, cloned for new workers and merged into the
        // limiters of existing workers.
        this.rateLimiter = new RateLimiterMultiMode<>(limit, timeout, timeUnit);
        // The merge needs each existing worker to hold a limiter already.
        for (NativeAdWorkerMulti worker : sWorkers.values()) {
            worker.setKeyLimiter(worker.getKeyLimiter().merge(this.rateLimiter));
        }
    }

}
