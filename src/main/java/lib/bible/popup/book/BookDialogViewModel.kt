/*
 * Loads recommendation items from RecommendRepository on Dispatchers.IO coroutines and publishes
 * them through LiveData, along with a working list of the user's selected categories. Every
 * mutator edits recommendItemsList and then republishes it as a Set snapshot in
 * userRecommendItems. initRecommendItem seeds that list, the click and update methods change it,
 * and insertRecommendUser later reads the published set back to write the selected users' click
 * state and a position to the repository.
 */
package lib.bible.popup.book

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.callalin.libbiblecommon.recommend.database.model.CategoryUser
import com.callalin.libbiblecommon.recommend.database.model.ContentUnitName
import com.callalin.libbiblecommon.recommend.database.model.RecommendItem
import com.callalin.libbiblecommon.recommend.repository.RecommendRepository

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.page.core.util.CLog

class BookDialogViewModel(val repository: RecommendRepository) : ViewModel() {

    private val _recommendItems = MutableLiveData<List<RecommendItem>>()
    val recommendItems: MutableLiveData<List<RecommendItem>>
        get() = _recommendItems
    var selectIdx: Int = 0
    private var _userRecommendItems = MutableLiveData<Set<CategoryUser>>()
    var userRecommendItems: MutableLiveData<Set<CategoryUser>> = _userRecommendItems
    /**
     * Working list behind userRecommendItems; it is changed by the click handlers, which use
     * setValue and so run on the main thread, and by the other mutators inside Dispatchers.IO
     * coroutines.
     */
    private val recommendItemsList = ArrayList<CategoryUser>()

    /**
     * Position of the running user among the selected items, set and advanced by
     * congratulationsAndNextRecommend.
     */
    var runningIndex = 0

    init {
        // Starts as an empty set, so insertRecommendUser finds a non-null value even before
        // initRecommendItem has posted.
        _userRecommendItems.value = mutableSetOf()
    }

    fun clickAddRecommendUser(clickData: CategoryUser) {
        recommendItemsList.add(clickData)
        CLog.e(
            "WTF_JDI",
            "222 clickAddRecommendUser : ${recommendItemsList.size}"
        )
        _userRecommendItems.value = recommendItemsList.toSet()
    }

    fun clickRemoveRecommendUser(clickData: CategoryUser) {
        var index = 0
        // Keeps the last index whose category code matches; if none matches the index stays 0, so
        // the first entry is replaced.
        recommendItemsList.forEachIndexed { idx, list ->
            if (list.category.categoryCode == clickData.category.categoryCode) {
                index = idx
            }
        }
        recommendItemsList[index] = clickData
        CLog.e(
            "WTF_JDI",
            "333 clickRemoveRecommendUser : ${recommendItemsList.size}"
        )
        _userRecommendItems.value = recommendItemsList.toSet()
    }


    suspend fun getUnitAndContents(categoryCode: Int): Map<String, List<ContentUnitName>> {

        // The deferred carries the repository result out of the IO block; await returns at once
        // because complete has already run.
        val stringListMap = CompletableDeferred<Map<String, List<ContentUnitName>>>()

        withContext(Dispatchers.IO) {
            stringListMap.complete(
                repository.groupByUnitName(categoryCode)
            ) // 범주 코드로 목차 가져오기
        }

        return stringListMap.await()
    }

    fun initRecommendItem() {
        viewModelScope.launch(Dispatchers.IO) {
            val recommendItems = repository.getRecommendItems()

            // Only items already marked selected seed the working list; postValue is used since
            // this runs off the main thread.
            recommendItems.forEach {
                if (it.categories.recommendUser.isSelected) recommendItemsList.add(it.categories)
            }

            _recommendItems.postValue(recommendItems)
            CLog.e(
                "WTF_JDI",
                "111 SelectedItemSize : ${recommendItemsList.size}"
            )
            _userRecommendItems.postValue(recommendItemsList.toSet())
        }
    }


