/*
 * Keeps an in-memory copy of each setting row, loaded once when the object is first accessed, and
 * serves most reads from those fields. Every setter writes through Setting first and then updates
 * its field, so the cache tracks what was written. Numeric settings are parsed from their text
 * rows with toInt at load time, and some getters re-read the row when the cached number is 0 or
 * -1. The trailing properties and get-prefixed functions expose the same getters under extra JVM
 * names.
 */
package lib.bible.data.user

import android.database.Cursor
import android.text.TextUtils

object SettingDataManager {
    /**
     * Both forms return this same object for callers that expect a singleton accessor.
     */
    val instance: SettingDataManager @JvmName("instanceOf") get() = this
    fun getInstance() = this

    // The current user database, read on each use
    private val dbHelper get() = UserDBHelper.getInstance()
    /**
     * Fields initialise in declaration order on first access, each running one query, so
     * UserDBHelper.getInstance() must already be usable then. A missing row loads as "" or false.
     */
    private var mOffApp = getStringSetting("key_off_app")
    private var mOffAppTimestamp = getStringSetting("key_off_app_Timestamp")
    private var mOffForAlarm = getBooleanSetting("key_off_for_alarm")
    private var mOffForAlarmTimeInterval = getStringSetting("key_off_for_alarm_time_interval")
    private var mDisplayOrder = getStringSetting("key_display_order")
    private var mUnlockWord = getStringSetting("key_unlock_word")
    private var mThemeType = getStringSetting("key_theme_type")
    /**
     * toInt throws NumberFormatException for a missing or non-numeric row, which makes the
     * object's initialisation fail.
     */
    private var mContentSize = getStringSetting("key_content_size").toInt()
    private var mContentBold = getBooleanSetting("key_content_bold")
    private var mVerseCount = getStringSetting("key_verse_count").toInt()
    private var mShowTogether = getStringSetting("key_show_together").toInt()
    private var mShowProgress = getBooleanSetting("key_show_progress")
    private var mButtonSwap = getBooleanSetting("key_button_swap")

    /**
     * Stores userInput when it is non-empty and value otherwise; with the default "" or null,
     * value is used. For example, ("amen", "peace") stores "peace".
     */
    fun setUnlockWord(value: String, userInput: String? = "") {
        if (TextUtils.isEmpty(userInput)) {
            dbHelper.setting.putValue("key_unlock_word", value)
            mUnlockWord = value
        } else {
            dbHelper.setting.putValue("key_unlock_word", userInput!!)
            mUnlockWord = userInput
        }
    }

    fun setVerseCount(value: Int) {
        dbHelper.setting.putValue("key_verse_count", value.toString())
        mVerseCount = value
    }

    /**
     * Reads the first row for the key, where any positive integer counts as true; with no row it
     * returns false.
     */
    fun getBooleanSetting(key: String): Boolean {
        val cursor: Cursor = dbHelper.setting.queryBooleanByKey(key)
        var value = false
        if (cursor.count > 0) {
            cursor.moveToFirst()
            value = cursor.getInt(cursor.getColumnIndex(Setting.SettingColumns.C_BOOLEAN)) > 0
            cursor.close()
        }
        return value
    }

    /**
     * A cached 0 triggers a re-read of the row; any other size is returned without touching the
     * database.
     */
    fun getContentSize(): Int {
        if (mContentSize == 0) {
            val cursor: Cursor = dbHelper.setting.queryValueByKey("key_content_size")
            cursor.moveToFirst()
            val value = cursor.getString(cursor.getColumnIndex(Setting.SettingColumns.C_VALUE))
            mContentSize = value.toInt()
            cursor.close()
        }
        return mContentSize
    }

    fun getDisplayOrder(): String {
        return mDisplayOrder
    }

    fun getOffAppTimestamp(): String {
        return mOffAppTimestamp
    }

    fun getOffApp(): String {
        return mOffApp
    }

    /**
     * Falls back to "07:00~08:00", the same string insertDefaults seeds, keeping it in the field
     * but not in the table.
     */
    fun getOffForAlarmTimeInterval(): String {
        if (TextUtils.isEmpty(mOffForAlarmTimeInterval)) {
            mOffForAlarmTimeInterval = "07:00~08:00"
        }
        return mOffForAlarmTimeInterval
    }

    /**
     * -1 counts as not loaded, so while the stored value is -1, every call queries again.
     */
    fun getShowTogether(): Int {
        if (mShowTogether == -1) {
            val cursor: Cursor = dbHelper.setting.queryValueByKey("key_show_together")
            cursor.moveToFirst()
            val value = cursor.getString(cursor.getColumnIndex(Setting.SettingColumns.C_VALUE))
            mShowTogether = value.toInt()
            cursor.close()
        }
        return mShowTogether
    }

    /**
     * Returns "" when no row matches. The !! throws if the row exists but its value is null, as
     * for keys seeded with only a flag.
     */
    fun getStringSetting(key: String): String {
        var value = ""
        val cursor: Cursor = dbHelper.setting.queryValueByKey(key)
        if (cursor.count > 0) {
            cursor.moveToFirst()
            value = cursor.getString(cursor.getColumnIndex(Setting.SettingColumns.C_VALUE))!!
            cursor.close()
        }
        return value
    }


