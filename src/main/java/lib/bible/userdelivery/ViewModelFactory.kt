/*
 * Builds a UserContentViewModel around the given repository for any requested class that it can be
 * assigned to, ViewModel itself included; any other class throws IllegalArgumentException.
 */
package lib.bible.userdelivery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lib.page.core.user.UserRepository

@Suppress("UNCHECKED_CAST")
class ViewModelFactory(
    val repository: UserRepository
) : ViewModelProvider.Factory {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(UserContentViewModel::class.java)) {
            return UserContentViewModel(repository) as T
        } else
            throw IllegalArgumentException()
    }
}
