/*
 * Exposes the shared preferences as a cold Flow: each collector starts the callbackFlow block
 * anew, and that block calls observePrivateSettings inside the producer scope.
 */
package lib.bible.aichat.ui.fragment

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The app preferences, sent once at once and again each time a profile field (name, gender, age,
 * job) changes.
 */
internal fun Context.userPreferencesFlow(): Flow<SharedPreferences> = callbackFlow {
    observePrivateSettings()
}
