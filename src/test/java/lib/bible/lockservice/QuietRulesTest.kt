/*
 * Drives ScreenReceiver's two quiet rules through the values SettingDataManager stores.
 * checkTurnOff reads the pause, which is a mode string plus a timestamp: "repeat_N" reschedules
 * itself and a plain number ends once. checkAlarmTime compares the local time against a start and
 * end window that is only applied while its switch is on. The tests move the local clock with
 * atLocalTime, which changes the JVM default time zone, so the zone is saved when the test object
 * is built and put back after each test.
 */
package lib.bible.lockservice

import java.util.TimeZone
import lib.bible.data.user.SettingDataManager
import lib.bible.monitoring.BackgroundTestSupport
import lib.bible.monitoring.BackgroundTestSupport.atLocalTime
import lib.page.core.BaseApplication2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The lock screen's quiet rules: the pause (ScreenReceiver.checkTurnOff) and the quiet window for alarms (AlarmTimeLogic). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class QuietRulesTest {
    /**
     * This is captured when the test instance is built, before any test has changed the default
     * zone.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun start() = BackgroundTestSupport.startApp()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun repeatingPauseLetsTheReaderThroughOncePerInterval() {
        // This is a repeating 10-minute pause whose moment passed 1 ms ago, so the first check
        // falls due.
        SettingDataManager.setOffApp("repeat_10", (System.currentTimeMillis() - 1).toString())
        val receiver = ScreenReceiver()

        // It returns false when the reader is let through. As a side effect it moves the stored
        // timestamp one interval ahead.
        assertFalse(receiver.checkTurnOff())
        val next = SettingDataManager.offAppTimestamp.toLong() - System.currentTimeMillis()
        // 10 minutes is 600 000 ms. The lower bound leaves room for the milliseconds that pass
        // between the receiver reading the clock and this line.
        assertTrue("$next", next in 590_000..600_000)
        // A second check inside the new interval is held back.
        assertTrue(receiver.checkTurnOff())
    }

    @Test
    fun oneTimePauseEndsAndIsCleared() {
        SettingDataManager.setOffApp("60", (System.currentTimeMillis() - 1).toString())

        // Once a one-time pause has passed, the reader is let through and the stored mode is reset
        // to "0".
        assertFalse(ScreenReceiver().checkTurnOff())
        assertEquals("0", SettingDataManager.offApp)
    }

    @Test
    fun quietWindowAcrossMidnightCoversBothSides() {
        SettingDataManager.setOffForAlarm(true)
        SettingDataManager.setOffForAlarmTimeInterval("23:30", "00:30")
        val receiver = ScreenReceiver()

        // 23:45 falls after the 23:30 start, and 00:10 falls before the 00:30 end on the far side
        // of midnight. 00:40 falls outside both, so the window wraps across the day boundary.
        atLocalTime(23, 45)
        assertTrue(receiver.checkAlarmTime())
        atLocalTime(0, 10)
        assertTrue(receiver.checkAlarmTime())
        atLocalTime(0, 40)
        assertFalse(receiver.checkAlarmTime())
    }

    @Test
    fun quietWindowHoldsBackOnlyWhileSwitchedOn() {
        // The interval is stored before the switch is turned on; the order does not change the
        // result.
        SettingDataManager.setOffForAlarmTimeInterval("07:00", "08:00")
        SettingDataManager.setOffForAlarm(true)
        val receiver = ScreenReceiver()

        atLocalTime(7, 30)
        assertTrue(receiver.checkAlarmTime())
        atLocalTime(8, 30)
        assertFalse(receiver.checkAlarmTime())
        atLocalTime(7, 30)
        // The clock stays at 07:30, inside the window, so the false result comes only from the
        // switch being off.
        SettingDataManager.setOffForAlarm(false)
        assertFalse(receiver.checkAlarmTime())
    }
}
