/*
 * Binds four lock-screen rows of the settings screen (app-off timer, alarm off, content order and
 * unlock word) to SettingDataManager. Construction runs initAll, so the binding must already be
 * inflated. Each row then gets its icon, title, summary and a click handler as soon as the object
 * exists. A click opens the matching dialog, whose listener writes the chosen value to
 * SettingDataManager and refreshes that row's summary. The get...Summary helpers read the stored
 * values back into labels.
 */
package lib.bible.setting.lockscreen

import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import java.util.Calendar
import java.util.HashMap

import lib.bible.R
import lib.bible.data.user.SettingDataManager
import lib.bible.databinding.ActivitySetting2Binding
import lib.page.core.BaseApplication2
import lib.page.core.util.ViewExtensions.onThrottleClick

@StabilityInferred(parameters = 0)
class LockscreenSub(val binding: ActivitySetting2Binding) {
    init {
        this.initAll()
    }

    // ─────────────────────────────────────────────
    //  화면 꺼두는 시간 설정 (타이머 OFF)
    // ─────────────────────────────────────────────

    fun initOffApp() {
        binding.itemOffApp.root.onThrottleClick(this::onOffAppClick)
        binding.itemOffApp.imageItemSettingIcon.setImageResource(R.drawable.setting_off)
        binding.itemOffApp.textItemSettingTitle.setText(R.string.title_off_app)
        binding.itemOffApp.textItemSettingSummary.text = this.getOffAppSummary()
    }

    private fun onOffAppClick(view: View) {
        val iconView = binding.itemOffApp.imageItemSettingIcon
        val dialog = DialogOffApp()
        dialog.setSelectListener(object : DialogOffApp.SelectListener {
            override fun onSelected(key: String, title: String?) {
                // The key is turned into an absolute end time before it is saved, so the summary
                // can later compare it with the current clock.
                val value = this@LockscreenSub.resolveOffAppTime(key)
                SettingDataManager.setOffApp(key, value)
                binding.itemOffApp.textItemSettingSummary.text = this@LockscreenSub.getOffAppSummary()
            }
        })
        dialog.show()
    }

    private fun resolveOffAppTime(key: String): String {
        val now = System.currentTimeMillis()
        val result: Long = when {
            // Worked values: "0" or "" gives 0 (no timer), "repeat_10" gives now + 600,000 ms,
            // "repeat_30" gives now + 1,800,000 ms, and "today" gives the next local midnight. Any
            // other key is read as minutes, so "60" gives now + 3,600,000 ms, and a non-numeric
            // key makes toInt throw NumberFormatException.
            key.contentEquals("0") || TextUtils.isEmpty(key) -> 0L
            key.contentEquals("repeat_10") -> now + (1000 * 60 * 10L)
            key.contentEquals("repeat_30") -> now + (1000 * 60 * 30L)
            key.contentEquals("today") -> this.toTimeMillis(1, 0, 0) // 자정 설정
            else -> now + (key.toInt() * 1000 * 60) // 분 단위 계산
        }
        return result.toString()
    }

