/*
 * Stand-in for the Google Mobile Ads SDK's banner AdView (the SDK is not usable in this build): a
 * load fetches nothing; with an ad unit id it shows a plain placeholder of the ad size and reports
 * loaded, then an impression; with none it reports a LoadAdError.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;

public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private ResponseInfo responseInfo;
    private boolean collapsible;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The stand-in earns nothing, so no paid event is ever reported. */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public boolean isCollapsible() {
        return collapsible;
    }

    public void loadAd(AdRequest request) {
        StandIn.post(() -> {
            LoadAdError error = StandIn.checkAdUnitId(adUnitId);
            if (error != null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
                return;
            }
            Bundle extras = request.getNetworkExtrasBundle(AdMobAdapter.class);
            collapsible = extras != null && extras.containsKey("collapsible");
            responseInfo = StandIn.responseInfo();
            removeAllViews();
            AdSize size = adSize == null ? AdSize.BANNER : adSize;
            float density = getResources().getDisplayMetrics().density;
            addView(StandIn.placeholderView(getContext(), "Ad"), LayoutParams.MATCH_PARENT, (int) (size.getHeight() * density));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            StandIn.post(() -> {
                if (adListener != null && responseInfo != null) {
                    adListener.onAdImpression();
                }
            });
        });
    }

    public void destroy() {
        removeAllViews();
        adListener = null;
        responseInfo = null;
    }
}
