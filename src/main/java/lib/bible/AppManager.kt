/*
 * Singleton that holds the app's Bible set and constants, and starts the app's screens and the
 * lock screen service from anywhere. Where no context is passed, it uses the application context
 * from BaseApplication2. Because that is not an activity context, the activity intents here carry
 * FLAG_ACTIVITY_NEW_TASK. The two lateinit fields must be set through setBibleSet and setConstants
 * before any getter or property reads them, otherwise the read throws
 * UninitializedPropertyAccessException. Lock-mode launches also write mode and status flags on
 * BaseApplication2 before starting MainActivity.
 */
package lib.bible

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lib.bible.data.AbstractConstants
import lib.bible.editedlist.ContentPopupActivity
import lib.bible.editedlist.FavoriteActivity
import lib.bible.monitoring.LockScreenService
import lib.bible.onboard.OnBoardingActivity
import lib.bible.pray.PraySearchResultPopupActivity
import lib.bible.search.SearchActivity
import lib.bible.search.SearchResultPopupActivity
import lib.bible.setting.SettingActivity
import lib.bible.tutorial.TutorialActivity
import lib.page.core.BaseAppManager
import lib.page.core.BaseApplication
import lib.page.core.BaseApplication2
import lib.page.core.util.EventLogger
import lib.page.core.util.Utils

// 여기에서 정의한 함수들은 모두 액티비티를 올리는 기능임
// 엑티비티 > Application Tag 에서 정의해주어야 함
// 그렇지 않아 error 남
object AppManager : BaseAppManager() {
    /**
     * Assigned only in setConstants; reading it earlier throws.
     */
    private lateinit var mConstants: AbstractConstants
    private lateinit var mBibleSet: BaseBibleSet

    fun getBibleSet(): BaseBibleSet {
        return mBibleSet
    }

    fun getConstants(): AbstractConstants {
        return mConstants
    }

    // Kotlin callers read these two as properties
    @get:JvmName("bibleSetOf")
    val bibleSet: BaseBibleSet get() = mBibleSet

    @get:JvmName("constantsOf")
    val constants: AbstractConstants get() = mConstants

    fun setBibleSet(set: BaseBibleSet) {
        mBibleSet = set
    }

    fun setConstants(constant: AbstractConstants) {
        mConstants = constant
        // Also publishes the constants' locale app-wide. The !! throws NullPointerException when
        // getLocale returns null, and by then mConstants has already been assigned.
        BaseApplication.locale = constant.getLocale()!!
    }

    fun openContentPopup(extra: Bundle) {
        // Returns quietly when no application context is available, so the popup is simply not
        // shown.
        val activity = BaseApplication2.getAppContext() ?: return

        val intent = Intent(activity, ContentPopupActivity::class.java)
        // Assigning flags replaces any earlier ones; NEW_TASK is needed because the start comes
        // from the application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtras(extra)
        activity.startActivity(intent)
    }
    fun openFavorite() {
        val activity = BaseApplication2.getAppContext() ?: return

        val intent = Intent(activity, FavoriteActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }
    fun launchLockMode(context: Context) {
        // Any exception from the launch is swallowed, so a failed start leaves the mode flags set
        // but shows nothing.
        try {
            // Set before startActivity so the values are already in place when MainActivity is
            // created.
            BaseApplication2.modeType = BaseApplication2.ModeType.LOCK_MODE
            BaseApplication2.appStatus = BaseApplication2.AppStatus.READY

            val intent = Intent(
                context.applicationContext,
                MainActivity::class.java
            )
            // CLEAR_TOP reuses a MainActivity already in the task by finishing the activities
            // above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("LOCK_SCREEN_KEY", true)
            intent.putExtra("KEY_START_ACTIVITY_TYPE", 0)
            context.startActivity(intent)
        } catch (e: Exception) {}
    }

    /**
     * from is a caller tag that is appended to the failure event names below.
     */
    fun startLockScreenService(from: String) {
        val context = BaseApplication2.getAppContext()
        val serviceIntent = Intent(context, LockScreenService::class.java)

        val sdkVersion = Build.VERSION.SDK_INT
        // From API 26 on, startForegroundService is used; older versions fall through to
        // startService.
        if (sdkVersion >= 26) {
            try {
                // Any exception is printed, sent to Crashlytics, and then logged together with the
                // permission state.
                context.startForegroundService(serviceIntent)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)

                // Log which permission is missing when the foreground service could not start
                try {
                    // The diagnosis has its own try, so a failure while reading permissions does
                    // not escape the method.
                    val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    val flagSD = Settings.canDrawOverlays(context)
                    val flagPM = pm.isIgnoringBatteryOptimizations(context.packageName)

                    // There are four outcomes from the two checks. For example, overlay denied
                    // with the battery exemption granted logs FS_FAILED_NO_OVERLAY_ followed by
                    // from.
                    if (!flagSD && !flagPM) {
                        EventLogger.sendEventLog("FS_FAILED_NO_OVERLAY_BAT_${from}")
                    } else if (!flagSD && flagPM) {
                        EventLogger.sendEventLog("FS_FAILED_NO_OVERLAY_${from}")
                    } else if (flagSD && !flagPM) {
                        EventLogger.sendEventLog("FS_FAILED_NO_BAT_${from}")
                    } else {
                        EventLogger.sendEventLog("FS_FAILED_PERMISSION_OK_${from}")
                    }
                } catch (subE: java.lang.Exception) {
                    subE.printStackTrace()
                }
            }
            // Returns on API 26+ whether or not the start succeeded, so startService is never
            // tried as a fallback there.
            return
        }

        context.startService(serviceIntent)
    }

