/*
 * Sends the shared preferences to the producer once at start, then again whenever one of four
 * profile keys changes, and unregisters the listener when the channel closes.
 */
package lib.bible.aichat.ui.fragment

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import lib.bible.aichat.AiChatActivity
import lib.page.core.SharedPreferenceManager

suspend fun ProducerScope<SharedPreferences>.observePrivateSettings() {

    val preferences = SharedPreferenceManager.getPreferences()
    val list =
        listOf(AiChatActivity.USER_NICKNAME, AiChatActivity.USER_GENDER, AiChatActivity.USER_AGE, AiChatActivity.USER_JOB)

    val listener = SharedPreferences.OnSharedPreferenceChangeListener { sp, key ->
        // 변경된 항목이 설정창의 항목일때
        if (list.contains(key)) trySend(sp)
    }

    // The listener is registered before the first send, so a change made right after the initial
    // value still reaches the channel.
    preferences.registerOnSharedPreferenceChangeListener(listener)
    trySend(preferences)

    awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
}
