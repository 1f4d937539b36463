package lib.bible.data.user

import android.database.Cursor
import android.text.TextUtils

/**
 * Loads every setting once, when the object is first used, and serves later reads from these
 * fields. Each setter writes the database first and then the field.
 */
object SettingDataManager {
    /**
     * Must stay first. Properties initialize top to bottom, so the loads below would otherwise see
     * dbHelper before it is set.
     */
    private val dbHelper = UserDBHelper.getInstance()
    private var offApp = getStringSetting("key_off_app")
    private var offAppTimestamp = getStringSetting("key_off_app_Timestamp")
    private var offForAlarm = getBooleanSetting("key_off_for_alarm")
    private var offForAlarmTimeInterval = getStringSetting("key_off_for_alarm_time_interval")
    private var displayOrder = getStringSetting("key_display_order")
    private var unlockWord = getStringSetting("key_unlock_word")
    private var themeType = getStringSetting("key_theme_type")
    /**
     * A missing row yields "", which makes toInt throw and fails initialization of the whole
     * object. The same applies to the next two Int fields.
     */
    private var contentSize = getStringSetting("key_content_size").toInt()
    private var contentBold = getBooleanSetting("key_content_bold")
    private var verseCount = getStringSetting("key_verse_count").toInt()
    private var showTogether = getStringSetting("key_show_together").toInt()
    private var showProgress = getBooleanSetting("key_show_progress")
    private var buttonSwap = getBooleanSetting("key_button_swap")

    /**
     * A non-empty userInput wins over value.
     */
    fun setUnlockWord(value: String, userInput: String? = "") {
        if (TextUtils.isEmpty(userInput)) {
            dbHelper.setting.putValue("key_unlock_word", value)
            unlockWord = value
        } else {
            dbHelper.setting.putValue("key_unlock_word", userInput!!)
            unlockWord = userInput
        }
    }

    fun setVerseCount(value: Int) {
        dbHelper.setting.putValue("key_verse_count", value.toString())
        verseCount = value
    }

    /**
     * A missing key reads as false.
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
     * 0 means not loaded yet, so the row is re-read. That read assumes the row exists.
     */
    fun getContentSize(): Int {
        if (contentSize == 0) {
            val cursor: Cursor = dbHelper.setting.queryValueByKey("key_content_size")
            cursor.moveToFirst()
            val value = cursor.getString(cursor.getColumnIndex(Setting.SettingColumns.C_VALUE))
            contentSize = value.toInt()
            cursor.close()
        }
        return contentSize
    }

    fun getDisplayOrder(): String {
        return displayOrder
    }

    fun getOffAppTimestamp(): String {
        return offAppTimestamp
    }

    fun getOffApp(): String {
        return offApp
    }

    fun getOffForAlarmTimeInterval(): String {
        // Same text as the default inserted by Setting.insertDefaults.
        if (TextUtils.isEmpty(offForAlarmTimeInterval)) {
            offForAlarmTimeInterval = "07:00~08:00"
        }
        return offForAlarmTimeInterval
    }

    /**
     * -1 is also the stored default, so while unset every call queries the database again.
     */
    fun getShowTogether(): Int {
        if (showTogether == -1) {
            val cursor: Cursor = dbHelper.setting.queryValueByKey("key_show_together")
            cursor.moveToFirst()
            val value = cursor.getString(cursor.getColumnIndex(Setting.SettingColumns.C_VALUE))
            showTogether = value.toInt()
            cursor.close()
        }
        return showTogether
    }

    fun getStringSetting(key: String): String {
        var value = ""
        val cursor: Cursor = dbHelper.setting.queryValueByKey(key)
        if (cursor.count > 0) {
            cursor.moveToFirst()
            // Throws if the value column is NULL. Rows written only through putBoolean or the
            // boolean defaults have no value.
            value = cursor.getString(cursor.getColumnIndex(Setting.SettingColumns.C_VALUE))!!
            cursor.close()
        }
        return value
    }


    fun getThemeType(): String {
        return themeType
    }

    fun getUnlockWord(): String {
        if (TextUtils.isEmpty(unlockWord)) {
            unlockWord = "amen"
        }
        return unlockWord
    }

    /**
     * Any failure, such as a missing row or non-numeric text, is swallowed and the cached count is
     * returned.
     */
    fun getVerseCount(): Int {
        try {
            if (verseCount == 0) {
                val cursor: Cursor = dbHelper.setting.queryValueByKey("key_verse_count")
                cursor.moveToFirst()
                val value = cursor.getString(cursor.getColumnIndex(Setting.SettingColumns.C_VALUE))
                verseCount = value.toInt()
                cursor.close()
            }
        } catch (ignored: Throwable) {
        }
        return verseCount
    }

    fun isButtonSwap(): Boolean {
        return buttonSwap
    }

    fun isContentBold(): Boolean {
        return contentBold
    }

    fun isOffForAlarm(): Boolean {
        return offForAlarm
    }

    fun isRandomOrder(): Boolean {
        // Only the exact text "random" counts. "planned" or any other value gives false.
        return getDisplayOrder().contentEquals("random")
    }

    fun isShowProgress(): Boolean {
        return showProgress
    }

    fun setButtonSwap(value: Boolean) {
        dbHelper.setting.putBoolean("key_button_swap", value)
        buttonSwap = value
    }

    fun setContentBold(value: Boolean) {
        dbHelper.setting.putBoolean("key_content_bold", value)
        contentBold = value
    }

    fun setContentSize(value: Int) {
        dbHelper.setting.putValue("key_content_size", value.toString())
        contentSize = value
    }

    fun setDisplayOrder(value: String) {
        dbHelper.setting.putValue("key_display_order", value)
        displayOrder = value
    }

    fun setOffApp(selectedkey: String, expiredTime: String) {
        dbHelper.setting.updateOffApp(selectedkey, expiredTime)
        offApp = selectedkey
        offAppTimestamp = expiredTime
    }

    fun setOffForAlarm(value: Boolean) {
        dbHelper.setting.putBoolean("key_off_for_alarm", value)
        offForAlarm = value
    }

    /**
     * Stored as "start~end", for example "07:00" and "08:00" become "07:00~08:00".
     */
    fun setOffForAlarmTimeInterval(start: String, end: String) {
        val sb = StringBuffer()
        sb.append(start)
        sb.append("~")
        sb.append(end)
        dbHelper.setting.putValue("key_off_for_alarm_time_interval", sb.toString())
        offForAlarmTimeInterval = sb.toString()
    }

    fun setShowProgress(value: Boolean) {
        dbHelper.setting.putBoolean("key_show_progress", value)
        showProgress = value
    }

    fun setShowTogether(value: Int) {
        dbHelper.setting.putValue("key_show_together", value.toString())
        showTogether = value
    }

    fun setThemeType(value: String) {
        dbHelper.setting.putValue("key_theme_type", value)
        themeType = value
    }
}
