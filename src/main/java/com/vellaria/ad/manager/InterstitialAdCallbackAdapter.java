package com.vellaria.ad.manager;

/**
 * An InterstitialAdCallback that does nothing, for callers that override only some events.
 */
public class InterstitialAdCallbackAdapter implements InterstitialAdCallback {
    @Override
    public void onInterstitialAdLoaded() {
    }

    @Override
    public void onInterstitialAdFailed() {
    }

    @Override
    public void onInterstitialAdOpened() {
    }

    @Override
    public void onInterstitialAdOpenFailed() {
    }

    @Override
    public void onInterstitialAdClosed() {
    }
}
