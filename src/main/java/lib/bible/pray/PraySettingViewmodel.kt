/*
 * Builds the settings rows once at creation, from the user's category order and the prayer
 * database, and publishes them through dataFlow. Each change method writes the new value to
 * storage first, then replaces its row in a copied list and signals uiState. Rows are grouped as a
 * header per subject followed by that subject's categories, and category 152 gets two rows.
 * Whether category rows use the image or text type comes from a stored preference, read each time
 * the list is built.
 */
package lib.bible.pray

import androidx.lifecycle.ViewModel
import java.util.Locale
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.UserDBHelper
import lib.bible.pray.entity.PrayCheckData
import lib.bible.pray.entity.PrayCheckDataForSetting
import lib.bible.pray.entity.PraySettingData
import lib.page.core.SharedPreferenceManager

/**
 * The delivery settings list: a header per subject, then its categories with their on/off state,
 * delivery time, a preview of the next content and the explanation. Changes are stored in the
 * user database at once.
 */
class PraySettingViewmodel : ViewModel() {

    companion object {
        /**
         * HEADER rows carry a subject and no category; every category row gets the one type chosen
         * from the stored view type.
         */
        enum class PraySettingViewType { HEADER, NORMALIMAGE, NORMALTEXT }
    }

    sealed class CategoryUiScreen {
        // dataFlow's list changed in place
        object changeData : CategoryUiScreen()
    }

    private val _dataFlow = MutableStateFlow<List<PraySettingData>>(emptyList())
    val dataFlow: StateFlow<List<PraySettingData>>
        get() = _dataFlow

    /**
     * Replay of one with drop-oldest, so tryEmit never fails and a late collector still receives
     * the latest signal.
     */
    private val _uiState = MutableSharedFlow<CategoryUiScreen>(1, 0, BufferOverflow.DROP_OLDEST)
    val uiState = _uiState.asSharedFlow()

    init {
        initPrayData()
    }

    /**
     * Replaces the whole list each time it runs.
     */
    fun initPrayData() {
        val prayDb = AlwaysPrayDbHelper.getOrCreateInstance()
        val rowType = if (SharedPreferenceManager.getString(PraySettingActivity.DELIVERY_SETTING_VIEW_TYPE, "image") == "image")
            PraySettingViewType.NORMALIMAGE else PraySettingViewType.NORMALTEXT
        val categories = UserDBHelper.getInstance().getPrayCategoryAllDataOrder()
        val list = ArrayList<PraySettingData>()
        // Subjects in the order their first category comes
        for (subjectCode in categories.map { it.subjectCode }.distinct()) {
            list.add(PraySettingData(PraySettingViewType.HEADER, prayDb.getSubject(subjectCode.toString()), null))
            for (data in categories.filter { it.subjectCode == subjectCode }) {
                val row = prayDb.getCategoryRow(data.categoryCode)
                val explanation = prayDb.getPrayExplanation(data.categoryCode)
                if (data.categoryCode == "152") {
                    // The chapter summary has a row for the start and one for the end of a chapter
                    val summaryId = currentSummaryId(prayDb)
                    // Both rows share the category data and summary id and differ only in the
                    // type; neither gets a preview.
                    for (type in listOf(PraySummaryFragment.startSummary, PraySummaryFragment.endSummary)) {
                        list.add(PraySettingData(rowType, null,
                            PrayCheckDataForSetting(data, null, row["image"], summaryId, type), explanation))
                    }
                } else {
                    list.add(PraySettingData(rowType, null,
                        PrayCheckDataForSetting(data, preview(prayDb, data), row["image"], null), explanation))
                }
            }
        }
        _dataFlow.value = list
    }

    // The summary of the chapter being read
    private fun currentSummaryId(prayDb: AlwaysPrayDbHelper): Int? {
        // When nothing is being read there is no summary id; a book without an id counts as book
        // 1.
        val item = PrimaryBibleDataManager.instance.refreshItems().getOrNull(0) ?: return null
        return prayDb.getContentRow(item.chapter, item.book?.id ?: 1, "152")["id"]?.toIntOrNull()
    }

    // The start of the content that arrives next, without its tags
    private fun preview(prayDb: AlwaysPrayDbHelper, data: PrayCheckData): String? {
        val content = prayDb.getContentForDateOrNext(data.categoryCode, "", data.current)
        // The first of content1, content2 and the first verse title that exists is used, and none
        // gives no preview; tags are cut out, so <b>Amen</b> becomes Amen.
        val text = content["content1"] ?: content["content2"] ?: content["verse1_bottom_title"] ?: return null
        return text.replace(Regex("<[^>]*>"), "")
    }

    /**
     * Rows are replaced in a copied list so the StateFlow, which skips equal values, sees a new
     * one. An out-of-range position or a header row changes nothing.
     */
    private fun changeRow(position: Int, change: (PrayCheckData) -> PrayCheckData) {
        val list = _dataFlow.value.toMutableList()
        val item = list.getOrNull(position) ?: return
        val setting = item.category ?: return
        list[position] = item.copy(category = setting.copy(checkData = change(setting.checkData)))
        _dataFlow.value = list
        _uiState.tryEmit(CategoryUiScreen.changeData)
    }

    fun changeEnable(categoryCode: String, enable: Boolean, position: Int) {
        val value = if (enable) 1 else 0
        // Stored first; if position does not hold a category row, storage changes but the list
        // does not.
        UserDBHelper.getInstance().prayCategory.setCategoryEnabled(categoryCode.toInt(), value)
        changeRow(position) { it.copy(enable = value) }
    }

    // keyCode tells the chapter start summary from the end one; each is a setting of its own
    fun changeEnableSummary(categoryCode: String, enable: Boolean, position: Int, keyCode: Int) {
        val key = if (keyCode == PraySummaryFragment.startSummary) PraySummaryFragment.startChapterSummary
        else PraySummaryFragment.endChapterSummary
        // Only the preference is written and uiState signalled; dataFlow keeps its list as it was.
        SharedPreferenceManager.putBoolean(key, enable)
        _uiState.tryEmit(CategoryUiScreen.changeData)
    }

    // The category now arrives daily at hour:minute
    fun changeDeliveryTime(hour: Int, minute: Int, categoryCode: String, position: Int) {
        // Zero-padded, so hour 7 and minute 5 give 07:05.
        val time = String.format(Locale.US, "%02d:%02d", hour, minute)
        UserDBHelper.getInstance().prayCategory.setUserSetting(categoryCode.toInt(), time)
        changeRow(position) { it.copy(userSetting = time) }
    }
}
