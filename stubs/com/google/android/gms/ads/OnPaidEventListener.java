/*
 * Stand-in for the Google Mobile Ads SDK's OnPaidEventListener (the SDK is not usable in this build).
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public interface OnPaidEventListener {
    void onPaidEvent(@NonNull AdValue adValue);
}