    fun openMainActivity(context: Context?) {
        try {
            // Falls back to the application context when the caller passes null.
            val targetContext = context ?: BaseApplication2.getAppContext()

            val intent = Intent(targetContext, MainActivity::class.java)
            // CLEAR_TASK together with NEW_TASK empties the existing task, so MainActivity starts
            // as the only activity in it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            targetContext.startActivity(intent)
        } catch (e: Exception) {}
    }

    /**
     * Same launch as launchLockMode, plus a delivery_pass extra.
     */
    fun launchMainForDelivery(context: Context) {
        try {
            BaseApplication2.modeType = BaseApplication2.ModeType.LOCK_MODE
            BaseApplication2.appStatus = BaseApplication2.AppStatus.READY

            val intent = Intent(
                context.applicationContext,
                MainActivity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("LOCK_SCREEN_KEY", true)
            intent.putExtra("KEY_START_ACTIVITY_TYPE", 0)
                intent.putExtra("delivery_pass", true)
            context.startActivity(intent)
        } catch (e: Exception) {}
    }

    fun openPraySearchResult(extra: Bundle) {
        val activity = BaseApplication2.getAppContext() ?: return

        val intent = Intent(activity, PraySearchResultPopupActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtras(extra)
        activity.startActivity(intent)
    }

    fun openSearch(extra: Bundle) {
        val activity = BaseApplication2.getAppContext()

        val intent = Intent(activity, SearchActivity::class.java)
        intent.putExtras(extra)
        // Unlike the popups, search and settings add CLEAR_TOP, so an open instance is brought
        // forward rather than a second one stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    fun openSearchResultPopup(extra: Bundle) {
        val activity = BaseApplication2.getAppContext() ?: return

        val intent = Intent(activity, SearchResultPopupActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtras(extra)
        activity.startActivity(intent)
    }

    fun openSetting(extra: Bundle) {
        val activity = BaseApplication2.getAppContext()

        val intent = Intent(activity, SettingActivity::class.java)
        intent.putExtras(extra)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    /**
     * Until the tutorial was seen (Utils.isSawTutorial) this opens the onboarding, which sets that
     * flag; after that it opens the tutorial pages.
     */
    fun openTutorial() {
        val activity = BaseApplication2.getAppContext()

        val target = if (Utils.isSawTutorial()) TutorialActivity::class.java else OnBoardingActivity::class.java
        val intent = Intent(activity, target)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    fun openUrl(mUrl: String) {
        val activity = BaseApplication2.getAppContext() ?: return

        // Opens the URL in whichever app handles ACTION_VIEW for it; startActivity throws
        // ActivityNotFoundException when no app can.
        val uri = Uri.parse(mUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }
}
