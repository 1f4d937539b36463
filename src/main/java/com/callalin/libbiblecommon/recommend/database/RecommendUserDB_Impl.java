/*
 * Builds the Room database that holds the single RecommendUser table. createOpenHelper hands a
 * version-1 RoomOpenHelper delegate to the configured SQLite helper factory, and that delegate
 * creates, drops, opens and validates the schema. The invalidation tracker watches only
 * RecommendUser. getDao lazily builds one RecommendUserDao_Impl bound to this database and shares
 * it. clearAllTables empties the table inside a transaction, then checkpoints the write-ahead log
 * and compacts the file.
 */
package com.callalin.libbiblecommon.recommend.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecommendUserDB_Impl extends RecommendUserDB {
  // Declared volatile so that the unlocked first read in getDao sees a fully constructed DAO
  // published by another thread; it stays null until the first getDao call.
  private volatile RecommendUserDao _recommendUserDao;

  @NonNull
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The 1 is the schema version, and the two hash strings after the delegate are checked against
    // room_master_table when an existing file is opened, so a file written for a different schema
    // goes through migration or validation instead of being used as is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // category_code is the primary key, so there is at most one row per category;
        // category_index is the only nullable column, and the boolean flags are stored as INTEGER
        // 0 or 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecommendUser` (`category_code` INTEGER NOT NULL, `category_index` INTEGER, `isSelected` INTEGER NOT NULL, `bookMark` INTEGER NOT NULL, `badgeCount` INTEGER NOT NULL, `isRunning` INTEGER NOT NULL, PRIMARY KEY(`category_code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the schema identity hash into master row 42; OR REPLACE keeps that one row in
        // place if creation runs again on the same file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c81b68169320251a932a413e1c594e0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `RecommendUser`");
        // Listeners hear about the destructive migration only after the table has been dropped, so
        // anything they read sees the emptied database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored, and the tracker initialised, before the user callbacks run, so a
        // callback that queries through this database finds it already attached.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // Expected shape: six columns, all INTEGER and all NOT NULL except category_index;
        // category_code is primary-key column 1 and the rest are 0; no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsRecommendUser = new HashMap<String, TableInfo.Column>(6);
        _columnsRecommendUser.put("category_code", new TableInfo.Column("category_code", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendUser.put("category_index", new TableInfo.Column("category_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendUser.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendUser.put("bookMark", new TableInfo.Column("bookMark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendUser.put("badgeCount", new TableInfo.Column("badgeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendUser.put("isRunning", new TableInfo.Column("isRunning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecommendUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecommendUser = new TableInfo("RecommendUser", _columnsRecommendUser, _foreignKeysRecommendUser, _indicesRecommendUser);
        final TableInfo _existingRecommendUser = TableInfo.read(_db, "RecommendUser");
        // Any difference from the on-disk table fails validation, for example category_index
        // declared NOT NULL on disk, and the message prints both the expected and the found
        // descriptions.
        if (!_infoRecommendUser.equals(_existingRecommendUser)) {
          return new RoomOpenHelper.ValidationResult(false, "RecommendUser(com.callalin.libbiblecommon.recommend.database.model.RecommendUser).\n"
                  + " Expected:\n" + _infoRecommendUser + "\n"
                  + " Found:\n" + _existingRecommendUser);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4c81b68169320251a932a413e1c594e0", "c0e02a6b6bda27217fbca48d3398eb87");
    // The helper takes the database file name from the configuration, and the callback above runs
    // creation or migration the first time the helper opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @NonNull
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables and no views, so changes are reported
    // only for RecommendUser.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecommendUser");
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, because the steps below do blocking writes.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RecommendUser`");
      super.setTransactionSuccessful();
    } finally {
      // These steps run even if the DELETE threw: the transaction is closed first, then a FULL
      // checkpoint moves the log into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped while an outer transaction is still open, since SQLite does not allow
      // VACUUM inside a transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @NonNull
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO reports an empty converter list, so no type converters have to be supplied for it.
    _typeConvertersMap.put(RecommendUserDao.class, RecommendUserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Both the auto-migration specs and this list are empty, so any upgrade past version 1 depends
    // on migrations set up elsewhere.
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public RecommendUserDao getDao() {
    // Double-checked locking means the lock is taken only while the DAO is still null, and the
    // second null check stops two threads from each building one.
    if (_recommendUserDao != null) {
      return _recommendUserDao;
    } else {
      synchronized(this) {
        if(_recommendUserDao == null) {
          _recommendUserDao = new RecommendUserDao_Impl(this);
        }
        return _recommendUserDao;
      }
    }
  }
}
