/*
 * Runs the verse-explanation flow end to end under Robolectric against the server from
 * AiChatTestSupport, which is started before each test and finished after it. The first test opens
 * AiVerseBottomFragment on a bare FragmentActivity and unchooses a verse. It then launches the
 * chat activity from the intent the sheet started. The second test opens the chat screen directly
 * and sends a card from AiVerseQuestionBottomFragment. In both, the server is held before the
 * request goes out and is given to releaseWhenAnswerShown together with the activity. The asserted
 * texts fix the wording of the question and of each answer part.
 */
package lib.bible.aichat

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import lib.bible.R
import lib.bible.aichat.AiChatTestSupport.click
import lib.bible.aichat.AiChatTestSupport.shown
import lib.bible.aichat.AiChatTestSupport.text
import lib.bible.aichat.AiChatTestSupport.waitUntil
import lib.bible.aichat.ui.dialog.AiVerseBottomFragment
import lib.bible.aichat.ui.dialog.AiVerseQuestionBottomFragment
import lib.bible.data.PrimaryBibleDataManager
import lib.page.core.BaseApplication2
import openai.OpenAiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The chosen verses are explained, and a verse question card is answered, from the app's own verse prompt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class ExplainVersesTest {
    private lateinit var server: OpenAiStandIn

    @Before
    fun setUp() {
        server = AiChatTestSupport.start()
    }

    @After
    fun tearDown() = AiChatTestSupport.finish(server)

    @Test
    fun chosenVersesAreExplained() {
        // The reader's AI button opens the verse sheet with the verses on screen; the third is unchosen
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // refreshItems() supplies the verses now on screen as the rows of the sheet.
        AiVerseBottomFragment.newInstance(PrimaryBibleDataManager.instance.refreshItems()).show(host.supportFragmentManager, "verse")
        waitUntil("the verse sheet") { host.supportFragmentManager.findFragmentByTag("verse")?.view?.isShown == true }
        val sheet = host.supportFragmentManager.findFragmentByTag("verse")!!.requireView()
        // All three rows start chosen. Clicking the third (index 2) unchooses it and leaves two,
        // which the send label shows as "(2)".
        waitUntil("the verses") { sheet.findViewById<RecyclerView>(R.id.recycler).childCount == 3 }
        sheet.findViewById<RecyclerView>(R.id.recycler).getChildAt(2).performClick()
        waitUntil("two chosen verses") { sheet.findViewById<android.widget.TextView>(R.id.text_send).text.toString() == "말씀 해설 (2)" }
        sheet.findViewById<View>(R.id.btn_enter).performClick()

        server.hold()
        // The intent the sheet started carries the chosen verses, so the chat activity is launched
        // with it rather than a plain one.
        val activity = AiChatTestSupport.launch(shadowOf(host).nextStartedActivity)
        AiChatTestSupport.releaseWhenAnswerShown(activity, server)
        // With a slow main thread (a turn every 100 ms) each part still comes whole
        waitUntil("the explanation", busyMs = 100) { activity.shown(R.id.field_continue) }
        // The two chosen verses, 1:1 and 1:2, are written as the range "1:1-2" in front of the
        // fixed label.
        val question = "창세기 1:1-2의 말씀 해설을(를) 알려 주세요"
        assertEquals(question, activity.text(R.id.text_question))
        assertEquals("「$question」에 대한 설명입니다. 이 말씀은 하느님께 마음을 여는 길을 보여 줍니다.", activity.text(R.id.text_life).trim())
        // Each related question repeats the whole question inside a fixed pattern, so these lines
        // also check that the question reached the request unchanged.
        assertEquals("${question}에 대해 성경은 무엇을 말할까?", activity.text(R.id.text_relation1))
        assertEquals("${question}을 기도로 풀어 가려면?", activity.text(R.id.text_relation2))
        assertEquals("${question}과 비슷한 고민을 한 성경 인물은 누구일까?", activity.text(R.id.text_relation3))
        // An explanation has no verse and prayer parts, so their headers are not shown
        assertFalse(activity.shown(R.id.field_talk_header) || activity.shown(R.id.field_pray_header))
    }

    @Test
    fun verseQuestionCardIsAnswered() {
        // launch() with no intent opens the default question screen.
        val activity = AiChatTestSupport.launch()
        // The cards are the catalogue's questions on the verses on screen
        waitUntil("the verse question cards") { activity.text(R.id.txt_question_info) == "창세기 1:1" }
        activity.click(R.id.btn_question_more)
        val tag = "AiVerseQuestionBottomFragment"
        // The fragment and its list may not exist yet, hence the safe calls and the 0 fallback
        // until at least one row is bound.
        waitUntil("the question list") {
            (activity.supportFragmentManager.findFragmentByTag(tag) as AiVerseQuestionBottomFragment?)?.view
                ?.findViewById<RecyclerView>(R.id.recycler)?.childCount ?: 0 > 0
        }
        val sheet = activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        sheet.findViewById<RecyclerView>(R.id.recycler).getChildAt(0).performClick()
        // Held after the card is chosen and before enter, so the request waits until
        // releaseWhenAnswerShown lets it go.
        server.hold()
        sheet.findViewById<View>(R.id.btn_enter).performClick()
        AiChatTestSupport.releaseWhenAnswerShown(activity, server)

        waitUntil("the answer") { activity.shown(R.id.text_relation2) && activity.text(R.id.text_relation2).isNotEmpty() }
        // For a card, the question shown is the verse reference and the card's text on two lines.
        assertEquals("창세기 1:1\n처음에 무엇이 있었다고 말할까?", activity.text(R.id.text_question))
        assertTrue(activity.text(R.id.text_life).contains("처음에 무엇이 있었다고 말할까?"))
        // A verse question card is answered by the same explanation, so no verse and prayer headers either
        assertFalse(activity.shown(R.id.field_talk_header) || activity.shown(R.id.field_pray_header))
    }
}
