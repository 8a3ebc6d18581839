/*
 * Hosts an AdMob native ad inside a FrameLayout that moves between a low and a high model. Each
 * model is built from XML attributes and holds its own ad worker, RxBus subscriptions and refresh
 * timer. Construction reads the attributes into both models, picks a starting mode, subscribes to
 * load, click and close events and may fetch. Load events drive mode switches and fill the view
 * with the current worker's ad. Window attach and detach, lifecycle callbacks and scroll or layout
 * listeners start and stop the periodic refresh and pause or resume the worker's rate-limiter
 * timer.
 */
package com.vellaria.ad.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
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
import com.vellaria.ad.manager.VellaRiaAd;
import com.vellaria.ad.manager.NativeAdManagerMulti;
import com.vellaria.ad.manager.NativeAdWorkerMulti;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.Helper;
import com.vellaria.ad.util.RateLimiterMultiMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.vellaria.speed.booster.rx.RxBus;
import com.vellaria.speed.booster.rx.RxTransformers;

import java.util.concurrent.TimeUnit;

/**
 * Implements DefaultLifecycleObserver so that whichever owner getLifecycle finds can drive
 * onStart, onResume, onPause and onStop below once registerLifecycle has added this view as an
 * observer.
 */
public class NativeViewMulti extends FrameLayout implements DefaultLifecycleObserver {

    /**
     * Only LOW and HIGH have a backing model; passing MEDIUM to getModelByMode logs an error and
     * yields null.
     */
    public @interface NativeMode {
        int LOW = 0;

        int MEDIUM = 1;

        int HIGH = 2;
    }

    /**
     * May stay null; every place that fires a callback checks for null first.
     */
    private Callback callback;

    /**
     * 设置现在的nativeAd
     */
    public void setAdId(String slotId, String admobId) {
        // Only the ids of currentModel change here. currentAdWorker keeps returning an existing
        // worker, so the new ids reach a worker only once currentModel.adWorker is null, for
        // example after setCurrentModel moves away from this model.
        currentModel.slotId = slotId;
        currentModel.admobId = admobId;
    }

    public NativeViewMulti(Context context) {
        this(context, null);
    }

