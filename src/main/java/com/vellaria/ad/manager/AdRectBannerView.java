/*
 * Hosts one Google Mobile Ads AdView inside this frame and sizes the ad from the frame's own pixel
 * size. Size and visibility callbacks all lead to addAdView, which creates and loads the AdView
 * through initAdmobAdView and then attaches it as a full-size child. The shared flags isRequesting
 * and adHasImpression decide whether a new request may start: a successful load clears the
 * impression flag, and only an impression or removeAdView sets it again. Between attach and detach
 * the frame observes the host Lifecycle and destroys the AdView on pause once the Activity is
 * finishing. Load failure, click and first impression are forwarded to an optional Callback.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Build;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.vellaria.ad.admob.R;
import com.vellaria.ad.util.DebugLog;

/**
 * <p>
 * 矩形banner，继承自FrameLayout，广告尺寸按该View的宽高换算
 * 可在xml定义，属性：
 * rect_entrance 广告的入口，默认值为BannerRect
 * rect_manual_load 是否手动刷新，默认为true
 * </p>
 */
public class AdRectBannerView extends FrameLayout implements DefaultLifecycleObserver {
    private static final String TAG = "CCCBannerRect";
    /**
     * Replaced by the rect_entrance XML attribute in initAttrs or by setEntrance, and copied into
     * showEntrance on every addAdView so click, impression and revenue logs report it.
     */
    private String entrance = "BannerRect";    //AdRectBannerView使用的入口
    public String showEntrance = entrance;   //当前广告请求的入口使用的字符串
    /**
     * True from loadAd until onAdLoaded or onAdFailedToLoad runs; while it is set, initAdmobAdView
     * starts no new request.
     */
    private boolean isRequesting = false;
    /**
     * When true, every addAdView call tries a fresh load and a click triggers a reload; when
     * false, initAdmobAdView is reached from addAdView only while admobAdView is null.
     */
    private boolean manualLoad = true;  //是否手动刷新
    /**
     * Starts true so the first request can go out; onAdLoaded sets it false and onAdImpression or
     * removeAdView set it true again, so a loaded ad that was never seen is not replaced by a new
     * request.
     */
    private boolean adHasImpression = true;
    /**
     * Set when a new AdView is created and cleared at its first impression, so onFirstShowAd fires
     * once per AdView instance.
     */
    public boolean isFirstShow = false;  //一次生命周期中，广告是不是首次显示

    public AdView admobAdView = null;

    public AdRectBannerView(Context context) {
        this(context, null);
    }

