/*
 * Extends the lock screen receiver with app settings: checkTurnOff and checkAlarmTime return true
 * while an off period or an alarm quiet window is active, and bootComplete starts the lock screen
 * service. Before delegating each broadcast, it sets MainActivity as the main class on the base
 * receiver.
 */
package lib.bible.lockservice

import android.content.Context
import android.content.Intent
import lib.bible.AppManager
import lib.bible.MainActivity
import lib.bible.data.user.SettingDataManager
import lib.bible.monitoring.AlarmTimeLogic
import lib.page.core.util.BaseLockScreenReceiver

/**
 * Screen On/Off Receiver
 */
class ScreenReceiver : BaseLockScreenReceiver<MainActivity>() {

    override fun checkTurnOff(): Boolean {
        val sdm = SettingDataManager
        val offApp = sdm.offApp
        val timestamp = sdm.offAppTimestamp.toLong()
        val current = System.currentTimeMillis()

        // "0" means no off setting. For repeat modes, once the stored timestamp passes, the next
        // deadline is pushed forward and false is returned; e.g. repeat_10 at current time T
        // stores T + 600,000 (10 minutes).
        if ( offApp == "0" ) {
            return false // do nothing
        }
        if ( offApp == "repeat_10" ) {
            if ( current > timestamp ) {
                sdm.setOffApp("repeat_10", (current + 600_000).toString())
                return false
            }
            return true
        }
        if ( offApp == "repeat_30" ) {
            if ( current > timestamp ) {
                sdm.setOffApp("repeat_30", (current + 1_800_000).toString())
                return false
            }
            return true
        }
        // Any other value is a one-shot off period: once it expires, both the setting and the
        // timestamp reset to "0".
        if ( current > timestamp ) {
            sdm.setOffApp("0", "0")
            return false // do nothing
        }
        return true
    }

    override fun checkAlarmTime(): Boolean {
        val sdm = SettingDataManager
        // 알람 방해 금지 모드
        val isOffForAlarm = sdm.isOffForAlarm
        val offForAlarmTimeInterval: String = sdm.offForAlarmTimeInterval
        // Only an 11-character value is parsed: characters 0–4 are the start and 6–10 the end, and
        // the character at index 5 is skipped; any other length returns false.
        if(offForAlarmTimeInterval.length == 11) {
            // startTime endTime 분리
            val start = offForAlarmTimeInterval.substring(0, 5)
            val end = offForAlarmTimeInterval.substring(6, 11)

            val currentTime = AlarmTimeLogic.currentTimeMillis()
            val startTime = AlarmTimeLogic.computeAlarmTime(start, true)
            val endTime = AlarmTimeLogic.computeAlarmTime(end, false)

            // Both the switch and the window must hold, and the range includes its endpoints.
            if ( isOffForAlarm && currentTime in startTime..endTime ) {
                return true
            }
        }
        return false
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The main class is set before super.onReceive so the base receiver already has it when it
        // handles the broadcast.
        setMainClass(MainActivity::class.java)
        super.onReceive(context, intent)
    }

    override fun showPinCodeUI(context: Context) {
        // 핀 코드 화면은 사용하지 않음
    }

    override fun bootComplete(context: Context) {
        AppManager.startLockScreenService("boot")
    }
}
