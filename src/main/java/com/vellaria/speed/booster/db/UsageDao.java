/*
 * Declares the Room reads and writes for the two usage tables: raw events in UsageEventModels and
 * per-app time spans in UsageAppModels. Inserts replace rows on a key conflict. List reads return
 * Flowable streams, which Room re-emits when the queried table changes. The latest-event lookup
 * returns a Maybe, and each table has its own delete-all.
 */
package com.vellaria.speed.booster.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.vellaria.speed.booster.model.UsageAppModel;
import com.vellaria.speed.booster.model.UsageEventModel;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

@Dao
public abstract class UsageDao {

    /**
     * REPLACE swaps out a stored row with the same primary key; event ids autoincrement, so only
     * an event that carries an id already stored replaces one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertEvents(List<UsageEventModel> events);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertEvents(UsageEventModel... events);

    /**
     * Apps are keyed by startTimestamp, so inserting two apps with the same start leaves only the
     * one written later.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertApps(List<UsageAppModel> apps);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertApps(UsageAppModel... apps);

    @Query("SELECT * FROM UsageEventModels ORDER BY id ASC")
    public abstract Flowable<List<UsageEventModel>> getAllEvents();

    /**
     * Both bounds are inclusive: with start 100 and end 200, events stamped exactly 100 and 200
     * are returned.
     */
    @Query("SELECT * FROM UsageEventModels where timestamp >= (:start) and timestamp <= (:end) ORDER BY id ASC")
    public abstract Flowable<List<UsageEventModel>> getEventsInRange(long start, long end);

    /**
     * Newest ids come first, so a limit of 5 returns the five highest-id events.
     */
    @Query("SELECT * FROM UsageEventModels ORDER BY id DESC LIMIT (:limit)")
    public abstract Flowable<List<UsageEventModel>> getRecentEvents(int limit);

    @Query("SELECT * FROM UsageEventModels where eventType == (:eventType) and timestamp >= (:start) and timestamp <= (:end) ORDER BY id ASC")
    public abstract Flowable<List<UsageEventModel>> getEventsByTypeInRange(int eventType, long start, long end);

    /**
     * Descending id with LIMIT 1 yields the highest-id row for the package.
     */
    @Query("SELECT * FROM UsageEventModels where packageName == (:packageName) ORDER BY id DESC LIMIT 1")
    public abstract Maybe<UsageEventModel> getLatestEventForPackage(String packageName);

    @Query("DELETE FROM UsageEventModels")
    public abstract void deleteAllEvents();

    @Query("SELECT * FROM UsageAppModels ORDER BY startTimestamp DESC")
    public abstract Flowable<List<UsageAppModel>> getAllApps();

    /**
     * Overlap test, not containment: for range 100 to 200, an app spanning 50 to 120 matches and
     * one spanning 210 to 300 does not.
     */
    @Query("SELECT * FROM UsageAppModels where endTimestamp >= (:start) and startTimestamp <= (:end) ORDER BY startTimestamp DESC")
    public abstract Flowable<List<UsageAppModel>> getAppsInRange(long start, long end);

    @Query("SELECT * FROM UsageAppModels where packageName == (:packageName) ORDER BY startTimestamp DESC")
    public abstract Flowable<List<UsageAppModel>> getAppsByPackage(String packageName);

    /**
     * Same overlap rule as getAppsInRange(), narrowed further to one package name.
     */
    @Query("SELECT * FROM UsageAppModels where packageName == (:packageName) and endTimestamp >= (:start) and startTimestamp <= (:end) ORDER BY startTimestamp DESC")
    public abstract Flowable<List<UsageAppModel>> getAppsByPackageInRange(String packageName, long start, long end);

    @Query("SELECT * FROM UsageAppModels ORDER BY startTimestamp DESC LIMIT (:limit)")
    public abstract Flowable<List<UsageAppModel>> getRecentApps(int limit);

    @Query("DELETE FROM UsageAppModels")
    public abstract void deleteAllApps();
}
