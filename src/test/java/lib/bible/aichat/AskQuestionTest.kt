/*
 * Tests the question screen, driven through its views against the OpenAiStandIn server. Each test
 * opens the screen with launch's default intent and waits for the question field. It then types
 * into the field, presses enter and, where timing matters, holds the server until the answer
 * fragment is resumed. The tests check the parts of the streamed answer, a follow-up through the
 * continue sheet, the refusal of an empty question, sharing and saving, and the upload the worker
 * makes to Firestore.
 */
package lib.bible.aichat

import android.widget.EditText
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.bible.R
import lib.bible.aichat.AiChatTestSupport.click
import lib.bible.aichat.AiChatTestSupport.shown
import lib.bible.aichat.AiChatTestSupport.text
import lib.bible.aichat.AiChatTestSupport.waitUntil
import lib.bible.utils.TimeUtil
import lib.page.core.BaseApplication2
import openai.OpenAiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A question asked on the question screen is answered in parts, can be continued, and is uploaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class AskQuestionTest {
    private lateinit var server: OpenAiStandIn

    @Before
    fun setUp() {
        server = AiChatTestSupport.start()
    }

    @After
    fun tearDown() = AiChatTestSupport.finish(server)

    private fun openQuestionScreen() =
        AiChatTestSupport.launch().also { waitUntil("the question screen") { it.shown(R.id.edit_question) } }

    @Test
    fun questionIsAnsweredWithVersePrayerAndFollowUpsAndCanBeContinued() {
        val activity = openQuestionScreen()
        activity.findViewById<EditText>(R.id.edit_question).setText("용서하기 어려울 때")
        // Holding before enter keeps the reply from arriving before the answer fragment listens.
        server.hold()
        activity.click(R.id.btn_enter)
        AiChatTestSupport.releaseWhenAnswerShown(activity, server)

        // With a slow main thread (a turn every 100 ms) each part still comes whole
        waitUntil("the whole answer", busyMs = 100) { activity.shown(R.id.field_continue) }
        // The text is built from the question by the server, so these checks also show the
        // question reached it unchanged.
        assertTrue(activity.text(R.id.text_life).contains("「용서하기 어려울 때」에 대해 답변드립니다. 이번이 1번째 질문입니다."))
        assertEquals("「용서하기 어려울 때」에 주는 말씀: 마음을 지키는 사람은 길을 잃지 않습니다.", activity.text(R.id.text_talk))
        assertEquals("주님, 용서하기 어려울 때 앞에서 저를 이끌어 주십시오. 아멘.", activity.text(R.id.text_pray))
        assertEquals("용서하기 어려울 때에 대해 성경은 무엇을 말할까?", activity.text(R.id.text_relation1))
        // The follow-ups are rendered exactly as built from the question, particles included.
        assertEquals("용서하기 어려울 때을 기도로 풀어 가려면?", activity.text(R.id.text_relation2))
        assertEquals("용서하기 어려울 때과 비슷한 고민을 한 성경 인물은 누구일까?", activity.text(R.id.text_relation3))

        // Continue: the follow-up goes with the earlier turn
        activity.click(R.id.field_continue)
        waitUntil("the continue sheet") { activity.supportFragmentManager.findFragmentByTag("ContinueBottomFragment")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("ContinueBottomFragment")!!.requireView()
        sheet.findViewById<EditText>(R.id.edit_question).setText("가족을 용서하려면")
        // performClick is called without idling; the waitUntil that follows runs the posted tasks.
        sheet.findViewById<android.view.View>(R.id.btn_enter).performClick()

        // The second answer numbers the question as the second, which shows the earlier turn was
        // sent with it.
        waitUntil("the second answer") { activity.text(R.id.text_life).contains("이번이 2번째 질문입니다.") }
        assertTrue(activity.text(R.id.text_life).contains("「가족을 용서하려면」"))
    }

    /** 공유 and 저장 on the answer share and store it as a PNG. */
    @Test
    fun answerIsSharedAndSavedAsAnImage() {
        val activity = openQuestionScreen()
        activity.findViewById<EditText>(R.id.edit_question).setText("감사하는 법")
        activity.click(R.id.btn_enter)
        // No hold here, since only the final state matters before sharing.
        waitUntil("the whole answer") { activity.shown(R.id.field_continue) }

        AiChatTestSupport.sharesAndSavesThePng(activity, R.id.btn_pray_share, R.id.btn_pray_download)
    }

    @Test
    fun emptyQuestionIsNotSent() {
        val activity = openQuestionScreen()
        // The question field is left empty, and enter must neither send a request nor leave the
        // screen.
        activity.click(R.id.btn_enter)

        assertEquals("질문을 입력해 주세요", ShadowToast.getTextOfLatestToast())
        // No request of any kind reached the server.
        assertTrue(server.requests.isEmpty())
    }

    /** The answered question is uploaded (GptWorker) to Firestore with its question and answer. */
    @Test
    fun answerReachesFirestore() {
        val activity = openQuestionScreen()
        activity.findViewById<EditText>(R.id.edit_question).setText("감사하는 법")
        server.hold()
        activity.click(R.id.btn_enter)
        AiChatTestSupport.releaseWhenAnswerShown(activity, server)
        waitUntil("the whole answer") { activity.shown(R.id.field_continue) }

        // Stored under the day, the device's ad id and the number of saved answers, which the
        // worker reads while the answer is being saved (0 or 1)
        val adId = runBlocking(Dispatchers.IO) { AdvertisingIdClient.getAdvertisingIdInfo(BaseApplication2.getAppContext()).id }
        val day = TimeUtil.formatTime("yyyy-MM-dd", System.currentTimeMillis())
        // The document id ends in the saved-answer count, so both _0 and _1 are checked.
        val documents = (0..1).map {
            FirebaseFirestore.getInstance().collection("ai_chat_cck").document(day).collection("_").document("${adId}_$it")
        }
        // A lambda, so each call queries Firestore again instead of reusing an earlier result.
        val uploaded = { documents.firstOrNull { it.get().result.get("question") == "감사하는 법" } }
        // The upload runs in a worker after the answer, so the test polls until a document holds
        // the question.
        waitUntil("the upload") { uploaded() != null }
        // The same document is read again, and its data map must be non-null.
        val fields = uploaded()!!.get().result.data!!
        assertTrue((fields["advice"] as String).startsWith("「감사하는 법」에 대해 답변드립니다."))
        assertEquals("주님, 감사하는 법 앞에서 저를 이끌어 주십시오. 아멘.", fields["prayer"])
    }
}
