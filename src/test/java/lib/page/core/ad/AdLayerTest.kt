/*
 * Runs the ad layer under BaseApplication, where the ad networks answer no fill. The first test
 * stores an ad list, lets the reader's scheduled worker load it into BannerIdHandler, then opens a
 * banner screen and checks that the failed units leave the container empty. The second checks
 * which banner class the controller builds for an exelbid unit under the mediation switch. The
 * third preloads a full-screen gate from a remote-config waterfall and checks that, with nothing
 * filled, its action is reported once as failed.
 */
package lib.page.core.ad

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.Executors
import lib.bible.MainActivity
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.banner.BannerExelBid_N
import lib.page.core.ad.banner.BannerExelBid_N_MED
import lib.page.core.connection.AdData
import lib.page.core.util.FirebaseOpenAdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The ad layer on the library's own application, apart from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AdLayerTest {

    /**
     * App id dydbookcck has a banner list of two keysets; the entry for otherapp must not be the
     * one loaded, so the worker has to pick by app id.
     */
    private val adList = """{"dydbookcck": {"banner": ["main_admob", "main_pubnative"], "keysets": {
        "main_admob": {"type": "admob", "keyset": {"admob_banner_key": "unit-1"}, "duration": "30"},
        "main_pubnative": {"type": "pubnative"}}},
        "otherapp": {"banner": ["other"]}}"""

    /**
     * Runs every task posted to the main looper, including tasks those tasks post.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A screen with the banner area, created so that its banner starts on resume. */
    private fun bannerScreen(): ActivityController<BaseActivity2> {
        val controller = Robolectric.buildActivity(BaseActivity2::class.java).create()
        // container_banner supplies the ad_container and ad_type views the first test inspects.
        controller.get().setContentView(R.layout.container_banner)
        return controller
    }

    @Test
    fun storedAdListIsLoadedByTheWorkerAndEachBannerWithoutFillLeavesTheAreaEmpty() {
        val context = RuntimeEnvironment.getApplication()
        // The application's start has stored its own config, so the list below is the one loaded
        idle()
        // The app id picks which entry of the stored list is loaded.
        BannerIdHandler.getInstance().setAppId("dydbookcck")
        SharedPreferenceManager.putString("KEY_APP_AD", adList)
        // Turns on the debug label in ad_type that names the unit being requested.
        SharedPreferenceManager.putBoolean(BannerManager.VISIBLE_AD_INFO_KEY, true)
        // The work and its task bookkeeping share one background thread.
        val background = Executors.newSingleThreadExecutor()
        lib.bible.ReaderTestSupport.newWorkManager(Configuration.Builder().setExecutor(background).setTaskExecutor(background).build())
        val workManager = WorkManager.getInstance(context)
        // The reader schedules it with its other work on each launch
        Robolectric.buildActivity(MainActivity::class.java).get().startWorker()
        // The unique work is named package name plus _adList, and single fails unless exactly one
        // entry exists.
        val adListWork = { workManager.getWorkInfosForUniqueWork(context.packageName + "_adList").get().single() }
        // The worker starts from the main thread, so the looper runs until the work is done.
        while (!adListWork().state.isFinished) idle()
        assertEquals(WorkInfo.State.SUCCEEDED, adListWork().state)
        // Only the dydbookcck banner list reaches the rolling list, in its stored order.
        assertEquals(listOf("main_admob", "main_pubnative"), BannerIdHandler.getInstance().mRollingList)

        // After resume the banner requests main_admob and then main_pubnative, and idle delivers
        // each posted failure.
        val activity = bannerScreen().start().resume().get()
        idle()

        // Both units answered no fill: no banner view stays, and the debug label names the last one.
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.ad_container).childCount)
        assertEquals("main_pubnative request", activity.findViewById<TextView>(R.id.ad_type).text.toString())
    }

    @Test
    fun bannerModuleFollowsTheUnitTypeAndTheMediationSwitch() {
        // getAdController gives the screen's banner manager; create alone is enough to call
        // createBanner.
        val manager = bannerScreen().get().getAdController()!!
        val exelbid = AdData.KeysetModel().apply { type = "exelbid"; options = mapOf("mediation" to "Y") }

        // With exelbid_mediation_used false, the plain exelbid banner is built even though the
        // unit asks for mediation Y; with true, the MED one is built.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("exelbid_mediation_used" to false))
        assertTrue(manager.createBanner("u", exelbid) is BannerExelBid_N)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("exelbid_mediation_used" to true))
        assertTrue(manager.createBanner("u", exelbid) is BannerExelBid_N_MED)
        // This type gives null, so the caller gets no banner for it.
        assertNull(manager.createBanner("u", AdData.KeysetModel().apply { type = "yandex_new_banner" }))
    }

    @Test
    fun gateWithoutFillRunsItsActionAfterTryingEachModel() {
        // Five models in priority order; the first has an unknown type, and the two admob entries
        // share the name noti_mid.
        val waterfall = """{"noti_popup": [{"type": "unknown_network", "name": "noti_high"},
            {"type": "admob", "name": "noti_mid", "keyset": {"ad_unit_id": "unit-2"}},
            {"type": "admob_interstitial", "name": "noti_mid", "keyset": {"ad_unit_id": "unit-5"}},
            {"type": "pubmatic_native_full", "name": "noti_med", "keyset": {"ad_unit_id": "unit-3"}},
            {"type": "pubnative_native_full", "name": "noti_low", "keyset": {"app_token": "token", "zone_id": "4"}}]}"""
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(FirebaseOpenAdConfig.REMOTE_CONFIG_KEY to waterfall))
        val results = ArrayList<Pair<Boolean, String?>>()
        // The application's listener records each gate result as its success flag and the action
        // that was asked for.
        BaseApplication.fullAdResultListener = { success, action -> results.add(success to action) }
        val activity = bannerScreen().start().resume().get()

        // preloadAd starts the waterfall for the key, and idle lets every model answer before the
        // show.
        activity.preloadAd("noti_popup")
        idle()
        // The sentinel makes the later null prove that the callback ran and got no type.
        var shownType: String? = "not run"
        activity.showNativeAd("noti_popup") { shownType = it }

        // One failed result carrying the action: nothing filled, so the action ran instead of an
        // ad.
        assertEquals(listOf(false to "noti_popup"), results)
        assertNull(shownType)
        // The native modules are the ones their types name, and each reported no fill
        val events = ShadowLog.getLogsForTag("EventLogger").map { it.msg }
        // The expected names follow each model's type and name; for example, pubnative_native_full
        // named noti_low on noti_popup logs adf_err_pubnative_native_full_low_noti_popup.
        assertTrue(events.containsAll(listOf("adf_err_pubmatic_native_full_med_noti_popup", "adf_err_pubnative_native_full_low_noti_popup")))
    }
}
