package com.vellaria.ad.view;

import com.vellaria.ad.manager.NativeAdWorkerMulti;

import io.reactivex.disposables.Disposable;

/**
 * The state of one tier (low or high) of a NativeViewMulti: its slot and ad unit, the settings read
 * from the view's attributes, the worker that loads its ads, the ad on screen and the view's bus
 * and timer subscriptions.
 */
class NativeModelMulti {
    String slotId;
    String admobId;
    String showEntrance;
    /** Ad unit id of the ad on screen; cleared once that ad was clicked or is to be refreshed. */
    String currentShowId;

    NativeAdWorkerMulti adWorker;

    /** Layout of the ad view, -1 when the attribute is not set. */
    int admobLayout;
    /** Id of the placeholder view removed when the first ad shows, -1 for none. */
    int placeHolderId;
    /** AdLoadedEvent flag of the ad last filled in. */
    int adFilledType;

    /** Milliseconds. */
    long inScreenTime;
    /** Milliseconds, -1 for none. */
    long cacheTime;

    boolean isAutoRequest;
    boolean isAutoRefresh;
    boolean isCircleIcon;
    boolean isFullLayout;
    boolean isOneShow;
    boolean checkScroll;
    boolean isFirstInflateAd = true;

    NativeViewMulti.AdTouchPredicate predicate;
    NativeAdmobView nativeAdmobView;
    Object currentAd;

    Disposable adLoadedDisposable;
    Disposable adClickedDisposable;
    Disposable adClosedDisposable;
    Disposable initDisposable;
    Disposable refreshDisposable;
}
