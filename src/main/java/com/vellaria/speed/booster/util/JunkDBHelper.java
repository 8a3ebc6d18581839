/*
 * Provides read access to a bundled SQLite database of app caches, residual junk, ad caches and
 * APK paths. The constructor unpacks the database from a 7z asset into the app's database folder
 * when no copy exists yet; SQLiteOpenHelper then opens that file on demand. Each load method takes
 * a shared static lock, opens the database, reads one table through a cursor, closes the cursor
 * and the database, and returns the collected result. onCreate and onUpgrade only build or rebuild
 * empty tables with the same schema.
 */
package com.vellaria.speed.booster.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hzy.lib7z.Z7Extractor;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.speed.booster.model.ClearableGroup;
import com.vellaria.speed.booster.model.InstalledAppModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class JunkDBHelper extends SQLiteOpenHelper {

    private static final String LOG_TAG = "JunkDbHelper";
    /**
     * The extracted archive must contain a file with exactly this name, since the constructor
     * checks getDatabasePath(DB_NAME) for it.
     */
    private static final String DB_NAME = "zzz.db";
    private static final String ASSET_ARCHIVE_NAME = "zzz.7z";
    private static final Object sSecondaryLock = new Object();

    private static final String APP_CACHE_TABLE = "app_cache";
    private static final String RESIDUAL_JUNKS_TABLE = "residual_junks";
    private static final String AD_CACHE_TABLE = "ad_cache";
    private static final String APK_TABLE = "apk";

    private static final String APP_NAME_COLUMN = "app_name";
    private static final String PKG_NAME_COLUMN = "pkg_name";
    private static final String HAS_REG_COLUMN = "has_reg";
    private static final String APP_CACHE_PATH_COLUMN = "app_cache_path";
    private static final String PKG_NAMES_COLUMN = "pkg_names";
    private static final String RESIDUAL_JUNK_PATH_COLUMN = "residual_junk_path";
    private static final String AD_PATH_COLUMN = "ad_path";
    private static final String AD_NAME_COLUMN = "ad_name";
    private static final String APK_PATH_COLUMN = "apk_path";

    /**
     * Static, so every JunkDBHelper instance serializes its loads on this one lock, not only calls
     * on the same object.
     */
    private static final Object sLock = new Object();
    private Context appContext;

    public JunkDBHelper(Context context) {
        // Version 1: onUpgrade only runs if this number is raised above the version stored in the
        // database file.
        super(context.getApplicationContext(), DB_NAME, null, 1);
        appContext = context.getApplicationContext();

        try {
            // prepare DB file
            File dbFile = context.getDatabasePath(DB_NAME);
            DebugLog.logD(LOG_TAG, "DB File = " + dbFile.getAbsolutePath());

            // Extraction happens only when no database file is present, so an existing copy is
            // never overwritten by a newer asset.
            if (!dbFile.exists()) {
                // extract DB file from assets
                File dbDir = new File(dbFile.getParent());
                DebugLog.logD(LOG_TAG, "dir:" + dbDir.getAbsolutePath());
                if (!dbDir.exists()) {
                    // The database folder may not exist yet on a fresh install, and extraction
                    // needs it as the target.
                    dbDir.mkdirs();
                }

                long ts = System.currentTimeMillis();
                // Unpacks the asset archive into the database folder; the logged result is true
                // only if the archive produced a file named DB_NAME there.
                Z7Extractor.extractAsset(context.getAssets(), ASSET_ARCHIVE_NAME, dbDir.getAbsolutePath(), null);

                DebugLog.logD(LOG_TAG, "extract junks cost:" + (System.currentTimeMillis() - ts) + "ms, result = " + dbFile.exists());

            } else {
                DebugLog.logD(LOG_TAG, "DB File exist = true");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DebugLog.logD(LOG_TAG, "onCreate");
        // Four tables, each with an integer id; path lists and package lists are stored as TEXT
        // and parsed later as JSON arrays.
        db.execSQL("CREATE TABLE " + APP_CACHE_TABLE + "(id INTEGER PRIMARY KEY,app_name TEXT," +
                "pkg_name TEXT,has_reg INTEGER,app_cache_path TEXT)");

        db.execSQL("CREATE TABLE " + RESIDUAL_JUNKS_TABLE + "(id INTEGER PRIMARY KEY,app_name TEXT," +
                "pkg_names TEXT,residual_junk_path TEXT)");

        db.execSQL("CREATE TABLE " + AD_CACHE_TABLE + "(id INTEGER PRIMARY KEY,ad_name TEXT," +
                "ad_path TEXT)");

        db.execSQL("CREATE TABLE " + APK_TABLE + "(id INTEGER PRIMARY KEY,apk_path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DebugLog.logD(LOG_TAG, "onUpgrade oldVersion = " + oldVersion + ", newVersion = " + newVersion);
        // Every table is dropped and recreated empty, so any rows unpacked from the asset are gone
        // after an upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + APP_CACHE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + RESIDUAL_JUNKS_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + AD_CACHE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + APK_TABLE);
        onCreate(db);
    }

    // <ad path, ad name>
    public Map<String, String> loadAdCaches() {
        synchronized (sLock) {
            SQLiteDatabase db = getReadableDatabase();

            Cursor cursor = db.query(AD_CACHE_TABLE, new String[]{AD_NAME_COLUMN, AD_PATH_COLUMN},
                    null, null, null, null, null, null);
            Map<String, String> adCaches = new HashMap<>();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String appName = cursor.getString(cursor.getColumnIndex(AD_NAME_COLUMN));
                    String adPath = cursor.getString(cursor.getColumnIndex(AD_PATH_COLUMN));

                    adCaches.put(adPath, appName);
                }
                while (cursor.moveToNext());
                DebugLog.logD(LOG_TAG, "AdCache query succeed.");
            }

            if (cursor != null) {
                cursor.close();
            }

            // The database is closed on every call, so each load opens it afresh through
            // getReadableDatabase.
            db.close();

            return adCaches;
        }
    }

    public List<String> loadApkPaths() {
        synchronized (sLock) {
            SQLiteDatabase db = getReadableDatabase();

            Cursor cursor = db.query(APK_TABLE, new String[]{APK_PATH_COLUMN},
                    null, null, null, null, null, null);
            // Stays null when the table has no rows, so callers get null rather than an empty
            // list.
            List<String> apkPaths = null;
            if (cursor != null && cursor.moveToFirst()) {
                apkPaths = new ArrayList<>();
                do {
                    String path = cursor.getString(cursor.getColumnIndex(APK_PATH_COLUMN));
                    apkPaths.add(path);
                }
                while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }

            db.close();

            return apkPaths;
        }
    }

    /**
     * Builds one pkg_name = ? term per installed app joined by OR and binds the package names as
     * arguments; for two apps the selection is pkg_name = ? OR pkg_name = ? with both names as
     * arguments.
     */
    public Map<String, InstalledAppModel> loadAppCaches(List<PackageInfo> installedApps) {
        synchronized (sLock) {
            SQLiteDatabase db = getReadableDatabase();

            StringBuilder selectionBuilder = new StringBuilder();
            String[] selectionArgs = new String[installedApps.size()];
            for (int i = 0; i < installedApps.size(); i++) {
                if (i != 0) {
                    selectionBuilder.append(" OR ");
                }
                selectionBuilder.append(PKG_NAME_COLUMN).append(" = ").append("?");
                selectionArgs[i] = installedApps.get(i).packageName;
            }
            DebugLog.logD(LOG_TAG, "readAppCaches selection:" + selectionBuilder.toString());

            Cursor cursor = db.query(APP_CACHE_TABLE,
                    new String[]{APP_NAME_COLUMN, PKG_NAME_COLUMN, HAS_REG_COLUMN, APP_CACHE_PATH_COLUMN},
                    selectionBuilder.toString(), selectionArgs,
                    null, null, null, null);

            // Null when no row matches; it becomes a map only once the cursor has at least one
            // row.
            Map<String, InstalledAppModel> installedAppModelsMap = null;
            if (cursor != null && cursor.moveToFirst()) {
                installedAppModelsMap = new HashMap<>();
                do {
                    String pkgName = cursor.getString(cursor.getColumnIndex(PKG_NAME_COLUMN));
                    String appName = cursor.getString(cursor.getColumnIndex(APP_NAME_COLUMN));
                    String path = cursor.getString(cursor.getColumnIndex(APP_CACHE_PATH_COLUMN));
                    int hasReg = cursor.getInt(cursor.getColumnIndex(HAS_REG_COLUMN));

                    try {
                        // The path column is expected to hold a JSON array; a row whose text does
                        // not parse is printed and skipped.
                        JSONArray pathJsonArray = new JSONArray(path);

                        for (int i = 0; i < pathJsonArray.length(); i++) {
                            // nothing is built from the entries; the map stays empty
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }

            db.close();

            return installedAppModelsMap;
        }
    }

    public List<ClearableGroup> loadResidualJunks(int min, int max) {
        synchronized (sLock) {
            // Starts as an empty list, so the method returns an empty list, not null, when no rows
            // come back.
            List<ClearableGroup> residualJunks = new ArrayList<>();
            SQLiteDatabase db = getReadableDatabase();

            int offset = min;
            int count = max;
            // SQLite reads offset,count, so min is the number of rows skipped and max is how many
            // rows at most are returned; min 20 and max 10 give 20,10, rows 21 to 30.
            String limit = offset + "," + count;

            Cursor cursor = db.query(RESIDUAL_JUNKS_TABLE,
                    new String[]{APP_NAME_COLUMN, PKG_NAMES_COLUMN, RESIDUAL_JUNK_PATH_COLUMN},
                    null, null, null, null, null,
                    limit);

            if (cursor != null && cursor.moveToFirst()) {
                residualJunks = new ArrayList<>();
                do {
                    String pkgNames = cursor.getString(cursor.getColumnIndex(PKG_NAMES_COLUMN));
                    String appName = cursor.getString(cursor.getColumnIndex(APP_NAME_COLUMN));
                    String path = cursor.getString(cursor.getColumnIndex(RESIDUAL_JUNK_PATH_COLUMN));

                    // Malformed package-name JSON is printed and that row is skipped, without
                    // stopping the loop.
                    try {
                        // the parsed array is not used; nothing is added to the list
                        JSONArray pkgNamesArray = new JSONArray(pkgNames);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }

            // Closed while still holding sLock, so another load cannot open the database until
            // this one has closed it.
            db.close();
            return residualJunks;
        }
    }
}
