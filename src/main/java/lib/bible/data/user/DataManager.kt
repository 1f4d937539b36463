/*
 * Keeps the reader's position, per-book progress and feature flags in memory as a cache of rows in
 * the user database, and builds the list of delivery boxes from database rows and shared
 * preferences. The init block fills each cache from the database once. Most getters query again
 * while their field still holds its sentinel: an empty string, zero, or a negative index. Setters
 * write through to the database, and savePosition and saveEditLevels then reload the position
 * fields so the cache matches what was stored. findNextDelivery picks the delivery kind whose time
 * of day is nearest to now, while loadDeliveryBoxes makes one box per daily pray row and per due
 * memo or weather delivery, sorted by gap.
 */
package lib.bible.data.user

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Hashtable
import java.util.Locale
import kotlin.math.abs
import lib.bible.R
import lib.bible.data.Book
import lib.bible.data.BookPos
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.delivery.DeliveryBox
import lib.bible.userdelivery.MemoDeliveryActivity
import lib.bible.userdelivery.MyMemoDeliverySettingActivity
import lib.bible.utils.TagsHandler
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.config.BoxConfig
import lib.page.core.user.UserRepository
import lib.page.core.util.CLog
import lib.page.core.weather.DialogWeatherSettingCore
import lib.page.core.weather.LocationUtils
import org.json.JSONObject

/**
 * One process-wide instance, so every caller shares the cached fields below and sees the others'
 * writes at once.
 */
