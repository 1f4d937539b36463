/*
 * Saves the continue question the user picked to Firestore. The document path is the collection
 * named by ChatViewmodel, a document for today's date, the "_" subcollection, and a document named
 * from the advertising id and the content count. A null or empty question writes nothing.
 */
package lib.bible.aichat

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.firestore.FirebaseFirestore
import lib.bible.aichat.user.UserAiQuestionRepository
import lib.bible.utils.TimeUtil
import lib.page.core.BaseApplication2

class ChatViewmodelClickContinueQuestion(
    private val continueQuestion: String?,
) {
    suspend operator fun invoke() {
        val continueQuestion = continueQuestion ?: return
        if (continueQuestion.isEmpty()) return
        val contentCount = UserAiQuestionRepository.getInstance()?.getContentCount()
        val deviceId = AdvertisingIdClient.getAdvertisingIdInfo(BaseApplication2.getAppContext()).id.toString()
        // If the repository instance is null, the count part of this name becomes the text "null".
        val docName = "${deviceId}_$contentCount"
        FirebaseFirestore.getInstance()
            .collection(ChatViewmodel.FIRESTORE_COLLECTION_NAME)
            .document(TimeUtil.formatTime("yyyy-MM-dd", System.currentTimeMillis()))
            .collection("_")
            .document(docName)
            .update("continue_question", continueQuestion)
            .addOnSuccessListener {
            }.addOnFailureListener {
            }
    }
}
