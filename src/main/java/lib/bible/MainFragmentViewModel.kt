/*
 * Keeps the delivery boxes shown on the main screen, the pager position, a click event stream and
 * a banner flag as coroutine flows that the screen collects. On creation it clears the close flag
 * and loads boxes on the IO dispatcher, pairing each box with an image URL; resetAndLoadBoxes
 * clears all three states and repeats that load. Closing, clearing or filtering rebuilds the list,
 * and closing and clearing also renumber each box's position label and raise the banner once
 * nothing is left. Until the USER_CLICK_DELIVERY_BOX preference is true, next, prev and close are
 * handled as a plain item click instead. A separate async call looks up AI questions for a list of
 * verses.
 */
package lib.bible

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import lib.bible.aichat.room.AIQuestionRepository
import lib.bible.aichat.room.QuestionContent
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.data.BookItem
import lib.bible.data.user.DataManager
import lib.bible.data.user.UserDBHelper
import lib.bible.delivery.DeliveryBox
import lib.bible.delivery.DeliveryBoxItem
import lib.bible.userdelivery.MyMemoDeliverySettingActivity
import lib.page.core.SharedPreferenceManager
import lib.page.core.config.BoxConfig
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.weather.DialogWeatherSettingCore

class MainFragmentViewModel : ViewModel() {

    /**
     * Each item pairs a box with an image URL, which is an empty string when no image was found.
     */
    private val _boxFlow = MutableStateFlow<List<DeliveryBoxItem>>(emptyList())
    val boxFlow: StateFlow<List<DeliveryBoxItem>> = _boxFlow

    /**
     * The page the pager should show. clickNext and clickPrev emit into it, and updatePageIndex
     * writes it directly.
     */
    private val _pageIndex = MutableStateFlow(0)
    val pageIndex: StateFlow<Int> = _pageIndex

    /**
     * Time in milliseconds of the last click that itemClick accepted, used for its 500 ms
     * debounce.
     */
    var lastClickTime = 0L
    /**
     * Has no replay, so a click emitted while nothing is collecting is not kept for later
     * collectors.
     */
    val clickEvent = MutableSharedFlow<DeliveryBox>()

    /**
     * Becomes true when a load finds no boxes or the last box is removed, so the screen can show a
     * banner in their place.
     */
    private val _isBanner = MutableStateFlow(false)
    val isBanner: StateFlow<Boolean> = _isBanner


    init {
        // Reset each time the view model is created; clickClose sets it to true when the user
        // closes a box.
        SharedPreferenceManager.putBoolean("BOX_CLICK_CLOSE", false)
        viewModelScope.launch(Dispatchers.IO) {
            loadBoxes()
        }
    }

    private suspend fun loadBoxes() {
        // When boxes are skipped, neither the list nor the banner flag changes, so the banner
        // stays false.
        if (BoxConfig.isBoxSkipped()) return
        val deliveryBoxes = DataManager.loadDeliveryBoxes()
        val list = java.util.ArrayList<DeliveryBoxItem>()

        CLog.d("BOXLOG", "emit data " + deliveryBoxes.size)
        for (box in deliveryBoxes) {
            // Delivery-type boxes use the content image keyed by extraData2, giving null when
            // extraData2 is null. Every other type gets a random pray image.
            val imageUrl = if (box.type == DeliveryBox.typeDelivery) {
                box.extraData2?.let { AlwaysPrayDbHelper.getInstance().getContentImage(it) }
            } else AlwaysPrayDbHelper.getInstance().getRandomPrayImage()
            list.add(DeliveryBoxItem(box, imageUrl ?: ""))
        }
        _boxFlow.emit(list)
        // The shown event is logged only when at least one box loaded; an empty result raises the
        // banner instead.
        if (deliveryBoxes.isNotEmpty()) {
            EventLogger.sendEventLog("deliv_boxes_shown")
        }else{
            _isBanner.emit(true)
        }
    }

    /**
     * currentPage indexes the current list. An out-of-range index makes removeAt throw, the catch
     * swallows it, and the flow keeps its old value.
     */
    fun clearCurrent(currentPage: Int) {
        viewModelScope.launch {
            try {
                var list: MutableList<DeliveryBoxItem> = _boxFlow.value.toMutableList()
                list.removeAt(currentPage)
                // Labels are renumbered after the removal. Removing page 0 of three boxes leaves
                // the labels "1/2" and "2/2". The box objects are the same ones held by the
                // previous list value, so they are changed in place.
                list.forEachIndexed { index, item ->
                    item?.deliveryBox?.indexString = "${index + 1}/${list.size}"
                    CLog.w("newBox : $item")
                }

                _boxFlow.emit(list)

                if (list.isEmpty()) {
                    _isBanner.emit(true)
                }
            } catch (_: Exception) {
            }
        }
    }

