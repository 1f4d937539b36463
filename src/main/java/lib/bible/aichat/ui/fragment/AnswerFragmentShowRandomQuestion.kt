/*
 * Passes the question list to the recommendation adapter for display.
 */
package lib.bible.aichat.ui.fragment

import lib.bible.aichat.room.QuestionContent

fun AnswerFragment.showRandomQuestion(list: List<QuestionContent>) {
    recommendAdapter.submitList(list)
}
