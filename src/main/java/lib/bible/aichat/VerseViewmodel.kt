/*
 * Holds the list of verse books for the screen and exposes it as a read-only StateFlow.
 * setBookItemList replaces the whole list. clickCheck rebuilds it, flipping isChecked on one item
 * through copy, and logs that change.
 */
package lib.bible.aichat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import lib.bible.aichat.data.VerseBook
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

class VerseViewmodel: ViewModel() {

    private val _mCurrentBookItemList: MutableStateFlow<List<VerseBook>> = MutableStateFlow(emptyList())
    val mCurrentBookItemList: StateFlow<List<VerseBook>> = _mCurrentBookItemList.asStateFlow()

    fun setBookItemList(bookItemList: List<VerseBook>) {
        viewModelScope.launch {
            _mCurrentBookItemList.emit(bookItemList)
        }
    }

    fun clickCheck(mIndex: Int) {
        viewModelScope.launch {
            CLog.d("GHLEE" ,"mIndex = " +mIndex)
            // If the index matches no item, an equal list is emitted. StateFlow ignores equal
            // values, so collectors are not notified.
            val updateList = _mCurrentBookItemList.value.mapIndexed {  index, it ->
                if(mIndex == index){
                    // The event name carries the new state, for example "click_verse_check_true"
                    // when an unchecked item is checked.
                    EventLogger.sendEventLog("click_verse_check_${!it.isChecked}")
                    it.copy(isChecked = !it.isChecked)
                }else{
                    it
                }
            }
            _mCurrentBookItemList.emit(updateList)
        }

    }
}
