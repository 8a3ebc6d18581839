/*
 * Stand-in for the Google Mobile Ads SDK's AdMob mediation adapter (the SDK is not usable in this
 * build): the class that AdRequest network extras are keyed by.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
