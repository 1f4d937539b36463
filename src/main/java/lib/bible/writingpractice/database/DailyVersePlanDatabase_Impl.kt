/*
 * Room's concrete DailyVersePlanDatabase. It supplies the open delegate that creates, drops and
 * validates the DailyVersePlan schema at version 3, the invalidation tracker over that table, and
 * the lazily created DAO. Room calls createOpenDelegate when it opens the file: createAllTables
 * runs on a fresh file, onOpen starts invalidation tracking, and onValidateSchema compares the
 * live table with the expected columns and indices. The schema text here, the checks in
 * onValidateSchema and the DAO's column names must agree, or validation fails on open.
 */
package lib.bible.writingpractice.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("SpellCheckingInspection", "ClassName")
class DailyVersePlanDatabase_Impl : DailyVersePlanDatabase() {
    /**
     * Lazy, so one DailyVersePlanDao_Impl is created on the first dao() call and reused after
     * that.
     */
    private val _dailyVersePlanDao: Lazy<DailyVersePlanDao> = lazy {
        DailyVersePlanDao_Impl(this)
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 3 must equal the @Database version. The first hash is the identity hash that is
        // also written to room_master_table below.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3, "fa6b60f175a45da3560e4e539e7ce623",
            "e2d2064bbb7e2eda98cc0aa458b5c737") {
            override fun createAllTables(connection: SQLiteConnection) {
                // id is an autoincrement primary key. Only mmdd, type and slot are NOT NULL, and
                // the DAO's null checks follow the same split.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `DailyVersePlan` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mmdd` TEXT NOT NULL, `type` INTEGER NOT NULL, `slot` INTEGER NOT NULL, `verseId` INTEGER, `book_id` INTEGER, `chapter` INTEGER, `verse` INTEGER, `gradual` TEXT, `display_ref` TEXT, `line_role` TEXT, `source_title` TEXT)")
                // The composite index sorts mmdd descending and slot ascending, and
                // onValidateSchema expects these same orders.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DailyVersePlan_mmdd_slot` ON `DailyVersePlan` (`mmdd` DESC, `slot` ASC)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DailyVersePlan_mmdd` ON `DailyVersePlan` (`mmdd`)")
                // The master table stores the identity hash so Room can detect a schema change on
                // later opens.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fa6b60f175a45da3560e4e539e7ce623')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `DailyVersePlan`")
            }

            // Left empty, because seeding is done by DailyVersePlanCallback, which is registered
            // in the builder.
            override fun onCreate(connection: SQLiteConnection) {
            }

            // Starts change tracking on every open, so observers are notified when DailyVersePlan
            // changes.
            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // Removes full-text-search sync triggers before a migration. The schema defines no FTS
            // tables, so there are none to remove here.
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                val _columnsDailyVersePlan: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // TableInfo.Column takes the name, type, notNull flag, primary-key position and
                // default value. Only id has position 1; every other column has 0.
                _columnsDailyVersePlan.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDailyVersePlan.put("mmdd", TableInfo.Column("mmdd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDailyVersePlan.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDailyVersePlan.put("slot", TableInfo.Column("slot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDailyVersePlan.put("verseId", TableInfo.Column("verseId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDailyVersePlan.put("book_id", TableInfo.Column("book_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDailyVersePlan.put("chapter", TableInfo.Column("chapter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDailyVersePlan.put("verse", TableInfo.Column("verse", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDailyVersePlan.put("gradual", TableInfo.Column("gradual", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDailyVersePlan.put("display_ref", TableInfo.Column("display_ref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDailyVersePlan.put("line_role", TableInfo.Column("line_role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDailyVersePlan.put("source_title", TableInfo.Column("source_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysDailyVersePlan: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesDailyVersePlan: MutableSet<TableInfo.Index> = mutableSetOf()
                // Each index entry lists its columns with their sort orders, and must match the
                // CREATE INDEX statements exactly.
                _indicesDailyVersePlan.add(TableInfo.Index("index_DailyVersePlan_mmdd_slot", false,
                    listOf("mmdd", "slot"), listOf("DESC", "ASC")))
                _indicesDailyVersePlan.add(TableInfo.Index("index_DailyVersePlan_mmdd", false,
                    listOf("mmdd"), listOf("ASC")))
                val _infoDailyVersePlan: TableInfo = TableInfo("DailyVersePlan", _columnsDailyVersePlan,
                    _foreignKeysDailyVersePlan, _indicesDailyVersePlan)
                val _existingDailyVersePlan: TableInfo = TableInfo.read(connection, "DailyVersePlan")
                // Any difference in columns, foreign keys or indices returns a failed result. Its
                // message shows the expected and the found table, and Room refuses to open the
                // database.
                if (!_infoDailyVersePlan.equals(_existingDailyVersePlan)) {
                    return ValidationResult(false, """
                            |DailyVersePlan(lib.bible.writingpractice.data.database.DailyVersePlan).
                            | Expected:
                            |""".trimMargin() + _infoDailyVersePlan + """
                            |
                            | Found:
                            |""".trimMargin() + _existingDailyVersePlan)
                }
                return ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // There are no shadow or view tables, so only DailyVersePlan is tracked.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "DailyVersePlan")
    }

    public override fun clearAllTables() {
        // false because the table declares no foreign keys, so none need to be turned off while
        // clearing.
        super.performClear(false, "DailyVersePlan")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // The DAO needs no type converters, so its entry is an empty list.
        _typeConvertersMap.put(DailyVersePlanDao::class, DailyVersePlanDao_Impl.emptyList())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * No auto-migrations are declared, so upgrades rely on the builder's destructive fallback.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val migrations: MutableList<Migration> = mutableListOf()

        return migrations
    }

    public override fun dao(): DailyVersePlanDao = _dailyVersePlanDao.value
}
