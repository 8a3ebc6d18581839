/*
 * Fetches Firebase Remote Config and pushes the values it gets into the ad layer's shared static
 * settings: the init wait, the auto-request intervals, the collapsible-banner rate limit, the LTV
 * thresholds, the ADR threshold lists and the PAM mediation groups. fetchConfig starts the fetch,
 * and all parsing runs in its completion listener, only when the fetch succeeds. Each setting sits
 * in its own guard or try block, so one bad value leaves the others applied. The getBoolean,
 * getLong and getString getters let other code read keys with a fallback for keys that have no
 * value.
 */
package com.vellaria.ad.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.vellaria.ad.model.AdrConfigBean;
import com.vellaria.ad.model.AdrConfigGroup;
import com.vellaria.ad.model.PamUserGroup;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.PamDataUtils;
import com.vellaria.ad.util.RateLimiter;
import com.vellaria.ad.util.customuservalue.CustomUserValueUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class FirebaseAdManager {

    private static final String TAG = "CCCFirebaseAdManager";
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    private static FirebaseAdManager _instance;

    private long startFetchTimeStamp = 0l;

    private static final String KEY_ADS_INIT_WAIT_TIME = "ads_init_wait_time";

    private static final String KEY_INTERS_AUTO_REQUEST_MILLISECONDS = "inters_auto_request_milliseconds";

    private static final String KEY_INTERS_SPLASH_AUTO_REQUEST_MILLISECONDS = "inters_splash_auto_request_milliseconds";

    private static final String KEY_INTERS_LOW_AUTO_REQUEST_MILLISECONDS = "inters_low_auto_request_milliseconds";

    private static final String KEY_COLLAPSIBLE_BANNER_LIMIT_SECONDS = "collapsible_banner_limit_seconds";

    private static final String KEY_AD_THRESHOLD = "ad_threshold_config";

    private static final String KEY_ADR_THRESHOLD_CONFIG = "my_adr_threshold_config";

    private static final String KEY_PAM_MEDIATION_AD = "pam_ad_mediation_android";

    private static final String KEY_PAM_DEVELOPED_COUNTRY = "pam_ad_developed_country";

    public static FirebaseAdManager getInstance() {
        if (_instance == null) {
            synchronized (FirebaseAdManager.class) {
                if (_instance == null) {
                    _instance = new FirebaseAdManager();
                }
            }
        }

        return _instance;
    }

    /**
     * Sets a 3600-second minimum fetch interval, so fetchAndActivate calls within an hour use the
     * cached config instead of reaching the server.
     */
    public FirebaseAdManager() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600).build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
    }

    /****************************
     * Fetch and Create Ad Rule  *
     *****************************/

    public void fetchConfig() {
        // Marks when the fetch starts, so the listener can subtract the fetch time from the
        // configured init wait.
        startFetchTimeStamp = System.currentTimeMillis();

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    DebugLog.logD(TAG, "ad remote config:");

                    if (task.isSuccessful()) {
                        try {
                            // Ad Init Wait Time
                            long currentTimeStamp = System.currentTimeMillis();
                            // Example: ads_init_wait_time 3000 with a fetch that took 1200 ms
                            // sends 1800. A fetch slower than the wait gives a negative value. A
                            // key below 1000, including a missing key that reads as 0, sends
                            // nothing.
                            long realWaitTime = currentTimeStamp - startFetchTimeStamp;
                            long initWaitTime = mFirebaseRemoteConfig.getLong(KEY_ADS_INIT_WAIT_TIME);
                            if (initWaitTime >= 1000) {
                                VellaRiaAd.sendAdsInitComplete(initWaitTime - realWaitTime);
                            }

                            // Interstitial Ad Auto Request time
                            long autoIntersTime = mFirebaseRemoteConfig
                                    .getLong(KEY_INTERS_AUTO_REQUEST_MILLISECONDS);
                            // getLong returns 0 for a missing key, so only intervals above 200 ms
                            // replace the interval BidIntersAdManager already has. The splash
                            // check below works the same way.
                            if (autoIntersTime > 200) {
                                BidIntersAdManager.getInstance()
                                        .setAutoRequestInterval(autoIntersTime);
                            }

                            // Splash Interstitial Ad Auto Request time
                            long splashAutoTime = mFirebaseRemoteConfig
                                    .getLong(KEY_INTERS_SPLASH_AUTO_REQUEST_MILLISECONDS);
                            if (splashAutoTime > 200) {
                                SplashAdManager.getInstance()
                                        .setAutoRequestInterval(splashAutoTime);
                            }

                            // Collapsible Banner rate limit in seconds
                            long collapsibleAutoTime = mFirebaseRemoteConfig
                                    .getLong(KEY_COLLAPSIBLE_BANNER_LIMIT_SECONDS);
                            // Each successful fetch with a positive value builds a new limiter.
                            // Zero or negative keeps the limiter already set.
                            if (collapsibleAutoTime > 0)
                                VellaRiaAd.sCollapsibleBannerRateLimiter =
                                        new RateLimiter<>(collapsibleAutoTime, TimeUnit.SECONDS);
                        } catch (Exception e) {
                            // An exception here skips the rest of this block only. The
                            // custom-value, PAM, ADR and threshold parsing below still run.
                            e.printStackTrace();
                        }

                        // custom user value
                        if (CustomUserValueUtils.isNeedLog()) {
                            CustomUserValueUtils.RemoteConfig.parseJson(true);
                        }

                        // The PAM groups and the developed-country list are parsed only when
                        // PamDataUtils allows it.
                        if (PamDataUtils.isExecutePamKv()) {
                            parsePamJson();
                            parsePamDevelopedCountryStr();
                        }

                        parseAdrConfigs();

                        // ad threshold
                        try {
                            // Expects at least five comma-separated floats, for example
                            // "0.01,0.02,0.05,0.1,0.5", which fill adsLTVThreshold[0..4]. Extra
                            // items are ignored. Fewer than five leaves the array as it was. A bad
                            // number partway through leaves the earlier slots already updated.
                            String adThreshold = mFirebaseRemoteConfig.getString(KEY_AD_THRESHOLD);
                            if (!TextUtils.isEmpty(adThreshold) && adThreshold.contains(",")) {
                                String[] adThreshArr = adThreshold.split(",");
                                if (adThreshArr.length >= 5) {
                                    for (int i = 0; i < 5; i++) {
                                        AdLogger.adsLTVThreshold[i] = Float.parseFloat(adThreshArr[i]);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Parses one JSON object into AdrConfigGroup and fills the three AdLogger ADR lists from it,
     * each sorted by threshold. An empty string, a null result or a Gson exception returns before
     * the lists are touched. Once past those checks, the three lists are replaced by new empty
     * ones, so a group missing from the JSON leaves an empty list.
     */
    private void parseAdrConfigs() {
        try {
            String adrAdString = mFirebaseRemoteConfig.getString(KEY_ADR_THRESHOLD_CONFIG);
            if (TextUtils.isEmpty(adrAdString)) {
                return;
            }
            AdrConfigGroup adrEvent = new Gson().fromJson(adrAdString, AdrConfigGroup.class);
            if (adrEvent == null) {
                DebugLog.logD(TAG, "adrEvent == null");
                return;
            }

            ArrayList<AdrConfigBean> configs30 = adrEvent.getAc30_AdrConfigs();
            ArrayList<AdrConfigBean> configs24 = adrEvent.getAc25_24hAdrConfigs();
            ArrayList<AdrConfigBean> configs48 = adrEvent.getAc25_48hAdrConfigs();

            AdLogger.adrEvents = new ArrayList<>();
            AdLogger.adr24Events = new ArrayList<>();
            AdLogger.adr48Events = new ArrayList<>();

            parseAdrConfigList(configs30, AdLogger.adrEvents);
            parseAdrConfigList(configs24, AdLogger.adr24Events);
            parseAdrConfigList(configs48, AdLogger.adr48Events);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts parsedList in place, ascending by valueThreshold, then copies it into adrEvents. For
     * example, thresholds 0.5, 0.1, 0.3 end up as 0.1, 0.3, 0.5. A null or empty input returns
     * early and leaves adrEvents unchanged.
     */
    private void parseAdrConfigList(
            ArrayList<AdrConfigBean> parsedList,
            @NonNull ArrayList<AdrConfigBean> adrEvents) {
        if (parsedList == null || parsedList.isEmpty()) {
            return;
        }
        // The comparator compares the sign of the difference instead of casting it to int, so a
        // gap such as 0.2 is not truncated to 0 and still sorts.
        Collections.sort(parsedList, (o1, o2) -> {
            double minus = o1.getValueThreshold() - o2.getValueThreshold();
            if (minus == 0) {
                return 0;
            } else if (minus > 0) {
                return 1;
            } else {
                return -1;
            }
        });
        adrEvents.clear();
        adrEvents.addAll(parsedList);
    }

    /**
     * Reads the mediation JSON into PamUserGroup and hands its interstitial, medium, high and
     * banner groups to PamDataUtils. An empty key or a null parse changes none of them.
     */
    private void parsePamJson() {
        try {
            String pamJson = mFirebaseRemoteConfig.getString(KEY_PAM_MEDIATION_AD);
            if (TextUtils.isEmpty(pamJson)) {
                return;
            }
            DebugLog.logD(TAG, "parsePamJson = " + pamJson);
            PamUserGroup pamUserGroup = new Gson().fromJson(pamJson, PamUserGroup.class);
            if (pamUserGroup == null) {
                DebugLog.logD(TAG, "pamUserGroup == null");
                return;
            }
            PamDataUtils.setIntersGroup(pamUserGroup.getIntersGroup());
            PamDataUtils.setIntersMediumGroup(pamUserGroup.getIntersMediumGroup());
            PamDataUtils.setIntersHighGroup(pamUserGroup.getIntersHighGroup());
            PamDataUtils.setBannerGroup(pamUserGroup.getBannerGroup());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The developed-country string is recorded and parsed, and the parse status is then set to
     * true, even when the key has no value and the "" default is used.
     */
    private void parsePamDevelopedCountryStr() {
        try {
            String developedCountryStr = getString(KEY_PAM_DEVELOPED_COUNTRY, "");
            AdStatusHelper.recordPamDevelopedCountryStr(developedCountryStr);
            PamDataUtils.setDevelopedCountryList(developedCountryStr);
            PamDataUtils.setParsePamCountryStatus(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /****************************
     * Get Ad Rule               *
     *****************************/

    public boolean getBoolean(String key, boolean defValue) {
        // A source of VALUE_SOURCE_STATIC means the key has neither a fetched nor an in-app
        // default value. The caller's default is then returned instead of Firebase's static value.
        // getLong and getString below follow the same rule.
        FirebaseRemoteConfigValue value = mFirebaseRemoteConfig.getValue(key);
        if (value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return defValue;
        }
        return value.asBoolean();
    }

    public long getLong(String key, long defValue) {
        FirebaseRemoteConfigValue value = mFirebaseRemoteConfig.getValue(key);
        if (value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return defValue;
        }
        // A value that does exist goes through Firebase's own conversion, so a string value that
        // is not a number is not replaced by defValue here.
        return value.asLong();
    }

    public String getString(String key, String defValue) {
        FirebaseRemoteConfigValue value = mFirebaseRemoteConfig.getValue(key);
        if (value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return defValue;
        }
        return value.asString();
    }

}
