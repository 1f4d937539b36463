/*
 * Handles two system broadcasts: boot completion goes to the subclass's bootComplete, and
 * screen-off starts the screen given to setMainClass. Before that screen starts, the subclass
 * checks and the audio mode can each stop the launch. The app-wide mode and status in
 * BaseApplication2 are then set to lock mode and ready. If setMainClass was never called on this
 * receiver instance, screen-off does nothing.
 */
package lib.page.core.util

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import lib.page.core.BaseApplication2

/**
 * Opens the app's main screen as the lock screen when the screen goes off, so it is there when
 * the screen comes on; not while the user turned it off for a while, in the quiet alarm time or
 * during a call. On boot the subclass restarts its service.
 */
abstract class BaseLockScreenReceiver<T : Activity> : BroadcastReceiver() {
    private var mainClass: Class<out T>? = null

    /** The screen opened as the lock screen. */
    fun setMainClass(mainClass: Class<out T>) {
        this.mainClass = mainClass
    }

    /** True while the user has turned the lock screen off. */
    abstract fun checkTurnOff(): Boolean

    /** True in the user's quiet alarm time. */
    abstract fun checkAlarmTime(): Boolean

    /** Shows the PIN screen over the lock screen, for apps that have one. */
    abstract fun showPinCodeUI(context: Context)

    abstract fun bootComplete(context: Context)

    override fun onReceive(context: Context, intent: Intent) {
        CLog.d("BaseLockScreenReceiver", "onReceive : ${intent.action}")
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED -> bootComplete(context)
            Intent.ACTION_SCREEN_OFF -> showLockScreen(context)
        }
    }

    private fun showLockScreen(context: Context) {
        val main = mainClass ?: return
        // Any one check is enough to skip the lock screen. They run in this order and stop at the
        // first that returns true.
        if (checkTurnOff() || checkAlarmTime() || isInCall(context)) return
        BaseApplication2.modeType = BaseApplication2.ModeType.LOCK_MODE
        BaseApplication2.appStatus = BaseApplication2.AppStatus.READY
        // NEW_TASK is required to start an activity from a receiver's context, and CLEAR_TOP
        // brings a running instance of the screen forward instead of stacking another.
        val intent = Intent(context, main)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("LOCK_SCREEN_KEY", true)
            .putExtra("KEY_START_ACTIVITY_TYPE", 0)
        context.startActivity(intent)
        // The PIN screen is requested after the main screen is started, so it can open over it.
        showPinCodeUI(context)
    }

    private fun isInCall(context: Context): Boolean {
        val mode = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).mode
        // A ringing phone counts as a call, and so do VoIP calls in communication mode.
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_RINGTONE ||
            mode == AudioManager.MODE_IN_COMMUNICATION
    }
}
