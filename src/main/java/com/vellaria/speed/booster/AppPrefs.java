/*
 * Reads and writes small pieces of app state through static methods over App.getPreferences(),
 * plus two JSON stores: a list of virus-scanned apps kept in a file under the app's files
 * directory and an optimized-item selection map kept as a preference string. Most time checks pair
 * a save method that stamps System.currentTimeMillis() with a test that compares now against that
 * stamp over a fixed window; an unset stamp reads as 0. Writes go through apply(), so the new
 * value is readable at once while the disk write happens in the background.
 */
package com.vellaria.speed.booster;

import android.content.SharedPreferences;
import android.os.Environment;

import androidx.annotation.IntRange;

import com.blankj.utilcode.util.FileIOUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A convenient class that stores & accesses the values from SharedPreferences
 */
public class AppPrefs {
    /**
     * Defaults to 0 when nothing has been saved; IntRange is only a lint hint, so the getter does
     * not clamp values outside 0 to 2.
     */
    @IntRange(from = NumberConstants.ZERO, to = NumberConstants.TWO)
    public static int getAppSortType(){
        return App.getPreferences().getInt("APP_SORT_TYPE", 0);
    }

    /**
     * Any int is stored as given, since IntRange is not checked at runtime; failures while editing
     * are printed and swallowed.
     */
    public static void saveAppSortType(@IntRange(from = NumberConstants.ZERO, to = NumberConstants.TWO) int type){

        try {
            final SharedPreferences preferences = App.getPreferences();
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt("APP_SORT_TYPE", type);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isGuideNotificationClean(){
        return App.getPreferences().getBoolean("KEY_RECORD_GUIDE_NOTIFICATION_CLEAN", false);
    }

    public static void setGuideNotificationClean(boolean str){
        App.getPreferences().edit().putBoolean("KEY_RECORD_GUIDE_NOTIFICATION_CLEAN", str).apply();
    }

    public static String getGpuModel(){
        return App.getPreferences().getString("gpu_model", null);
    }

    public static void saveGpuModel(String str){
        try {
            final SharedPreferences preferences = App.getPreferences();
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("gpu_model", str);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getGpuVendor(){
        return App.getPreferences().getString("gpu_vendor", null);
    }

    public static void saveGpuVendor(String str){
        try {
            final SharedPreferences preferences = App.getPreferences();
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("gpu_vendor", str);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the current time when isNotAsk is true and 0 otherwise, and 0 is what
     * isAskInstallCleanWithin3Days treats as never asked.
     */
    public static void saveAskInstallCleanTime(boolean isNotAsk){
        try {
            final SharedPreferences preferences = App.getPreferences();
            SharedPreferences.Editor edit = preferences.edit();
            edit.putLong("KEY_ASK_INSTALL_CLEAN_TIME", isNotAsk?System.currentTimeMillis(): 0);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveNotificationCleanTime(long openTime){
        App.getPreferences().edit().putLong("KEY_RECORD_LAST_TIME_NOTIFICATION_CLEAN", openTime).apply();
    }

    public static long getNotificationCleanTime(){
        return App.getPreferences().getLong("KEY_RECORD_LAST_TIME_NOTIFICATION_CLEAN", 0L);
    }

    /**
     * Strictly greater than one day (86,400,000 ms): with no saved time the stamp is 0, so the
     * check is true; a stamp exactly one day old is not yet due.
     */
    public static boolean isNotificationCleanDue(){
        long now = System.currentTimeMillis();
        long timeStart = getNotificationCleanTime();
        return now - timeStart > TimeUnit.DAYS.toMillis(1L);
    }

    public static void setOneTapGameDialogShowed(boolean hasShowed){
        App.getPreferences().edit().putBoolean("KEY_RECORD_ONETAP_GAME_DIALOG_SHOWNED", hasShowed).apply();
    }

    public static boolean isOneTapGameDialogShowed(){
        return App.getPreferences().getBoolean("KEY_RECORD_ONETAP_GAME_DIALOG_SHOWNED", false);
    }

    /**
     * Inclusive three-day window of 259,200,000 ms: a stamp saved 72 hours ago still returns true,
     * while a stored 0 returns false early instead of counting as very old.
     */
    public static boolean isAskInstallCleanWithin3Days(){
        long timeEnd = App.getPreferences().getLong("KEY_ASK_INSTALL_CLEAN_TIME", 0);
        if(timeEnd == 0L){
            return false;
        }

        long now = System.currentTimeMillis();
        return now - timeEnd <= TimeUnit.DAYS.toMillis(3L);
    }

    public static void saveAccessibilityShowTime() {
        try {
            final SharedPreferences preferences = App.getPreferences();
            SharedPreferences.Editor edit = preferences.edit();
            edit.putLong("KEY_LAST_SHOW_ACCESSIBILITY", System.currentTimeMillis());
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Due once four hours (14,400,000 ms) or more have passed, so with no saved show time it is
     * due on the first call.
     */
    public static boolean isAccessibilityShowDue(){
        return System.currentTimeMillis() - App.getPreferences().getLong("KEY_LAST_SHOW_ACCESSIBILITY", 0L) >= TimeUnit.HOURS.toMillis(4L);
    }

    /**
     * It's the first time user scans virus.
     */
    public static boolean isFirstTimeScanVirus() {
        // Reads true until resetFirstTimeScanVirus stores false.
        return App.getPreferences().getBoolean("first_time_scan_virus", true);
    }

    public static void resetFirstTimeScanVirus() {
        try {
            final SharedPreferences preferences = App.getPreferences();
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("first_time_scan_virus", false);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getNotificationTimes(){
        return App.getPreferences().getInt("notification_times", 0);
    }

    /**
     * Reads the current count and writes count plus one; because apply updates memory at once, the
     * next getNotificationTimes already sees the new value.
     */
    public static void incrementNotificationTimes(){
        try {
            final SharedPreferences preferences = App.getPreferences();
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt("notification_times", getNotificationTimes() + 1);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to true, so pushes are allowed until setCleanJunkCanPush(false) is stored.
     */
    public static boolean canCleanJunkPush(){
        return App.getPreferences().getBoolean("clean_junk_can_push", true);
    }

    public static void setCleanJunkCanPush(boolean should){
        final SharedPreferences preferences = App.getPreferences();
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("clean_junk_can_push", should);
        edit.apply();
    }

    public static long getLocalLastPushTime(){
        return App.getPreferences().getLong("local_last_push_time", 0L);
    }

    public static void saveLocalLastPushTime(){
        final SharedPreferences preferences = App.getPreferences();
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong("local_last_push_time", System.currentTimeMillis());
        edit.apply();
    }

    /**
     * Defaults to false, so it reads as not added until markBoostShortcutAdded runs.
     */
    public static boolean isBoostShortcutAdded() {
        return App.getPreferences().getBoolean("has_add_boost_shortcut", false);
    }

    public static void markBoostShortcutAdded() {
        final SharedPreferences preferences = App.getPreferences();
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("has_add_boost_shortcut", true);
        edit.apply();
    }

    public static void saveLastActiveTime(){
        final SharedPreferences preferences = App.getPreferences();
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong("last_active_time", System.currentTimeMillis());
        edit.apply();
    }

    public static boolean isRecentlyActive(){
        long lastActiveTime= App.getPreferences().getLong("last_active_time", 0L);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(":");
        stringBuilder.append(lastActiveTime);


        // Six hours is 6 * 3600 * 1000L = 21,600,000 ms; the L suffix makes the product a long.
        // With no saved time the difference is the whole current time, so this returns false.
        return System.currentTimeMillis() - lastActiveTime < 6 * 3600 * 1000L;
    }

    public static void saveLastNotificationTime(){
        final SharedPreferences preferences = App.getPreferences();
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong("last_notification_time", System.currentTimeMillis());
        edit.apply();
    }

    public static boolean isRecentlyNotified(){
        long lastActiveTime= App.getPreferences().getLong("last_notification_time", 0L);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(":");
        stringBuilder.append(lastActiveTime);


        // Same shape as isRecentlyActive but a two-hour window of 7,200,000 ms, keyed by the last
        // notification time.
        return System.currentTimeMillis() - lastActiveTime < 2 * 3600 * 1000L;
    }

    /**
     * Each item gets its own key; item junk_files, for example, stores under
     * optimized_item_junk_files, the key getOptimizedJunkFilesTime reads.
     */
    public static void saveOptimizedItemTime(String item){
        final SharedPreferences preferences = App.getPreferences();
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong("optimized_item_" + item, System.currentTimeMillis());
        edit.apply();
    }

    public static boolean isOptimizedItemRecent(String item){
        long lastOptimizeMemoryTime= App.getPreferences().getLong("optimized_item_" + item, 0L);

        // Recent means under 180,000 ms, three minutes; an item never saved reads 0 and is not
        // recent.
        return System.currentTimeMillis() - lastOptimizeMemoryTime < 180 *  1000L;
    }

    /**
     * Returns the raw stamp, or 0 when unset or when reading fails.
     */
    public static long getOptimizedJunkFilesTime(){
        try {
            return App.getPreferences().getLong("optimized_item_junk_files", 0L);
        } catch (Exception e) {
        }

        return 0;
    }

    public static void saveLastScanVirusTime(){
        final SharedPreferences preferences = App.getPreferences();
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong("last_scan_virus_time", System.currentTimeMillis());
        edit.apply();
    }

    public static boolean isVirusScanRecent(){
        try {
            long lastScanVirusTime =App.getPreferences().getLong("last_scan_virus_time", 0L);

            // Five-minute window: 300 * 1000L = 300,000 ms, compared strictly less than.
            return System.currentTimeMillis() - lastScanVirusTime < 300 * 1000L;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Whole days since the last scan by integer division, so 47 hours gives 1; with no saved scan
     * the stamp is 0 and the result counts days since the epoch. Errors yield 0.
     */
    public static int getDaysSinceLastVirusScan(){
        try {
            long lastScanVirusTime =App.getPreferences().getLong("last_scan_virus_time", 0L);

            return (int)((System.currentTimeMillis() - lastScanVirusTime) / (24 * 3600 * 1000L));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static String getBackupDirectory(){
        // Concatenating the File with a string uses its path, giving the external storage root
        // followed by /CoolerBackUp; nothing is created here.
        return Environment.getExternalStorageDirectory() + "/CoolerBackUp";
    }

    /**
     * Overwrites the VirusScannedApps file under the app's internal files directory with the list
     * as a JSON array; write failures are printed, not thrown.
     */
    public static void saveVirusScannedApps(List<String> virusApps){
        try {
            FileIOUtils.writeFileFromString(App.getInstance().getApplicationContext().getFilesDir().getAbsolutePath() + "/VirusScannedApps", new Gson().toJson(new ArrayList<>(virusApps)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads back the file saveVirusScannedApps writes; a read or parse failure is printed and also
     * yields an empty list, so callers never receive null.
     */
    public static ArrayList<String> getVirusScannedApps(){
        try {
            String ls = FileIOUtils.readFile2String(App.getInstance().getApplicationContext().getFilesDir().getAbsolutePath() + "/VirusScannedApps");
            // Gson yields null for a missing or empty file, so fall back to an empty list.
            ArrayList<String> apps = new Gson().fromJson(ls, new TypeToken<ArrayList<String>>(){}.getType());
            return apps != null ? apps : new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * An empty map is ignored rather than saved, so a previously stored selection stays in place.
     */
    public static void saveOptimizedItemSelect(Map<String, Boolean> item){
        if(item.isEmpty()){
            return;
        }

        App.getPreferences().edit().putString("KEY_OPTIMIZED_ITEM_SELECT", new Gson().toJson(item)).apply();
    }

    /**
     * Returns null, not an empty map, when no selection has been saved, so callers must check for
     * it; a stored string that is not valid JSON makes Gson throw.
     */
    public static Map<String, Boolean> getOptimizedItemSelect(){
        String ls = App.getPreferences().getString("KEY_OPTIMIZED_ITEM_SELECT", null);
        if(ls == null){
            return null;
        }

        return new Gson().fromJson(ls, new TypeToken<Map<String, Boolean>>(){}.getType());
    }
}
