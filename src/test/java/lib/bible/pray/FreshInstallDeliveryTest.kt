/*
 * With no application named in @Config, Robolectric uses the manifest's application, so the app's
 * own start runs first. A category 2 prayer is delivered, prayed and closed, and its result is
 * handed back to the reader by hand. The reader must stay open and show its floating delivery flag
 * counting one more delivery.
 */
package lib.bible.pray

import android.view.View
import android.widget.TextView
import lib.bible.R
import lib.bible.ReaderTestSupport
import lib.bible.ReaderTestSupport.click
import lib.bible.ReaderTestSupport.waitUntil
import lib.bible.data.user.UserDBHelper
import lib.bible.pray.PrayTestSupport.shown
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** On the app's own start, the config it stores lets the reader go on after a full-screen delivery. */
@RunWith(RobolectricTestRunner::class)
class FreshInstallDeliveryTest {

    @Test
    fun finishedDeliveryReturnsToTheReaderWithTheNextOneOffered() {
        val reader = ReaderTestSupport.openReader {
            SharedPreferenceManager.setBoolean(Utils.CONST_ONETIME_REQUEST_DONE, true)
            PrayTestSupport.onlyDue("2")
            // Category 3 is switched on beside category 2, so one delivery is left once category
            // 2's prayer is done.
            UserDBHelper.getInstance().updateArriveTimes(1, "3", 1)
        }
        val delivery = generateSequence { shadowOf(reader).nextStartedActivity }
            .first { it.component?.className == PrayActivity::class.java.name }
        val pray = PrayTestSupport.launch(delivery)
        waitUntil("the prayer") { pray.shown is PrayMainFragment }
        click(pray.binding.btnPrayCheck)
        waitUntil("the prayer to close") { pray.isFinishing }

        // The prayer's result goes back to the reader's result launcher
        shadowOf(reader).receiveResult(delivery, shadowOf(pray).resultCode, shadowOf(pray).resultIntent)
        // Idling runs the reader's result handling on the main looper before its views are
        // checked.
        ReaderTestSupport.idle()

        // The next delivery is offered on the reader's flag, counting only 3 (the weather was never switched on)
        assertFalse(reader.isFinishing)
        assertEquals(View.VISIBLE, reader.binding.floatingDelivery.root.visibility)
        // The count is read from the flag's root view by id and must be 1, for category 3 alone.
        assertEquals("1", reader.binding.floatingDelivery.root.findViewById<TextView>(R.id.text_delivery_count).text.toString())
    }
}
