/*
 * Backs a settings screen of five notification check boxes, each stored as boolean preferences
 * through SharedPreferenceManager. onCreate inflates the binding, then initView themes every box
 * and wires up each section. In each section the box is set from a preference, and a change
 * listener writes preferences and logs an on/off event; for emotion and pray it also shows or
 * cancels a notification. Tapping a row layout flips its box, so the same listener runs. The
 * question and favorite boxes are kept so that at least one of them stays on.
 */
package lib.bible.setting.noti

import android.os.Bundle
import android.widget.CheckBox
import android.widget.Toast
import lib.bible.LockScreenActivity2
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.databinding.ActivityNotificationSettingBinding
import lib.bible.monitoring.NotificationUtil2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil2

class NotificationSettingActivity : LockScreenActivity2() {
    private lateinit var binding: ActivityNotificationSettingBinding
    /**
     * Swaps the check box's button image for the one ThemeManager supplies, so all five toggles
     * follow the current theme.
     */
    private fun setCheckTheme(data: CheckBox) {
        val drawable = ThemeManager.getCheckboxSettingDrawable()
        data.setButtonDrawable(drawable)
    }

    companion object {
        /**
         * Default for both writing preference keys when neither has been stored, so writing starts
         * checked.
         */
        const val writingNotiDefault = true
        /**
         * Keys for the question and favorite toggles; both are read with a default of true.
         */
        const val PRIMARY_NOTI_AI_ON = "PRIMARY_NOTI_AI_ON"
        const val PRIMARY_NOTI_BOOK_ON = "PRIMARY_NOTI_BOOK_ON"
    }

    private fun setEmotionNotificationSetting() {
        var isEmotionNotiOn = SharedPreferenceManager.getBoolean("NOTIFICATION_EMOTION", false)
        // Set before the listener exists, so this first value neither writes nor logs anything.
        binding.checkEmotionToggle.setChecked(isEmotionNotiOn)
        binding.checkEmotionToggle.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferenceManager.setBoolean("NOTI_EMOTION_ENABLE", isChecked)
            // Whenever the box changes, NOTI_EMOTION_ENABLE and NOTIFICATION_EMOTION end up
            // holding the same value.
            if (isChecked) {
                SharedPreferenceManager.setBoolean("NOTIFICATION_EMOTION", true)
                NotificationUtil2.showEmotionNotification()
            } else {
                SharedPreferenceManager.setBoolean("NOTIFICATION_EMOTION", false)
                NotificationUtil2.cancelEmotionNotification()
            }
            EventLogger.sendEventLog("noti_emotion_${if (isChecked) "on" else "off"}")
        }

        // The listener is attached now. If NOTI_EMOTION_ENABLE differs from NOTIFICATION_EMOTION,
        // setChecked fires it and rewrites both keys. Example: stored true and false, the box goes
        // from true to false, both keys become false, the notification is cancelled and
        // noti_emotion_off is logged. If the values match, nothing fires.
        isEmotionNotiOn = SharedPreferenceManager.getBoolean("NOTI_EMOTION_ENABLE", false)
        binding.checkEmotionToggle.setChecked(isEmotionNotiOn)

