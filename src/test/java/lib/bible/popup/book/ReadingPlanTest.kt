/*
 * Exercises the plan tab of the book dialog against the shipped sample plans. It covers plans
 * listed under subject headers, the info and catalogue dialogs, starting a plan, turning pages,
 * finishing a plan for a badge, and keeping the position over a restart. openPlans taps the
 * reader's book button and the plan tab and waits for rows. row lays the list out by hand so view
 * holders exist. startPlan chains these with the complete button and the selection dialog's close.
 * The plan databases and the repository instance are reset before each test, and again mid-test to
 * act as a new process.
 */
package lib.bible.popup.book

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.callalin.libbiblecommon.recommend.database.RecommendDB
import com.callalin.libbiblecommon.recommend.database.RecommendUserDB
import com.callalin.libbiblecommon.recommend.repository.RecommendRepository
import lib.bible.MainActivity
import lib.bible.ReaderTestSupport.click
import lib.bible.ReaderTestSupport.fragment
import lib.bible.ReaderTestSupport.idle
import lib.bible.ReaderTestSupport.latestDialog
import lib.bible.ReaderTestSupport.openReader
import lib.bible.ReaderTestSupport.verse
import lib.bible.ReaderTestSupport.waitUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.bible.data.user.DataManager
import lib.bible.data.user.EditedItems
import lib.bible.data.user.SettingDataManager
import lib.bible.popup.DialogSelectBook
import lib.page.core.BaseApplication2
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Reading plans from the book dialog's plan tab, as the reader's book button opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class ReadingPlanTest {

    @Before
    fun setUp() {
        // Every test starts with closed plan databases and no repository, so no state is carried
        // over from an earlier test in the same process.
        restartPlans()
    }

    /** The plan databases and the repository are process singletons, as after a new start. */
    private fun restartPlans() {
        // Both databases are closed and the repository's private static instance field is set to
        // null by reflection. The next lookup therefore cannot reuse the earlier repository.
        RecommendDB.closeInstance()
        RecommendUserDB.closeInstance()
        RecommendRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** The book dialog on its plan tab, once the plans are listed. */
    private fun openPlans(activity: MainActivity): DialogSelectBook {
        click(activity.fragment.binding.actionbar.buttonBook)
        // The dialog is a child of the reader fragment, found by its tag; the cast fails the test
        // if the book button opened something else.
        val dialog = activity.fragment.childFragmentManager.findFragmentByTag("DialogSelectBook") as DialogSelectBook
        click(dialog.binding.textSelectRecommend)
        // A missing adapter counts as zero rows, so the wait also covers the adapter not being set
        // yet.
        waitUntil("the plans") { (dialog.binding.recyclerRecommendImage.adapter?.itemCount ?: 0) > 0 }
        return dialog
    }

    private fun <T : RecyclerView.ViewHolder> row(list: RecyclerView, position: Int): T {
        // A RecyclerView only keeps holders for laid-out rows. So the list is measured 1080 wide
        // and at most 4000 tall, then laid out. A row outside that height has no holder, and the
        // cast of the null result fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        @Suppress("UNCHECKED_CAST")
        return list.findViewHolderForAdapterPosition(position) as T
    }

    /** The content title shown above the first verse of the page in plan mode. */
    private fun MainActivity.planTitle() = fragment.binding.containerContent.containerMainContent1.textTitle1.text.toString()

    private fun next(activity: MainActivity) = click(activity.fragment.binding.containerContent.navigator.buttonNext)

    /**
     * runBlocking on the IO dispatcher keeps the database read off the main thread. The result is
     * null when there is no current category or it has no user record, which the badge wait treats
     * as not yet 1.
     */
    private fun badge() = runBlocking(Dispatchers.IO) {
        // The same asset path is passed each time, so this reads through whichever repository
        // instance is current after a reset.
        RecommendRepository.getOrCreateInstance("databases/bible_recommend.db").getCurrentCategory()?.recommendUser?.badgeCount
    }

    /** Picks the plan at [position] and starts it, as the plan tab's buttons do; [firstTitle] is its first content. */
    private fun startPlan(activity: MainActivity, position: Int, firstTitle: String) {
        val plans = openPlans(activity)
        // The card at [position] is tapped to choose it. The test then waits for the complete
        // button to be enabled before pressing it.
        val card = row<NormalViewHolder>(plans.binding.recyclerRecommendImage, position)
        click(card.binding.root)
        waitUntil("the choice") { plans.binding.buttonComplete.isEnabled }
        click(plans.binding.buttonComplete)
        // latestDialog is taken as the selection dialog opened by the complete button. Closing it
        // is the step after which the plan's first page is awaited by its title.
        val select = latestDialog() as DialogRecommendSelect
        click(select.binding.fieldClose)
        waitUntil("the plan's first page") { activity.planTitle() == firstTitle }
    }

    @Test
    fun planTabListsThePlansUnderTheirSubjectsAndTheirVersesByUnit() {
        val plans = openPlans(openReader()).binding.recyclerRecommendImage

        // Six rows are laid out and only their visible headers kept. Three subject names out of
        // six rows shows that not every row carries a header.
        val headers = (0 until 6).map { row<NormalViewHolder>(plans, it).binding.textItemHeader }
            .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
        assertEquals(listOf("위로와 희망", "기도하는 삶", "하루의 묵상"), headers)
        val first = row<NormalViewHolder>(plans, 0).binding
        assertEquals("새 출발의 말씀", first.textBook.text.toString())

        click(first.btnContent)
        val catalogue = latestDialog() as DialogRecommendCatalogue
        // The catalogue is awaited until it has exactly four rows. Its first row must carry the
        // week header and the plan's first reference.
        waitUntil("the plan's verses") { (catalogue.binding.recyclerSelect.adapter?.itemCount ?: 0) == 4 }
        val verse = row<RecommendAdapterCatalog.ViewHolder>(catalogue.binding.recyclerSelect, 0).binding
        assertEquals("첫째 주: 시작", verse.textItemHeader.text.toString())
        assertEquals("창세기 1:1", verse.textItemTitle.text.toString())
    }

    @Test
    fun infoButtonShowsWhatThePlanIsAndWhatItGives() {
        val plans = openPlans(openReader()).binding.recyclerRecommendImage

        // Row 1 is the second plan; its info dialog names it, counts its verses, and leaves the
        // fourth benefit line GONE.
        click(row<NormalViewHolder>(plans, 1).binding.btnInfo)

        val info = (latestDialog() as DialogRecommendInfo).binding
        assertEquals("감사의 시편", info.textCategoryName.text.toString())
        assertEquals("구절 6개", info.textCategoryCount.text.toString())
        assertEquals("기도의 말을 배웁니다.", info.textBenefit3.text.toString())
        assertEquals(View.GONE, info.textBenefit4.visibility)
    }

    @Test
    fun aStartedPlanIsReadFromItsFirstVerseAndAdvancesAPage() {
        val activity = openReader()

        startPlan(activity, 0, "빛이 비추는 아침")

        // The first page of the started plan must open on the plan's first sample verse.
        assertEquals("[성경 견본] 아침 햇살이 마을 길을 비추었다.", activity.verse(0))
        next(activity)
        waitUntil("the next page") { activity.planTitle() == "다시 밝는 날" }
        // After the page turn, the second verse slot is expected to be empty.
        assertEquals("", activity.verse(1))
    }

    @Test
    fun aRefusedPreviousOnThePlansFirstPageCountsNothing() {
        val activity = openReader()
        startPlan(activity, 0, "빛이 비추는 아침")
        // The read counter is stored as a decimal string and sampled once the plan has started.
        val read = DataManager.getLastDataPrimary()

        // Going back from the plan's first page is refused, so only the next tap may add a page.
        // For example, with a stored count of 10 and three verses a page, the value expected
        // afterwards is 13.
        click(activity.fragment.binding.containerContent.navigator.buttonPrev)
        next(activity)
        waitUntil("the next page") { activity.planTitle() == "다시 밝는 날" }

        // Only the page that moved is counted
        assertEquals((read.toInt() + SettingDataManager.verseCount).toString(), DataManager.getLastDataPrimary())
    }

    @Test
    fun finishingAPlanShowsTheCongratulationWithItsBadge() {
        val activity = openReader()
        // Plan 2 is started from its own first content, so that the single next tap runs it to its
        // end.
        startPlan(activity, 2, "위로의 첫 말씀")
        // 위로의 복음 has three verses: one page, then the plan starts again with a badge
        next(activity)
        // The badge is read straight from the repository until it becomes 1. This shows the plan
        // reached its end and began again.
        waitUntil("the badge") { badge() == 1 }

        waitUntil("the congratulation") {
            // == true treats a dialog not yet added as not resumed, so the wait keeps polling.
            activity.fragment.childFragmentManager.findFragmentByTag("DialogRecommendCongratulations")?.isResumed == true
        }
        val dialog = activity.fragment.childFragmentManager.findFragmentByTag("DialogRecommendCongratulations") as DialogRecommendCongratulations
        // The text is awaited separately because the dialog can be resumed before it has loaded
        // the finished plan.
        waitUntil("the finished plan") { dialog.binding.textCategory.text.isNotEmpty() }
        // Robolectric draws no frames for the medal: once it is loaded, move it past a third, as playing does
        waitUntil("the medal") { dialog.binding.lottieMedal.composition != null }
        dialog.binding.lottieMedal.progress = 0.5f

        assertEquals("'위로의 복음' 계획을 끝까지 읽었습니다.", dialog.binding.textCategory.text.toString())
        // The badge line and the chosen-plan count are checked only after the medal has passed a
        // third of its progress.
        assertEquals("1x", dialog.binding.textBadge.text.toString())
        assertEquals("고른 계획 1개", dialog.binding.textCount.text.toString())
    }

    @Test
    fun theReadingPositionIsKeptAfterARestart() {
        val activity = openReader()
        startPlan(activity, 0, "빛이 비추는 아침")
        next(activity)
        waitUntil("the next page") { activity.planTitle() == "다시 밝는 날" }
        // The activity is finished and the looper idled so its teardown has run before the
        // singletons are reset.
        activity.finish()
        idle()

        restartPlans()
        // The block runs before the reader opens, so the new reader starts in plan mode. It must
        // then find the page reached before the restart.
        val again = openReader { DataManager.instance.setEditType(EditedItems.Type.typeRecommend) }

        waitUntil("the kept page") { again.planTitle() == "다시 밝는 날" }
    }
}
