/*
 * Starts the server so it refuses the keys the app sends, then opens AiChatActivity in AI_DELIVERY
 * mode with a category and copied text. It records the key of every request the server receives.
 * The app tries its main key and then each spare key once, four requests in all, and then stops.
 * No step is shown and nothing is saved to history.
 */
package lib.bible.aichat

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.bible.R
import lib.bible.aichat.AiChatTestSupport.text
import lib.bible.aichat.AiChatTestSupport.waitUntil
import lib.bible.aichat.data.AnswerMode
import lib.bible.aichat.user.UserAiQuestionRepository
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

/** A refused key (HTTP 401) is retried with the three spare keys, then the request gives up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class WrongKeyTest {
    private lateinit var server: OpenAiStandIn

    @Before
    fun setUp() {
        server = AiChatTestSupport.start(acceptedKey = "another-key")
    }

    @After
    fun tearDown() = AiChatTestSupport.finish(server)

    @Test
    fun refusedKeyIsRetriedWithTheSpareKeysOnly() {
        // The mode is passed as the ordinal Int of AnswerMode, not as its name.
        val intent = Intent(BaseApplication2.getAppContext(), AiChatActivity::class.java)
            .putExtra("fragmentType", AnswerMode.AI_DELIVERY.ordinal)
            .putExtra("category_name", "평화")
            .putExtra("copy_buffer", "마음의 평화를 구합니다")
        val activity = AiChatTestSupport.launch(intent)

        waitUntil("the retries") { server.keys.size == 4 }
        // The extra settle gives a fifth request time to arrive, so the exact list check below
        // would catch it.
        AiChatTestSupport.settle(500)
        // Order matters: the main key first, then the spare keys in list order, each only once.
        assertEquals(listOf(AiChatTestSupport.KEY) + AiChatTestSupport.SPARE_KEYS, server.keys)
        assertEquals("", activity.text(R.id.how_to_apply_1_success))
        // A request that gave up leaves the history store empty.
        assertTrue(runBlocking(Dispatchers.IO) { UserAiQuestionRepository.getInstance()!!.selectUserData() }.isEmpty())
    }
}
