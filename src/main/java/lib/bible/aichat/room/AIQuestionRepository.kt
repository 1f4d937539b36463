/*
 * Gives shared access to the question database through one lazily created repository. getInstance
 * returns null while the configured database file name is empty. Otherwise it builds the
 * repository once, which opens the database and takes its DAO. close() drops both the repository
 * and the database, so the next getInstance starts fresh. Each query method passes straight to the
 * DAO, and the paged list is wrapped in a Paging 3 Pager.
 */
package lib.bible.aichat.room

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import lib.bible.AppManager
import lib.bible.aichat.data.QuestionContentItem
import lib.bible.data.BookItem
import lib.page.core.BaseApplication2
import lib.page.core.util.CLog

class AIQuestionRepository {

    private val dao: AiQuestionDao

    constructor() {
        // The application context is used, so the database isn't tied to any activity's lifetime.
        val database = AiQuestionDatabase.getInstance(BaseApplication2.getAppContext())
        dao = database.getDao()
    }

    companion object {
        private var instance: AIQuestionRepository? = null

        fun close() {
            instance = null
            AiQuestionDatabase.close()
        }

        fun getInstance(): AIQuestionRepository? {
            val fileName = AppManager.constants.dbFileName
            CLog.d("DEV_0522", "dbFileName $fileName ")
            // With an empty file name, no repository is created and callers must handle null.
            if (fileName.isEmpty()) return null
            if (instance == null) {
                CLog.d("DEV_0522", "instance == null")
                instance = AIQuestionRepository()
            }
            return instance!!
        }
    }

    fun getPagedQuestionContent(): Flow<PagingData<QuestionContentItem>> {
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = true
            ),
            pagingSourceFactory = { dao.getJoinedQuestionContent() }
        ).flow
    }


    fun getRandomOneQuestion(): QuestionContent? {
        return dao.getRandomOneQuestion()
    }

    suspend fun getRandomQuestion(categoryCodeList: List<Int>): List<QuestionContent> {
        return dao.getRandomQuestion(categoryCodeList)
    }

    suspend fun getVerseQuestion(allBookItem: List<BookItem>): List<QuestionContent> {
        // The SQL text is built from the book list by the RawQuery helper and run through the
        // DAO's raw-query method.
        val query = RawQuery.allBookItemQuery(allBookItem)
        return dao.getVerseQuestion(query)
    }

}
