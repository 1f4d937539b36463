/*
 * Room DAO for both entities. insertContentTransaction assigns the next id and, if groupId is 0,
 * the next groupId, then inserts the row. The list queries return rows newest first.
 */
package lib.bible.aichat.user

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface UserAiQuestionDao {
    // 질문 저장: OnConflictStrategy.REPLACE 는 기존의 데이터에서 새로운 내용을 업데이트
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewData(data: QuestionUserContent)

    /**
     * Returns the rowid Room reports for the inserted or replaced row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAiDeliveryNewData(data: DeliveryQuestionUserContent): Long


    @Query("SELECT count(*) FROM QuestionUserContent")
    fun getItemCount(): Int

    /**
     * MAX is NULL on an empty table and is read as 0 here, so numbering starts at 1.
     */
    @Query("SELECT MAX(id) FROM QuestionUserContent")
    fun getLastContentId(): Int

    @Query("SELECT MAX(groupId) FROM QuestionUserContent")
    fun getLastGroupId(): Int

    // 1. 데이터들을 리스트 형태로 가져온다
    @Query("SELECT * FROM QuestionUserContent ORDER BY groupId DESC , id DESC")
    fun selectContents(): List<QuestionUserContent>

    @Query("SELECT * FROM DeliveryQuestionUserContent ORDER BY id DESC")
    fun selectAiDeliveryContents(): List<DeliveryQuestionUserContent>

    // 2. 데이터를 삭제
    @Delete
    fun delectContent(content: QuestionUserContent)

    @Delete
    fun delectAiDeliveryContent(content: DeliveryQuestionUserContent)


    @Query("SELECT * FROM QUESTIONUSERCONTENT WHERE id = :id")
    fun queryContentById(id: Int): QuestionUserContent?


    @Query("SELECT * FROM DeliveryQuestionUserContent WHERE mainShowContent = :content")
    fun isAlreadyExist(content: String): DeliveryQuestionUserContent?


    @Transaction
    fun insertContentTransaction(data: QuestionUserContent) : QuestionUserContent {
        // 아래의 순서가 틀리면 안됨
        data.id = this.getLastContentId() + 1
        // A groupId of 0 opens a new group; for example, a last group of 4 gives 5. Any other
        // value joins that existing group.
        if(data.groupId == 0) {
            data.groupId = this.getLastGroupId() + 1
        }

        // Running inside the transaction keeps the MAX reads and this insert together.
        this.insertNewData(data)

        return data
    }

}
