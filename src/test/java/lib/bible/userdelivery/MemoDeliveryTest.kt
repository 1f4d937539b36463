/*
 * Checks memo deliveries from scheduling through arrival, display and photo zoom, plus the
 * repository order of memo items. Items are stored with MemoTestSupport.item. A delivery is made
 * due by moving the stored goal time into the past, and loadDeliveryBoxes then has to produce the
 * memo box. The delivery screen is opened with the extras MainFragment sends, and its rows are
 * read through MemoTestSupport.rows.
 */
package lib.bible.userdelivery

import android.content.Intent
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import lib.bible.R
import lib.bible.ReaderTestSupport
import lib.bible.pray.PrayTestSupport
import lib.bible.ReaderTestSupport.click
import lib.bible.ReaderTestSupport.waitUntil
import lib.bible.data.user.DataManager
import lib.bible.delivery.DeliveryBox
import lib.bible.pray.PrayPinchActivity
import lib.bible.userdelivery.MemoTestSupport.item
import lib.bible.userdelivery.MemoTestSupport.rows
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Memo deliveries are scheduled, arrive, are shown and their photos zoomed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class MemoDeliveryTest {

    @Before
    fun setUp() = PrayTestSupport.startApp()

    /**
     * The type picks which user list is delivered; the two flags mark it as opened from a delivery
     * box.
     */
    private fun openDelivery(type: String): MemoDeliveryActivity {
        // As MainFragment opens a memo box
        val intent = Intent(ReaderTestSupport.app(), MemoDeliveryActivity::class.java)
            .putExtra("type", type).putExtra("isDelivery", true).putExtra("from_box", true)
        return Robolectric.buildActivity(MemoDeliveryActivity::class.java, intent).setup().get()
    }

    @Test
    fun scheduledMemoArrivesAndTheNextOneIsSetAfterIt() {
        // The item is stored with write time 1,000, which is later used for ordering.
        item("pray", "이웃의 평화", 1_000L)
        val setting = Robolectric.buildActivity(MyMemoDeliverySettingActivity::class.java).setup().get()
        click(setting.mBinding.checkMySubject)
        val firstTime = SharedPreferenceManager.getLong(MyMemoDeliverySettingActivity.keyGoalDeliveryTime, 0L)
        // Checking the box stores a goal time in the future.
        assertTrue(firstTime > System.currentTimeMillis())

        // The set time passes
        SharedPreferenceManager.putLong(MyMemoDeliverySettingActivity.keyGoalDeliveryTime, System.currentTimeMillis() - 60_000L)
        // Exactly one memo box must exist, carrying the item's type in extraData and its text as
        // content.
        val box = runBlocking { DataManager.loadDeliveryBoxes() }.single { it.type == DeliveryBox.typeMemo }
        assertEquals("pray" to "이웃의 평화", box.extraData to box.content)

        val delivery = openDelivery("pray")
        // Rows bind after the screen opens, so the test waits for the delivered text.
        waitUntil("the delivered item") {
            rows(delivery.binding.rcView).any { it.findViewById<TextView>(R.id.text_content).text == "이웃의 평화" }
        }
        click(delivery.binding.btnPrayCheck)
        val next = SharedPreferenceManager.getLong(MyMemoDeliverySettingActivity.keyGoalDeliveryTime, 0L)
        // The next goal time is the click time plus myPraySubjectDefaltTime; the one-minute margin
        // absorbs time passing during the test.
        assertTrue(next - System.currentTimeMillis() in (MyMemoDeliverySettingActivity.myPraySubjectDefaltTime - 60_000L)..MyMemoDeliverySettingActivity.myPraySubjectDefaltTime)
    }

    @Test
    fun deliveredPhotoIsZoomed() {
        item("wish", "바다 여행", 1_000L, "content://media/external/images/media/7")
        val delivery = openDelivery("wish")
        waitUntil("the photo") { rows(delivery.binding.rcView).isNotEmpty() }
        // A tap on the row photo starts the zoom screen with the photo URI as an extra.
        click(rows(delivery.binding.rcView)[0].findViewById(R.id.img_user_photo))

        val zoom = shadowOf(delivery).nextStartedActivity
        assertEquals("content://media/external/images/media/7", zoom.getStringExtra(PrayPinchActivity.getImgUrlKey()))
        val pinch = Robolectric.buildActivity(PrayPinchActivity::class.java, zoom).setup().get()
        // The zoom screen shows its hint when it opens.
        assertEquals(View.VISIBLE, pinch.binding.imgZoomHint.visibility)
    }

    @Test
    fun repositoryOrdersByTimeOfWriting() {
        item("todo", "둘째", 2_000L)
        item("todo", "첫째", 1_000L)
        // The third item is then hidden and saved back, so it stays stored but is not shown.
        item("todo", "셋째", 3_000L).also { it.isShow = false; UserRepository.getInstance().update(it) }
        val repo = UserRepository.getInstance()
        // Hidden items still appear in getContents: DESC gives write times 3,000, 2,000 then
        // 1,000, and ASC the reverse.
        assertEquals(listOf("셋째", "둘째", "첫째"), repo.getContents("todo", UserRepository.ORDER.DESC).map { it.content })
        assertEquals(listOf("첫째", "둘째", "셋째"), repo.getContents("todo", UserRepository.ORDER.ASC).map { it.content })
        // Only shown items are delivered
        assertEquals(2, repo.getMemoCount("todo"))
    }
}