    fun clickClose(data: DeliveryBoxItem) {
        EventLogger.sendEventLog("deliv_box_close_" + data.deliveryBox.type + "_" + data.deliveryBox.extraData)
        // Until the user has clicked a box once, closing acts as a click on that box, and nothing
        // is postponed or removed.
        if (!SharedPreferenceManager.getBoolean("USER_CLICK_DELIVERY_BOX", false)) {
            itemClick(data.deliveryBox)
            return
        }
        SharedPreferenceManager.putBoolean("BOX_CLICK_CLOSE", true)

        // Postpone the next delivery of the closed box type
        when (data.deliveryBox.type) {
            // For delivery and emotion boxes, the delivery time is recorded as now, keyed by
            // extraData and extraData2.
            DeliveryBox.typeDelivery, DeliveryBox.typeEmotion -> {
                UserDBHelper.getInstance().updateDeliveryTime(
                    data.deliveryBox.extraData,
                    data.deliveryBox.extraData2,
                    System.currentTimeMillis()
                )
            }

            DeliveryBox.typeMemo -> {
                // extraData selects the memo kind. Its next arrival is now plus the stored
                // interval, or that kind's default interval. Any other value postpones nothing,
                // but the box is still removed below.
                when (data.deliveryBox.extraData) {
                    "wish" -> {
                        SharedPreferenceManager.putLong(
                            MyMemoDeliverySettingActivity.keyWishDeliveryTime,
                            System.currentTimeMillis() + SharedPreferenceManager.getLong(
                                MyMemoDeliverySettingActivity.wishInterval,
                                MyMemoDeliverySettingActivity.myPrayWishDefaltTime
                            )
                        )
                    }

                    "todo" -> {
                        SharedPreferenceManager.putLong(
                            MyMemoDeliverySettingActivity.keyTodoDeliveryTime,
                            System.currentTimeMillis() + SharedPreferenceManager.getLong(
                                MyMemoDeliverySettingActivity.todoInterval,
                                MyMemoDeliverySettingActivity.myPrayTodoDefaltTime
                            )
                        )
                    }

                    "pray" -> {
                        SharedPreferenceManager.putLong(
                            MyMemoDeliverySettingActivity.keyGoalDeliveryTime,
                            System.currentTimeMillis() + SharedPreferenceManager.getLong(
                                MyMemoDeliverySettingActivity.goalInterval,
                                MyMemoDeliverySettingActivity.myPraySubjectDefaltTime
                            )
                        )
                    }

                    "note" -> {
                        SharedPreferenceManager.putLong(
                            MyMemoDeliverySettingActivity.keyNoteDeliveryTime,
                            System.currentTimeMillis() + SharedPreferenceManager.getLong(
                                MyMemoDeliverySettingActivity.noteInterval,
                                MyMemoDeliverySettingActivity.myPrayNoteDefaltTime
                            )
                        )
                    }
                }
            }

            DeliveryBox.typeWeather -> {
                // Weather arrival is set to the date 24 hours from now at the stored time of day.
                // With a stored time of "07:30", the result is the next day's date at 07:30 in the
                // device time zone.
                val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                val outFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val cal = Calendar.getInstance()
                cal.add(Calendar.HOUR_OF_DAY, 24)
                val today: Date = cal.time
                val hour = SharedPreferenceManager.getString(
                    "DEFAULT_WEATHER_TIME", null
                )
                // Falls back to the DEFAULT_WEATHER_TIME value. If both are null, the parsed text
                // ends in "null" and parse throws a ParseException.
                val ts = SharedPreferenceManager.getString(
                    DialogWeatherSettingCore.WEATHER_DELIVERY_INTERVAL_TIME, hour
                )
                val strDate = outFormat.format(today)
                SharedPreferenceManager.putLong(
                    DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME,
                    inputFormat.parse(strDate + " " + ts).time
                )

            }
        }
        // The item is matched by equality with data. If it is absent, the list only gets
        // relabeled.
        viewModelScope.launch {
            var list = _boxFlow.value.toMutableList()
            list.remove(data)
            list.forEachIndexed { index, item -> item?.deliveryBox?.indexString = "${index + 1}/${list.size}" }
            _boxFlow.emit(list)
            if (list.isEmpty()) {
                _isBanner.emit(true)
            }
        }

    }

