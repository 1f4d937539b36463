package lib.bible.aichat

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.bible.R
import lib.bible.aichat.AiChatTestSupport.shown
import lib.bible.aichat.AiChatTestSupport.text
import lib.bible.aichat.AiChatTestSupport.waitUntil
import lib.bible.aichat.data.AnswerMode
import lib.bible.aichat.user.UserAiQuestionRepository
import lib.page.core.BaseApplication2
import openai.OpenAiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The AI prayer for a delivery topic gives three application steps, kept in the history and shared as an image. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class AiPrayerTest {
    private lateinit var server: OpenAiStandIn

    @Before
    fun setUp() {
        server = AiChatTestSupport.start()
    }

    @After
    fun tearDown() = AiChatTestSupport.finish(server)

    @Test
    fun deliveryTopicGetsThreeApplicationSteps() {
        // As the prayer delivery's AI button starts it
        val intent = Intent(BaseApplication2.getAppContext(), AiChatActivity::class.java)
            .putExtra("fragmentType", AnswerMode.AI_DELIVERY.ordinal)
            .putExtra("category_name", "감사")
            .putExtra("copy_buffer", "오늘 하루를 감사로 마무리합니다")
        server.hold()
        val activity = AiChatTestSupport.launch(intent)
        AiChatTestSupport.releaseWhenAnswerShown(activity, server)

        // With a slow main thread (a turn every 100 ms) each step still comes whole
        waitUntil("the applications", busyMs = 100) { activity.shown(R.id.field_continue_delivery) }
        // Only the delivery's own continue field is offered
        assertFalse(activity.shown(R.id.field_continue))
        assertTrue(activity.text(R.id.how_to_apply_1_success).endsWith("말씀 한 줄 적어 두기\n→ 작은 실천이 말씀을 머물게 합니다."))
        assertTrue(activity.text(R.id.how_to_apply_3_success).contains("책상 위 한 곳 정돈하기"))
        assertEquals("작은 습관은 믿음을 어떻게 바꿀까?", activity.text(R.id.text_relation2).trim())
        assertTrue(server.requests[0].contains("category: 감사"))

        val stored = runBlocking(Dispatchers.IO) { UserAiQuestionRepository.getInstance()!!.selectUserData() }.single()
        assertEquals(1, stored.type)
        assertEquals(activity.text(R.id.how_to_apply_2_success), stored.content2)

        AiChatTestSupport.sharesAndSavesThePng(activity, R.id.btn_pray_share_delivery, R.id.btn_pray_download_delivery)
    }
}
