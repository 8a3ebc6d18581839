/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not usable in this
 * build: the shared part of the stand-in. It fetches and sends nothing. Loads answer on the main
 * thread through the SDK's own callbacks: an empty ad unit id fails with a LoadAdError, any other
 * id gives an ad that shows as a plain placeholder.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardItem;

public final class StandIn {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_SHOW_FAILED = 3;
    public static final String DOMAIN = "com.google.android.gms.ads";
    /** A placeholder full-screen ad closes itself after this time, or when tapped. */
    static final long FULL_SCREEN_MILLIS = 2000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** The error of a load whose ad unit id is empty, or null when the id can be served. */
    public static LoadAdError checkAdUnitId(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Empty ad unit id", DOMAIN, null, null);
        }
        return null;
    }

    public static ResponseInfo responseInfo() {
        return new ResponseInfo();
    }

    /** The placeholder that a served ad shows: one solid block with the word "Ad". */
    public static TextView placeholderView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF455A64);
        return view;
    }

    /**
     * What the full-screen ads (interstitial, app open, rewarded) share: the ad unit id they were
     * loaded for, and one show over the activity that reports shown and impression, then
     * dismissed when tapped or after FULL_SCREEN_MILLIS.
     */
    public abstract static class FullScreenAd {
        private final String adUnitId;
        private final ResponseInfo responseInfo = responseInfo();
        private FullScreenContentCallback callback;
        private boolean used = false;

        protected FullScreenAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public ResponseInfo getResponseInfo() {
            return responseInfo;
        }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        /** The stand-in earns nothing, so no paid event is ever reported. */
        public void setOnPaidEventListener(OnPaidEventListener listener) {
        }

        protected void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
            post(() -> {
                FullScreenContentCallback cb = callback;
                if (used || activity == null || activity.isFinishing()) {
                    if (cb != null) {
                        cb.onAdFailedToShowFullScreenContent(new AdError(ERROR_CODE_SHOW_FAILED,
                                used ? "The ad has already been shown" : "No activity to show the ad in", DOMAIN));
                    }
                    return;
                }
                used = true;
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                TextView view = placeholderView(activity, "Ad\n\n(tap to close)");
                view.setOnClickListener(v -> dialog.dismiss());
                dialog.setContentView(view);
                dialog.setOnDismissListener(d -> {
                    if (rewardListener != null) {
                        rewardListener.onUserEarnedReward(new RewardItem() {
                            @Override
                            public int getAmount() {
                                return 1;
                            }

                            @Override
                            public String getType() {
                                return "reward";
                            }
                        });
                    }
                    if (cb != null) {
                        cb.onAdDismissedFullScreenContent();
                    }
                });
                dialog.show();
                if (cb != null) {
                    cb.onAdShowedFullScreenContent();
                    cb.onAdImpression();
                }
                MAIN.postDelayed(() -> {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }, FULL_SCREEN_MILLIS);
            });
        }
    }
}
