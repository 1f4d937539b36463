/*
 * Checks that lock-screen rules picked in the settings screen change when the reader appears after
 * the screen turns off and on. Each test starts the app and the lock-screen service, then opens
 * the settings through AppManager.openSetting. It uses BackgroundTestSupport to click list
 * dialogs, move the clock and cycle the screen. A started reader activity counts as the lock
 * screen being shown; no started activity means it was held back. Quiet-time tests type times
 * digit by digit and compare the row summary.
 */
package lib.bible.setting

import android.os.Bundle
import android.widget.EditText
import java.util.TimeZone
import lib.bible.AppManager
import lib.bible.R
import lib.bible.monitoring.BackgroundTestSupport.click
import lib.bible.monitoring.BackgroundTestSupport.clickRow
import lib.bible.monitoring.BackgroundTestSupport.latestDialog
import lib.bible.data.user.SettingDataManager
import lib.bible.monitoring.BackgroundTestSupport
import lib.bible.monitoring.BackgroundTestSupport.app
import lib.bible.monitoring.BackgroundTestSupport.atLocalTime
import lib.page.core.BaseApplication2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The lock-screen rules set in the settings, and what they change. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class LockscreenSettingTest {
    /**
     * Saved before any test runs and put back after each, so a zone set through atLocalTime does
     * not carry into later tests.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /** The lock-screen service runs; the settings open as AppManager.openSetting opens them. */
    private fun openSettings(): SettingActivity {
        BackgroundTestSupport.startApp()
        BackgroundTestSupport.startLockScreenService()
        AppManager.openSetting(Bundle())
        // Builds the activity from the intent openSetting started, with the extras it carries.
        return Robolectric.buildActivity(SettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun pauseHoldsTheReaderBack() {
        val settings = openSettings()

        click(settings.binding.itemOffApp.root)
        // The summary must then start with the text about showing the lock screen again.
        clickRow(latestDialog().findViewById(R.id.list), 2) // off for an hour
        click(latestDialog().findViewById(R.id.button_done))
        assertTrue(settings.binding.itemOffApp.textItemSettingSummary.text.startsWith("잠금화면 다시 표시"))

        BackgroundTestSupport.screenOffAndOn()
        // After the screen turns off and on, no activity is started while the pause lasts.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** Types [start] and then [end], when given, digit by digit in the quiet-time dialog, switches it on and returns the row's summary. */
    private fun setQuietTime(settings: SettingActivity, start: String, end: String? = null): String {
        click(settings.binding.itemOffForAlarm.root)
        val dialog = latestDialog()
        // A null end skips its field and leaves what the dialog put there.
        for ((id, digits) in listOf(R.id.edit_start_time to start, R.id.edit_end_time to end)) {
            val field = dialog.findViewById<EditText>(id)
            // The field is cleared first and each digit appended on its own, as typing would do,
            // so any per-keystroke formatting runs.
            digits?.let { field.setText(""); it.forEach { digit -> field.append(digit.toString()) } }
        }
        // The quiet time only takes effect with this box checked before OK.
        click(dialog.findViewById(R.id.check_alarm))
        click(dialog.findViewById(R.id.button_ok))
        return settings.binding.itemOffForAlarm.textItemSettingSummary.text.toString()
    }

    @Test
    fun quietTimeForAlarmsHoldsTheReaderBackInItsHour() {
        atLocalTime(7, 0)
        val settings = openSettings()

        // The colon and an end an hour later are filled in
        assertEquals("06:30~07:30", setQuietTime(settings, "0630"))

        BackgroundTestSupport.screenOffAndOn()
        // At 07:00, inside 06:30 to 07:30, the reader is held back.
        assertNull(shadowOf(app).nextStartedActivity)
        atLocalTime(8, 0)
        BackgroundTestSupport.screenOffAndOn()
        // At 08:00, past the end, the reader starts again.
        assertNotNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun quietTimeStartingInTheMidnightHourKeepsItsStart() {
        val settings = openSettings()

        // Typing "0030" and "0100" must keep hour 00, giving "00:30~01:00".
        assertEquals("00:30~01:00", setQuietTime(settings, "0030", "0100"))
    }

    @Test
    fun contentOrderAndUnlockWordAreKept() {
        val settings = openSettings()

        click(settings.binding.itemSortContent.root)
        clickRow(latestDialog().findViewById(R.id.list), 1) // random
        click(latestDialog().findViewById(R.id.button_done))
        // Row 1 turns on random order and the summary shows "무작위".
        assertTrue(SettingDataManager.isRandomOrder)
        assertEquals("무작위", settings.binding.itemSortContent.textItemSettingSummary.text.toString())

        click(settings.binding.itemUnlockWord.root)
        clickRow(latestDialog().findViewById(R.id.list), 3) // the user's own word
        // Row 3 opens a text field whose entry becomes the unlock word and the row summary.
        latestDialog().findViewById<EditText>(R.id.edit_user_input).setText("Peace")
        click(latestDialog().findViewById(R.id.button_done))
        assertEquals("Peace", SettingDataManager.unlockWord)
        assertEquals("Peace", settings.binding.itemUnlockWord.textItemSettingSummary.text.toString())
    }
}
