/*
 * Supplies the concrete WritingHistoryDatabase that Room opens. Its open delegate creates and
 * drops the two tables and three WritingHistory indices, and it checks on open that the file's
 * actual schema matches the expected one. The invalidation tracker watches both tables, which is
 * what lets the dao's createFlow queries re-run after writes. The dao is created lazily once and
 * shared by every caller of dao.
 */
package lib.bible.writingpractice.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "RedundantVisibilityModifier")
class WritingHistoryDatabase_Impl : WritingHistoryDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first reads of dao still create a single
   * WritingHistoryDao_Impl.
   */
  private val _writingHistoryDao: Lazy<WritingHistoryDao> = lazy {
    WritingHistoryDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 2 matches the @Database declaration. The first string is the same identity value
    // written into room_master_table in createAllTables.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "b115931dc6da77f0074aa5941e78c463", "a0029efc1b2e6f06f8c625105fae840a") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows, so ids returned by
        // insertHistory only grow.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `WritingHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `contentId` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_WritingHistory_date_contentId` ON `WritingHistory` (`date`, `contentId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_WritingHistory_date` ON `WritingHistory` (`date`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_WritingHistory_contentId` ON `WritingHistory` (`contentId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteVerseContent` (`verseId` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`verseId`))")
        // This table holds the stored identity value that Room compares against this delegate on
        // later opens.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b115931dc6da77f0074aa5941e78c463')")
      }

      // Only the entity tables are dropped here, and room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `WritingHistory`")
        connection.execSQL("DROP TABLE IF EXISTS `FavoriteVerseContent`")
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Sets up invalidation tracking on the opened connection, and the dao's flows depend on it
        // to learn about changes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes any FTS sync triggers before migrations run. Neither table here is an FTS table.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsWritingHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, type, notNull, primary-key position, default value and
        // creation source. A position of 1 marks id as the single primary-key column.
        _columnsWritingHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsWritingHistory.put("date", TableInfo.Column("date", "TEXT", true, 0, null, 1))
        _columnsWritingHistory.put("contentId", TableInfo.Column("contentId", "INTEGER", true, 0, null, 1))
        val _foreignKeysWritingHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWritingHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesWritingHistory.add(TableInfo.Index("index_WritingHistory_date_contentId", false, listOf("date", "contentId"), listOf("ASC", "ASC")))
        _indicesWritingHistory.add(TableInfo.Index("index_WritingHistory_date", false, listOf("date"), listOf("ASC")))
        _indicesWritingHistory.add(TableInfo.Index("index_WritingHistory_contentId", false, listOf("contentId"), listOf("ASC")))
        val _infoWritingHistory: TableInfo = TableInfo("WritingHistory", _columnsWritingHistory, _foreignKeysWritingHistory, _indicesWritingHistory)
        val _existingWritingHistory: TableInfo = read(connection, "WritingHistory")
        // Any difference in columns, nullability or indices returns a failed result with both
        // descriptions, and the second table is not checked.
        if (!_infoWritingHistory.equals(_existingWritingHistory)) {
          return RoomOpenDelegate.ValidationResult(false, ("""
              |WritingHistory(lib.bible.writingpractice.data.database.WritingHistory).
              | Expected:
              |""".trimMargin() + _infoWritingHistory + """
              |
              | Found:
              |""".trimMargin() + _existingWritingHistory))
        }
        // FavoriteVerseContent expects no indices, which matches the CREATE TABLE in
        // MIGRATION_1_2, since that migration adds none.
        val _columnsFavoriteVerseContent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteVerseContent.put("verseId", TableInfo.Column("verseId", "INTEGER", true, 1, null, 1))
        _columnsFavoriteVerseContent.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1))
        val _foreignKeysFavoriteVerseContent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteVerseContent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteVerseContent: TableInfo = TableInfo("FavoriteVerseContent", _columnsFavoriteVerseContent, _foreignKeysFavoriteVerseContent, _indicesFavoriteVerseContent)
        val _existingFavoriteVerseContent: TableInfo = read(connection, "FavoriteVerseContent")
        if (!_infoFavoriteVerseContent.equals(_existingFavoriteVerseContent)) {
          return RoomOpenDelegate.ValidationResult(false, ("""
              |FavoriteVerseContent(lib.bible.writingpractice.data.database.FavoriteVerseContent).
              | Expected:
              |""".trimMargin() + _infoFavoriteVerseContent + """
              |
              | Found:
              |""".trimMargin() + _existingFavoriteVerseContent))
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no FTS shadow tables or views, so only the two named tables are tracked.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "WritingHistory", "FavoriteVerseContent")
  }

  public override fun clearAllTables() {
    // The false flag means no foreign-key handling is needed, consistent with the empty
    // foreign-key sets in validation.
    super.performClear(false, "WritingHistory", "FavoriteVerseContent")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(WritingHistoryDao::class, WritingHistoryDao_Impl.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * No automatic migrations exist, so upgrades rely only on the migrations added in getInstance.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override val dao: WritingHistoryDao
    get() = _writingHistoryDao.value
}
