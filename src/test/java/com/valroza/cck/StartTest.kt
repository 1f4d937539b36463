/*
 * Tests the app's start-up path under Robolectric. The Application's onCreate has already run when
 * a test reads it, so its set-up and its version check are tested by their results. launch builds
 * SplashActivity from the package's launcher intent. nextScreen waits until the splash finishes
 * and returns the intent it started. Each test changes one input before launching or calling: the
 * tutorial flag, the stored permission value with notifications turned off, or a stored older
 * version code. It then asserts which screen opens next or what the upgrade left on disk and in
 * preferences.
 */
package com.valroza.cck

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import java.io.File
import lib.bible.AppManager
import lib.bible.MainActivity
import lib.bible.ReaderTestSupport
import lib.bible.SplashActivity
import lib.bible.setting.SettingActivity
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The program starts from its Application and launcher; a version upgrade. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A getter, not a stored property, so every read returns the current test's Application; the
     * cast fails if the test runs under another application class.
     */
    private val app get() = RuntimeEnvironment.getApplication() as Application

    /** Launches the splash from the launcher intent; the app-open ad stand-in reports no fill. */
    private fun launch(): SplashActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // setup() runs create, start and resume, so the splash begins its own start-up logic
        // before this returns.
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    private fun nextScreen(splash: SplashActivity): Intent {
        // The splash starts the next screen asynchronously, so the started intent is read only
        // once the splash is finishing.
        ReaderTestSupport.waitUntil("the splash to move on") { splash.isFinishing }
        // The next screen may be started from the splash itself or through the application
        // context, so the activity's shadow is asked first and the application's second.
        return shadowOf(splash).nextStartedActivity ?: shadowOf(app).nextStartedActivity
    }

    @Test
    fun firstStartOpensTheReader() {
        // The Application has set the app's Bible set and constants
        assertTrue(AppManager.bibleSet is BibleSet && AppManager.constants is Constatnts)
        // With no tutorial flag and no stored permission value, the first screen after the splash
        // is MainActivity.
        assertEquals(MainActivity::class.java.name, nextScreen(launch()).component!!.className)
    }

    @Test
    fun startAfterTheTutorialOpensTheSettingsHome() {
        // Setting the flag before launch changes where the splash goes next.
        Utils.setSawTutorial()
        val next = nextScreen(launch())
        assertEquals(SettingActivity::class.java.name, next.component!!.className)
        // The false default means a missing CLICK_ICON extra fails the test just as a false one
        // would.
        assertTrue(next.getBooleanExtra("CLICK_ICON", false))
    }

    @Test
    fun refusedNotificationPromptStillOpensTheReader() {
        // 0: the phone permission dialog was shown, so the splash asks for notifications
        SharedPreferenceManager.putInt("CALL_PERMISSION", 0)
        // Notifications are off, so the splash has a reason to show its notification prompt.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val splash = launch()
        // The prompt appears after asynchronous work, so the test polls until the latest
        // AlertDialog is showing before it presses anything.
        ReaderTestSupport.waitUntil("the notification prompt") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        // Runs the tasks the refusal posts, so the splash can move on before nextScreen starts
        // waiting.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, nextScreen(splash).component!!.className)
    }

    @Test
    fun versionUpgradeRemovesOldBiblesAndFlagsTheUpdateUser() {
        // A leftover database file and an older stored last_version_code recreate an earlier
        // install; onCreate already ran before they existed, so checkVersionUpgrade is called
        // directly.
        val old = File(app.applicationInfo.dataDir, "databases/bible_old.db")
        old.parentFile!!.mkdirs()
        old.writeText("old")
        val version = app.getSharedPreferences("VERSION", Context.MODE_PRIVATE)
        version.edit().putInt("last_version_code", 1020060100).commit()

        app.checkVersionUpgrade()

        // The upgrade deletes the file from the databases directory.
        assertFalse(old.exists())
        assertTrue(SharedPreferenceManager.getBoolean("IS_UPDATE_USER_STRING", false))
        // After the upgrade the stored code equals the current version, so a second call finds no
        // upgrade.
        assertEquals(app.getVersionCode(), version.getInt("last_version_code", 0))
    }

    @Test
    fun freshInstallIsNotAnUpdateUser() {
        // onCreate has run checkVersionUpgrade with no stored version
        assertFalse(SharedPreferenceManager.getBoolean("IS_UPDATE_USER_STRING", false))
        // On a fresh install the check stores the current version code but does not set the
        // update-user flag.
        assertEquals(app.getVersionCode(), app.getSharedPreferences("VERSION", Context.MODE_PRIVATE).getInt("last_version_code", 0))
    }
}
