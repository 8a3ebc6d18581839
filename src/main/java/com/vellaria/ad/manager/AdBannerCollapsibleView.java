/*
 * Hosts one collapsible bottom banner from the Google Mobile Ads SDK inside a FrameLayout,
 * requesting it when the view becomes visible and tearing it down when the view detaches or its
 * activity finishes. Each time the view turns visible, addAdView either keeps the current AdView
 * or destroys it and requests a new one, based on a loading flag and a rate limiter held in
 * VellaRiaAd under one fixed key; that limiter is recorded at the first impression of each new
 * AdView. The AdView is then moved into this view at wrap-content height or at a fixed height
 * matching a full-width anchored adaptive banner. Per-instance ad and paid-event listeners log
 * request, load, click, impression and revenue, and forward click, failure and first show to the
 * Callback of the view that currently parents the AdView. The view observes an androidx Lifecycle
 * taken from a static context shared by all instances or from its own context, registering on
 * attach and unregistering on detach.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.vellaria.ad.admob.R;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.RateLimiter;

import java.util.UUID;

/**
 * Also a DefaultLifecycleObserver so it can react to the observed owner; only onPause and
 * onDestroy do anything.
 */
public class AdBannerCollapsibleView extends FrameLayout implements DefaultLifecycleObserver {
    private static final String TAG = "CCCBannerCollapsible";
    /**
     * Null before the first request and after any destroy (blocking, detach, finishing pause, or a
     * refetch chosen by addAdView); while non-null it is reused on every show instead of
     * requesting again.
     */
    public AdView admobAdView = null;
    /**
     * Set true on each new request and cleared at that AdView's first impression, so onFirstShowAd
     * and the limiter record happen once per requested AdView.
     */
    public boolean isFirstShow = false;
    public String showEntrance = "Banner";
    /**
     * Comes from the XML attribute or setEntrance; it reaches showEntrance only when addAdView
     * runs, so the logging listeners report the entrance in effect at the last show.
     */
    private String entrance = "Banner";
    /**
     * Static, so it is shared by every instance. When set, whatever was set last supplies both the
     * lifecycle this view observes and the context new AdViews are built with; when not, each
     * view's own context does.
     */
    private static Context currentContext;
    private Callback callback;
    private boolean useFixedHeight = false;
    /**
     * True from loadAd until the listener reports loaded or failed; while true, addAdView keeps
     * the pending AdView even when the limiter says a fetch is due.
     */
    private boolean isAdLoading;
    /**
     * Request timestamp used by the listener to compute load time; moved to the current time after
     * each load result.
     */
    private long requestTime = 0;
    /**
     * The lifecycle actually observed, kept so unregistering removes the observer from the same
     * object even if the static context has changed since.
     */
    private Lifecycle registeredLifecycle;

    public interface Callback {
        void onFirstShowAd();

        void onClickedAd();
        void onAdLoadFail();
    }

    /**
     * A single constant key, so all instances share one slot in the static rate limiter.
     */
    private static final String COLLAPSIBLE_BANNER_KEY = "COLLAPSIBLE_BANNER_KEY";

    public AdBannerCollapsibleView(Context context) {
        this(context, null);
    }

