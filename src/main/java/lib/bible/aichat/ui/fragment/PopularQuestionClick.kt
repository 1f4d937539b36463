/*
 * Forwards each clicked popular question to the fragment's onClickPopularQuestion so it can be
 * used as a plain function callback.
 */
package lib.bible.aichat.ui.fragment

import lib.bible.aichat.room.QuestionContent

internal class PopularQuestionClick(
    private val fragment: AnswerFragment,
) : (QuestionContent) -> Unit {
    override fun invoke(question: QuestionContent) {
        fragment.onClickPopularQuestion(question)
    }
}
