/*
 * Implements the abstract database for Room and registers both tables with the invalidation
 * tracker. It also builds the open delegate that creates, drops and checks the tables, and it
 * creates the DAO lazily. When Room opens the file, it calls createAllTables for a new file and
 * runs the migrations from UserAiQuestionDatabse for an older one. Room then calls
 * onValidateSchema, which compares the expected columns with those read from the file and fails
 * the open on any mismatch. So the column lists here must stay in step with the entities and with
 * the final state of the migrations.
 */
package lib.bible.aichat.user

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class UserAiQuestionDatabse_Impl : UserAiQuestionDatabse() {
  /**
   * The DAO is built on the first read of dao and shared by every caller of this database.
   */
  private val _userAiQuestionDao: Lazy<UserAiQuestionDao> = lazy {
    UserAiQuestionDao_Impl(this)
  }

  /**
   * Both table names are registered so that observers of either table are told when it changes.
   * There are no shadow or view tables, so both maps stay empty.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, shadowTablesMap, viewTables, "QuestionUserContent",
        "DeliveryQuestionUserContent")
  }

  /**
   * The false flag is the foreign-key setting of performClear, and neither table declares foreign
   * keys. Only the two named tables are emptied.
   */
  public override fun clearAllTables() {
    super.performClear(false, "QuestionUserContent", "DeliveryQuestionUserContent")
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // 6 is the schema version. createAllTables writes the first string into room_master_table, and
    // Room compares the stored value on later opens to detect a file whose schema differs from the
    // entities.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(6,
        "a12de33c93c25114714682520017726d", "9d4f6101aff950adbe5c7564b5369fa7") {
      // Runs only for a new file. It creates both tables directly in their version 6 shape, so no
      // migration runs for a new file.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `QuestionUserContent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `question` TEXT, `content1` TEXT, `content2` TEXT, `content3` TEXT, `relevant_question1` TEXT, `relevant_question2` TEXT, `relevant_question3` TEXT, `connectionId` INTEGER, `dataEnable` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `type` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DeliveryQuestionUserContent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `mainShowContent` TEXT, `questionUserContentId` INTEGER NOT NULL, `aiPrayContentId` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The single row with the fixed id 42 holds the identity string. INSERT OR REPLACE keeps
        // exactly one such row even if the row is written again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a12de33c93c25114714682520017726d')")
      }

      // Drops only the two entity tables. room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `QuestionUserContent`")
        connection.execSQL("DROP TABLE IF EXISTS `DeliveryQuestionUserContent`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts the invalidation tracker on every open, so the tables registered in
      // createInvalidationTracker can be observed.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before the manual migrations start changing the tables.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo of each table and compares it with what TableInfo.read finds
      // in the file. Each Column takes the name, type, not-null flag, primary-key position and
      // default value. The method returns at the first mismatched table, so a fault in the second
      // table shows only after the first one matches.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsQuestionUserContent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Position 1 marks id as the only primary-key column. Every other column uses 0, so it is
        // not part of the key.
        _columnsQuestionUserContent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionUserContent.put("date", TableInfo.Column("date", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionUserContent.put("question", TableInfo.Column("question", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionUserContent.put("content1", TableInfo.Column("content1", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionUserContent.put("content2", TableInfo.Column("content2", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionUserContent.put("content3", TableInfo.Column("content3", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionUserContent.put("relevant_question1",
            TableInfo.Column("relevant_question1", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionUserContent.put("relevant_question2",
            TableInfo.Column("relevant_question2", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionUserContent.put("relevant_question3",
            TableInfo.Column("relevant_question3", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // connectionId is the only nullable INTEGER column of this table, matching MIGRATION_1_2,
        // which adds it without NOT NULL.
        _columnsQuestionUserContent.put("connectionId", TableInfo.Column("connectionId", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionUserContent.put("dataEnable", TableInfo.Column("dataEnable", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionUserContent.put("groupId", TableInfo.Column("groupId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionUserContent.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The expected sets of foreign keys and indices are empty, so the file must have neither
        // on this table to match.
        val _foreignKeysQuestionUserContent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesQuestionUserContent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoQuestionUserContent: TableInfo = TableInfo("QuestionUserContent",
            _columnsQuestionUserContent, _foreignKeysQuestionUserContent,
            _indicesQuestionUserContent)
        val _existingQuestionUserContent: TableInfo =
            TableInfo.read(connection, "QuestionUserContent")
        // For example, a version 6 file whose QuestionUserContent lacks type fails here. Room then
        // refuses to open it and reports both table descriptions.
        if (!_infoQuestionUserContent.equals(_existingQuestionUserContent)) {
          return RoomOpenDelegate.ValidationResult(false,
              "QuestionUserContent(lib.bible.aichat.user.QuestionUserContent).\n Expected:\n" +
              _infoQuestionUserContent + "\n Found:\n" + _existingQuestionUserContent)
        }
        val _columnsDeliveryQuestionUserContent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDeliveryQuestionUserContent.put("id", TableInfo.Column("id", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeliveryQuestionUserContent.put("date", TableInfo.Column("date", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeliveryQuestionUserContent.put("mainShowContent",
            TableInfo.Column("mainShowContent", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeliveryQuestionUserContent.put("questionUserContentId",
            TableInfo.Column("questionUserContentId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // NOT NULL here matches the NOT NULL DEFAULT -1 column that MIGRATION_5_6 adds.
        _columnsDeliveryQuestionUserContent.put("aiPrayContentId",
            TableInfo.Column("aiPrayContentId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDeliveryQuestionUserContent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDeliveryQuestionUserContent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDeliveryQuestionUserContent: TableInfo = TableInfo("DeliveryQuestionUserContent",
            _columnsDeliveryQuestionUserContent, _foreignKeysDeliveryQuestionUserContent,
            _indicesDeliveryQuestionUserContent)
        val _existingDeliveryQuestionUserContent: TableInfo =
            TableInfo.read(connection, "DeliveryQuestionUserContent")
        if (!_infoDeliveryQuestionUserContent.equals(_existingDeliveryQuestionUserContent)) {
          return RoomOpenDelegate.ValidationResult(false,
              "DeliveryQuestionUserContent(lib.bible.aichat.user.DeliveryQuestionUserContent).\n Expected:\n" +
              _infoDeliveryQuestionUserContent + "\n Found:\n" + _existingDeliveryQuestionUserContent)
        }
        // Reached only after both tables match their expected description.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No automatic migrations are declared, so every upgrade comes from the manual migrations added
   * in getInstance.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Maps the DAO class to the converters listed by its implementation, so Room can check that they
   * were supplied.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(UserAiQuestionDao::class,
        UserAiQuestionDao_Impl.requiredConverters)
    return _typeConvertersMap
  }

  /**
   * Reading dao triggers the lazy build on first use and returns the same DAO afterwards.
   */
  public override val dao: UserAiQuestionDao
    get() = _userAiQuestionDao.value
}
