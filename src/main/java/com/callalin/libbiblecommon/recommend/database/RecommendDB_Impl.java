/*
 * Builds the Room open helper for RecommendDB: schema version 3, four tables, the two Content
 * indexes and Room's own bookkeeping table. createOpenHelper hands RoomOpenHelper a delegate whose
 * callbacks Room calls when the file is created, opened, migrated or validated. onOpen stores the
 * opened handle and starts the invalidation tracker, which watches the same four tables named in
 * createInvalidationTracker. onValidateSchema compares each table as it exists in the file with
 * the columns and indexes expected here and stops at the first one that differs. getDao hands out
 * one RecommendDao_Impl per database, and clearAllTables empties all four tables in one
 * transaction, off the main thread.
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of RecommendDB for schema version 3 with the tables Subject, Category, Unit
 * and Content. The file is copied from the asset given to getInstance, so the asset's tables must
 * match the ones validated here column for column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecommendDB_Impl extends RecommendDB {
  // Set once by getDao; volatile so the unlocked first read there sees a DAO another thread has
  // fully built.
  private volatile RecommendDao _recommendDao;

  @NonNull
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // 3 is the schema version; when the file's version differs and no migration path exists, Room
    // may drop and recreate the tables through dropAllTables and createAllTables if the
    // configuration allows destructive migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so running it against a file that already has these
        // tables leaves them and their rows as they are.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Subject` (`subject_code` INTEGER NOT NULL, `subject_index` INTEGER, `subject_name` TEXT, `ver` INTEGER, `enable` INTEGER, PRIMARY KEY(`subject_code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`category_code` INTEGER NOT NULL, `subject_code` INTEGER, `category_index` INTEGER, `category_name` TEXT, `ver` INTEGER, `enable` INTEGER, `image` TEXT, `explanation` TEXT, `benefit_1` TEXT, `benefit_2` TEXT, `benefit_3` TEXT, `benefit_4` TEXT, `benefit_5` TEXT, PRIMARY KEY(`category_code`))");
        // Content.unit_code links to this table only by value, as no foreign key is declared on
        // either table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Unit` (`unit_code` TEXT NOT NULL, `unit_name` TEXT, PRIMARY KEY(`unit_code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Content` (`id` INTEGER NOT NULL, `content_index` INTEGER, `category_code` INTEGER, `unit_code` TEXT, `title` TEXT, `book_id` INTEGER, `chapter` INTEGER, `verse` INTEGER, `enable` INTEGER, PRIMARY KEY(`id`))");
        // Both Content indexes lead with enable and category_code; onValidateSchema expects both
        // with exactly these names, columns and column order.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Content_enable_category_code_id` ON `Content` (`enable`, `category_code`, `id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Content_enable_category_code` ON `Content` (`enable`, `category_code`)");
        // The master table holds a single row, id 42, and INSERT OR REPLACE keeps it single; its
        // identity_hash is the first hash passed to RoomOpenHelper below, which Room compares with
        // the stored value on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1aa71b4c96f4d6f55ea5c4e1d768db6f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table stays, and the next
        // createAllTables replaces its row.
        _db.execSQL("DROP TABLE IF EXISTS `Subject`");
        _db.execSQL("DROP TABLE IF EXISTS `Category`");
        _db.execSQL("DROP TABLE IF EXISTS `Unit`");
        _db.execSQL("DROP TABLE IF EXISTS `Content`");
        // Callbacks added on the builder hear about the destructive drop; the list may be null
        // when none were added, hence the check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after the tables are first created; it only forwards to the registered callbacks.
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
        // The handle is stored before the invalidation tracker is set up on it and before
        // callbacks run, so they all see the database as open.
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
        // Drops Room's full-text sync triggers before migrations run; none of the four tables here
        // is a full-text table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs rebuilding after a migration, as no views or full-text tables are declared.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Only the primary keys are NOT NULL; every other column may be NULL, as the entities'
        // nullable fields say.
        final HashMap<String, TableInfo.Column> _columnsSubject = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, type affinity, NOT NULL flag, position in the primary key
        // (1-based, 0 when not part of it) and no default value.
        _columnsSubject.put("subject_code", new TableInfo.Column("subject_code", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubject.put("subject_index", new TableInfo.Column("subject_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubject.put("subject_name", new TableInfo.Column("subject_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubject.put("ver", new TableInfo.Column("ver", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubject.put("enable", new TableInfo.Column("enable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indexes are expected on Subject, so a file whose Subject table has
        // either fails validation.
        final TableInfo _infoSubject = new TableInfo("Subject", _columnsSubject, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // TableInfo.read asks SQLite for the live table's columns, foreign keys and indexes; a
        // table missing from the file reads as empty and so never matches.
        final TableInfo _existingSubject = TableInfo.read(_db, "Subject");
        // The first mismatch returns at once: later tables go unchecked, and the message names
        // this entity with both schemas printed for comparison.
        if (!_infoSubject.equals(_existingSubject)) {
          return new RoomOpenHelper.ValidationResult(false, "Subject(com.callalin.libbiblecommon.recommend.database.model.Subject).\n"
                  + " Expected:\n" + _infoSubject + "\n"
                  + " Found:\n" + _existingSubject);
        }

        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(13);
        _columnsCategory.put("category_code", new TableInfo.Column("category_code", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("subject_code", new TableInfo.Column("subject_code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("category_index", new TableInfo.Column("category_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("ver", new TableInfo.Column("ver", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("enable", new TableInfo.Column("enable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("explanation", new TableInfo.Column("explanation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The loop runs for n = 1 to 5 and adds benefit_1 through benefit_5 as nullable TEXT, so
        // the map holds 8 + 5 = 13 columns, the size it was created with.
        for (int _n = 1; _n <= 5; _n++) {
          _columnsCategory.put("benefit_" + _n, new TableInfo.Column("benefit_" + _n, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        final TableInfo _infoCategory = new TableInfo("Category", _columnsCategory, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingCategory = TableInfo.read(_db, "Category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "Category(com.callalin.libbiblecommon.recommend.database.model.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }

        final HashMap<String, TableInfo.Column> _columnsUnit = new HashMap<String, TableInfo.Column>(2);
        // The text primary key is the only NOT NULL column of Unit.
        _columnsUnit.put("unit_code", new TableInfo.Column("unit_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnit.put("unit_name", new TableInfo.Column("unit_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoUnit = new TableInfo("Unit", _columnsUnit, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingUnit = TableInfo.read(_db, "Unit");
        if (!_infoUnit.equals(_existingUnit)) {
          return new RoomOpenHelper.ValidationResult(false, "Unit(com.callalin.libbiblecommon.recommend.database.model.Unit).\n"
                  + " Expected:\n" + _infoUnit + "\n"
                  + " Found:\n" + _existingUnit);
        }

        final HashMap<String, TableInfo.Column> _columnsContent = new HashMap<String, TableInfo.Column>(9);
        _columnsContent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("content_index", new TableInfo.Column("content_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("category_code", new TableInfo.Column("category_code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("unit_code", new TableInfo.Column("unit_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("book_id", new TableInfo.Column("book_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("chapter", new TableInfo.Column("chapter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("verse", new TableInfo.Column("verse", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("enable", new TableInfo.Column("enable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.Index> _indicesContent = new HashSet<TableInfo.Index>(2);
        // Index arguments are name, not unique, columns in order and their sort orders; the order
        // enable, category_code, id must match the CREATE INDEX statements.
        _indicesContent.add(new TableInfo.Index("index_Content_enable_category_code_id", false, Arrays.asList("enable", "category_code", "id"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesContent.add(new TableInfo.Index("index_Content_enable_category_code", false, Arrays.asList("enable", "category_code"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoContent = new TableInfo("Content", _columnsContent, new HashSet<TableInfo.ForeignKey>(0), _indicesContent);
        final TableInfo _existingContent = TableInfo.read(_db, "Content");
        if (!_infoContent.equals(_existingContent)) {
          return new RoomOpenHelper.ValidationResult(false, "Content(com.callalin.libbiblecommon.recommend.database.model.Content).\n"
                  + " Expected:\n" + _infoContent + "\n"
                  + " Found:\n" + _existingContent);
        }
        // All four tables matched, so the file is accepted and opened.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1aa71b4c96f4d6f55ea5c4e1d768db6f", "6a81469fa2f2f7d4cfd44a470c499861");
    // Opens the file named by the configuration with the callback above, through whichever helper
    // factory the builder set.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @NonNull
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so the tracker maps only the four table names below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observed queries can only be notified about tables named here; an added entity needs its
    // name added too.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Subject", "Category", "Unit", "Content");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, before any write starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction, so either all tables are emptied or, if one fails,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Subject`");
      _db.execSQL("DELETE FROM `Category`");
      _db.execSQL("DELETE FROM `Unit`");
      _db.execSQL("DELETE FROM `Content`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves pending pages into the main file,
      // and VACUUM then shrinks it; VACUUM cannot run inside a transaction, so it is skipped while
      // an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @NonNull
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room reads this map to learn which type converters RecommendDao needs, as listed by
    // RecommendDao_Impl.
    _typeConvertersMap.put(RecommendDao.class, RecommendDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs and, below, no auto-migrations, so version changes rely on
    // migrations given to the builder or on destructive recreation.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public RecommendDao getDao() {
    // Double-checked locking: the unlocked read is the fast path once the DAO exists, and the
    // second check inside the lock keeps two threads from each building one.
    if (_recommendDao != null) {
      return _recommendDao;
    } else {
      synchronized(this) {
        if(_recommendDao == null) {
          _recommendDao = new RecommendDao_Impl(this);
        }
        return _recommendDao;
      }
    }
  }
}
