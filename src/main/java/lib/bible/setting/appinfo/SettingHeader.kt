/*
 * Shows the reading-record header with a today count and a total count. Construction styles the
 * header, then starts a coroutine in the activity's lifecycleScope. On the Default dispatcher it
 * reads two saved values and the current verse count, then hands off to the main thread to format
 * them. Both counts stay "0" until that coroutine stores them as strings.
 */
package lib.bible.setting.appinfo

import androidx.lifecycle.lifecycleScope

import java.text.DecimalFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.bible.ThemeManager
import lib.bible.data.user.DataManager
import lib.bible.data.user.SettingDataManager
import lib.bible.databinding.ActivitySetting2Binding
import lib.bible.setting.SettingActivity
import lib.bible.utils.FontUtil

class SettingHeader(private val binding: ActivitySetting2Binding, private val activity: SettingActivity) {
    private var todayCount = "0"
    private var totalCount = "0"

    init {
        initialize()
    }

    fun applyStyles() {
        binding.layoutMyRecord.root.setBackgroundColor(ThemeManager.getThemeColor())
        FontUtil.setFontFromAsset(binding.layoutMyRecord.textToday, "font/" + "Barlow-Bold" + ".ttf")
        FontUtil.setFontFromAsset(binding.layoutMyRecord.textTotal, "font/" + "Barlow-Bold" + ".ttf")
    }


    fun initialize() {
        applyStyles()

        // Tied to the activity's lifecycle, so the work is cancelled if the activity is destroyed
        // first.
        activity.lifecycleScope.launch(Dispatchers.Default) {
            val savePrimary = DataManager.instance.getLastDataPrimary()
            val saveSecondary = DataManager.instance.getLastDataSecondary()

            val readCount = SettingDataManager.instance.verseCount
            // The current verse count is added to both saved values, e.g. saved 12 and readCount 3
            // gives "15".
            todayCount = (savePrimary.toInt() + readCount).toString()
            totalCount = (saveSecondary.toInt() + readCount).toString()

            // View text may only be set on the main thread, so display happens after switching
            // here.
            withContext(Dispatchers.Main) {
                updateDisplay()
            }
        }
    }

    fun updateDisplay() {
        // Groups digits in threes, e.g. 1234567 becomes "1,234,567" with the default locale's
        // separator.
        val df = DecimalFormat("###,###")
        binding.layoutMyRecord.textToday.text = df.format(todayCount.toInt().toLong())
        binding.layoutMyRecord.textTotal.text = df.format(totalCount.toLong())
    }
}
