package lib.bible.aichat.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AiQuestionDatabase_Impl : AiQuestionDatabase() {
  private val _aiQuestionDao: Lazy<AiQuestionDao> = lazy {
    AiQuestionDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(8, "5102a8eb6607fa634bd58d9f23ae4325", "e793a23d614a61ea82c39cea1b05f352") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AI_QUESTION_CATEGORY` (`category_code` INTEGER NOT NULL, `category_index` INTEGER, `category_name` TEXT, `ver` INTEGER, `enable` INTEGER, PRIMARY KEY(`category_code`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AI_QUESTION_INDEX` (`id` INTEGER NOT NULL, `item_id` INTEGER, `content_index` INTEGER, `category_code` INTEGER, `style_code` INTEGER, `type` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AI_QUESTION_CONTENT` (`id` INTEGER NOT NULL, `question` TEXT, `content1` TEXT, `content2` TEXT, `content3` TEXT, `relevant_question1` TEXT, `relevant_question2` TEXT, `relevant_question3` TEXT, `book_id` INTEGER, `chapter` INTEGER, `verse` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5102a8eb6607fa634bd58d9f23ae4325')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `AI_QUESTION_CATEGORY`")
        connection.execSQL("DROP TABLE IF EXISTS `AI_QUESTION_INDEX`")
        connection.execSQL("DROP TABLE IF EXISTS `AI_QUESTION_CONTENT`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsQuestionCategory: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsQuestionCategory.put("category_code", TableInfo.Column("category_code", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionCategory.put("category_index", TableInfo.Column("category_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionCategory.put("category_name", TableInfo.Column("category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionCategory.put("ver", TableInfo.Column("ver", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionCategory.put("enable", TableInfo.Column("enable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysQuestionCategory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesQuestionCategory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoQuestionCategory: TableInfo = TableInfo("AI_QUESTION_CATEGORY", _columnsQuestionCategory, _foreignKeysQuestionCategory, _indicesQuestionCategory)
        val _existingQuestionCategory: TableInfo = read(connection, "AI_QUESTION_CATEGORY")
        if (!_infoQuestionCategory.equals(_existingQuestionCategory)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |AI_QUESTION_CATEGORY(lib.bible.aichat.room.QuestionCategory).
              | Expected:
              |""".trimMargin() + _infoQuestionCategory + """
              |
              | Found:
              |""".trimMargin() + _existingQuestionCategory)
        }
        val _columnsQuestionIndex: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsQuestionIndex.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionIndex.put("item_id", TableInfo.Column("item_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionIndex.put("content_index", TableInfo.Column("content_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionIndex.put("category_code", TableInfo.Column("category_code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionIndex.put("style_code", TableInfo.Column("style_code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionIndex.put("type", TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysQuestionIndex: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesQuestionIndex: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoQuestionIndex: TableInfo = TableInfo("AI_QUESTION_INDEX", _columnsQuestionIndex, _foreignKeysQuestionIndex, _indicesQuestionIndex)
        val _existingQuestionIndex: TableInfo = read(connection, "AI_QUESTION_INDEX")
        if (!_infoQuestionIndex.equals(_existingQuestionIndex)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |AI_QUESTION_INDEX(lib.bible.aichat.room.QuestionIndex).
              | Expected:
              |""".trimMargin() + _infoQuestionIndex + """
              |
              | Found:
              |""".trimMargin() + _existingQuestionIndex)
        }
        val _columnsQuestionContent: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsQuestionContent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionContent.put("question", TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionContent.put("content1", TableInfo.Column("content1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionContent.put("content2", TableInfo.Column("content2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionContent.put("content3", TableInfo.Column("content3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionContent.put("relevant_question1", TableInfo.Column("relevant_question1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionContent.put("relevant_question2", TableInfo.Column("relevant_question2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionContent.put("relevant_question3", TableInfo.Column("relevant_question3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionContent.put("book_id", TableInfo.Column("book_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionContent.put("chapter", TableInfo.Column("chapter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionContent.put("verse", TableInfo.Column("verse", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysQuestionContent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesQuestionContent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoQuestionContent: TableInfo = TableInfo("AI_QUESTION_CONTENT", _columnsQuestionContent, _foreignKeysQuestionContent, _indicesQuestionContent)
        val _existingQuestionContent: TableInfo = read(connection, "AI_QUESTION_CONTENT")
        if (!_infoQuestionContent.equals(_existingQuestionContent)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |AI_QUESTION_CONTENT(lib.bible.aichat.room.QuestionContent).
              | Expected:
              |""".trimMargin() + _infoQuestionContent + """
              |
              | Found:
              |""".trimMargin() + _existingQuestionContent)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "AI_QUESTION_CATEGORY",
        "AI_QUESTION_INDEX", "AI_QUESTION_CONTENT")
  }

  public override fun clearAllTables() {
    super.performClear(false, "AI_QUESTION_CATEGORY", "AI_QUESTION_INDEX", "AI_QUESTION_CONTENT")
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = ArrayList()

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(AiQuestionDao::class, AiQuestionDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>>
      {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun getDao(): AiQuestionDao = _aiQuestionDao.value
}
