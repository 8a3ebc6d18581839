package com.vellaria.speed.booster.repository;

import androidx.room.Room;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.db.UsageDao;
import com.vellaria.speed.booster.db.UsageDb;
import com.vellaria.speed.booster.model.UsageAppModel;
import com.vellaria.speed.booster.model.UsageEventModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

/**
 * The stored usage history: system usage events and the app sessions built from them, kept in the
 * Room database UsageDb. Every query emits the current rows once and completes; the saves write at
 * once, so callers run them off the main thread.
 */
public class UsageStatsRepository {

    private static final String DB_NAME = "usage_stats.db";

    private static volatile UsageStatsRepository instance;

    private final UsageDao dao;

    private UsageStatsRepository(UsageDb db) {
        dao = db.usageDao();
    }

    public static UsageStatsRepository getInstance() {
        if (instance == null) {
            synchronized (UsageStatsRepository.class) {
                if (instance == null) {
                    instance = new UsageStatsRepository(
                            Room.databaseBuilder(App.getInstance(), UsageDb.class, DB_NAME).build());
                }
            }
        }
        return instance;
    }

    private static <T> Observable<T> once(Flowable<T> rows) {
        return rows.firstElement().toObservable();
    }

    public void saveEvents(List<UsageEventModel> events) {
        dao.insertEvents(events);
    }

    public void saveUsageApps(List<UsageAppModel> apps) {
        dao.insertApps(apps);
    }

    public Observable<List<UsageEventModel>> getAllEvents() {
        return once(dao.getAllEvents());
    }

    public Observable<List<UsageEventModel>> getEventsBetween(long start, long end) {
        return once(dao.getEventsInRange(start, end));
    }

    /**
     * The newest stored event, as a list of at most one.
     */
    public Observable<List<UsageEventModel>> getLatestEvents() {
        return once(dao.getRecentEvents(1));
    }

    public Observable<List<UsageEventModel>> getEventsByType(int eventType, long start, long end) {
        return once(dao.getEventsByTypeInRange(eventType, start, end));
    }

    /**
     * Completes without a value when the package has no stored event.
     */
    public Observable<UsageEventModel> getEventByPackage(String packageName) {
        return dao.getLatestEventForPackage(packageName).toObservable();
    }

    /**
     * Sessions that overlap the range, newest first.
     */
    public Observable<List<UsageAppModel>> queryUsageApps(long start, long end) {
        return once(dao.getAppsInRange(start, end));
    }

    public Observable<List<UsageAppModel>> queryUsageAppsByPackage(String packageName, long start, long end) {
        return once(dao.getAppsByPackageInRange(packageName, start, end));
    }

    /**
     * The newest stored session, as a list of at most one.
     */
    public Observable<List<UsageAppModel>> getLatestUsageApps() {
        return once(dao.getRecentApps(1));
    }
}