    public NativeViewMulti(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttrs must run before init, because init picks currentModel from lowModel and highModel,
     * which only exist after the attributes are read.
     */
    public NativeViewMulti(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        init(context);
    }

    /**
     * 低价模型
     */
    private NativeModelMulti lowModel;

    /**
     * 高级模型
     */
    private NativeModelMulti highModel;

    /**
     * Default entrance label, replaced by mm_show_entrance when that attribute is set, and handed
     * to the current worker on each attach.
     */
    private String showEntrance = "NativeAd";

    private Disposable switchModeDisposable;

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    /**
     * Starts as HIGH, but init overwrites it with checkInitMode before any event can arrive.
     */
    @NativeMode
    private Integer currentMode = NativeMode.HIGH;

    private NativeModelMulti currentModel;


    /**
     * 切换模式，重置定时器，重新注册监听事件
     *
     * @param mode 新的模式
     */
    private void switchMode(@NativeMode Integer mode) {

        // Ignores a request for the mode already in use. For example, repeated failure events for
        // HIGH after the view has already dropped to LOW do nothing.
        if (currentMode != null && mode.intValue() == currentMode.intValue()) {//这里容错一下，防止一直切换
            return;
        }

        // The subscriptions are stored on the model, so they must be disposed while currentModel
        // still points at the old model; after setCurrentModel this call would reach the new model
        // instead.
        unregisterEvent();

        // Read before stopRefresh, because once the refresh disposable is disposed isRefreshOuter
        // would always report false.
        boolean isOuterCall = isRefreshOuter();


        stopRefresh();

        // 数据重置
        currentAdWorker().getKeyLimiter().reset(currentModel.adWorker.getWorkerKey());


        // 重新设置模型
        setCurrentModel(mode);

        // 此时，模型是新模式的模型
        currentAdWorker().getKeyLimiter().record(currentModel.adWorker.getWorkerKey());


        // Subscribes on the new model, then fetches on its worker, passing true as the second
        // argument only when a layout is configured (admobLayout is not -1).
        registerEvent("switchMode");
        currentAdWorker().fetchAd(true, (currentModel.admobLayout != -1));


        // Restarts refresh the same way it was running before: through the path that ignores
        // isAutoRefresh when the caller started it, otherwise through the auto-refresh path.
        if (isOuterCall) {//如果外部调用开始过任务，那此处需要重新启动
            startRefreshOuter();
        } else {
            startRefresh();
        }
    }

    /**
     * 设置当前模型：根据传递近来的模式进行设置
     */
    private void setCurrentModel(@NativeMode Integer mode) {
        // Dropping the old model's worker means the next currentAdWorker or getAdWorker call for
        // that mode fetches a worker again from NativeAdManagerMulti.
        if (currentModel != null) {
            currentModel.adWorker = null;
        }
        currentMode = mode;
        currentModel = getModelByMode(mode);
    }

    /**
     * 获取当前View 对应的LowModel还是HighModel
     *
     * @param slotId  id
     * @param admobId admoId
     * @return 返回对应的模型
     */
    @NativeMode
    private int getModeById(String slotId, String admobId) {
        // HIGH is tested first, so if both models carry the same ids the result is HIGH; ids that
        // match neither model fall back to LOW.
        if (highModel != null && ObjectsCompat.equals(slotId, highModel.slotId) && ObjectsCompat.equals(admobId, highModel.admobId)) {
            return NativeMode.HIGH;
        } else if (lowModel != null && ObjectsCompat.equals(slotId, lowModel.slotId) && ObjectsCompat.equals(admobId, lowModel.admobId)) {
            return NativeMode.LOW;
        }
        return NativeMode.LOW;
    }

    /**
     * Uses the manager's checkAdWorker lookup rather than getAdWorker. It prefers HIGH when a high
     * worker exists without an impression ad, then LOW under the same test, and otherwise returns
     * HIGH, including when no worker is found.
     */
    private int checkInitMode() {
        NativeAdWorkerMulti highModelWorker = checkAdWorker(NativeMode.HIGH);
        NativeAdWorkerMulti lowModelWorker = checkAdWorker(NativeMode.LOW);

        if (highModelWorker != null && !highModelWorker.hasImpressionAd()) {
            return NativeMode.HIGH;
        } else if (lowModelWorker != null && !lowModelWorker.hasImpressionAd()) {
            return NativeMode.LOW;
        } else {
            return NativeMode.HIGH;
        }
    }


    /**
     * 优先从模型中获取worker，如果不存在就去创建
     *
     * @return NativeAdWorkerMulti
     */
    private NativeAdWorkerMulti getAdWorker(@NativeMode Integer mode) {
        // Reuses the worker cached on the model; only when none is cached does it build a limiter
        // and ask the manager, then caches the result on the model.
        NativeModelMulti modelByMode = getModelByMode(mode);
        NativeAdWorkerMulti adWorker = null;
        if (modelByMode != null) {
            adWorker = modelByMode.adWorker;
            if (adWorker != null) {
                return adWorker;
            }


            // cacheTime of -1 means the attribute was unset, and the worker is then requested with
            // a null limiter. Any value of 0 or more, already in milliseconds, produces a limiter
            // using inScreenTime and cacheTime.
            RateLimiterMultiMode<String> rateLimiterMulti = null;
            if (modelByMode.cacheTime >= 0) {
                rateLimiterMulti = new RateLimiterMultiMode<>(modelByMode.inScreenTime, modelByMode.cacheTime, TimeUnit.MILLISECONDS);
            }
            // A model needs at least one id to request a worker; with both null it throws instead
            // of asking the manager.
            if (modelByMode.slotId == null && modelByMode.admobId == null) {
                throw new IllegalArgumentException("native multi init failed, reason: slotId, admobId all null");
            }
            adWorker = NativeAdManagerMulti.getInstance().getAdWorker(modelByMode.slotId, modelByMode.admobId, rateLimiterMulti, mode);
            modelByMode.adWorker = adWorker;
            return adWorker;
        }

        return adWorker;

    }

    /**
     * Returns null when the mode has no model; otherwise it delegates the lookup to the manager by
     * the model's ids and caches nothing on the model.
     */
    private NativeAdWorkerMulti checkAdWorker(@NativeMode Integer mode) {
        NativeModelMulti modelByMode = getModelByMode(mode);
        if (modelByMode != null) {
            return NativeAdManagerMulti.getInstance().checkAdWorker(modelByMode.slotId, modelByMode.admobId);
        }
        return null;
    }


    /**
     * Accessor used by nearly every path. It reuses currentModel's worker, re-applying isOneShow
     * each time, or builds one like getAdWorker does. It throws IllegalArgumentException when both
     * ids are null, so callers' null checks never see null from this path.
     */
    protected final NativeAdWorkerMulti currentAdWorker() {
        // 使用原来的
        NativeAdWorkerMulti adWorker1 = currentModel.adWorker;
        if (adWorker1 != null) {
            // 因为会跟随layout变化，所有，不动化赋值一次
            adWorker1.setIsOneShow(currentModel.isOneShow);
            return currentModel.adWorker;
        }

        RateLimiterMultiMode<String> rateLimiterMulti = null;
        if (currentModel.cacheTime >= 0) {
            rateLimiterMulti = new RateLimiterMultiMode<>(currentModel.inScreenTime, currentModel.cacheTime, TimeUnit.MILLISECONDS);
        }

        if (currentModel.slotId == null && currentModel.admobId == null) {
            throw new IllegalArgumentException("native multi init failed, reason: slotId, admobId all null");
        }
        // The mode is derived from the ids instead of currentMode, so after setAdId with ids
        // matching neither model the worker is requested as LOW.
        @NativeMode int mode = getModeById(currentModel.slotId, currentModel.admobId);
        currentModel.adWorker = NativeAdManagerMulti.getInstance().getAdWorker(currentModel.slotId, currentModel.admobId, rateLimiterMulti, mode);
        currentModel.adWorker.setIsOneShow(currentModel.isOneShow);
        return currentModel.adWorker;
    }

    private NativeModelMulti getModelByMode(@NativeMode Integer mode) {
        // The Integer parameter is unboxed for comparison against the int constants.
        if (mode == NativeMode.LOW) {
            return lowModel;
        } else if (mode == NativeMode.HIGH) {
            return highModel;
        }
        DebugLog.logE("CCCNativeMulti", TAG + " set mode error: " + mode);
        return null;
    }

    private void desotryAd() {
    }

    /**
     * 请求广告
     */
    public void fetchAd(boolean isAutoRequest) {

        // Picks which workers to fetch. When neither is found, both are created and fetched. When
        // HIGH holds an ad that has not made an impression, only HIGH fetches; otherwise LOW is
        // tested the same way. In every other case both fetch, creating whichever is missing.
        NativeAdWorkerMulti nativeAdWorkerMultiHigh = checkAdWorker(NativeMode.HIGH);
        NativeAdWorkerMulti nativeAdWorkerMultiLow = checkAdWorker(NativeMode.LOW);

        if (nativeAdWorkerMultiHigh == null && nativeAdWorkerMultiLow == null) {
            NativeAdWorkerMulti adWorker = getAdWorker(NativeMode.HIGH);
            if (adWorker != null) {
                adWorker.fetchAd(isAutoRequest, true);
            }

            NativeAdWorkerMulti lowModelWorker = getAdWorker(NativeMode.LOW);
            if (lowModelWorker != null) {
                lowModelWorker.fetchAd(isAutoRequest, true);

            }

        } else if (nativeAdWorkerMultiHigh != null
                && nativeAdWorkerMultiHigh.getAdmobNativeAd() != null
                && !nativeAdWorkerMultiHigh.hasImpressionAd()) {

            // High worker holds an unshown ad, so only it is asked to fetch and the low worker is
            // left alone.
            nativeAdWorkerMultiHigh.fetchAd(isAutoRequest, true);

        } else if (nativeAdWorkerMultiLow != null
                && nativeAdWorkerMultiLow.getAdmobNativeAd() != null
                && !nativeAdWorkerMultiLow.hasImpressionAd()) {

            // Reached only when the high worker is absent or lacks an unshown ad while the low one
            // has one.
            nativeAdWorkerMultiLow.fetchAd(isAutoRequest, true);

        } else {
            if (nativeAdWorkerMultiHigh == null) {
                NativeAdWorkerMulti adWorker = getAdWorker(NativeMode.HIGH);
                if (adWorker != null) {
                    adWorker.fetchAd(isAutoRequest, true);
                }
                // Safe to dereference: the first branch handled both workers being null, so when
                // HIGH is null here LOW is not.
                nativeAdWorkerMultiLow.fetchAd(isAutoRequest, true);
            } else {
                nativeAdWorkerMultiHigh.fetchAd(isAutoRequest, true);
                NativeAdWorkerMulti lowModelWorker = getAdWorker(NativeMode.LOW);
                if (lowModelWorker != null) {
                    lowModelWorker.fetchAd(isAutoRequest, true);
                }
            }
        }


    }

    public void setShowEntrance(String showEntrance) {
        try {
            this.showEntrance = showEntrance;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String TAG = "NativeViewMulti";

    /**
     * 序列化 到   NativeViewMulti
     */
    private void initAttrs(AttributeSet attrs) {
        // obtainStyledAttributes returns a TypedArray that must be recycled; it is recycled only
        // after both models and the entrance have been read.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NativeViewMultiMode);
        generateModels(typedArray);
        String entrance = typedArray.getString(R.styleable.NativeViewMultiMode_mm_show_entrance);
        if (entrance != null) {
            showEntrance = entrance;
        }
        typedArray.recycle();
    }

    /**
     * 初始化模型
     */
    private void generateModels(TypedArray typedArray) {
        // Each model is built only while still null. Both models read the same shared attributes
        // through setModelAttrs and differ only in their slot id and the admob id derived from it.
        if (lowModel == null) {
            lowModel = new NativeModelMulti();
            String lowSlotId = typedArray.getString(R.styleable.NativeViewMultiMode_mm_slot_id);
            lowModel.slotId = lowSlotId;
            // The admob id is resolved from the slot id through VellaRiaAd; the low model reads
            // mm_slot_id and the high model reads mm_slot_id_high.
            lowModel.admobId = VellaRiaAd.getNativeAdId(lowSlotId);
            setModelAttrs(lowModel, typedArray);
        }

        if (highModel == null) {
            highModel = new NativeModelMulti();
            String highSlotId = typedArray.getString(R.styleable.NativeViewMultiMode_mm_slot_id_high);
            highModel.slotId = highSlotId;
            highModel.admobId = VellaRiaAd.getNativeAdId(highSlotId);
            setModelAttrs(highModel, typedArray);
        }

    }

    private void setModelAttrs(NativeModelMulti model, TypedArray typedArray) {
        // -1 means no layout. handleLoadedEvent then skips filling, switchMode fetches with false
        // and getAdmobView builds nothing.
        model.admobLayout = typedArray.getResourceId(R.styleable.NativeViewMultiMode_mm_admob_layout, -1);
        model.inScreenTime = typedArray.getInt(R.styleable.NativeViewMultiMode_mm_in_screen_time, -1);
        // The attribute is in seconds; for example 30 becomes 30000 ms. A value of 0 or less falls
        // back to the global limiter's timeout when that is positive, and otherwise keeps the raw
        // attribute value.
        if (model.inScreenTime > 0) {
            model.inScreenTime = model.inScreenTime * 1000;
        } else {
            //通过初始化的设置判断
            if (VellaRiaAd.sNativeRateLimiterMulti != null) {
                long inScreenTimeout = VellaRiaAd.sNativeRateLimiterMulti.getInScreenTimeout();
                if (inScreenTimeout > 0) {
                    model.inScreenTime = inScreenTimeout;
                }
            }
        }
        // Seconds as well, with -1 kept as the "unset" marker; for example 60 becomes 60000 ms and
        // drives both the limiter and the autoRefresh interval.
        model.cacheTime = typedArray.getInt(R.styleable.NativeViewMultiMode_mm_cache_time, -1);
        if (model.cacheTime != -1) {
            model.cacheTime = model.cacheTime * 1000;
        }
        // Unset booleans default to auto request, auto refresh, one-show and scroll checking on,
        // with a square icon and wrap-content layout.
        model.isAutoRequest = typedArray.getBoolean(R.styleable.NativeViewMultiMode_mm_auto_request, true);
        model.isAutoRefresh = typedArray.getBoolean(R.styleable.NativeViewMultiMode_mm_auto_refresh, true);
        model.isCircleIcon = typedArray.getBoolean(R.styleable.NativeViewMultiMode_mm_circle_icon, false);
        model.isFullLayout = typedArray.getBoolean(R.styleable.NativeViewMultiMode_mm_full_layout, false);
        model.placeHolderId = typedArray.getResourceId(R.styleable.NativeViewMultiMode_mm_holder_id, -1);
        model.isOneShow = typedArray.getBoolean(R.styleable.NativeViewMultiMode_mm_one_show, true);
        model.showEntrance = typedArray.getString(R.styleable.NativeViewMultiMode_mm_show_entrance);
        model.checkScroll = typedArray.getBoolean(R.styleable.NativeViewMultiMode_mm_check_scroll, true);
    }


    /**
     * 设置当前模式使用的布局
     *
     * @param nativeAdmobView 布局lyaout
     */
    @Deprecated
    public void setAdmobView(NativeAdmobView nativeAdmobView) {
        // If the current admob view is on screen, the children are replaced and the new view is
        // filled with the current ad, but only when an ad exists. If the view is not attached,
        // only the reference is swapped and it is used on the next fill.
        try {
            if (currentModel.nativeAdmobView != null) {

                if (currentModel.nativeAdmobView.getParent() != null) {
                    // 已经显示
                    removeAllViews();
                    currentModel.nativeAdmobView = nativeAdmobView;
                    if (getAdmobAd() != null) {
                        addView(currentModel.nativeAdmobView);
                        currentModel.nativeAdmobView.fillAd(getAdmobAd(), currentModel.isCircleIcon);
                    }

                } else {
                    currentModel.nativeAdmobView = nativeAdmobView;
                }
            } else {
                currentModel.nativeAdmobView = nativeAdmobView;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void setNativeButtonColor(int resId) {
        try {

            // getAdmobView may build the admob view here, so the color can be applied before any
            // ad is filled; the lookup expects an ad_call_to_action child in that layout.
            if (getAdmobView() != null) {
                this.getAdmobView().findViewById(R.id.ad_call_to_action)
                        .setBackgroundResource(resId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置拦截Touch的断言
     *
     * @param predicate 断言
     */
    public void setPredicate(AdTouchPredicate predicate) {
        // Both models share one predicate, so switching modes keeps the same touch rule for load
        // events.
        if (lowModel != null) {
            lowModel.predicate = predicate;
        }

        if (highModel != null) {
            highModel.predicate = predicate;
        }
    }


    /**
     * 获得整个Admob的Native Ad布局
     */

    private NativeAdmobView getAdmobView() {
        // A view is built from the manager's cache context when none exists and a real layout is
        // set (not 0 or -1). It is also rebuilt when the existing view was made with a context
        // other than the current cache context.
        NativeAdmobView nativeAdmobView = currentModel.nativeAdmobView;
        if ((nativeAdmobView == null && currentModel.admobLayout != 0 && currentModel.admobLayout != -1) ||
                (nativeAdmobView != null && nativeAdmobView.getContext() != NativeAdManagerMulti.getInstance().getCacheContext())) {
            currentModel.nativeAdmobView = new NativeAdmobView(NativeAdManagerMulti.getInstance().getCacheContext(), currentModel.admobLayout);
        }
        return currentModel.nativeAdmobView;
    }

    /**
     * 获的admob的Native Ad
     *
     * @return NativeAd
     */
    public NativeAd getAdmobAd() {
        // Delegates to the current worker; since currentAdWorker throws rather than returning
        // null, this returns null only when the worker holds no ad.
        if (currentAdWorker() == null) return null;
        return currentAdWorker().getAdmobNativeAd();
    }

    /**
     * adTypeFlag is the load event's flag and is stored as adFilledType on the model.
     */
    private void fillAdmobNative(int adTypeFlag) {
        NativeAd admobAd = getAdmobAd();
        if (admobAd == null) {
            return;
        }
        // Children are cleared before re-adding, so a refill never stacks a second ad view.
        removeAllViews();
        NativeAdmobView nativeAdmobView = getAdmobView();
        currentModel.adFilledType = adTypeFlag;
        if (nativeAdmobView != null) {
            // mm_full_layout chooses MATCH_PARENT in both directions; otherwise the ad view wraps
            // its content.
            if (currentModel.isFullLayout) {
                addView(nativeAdmobView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            } else {
                addView(nativeAdmobView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }

            nativeAdmobView.fillAd(admobAd, currentModel.isCircleIcon);

            // The view is refilled even for the same ad, but the destroy, record and inflate-event
            // steps below run only when the ad object changes.
            if (currentModel.currentAd == admobAd) {
                //如果是同一个 ad 不执行任何操作
                return;
            }

            // Must run before currentAd is reassigned, so it destroys the previous ad and not the
            // one just filled.
            destoryCurrentAd();
            currentModel.currentAd = admobAd;
            currentModel.currentShowId = currentModel.admobId;
            onPostInflateAdView(nativeAdmobView, admobAd);
        }
    }

    /**
     * Only NativeAd instances are destroyed; a null or other object is left alone.
     */
    private void destoryCurrentAd() {
        // 此处的Ad对象，作为替换对象后，那么久需要删除掉旧的对象，回收资源
        if (currentModel.currentAd instanceof NativeAd) {
            ((NativeAd) currentModel.currentAd).destroy();
        }
    }

    /**
     * Each of the three subscriptions is created only when absent or disposed, so the calls from
     * init, onAttachedToWindow and switchMode never double-subscribe on one model. Filters use
     * both models' slot ids, so events for either mode reach this view whatever mode is current.
     */
    private void registerEvent(String... type) {
        if (currentModel == null) {
            DebugLog.logE("CCCNativeMulti", TAG + " set mode error");
            return;
        }
        // 每次onAttach都会重新注册广告回调，因此，将广告的更新统一进行处理
        if (currentModel.adLoadedDisposable == null || currentModel.adLoadedDisposable.isDisposed()) {
            //注册ad 加载回调
            currentModel.adLoadedDisposable = RxBus.getDefault().toObservable(AdLoadedEvent.class)
                    .filter(event -> {
                        // Runs before the hop to the main thread; when the predicate says not to
                        // touch, the loaded event is dropped and no mode switch or fill happens.
                        if (currentModel.predicate != null) {
                            if (!currentModel.predicate.shouldTouch()) {
                                // 不应该点击就不接受广告
                                return false;
                            }
                        }
                        return true;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .distinctUntilChanged()
                    .filter(event -> ObjectsCompat.equals(event.slotId, lowModel.slotId) || ObjectsCompat.equals(event.slotId, highModel.slotId))
                    .subscribe(event -> {
                        // Load events pass the predicate, are moved to the main thread, are
                        // deduplicated against the previous event, and are filtered to this view's
                        // slot ids before handling.
                        handleLoadedEvent(event);
                    }, e -> {
                        // error
                    });
        }

        // Click events are matched on event.id against the two slot ids rather than on slotId.
        if (currentModel.adClickedDisposable == null || currentModel.adClickedDisposable.isDisposed()) {
            //注册ad 点击回调
            currentModel.adClickedDisposable = RxBus.getDefault().toObservable(AdClickedEvent.class)
                    .compose(RxTransformers.defaultTransformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(event -> ObjectsCompat.equals(event.id, lowModel.slotId) || ObjectsCompat.equals(event.id, highModel.slotId))
                    .subscribe(event -> {
                        handleClickedEvent(event);
                    }, e -> {
                        // error
                    });
        }

        // Close events are filtered the same way as clicks and only forward to the callback.
        if (currentModel.adClosedDisposable == null || currentModel.adClosedDisposable.isDisposed()) {
            //注册ad 关闭回调
            currentModel.adClosedDisposable = RxBus.getDefault().toObservable(AdCloseEvent.class)
                    .compose(RxTransformers.defaultTransformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(event -> ObjectsCompat.equals(event.id, lowModel.slotId) || ObjectsCompat.equals(event.id, highModel.slotId))
                    .subscribe(event -> {
                        handleClosedEvent(event);
                    }, e -> {
                        // error
                    });
        }


    }


    /**
     * 处理广告事件进行模式切换：如果新模型模式比当前模式高，则进行切换
     * 低价广告：如果当前没有广告，就切换
     */
    private void handleLoadedEvent(AdLoadedEvent event) {
        try {
            // The local currentMode is the mode of the event's ids and shadows the field;
            // this.currentMode is the mode now shown.
            @NativeMode int currentMode = getModeById(event.slotId, event.adId);//从事件中查
            // Flag 4 marks a failed load. The callback fires for either mode, but only a HIGH
            // failure while showing HIGH drops the view to LOW, and nothing is filled.
            if (event.flag == 4) {
                // 加载失败
                if (callback != null) {
                    callback.onAdLoadFail();
                }
                if (currentMode == NativeMode.HIGH) {
                    if (this.currentMode == NativeMode.HIGH) {
                        switchMode(NativeMode.LOW);
                    }
                }
                return;
            }


            // A successful HIGH load always wins: if LOW is showing, the view switches up before
            // filling.
            if (currentMode == NativeMode.HIGH) {
                if (this.currentMode != NativeMode.HIGH) {
                    // 低换高
                    switchMode(currentMode);
                }
            } else {
                // 低
                if (this.currentMode == NativeMode.HIGH) {
                    // A LOW load replaces HIGH only when the high worker has no loaded ad or its
                    // ad has expired, so a valid high ad is kept.
                    if (currentAdWorker() == null || !hasLoaded() || currentAdWorker().hasExpiredAd()) {
                        switchMode(currentMode);
                    }
                }
            }

            // Without a layout the event only affects mode; the view itself is never filled.
            if (currentModel.admobLayout == -1) {
                // 全局native配置
                return;
            }
            // The fill uses whichever model is current after any switch above, so a LOW event
            // while HIGH keeps a good ad still refills with the high ad.
            fillAdmobNative(event.flag);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Close events only forward to the callback; the view and refresh timer are left as they are.
     */
    private void handleClosedEvent(AdCloseEvent event) {
        if (callback != null) {
            callback.onAdClosed();
        }
    }


    /**
     * Subclasses overriding this must call super, which fires onFirstShowAd and removes the
     * placeholder once per model. It then posts an AdInflateEvent carrying whether this was the
     * first inflate, and only afterwards clears that flag.
     */
    @CallSuper
    protected void onPostInflateAdView(View adView, Object nativeAd) {
        if (currentModel == null) return;
        if (currentModel.isFirstInflateAd) {
            if (callback != null) {
                callback.onFirstShowAd();
            }

            if (currentModel.placeHolderId != -1) {
                replaceHolderView();
            }
        }
        RxBus.getDefault().post(AdInflateEvent.getEvent(currentModel.slotId, currentModel.currentShowId, currentModel.isFirstInflateAd));
        currentModel.isFirstInflateAd = false;
    }

    /**
     * Clearing currentShowId means a later AdInflateEvent or refresh does not carry the clicked
     * ad's id.
     */
    private void handleClickedEvent(AdClickedEvent event) {

        currentModel.currentShowId = null;
        if (callback != null) {
            callback.onClickedAd();
        }
    }


    /**
     * Disposes only currentModel's subscriptions, so the other model's subscriptions are not
     * touched here.
     */
    private void unregisterEvent() {
        if (currentModel.adLoadedDisposable != null && !currentModel.adLoadedDisposable.isDisposed()) {
            currentModel.adLoadedDisposable.dispose();

        }
        if (currentModel.adClickedDisposable != null && !currentModel.adClickedDisposable.isDisposed()) {
            currentModel.adClickedDisposable.dispose();
        }
        if (currentModel.adClosedDisposable != null && !currentModel.adClosedDisposable.isDisposed()) {
            currentModel.adClosedDisposable.dispose();
        }
        if (currentModel.initDisposable != null && !currentModel.initDisposable.isDisposed()) {
            currentModel.initDisposable.dispose();

        }
    }


    /**
     * 替换占位图
     */
    private void replaceHolderView() {
        // Looks only inside the direct parent for placeHolderId and removes that view if found; a
        // missing view or non-ViewGroup parent is silently skipped.
        try {
            if (getParent() instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup) getParent();
                View holderView = parentView.findViewById(currentModel.placeHolderId);
                if (holderView != null) {
                    parentView.removeView(holderView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 公共方法：预加载广告
     */
    public void preloadAd() {
        // Acts on the current mode's worker only, creating it if needed.
        currentAdWorker().preloadAd();
    }


    /**
     * 请求广告
     */
    public void fetchAd() {
        // Public fetch passes false for isAutoRequest, while fetchAdInner, used from init when
        // mm_auto_request is set, passes true.
        fetchAd(false);
    }

    private void fetchAdInner() {
        fetchAd(true);
    }

    /**
     * 判断是否在外部启动了刷新广告，在切换模式的时候，会根据外部启动情况进行调用
     */
    private boolean isRefreshOuter() {
        // startRefresh never runs when isAutoRefresh is off, so a live refresh disposable in that
        // case can only come from startRefreshOuter; switchMode uses this to restart the same way.
        if (currentModel == null) {
            return false;
        }

        if (!currentModel.isAutoRefresh) {
            Disposable outerRefreshDisposable = currentModel.refreshDisposable;
            if (outerRefreshDisposable != null && !outerRefreshDisposable.isDisposed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both listeners read currentAdWorker at each event, so after a mode switch they pause or
     * resume the new model's limiter timer.
     */
    private void initViewObserver() {
        // These listeners are added when init runs, removed on detach and added again on attach;
        // they pause the limiter timer while the view is off screen.
        if (currentModel.checkScroll) {
            ViewTreeObserver observer = getViewTreeObserver();
            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (checkIfShownInScreen()) {
                        currentAdWorker().getKeyLimiter().resumeTimer();
                    } else {
                        currentAdWorker().getKeyLimiter().pauseTimer();
                    }
                }
            };
            observer.addOnGlobalLayoutListener(globalLayoutListener);

            scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (checkIfShownInScreen()) {
                        currentAdWorker().getKeyLimiter().resumeTimer();
                    } else {
                        currentAdWorker().getKeyLimiter().pauseTimer();
                    }
                }
            };
            observer.addOnScrollChangedListener(scrollChangedListener);
        }
    }


    /**
     * False when no worker is attached or the worker reports no loaded ad.
     */
    public final boolean hasLoaded() {
        NativeAdWorkerMulti adWorker = currentAdWorker();
        if (adWorker == null) {
            return false;
        }

        return adWorker.hasLoadedAd();
    }


    private void autoRefresh() {
        // cacheTime is in milliseconds; with 60000 the first tick comes at 65 s and then every 70
        // s on the main thread. Each tick that passes shouldFetch clears currentShowId and forces
        // a new request on the current worker.
        currentModel.refreshDisposable = Observable.interval(currentModel.cacheTime + 5000, currentModel.cacheTime + 10000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(m -> shouldFetch()).subscribe(it -> {
                    currentModel.currentShowId = null;
                    requestForce();
                }, e -> {

                });
    }

    /**
     * Mode is chosen and events are registered before any fetch, so a load event fired by the
     * fetch finds a current model and live subscriptions.
     */
    private void init(Context context) {
        // 默认设置启动模式
        setCurrentModel(checkInitMode());
        registerEvent("init");// 注册监听事件，判断是否进行有效的广告UI渲染展示

        // Uses the start model's mm_auto_request, but fetchAd itself may fetch both the high and
        // low workers.
        if (currentModel.isAutoRequest) {
            fetchAdInner();
        }
        initViewObserver();
    }

    @Override
    public int hashCode() {
        // Identity-based, so two views never share a key in the manager's attached-status map even
        // if other state matches.
        return ObjectsCompat.hashCode(System.identityHashCode(this));
    }

    // 强制去请求广告
    public void requestForce() {
        // Forces the current mode's worker only; autoRefresh calls this on each accepted tick.
        currentAdWorker().requestForce();
    }


    /**
     * Unlike startRefresh it ignores isAutoRefresh, so callers can run refresh on a view whose
     * attribute disables it; it still needs a positive cacheTime and does nothing if refresh is
     * already running.
     */
    public void startRefreshOuter() {

        if (currentModel == null) {
            return;
        }
        Disposable outerRefreshDisposable = currentModel.refreshDisposable;
        if (outerRefreshDisposable != null && !outerRefreshDisposable.isDisposed()) {
            return;
        }

        if (currentModel.cacheTime > 0) {
            autoRefresh();
        }
    }


    /**
     * Stops only the current model's timer; a timer left on the other model is not disposed here.
     */
    public void stopRefresh() {

        if (currentModel == null) {
            return;
        }

        Disposable outerRefreshDisposable = currentModel.refreshDisposable;
        if (outerRefreshDisposable == null || outerRefreshDisposable.isDisposed()) {
            return;
        }
        currentModel.refreshDisposable.dispose();
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        // Listeners are removed before being added back, so a listener still registered from init
        // or an earlier attach is not added twice to the observer.
        super.onAttachedToWindow();
        registerEvent("onAttachedToWindow");
        ViewTreeObserver observer = getViewTreeObserver();
        // Listeners exist only when checkScroll was on for the model current at init.
        if (globalLayoutListener != null) {
            observer.removeOnGlobalLayoutListener(globalLayoutListener);
            observer.addOnGlobalLayoutListener(globalLayoutListener);
        }
        if (scrollChangedListener != null) {
            observer.removeOnScrollChangedListener(scrollChangedListener);
            observer.addOnScrollChangedListener(scrollChangedListener);
        }
        startRefresh();
        registerLifecycle();
        setViewAttachedStatus(true);
        currentAdWorker().setShowEntrance(showEntrance);
        currentAdWorker().getKeyLimiter().resumeTimer();
    }

    /**
     * Runs only when auto refresh is enabled, cacheTime is positive, and no refresh is already
     * running, so onAttachedToWindow and onStart calling it back to back start one timer.
     */
    private void startRefresh() {

        if (currentModel == null) {
            return;
        }

        Disposable adInnerRefreshDisposable = currentModel.refreshDisposable;
        if (adInnerRefreshDisposable != null && !adInnerRefreshDisposable.isDisposed()) {
            return;
        }


        if (currentModel.isAutoRefresh && currentModel.cacheTime > 0) {
            autoRefresh();
        }
    }


    /**
     * Each check short-circuits to false: not attached, no context, lifecycle below RESUMED or
     * screen off when no lifecycle is found, limiter timer not ready, view off screen. Finally it
     * asks whether the manager has any attached view. Any exception also yields false.
     */
    private boolean shouldFetch() {
        try {
            if (!ViewCompat.isAttachedToWindow(this)) {
                return false;
            }

            if (getContext() == null) {
                return false;
            }

            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    return false;
                }
            } else {
                //  如果没有注册lifecycle，就需要判断
                if (!Helper.isScreenOn(getContext())) {
                    return false;
                }
            }
            if (!currentAdWorker().timerShouldFetch()) {
                DebugLog.logD("CCCNativeMulti", TAG + " shouldFetch: timerShouldFetch false");
                return false;
            }


            if (!checkIfShownInScreen()) {
                DebugLog.logD("CCCNativeMulti", TAG + " shouldFetch: checkIfShownInScreen false");
                return false;
            }
            return NativeAdManagerMulti.getInstance().getViewAttachedStatus();
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Hidden views count as off screen. Otherwise it tests vertical overlap only: the view's top
     * and bottom on screen against the root view's drawing rect.
     */
    public boolean checkIfShownInScreen() {
        try {
            if (getVisibility() != VISIBLE) {
                return false;
            }

            Rect scrollBounds = new Rect();
            getRootView().getDrawingRect(scrollBounds);

            int[] location = new int[2];
            getLocationOnScreen(location);

            int top = location[1];
            int viewHeight = getHeight();
            int bottom = top + viewHeight;
            // For example, a root rect of 0 to 1920 and a view at top 2000 with height 300 gives
            // 2000 <= 1920 false, so the view is off screen; a view at top 1800 overlaps and
            // counts as shown.
            return top <= scrollBounds.bottom && bottom >= scrollBounds.top;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // Listeners are removed here and added back in onAttachedToWindow.
        if (globalLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        if (scrollChangedListener != null) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
        stopRefresh();
        unregisterEvent();
        unregisterLifecycle();
        // This view's status is cleared first, so the check below asks whether any other view
        // remains attached; the shared timer is paused only when none does.
        setViewAttachedStatus(false);
        if (!NativeAdManagerMulti.getInstance().getViewAttachedStatus()) {
            currentAdWorker().getKeyLimiter().pauseTimer();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 需要对生命周期进行观察
     */
    private void registerLifecycle() {
        // Lifecycle lookup depends on the parent and context, so it is done on attach, when the
        // parent is set; errors are only printed.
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
     * Called on detach so a detached view stops receiving lifecycle callbacks.
     */
    private void unregisterLifecycle() {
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
     * Searches the direct parent, then the context, then the Activity found by unwrapping the
     * context, and returns the first LifecycleOwner; null means shouldFetch falls back to the
     * screen-on check.
     */
    private Lifecycle getLifecycle() {
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getParent()).getLifecycle();
        } else if (getContext() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getContext()).getLifecycle();
        } else if (getActivity() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getActivity()).getLifecycle();
        }
        return null;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Resumes the limiter timer without checking that the view is on screen; the scroll and
        // layout listeners pause it again when needed.
        currentAdWorker().getKeyLimiter().resumeTimer();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Tears down the view only when its Activity is finishing, not on an ordinary pause.
        if (getActivity() != null && getActivity().isFinishing()) {
            destory();
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Starts refresh again after onStop stopped it, and resumes the timer only when the
        // manager reports an attached view.
        startRefresh();
        if (NativeAdManagerMulti.getInstance().getViewAttachedStatus()) {
            currentAdWorker().getKeyLimiter().resumeTimer();
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Stops refresh and pauses the timer so nothing fetches while the owner is stopped.
        stopRefresh();
        currentAdWorker().getKeyLimiter().pauseTimer();
    }



    /*
     * 销毁
     */
    public void destory() {
        // Releases the admob view and disposes current subscriptions; the worker, the refresh
        // timer and listeners are left to onDetachedFromWindow.
        if (currentModel.nativeAdmobView != null) {
            currentModel.nativeAdmobView.destory();
        }
        removeAllViews();
        unregisterEvent();
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until an Activity is found; a chain
     * with no Activity returns null.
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

    /*
     * 用户的广告触发条件
     */
    public interface AdTouchPredicate {
        /**
         * 判断是否应该触发Native广告
         *
         * @return false 不触发 ，true
         */
        boolean shouldTouch();
    }

    /**
     * Records this view in the manager under its identity hash, then tells each worker that
     * already exists, so a worker created later is not updated until the next attach or detach.
     */
    private void setViewAttachedStatus(boolean isAttached) {
        NativeAdManagerMulti.getInstance().setViewAttachedStatus(hashCode(), isAttached);

        if (lowModel != null && lowModel.adWorker != null) {
            lowModel.adWorker.setViewHasAttachedToWindow(isAttached);
        }

        if (highModel != null && highModel.adWorker != null) {
            highModel.adWorker.setViewHasAttachedToWindow(isAttached);
        }

    }

    /**
     * 广告事件回调
     */
    public interface Callback {
        /**
         * 第一次广告显示
         */
        void onFirstShowAd();

        /**
         * 普通广告关闭
         */
        void onAdClosed();

        /**
         * Fired for every failed load event on either model's slot, before any switch from HIGH to
         * LOW.
         */
        void onAdLoadFail();

        /**
         * Fired after currentShowId has been cleared for the click.
         */
        void onClickedAd();
    }


    /**
     * 默认实现，不用全部实现 Callback
     */
    public static class CallbackAdapter implements Callback {


        /**
         * Empty bodies let a caller override only the events it needs.
         */
        @Override
        public void onFirstShowAd() {

        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdLoadFail() {

        }

        @Override
        public void onClickedAd() {

        }
    }

}
