/*
 * Stand-in for the Google Mobile Ads SDK's ResponseInfo (the SDK is not usable in this build): the
 * stand-in serves every ad itself, through the AdMob adapter.
 */
package com.google.android.gms.ads;

import com.google.ads.mediation.admob.AdMobAdapter;

public final class ResponseInfo {
    ResponseInfo() {
    }

    public String getMediationAdapterClassName() {
        return AdMobAdapter.class.getName();
    }
}
