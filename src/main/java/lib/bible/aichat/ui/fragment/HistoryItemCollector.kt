/*
 * Loads a history entry into the answer screen. It cancels any running API request, waits for the
 * pending local input job and resets the GPT text. It then picks the word-question or default
 * layout from the entry type and passes the entry to inputDbData.
 */
package lib.bible.aichat.ui.fragment

import android.view.View
import lib.bible.aichat.data.HistoryUserContent

class HistoryItemCollector(
    private val fragment: AnswerFragment,
) {
    suspend operator fun invoke(content: HistoryUserContent?){
        if(content == null){
            return
        }
        fragment.viewModel.requestApiJob?.cancel()
        //입력DB 저장작업 끝마칠떄까지 대기
        if(fragment.localInpuJob?.isActive == true)
            fragment.localInpuJob?.join()

        fragment.viewModel.getRandomQuestion(listOf(1))
        fragment.clearGptText()
        fragment.binding.fieldContinue.visibility =
            if(content.canContinueQuestion) View.VISIBLE else View.GONE
        // Type 1 shows the delivery answer and hides the default answer and the interpretation
        // field; any other type does the reverse.
        val isWordQuestion = content.data.type == 1
        fragment.binding.aiAnswerDefault.visibility =
            if (isWordQuestion) View.GONE else View.VISIBLE
        fragment.binding.aiAnswerDelivery.visibility =
            if (isWordQuestion) View.VISIBLE else View.GONE
        fragment.binding.fieldInterpretation.visibility =
            if (isWordQuestion) View.GONE else View.VISIBLE

        fragment.inputDbData(content)
    }

}
