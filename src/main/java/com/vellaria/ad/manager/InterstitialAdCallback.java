package com.vellaria.ad.manager;

/**
 * Load and show events of a full-screen ad (interstitial, app open, rewarded interstitial), fanned
 * out by the ad managers to every registered callback.
 */
public interface InterstitialAdCallback {
    void onInterstitialAdLoaded();

    void onInterstitialAdFailed();

    void onInterstitialAdOpened();

    void onInterstitialAdOpenFailed();

    void onInterstitialAdClosed();
}
