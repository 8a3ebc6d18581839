package com.vellaria.ad.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.vellaria.ad.admob.R;
import com.vellaria.ad.event.UMPEvent;
import com.vellaria.ad.util.DeviceUtils;
import com.vellaria.speed.booster.rx.RxBus;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Ad consent for users in the EEA, the UK and Switzerland. Outside them no consent is needed. Inside,
 * ads may be requested once the user has answered the consent form; the answer is kept in the
 * SharedPreferences "ump_consent". When the consent flow ends, UMPEvent "canShowAds" is posted.
 */
public final class UMPUtility {
    private static final String SP_NAME = "ump_consent";
    private static final String KEY_CONSENT = "consent_status";
    private static final int CONSENT_UNKNOWN = 0;
    private static final int CONSENT_PERSONALIZED = 1;
    private static final int CONSENT_NON_PERSONALIZED = 2;
    private static final Set<String> CONSENT_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO",
            "GB", "CH"));

    private static UMPUtility sInstance;

    public static UMPUtility getInstance() {
        if (sInstance == null) {
            synchronized (UMPUtility.class) {
                if (sInstance == null) {
                    sInstance = new UMPUtility();
                }
            }
        }
        return sInstance;
    }

    private UMPUtility() {
    }

    /**
     * An unknown country counts as one that needs consent.
     */
    public boolean isEEA(Context context) {
        return CONSENT_COUNTRIES.contains(DeviceUtils.getCountryCodeDefaultEEA(context).toUpperCase(Locale.US));
    }

    public boolean canShowAds(Context context) {
        return !isEEA(context) || getConsent(context) != CONSENT_UNKNOWN;
    }

    /**
     * Shows the consent form when it is still needed; the flow ends (and the event is posted) when
     * the user answers it, or at once when no form is needed.
     */
    public void requestConsent(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (canShowAds(activity)) {
            RxBus.getDefault().post(UMPEvent.getEvent());
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.ad_consent_title)
                .setMessage(R.string.ad_consent_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ad_consent_allow, (dialog, which) -> onConsent(activity, CONSENT_PERSONALIZED))
                .setNegativeButton(R.string.ad_consent_deny, (dialog, which) -> onConsent(activity, CONSENT_NON_PERSONALIZED))
                .show();
    }

    private void onConsent(Context context, int status) {
        getPreferences(context).edit().putInt(KEY_CONSENT, status).apply();
        RxBus.getDefault().post(UMPEvent.getEvent());
    }

    private int getConsent(Context context) {
        return getPreferences(context).getInt(KEY_CONSENT, CONSENT_UNKNOWN);
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
