package lib.bible.aichat.room

import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import javax.annotation.processing.Generated
import kotlin.reflect.KClass
import lib.bible.aichat.data.QuestionContentItem

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AiQuestionDao_Impl(
  __db: RoomDatabase,
) : AiQuestionDao {
  private val __db: RoomDatabase
  init {
    this.__db = __db
  }

  public override fun getAllCategory(): List<QuestionCategory> {
    val _sql: String = "SELECT * FROM AI_QUESTION_CATEGORY"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfCategoryCode: Int =
            getColumnIndexOrThrow(_stmt, "category_code")
        val _columnIndexOfCategoryIndex: Int =
            getColumnIndexOrThrow(_stmt, "category_index")
        val _columnIndexOfCategoryName: Int =
            getColumnIndexOrThrow(_stmt, "category_name")
        val _columnIndexOfVer: Int = getColumnIndexOrThrow(_stmt, "ver")
        val _columnIndexOfEnable: Int = getColumnIndexOrThrow(_stmt, "enable")
        val _result: MutableList<QuestionCategory> = mutableListOf()
        while (_stmt.step()) {
          val _item: QuestionCategory
          val _tmpCategoryCode: Int
          _tmpCategoryCode = _stmt.getLong(_columnIndexOfCategoryCode).toInt()
          val _tmpCategoryIndex: Int?
          if (_stmt.isNull(_columnIndexOfCategoryIndex)) {
            _tmpCategoryIndex = null
          } else {
            _tmpCategoryIndex = _stmt.getLong(_columnIndexOfCategoryIndex).toInt()
          }
          val _tmpCategoryName: String?
          if (_stmt.isNull(_columnIndexOfCategoryName)) {
            _tmpCategoryName = null
          } else {
            _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
          }
          val _tmpVer: Int?
          if (_stmt.isNull(_columnIndexOfVer)) {
            _tmpVer = null
          } else {
            _tmpVer = _stmt.getLong(_columnIndexOfVer).toInt()
          }
          val _tmpEnable: Int?
          if (_stmt.isNull(_columnIndexOfEnable)) {
            _tmpEnable = null
          } else {
            _tmpEnable = _stmt.getLong(_columnIndexOfEnable).toInt()
          }
          _item = QuestionCategory(_tmpCategoryCode,_tmpCategoryIndex,_tmpCategoryName,_tmpVer,_tmpEnable)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getVerseQuestion(query: SupportSQLiteQuery): List<QuestionContent> {
    val _sql: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sqlQuery: String = _sql.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sqlQuery)
      try {
        _sql.getBindingFunction().invoke(_stmt)
        val _result: MutableList<QuestionContent> = mutableListOf()
        while (_stmt.step()) {
          val _item: QuestionContent
          _item = entityStatementConverter(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getJoinedQuestionContent(): PagingSource<Int, QuestionContentItem> {
    val _sql: String =
        """
        SELECT con.*
        FROM AI_QUESTION_CONTENT AS con
        JOIN AI_QUESTION_INDEX AS idx ON con.id = idx.item_id
        WHERE con.book_id IS NOT NULL
        ORDER BY idx.content_index
    """
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql)
    return object : LimitOffsetPagingSource<QuestionContentItem>(_rawQuery, __db, "AI_QUESTION_CONTENT", "AI_QUESTION_INDEX") {
      override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<QuestionContentItem>  = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
          val _columnIndexOfContent1: Int = getColumnIndexOrThrow(_stmt, "content1")
          val _columnIndexOfContent2: Int = getColumnIndexOrThrow(_stmt, "content2")
          val _columnIndexOfContent3: Int = getColumnIndexOrThrow(_stmt, "content3")
          val _columnIndexOfRelevantQuestion1: Int = getColumnIndexOrThrow(_stmt,
              "relevant_question1")
          val _columnIndexOfRelevantQuestion2: Int = getColumnIndexOrThrow(_stmt,
              "relevant_question2")
          val _columnIndexOfRelevantQuestion3: Int = getColumnIndexOrThrow(_stmt,
              "relevant_question3")
          val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
          val _columnIndexOfChapter: Int = getColumnIndexOrThrow(_stmt, "chapter")
          val _columnIndexOfVerse: Int = getColumnIndexOrThrow(_stmt, "verse")
          val _result: MutableList<QuestionContentItem> = mutableListOf()
          while (_stmt.step()) {
            val _item: QuestionContentItem
            val _tmpId: Int
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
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
            val _tmpRelevantQuestion1: String?
            if (_stmt.isNull(_columnIndexOfRelevantQuestion1)) {
              _tmpRelevantQuestion1 = null
            } else {
              _tmpRelevantQuestion1 = _stmt.getText(_columnIndexOfRelevantQuestion1)
            }
            val _tmpRelevantQuestion2: String?
            if (_stmt.isNull(_columnIndexOfRelevantQuestion2)) {
              _tmpRelevantQuestion2 = null
            } else {
              _tmpRelevantQuestion2 = _stmt.getText(_columnIndexOfRelevantQuestion2)
            }
            val _tmpRelevantQuestion3: String?
            if (_stmt.isNull(_columnIndexOfRelevantQuestion3)) {
              _tmpRelevantQuestion3 = null
            } else {
              _tmpRelevantQuestion3 = _stmt.getText(_columnIndexOfRelevantQuestion3)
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
            _item =
                QuestionContentItem(_tmpId,_tmpQuestion,_tmpContent1,_tmpContent2,_tmpContent3,_tmpRelevantQuestion1,_tmpRelevantQuestion2,_tmpRelevantQuestion3,_tmpBookId,_tmpChapter,_tmpVerse)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }
  }

  public override fun getRandomOneQuestion(): QuestionContent? {
    val _sql: String =
        "SELECT * FROM AI_QUESTION_CONTENT WHERE content1 IS NOT NULL ORDER BY RANDOM() LIMIT 1 "
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
        val _columnIndexOfContent1: Int = getColumnIndexOrThrow(_stmt, "content1")
        val _columnIndexOfContent2: Int = getColumnIndexOrThrow(_stmt, "content2")
        val _columnIndexOfContent3: Int = getColumnIndexOrThrow(_stmt, "content3")
        val _columnIndexOfRelevantQuestion1: Int = getColumnIndexOrThrow(_stmt,
            "relevant_question1")
        val _columnIndexOfRelevantQuestion2: Int = getColumnIndexOrThrow(_stmt,
            "relevant_question2")
        val _columnIndexOfRelevantQuestion3: Int = getColumnIndexOrThrow(_stmt,
            "relevant_question3")
        val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
        val _columnIndexOfChapter: Int = getColumnIndexOrThrow(_stmt, "chapter")
        val _columnIndexOfVerse: Int = getColumnIndexOrThrow(_stmt, "verse")
        val _result: QuestionContent?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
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
          val _tmpRelevantQuestion1: String?
          if (_stmt.isNull(_columnIndexOfRelevantQuestion1)) {
            _tmpRelevantQuestion1 = null
          } else {
            _tmpRelevantQuestion1 = _stmt.getText(_columnIndexOfRelevantQuestion1)
          }
          val _tmpRelevantQuestion2: String?
          if (_stmt.isNull(_columnIndexOfRelevantQuestion2)) {
            _tmpRelevantQuestion2 = null
          } else {
            _tmpRelevantQuestion2 = _stmt.getText(_columnIndexOfRelevantQuestion2)
          }
          val _tmpRelevantQuestion3: String?
          if (_stmt.isNull(_columnIndexOfRelevantQuestion3)) {
            _tmpRelevantQuestion3 = null
          } else {
            _tmpRelevantQuestion3 = _stmt.getText(_columnIndexOfRelevantQuestion3)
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
          _result =
              QuestionContent(_tmpId,_tmpQuestion,_tmpContent1,_tmpContent2,_tmpContent3,_tmpRelevantQuestion1,_tmpRelevantQuestion2,_tmpRelevantQuestion3,_tmpBookId,_tmpChapter,_tmpVerse)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getRandomQuestion(categoryCodeList: List<Int>): List<QuestionContent> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM AI_QUESTION_INDEX  INNER JOIN AI_QUESTION_CONTENT ON AI_QUESTION_INDEX.item_id = AI_QUESTION_CONTENT.id WHERE category_code IN (")
    val _inputSize: Int = categoryCodeList.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND type IS NULL  GROUP BY item_id ORDER BY RANDOM() LIMIT 5 ")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in categoryCodeList) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
        val _columnIndexOfContent1: Int = getColumnIndexOrThrow(_stmt, "content1")
        val _columnIndexOfContent2: Int = getColumnIndexOrThrow(_stmt, "content2")
        val _columnIndexOfContent3: Int = getColumnIndexOrThrow(_stmt, "content3")
        val _columnIndexOfRelevantQuestion1: Int = getColumnIndexOrThrow(_stmt,
            "relevant_question1")
        val _columnIndexOfRelevantQuestion2: Int = getColumnIndexOrThrow(_stmt,
            "relevant_question2")
        val _columnIndexOfRelevantQuestion3: Int = getColumnIndexOrThrow(_stmt,
            "relevant_question3")
        val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
        val _columnIndexOfChapter: Int = getColumnIndexOrThrow(_stmt, "chapter")
        val _columnIndexOfVerse: Int = getColumnIndexOrThrow(_stmt, "verse")
        val _result: MutableList<QuestionContent> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: QuestionContent
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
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
          val _tmpRelevantQuestion1: String?
          if (_stmt.isNull(_columnIndexOfRelevantQuestion1)) {
            _tmpRelevantQuestion1 = null
          } else {
            _tmpRelevantQuestion1 = _stmt.getText(_columnIndexOfRelevantQuestion1)
          }
          val _tmpRelevantQuestion2: String?
          if (_stmt.isNull(_columnIndexOfRelevantQuestion2)) {
            _tmpRelevantQuestion2 = null
          } else {
            _tmpRelevantQuestion2 = _stmt.getText(_columnIndexOfRelevantQuestion2)
          }
          val _tmpRelevantQuestion3: String?
          if (_stmt.isNull(_columnIndexOfRelevantQuestion3)) {
            _tmpRelevantQuestion3 = null
          } else {
            _tmpRelevantQuestion3 = _stmt.getText(_columnIndexOfRelevantQuestion3)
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
          _item_1 =
              QuestionContent(_tmpId,_tmpQuestion,_tmpContent1,_tmpContent2,_tmpContent3,_tmpRelevantQuestion1,_tmpRelevantQuestion2,_tmpRelevantQuestion3,_tmpBookId,_tmpChapter,_tmpVerse)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Columns missing from a raw query result fall back to 0 / null
  private fun entityStatementConverter(statement: SQLiteStatement):
      QuestionContent {
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfQuestion: Int = getColumnIndex(statement, "question")
    val _columnIndexOfContent1: Int = getColumnIndex(statement, "content1")
    val _columnIndexOfContent2: Int = getColumnIndex(statement, "content2")
    val _columnIndexOfContent3: Int = getColumnIndex(statement, "content3")
    val _columnIndexOfRelevantQuestion1: Int = getColumnIndex(statement,
        "relevant_question1")
    val _columnIndexOfRelevantQuestion2: Int = getColumnIndex(statement,
        "relevant_question2")
    val _columnIndexOfRelevantQuestion3: Int = getColumnIndex(statement,
        "relevant_question3")
    val _columnIndexOfBookId: Int = getColumnIndex(statement, "book_id")
    val _columnIndexOfChapter: Int = getColumnIndex(statement, "chapter")
    val _columnIndexOfVerse: Int = getColumnIndex(statement, "verse")
    val _result: QuestionContent
    val _tmpId: Int
    if (_columnIndexOfId == -1) {
      _tmpId = 0
    } else {
      _tmpId = statement.getLong(_columnIndexOfId).toInt()
    }
    val _tmpQuestion: String?
    if (_columnIndexOfQuestion == -1) {
      _tmpQuestion = null
    } else {
      if (statement.isNull(_columnIndexOfQuestion)) {
        _tmpQuestion = null
      } else {
        _tmpQuestion = statement.getText(_columnIndexOfQuestion)
      }
    }
    val _tmpContent1: String?
    if (_columnIndexOfContent1 == -1) {
      _tmpContent1 = null
    } else {
      if (statement.isNull(_columnIndexOfContent1)) {
        _tmpContent1 = null
      } else {
        _tmpContent1 = statement.getText(_columnIndexOfContent1)
      }
    }
    val _tmpContent2: String?
    if (_columnIndexOfContent2 == -1) {
      _tmpContent2 = null
    } else {
      if (statement.isNull(_columnIndexOfContent2)) {
        _tmpContent2 = null
      } else {
        _tmpContent2 = statement.getText(_columnIndexOfContent2)
      }
    }
    val _tmpContent3: String?
    if (_columnIndexOfContent3 == -1) {
      _tmpContent3 = null
    } else {
      if (statement.isNull(_columnIndexOfContent3)) {
        _tmpContent3 = null
      } else {
        _tmpContent3 = statement.getText(_columnIndexOfContent3)
      }
    }
    val _tmpRelevantQuestion1: String?
    if (_columnIndexOfRelevantQuestion1 == -1) {
      _tmpRelevantQuestion1 = null
    } else {
      if (statement.isNull(_columnIndexOfRelevantQuestion1)) {
        _tmpRelevantQuestion1 = null
      } else {
        _tmpRelevantQuestion1 = statement.getText(_columnIndexOfRelevantQuestion1)
      }
    }
    val _tmpRelevantQuestion2: String?
    if (_columnIndexOfRelevantQuestion2 == -1) {
      _tmpRelevantQuestion2 = null
    } else {
      if (statement.isNull(_columnIndexOfRelevantQuestion2)) {
        _tmpRelevantQuestion2 = null
      } else {
        _tmpRelevantQuestion2 = statement.getText(_columnIndexOfRelevantQuestion2)
      }
    }
    val _tmpRelevantQuestion3: String?
    if (_columnIndexOfRelevantQuestion3 == -1) {
      _tmpRelevantQuestion3 = null
    } else {
      if (statement.isNull(_columnIndexOfRelevantQuestion3)) {
        _tmpRelevantQuestion3 = null
      } else {
        _tmpRelevantQuestion3 = statement.getText(_columnIndexOfRelevantQuestion3)
      }
    }
    val _tmpBookId: Int?
    if (_columnIndexOfBookId == -1) {
      _tmpBookId = null
    } else {
      if (statement.isNull(_columnIndexOfBookId)) {
        _tmpBookId = null
      } else {
        _tmpBookId = statement.getLong(_columnIndexOfBookId).toInt()
      }
    }
    val _tmpChapter: Int?
    if (_columnIndexOfChapter == -1) {
      _tmpChapter = null
    } else {
      if (statement.isNull(_columnIndexOfChapter)) {
        _tmpChapter = null
      } else {
        _tmpChapter = statement.getLong(_columnIndexOfChapter).toInt()
      }
    }
    val _tmpVerse: Int?
    if (_columnIndexOfVerse == -1) {
      _tmpVerse = null
    } else {
      if (statement.isNull(_columnIndexOfVerse)) {
        _tmpVerse = null
      } else {
        _tmpVerse = statement.getLong(_columnIndexOfVerse).toInt()
      }
    }
    _result =
        QuestionContent(_tmpId,_tmpQuestion,_tmpContent1,_tmpContent2,_tmpContent3,_tmpRelevantQuestion1,_tmpRelevantQuestion2,_tmpRelevantQuestion3,_tmpBookId,_tmpChapter,_tmpVerse)
    return _result
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
