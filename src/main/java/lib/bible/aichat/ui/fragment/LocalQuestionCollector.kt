/*
 * Shows a locally stored question and ignores null content. It waits for the pending local input
 * job, cancels the running API request, clears the GPT text, starts loading and passes the content
 * to inputDbData.
 */
package lib.bible.aichat.ui.fragment

import lib.bible.aichat.room.QuestionContent
import lib.page.core.util.CLog

class LocalQuestionCollector(
    private val fragment: AnswerFragment,
) {
    suspend operator fun invoke(content: QuestionContent?){
        CLog.d("GHLEE_082", "collectLocalQuestionData ${content}")
        if(content == null){
            return
        }
        //입력DB 저장작업 끝마칠떄까지 대기
        if(fragment.localInpuJob?.isActive == true)
            fragment.localInpuJob?.join()

        fragment.viewModel.requestApiJob?.cancel()
        fragment.clearGptText()
        fragment.startLoading()
        fragment.inputDbData(content)
    }
}