    /**
     * Finds the box's index by equality and moves forward one page, staying put on the last page.
     */
    fun clickNext(data: DeliveryBox) {
        EventLogger.sendEventLog("deliv_box_next_press")
        if (!SharedPreferenceManager.getBoolean("USER_CLICK_DELIVERY_BOX", false)) {
            itemClick(data)
            return
        }
        // The loop does not stop at the first match, so each equal box launches its own emit.
        var i1 = 0
        for (item in _boxFlow.value) {
            if (data == item.deliveryBox) {
                val current = i1
                viewModelScope.launch {
                    // The size is read when the coroutine runs. With 3 boxes and current at 2,
                    // next becomes 3, which is not below 3, so the index stays at 2.
                    var next = current + 1
                    if (next >= _boxFlow.value.size)
                        next = current
                    _pageIndex.emit(next)
                }
            }
            i1++
        }
    }

    fun clickPrev(data: DeliveryBox) {
        EventLogger.sendEventLog("deliv_box_prev_press")
        if (!SharedPreferenceManager.getBoolean("USER_CLICK_DELIVERY_BOX", false)) {
            itemClick(data)
            return
        }
        var i1 = 0
        for (item in _boxFlow.value) {
            if (data == item.deliveryBox) {
                val current = i1
                viewModelScope.launch {
                    // With current at 0, prev becomes -1 and is clamped to 0, so the first page
                    // stays.
                    var prev = current - 1
                    if (prev < 0)
                        prev = 0
                    _pageIndex.emit(prev)
                }
            }
            i1++
        }
    }

    fun itemClick(data: DeliveryBox) {
        // Taps within 500 ms of the last accepted tap are ignored. lastClickTime changes only when
        // a tap is accepted.
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis()
            EventLogger.sendEventLog("deliv_box_click_" + data.type + "_" + data.extraData)
            viewModelScope.launch { clickEvent.emit(data) }
        }
    }

    /**
     * Unlike clearCurrent and clickClose, this neither renumbers the labels nor raises the banner
     * when the list ends up empty.
     */
    fun removeByType(type: String) {
        viewModelScope.launch {
            try {
                var current = _boxFlow.value.toMutableList()
                val filteredList: List<DeliveryBoxItem> =
                    current.filter { it?.deliveryBox?.type!= type }
                _boxFlow.emit(filteredList)
            } catch (e: Exception) {
            }
        }
    }

    suspend fun resetAndLoadBoxes(){
        // State is cleared before the reload so collectors drop the old boxes and banner first.
        // The load runs on the caller's dispatcher, not on IO.
        _boxFlow.emit(emptyList())
        _pageIndex.emit(0)
        _isBanner.emit(false)
        if (BoxConfig.isBoxSkipped()) return
        val deliveryBoxes = DataManager.loadDeliveryBoxes()
        val list = java.util.ArrayList<DeliveryBoxItem>()

        CLog.d("BOXLOG", "emit data " + deliveryBoxes.size)
        for (box in deliveryBoxes) {
            val imageUrl = if (box.type == DeliveryBox.typeDelivery) {
                box.extraData2?.let { AlwaysPrayDbHelper.getInstance().getContentImage(it) }
            } else AlwaysPrayDbHelper.getInstance().getRandomPrayImage()
            list.add(DeliveryBoxItem(box, imageUrl ?: ""))
        }
        _boxFlow.emit(list)
        if (deliveryBoxes.isNotEmpty()) {
            EventLogger.sendEventLog("deliv_boxes_shown")
        }else{
            _isBanner.emit(true)
        }
    }

    /**
     * Returns null for empty input, when getInstance returns null, or when no questions are found.
     * Null verses are dropped before the query.
     */
    fun updateCurrentAiQuestion(list: List<BookItem?>): Deferred<List<QuestionContent>?> = viewModelScope.async(Dispatchers.IO) {
        if (list.isNullOrEmpty()){
            return@async null
        }
        val repository = AIQuestionRepository.getInstance()
        var contents = repository?.getVerseQuestion(list.filterNotNull())
        return@async if (contents.isNullOrEmpty()) null else contents
    }

    fun updatePageIndex(position: Int) {
        // Sets the value directly without suspending, so the pager can report its position from a
        // plain callback.
        _pageIndex.value = position
    }

}
