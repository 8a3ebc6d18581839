/*
 * Shows a native AdMob ad inside a FrameLayout, using a NativeAdManager obtained through
 * NativeAdManager.getInstance for the view's slot and ad ids. XML attributes are read in the
 * constructor and set the layout, cache time, auto request and refresh, and placeholder. The view
 * listens on the RxBus for loaded, clicked and closed events whose id matches admobId. A loaded
 * event fills the ad into a NativeAdmobView child, and the first fill fires onFirstShowAd and
 * removes the placeholder. Window attach and detach, plus the host lifecycle, start and stop those
 * subscriptions and a refresh timer that forces reloads while the view is visible and resumed.
 */
package com.vellaria.ad.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vellaria.ad.admob.R;
import com.vellaria.ad.event.AdClickedEvent;
import com.vellaria.ad.event.AdCloseEvent;
import com.vellaria.ad.event.AdInflateEvent;
import com.vellaria.ad.event.AdLoadedEvent;
import com.vellaria.ad.manager.BidIntersAdManager;
import com.vellaria.ad.manager.VellaRiaAd;
import com.vellaria.ad.manager.NativeAdManager;
import com.vellaria.ad.util.Helper;
import com.vellaria.ad.util.RateLimiter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.vellaria.speed.booster.rx.RxBus;
import com.vellaria.speed.booster.rx.RxTransformers;

import java.util.concurrent.TimeUnit;

public class NativeView extends FrameLayout implements DefaultLifecycleObserver {

    private final String TAG = "NativeView";

    private NativeAdManager adManager;

    /**
     * Wall-clock millis of the last fetchAd or requestForce; autoRefresh uses it to shorten the
     * first delay. Zero until the first request, which makes that first delay zero.
     */
    private long lastFetchTime;
    /**
     * Milliseconds once read; -1 means the XML gave no cache_time, and init then takes the
     * manager's value. Refresh only runs when it is above zero.
     */
    private long cacheTime;
    private String slotId;
    private String admobId;

    private Disposable refreshDisposable;
    private Disposable adLoadedDisposable;
    private Disposable adClickedDisposable;
    private Disposable adClosedDisposable;

    private boolean hasManualRequest = false;
    private boolean isAutoRequest = false;
    private Callback callback;
    private boolean isAutoRefresh = false;
    private boolean isCircleIcon = false;
    private boolean isOneShow = true;
    private String showEntrance = "";
    /**
     * Ad id of the ad currently on screen; cleared on click and before each timed refresh, and
     * sent in AdInflateEvent.
     */
    private String currentShowId = null;
    /**
     * True until the first ad is inflated; gates onFirstShowAd and placeholder removal to one
     * time.
     */
    private boolean isFirstInflateAd = true;
    private NativeAdmobView nativeAdmobView;
    @LayoutRes
    private int admobLayout;
    private boolean isFullLayout = false;
    private int placeHolderId = -1;
    /**
     * Ad last put into the child view, kept so it can be destroyed when a different ad replaces
     * it.
     */
    private Object currentAd;
    private int adFilledType = 3;

    /**
     * Checked on the posting thread for each loaded event; returning false or leaving it at the
     * default both decide delivery, while null lets every event through.
     */
    private AdTouchPredicate predicate = () -> true;

    public NativeView(Context context) {
        this(context, null);
    }

