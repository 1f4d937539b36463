/*
 * Two extension functions show the review notification from a coroutine on the process-wide
 * lifecycle scope. Each builds the notification on Dispatchers.Default and then switches to
 * Dispatchers.Main to hand it to the system. A Service promotes itself to the foreground with it,
 * and a BroadcastReceiver posts it through NotificationManager under the same reviewNotiId. Both
 * calls return at once, and the notification appears only after the coroutine runs.
 */
package lib.bible.utils

import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.bible.monitoring.NotificationUtil2

object CoroutineHelper {
    /**
     * Service 컨텍스트에서 사용하는 함수
     */
    @JvmStatic @JvmName("startForeground")
    fun Service.startForegroundWithCoroutine() {
        // The process lifecycle scope is used, so this coroutine is not tied to the service's own
        // lifecycle.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            // 백그라운드에서 NotificationUtil2 호출
            val notification = NotificationUtil2.getContentReviewNoti(this@startForegroundWithCoroutine) ?: return@launch
            // A null notification ends the coroutine before startForeground is reached.
            try {
                withContext(Dispatchers.Main) {
                    // On API 29 (Q) and above, the three-argument overload also passes the
                    // special-use foreground service type.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        startForeground(
                            NotificationUtil2.reviewNotiId,
                            notification,
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
                        )
                    } else {
                        startForeground(NotificationUtil2.reviewNotiId, notification)
                    }
                }
            } catch (e: Exception) {
                // Firebase 로깅
                if (FirebaseApp.getApps(this@startForegroundWithCoroutine).isNotEmpty()) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    /**
     * BroadcastReceiver 컨텍스트에서 사용하는 함수
     */
    @JvmStatic @JvmName("startForegroundFromReceiver")
    fun BroadcastReceiver.startForegroundWithCoroutine(context: Context) {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            // 백그라운드에서 NotificationUtil2 호출
            val notification = NotificationUtil2.buildReviewNotification()
            withContext(Dispatchers.Main) {
                try {
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(NotificationUtil2.reviewNotiId, notification)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }
}
