/*
 * Stores false for the banner-visibility flag in default preferences, committing synchronously so
 * change listeners see it.
 */
package lib.bible

import android.content.Context
import android.preference.PreferenceManager
import androidx.core.content.edit

fun hideWritingBanner(context: Context) {
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    prefs.edit(commit = true) {
        putBoolean("SHOULD_SHOW_FIELD_WRITING_BANNER", false)
    }
}
