/*
 * Builds the paged question list for the verse-question dialog and marks which entry is selected.
 * The first selection is read from the SavedStateHandle. selectItem updates both selectedItem and
 * the selectedId flow. Each new id makes flatMapLatest re-map the repository's paging stream,
 * which sets isSelected, fills in blank titles and adds separators. The result is cached in
 * viewModelScope.
 */
package lib.bible.aichat.ui.dialog

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import lib.bible.aichat.data.PagingQuestionContentItem
import lib.bible.aichat.data.QuestionContentItem
import lib.bible.aichat.room.AIQuestionRepository
import lib.bible.data.PrimaryBibleDataManager

class AiVerseQuestionViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    var selectedItem: QuestionContentItem? = savedStateHandle.get<QuestionContentItem>("QuestionContentItem")
    /**
     * Falls back to -1 when no item was saved, and keeps that value until selectItem runs.
     */
    private val selectedId =
        MutableStateFlow(selectedItem?.id ?: -1)

    /**
     * flatMapLatest drops the mapping for the previous id. insertSeparators gets null at both ends
     * of the list, so separators fall only between two items: three items give two separators.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val pagingParseData: Flow<PagingData<PagingQuestionContentItem>> =
        selectedId.flatMapLatest { id ->
            basePagingData.map { pagingData ->
                pagingData.map { d ->
                    PagingQuestionContentItem.Content(
                        d.copy(
                            isSelected = d.id == id,
                            // Blank titles fall back to "<book> <chapter>:<verse>"
                            title = d.title.ifBlank {
                                // A null book_id is looked up as "0".
                                with(PrimaryBibleDataManager.instance) {
                                    "${getBookTitleById(d.book_id?.toString() ?: "0")} ${d.chapter}:${d.verse}"
                                }
                            },
                        )
                    )
                }
                    .insertSeparators { a, b ->
                        if (a == null || b == null) null
                        else PagingQuestionContentItem.Separator
                    }
            }
        }
            .cachedIn(viewModelScope)

    // 元データの PagingData Flow
    private val basePagingData: Flow<PagingData<QuestionContentItem>> =
        AIQuestionRepository.getInstance()?.getPagedQuestionContent() ?: flowOf(PagingData.empty())

    /** ユーザーが項目を選択したときに呼ばれる */
    fun selectItem(id: PagingQuestionContentItem.Content) {
        selectedItem = id.data
        // Writing the id makes pagingParseData emit again, with the new item marked selected.
        selectedId.value = id.data.id
    }
}
