/*
 * Stores the app's settings and small histories in one private SharedPreferences file. There are
 * static accessors that take a Context, and instance methods reached through the getInstance
 * singleton. Static helpers replace a null Context with the application, so every reader and
 * writer, including the nested groups, uses the same file. Instance methods use the context
 * captured at construction and mirror three values (the clean switch, the clean-app set and the
 * VIP type) into LiveData objects seeded from storage when the singleton is built, so observers
 * see changes made through setVipType, setNotificationCleanSwitch and saveCleanApps. Writes use
 * apply(), which updates the in-memory values at once and saves to disk in the background, and the
 * number histories are kept as JSON strings capped at their newest 40 entries.
 */
package com.vellaria.speed.booster.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.util.CompareUtils;
import com.vegoo.common.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class AppSettings {

    /**
     * Every setting, including those in the nested classes, lives in this one file, so renaming it
     * makes every stored value read back as its default.
     */
    private static final String PREFS_NAME = "com.lite.cpu.battery.monitor";

    /**
     * Field initializers run before the constructor body, so this object already exists when
     * syncLiveData seeds its LiveData; as an inner-class instance it belongs to this singleton.
     */
    public final LiveSettings liveSettings = new LiveSettings();
    /**
     * Set once in the constructor; every instance method reads and writes through it, whereas the
     * static methods take their Context as an argument.
     */
    private Context context;

    private static final String NOTIFICATION_TOGGLE_KEY = "setting_notification_toggle";
    private static final String TEMP_TYPE_KEY = "setting_temp_type";
    private static final String VIP_TYPE_KEY = "KEY_VIP_TYPE";
    private static final String NOTIFICATION_CLOSED_KEY = "KEY_NOTIFICATION_CLOSED";
    private static final String HAD_SHOW_UPGRADE_BY_AD_CLOSE_KEY = "KEY_HAD_SHOW_UPGRADE_BY_AD_CLOSE";
    private static final String DONT_ASK_REMOVE_KEY = "KEY_DONT_ASK_REMOVE_NOTIFICATIONS";
    private static final String NOTIFICATION_CLEAN_SWITCH_KEY = "KEY_NOTIFICATON_CLEAN_SWITCH";
    private static final String NOTIFICATION_CLEAN_APPS_KEY = "KEY_NOTIFICATION_CLEAN_APPS";
    private static final String CLEANED_NOTIFICATION_KEY = "KEY_CLEANED_NOTIFICATION";
    private static final String CAN_SHOW_SPLASH_GUIDE_KEY = "KEY_CAN_SHOW_SPLASH_GUIDE";
    private static final String CAN_SHOW_USAGE_DETAIL_GUIDE_KEY = "KEY_CAN_SHOW_USAGE_DETAIL_GUIDE";
    private static final String AF_MEDIA_SOURCE_KEY = "KEY_AF_MEDIA_SOURCE";
    private static final String NOTIFICATION_USAGE_KEY = "KEY_NOTIFICATION_USAGE";
    private static final String RECORD_UPGRADE_TIME_KEY = "KEY_RECORD_UPGRADE_TIME";

    /**
     * Temperature unit: Celsius vs Fahrenheit
     */

    public static void initTempType(Context context) {
        // Only an unset unit is decided here; once any unit is stored, later calls change nothing,
        // so a choice saved with setTempType survives restarts. A device whose country equals
        // Locale.US's country gets Fahrenheit, and any other country gets Celsius.
        if (getTempType(context) == TempType.TEMP_UNSET) {
            if (DeviceUtils.getCountry(context).equals(Locale.US.getCountry())) {
                setTempType(context, TempType.TEMP_FAHRENHEIT);
            } else {
                setTempType(context, TempType.TEMP_CELSIUS);
            }
        }
    }

    @TempType
    public static int getTempType(Context context) {
        // Returns TEMP_UNSET (-1) until initTempType or setTempType stores a value.
        return prefs(context).getInt(TEMP_TYPE_KEY, TempType.TEMP_UNSET);
    }

    public static void setTempType(Context context, @TempType int type) {
        editor(context).putInt(TEMP_TYPE_KEY, type).apply();
    }


    /**
     * VIP Settings
     */

    @VipType
    public static int getVipType(Context context) {
        // Defaults to VIP_NONE, so a fresh install reads as not VIP.
        return prefs(context).getInt(VIP_TYPE_KEY, VipType.VIP_NONE);
    }

    /**
     * Any stored value other than VIP_NONE counts, so both tiers give true.
     */
    public static boolean isVip(Context context) {
        return getVipType(context) != VipType.VIP_NONE;
    }

    public static void saveVipType(Context context, @VipType int vipType) {
        // Writes storage only; the LiveData mirror changes only when the instance method
        // setVipType calls this.
        editor(context).putInt(VIP_TYPE_KEY, vipType).apply();
    }

    /**
     * Splash Guide
     */

    public static boolean canShowSplashGuide(Context context) {
        // True until markSplashGuideShown stores false; nothing in this class sets it back to
        // true.
        return prefs(context).getBoolean(CAN_SHOW_SPLASH_GUIDE_KEY, true);
    }

    public static void markSplashGuideShown(Context context) {
        editor(context).putBoolean(CAN_SHOW_SPLASH_GUIDE_KEY, false).apply();
    }

    /**
     * Usage Detail Guide
     */

    public static boolean canShowUsageDetailGuide(Context context) {
        // A counter, not a flag: counts 0 and 1 give true, and after two increments the result is
        // false.
        return prefs(context).getInt(CAN_SHOW_USAGE_DETAIL_GUIDE_KEY, 0) < 2;
    }

    public static void incrementUsageDetailGuideCount(Context context) {
        int count = prefs(context).getInt(CAN_SHOW_USAGE_DETAIL_GUIDE_KEY, 0);
        // Pre-increment stores the new count, so an unset key goes from 0 to 1.
        editor(context).putInt(CAN_SHOW_USAGE_DETAIL_GUIDE_KEY, ++count).apply();
    }

    /**
     * Af Media Source
     */

    public static String getMediaSource(Context context) {
        return prefs(context).getString(AF_MEDIA_SOURCE_KEY, "");
    }

    public static void setMediaSource(Context context, String mediaSource) {
        editor(context).putString(AF_MEDIA_SOURCE_KEY, mediaSource).apply();
    }

    /**
     * Notification Usage
     */

    public static int getNotificationUsage(Context context) {
        return prefs(context).getInt(NOTIFICATION_USAGE_KEY, 0);
    }

    public static void incrementNotificationUsage(Context context) {
        int usage = getNotificationUsage(context);
        // Starts from 0 when never stored, so the first call stores 1.
        editor(context).putInt(NOTIFICATION_USAGE_KEY, usage + 1).apply();
    }

    /**
     * Upgrade Time
     */

    public static long getUpgradeTime(Context context) {
        // Returns 0 when no time has been recorded; otherwise the wall-clock milliseconds saved by
        // recordUpgradeTime.
        return prefs(context).getLong(RECORD_UPGRADE_TIME_KEY, 0);
    }

    public static void recordUpgradeTime(Context context) {
        // Overwrites any earlier time with the current wall-clock milliseconds.
        editor(context).putLong(RECORD_UPGRADE_TIME_KEY, System.currentTimeMillis()).apply();
    }

    /**
     * Read-only view of the VIP mirror, seeded from storage when the singleton is built.
     */
    public LiveData<Integer> getVipLiveData() {
        return liveSettings.vipTypeLive;
    }

    public void setVipType(@VipType int vipType) {
        // Compares against the current LiveData value, not storage, and skips both the write and
        // the emission on a match, so observers are not told about a repeated value. setValue must
        // run on the main thread under LiveData's rules.
        if (!CompareUtils.equal(liveSettings.vipTypeLive.getValue(), vipType)) {
            saveVipType(context, vipType);
            liveSettings.vipTypeLive.setValue(vipType);
        }
    }

    /**
     * Defaults to on when never written.
     */
    public static boolean isNotificationToggleOn(Context context) {
        return prefs(context).getBoolean(NOTIFICATION_TOGGLE_KEY, true);
    }

    public static boolean canShowNotification(Context context) {
        // This is true only when the toggle is on and the notification has never been marked
        // closed. Because turning the toggle off also marks it closed, the result is false after
        // any call to setNotificationToggle(false).
        return isNotificationToggleOn(context) && !isNotificationClosed(context);
    }

    /**
     * Returns the new state after flipping; flipping from on to off also marks the notification
     * closed through setNotificationToggle.
     */
    public static boolean toggleNotificationToggle(Context context) {
        boolean isOn = isNotificationToggleOn(context);
        setNotificationToggle(context, !isOn);
        return !isOn;
    }

    /**
     * The toggle value is written first; only the off case touches the closed flag, and because
     * this class never writes false to that flag, turning the toggle back on leaves it set.
     */
    public static void setNotificationToggle(Context context, boolean val) {
        editor(context).putBoolean(NOTIFICATION_TOGGLE_KEY, val).apply();
        if (!val) { //turning the toggle off marks the notification as closed
            markNotificationClosed(context);
        }
    }

    /**
     * False until markNotificationClosed stores true.
     */
    public static boolean isNotificationClosed(Context context) {
        return prefs(context).getBoolean(NOTIFICATION_CLOSED_KEY, false);
    }

    /**
     * Private, so within this class the closed flag is set only through
     * setNotificationToggle(false).
     */
    private static void markNotificationClosed(Context context) {
        editor(context).putBoolean(NOTIFICATION_CLOSED_KEY, true).apply();
    }


    //============================================
    // Counter of upgrade prompts shown on ad close
    //============================================

    public void incrementUpgradeByAdCloseCount() {
        // Adds one to the stored count, starting from 0 when unset; isUpgradeByAdDue reads the
        // same key.
        int count = prefs(context).getInt(HAD_SHOW_UPGRADE_BY_AD_CLOSE_KEY, 0);
        editor(context).putInt(HAD_SHOW_UPGRADE_BY_AD_CLOSE_KEY, ++count).apply();
    }

    public void decrementUpgradeByAdCloseCount() {
        int count = prefs(context).getInt(HAD_SHOW_UPGRADE_BY_AD_CLOSE_KEY, 0);
        // Subtracts one with no floor, so a decrement before any increment stores -1.
        editor(context).putInt(HAD_SHOW_UPGRADE_BY_AD_CLOSE_KEY, --count).apply();
    }

    public boolean isUpgradeByAdDue() {
        int count = prefs(context).getInt(HAD_SHOW_UPGRADE_BY_AD_CLOSE_KEY, 0);
        // Due whenever the count is a multiple of ten: 0, 10 and 20 give true, 3 or 11 give false,
        // so an unset counter already reads as due.
        return count % 10 == 0;
    }

    public boolean toggleNotificationCleanSwitch() {
        // Returns the new state; setNotificationCleanSwitch also pushes it to the LiveData mirror.
        boolean isOn = isNotificationCleanSwitchOn();
        setNotificationCleanSwitch(!isOn);
        return !isOn;
    }

    /**
     * Storage is written before the LiveData check, so the stored value follows the argument even
     * when no emission happens.
     */
    public void setNotificationCleanSwitch(boolean flag) {
        editor(context).putBoolean(NOTIFICATION_CLEAN_SWITCH_KEY, flag).apply();
        // Unboxing getValue() throws a NullPointerException if the LiveData holds no value. It avoids
        // that here because the constructor seeds it.
        if (flag != liveSettings.cleanSwitchLive.getValue()) {
            liveSettings.cleanSwitchLive.setValue(flag);
        }
    }

    public boolean isNotificationCleanSwitchOn() {
        // Defaults to off; the constructor copies this value into cleanSwitchLive.
        return prefs(context).getBoolean(NOTIFICATION_CLEAN_SWITCH_KEY, false);
    }

    /**
     * Clean apps Settings
     */

    public void addCleanApp(String packageName) {
        Set<String> cleanApps = getCleanApps();
        // Null means the key has never been written, so the first package added starts a new set.
        if (cleanApps == null) {
            cleanApps = new HashSet<>();
        } else {
            // The set returned by getStringSet must not be modified in place, so its entries are
            // copied before adding.
            cleanApps = new HashSet<>(cleanApps);
        }
        cleanApps.add(packageName);
        // Saving also posts the set to cleanAppsLive; adding a package that is already present
        // still rewrites and posts.
        saveCleanApps(cleanApps);

    }

    public void removeCleanApp(String packageName) {
        Set<String> cleanApps = getCleanApps();
        // With nothing stored there is nothing to remove, so the method returns without writing or
        // posting.
        if (cleanApps == null) {
            return;
        }
        // Same copy-before-mutate step as in addCleanApp.
        cleanApps = new HashSet<>(cleanApps);
        cleanApps.remove(packageName);
        saveCleanApps(cleanApps);
    }

    /**
     * Single write path for the clean-app set, used by addCleanApp and removeCleanApp; it stores
     * the given set and then posts that same object.
     */
    public void saveCleanApps(Set<String> cleanApps) {
        editor(context).putStringSet(NOTIFICATION_CLEAN_APPS_KEY, cleanApps).apply();
        // Uses postValue here, unlike setValue in the other setters, so observers are updated through a
        // different call on this LiveData type.
        liveSettings.cleanAppsLive.postValue(cleanApps);
    }

    public Set<String> getCleanApps() {
        // Returns null, not an empty set, when nothing has been saved, and the constructor then
        // seeds cleanAppsLive with that null.
        return prefs(context).getStringSet(NOTIFICATION_CLEAN_APPS_KEY, null);
    }

    public void markDontAskRemoveNotifications() {
        // After this call shouldAskRemoveNotifications returns false, and nothing in this class
        // clears the flag.
        editor(context).putBoolean(DONT_ASK_REMOVE_KEY, true).apply();
    }

    public boolean shouldAskRemoveNotifications() {
        // Inverted read: true until markDontAskRemoveNotifications has run.
        return !prefs(context).getBoolean(DONT_ASK_REMOVE_KEY, false);
    }

    public void markNotificationCleaned() {
        editor(context).putBoolean(CLEANED_NOTIFICATION_KEY, true).apply();
    }

    public boolean isNotificationCleaned() {
        // False until markNotificationCleaned stores true; never reset here.
        return prefs(context).getBoolean(CLEANED_NOTIFICATION_KEY, false);
    }

    /**
     * Keeps the language choice as a plain string in the same preferences file as every other
     * setting.
     */
    public static class LanguageSetting {
        private static final String LANGUAGE_KEY = "KEY_LANG";

        public static String getLanguage(Context context) {
            return prefs(context).getString(LANGUAGE_KEY, "");
        }

        public static void setLanguage(Context context, String language) {
            // Equivalent to editor(context), since prefs already replaces a null context with the
            // application.
            prefs(context).edit().putString(LANGUAGE_KEY, language).apply();
        }
    }

    /**
     * One-way flag: once markUpgradeShown runs, hasShownUpgrade stays true because nothing here
     * resets it.
     */
    public static class UpgradeSetting {
        private static final String HAD_SHOW_UPGRADE_KEY = "KEY_HAD_SHOW_UPGRADE";

        public static boolean hasShownUpgrade(Context context) {
            return prefs(context).getBoolean(HAD_SHOW_UPGRADE_KEY, false);
        }

        public static void markUpgradeShown(Context context) {
            editor(context).putBoolean(HAD_SHOW_UPGRADE_KEY, true).apply();
        }
    }

    /**
     * Three independent one-way flags; each getter reads false until its mark method stores true.
     */
    public static class RateSetting {
        private static final String RATE_ME_KEY = "KEY_RATE_ME";
        private static final String RATE_FIVE_STAR_KEY = "KEY_RATE_FIVE_START";
        private static final String RATE_FEEDBACK_KEY = "KEY_RATE_FEEDBACK";

        public static boolean hasRatedApp(Context context) {
            return prefs(context).getBoolean(RATE_ME_KEY, false);
        }

        public static boolean hasGivenFeedback(Context context) {
            return prefs(context).getBoolean(RATE_FEEDBACK_KEY, false);
        }

        public static boolean hasRatedFiveStars(Context context) {
            return prefs(context).getBoolean(RATE_FIVE_STAR_KEY, false);
        }

        public static void markRatedApp(Context context) {
            editor(context).putBoolean(RATE_ME_KEY, true).apply();
        }

        public static void markFeedbackGiven(Context context) {
            editor(context).putBoolean(RATE_FEEDBACK_KEY, true).apply();
        }

        public static void markFiveStarsRated(Context context) {
            editor(context).putBoolean(RATE_FIVE_STAR_KEY, true).apply();
        }
    }


    public static class LastShownSetting {

        private static final String LAST_SHOWN_TIME_KEY = "KEY_LAST_SHOWN_TIME";

        /**
         * True when the last record is under two hours old. With nothing recorded, the default 0
         * makes the gap the whole epoch time, so the result is false; a record from 90 minutes ago
         * gives true, and one 2 hours or more old gives false.
         */
        public static boolean isShownRecently(Context context) {
            long lastShownTime = prefs(context).getLong(LAST_SHOWN_TIME_KEY, 0);
            return (System.currentTimeMillis() - lastShownTime) < TimeUnit.HOURS.toMillis(2);
        }

        public static void recordLastShown(Context context) {
            // Stores the current wall-clock time that isShownRecently compares against.
            editor(context).putLong(LAST_SHOWN_TIME_KEY, System.currentTimeMillis()).apply();
        }
    }

    public static class MainLauncherSetting {
        private static final String LAUNCHER_TIME_KEY = "KEY_MAIN_LAUNCHER_TIME";
        private static final String LAUNCHER_COUNT_KEY = "KEY_MAIN_LAUNCHER_COUNT";

        public static void recordLauncherTime(Context context) {
            editor(context).putLong(LAUNCHER_TIME_KEY, System.currentTimeMillis()).apply();
        }

        /**
         * Adds one to the count read through getLauncherCount, starting from 0.
         */
        public static void incrementLauncherCount(Context context) {
            int count = getLauncherCount(context);
            editor(context).putInt(LAUNCHER_COUNT_KEY, ++count).apply();
        }

        public static int getLauncherCount(Context context) {
            return prefs(context).getInt(LAUNCHER_COUNT_KEY, 0);
        }

        public static long getLauncherTime(Context context) {
            return prefs(context).getLong(LAUNCHER_TIME_KEY, 0);
        }

        /**
         * Elapsed milliseconds are cut to whole hours by truncating division, and the test is
         * inclusive: with hours = 5, an elapsed 5 h 59 min gives hour 5 and true, while 6 h gives
         * false. With no recorded time the elapsed value spans the whole epoch, so the result is
         * false for any realistic hours.
         */
        public static boolean isLauncherWithinHours(Context context, int hours) {
            long time = getLauncherTime(context);
            long duration = System.currentTimeMillis() - time;
            // 1000 * 60 * 60 = 3,600,000 fits in an int; because duration is a long, the division
            // is done in long.
            long hour = duration / (1000 * 60 * 60);
            return hour <= hours;
        }
    }

    public static class RecommendSetting {
        private static final String LAST_CLOSE_RECOMMEND_TIME_KEY = "KEY_LAST_CLOSE_RECOMMEND_TIME";

        public static void recordRecommendClosed(Context context) {
            editor(context).putLong(LAST_CLOSE_RECOMMEND_TIME_KEY, System.currentTimeMillis()).apply();
        }

        /**
         * True for less than one day after recordRecommendClosed; false when never recorded,
         * because the stored default is 0.
         */
        public static boolean isRecommendClosedRecently(Context context) {
            long lastClosedTime = prefs(context).getLong(LAST_CLOSE_RECOMMEND_TIME_KEY, 0);
            return System.currentTimeMillis() - lastClosedTime < TimeUnit.DAYS.toMillis(1);
        }
    }

    /**
     * Non-static inner class holding the three observable mirrors; its private fields are still
     * reachable from AppSettings, which writes them, while outside code only gets LiveData views.
     */
    public class LiveSettings {
        private final MutableLiveData<Boolean> cleanSwitchLive = new MutableLiveData<>();
        private final MutableLiveData<Set<String>> cleanAppsLive = new MutableLiveData<>();
        /**
         * Exposed through getVipLiveData on the outer class rather than a getter here.
         */
        private MutableLiveData<Integer> vipTypeLive = new MutableLiveData<>();

        public LiveData<Boolean> getCleanSwitchLive() {
            return cleanSwitchLive;
        }

        public LiveData<Set<String>> getCleanAppsLive() {
            return cleanAppsLive;
        }
    }

    /**
     * Holder idiom: the instance is created when this class is first initialized, which happens on
     * the first getInstance call.
     */
    private static class InstanceHolder {
        /**
         * The static instance keeps a Context through its context field, the object returned by
         * App.getInstance(); the suppression covers that lint warning.
         */
        @SuppressLint("StaticFieldLeak")
        private static final AppSettings instance = new AppSettings();
    }

    public static AppSettings getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The context is set before syncLiveData so the instance getters it calls read through it.
     * Because syncLiveData calls setValue, the first getInstance call has to run on the main
     * thread.
     */
    private AppSettings() {
        context = App.getInstance();
        syncLiveData();
    }

    /**
     * Seeds each mirror from storage so observers that subscribe get a value right away.
     */
    private void syncLiveData() {
        liveSettings.cleanSwitchLive.setValue(isNotificationCleanSwitchOn());
        liveSettings.cleanAppsLive.setValue(getCleanApps());
        liveSettings.vipTypeLive.setValue(getVipType(context));
    }

    private static SharedPreferences.Editor editor(Context context) {
        // A null context falls back to the application, so static callers may pass null.
        return prefs(context == null ? App.getInstance() : context).edit();
    }

    /**
     * Opens the MODE_PRIVATE file named PREFS_NAME through the given or fallback context on every
     * call; editor builds on this.
     */
    private static SharedPreferences prefs(Context context) {
        return (context == null ? App.getInstance() : context).getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Keeps two package sets, and its add and remove methods keep a package in at most one of
     * them: adding puts it in the add list and takes it out of the remove list, and removing does
     * the reverse.
     */
    public static class GameBoostSetting {

        private static final String GAME_BOOST_ADD_LIST_KEY = "KEY_GAME_BOOST_ADD_LIST";
        private static final String GAME_BOOST_REMOVE_LIST_KEY = "KEY_GAME_BOOST_REMOVE_LIST";
        private static final String LATEST_ADDED_KEY = "KEY_GAME_LASTEST_ADDED";
        private static final String LATEST_LAUNCHER_KEY = "KEY_GAME_LASTEST_LAUNCHER";


        public static void addGameToBoost(Context context, String packageName) {
            // Copies before mutating, because the stored set must not be changed in place; the
            // empty default keeps the copy working on a missing key.
            Set<String> addList = new HashSet<>(getBoostAddList(context));
            // Set.add returns false for a package already listed, so an unchanged set is not
            // rewritten.
            if (addList.add(packageName)) {
                saveBoostAddList(context, addList);
            }
            Set<String> removeList = new HashSet<>(getBoostRemoveList(context));
            // A package waiting in the remove list is dropped from it when added back, so after
            // addGameToBoost it sits only in the add list.
            if (removeList.remove(packageName)) {
                saveBoostRemoveList(context, removeList);
            }
        }

        public static void removeGameFromBoost(Context context, String packageName) {
            // Mirror of addGameToBoost: the package goes into the remove list and comes out of the
            // add list, and each set is written only if it changed.
            Set<String> removeList = new HashSet<>(getBoostRemoveList(context));
            if (removeList.add(packageName)) {
                saveBoostRemoveList(context, removeList);
            }
            Set<String> addList = new HashSet<>(getBoostAddList(context));
            if (addList.remove(packageName)) {
                saveBoostAddList(context, addList);
            }

        }

        public static Set<String> getBoostAddList(Context context) {
            // A missing key yields an empty set, never null, unlike getCleanApps.
            return prefs(context).getStringSet(GAME_BOOST_ADD_LIST_KEY, new HashSet<>());
        }


        public static Set<String> getBoostRemoveList(Context context) {
            return prefs(context).getStringSet(GAME_BOOST_REMOVE_LIST_KEY, new HashSet<>());
        }


        public static void saveBoostAddList(Context context, Set<String> set) {
            editor(context).putStringSet(GAME_BOOST_ADD_LIST_KEY, set).apply();
        }

        public static void saveBoostRemoveList(Context context, Set<String> set) {
            editor(context).putStringSet(GAME_BOOST_REMOVE_LIST_KEY, set).apply();
        }

        public static String getLatestLauncher(Context context) {
            // Null until setLatestLauncher has stored a package name.
            return prefs(context).getString(LATEST_LAUNCHER_KEY, null);
        }

        public static void setLatestLauncher(Context context, String packageName) {
            editor(context).putString(LATEST_LAUNCHER_KEY, packageName).apply();
        }

        public static void setLatestAdded(Context context, String packageName) {
            editor(context).putString(LATEST_ADDED_KEY, packageName).apply();
        }

        public static String getLatestAdded(Context context) {
            // Null until setLatestAdded has stored a package name.
            return prefs(context).getString(LATEST_ADDED_KEY, null);
        }
    }


    /**
     * Chart and usage histories saved as JSON arrays of numbers, each capped at its newest 40
     * entries; readers return an empty list when nothing parseable is stored.
     */
    public static class BatteryHistory {

        private static final String CPU_USAGE_LIST_KEY = "KEY_CPU_USAGE_LIST";

        private static final String CPU_TEMP_LIST_KEY = "KEY_CPU_TEMP_LIST";

        private static final String CHART_MEMORY_LIST_KEY = "KEY_CHART_MEMORY_LIST";


        private static final String BAT_LEVEL_LIST_KEY = "KEY_BAT_LEVEL_LIST";

        private static final String BAT_TEMP_LIST_KEY = "KEY_BAT_TEMP_LIST";

        private static final String BAT_CHECK_TIME_KEY = "KEY_BAT_CHECK_TIME";


        public static boolean isBatteryCheckDue(Context context) {
            long time = prefs(context).getLong(BAT_CHECK_TIME_KEY, 0);
            // True when more than 30 minutes (1,800,000 ms) have passed; with no recorded time the
            // default 0 makes the first check true.
            return System.currentTimeMillis() - time > 30 * 60 * 1000;
        }

        public static void recordBatteryCheckTime(Context context) {
            editor(context).putLong(BAT_CHECK_TIME_KEY, System.currentTimeMillis()).apply();
        }

        public static ArrayList<Integer> getBatteryLevelList(Context context) {
            ArrayList<Integer> list = new ArrayList<>();
            try {
                String listStr = prefs(context).getString(BAT_LEVEL_LIST_KEY, "");
                // A parse failure is caught below and leaves the empty list, and a null or empty
                // parse result is skipped, so callers always get a non-null ArrayList they can
                // modify.
                List<Integer> tempList = new Gson().fromJson(listStr, new TypeToken<List<Integer>>() {
                }.getType());
                if (tempList != null && tempList.size() != 0) {
                    list.addAll(tempList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        public static void saveBatteryLevelList(Context context, List<Integer> list) {
            // Null or empty input returns without writing, so the previously stored history stays;
            // a save never clears it.
            if (list == null || list.isEmpty()) {
                return;
            }
            try {
                if (list.size() > 40) {
                    // Keeps the newest 40 from the tail: with 45 entries this is subList(5, 45),
                    // entries 5 through 44. The view is only serialized, never stored.
                    list = list.subList(list.size() - 40, list.size());
                }
                String listStr = new Gson().toJson(list);
                if (!TextUtils.isEmpty(listStr)) {
                    editor(context).putString(BAT_LEVEL_LIST_KEY, listStr).apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same read pattern as getBatteryLevelList, on the battery temperature key.
         */
        public static ArrayList<Integer> getBatteryTempList(Context context) {
            ArrayList<Integer> list = new ArrayList<>();
            try {
                String listStr = prefs(context).getString(BAT_TEMP_LIST_KEY, "");
                List<Integer> tempList = new Gson().fromJson(listStr, new TypeToken<List<Integer>>() {
                }.getType());
                if (tempList != null && tempList.size() != 0) {
                    list.addAll(tempList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        /**
         * Same rules as saveBatteryLevelList: empty input is skipped and only the last 40 values
         * are kept.
         */
        public static void saveBatteryTempList(Context context, List<Integer> list) {
            if (list == null || list.isEmpty()) {
                return;
            }
            try {
                if (list.size() > 40) {
                    list = list.subList(list.size() - 40, list.size());
                }
                String listStr = new Gson().toJson(list);
                if (!TextUtils.isEmpty(listStr)) {
                    editor(context).putString(BAT_TEMP_LIST_KEY, listStr).apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same read pattern as getBatteryLevelList, on the memory chart key.
         */
        public static ArrayList<Integer> getMemoryChartList(Context context) {
            ArrayList<Integer> list = new ArrayList<>();
            try {
                String listStr = prefs(context).getString(CHART_MEMORY_LIST_KEY, "");
                List<Integer> tempList = new Gson().fromJson(listStr, new TypeToken<List<Integer>>() {
                }.getType());
                if (tempList != null && tempList.size() != 0) {
                    list.addAll(tempList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        public static void saveMemoryChartList(Context context, List<Integer> list) {
            if (list == null || list.isEmpty()) {
                return;
            }
            // Trimming happens before the try here, with the same 40-entry result as the other
            // savers.
            if (list.size() > 40) {
                list = list.subList(list.size() - 40, list.size());
            }
            try {
                String listStr = new Gson().toJson(list);
                if (!TextUtils.isEmpty(listStr)) {
                    editor(context).putString(CHART_MEMORY_LIST_KEY, listStr).apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Reads CPU_USAGE_LIST_KEY with "_" and the index appended, so index 2 reads
         * "KEY_CPU_USAGE_LIST_2". Each index has its own history, separate from the unsuffixed key
         * used by getCpuUsageList, and the values are Long.
         */
        public static ArrayList<Long> getIndexedCpuUsageList(Context context, int index) {
            ArrayList<Long> list = new ArrayList<>();
            try {
                String listStr = prefs(context).getString(CPU_USAGE_LIST_KEY + "_" + index, "");
                List<Long> tempList = new Gson().fromJson(listStr, new TypeToken<List<Long>>() {
                }.getType());
                if (tempList != null && tempList.size() != 0) {
                    list.addAll(tempList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        /**
         * Writes the same suffixed key that getIndexedCpuUsageList reads for that index, keeping
         * its last 40 values.
         */
        public static void saveIndexedCpuUsageList(Context context, List<Long> list, int index) {
            if (list == null || list.isEmpty()) {
                return;
            }
            try {
                if (list.size() > 40) {
                    list = list.subList(list.size() - 40, list.size());
                }
                String listStr = new Gson().toJson(list);
                if (!TextUtils.isEmpty(listStr)) {
                    editor(context).putString(CPU_USAGE_LIST_KEY + "_" + index, listStr).apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same read pattern as getBatteryLevelList, on the CPU temperature key.
         */
        public static ArrayList<Integer> getCpuTempList(Context context) {
            ArrayList<Integer> list = new ArrayList<>();
            try {
                String listStr = prefs(context).getString(CPU_TEMP_LIST_KEY, "");
                List<Integer> tempList = new Gson().fromJson(listStr, new TypeToken<List<Integer>>() {
                }.getType());
                if (tempList != null && tempList.size() != 0) {
                    list.addAll(tempList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        /**
         * Same skip-empty and keep-last-40 rules as the other savers, on the CPU temperature key.
         */
        public static void saveCpuTempList(Context context, List<Integer> list) {
            if (list == null || list.isEmpty()) {
                return;
            }
            try {
                if (list.size() > 40) {
                    list = list.subList(list.size() - 40, list.size());
                }
                String listStr = new Gson().toJson(list);
                if (!TextUtils.isEmpty(listStr)) {
                    editor(context).putString(CPU_TEMP_LIST_KEY, listStr).apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Uses the bare CPU_USAGE_LIST_KEY with Integer values; the indexed variants use suffixed
         * keys, so the two never share data.
         */
        public static ArrayList<Integer> getCpuUsageList(Context context) {
            ArrayList<Integer> list = new ArrayList<>();
            try {
                String listStr = prefs(context).getString(CPU_USAGE_LIST_KEY, "");
                List<Integer> tempList = new Gson().fromJson(listStr, new TypeToken<List<Integer>>() {
                }.getType());
                if (tempList != null && tempList.size() != 0) {
                    list.addAll(tempList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        /**
         * Writes the unsuffixed CPU usage key read by getCpuUsageList, keeping the last 40 values.
         */
        public static void saveCpuUsageList(Context context, List<Integer> list) {
            if (list == null || list.isEmpty()) {
                return;
            }
            try {
                if (list.size() > 40) {
                    list = list.subList(list.size() - 40, list.size());
                }
                String listStr = new Gson().toJson(list);
                if (!TextUtils.isEmpty(listStr)) {
                    editor(context).putString(CPU_USAGE_LIST_KEY, listStr).apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
