/*
 * Wraps the DAO of the shared database in suspend functions, each forwarding a single DAO call.
 * isAlreadyExist turns a nullable lookup into a Boolean. The DAO is taken once in init, so the
 * database must be reachable through BaseApplication2's context when the repository is first
 * built. close drops the repository and closes the database, so a later getInstance builds both
 * again.
 */
package lib.bible.aichat.user

import lib.page.core.BaseApplication2

class UserAiQuestionRepository {
    private val dao: UserAiQuestionDao

    init {
        dao = UserAiQuestionDatabse.getInstance(BaseApplication2.getAppContext()).dao
    }

    suspend fun insertUserData(newData: QuestionUserContent) {
        dao.insertNewData(newData)
    }

    suspend fun deleteEnableUserData(data: QuestionUserContent) {
        dao.insertNewData(data)
    }

    suspend fun selectUserData(): List<QuestionUserContent> {
        return dao.selectContents()
    }

    suspend fun delectUserData(data: QuestionUserContent) {
        dao.delectContent(data)
    }

    suspend fun queryContentById(id: Int): QuestionUserContent? {
        return dao.queryContentById(id)
    }

    suspend fun insertContentTransaction(newData: QuestionUserContent): QuestionUserContent {
        return dao.insertContentTransaction(newData)
    }

    /**
     * Returns true when the DAO finds a row for the content and false when it returns null.
     */
    suspend fun isAlreadyExist(content: String): Boolean {
        return (dao.isAlreadyExist(content) != null)
    }

    suspend fun deleteDeliveryEnableUserData(data: DeliveryQuestionUserContent) {
        dao.delectAiDeliveryContent(data)
    }

    suspend fun insertDeliveryContentTransaction(newData: DeliveryQuestionUserContent): Long {
        return dao.insertAiDeliveryNewData(newData)
    }

    suspend fun selectDeliveryUserData(): List<DeliveryQuestionUserContent>? {
        return dao.selectAiDeliveryContents()
    }

    suspend fun getContentCount(): Int {
        return dao.getItemCount()
    }

    companion object {
        private var instance: UserAiQuestionRepository? = null

        /**
         * Builds the repository on the first call and reuses it afterwards. The returned value is
         * never null despite the nullable type.
         */
        fun getInstance(): UserAiQuestionRepository? {
            if (instance == null) {
                instance = UserAiQuestionRepository()
            }
            return instance!!
        }

        /**
         * After this, getInstance creates a new repository whose init reopens the database.
         */
        fun close() {
            instance = null
            UserAiQuestionDatabse.close()
        }
    }
}
