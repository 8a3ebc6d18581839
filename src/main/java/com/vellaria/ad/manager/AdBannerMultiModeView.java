/*
 * Shows one AdMob banner inside a FrameLayout, trying a first ad unit and falling back to a second
 * only after the first fails to load. The two AdView objects and the entrance label are static, so
 * every instance shares them. A request either builds a view for this instance or pulls the
 * existing one out of its current parent, rebinds this instance's listeners and reloads it. Each
 * slot's listener shows its own view on load and destroys the other slot's view, logs clicks,
 * impressions, load results and paid events through AdLogger, and drives the Callback. Requests
 * come from construction and from each time the frame becomes visible, and are skipped while a
 * load is pending or a loaded ad has not yet recorded an impression.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.vellaria.ad.admob.R;
import com.vellaria.ad.util.DebugLog;

public class AdBannerMultiModeView extends FrameLayout {

    private static final String TAG = "CCCBannerMulti";

    private Callback callback;
    private String admobId; //admob的id
    private String admobId2; //admob的id 2
    private String slotId = "Ad_Banner";//admob事件统计id
    private String slotId2 = "Ad_Banner_2";//admob事件统计id2
    /**
     * Used only when isFullWidth is false; otherwise each new AdView recomputes the size from the
     * screen width.
     */
    private AdSize mAdSize = AdSize.BANNER; //admob默认banner的大小
    private RelativeLayout adContainer;
    private String entrance = "Banner";  //广告入口

    private boolean isFullWidth = true; //是否自适应屏幕宽度
    /**
     * When false, every request and every load result detaches the views instead of showing them;
     * setting it does not hide anything by itself.
     */
    private boolean canShowAd = true; //是否能显示广告
    /**
     * When a shared view already exists, true reattaches it and sends a fresh request, while false
     * only reattaches it and keeps the ad it already holds.
     */
    private boolean manualLoad = true; //是否每次加载广告
    /**
     * Guards onFirstShowAd so each slot reports it at most once per instance.
     */
    private boolean isFirstShow = false;
    private boolean isFirstShow2 = false;
    /**
     * Start of the current load in epoch milliseconds; a load result logs now minus this as the
     * load time, then resets it.
     */
    private long requestTime = 0;
    private long requestTime2 = 0;

    /**
     * isRequesting and adHasImpression together gate slot 1 requests: a request is skipped while a
     * load is pending, or after a load until an impression is recorded. adHasImpression starts
     * true so the first request can go out, and removing or hiding the view resets both.
     */
    private boolean isRequesting;
    private boolean isRequesting2;
    private boolean adHasImpression = true;
    private boolean adHasImpression2 = true;
    /**
     * Static, so one AdView per slot exists for the whole process and moves between instances; the
     * flags above are per instance, so a new instance starts free to request even when another
     * instance loaded the current view.
     */
    public static AdView admobAdView;
    public static AdView admobAdView2;

    /**
     * Static label sent with click, impression and revenue logs; it holds the entrance of
     * whichever instance last created or attached a view, for both slots.
     */
    public static String showEntrance = "Banner"; //广告展示的入口

    public AdBannerMultiModeView(Context context) {
        this(context, null);
    }

    public AdBannerMultiModeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before init, because the first request depends on admobId,
     * canShowAd, manualLoad and isFullWidth.
     */
    public AdBannerMultiModeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        init();
    }

    /**
     * Issues the first request for slot 1 only; slot 2 is requested later from slot 1's failure.
     * When a shared view already exists, its current height becomes the minimum so the space stays
     * reserved; a view not yet laid out reports 0.
     */
    private void init() {
        requestAdMobAd();
        if(!VellaRiaAd.isBlockAds()) {
            if (admobAdView != null) {
                setMinimumHeight(Math.max(0, admobAdView.getHeight()));
            } else if (admobAdView2 != null) {
                setMinimumHeight(Math.max(0, admobAdView2.getHeight()));
            }
        }
    }

    /**
     * Converts the screen width from pixels to dp and asks for an anchored adaptive banner of that
     * width for the current orientation. Example: 1080 px at density 2.75 gives 392.7, truncated
     * to 392 dp.
     */
    private static AdSize getFullWidthAdSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        int adWidth = (int) (metrics.widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Slot 1 listener. It is an instance field, so it reports to this instance's callback and
     * fields even when the shared view was first built by another instance.
     */
    private final AdListener admobListener = new AdListener() {
        // Every click goes to the callback and is logged with the view's response info, or with
        // null once the view is gone.
        @Override
        public void onAdClicked() {
            try {
                DebugLog.logD(TAG, "multi banner1 onAdClicked " + admobId);
                if (callback != null) {
                    callback.onClickedAd();
                }
                AdLogger.logClickEvent(admobAdView != null ? admobAdView.getResponseInfo() : null, "BannerAd", slotId, admobId, showEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Destroying the slot 1 view clears admobAdView and resets its flags, so the next slot 1
        // request builds a new view. requestAdMobAd2 returns at once when no second id is set,
        // which is why the failure is reported here only in that case.
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            DebugLog.logD(TAG, "multi banner1 onAdFailedToLoad " + admobId);
            isRequesting = false;

            if (admobAdView != null) {
                removeAdView(admobAdView);
            }
            requestAdMobAd2();
            if (TextUtils.isEmpty(admobId2)) {
                if (adContainer != null) {
                    adContainer.setVisibility(GONE);
                }
                if (callback != null) {
                    callback.onAdLoadFail();
                }
            }

            try {
                // Load time is the milliseconds between the request and this callback; a logging
                // exception is caught after the fallback above has already run.
                long requestCompleteTime = System.currentTimeMillis();
                long loadTime = requestCompleteTime - requestTime;
                AdLogger.logLoadFailEvent("BannerAd", slotId, admobId, loadAdError.getCode(), loadTime);

                requestTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The impression reopens the slot 1 request gate, so the next visibility change may load a
        // fresh ad; onFirstShowAd fires only on this slot's first impression in this instance.
        @Override
        public void onAdImpression() {
            try {
                adHasImpression = true;
                DebugLog.logD(TAG, "multi banner1 onAdImpression " + admobId);
                AdLogger.logShowEvent(admobAdView != null ? admobAdView.getResponseInfo() : null, "BannerAd", slotId, admobId, showEntrance);
                if (!isFirstShow) {
                    isFirstShow = true;
                    if (callback != null) {
                        callback.onFirstShowAd();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Clearing adHasImpression blocks further slot 1 requests until this ad is seen. The block
        // and show checks run again because either may change while the load is pending: a global
        // block destroys both attached views, while a cleared show flag only detaches them.
        @Override
        public void onAdLoaded() {
            DebugLog.logD(TAG, "multi banner1 ad loaded " + admobId);
            isRequesting = false;
            adHasImpression = false;
            if(VellaRiaAd.isBlockAds()){
                removeAdView();
                return;
            }
            if (!canShowAd) {
                hideAdView();
                return;
            }

            // Showing slot 1 destroys any attached slot 2 view, so only one banner sits in the
            // frame.
            if (admobAdView != null) {
                setMinimumHeight(Math.max(0, admobAdView.getHeight()));
                admobAdView.setVisibility(View.VISIBLE);
                removeAdView(admobAdView2);
            }
            // The container may have been hidden by an earlier failure or by setAdContainer, so it
            // is made visible again.
            if (adContainer != null) {
                adContainer.setVisibility(VISIBLE);
            }
            try {
                long requestCompleteTime = System.currentTimeMillis();
                long loadTime = requestCompleteTime - requestTime;
                AdLogger.logLoadSucEvent(admobAdView != null ? admobAdView.getResponseInfo() : null, "BannerAd", slotId, admobId, loadTime);

                requestTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdOpened() {
            DebugLog.logD(TAG, "multi banner1 onAdOpened " + admobId);
        }
    };


    /**
     * Slot 2 listener, mirroring slot 1 with its own id, statistics id, flags and timer.
     */
    private final AdListener admobListener2 = new AdListener() {
        @Override
        public void onAdClicked() {
            try {
                DebugLog.logD(TAG, "multi banner2 onAdClicked " + admobId2);
                if (callback != null) {
                    callback.onClickedAd();
                }
                AdLogger.logClickEvent(admobAdView2 != null ? admobAdView2.getResponseInfo() : null, "BannerAd", slotId2, admobId2, showEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Unlike slot 1, the slot 2 view is not destroyed here. adHasImpression2 was already true
        // when the request went out, so a later slot 2 request reattaches and reloads the same
        // view.
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            DebugLog.logD(TAG, "multi banner2 onAdFailedToLoad " + admobId2);
            isRequesting2 = false;
            // Both slots have now failed, so the container is hidden and the caller is told once
            // here; a failure of the first slot alone is reported only when no second id is set.
            if (adContainer != null) {
                adContainer.setVisibility(GONE);
            }
            if (callback != null) {
                callback.onAdLoadFail();
            }
            try {
                long requestCompleteTime = System.currentTimeMillis();
                long loadTime = requestCompleteTime - requestTime2;
                AdLogger.logLoadFailEvent("BannerAd", slotId2, admobId2, loadAdError.getCode(), loadTime);

                requestTime2 = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdImpression() {
            try {
                adHasImpression2 = true;
                DebugLog.logD(TAG, "multi banner2 onAdImpression " + admobId2);
                AdLogger.logShowEvent(admobAdView2 != null ? admobAdView2.getResponseInfo() : null, "BannerAd", slotId2, admobId2, showEntrance);
                if (!isFirstShow2) {
                    isFirstShow2 = true;
                    if (callback != null) {
                        callback.onFirstShowAd();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Same checks as slot 1; here the slot 1 view is destroyed before slot 2 is shown, so the
        // next slot 1 request builds a new view.
        @Override
        public void onAdLoaded() {
            DebugLog.logD(TAG, "multi banner2 ad loaded " + admobId2);
            isRequesting2 = false;
            adHasImpression2 = false;
            if(VellaRiaAd.isBlockAds()){
                removeAdView();
                return;
            }
            if (!canShowAd) {
                hideAdView();
                return;
            }
            if (admobAdView != null) {
                removeAdView(admobAdView);
            }
            if (admobAdView2 != null) {
                setMinimumHeight(Math.max(0, admobAdView2.getHeight()));
                admobAdView2.setVisibility(View.VISIBLE);
            }
            if (adContainer != null) {
                adContainer.setVisibility(VISIBLE);
            }
            try {
                long requestCompleteTime = System.currentTimeMillis();
                long loadTime = requestCompleteTime - requestTime2;
                AdLogger.logLoadSucEvent(admobAdView2 != null ? admobAdView2.getResponseInfo() : null, "BannerAd", slotId2, admobId2, loadTime);

                requestTime2 = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdOpened() {
            DebugLog.logD(TAG, "multi banner2 onAdOpened " + admobId2);
        }
    };

    /**
     * Requests both slots at once, each subject to its own gate.
     */
    private void requestMultiAd() {
        requestAdMobAd();
        requestAdMobAd2();
    }

    /**
     * Public entry that requests slot 1 only; slot 2 still runs only after a slot 1 failure.
     */
    public void requestAdBanner() {
        requestAdMobAd();
    }

    /**
     * Moves the shared slot 1 view into this frame when it is detached or another parent holds it.
     * The old parent first takes the ad's height as its minimum so its layout keeps that space,
     * and the listeners are rebound so events reach this instance.
     */
    private void reAddBannerView() {
        if(VellaRiaAd.isBlockAds()){
            removeAdView();
            return;
        }
        if (!canShowAd) {
            hideAdView();
            return;
        }
        try {
            if (admobAdView != null && admobAdView.getParent() != this) {
                DebugLog.logD(TAG, "multi banner1 reAdd admobAdView  " + admobId);
                if (admobAdView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) admobAdView.getParent();
                    parent.setMinimumHeight(Math.max(0, admobAdView.getHeight()));
                    parent.removeView(admobAdView);
                }
                admobAdView.setAdListener(admobListener);
                admobAdView.setOnPaidEventListener(paidListener);
                // Blocking descendant focus keeps the ad's inner views from taking focus.
                admobAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                addView(admobAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // From here on, logs for either slot carry this instance's entrance.
                showEntrance = entrance;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same move for the slot 2 view, rebinding the slot 2 listeners.
     */
    private void reAddBannerView2() {
        if(VellaRiaAd.isBlockAds()){
            removeAdView();
            return;
        }
        if (!canShowAd) {
            hideAdView();
            return;
        }
        try {
            if (admobAdView2 != null && admobAdView2.getParent() != this) {
                DebugLog.logD(TAG, "multi banner2 reAdd admobAdView  " + admobId2);

                if (admobAdView2.getParent() != null) {
                    ViewGroup parent = (ViewGroup) admobAdView2.getParent();
                    parent.setMinimumHeight(Math.max(0, admobAdView2.getHeight()));
                    parent.removeView(admobAdView2);
                }
                admobAdView2.setAdListener(admobListener2);
                admobAdView2.setOnPaidEventListener(paidListener2);
                admobAdView2.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                addView(admobAdView2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                showEntrance = entrance;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on API 24 and up with visibility that accounts for ancestors; each time the frame
     * becomes visible, slot 1 is requested, subject to its gate.
     */
    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isVisible) {
                requestAdMobAd();
            }
        }
    }

    /**
     * Covers versions below API 24, where onVisibilityAggregated is not called; the opposite
     * version checks keep one visibility change from requesting through both methods.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (visibility == View.VISIBLE) {
                requestAdMobAd();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Destroys only the shared views this frame still holds, clearing their static fields so the
     * next request builds new ones; a view already moved to another parent is left alone.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (admobAdView != null && admobAdView.getParent() == this) {
            removeAdView(admobAdView);
        }
        if (admobAdView2 != null && admobAdView2.getParent() == this) {
            removeAdView(admobAdView2);
        }
        super.onDetachedFromWindow();
    }


    /**
     * Hides the container and destroys each view that has any parent, resetting the minimum
     * height; a view with no parent is left as it is.
     */
    private void removeAdView() {
        if (adContainer != null) {
            adContainer.setVisibility(GONE);
        }

        if (admobAdView != null && admobAdView.getParent() != null) {
            setMinimumHeight(0);
            removeAdView(admobAdView);
        }
        if (admobAdView2 != null && admobAdView2.getParent() != null) {
            setMinimumHeight(0);
            removeAdView(admobAdView2);
        }
    }

    /**
     * Detaches both views from this frame without destroying them and resets their flags, so a
     * later request, once showing is allowed, can reattach and reload them.
     */
    private void hideAdView() {
        if (adContainer != null) {
            adContainer.setVisibility(GONE);
        }
        if (admobAdView != null && admobAdView.getParent() != null) {
            setMinimumHeight(0);
            removeView(admobAdView);

            isRequesting = false;
            adHasImpression = true;
        }
        if (admobAdView2 != null && admobAdView2.getParent() != null) {
            setMinimumHeight(0);
            removeView(admobAdView2);

            isRequesting2 = false;
            adHasImpression2 = true;
        }
    }

    /**
     * Detaches and destroys one view, attaching the empty listener before destroy so any later
     * callback does nothing. The slot is found by comparing the unit id case-insensitively with
     * admobId, then admobId2, so slot 1 wins when both ids are equal; an id matching neither
     * leaves the static field set.
     */
    private void removeAdView(AdView adView) {
        if (adView == null || adView.getParent() == null) return;

        String oldAid = adView.getAdUnitId();
        removeView(adView);
        adView.setAdListener(emptyListener);
        adView.destroy();
        if (oldAid.equalsIgnoreCase(admobId)) {
            admobAdView = null;
            isRequesting = false;
            adHasImpression = true;
        } else if (oldAid.equalsIgnoreCase(admobId2)) {
            admobAdView2 = null;
            isRequesting2 = false;
            adHasImpression2 = true;
        }
    }

    /**
     * Detaches one view from this frame and sets it GONE, without destroying it or touching the
     * static field or flags.
     */
    private void hideAdView(AdView adView) {
        if (adView == null || adView.getParent() == null) return;
        removeView(adView);
        adView.setVisibility(GONE);
    }

    /**
     * Listener with no overrides, attached to a view just before it is destroyed.
     */
    private final AdListener emptyListener = new AdListener() {
    };

    /**
     * Checks run in order: missing id, global block, cleared show flag, then the pending or
     * impression gate. Example: after onAdLoaded sets adHasImpression false, a visibility change
     * returns at the gate, and once onAdImpression sets it true, the next change reloads.
     */
    private void requestAdMobAd() {
        try {
            if (TextUtils.isEmpty(admobId)) {
                return;
            }
            if(VellaRiaAd.isBlockAds()){
                removeAdView();
                return;
            }
            if (!canShowAd) {
                hideAdView();
                return;
            }
            if (isRequesting || !adHasImpression) {
                return;
            }
            if (admobAdView == null) {
                DebugLog.logD(TAG, "multi banner1 new admobAdView  " + admobId);
                admobAdView = new AdView(getContext());

                // Full-width sizing overrides any size set through setmAdSize and is recomputed
                // for each new view.
                if (isFullWidth) {
                    mAdSize = getFullWidthAdSize(getContext());
                }
                admobAdView.setAdSize(mAdSize);

                admobAdView.setAdUnitId(admobId);
                admobAdView.setAdListener(admobListener);
                admobAdView.setOnPaidEventListener(paidListener);
                admobAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                // MATCH_PARENT width with WRAP_CONTENT height lets the banner decide the frame's
                // height.
                addView(admobAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                showEntrance = entrance;

                requestTime = System.currentTimeMillis();
                final AdRequest adRequestBuilder = new AdRequest.Builder().build();
                admobAdView.loadAd(adRequestBuilder);

                isRequesting = true;
                AdLogger.logAdRequestEvent("BannerAd", slotId, admobId);
                DebugLog.logD(TAG, "banner1 ad request, id:" + admobId + ", entrance: " + showEntrance);
            } else {
                if (manualLoad) {
                    reAddBannerView();

                    requestTime = System.currentTimeMillis();
                    final AdRequest adRequestBuilder = new AdRequest.Builder().build();
                    admobAdView.loadAd(adRequestBuilder);

                    isRequesting = true;
                    AdLogger.logAdRequestEvent("BannerAd", slotId, admobId);
                    DebugLog.logD(TAG, "banner1 ad manual load, id:" + admobId + ", entrance: " + showEntrance);
                } else {
                    // Only reattaches the view, keeping the ad it already holds, and leaves the
                    // request flags untouched.
                    reAddBannerView();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same sequence for slot 2, reached from slot 1's failure or from requestMultiAd. It writes
     * the shared mAdSize, so full-width sizing replaces the value slot 1 used.
     */
    private void requestAdMobAd2() {
        try {
            if (TextUtils.isEmpty(admobId2)) {
                return;
            }
            if(VellaRiaAd.isBlockAds()){
                removeAdView();
                return;
            }
            if (!canShowAd) {
                hideAdView();
                return;
            }
            if (isRequesting2 || !adHasImpression2) {
                return;
            }
            if (admobAdView2 == null) {
                DebugLog.logD(TAG, "multi banner2 new admobAdView " + admobId2);
                admobAdView2 = new AdView(getContext());
                if (isFullWidth) {
                    mAdSize = getFullWidthAdSize(getContext());
                }
                admobAdView2.setAdSize(mAdSize);
                admobAdView2.setAdUnitId(admobId2);
                admobAdView2.setAdListener(admobListener2);
                admobAdView2.setOnPaidEventListener(paidListener2);
                admobAdView2.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                addView(admobAdView2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                showEntrance = entrance;

                requestTime2 = System.currentTimeMillis();
                final AdRequest adRequestBuilder = new AdRequest.Builder().build();
                admobAdView2.loadAd(adRequestBuilder);

                isRequesting2 = true;
                AdLogger.logAdRequestEvent("BannerAd", slotId2, admobId2);
                DebugLog.logD(TAG, "banner2 ad request, id:" + admobId2 + ", entrance: " + showEntrance);
            } else {
                if (manualLoad) {
                    reAddBannerView2();

                    requestTime2 = System.currentTimeMillis();
                    final AdRequest adRequestBuilder = new AdRequest.Builder().build();
                    admobAdView2.loadAd(adRequestBuilder);

                    isRequesting2 = true;
                    AdLogger.logAdRequestEvent("BannerAd", slotId2, admobId2);
                    DebugLog.logD(TAG, "banner2 ad manual load, id:" + admobId2 + ", entrance: " + showEntrance);
                } else {
                    reAddBannerView2();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each paid event is logged three ways: revenue with response info and entrance, the value
     * with the mediation adapter class name ("unknown" when there is no view or response info),
     * and a purchase paid event with 0.0 as its second argument.
     */
    private final OnPaidEventListener paidListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            try {
                AdLogger.logRevenueEvent(admobAdView != null ? admobAdView.getResponseInfo() : null, "BannerAd", slotId, admobId, showEntrance, adValue);
                AdLogger.logAdPaidEvent(adValue, admobAdView != null && admobAdView.getResponseInfo() != null ? admobAdView.getResponseInfo().getMediationAdapterClassName() : "unknown");
                AdLogger.loadPurchaseAdPaidEvent(adValue, 0.0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Same logging for slot 2, using the slot 2 view, statistics id and unit id.
     */
    private final OnPaidEventListener paidListener2 = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            try {
                AdLogger.logRevenueEvent(admobAdView2 != null ? admobAdView2.getResponseInfo() : null, "BannerAd", slotId2, admobId2, showEntrance, adValue);
                AdLogger.logAdPaidEvent(adValue, admobAdView2 != null && admobAdView2.getResponseInfo() != null ? admobAdView2.getResponseInfo().getMediationAdapterClassName() : "unknown");
                AdLogger.loadPurchaseAdPaidEvent(adValue, 0.0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Ids and statistics ids change only when their attribute is present, so without one admobId
     * stays null and every slot 1 request returns at once. The three flags default to true, and
     * the TypedArray is recycled after reading.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AdBannerMultiModeView);
        if (a.hasValue(R.styleable.AdBannerMultiModeView_multi_banner_entrance)) {
            entrance = a.getString(R.styleable.AdBannerMultiModeView_multi_banner_entrance);
        }
        if (a.hasValue(R.styleable.AdBannerMultiModeView_multi_banner_ad_id)) {
            admobId = a.getString(R.styleable.AdBannerMultiModeView_multi_banner_ad_id);
        }
        if (a.hasValue(R.styleable.AdBannerMultiModeView_multi_banner_slot_id)) {
            slotId = a.getString(R.styleable.AdBannerMultiModeView_multi_banner_slot_id);
        }
        if (a.hasValue(R.styleable.AdBannerMultiModeView_multi_banner_ad_id_2)) {
            admobId2 = a.getString(R.styleable.AdBannerMultiModeView_multi_banner_ad_id_2);
        }
        if (a.hasValue(R.styleable.AdBannerMultiModeView_multi_banner_slot_id_2)) {
            slotId2 = a.getString(R.styleable.AdBannerMultiModeView_multi_banner_slot_id_2);
        }
        isFullWidth = a.getBoolean(R.styleable.AdBannerMultiModeView_multi_full_width, true);
        canShowAd = a.getBoolean(R.styleable.AdBannerMultiModeView_multi_can_show, true);
        manualLoad = a.getBoolean(R.styleable.AdBannerMultiModeView_multi_manual_load, true);

        a.recycle();
    }

    /**
     * Puts this frame into the given container at full size and keeps the container for later
     * showing and hiding. The frame must leave any current parent first, since addView throws for
     * a view that already has one. That parent has all its children removed and is set GONE; when
     * it is the same container, it stays GONE until a load succeeds. A null container throws at
     * addView.
     */
    public void setAdContainer(RelativeLayout adContainer) {
        this.adContainer = adContainer;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeAllViews();
            ((ViewGroup) getParent()).setVisibility(GONE);
        }
        this.adContainer.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Sets mAdSize from the activity's width now; requests recompute it anyway for each new view
     * while isFullWidth is true.
     */
    public void setFullWidthAd(Activity activity) {
        isFullWidth = true;
        mAdSize = getFullWidthAdSize(activity);
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    /**
     * Read at the next request. A view already built keeps its old unit id, and removeAdView
     * matches views against the current values of these fields.
     */
    public void setAId(String admobId) {
        this.admobId = admobId;
    }

    public void setAId2(String admobId2) {
        this.admobId2 = admobId2;
    }

    /**
     * Takes effect at the next request or load result.
     */
    public void setCanShowAd(boolean canShowAd) {
        this.canShowAd = canShowAd;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Used only for views built while isFullWidth is false.
     */
    public void setmAdSize(AdSize mAdSize) {
        this.mAdSize = mAdSize;
    }

    /**
     * onAdLoadFail fires when no slot is left to try, onFirstShowAd at most once per slot per
     * instance (so up to twice), and onClickedAd on every click.
     */
    public interface Callback {
        void onAdLoadFail();

        void onFirstShowAd();

        void onClickedAd();
    }
}
