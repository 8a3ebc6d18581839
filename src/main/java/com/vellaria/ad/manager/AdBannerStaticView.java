/*
 * Hosts one AdMob anchored adaptive banner that is shared across the whole process through static
 * fields. When an instance becomes visible, addAdView creates the shared AdView or reloads it
 * through initAdmobAdView, then moves it into this container and takes it away from any earlier
 * parent. Static listeners log request, load, impression, click and paid events, and pass
 * callbacks to whichever AdBannerStaticView parents the ad view at that moment. While attached,
 * each instance observes a lifecycle and either detaches or destroys the shared ad view, depending
 * on whether VellaRiaAd supplies a cache context.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.vellaria.ad.admob.R;
import com.vellaria.ad.util.DebugLog;

/**
 * Banner View
 */
public class AdBannerStaticView extends FrameLayout implements DefaultLifecycleObserver {
    private static final String TAG = "CCCBannerStatic";
    private static final int REFRESH_MODE = 1;

    /**
     * Shared by every instance: it is a child of whichever view last ran addAdView, and a
     * destroying removeAdView resets it to null.
     */
    public static AdView admobAdView;
    /**
     * Set once loadAd is issued and cleared by either load callback or by a destroying
     * removeAdView, so a second instance cannot start an overlapping request.
     */
    private static boolean isRequesting = false;
    /**
     * Start time used to compute load duration; each load callback resets it after logging.
     */
    private static long requestTime;

    /**
     * Entrance of the instance that most recently attached the ad, reported with impressions,
     * clicks and revenue.
     */
    public static String showEntrance = "Banner";
    /**
     * Set to true whenever a new AdView is built, so that only the first impression of that AdView
     * fires onFirstShowAd.
     */
    public static boolean isFirstShow;

    private String entrance = "Banner";
    private Callback callback;
    /**
     * When true, the height of the adaptive banner is reserved before any ad arrives, so the
     * layout does not jump.
     */
    private boolean useFixedHeight = false;
    /**
     * Defaults to true, which makes every addAdView issue a new request even when the shared
     * AdView already exists.
     */
    private boolean manualLoad = true;

    /**
     * Each method is called only on the instance that is the ad view's parent when the event
     * fires.
     */
    public interface Callback {
        void onFirstShowAd();

        void onClickedAd();

        void onAdLoadFail();
    }

    public AdBannerStaticView(Context context) {
        this(context, null);
    }

    public AdBannerStaticView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBannerStaticView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    /**
     * entrance is overwritten only when the attribute is present, so otherwise the default
     * "Banner" or a value from setEntrance stays in place.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AdBannerStaticView);
        if (ta.hasValue(R.styleable.AdBannerStaticView_banner_entrance)) {
            entrance = ta.getString(R.styleable.AdBannerStaticView_banner_entrance);
        }
        useFixedHeight = ta.getBoolean(R.styleable.AdBannerStaticView_banner_fixed_height, false);
        manualLoad = ta.getBoolean(R.styleable.AdBannerStaticView_manual_load, true);
        ta.recycle();
    }

    /**
     * Does nothing when the banner id is empty or a request is already running. Otherwise it
     * reuses the shared AdView, building it only when absent, and issues a new load.
     */
    private void initAdmobAdView() {
        if (!TextUtils.isEmpty(VellaRiaAd.sBannerAdId)) {

            if (isRequesting) {
                // A request is already in flight
                return;
            }
            Context context;
            // With a cache context, the AdView is not bound to one activity and can be moved
            // between screens without being destroyed.
            if (isEnableGlobalCache()) {
                context = VellaRiaAd.getCacheContext();
            } else {
                context = getContext();
            }

            if (admobAdView == null) {
                admobAdView = new AdView(context);
                // The size is computed from the creating context and stays fixed for the life of
                // this AdView.
                AdSize adSize = getFullWidthAdSize(context);
                admobAdView.setAdSize(adSize);
                admobAdView.setAdUnitId(VellaRiaAd.sBannerAdId);
                admobAdView.setAdListener(admobListener);
                admobAdView.setOnPaidEventListener(paidListener);
                // Keeps the ad's internal views from taking focus inside the host layout.
                admobAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                isFirstShow = true;
            }

            // load ad
            requestTime = System.currentTimeMillis();
            AdRequest request = new AdRequest.Builder().build();
            admobAdView.loadAd(request);
            // Set after loadAd so that the listener, not this method, is responsible for clearing
            // it.
            isRequesting = true;
            AdLogger.logAdRequestEvent("BannerAd", VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId);
            DebugLog.logD(TAG, "banner ad request, id:" + VellaRiaAd.sBannerAdId);
        }
    }

