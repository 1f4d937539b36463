/*
 * Builds BookDialogViewModel instances that share the given RecommendRepository for
 * ViewModelProvider.
 */
package lib.bible.popup.book

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.callalin.libbiblecommon.recommend.repository.RecommendRepository

class BookViewModelFactory(val repository: RecommendRepository) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BookDialogViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BookDialogViewModel(repository) as T
        }
        // Any other requested ViewModel class is rejected with an exception.
        throw IllegalArgumentException()
    }

}
