/*
 * A short-lived started service that shows the delayed overlay. It adds the overlay only when the
 * delay flag is on, createOverlayLayout returns a view and isOverlayOff reports that no app-wide
 * off-mode is active. It then stops itself on every start and cannot be bound.
 */
package lib.bible.overlay

import android.app.Service
import android.content.Intent
import android.os.IBinder
import lib.bible.data.user.SettingDataManager
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.widget.OverlayViewUtils

class OverlayService : Service() {
    override fun onBind(intent: Intent): IBinder? {
        CLog.d("JHCHOI_OVERLAY :: onBind")

        return null
    }

    // 딜레이 설정 했을 경우 오버레이 실행하고 서비스 죽이기
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {

        CLog.d("JHCHOI_OVERLAY :: onStartCommand")

        val bool = SharedPreferenceManager.getBoolean(OverlayUtils.delayOnKey, false)
        // 딜레이 사용이 설정되어 있을 경우에만 실행
        if(bool)
        {
            val overlayView = OverlayUtils().createOverlayLayout(30)

            // 전체 앱 차단 기능 확인
            if (overlayView != null && !isOverlayOff()) {
                OverlayViewUtils.addOverlayView(overlayView)
            }
        }

        // stopSelf runs whatever the flag or the outcome, so each start shows at most one overlay.
        stopSelf()

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * "0" means no off-mode. For "repeat_10" or "repeat_30", once the stored timestamp has passed
     * it stores now plus 10 or 30 minutes and returns false, so this overlay still shows. Before
     * that time it returns true. Any other mode resets to "0" once its time has passed; until then
     * it returns true. For example, with repeat_10 and a stored time already past at T, it stores
     * T+600000 and returns false.
     */
    fun isOverlayOff(): Boolean {
        val o_off = SettingDataManager.getOffApp()
        // The stored timestamp must be numeric, or toLong throws.
        val o_alarm = SettingDataManager.getOffAppTimestamp().toLong()
        val currentTime = System.currentTimeMillis()
        var overlayOff = false
        if (!o_off.contentEquals("0")) {
            if (o_off.contentEquals("repeat_10")) {
                if (currentTime > o_alarm) {
                    val alarmTime =  currentTime + (10 * 60 * 1000)
                    SettingDataManager.setOffApp("repeat_10", alarmTime.toString())
                    return overlayOff
                }
            } else if (o_off.contentEquals("repeat_30")) {
                if (currentTime > o_alarm) {
                    val alarmTime = currentTime + (30 * 60 * 1000)
                    SettingDataManager.setOffApp("repeat_30", alarmTime.toString())
                    return overlayOff
                }
            } else {
                if (currentTime > o_alarm) {
                    SettingDataManager.setOffApp("0", "0")
                    return overlayOff
                }
            }
            overlayOff = true
        }
        return overlayOff
    }
}