    public NativeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before init, because init depends on slotId, cacheTime and
     * isAutoRequest.
     */
    public NativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        init();
    }

    private void autoRefresh() {
        // First tick after max(cacheTime + 1000 - elapsed, 0), then every cacheTime + 10000 ms.
        // Example: cacheTime 30000 and the last fetch 12000 ms ago gives a first tick at 19000 ms,
        // then one every 40000 ms. Each tick is dropped unless shouldFetch passes.
        refreshDisposable = Observable.interval(Math.max(cacheTime + 1000 - (System.currentTimeMillis() - lastFetchTime), 0), cacheTime + 10000,
                TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(it -> shouldFetch())
                .subscribe(it -> {
                    // Cleared before forcing so the reload is not reported under the old ad id.
                    currentShowId = null;
                    requestForce();
                }, it -> {

                });
    }

    /**
     * Only NativeAd instances are destroyed; any other object in currentAd is just dropped.
     */
    private void destoryCurrentAd() {
        if (currentAd instanceof NativeAd) {
            ((NativeAd) currentAd).destroy();
        }
    }

    private void fillAdmobNative(int flag) {
        NativeAd admbodNative = getAdmobAd();
        if (admbodNative != null) {
            // Children are cleared before the admob view is fetched, so a null view (no layout and
            // none built yet) leaves the container empty.
            removeAllViews();
            NativeAdmobView nativeView = getAdmobView();
            adFilledType = flag;
            if (nativeView != null) {
                if (isFullLayout) {
                    addView(nativeView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                } else {
                    addView(nativeView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                // Refilled even when the ad is unchanged, so the view is rebound after being
                // re-added.
                nativeView.fillAd(admbodNative, isCircleIcon);
                // Same ad as before: skip destroying it and skip the inflate callbacks and event.
                if (currentAd == admbodNative) {
                    return;
                }
                destoryCurrentAd();
                currentAd = admbodNative;
                currentShowId = admobId;
                onPostInflateAdView(nativeView, currentAd);
            }
        }

    }

    private Activity getActivity() {
        Context context = getContext();
        // Walks down the ContextWrapper chain until an Activity turns up; returns null when the
        // chain ends without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private NativeAdmobView getAdmobView() {
        // && binds tighter than ||: build a view when none exists and a layout is set, or rebuild
        // when the existing one belongs to a different cache context.
        if (nativeAdmobView == null && admobLayout != 0 || nativeAdmobView != null && nativeAdmobView.getContext() != NativeAdManager.getCacheContext()) {
            nativeAdmobView = new NativeAdmobView(NativeAdManager.getCacheContext(), admobLayout);
        }
        return nativeAdmobView;
    }

    /**
     * Lookup order is the parent view, then the view's own context, then the unwrapped Activity.
     */
    private Lifecycle getLifecycle() {
        if (getParent() instanceof LifecycleOwner) {
            return (((LifecycleOwner) getParent()).getLifecycle());
        }
        if (getContext() instanceof LifecycleOwner) {
            return (((LifecycleOwner) getContext()).getLifecycle());
        }
        if (getActivity() instanceof LifecycleOwner) {
            return (((LifecycleOwner) getActivity()).getLifecycle());
        }
        return null;
    }

    private void handleClickedEvent(AdClickedEvent event) {
        // Clearing the shown id after a click lets the next inflate report no current id until a
        // new ad fills.
        currentShowId = null;
        if (callback != null) {
            callback.onClickedAd();
        }
    }

    private void handleClosedEvent(AdCloseEvent event) {
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    private void handleLoadedEvent(AdLoadedEvent event) {
        try {
            // The id is checked again here even though registerEvent already filters by it.
            if (!ObjectsCompat.equals(event.adId, admobId)) {
                return;
            }
            // A layout of -1 means no admob_layout attribute, so the view never renders loaded
            // ads.
            if (admobLayout == -1) {
                return;
            }
            // Flag 4 is treated as a load failure; every other flag fills the ad and is stored as
            // adFilledType.
            if (event.flag == 4) {
                if (callback != null) {
                    callback.onAdLoadFail();
                }
            } else {
                fillAdmobNative(event.flag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        // Without a slot_id attribute no manager is built here; it is created lazily by
        // adManager() once ids exist.
        if (slotId != null) {
            admobId = VellaRiaAd.getNativeAdId(slotId);
            NativeAdManager manager = initAdManager();
            manager.setShowEntrance(showEntrance);
            // The limiter was already built with -1 (none); only later refresh timing uses the
            // manager's value.
            if (cacheTime == -1) {
                cacheTime = manager.getCacheTime();
            }
        }
        registerEvent();
        if (isAutoRequest) {
            fetchAdInner();
        }
    }

    private NativeAdManager initAdManager() {
        RateLimiter rateLimiter = null;
        // A negative cacheTime (unset) means the manager gets no RateLimiter.
        if (cacheTime >= 0) {
            rateLimiter = new RateLimiter(cacheTime, TimeUnit.MILLISECONDS);
        }
        // With neither id set, any adManager() call throws, including those from public getters.
        if (slotId == null && admobId == null) {
            throw new IllegalArgumentException("native init failed: reason: slotId admobId both null");
        }
        adManager = NativeAdManager.getInstance(slotId, admobId, rateLimiter);
        adManager.setIsOneShow(isOneShow);
        return adManager;
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.NativeView);
        admobLayout = array.getResourceId(R.styleable.NativeView_admob_layout, -1);
        cacheTime = array.getInt(R.styleable.NativeView_cache_time, -1);
        // cache_time is given in seconds: 30 becomes 30000 ms, while -1 stays as the unset marker.
        if (cacheTime != -1) {
            cacheTime = cacheTime * 1000;
        }
        isAutoRequest = array.getBoolean(R.styleable.NativeView_auto_request, false);
        // Auto refresh defaults to on, unlike auto request.
        isAutoRefresh = array.getBoolean(R.styleable.NativeView_auto_refresh, true);
        isCircleIcon = array.getBoolean(R.styleable.NativeView_circle_icon, false);
        isFullLayout = array.getBoolean(R.styleable.NativeView_full_layout, false);
        slotId = array.getString(R.styleable.NativeView_slot_id);
        placeHolderId = array.getResourceId(R.styleable.NativeView_holder_id, -1);
        isOneShow = array.getBoolean(R.styleable.NativeView_one_show, true);
        showEntrance = array.getString(R.styleable.NativeView_show_entrance);
        array.recycle();
    }

    private void registerEvent() {

        // Each subscription is only made when absent or disposed, so repeated attach calls do not
        // stack listeners.
        if (adLoadedDisposable == null || adLoadedDisposable.isDisposed()) {
            // The predicate runs before observeOn, on the posting thread; distinctUntilChanged
            // then drops a loaded event equal to the one before it.
            adLoadedDisposable = RxBus.getDefault().toObservable(AdLoadedEvent.class)
                    .filter(adLoadedEvent -> predicate == null || predicate.shouldTouch())
                    .observeOn(AndroidSchedulers.mainThread())
                    .distinctUntilChanged()
                    .filter(it -> ObjectsCompat.equals(it.adId, admobId))
                    .subscribe(this::handleLoadedEvent, it -> {

                    });
        }
        if (adClickedDisposable == null || adClickedDisposable.isDisposed()) {
            adClickedDisposable = RxBus.getDefault().toObservable(AdClickedEvent.class)
                    .compose(RxTransformers.defaultTransformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(it -> ObjectsCompat.equals(it.id, admobId))
                    .subscribe(this::handleClickedEvent, it -> {

                    });
        }
        if (adClosedDisposable == null || adClosedDisposable.isDisposed()) {
            adClosedDisposable = RxBus.getDefault().toObservable(AdCloseEvent.class)
                    .compose(RxTransformers.defaultTransformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(it -> ObjectsCompat.equals(it.id, admobId))
                    .subscribe(this::handleClosedEvent, it -> {

                    });
        }

    }

    private void registerLifecycler() {
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the placeholder sibling from the parent so the ad takes its place; a missing id is
     * ignored.
     */
    private void replaceHolderView() {
        try {
            if (getParent() instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) getParent();
                View holder = vg.findViewById(placeHolderId);
                if (holder != null) {
                    vg.removeView(holder);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks are ordered cheapest first; any exception counts as "don't fetch".
     */
    private boolean shouldFetch() {
        try {
            if (!ViewCompat.isAttachedToWindow(this)) {
                return false;
            }
            if (getContext() == null) {
                return false;
            }
            // The manager's time-based check for this ad id must allow a request before lifecycle
            // is considered.
            if (!adManager().shouldTimeRequestAd(admobId)) {
                return false;
            }
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                return lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
            } else {
                // With no lifecycle to ask, a lit screen stands in for being resumed.
                return Helper.isScreenOn(getContext());
            }
        } catch (Exception e) {
            return false;
        }
    }

    private void startRefresh() {
        // An active timer is left running, so start calls never create a second one.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            return;
        }
        if (isAutoRefresh && cacheTime > 0) {
            autoRefresh();
        }
    }

    private void unregisterEvent() {
        if (adLoadedDisposable != null && !adLoadedDisposable.isDisposed()) {
            adLoadedDisposable.dispose();
        }
        if (adClickedDisposable != null && !adClickedDisposable.isDisposed()) {
            adClickedDisposable.dispose();
        }
        if (adClosedDisposable != null && !adClosedDisposable.isDisposed()) {
            adClosedDisposable.dispose();
        }
        // Disposing events also stops the refresh timer, so detach halts both.
        stopRefresh();
    }

    private void unregisterLifecycler() {
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isOneShow is pushed to the manager on every access, not only when it is created.
     */
    protected final NativeAdManager adManager() {
        if (adManager != null) {
            adManager.setIsOneShow(isOneShow);
            return adManager;
        }
        return initAdManager();
    }

    /**
     * True only when ads are not blocked, the layout is full, no timed request is due, no
     * impression has been recorded, a low-confidence call passes the bid gate, and an ad is
     * loaded.
     */
    public boolean canShowFullScreenAd(boolean lowConfidence) {
        if (VellaRiaAd.isBlockAds()) {
            return false;
        }
        if (!isFullLayout) {
            return false;
        }
        if (adManager().shouldTimeRequestAd(admobId)) {
            return false;
        }
        if (adManager().isHasImpressionAd()) {
            return false;
        }

        if (lowConfidence && !BidIntersAdManager.getInstance().shouldShow()) {
            return false;
        }

        return getAdmobAd() != null;
    }

    public void destory() {
        if (nativeAdmobView != null) {
            nativeAdmobView.destory();
        }
        removeAllViews();
        unregisterEvent();
    }

    /**
     * The second argument is false only when no admob_layout was given.
     */
    public void fetchAd() {
        lastFetchTime = System.currentTimeMillis();
        hasManualRequest = true;
        adManager().fetchAd(false, admobLayout != -1);
    }

    public void fetchAd(boolean lowConfidence) {
        lastFetchTime = System.currentTimeMillis();
        hasManualRequest = true;
        adManager().fetchAd(lowConfidence, admobLayout != -1);
    }

    /**
     * Auto requests from init always go out as low-confidence.
     */
    private void fetchAdInner() {
        fetchAd(true);
    }

    public NativeAd getAdmobAd() {
        if (adManager() == null) {
            return null;
        }
        return adManager().getAdmobNativeAd();
    }

    public String getShowEntrance() {
        return showEntrance;
    }

    public boolean hasImpressionAd() {
        if (adManager() == null) {
            return true;
        }
        return adManager().isHasImpressionAd();
    }

    public final boolean hasLoaded() {
        NativeAdManager manager = adManager();
        if (manager == null) {
            return false;
        }
        return manager.hasLoadedAd();
    }

    /**
     * Re-subscribes after a detach, since onDetachedFromWindow disposes everything.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerEvent();
        startRefresh();
        registerLifecycler();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Tear down only when the Activity itself is finishing, not on configuration-driven
        // destroys.
        if (getActivity() != null && getActivity().isFinishing()) {
            destory();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Events and the timer are dropped before super so no handler runs on a detached view.
        unregisterEvent();
        unregisterLifecycler();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Same finishing check as onDestroy, so cleanup can happen at pause when the Activity is
        // closing.
        if (getActivity() != null && getActivity().isFinishing()) {
            destory();
        }
    }


    /**
     * Subclasses must call super, or the first-show callback, placeholder removal and inflate
     * event are lost.
     */
    @CallSuper
    protected void onPostInflateAdView(View adView, Object ad) {
        if (isFirstInflateAd) {
            if (callback != null) {
                callback.onFirstShowAd();
            }
            if (placeHolderId != -1) {
                replaceHolderView();
            }
        }
        // Posted before isFirstInflateAd is cleared, so the event carries true only for the first
        // inflate.
        RxBus.getDefault().post(AdInflateEvent.getEvent(slotId, currentShowId, isFirstInflateAd));
        isFirstInflateAd = false;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    /**
     * Refresh follows the host's started state, as well as the window attach.
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        startRefresh();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        stopRefresh();
    }

    public void preloadAd() {
        adManager().preloadAd();
    }

    /**
     * Bypasses the normal fetch path and asks the manager to reload now, while still recording the
     * request time.
     */
    public void requestForce() {
        lastFetchTime = System.currentTimeMillis();
        hasManualRequest = true;
        adManager().requestForce();
    }

    /**
     * Only stores the ids; an existing manager and the event filters are not rebuilt, though
     * filters read admobId at each event.
     */
    public void setAdId(String slotId, String admobId) {
        this.slotId = slotId;
        this.admobId = admobId;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setPredicate(AdTouchPredicate predicate) {
        this.predicate = predicate;
    }

    /**
     * Failures such as having no ids are swallowed, but the field is still updated first.
     */
    public void setShowEntrance(String showEntrance) {
        try {
            this.showEntrance = showEntrance;
            adManager().setShowEntrance(showEntrance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like startRefresh, but ignores the auto_refresh attribute; it still needs cacheTime above
     * zero.
     */
    public void startRefreshOuter() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            return;
        }
        if (cacheTime > 0) {
            autoRefresh();
        }
    }

    public void stopRefresh() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
    }

    /**
     * Host hooks for ad events; every method is called on the main thread from the RxBus handlers
     * or the inflate path.
     */
    public interface Callback {

        void onAdClosed();

        void onAdLoadFail();

        void onClickedAd();

        void onFirstShowAd();

    }

    /**
     * Gate for loaded events; returning false stops this view from handling them.
     */
    public interface AdTouchPredicate {
        boolean shouldTouch();
    }

    /**
     * No-op Callback so hosts can override only the hooks they need.
     */
    public static class CallbackAdapter implements Callback {

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdLoadFail() {

        }

        @Override
        public void onClickedAd() {

        }

        @Override
        public void onFirstShowAd() {

        }

    }

}
