/*
 * Holds the memo items of one type for the list and delivery screens: loaders ask the repository,
 * then publish the result through the userItem LiveData. One-off actions (item click, edit, state
 * change) go out on flowEvent, each emitted from its own viewModelScope coroutine so callers need
 * not suspend. The flow has no replay, so events sent while nothing collects are lost. uiState
 * changes only through changeState, which also emits a UIStateEvent, and type is whatever the last
 * loader set.
 */
package lib.bible.userdelivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserContent
import lib.page.core.user.UserRepository

/**
 * The items of one memo type: the few delivered at a time (STATE_DELIVERY), every item of the type
 * opened from a delivery (STATE_ALL_LIST), or the editing list (STATE_LIST).
 */
class UserContentViewModel(val repository: UserRepository) : ViewModel() {

    enum class UIState { STATE_LIST, STATE_ALL_LIST, STATE_DELIVERY }

    sealed class FlowEvent {
        class ClickEvent(val item: UserContent) : FlowEvent()
        class EditEvent(val content: UserContent) : FlowEvent()
        class UIStateEvent(val state: UIState) : FlowEvent()
    }

    /**
     * deleteAllItem uses this, so a delete-all before any loader runs clears the default type.
     */
    var type: String = "pray"
    var isEditMode = false
    var uiState = UIState.STATE_LIST
        private set

    private val _userItem = MutableLiveData<List<UserContent>>()
    val userItem: LiveData<List<UserContent>>
        get() = _userItem

    private val _flowEvent = MutableSharedFlow<FlowEvent>()
    val flowEvent = _flowEvent.asSharedFlow()

    private fun sendEvent(event: FlowEvent) {
        viewModelScope.launch { _flowEvent.emit(event) }
    }

    private fun changeState(state: UIState) {
        uiState = state
        sendEvent(FlowEvent.UIStateEvent(state))
    }

    fun updateList(list: List<UserContent>?) {
        // A null list leaves the current value untouched; setting value needs the main thread.
        list?.let { _userItem.value = it }
    }

    // A delivery shows at most the set count of shown items, picked at random
    fun loadDeliveryItems(type: String) {
        this.type = type
        val count = SharedPreferenceManager.getInt(
            MyMemoDeliverySettingActivity.keyMyDeliveryCount,
            MyMemoDeliverySettingActivity.myDeliveryCountDefault
        )
        changeState(UIState.STATE_DELIVERY)
        // Shuffles, then takes: 10 shown items with a count of 3 give 3 random ones, and fewer
        // items than the count give all of them.
        updateList(repository.getShownContents(type).shuffled().take(count))
    }

    // One item opened from its notification
    fun initItem(content: UserContent) {
        type = content.type
        changeState(UIState.STATE_DELIVERY)
        updateList(listOf(content))
    }

    // Every item of the type (or only the shown ones), in the given order of writing
    fun loadItems(type: String, isAll: Boolean, order: UserRepository.ORDER) {
        this.type = type
        // Only a delivery moves to the full list; from STATE_LIST or STATE_ALL_LIST the state
        // stays as it is.
        if (uiState == UIState.STATE_DELIVERY) changeState(UIState.STATE_ALL_LIST)
        val list = repository.getContents(type, order)
        // With isAll false, only the shown items are kept, in the repository's order.
        updateList(if (isAll) list else list.filter { it.isShow })
    }

    // Reads the delivered items again after the settings screen closes
    fun refreshDeliveryItem(ids: List<Int>) {
        updateList(repository.getContentsByIds(ids))
    }

    /**
     * Returns the repository's result for the insert; the published list is not reloaded.
     */
    fun insertUserContent(content: UserContent): Long = repository.insert(content)

    fun updateUserContent(content: UserContent) {
        repository.update(content)
    }

    fun onItemClick(item: UserContent) {
        sendEvent(FlowEvent.ClickEvent(item))
    }

    fun onEditClick(item: UserContent) {
        sendEvent(FlowEvent.EditEvent(item))
    }

    fun onDeleteItem(item: UserContent) {
        repository.delete(item)
        // Drops the item by id from the current list; if no list has been published yet, only the
        // repository changes.
        _userItem.value?.let { list -> updateList(list.filter { it.id != item.id }) }
    }

    fun deleteAllItem() {
        repository.deleteAll(type)
        updateList(emptyList())
    }

    // Shows or hides (answers) the item; outside a delivery the list is drawn again
    fun onUpdateUse(item: UserContent, refresh: Boolean) {
        // Flips the flag on the very object the list holds, so the list already reflects it.
        item.isShow = !item.isShow
        repository.update(item)
        // A copy of the current list is published so observers redraw; with refresh false the
        // change is stored, but nothing is redrawn.
        if (refresh) updateList(_userItem.value?.toList())
    }
}