    public AdBannerCollapsibleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBannerCollapsibleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read once; afterwards only entrance can change (through setEntrance),
        // while useFixedHeight stays as read here.
        initAttrs(attrs);
    }

    private boolean isEnableGlobalCache(){
        return VellaRiaAd.getCacheContext() != null;
    }

    private void addAdView() {
        // With ads blocked, any existing AdView is destroyed and the reserved minimum height
        // dropped to 0, and nothing is requested.
        if (VellaRiaAd.isBlockAds()) {
            removeAdView(true);
            setMinimumHeight(0);
            return;
        }
        RateLimiter<String> sCollapsibleBannerRateLimiter = VellaRiaAd.sCollapsibleBannerRateLimiter;
        // A null limiter counts as not expired, so the existing AdView is then kept on each show.
        boolean expired = sCollapsibleBannerRateLimiter != null && sCollapsibleBannerRateLimiter.shouldFetch(COLLAPSIBLE_BANNER_KEY);
        // Destroying here leaves admobAdView null, which the next step turns into a fresh request;
        // a loading AdView is never discarded by this branch.
        if (!isAdLoading && expired) {//已经过时
            DebugLog.logD(TAG, "addAdView removeAdView");
            removeAdView(true);//remove ad
        } else {//没有过时或正在加载中，使用缓存
            DebugLog.logD(TAG, "addAdView collapsible cache");
        }

        if (admobAdView == null) {
            DebugLog.logD(TAG, "addAdView collapsible ad banner view is null, create a new one.");
            initAdmobAdView();//广告重新加载
        } else {
            DebugLog.logD(TAG, "addAdView collapsible ad banner view exists.");
        }

        showEntrance = entrance;
        if (useFixedHeight) {
            // Reserves the adaptive banner height before the ad arrives; for example, an adaptive
            // height of 60 dp at density 2.75 makes both the minimum height and the child height
            // 165 px.
            int height = getMaxHeightWhenFullWidth(getContext());
            setMinimumHeight(height);
            // addView throws if the child already has a parent, so the AdView is first removed
            // from any other ViewGroup; nothing is done when it is already a child of this view.
            if (admobAdView != null && admobAdView.getParent() != AdBannerCollapsibleView.this) {
                if (admobAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) admobAdView.getParent()).removeView(admobAdView);
                }
                // A failing addView is only printed, so that show proceeds without the banner
                // attached.
                try {
                    addView(admobAdView, ViewGroup.LayoutParams.MATCH_PARENT, height);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else {
            if (admobAdView != null && admobAdView.getParent() != AdBannerCollapsibleView.this) {
                if (admobAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) admobAdView.getParent()).removeView(admobAdView);
                }
                try {
                    addView(admobAdView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses the whole screen width in dp, not this view's width; for example, 1080 px at density
     * 2.75 gives 392 dp after truncation, passed to the anchored adaptive size for the current
     * orientation.
     */
    private static AdSize getFullWidthAdSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Picks the context in the same order as initAdmobAdView; returns null when it is not a
     * LifecycleOwner, and then no observer is registered.
     */
    private Lifecycle getLifecycle() {
        Context context = currentContext != null ? currentContext : getContext();
        if (context instanceof LifecycleOwner) {
            return ((LifecycleOwner) context).getLifecycle();
        }
        return null;
    }

    /**
     * Converts the adaptive banner height from dp back to pixels, truncating; static, so it needs
     * only a Context.
     */
    public static int getMaxHeightWhenFullWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        AdSize adSize = getFullWidthAdSize(context);
        return (int) (adSize.getHeight() * displayMetrics.density);
    }

    /**
     * It reads this instance's admobAdView and fields, but sends callbacks to the Callback of the
     * AdView's current parent, and skips them when the AdView has no AdBannerCollapsibleView
     * parent.
     */
    private final AdListener admobListener = new AdListener() {
        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdClicked() {
            try {
                AdLogger.logClickEvent(admobAdView.getResponseInfo(), "BannerAd", VellaRiaAd.sCollapsibleBannerAdName, VellaRiaAd.sCollapsibleBannerAdId, showEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (admobAdView != null && admobAdView.getParent() instanceof AdBannerCollapsibleView) {
                AdBannerCollapsibleView adBannerCollapsibleView = (AdBannerCollapsibleView) admobAdView.getParent();
                if (adBannerCollapsibleView.callback != null) {
                    adBannerCollapsibleView.callback.onClickedAd();
                }
            }
        }

        @Override
        public void onAdLoaded() {
            // Clearing the flag lets the next addAdView apply the rate limiter to this AdView
            // again.
            isAdLoading = false;
            DebugLog.logD(TAG, "banner ad loaded, id:" + VellaRiaAd.sCollapsibleBannerAdId);
            try {
                long loadTime = System.currentTimeMillis() - requestTime;
                AdLogger.logLoadSucEvent(admobAdView.getResponseInfo(), "BannerAd", VellaRiaAd.sCollapsibleBannerAdName, VellaRiaAd.sCollapsibleBannerAdId, loadTime);
                requestTime = System.currentTimeMillis();
                DebugLog.logD(TAG, "banner ad isCollapsible: " + admobAdView.isCollapsible());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // A failed AdView is not discarded here; it stays in admobAdView until addAdView,
            // detach, blocking or a finishing pause destroys it.
            isAdLoading = false;

            DebugLog.logD(TAG, "banner onAdFailedToLoad, id:" + VellaRiaAd.sCollapsibleBannerAdId);
            try {
                long loadTime = System.currentTimeMillis() - requestTime;

                AdLogger.logLoadFailEvent("BannerAd", VellaRiaAd.sCollapsibleBannerAdName, VellaRiaAd.sCollapsibleBannerAdId, loadAdError.getCode(), loadTime);
                requestTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (admobAdView != null && admobAdView.getParent() instanceof AdBannerCollapsibleView) {
                AdBannerCollapsibleView adBannerCollapsibleView = (AdBannerCollapsibleView) admobAdView.getParent();
                if (adBannerCollapsibleView.callback != null) {
                    adBannerCollapsibleView.callback.onAdLoadFail();
                }
            }
        }

        @Override
        public void onAdImpression() {
            try {
                AdLogger.logShowEvent(admobAdView.getResponseInfo(), "BannerAd", VellaRiaAd.sCollapsibleBannerAdName, VellaRiaAd.sCollapsibleBannerAdId, showEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (admobAdView != null && admobAdView.getParent() instanceof AdBannerCollapsibleView) {
                AdBannerCollapsibleView adBannerCollapsibleView = (AdBannerCollapsibleView) admobAdView.getParent();
                // Only the first impression of each requested AdView calls onFirstShowAd and
                // records the shared key, so later impressions on the same AdView do not restart
                // the limiter window.
                if (isFirstShow) {
                    isFirstShow = false;
                    if (adBannerCollapsibleView.callback != null) {
                        adBannerCollapsibleView.callback.onFirstShowAd();
                    }

                    RateLimiter<String> sCollapsibleBannerRateLimiter = VellaRiaAd.sCollapsibleBannerRateLimiter;
                    if (sCollapsibleBannerRateLimiter != null) {
                        sCollapsibleBannerRateLimiter.record(COLLAPSIBLE_BANNER_KEY); // 首次展示，更新缓存
                    }
                }
            }
        }
    };

    /**
     * Overwrites admobAdView without destroying the previous one, so callers reach it only after
     * the field has been destroyed and nulled or was never set.
     */
    private void initAdmobAdView() {
        // fill ad configuration
        Context context = currentContext;
        // Same context choice as getLifecycle, so the AdView and the observed lifecycle come from
        // the same context.
        if (context == null) {
            context = getContext();
        }
        admobAdView = new AdView(context);
        admobAdView.setAdSize(getFullWidthAdSize(context));
        admobAdView.setAdUnitId(VellaRiaAd.sCollapsibleBannerAdId);
        admobAdView.setAdListener(admobListener);
        admobAdView.setOnPaidEventListener(paidListener);
        //屏蔽广告对焦点的劫持
        admobAdView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        requestTime = System.currentTimeMillis();
        isFirstShow = true;
        Bundle extras = new Bundle();
        // Network extras ask for a collapsible banner anchored at the bottom, with a new random
        // request id on every request.
        extras.putString("collapsible", "bottom");
        extras.putString("collapsible_request_id", UUID.randomUUID().toString());

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        admobAdView.loadAd(adRequest);
        AdLogger.logAdRequestEvent("BannerAd", VellaRiaAd.sCollapsibleBannerAdName, VellaRiaAd.sCollapsibleBannerAdId);
        isAdLoading = true;

        DebugLog.logD(TAG, "request collapsible ad");
    }

    private void initAttrs(AttributeSet attrs) {
        // Missing attributes keep the defaults: entrance stays "Banner" and fixed height false;
        // the TypedArray is recycled after reading.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AdBannerCollapsibleView);
        if (typedArray.hasValue(R.styleable.AdBannerCollapsibleView_banner_entrance)) {
            entrance = typedArray.getString(R.styleable.AdBannerCollapsibleView_banner_entrance);
        }
        useFixedHeight = typedArray.getBoolean(R.styleable.AdBannerCollapsibleView_banner_fixed_height, false);

        typedArray.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerLifecycler();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Because detach also destroys the AdView, each later attach starts a new request at the
        // next visibility change.
        unregisterLifecycler();
        removeAdView(true);
    }

    /**
     * Takes effect for views attached afterwards, because registration only happens in
     * onAttachedToWindow.
     */
    public static void setCurrentContext(Context cxt) {
        currentContext = cxt;
    }

    private void registerLifecycler() {
        // Any exception is printed and the view then simply stays unobserved.
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
                registeredLifecycle = lifecycle;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the AdView from whatever parent holds it; with needRemoveCache it is also destroyed
     * and the field nulled, so the next addAdView requests a new one.
     */
    private void removeAdView(boolean needRemoveCache) {
        if (admobAdView != null) {
            if (admobAdView.getParent() instanceof ViewGroup) {
                ((ViewGroup) admobAdView.getParent()).removeView(admobAdView);
                admobAdView.setAdListener(null);
                admobAdView.setOnPaidEventListener(null);
            }
            if (needRemoveCache) {
                admobAdView.destroy();
                admobAdView = null;
            }
        }
    }

    private void unregisterLifecycler() {
        try {
            Lifecycle lifecycle = registeredLifecycle;
            // The field is cleared first, so a repeated call does nothing.
            registeredLifecycle = null;
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Clears the static context only when it is the owner being destroyed, so a context set
        // later by a different owner survives.
        if (currentContext == owner) {
            currentContext = null;
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Checks this view's own context, not the static one; a finishing activity releases the
        // AdView at pause, while pauses of a non-finishing activity keep it.
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            removeAdView(true);
        }
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // From API 24 aggregated visibility drives addAdView and below it onVisibilityChanged
        // does, so only one path triggers per API level; becoming hidden does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isVisible) {
                addAdView();
            }
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (visibility == View.VISIBLE) {
                addAdView();
            }
        }
    }

    public void setCallback(Callback callback) {
        // Read through the AdView's parent when click, failure or first impression happens, not
        // here.
        this.callback = callback;
    }

    public void setEntrance(String entrance) {
        // Takes effect at the next addAdView, which copies it into showEntrance.
        this.entrance = entrance;
    }

    private final OnPaidEventListener paidListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            try {
                // Logs each paid event with the entrance of the last show and the mediation
                // adapter class name, or "unknown" when there is no response info.
                AdLogger.logRevenueEvent(admobAdView.getResponseInfo(), "BannerAd", VellaRiaAd.sCollapsibleBannerAdName, VellaRiaAd.sCollapsibleBannerAdId, showEntrance, adValue);
                AdLogger.logAdPaidEvent(adValue, admobAdView != null && admobAdView.getResponseInfo() != null ? admobAdView.getResponseInfo().getMediationAdapterClassName() : "unknown");
                AdLogger.loadPurchaseAdPaidEvent(adValue, 0.00);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
