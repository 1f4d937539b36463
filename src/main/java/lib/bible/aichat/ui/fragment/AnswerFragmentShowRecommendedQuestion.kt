/*
 * Fills the answer screen from a recommended question. It may report the click, then resets and
 * refills the view model's store and requests another random question. Next it writes each content
 * and related question into its views, saves the store and fades in the continue area.
 */
package lib.bible.aichat.ui.fragment

import android.view.View
import lib.bible.aichat.data.AnswerMode
import lib.bible.aichat.room.QuestionContent
import lib.bible.utils.Extensions.capitalizeFirst
import lib.bible.utils.Extensions.fadeIn

suspend fun AnswerFragment.showRecommendedQuestion(content: QuestionContent?) {
    if (content == null) return

    // 답변 모드가 있거나 이전 질문이 있을 때만 추천 질문 클릭을 전달한다.
    if (viewModel.currentAnserMode != AnswerMode.NONE || viewModel.previeousQuestionContent != null) {
        viewModel.clickRecommendQuestion(content.id.toString())
    }

    // 저장소 데이타 초기화
    viewModel.storeMap.clear()
    viewModel.setStoreData("recommended_question", content.id.toString())
    viewModel.previeousQuestionContent = content

    viewModel.getRandomQuestion(listOf(1))
    binding.textQuestion.text = content.question?.capitalizeFirst()
    inputString(
        content.content1,
        binding.textLife,
        binding.fieldLoadingLife,
        binding.lottieLoadingLife
    )
    inputString(
        content.content2,
        binding.textTalk,
        binding.fieldLoadingTalk,
        binding.lottieLoadingTalk
    )
    inputString(
        content.content3,
        binding.textPray,
        binding.fieldLoadingPray,
        binding.lottieLoadingPray
    )

    // The relation loader is hidden before the first related question, and the second and third
    // related questions pass no loading views.
    binding.lottieLoadingReleation.visibility = View.GONE
    inputString(content.relevant_question1, binding.textRelation1, null, binding.lottieLoadingReleation)
    inputString(content.relevant_question2, binding.textRelation2, null, null)
    inputString(content.relevant_question3, binding.textRelation3, null, null)

    viewModel.saveStoreData(questionContentToQuestionUserContent(content))
    binding.fieldContinue.visibility = View.VISIBLE
    binding.fieldContinue.fadeIn(300)
}
