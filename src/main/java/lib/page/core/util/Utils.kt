package lib.page.core.util

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import java.util.Locale
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager

class Utils {

    /** What the lock screen still needs before it can run; the ordinal is passed to dialogs. */
    enum class LockPermissionStatus {
        STATUS_TUTORIAL,
        STATUS_PERMISSION,
        STATUS_XIAOMI_OS,
        STATUS_HUAWEI_OS,
        STATUS_BIBLE_SELECT,
        STATUS_COMPLETE
    }

    companion object {
        /** Set once the one-time overlay request of the first run is done. */
        const val CONST_ONETIME_REQUEST_DONE = "CONST_ONETIME_REQUEST_DONE"
        /** Set once the Xiaomi/Huawei lock-screen permission popup was confirmed. */
        const val CONST_CHINA_LOCKSCREEN_PERMISSION = "CONST_CHINA_LOCKSCREEN_PERMISSION"

        private const val KEY_SAW_TUTORIAL = "tutorial_complete"
        private const val KEY_LOCKSCREEN_PERMISSION_GRANTED = "lockscreen_permission_granted"

        /** True if the app may draw over other apps. */
        @JvmStatic
        fun hasOverlay(context: Context): Boolean = Settings.canDrawOverlays(context)

        /** Converts dp to whole pixels. */
        @JvmStatic
        fun getPixel(context: Context, dp: Float): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

        /** True on a low-RAM (Android Go) device. */
        @JvmStatic
        fun checkAndroidGo(): Boolean {
            val manager = BaseApplication2.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            return manager.isLowRamDevice
        }

        @JvmStatic
        fun hasNotiPermission(context: Context): Boolean =
            NotificationManagerCompat.from(context).areNotificationsEnabled()

        @JvmStatic
        fun isSawTutorial(): Boolean = SharedPreferenceManager.getBoolean(KEY_SAW_TUTORIAL, false)

        @JvmStatic
        fun setSawTutorial() = SharedPreferenceManager.setBoolean(KEY_SAW_TUTORIAL, true)

        /** The permissions the lock screen needs: drawing over other apps and the phone state. */
        @JvmStatic
        fun isRequirePermissionOK(context: Context): Boolean =
            hasOverlay(context) && ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED

        /**
         * The first missing step, in order: tutorial, required permissions, the lock-screen
         * permission of Xiaomi/Huawei systems; else complete.
         */
        @JvmStatic
        fun getLockScreenStatus(context: Context): LockPermissionStatus {
            if (!isSawTutorial()) return LockPermissionStatus.STATUS_TUTORIAL
            if (!isRequirePermissionOK(context)) return LockPermissionStatus.STATUS_PERMISSION
            if (!SharedPreferenceManager.getBoolean(KEY_LOCKSCREEN_PERMISSION_GRANTED, false)) {
                when (Build.MANUFACTURER.uppercase(Locale.ROOT)) {
                    "XIAOMI" -> return LockPermissionStatus.STATUS_XIAOMI_OS
                    "HUAWEI" -> return LockPermissionStatus.STATUS_HUAWEI_OS
                }
            }
            return LockPermissionStatus.STATUS_COMPLETE
        }
    }
}
