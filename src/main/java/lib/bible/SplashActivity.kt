/*
 * Runs the launch screen: it installs the AndroidX splash screen, calls getOpenAD, and then waits
 * for AppOpenAdEvent callbacks on the main thread. Ad states 0, 3 and 4 lead to next(), while
 * states 1, 2 and -1 only log and leave the activity open. next() may first show the
 * notification-permission dialog, and either dialog result continues to goMain(). goMain() chooses
 * the next screen from the tutorial flag and then finishes this activity.
 */
package lib.bible

import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.databinding.DataBindingUtil
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.InstallationTokenResult
import java.io.Serializable
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.databinding.ActivitySplashBinding
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.events.AppOpenAdEvent
import lib.page.core.permissions.PermissionDialog
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.Utils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SplashActivity : BaseActivity2() {
    lateinit var binding: ActivitySplashBinding

    private fun onInstallationTokenReady(it: Task<*>) {
        CLog.d("Installation auth Token : " + (it.result as InstallationTokenResult).token)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The AndroidX splash screen must be installed before super.onCreate for its theme to
        // apply.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        getOpenAD()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

    }

    fun goMain() {
        if (Utils.isSawTutorial()) {
            val bundle = Bundle()
            bundle.putBoolean("CLICK_ICON", true)
            val items = PrimaryBibleDataManager.instance.refreshItems()
            // The cast throws ClassCastException if the list returned by refreshItems is not
            // Serializable.
            bundle.putSerializable("current_item_list", items as Serializable)
            AppManager.openSetting(bundle)

            finish()
        } else {
            AppManager.openMainActivity(this)
            finish()
        }
    }

    fun next() {
        // A missing key reads as 1, so the permission dialog only appears when 0 has been stored.
        if (SharedPreferenceManager.getInt("CALL_PERMISSION", 1) == 0) {
            checkNotificationPermission(listener = object : PermissionDialog.DialogListener {
                override fun onDenied() {
                    goMain()
                }

                override fun onGranted() {
                    goMain()
                }

            })
        } else {
            goMain()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppOpenEvent(event: AppOpenAdEvent) {
        // App-open ad states: -1 idle, 0 failed, 1 loaded, 2 shown, 3 dismissed, 4 not ready
        when (event.state()) {

            1 -> {
                CLog.d("GHLEES", "LOADED");
                event.markHandled()
                EventLogger.sendEventLog("overlay_app_open_event_Load")
            }

            2 -> {
                CLog.d("GHLEES", "SHOW");
                CLog.d("JHCHOI_APP_OPEN", "EVENT SHOW!!")
                event.markHandled()
                getAdController()?.removeBannerOnPause()
                EventLogger.sendEventLog("overlay_app_open_event_show")
            }

            3 -> {
                CLog.d("GHLEES", "DISMISS");

                EventLogger.sendEventLog("overlay_app_open_event_dismiss")
                next()
            }

            4 -> {
                CLog.d("GHLEES", "NOTREADY");
                next()
            }
            0 -> {
                CLog.d("GHLEES", "FAIL");
                event.markHandled()
                EventLogger.sendEventLog("overlay_app_open_event_fail")

                next()
            }
            -1 -> {
                CLog.d("GHLEES", "IDLE");
                event.markHandled()
            }
        }
    }
}
