/*
 * Maps the QuestionUserContent and DeliveryQuestionUserContent SQLite tables to Kotlin objects
 * through Room for the UserAiQuestionDao interface. The constructor builds four adapters once: two
 * INSERT OR REPLACE statements and two DELETE-by-id statements, each binding an entity's fields to
 * numbered parameters in column order. The write methods just hand an entity to one of these
 * adapters. The read methods prepare their own SQL, look up column indexes by name, step through
 * the rows, rebuild entities field by field and close the statement in finally. Every call goes
 * through performBlocking on the shared RoomDatabase, so it blocks the calling thread; writes run
 * in a transaction, reads run read-only without one.
 */
package lib.bible.aichat.user

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Keeps one database reference and four adapters for its whole lifetime. The adapters hold only
 * their SQL text and binding logic, so one instance serves every call.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class UserAiQuestionDao_Impl(
  __db: RoomDatabase,
) : UserAiQuestionDao {
  /**
   * This is the database every method runs against; performBlocking obtains a connection from it
   * for each call.
   */
  private val __db: RoomDatabase

  /**
   * This adapter is used only by insertNewData; it writes all thirteen columns of one
   * QuestionUserContent.
   */
  private val __insertAdapterOfQuestionUserContent: EntityInsertAdapter<QuestionUserContent>

  /**
   * This adapter is used only by insertAiDeliveryNewData, which calls insertAndReturnId so the
   * caller gets the row id of the written row.
   */
  private val __insertAdapterOfDeliveryQuestionUserContent:
      EntityInsertAdapter<DeliveryQuestionUserContent>

  /**
   * Matches on id alone, so only the entity's id matters; its other fields may be stale or empty
   * without changing which row is deleted.
   */
  private val __deleteAdapterOfQuestionUserContent: EntityDeleteOrUpdateAdapter<QuestionUserContent>

  /**
   * This is used only by delectAiDeliveryContent and, like the other delete adapter, binds nothing
   * but the id.
   */
  private val __deleteAdapterOfDeliveryQuestionUserContent:
      EntityDeleteOrUpdateAdapter<DeliveryQuestionUserContent>
  /**
   * Every field is a val, so each one must be assigned exactly once here before any DAO method can
   * use it.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfQuestionUserContent = object :
        EntityInsertAdapter<QuestionUserContent>() {
      // nullif binds an id of 0 as NULL, so the new row gets a fresh key from SQLite instead of
      // the literal 0. With any other id, a row that clashes on a unique key is replaced rather
      // than raising an error; for example, inserting id 5 twice leaves a single row holding the
      // second values.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `QuestionUserContent` (`id`,`date`,`question`,`content1`,`content2`,`content3`,`relevant_question1`,`relevant_question2`,`relevant_question3`,`connectionId`,`dataEnable`,`groupId`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter numbers 1 to 13 must follow the column order in createQuery exactly. Reordering
      // either one without the other silently writes values into the wrong columns, because SQLite
      // does not check names here.
      protected override fun bind(statement: SQLiteStatement, entity: QuestionUserContent) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.date)
        val _tmpQuestion: String? = entity.question
        // Null text is bound as SQL NULL rather than an empty string, so the read methods' isNull
        // checks return null for it again.
        if (_tmpQuestion == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpQuestion)
        }
        val _tmpContent1: String? = entity.content1
        if (_tmpContent1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpContent1)
        }
        val _tmpContent2: String? = entity.content2
        if (_tmpContent2 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpContent2)
        }
        val _tmpContent3: String? = entity.content3
        if (_tmpContent3 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpContent3)
        }
        val _tmprelevant_question1: String? = entity.relevant_question1
        if (_tmprelevant_question1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmprelevant_question1)
        }
        val _tmprelevant_question2: String? = entity.relevant_question2
        if (_tmprelevant_question2 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmprelevant_question2)
        }
        val _tmprelevant_question3: String? = entity.relevant_question3
        if (_tmprelevant_question3 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmprelevant_question3)
        }
        // connectionId is the only nullable integer field; it is stored as NULL or as an integer,
        // and read back the same way.
        val _tmpConnectionId: Int? = entity.connectionId
        if (_tmpConnectionId == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpConnectionId.toLong())
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The read methods
        // treat any nonzero value as true.
        val _tmp: Int = if (entity.dataEnable) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        // groupId and type are non-null Ints and are always bound as integers; selectContents
        // sorts on groupId.
        statement.bindLong(12, entity.groupId.toLong())
        statement.bindLong(13, entity.type.toLong())
      }
    }
    this.__insertAdapterOfDeliveryQuestionUserContent = object :
        EntityInsertAdapter<DeliveryQuestionUserContent>() {
      // Uses the same nullif rule as the other insert: an id of 0 yields a new key, and any other
      // id replaces the clashing row.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DeliveryQuestionUserContent` (`id`,`date`,`mainShowContent`,`questionUserContentId`,`aiPrayContentId`) VALUES (nullif(?, 0),?,?,?,?)"

      // Parameter numbers 1 to 5 follow the column list in createQuery.
      protected override fun bind(statement: SQLiteStatement, entity: DeliveryQuestionUserContent) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.date)
        val _tmpMainShowContent: String? = entity.mainShowContent
        if (_tmpMainShowContent == null) {
          statement.bindNull(3)
        } else {
          // isAlreadyExist later looks rows up by this text, so a null here makes the row
          // unreachable through that lookup.
          statement.bindText(3, _tmpMainShowContent)
        }
        // Both link ids are non-null Ints, so they are always bound, even when they are 0.
        statement.bindLong(4, entity.questionUserContentId.toLong())
        statement.bindLong(5, entity.aiPrayContentId.toLong())
      }
    }
    this.__deleteAdapterOfQuestionUserContent = object :
        EntityDeleteOrUpdateAdapter<QuestionUserContent>() {
      // If no row has the bound id, nothing is deleted and no error is raised.
      protected override fun createQuery(): String = "DELETE FROM `QuestionUserContent` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: QuestionUserContent) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__deleteAdapterOfDeliveryQuestionUserContent = object :
        EntityDeleteOrUpdateAdapter<DeliveryQuestionUserContent>() {
      // Deletes only the delivery row; the QuestionUserContent row it links to through
      // questionUserContentId is left untouched here.
      protected override fun createQuery(): String = "DELETE FROM `DeliveryQuestionUserContent` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DeliveryQuestionUserContent) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
  }

  /**
   * Runs the insert in a write transaction and returns nothing. To learn the key assigned to a new
   * row, a caller can read getLastContentId afterwards.
   */
  public override fun insertNewData(data: QuestionUserContent): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfQuestionUserContent.insert(_connection, data)
  }

  /**
   * Runs inside a write transaction. Only content.id decides which row goes, and a missing id is a
   * no-op.
   */
  public override fun delectContent(content: QuestionUserContent): Unit = performBlocking(__db,
      false, true) { _connection ->
    __deleteAdapterOfQuestionUserContent.handle(_connection, content)
  }

  /**
   * Runs as a read without a transaction; it returns the total number of QuestionUserContent rows.
   */
  public override fun getItemCount(): Int {
    val _sql: String = "SELECT count(*) FROM QuestionUserContent"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // count(*) without GROUP BY always yields exactly one row, so the first step supplies the
        // value; for example, 4 stored rows return 4.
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
   * Reads the highest id currently stored; for example, ids 3, 7 and 12 return 12. On an empty
   * table, MAX gives NULL, and reading that NULL as an integer gives 0.
   */
  public override fun getLastContentId(): Int {
    val _sql: String = "SELECT MAX(id) FROM QuestionUserContent"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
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
   * Returns the largest groupId, or 0 when the table is empty. For example, groups 1, 1 and 4
   * return 4, which a caller could use to pick the next group number.
   */
  public override fun getLastGroupId(): Int {
    val _sql: String = "SELECT MAX(groupId) FROM QuestionUserContent"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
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
   * Returns the row with the given id, or null when none exists.
   */
  public override fun queryContentById(id: Int): QuestionUserContent? {
    // SQLite table names are case-insensitive, so the upper-case name matches the
    // QuestionUserContent table.
    val _sql: String = "SELECT * FROM QUESTIONUSERCONTENT WHERE id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // Each lookup throws if the result set lacks that column, so a schema without one of these
        // columns fails here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
        val _columnIndexOfContent1: Int = getColumnIndexOrThrow(_stmt, "content1")
        val _columnIndexOfContent2: Int = getColumnIndexOrThrow(_stmt, "content2")
        val _columnIndexOfContent3: Int = getColumnIndexOrThrow(_stmt, "content3")
        val _columnIndexOfRelevantQuestion1: Int = getColumnIndexOrThrow(_stmt, "relevant_question1")
        val _columnIndexOfRelevantQuestion2: Int = getColumnIndexOrThrow(_stmt, "relevant_question2")
        val _columnIndexOfRelevantQuestion3: Int = getColumnIndexOrThrow(_stmt, "relevant_question3")
        val _columnIndexOfConnectionId: Int = getColumnIndexOrThrow(_stmt, "connectionId")
        val _columnIndexOfDataEnable: Int = getColumnIndexOrThrow(_stmt, "dataEnable")
        val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _result: QuestionUserContent?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpQuestion: String?
          if (_stmt.isNull(_columnIndexOfQuestion)) {
            _tmpQuestion = null
          } else {
            _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
          }
          val _tmpContent1: String?
          if (_stmt.isNull(_columnIndexOfContent1)) {
            _tmpContent1 = null
          } else {
            _tmpContent1 = _stmt.getText(_columnIndexOfContent1)
          }
          val _tmpContent2: String?
          if (_stmt.isNull(_columnIndexOfContent2)) {
            _tmpContent2 = null
          } else {
            _tmpContent2 = _stmt.getText(_columnIndexOfContent2)
          }
          val _tmpContent3: String?
          if (_stmt.isNull(_columnIndexOfContent3)) {
            _tmpContent3 = null
          } else {
            _tmpContent3 = _stmt.getText(_columnIndexOfContent3)
          }
          val _tmprelevant_question1: String?
          if (_stmt.isNull(_columnIndexOfRelevantQuestion1)) {
            _tmprelevant_question1 = null
          } else {
            _tmprelevant_question1 = _stmt.getText(_columnIndexOfRelevantQuestion1)
          }
          val _tmprelevant_question2: String?
          if (_stmt.isNull(_columnIndexOfRelevantQuestion2)) {
            _tmprelevant_question2 = null
          } else {
            _tmprelevant_question2 = _stmt.getText(_columnIndexOfRelevantQuestion2)
          }
          val _tmprelevant_question3: String?
          if (_stmt.isNull(_columnIndexOfRelevantQuestion3)) {
            _tmprelevant_question3 = null
          } else {
            _tmprelevant_question3 = _stmt.getText(_columnIndexOfRelevantQuestion3)
          }
          val _tmpConnectionId: Int?
          if (_stmt.isNull(_columnIndexOfConnectionId)) {
            _tmpConnectionId = null
          } else {
            _tmpConnectionId = _stmt.getLong(_columnIndexOfConnectionId).toInt()
          }
          val _tmpDataEnable: Boolean
          // dataEnable is read as an integer, and any nonzero value becomes true, matching the 1
          // or 0 written by the insert adapter.
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDataEnable).toInt()
          _tmpDataEnable = _tmp != 0
          val _tmpGroupId: Int
          _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId).toInt()
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          // The constructor arguments are positional and follow the same thirteen-field order the
          // insert adapter binds.
          _result =
              QuestionUserContent(_tmpId,_tmpDate,_tmpQuestion,_tmpContent1,_tmpContent2,_tmpContent3,_tmprelevant_question1,_tmprelevant_question2,_tmprelevant_question3,_tmpConnectionId,_tmpDataEnable,_tmpGroupId,_tmpType)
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
   * Returns every row sorted by group, newest group first, and by id within a group. For example,
   * rows (group 2, id 5), (group 2, id 7) and (group 3, id 1) come out as (3,1), (2,7), (2,5).
   */
  public override fun selectContents(): List<QuestionUserContent> {
    val _sql: String = "SELECT * FROM QuestionUserContent ORDER BY groupId DESC , id DESC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are resolved once before the loop and reused for every row.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
        val _columnIndexOfContent1: Int = getColumnIndexOrThrow(_stmt, "content1")
        val _columnIndexOfContent2: Int = getColumnIndexOrThrow(_stmt, "content2")
        val _columnIndexOfContent3: Int = getColumnIndexOrThrow(_stmt, "content3")
        val _columnIndexOfRelevantQuestion1: Int = getColumnIndexOrThrow(_stmt, "relevant_question1")
        val _columnIndexOfRelevantQuestion2: Int = getColumnIndexOrThrow(_stmt, "relevant_question2")
        val _columnIndexOfRelevantQuestion3: Int = getColumnIndexOrThrow(_stmt, "relevant_question3")
        val _columnIndexOfConnectionId: Int = getColumnIndexOrThrow(_stmt, "connectionId")
        val _columnIndexOfDataEnable: Int = getColumnIndexOrThrow(_stmt, "dataEnable")
        val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        // An empty table leaves this list empty instead of returning null.
        val _result: MutableList<QuestionUserContent> = mutableListOf()
        // Each step moves to the next row and returns false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: QuestionUserContent
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpQuestion: String?
          if (_stmt.isNull(_columnIndexOfQuestion)) {
            _tmpQuestion = null
          } else {
            _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
          }
          val _tmpContent1: String?
          if (_stmt.isNull(_columnIndexOfContent1)) {
            _tmpContent1 = null
          } else {
            _tmpContent1 = _stmt.getText(_columnIndexOfContent1)
          }
          val _tmpContent2: String?
          if (_stmt.isNull(_columnIndexOfContent2)) {
            _tmpContent2 = null
          } else {
            _tmpContent2 = _stmt.getText(_columnIndexOfContent2)
          }
          val _tmpContent3: String?
          if (_stmt.isNull(_columnIndexOfContent3)) {
            _tmpContent3 = null
          } else {
            _tmpContent3 = _stmt.getText(_columnIndexOfContent3)
          }
          val _tmprelevant_question1: String?
          if (_stmt.isNull(_columnIndexOfRelevantQuestion1)) {
            _tmprelevant_question1 = null
          } else {
            _tmprelevant_question1 = _stmt.getText(_columnIndexOfRelevantQuestion1)
          }
          val _tmprelevant_question2: String?
          if (_stmt.isNull(_columnIndexOfRelevantQuestion2)) {
            _tmprelevant_question2 = null
          } else {
            _tmprelevant_question2 = _stmt.getText(_columnIndexOfRelevantQuestion2)
          }
          val _tmprelevant_question3: String?
          if (_stmt.isNull(_columnIndexOfRelevantQuestion3)) {
            _tmprelevant_question3 = null
          } else {
            _tmprelevant_question3 = _stmt.getText(_columnIndexOfRelevantQuestion3)
          }
          val _tmpConnectionId: Int?
          if (_stmt.isNull(_columnIndexOfConnectionId)) {
            _tmpConnectionId = null
          } else {
            _tmpConnectionId = _stmt.getLong(_columnIndexOfConnectionId).toInt()
          }
          val _tmpDataEnable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDataEnable).toInt()
          _tmpDataEnable = _tmp != 0
          val _tmpGroupId: Int
          _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId).toInt()
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          _item =
              QuestionUserContent(_tmpId,_tmpDate,_tmpQuestion,_tmpContent1,_tmpContent2,_tmpContent3,_tmprelevant_question1,_tmprelevant_question2,_tmprelevant_question3,_tmpConnectionId,_tmpDataEnable,_tmpGroupId,_tmpType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Runs the interface's default implementation inside a write transaction.
  public override fun insertContentTransaction(data: QuestionUserContent): QuestionUserContent =
      performBlocking(__db, false, true) { _ ->
    super@UserAiQuestionDao_Impl.insertContentTransaction(data)
  }

  /**
   * Inserts or replaces within a write transaction and returns the row id SQLite assigned or kept.
   * For example, inserting with id 0 into a table whose highest id is 9 would return 10, if the
   * key is an integer primary key.
   */
  public override fun insertAiDeliveryNewData(data: DeliveryQuestionUserContent): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDeliveryQuestionUserContent.insertAndReturnId(_connection, data)
  }

  /**
   * Runs inside a write transaction and deletes by id only; a missing id is a no-op.
   */
  public override fun delectAiDeliveryContent(content: DeliveryQuestionUserContent): Unit =
      performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfDeliveryQuestionUserContent.handle(_connection, content)
  }

  /**
   * Finds a delivery row whose mainShowContent equals the given text exactly; the comparison is
   * case-sensitive under SQLite's default collation. It returns null if there is none.
   */
  public override fun isAlreadyExist(content: String): DeliveryQuestionUserContent? {
    val _sql: String = "SELECT * FROM DeliveryQuestionUserContent WHERE mainShowContent = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The argument is always bound as text, and a stored NULL never equals it, so rows with a
        // null mainShowContent are never found.
        _stmt.bindText(_argIndex, content)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfMainShowContent: Int = getColumnIndexOrThrow(_stmt, "mainShowContent")
        val _columnIndexOfQuestionUserContentId: Int = getColumnIndexOrThrow(_stmt,
            "questionUserContentId")
        val _columnIndexOfAiPrayContentId: Int = getColumnIndexOrThrow(_stmt, "aiPrayContentId")
        val _result: DeliveryQuestionUserContent?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpMainShowContent: String?
          if (_stmt.isNull(_columnIndexOfMainShowContent)) {
            _tmpMainShowContent = null
          } else {
            _tmpMainShowContent = _stmt.getText(_columnIndexOfMainShowContent)
          }
          val _tmpQuestionUserContentId: Int
          _tmpQuestionUserContentId = _stmt.getLong(_columnIndexOfQuestionUserContentId).toInt()
          val _tmpAiPrayContentId: Int
          _tmpAiPrayContentId = _stmt.getLong(_columnIndexOfAiPrayContentId).toInt()
          _result =
              DeliveryQuestionUserContent(_tmpId,_tmpDate,_tmpMainShowContent,_tmpQuestionUserContentId,_tmpAiPrayContentId)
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
   * Returns all delivery rows with the largest id first, or an empty list when the table is empty.
   */
  public override fun selectAiDeliveryContents(): List<DeliveryQuestionUserContent> {
    val _sql: String = "SELECT * FROM DeliveryQuestionUserContent ORDER BY id DESC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfMainShowContent: Int = getColumnIndexOrThrow(_stmt, "mainShowContent")
        val _columnIndexOfQuestionUserContentId: Int = getColumnIndexOrThrow(_stmt,
            "questionUserContentId")
        val _columnIndexOfAiPrayContentId: Int = getColumnIndexOrThrow(_stmt, "aiPrayContentId")
        val _result: MutableList<DeliveryQuestionUserContent> = mutableListOf()
        // The loop reads rows until step returns false, decoding each one with the same nullable
        // text handling as isAlreadyExist.
        while (_stmt.step()) {
          val _item: DeliveryQuestionUserContent
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpMainShowContent: String?
          if (_stmt.isNull(_columnIndexOfMainShowContent)) {
            _tmpMainShowContent = null
          } else {
            _tmpMainShowContent = _stmt.getText(_columnIndexOfMainShowContent)
          }
          val _tmpQuestionUserContentId: Int
          _tmpQuestionUserContentId = _stmt.getLong(_columnIndexOfQuestionUserContentId).toInt()
          val _tmpAiPrayContentId: Int
          _tmpAiPrayContentId = _stmt.getLong(_columnIndexOfAiPrayContentId).toInt()
          _item =
              DeliveryQuestionUserContent(_tmpId,_tmpDate,_tmpMainShowContent,_tmpQuestionUserContentId,_tmpAiPrayContentId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * This is empty because every column maps to a Long, Int, Boolean or String directly, so no
     * type converter class is needed.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
