/*
 * Stand-in for the Google Mobile Ads SDK's InitializationStatus (the SDK is not usable in this
 * build). The stand-in has no adapters to report on.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
