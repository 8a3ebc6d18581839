/*
 * Stand-in for the Google Mobile Ads SDK's NativeAdView (the SDK is not usable in this build): the
 * frame that holds a native ad's views. Given its ad while on screen, it reports the impression,
 * and it turns taps on the call-to-action view into the ad's click. The headline, body and icon
 * views only matter to the real SDK's click and viewability checks.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.StandIn;

public final class NativeAdView extends FrameLayout {
    private View callToActionView;
    private NativeAd nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        if (callToActionView != null) {
            callToActionView.setOnClickListener(ad == null ? null : v -> ad.reportClick());
        }
        if (ad != null) {
            StandIn.post(() -> {
                if (nativeAd == ad && isAttachedToWindow()) {
                    ad.reportImpression();
                }
            });
        }
    }

    public void destroy() {
        setNativeAd(null);
    }
}
