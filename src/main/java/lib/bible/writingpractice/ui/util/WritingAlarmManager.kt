/*
 * Schedules two daily repeating broadcasts to WritingAlarmReceiver, at 10:00 and 21:00 local time,
 * each tagged with the alarm_type extra the receiver branches on. registerAlarms calls
 * scheduleAlarm for both slots. Calling it again replaces each alarm rather than adding another,
 * because each slot reuses its request code and AlarmManager replaces alarms with a matching
 * PendingIntent.
 */
package lib.bible.writingpractice.ui.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.Calendar
import lib.page.core.util.CLog

object WritingAlarmManager {

    fun registerAlarms(context: Context) {
        CLog.e("GHLEE_TT", "registerWritingAlarm")
        scheduleAlarm(context, isMorning = true)
        scheduleAlarm(context, isMorning = false)
    }

    fun scheduleAlarm(context: Context, isMorning: Boolean) {
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        
        // 리시버에 전달할 인텐트
        val intent = Intent(context, WritingAlarmReceiver::class.java).apply {
            putExtra("alarm_type", if (isMorning) "MORNING" else "EVENING")
        }

        // Separate request codes keep the two PendingIntents apart, since extras do not count when
        // PendingIntents are matched.
        val requestCode = if (isMorning) 101010 else 11211
        
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        // 시간 설정 (아침 10시, 저녁 9시)
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, if (isMorning) 10 else 21)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // 만약 오늘 시간이 지났다면 내일 울리게 설정
        if (calendar.timeInMillis <= System.currentTimeMillis()) {
            // Example: scheduling the evening slot at 22:30 gives today's 21:00, already past, so
            // the first trigger moves to tomorrow at 21:00.
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        // 부정확한 반복 (24시간 주기)
        alarmMgr.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )
    }
}