    fun getThemeType(): String {
        return mThemeType
    }

    /**
     * Falls back to "amen" in the field only, matching the seeded default.
     */
    fun getUnlockWord(): String {
        if (TextUtils.isEmpty(mUnlockWord)) {
            mUnlockWord = "amen"
        }
        return mUnlockWord
    }

    /**
     * Any failure while re-reading, such as a missing row or non-numeric text, is swallowed, and
     * the cached 0 is returned.
     */
    fun getVerseCount(): Int {
        try {
            if (mVerseCount == 0) {
                val cursor: Cursor = dbHelper.setting.queryValueByKey("key_verse_count")
                cursor.moveToFirst()
                val value = cursor.getString(cursor.getColumnIndex(Setting.SettingColumns.C_VALUE))
                mVerseCount = value.toInt()
                cursor.close()
            }
        } catch (ignored: Throwable) {
        }
        return mVerseCount
    }

    fun isButtonSwap(): Boolean {
        return mButtonSwap
    }

    fun isContentBold(): Boolean {
        return mContentBold
    }

    fun isOffForAlarm(): Boolean {
        return mOffForAlarm
    }

    /**
     * True only for the exact string "random"; "planned" or any other value reads as false.
     */
    fun isRandomOrder(): Boolean {
        return getDisplayOrder().contentEquals("random")
    }

    fun isShowProgress(): Boolean {
        return mShowProgress
    }

    fun setButtonSwap(value: Boolean) {
        dbHelper.setting.putBoolean("key_button_swap", value)
        mButtonSwap = value
    }

    fun setContentBold(value: Boolean) {
        dbHelper.setting.putBoolean("key_content_bold", value)
        mContentBold = value
    }

    fun setContentSize(value: Int) {
        dbHelper.setting.putValue("key_content_size", value.toString())
        mContentSize = value
    }

    fun setDisplayOrder(value: String) {
        dbHelper.setting.putValue("key_display_order", value)
        mDisplayOrder = value
    }

    /**
     * Caches both values after updateOffApp, which only updates existing rows.
     */
    fun setOffApp(selectedkey: String, expiredTime: String) {
        dbHelper.setting.updateOffApp(selectedkey, expiredTime)
        mOffApp = selectedkey
        mOffAppTimestamp = expiredTime
    }

    fun setOffForAlarm(value: Boolean) {
        dbHelper.setting.putBoolean("key_off_for_alarm", value)
        mOffForAlarm = value
    }

    /**
     * Joins the two times as start~end; for example, "22:00" and "06:00" give "22:00~06:00", the
     * same shape as the default.
     */
    fun setOffForAlarmTimeInterval(start: String, end: String) {
        val sb = StringBuffer()
        sb.append(start)
        sb.append("~")
        sb.append(end)
        dbHelper.setting.putValue("key_off_for_alarm_time_interval", sb.toString())
        mOffForAlarmTimeInterval = sb.toString()
    }

    fun setShowProgress(value: Boolean) {
        dbHelper.setting.putBoolean("key_show_progress", value)
        mShowProgress = value
    }

    fun setShowTogether(value: Int) {
        dbHelper.setting.putValue("key_show_together", value.toString())
        mShowTogether = value
    }

    fun setThemeType(value: String) {
        dbHelper.setting.putValue("key_theme_type", value)
        mThemeType = value
    }

    // The forms callers read these settings under
    val contentSize: Int @JvmName("contentSizeOf") get() = getContentSize()
    val displayOrder: String @JvmName("displayOrderOf") get() = getDisplayOrder()
    val verseCount: Int @JvmName("verseCountOf") get() = getVerseCount()
    /**
     * Assigning persists through setShowTogether, so it writes the table as well as the field.
     */
    var showTogether: Int
        @JvmName("showTogetherOf") get() = getShowTogether()
        @JvmName("showTogetherAssign") set(value) = setShowTogether(value)
    val offApp: String @JvmName("offAppOf") get() = getOffApp()
    val offAppTimestamp: String @JvmName("offAppTimestampOf") get() = getOffAppTimestamp()
    val offForAlarmTimeInterval: String @JvmName("offForAlarmTimeIntervalOf") get() = getOffForAlarmTimeInterval()
    val unlockWord: String @JvmName("unlockWordOf") get() = getUnlockWord()
    val isRandomOrder: Boolean @JvmName("isRandomOrderOf") get() = isRandomOrder()
    val isContentBold: Boolean @JvmName("isContentBoldOf") get() = isContentBold()
    val isOffForAlarm: Boolean @JvmName("isOffForAlarmOf") get() = isOffForAlarm()
    val isShowProgress: Boolean @JvmName("isShowProgressOf") get() = isShowProgress()
    val isButtonSwap: Boolean @JvmName("isButtonSwapOf") get() = isButtonSwap()
    /**
     * Extra getIs-prefixed names that return the same cached flags.
     */
    fun getIsContentBold() = isContentBold()
    fun getIsShowProgress() = isShowProgress()
}
