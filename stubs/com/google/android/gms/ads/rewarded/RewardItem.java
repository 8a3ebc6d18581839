/*
 * Stand-in for the Google Mobile Ads SDK's RewardItem (the SDK is not usable in this build).
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
