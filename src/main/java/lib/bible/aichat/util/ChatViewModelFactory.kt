/*
 * Lets ViewModelProvider build ChatViewmodel, which needs a ChatRepository that no default factory
 * could supply.
 */
package lib.bible.aichat.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lib.bible.aichat.ChatRepository
import lib.bible.aichat.ChatViewmodel

/**
 * Builds the chat screen's ChatViewmodel with the given repository. The fragments then get the
 * same instance from the activity without a factory.
 */
class ChatViewModelFactory(private val repository: ChatRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not read: each call builds a new ChatViewmodel over the same repository,
        // and the provider keeps it per store.
        return ChatViewmodel(repository) as T
    }
}