    fun congratulationsAndNextRecommend() {
        viewModelScope.launch(Dispatchers.IO) {
            val recommendItems = repository.getRecommendItems()

            val recommendList = mutableListOf<CategoryUser>()
            val recommendListFilter =
                recommendItems.filter { it.categories.recommendUser.isSelected }
            // Takes the last selected item flagged running; if none is, runningIndex keeps its
            // previous value.
            recommendListFilter.forEachIndexed { index, schedule ->
                if (schedule.categories.recommendUser.isRunning) {
                    runningIndex = index
                }
            }
            // Advances with wraparound: with three selected items and the running one at index 2,
            // index 3 is absent, so the first item is taken and runningIndex becomes 0.
            val nextItem = recommendListFilter.getOrNull(runningIndex + 1)
            if (nextItem != null) {
                recommendList.add(nextItem.categories)
                runningIndex++
            } else {
                val firstItem = recommendListFilter.getOrNull(0)
                if (firstItem != null) {
                    recommendList.add(firstItem.categories)
                    runningIndex = 0
                }
            }

            recommendItems.forEach {
                if (it.categories.recommendUser.isSelected) recommendItemsList.add(it.categories)
            }

            CLog.e(
                "WTF_JDI",
                "111 SelectedItemSize : ${recommendItemsList.size}"
            )

            _recommendItems.postValue(recommendItems)
            _userRecommendItems.postValue(recommendItemsList.toSet())
        }
    }

    fun updateAndRemoveRecommendUser(clickData: CategoryUser) {
        viewModelScope.launch(Dispatchers.IO) {
            // Clears every running flag in the working list before clickData is marked as running.
            recommendItemsList.forEach {
                if (it.recommendUser.isRunning) {
                    it.recommendUser.isRunning = false
                }
            }
            // indexOf uses CategoryUser equality to find the entry that clickData replaces.
            val index = recommendItemsList.indexOf(clickData)
            clickData.recommendUser.isRunning = true
            recommendItemsList[index] = clickData
            CLog.e(
                "WTF_JDI",
                "333 insertAndRemoveRecommendUser : ${recommendItemsList.size}"
            )
            _userRecommendItems.postValue(recommendItemsList.toSet())
        }
    }

    suspend fun insertRecommendUser(idx: Int = 10000) {
        withContext(Dispatchers.IO) {
            // Reads the last value set or posted; a postValue from an earlier mutator that the
            // main thread has not yet applied is not visible here.
            val userRecommendItem = _userRecommendItems.value
            if (userRecommendItem != null) {
                CLog.e(
                    "WTF_JDI",
                    "222 insertRecommendUser : ${userRecommendItem.size}"
                )
                var index = idx
                    // Only selected users are sent, and index is a position within this filtered
                    // list.
                    val currentUser = userRecommendItem.filter { it.recommendUser.isSelected }

                // 10000 means no position was given: use the current user's position
                if (index == 10000) {
                    index = 0
                    // Example: selected users A, B, C with B running give index 1; with none
                    // running the index stays 0.
                    currentUser.forEachIndexed { idx, user ->
                        if (user.recommendUser.isRunning) {
                            index = idx
                        }
                    }
                }

                if (userRecommendItem.isNotEmpty()) {
                    repository.updateClickState(currentUser.map { it.recommendUser }, index)
                    CLog.d("WTF_JDI", "insertRecommendUser complete")
                }
            }
        }

    }

    suspend fun insertRecommendUser(user: CategoryUser) {
        withContext(Dispatchers.IO) {
            val userRecommendItem = _userRecommendItems.value
            if (userRecommendItem != null) {
                CLog.e(
                    "WTF_JDI",
                    "222 insertRecommendUser : ${userRecommendItem.size}"
                )
                val currentUser = userRecommendItem.filter { it.recommendUser.isSelected }
                // indexOf gives -1 when user is not among the selected users, and that value is
                // passed on unchanged.
                val index = currentUser.indexOf(user)

                if (userRecommendItem.isNotEmpty()) {
                    repository.updateClickState(currentUser.map { it.recommendUser }, index)
                    CLog.d("WTF_JDI", "insertRecommendUser complete")
                }
            }
        }
    }


    sealed class FlowEvent {
        class ClickEvent() : FlowEvent()
    }
}
