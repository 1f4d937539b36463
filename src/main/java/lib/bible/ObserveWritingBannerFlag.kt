package lib.bible

import android.preference.PreferenceManager
import androidx.core.content.edit
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Unlike observeWritingBanner, this does not join and returns once the write is launched.
 */
suspend fun MainFragment.observeWritingBannerFlag() {
    // Wait for the view lifecycle owner, then run in its scope
    viewLifecycleOwnerLiveData.asFlow().first()?.lifecycleScope?.launch(
        Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }
    ) {
        // Stop showing the writing banner
        val pref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // commit writes synchronously, which is acceptable here because the block already runs on
        // the IO dispatcher.
        pref.edit(commit = true) {
            putBoolean("SHOULD_SHOW_FIELD_WRITING_BANNER", false)
        }
    }
}
