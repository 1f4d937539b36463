/*
 * Feeds messages straight into CNRSFirebaseMessagingService and checks what each kind leads to: a
 * high-priority message starts LockScreenService, a normal one enqueues the unique work named
 * after the package, and an "urgent" data entry reloads the banner and rectangle ad lists from the
 * stored JSON. Each test calls BackgroundTestSupport.startApp first, so the databases, settings
 * and test WorkManager exist before a message arrives. deliver idles the main looper afterwards,
 * so anything the service posts there has run before the assertions.
 */
package lib.bible.lockservice

import androidx.core.os.bundleOf
import androidx.work.WorkInfo
import com.google.firebase.messaging.RemoteMessage
import lib.bible.monitoring.BackgroundTestSupport.idle
import lib.bible.monitoring.BackgroundTestSupport.waitUntil
import lib.bible.monitoring.BackgroundTestSupport
import lib.bible.monitoring.BackgroundTestSupport.app
import lib.bible.monitoring.BackgroundTestSupport.notification
import lib.bible.monitoring.BackgroundTestSupport.work
import lib.bible.monitoring.LockScreenService
import lib.bible.monitoring.NotificationUtil2
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.BannerIdHandler
import lib.page.core.ad.rectangle.RectAdIdHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Each kind of push message the messaging service handles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class PushMessageTest {

    /** FCM hands a message to the app's messaging service. */
    private fun deliver(priority: String, vararg data: Pair<String, String>) {
        // Built through Robolectric so the service's onCreate runs before it gets a message, as it
        // would under the system.
        val service = Robolectric.buildService(CNRSFirebaseMessagingService::class.java).create().get()
        // The priority goes under the "google.priority" extras key, which RemoteMessage reads its
        // priority from; the remaining pairs become the message's data.
        service.onMessageReceived(RemoteMessage(bundleOf("google.priority" to priority, *data)))
        idle()
    }

    @Test
    fun highPriorityMessageStartsTheLockScreenService() {
        BackgroundTestSupport.startApp()
        deliver("high")

        // nextStartedService pops the oldest start intent recorded on the application, so this
        // checks that the first service started is LockScreenService.
        assertEquals(LockScreenService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun normalPriorityMessageSchedulesTheRestartWorker() {
        BackgroundTestSupport.startApp()
        // One favourite verse is saved first, which is the state in which the verse notification
        // is expected later.
        BackgroundTestSupport.heart(1)
        deliver("normal")
        // The work stays ENQUEUED because the test WorkManager holds delayed work until runWork
        // marks its delay as met.
        assertEquals(WorkInfo.State.ENQUEUED, work(app.packageName)!!.state)

        // Six hours on, with neither the overlay permission nor a battery exemption, the worker
        // posts the verse notification instead of starting the service
        BackgroundTestSupport.runWork(app.packageName)
        // This waits instead of asserting at once because the worker may post its notification
        // from another thread.
        waitUntil("the verse notification") { notification(NotificationUtil2.reviewNotiId) != null }
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun urgentMessageReloadsTheAdLists() {
        BackgroundTestSupport.startApp()
        // The app id set here must match the top-level key of the KEY_APP_AD JSON, since the lists
        // checked below are read from under that key.
        BannerIdHandler.getInstance().setAppId("dydbookcck")
        SharedPreferenceManager.setString("KEY_APP_AD", """{"dydbookcck": {"banner": ["main_1", "main_2"], "rect": ["rect_1"]}}""")
        deliver("normal", "urgent" to "1")

        // The banner list keeps the order of the JSON array, so main_1 comes before main_2.
        assertEquals(listOf("main_1", "main_2"), BannerIdHandler.getInstance().mRollingList)
        assertEquals(listOf("rect_1"), RectAdIdHandler.getInstance().adData.rect)
    }
}