    /**
     * Converts screen width from pixels to dp for the adaptive size; for example, 1080 px at
     * density 2.75 gives 392.7, truncated to 392 dp.
     */
    private static AdSize getFullWidthAdSize(Context context) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final float widthPixels = displayMetrics.widthPixels;
        final float density = displayMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerLifecycler();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityAggregated exists only from API 24, so older devices use this hook; the
        // opposite version check below makes each device act on only one of the two.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (visibility == VISIBLE) {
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

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Without a global cache context the shared ad view holds an activity context, so drop any previous one
        if (!isEnableGlobalCache()) {
            removeAdView(true);
        }
    }

    /**
     * Acts only when the activity is finishing. With a global cache the AdView is just detached so
     * its loaded ad survives; otherwise it is destroyed because it holds this activity's context.
     */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).isFinishing()) {
                if (isEnableGlobalCache()) {
                    removeAdView(false);
                } else {
                    removeAdView(true);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterLifecycler();
    }

    /**
     * The global cache is enabled exactly when VellaRiaAd returns a non-null context.
     */
    private boolean isEnableGlobalCache() {
        return VellaRiaAd.getCacheContext() != null;
    }

    private void addAdView() {
        // Blocking destroys the shared view and collapses the reserved height to zero.
        if (VellaRiaAd.isBlockAds()) {
            removeAdView(true);
            setMinimumHeight(0);
        } else {
            // A request is made when no AdView exists or when manualLoad is set; initAdmobAdView
            // still skips it while one is running.
            if (admobAdView == null || manualLoad) {
                initAdmobAdView();
            }
            showEntrance = entrance;

            if (useFixedHeight) {
                // Reserves the full adaptive height in pixels, and the ad is added with that exact
                // height.
                int heightPixels = getMaxHeightWhenFullWidth(getContext());
                setMinimumHeight(heightPixels);
                if (admobAdView != null) {
                    // A view can have only one parent, so it is removed from the old one first;
                    // otherwise addView would throw IllegalStateException.
                    if (admobAdView.getParent() != this) {
                        if (admobAdView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) admobAdView.getParent()).removeView(admobAdView);
                        }
                        try {
                            addView(admobAdView, LayoutParams.MATCH_PARENT, heightPixels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            } else {
                if (admobAdView != null) {
                    if (admobAdView.getParent() != this) {
                        if (admobAdView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) admobAdView.getParent()).removeView(admobAdView);
                        }
                        try {
                            addView(admobAdView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
    }

    /**
     * Same dp width as getFullWidthAdSize, with the resulting dp height converted back to pixels;
     * for example, a 60 dp banner at density 2.75 gives 165 px.
     */
    public static int getMaxHeightWhenFullWidth(Context context) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final float widthPixels = displayMetrics.widthPixels;
        final float density = displayMetrics.density;
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        return (int) (adSize.getHeight() * density);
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
     * Prefers a LifecycleOwner parent over the context. When neither is one, it returns null, no
     * observer is registered, and onCreate and onPause never run for this view.
     */
    private Lifecycle getLifecycle() {
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getParent()).getLifecycle();
        } else if (getContext() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getContext()).getLifecycle();
        }
        return null;
    }

    /**
     * Static because it serves the shared AdView; it reaches the current host only through the ad
     * view's parent.
     */
    private static final AdListener admobListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            DebugLog.logD(TAG, "banner ad loaded, id:" + VellaRiaAd.sBannerAdId);
            isRequesting = false;
            try {
                long useTime = System.currentTimeMillis() - requestTime;
                AdLogger.logLoadSucEvent(admobAdView.getResponseInfo(), "BannerAd", VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId, useTime);
                // Restarted here so that the next load's duration is measured from this
                // completion.
                requestTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            DebugLog.logD(TAG, "banner onAdFailedToLoad, id:" + VellaRiaAd.sBannerAdId);
            isRequesting = false;
            try {
                long useTime = System.currentTimeMillis() - requestTime;
                AdLogger.logLoadFailEvent("BannerAd", VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId, loadAdError.getCode(), useTime);
                requestTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Callbacks go only to an AdBannerStaticView parent; a detached ad view produces no
            // callback.
            if (admobAdView != null) {
                ViewParent parent = admobAdView.getParent();
                if (parent instanceof AdBannerStaticView) {
                    if (((AdBannerStaticView) parent).callback != null) {
                        ((AdBannerStaticView) parent).callback.onAdLoadFail();
                    }
                }
            }
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClicked() {
            try {
                AdLogger.logClickEvent(admobAdView.getResponseInfo(), "BannerAd", VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId, showEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (admobAdView != null) {
                ViewParent parent = admobAdView.getParent();
                if (parent instanceof AdBannerStaticView) {
                    if (((AdBannerStaticView) parent).callback != null) {
                        ((AdBannerStaticView) parent).callback.onClickedAd();
                    }
                }
            }
        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdImpression() {
            try {
                DebugLog.logD(TAG, "banner ad onAdImpression");
                AdLogger.logShowEvent(admobAdView.getResponseInfo(), "BannerAd", VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId, showEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (admobAdView != null) {
                ViewParent parent = admobAdView.getParent();
                if (parent instanceof AdBannerStaticView) {
                    // The flag is consumed only while an AdBannerStaticView hosts the ad, so an
                    // impression while detached leaves it set.
                    if (isFirstShow) {
                        isFirstShow = false;
                        if (((AdBannerStaticView) parent).callback != null) {
                            ((AdBannerStaticView) parent).callback.onFirstShowAd();
                        }
                    }
                }
            }
        }
    };

    private static final OnPaidEventListener paidListener = adValue -> {
        try {
            AdLogger.logRevenueEvent(admobAdView.getResponseInfo(), "BannerAd", VellaRiaAd.sBannerAdName, VellaRiaAd.sBannerAdId, showEntrance, adValue);
            // Falls back to "unknown" when there is no ad view or no response info.
            String source = admobAdView == null || admobAdView.getResponseInfo() == null ? "unknown" : admobAdView.getResponseInfo().getMediationAdapterClassName();
            AdLogger.logAdPaidEvent(adValue, source);
            AdLogger.loadPurchaseAdPaidEvent(adValue, 0.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Always detaches from any parent. With destroy, it also releases the AdView, nulls it and
     * clears isRequesting, so the next initAdmobAdView builds a new view and is not blocked by an
     * outdated in-flight flag.
     */
    private static void removeAdView(boolean destroy) {
        if (admobAdView != null) {
            ViewParent parent = admobAdView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(admobAdView);
            }
            if (destroy) {
                admobAdView.destroy();
                admobAdView = null;
                isRequesting = false;
            }
        }
    }
}
