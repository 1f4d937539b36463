/*
 * Implements DailyVersePlanDao by running each query on a read-only connection through Room's
 * performBlocking. Each public method pairs its SQL with a private helper. The helper prepares the
 * statement, binds the single argument at index 1, steps through the results and closes the
 * statement in a finally block. Plan rows are built into DailyVersePlan objects by column name,
 * with nullable columns checked before they are read. The count helper returns the first column of
 * the first row.
 */
package lib.bible.writingpractice.database

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import lib.bible.writingpractice.data.database.DailyVersePlan

@Suppress("SpellCheckingInspection", "ClassName")
class DailyVersePlanDao_Impl(
    private val __db: RoomDatabase,
) : DailyVersePlanDao {
    /**
     * DailyVersePlanDatabase_Impl reads emptyList as this DAO's list of required type converters.
     */
    companion object {
        // No type converters are required by this DAO
        fun emptyList(): List<Nothing> = kotlin.collections.emptyList()
    }

    /**
     * Returns every matching row in the order SQLite yields them. When nothing matches, it gives
     * an empty list, not null.
     */
    private fun queryPlansByMmdd(sql: String, mmdd: String, _connection: SQLiteConnection): List<DailyVersePlan> {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, mmdd)
            // Column positions are looked up by name once, before stepping. getColumnIndexOrThrow
            // fails if the result lacks any of the twelve columns.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfMmdd: Int = getColumnIndexOrThrow(_stmt, "mmdd")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfSlot: Int = getColumnIndexOrThrow(_stmt, "slot")
            val _columnIndexOfVerseId: Int = getColumnIndexOrThrow(_stmt, "verseId")
            val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
            val _columnIndexOfChapter: Int = getColumnIndexOrThrow(_stmt, "chapter")
            val _columnIndexOfVerse: Int = getColumnIndexOrThrow(_stmt, "verse")
            val _columnIndexOfGradual: Int = getColumnIndexOrThrow(_stmt, "gradual")
            val _columnIndexOfDisplayRef: Int = getColumnIndexOrThrow(_stmt, "display_ref")
            val _columnIndexOfLineRole: Int = getColumnIndexOrThrow(_stmt, "line_role")
            val _columnIndexOfSourceTitle: Int = getColumnIndexOrThrow(_stmt, "source_title")
            val _result: MutableList<DailyVersePlan> = mutableListOf()
            while (_stmt.step()) {
                val _item: DailyVersePlan
                val _tmpId: Int
                // The schema declares id, mmdd, type and slot NOT NULL, so they are read without a
                // null check.
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                val _tmpMmdd: String
                _tmpMmdd = _stmt.getText(_columnIndexOfMmdd)
                val _tmpType: Int
                _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                val _tmpSlot: Int
                _tmpSlot = _stmt.getLong(_columnIndexOfSlot).toInt()
                val _tmpVerseId: Int?
                if (_stmt.isNull(_columnIndexOfVerseId)) {
                    _tmpVerseId = null
                } else {
                    _tmpVerseId = _stmt.getLong(_columnIndexOfVerseId).toInt()
                }
                val _tmpBookId: Int?
                if (_stmt.isNull(_columnIndexOfBookId)) {
                    _tmpBookId = null
                } else {
                    _tmpBookId = _stmt.getLong(_columnIndexOfBookId).toInt()
                }
                val _tmpChapter: Int?
                if (_stmt.isNull(_columnIndexOfChapter)) {
                    _tmpChapter = null
                } else {
                    _tmpChapter = _stmt.getLong(_columnIndexOfChapter).toInt()
                }
                val _tmpVerse: Int?
                if (_stmt.isNull(_columnIndexOfVerse)) {
                    _tmpVerse = null
                } else {
                    _tmpVerse = _stmt.getLong(_columnIndexOfVerse).toInt()
                }
                val _tmpGradual: String?
                if (_stmt.isNull(_columnIndexOfGradual)) {
                    _tmpGradual = null
                } else {
                    _tmpGradual = _stmt.getText(_columnIndexOfGradual)
                }
                val _tmpDisplayRef: String?
                if (_stmt.isNull(_columnIndexOfDisplayRef)) {
                    _tmpDisplayRef = null
                } else {
                    _tmpDisplayRef = _stmt.getText(_columnIndexOfDisplayRef)
                }
                val _tmpLineRole: String?
                if (_stmt.isNull(_columnIndexOfLineRole)) {
                    _tmpLineRole = null
                } else {
                    _tmpLineRole = _stmt.getText(_columnIndexOfLineRole)
                }
                val _tmpSourceTitle: String?
                if (_stmt.isNull(_columnIndexOfSourceTitle)) {
                    _tmpSourceTitle = null
                } else {
                    _tmpSourceTitle = _stmt.getText(_columnIndexOfSourceTitle)
                }
                // Arguments are passed by position in the table's column order. Reordering the
                // entity's constructor parameters means changing this call too.
                _item = DailyVersePlan(_tmpId,_tmpMmdd,_tmpType,_tmpSlot,_tmpVerseId,_tmpBookId,_tmpChapter,_tmpVerse,_tmpGradual,_tmpDisplayRef,_tmpLineRole,_tmpSourceTitle)
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing in finally releases the prepared statement even when a column lookup or a
            // read throws.
            _stmt.close()
        }
    }

    /**
     * Returns the COUNT(*) value as an Int. The 0 branch covers a statement that yields no row.
     */
    private fun queryCountByPattern(
        sql: String,
        monthPattern: String,
        _connection: SQLiteConnection
    ): Int {
        val _stmt = _connection.prepare(sql)

        return try {
            _stmt.bindText(1, monthPattern)

            if (_stmt.step()) {
                _stmt.getLong(0).toInt()
            } else {
                0
            }

        } finally {
            _stmt.close()
        }
    }


    /**
     * Runs the query on a read-only connection without a transaction, and blocks the calling
     * thread until the list is built.
     */
    override fun findByMmdd(mmdd: String): List<DailyVersePlan> = performBlocking(db = this.__db, isReadOnly = true, inTransaction = false) { _connection ->

        queryPlansByMmdd(
            sql = """
            SELECT *
            FROM DailyVersePlan
            WHERE mmdd = ?
        """,
            mmdd = mmdd,
            _connection = _connection
        )
    }

    /**
     * A pattern without wildcards acts as equality, so "03" alone counts only rows whose mmdd is
     * exactly "03".
     */
    override fun countByMmddPattern(monthPattern: String): Int = performBlocking(db = this.__db, isReadOnly = true, inTransaction = false) { _connection ->
        queryCountByPattern(
            sql = """
            SELECT COUNT(*)
            FROM DailyVersePlan
            WHERE mmdd LIKE ?
        """,
        monthPattern = monthPattern,
        _connection = _connection
    )
    }
}
