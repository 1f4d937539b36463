/*
 * Collects an AI chat question and its answer parts from the worker's input data. It adds device,
 * app, locale and stored user-profile details, then writes everything as one Firestore document
 * filed under today's date. doWork builds the map step by step, using getSimIso for the country
 * and getUserProfilePrompt for a short profile string. Preference keys come from AiChatActivity
 * and the collection name from ChatViewmodel. Any exception while collecting is recorded in
 * Crashlytics and ends the work as failed.
 */
package lib.bible.aichat

import android.content.Context
import android.telephony.TelephonyManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import lib.bible.R
import lib.bible.aichat.user.UserAiQuestionRepository
import lib.bible.utils.Extensions
import lib.bible.utils.TimeUtil
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog

class GptWorker(
    val appContext: Context,
    workerParams: WorkerParameters): CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        try{
            CLog.d("GHLEE",  " doWork" )
            // The path segment holds only the day, such as "2024-05-01", so every question sent on
            // one day goes into the same "_" subcollection.
            val date = TimeUtil.formatTime("yyyy-MM-dd", System.currentTimeMillis())
            val db = FirebaseFirestore.getInstance()
            val collectionRef = db.collection(ChatViewmodel.FIRESTORE_COLLECTION_NAME).document(date).collection("_")
            val hm = HashMap<String, Any?>()
            // Any missing input key is stored as an empty string, so every listed field is present
            // in the document.
            hm["date"] = inputData.getString("date") ?: ""
            hm["advice"] = inputData.getString("advice") ?: "".removeFirstLeadingWhitespace()
            hm["bible_verse"] = inputData.getString("bible_verse") ?: "".removeFirstLeadingWhitespace()
            hm["prayer"] = inputData.getString("prayer") ?: "".removeFirstLeadingWhitespace()
            hm["content1"] = inputData.getString("content1") ?: "".removeFirstLeadingWhitespace()
            hm["content2"] = inputData.getString("content2") ?: "".removeFirstLeadingWhitespace()
            hm["content3"] = inputData.getString("content3") ?: "".removeFirstLeadingWhitespace()
            hm["relevant_question1"] = inputData.getString("relevant_question1") ?: "".removeFirstLeadingWhitespace()
            hm["relevant_question2"] = inputData.getString("relevant_question2") ?: "".removeFirstLeadingWhitespace()
            hm["relevant_question3"] = inputData.getString("relevant_question3") ?: "".removeFirstLeadingWhitespace()
            hm["recommended_questions"] = inputData.getString("recommended_questions") ?: ""
            hm["recommended_question"] = inputData.getString("recommended_question") ?: ""
            hm["question"] = inputData.getString("question")?: ""
            hm["verse_question"] = inputData.getString("verse_question") ?: ""
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            hm["date"] = sdf.format(Date())
            // If the advertising ID lookup throws, the catch below ends the work as failed. A null
            // id is stored as the text "null".
            val ad_id = AdvertisingIdClient.getAdvertisingIdInfo(appContext).id.toString()
            hm["ad_id"] = ad_id
            hm["package_name"] = appContext.packageName
            hm["version"] = appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName ?: ""
            // The first install time is cut to the hour, for example "2024-05-01 13".
            hm["install_date"] = TimeUtil.formatTime("yyyy-MM-dd HH",  Extensions.getPackageInfoCompat(appContext.packageManager, appContext.packageName).firstInstallTime)
            val lang =  try {
                // The first configured locale comes out as text such as "en_US". Any error leaves
                // the field empty.
                appContext.resources.configuration.locales[0].toString()
            }catch (e: Exception){
                ""
            }
            hm["user_display_language"] = lang
            hm["user_country"] = getSimIso()
            // The repository instance may be null. Then count is null, the field becomes "null"
            // and the document id ends in "_null".
            val count = UserAiQuestionRepository.getInstance()?.getContentCount()
            hm["question_item_count"] = count.toString()
            // The share setting is stored as "1" or "0", not as a boolean.
            hm["enable"] = if(SharedPreferenceManager.getBoolean(AiChatActivity.USER_SET_MYQUESTION_SHARE, AiChatActivity.DEFAULT_USER_MYQUESTION_SHARE)) "1" else "0"

            val address = SharedPreferenceManager.getString(AiChatActivity.USER_ADDRESS, "")!!
            if(address.isNotEmpty())
                hm["email"] = address
            val userName = SharedPreferenceManager.getString(AiChatActivity.USER_NAME, "")!!
            if(userName.isNotEmpty())
                hm["user_name"] = userName

            // The profile is added only when at least one profile preference is set.
            val it = getUserProfilePrompt()
            if(it != null)
                hm["personal_information"] = it.toString()

            hm["ai_question_id"] = inputData.getString("ai_question_id") ?: ""

            // The document id is the advertising ID plus the question count, for example "abc_5".
            // A later write with the same pair replaces that document, because set overwrites it.
            collectionRef.document(ad_id + "_" + count)
                .set(hm)
                .addOnSuccessListener {
                    CLog.d("GHLEE","Success")
                }
                .addOnFailureListener{
                    CLog.d("GHLEE", "fail" )
                }
                // Success is returned once the write is queued. The listeners only log the
                // outcome, so a failed write does not change the work result.
                return Result.success()

        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            return Result.failure()
        }
    }

    /**
     * Removes at most one character: "  a" becomes " a", and an empty string comes back unchanged.
     */
    fun String.removeFirstLeadingWhitespace(): String {
        return if (this.isNotEmpty() && this[0].isWhitespace()) {
            this.substring(1)  // 첫 번째 문자가 공백이면 제거
        } else {
            this  // 공백이 아니면 원래 문자열 반환
        }
    }

    fun getSimIso(): String {

        return try {
            val telephonyManager: TelephonyManager =
                appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // An empty ISO code, such as when no SIM is present, falls back to the device locale's
            // country. So does any exception below.
            var countryCode = telephonyManager.simCountryIso
            if (countryCode.isEmpty()) { //sim 카드가 없는 경우 ,검색되지 않는 경우
                countryCode = Locale.getDefault().country
            }
            countryCode
        } catch (e: java.lang.Exception) {
            Locale.getDefault().country
        }

    }

    /**
     * Builds "Key:value" pairs joined by commas. For example, a man's gender, job "Teacher", age
     * 30 and no nickname first give "Gender:남자,Job:Teacher,Age:30,", and the trailing comma is
     * then removed.
     */
    fun getUserProfilePrompt(): StringBuilder? {
        val userProminer = StringBuilder("")
        val gender = SharedPreferenceManager.getString(AiChatActivity.USER_GENDER, "")
        userProminer.append(
            if(gender == AiChatActivity.USER_GENDER_MAN) "Gender:남자,"
            else if(gender == AiChatActivity.USER_GENDER_WOMAN) "Gender:여자,"
            else ""
        )
        val job = SharedPreferenceManager.getString(AiChatActivity.USER_JOB, "")!!
        // A job equal to the job_not_choice string is skipped.
        if(job.isNotEmpty() && BaseApplication2.getContext().getString(R.string.job_not_choice) != job){
            userProminer.append("Job:$job,")
        }
        val age = SharedPreferenceManager.getInt(AiChatActivity.USER_AGE, 0)
        // An age of 0 counts as not set.
        if(age != 0){
            userProminer.append("Age:" + age+",")
        }
        val nickname = SharedPreferenceManager.getString(AiChatActivity.USER_NICKNAME, "")!!
        if(nickname.isNotEmpty()){
            // The nickname comes last, so no comma follows it.
            userProminer.append("Name:" + nickname)
        }
        if(userProminer.isNotEmpty() && userProminer.last() == ',')
            userProminer.deleteCharAt(userProminer.lastIndex)

        // Null rather than an empty builder tells doWork to leave out personal_information.
        if(userProminer.isEmpty())
            return null

        return userProminer
    }

}
