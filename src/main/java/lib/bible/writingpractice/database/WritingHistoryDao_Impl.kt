/*
 * Implements WritingHistoryDao on top of the RoomDatabase given to the constructor. Inserts go
 * through two adapters that are built once in init and rebound for each row, and both use INSERT
 * OR REPLACE. Suspend methods run one statement through performSuspending. Each observe method
 * wraps its query in createFlow, which re-runs the query whenever a named table is invalidated.
 * Every query prepares a statement, binds arguments by 1-based index, maps row columns to values
 * while stepping, and closes the statement in finally so a failed read still releases it.
 */
package lib.bible.writingpractice.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import lib.bible.writingpractice.data.database.FavoriteVerseContent
import lib.bible.writingpractice.data.database.WritingHistory
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "RedundantVisibilityModifier")
class WritingHistoryDao_Impl(
  __db: RoomDatabase,
) : WritingHistoryDao {
  private val __db: RoomDatabase

  /**
   * Holds the prepared-insert logic for WritingHistory; insertHistory uses it to get the new row
   * id back.
   */
  private val __writingHistoryInsertAdapter: EntityInsertAdapter<WritingHistory>

  private val __favoriteVerseContentInsertAdapter: EntityInsertAdapter<FavoriteVerseContent>
  init {
    this.__db = __db
    this.__writingHistoryInsertAdapter = object : EntityInsertAdapter<WritingHistory>() {
      // nullif(?, 0) lets an id of 0 be replaced by a new autoincrement id
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `WritingHistory` (`id`,`date`,`contentId`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: WritingHistory) {
        // Bind positions must follow the column order in createQuery: 1 is id, 2 is date, 3 is
        // contentId.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.date)
        // SQLite integers bind as 64-bit, so the Int contentId is widened here and narrowed again
        // with toInt when read back.
        statement.bindLong(3, entity.contentId.toLong())
      }
    }
    this.__favoriteVerseContentInsertAdapter = object : EntityInsertAdapter<FavoriteVerseContent>() {
      // verseId is the primary key, so OR REPLACE overwrites an earlier row for the same verse.
      // For example, inserting (7, true) and then (7, false) leaves one row holding 0.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `FavoriteVerseContent` (`verseId`,`isFavorite`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteVerseContent) {
        statement.bindLong(1, entity.verseId.toLong())
        // The Boolean is stored as INTEGER 0 or 1, and observeByVerseId reads any nonzero value
        // back as true.
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(2, _tmp.toLong())
      }
    }
  }

  /**
   * Runs as a writable transaction and returns the rowid of the inserted or replaced row. When an
   * id of 0 was passed, this is the newly assigned id.
   */
  public override suspend fun insertHistory(writingHistory: WritingHistory): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __writingHistoryInsertAdapter.insertAndReturnId(_connection, writingHistory)
    _result
  }

  public override fun observeHistory(): Flow<List<String>> {
    // DISTINCT collapses several rows sharing one date into a single string, and the dates are
    // sorted by their text value, highest first.
    val _sql: String = """
        |
        |    SELECT DISTINCT date 
        |    FROM WritingHistory 
        |    ORDER BY date DESC
        |
        """.trimMargin()
    // Listing WritingHistory as the observed table makes every insertHistory call re-emit a fresh
    // list to collectors.
    return createFlow(__db, false, arrayOf("WritingHistory")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeByCheckDate(checkDate: String): Flow<Int> {
    // The prefix match uses LIKE ? || '%', so checkDate "ab" counts rows dated "ab" or "abc" but
    // not "xab". SQLite LIKE also ignores ASCII case.
    val _sql: String = """
        |
        |        SELECT COUNT(*)
        |        FROM WritingHistory
        |        WHERE date LIKE ? || '%'
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("WritingHistory")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, checkDate)
        val _result: Int
        // COUNT(*) yields exactly one row even with no matches, so the result is 0 when nothing
        // matches. The else branch only covers a missing row.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits null while no row exists for verseId and a FavoriteVerseContent once one is inserted.
   * The flow re-runs on any change to that table.
   */
  public override fun observeByVerseId(verseId: Int): Flow<FavoriteVerseContent?> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM FavoriteVerseContent
        |        WHERE verseId = ?
        |        LIMIT 1
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("FavoriteVerseContent")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, verseId.toLong())
        // Columns are looked up by name because the query selects *. A missing column throws
        // instead of reading the wrong index.
        val _columnIndexOfVerseId: Int = getColumnIndexOrThrow(_stmt, "verseId")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _result: FavoriteVerseContent?
        if (_stmt.step()) {
          val _tmpVerseId: Int
          _tmpVerseId = _stmt.getLong(_columnIndexOfVerseId).toInt()
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          _result = FavoriteVerseContent(
            verseId = _tmpVerseId,
            isFavorite = _tmpIsFavorite,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every WritingHistory row, including repeated date and contentId pairs. Rows are sorted
   * by date and then contentId, matching the composite index created with the schema.
   */
  public override fun observeFavorites(): Flow<List<WritingHistory>> {
    val _sql: String = """
        |
        |            SELECT *
        |            FROM WritingHistory
        |            ORDER BY date, contentId
        |        
        """.trimMargin()
    return createFlow(__db, false, arrayOf("WritingHistory")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _result: MutableList<WritingHistory> = mutableListOf()
        while (_stmt.step()) {
          val _item: WritingHistory
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpContentId: Int
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId).toInt()
          _item = WritingHistory(
            id = _tmpId,
            date = _tmpDate,
            contentId = _tmpContentId,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findByDate(date: String): List<WritingHistory> {
    // Unlike observeByCheckDate, this matches the date exactly, so "ab" does not return rows dated
    // "abc".
    val _sql: String = """
        |
        |            SELECT *
        |            FROM WritingHistory
        |            WHERE date = ?
        |            ORDER BY contentId
        |        
        """.trimMargin()
    // Runs as a read-only query without a transaction and returns an empty list when no row
    // matches.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, date)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _result: MutableList<WritingHistory> = mutableListOf()
        while (_stmt.step()) {
          val _item: WritingHistory
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpContentId: Int
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId).toInt()
          _item = WritingHistory(
            id = _tmpId,
            date = _tmpDate,
            contentId = _tmpContentId,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes in a transaction like insertHistory but discards the row id.
   */
  public override suspend fun insertFavorite(favoriteVerseContent: FavoriteVerseContent) {
    performSuspending(__db, false, true) { _connection ->
      __favoriteVerseContentInsertAdapter.insert(_connection, favoriteVerseContent)
    }
  }

  public companion object {
    /**
     * Returns no classes. WritingHistoryDatabase_Impl reports this as the type-converter list for
     * WritingHistoryDao, meaning the dao needs no converters.
     */
    public fun emptyList(): List<KClass<*>> = listOf()
  }
}
