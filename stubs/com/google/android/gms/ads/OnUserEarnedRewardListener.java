/*
 * Stand-in for the Google Mobile Ads SDK's OnUserEarnedRewardListener (the SDK is not usable in
 * this build).
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(@NonNull RewardItem rewardItem);
}
