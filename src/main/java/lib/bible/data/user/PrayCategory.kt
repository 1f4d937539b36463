/*
 * Keeps a per-user SQLite table of prayer categories. It creates and migrates the table, seeds and
 * syncs its rows from AlwaysPrayDbHelper.getAllCategories, and reads rows back either as
 * PrayCheckData lists or as maps of content that is due. The three daily readers share one rule.
 * An enabled row's time (user_setting if non-empty, else default_time) is placed on today's date.
 * If now is past that time, the row is due today unless read_date already reaches it; otherwise it
 * is due for yesterday unless it was read after yesterday's time. Due content comes from
 * AlwaysPrayDbHelper, keyed by category code, an optional month-day label and the current content
 * id.
 */
package lib.bible.data.user

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.Pair
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Hashtable
import java.util.LinkedHashMap
import java.util.Locale
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.data.user.PrayCategory.InfoColumns.Companion.CATEGORY_CODE
import lib.bible.data.user.PrayCategory.InfoColumns.Companion.CATEGORY_INDEX
import lib.bible.data.user.PrayCategory.InfoColumns.Companion.CATEGORY_NAME
import lib.bible.data.user.PrayCategory.InfoColumns.Companion.CURRENT_ID
import lib.bible.data.user.PrayCategory.InfoColumns.Companion.DEFAULT_TIME
import lib.bible.data.user.PrayCategory.InfoColumns.Companion.ENABLE
import lib.bible.data.user.PrayCategory.InfoColumns.Companion.FIX_DATE
import lib.bible.data.user.PrayCategory.InfoColumns.Companion.GROUP_CODE
import lib.bible.data.user.PrayCategory.InfoColumns.Companion.READ_DATE
import lib.bible.data.user.PrayCategory.InfoColumns.Companion.SUBJECT_CODE
import lib.bible.data.user.PrayCategory.InfoColumns.Companion.TABLE_NAME
import lib.bible.data.user.PrayCategory.InfoColumns.Companion.TYPE
import lib.bible.data.user.PrayCategory.InfoColumns.Companion.USER_SETTING
import lib.bible.pray.PrayActivity
import lib.bible.pray.entity.PrayCheckData
import lib.bible.userdelivery.MyMemoDeliverySettingActivity
import lib.bible.utils.TimeUtil
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog

class PrayCategory(var dbHelper: UserDBHelper)  {

    /**
     * Names the pray_category columns. The same strings are the keys read from each catalog row
     * map in the insert and upsert methods. VERSION is not imported on its own, so it is always
     * written as InfoColumns.VERSION.
     */
    interface InfoColumns {
        companion object {
            const val TABLE_NAME: String = "pray_category"
            const val TYPE: String = "type"
            const val CATEGORY_CODE: String = "category_code"
            const val SUBJECT_CODE: String = "subject_code"
            const val CATEGORY_INDEX: String = "category_index"
            const val GROUP_CODE: String = "group_code"
            const val CATEGORY_NAME: String = "category_name"
            const val VERSION: String = "ver"
            const val ENABLE: String = "enable"
            /**
             * A value of 1 marks a category whose content is looked up by an "MM-dd" label;
             * createTable gives this column DEFAULT 1.
             */
            const val FIX_DATE: String = "fix_date"
            const val DEFAULT_TIME: String = "default_time"
            /**
             * The stored column is named "current". It holds the content id or index that
             * updateCurrentContent and updateCurrentIndex write, and the daily readers pass it to
             * the AlwaysPrayDbHelper lookups.
             */
            const val CURRENT_ID: String = "current"
            /**
             * A "HH:mm" time chosen for the category; when it is non-null and non-empty it
             * overrides DEFAULT_TIME in every daily reader.
             */
            const val USER_SETTING: String = "user_setting"
            /**
             * Epoch milliseconds of the last read. Cursor.getLong returns 0 for a NULL value here,
             * so 0 and NULL both mean never read.
             */
            const val READ_DATE: String = "read_date"

        }
    }

