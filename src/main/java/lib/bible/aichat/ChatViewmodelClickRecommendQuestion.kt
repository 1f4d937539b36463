/*
 * Saves the recommended question the user clicked to Firestore, in the field clicked_question. The
 * document path is the collection named by ChatViewmodel, today's date document, the "_"
 * subcollection, and the document named from the advertising id and the content count. A null or
 * empty question writes nothing.
 */
package lib.bible.aichat

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.firestore.FirebaseFirestore
import lib.bible.aichat.user.UserAiQuestionRepository
import lib.bible.utils.TimeUtil
import lib.page.core.BaseApplication2

class ChatViewmodelClickRecommendQuestion(
    private val clickedQuestion: String?,
) {
    suspend operator fun invoke() {
        val clickedQuestion = clickedQuestion ?: return
        if (clickedQuestion.isEmpty()) return
        val contentCount = UserAiQuestionRepository.getInstance()?.getContentCount()
        // The advertising id lookup blocks until it returns, so it has to run off the main thread.
        val deviceId = AdvertisingIdClient.getAdvertisingIdInfo(BaseApplication2.getAppContext()).id.toString()
        val docName = "${deviceId}_$contentCount"
        FirebaseFirestore.getInstance()
            .collection(ChatViewmodel.FIRESTORE_COLLECTION_NAME)
            .document(TimeUtil.formatTime("yyyy-MM-dd", System.currentTimeMillis()))
            .collection("_")
            .document(docName)
            .update("clicked_question", clickedQuestion)
            .addOnSuccessListener {
            }.addOnFailureListener {
            }
    }
}
