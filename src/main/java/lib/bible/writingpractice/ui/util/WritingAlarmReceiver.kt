/*
 * Handles the writing alarms. If two preference switches, both on by default, are true, it either
 * posts a morning reminder at once or, for any other alarm_type, runs a streak check on the IO
 * dispatcher. The check takes the first emitted list of history dates from the daily verse
 * repository and counts consecutive days ending yesterday. It posts a streak alert only when that
 * run is at least one day and today has no entry yet. Dates are matched as yyyy-MM-dd strings, so
 * repository dates must use that exact format.
 */
package lib.bible.writingpractice.ui.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import lib.bible.BibleApplication
import lib.bible.R
import lib.bible.writingpractice.WritingPracticeActivity
import lib.bible.writingpractice.di.provideDailyVerseRepository
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

class WritingAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // 1. 설정 체크 (SharedPreferenceManager)
        CLog.e("Alarm", "onReceive")
        // Both switches must be true; turning off either one silences both alarm types.
        val isNotiEnabled = SharedPreferenceManager.getBoolean("NOTIFICATION_WRITING", true)
        if (!isNotiEnabled) return
        
        val isNotiEnabledWriting = SharedPreferenceManager.getBoolean("NOTI_WRITING_ENABLE", true)
        if (!isNotiEnabledWriting) return

        // A missing intent or extra falls back to the morning path, and any other value, not only
        // EVENING, goes to the streak check.
        val type = intent?.getStringExtra("alarm_type") ?: "MORNING"

        if (type == "MORNING") {
            CLog.e("Alarm", "MORNING")
            showMorningNotification(context)
        } else {
            CLog.e("Alarm", type)
            checkAfternoonNotification(context)
        }
    }

    // 1. 아침 알림
    private fun showMorningNotification(context: Context) {
        // createNotificationChannel with an existing id keeps the user's channel settings, so it
        // can run on every alarm.
        val channelId = "${context.packageName}_writing_morning"
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = "Morning Writing Notification"
            val importance = NotificationManager.IMPORTANCE_HIGH
            notificationManager.createNotificationChannel(NotificationChannel(channelId, channelName, importance))
        }

        val intent = Intent(context, WritingPracticeActivity::class.java).apply {
            putExtra("from_morning_noty", true)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.bible_noti_icon_6)
            .setContentText("🙏 오늘의 말씀 쓰기를 할 시간이예요…")
            .setStyle(NotificationCompat.BigTextStyle().bigText("🙏 오늘의 말씀 쓰기를 할 시간이에요\n말씀으로 하루를 시작하세요\n\n눌러서 말씀 작성하기👇"))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        EventLogger.sendEventLog("user_write_show_noti_reminder")
        // Fixed id, so a new morning reminder replaces one still showing instead of stacking.
        notificationManager.notify(202403021, builder.build())
    }

    // 2. 오후 알림 (로직 체크)
    private fun checkAfternoonNotification(context: Context) {
        CLog.e("Alarm", "goAsync")
        // 백그라운드 코루틴 사용을 위해 PendingResult 사용
        val pendingResult = goAsync()

        CoroutineScope(Dispatchers.IO).launch {
            // context가 Application이 아닐 수 있으므로 ApplicationContext를 통해 Application 인스턴스 획득
            val application = context.applicationContext as BibleApplication
            
            // Repository 획득
            val repository = provideDailyVerseRepository(application)

            // Flow 수집 (첫 번째 값만 가져옴)
            val dates = repository.historyDates.first()
            // Example: if the list holds yesterday and the day before but not three days ago,
            // count is 2.
            val count = countConsecutiveDays(dates)
            CLog.e("Alarm", "count $count")

            // Zero means no entry yesterday, so there is no running streak and no alert is posted.
            if (count == 0) {
                pendingResult.finish()
                return@launch
            }

            // 이미 쓴 기록이 있으면 알림 안 띄움
            if (dates.firstOrNull { it == getTodayString() } != null) {
                CLog.e("Alarm", "getTodayStr")
                pendingResult.finish()
                return@launch
            }

            val channelId = "${context.packageName}_writing_afternoon"
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channelId,
                    "Evening Writing Notification",
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationManager.createNotificationChannel(channel)
            }

            val intent = Intent(context, WritingPracticeActivity::class.java).apply {
                putExtra("from_night_noty", true)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

            val pendingIntent = PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_IMMUTABLE
            )
            val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.bible_noti_icon_6)
                .setContentText("\uD83D\uDE4F 말씀 쓰기 기록 중이에요. 이어서 작성해보세요…")
                .setStyle(NotificationCompat.BigTextStyle().bigText("\uD83D\uDE4F 말씀 쓰기 기록이 멈출 수 있어요\n남은 말씀 쓰기를 완료해 보세요\n\n눌러서 말씀 작성하기\uD83D\uDC47"))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)

            // This id differs from the morning reminder's, so the two notifications can show side
            // by side.
            notificationManager.notify(202403022, builder.build())
            EventLogger.sendEventLog("user_write_show_noti_streakalert")
            CLog.e("Alarm", "pendingResult ")
            pendingResult.finish()
        }
    }

    // --- Helper Functions ---

    private fun countConsecutiveDays(dateList: List<String>): Int {
        if (dateList.isEmpty()) return 0

        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val calendar = Calendar.getInstance()
        // Formatting and then parsing back truncates now to local midnight, so each one-day step
        // lands on a whole date.
        val todayDate = dateFormat.parse(dateFormat.format(calendar.time))
        calendar.time = todayDate!!
        // Counting starts at yesterday, so an entry for today does not add to the run.
        calendar.add(Calendar.DATE, -1)

        var count = 0
        // Each step is an exact string search through the whole list, and the loop stops at the
        // first missing day.
        while (dateList.contains(dateFormat.format(calendar.time))) {
            count++
            calendar.add(Calendar.DATE, -1)
        }
        return count
    }

    private fun getTodayString(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val calendar = Calendar.getInstance()
        // The format-parse-format round trip gives the same text as formatting now directly:
        // today's local date as yyyy-MM-dd.
        val todayDate = dateFormat.parse(dateFormat.format(calendar.time))
        calendar.time = todayDate!!
        return dateFormat.format(calendar.time)
    }
}
