/*
 * Creates the verse-question dialog's view model through the saved-state factory, whose
 * SavedStateHandle is seeded from defaultArgs and kept when the owner is recreated.
 */
package lib.bible.aichat.util

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import lib.bible.aichat.ui.dialog.AiVerseQuestionViewModel

/**
 * Builds AiVerseQuestionViewModel with a SavedStateHandle that starts from the dialog's arguments,
 * so the view model finds the question the dialog was opened with.
 */
class AiVerseQuestionViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // key and modelClass are not read, so every request gets a new AiVerseQuestionViewModel
        // over the given handle.
        return AiVerseQuestionViewModel(handle) as T
    }
}
