/*
 * Keeps the gallery's photo list in LiveData and a string command in a StateFlow, each exposed
 * read-only while the mutable copy stays private.
 */
package lib.page.core.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.Serializable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The photos paged through in PagingGalleryActivity. */
class PagingViewModel : ViewModel() {

    /** One photo: its uri or path; a locked photo cannot be changed or closed from the gallery. */
    data class PagingItem(val path: String, val isLocked: Boolean = false) : Serializable

    private val _galleryItems = MutableLiveData<List<PagingItem>>()
    val galleryItems: LiveData<List<PagingItem>>
        get() = _galleryItems

    // "click" redraws every page, "back" closes the gallery with the current list
    private val _stateFlow = MutableStateFlow("")
    val stateFlow: StateFlow<String>
        get() = _stateFlow

    /**
     * Sets the list through LiveData.setValue, which must run on the main thread; observers get
     * the new list at once.
     */
    fun initItems(list: List<PagingItem>) {
        _galleryItems.value = list
    }
}
