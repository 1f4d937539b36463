/*
 * Builds a slash-separated summary of nickname, gender, age and job from the preferences, putting
 * a fixed placeholder in place of each missing value.
 */
package lib.bible.aichat.ui.fragment

import android.content.SharedPreferences
import lib.bible.R
import lib.bible.aichat.AiChatActivity

internal fun AnswerFragment.userSettingsSummary(preferences: SharedPreferences): String {
    val name = preferences.getString(AiChatActivity.USER_NICKNAME, "")
        .orEmpty()
        .ifEmpty { "이름 정보 없음" }

    val genderRaw = preferences.getString(AiChatActivity.USER_GENDER, "").orEmpty()
    val gender = when {
        genderRaw.isEmpty() -> "성별 정보 없음"
        // Known gender codes become localized titles, and any other non-empty value is shown
        // exactly as stored.
        genderRaw == AiChatActivity.USER_GENDER_MAN -> getString(R.string.title_ai_profile_men)
        genderRaw == AiChatActivity.USER_GENDER_WOMAN -> getString(R.string.title_ai_profile_girl)
        else -> genderRaw
    }

    val age = preferences.getInt(AiChatActivity.USER_AGE, 0)
    // A stored 30 yields "30대", while 0 counts as unset.
    val ageText = if (age == 0) "나이 정보 없음" else "${age}대"
    val job = preferences.getString(AiChatActivity.USER_JOB, "").orEmpty()
    val jobText = job.ifEmpty { "직업 정보 없음" }

    return listOf(name, gender, ageText, jobText).joinToString(" / ")
}
