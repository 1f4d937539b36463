/*
 * Works the delivery settings screen reached from a prayer's delivery button. It covers the
 * four-step first-visit guide, switching a category off, moving another category's time to a
 * minute ago, and choosing the box position. due lists the category codes of the daily prays now
 * due, so each change is checked in UserDBHelper and not only in the views. row finds a category's
 * adapter position in the view model's data and lays the list out so that row's holder exists.
 */
package lib.bible.pray

import android.content.Intent
import android.view.View
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import lib.bible.R
import lib.bible.ReaderTestSupport
import lib.bible.ReaderTestSupport.click
import lib.bible.ReaderTestSupport.waitUntil
import lib.bible.data.user.UserDBHelper
import lib.bible.pray.PrayTestSupport.launch
import lib.bible.pray.PrayTestSupport.prayIntent
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.config.BoxConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A category is switched off and another gets a new time; the next deliveries follow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class PraySettingTest {

    /**
     * A pray whose content map has no category_code gives null in the list.
     */
    private fun due() = UserDBHelper.getInstance().getDailyPrays().map { it.contentMap["category_code"] }

    /** The row of category [code] in the settings list, laid out. */
    private fun PraySettingActivity.row(code: String): View {
        val list = findViewById<RecyclerView>(R.id.recycler_setting)
        // indexOfFirst gives -1 for a code not in the data, and the holder lookup below then fails
        // on !!.
        val position = viewModel.dataFlow.value.indexOfFirst { it.category?.checkData?.categoryCode == code }
        // The height limit of 20000 is large enough that every category row is laid out and has a
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun firstVisitGuideLeavesTheFirstSwitchAsItsCategoryIs() {
        PrayTestSupport.startApp()
        val pray = launch(prayIntent().putExtra("category_code", "2"))
        click(pray.binding.btnPrayDelivery)
        // The delivery button's started intent is built into the settings activity with its full
        // lifecycle.
        val setting = Robolectric.buildActivity(PraySettingActivity::class.java, shadowOf(pray).nextStartedActivity).setup().get()
        // Each of the four guide steps is passed by a tap on its cover
        repeat(4) {
            // The cover is looked up in the decor view on each step. The loop waits until it is
            // shown, taps it, then waits out the throttle before the next step.
            waitUntil("guide step ${it + 1}") { setting.window.decorView.findViewById<View>(R.id.field_cover)?.isShown == true }
            click(setting.window.decorView.findViewById(R.id.field_cover))
            PrayTestSupport.later()
        }
        // The guide has ended once no cover is left in the window.
        waitUntil("the guide to end") { setting.window.decorView.findViewById<View>(R.id.field_cover) == null }
        val first = setting.firstToggleView!!
        // The category of data item 1 must still be enabled in the database, and the first toggle
        // must be checked.
        val code = setting.viewModel.dataFlow.value[1].category!!.checkData.categoryCode
        assertEquals(1, UserDBHelper.getInstance().getPrayCheckData(code)!!.enable)
        assertTrue(first.isChecked)
    }

    @Test
    fun switchedOffCategoryStopsAndNewTimeBringsTheNextDelivery() {
        PrayTestSupport.startApp()
        // The guide is marked complete so that no cover sits over the rows.
        SharedPreferenceManager.putBoolean(PraySettingActivity.DELIVERY_SETTING_GUIDE_COMPLETE_KEY, true)
        // Both categories are written with their arrive settings before the screen opens, so the
        // later changes come only from the screen.
        UserDBHelper.getInstance().updateArriveTimes(1, "2", 1)
        UserDBHelper.getInstance().updateArriveTimes(-120, "3", 1)
        val pray = launch(prayIntent().putExtra("category_code", "2"))
        click(pray.binding.btnPrayDelivery)
        val intent: Intent = shadowOf(pray).nextStartedActivity
        val setting = Robolectric.buildActivity(PraySettingActivity::class.java, intent).setup().get()
        waitUntil("the categories") { setting.viewModel.dataFlow.value.isNotEmpty() }

        // Tapping category 2's check box must store enable 0 for it.
        click(setting.row("2").findViewById(R.id.check_item_pray))
        assertEquals(0, UserDBHelper.getInstance().getPrayCheckData("2")!!.enable)

        // The picker is set one minute back: at 10:05 it gets 10:04, so category 3 is due as soon
        // as OK is pressed.
        val minuteAgo = Calendar.getInstance().apply { add(Calendar.MINUTE, -1) }
        click(setting.row("3").findViewById(R.id.field_setting_time))
        val dialog = ReaderTestSupport.latestDialog()
        dialog.findViewById<TimePicker>(R.id.time_picker).apply {
            hour = minuteAgo.get(Calendar.HOUR_OF_DAY)
            minute = minuteAgo.get(Calendar.MINUTE)
        }
        click(dialog.findViewById(R.id.btn_pray_ok))

        // Category 2 must drop out of the due list and category 3 must be in it.
        val next = due()
        assertFalse("2" in next)
        assertTrue("3" in next)

        // The box position tab is laid out beside the first and opens its choice; the place tapped is kept
        val location = setting.findViewById<View>(R.id.text_select_location)
        // A width above zero shows that the tab was laid out.
        assertTrue(location.width > 0)
        click(location)
        assertTrue(setting.findViewById<View>(R.id.pray_setting_location).isShown)
        // Tapping the top choice must store the top box location in BoxConfig.
        click(setting.findViewById(R.id.field_top_delivery))
        assertEquals(BoxConfig.locationTop, BoxConfig.getUserBoxLocation())
    }
}
