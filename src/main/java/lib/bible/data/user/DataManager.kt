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
 * An object initializes once, on first access: the property initializers run in declaration order,
 * then the init block. That first access also triggers the database reads in init.
 */
@SuppressLint("StaticFieldLeak")
object DataManager {
    /**
     * Assigned by loadBookProgress() in init. Every reload replaces the map instance rather than
     * emptying it, so a reference a caller kept from getBookProgressMap() stops seeing later
     * reloads.
     */
    private lateinit var mBookProgressMap: MutableMap<Int, BookPos>
    private val userDb = UserDBHelper.getInstance()
    private var prayEnabled: Boolean = false
    private var readEnabled: Boolean = false
    private var noteEnabled: Boolean = false
    private var bookTitle = ""
    private var chapter = 0
    private var verse = 0
    private var editLevels = ""
    private var listIndex = -1
    /**
     * -2 means "not loaded yet". loadSavedState() copies data1 only when it is -1 or more, so a
     * stored value below -1 leaves the sentinel and getSavedIndex() reads the row again on every
     * call.
     */
    private var savedIndex = -2
    private var editType = -1
    private var bibleIndex: Int = -1
    /**
     * These formatters share one "yyyy-MM-dd HH:mm" round trip and use the device's default time
     * zone. SimpleDateFormat instances are not thread-safe, so concurrent callers must not use
     * them together. Locale.US keeps the digits ASCII, so text built with dateFormat/timeFormat
     * parses back on any device locale.
     */
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.US)

    fun getSavedIndex(): Int {
        if (savedIndex < -1) {
            loadSavedState()
        }
        return savedIndex
    }

    /**
     * Order matters: loadBookProgress() must run before anything reads mBookProgressMap.
     */
    init {
        loadFlags()
        loadPosition()
        loadBookProgress()
        loadSavedState()
    }

    fun getBookProgressMap(): MutableMap<Int, BookPos> {
        // An empty map is treated as "not loaded". When the table really has no rows, every call
        // queries it again.
        if (mBookProgressMap.size == 0) {
            loadBookProgress()
        }
        return mBookProgressMap
    }

    fun getBookTitle(): String {
        if (bookTitle.isEmpty()) {
            loadPosition()
        }
        return bookTitle
    }

    fun getChapter(): Int {
        // A chapter of 0 means "not loaded". The same holds for verse 0, an empty title or edit
        // levels, and a negative list or bible index in the sibling getters.
        if (chapter == 0) {
            loadPosition()
        }
        return chapter
    }

    fun getEditType(): Int {
        if (editType < 0) {
            loadPosition()
            // Without a progress row, or when data5 holds a negative value, the code falls back to
            // the plain Bible type.
            if (editType < 0) {
                editType = EditedItems.Type.typeBible
            }
        }
        // The edited view is unusable with no edited items, so the type drops back to Bible. This
        // changes memory only; the stored type is left as it was.
        if (editType == EditedItems.Type.typeEdited && EditedDataManager.getItems().size == 0) {
            editType = EditedItems.Type.typeBible
        }
        return editType
    }

    fun getEditLevels(): String {
        if (editLevels.isEmpty()) {
            loadPosition()
        }
        return editLevels
    }

    fun getListIndex(): Int {
        if (listIndex < 0) {
            loadPosition()
        }
        return listIndex
    }

    fun getBibleIndex(): Int {
        if (bibleIndex < 0) {
            loadPosition()
        }
        return bibleIndex
    }

    fun getVerse(): Int {
        if (verse == 0) {
            loadPosition()
        }
        return verse
    }

    fun isNoteEnabled(): Boolean {
        return noteEnabled
    }

    fun isReadEnabled(): Boolean {
        return readEnabled
    }

    fun loadSavedState() {
        val cursor = userDb.info.selectBibleLockOpen()
        if (cursor.count > 0) {
            cursor.moveToFirst()
            val data1 = cursor.getInt(cursor.getColumnIndex("data1"))
            val data2 = cursor.getInt(cursor.getColumnIndex("data2"))
            // Both flags here can only be switched on. A stored 0 leaves noteEnabled and
            // savedIndex at their current in-memory values.
            if (data1 > -1) {
                savedIndex = data1
            }
            if (data2 > 0) {
                noteEnabled = true
            }
        }
        cursor.close()
    }

    fun loadBookProgress() {
        // Rows with the same bookOrder overwrite each other, so the last row returned for a book
        // wins.
        mBookProgressMap = HashMap()
        val bookProgress = userDb.bookProgress.selectAll()
        while (bookProgress.moveToNext()) {
            val bookPos = BookPos.fromCursor(bookProgress)
            val bookTag = bookPos.bookOrder
            mBookProgressMap[bookTag] = bookPos
        }
        bookProgress.close()
    }

    fun loadFlags() {
        val cursor = userDb.info.selectUserChoice()
        if (cursor.count > 0) {
            cursor.moveToFirst()
            // As in loadSavedState(), a stored 0 never clears a flag that is already true in
            // memory.
            if (cursor.getInt(cursor.getColumnIndex("data1")) > 0) {
                prayEnabled = true
            }
            if (cursor.getInt(cursor.getColumnIndex("data2")) > 0) {
                readEnabled = true
            }
        }
        cursor.close()
    }

    fun loadPosition() {
        val cursor = userDb.info.selectProgress()
        if (cursor.count > 0) {
            cursor.moveToFirst()
            editType = cursor.getInt(cursor.getColumnIndex("data5"))
            chapter = cursor.getInt(cursor.getColumnIndex("data1"))
            verse = cursor.getInt(cursor.getColumnIndex("data2"))
            bookTitle = cursor.getString(cursor.getColumnIndex("data3"))
            bibleIndex = cursor.getInt(cursor.getColumnIndex("data4"))
        } else {
            editType = EditedItems.Type.typeBible
            chapter = 1
            verse = 1
            bookTitle = "창세기"
            bibleIndex = 0
        }
        cursor.close()

        val cursor2 = userDb.info.selectEditedProgress()
        // With no edited-progress row, editLevels and listIndex keep their current values.
        if (cursor2.count > 0) {
            cursor2.moveToFirst()
            editLevels = cursor2.getString(cursor2.getColumnIndex("data2"))
            listIndex = cursor2.getInt(cursor2.getColumnIndex("data3"))
        }
        cursor2.close()
    }

    /**
     * A non-positive chapter or verse, an empty title, or a negative index keeps the current value
     * for that field. The row is always stored as the Bible type, and loadPosition() runs
     * afterwards so memory matches what the database holds.
     */
    fun savePosition(chapter: Int, verse: Int, bookTitle: String, primaryBibleIndex: Int) {
        if (chapter > 0) {
            this.chapter = chapter
        }
        if (verse > 0) {
            this.verse = verse
        }
        if (bookTitle.isNotEmpty()) {
            this.bookTitle = bookTitle
        }
        if (primaryBibleIndex >= 0) {
            bibleIndex = primaryBibleIndex
        }
        userDb.info.updateProgress(EditedItems.Type.typeBible, this.chapter, this.verse, this.bookTitle, bibleIndex)
        loadPosition()
    }

    /**
     * Only the stored row changes. The in-memory bibleIndex keeps its old value until the next
     * loadPosition().
     */
    fun setBibleIndex(bibleIdx: Int) {
        userDb.info.updateBibleIndex(bibleIdx)
    }

    fun setEditType(type: Int) {
        userDb.info.updateProgressType(type)
        editType = type
    }

    /**
     * As in savePosition(), empty levels or a negative index keep the current value. The reload
     * then also refreshes chapter, verse and title from the database.
     */
    fun saveEditLevels(editLevels: String, listIndex: Int) {
        if (editLevels.isNotEmpty())
            this.editLevels = editLevels
        if (listIndex >= 0) {
            this.listIndex = listIndex
        }
        userDb.info.updateEditedProgress2(
            EditedItems.Type.typeEdited,
            this.editLevels,
            this.listIndex
        )
        loadPosition()
    }

    /**
     * Memory only. The next loadPosition() replaces it with the stored data3 if an edited-progress
     * row exists.
     */
    fun setListIndex(listIdx: Int) {
        listIndex = listIdx
    }

    fun setNoteEnabled(enabled: Boolean) {
        noteEnabled = enabled
        val mode = if (noteEnabled) 1 else 0
        userDb.info.updateBibleLockOpen(mode)
    }

    fun setReadEnabled(enabled: Boolean) {
        readEnabled = enabled
        val mode = if (readEnabled) 1 else 0
        userDb.info.updateUserChoiceOnOff(mode)
    }

    fun setPrayEnabled(enabled: Boolean) {
        prayEnabled = enabled
        val mode = if (prayEnabled) 1 else 0
        userDb.info.updateUserChoiceValue(mode)
    }

    fun updateBookProgress(book: Book, contentId: Int, chapter: Int, verse: Int, progress: Int) {
        // The row is read back after saving so the map holds exactly what the database stored. If
        // nothing matches book.order, the map is left unchanged.
        userDb.bookProgress.save(book, contentId, chapter, verse, progress)
        val rows = userDb.bookProgress.selectByOrder(book.order)
        if (rows.count > 0) {
            rows.moveToFirst()
            val bookPos = BookPos.fromCursor(rows)
            val bookTag = bookPos.bookOrder
            mBookProgressMap[bookTag] = bookPos
        }
        rows.close()
    }

    /**
     * Both counters grow by the configured verse count. The guide counter grows by one per call,
     * whatever the count is.
     */
    fun updateGuideCount() {
        val count = SettingDataManager.instance.verseCount
        userDb.info.addTodayCount(count)
        userDb.info.addTotalCount(count)
        val saved = SharedPreferenceManager.getInt("OVERLAY_MODAL_GUIDE_CNT", 0)
        SharedPreferenceManager.putInt("OVERLAY_MODAL_GUIDE_CNT", saved + 1)
    }

    fun recordVerseCount(verseCount: Int) {
        userDb.info.addTodayCount(verseCount)
        userDb.info.addTotalCount(verseCount)
        val saved = SharedPreferenceManager.getInt("OVERLAY_MODAL_GUIDE_CNT", 0)
        SharedPreferenceManager.putInt("OVERLAY_MODAL_GUIDE_CNT", saved + 1)
    }

    /**
     * Picks the category whose today-mapped send time is nearest to now. Each candidate must beat
     * the current gap strictly, so on a tie the earlier category wins. The result carries only the
     * winning type plus the full daily map, or null when no category qualified.
     */
    fun findNextDelivery(): DeliveryData? {
        // Starting gap: 10,000,000,000 ms, about 115.7 days. Any qualifying candidate replaces it.
        var tmpGap: Long = 10000000000
        var tmpGapType = ""
        val currTime = System.currentTimeMillis()
        val deliveryDailyPrays = UserDBHelper.getInstance().getDeliveryDailyPrays()
        if (deliveryDailyPrays.isNotEmpty()) {
            if (deliveryDailyPrays.keys.isNotEmpty()) {
                val firstKey = deliveryDailyPrays.keys.first()
                if (deliveryDailyPrays[firstKey] != null) {

                    // Only the first entry under the first key is consulted. Its absolute
                    // arrive_time value becomes the starting gap as-is; it is not compared with
                    // now.
                    if (deliveryDailyPrays[firstKey]!![0].contentMap["arrive_time"] != null) {
                        tmpGap =
                            abs(deliveryDailyPrays[firstKey]!![0].contentMap["arrive_time"]!!.toLong())
                        tmpGapType = "daily"
                    }
                }
            }
        }

        val date = Date()
        // An enabled pray schedule with no stored time is seeded with 21:00 today and persisted.
        // Once seeded, the stored value wins.
        if (SharedPreferenceManager.getBoolean(
                MyMemoDeliverySettingActivity.myPrayGoalDefaltBooleanStr,
                MyMemoDeliverySettingActivity.goalDefaultBoolean
            )!!
        ) {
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

            // Only an already-passed time counts. Its HH:mm is moved onto today's date before
            // measuring. Example: stored 21:00 yesterday at 09:00 now → today 21:00 → gap 12 h.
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
            // Same seeding as pray, with 12:30 today as the default.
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

        // DEFAULT_WEATHER_TIME must hold an HH:mm string for the seeding below; otherwise parse()
        // throws. A winning weather gap does not update tmpGap, so weather must stay the last
        // candidate checked.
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
                if (abs(System.currentTimeMillis() - mills) < tmpGap)
                    tmpGapType = "weather"
            }
        }

        return if (tmpGapType.isNotEmpty())
            DeliveryData(tmpGapType, deliveryDailyPrays)
        else
            null

    }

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
        // Category "500" ignores the collected text and always shows the two fixed emotion
        // strings. Tags are stripped in both cases.
        val summary = if (contentMap["category_code"] == "500") {
            BaseApplication2.getAppContext().getString(R.string.noti_emotion) + "\n" + BaseApplication2.getAppContext().getString(R.string.noti_emotion_ment1)
        } else {
            subTitle
        }

        return TagsHandler.instance.stripTags(summary)
    }

    /**
     * Returns null when building fails, for example when readTime is not a number. Callers then
     * skip this entry.
     */
    fun createDeliveryBox(currentTime: Long, pray: DailyPray): DeliveryBox? {
        var deliveryBox: DeliveryBox? = null
        var gap: Long
        try {
            var subTitle = ""

            val readTime = pray.contentMap["readTime"]
            // gap is the time since readTime. A missing readTime counts as 0, so the gap equals
            // currentTime and the box sorts after every read one.
            gap = currentTime - (readTime?.toLong() ?: 0L)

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

            // Same selection as buildNotificationText(): the first two non-null entries, joined by
            // a newline.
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
            // Prefers the user's own time, then the default time, then an empty label.
            val userSetting = pray.contentMap["user_setting"] ?: pray.contentMap["default_time"] ?: ""

            val boxType = if (pray.contentMap["category_code"] == "500") DeliveryBox.typeEmotion else DeliveryBox.typeDelivery
            deliveryBox = DeliveryBox(
                gap,
                pray.contentMap["categoryName"] ?: "",
                TagsHandler.instance.stripTags(subTitle) + "...",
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

    suspend fun loadDeliveryBoxes(): ArrayList<DeliveryBox> {
        CLog.e("WTF_JDI", "111111")
        val currTime = System.currentTimeMillis()
        val boxes = arrayListOf<DeliveryBox>()
        // The arrive-time reset is reachable only while box config is off, the user has never
        // tapped the box, IS_UPDATE_USER_STRING is set, and INIT_TIME_COMPLETE is still false.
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
        // Set unconditionally, so the reset above runs at most once per install.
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
            // The first run only schedules now + interval and adds no box. A box appears on a
            // later call once that time has passed.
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

                    // gap is the time elapsed inside the current interval cycle. Example: interval
                    // 24 h, first due 50 h ago → 50 % 24 = 2 h. The interval must be non-zero, or
                    // the Long remainder throws ArithmeticException.
                    val deliveryBox = DeliveryBox(
                                ((currTime - deliveryTime) % goalInterval),
                                BaseApplication2.getInstance().getString(R.string.my_delivery_main_mylist_title),
                                userContent?.text ?: BaseApplication2.getInstance().getString(R.string.txt_user_content_pray_sample),
                                MemoDeliveryActivity.formatDeliveryTime(goalInterval),
                                DeliveryBox.typeMemo,
                                "pray",
                                userContent?.id,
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
                                userContent?.id,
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
                                userContent?.id,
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
                                userContent?.id,
                                ""
                            )
                    boxes.add(deliveryBox)
                }
            }
        }

        // The enabled flag defaults to false here, whereas findNextDelivery() uses
        // WEATHER_DEFAULT_BOOLEAN.
        if (SharedPreferenceManager.getBoolean("WEATHER_DELIVERY_ENABLED", false)!!) {
            // The interval time string falls back to DEFAULT_WEATHER_TIME. It must be HH:mm for
            // the parse below.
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

            if (deliveryTime < currTime) {
                val jsonString = SharedPreferenceManager.getString("SERVICE_WEATHER", "")
                // Without cached weather JSON no weather box is shown, even when the time has
                // passed. A malformed JSON is caught and likewise yields no box.
                if (jsonString!!.length > 0) {
                    try {
                        val iconName = JSONObject(jsonString).optString("icon")
                        val temp = LocationUtils.getTemp(JSONObject(jsonString).optDouble("temp")) + "\u00B0"
                        date.time = deliveryTime
                        val tmpTime = timeFormat.format(date)

                        val mills = dateTimeFormat.parse("${dateFormat.format(Date())} $tmpTime").time
                        // As in findNextDelivery(), the gap measures distance from today's copy of
                        // the stored HH:mm, not from the stored date.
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

        // Ascending gap, so the most recently due box comes first. indexString is assigned only
        // after sorting, so "1/3" always marks the first shown box.
        if (boxes.size > 1)
            boxes.sortBy {
                it.gap
            }

        boxes.forEachIndexed { idx, box ->
            box.indexString = "${idx + 1}/${boxes.size}"
            CLog.e("WTF_JDI", "box item : $box")
        }

        CLog.d("WTF_JDI", "boxes size : ${boxes.size}")

        return boxes
    }

    /**
     * Keeps the last row's data1, or "0" when there are no rows. The nullable type allows for a
     * null column value. Errors are printed and whatever value was read so far is returned; an
     * error also skips close().
     */
    fun getLastDataPrimary(): String? {
        var ret: String? = "0"
        val cursor = userDb.info.selectLastDataPrimary()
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

    fun getLastDataSecondary(): String {
        var ret = "0"
        val cursor = userDb.info.selectLastDataSecondary()
        // Same contract as getLastDataPrimary(), but without the catch: errors propagate to the
        // caller.
        if (cursor.count > 0) {
            while (cursor.moveToNext()) {
                ret = cursor.getString(cursor.getColumnIndex("data1"))
            }
        }
        cursor.close()
        return ret
    }

    fun getLastDataTertiary(): String {
        var ret = "0"
        val cursor = userDb.info.selectLastDataTertiary()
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
    @Synchronized
    fun resetData() {
        // The map is cleared only when rows were actually deleted. An empty table leaves the
        // in-memory map as it is.
        if (userDb.bookProgress.deleteAll() > 0) {
            mBookProgressMap.clear()
        }
        val info = userDb.info
        // After deleting progress, a fresh default row is inserted and reloaded before clearing
        // primary items. When nothing was deleted, none of these steps run.
        if (info.deleteProgress() > 0) {
            info.insertProgressRow(userDb.writableDatabase)
            loadPosition()
            val prim = PrimaryBibleDataManager.instance
            prim.clearItems()
        }
    }
}