    /**
     * Sets the time of day to hour:min:00.000 and then adds day days. For example, (1, 0, 0) at
     * 15:20 on the 31st yields 00:00 on the 1st of the next month, because Calendar carries the
     * date past the month end.
     */
    fun toTimeMillis(day: Int, hour: Int, min: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, min)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.DAY_OF_MONTH, day)
        return calendar.time.time
    }

    private fun getOffAppSummary(): String {
        val key = SettingDataManager.offApp
        val timeStr = SettingDataManager.offAppTimestamp
        val timestamp = timeStr.toLong()
        val currentTime = System.currentTimeMillis()

        // The fixed keys are checked first, so "0", "repeat_10" and "repeat_30" show their array
        // labels (indices 0, 4 and 5) whatever the timestamp is. Other keys show a relative time
        // only while the stored end time is in the future. Once it has passed, the summary falls
        // back to label 0, the same as for "0".
        return when {
            key.contentEquals("0") -> binding.itemOffApp.root.context.resources.getStringArray(R.array.items_off_app)[0]
            key.contentEquals("repeat_10") -> binding.itemOffApp.root.context.resources.getStringArray(R.array.items_off_app)[4]
            key.contentEquals("repeat_30") -> binding.itemOffApp.root.context.resources.getStringArray(R.array.items_off_app)[5]
            timestamp > currentTime -> {
                // Formats the end time with minute resolution and the time of day; the result
                // fills the placeholder of des_app_appear_after_set_time.
                val relativeTime = DateUtils.getRelativeDateTimeString(
                    BaseApplication2.getAppContext(), timestamp, DateUtils.MINUTE_IN_MILLIS, DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_SHOW_TIME
                ).toString()
                binding.itemOffApp.root.context.resources.getString(R.string.des_app_appear_after_set_time, relativeTime)
            }
            else -> binding.itemOffApp.root.context.resources.getStringArray(R.array.items_off_app)[0]
        }
    }

    // ─────────────────────────────────────────────
    //  알람 끄기
    // ─────────────────────────────────────────────

    fun initOffForAlarm() {
        binding.itemOffForAlarm.root.onThrottleClick(this::onOffAlarmClick)
        binding.itemOffForAlarm.imageItemSettingIcon.setImageResource(R.drawable.setting_alarm)
        binding.itemOffForAlarm.textItemSettingTitle.setText(R.string.setting_turn_off_alarm_title)

        // An empty summary hides the summary line instead of leaving a blank row. The dialog's
        // listener repeats this check after every change.
        val summary = this.getAlarmSummary()
        if (TextUtils.isEmpty(summary)) {
            binding.itemOffForAlarm.textItemSettingSummary.visibility = View.GONE
        } else {
            binding.itemOffForAlarm.textItemSettingSummary.visibility = View.VISIBLE
            binding.itemOffForAlarm.textItemSettingSummary.text = summary
        }
    }

    private fun onOffAlarmClick(view: View) {
        val dialog = DialogOffForAlarm()
        dialog.setSelectListener(object : DialogOffForAlarm.SelectListener {
            override fun onSelected() {
                val summary = this@LockscreenSub.getAlarmSummary()
                if (TextUtils.isEmpty(summary)) {
                    binding.itemOffForAlarm.textItemSettingSummary.visibility = View.GONE
                } else {
                    binding.itemOffForAlarm.textItemSettingSummary.visibility = View.VISIBLE
                    binding.itemOffForAlarm.textItemSettingSummary.text = summary
                }
            }
        })
        dialog.show()
    }

    private fun getAlarmSummary(): String {
        val timeInterval = SettingDataManager.offForAlarmTimeInterval
        // The stored interval is shown only while the alarm-off option is on. Otherwise the empty
        // string makes the row hide its summary.
        return if (SettingDataManager.isOffForAlarm) timeInterval else ""
    }

    // ─────────────────────────────────────────────
    //  화면에 표시할 항목 순서
    // ─────────────────────────────────────────────

    fun initSortContent() {
        binding.itemSortContent.root.onThrottleClick(this::onSortContentClick)
        val itemLayout = binding.itemSortContent
        val bindView = itemLayout.underline
        itemLayout.imageItemSettingIcon.setImageResource(R.drawable.setting_random)
        binding.itemSortContent.textItemSettingTitle.setText(R.string.title_sort_content)
        binding.itemSortContent.textItemSettingSummary.text = this.getSortContentSummary()
    }

    private fun onSortContentClick(view: View) {
        val dialog = DialogSortContent()
        dialog.setSelectListener(object : DialogSortContent.SelectListener {
            override fun onSortSelected(key: String?, title: String?) {
                SettingDataManager.setDisplayOrder(key!!)
                // Shows the title the dialog passed, without going back through
                // getSortContentSummary.
                binding.itemSortContent.textItemSettingSummary.text = title
            }
        })
        dialog.show()
    }

    fun getSortContentSummary(): String? {
        val keys = arrayOf("planned", "random")
        val titles = binding.itemSortContent.root.context.resources.getStringArray(R.array.setting_onscreen_show_order_titles)

        // Titles are paired with keys by index, so setting_onscreen_show_order_titles may hold at
        // most two entries, in the order planned, random; a third entry would overrun keys. A
        // stored order that matches neither key returns null.
        var sortTitles: MutableMap<String, String> = HashMap()
        for (i in titles.indices) {
            sortTitles[keys[i]] = titles[i]
        }

        val currentOrder = SettingDataManager.displayOrder
        return sortTitles[currentOrder]
    }

    // ─────────────────────────────────────────────
    //  화면 잠금 해제 설정
    // ─────────────────────────────────────────────

    fun initUnlockWord() {
        binding.itemUnlockWord.root.onThrottleClick(this::onUnlockWordClick)
        binding.itemUnlockWord.imageItemSettingIcon.setImageResource(R.drawable.setting_unlock_word)
        binding.itemUnlockWord.textItemSettingTitle.setText(R.string.title_unlock_word)
        binding.itemUnlockWord.textItemSettingSummary.text = this.getUnlockWordSummary()
    }

    private fun onUnlockWordClick(view: View) {
        val dialog = DialogUnlockWord()
        dialog.setSelectListener(object : DialogUnlockWord.SelectListener {
            override fun onSelect(key: String?, title: String?) {
                // A null key changes nothing. Only the "edit" choice also stores the title, which
                // is the user's typed word; the built-in words save just the key.
                if (null != key) {
                    if (key.contentEquals("edit")) {
                        SettingDataManager.setUnlockWord(key, title)
                    } else {
                        SettingDataManager.setUnlockWord(key)
                    }
                    binding.itemUnlockWord.textItemSettingSummary.text = title
                }
            }
        })
        dialog.show()
    }

    fun getUnlockWordSummary(): String? {
        val keys = arrayOf("amen", "hallelujah", "read", "edit")
        val titles = binding.itemUnlockWord.root.context.resources.getStringArray(R.array.titles_unlock_word)

        // Uses the same index pairing as getSortContentSummary, but with four keys, so
        // titles_unlock_word may hold at most four entries.
        var sortTitles: MutableMap<String, String> = HashMap()
        for (i in titles.indices) {
            sortTitles[keys[i]] = titles[i]
        }

        val currentWord = SettingDataManager.unlockWord
        val editedTitle = sortTitles[currentWord]
        // A stored word that matches no key, or whose title is empty, is shown as it is. For
        // example, a stored value "Grace" is returned unchanged.
        return if (!TextUtils.isEmpty(editedTitle)) editedTitle else currentWord
    }

    // ─────────────────────────────────────────────
    //  서브 뷰 초기화의 시작점
    // ─────────────────────────────────────────────

    fun initAll() {
        // Each init sets up its own row and none reads another's state. onInitialized runs last as
        // an empty hook.
        this.initOffApp()
        this.initOffForAlarm()
        this.initSortContent()
        this.initUnlockWord()
        this.onInitialized()
    }

    fun onInitialized() {
        // 서브 Cast 초기화 후 필요한 추가 로직이 있다면 여기에 작성
    }
}