    public AdRectBannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdRectBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes missing from the XML leave the field defaults in place.
        initAttrs(attrs);

    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AdRectBannerView);
        if (typedArray.hasValue(R.styleable.AdRectBannerView_rect_entrance)) {
            entrance = typedArray.getString(R.styleable.AdRectBannerView_rect_entrance);
            showEntrance = entrance;
        }
        // Falls back to true when the attribute is absent.
        manualLoad = typedArray.getBoolean(R.styleable.AdRectBannerView_rect_manual_load, true);
        // The TypedArray must be recycled only after the last read from it.
        typedArray.recycle();
    }

    private void registerLifecycler() {
            // Exceptions are swallowed so attaching the view never fails; when no Lifecycle is
            // found, onPause never runs and the AdView is not destroyed when the Activity
            // finishes.
            try {
                //注册lifecycle，监听该View所在页面的状态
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
                //移除lifecycle observer
                Lifecycle lifecycle = getLifecycle();
                if (lifecycle != null) {
                    lifecycle.removeObserver(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and removing on detach ties the observer to whichever host the
        // view currently sits in.
        registerLifecycler();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterLifecycler();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }

    /**
     * An ordinary pause keeps the ad; only when the owning Activity is finishing is the AdView
     * torn down.
     */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        //Activity结束时移除adview，降低内存占用
        if (getActivity() != null && getActivity().isFinishing()) {
            // true detaches and destroys the AdView and drops the reference to it.
            removeAdView(true);
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Layout reports a nonzero size here, which initAdmobAdView needs before it will create
        // the AdView; the call is skipped unless this view itself is VISIBLE.
        if (getVisibility() == VISIBLE) {
            addAdView();
        }
    }

    /**
     * 仅7.0及以上版本
     *
     * @param isVisible 是否可见
     */
    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // On API 24 and above this method handles visibility and onVisibilityChanged ignores it,
        // so each change reaches addAdView through one path only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isVisible) {
            addAdView();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        //仅7.0以下版本显示
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && visibility == VISIBLE) {
            addAdView();
        }
    }

    /**
     * Can be called repeatedly: the load is still guarded inside initAdmobAdView, and the attach
     * step is skipped when this frame is already the AdView's parent.
     */
    private void addAdView() {
        // When ads are blocked the AdView is destroyed and the minimum height drops to 0 so the
        // frame can collapse.
        if (VellaRiaAd.isBlockAds()) {
            removeAdView(true);
            setMinimumHeight(0);
            return;
        }
        if (admobAdView == null || manualLoad) {
            initAdmobAdView();
        }
        showEntrance = entrance;
        // The AdView may still hang under another parent, and a View with a parent cannot be added
        // elsewhere, so it is detached first.
        if (admobAdView != null && admobAdView.getParent() != this) {
            if (admobAdView.getParent() instanceof ViewGroup) {
                ((ViewGroup) admobAdView.getParent()).removeView(admobAdView);
            }
            try {
                addView(admobAdView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Walks down the ContextWrapper chain through getBaseContext until it meets an Activity;
     * returns null when the chain ends without one.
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

    /**
     * 依次从父View、Context、Activity中查找Lifecycle
     */
    private Lifecycle getLifecycle() {
        // The parent is checked first, so a LifecycleOwner container takes precedence over the
        // Context or Activity.
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getParent()).getLifecycle();
        }
        if (getContext() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getContext()).getLifecycle();
        }
        if (getActivity() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getActivity()).getLifecycle();
        }
        return null;
    }

    private boolean isEnableGlobalCache() {
        return VellaRiaAd.getCacheContext() != null;
    }

    /**
     * 创建（如需要）{@link AdView} 并请求广告
     */
    private void initAdmobAdView() {
        // Returns silently when there is no unit id, before layout has given a size, while a
        // request is in flight, or while the loaded ad has not been seen.
        if (TextUtils.isEmpty(VellaRiaAd.sRectBannerAdId)) {
            return;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (isRequesting) {
            return;
        }
        if (!adHasImpression) {
            //广告没展示的不允许重新请求
            return;
        }
        // When a cache context is configured, the AdView is built on it instead of on this view's
        // context.
        Context context = isEnableGlobalCache() ? VellaRiaAd.getCacheContext() : getContext();
        AdRequest adRequest;
        // The AdView is created only once; later calls reuse it and call loadAd again, so its
        // AdSize stays the one computed from the size at creation.
        if (admobAdView == null) {
            admobAdView = new AdView(context);
            admobAdView.setAdSize(getAdSizeWithPixelSize(context, getWidth(), getHeight()));
            admobAdView.setAdUnitId(VellaRiaAd.sRectBannerAdId);
            admobAdView.setAdListener(admobListener);
            admobAdView.setOnPaidEventListener(paidListener);
            admobAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            isFirstShow = true;
        }

        // Start time for the elapsed-time values that the listener logs.
        requestTime = System.currentTimeMillis();
        adRequest = new AdRequest.Builder().build();
        admobAdView.loadAd(adRequest);
        isRequesting = true;
        AdLogger.logAdRequestEvent("BannerAd", VellaRiaAd.sRectBannerAdName, VellaRiaAd.sRectBannerAdId);
        DebugLog.logD(TAG, "rect banner ad request, id:" + VellaRiaAd.sRectBannerAdId + ", entrance: " + showEntrance);
    }

    /**
     * 按像素宽高换算成dp大小的AdSize
     */
    private static AdSize getAdSizeWithPixelSize(Context context, int pixels, int heightPixel) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        // The casts truncate: 900x750 px at density 3.0 gives 300x250 dp, and 1000 px at density
        // 3.0 gives 333.
        int adWidth = (int) (pixels / density);
        int adHeight = (int) (heightPixel / density);
        return new AdSize(adWidth, adHeight);
    }

    /**
     * 边长为屏幕宽度一半的正方形AdSize
     */
    private static AdSize getDeafultAdSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float widthPixels = metrics.widthPixels;
        float density = metrics.density;
        // For example, 1080 px at density 2.75 is about 392.7 dp; half of that is 196.36, which
        // truncates to a 196x196 square.
        int adWidth = (int) (widthPixels / density / 2);
        return new AdSize(adWidth, adWidth);
    }

    private long requestTime = 0L;

    /**
     * The callbacks reach Callback through the AdView's current parent, so it is notified only
     * while the AdView is attached to an AdRectBannerView.
     */
    private final AdListener admobListener =
            new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    DebugLog.logD(TAG, "rect banner onAdFailedToLoad, id: " + VellaRiaAd.sRectBannerAdId);
                    isRequesting = false;
                    try {
                        long elapsedTime = System.currentTimeMillis() - requestTime;
                        AdLogger.logLoadFailEvent("BannerAd", VellaRiaAd.sRectBannerAdName, VellaRiaAd.sRectBannerAdId, loadAdError.getCode(), elapsedTime);
                        // Reset so that a later event measures its time from this result.
                        requestTime = System.currentTimeMillis();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (admobAdView != null && admobAdView.getParent() instanceof AdRectBannerView) {
                        AdRectBannerView adRectBannerView = (AdRectBannerView) admobAdView.getParent();
                        if (adRectBannerView.callback != null) {
                            adRectBannerView.callback.onAdLoadFail();
                        }
                    }
                }

                @Override
                public void onAdLoaded() {
                    DebugLog.logD(TAG, "rect banner ad loaded, id: " + VellaRiaAd.sRectBannerAdId);
                    // Blocks further requests until onAdImpression reports that the ad was seen.
                    adHasImpression = false;
                    isRequesting = false;
                    try {
                        long elapsedTime = System.currentTimeMillis() - requestTime;
                        AdLogger.logLoadSucEvent(admobAdView.getResponseInfo(), "BannerAd", VellaRiaAd.sRectBannerAdName, VellaRiaAd.sRectBannerAdId, elapsedTime);
                        requestTime = System.currentTimeMillis();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClicked() {
                    try {
                        AdLogger.logClickEvent(admobAdView.getResponseInfo(), "BannerAd", VellaRiaAd.sRectBannerAdName, VellaRiaAd.sRectBannerAdId, showEntrance);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (admobAdView != null && admobAdView.getParent() instanceof AdRectBannerView) {
                        AdRectBannerView adRectBannerView = (AdRectBannerView) admobAdView.getParent();
                        if (adRectBannerView.callback != null) {
                            adRectBannerView.callback.onClickedAd();
                        }
                        // With manualLoad a click starts a reload, still subject to the guards in
                        // initAdmobAdView.
                        if (getContext() != null && manualLoad) {
                            initAdmobAdView();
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
                        DebugLog.logD(TAG, "rect banner ad onAdImpression");
                        AdLogger.logShowEvent(admobAdView.getResponseInfo(), "BannerAd", VellaRiaAd.sRectBannerAdName, VellaRiaAd.sRectBannerAdId, showEntrance);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (admobAdView != null && admobAdView.getParent() instanceof AdRectBannerView) {
                        AdRectBannerView adRectBannerView = (AdRectBannerView) admobAdView.getParent();
                        // Only the first impression after the AdView was created reaches
                        // onFirstShowAd.
                        if (isFirstShow) {
                            isFirstShow = false;
                            if (adRectBannerView.callback != null) {
                                adRectBannerView.callback.onFirstShowAd();
                            }
                        }
                    }
                }
            };

    private final OnPaidEventListener paidListener =
            new OnPaidEventListener() {
                @Override
                public void onPaidEvent(@NonNull AdValue adValue) {
                    try {
                        AdLogger.logRevenueEvent(admobAdView.getResponseInfo(), "BannerAd", VellaRiaAd.sRectBannerAdName, VellaRiaAd.sRectBannerAdId, showEntrance, adValue);
                        // Falls back to "unknown" when there is no AdView or no response info.
                        String sourceName = admobAdView != null && admobAdView.getResponseInfo() != null ? admobAdView.getResponseInfo().getMediationAdapterClassName() : "unknown";
                        AdLogger.logAdPaidEvent(adValue, sourceName);
                        AdLogger.loadPurchaseAdPaidEvent(adValue, 0.0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Optional: every listener path checks it for null before calling it.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onAdLoadFail();

        void onClickedAd();

        void onFirstShowAd();
    }

    /**
     * With isRemoved false the AdView is detached and its listeners are cleared, but the instance
     * is kept; true also destroys it and drops the reference. Both paths reset the request flags
     * so the next initAdmobAdView can load.
     */
    private void removeAdView(boolean isRemoved) {
        try {
            if (admobAdView != null) {
                if (admobAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) admobAdView.getParent()).removeView(admobAdView);
                }
                admobAdView.setAdListener(null);
                admobAdView.setOnPaidEventListener(null);
                if (isRemoved) {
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
     * Takes effect on the next addAdView, which copies it into showEntrance.
     */
    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }
}
