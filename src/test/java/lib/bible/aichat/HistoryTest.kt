/*
 * Saves one answer through the repository, then closes the repository so it is opened again from
 * its file. It then launches AiChatActivity in history mode and checks both the listed row and the
 * reopened answer. The saved fields map onto views: question to text_question, content1 to
 * text_life, and relevant_question1 to text_relation1.
 */
package lib.bible.aichat

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.bible.R
import lib.bible.aichat.AiChatTestSupport.text
import lib.bible.aichat.AiChatTestSupport.waitUntil
import lib.bible.aichat.user.QuestionUserContent
import lib.bible.aichat.user.UserAiQuestionRepository
import lib.page.core.BaseApplication2
import openai.OpenAiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A saved answer is listed in the history after a restart and opens again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class HistoryTest {
    private lateinit var server: OpenAiStandIn

    @Before
    fun setUp() {
        server = AiChatTestSupport.start()
    }

    @After
    fun tearDown() = AiChatTestSupport.finish(server)

    @Test
    fun savedAnswerIsListedAfterRestartAndReopens() {
        // The insert finishes on the IO dispatcher before the activity starts, so the history
        // screen finds the row already stored.
        runBlocking(Dispatchers.IO) {
            UserAiQuestionRepository.getInstance()!!.insertContentTransaction(
                QuestionUserContent(
                    date = 1_700_000_000_000, question = "기도가 응답받지 못할 때", content1 = "기다림도 응답입니다.",
                    content2 = "말씀", content3 = "기도", relevant_question1 = "기다림의 뜻은?",
                    relevant_question2 = null, relevant_question3 = null
                )
            )
        }
        // A restart: the database is opened again from its file
        UserAiQuestionRepository.close()

        val intent = Intent(BaseApplication2.getAppContext(), AiChatActivity::class.java).putExtra("isHisotry", true)
        val activity = AiChatTestSupport.launch(intent)
        // The list is looked up again on each call because the RecyclerView may not exist when the
        // wait starts.
        val list = { activity.findViewById<RecyclerView>(R.id.recycler) }
        // Exactly one row is expected: the single saved answer.
        waitUntil("the history list") { (list()?.childCount ?: 0) == 1 }
        assertEquals("기도가 응답받지 못할 때", activity.text(R.id.text_question))

        // A click on the row's content area, not on the row itself, opens the saved answer.
        list()!!.getChildAt(0).findViewById<android.view.View>(R.id.field_content).performClick()
        waitUntil("the reopened answer") { activity.text(R.id.text_life) == "기다림도 응답입니다." }
        assertEquals("기다림의 뜻은?", activity.text(R.id.text_relation1))
    }
}
