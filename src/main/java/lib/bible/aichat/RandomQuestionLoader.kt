/*
 * Loads random questions for the given category codes, stores their ids as recommended_questions,
 * then publishes the list.
 */
package lib.bible.aichat

import lib.bible.aichat.room.AIQuestionRepository
import lib.page.core.util.CLog

suspend fun ChatViewmodel.loadRandomQuestion(categoryCodeList: List<Int>) {
    CLog.d("GHLEE_0522","getRandomQuestion " )
    // With no repository instance, or a null result, nothing is stored or emitted.
    val repo = AIQuestionRepository.getInstance() ?: return
    val result = repo.getRandomQuestion(categoryCodeList)
    result?.let {
        val questionIdList = it.map { data -> data.id }
        CLog.d("GHLEE_0522","questionIdList $questionIdList ")
        setStoreData("recommended_questions", questionIdList.toString())
        _randomQuestion.emit(it)
    }
}
