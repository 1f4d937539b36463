/*
 * Exercises UserAiQuestionRepository directly, with each call run on the IO dispatcher. The
 * singleton is closed before getInstance and again after each test, so no instance carries over
 * between tests. The expected ids (1, 1 and 2) depend on each test starting from an empty store.
 * Removal is checked as a flag on the row: the row itself is still counted afterwards.
 */
package lib.bible.aichat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.bible.aichat.user.DeliveryQuestionUserContent
import lib.bible.aichat.user.QuestionUserContent
import lib.bible.aichat.user.UserAiQuestionRepository
import lib.page.core.BaseApplication2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The history store: ids and conversation groups, the newest group first, removed rows kept as removed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class HistoryStoreTest {
    private lateinit var repository: UserAiQuestionRepository

    @Before
    fun setUp() {
        // Closing first makes getInstance open a new instance instead of returning one left over
        // from another test.
        UserAiQuestionRepository.close()
        repository = UserAiQuestionRepository.getInstance()!!
    }

    @After
    fun tearDown() = UserAiQuestionRepository.close()

    /**
     * groupId 0 starts a new conversation. Here the first row gets group 1, a follow-up given
     * group 1 joins it, and the next row with 0 gets group 2.
     */
    private fun question(text: String, groupId: Int = 0) = QuestionUserContent(
        question = text, content1 = "답", content2 = null, content3 = null,
        relevant_question1 = null, relevant_question2 = null, relevant_question3 = null, groupId = groupId
    )

    @Test
    fun followUpsJoinTheirConversationAndTheNewestConversationComesFirst() = runBlocking(Dispatchers.IO) {
        // The returned row has its id and groupId filled in by the store, and the follow-up reads
        // its group from it.
        val first = repository.insertContentTransaction(question("첫 질문"))
        repository.insertContentTransaction(question("이어진 질문", groupId = first.groupId))
        val other = repository.insertContentTransaction(question("새 질문"))

        assertEquals(listOf(1, 1), listOf(first.id, first.groupId))
        assertEquals(2, other.groupId)
        // Group 2 comes first. Within group 1 the later question comes before the earlier one,
        // giving newest, follow-up, first.
        assertEquals(listOf("새 질문", "이어진 질문", "첫 질문"), repository.selectUserData().map { it.question })

        // Removal is a copy with dataEnable false. The row stays, so the count is still 3 and the
        // row reads back as disabled.
        repository.deleteEnableUserData(first.copy(dataEnable = false))
        assertFalse(repository.selectUserData().single { it.id == first.id }.dataEnable)
        assertEquals(3, repository.getContentCount())
    }

    @Test
    fun savedApplicationStepIsFoundByItsText() = runBlocking(Dispatchers.IO) {
        // The new row id comes back as a Long and is compared with the Int id after toInt().
        val rowId = repository.insertDeliveryContentTransaction(
            DeliveryQuestionUserContent(date = 1L, mainShowContent = "감사 한 가지 말하기", questionUserContentId = 1)
        )

        // The lookup is by the exact mainShowContent text; a different text is not found.
        assertTrue(repository.isAlreadyExist("감사 한 가지 말하기"))
        assertFalse(repository.isAlreadyExist("다른 실천"))
        // Once removed, the same text is no longer reported as existing.
        repository.deleteDeliveryEnableUserData(repository.selectDeliveryUserData()!!.single { it.id == rowId.toInt() })
        assertFalse(repository.isAlreadyExist("감사 한 가지 말하기"))
    }
}
