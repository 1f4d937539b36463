/*
 * Keeps the field writing banner's visibility in step with a boolean flag in default shared
 * preferences. A callback flow emits the preferences once at start and again each time that key
 * changes. Each emission is read as a boolean defaulting to true, repeats are dropped, and
 * collection runs only while the owner is at least started.
 */
package lib.bible

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

suspend fun collectWritingBanner(fragment: MainFragment, owner: LifecycleOwner) {
    val prefs = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())
    val key = "SHOULD_SHOW_FIELD_WRITING_BANNER"

    callbackFlow<SharedPreferences> {
        // The listener is created inside the producer, so each collection registers and later
        // removes its own.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { p, k -> sendIfKeyChanged(key, p, k) }

        prefs.registerOnSharedPreferenceChangeListener(listener)
        // This first emission shows the current value before any change happens.
        trySend(prefs)
        // The awaitClose lambda keeps the listener reachable, which matters because
        // SharedPreferences holds listeners only weakly. It also unregisters the listener when
        // collection is cancelled.
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }
        .map {
            // A missing key counts as true, so the banner stays visible until hideWritingBanner
            // stores false.
            it.getBoolean(
                key,
                true
            )
        }
        .distinctUntilChanged()
        .flowWithLifecycle(owner.lifecycle)
        .flowOn(Dispatchers.IO)
        .collectLatest { shouldShow ->
            fragment.binding.run {
                containerContent.fieldWritingBanner.visibility = if (shouldShow) View.VISIBLE else View.GONE
            }
        }
}

/**
 * Forwards the preferences only when the watched key changed; other keys and a null key are
 * ignored.
 */
fun ProducerScope<SharedPreferences>.sendIfKeyChanged(
    key: String,
    prefs: SharedPreferences,
    k: String?,
) {
    if (key == k) trySend(prefs)
}