        // Tapping the row flips the box, which runs the listener above as if the box itself were
        // tapped.
        binding.emotionSettingLayout.setOnClickListener {
            val newState = !binding.checkEmotionToggle.isChecked
            binding.checkEmotionToggle.setChecked(newState)
        }
    }

    private fun setMainNotificationSetting() {
        // Both values are set before any listener is attached, so opening the screen writes
        // nothing for these two.
        val aiEnable = SharedPreferenceManager.getBoolean(PRIMARY_NOTI_AI_ON, true)
        val bookEnable = SharedPreferenceManager.getBoolean(PRIMARY_NOTI_BOOK_ON, true)
        binding.checkAiToggle.setChecked(aiEnable)
        binding.checkDefaultToggle.setChecked(bookEnable)

        binding.aiLayout.setOnClickListener {
            val newState = !binding.checkAiToggle.isChecked
            binding.checkAiToggle.setChecked(newState)
        }

        binding.checkAiToggle.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                // Refuses to turn question off while favorite is off. The setChecked(true) below
                // re-enters this listener with isChecked true, which logs noti_question_on and
                // stores true; the outer call then returns without logging off.
                if (!binding.checkDefaultToggle.isChecked) {
                    binding.checkAiToggle.setChecked(true)
                    ToastUtil2.message(R.string.caution_noti_ment, Toast.LENGTH_LONG)
                    return@setOnCheckedChangeListener
                }
            }
            EventLogger.sendEventLog("noti_question_${if (isChecked) "on" else "off"}")
            SharedPreferenceManager.setBoolean(PRIMARY_NOTI_AI_ON, isChecked)
        }

        binding.favoriteLayout.setOnClickListener {
            val newState = !binding.checkDefaultToggle.isChecked
            binding.checkDefaultToggle.setChecked(newState)
        }

        binding.checkDefaultToggle.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                // Same rule from the other side: turning favorite off while question is off shows
                // the caution toast and re-checks the box, and that nested callback logs
                // noti_favorite_on and stores true.
                if (!binding.checkAiToggle.isChecked) {
                    ToastUtil2.message(R.string.caution_noti_ment, Toast.LENGTH_LONG)
                    binding.checkDefaultToggle.setChecked(true)
                    return@setOnCheckedChangeListener
                }
            }
            EventLogger.sendEventLog("noti_favorite_${if (isChecked) "on" else "off"}")
            SharedPreferenceManager.setBoolean(PRIMARY_NOTI_BOOK_ON, isChecked)
        }
    }


    private fun setPrayNotificationSetting() {
        // Same two-key pattern as the emotion section, using showPrayNotification and
        // cancelPrayNotification.
        var isPrayNotiOn = SharedPreferenceManager.getBoolean("NOTIFICATION_PRAY", false)
        binding.checkPrayToggle.setChecked(isPrayNotiOn)
        binding.checkPrayToggle.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferenceManager.setBoolean("NOTI_PRAY_ENABLE", isChecked)

            if (isChecked) {
                SharedPreferenceManager.setBoolean("NOTIFICATION_PRAY", true)
                NotificationUtil2.showPrayNotification()
            } else {
                SharedPreferenceManager.setBoolean("NOTIFICATION_PRAY", false)
                NotificationUtil2.cancelPrayNotification()
            }
            EventLogger.sendEventLog("noti_pray_${if (isChecked) "on" else "off"}")
        }

        // When the two stored pray values disagree, this fires the listener, which rewrites both
        // keys and shows or cancels the notification.
        isPrayNotiOn = SharedPreferenceManager.getBoolean("NOTI_PRAY_ENABLE", false)
        binding.checkPrayToggle.setChecked(isPrayNotiOn)

        binding.praySettingLayout.setOnClickListener {
            val newState = !binding.checkPrayToggle.isChecked
            binding.checkPrayToggle.setChecked(newState)
        }
    }

    private fun setWritingNotificationSetting() {
        // Same two-key pattern without posting or cancelling any notification; both reads fall
        // back to writingNotiDefault.
        var isWritingNotiOn = SharedPreferenceManager.getBoolean("NOTIFICATION_WRITING", writingNotiDefault)
        binding.checkWritingToggle.setChecked(isWritingNotiOn)
        binding.checkWritingToggle.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferenceManager.setBoolean("NOTI_WRITING_ENABLE", isChecked)
            if (isChecked) {
                SharedPreferenceManager.setBoolean("NOTIFICATION_WRITING", true)
            } else {
                SharedPreferenceManager.setBoolean("NOTIFICATION_WRITING", false)
            }
            EventLogger.sendEventLog("noti_writing_${if (isChecked) "on" else "off"}")
        }

        isWritingNotiOn = SharedPreferenceManager.getBoolean("NOTI_WRITING_ENABLE", writingNotiDefault)
        binding.checkWritingToggle.setChecked(isWritingNotiOn)

        binding.writingSettingLayout.setOnClickListener {
            // Logged before the flip, so granted means the box was unchecked and is about to turn
            // on.
            if (!binding.checkWritingToggle.isChecked) {
                EventLogger.sendEventLog("setting_click_write_noti_granted")
            } else {
                EventLogger.sendEventLog("setting_click_write_noti_denied")
            }
            val newState = !binding.checkWritingToggle.isChecked
            binding.checkWritingToggle.setChecked(newState)
        }
    }


    fun initView() {
        // Themes all five boxes before any section reads its preferences and attaches listeners.
        setCheckTheme(binding.checkPrayToggle)
        setCheckTheme(binding.checkEmotionToggle)
        setCheckTheme(binding.checkAiToggle)
        setCheckTheme(binding.checkDefaultToggle)
        setCheckTheme(binding.checkWritingToggle)

        setMainNotificationSetting()
        setEmotionNotificationSetting()
        setPrayNotificationSetting()
        setWritingNotificationSetting()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be inflated here before initView or any listener touches
        // it; otherwise access throws UninitializedPropertyAccessException.
        binding = ActivityNotificationSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ThemeManager.applyAppBarTheme(this@NotificationSettingActivity)
        initView()
        // The colors are read after applyAppBarTheme, so the close button and title bar match the
        // app bar.
        binding.buttonClose.setBackgroundColor(ThemeManager.getAppBarColor())
        binding.layoutSettingTitle.setBackgroundColor(ThemeManager.getAppBarColor())
        // Closing only finishes the activity, because each change has already been saved by its
        // listener.
        binding.buttonClose.setOnClickListener {
            finish()
        }
    }

}
