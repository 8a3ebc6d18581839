/*
 * Stand-in for the Google Mobile Ads SDK's NativeAd (the SDK is not usable in this build): a
 * placeholder ad with fixed texts and no icon or media. Shown in a NativeAdView it reports an
 * impression once; a tap on its call-to-action reports clicked, opened, then closed.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandIn;

public class NativeAd {
    private AdListener adListener;
    private ResponseInfo responseInfo = StandIn.responseInfo();
    private boolean impressionReported = false;

    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "A placeholder ad: no ad network is reached from this app.";
    }

    public String getCallToAction() {
        return "Open";
    }

    /** The placeholder has no icon. */
    public Image getIcon() {
        return null;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** The stand-in earns nothing, so no paid event is ever reported. */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public void destroy() {
        adListener = null;
        responseInfo = null;
    }

    void reportImpression() {
        if (!impressionReported && adListener != null) {
            impressionReported = true;
            adListener.onAdImpression();
        }
    }

    void reportClick() {
        if (adListener != null) {
            AdListener listener = adListener;
            listener.onAdClicked();
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(@NonNull NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }
}
