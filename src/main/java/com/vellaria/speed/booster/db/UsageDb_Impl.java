/*
 * Supplies the concrete Room database behind UsageDb. createOpenHelper() builds a RoomOpenHelper
 * whose delegate holds the schema for two tables: UsageEventModels with an autoincrement id key,
 * and UsageAppModels keyed by startTimestamp. The delegate also compares a found schema with that
 * expected schema column by column. Several delegate callbacks iterate over h by index when it is
 * non-null. f() empties both tables, and usageDao() lazily creates one UsageDao_Impl that all
 * later callers share.
 */
package com.vellaria.speed.booster.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UsageDb_Impl extends UsageDb {
  /**
   * volatile, so a thread that takes the unlocked fast path in usageDao() sees a fully built
   * instance.
   */
  private volatile UsageDao _usageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version and matches version = 1 in UsageDb's
    // @Database annotation.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(SupportSQLiteDatabase _db) {
        _db.D("CREATE TABLE IF NOT EXISTS `UsageEventModels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT, `eventType` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        // startTimestamp is the sole primary key, which is what lets REPLACE inserts in the DAO
        // overwrite an app row with the same start.
        _db.D("CREATE TABLE IF NOT EXISTS `UsageAppModels` (`packageName` TEXT, `startTimestamp` INTEGER NOT NULL, `endTimestamp` INTEGER NOT NULL, `totalTime` INTEGER NOT NULL, `icon` TEXT, `name` TEXT, PRIMARY KEY(`startTimestamp`))");
        _db.D("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.D("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b2cb84e98c16af95acfe7c39a8495f39')");
      }

      @Override
      public void b(SupportSQLiteDatabase _db) {
        _db.D("DROP TABLE IF EXISTS `UsageEventModels`");
        _db.D("DROP TABLE IF EXISTS `UsageAppModels`");
        if (UsageDb_Impl.this.h != null) {
          for (int _i = 0, _size = UsageDb_Impl.this.h.size(); _i < _size; _i++) {
            // Each entry's b(_db) runs only after both tables have been dropped.
            UsageDb_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(SupportSQLiteDatabase _db) {
        if (UsageDb_Impl.this.h != null) {
          for (int _i = 0, _size = UsageDb_Impl.this.h.size(); _i < _size; _i++) {
            UsageDb_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(SupportSQLiteDatabase _db) {
        // Field a is assigned and A(_db) is called before the entries of h run, so those entries
        // see a already set.
        UsageDb_Impl.this.a = _db;
        A(_db);
        if (UsageDb_Impl.this.h != null) {
          for (int _i = 0, _size = UsageDb_Impl.this.h.size(); _i < _size; _i++) {
            UsageDb_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(SupportSQLiteDatabase _db) {
      }

      @Override
      public void f(SupportSQLiteDatabase _db) {
        androidx.room.util.c_2.b(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUsageEventModels = new HashMap<String, TableInfo.Column>(4);
        // The fourth argument is the column's position in the primary key: 1 for id and 0 for the
        // non-key columns.
        _columnsUsageEventModels.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUsageEventModels.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, 1));
        _columnsUsageEventModels.put("eventType", new TableInfo.Column("eventType", "INTEGER", true, 0, null, 1));
        _columnsUsageEventModels.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsageEventModels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsageEventModels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsageEventModels = new TableInfo("UsageEventModels", _columnsUsageEventModels, _foreignKeysUsageEventModels, _indicesUsageEventModels);
        final TableInfo _existingUsageEventModels = TableInfo.read(_db, "UsageEventModels");
        // Returns at the first mismatch, so a difference in UsageEventModels hides any in
        // UsageAppModels; the message shows the expected and found table info.
        if (! _infoUsageEventModels.equals(_existingUsageEventModels)) {
          return new RoomOpenHelper.ValidationResult(false, "UsageEventModels(com.vellaria.speed.booster.model.UsageEventModel).\n"
                  + " Expected:\n" + _infoUsageEventModels + "\n"
                  + " Found:\n" + _existingUsageEventModels);
        }
        final HashMap<String, TableInfo.Column> _columnsUsageAppModels = new HashMap<String, TableInfo.Column>(6);
        _columnsUsageAppModels.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, 1));
        _columnsUsageAppModels.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", true, 1, null, 1));
        _columnsUsageAppModels.put("endTimestamp", new TableInfo.Column("endTimestamp", "INTEGER", true, 0, null, 1));
        _columnsUsageAppModels.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", true, 0, null, 1));
        _columnsUsageAppModels.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsUsageAppModels.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsageAppModels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsageAppModels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsageAppModels = new TableInfo("UsageAppModels", _columnsUsageAppModels, _foreignKeysUsageAppModels, _indicesUsageAppModels);
        final TableInfo _existingUsageAppModels = TableInfo.read(_db, "UsageAppModels");
        if (! _infoUsageAppModels.equals(_existingUsageAppModels)) {
          return new RoomOpenHelper.ValidationResult(false, "UsageAppModels(com.vellaria.speed.booster.model.UsageAppModel).\n"
                  + " Expected:\n" + _infoUsageAppModels + "\n"
                  + " Found:\n" + _existingUsageAppModels);
        }
        // Reached only when both tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b2cb84e98c16af95acfe7c39a8495f39", "c89a9fcf79ddd58822f27048f5b56f24");
    // _openCallback is attached here, so the helper's lifecycle calls reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.b)
        .name(configuration.c)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.a.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<v0.c_2> getAutoMigrations(
      @NonNull Map<Class<? extends v0.b_2>, v0.b_2> autoMigrationSpecs) {
    // No auto-migrations are declared, so an empty list is returned.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends v0.b_2>> r(
      ) {
    final Set<Class<? extends v0.b_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends v0.b_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected InvalidationTracker i() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both table names are registered so the tracker watches them, which is what lets the DAO's
    // Flowable queries emit again after writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UsageEventModels","UsageAppModels");
  }

  @Override
  public void f() {
    // Both DELETEs sit between super.e() and super.k(). super.K() is reached only if both succeed,
    // and k() in the finally block runs even when a DELETE throws.
    super.c();
    final SupportSQLiteDatabase _db = super.p().getWritableDatabase();
    try {
      super.e();
      _db.D("DELETE FROM `UsageEventModels`");
      _db.D("DELETE FROM `UsageAppModels`");
      super.K();
    } finally {
      super.k();
      _db.G0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.O0()) {
        _db.D("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> s() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps UsageDao to the converter classes that UsageDao_Impl reports it needs.
    _typeConvertersMap.put(UsageDao.class, UsageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public UsageDao usageDao() {
    // The fast path reads the volatile field without locking. The second null check inside
    // synchronized stops two threads that both saw null from creating two instances.
    if (_usageDao != null) {
      return _usageDao;
    } else {
      synchronized(this) {
        if(_usageDao == null) {
          _usageDao = new UsageDao_Impl(this);
        }
        return _usageDao;
      }
    }
  }
}