    /**
     * Migration step. If the column already exists, SQLite rejects the ALTER with a
     * duplicate-column error, which is only printed, so running the step again changes nothing.
     */
    @Synchronized
    fun addGroupCodeColumn(db: SQLiteDatabase) {
        try {
            db.execSQL("ALTER TABLE pray_category ADD COLUMN group_code INTEGER;")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same migration pattern for user_setting, but the failure is swallowed without a trace.
     * Existing rows get NULL, which updateUserSetting later fills in.
     */
    fun addUserSettingColumn(db: SQLiteDatabase) {
        try {
            db.execSQL("ALTER TABLE pray_category ADD COLUMN $USER_SETTING TEXT;")
        } catch (_: Exception) { }
    }

    /** Check if the category's read date lies between 05:00 today and 02:00 tomorrow */
    @Synchronized
    fun isCategoryReadToday(categoryCode: String): Boolean {
        try {
            // Both formats use the default locale and time zone, so the window below follows the
            // device clock.
            val dateFormatDay = SimpleDateFormat("yyyy-MM-dd")
            val dateFormatAll = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val query = "SELECT $READ_DATE FROM pray_category WHERE $CATEGORY_CODE=?;"
            // If no row matches, moveToFirst fails and getLong throws. The outer catch turns that
            // into a false result.
            dbHelper.readableDatabase.rawQuery(query, arrayOf(categoryCode))?.use { cursor ->
                cursor.moveToFirst()
                val lastReadTime = cursor.getLong(0)
                // A read_date of 0 or NULL means the category has never been read.
                if (lastReadTime <= 0L) return false

                val todayDate = Date(System.currentTimeMillis())
                val calendar = Calendar.getInstance()
                calendar.time = todayDate
                calendar.add(Calendar.DATE, 1)
                val tomorrowDate = calendar.time
                // The window is rebuilt from the current day on each call. At 01:00 on day D it is
                // D 05:00 to D+1 02:00, so a read made at 00:30 on day D falls outside it and does
                // not count.
                val todayStartString = dateFormatDay.format(todayDate) + " 05:00:00"
                val tomorrowStartString = dateFormatDay.format(tomorrowDate) + " 02:00:00"
                val lastReadDateString = dateFormatAll.format(Date(lastReadTime))
                // All three strings share the "yyyy-MM-dd HH:mm:ss" layout; the comparison itself
                // is done by TimeUtil.isBetween.
                val isBetween = TimeUtil.isBetween(todayStartString, tomorrowStartString, lastReadDateString)
                return isBetween
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /** Create pray_category table and prefill with defaults */
    @Synchronized
    fun createTable(db: SQLiteDatabase) {
        // read_date is declared UNSIGNED INTEGER, which SQLite stores with integer affinity. Rows
        // inserted without fix_date get 1 and so are treated as fixed-date.
        db.execSQL(
            ("CREATE TABLE \"pray_category\" ( " +
                    "\"$TYPE\" INTEGER, " +
                    "\"$GROUP_CODE\" INTEGER, " +
                    "\"$SUBJECT_CODE\" INTEGER, " +
                    "\"$CATEGORY_CODE\" INTEGER, " +
                    "\"$CATEGORY_INDEX\" INTEGER, " +
                    "\"$CATEGORY_NAME\" TEXT, " +
                    "\"${InfoColumns.VERSION}\" INTEGER, " +
                    "\"$ENABLE\" INTEGER, " +
                    "\"$DEFAULT_TIME\" TEXT, " +
                    "\"$FIX_DATE\" INTEGER DEFAULT 1, " +
                    "\"$CURRENT_ID\" INTEGER, " +
                    " \"$READ_DATE\" UNSIGNED INTEGER,\n" +
                        "\t\"$USER_SETTING\"\tTEXT );")
        )
        // Seeding runs right after the CREATE, so creating the table also requires
        // AlwaysPrayDbHelper.getOrCreateInstance() to return a usable catalog.
        insertDefaultCategories(db)
    }

    /**
     * Returns the non-blank columns of the first row matching the code, as strings. If no row
     * matches, every getString throws and is caught, so the map comes back empty. The upsert
     * methods depend on that emptiness to choose between INSERT and UPDATE.
     */
    fun getCategoryRow(db: SQLiteDatabase, categoryCode: String): Hashtable<String, String> {
        val query = "SELECT * FROM pray_category WHERE $CATEGORY_CODE=?"
        val cursor = db.rawQuery(query, arrayOf(categoryCode))
        val hashtable = Hashtable<String, String>()
        cursor.moveToFirst()
        for (c in cursor.columnNames) {
            try {
                val index = cursor.getColumnIndex(c)
                if (index >= 0) {
                    val value = cursor.getString(index)
                    CLog.d("DEV_PRAY", c + " :: " + value)
                    // NULL and blank values are left out, so a caller cannot tell a missing column
                    // from an empty one.
                    if (value != null && !value.isBlank()) {
                        hashtable[c] = value
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        cursor.close()
        return hashtable
    }

    /** Retrieve all enabled categories, in displayed order, with their content data */
    @Synchronized
    fun getDailyPrays(): ArrayList<DailyPray> {
        // A row enters the result only when it is enabled, is neither the quiz type nor code
        // "152", is due under the shared rule and has non-empty content. The list keeps
        // category_index order.
        val db = dbHelper.readableDatabase
        val pairList = ArrayList<DailyPray>()

        // Locale.ENGLISH keeps the digits in these date strings ASCII; the time zone is still the
        // device default.
        val format_day = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val format_month = SimpleDateFormat("MM-dd", Locale.ENGLISH)
        val dateFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)

        // String.format has no arguments here and returns the query unchanged.
        val query = String.format("SELECT * FROM $TABLE_NAME WHERE $ENABLE=1 ORDER BY $CATEGORY_INDEX")

        // Any exception inside the loop stops it, and the rows collected so far are still
        // returned. The cursor is closed in both cases.
        db.rawQuery(query, null).run {
            try {
                while (moveToNext()) {
                    val type = getInt(getColumnIndexOrThrow(InfoColumns.TYPE))
                    val groupCode = getInt(getColumnIndexOrThrow(InfoColumns.GROUP_CODE))
                    val subjectCode = getInt(getColumnIndexOrThrow(InfoColumns.SUBJECT_CODE))
                    val code = getString(getColumnIndexOrThrow(InfoColumns.CATEGORY_CODE))
                    val categoryName = getString(getColumnIndexOrThrow(InfoColumns.CATEGORY_NAME))
                    val currentId = getString(getColumnIndexOrThrow(InfoColumns.CURRENT_ID))
                    val default_time = getString(getColumnIndexOrThrow(InfoColumns.DEFAULT_TIME))
                    // A NULL read_date comes back as 0, so a never-read row always passes the read
                    // checks below.
                    val read_time = getLong(getColumnIndexOrThrow(InfoColumns.READ_DATE))
                    val fix_date = getColumnIndexOrThrow(InfoColumns.FIX_DATE).let { if (isNull(it)) null else getInt(it) }
                    val user_time = getColumnIndexOrThrow(InfoColumns.USER_SETTING).let { if (isNull(it)) null else getString(it) }
                    var monthLabel = ""

                    // Skip the quiz type and category 152
                    if (type == PrayActivity.getTypeQuiz() || code == "152") continue

                    // calendarWorld becomes the scheduled time, while calendarUserTime stays at
                    // the current moment and supplies the display date.
                    val calendarWorld = Calendar.getInstance()
                    val calendarUserTime = Calendar.getInstance()

                    if (user_time.isNullOrEmpty()){
                        // Parsing "HH:mm" gives that clock time on 1970-01-01 in the local zone. A
                        // null or malformed time makes parse throw, and the outer catch then ends
                        // the whole loop.
                        calendarWorld.timeInMillis = dateFormat.parse(default_time)?.time ?: calendarWorld.timeInMillis
                    }else{
                        calendarWorld.timeInMillis = dateFormat.parse(user_time)?.time ?: calendarWorld.timeInMillis
                    }

                    // Calculate today's arrival time
                    calendarWorld.set(Calendar.YEAR,Calendar.getInstance().get(Calendar.YEAR))
                    // Year, month and day are copied from now, while hour and minute stay as
                    // parsed. For example, "07:30" becomes 07:30:00.000 today.
                    calendarWorld.set(Calendar.MONTH,Calendar.getInstance().get(Calendar.MONTH))
                    calendarWorld.set(Calendar.DAY_OF_MONTH,Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                    val todayScheduledTime = calendarWorld.timeInMillis


                    // Condition 1: Current time > today's scheduled time
                    val date: String
                    // With a schedule of 07:30 and a current time of 09:00, this branch runs: a
                    // read at 08:00 hides the row, and a read yesterday shows it dated today. At
                    // 06:00 the else branch runs and compares against yesterday's 07:30.
                    if (calendarUserTime.timeInMillis > todayScheduledTime) {
                        // Already read after today's scheduled time
                        if (read_time > todayScheduledTime) continue

                        // Show the content scheduled for today
                        date = format_day.format(calendarUserTime.time)

                    } else {
                        // Current time < today's scheduled time (yesterday's pray is displayed)
                        // Get yesterday's scheduled time
                        calendarWorld.add(Calendar.DAY_OF_MONTH, -1)
                        // This is the same clock time one day earlier. A read after it means
                        // yesterday's delivery was already seen.
                        val yesterdayArrivalTime = calendarWorld.timeInMillis
                        if (read_time > yesterdayArrivalTime) continue

                        // Moving back one day makes both the date string and the "MM-dd" label
                        // refer to yesterday.
                        calendarUserTime.add(Calendar.DAY_OF_MONTH, -1)
                        date = format_day.format(calendarUserTime.time)
                    }
                    // Fixed-date categories are looked up by month and day
                    if (fix_date != null && fix_date == 1) {
                        // Only rows with fix_date 1 send a month-day label; every other row sends
                        // an empty string.
                        monthLabel = format_month.format(calendarUserTime.time)
                    }

                    // A catalog row whose is_official is "1" is served by getOfficialContent,
                    // together with the int stored under PrayActivity.getPrayOnlyOfficial()
                    // (default 0). A missing flag compares as not equal, so
                    // getContentForDateOrNext is used.
                    val content =if (AlwaysPrayDbHelper.getOrCreateInstance().getCategoryRow(code)["is_official"].equals("1")) {
                        AlwaysPrayDbHelper.getOrCreateInstance().getOfficialContent(code, monthLabel, currentId, SharedPreferenceManager.getInt(PrayActivity.getPrayOnlyOfficial(),0))
                    }else {
                    AlwaysPrayDbHelper.getOrCreateInstance().getContentForDateOrNext(code, monthLabel, currentId)
                        }
                    // A row with no content is skipped, and no read date is passed on for it.
                    if (content.isEmpty()) {
                        CLog.w("44444 end : $code, $monthLabel, $currentId")
                        continue
                    }
                    // The returned content map is extended in place with the schedule, the name
                    // and the read time, so callers read everything from one map.
                    if (default_time != null) content["default_time"] = default_time
                    if (user_time != null) content["user_setting"] = user_time
                    content["categoryName"] = categoryName
                    content["readTime"] = read_time.toString()
                    CLog.d("WTF_JDI", "Loop : $categoryName : ${calendarWorld.time}")

                    // Once today's scheduled time has passed, record it as the read time
                    if (todayScheduledTime < System.currentTimeMillis()) {
                        UserDBHelper.getInstance().updatePrayReadDate(code, todayScheduledTime)
                        content["readTime"] = todayScheduledTime.toString()
                    }
                    // Rows are appended in cursor order, each tagged with its group code and the
                    // display date computed above.
                    pairList.add(DailyPray(groupCode,date, content))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            close()
        }

        return pairList
    }

    /** Picks the category whose scheduled time passed most recently, otherwise one still to come */
    @Synchronized
    fun getDailyPrayMap(isAll: Boolean): LinkedHashMap<Int, ArrayList<DailyPray>> {
        val db = dbHelper.readableDatabase
        // pairList keeps the single most recently passed row and startPair keeps one upcoming row.
        // Each replacement clears its map first, so each map holds at most one entry.
        var pairList = LinkedHashMap<Int, ArrayList<DailyPray>>()
        var startPair = LinkedHashMap<Int, ArrayList<DailyPray>>()
        // Starting bound for the smallest positive elapsed time found so far; only an elapsed time
        // below it can replace the current pick.
        var startTime = 10000000000L

        // Starting at 0 means only rows whose scheduled time is still ahead (negative difference)
        // can reach startPair.
        var startNextTime = 0L
        val format_day = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val format_month = SimpleDateFormat("MM-dd", Locale.ENGLISH)
        val dateFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)

        val query = String.format("SELECT * FROM $TABLE_NAME WHERE $ENABLE=1 ORDER BY $CATEGORY_INDEX")

        db.rawQuery(query, null).run {
            try {
                while (moveToNext()) {
                    val type = getInt(getColumnIndexOrThrow(InfoColumns.TYPE))
                    val groupCode = getInt(getColumnIndexOrThrow(InfoColumns.GROUP_CODE))
                    val subjectCode = getInt(getColumnIndexOrThrow(InfoColumns.SUBJECT_CODE))
                    val code = getString(getColumnIndexOrThrow(InfoColumns.CATEGORY_CODE))
                    val categoryName = getString(getColumnIndexOrThrow(InfoColumns.CATEGORY_NAME))
                    val currentId = getString(getColumnIndexOrThrow(InfoColumns.CURRENT_ID))
                    val default_time = getString(getColumnIndexOrThrow(InfoColumns.DEFAULT_TIME))
                    val read_time = getLong(getColumnIndexOrThrow(InfoColumns.READ_DATE))
                    val fix_date = getColumnIndexOrThrow(InfoColumns.FIX_DATE).let { if (isNull(it)) null else getInt(it) }
                    val user_time = getColumnIndexOrThrow(InfoColumns.USER_SETTING).let { if (isNull(it)) null else getString(it) }
                    var monthLabel = ""
                    CLog.d("DEV_TRACE","여기까지 실행 ")
                    // Skip the quiz type and category 152
                    if (type == PrayActivity.getTypeQuiz() || code == "152") continue

                    val calendarWorld = Calendar.getInstance()
                    val calendarUserTime = Calendar.getInstance()

                    if (user_time.isNullOrEmpty()){
                        calendarWorld.timeInMillis = dateFormat.parse(default_time)?.time ?: calendarWorld.timeInMillis
                    }else{
                        calendarWorld.timeInMillis = dateFormat.parse(user_time)?.time ?: calendarWorld.timeInMillis
                    }

                    // Calculate today's arrival time
                    calendarWorld.set(Calendar.YEAR,Calendar.getInstance().get(Calendar.YEAR))
                    calendarWorld.set(Calendar.MONTH,Calendar.getInstance().get(Calendar.MONTH))
                    calendarWorld.set(Calendar.DAY_OF_MONTH,Calendar.getInstance().get(Calendar.DAY_OF_MONTH))

                    val todayScheduledTime = calendarWorld.timeInMillis

                    val date: String
                    // Here, unlike getDailyPrays, a read_date exactly at the scheduled time also
                    // hides the row.
                    if (calendarUserTime.timeInMillis > todayScheduledTime) {
                        // Already read since today's scheduled time
                        if (read_time >= todayScheduledTime) continue
                        date = format_day.format(calendarUserTime.time)
                    } else {
                        calendarWorld.add(Calendar.DAY_OF_MONTH, -1)
                        val yesterdayArrivalTime = calendarWorld.timeInMillis

                        if (read_time > yesterdayArrivalTime) continue
                        calendarUserTime.add(Calendar.DAY_OF_MONTH, -1)
                        date = format_day.format(calendarUserTime.time)
                    }
                    // Fixed-date categories are looked up by month and day
                    if (fix_date != null && fix_date == 1) {
                        monthLabel = format_month.format(calendarUserTime.time)
                    }
                    val content =if (AlwaysPrayDbHelper.getOrCreateInstance().getCategoryRow(code)["is_official"].equals("1")) {
                        AlwaysPrayDbHelper.getOrCreateInstance().getOfficialContent(code, monthLabel, currentId,SharedPreferenceManager.getInt(PrayActivity.getPrayOnlyOfficial(),0))
                    }else {
                        AlwaysPrayDbHelper.getOrCreateInstance().getContentForDateOrNext(code, monthLabel, currentId)
                    }
                    if (content.isEmpty()) {
                        CLog.w("44444 end : $code, $monthLabel, $currentId")
                        continue
                    }
                    // Unlike getDailyPrays, this method adds no schedule keys and does not pass a
                    // read date on; it only adds arrive_time below.
                    content["categoryName"] = categoryName
                    content["readTime"] = read_time.toString()

                    // Elapsed milliseconds since today's scheduled time. With a current time of
                    // 09:00, rows at 07:30 and 08:45 give 5400000 and then 900000, so the 08:45
                    // row replaces the first pick. A value of exactly 0 goes to neither map.
                    var wrongTime = System.currentTimeMillis() - todayScheduledTime
                    if (wrongTime > 0 && startTime > wrongTime) {
                        pairList.clear()
                        startTime = wrongTime
                        content["arrive_time"] = wrongTime.toString()
                        var pray = DailyPray(groupCode, date, content)
                        // The map is keyed by group code and holds a one-element list.
                        pairList.put(groupCode,arrayListOf(pray))
                    } else if (wrongTime < 0 && startNextTime > wrongTime) {
                        startPair.clear()
                        startNextTime = wrongTime
                        content["arrive_time"] = wrongTime.toString()
                        var pray = DailyPray(groupCode, date, content)
                        startPair.put(groupCode,arrayListOf(pray))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            close()
        }

        // A past-due pick always wins. Without one, the upcoming pick is returned, and that map is
        // empty when no row qualified.
        return if (pairList.isEmpty()){
            startPair
        }else{
            pairList
        }
    }

    @Synchronized
    fun countActiveCategories(): Int {
        val db = dbHelper.readableDatabase
        var counter = 0

        val format_day = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val format_month = SimpleDateFormat("MM-dd", Locale.ENGLISH)
        val dateFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)


        val query = String.format("SELECT * FROM $TABLE_NAME WHERE $ENABLE=1 ORDER BY $CATEGORY_INDEX")

        db.rawQuery(query, null).run {
            try {
                while (moveToNext()) {
                    val type = getInt(getColumnIndexOrThrow(InfoColumns.TYPE))
                    val groupCode = getInt(getColumnIndexOrThrow(InfoColumns.GROUP_CODE))
                    val subjectCode = getInt(getColumnIndexOrThrow(InfoColumns.SUBJECT_CODE))
                    val code = getString(getColumnIndexOrThrow(InfoColumns.CATEGORY_CODE))
                    val currentId = getString(getColumnIndexOrThrow(InfoColumns.CURRENT_ID))
                    val default_time = getString(getColumnIndexOrThrow(InfoColumns.DEFAULT_TIME))
                    val read_time = getLong(getColumnIndexOrThrow(InfoColumns.READ_DATE))
                    val fix_date = getColumnIndexOrThrow(InfoColumns.FIX_DATE).let { if (isNull(it)) null else getInt(it) }
                    val user_time = getColumnIndexOrThrow(InfoColumns.USER_SETTING).let { if (isNull(it)) null else getString(it) }
                    var monthLabel = ""

                    // Skip the quiz type and category 152
                    if (type == PrayActivity.getTypeQuiz() || code == "152") continue


                    val calendarWorld = Calendar.getInstance()
                    val calendarUserTime = Calendar.getInstance()

                    if (user_time.isNullOrEmpty()){
                        calendarWorld.timeInMillis = dateFormat.parse(default_time)?.time ?: calendarWorld.timeInMillis
                    }else{
                        calendarWorld.timeInMillis = dateFormat.parse(user_time)?.time ?: calendarWorld.timeInMillis
                    }

                    // Calculate today's arrival time
                    calendarWorld.set(Calendar.YEAR,Calendar.getInstance().get(Calendar.YEAR))
                    calendarWorld.set(Calendar.MONTH,Calendar.getInstance().get(Calendar.MONTH))
                    calendarWorld.set(Calendar.DAY_OF_MONTH,Calendar.getInstance().get(Calendar.DAY_OF_MONTH))

                    val todayScheduledTime = calendarWorld.timeInMillis

                    val date: String
                    if (calendarUserTime.timeInMillis > todayScheduledTime) {
                        if (read_time >= todayScheduledTime) continue
                        date = format_day.format(calendarUserTime.time)
                    } else {
                        calendarWorld.add(Calendar.DAY_OF_MONTH, -1)
                        val yesterdayArrivalTime = calendarWorld.timeInMillis

                        if (read_time > yesterdayArrivalTime) continue
                        calendarUserTime.add(Calendar.DAY_OF_MONTH, -1)
                        date = format_day.format(calendarUserTime.time)
                    }
                    // Fixed-date categories are looked up by month and day
                    if (fix_date != null && fix_date == 1) {
                        monthLabel = format_month.format(calendarUserTime.time)
                    }
                    val content = AlwaysPrayDbHelper.getOrCreateInstance()?.getContentForDateOrNext(code, monthLabel, currentId)
                    // A null helper or empty content leaves the row out of the count.
                    if (content == null || content.isEmpty()) {
                        continue
                    }
                    counter++

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            close()
        }

        return counter
    }

    @Synchronized
    fun getCategoryTimePairs(): List<Pair<String, CharSequence?>> {
        val list = mutableListOf<Pair<String, CharSequence?>>()
        try {
            val db = dbHelper.readableDatabase
            val query = "SELECT " +
                    "$CATEGORY_CODE," +
                    "$DEFAULT_TIME," +
                    "$USER_SETTING" +
                    "  FROM pray_category;"

            val cursor = db.rawQuery(query, null)
            cursor?.run {
                while (moveToNext()) {
                    val code = cursor.getString(getColumnIndexOrThrow(InfoColumns.CATEGORY_CODE))
                    // The row order is whatever SQLite returns, since the query has no ORDER BY.
                    if (code.equals("300") || code.equals("152")) continue

                    val default_time = cursor.getString(getColumnIndexOrThrow(InfoColumns.DEFAULT_TIME))
                    val user_time = cursor.getColumnIndexOrThrow(InfoColumns.USER_SETTING).let { if (isNull(it)) null else getString(it) }
                   // list.add returns true, so the elvis branch runs only when user_time is null
                   // or empty. In that case default_time is paired instead, and it may itself be
                   // null.
                   user_time?.takeIf { it.isNotEmpty() }?.let {
                       list.add(Pair(code, it))
                   } ?: list.add(Pair(code, default_time))
                }
                close()
            }

        } catch (_: Exception) {

        }
        // Any exception ends the loop and returns the pairs collected so far, as an immutable
        // copy.
        return list.toList()
    }

    /** Retrieve a category row as PrayCheckData */
    @Synchronized
    fun getCategory(categoryCode: String): PrayCheckData? {
        val db = dbHelper.readableDatabase
        var data:PrayCheckData? = null

        val query = "SELECT * FROM $TABLE_NAME where $CATEGORY_CODE = ? ORDER BY $CATEGORY_INDEX"
        val cursor = db.rawQuery(query, arrayOf(categoryCode))
        cursor.run {
            try {
                if (moveToFirst()) {
                    val index = getInt(getColumnIndexOrThrow(InfoColumns.CATEGORY_INDEX))
                    val enable = getInt(getColumnIndexOrThrow(InfoColumns.ENABLE))
                    val defaultTime = getString(getColumnIndexOrThrow(InfoColumns.DEFAULT_TIME))
                    val categoryName = getString(getColumnIndexOrThrow(InfoColumns.CATEGORY_NAME))
                    val code = getString(getColumnIndexOrThrow(InfoColumns.CATEGORY_CODE))
                    val fixDate = getInt(getColumnIndexOrThrow(InfoColumns.FIX_DATE))
                    val currentId = getString(getColumnIndexOrThrow(InfoColumns.CURRENT_ID))
                    val subjectCode = getInt(getColumnIndexOrThrow(InfoColumns.SUBJECT_CODE))
                    val groupCode = getInt(getColumnIndexOrThrow(InfoColumns.GROUP_CODE))
                    val type = getInt(getColumnIndexOrThrow(InfoColumns.TYPE))
                    val userSetting = getString(getColumnIndexOrThrow(InfoColumns.USER_SETTING))
                    data = PrayCheckData(code,categoryName,index,enable,defaultTime,fixDate,currentId,subjectCode,groupCode,type, userSetting)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            close()
        }
    return data
    }

    @Synchronized
    fun getAllCategories(): ArrayList<PrayCheckData> {
        val db = dbHelper.readableDatabase
        var pairList = ArrayList<PrayCheckData>()

        val query = String.format("SELECT * FROM $TABLE_NAME")

        db.rawQuery(query, null).run {
            try {
                while (moveToNext()) {
                    val index = getInt(getColumnIndexOrThrow(InfoColumns.CATEGORY_INDEX))
                    val enable = getInt(getColumnIndexOrThrow(InfoColumns.ENABLE))
                    val defaultTime = getString(getColumnIndexOrThrow(InfoColumns.DEFAULT_TIME))
                    val categoryName = getString(getColumnIndexOrThrow(InfoColumns.CATEGORY_NAME))
                    val code = getString(getColumnIndexOrThrow(InfoColumns.CATEGORY_CODE))
                    val fixDate = getInt(getColumnIndexOrThrow(InfoColumns.FIX_DATE))
                    val currentId = getString(getColumnIndexOrThrow(InfoColumns.CURRENT_ID))
                    val subjectCode = getInt(getColumnIndexOrThrow(InfoColumns.SUBJECT_CODE))
                    val groupCode = getInt(getColumnIndexOrThrow(InfoColumns.GROUP_CODE))
                    val type = getInt(getColumnIndexOrThrow(InfoColumns.TYPE))
                    val userSetting = getString(getColumnIndexOrThrow(InfoColumns.USER_SETTING))

                    pairList.add(PrayCheckData(code,categoryName,index,enable,defaultTime,fixDate,currentId,subjectCode,groupCode,type, userSetting))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            close()
        }

        return pairList
    }

    @Synchronized
    fun getAllCategoriesOrdered(): ArrayList<PrayCheckData> {
        val db = dbHelper.readableDatabase
        var pairList = ArrayList<PrayCheckData>()

        val query = String.format("SELECT * FROM $TABLE_NAME ORDER BY $CATEGORY_INDEX")

        db.rawQuery(query, null).run {
            try {
                while (moveToNext()) {
                    val index = getInt(getColumnIndexOrThrow(InfoColumns.CATEGORY_INDEX))
                    val enable = getInt(getColumnIndexOrThrow(InfoColumns.ENABLE))
                    val defaultTime = getString(getColumnIndexOrThrow(InfoColumns.DEFAULT_TIME))
                    val categoryName = getString(getColumnIndexOrThrow(InfoColumns.CATEGORY_NAME))
                    val code = getString(getColumnIndexOrThrow(InfoColumns.CATEGORY_CODE))
                    val fixDate = getInt(getColumnIndexOrThrow(InfoColumns.FIX_DATE))
                    val currentId = getString(getColumnIndexOrThrow(InfoColumns.CURRENT_ID))
                    val subjectCode = getInt(getColumnIndexOrThrow(InfoColumns.SUBJECT_CODE))
                    val groupCode = getInt(getColumnIndexOrThrow(InfoColumns.GROUP_CODE))
                    val type = getInt(getColumnIndexOrThrow(InfoColumns.TYPE))
                    val userSetting = getString(getColumnIndexOrThrow(InfoColumns.USER_SETTING))

                    pairList.add(PrayCheckData(code,categoryName,index,enable,defaultTime,fixDate,currentId,subjectCode,groupCode,type, userSetting))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            close()
        }

        return pairList
    }

    /** Fill in the user setting with the default time where none is set yet */
    @Synchronized
    fun updateUserSetting(db: SQLiteDatabase, categoryCode: String, defaultTime: String?) {
        if (defaultTime != null) {
            val upd = "UPDATE $TABLE_NAME SET $USER_SETTING=? WHERE $CATEGORY_CODE=? AND $USER_SETTING IS NULL;"
            db.execSQL(upd, arrayOf<Any>(defaultTime, categoryCode))
        }
    }

    /** Insert default categories into existing table */
    @Synchronized
    fun insertDefaultCategories(db: SQLiteDatabase) {
        // Each catalog row is a map keyed by InfoColumns names. Its values are formatted straight
        // into the SQL, and a missing value prints as null: as SQL NULL in unquoted slots, and as
        // the text 'null' in quoted ones.
        val rows  = AlwaysPrayDbHelper.getOrCreateInstance().getAllCategories()

        for ((_, row) in rows.withIndex()) {
            val ins = String.format(
                "INSERT OR IGNORE INTO $TABLE_NAME (" +
                        "$TYPE, $GROUP_CODE, $CATEGORY_CODE, $SUBJECT_CODE, $CATEGORY_INDEX, $CATEGORY_NAME, ${InfoColumns.VERSION}, $ENABLE, $FIX_DATE, $DEFAULT_TIME)" +
                        "VALUES (%s, %s, %s, %s, '%s', '%s', %s, %s, '%s', '%s');",
                row[InfoColumns.TYPE],
                row[InfoColumns.GROUP_CODE],
                row[InfoColumns.CATEGORY_CODE],
                row[InfoColumns.SUBJECT_CODE],
                row[InfoColumns.CATEGORY_INDEX],
                row[InfoColumns.CATEGORY_NAME],
                row[InfoColumns.VERSION],
                row[InfoColumns.ENABLE],
                row[InfoColumns.FIX_DATE],
                row[InfoColumns.DEFAULT_TIME],
            )
            db.execSQL(ins)
        }
    }

    /** Insert one additional quiz category into existing table */
    @Synchronized
    fun insertDefaultQuizCategory(db: SQLiteDatabase) {
        db.execSQL(
            "INSERT INTO $TABLE_NAME (" +
                    "${InfoColumns.TYPE}, " +
                    "${InfoColumns.SUBJECT_CODE}, " +
                    "${InfoColumns.CATEGORY_CODE}, " +
                    "${InfoColumns.CATEGORY_INDEX}, " +
                    "${InfoColumns.CATEGORY_NAME}, " +
                    "${InfoColumns.VERSION}, " +
                    "${InfoColumns.ENABLE}, " +
                    "${InfoColumns.DEFAULT_TIME}, " +
                    "${InfoColumns.FIX_DATE}" +
                    ") VALUES (" +
                    "'6', " +
                    "'5', " +
                    "'300', " +
                    "'1'," +
                    " '성경퀴즈', " +
                    "'1', " +
                    "'1', " +
                    "'', " +
                    "''" +
                    ");"
        )
    }

    /** Upsert categories from AlwaysPrayDbHelper into existing table */
    @Synchronized
    fun upsertCategories(db: SQLiteDatabase) {

        // For each catalog code, getCategoryRow decides between INSERT and UPDATE.
        val rows = AlwaysPrayDbHelper.getOrCreateInstance().getAllCategories()
        for ((i, row) in rows.withIndex()) {
            // A catalog row without a category_code throws here. Rows handled earlier in the loop
            // stay written unless the caller wraps the call in a transaction.
            val code = row[InfoColumns.CATEGORY_CODE]!!
            val existing = getCategoryRow(db, code)
            if (existing.isEmpty()) {
                val ins = String.format(
                    "INSERT INTO $TABLE_NAME (" +
                            "$TYPE, $CATEGORY_CODE, $SUBJECT_CODE, $CATEGORY_INDEX, $CATEGORY_NAME, ${InfoColumns.VERSION}, $ENABLE, $FIX_DATE, $DEFAULT_TIME)" +
                            "VALUES (%s, %s, %s, %s, '%s', %s, %s, %s, '%s');",
                    row[InfoColumns.TYPE],
                    row[InfoColumns.CATEGORY_CODE],
                    row[InfoColumns.SUBJECT_CODE],
                    row[InfoColumns.CATEGORY_INDEX],
                    row[InfoColumns.CATEGORY_NAME],
                    row[InfoColumns.VERSION],
                    row[InfoColumns.ENABLE],
                    row[InfoColumns.FIX_DATE],
                    row[InfoColumns.DEFAULT_TIME],
                )
                db.execSQL(ins)
            } else {
                // The UPDATE leaves enable, fix_date, default_time, group_code, current, read_date
                // and user_setting as they were, so per-user state survives a catalog sync.
                val upd = String.format(
                    "UPDATE $TABLE_NAME SET $TYPE=%s, $SUBJECT_CODE=%s, $CATEGORY_INDEX=%s, $CATEGORY_NAME='%s', ${InfoColumns.VERSION}=%s WHERE $CATEGORY_CODE=%s",
                    row[InfoColumns.TYPE],
                    row[InfoColumns.SUBJECT_CODE],
                    row[InfoColumns.CATEGORY_INDEX],
                    row[InfoColumns.CATEGORY_NAME],
                    row[InfoColumns.VERSION],
                    row[InfoColumns.CATEGORY_CODE],
                )
                db.execSQL(upd)
            }
            // After the upsert, a row that still has no user_setting takes the catalog's default
            // time.
            updateUserSetting(db, row[InfoColumns.CATEGORY_CODE]!!, row[InfoColumns.DEFAULT_TIME])
        }
    }

    /** Upsert categories including their group code from AlwaysPrayDbHelper into existing table */
    @Synchronized
    fun upsertCategoriesWithGroup(db: SQLiteDatabase) {

        // Same flow as upsertCategories, but inserts also carry group_code, and updates also
        // overwrite group_code and fix_date from the catalog.
        val rows = AlwaysPrayDbHelper.getOrCreateInstance().getAllCategories()
        for ((i, row) in rows.withIndex()) {
            val code = row[InfoColumns.CATEGORY_CODE]!!
            val existing = getCategoryRow(db, code)
            if (existing.isEmpty()) {
                val ins = String.format(
                    "INSERT INTO $TABLE_NAME (" +
                            "$TYPE, $GROUP_CODE, $CATEGORY_CODE, $SUBJECT_CODE, $CATEGORY_INDEX, $CATEGORY_NAME, ${InfoColumns.VERSION}, $ENABLE, $FIX_DATE, $DEFAULT_TIME)" +
                            "VALUES (%s, %s, %s, %s, %s, '%s', %s, %s, %s, '%s');",
                    row[InfoColumns.TYPE],
                    row[InfoColumns.GROUP_CODE],
                    row[InfoColumns.CATEGORY_CODE],
                    row[InfoColumns.SUBJECT_CODE],
                    row[InfoColumns.CATEGORY_INDEX],
                    row[InfoColumns.CATEGORY_NAME],
                    row[InfoColumns.VERSION],
                    row[InfoColumns.ENABLE],
                    row[InfoColumns.FIX_DATE],
                    row[InfoColumns.DEFAULT_TIME],

                    )
                db.execSQL(ins)
            } else {
                val upd = String.format(
                    "UPDATE $TABLE_NAME SET $TYPE=%s, $GROUP_CODE=%s, $SUBJECT_CODE=%s, $CATEGORY_INDEX=%s, $CATEGORY_NAME='%s', ${InfoColumns.VERSION}=%s, $FIX_DATE=%s WHERE $CATEGORY_CODE=%s",
                    row[InfoColumns.TYPE],
                    row[InfoColumns.GROUP_CODE],
                    row[InfoColumns.SUBJECT_CODE],
                    row[InfoColumns.CATEGORY_INDEX],
                    row[InfoColumns.CATEGORY_NAME],
                    row[InfoColumns.VERSION],
                    row[InfoColumns.FIX_DATE],
                    row[InfoColumns.CATEGORY_CODE],
                )
                db.execSQL(upd)

            }

            // As in upsertCategories, this fills user_setting only where it is still NULL.
            updateUserSetting(db, row[InfoColumns.CATEGORY_CODE]!!, row[InfoColumns.DEFAULT_TIME])
        }
    }

    /** Enable or disable a category */
    @Synchronized
    fun setCategoryEnabled(type: Int, enable: Int) {
        val db = dbHelper.readableDatabase
        val cv = ContentValues().apply { put(InfoColumns.ENABLE, enable) }
        val table = "pray_category"
        db.update(table, cv, InfoColumns.CATEGORY_CODE + "=" + type, null)
    }

    @Synchronized
    fun updateReadDate(categoryCode: String, date: Long) {
        val db = dbHelper.readableDatabase
        val cv = ContentValues().apply { put(InfoColumns.READ_DATE, date) }
        val table = "pray_category"
        db.update(table, cv, InfoColumns.CATEGORY_CODE + "=?", arrayOf(categoryCode))
    }

    @Synchronized
    fun updateCurrentContent(categoryCode: String, contentId: String, date: Long) {
        val db = dbHelper.readableDatabase
        val cv = ContentValues().apply {
            put(InfoColumns.CURRENT_ID, contentId)
            put(InfoColumns.READ_DATE, date)
        }
        val table = "pray_category"
        db.update(table, cv, InfoColumns.CATEGORY_CODE + "=?", arrayOf(categoryCode))
    }

    @Synchronized
    fun updateCurrentIndex(categoryCode: String, contentIndex: String, date: Long) {
        val db = dbHelper.readableDatabase
        val cv = ContentValues().apply {
            put(InfoColumns.CURRENT_ID, contentIndex)
            put(InfoColumns.READ_DATE, date)
        }
        val table = "pray_category"
        db.update(table, cv, InfoColumns.CATEGORY_CODE + "=?", arrayOf(categoryCode))
    }

    /** Set a user-specific delivery/time setting for a category */
    @Synchronized
    fun setUserSetting(type: Int, time: String) {
        val db = dbHelper.readableDatabase
        val cv = ContentValues().apply {
            put(InfoColumns.USER_SETTING, time)
        }
        val table = "pray_category"
        db.update(table, cv, InfoColumns.CATEGORY_CODE + "=" + type, null)
    }

    /**
     * For each delivery key still at 0, stores today's date at a preset clock time as epoch
     * milliseconds. For example, goalInterval becomes today at 21:00. Keys that are already
     * non-zero are never changed, so calling this again keeps the first values.
     */
    fun initDefaultDeliveryTimes() {
        var format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        var formatDate = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        val beforeTime = SharedPreferenceManager.getLong(MyMemoDeliverySettingActivity.goalInterval,0)

        if(beforeTime == 0L) {
            val tautilConfig = "21:00"
            var dateString = formatDate.format(Date())
            val time = format.parse("$dateString $tautilConfig").time
            SharedPreferenceManager.setLong(MyMemoDeliverySettingActivity.goalInterval,time)
        }

        val param = "WEATHER_DELIVERY_ARRIVE_TIME"
        val weather_time = SharedPreferenceManager.getLong(param,0)
        if(weather_time == 0L) {
            val predefinedTime =
                SharedPreferenceManager.getString("DEFAULT_WEATHER_TIME",null)
            var dateString = formatDate.format(Date())
            SharedPreferenceManager.setLong(param,format.parse("$dateString $predefinedTime").time)
        }

        val bible_time = SharedPreferenceManager.getLong(MyMemoDeliverySettingActivity.keyWishDeliveryTime,0)
        if(bible_time == 0L) {
            val predefinedTime = "14:00"
            var dateString = formatDate.format(Date())
            SharedPreferenceManager.setLong(MyMemoDeliverySettingActivity.keyWishDeliveryTime,format.parse("$dateString $predefinedTime").time)
        }
        val todo_time = SharedPreferenceManager.getLong(MyMemoDeliverySettingActivity.keyTodoDeliveryTime,0)
        if(todo_time == 0L) {
            val predefinedTime = "10:00"
            var dateString = formatDate.format(Date())
            SharedPreferenceManager.setLong(MyMemoDeliverySettingActivity.keyTodoDeliveryTime,format.parse("$dateString $predefinedTime").time)
        }
    }

    /**
     * Uses the same seed-once pattern as initDefaultDeliveryTimes: the note key gets today at
     * 12:30 only while it is still 0.
     */
    fun initMemoDeliveryTime()
    {
        var format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        var formatDate = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        val beforeTime = SharedPreferenceManager.getLong(MyMemoDeliverySettingActivity.keyNoteDeliveryTime,0)

        if(beforeTime == 0L) {
            val predefinedTime = "12:30"
            var dateString = formatDate.format(Date())
            val time = format.parse("$dateString $predefinedTime").time
            SharedPreferenceManager.setLong(MyMemoDeliverySettingActivity.keyNoteDeliveryTime,time)

        }

    }
}
