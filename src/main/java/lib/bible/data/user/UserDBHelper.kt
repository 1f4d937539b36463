/*
 * Opens the single user database and gives each table to its own object built with this helper;
 * those objects are exposed as fields, and the pray-category queries are passed through. onCreate
 * creates every table and then adds the quiz category once. onUpgrade alters the category table
 * and refreshes its rows. SQLiteOpenHelper opens the file lazily, so either callback runs on the
 * first readable or writable access.
 */
package lib.bible.data.user

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import lib.bible.AppManager
import lib.bible.data.PrimaryBibleDataManager
import lib.page.core.BaseApplication2

/**
 * The user's own database: reading position and counters (info), settings, book progress,
 * favourites (edited) and the delivery categories (pray_category). Each table is kept by its own
 * class; the queries the screens use on the categories are here.
 *
 * The version follows the always-pray database, so a new always-pray database refreshes the
 * categories copied from it.
 */
class UserDBHelper private constructor(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, AppManager.constants.alwaysPrayDbVersion) {

    /**
     * The table objects are built in the constructor, before any database is opened, so onCreate
     * and onUpgrade can use them.
     */
    val info = Info(this)
    val setting = Setting(this)
    val bookProgress = BookProgress(this)
    val editedItems = EditedItems(this)
    val prayCategory = PrayCategory(this)

    override fun onCreate(db: SQLiteDatabase) {
        info.createTable(db)
        setting.createTable(db)
        bookProgress.createTable(db)
        editedItems.createTable(db)
        prayCategory.createTable(db)
        // The quiz category is the app's own, not one of the always-pray categories
        if (DatabaseUtils.queryNumEntries(db, PrayCategory.InfoColumns.TABLE_NAME, "${PrayCategory.InfoColumns.CATEGORY_CODE}=?", arrayOf(QUIZ_CATEGORY)) == 0L)
            // The count guard inserts the quiz row only when it is missing.
            prayCategory.insertDefaultQuizCategory(db)
    }

    /**
     * Runs the same three steps for any rise in version and never reads oldVersion, so a later
     * upgrade repeats them on a table already altered.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        prayCategory.addGroupCodeColumn(db)
        prayCategory.addUserSettingColumn(db)
        prayCategory.upsertCategoriesWithGroup(db)
    }

    /**
     * Returns the same ordered list as getPrayCheckList.
     */
    fun getPrayCategoryAllDataOrder() = prayCategory.getAllCategoriesOrdered()

    fun getPrayCheckList() = prayCategory.getAllCategoriesOrdered()

    fun getPrayCheckData(categoryCode: String) = prayCategory.getCategory(categoryCode)

    // Every enabled category whose content is due, stamping the due ones as read
    fun getDailyPrays() = prayCategory.getDailyPrays()

    // The category due most recently (or next), keyed by group code
    fun getDailyPrays(isAll: Boolean) = prayCategory.getDailyPrayMap(isAll)

    /**
     * Same as getDeliveryDailyPrays and getDailyPrays(true).
     */
    fun getDailyPrayMap() = prayCategory.getDailyPrayMap(true)

    fun getDeliveryDailyPrays() = prayCategory.getDailyPrayMap(true)

    /**
     * Joins the map's lists into one list, in the map's iteration order.
     */
    fun getDeliveryList(isAll: Boolean): List<DailyPray> = prayCategory.getDailyPrayMap(isAll).values.flatten()

    fun getDeliveryCount() = prayCategory.countActiveCategories()

    fun hasPrayed(categoryCode: String) = prayCategory.isCategoryReadToday(categoryCode)

    /**
     * A missing quiz row counts as enable 0, so the quiz is off.
     */
    fun isQuizEnabled() = (prayCategory.getCategory(QUIZ_CATEGORY)?.enable ?: 0) > 0

    // A quiz saved at the end of a chapter waits to be delivered
    fun hasPendingQuiz() = isQuizEnabled() && PrimaryBibleDataManager.getQuizId() != null

    fun updatePrayReadDate(categoryCode: String, date: Long) = prayCategory.updateReadDate(categoryCode, date)

    // Content read to the end: the next delivery moves on from it
    fun updateDoneTime(categoryCode: String, contentId: String, date: Long) =
        prayCategory.updateCurrentContent(categoryCode, contentId, date)

    fun updateEmotionDoneTime(categoryCode: String, contentIndex: String, date: Long) =
        prayCategory.updateCurrentIndex(categoryCode, contentIndex, date)

    // A closed delivery box counts as read at that time, so it comes back at the next delivery time
    fun updateDeliveryTime(categoryCode: String?, contentId: String?, date: Long) {
        // A null category code changes nothing.
        if (categoryCode != null) prayCategory.updateReadDate(categoryCode, date)
    }

    /**
     * Sets the delivery time of one category, or of every category when categoryCode is null, to
     * minutesAgo minutes before now, and its enable flag, so the deliveries arrive at once.
     */
    fun updateArriveTimes(minutesAgo: Int, categoryCode: String?, enable: Int) {
        // At 14:05 with minutesAgo 10 the stored time is "13:55". The "HH:mm" string holds no
        // date, so 00:05 minus 10 gives "23:55".
        val time = SimpleDateFormat("HH:mm", Locale.US).format(Date(System.currentTimeMillis() - minutesAgo * 60_000L))
        // With no code there is no WHERE, so every row, the quiz category included, gets the same
        // time and flag.
        val where = if (categoryCode == null) "" else " WHERE ${PrayCategory.InfoColumns.CATEGORY_CODE}=?"
        // Bound values follow the placeholder order: time, enable, then the code when there is a
        // WHERE.
        val args: Array<Any> = if (categoryCode == null) arrayOf(time, enable) else arrayOf(time, enable, categoryCode)
        writableDatabase.execSQL(
            "UPDATE ${PrayCategory.InfoColumns.TABLE_NAME} SET ${PrayCategory.InfoColumns.USER_SETTING}=?, " +
                "${PrayCategory.InfoColumns.ENABLE}=?$where", args
        )
    }

    companion object {
        const val DATABASE_NAME = "user.db"
        const val QUIZ_CATEGORY = "300"

        /**
         * Volatile makes a helper created on one thread visible to reads on others.
         */
        @Volatile
        private var instance: UserDBHelper? = null

        /**
         * Synchronized on the companion, so two first calls cannot build two helpers; the helper
         * is created lazily with BaseApplication2's context.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): UserDBHelper =
            instance ?: UserDBHelper(BaseApplication2.getAppContext()).also { instance = it }
    }
}
