/*
 * Hosts one Google Mobile Ads banner inside a FrameLayout, creating and requesting it whenever the
 * view becomes visible and attaching the AdView as its child. Visibility callbacks drive
 * addAdView, which calls initAdmobAdView; the AdListener and paid listener report load, click,
 * impression and revenue events to AdLogger and forward outcomes to the Callback. The flags
 * isRequesting and adHasImpression together decide when a new request may go out, so a loaded
 * banner is not replaced before it is seen. A lifecycle observer registered on attach detaches or
 * destroys the AdView when the hosting Activity is finishing, and the last paid revenue is kept in
 * a static field shared by all instances and sent with the next request.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.vellaria.ad.util.PamDataUtils;

public class AdBannerView extends FrameLayout implements DefaultLifecycleObserver {
    private static final String TAG = "CCCBanner";

    /**
     * Created lazily in initAdmobAdView and set back to null only after destroy() in
     * removeAdView(true), so a null value means the next request builds a fresh AdView.
     */
    public AdView admobAdView = null;
    /**
     * Set true each time a new AdView is built; the first impression after that clears it and
     * fires onFirstShowAd once.
     */
    public boolean isFirstShow = false;
    /**
     * Copied from entrance on every addAdView call and used as the placement label in the request,
     * click, impression and revenue logs.
     */
    public String showEntrance = "Banner";

    /**
     * Defaults to "Banner"; the banner_entrance XML attribute or setEntrance can replace it,
     * taking effect at the next addAdView.
     */
    private String entrance = "Banner";

    /**
     * Milliseconds timestamp; the load success and failure handlers log now minus this value as
     * the load time, then reset it.
     */
    private long requestTime = 0;
    /**
     * From the banner_fixed_height attribute; when true the view reserves the adaptive banner
     * height before any ad arrives.
     */
    private boolean useFixedHeight = false;
    /**
     * True from loadAd until the load or failure callback, blocking overlapping requests.
     */
    private boolean isRequesting = false;
    /**
     * Defaults to true; when true every addAdView and every click tries a new request, when false
     * only the first addAdView does.
     */
    private boolean manualLoad = true;
    /**
     * Starts true so the first request is allowed; onAdLoaded sets it false and onAdImpression
     * sets it true again.
     */
    private boolean adHasImpression = true;
    private Callback callback;
    /**
     * Static, so revenue from any banner instance feeds the next request of all of them; stays at
     * -1 until a paid event arrives.
     */
    private static double lastAdRevenue = -1;

    public AdBannerView(Context context) {
        this(context, null);
    }

    public AdBannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private final AdListener admobListener = new AdListener() {

        // The AdView is now loaded but unseen, so adHasImpression goes false and blocks
        // replacement until an impression is recorded.
        @Override
        public void onAdLoaded() {
            DebugLog.logD(TAG,"banner ad loaded, id:" + VellaRiaAd.sBannerAdId + ", entrance: " + showEntrance);
            adHasImpression = false;
            isRequesting = false;
            try {
                long costTime = System.currentTimeMillis() - requestTime;
                AdLogger.logLoadSucEvent(admobAdView.getResponseInfo(),
                        "BannerAd", VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId, costTime);
                requestTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            DebugLog.logD(TAG,"banner onAdFailedToLoad, id:" + VellaRiaAd.sBannerAdId);
            isRequesting = false;
            try {
                long costTime = System.currentTimeMillis() - requestTime;
                AdLogger.logLoadFailEvent("BannerAd",
                        VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId, loadAdError.getCode(), costTime);
                requestTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The Callback is delivered only while the AdView sits inside an AdBannerView; once
            // removeAdView detaches it, failures are still logged but not forwarded.
            if (admobAdView != null && admobAdView.getParent() instanceof AdBannerView) {
                AdBannerView adBannerView = (AdBannerView) admobAdView.getParent();
                if (adBannerView.callback != null) {
                    adBannerView.callback.onAdLoadFail();
                }
            }
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClicked() {
            // Code to be executed when the user clicks on an ad.
            try {
                AdLogger.logClickEvent(admobAdView.getResponseInfo(), "BannerAd", VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId, showEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (admobAdView != null && admobAdView.getParent() instanceof AdBannerView) {
                AdBannerView adBannerView = (AdBannerView) admobAdView.getParent();
                if (adBannerView.callback != null) {
                    adBannerView.callback.onClickedAd();
                }
                // With manualLoad on, a click asks for a new banner; the request only goes out if
                // initAdmobAdView finds no request in flight and the current ad already shown.
                if (getContext() != null && manualLoad) {
                    initAdmobAdView(getContext());
                }
            }
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdImpression() {
            try {
                adHasImpression = true;
                DebugLog.logD(TAG, "banner ad onAdImpression");
                AdLogger.logShowEvent(admobAdView.getResponseInfo(), "BannerAd", VellaRiaAd.sBannerAdName,
                        VellaRiaAd.sBannerAdId, showEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (admobAdView != null && admobAdView.getParent() instanceof AdBannerView) {
                AdBannerView adBannerView = (AdBannerView) admobAdView.getParent();
                // Reports the first impression of each newly created AdView once; later
                // impressions only log.
                if (isFirstShow) {
                    isFirstShow = false;
                    if (adBannerView.callback != null) {
                        adBannerView.callback.onFirstShowAd();
                    }
                }
            }
        }
    };

    private final OnPaidEventListener paidListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            try {
                // Micros become currency units and are then multiplied by 1000, e.g. 2500 micros
                // gives 0.0025 and then 2.5; the result is passed to PamDataUtils.getKvBundle on
                // the next request.
                lastAdRevenue = adValue.getValueMicros() / 1000000.0;
                lastAdRevenue = lastAdRevenue * 1000.0;

                AdLogger.logRevenueEvent(admobAdView.getResponseInfo(),
                        "BannerAd",
                        VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId,
                        showEntrance, adValue);

                // Falls back to "unknown" when there is no AdView or no response info yet.
                String adNetworkName = "unknown";
                if (admobAdView != null && admobAdView.getResponseInfo() != null) {
                    adNetworkName = admobAdView.getResponseInfo().getMediationAdapterClassName();
                }
                AdLogger.logAdPaidEvent(adValue, adNetworkName);
                AdLogger.loadPurchaseAdPaidEvent(adValue, 0.0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Converts the screen width from pixels to dp, asks the SDK for the anchored adaptive size in
     * the current orientation and converts its height back to pixels; for 1080 px at density 2.625
     * the width is 411 dp, and a returned height of 60 dp gives 157 px after truncation.
     */
    public static int getMaxHeightWhenFullWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context,
                (int) (displayMetrics.widthPixels / displayMetrics.density));
        return (int) (displayMetrics.density * adSize.getHeight());
    }

    /**
     * Uses the same width calculation as getMaxHeightWhenFullWidth so the reserved height matches
     * the banner actually requested.
     */
    private static AdSize getFullWidthAdSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context,
                (int) (displayMetrics.widthPixels / displayMetrics.density));
    }

    /**
     * Returns without requesting when no ad unit id is set, a request is in flight, or the loaded
     * ad has not yet been shown.
     */
    private void initAdmobAdView(Context context) {
        if (TextUtils.isEmpty(VellaRiaAd.sBannerAdId)) {
            return;
        }
        if (isRequesting || !adHasImpression) {
            return;
        }

        // When a cache context is available the AdView is built with it instead of this view's
        // context.
        if (isEnableGlobalCache()) {
            context = VellaRiaAd.getCacheContext();
        }

        if (admobAdView == null) {
            admobAdView = new AdView(context);
            admobAdView.setAdSize(getFullWidthAdSize(context));
            admobAdView.setAdUnitId(VellaRiaAd.sBannerAdId);
            admobAdView.setAdListener(admobListener);

            admobAdView.setOnPaidEventListener(paidListener);
            // Keeps the banner's child views from taking focus.
            admobAdView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            isFirstShow = true;
        }

        requestTime = System.currentTimeMillis();
        // Plain request used when PamDataUtils returns no bundle; otherwise it is rebuilt with the
        // bundle as AdMob network extras.
        AdRequest adRequest = new AdRequest.Builder().build();

        Bundle bundle = PamDataUtils.getKvBundle(lastAdRevenue, 0);
        if (bundle != null) {
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                    .build();
        }
        admobAdView.loadAd(adRequest);
        // Set after loadAd so the gate at the top of this method rejects further calls until a
        // load callback clears it.
        isRequesting = true;
        AdLogger.logAdRequestEvent("BannerAd",
                VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId);

        DebugLog.logD(TAG, "banner ad request, id:" + VellaRiaAd.sBannerAdId + ", entrance: " + showEntrance);
    }

    /**
     * Reads the XML attributes once at construction; the TypedArray must be recycled after use.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AdBannerView);
        if (typedArray.hasValue(R.styleable.AdBannerView_banner_entrance)) {
            this.entrance = typedArray.getString(R.styleable.AdBannerView_banner_entrance);
        }
        this.useFixedHeight = typedArray.getBoolean(R.styleable.AdBannerView_banner_fixed_height, false);
        this.manualLoad = typedArray.getBoolean(R.styleable.AdBannerView_manual_load, true);
        typedArray.recycle();
    }

    private void addAdView() {
        // When ads are blocked the AdView is destroyed and the view collapses to zero minimum
        // height.
        if (VellaRiaAd.isBlockAds()) {
            removeAdView(true);
            setMinimumHeight(0);
            return;
        }

        // Requests when no AdView exists yet or when manualLoad is on; initAdmobAdView's own gates
        // may still skip it.
        if (admobAdView == null || manualLoad) {
            initAdmobAdView(getContext());
        }

        showEntrance = entrance;

        if (useFixedHeight) {
            int minHeight = getMaxHeightWhenFullWidth(getContext());
            setMinimumHeight(minHeight);
            // A View that already has a parent cannot be added again, so the AdView is removed
            // from its current parent first.
            if (admobAdView != null && admobAdView.getParent() != this) {
                if (admobAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) admobAdView.getParent()).removeView(admobAdView);
                }
                try {
                    // -1 is MATCH_PARENT width; height is the reserved adaptive height in pixels.
                    addView(admobAdView, -1, minHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (admobAdView != null && admobAdView.getParent() != this) {
                if (admobAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) admobAdView.getParent()).removeView(admobAdView);
                }
                try {
                    // -1 is MATCH_PARENT width and -2 WRAP_CONTENT height, so the view grows to
                    // the banner once it loads.
                    addView(admobAdView, -1, -2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Exceptions are swallowed so a missing or odd lifecycle owner never breaks attaching the
     * view.
     */
    private void registerLifecycler(){
        try {
            Lifecycle lifecycle = getLifecycle();
            if(lifecycle != null){
                lifecycle.addObserver(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void unregisterLifecycler(){
        try {
            Lifecycle lifecycle = getLifecycle();
            if(lifecycle != null){
                lifecycle.removeObserver(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on each attach and removed on detach, so the observer only tracks the owner
        // while the view is in a window.
        registerLifecycler();
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The ad is detached and destroyed only when the Activity is finishing.
        if(getActivity() != null && getActivity().isFinishing()){
            // Destroying also nulls the AdView, so any later addAdView builds a new one.
            removeAdView(true);
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // On pause while finishing the AdView is only detached and its listeners cleared; the
        // later onDestroy destroys it.
        if(getActivity() != null && getActivity().isFinishing()){
            removeAdView(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before super so no lifecycle event reaches a detached view.
        unregisterLifecycler();
        super.onDetachedFromWindow();
    }


    /**
     * Listeners are cleared only if the AdView had a parent; destroy and null happen only when
     * isManuDel is true; in both cases the request gates reset so the next addAdView may request
     * again.
     */
    private void removeAdView(boolean isManuDel) {
        try {
            if (admobAdView != null) {
                if (admobAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) admobAdView.getParent()).removeView(admobAdView);
                    admobAdView.setAdListener(null);
                    admobAdView.setOnPaidEventListener(null);
                }
                if (isManuDel) {
                    admobAdView.destroy();
                    admobAdView = null;
                }
                isRequesting = false;
                adHasImpression = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the ContextWrapper chain to the first Activity; returns null if none is found.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityAggregated exists only from API 24, so older versions use
        // onVisibilityChanged and the version checks stop addAdView running from both.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (visibility == View.VISIBLE) {
                addAdView();
            }
        }

    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isVisible) {
                addAdView();
            }
        }
    }

    /**
     * Prefers a parent that owns a lifecycle, then the view's context, then the unwrapped
     * Activity; null if none of them is a LifecycleOwner.
     */
    private Lifecycle getLifecycle(){
        if( getParent() instanceof LifecycleOwner){
            return ((LifecycleOwner) getParent()).getLifecycle();
        }else if(getContext() instanceof LifecycleOwner){
            return ((LifecycleOwner) getContext()).getLifecycle();
        }else if(getActivity() instanceof LifecycleOwner){
            return ((LifecycleOwner) getActivity()).getLifecycle();
        }
        return null;
    }

    /**
     * Methods are called on the AdBannerView that currently holds the AdView, only while it is
     * attached.
     */
    public interface Callback {
        void onFirstShowAd();

        void onClickedAd();

        void onAdLoadFail();
    }

    /**
     * Any non-null cache context makes initAdmobAdView build new AdViews with that context.
     */
    private boolean isEnableGlobalCache(){
        return VellaRiaAd.getCacheContext() != null;
    }

    /**
     * Applied to showEntrance at the next addAdView, not immediately.
     */
    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

}
