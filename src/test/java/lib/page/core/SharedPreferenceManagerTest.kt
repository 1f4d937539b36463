/*
 * Exercises the static SharedPreferenceManager against Robolectric's preferences. Reads of unset
 * keys return the caller's default, typed saves read back with their type, and removal brings the
 * default back. Writes land in the default preferences file and reach its change listeners.
 * hasDayDeliveryFirewall is true for a REG_DAILY_PRAY a minute old and false for one 25 hours old.
 */
package lib.page.core

import android.content.SharedPreferences
import android.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class SharedPreferenceManagerTest {

    @Test
    fun unsetKeysGiveTheCallersDefaultAndSavedValuesKeepTheirType() {
        // Each test starts from empty preferences, so the caller's defaults come back untouched.
        assertEquals(-1, SharedPreferenceManager.getInt("CURENT_BOOK_ID", -1))
        assertNull(SharedPreferenceManager.getString("LAST_QUIZ_ID", null))
        assertFalse(SharedPreferenceManager.contains("WRITE_TXT_SIZE"))

        // save takes an Int or a Boolean, and getInt and getBoolean read each back unchanged.
        SharedPreferenceManager.save("WRITE_TXT_SIZE", 24)
        SharedPreferenceManager.save("WRITE_AUTO_ADVANCE", true)
        assertEquals(24, SharedPreferenceManager.getInt("WRITE_TXT_SIZE", 0))
        assertTrue(SharedPreferenceManager.getBoolean("WRITE_AUTO_ADVANCE", false))

        SharedPreferenceManager.putString("LAST_QUIZ_ID", "12")
        SharedPreferenceManager.remove("LAST_QUIZ_ID")
        assertNull(SharedPreferenceManager.getString("LAST_QUIZ_ID", null))
    }

    @Test
    fun writesReachTheDefaultPreferencesAndItsChangeListeners() {
        // Screens read some keys through the default preferences file and listen for changes.
        val defaults = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        val changed = ArrayList<String?>()
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> changed.add(key) }
        // getPreferences is the same file as the default preferences, so this listener sees the
        // write below.
        SharedPreferenceManager.getPreferences().registerOnSharedPreferenceChangeListener(listener)

        SharedPreferenceManager.putBoolean("SETTING_ON_AUTO_FADE_IN_QUESTION", false)

        assertFalse(defaults.getBoolean("SETTING_ON_AUTO_FADE_IN_QUESTION", true))
        // Exactly one change, named by its key, comes from the single putBoolean.
        assertEquals(listOf<String?>("SETTING_ON_AUTO_FADE_IN_QUESTION"), changed)
    }

    @Test
    fun dayDeliveryFirewallHoldsForOneDayAfterTheDailyPrayRegistration() {
        assertFalse(SharedPreferenceManager.hasDayDeliveryFirewall())

        // A registration 60 000 ms old is inside the window, while one 25 h (90 000 000 ms) old is
        // outside it.
        SharedPreferenceManager.setLong("REG_DAILY_PRAY", System.currentTimeMillis() - 60_000)
        assertTrue(SharedPreferenceManager.hasDayDeliveryFirewall())

        SharedPreferenceManager.setLong("REG_DAILY_PRAY", System.currentTimeMillis() - 25 * 3600_000L)
        assertFalse(SharedPreferenceManager.hasDayDeliveryFirewall())
    }
}
