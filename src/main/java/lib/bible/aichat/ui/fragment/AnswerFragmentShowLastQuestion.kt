/*
 * Shows the latest question. Empty text leaves the main label unchanged, but delivery mode and
 * verse mode still receive the content even when it is empty.
 */
package lib.bible.aichat.ui.fragment

import lib.bible.aichat.data.AnswerMode

fun AnswerFragment.showLastQuestion(content: String) {
    if (content.isNotEmpty()) {
        binding.textQuestion.text = content
    }
    // AI 배달 질문
    if (viewModel.currentAnserMode == AnswerMode.AI_DELIVERY) {
        binding.textQuestionDelivery.text = content
    }
    // 말씀 검색
    if (viewModel.currentAnserMode == AnswerMode.VERSE) {
        viewModel.setStoreData("verse_question", content)
    }
}