@SuppressLint("StaticFieldLeak")
object DataManager {
    /**
     * Assigned by loadBookProgress, which init calls, so it is set before any public method runs.
     * It is keyed by BookPos.bookOrder, and a later row with the same order replaces an earlier
     * one.
     */
    private lateinit var mBookProgressMap: MutableMap<Int, BookPos>
    /**
     * Looked up from UserDBHelper on each access instead of being held in a field.
     */
    private val userDb get() = UserDBHelper.getInstance()
    /**
     * Set from the user choice row: data1 drives the pray flag and data2 the read flag. The note
     * flag comes from data2 of the bible lock row. The loaders only ever set these to true; only
     * the setters can clear them.
     */
    private var mPrayEnabled: Boolean = false
    private var mReadEnabled: Boolean = false
    private var mNoteEnabled: Boolean = false
    /**
     * Empty title and zero chapter or verse mean "not loaded yet", and the getters call
     * loadPosition while they hold those values.
     */
    private var mBookTitle = ""
    private var mChapter = 0
    private var mVerse = 0
    /**
     * Filled from the edited-progress row; -1 list index means not loaded.
     */
    private var mEditLevels = ""
    private var mListIndex = -1
    /**
     * -2 means never loaded. loadSavedState only assigns values above -1, so when the row has no
     * valid index the field stays -2 and each getSavedIndex call queries again.
     */
    private var mSavedIndex = -2
    /**
     * Negative means not loaded; getEditType falls back to typeBible when loading does not fill
     * it.
     */
    private var mEditType = -1
    private var mBibleIndex: Int = -1
    /**
     * Parsing "yyyy-MM-dd" of today plus a "HH:mm" string through this format gives today's
     * instant at that clock time in the default time zone. findNextDelivery and loadDeliveryBoxes
     * use it to move a stored time onto today.
     */
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.US)

    /**
     * Reloads only while the sentinel -2 is still in place, so a saved index of -1 set elsewhere
     * is returned as is.
     */
    fun getSavedIndex(): Int {
        if (mSavedIndex < -1) {
            loadSavedState()
        }
        return mSavedIndex
    }

    /**
     * Runs on first access to the object. It loads flags, then position, then book progress, then
     * the saved state; loadBookProgress must run before any method that touches mBookProgressMap.
     */
    init {
        loadFlags()
        loadPosition()
        loadBookProgress()
        loadSavedState()
    }

    /**
     * An empty map triggers a reload, so with no progress rows in the table every call queries the
     * database again.
     */
    fun getBookProgressMap(): MutableMap<Int, BookPos> {
        if (mBookProgressMap.size == 0) {
            loadBookProgress()
        }
        return mBookProgressMap
    }

    fun getBookTitle(): String {
        if (mBookTitle.isEmpty()) {
            loadPosition()
        }
        return mBookTitle
    }

    fun getChapter(): Int {
        if (mChapter == 0) {
            loadPosition()
        }
        return mChapter
    }

    /**
     * The first branch loads from the database and defaults to typeBible when no valid type is
     * stored. The second branch drops typeEdited back to typeBible when EditedDataManager has no
     * items; that change is made only in memory and is not written to the database.
     */
    fun getEditType(): Int {
        if (mEditType < 0) {
            loadPosition()
            if (mEditType < 0) {
                mEditType = EditedItems.Type.typeBible
            }
        }
        if (mEditType == EditedItems.Type.typeEdited && EditedDataManager.getItems().size == 0) {
            mEditType = EditedItems.Type.typeBible
        }
        return mEditType
    }

    fun getEditLevels(): String {
        if (mEditLevels.isEmpty()) {
            loadPosition()
        }
        return mEditLevels
    }

    fun getListIndex(): Int {
        if (mListIndex < 0) {
            loadPosition()
        }
        return mListIndex
    }

    fun getBibleIndex(): Int {
        if (mBibleIndex < 0) {
            loadPosition()
        }
        return mBibleIndex
    }

    fun getVerse(): Int {
        if (mVerse == 0) {
            loadPosition()
        }
        return mVerse
    }

    fun isNoteEnabled(): Boolean {
        return mNoteEnabled
    }

    fun isReadEnabled(): Boolean {
        return mReadEnabled
    }

    /**
     * Reads only the first row of the bible lock query. data1 above -1 becomes the saved index,
     * and data2 above 0 turns notes on. An empty result changes nothing, and the cursor is closed
     * in every case that returns normally.
     */
    fun loadSavedState() {
        val cursor = userDb.info.queryBibleLock()
        if (cursor.count > 0) {
            cursor.moveToFirst()
            val data1 = cursor.getInt(cursor.getColumnIndex("data1"))
            val data2 = cursor.getInt(cursor.getColumnIndex("data2"))
            if (data1 > -1) {
                mSavedIndex = data1
            }
            if (data2 > 0) {
                mNoteEnabled = true
            }
        }
        cursor.close()
    }

    /**
     * Builds a new HashMap on each call, so a map returned earlier by getBookProgressMap keeps the
     * old entries and does not see this reload.
     */
    fun loadBookProgress() {
        mBookProgressMap = HashMap()
        val bookProgress = userDb.bookProgress.queryAll()
        while (bookProgress.moveToNext()) {
            val bookPos = BookPos.fromCursor(bookProgress)
            val bookTag = bookPos.bookOrder
            mBookProgressMap[bookTag] = bookPos
        }
        bookProgress.close()
    }

    /**
     * Reads the first user choice row; with no row both flags keep their current values.
     */
    fun loadFlags() {
        val cursor = userDb.info.queryUserChoice()
        if (cursor.count > 0) {
            cursor.moveToFirst()
            if (cursor.getInt(cursor.getColumnIndex("data1")) > 0) {
                mPrayEnabled = true
            }
            if (cursor.getInt(cursor.getColumnIndex("data2")) > 0) {
                mReadEnabled = true
            }
        }
        cursor.close()
    }

    /**
     * Reads the progress row into type (data5), chapter (data1), verse (data2), title (data3) and
     * bible index (data4). With no row it uses defaults: type typeBible, chapter 1, verse 1, a
     * fixed default title and bible index 0. The edited-progress row then sets edit levels and
     * list index; when that row is missing, those two fields keep their values.
     */
    fun loadPosition() {
        val cursor = userDb.info.queryProgress()
        if (cursor.count > 0) {
            cursor.moveToFirst()
            mEditType = cursor.getInt(cursor.getColumnIndex("data5"))
            mChapter = cursor.getInt(cursor.getColumnIndex("data1"))
            mVerse = cursor.getInt(cursor.getColumnIndex("data2"))
            mBookTitle = cursor.getString(cursor.getColumnIndex("data3"))
            mBibleIndex = cursor.getInt(cursor.getColumnIndex("data4"))
        } else {
            mEditType = EditedItems.Type.typeBible
            mChapter = 1
            mVerse = 1
            mBookTitle = "창세기"
            mBibleIndex = 0
        }
        cursor.close()

        val cursor2 = userDb.info.queryEditedProgress()
        if (cursor2.count > 0) {
            cursor2.moveToFirst()
            mEditLevels = cursor2.getString(cursor2.getColumnIndex("data2"))
            mListIndex = cursor2.getInt(cursor2.getColumnIndex("data3"))
        }
        cursor2.close()
    }

    /**
     * Non-positive chapter or verse, empty title and negative index keep the current value. For
     * example, savePosition(0, 5, "", -1) changes only the verse to 5. The row is always written
     * as typeBible, and the reload then replaces every cached position field, mEditType included,
     * with what the database holds.
     */
    fun savePosition(chapter: Int, verse: Int, bookTitle: String, primaryBibleIndex: Int) {
        if (chapter > 0) {
            this.mChapter = chapter
        }
        if (verse > 0) {
            this.mVerse = verse
        }
        if (bookTitle.isNotEmpty()) {
            this.mBookTitle = bookTitle
        }
        if (primaryBibleIndex >= 0) {
            mBibleIndex = primaryBibleIndex
        }
        // Writes all four cached values, not only the changed ones, so the stored row always
        // matches the merged state.
        userDb.info.updateProgress(EditedItems.Type.typeBible, this.mChapter, this.mVerse, this.mBookTitle, mBibleIndex)
        loadPosition()
    }

    /**
     * Writes only the database. mBibleIndex keeps its old value until the next loadPosition, for
     * example through savePosition or saveEditLevels.
     */
    fun setBibleIndex(bibleIdx: Int) {
        userDb.info.updateBibleIndex(bibleIdx)
    }

    /**
     * Writes to the database first and then to the cache, so a failing write leaves the cached
     * type unchanged.
     */
    fun setEditType(type: Int) {
        userDb.info.updateProgressType(type)
        mEditType = type
    }

    /**
     * Same merge rule as savePosition: an empty string or a negative index keeps the current
     * value. The row is stored as typeEdited and then reloaded.
     */
    fun saveEditLevels(editLevels: String, listIndex: Int) {
        if (editLevels.isNotEmpty())
            this.mEditLevels = editLevels
        if (listIndex >= 0) {
            this.mListIndex = listIndex
        }
        userDb.info.updateEditedProgress2(
            EditedItems.Type.typeEdited,
            this.mEditLevels,
            this.mListIndex
        )
        loadPosition()
    }

    /**
     * Changes only the cache; nothing is written, so the next loadPosition brings back the stored
     * list index.
     */
    fun setListIndex(listIdx: Int) {
        mListIndex = listIdx
    }

    /**
     * Stored as 1 or 0 in the bible lock row, which loadSavedState reads back as data2 > 0.
     */
    fun setNoteEnabled(enabled: Boolean) {
        mNoteEnabled = enabled
        val mode = if (mNoteEnabled) 1 else 0
        userDb.info.updateBibleLockOpen(mode)
    }

    /**
     * Stored as 1 or 0 through the user choice on/off update, which loadFlags reads back as data2.
     */
    fun setReadEnabled(enabled: Boolean) {
        mReadEnabled = enabled
        val mode = if (mReadEnabled) 1 else 0
        userDb.info.updateUserChoiceOnOff(mode)
    }

    /**
     * Stored as 1 or 0 through the user choice value update, which loadFlags reads back as data1.
     */
    fun setPrayEnabled(enabled: Boolean) {
        mPrayEnabled = enabled
        val mode = if (mPrayEnabled) 1 else 0
        userDb.info.updateUserChoiceValue(mode)
    }

    /**
     * Saves the row and then reads that book's row back by order. Only that one map entry is
     * refreshed, so the cache holds exactly what the database stored, fields filled in by the save
     * included. If the read returns no row, the map is left as it was.
     */
    fun updateBookProgress(book: Book, contentId: Int, chapter: Int, verse: Int, progress: Int) {
        userDb.bookProgress.saveProgress(book, contentId, chapter, verse, progress)
        val rows = userDb.bookProgress.queryByBookOrder(book.order)
        if (rows.count > 0) {
            rows.moveToFirst()
            val bookPos = BookPos.fromCursor(rows)
            val bookTag = bookPos.bookOrder
            mBookProgressMap[bookTag] = bookPos
        }
        rows.close()
    }

    /**
     * Both counters grow by the configured mVerse count. The guide counter grows by one per call,
     * whatever the count is.
     */
    fun updateGuideCount() {
        // Reads the count from SettingDataManager, then does the same work as recordVerseCount
        // with that count.
        val count = SettingDataManager.instance.verseCount
        userDb.info.addTodayCount(count)
        userDb.info.addTotalCount(count)
        val saved = SharedPreferenceManager.getInt("OVERLAY_MODAL_GUIDE_CNT", 0)
        SharedPreferenceManager.putInt("OVERLAY_MODAL_GUIDE_CNT", saved + 1)
    }

    /**
     * Adds verseCount to both today's and the total counter. It also bumps the guide counter under
     * the same preference key that updateGuideCount uses, so both methods feed one shared count.
     */
    fun recordVerseCount(verseCount: Int) {
        userDb.info.addTodayCount(verseCount)
        userDb.info.addTotalCount(verseCount)
        val saved = SharedPreferenceManager.getInt("OVERLAY_MODAL_GUIDE_CNT", 0)
        SharedPreferenceManager.putInt("OVERLAY_MODAL_GUIDE_CNT", saved + 1)
    }

    fun findNextDelivery(): DeliveryData? {
        var tmpGap: Long = 10000000000
        var tmpGapType = ""
        val currTime = System.currentTimeMillis()
        val deliveryDailyPrays = UserDBHelper.getInstance().getDeliveryDailyPrays()
        // Only the first key's first item is looked at; its arrive_time, taken as an absolute
        // number, becomes the starting gap and the type "daily".
        if (deliveryDailyPrays.isNotEmpty()) {
            if (deliveryDailyPrays.keys.isNotEmpty()) {
                val firstKey = deliveryDailyPrays.keys.first()
                if (deliveryDailyPrays[firstKey] != null) {

                    if (deliveryDailyPrays[firstKey]!![0].contentMap["arrive_time"] != null) {
                        tmpGap =
                            abs(deliveryDailyPrays[firstKey]!![0].contentMap["arrive_time"]!!.toLong())
                        tmpGapType = "daily"
                    }
                }
            }
        }

        val date = Date()
        if (SharedPreferenceManager.getBoolean(
                MyMemoDeliverySettingActivity.myPrayGoalDefaltBooleanStr,
                MyMemoDeliverySettingActivity.goalDefaultBoolean
            )!!
        ) {
            // A default of 21:00 today is stored the first time, so the first call lands on that
            // time. After that, whatever time is stored is used as is.
            var deliveryTime =
                dateTimeFormat.parse("${dateFormat.format(Date())} ${"21:00"}").time
            var nextTime = SharedPreferenceManager.getLong(
                MyMemoDeliverySettingActivity.keyGoalDeliveryTime,
                0L
            )
            if (nextTime == 0L) {
                nextTime = deliveryTime
                SharedPreferenceManager.putLong(
                    MyMemoDeliverySettingActivity.keyGoalDeliveryTime,
                    nextTime
                )
            } else {
                deliveryTime = nextTime
            }

            // Only times already in the past count. Their clock time is moved onto today before
            // the distance is taken. For example, a stored 21:00 from yesterday checked at 09:00
            // becomes today's 21:00, which is a 12-hour gap.
            if (deliveryTime < currTime) {
                date.time = deliveryTime
                val tmpTime = timeFormat.format(date)
                val mills = dateTimeFormat.parse("${dateFormat.format(Date())} $tmpTime").time
                val tmpGap2: Long = abs(System.currentTimeMillis() - mills)
                if (tmpGap2 < tmpGap) {
                    tmpGap = tmpGap2
                    tmpGapType = "pray"
                }
            }
        }

        if (SharedPreferenceManager.getBoolean(
                MyMemoDeliverySettingActivity.myPrayNoteDefaltBooleanStr,
                MyMemoDeliverySettingActivity.noteDefaultBoolean
            )!!
        ) {
            // Same steps as the goal block, with a default of 12:30 today, but the result is
            // labelled "note".
            var deliveryTime =
                dateTimeFormat.parse("${dateFormat.format(Date())} ${"12:30"}").time
            var nextTime = SharedPreferenceManager.getLong(
                MyMemoDeliverySettingActivity.keyNoteDeliveryTime,
                0L
            )
            if (nextTime == 0L) {
                nextTime = deliveryTime
                SharedPreferenceManager.putLong(
                    MyMemoDeliverySettingActivity.keyNoteDeliveryTime,
                    nextTime
                )
            } else {
                deliveryTime = nextTime
            }

            if (deliveryTime < currTime) {
                date.time = deliveryTime
                val tmpTime = timeFormat.format(date)
                CLog.d("GHLEEDM", " note tmpTime $tmpTime")
                val mills = dateTimeFormat.parse("${dateFormat.format(Date())} $tmpTime").time
                val tmpGap2: Long = abs(System.currentTimeMillis() - mills)
                if (tmpGap2 < tmpGap) {
                    tmpGap = tmpGap2
                    tmpGapType = "note"
                }
            }

        }

        var deliveryTime =
            SharedPreferenceManager.getLong(MyMemoDeliverySettingActivity.keyTodoDeliveryTime, 0L)
        val todoTime = dateTimeFormat.parse("${dateFormat.format(Date())} ${"10:00"}").time
        if (deliveryTime == 0L) {
            deliveryTime = todoTime
            SharedPreferenceManager.putLong(
                MyMemoDeliverySettingActivity.keyTodoDeliveryTime,
                deliveryTime
            )
        }
        if (SharedPreferenceManager.getBoolean(
                MyMemoDeliverySettingActivity.myPrayTodoDefaltBooleanStr,
                MyMemoDeliverySettingActivity.todoDefaultBoolean
            )!! && deliveryTime < currTime
        ) {
            date.time = deliveryTime
            val tmpTime = timeFormat.format(date)
            CLog.d("GHLEEDM", " tmpTime $tmpTime")
            val mills = dateTimeFormat.parse("${dateFormat.format(Date())} $tmpTime").time
            val tmpGap2: Long = abs(System.currentTimeMillis() - mills)
            if (tmpGap2 < tmpGap) {
                tmpGap = tmpGap2
                tmpGapType = "todo"
            }
        }

        // The wish default of 14:00 today is also stored whether or not wish delivery is enabled.
        var deliveryTime2 =
            SharedPreferenceManager.getLong(MyMemoDeliverySettingActivity.keyWishDeliveryTime, 0L)
        val wishTime = dateTimeFormat.parse("${dateFormat.format(Date())} ${"14:00"}").time
        if (deliveryTime2 == 0L) {
            deliveryTime2 = wishTime
            SharedPreferenceManager.putLong(
                MyMemoDeliverySettingActivity.keyWishDeliveryTime,
                deliveryTime2
            )
        }
        if (SharedPreferenceManager.getBoolean(
                MyMemoDeliverySettingActivity.myPrayWishDefaltBooleanStr,
                MyMemoDeliverySettingActivity.wishDefaultBoolean
            )!! && deliveryTime2 < currTime
        ) {
            date.time = deliveryTime2
            val tmpTime = timeFormat.format(date)
            CLog.d("GHLEEDM", " tmpTime $tmpTime")
            val mills = dateTimeFormat.parse("${dateFormat.format(Date())} $tmpTime").time
            val tmpGap2: Long = abs(System.currentTimeMillis() - mills)
            if (tmpGap2 < tmpGap) {
                tmpGap = tmpGap2
                tmpGapType = "wish"
            }
        }

        // The default time string comes from preferences and is parsed as the "HH:mm" part, and
        // the parsed instant is stored on first use.
        if (SharedPreferenceManager.getBoolean("WEATHER_DELIVERY_ENABLED", DialogWeatherSettingCore.WEATHER_DEFAULT_BOOLEAN)!!) {
            val defaultWeatherTime = SharedPreferenceManager.getString("DEFAULT_WEATHER_TIME", null)
            var weatherTime = SharedPreferenceManager.getLong(DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME, 0L)
            if (weatherTime == 0L) {
                SharedPreferenceManager.putLong(
                    DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME,
                    dateTimeFormat.parse("${dateFormat.format(Date())} ${defaultWeatherTime}").time
                )
                weatherTime =
                    dateTimeFormat.parse("${dateFormat.format(Date())} ${defaultWeatherTime}").time
            }
            if (weatherTime < System.currentTimeMillis()) {
                date.time = weatherTime
                val tmpTime = timeFormat.format(date)
                val mills = dateTimeFormat.parse("${dateFormat.format(Date())} $tmpTime").time
                // Weather only takes over the type and leaves tmpGap as it was; it is the last
                // candidate, so no later comparison uses the gap.
                if (abs(System.currentTimeMillis() - mills) < tmpGap)
                    tmpGapType = "weather"
            }
        }

        return if (tmpGapType.isNotEmpty())
            DeliveryData(tmpGapType, deliveryDailyPrays)
        else
            null

    }

    /**
     * Builds the subtitle from the first two non-null entries in the list, joined by a newline.
     * For example, content1 absent, content2 "A" and content3 "B" gives "A\nB". Code "500"
     * replaces the subtitle with two resource strings. Tags are stripped from the result, and if
     * every entry is null it is empty.
     */
    fun buildNotificationText(contentMap: Hashtable<String, String>): String {
        var subTitle = ""

        // First two present entries are joined, in this order
        val contents = listOf(
            contentMap["content1"],
            contentMap["content2"],
            contentMap["content3"],
            contentMap["content4"],
            contentMap["content5"],
            contentMap["verse1_bottom_title"],
            contentMap["verse2_bottom_title"],
            contentMap["verse3_bottom_title"],
            contentMap["verse4_bottom_title"],
            contentMap["verse5_bottom_title"],
            contentMap["verse6_bottom_title"],
            contentMap["verse7_bottom_title"],
            contentMap["verse8_bottom_title"],
            contentMap["verse9_bottom_title"],
            contentMap["verse10_bottom_title"]
        )

        // Counts the non-null entries used so far: 0 starts the text, 1 adds a newline before the
        // second entry, and the loop stops at the third.
        var mentIdx = 0

        for (content in contents) {
            if (content == null) {
                continue
            }

            if (mentIdx == 0)
                subTitle += content
            else if (mentIdx == 1)
                subTitle += "\n" + content
            else
                break

            mentIdx++
        }
        val summary = if (contentMap["category_code"] == "500") {
            BaseApplication2.getAppContext().getString(R.string.noti_emotion) + "\n" + BaseApplication2.getAppContext().getString(R.string.noti_emotion_ment1)
        } else {
            subTitle
        }

        return TagsHandler.stripTags(summary)
    }

    /**
     * Turns one daily pray into a box. The gap is the time since readTime, and with no readTime it
     * is the full currentTime. Any exception, such as a readTime that is not a number, is printed
     * and makes the method return null, so the caller skips that pray.
     */
    fun createDeliveryBox(currentTime: Long, pray: DailyPray): DeliveryBox? {
        var deliveryBox: DeliveryBox? = null
        var gap: Long
        try {
            var subTitle = ""

            val readTime = pray.contentMap["readTime"]
            gap = currentTime - (readTime?.toLong() ?: 0L)

            // Same first-two-entries rule as buildNotificationText, kept separate here because the
            // box text adds "..." after stripping tags.
            val contents = listOf(
                pray.contentMap["content1"],
                pray.contentMap["content2"],
                pray.contentMap["content3"],
                pray.contentMap["content4"],
                pray.contentMap["content5"],
                pray.contentMap["verse1_bottom_title"],
                pray.contentMap["verse2_bottom_title"],
                pray.contentMap["verse3_bottom_title"],
                pray.contentMap["verse4_bottom_title"],
                pray.contentMap["verse5_bottom_title"],
                pray.contentMap["verse6_bottom_title"],
                pray.contentMap["verse7_bottom_title"],
                pray.contentMap["verse8_bottom_title"],
                pray.contentMap["verse9_bottom_title"],
                pray.contentMap["verse10_bottom_title"]
            )

            var mentIdx = 0

            for (content in contents) {
                if (content == null) {
                    continue
                }

                if (mentIdx == 0)
                    subTitle += content
                else if (mentIdx == 1)
                    subTitle += "\n" + content
                else
                    break

                mentIdx++
            }
            if (pray.contentMap["category_code"] == "500") {
                subTitle = BaseApplication2.getAppContext().getString(R.string.noti_emotion) + "\n" + BaseApplication2.getAppContext().getString(R.string.noti_emotion_ment1)
            }

            CLog.e("WTF_JDI", "userS: ${pray.contentMap["user_setting"]}, dft: ${pray.contentMap["default_time"]}")
            // Prefers the user's setting, then the default time, then an empty string, so the box
            // always receives a non-null value.
            val userSetting = pray.contentMap["user_setting"] ?: pray.contentMap["default_time"] ?: ""

            // Code "500" makes an emotion box; every other code, null included, makes a normal
            // delivery box.
            val boxType = if (pray.contentMap["category_code"] == "500") DeliveryBox.typeEmotion else DeliveryBox.typeDelivery
            deliveryBox = DeliveryBox(
                gap,
                pray.contentMap["categoryName"] ?: "",
                TagsHandler.stripTags(subTitle) + "...",
                userSetting,
                boxType,
                pray.contentMap["category_code"],
                pray.contentMap["id"],
                ""
            )
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        return deliveryBox
    }

    /**
     * Collects boxes from daily prays, the four memo kinds and weather, sorts them by gap and
     * numbers them. Memo kinds with no stored time only schedule one interval ahead and add no box
     * on that call.
     */
    suspend fun loadDeliveryBoxes(): ArrayList<DeliveryBox> {
        CLog.e("WTF_JDI", "111111")
        val currTime = System.currentTimeMillis()
        val boxes = arrayListOf<DeliveryBox>()
        // The arrive-time reset can run only when the box config is off, the user has not clicked
        // the box, IS_UPDATE_USER_STRING is set and INIT_TIME_COMPLETE is not yet set.
        if (!BoxConfig.isEnabled() && !SharedPreferenceManager.getBoolean("USER_CLICK_DELIVERY_BOX", false)) {
            if (SharedPreferenceManager.getBoolean("IS_UPDATE_USER_STRING", false) || SharedPreferenceManager.getBoolean("INIT_TIME_COMPLETE", false)) {
                if (!SharedPreferenceManager.getBoolean("INIT_TIME_COMPLETE", false)) {
                    val ts = UserDBHelper.getInstance().getPrayCategoryAllDataOrder()

                    // Arrive times are only reset when no other category is enabled
                    if (ts.all { it.categoryCode == "152" || it.categoryCode == "300" || it.enable <= 0 }) {
                        UserDBHelper.getInstance().updateArriveTimes(10, null, 1)
                    }
                }
            } else {
                CLog.e("WTF_JDI", "111111-2")
            }
        }
        // Set on every call, whatever path was taken above, so later calls never reach the reset
        // again.
        SharedPreferenceManager.putBoolean("INIT_TIME_COMPLETE", true)
        val list = UserDBHelper.getInstance().getDailyPrays()

        list.forEach {
            createDeliveryBox(currTime, it)?.let {
                boxes.add(it)
            }
        }

        val date = Date()
        if (SharedPreferenceManager.getBoolean(
                MyMemoDeliverySettingActivity.myPrayGoalDefaltBooleanStr,
                MyMemoDeliverySettingActivity.goalDefaultBoolean
            )!!
        ) {
            val goalInterval = SharedPreferenceManager.getLong(
                MyMemoDeliverySettingActivity.goalInterval,
                MyMemoDeliverySettingActivity.myPraySubjectDefaltTime
            )
            var deliveryTime = SharedPreferenceManager.getLong(
                MyMemoDeliverySettingActivity.keyGoalDeliveryTime,
                0L
            )
            // First sight of this kind: the next delivery is scheduled one interval from now, and
            // no box is added yet.
            if (deliveryTime == 0L) {
                deliveryTime = System.currentTimeMillis() + goalInterval
                SharedPreferenceManager.putLong(
                    MyMemoDeliverySettingActivity.keyGoalDeliveryTime,
                    deliveryTime
                )
            } else {
                if (deliveryTime < currTime) {
                    val userRepository = UserRepository.getInstance()
                    val userContent = userRepository.getContent("pray")

                    // The gap is the time since the due moment reduced by the interval. For
                    // example, with a one-day interval of 86,400,000 ms and a due time 30 hours
                    // ago, 108,000,000 % 86,400,000 gives 21,600,000 ms, which is 6 hours.
                    val deliveryBox = DeliveryBox(
                                ((currTime - deliveryTime) % goalInterval),
                                BaseApplication2.getInstance().getString(R.string.my_delivery_main_mylist_title),
                                userContent?.text ?: BaseApplication2.getInstance().getString(R.string.txt_user_content_pray_sample),
                                MemoDeliveryActivity.formatDeliveryTime(goalInterval),
                                DeliveryBox.typeMemo,
                                "pray",
                                userContent?.id?.toString(),
                                ""
                            )

                    boxes.add(deliveryBox)
                }
            }
        }

        if (SharedPreferenceManager.getBoolean(
                MyMemoDeliverySettingActivity.myPrayNoteDefaltBooleanStr,
                MyMemoDeliverySettingActivity.noteDefaultBoolean
            )!!
        ) {
            val noteInterval = SharedPreferenceManager.getLong(
                MyMemoDeliverySettingActivity.noteInterval,
                MyMemoDeliverySettingActivity.myPrayNoteDefaltTime
            )
            var deliveryTime = SharedPreferenceManager.getLong(
                MyMemoDeliverySettingActivity.keyNoteDeliveryTime,
                0L
            )
            if (deliveryTime == 0L) {
                deliveryTime = System.currentTimeMillis() + noteInterval
                SharedPreferenceManager.putLong(
                    MyMemoDeliverySettingActivity.keyNoteDeliveryTime,
                    deliveryTime
                )
            } else {
                if (deliveryTime < currTime) {
                    val userRepository = UserRepository.getInstance()
                    val userContent = userRepository.getContent("note")
                    // The label re-reads the note interval with an 86,400,000 ms default, while
                    // the gap uses the interval read above with its own default.
                    val deliveryBox = DeliveryBox(
                                ((currTime - deliveryTime) % noteInterval),
                                BaseApplication2.getInstance().getString(R.string.my_delivery_main_mynote_title),
                                userContent?.text ?: BaseApplication2.getInstance().getString(R.string.txt_user_content_note_sample),
                                MemoDeliveryActivity.formatDeliveryTime(
                                    SharedPreferenceManager.getLong(
                                        MyMemoDeliverySettingActivity.noteInterval,
                                        86400000L
                                    )
                                ),
                                DeliveryBox.typeMemo,
                                "note",
                                userContent?.id?.toString(),
                                ""
                            )

                    boxes.add(deliveryBox)
                }
            }
        }

        if (SharedPreferenceManager.getBoolean(
                MyMemoDeliverySettingActivity.myPrayTodoDefaltBooleanStr,
                MyMemoDeliverySettingActivity.todoDefaultBoolean
            )!!
        ) {
            val todoInterval = SharedPreferenceManager.getLong(
                MyMemoDeliverySettingActivity.todoInterval,
                MyMemoDeliverySettingActivity.myPrayTodoDefaltTime
            )
            var deliveryTime = SharedPreferenceManager.getLong(
                MyMemoDeliverySettingActivity.keyTodoDeliveryTime,
                0L
            )
            if (deliveryTime == 0L) {
                deliveryTime = System.currentTimeMillis() + todoInterval
                SharedPreferenceManager.putLong(
                    MyMemoDeliverySettingActivity.keyTodoDeliveryTime,
                    deliveryTime
                )
            } else {
                if (deliveryTime < currTime) {
                    val userRepository = UserRepository.getInstance()
                    val userContent = userRepository.getContent("todo")
                    val deliveryBox = DeliveryBox(
                                ((currTime - deliveryTime) % todoInterval),
                                BaseApplication2.getInstance().getString(R.string.my_delivery_main_mytodo_title),
                                userContent?.text ?: BaseApplication2.getInstance().getString(R.string.txt_user_content_todo_sample),
                                MemoDeliveryActivity.formatDeliveryTime(
                                    SharedPreferenceManager.getLong(
                                        MyMemoDeliverySettingActivity.todoInterval,
                                        86400000L
                                    )
                                ),
                                DeliveryBox.typeMemo,
                                "todo",
                                userContent?.id?.toString(),
                                ""
                            )
                    boxes.add(deliveryBox)
                }
            }
        }

        if (SharedPreferenceManager.getBoolean(
                MyMemoDeliverySettingActivity.myPrayWishDefaltBooleanStr,
                MyMemoDeliverySettingActivity.wishDefaultBoolean
            )!!
        ) {
            val wishInterval = SharedPreferenceManager.getLong(
                MyMemoDeliverySettingActivity.wishInterval,
                MyMemoDeliverySettingActivity.myPrayWishDefaltTime
            )
            var deliveryTime =
                SharedPreferenceManager.getLong(MyMemoDeliverySettingActivity.keyWishDeliveryTime, 0L)
            if (deliveryTime == 0L) {
                deliveryTime = System.currentTimeMillis() + wishInterval
                SharedPreferenceManager.putLong(
                    MyMemoDeliverySettingActivity.keyWishDeliveryTime,
                    deliveryTime
                )
            } else {
                if (deliveryTime < currTime) {
                    val userRepository = UserRepository.getInstance()
                    val userContent = userRepository.getContent("wish")
                    // Same shape as the note box, using the wish interval, the wish title and wish
                    // sample text.
                    val deliveryBox = DeliveryBox(
                                ((currTime - deliveryTime) % wishInterval),
                                BaseApplication2.getInstance().getString(R.string.my_delivery_main_mywish_title),
                                userContent?.text ?: BaseApplication2.getInstance().getString(R.string.txt_user_content_wish_sample),
                                MemoDeliveryActivity.formatDeliveryTime(
                                    SharedPreferenceManager.getLong(
                                        MyMemoDeliverySettingActivity.wishInterval,
                                        86400000L
                                    )
                                ),
                                DeliveryBox.typeMemo,
                                "wish",
                                userContent?.id?.toString(),
                                ""
                            )
                    boxes.add(deliveryBox)
                }
            }
        }

        if (SharedPreferenceManager.getBoolean("WEATHER_DELIVERY_ENABLED", false)!!) {
            // The interval string falls back to DEFAULT_WEATHER_TIME and serves as the "HH:mm"
            // part of today's first arrive time.
            val weatherTime = SharedPreferenceManager.getString(DialogWeatherSettingCore.WEATHER_DELIVERY_INTERVAL_TIME, SharedPreferenceManager.getString("DEFAULT_WEATHER_TIME", null))
            var deliveryTime = SharedPreferenceManager.getLong(DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME, 0L)

            if (deliveryTime == 0L) {
                SharedPreferenceManager.putLong(
                    DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME,
                    dateTimeFormat.parse("${dateFormat.format(Date())} ${weatherTime}").time
                )
                deliveryTime =
                    dateTimeFormat.parse("${dateFormat.format(Date())} ${weatherTime}").time
            }

            // A weather box needs a due arrive time and a non-empty cached SERVICE_WEATHER JSON. A
            // JSON or parse error is printed and only the weather box is dropped.
            if (deliveryTime < currTime) {
                val jsonString = SharedPreferenceManager.getString("SERVICE_WEATHER", "")
                if (jsonString!!.length > 0) {
                    try {
                        val iconName = JSONObject(jsonString).optString("icon")
                        val temp = LocationUtils.getTemp(JSONObject(jsonString).optDouble("temp")) + "\u00B0"
                        date.time = deliveryTime
                        val tmpTime = timeFormat.format(date)

                        val mills = dateTimeFormat.parse("${dateFormat.format(Date())} $tmpTime").time
                        // The gap is the distance between now and the arrive time's clock time
                        // moved onto today; the icon name and formatted temperature go where other
                        // boxes hold the code and id.
                        val deliveryBox = DeliveryBox(
                            abs(System.currentTimeMillis() - mills),
                            BaseApplication2.getInstance().getString(R.string.txt_weather_box_title),
                            BaseApplication2.getInstance().getString(R.string.txt_weather_box_desc, weatherTime),
                            weatherTime!!,
                            DeliveryBox.typeWeather,
                            iconName,
                            temp,
                            ""
                        )

                        boxes.add(deliveryBox)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // Boxes are sorted ascending by gap, so the smallest gap comes first; sortBy is stable, so
        // equal gaps keep the order in which they were added.
        if (boxes.size > 1)
            boxes.sortBy {
                it.gap
            }

        // Labels each box with its 1-based position and the total, for example "2/5".
        boxes.forEachIndexed { idx, box ->
            box.indexString = "${idx + 1}/${boxes.size}"
            CLog.e("WTF_JDI", "box item : $box")
        }

        CLog.d("WTF_JDI", "boxes size : ${boxes.size}")

        return boxes
    }

    /**
     * Today's count: keeps the last row's data1, or "0" when there are no rows. Errors, such as a
     * null column value, are printed and whatever value was read so far is returned; an error
     * also skips close().
     */
    fun getLastDataPrimary(): String {
        var ret = "0"
        val cursor = userDb.info.queryTodayCount()
        try {
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    ret = cursor.getString(cursor.getColumnIndex("data1"))
                }
            }
            cursor.close()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return ret
    }

    /**
     * The same last-row rule as getLastDataPrimary, applied to the total count, but with no try,
     * so an error reaches the caller.
     */
    fun getLastDataSecondary(): String {
        var ret = "0"
        val cursor = userDb.info.queryTotalCount()
        if (cursor.count > 0) {
            while (cursor.moveToNext()) {
                ret = cursor.getString(cursor.getColumnIndex("data1"))
            }
        }
        cursor.close()
        return ret
    }

    /**
     * The same last-row rule applied to yesterday's count; with no rows it returns "0".
     */
    fun getLastDataTertiary(): String {
        var ret = "0"
        val cursor = userDb.info.queryYesterdayCount()
        if (cursor.count > 0) {
            while (cursor.moveToNext()) {
                ret = cursor.getString(cursor.getColumnIndex("data1"))
            }
        }
        cursor.close()
        return ret
    }

    /**
     * Synchronized on the DataManager object, so two resets cannot interleave with each other.
     * Other methods take no lock.
     */
    // The forms callers read these values under
    val instance: DataManager @JvmName("instanceOf") get() = this
    /**
     * Returns the object itself, for callers written against a getInstance() accessor.
     */
    fun getInstance() = this
    val bookProgressMap: MutableMap<Int, BookPos> @JvmName("bookProgressMapOf") get() = getBookProgressMap()
    val bookTitle: String @JvmName("bookTitleOf") get() = getBookTitle()
    val chapter: Int @JvmName("chapterOf") get() = getChapter()
    val verse: Int @JvmName("verseOf") get() = getVerse()
    val editType: Int @JvmName("editTypeOf") get() = getEditType()
    val editLevels: String @JvmName("editLevelsOf") get() = getEditLevels()
    val listIndex: Int @JvmName("listIndexOf") get() = getListIndex()
    val savedIndex: Int @JvmName("savedIndexOf") get() = getSavedIndex()
    val lastDataPrimary: String @JvmName("lastDataPrimaryOf") get() = getLastDataPrimary()
    val lastDataTertiary: String @JvmName("lastDataTertiaryOf") get() = getLastDataTertiary()
    val isReadEnabled: Boolean @JvmName("isReadEnabledOf") get() = isReadEnabled()
    val isNoteEnabled: Boolean @JvmName("isNoteEnabledOf") get() = isNoteEnabled()
    /**
     * Reading returns the cached flag only; writing goes through setNoteEnabled, which also
     * updates the bible lock row.
     */
    var noteEnabled: Boolean
        @JvmName("noteEnabledOf") get() = isNoteEnabled()
        @JvmName("noteEnabledAssign") set(enabled) = setNoteEnabled(enabled)
    /**
     * The getter reads mPrayEnabled directly, with no reload; the setter writes through
     * setPrayEnabled.
     */
    var isPrayEnabled: Boolean
        @JvmName("isPrayEnabledOf") get() = mPrayEnabled
        @JvmName("isPrayEnabledAssign") set(enabled) = setPrayEnabled(enabled)

    /**
     * The cached map is cleared only when the table delete removed rows. Likewise, progress is
     * re-seeded, reloaded and the primary bible items cleared only when a progress row was
     * deleted. loadPosition keeps the old edit levels and list index when the edited-progress row
     * is missing.
     */
    @Synchronized
    fun resetData() {
        if (userDb.bookProgress.clearAll() > 0) {
            mBookProgressMap.clear()
        }
        val info = userDb.info
        if (info.deleteProgress() > 0) {
            info.insertProgressRow(userDb.writableDatabase)
            loadPosition()
            val prim = PrimaryBibleDataManager.instance
            prim.clearItems()
        }
    }
}
