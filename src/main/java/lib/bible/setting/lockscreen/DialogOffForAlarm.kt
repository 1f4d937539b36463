/*
 * Lets the user set a daily time window as two HH:MM fields plus an on/off checkbox, and stores
 * both through SettingDataManager. Views are bound in onCreate. onAttachedToWindow then installs
 * the watchers and checkbox guard, loads the stored values, wires OK and applies the theme. Once a
 * field reaches five characters, the watchers move the other field to one hour away unless the
 * window already lies within (0, 1 hour]. OK saves only when both fields are five characters long,
 * then notifies the listener.
 */
package lib.bible.setting.lockscreen

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import java.util.Calendar
import java.util.Date
import lib.bible.BaseDialog
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.user.SettingDataManager
import lib.page.core.BaseApplication2

class DialogOffForAlarm : BaseDialog() {
	lateinit var layoutBg: LinearLayout

	lateinit var layoutTitle: LinearLayout

	lateinit var textTitle: TextView

	lateinit var underline: View

	lateinit var textTime: TextView

	lateinit var editStartTime: EditText

	lateinit var editEndTime: EditText

	lateinit var checkAlarm: CheckBox

	lateinit var buttonOk: Button

	private var selectListener: SelectListener? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.dialog_setting_off_for_alarms)
		layoutBg = findViewById<View>(R.id.bg) as LinearLayout
		layoutTitle = findViewById<View>(R.id.layout_title) as LinearLayout
		textTitle = findViewById<View>(R.id.text_title) as TextView
		underline = findViewById<View>(R.id.underline) as View
		textTime = findViewById(R.id.text_time)
		editStartTime = findViewById(R.id.edit_start_time)
		editEndTime = findViewById(R.id.edit_end_time)
		checkAlarm = findViewById(R.id.check_alarm)
		buttonOk = findViewById<View>(R.id.button_ok) as Button
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()

		setupInputs()
		bindOkClick()
		applyTheme()
	}

	/**
	 * Holds the start text from just before each edit, so onTextChanged can tell growth from
	 * deletion and revert to it.
	 */
	private var lastStartText: String? = null
	private val startTimeWatcher: TextWatcher = object : TextWatcher {
		override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
			lastStartText = s.toString()
		}

		override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
			// Only growing edits are handled, so deleting never re-adds the colon. For example,
			// "9:" is normalized to "09" and shown as "09:". The nested watcher call then sees
			// length 3 and does nothing.
			if (s.length > lastStartText!!.length) {
				if (s.length == 2) {
					val str = normalizeHourPrefix(s.toString())
					if (isValidHour(str)) {
						editStartTime.setText("$str:")
					} else {
						editStartTime.setText(lastStartText)
					}
				} else if (s.length == 5) {
					// A bad minute is rejected here: "10:75" reverts to "10:7".
					if (isCompleteTime(s.toString())) {
						editEndTime.setText(suggestEndTime())
					} else {
						editStartTime.setText(lastStartText)
					}
				}
			}
			editStartTime.setSelection(editStartTime.text.length)
		}

		override fun afterTextChanged(editable: Editable) {

		}
	}

	private var lastEndText: String? = null
	private val endTimeWatcher: TextWatcher = object : TextWatcher {
		override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
			lastEndText = s.toString()
		}

		override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
			// Mirrors the start watcher, except that a complete end time may move the start field
			// one hour earlier.
			if (s.length > lastEndText!!.length) {
				if (s.length == 2) {
					val str = normalizeHourPrefix(s.toString())
					if (isValidHour(str)) {
						editEndTime.setText(StringBuffer().append(str).append(':').toString())
						editEndTime.setSelection(str.length + 1)
					} else {
						editEndTime.setText(lastEndText)
					}
				} else if (s.length == 5) {
					if (isCompleteTime(s.toString())) {
						editStartTime.setText(suggestStartTime())
					} else {
						editEndTime.setText(lastEndText)
					}
				}
			}
			editEndTime.setSelection(editEndTime.text.length)
		}

		override fun afterTextChanged(editable: Editable) {

		}
	}

	/**
	 * Requires five characters (via isValidMinute), hour 0–23, minute 0–59 and a colon anywhere.
	 */
	fun isCompleteTime(str: String): Boolean {
		return isValidHour(str) && isValidMinute(str) && str.contains(":")
	}

	/**
	 * Turns a two-character entry like "7:" into "07"; text without a colon is returned unchanged.
	 */
	fun normalizeHourPrefix(str: String): String {
		var str = str
		if (str.contains(":")) {
			str = StringBuffer().append("0").append(str.replace(":", "")).toString()
		}
		return str
	}

	/**
	 * Keeps the typed end time when it falls within one hour after the start. Otherwise it returns
	 * the start plus one hour with the minutes kept, wrapping 24 to 00, so "23:40" gives "00:40".
	 */
	fun suggestEndTime(): String {
		var str: String
		var s: String?
		if (isDurationOutOfRange()) {
			str = editStartTime.text.toString()
			s = str.substring(0, 2)
			var hour = s.toInt()
			hour = hour + 1
			if (hour == 24) {
				hour = 0
			}
			s = hour.toString()
			if (s.length == 1) {
				s = StringBuffer().append("0").append(s).toString()
			}
			str = StringBuffer().append(s).append(str.substring(2, 5)).toString()
		} else {
			str = editEndTime.text.toString()
		}
		return str
	}

	/**
	 * Counterpart of suggestEndTime: when out of range, it returns the end minus one hour,
	 * wrapping to 23, so "00:20" gives "23:20".
	 */
	fun suggestStartTime(): String {
		var str: String?
		var s: String?
		if (isDurationOutOfRange()) {
			str = editEndTime.text.toString()
			s = str.substring(0, 2)
			var hour = s.toInt()
			hour = hour - 1
			if (hour == -1) {
				hour = 23
			}
			s = hour.toString()
			if (s.length == 1) {
				s = StringBuffer().append("0").append(s).toString()
			}
			str = StringBuffer().append(s).append(str.substring(2, 5)).toString()
		} else {
			str = editStartTime.text.toString()
		}
		return str
	}

	/**
	 * True unless the end lies more than zero and at most one hour after the start. A field that
	 * isn't five characters long counts as 0, which always yields true. For example, 10:15 to
	 * 12:00 is 105 minutes, so this is out of range.
	 */
	fun isDurationOutOfRange(): Boolean {
		val startTimeString = editStartTime.text.toString()
		val endTimetimeString = editEndTime.text.toString()

		val fromTime: Long = if (startTimeString.length == 5) toDate(startTimeString).time else 0
		val toTime: Long = if (endTimetimeString.length == 5) toDate(endTimetimeString).time else 0

		var timeDiff = toTime - fromTime
		// A negative difference means the window crosses midnight, so one day is added.
		if (timeDiff < 0) timeDiff += 24 * 60 * 60 * 1000L
		return (timeDiff <= 0 || timeDiff > 1 * 60 * 60 * 1000)
	}

	fun setupInputs() {
		editStartTime.addTextChangedListener(startTimeWatcher)
		editEndTime.addTextChangedListener(endTimeWatcher)

		// Unchecks itself unless both fields are full; this also runs when the stored flag is
		// applied below.
		checkAlarm.setOnCheckedChangeListener { compoundButton, isChecked ->
			if (isChecked && !hasCompleteInput()) {
				Toast.makeText(BaseApplication2.getContext(), R.string.error_invaild_time, Toast.LENGTH_LONG).show()
				checkAlarm.isChecked = false
			}
		}

		//share setting 불러오기
		val settingData = SettingDataManager

		// The stored value is read as HH:MM at 0–4 and HH:MM at 6–10. Each setText fires the
		// watchers. The start value first fills the end field with start plus one hour. The stored
		// end then overwrites it, and because it is the same length, nothing further is rewritten.
		val timeInterval = settingData.offForAlarmTimeInterval
		val startTime = timeInterval.substring(0, 5)
		val endTime = timeInterval.substring(6, 11)
		editStartTime.setText(startTime)
		editEndTime.setText(endTime)

		val checked = settingData.isOffForAlarm
		checkAlarm.isChecked = checked
	}

	private fun bindOkClick() {
		buttonOk.setOnClickListener { view: View? ->
			if (hasCompleteInput()) {
				dismiss()
				confirmSelection()
			} else {
				Toast.makeText(BaseApplication2.getContext(), R.string.error_invaild_time, Toast.LENGTH_LONG).show()
			}
		}
	}

	fun hasCompleteInput(): Boolean {
		val startTimeString = editStartTime.text.toString()
		val endTimetimeString = editEndTime.text.toString()
		return startTimeString.length == 5 && endTimetimeString.length == 5
	}

	/**
	 * Builds today's date at HH:MM with seconds zeroed. Hour 00 moves to the next day, so 23:30 to
	 * 00:15 measures 45 minutes rather than a negative span.
	 */
	fun toDate(timeString: String): Date {
		val hour = timeString.substring(0, 2).toInt()
		val min = timeString.substring(3, 5).toInt()
		// midnight counts as the following day
		val isNextDay = if (hour == 0) 1 else 0

		val calendar = Calendar.getInstance()
		calendar[Calendar.HOUR_OF_DAY] = hour
		calendar[Calendar.MINUTE] = min
		calendar[Calendar.SECOND] = 0
		calendar[Calendar.MILLISECOND] = 0
		calendar.add(Calendar.DATE, isNextDay)

		return calendar.time
	}

	private fun applyTheme() {
		layoutTitle.setBackgroundColor(ThemeManager.getAppBarColor())
		checkAlarm.setButtonDrawable(ThemeManager.getCheckboxSettingDrawable())
	}

	interface SelectListener {
		fun onSelected()
	}

	fun setSelectListener(selectListener: SelectListener) {
		this.selectListener = selectListener
	}

	fun confirmSelection() {
		saveSettings()
		if (this.selectListener != null) {
			this.selectListener!!.onSelected()
		}
	}

	/**
	 * The flag is always stored. The interval is stored only when both fields pass the hour and
	 * minute checks; otherwise the previous interval stays.
	 */
	fun saveSettings() {
		val settingData = SettingDataManager

		settingData.setOffForAlarm(checkAlarm.isChecked)

		val startTime = editStartTime.text.toString()
		val endTime = editEndTime.text.toString()
		if (isValidHour(startTime) && isValidMinute(startTime) && isValidHour(endTime) && isValidMinute(endTime)) {
			settingData.setOffForAlarmTimeInterval(startTime, endTime)
		}
	}

	/**
	 * Accepts "HH" or "HH:MM" whose first two characters parse to 0–23; the third character is not
	 * checked.
	 */
	fun isValidHour(src: String): Boolean {
		var isValid = false
		if (src.length == 2 || src.length == 5) {
			val hourString = src.substring(0, 2)
			if (isNumeric(hourString)) {
				val hour = hourString.toInt()
				if (hour < 24 && hour >= 0) {
					isValid = true
				}
			}
		}
		return isValid
	}

	fun isValidMinute(src: String): Boolean {
		var isValid = false
		if (src.length == 5) {
			val minString = src.substring(3, 5)
			if (isNumeric(minString)) {
				val min = minString.toInt()
				if (min <= 59 && min >= 0) {
					isValid = true
				}
			}
		}
		return isValid
	}

	fun isNumeric(src: String): Boolean {
		return try {
			src.toInt()
			true
		} catch (e: NumberFormatException) {
			false
		}
	}
}
